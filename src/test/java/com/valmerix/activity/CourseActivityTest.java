/*
 * Runs CourseActivity against a MockWebServer on the loopback address, with RestClient's base URL
 * stored as its /api/ path. setUp queues three 500 answers so that the first test can count one
 * request plus two repeats, then find the message from the body and a retry button. The second
 * test swaps in a server holding one 200 answer. The third shuts the server down so that requests
 * fail at connection, and expects the no-internet view.
 */
package com.valmerix.activity;

import static com.valmerix.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valmerix.retrofit2.RestClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The course screen as CourseDetailsCallback (first commit) drives it: a course that will not
 * load is asked for twice more on its own, then the server's message and a retry button show;
 * with the server gone, the no-internet notice shows and a tap on it asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // One 500 answer is queued for each request the screen is expected to make.
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setResponseCode(500)
                    .setBody("{\"status\":500,\"message\":\"Course unavailable\"}"));
        }
        // Port 0 lets the system pick a free port, and server.url then builds the address from
        // whatever port was chosen.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        RuntimeEnvironment.getApplication().getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.url("/api/").toString()).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void courseThatWillNotLoadIsTriedThreeTimesThenOffersRetry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class)
                .putExtra("courseId", "77");
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();

        await(() -> activity.retryButton.getVisibility() == View.VISIBLE);
        assertEquals("Course unavailable", activity.errorText.getText().toString());
        // Three requests means the first ask plus two automatic repeats. takeRequest returns the
        // earliest recorded request, whose form body carries courseId=77.
        assertEquals(3, server.getRequestCount());
        // The course id reaches the server as a form field in the request body.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("courseId=77"));
    }

    @Test
    public void detailsAnsweredWithStatus200AreShown() throws Exception {
        // Replaces setUp's server with one that answers once with status 200, and stores its
        // address before the activity is built, so the only request goes there.
        server.shutdown();
        server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"status\":200,\"courseDetails\":{\"title\":\"Linear Algebra\","
                + "\"isEnrolled\":true},\"courseContentList\":[],\"subCourses\":[]}"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        RuntimeEnvironment.getApplication().getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.url("/api/").toString()).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class)
                .putExtra("courseId", "101");
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();

        // courseDetailsObject is set once the answer has been read. isEnrolled true in that answer
        // is expected to show the enrolled panel.
        await(() -> activity.courseDetailsObject != null);
        assertEquals("Linear Algebra", activity.binding.tvCourseTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.detailsBinding.enrolledPanel.getVisibility());
    }

    @Test
    public void withTheServerGoneTheNoInternetNoticeAsksAgain() throws Exception {
        // With nothing listening at the stored address, the request fails while connecting and not
        // with a server status.
        server.shutdown();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class)
                .putExtra("courseId", "77");
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        await(() -> activity.noInternetView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.progressView.getVisibility());

        // The test expects a tap on the notice to bring the progress view back.
        activity.noInternetView.performClick();
        assertEquals(View.VISIBLE, activity.progressView.getVisibility());
    }
}
