/*
 * Posts one reminder notification. On O and later it first makes sure the channel exists. It then
 * builds a high-priority notification with expandable text that cancels itself when tapped, and
 * posts it under the caller's id. Callers build the tap intent with activity(), which names the
 * target activity by a class-name string.
 */
package com.valmerix.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.valmerix.R;

/**
 * Posts the reminders on the app's general channel "6432" (made on O and later), each opening
 * its intent when tapped.
 */
final class ReminderNotifier {
    /**
     * The channel created in notify and the builder both use this id, so the two must stay the
     * same.
     */
    static final String CHANNEL_ID = "6432";

    private ReminderNotifier() {
    }

    /**
     * id serves twice: it is the notification id, so a later call with the same id replaces the
     * reminder on screen, and it is the PendingIntent request code.
     */
    static void notify(Context context, int id, String title, String text, Intent open) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // Creating a channel whose id already exists makes no duplicate, so this runs on
                // every call; a repeat call does not change the importance of an existing channel.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.general_notification_channel), NotificationManager.IMPORTANCE_HIGH));
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_reminder_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        // With a null intent the notification has no tap action.
        if (open != null) {
            // With the id as request code, FLAG_UPDATE_CURRENT lets a repeat reminder under the
            // same id swap in the new intent's extras. FLAG_IMMUTABLE keeps the receiving side
            // from filling in the intent.
            builder.setContentIntent(PendingIntent.getActivity(context, id, open,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }

    /** An intent for one of the app's activities, named here so the receivers need not load it. */
    static Intent activity(Context context, String className) {
        // className is relative to the activity package, e.g. "HomeActivity" gives
        // com.valmerix.activity.HomeActivity; nothing here checks that the class exists.
        return new Intent().setClassName(context, "com.valmerix.activity." + className);
    }
}
