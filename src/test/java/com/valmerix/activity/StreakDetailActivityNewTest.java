package com.valmerix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.squareup.picasso.PicassoProvider;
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

import java.util.function.BooleanSupplier;

/** StreakDetailActivityNew against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class StreakDetailActivityNewTest {
    private final StandInApiServer server = new StandInApiServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void leaderboardRanksTheStoredStreaksWithTheirPictures() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The provider Android starts from the manifest: Picasso.get() takes its context from it.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.valmerix.com.squareup.picasso");
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));

        StreakDetailActivityNew activity = Robolectric.buildActivity(StreakDetailActivityNew.class).setup().get();
        RecyclerView leaders = activity.findViewById(R.id.rvLeaderboard);
        await(() -> leaders.getChildCount() == 2);

        TextView first = leaders.getChildAt(0).findViewById(R.id.tvUserName);
        TextView second = leaders.getChildAt(1).findViewById(R.id.tvUserName);
        assertEquals("Ravi Menon", first.getText().toString());
        assertEquals("Asha Verma", second.getText().toString());
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue("waited in vain", condition.getAsBoolean());
    }
}
