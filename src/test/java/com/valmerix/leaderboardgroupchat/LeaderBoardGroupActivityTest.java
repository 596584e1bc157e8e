/*
 * Opens LeaderBoardGroupActivity for class 1 against StandInApiServer, signed in as Asha, after
 * user 3 has been added to the class's members in the server's store. It waits for the ranking
 * lists to fill, then checks the class test list, Meera's row in the most-accurate list and her
 * rank in the low-performing list. It then taps tvAttachTest, builds AttachTestActivity from the
 * recorded intent, picks its first attempted test, and passes the picker's result code back
 * through receiveResult. After that, the class screen must reload and show one class post and one
 * common test. The base URL and session are stored before the activity is built.
 */
package com.valmerix.leaderboardgroupchat;

import static com.valmerix.Await.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

/** The class group screen against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardGroupActivityTest {
    /**
     * Created with each test instance; the test itself starts it, and tearDown shuts it down.
     */
    private final StandInApiServer server = new StandInApiServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsTheMembersRankingsAndATestSharedFromItsPicker() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));
        // Meera joins the class: her attempt at test 201 (45%, accuracy 50) ranks below Asha's (72%, 78).
        server.store().find("classGroups", "classId", 1).getAsJsonArray("members").add(3);
        Intent intent = new Intent(app, LeaderBoardGroupActivity.class).putExtra("classId", 1);
        Activity activity = Robolectric.buildActivity(LeaderBoardGroupActivity.class, intent).setup().get();

        RecyclerView accurate = activity.findViewById(R.id.rvMostAccurate);
        // Both members' rows must be laid out before reading row 1, which holds the lower of the
        // two accuracy scores.
        await(() -> accurate.getChildCount() == 2);
        assertEquals("Matrices: practice test 1", text(activity.findViewById(R.id.rvClassTests), 0, R.id.radioButton));
        assertEquals("Meera Das", text(accurate, 1, R.id.nameView));
        assertEquals("50", text(accurate, 1, R.id.scoreView));
        RecyclerView low = activity.findViewById(R.id.rvLowPerforming);
        await(() -> low.getChildCount() == 1);
        // Only one member is listed as low performing, and that row carries rank 2 of the two.
        assertEquals("2", text(low, 0, R.id.rankView));

        // The test picker shares a test it lists; back with RESULT_OK the class shows it.
        activity.findViewById(R.id.tvAttachTest).performClick();
        // Robolectric records the picker's launch instead of running it, so the test checks that
        // the intent carries classId 1 and then builds the picker from it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(1, pick.getIntExtra("classId", 0));
        Activity picker = Robolectric.buildActivity(AttachTestActivity.class, pick).setup().get();
        RecyclerView attempted = picker.findViewById(R.id.rvAttachItems);
        await(() -> attempted.getChildCount() > 0);
        attempted.getChildAt(0).performClick();
        await(picker::isFinishing);
        // Only the result code is handed back, with no data intent, so RESULT_OK alone must
        // trigger the class screen's reload.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), null);
        RecyclerView posts = activity.findViewById(R.id.rvClassPosts);
        RecyclerView common = activity.findViewById(R.id.rvCommonTests);
        // The reload fills both lists from its replies, so the test waits until each shows exactly
        // one row.
        await(() -> posts.getChildCount() == 1 && common.getChildCount() == 1);
        assertEquals("Asha Verma shared a test: Matrices: practice test 1", text(posts, 0, R.id.text1));
        assertEquals("Matrices: practice test 1", text(common, 0, R.id.title));
    }

    /**
     * Reads a TextView inside a laid-out child, where row is a child index, so it only works for
     * rows currently attached to the list.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
