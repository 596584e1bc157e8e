package com.valmerix.leaderboardgroupchat;

import static com.valmerix.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowToast;

/**
 * A tab of an Attach picker, hosted in a plain activity, against the stand-in API server: a tapped item is shared into the
 * class and the picker returns RESULT_OK; the server refuses a user outside the class.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachPickerTest {
    private StandInApiServer server;
    private FragmentActivity picker;

    @Before
    public void setUp() throws Exception {
        server = new StandInApiServer();
        // The host is a bare activity, so its finishing state and result code come only from what
        // the tab does and are read back through its shadow.
        picker = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        picker.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void pickedAttemptedTestIsSharedInTheClassAndReturnsOk() {
        signIn("asha@valmerix.example");
        RecyclerView rows = show(AttemptedTestsFragment.newInstance(1));

        rows.getChildAt(0).performClick();
        // The share request completes asynchronously, so the test polls until the tab has finished
        // the host instead of checking straight after the click.
        await(picker::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        JsonObject post = server.store().table("classPosts").get(0).getAsJsonObject();
        assertEquals(2, post.get("postType").getAsInt());
        assertEquals("201", post.get("postTypeId").getAsString());
    }

    @Test
    public void userOutsideTheClassIsToldAndThePickerStays() {
        signIn("meera@valmerix.example");
        RecyclerView rows = show(AskedQuestionsFragment.newInstance(1));

        rows.getChildAt(0).performClick();
        // The refusal arrives with the server's reply, so the test waits for a toast to appear
        // before reading its text.
        await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("You are not a member of this class.", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        // An empty table shows the refused request stored nothing on the server side.
        assertEquals(0, server.store().table("classPosts").size());
    }

    private void signIn(String email) {
        new UserSession(picker).saveUserData(new Gson().fromJson(server.signedInUser(email), UserData.class));
    }

    /** Adds the tab to the picker and waits for its first rows. */
    private RecyclerView show(Fragment tab) {
        picker.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView rows = tab.requireView().findViewById(R.id.rvAttachItems);
        // Rows load from the server asynchronously, so the tab is returned only once at least one
        // child has been laid out.
        await(() -> rows.getChildCount() > 0);
        return rows;
    }
}
