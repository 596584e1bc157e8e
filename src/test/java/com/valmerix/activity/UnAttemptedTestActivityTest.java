/*
 * Checks UnAttemptedTestActivity against StandInApiServer in one test. The course list shows only
 * courses with tests left, and choosing one fills an expandable list of its chapters and tests. A
 * test row opens the instructions screen with its ids. Once every test has an attempt, a freshly
 * built screen shows the join-course placeholder. The server's base URL and signed-in user are
 * stored before the first screen is built, and the attempts are written straight into the server's
 * store.
 */
package com.valmerix.activity;

import static com.valmerix.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valmerix.R;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.stubs.StandInApiServer;
import com.valmerix.util.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The unattempted tests screen against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class UnAttemptedTestActivityTest {
    /**
     * Created with the test instance but started only inside the test; tearDown shuts it after
     * each test.
     */
    private final StandInApiServer server = new StandInApiServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void courseTestsListByChapterOpenAndNoTestLeftShowsThePlaceholder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));

        UnAttemptedTestActivity screen = Robolectric.buildActivity(UnAttemptedTestActivity.class).setup().get();
        ListView courses = screen.findViewById(R.id.lvCourses);
        // The list fills after the server answers, so the test waits until it has rows.
        await(() -> courses.getCount() > 0);
        // Of Asha's two courses, Calculus Basics has no test left.
        assertEquals(1, courses.getCount());
        assertEquals("Linear Algebra", ((Course) courses.getItemAtPosition(0)).getTitle());

        // Tapping the first row's card selects that course.
        courses.getChildAt(0).findViewById(R.id.mCardView).performClick();
        // getView with no view to reuse binds a new row, so its checked radio button reflects the
        // selection the adapter holds, not the state of the tapped view.
        RadioButton picked = courses.getAdapter().getView(0, null, courses).findViewById(R.id.rbOption);
        assertTrue(picked.isChecked());
        ExpandableListView tests = screen.findViewById(R.id.elvTests);
        // The tests list becomes visible once the chosen course's tests arrive.
        await(() -> tests.getVisibility() == View.VISIBLE);
        ExpandableListAdapter groups = tests.getExpandableListAdapter();
        assertEquals(2, groups.getGroupCount());
        assertEquals("Vector spaces", groups.getGroup(0));
        assertEquals("Eigenvalues", groups.getGroup(1));
        // getChildView builds the first test row of the second chapter directly from the adapter.
        View test = groups.getChildView(1, 0, true, null, tests);
        assertEquals("Eigenvalues: practice test", ((TextView) test.findViewById(R.id.tvTitle)).getText().toString());

        test.performClick();
        // The row's click starts TestInstructionsActivity with the test's quizId and its course's
        // courseId, which are read from the screen's shadow.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(TestInstructionsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("206", started.getStringExtra("quizId"));
        assertEquals("101", started.getStringExtra("courseId"));

        // Once she has attempted them all, the screen asks her to join a course.
        synchronized (server.store()) {
            // Adds one attempt row for each of tests 202 and 206, each with user id 1, while
            // holding the store's lock.
            for (String id : new String[]{"202", "206"}) {
                JsonObject attempt = new JsonObject();
                attempt.addProperty("userId", 1);
                attempt.addProperty("testId", id);
                server.store().table("attempts").add(attempt);
            }
        }
        // A new activity is built so the list is fetched again with the attempts in place.
        UnAttemptedTestActivity again = Robolectric.buildActivity(UnAttemptedTestActivity.class).setup().get();
        View join = again.findViewById(R.id.llJoinCourse);
        await(() -> join.getVisibility() == View.VISIBLE);
        // The placeholder is compared with the string resource, not a literal.
        assertEquals(app.getString(R.string.join_new_course_message),
                ((TextView) again.findViewById(R.id.tvPlaceholder)).getText().toString());
    }
}
