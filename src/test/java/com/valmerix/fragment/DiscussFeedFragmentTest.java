/*
 * Drives the Discuss tab inside a real HomeActivity against a local server. The server URL and a
 * signed-in user are stored before the activity is built. The fragment is then taken from the
 * pager's adapter at index 1, and classGroups waits for its feed's last row to hold the expected
 * groups. The test clicks the create row, types a class name and returns RESULT_OK for the invite
 * intent; the row must then rebuild with the new group. Clicking that group must open
 * LeaderBoardGroupActivity with its class id and invite link.
 */
package com.valmerix.fragment;

import static com.valmerix.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.activity.HomeActivity;
import com.valmerix.adapter.HomePagerAdapter;
import com.valmerix.datamodels.UserData;
import com.valmerix.leaderboardgroupchat.LeaderBoardGroupActivity;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.stubs.StandInApiServer;
import com.valmerix.util.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Discuss tab's class groups row against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class DiscussFeedFragmentTest {
    private final StandInApiServer server = new StandInApiServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void listsTheUsersClassGroupsAndACreatedOneWhoseTapOpensIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        // The session is saved before HomeActivity is built, so the activity finds a signed-in
        // user during setup.
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.pager);
        // The test reads recyclerView of the returned fragment, so getItem must hand back the
        // instance the pager already attached, not a new one.
        DiscussFeedFragment discuss = (DiscussFeedFragment) ((HomePagerAdapter) pager.getAdapter()).getItem(1);
        // Two rows are expected at first: the user's existing class group and the prompt to create
        // one.
        ViewGroup groups = classGroups(discuss, 2);
        assertEquals("Algebra evening batch Group", name(groups, 0));
        assertEquals("You can create your own group", name(groups, 1));

        // The feed's create row: a name typed in the dialog creates the class; back from its invite link, the feed reloads.
        discuss.recyclerView.scrollToPosition(1);
        // scrollToPosition only requests a layout, so await polls until position 1 has a bound
        // holder before clicking.
        await(() -> discuss.recyclerView.findViewHolderForAdapterPosition(1) != null);
        discuss.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvCreateGroup).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etClassName)).setText("Geometry club");
        dialog.findViewById(R.id.tvCreate).performClick();
        // Creating the class goes through the server, so the test waits until the activity has
        // started one for result.
        await(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent invite = shadowOf(home).getNextStartedActivityForResult().intent;
        // Returning RESULT_OK for that intent makes the feed reload; afterwards the row holds
        // three entries, with the new group second.
        shadowOf(home).receiveResult(invite, Activity.RESULT_OK, null);
        groups = classGroups(discuss, 3);
        assertEquals("Geometry club Group", name(groups, 1));

        // A click on the new group's row must open its screen.
        groups.getChildAt(1).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(LeaderBoardGroupActivity.class.getName(), open.getComponent().getClassName());
        // 2 is the id the server gave the class created above.
        assertEquals(2, open.getIntExtra("classId", 0));
        assertTrue(open.getStringExtra("classInviteLink").startsWith("https://valmerix.example/group/invite?token="));
    }

    /** The class groups row, the feed's last, once it holds the given number of rows. */
    private static ViewGroup classGroups(DiscussFeedFragment discuss, int rows) {
        ViewGroup[] groups = new ViewGroup[1];
        await(() -> {
            int last = discuss.recyclerView.getAdapter().getItemCount() - 1;
            discuss.recyclerView.scrollToPosition(last);
            // last < 0 covers an empty adapter, where there is no row to look up yet.
            View row = last < 0 || discuss.recyclerView.findViewHolderForAdapterPosition(last) == null ? null
                    : discuss.recyclerView.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.llClassGroups);
            groups[0] = (ViewGroup) row;
            return row != null && groups[0].getChildCount() == rows;
        });
        return groups[0];
    }

    private static String name(ViewGroup groups, int row) {
        return ((TextView) groups.getChildAt(row).findViewById(R.id.tvGroupName)).getText().toString();
    }
}
