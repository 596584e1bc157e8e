/*
 * Drives the search path of AttachTestActivity. Typing "matrices" and tapping search starts
 * ClassAttachSearchActivity for a result; Robolectric only records that start, so the test builds
 * the search screen by hand from the recorded intent. On the search screen's first pager page, the
 * single matching test is tapped, which shares test 201 into the class and finishes that screen.
 * Its result code and intent are then handed back to the picker through receiveResult, and the
 * picker must finish itself with RESULT_OK. The session user and base URL are set app-wide in
 * setUp, before either activity is built.
 */
package com.valmerix.leaderboardgroupchat;

import static com.valmerix.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.shadows.ShadowActivity;

/**
 * The test picker's search against the stand-in API server: the search lists the user's tests
 * whose title holds the query, a tapped one is shared into the class, and the picker's
 * onActivityResult then returns RESULT_OK itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassAttachSearchTest {
    private StandInApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInApiServer();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(RestClient.PREFS, Context.MODE_PRIVATE).edit()
                .putString(RestClient.KEY_BASE_URL, server.start()).commit();
        new UserSession(app).saveUserData(new Gson().fromJson(server.signedInUser("asha@valmerix.example"), UserData.class));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void searchPickReturnsOkThroughThePicker() {
        // The classId extra tells the picker which class a picked test is shared into.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AttachTestActivity.class).putExtra("classId", 1);
        AttachTestActivity picker = Robolectric.buildActivity(AttachTestActivity.class, start).setup().get();
        ((EditText) picker.findViewById(R.id.etSearch)).setText("matrices");
        picker.findViewById(R.id.searchButton).performClick();
        // The returned record holds both the intent and the request code that the picker later
        // matches in onActivityResult.
        ShadowActivity.IntentForResult search = shadowOf(picker).getNextStartedActivityForResult();

        ClassAttachSearchActivity searchScreen = Robolectric.buildActivity(ClassAttachSearchActivity.class, search.intent).setup().get();
        ViewPager pages = searchScreen.findViewById(R.id.viewPager);
        // The first page's fragment view holds the result list that the search screen fills from
        // the server.
        RecyclerView rows = ((HomePagerAdapter) pages.getAdapter()).getItem(0).requireView().findViewById(R.id.rvAttachItems);
        await(() -> rows.getChildCount() > 0);
        // Exactly one row: among the signed-in user's tests, only one title contains "matrices".
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        await(searchScreen::isFinishing);
        assertEquals("201", server.store().table("classPosts").get(0).getAsJsonObject().get("postTypeId").getAsString());

        // Passing the recorded intent back lets the shadow match it to the pending request, so the
        // picker's onActivityResult receives the search screen's code and data.
        shadowOf(picker).receiveResult(search.intent, shadowOf(searchScreen).getResultCode(), shadowOf(searchScreen).getResultIntent());
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }
}
