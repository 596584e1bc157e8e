/*
 * Drives the Learn tab of a real HomeActivity against a local server with a signed-in user. The
 * test looks up the tab's five lists and waits with await until each has the rows the later checks
 * index into. It then drops activities Home started by itself and checks titles and what a click
 * opens for five kinds of row: a joined course, a banner, a recently viewed document, a
 * recommended chapter and a weak topic's practice test. assertOpens clicks a view, takes the next
 * started activity and checks its screen class and one string extra.
 */
package com.valmerix.fragment;

import static com.valmerix.Await.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.activity.ContentPageActivity;
import com.valmerix.activity.CourseActivity;
import com.valmerix.activity.HomeActivity;
import com.valmerix.activity.SubCourseActivity;
import com.valmerix.activity.TestActivity;
import com.valmerix.adapter.HomePagerAdapter;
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

/** Home's Learn tab against the stand-in API server, as a signed-in user sees and taps it. */
@RunWith(RobolectricTestRunner.class)
public class LearnFragmentTest {
    private final StandInApiServer server = new StandInApiServer();
    private HomeActivity home;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void learnTabListsTheUsersCoursesAndItsRowsOpenTheirScreens() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.pager);
        // requireView throws when the fragment has no view, so page 0 must already be created by
        // setup.
        View learn = ((HomePagerAdapter) pager.getAdapter()).getItem(0).requireView();
        RecyclerView courses = learn.findViewById(R.id.rvEnrolledCourses);
        // ViewPager2 keeps its pages in a RecyclerView, its only child.
        RecyclerView banners = (RecyclerView) ((ViewGroup) learn.findViewById(R.id.vpBanner)).getChildAt(0);
        RecyclerView recent = learn.findViewById(R.id.rvRecentlyViewed);
        RecyclerView chapters = learn.findViewById(R.id.rvRecommendedChapters);
        RecyclerView topics = learn.findViewById(R.id.rvWeakTopics);
        // The thresholds match the indexes used below: two course rows, one banner, two recent
        // rows, one chapter and exactly two weak topics.
        await(() -> courses.getChildCount() > 1 && banners.getChildCount() > 0 && recent.getChildCount() > 1
                && chapters.getChildCount() > 0 && topics.getChildCount() == 2);
        // Draining the started-activity queue makes each getNextStartedActivity below return only
        // what the following click started.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what Home opened by itself
        }

        // Asha joined Linear Algebra and Calculus Basics; the banners are of the courses she has not.
        assertEquals("Linear Algebra", text(courses.getChildAt(0), R.id.tvContentTitle));
        assertEquals("Calculus Basics", text(courses.getChildAt(1), R.id.tvContentTitle));
        // Course ids travel as string extras, for example "101", not as ints.
        assertOpens(courses.getChildAt(0), CourseActivity.class, "courseId", "101");
        // For a banner the click target is its imageSlide view, not the page root.
        assertOpens(banners.getChildAt(0).findViewById(R.id.imageSlide), CourseActivity.class, "courseId", "102");

        // The doc she opened last; its page gets the id and type.
        assertEquals("Eigenvalues explained", text(recent.getChildAt(0), R.id.tvContentTitle));
        recent.getChildAt(0).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(ContentPageActivity.class.getName(), page.getComponent().getClassName());
        // conId is read as a long extra, while the content type travels as a string.
        assertEquals(701L, page.getLongExtra("conId", 0));
        assertEquals("p", page.getStringExtra("contentType"));

        // A chapter with a test not attempted opens as a sub-course of its course.
        assertEquals("Eigenvalues", text(chapters.getChildAt(0), R.id.tvContentTitle));
        // Here courseId carries the chapter's id, and its course's id goes separately in
        // baseCourseId.
        Intent chapter = assertOpens(chapters.getChildAt(0), SubCourseActivity.class, "courseId", "11");
        assertEquals("101", chapter.getStringExtra("baseCourseId"));

        // A weak topic's practice test.
        assertEquals("Limits at infinity", text(topics.getChildAt(1), R.id.tvTitle));
        // For a weak topic the click target is the row's tvPractice view, and the topic title is
        // passed on as name.
        Intent practice = assertOpens(topics.getChildAt(1).findViewById(R.id.tvPractice), TestActivity.class, "topicId", "21");
        assertEquals("Limits at infinity", practice.getStringExtra("name"));
    }

    /**
     * Each call consumes exactly one started activity, so a click that starts nothing leaves
     * started null and the check fails there.
     */
    private Intent assertOpens(View row, Class<?> screen, String key, String value) {
        row.performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(value, started.getStringExtra(key));
        return started;
    }

    /**
     * Reads the text of the TextView with the given id inside a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
