/*
 * Fetches the user's profile with the stored token and user id on a background thread, then saves
 * it through UserSession on the main thread. Any failure makes doInBackground return null, and
 * onPostExecute then saves nothing.
 */
package com.valmerix.asynctask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

import java.io.IOException;

import retrofit2.Response;

/**
 * Refreshes the signed-in user's stored data from the server when the app starts. A failed
 * request keeps the stored data.
 */
public class UserDataTask extends AsyncTask<Void, Void, UserData> {
    private final Context context;

    public UserDataTask(Activity activity) {
        this.context = activity.getApplicationContext();
    }

    @Override
    protected UserData doInBackground(Void... voids) {
        // The token and user id both come from the same session instance used to save the result.
        UserSession session = UserSession.getInstance(context);
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", session.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("userid", session.getUserId())
                .build();
        try {
            Response<UserData> response = RestClient.getNewApiInterface().getUserInfo(commonParams.getMap()).execute();
            // A non-2xx status is treated the same as a network exception.
            return response.isSuccessful() ? response.body() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(UserData userData) {
        // Saving only non-null data means a failed request never overwrites what is stored.
        if (userData != null) {
            UserSession.getInstance(context).saveUserData(userData);
        }
    }
}
