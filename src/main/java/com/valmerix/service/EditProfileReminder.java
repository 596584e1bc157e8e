package com.valmerix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmerix.R;

/** Fires four days after an incomplete profile was first seen; opens the profile editor. */
public class EditProfileReminder extends BroadcastReceiver {
    private static final int NOTIFICATION_ID = 4402;

    @Override
    public void onReceive(Context context, Intent intent) {
        ReminderNotifier.notify(context, NOTIFICATION_ID, context.getString(R.string.edit_profile_reminder_title),
                context.getString(R.string.edit_profile_reminder_text), ReminderNotifier.activity(context, "EditProfileActivity"));
    }
}
