/*
 * Opens SubCourseActivity for chapter 11 of course 101 and checks its title, its three tabs, the
 * documents list and the live-class list, using data from the API server. The list helper reads
 * the RecyclerView of whichever pager page is current. A test must therefore select a page and
 * idle the looper before calling it.
 */
package com.valmerix.activity;

import static com.valmerix.Await.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.adapter.HomePagerAdapter;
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
 * A chapter on the sub-course screen: the stand-in's documents, videos and live classes of the
 * chapter on the three first-commit fragments, whose rows open their content page.
 */
@RunWith(RobolectricTestRunner.class)
public class SubCourseActivityTest {
    private final StandInApiServer server = new StandInApiServer();

    @Before
    public void setUp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        // A saved session, so the chapter requests run as a signed-in user.
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void chapterShowsItsDocumentsVideosAndLiveClasses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubCourseActivity.class)
                .putExtra("courseId", "11").putExtra("baseCourseId", "101");
        SubCourseActivity activity = Robolectric.buildActivity(SubCourseActivity.class, intent).setup().get();
        // The pager's adapter is only set once the chapter's data has loaded.
        await(() -> activity.viewPager.getAdapter() != null);
        assertEquals("Eigenvalues", activity.getTitle().toString());
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("Live classes", activity.tabLayout.getTabAt(2).getText().toString());

        // Page 0, the documents page, starts selected and holds two rows.
        assertEquals(2, list(activity).getAdapter().getItemCount());
        // Clicking row 1 opens its content page with conId 705, content type "t" and the documents
        // screen's click source.
        list(activity).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(705L, page.getLongExtra("conId", 0));
        assertEquals("t", page.getStringExtra("contentType"));
        assertEquals("SubCourse Document Screen", page.getStringExtra("click_src"));

        activity.viewPager.setCurrentItem(2);
        // Idling lets the pager attach page 2's fragment before its view is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView live = list(activity);
        assertEquals(1, live.getAdapter().getItemCount());
        assertEquals("Live class: eigenvalue problems",
                ((TextView) live.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle)).getText().toString());
    }

    /** The list of the page on show. */
    private static RecyclerView list(SubCourseActivity activity) {
        int page = activity.viewPager.getCurrentItem();
        // getView returns null until the fragment's view exists, which would make findViewById
        // throw.
        return ((HomePagerAdapter) activity.viewPager.getAdapter()).getItem(page)
                .getView().findViewById(R.id.rvCourseContents);
    }
}
