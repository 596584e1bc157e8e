package com.valmerix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmerix.R;

/** The daily study alarm the user sets in HomeActivity; opens the home screen. */
public class DailyStudyReminder extends BroadcastReceiver {
    private static final int NOTIFICATION_ID = 89764;

    @Override
    public void onReceive(Context context, Intent intent) {
        ReminderNotifier.notify(context, NOTIFICATION_ID, context.getString(R.string.daily_study_reminder_title),
                context.getString(R.string.daily_study_reminder_text), ReminderNotifier.activity(context, "HomeActivity"));
    }
}
