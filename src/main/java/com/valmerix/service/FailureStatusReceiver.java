package com.valmerix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmerix.R;

/** An hour after a failed payment, reminds of the plan named by "bundleTitle". */
public class FailureStatusReceiver extends BroadcastReceiver {
    private static final int NOTIFICATION_ID = 273;

    @Override
    public void onReceive(Context context, Intent intent) {
        ReminderNotifier.notify(context, NOTIFICATION_ID, context.getString(R.string.payment_failed_title),
                context.getString(R.string.payment_failed_text, intent.getStringExtra("bundleTitle")),
                ReminderNotifier.activity(context, "HomeActivity"));
    }
}
