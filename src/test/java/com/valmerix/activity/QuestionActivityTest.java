package com.valmerix.activity;

import static com.valmerix.Await.await;
import static com.valmerix.Await.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.stubs.StandInApiServer;
import com.valmerix.util.AppUtils;
import com.valmerix.util.UserSession;
import com.valmerix.viewmodels.ForumPostViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A question link opens QuestionActivity, which shows the stand-in's question and answer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {
    private final StandInApiServer server = new StandInApiServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aQuestionLinkShowsTheQuestionAndItsAnswerAndCachesThem() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));
        // A plain Activity is only the context handleDeepLink starts from, and its shadow records
        // the intent it starts.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The link's path ends in 401, the same id the view model is queried with below.
        AppUtils.handleDeepLink(Uri.parse("https://valmerix.example/question/401"), home, "");
        // getNextStartedActivity returns the intent the deep link produced, which then builds the
        // real QuestionActivity.
        Intent intent = shadowOf(home).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();

        RecyclerView posts = activity.findViewById(R.id.rvPosts);
        // Two rows are expected: the question, then its one answer.
        await(() -> posts.getChildCount() == 2);
        assertEquals("Why is the determinant of a singular matrix zero?", text(posts, 0));
        assertEquals("Ravi Menon", ((TextView) posts.getChildAt(1).findViewById(R.id.tvAuthor)).getText().toString());
        // A newly built view model is read at once with no wait, so both posts must already be
        // cached.
        assertEquals(2, new ForumPostViewModel(activity, "401").getPosts().getValue().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the share takes a screenshot of the question
    public void aPostedTestQuestionOffersToShareItsLinkOnceLoaded() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));
        // forum_id names the question to load, and the ShareQuestionDialog flag asks the screen to
        // share it.
        Intent intent = new Intent(app, QuestionActivity.class).putExtra("forum_id", "401").putExtra("ShareQuestionDialog", true);
        Activity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();

        // The share intent is wrapped inside a chooser intent as EXTRA_INTENT, the layout
        // Intent.createChooser produces.
        Intent chooser = nextStarted(activity.getApplication());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared link's host differs from the deep link opened in the first test, while the
        // /question/401 path is the same.
        assertEquals("https://valmerix.in/question/401", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Returns the tvTitle text of a laid-out row, and the test uses it for row 0.
     */
    private static String text(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvTitle)).getText().toString();
    }
}
