package com.valmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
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
 * button.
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
        CourseActivity ravi = openCourse("ravi@valmerix.example");
        assertEquals("Linear Algebra", ravi.binding.tvCourseTitle.getText().toString());
        assertEquals(View.VISIBLE, ravi.detailsBinding.enrolledPanel.getVisibility());
        assertEquals(View.GONE, ravi.detailsBinding.notEnrolledPanel.getVisibility());

        CourseActivity asha = openCourse("asha@valmerix.example");
        assertEquals(View.GONE, asha.detailsBinding.enrolledPanel.getVisibility());
        assertEquals(View.GONE, asha.enrollButton.getVisibility());
    }

    private CourseActivity openCourse(String email) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser(email), UserData.class));
        Intent intent = new Intent(app, CourseActivity.class).putExtra("courseId", "101");
        CourseActivity activity = Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && activity.courseDetailsObject == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no course details", activity.courseDetailsObject != null);
        return activity;
    }
}
