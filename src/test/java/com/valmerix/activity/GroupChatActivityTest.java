package com.valmerix.activity;

import static com.valmerix.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmerix.R;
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

/** GroupChatActivity, opened on a study group, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {
    private final StandInApiServer server = new StandInApiServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheStoredPostsOfItsGroupOldestFirst() throws Exception {
        GroupChatActivity activity = open();
        RecyclerView posts = activity.findViewById(R.id.rvGroupChat);
        // Waits for at least one laid-out row, since only row 0 is read below.
        await(() -> posts.getChildCount() > 0);

        // Child 0 is the top laid-out row, which the test name treats as the oldest post.
        TextView first = posts.getChildAt(0).findViewById(R.id.tvTitle);
        assertEquals("Rank of a matrix and its determinant", first.getText().toString());
        TextView author = posts.getChildAt(0).findViewById(R.id.tvAuthor);
        assertEquals("Asha Verma", author.getText().toString());
    }

    /** Typing a word and a space searches; the suggestions show over the chat. */
    @Test
    public void typedSearchShowsSimilarQuestionsOverTheChat() throws Exception {
        GroupChatActivity activity = open();
        RecyclerView chat = activity.findViewById(R.id.rvGroupChat);
        await(() -> chat.getChildCount() > 0);

        // The search icon is clicked before the text is set. The trailing space in the typed query
        // is the input the test's comment says starts a search.
        activity.findViewById(R.id.ivSearch).performClick();
        ((EditText) activity.findViewById(R.id.etSearch)).setText("determinant ");
        RecyclerView suggestions = activity.findViewById(R.id.rvSuggestions);
        await(() -> suggestions.getChildCount() == 2);

        assertTrue(suggestions.isShown());
        // Each two-element array receives the x and y screen coordinates from getLocationOnScreen,
        // and index 1 is y.
        int[] at = new int[2], chatAt = new int[2];
        suggestions.getLocationOnScreen(at);
        chat.getLocationOnScreen(chatAt);
        // The suggestions need a height above zero, and their top must lie above the chat's bottom
        // edge. For example, a chat at y 100 with height 800 ends at 900, so suggestions starting
        // at y 150 pass.
        assertTrue(suggestions.getHeight() > 0 && at[1] < chatAt[1] + chat.getHeight());
        assertTrue(activity.findViewById(R.id.trans_overlay).isShown());
    }

    /**
     * Starts the server and commits its URL, saves the signed-in user, and builds the activity
     * with group id 1 and the name Mathematics. It calls server.start(), and each test calls it
     * once.
     */
    private GroupChatActivity open() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));
        Intent intent = new Intent(app, GroupChatActivity.class)
                .putExtra("chat_group_id", "1").putExtra("chat_group_name", "Mathematics");
        return Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
    }
}
