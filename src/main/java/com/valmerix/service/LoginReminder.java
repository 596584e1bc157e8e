package com.valmerix.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmerix.datamodels.LoginAlarmNotifications;

import java.util.ArrayList;

/**
 * The reminders a logged-out user gets after first launch: posts the "title" and "description"
 * of the alarm, opens the app's start screen, and sets the alarm for the next entry of the list
 * SplashActivity saved ("login_alarm_notifications", "login_alarm_index"). Logging in cancels
 * the alarm, and so the series.
 */
public class LoginReminder extends BroadcastReceiver {
    private static final int NOTIFICATION_ID = 334435;
    private static final int REQUEST_CODE = 334435;

    @Override
    public void onReceive(Context context, Intent intent) {
        ReminderNotifier.notify(context, NOTIFICATION_ID, intent.getStringExtra("title"),
                intent.getStringExtra("description"), ReminderNotifier.activity(context, "SplashActivity"));

        SharedPreferences prefs = context.getSharedPreferences("login_alarm_prefs", Context.MODE_PRIVATE);
        int next = prefs.getInt("login_alarm_index", 0) + 1;
        ArrayList<LoginAlarmNotifications> alarms = new Gson().fromJson(prefs.getString("login_alarm_notifications", "[]"),
                new TypeToken<ArrayList<LoginAlarmNotifications>>() {
                }.getType());
        prefs.edit().putInt("login_alarm_index", next).apply();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarms == null || next >= alarms.size() || alarmManager == null) {
            return;
        }
        LoginAlarmNotifications alarm = alarms.get(next);
        Intent nextIntent = new Intent(context, LoginReminder.class);
        nextIntent.putExtra("title", alarm.getTitle());
        nextIntent.putExtra("description", alarm.getDescription());
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent sender = PendingIntent.getBroadcast(context, REQUEST_CODE, nextIntent, flags);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarm.getTimeInMillis(), sender);
    }
}
