package com.valmerix.activity;

import static com.valmerix.Await.awaitTicking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmerix.Pictures;
import com.valmerix.R;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.stubs.StandInApiServer;
import com.valmerix.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Another user's profile counts, as the stand-in API server computes them. */
@RunWith(RobolectricTestRunner.class)
public class NewProfileActivityTest {
    @Rule
    public final Pictures pictures = new Pictures();
    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInApiServer server = new StandInApiServer();

    @Before
    public void setUp() throws Exception {
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        // Grants INTERNET to the Robolectric application before any profile is opened.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aCreatorShowsTheTeacherCountsWithTheirLabels() throws Exception {
        NewProfileActivity profile = open("asha@valmerix.example", "2");
        TextView students = profile.findViewById(R.id.tvStudentCount);
        // Polls until the count view and all of its ancestors are visible.
        awaitTicking(() -> students.isShown());

        assertEquals("910", students.getText().toString());
        // The label is taken as the second child of the count's parent view.
        assertEquals("Students", ((TextView) ((ViewGroup) students.getParent()).getChildAt(1)).getText().toString());
        assertFalse(profile.findViewById(R.id.tvLearningTime).isShown());
    }

    @Test
    public void aCreatorsCoursesTabShowsTheirPopularCourses() throws Exception {
        NewProfileActivity profile = open("asha@valmerix.example", "2");
        RecyclerView popular = profile.findViewById(R.id.rvPopularCourses);
        awaitTicking(() -> popular.getChildCount() > 0);

        // getItemCount counts every adapter item, including rows not laid out, unlike
        // getChildCount.
        assertEquals(3, popular.getAdapter().getItemCount());
        assertEquals("Linear Algebra", ((TextView) popular.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void aLearnerShowsTheLearnerCountsWithTheirLabels() throws Exception {
        NewProfileActivity profile = open("ravi@valmerix.example", "1");
        TextView learning = profile.findViewById(R.id.tvLearningTime);
        // Also waits for non-empty text, so the check does not pass on a visible but still blank
        // view.
        awaitTicking(() -> learning.isShown() && learning.getText().length() > 0);

        // The stored read times are seconds: 6600 s are 110 minutes.
        assertEquals("110m", learning.getText().toString());
        assertEquals("Learning time", ((TextView) ((ViewGroup) learning.getParent()).getChildAt(1)).getText().toString());
        // For a learner the teacher count must be hidden, the reverse of the creator test.
        assertFalse(profile.findViewById(R.id.tvStudentCount).isShown());
    }

    /**
     * Saves the viewer's session, then builds the profile with user_id as a string extra. Both
     * profile tests for user 2 use the same viewer.
     */
    private NewProfileActivity open(String viewer, String userId) {
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser(viewer), UserData.class));
        Intent intent = new Intent(app, NewProfileActivity.class).putExtra("user_id", userId);
        return Robolectric.buildActivity(NewProfileActivity.class, intent).setup().get();
    }
}
