/*
 * Loads course 101 in CourseActivity from StandInApiServer under different signed-in accounts and
 * checks how the details are bound. It checks which panels and buttons show for each account, how
 * many rows the contents and chapters lists hold, which rows are marked done, and which screens
 * and extras each tapped row starts. openCourse saves the account's session before the activity is
 * built, so the request is made as that user. It then waits for the details and idles the main
 * looper so the lists have laid out their rows.
 */
package com.valmerix.activity;

import static com.valmerix.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmerix.R;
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

/**
 * The stand-in server's course details as CourseDetailsCallback (first commit) binds them: a
 * user subscribed to the course gets the enrolled panel, another the course without the enroll
 * button; its contents and chapters list and open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsAnswerTest {
    private StandInApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInApiServer();
        RuntimeEnvironment.getApplication().getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void enrolledUserGetsTheEnrolledPanelOthersNoEnrollButton() throws Exception {
        // This account is expected to get the enrolled panel and not the not-enrolled one.
        CourseActivity ravi = openCourse("ravi@valmerix.example");
        assertEquals("Linear Algebra", ravi.binding.tvCourseTitle.getText().toString());
        assertEquals(View.VISIBLE, ravi.detailsBinding.enrolledPanel.getVisibility());
        assertEquals(View.GONE, ravi.detailsBinding.notEnrolledPanel.getVisibility());

        // For this account neither the enrolled panel nor the enroll button shows.
        CourseActivity meera = openCourse("meera@valmerix.example");
        assertEquals(View.GONE, meera.detailsBinding.enrolledPanel.getVisibility());
        assertEquals(View.GONE, meera.enrollButton.getVisibility());
    }

    @Test
    public void contentsAndChaptersListAndOpenTheirScreens() throws Exception {
        CourseActivity asha = openCourse("asha@valmerix.example");
        RecyclerView contents = asha.binding.rvCourseContents;
        // The course answer yields nine content rows.
        assertEquals(9, contents.getAdapter().getItemCount());
        // asha has opened 701 and attempted 201: both show as done.
        View document = contents.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Eigenvalues explained", ((TextView) document.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, document.findViewById(R.id.tvDone).getVisibility());
        // Row 1 has not been opened by this account, so its done mark stays hidden.
        assertEquals(View.GONE, contents.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvDone).getVisibility());
        document.performClick();
        Intent page = shadowOf(asha).getNextStartedActivity();
        assertEquals(ContentPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(701L, page.getLongExtra("conId", 0));
        // Row 6 is the test. Its intent carries both quizId and courseId as strings, not as
        // numbers.
        contents.findViewHolderForAdapterPosition(6).itemView.performClick();
        Intent test = shadowOf(asha).getNextStartedActivity();
        assertEquals(TestInstructionsActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("201", test.getStringExtra("quizId"));
        assertEquals("101", test.getStringExtra("courseId"));

        // Three chapters, then the row that views all of the course.
        RecyclerView chapters = asha.binding.rvSubCourses;
        // This count is the existing comment's three chapters plus one view-all row.
        assertEquals(4, chapters.getAdapter().getItemCount());
        View chapter = chapters.findViewHolderForAdapterPosition(0).itemView;
        // The first chapter's docs count is expected to read "2".
        assertEquals("2", ((TextView) chapter.findViewById(R.id.docsCountView)).getText().toString());
        // The tap goes to contentLayout inside the row, because the row's inner layouts carry the
        // click handlers.
        chapter.findViewById(R.id.contentLayout).performClick();
        Intent subCourse = shadowOf(asha).getNextStartedActivity();
        assertEquals(SubCourseActivity.class.getName(), subCourse.getComponent().getClassName());
        assertEquals("11", subCourse.getStringExtra("courseId"));
        // The chapter tap starts exactly one activity.
        assertNull(shadowOf(asha).getNextStartedActivity());
        chapters.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.viewAllLayout).performClick();
        // The view-all row passes the parent course's id, "101", and not a chapter's id.
        assertEquals("101", shadowOf(asha).getNextStartedActivity().getStringExtra("courseId"));
    }

    /**
     * Each call saves a new session, so a second call in the same test replaces the first account
     * before its own activity loads.
     */
    private CourseActivity openCourse(String email) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser(email), UserData.class));
        Intent intent = new Intent(app, CourseActivity.class).putExtra("courseId", "101");
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        await(() -> activity.courseDetailsObject != null);
        // Runs the posts queued after the details arrive, so findViewHolderForAdapterPosition
        // finds laid-out rows.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
