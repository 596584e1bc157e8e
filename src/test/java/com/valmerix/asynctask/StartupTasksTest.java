/*
 * Runs AsyncTasks started by the splash screen against a local server whose URL setUp stores as
 * the base URL. Tests that need a session first save a user in the form an older app run would
 * have stored it. They then execute a task and wait for it with finish. Together they check three
 * things: UserDataTask refreshes the saved user, ConfigFetchTask stores a link in default
 * preferences, and InternetSyncTask makes no request when no user is saved.
 */
package com.valmerix.asynctask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.stubs.StandInApiServer;
import com.valmerix.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tasks SplashActivity starts with itself, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class StartupTasksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInApiServer server = new StandInApiServer();
    private Activity splash;

    @Before
    public void setUp() throws Exception {
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        // The activity is only constructed, with no lifecycle calls run; the tasks receive it as
        // their constructor argument.
        splash = Robolectric.buildActivity(Activity.class).get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Signs in user 1 with a session as an older app run stored it. */
    private void signInWithStaleData() {
        // The stored name and empty city are older than the server's data, so a changed name after
        // the task proves it saved fresh data.
        UserData stale = new com.google.gson.Gson().fromJson(
                "{\"userId\":1,\"token\":\"tok-asha-0001\",\"name\":\"Asha\",\"city\":\"\"}", UserData.class);
        UserSession.getInstance(app).saveUserData(stale);
    }

    /**
     * get() waits for the background work; onPostExecute is posted to Robolectric's paused main
     * looper, and idle() runs it before any assertion.
     */
    private static void finish(android.os.AsyncTask<Void, Void, ?> task) throws Exception {
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void userDataTaskRefreshesTheStoredUser() throws Exception {
        signInWithStaleData();

        finish(new UserDataTask(splash).execute());

        // The name comes from the server while the stored token is kept, so the refresh merges
        // rather than discards the session.
        UserData user = UserSession.getInstance(app).getUserData();
        assertEquals("Asha Verma", user.getName());
        assertEquals("tok-asha-0001", user.getToken());
    }

    @Test
    public void configFetchTaskKeepsTheAppLinks() throws Exception {
        signInWithStaleData();

        finish(new ConfigFetchTask(splash).execute());

        // The link must be saved under the telegramLink key of the default preferences, where it
        // is read back here.
        assertEquals("https://valmerix.example/community",
                PreferenceManager.getDefaultSharedPreferences(app).getString("telegramLink", null));
    }

    @Test
    public void internetSyncTaskSendsNothingWhenSignedOut() throws Exception {
        // No user was saved in this test, so zero requests shows the task returns before
        // contacting the server.
        finish(new InternetSyncTask(splash).execute());

        assertEquals(0, server.requestCount());
    }
}
