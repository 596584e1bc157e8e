/*
 * Reads today's row from the streak content provider and posts its read time, streak count and
 * learning days to the server. The row is addressed by today's date in DATE_FORMAT, while the
 * server receives the date in API_DATE_FORMAT. The cursor is closed before the network call,
 * whatever happens.
 */
package com.valmerix.asynctask;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.valmerix.constant.AppConstants;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sqlite.StreakContract;
import com.valmerix.util.UserSession;

import java.io.IOException;
import java.util.Date;

/**
 * Sends today's locally stored streak row to the server when the app starts, so study recorded
 * while offline reaches it. Nothing is sent for a signed-out user or a day with no row.
 */
public class InternetSyncTask extends AsyncTask<Void, Void, Boolean> {
    private final Context context;

    public InternetSyncTask(Activity activity) {
        this.context = activity.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        String token = UserSession.getInstance(context).getToken();
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        Date today = new Date();
        // The row's URI is the content URI with today's date appended.
        Uri record = Uri.withAppendedPath(StreakContract.ActivityContract.CONTENT_URI,
                AppConstants.DATE_FORMAT.format(today));
        // This column order fixes the indexes 0, 1 and 2 read below.
        String[] projection = {"duration", "streak_count", "total_learning_days"};
        Cursor cursor = context.getContentResolver().query(record, projection, null, null, null);
        // A null cursor means the provider could not answer, and nothing is sent.
        if (cursor == null) {
            return false;
        }
        CommonParams commonParams;
        try {
            // An empty cursor means no study was recorded today, and nothing is sent.
            if (!cursor.moveToFirst()) {
                return false;
            }
            commonParams = new CommonParams.Builder()
                    .add("token", token)
                    .add("apiKey", "YOUR_API_KEY")
                    .add("date", AppConstants.API_DATE_FORMAT.format(today))
                    .add("readtime", cursor.getLong(0))
                    .add("streakcount", cursor.getInt(1))
                    .add("totaldays", cursor.getInt(2))
                    .build();
        } finally {
            // The finally block closes the cursor on every path, including the early return above.
            cursor.close();
        }
        try {
            // Returns true only if the server answered with a 2xx status.
            return RestClient.getNewApiInterface().saveStreakData(commonParams.getMap()).execute().isSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
