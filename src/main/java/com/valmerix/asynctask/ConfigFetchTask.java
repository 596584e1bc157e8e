/*
 * Runs a blocking request for the app's links on a background thread and writes the result to the
 * default SharedPreferences on the main thread. doInBackground returns null on any failure, and
 * onPostExecute then leaves every stored value as it was. Only the application context is held, so
 * the task outlives no activity.
 */
package com.valmerix.asynctask;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valmerix.datamodels.ForceUpdateResponse;
import com.valmerix.datamodels.MiscellaneousLinks;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

import java.io.IOException;

import retrofit2.Response;

/**
 * Fetches the app's links when it starts and keeps them where the screens read them:
 * "valmerixAppLink" (only when the server names one) and "telegramLink"; and the update the
 * server offers: "update_found", "update_version", "force_update" and "forceUpdateResponse".
 */
public class ConfigFetchTask extends AsyncTask<Void, Void, MiscellaneousLinks> {
    private final Context context;

    public ConfigFetchTask(Activity activity) {
        // Keeping the application context rather than the activity avoids holding the screen after
        // it finishes while the request is still running.
        this.context = activity.getApplicationContext();
    }

    @Override
    protected MiscellaneousLinks doInBackground(Void... voids) {
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", UserSession.getInstance(context).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .build();
        try {
            Response<MiscellaneousLinks> response = RestClient.getNewApiInterface()
                    .getMiscellaneousLinks(commonParams.getMap()).execute();
            // An unsuccessful HTTP status gives null, the same as a network exception.
            return response.isSuccessful() ? response.body() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(MiscellaneousLinks links) {
        if (links == null) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty or missing link keeps the link stored earlier.
        if (!TextUtils.isEmpty(links.getSwitchToValmeRixLink())) {
            prefs.edit().putString("valmerixAppLink", links.getSwitchToValmeRixLink()).apply();
        }
        // The Telegram link is written every time, even when it is empty.
        prefs.edit().putString("telegramLink", links.getTelegramLink()).apply();
        // An offered update is kept under the names AppUtils.showUpdateDialog reads.
        ForceUpdateResponse update = links.getForceUpdateResponse();
        // update_found is true exactly when the response carries an update object. When there is
        // none, passing null to putString removes the stored JSON, as the Editor API defines.
        prefs.edit().putBoolean("update_found", update != null)
                .putInt("update_version", links.getUpdateVersion())
                .putBoolean("force_update", links.isForceUpdate())
                .putString("forceUpdateResponse", update == null ? null : new Gson().toJson(update))
                .apply();
    }
}
