package com.valmerix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The reminders a logged-out user gets after first launch: posts the "title" and "description"
 * of the alarm and opens the app's start screen. Logging in cancels the alarm.
 */
public class LoginReminder extends BroadcastReceiver {
    private static final int NOTIFICATION_ID = 334435;

    @Override
    public void onReceive(Context context, Intent intent) {
        ReminderNotifier.notify(context, NOTIFICATION_ID, intent.getStringExtra("title"),
                intent.getStringExtra("description"), ReminderNotifier.activity(context, "SplashActivity"));
    }
}
