package com.valmerix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts the notification an alarm or broadcast describes: "title", "text", the activity "intent"
 * to open, and optionally "scrollTo" (passed on to that activity) and "clearTask" (opens it in a
 * fresh task).
 */
public class MyNotificationPublisher extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String text = intent.getStringExtra("text");
        Intent open = intent.getParcelableExtra("intent");
        if (open != null) {
            if (intent.getBooleanExtra("scrollTo", false)) {
                open.putExtra("scrollTo", true);
            }
            if (intent.getBooleanExtra("clearTask", false)) {
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }
        ReminderNotifier.notify(context, title == null ? 0 : title.hashCode(), title, text, open);
    }
}
