/*
 * Sends real Retrofit calls through RestClient.getNewApiInterface() to StandInApiServer. Each call
 * gets a form map built with CommonParams.Builder, and its reply is handled by a ResponseResolver
 * subclass that records the outcome into a Result. Each test reads a value or error only after
 * Result.await, once success or failure has fired. setUp starts the server and writes its URL into
 * the base-URL preference, and the unreachable-server test overwrites that URL with a port nothing
 * listens on. Together the tests cover a streak save-then-read round trip, a refused sign-in that
 * becomes an APIError plus a toast, and a connection failure reported as no internet.
 */
package com.valmerix.retrofit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.valmerix.Await;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.datamodels.UserData;
import com.valmerix.datamodels.WeeklyStreak;
import com.valmerix.stubs.StandInApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * Requests made as the app makes them (RestClient, CommonParams, ResponseResolver) against the
 * stand-in API server, with the base URL set through the app's setting.
 */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {
    /**
     * The same token is sent for saving and reading, so the week read back belongs to the user who
     * just saved.
     */
    private static final String ASHA_TOKEN = "tok-asha-0001";

    private StandInApiServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new StandInApiServer();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        setBaseUrl(server.start());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void savedStreakComesBackInTheWeekOfTheUser() {
        // The ISO form of today's date is used both as the saved date and as the end of the range
        // read back.
        String today = java.time.LocalDate.now().toString();
        CommonParams save = new CommonParams.Builder()
                .add("token", ASHA_TOKEN).add("apiKey", "YOUR_API_KEY")
                .add("date", today).add("readtime", 25).add("streakcount", 5).add("totaldays", 11)
                .build();
        Result<StatusMessage> saved = run(RestClient.getNewApiInterface().saveStreakData(save.getMap()),
                new Result<>(), "SaveStreakData", save);
        assertEquals(200, saved.value.getStatus());

        CommonParams week = new CommonParams.Builder()
                .add("token", ASHA_TOKEN).add("apiKey", "YOUR_API_KEY")
                .add("startDate", java.time.LocalDate.now().minusDays(6).toString()).add("endDate", today)
                .build();
        Result<ArrayList<WeeklyStreak>> streaks = run(RestClient.getNewApiInterface().getStreakDataForDates(week.getMap()),
                new Result<>(), "GetStreakUserData", week);
        // The saved day is expected as the last entry, so the list must come back ordered by date
        // ascending.
        WeeklyStreak last = streaks.value.get(streaks.value.size() - 1);
        assertEquals(today, last.getDate());
        // readtime is sent as the int 25 and comes back as the string "25".
        assertEquals("25", last.getReadTime());
    }

    @Test
    public void refusedSignInGivesTheServersMessageAndShowsIt() {
        CommonParams params = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY").add("userName", "asha@valmerix.example").add("Password", "wrong")
                .build();
        Result<UserData> result = new Result<>();
        Call<UserData> call = RestClient.getNewApiInterface().signIn(params.getMap());
        // showError is true only here, so this resolver is the one expected to show the server's
        // message as a toast; run() always passes false.
        call.enqueue(result.resolver(activity, true, "SignIn", params));
        result.await();
        assertNotNull(result.error);
        // The server's 400 reply and its message body become the status and message of the
        // APIError.
        assertEquals(400, result.error.getStatusCode());
        assertEquals("The email or password you entered is incorrect.", result.error.getMessage());
        assertFalse(result.error.isNoInternet());
        assertEquals(result.error.getMessage(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerIsNoInternet() throws Exception {
        int closedPort;
        // Binding to port 0 gets a free port, and try-with-resources closes it before use, so the
        // connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        setBaseUrl("http://127.0.0.1:" + closedPort + "/api/");
        CommonParams params = new CommonParams.Builder().add("token", ASHA_TOKEN).build();
        Result<Integer> result = run(RestClient.getNewApiInterface().getNotificationCount(params.getMap()),
                new Result<>(), "NotificationCount", params);
        assertNotNull(result.error);
        assertTrue(result.error.isNoInternet());
        // With no HTTP reply at all, the resolver reports the NO_ANSWER status instead of a server
        // code.
        assertEquals(ResponseResolver.NO_ANSWER, result.error.getStatusCode());
    }

    private void setBaseUrl(String url) {
        activity.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, url).commit();
    }

    /**
     * Enqueues with showError false, waits until the resolver has fired, and returns the same
     * Result so the caller can read value or error.
     */
    private <T> Result<T> run(Call<T> call, Result<T> result, String apiName, CommonParams params) {
        call.enqueue(result.resolver(activity, false, apiName, params));
        result.await();
        return result;
    }

    /** What a resolver received; await() runs the main looper until it has. */
    private static final class Result<T> {
        /**
         * Set by success; it stays null when failure fires instead.
         */
        T value;
        /**
         * Set by failure; it stays null when success fires instead.
         */
        APIError error;
        /**
         * Set last in both callbacks and polled by await, so value or error is already stored when
         * waiting ends.
         */
        boolean done;

        ResponseResolver<T> resolver(Activity activity, boolean showError, String apiName, CommonParams params) {
            // showError goes to the resolver's third argument, and the params string is passed
            // alongside the API name.
            return new ResponseResolver<T>(activity, false, showError, apiName, params.toString()) {
                @Override
                public void success(T t) {
                    value = t;
                    done = true;
                }

                @Override
                public void failure(APIError e) {
                    error = e;
                    done = true;
                }
            };
        }

        void await() {
            Await.await(() -> done);
        }
    }
}
