/*
 * A WorkManager task that posts the device's OS version, carrier, brand, model and manufacturer
 * together with the user's token. doWork runs off the main thread, so the request is made
 * synchronously. The Result it returns tells WorkManager whether this attempt is finished or
 * should be retried.
 */
package com.valmerix.asynctask;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.UserSession;

import java.io.IOException;

/**
 * Sends the device's details for the signed-in user (HomeActivity runs it every 15 minutes while
 * online). A failed request is retried with the request's backoff; a signed-out user sends
 * nothing.
 */
public class DeviceDataWorker extends Worker {
    public DeviceDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        String token = UserSession.getInstance(context).getToken();
        if (TextUtils.isEmpty(token)) {
            // A signed-out user returns success rather than retry, so WorkManager does not keep
            // retrying. The next scheduled run checks again.
            return Result.success();
        }
        // If the telephony service is unavailable, an empty carrier name is sent instead.
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", token)
                .add("apiKey", "YOUR_API_KEY")
                .add("androidVersion", Build.VERSION.RELEASE)
                .add("carrierName", telMgr != null ? telMgr.getNetworkOperatorName() : "")
                .add("brand", Build.BRAND)
                .add("model", Build.MODEL)
                .add("manufacturer", Build.MANUFACTURER)
                .build();
        try {
            boolean saved = RestClient.getNewApiInterface().insertUsersDeviceInfo(commonParams.getMap())
                    .execute().isSuccessful();
            // Any status outside the 2xx range asks WorkManager to run this attempt again later.
            return saved ? Result.success() : Result.retry();
        } catch (IOException e) {
            // A network failure is also retried, unlike the AsyncTasks in this package, which
            // simply give up.
            return Result.retry();
        }
    }
}
