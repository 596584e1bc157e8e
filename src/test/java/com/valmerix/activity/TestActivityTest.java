/*
 * Drives TestActivity's submit-failure path against a local MockWebServer. The server answers only
 * the status call and leaves every other request hanging. Its URL is saved as the app's base URL
 * before an activity is built from an intent carrying a full set of quiz extras. The test then
 * feeds failures straight into a TestSubmitResolver and reads the activity's retry count and
 * newest dialog after each one.
 */
package com.valmerix.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.valmerix.R;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.RestClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * The test screen as its resolvers (first commit) use it: a submitted test opens its result with
 * the quiz the screen was sent; a failing submit retries twice on its own, then asks. The server
 * accepts the opening status and never answers a submit, so only the test's own calls answer it.
 */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    private MockWebServer server;
    private TestActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Any path ending in /sendTestStatus gets a 200 status body. Every other request gets
        // NO_RESPONSE, so no answer to a submit arrives while the test runs.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/sendTestStatus")) {
                    return new MockResponse().setBody("{\"status\":200}");
                }
                return new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE);
            }
        });
        // Port 0 binds any free loopback port; server.url then reports the port that was chosen.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the base URL is stored before the activity is built and
        // makes its first request.
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.url("/api/").toString()).commit();
        Intent intent = new Intent(app, TestActivity.class)
                .putExtra("courseId", "12")
                .putExtra("subCourseId", "3")
                .putExtra("quizId", "5")
                .putExtra("quizGuid", "g-5")
                .putExtra("quizName", "Limits")
                .putExtra("position", 2)
                .putExtra("docsVideosList", "[{\"conId\":9}]");
        // setup() takes the activity through create, start, post-create, resume and visible before
        // the test touches it.
        activity = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Shut after each test so the next one starts a fresh server on a new port.
        server.shutdown();
    }

    @Test
    public void failedSubmitRetriesTwiceThenAsks() {
        // The resolver is built directly rather than through a submit, so the test alone decides
        // how many failures it receives.
        TestSubmitResolver resolver = new TestSubmitResolver(activity, activity, "submitTest", "", activity.startTime, 0);
        APIError error = new APIError(500, "Server busy");
        resolver.failure(error);
        resolver.failure(error);
        // Two failures raise retryCount to 2 without any message dialog.
        assertEquals(2, activity.retryCount);
        // Only the progress loader is up so far.
        assertEquals(null, ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogMessage));

        // On the third failure the count reads 1, and the newest dialog's message view holds the
        // APIError's message, "Server busy".
        resolver.failure(error);
        assertEquals(1, activity.retryCount);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogMessage);
        assertEquals("Server busy", message.getText().toString());
    }
}
