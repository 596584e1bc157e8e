package com.valmerix.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valmerix.R;

/**
 * Reminds of the next content a day after it was left; the extras (conId, contentType, title,
 * quizId, courseId) name it and are passed on to the content page that the tap opens.
 */
public class ContinueLearningReminder extends BroadcastReceiver {
    private static final int NOTIFICATION_ID = 2191;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = ReminderNotifier.activity(context, "ContentPageActivity");
        if (intent.getExtras() != null) {
            open.putExtras(intent.getExtras());
        }
        ReminderNotifier.notify(context, NOTIFICATION_ID, context.getString(R.string.continue_learning_title),
                intent.getStringExtra("title"), open);
    }
}
