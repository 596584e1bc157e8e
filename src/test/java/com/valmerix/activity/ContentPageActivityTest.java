/*
 * Opens ContentPageActivity twice against StandInApiServer with a signed-in account. The first
 * time uses a content id with type "p", and the second uses a "guidWithType" link with type "v".
 * Each time the test checks the title and playlist the screen fills, then taps playlist items and
 * reads the intents they start. open waits until the activity's playlist holds items and idles the
 * main looper, so the adapters have bound those items before the test makes its checks.
 */
package com.valmerix.activity;

import static com.valmerix.Await.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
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
 * A content page with the stand-in's content and the rest of its playlist: a document lists it
 * through ContentPageListAdapter, a video opened from a link ("guidWithType") through
 * ContentPageRecyclerAdapter; a tapped item opens its page or its test.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentPageActivityTest {
    private final StandInApiServer server = new StandInApiServer();

    @Before
    public void setUp() throws Exception {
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
    public void pageShowsItsContentAndPlaylistWhoseItemsOpen() throws Exception {
        // conId goes in as a long extra, which is also how the tapped items are expected to pass
        // it on.
        ContentPageActivity document = open(new Intent().putExtra("conId", 701L).putExtra("contentType", "p"));
        assertEquals("Eigenvalues explained", document.titleText.getText().toString());
        assertEquals("Doc · 12 pages", document.infoText.getText().toString());
        // The chapter's three other contents, then the course's three tests.
        assertEquals(6, document.playlistList.getAdapter().getCount());
        // Row 0 is expected to open content 705. Row 3, the first of the course's tests, opens
        // TestInstructionsActivity with quizId as the string "201".
        document.playlistList.performItemClick(null, 0, 0);
        assertEquals(705L, shadowOf(document).getNextStartedActivity().getLongExtra("conId", 0));
        document.playlistList.performItemClick(null, 3, 3);
        Intent test = shadowOf(document).getNextStartedActivity();
        assertEquals(TestInstructionsActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("201", test.getStringExtra("quizId"));

        ContentPageActivity video = open(new Intent().putExtra("guidWithType", "704v").putExtra("contentType", "v"));
        assertEquals("Eigenvectors in pictures", video.titleText.getText().toString());
        // For a video the ListView is hidden, and the same six items go to playlistRecycler
        // instead.
        assertEquals(View.GONE, video.playlistList.getVisibility());
        assertEquals(6, video.playlistRecycler.getAdapter().getItemCount());
        // Row 2 is a content of type "c", so its tap passes id 706 and that type on to the next
        // page.
        video.playlistRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent live = shadowOf(video).getNextStartedActivity();
        assertEquals(706L, live.getLongExtra("conId", 0));
        assertEquals("c", live.getStringExtra("contentType"));
    }

    private static ContentPageActivity open(Intent extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentPageActivity.class).putExtras(extras);
        ContentPageActivity activity = Robolectric.buildActivity(ContentPageActivity.class, intent).setup().get();
        // The playlist fills from a network answer, so await idles the main looper until it has
        // items. The extra idle then runs posts queued by that last step, such as the
        // RecyclerView's layout that findViewHolderForAdapterPosition needs.
        await(() -> !activity.playlist.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
