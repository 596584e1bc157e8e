package com.valmerix.activity;

import static com.valmerix.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.adapter.HomePagerAdapter;
import com.valmerix.datamodels.UserData;
import com.valmerix.fragment.DiscussFeedFragment;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.stubs.StandInApiServer;
import com.valmerix.util.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HomeActivity's tabs against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final StandInApiServer server = new StandInApiServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void discussTabShowsTheTopQuestionsAndHidesItsLoadingText() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // Adapter position 1 is cast to DiscussFeedFragment, and its public recyclerView field is
        // then read directly.
        DiscussFeedFragment discuss = (DiscussFeedFragment) ((HomePagerAdapter) pager.getAdapter()).getItem(1);
        // recyclerView is checked for null first, since it is read before the fragment's view may
        // exist. More than two children guarantees that getChildAt(2) below exists.
        await(() -> discuss.recyclerView != null && discuss.recyclerView.getChildCount() > 2);

        // Rows 0 and 1 are the header and the study-group card the fragment puts first.
        TextView question = discuss.recyclerView.getChildAt(2).findViewById(R.id.tvQuestion);
        assertEquals("Why is the determinant of a singular matrix zero?", question.getText().toString());
        // isShown is false when the view or any ancestor is not visible, so the placeholder must
        // be hidden once rows are present.
        assertFalse(discuss.requireView().findViewById(R.id.tvPlaceholder).isShown());
    }
}
