/*
 * Runs DeviceDataWorker through a real WorkManager under Robolectric, against a local HTTP server
 * whose start() returns the base URL. setUp stores that URL, saves a signed-in user and starts
 * WorkManager's initializer as process start would. run() enqueues one request and polls its
 * WorkInfo until it has run. One test reads the last row the server stored in its devices table;
 * the other shuts the server down first and expects the work to be back in ENQUEUED after one
 * attempt. tearDown clears WorkManager's static instance so each test builds a fresh one.
 */
package com.valmerix.asynctask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.stubs.StandInApiServer;
import com.valmerix.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The worker HomeActivity schedules sends the device's details for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDataWorkerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInApiServer server = new StandInApiServer();

    @Before
    public void setUp() throws Exception {
        // commit writes synchronously, so the URL is stored before the worker's client can read
        // it.
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        // The device row must carry this user's userId, 1, which is checked after the worker
        // succeeds.
        UserSession.getInstance(app).saveUserData(new com.google.gson.Gson().fromJson(
                "{\"userId\":1,\"token\":\"tok-asha-0001\"}", UserData.class));
        // A device names the app's process after the package; Robolectric leaves the name unset,
        // and WorkManager runs work only in the app's default process.
        app.getApplicationInfo().processName = app.getPackageName();
        // Robolectric creates manifest providers when first asked for; this starts WorkManager's
        // initializer the way process start does on a device.
        app.getContentResolver().acquireContentProviderClient("com.valmerix.androidx-startup").close();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // setDelegate(null) drops the WorkManager singleton; without it, the next test's
        // initializer would find the old instance bound to a shut-down setup.
        WorkManagerImpl.setDelegate(null);
    }

    /**
     * Waits for the enqueue operation, then polls up to 100 times at 50 ms intervals, about 5
     * seconds in all. Each round idles the main looper so that callbacks WorkManager posts there
     * can run.
     */
    private WorkInfo run() throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(DeviceDataWorker.class);
        WorkManager workManager = WorkManager.getInstance(app);
        workManager.enqueue(request).getResult().get();
        WorkInfo info = workManager.getWorkInfoById(request.getId()).get();
        // A new request reports run attempt count 0, so polling continues until an attempt has
        // started, not only while one is RUNNING.
        for (int i = 0; i < 100 && (info.getState() == WorkInfo.State.RUNNING || info.getRunAttemptCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            info = workManager.getWorkInfoById(request.getId()).get();
        }
        return info;
    }

    @Test
    public void sendsTheDeviceDetails() throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, run().getState());

        JsonObject device = null;
        // The loop keeps the last element, which is the row the worker added most recently.
        for (JsonElement e : server.store().table("devices")) {
            device = e.getAsJsonObject();
        }
        assertEquals("device_info", device.get("kind").getAsString());
        assertEquals(1, device.get("userId").getAsInt());
        assertEquals(Build.MODEL, device.get("model").getAsString());
    }

    @Test
    public void aFailedRequestIsRetried() throws Exception {
        // With no server listening the request fails; the assertions show the worker asks for a
        // retry, so the work is ENQUEUED with one attempt counted rather than FAILED.
        server.shutdown();

        WorkInfo info = run();

        assertEquals(WorkInfo.State.ENQUEUED, info.getState());
        assertEquals(1, info.getRunAttemptCount());
    }
}
