package com.valmerix.activity;

import static com.valmerix.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.valmerix.R;
import com.valmerix.datamodels.UserData;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.stubs.StandInApiServer;
import com.valmerix.util.UserSession;
import com.valmerix.viewmodels.QuestionViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Messages (DiscussActivity): study groups, recent questions and people, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class DiscussActivityTest {
    /**
     * JUnit builds one test-class instance per test method, so each test gets its own server, and
     * tearDown shuts it down.
     */
    private final StandInApiServer server = new StandInApiServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aStudyGroupOpensItsOwnChatAndAPersonIsFollowed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // server.start() supplies the base URL. commit() writes it synchronously, unlike apply(),
        // so the value is stored before the activity is built.
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        // The server's JSON for the signed-in user is parsed into UserData with Gson and saved as
        // the current session.
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));
        DiscussActivity activity = Robolectric.buildActivity(DiscussActivity.class).setup().get();

        ListView groups = activity.findViewById(R.id.lvStudyGroups);
        // Loading is asynchronous, so the test polls. The adapter is checked for null before
        // getCount, because it may not be set yet.
        await(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2);
        // getView builds row 1 straight from the adapter, with no recycled view, which gives a row
        // whose click can be tested without laying out the list.
        View statistics = groups.getAdapter().getView(1, null, groups);
        assertEquals("Statistics Group", ((TextView) statistics.findViewById(R.id.tvGroupName)).getText().toString());
        statistics.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        // All extras are read as strings, so the group id and the joined count are compared as
        // text.
        assertEquals("2", chat.getStringExtra("chat_group_id"));
        assertEquals("Meera Das", chat.getStringExtra("auName"));
        assertEquals("0", chat.getStringExtra("othersJoined"));

        // The recently answered questions are cached for the next start.
        await(() -> new QuestionViewModel(app).loadQuestions().getValue() != null);
        // A second, newly built view model reads the same cache and must find exactly two
        // questions.
        assertEquals(2, new QuestionViewModel(app).loadQuestions().getValue().size());

        RecyclerView people = activity.findViewById(R.id.rvPeople);
        // getChildCount counts laid-out rows, so waiting for 2 also waits for the people list to
        // be drawn.
        await(() -> people.getChildCount() == 2);
        TextView follow = people.getChildAt(1).findViewById(R.id.followButton);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        await(() -> "Following".contentEquals(follow.getText()));
        JsonElement followed = null;
        // Scans every stored follow for follower 1 and followee 3. The loop keeps the last match,
        // and followed stays null when there is none.
        for (JsonElement e : server.store().table("follows")) {
            if (e.getAsJsonObject().get("followerId").getAsInt() == 1 && e.getAsJsonObject().get("followeeId").getAsInt() == 3)
                followed = e;
        }
        assertNotNull(followed);
    }
}
