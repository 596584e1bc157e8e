package com.valmerix.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.valmerix.datamodels.Feed;
import com.valmerix.sqlite.DatabaseTables;
import com.valmerix.sqlite.FeedContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The discussion screen caches its feed; the feed and question view models read it back. */
@RunWith(RobolectricTestRunner.class)
public class FeedCacheViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    /** Stores row 1 the way DiscussFeedFragment.saveFeedCache does: insert once, update after. */
    private void saveFeedCache(String feedData) {
        ContentValues values = new ContentValues();
        values.put("_id", "1");
        values.put("feed_data", feedData);
        Uri feedUri = Uri.withAppendedPath(DatabaseTables.FeedTable.CONTENT_URI, "1");
        if (resolver.query(feedUri, new String[]{"feed_data"}, null, null, null).getCount() == 0) {
            resolver.insert(DatabaseTables.FeedTable.CONTENT_URI, values);
        } else {
            resolver.update(feedUri, values, null, null);
        }
    }

    @Test
    public void feedSavedByTheDiscussScreenIsLoadedAndASecondSaveReplacesIt() {
        saveFeedCache("[{\"qTitle\":\"Limits\"},{\"qTitle\":\"Vectors\"}]");
        saveFeedCache("[{\"qTitle\":\"Matrices\"}]");

        FeedCacheViewModel viewModel = new FeedCacheViewModel(app);
        Handler main = new Handler(Looper.getMainLooper());
        viewModel.loadFeeds(main, main, app);
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<Feed> feeds = viewModel.feeds.getValue();
        assertEquals(1, feeds.size());
        assertEquals("Matrices", feeds.get(0).getQTitle());
    }

    @Test
    public void questionRowsAreJoinedInOrderAndNoRowsGiveNull() {
        QuestionViewModel viewModel = new QuestionViewModel(app);
        assertNull(viewModel.loadQuestions().getValue());

        ContentValues first = new ContentValues();
        first.put("question_data", "[{\"qTitle\":\"Limits\"},{\"qTitle\":\"Vectors\"}]");
        resolver.insert(FeedContract.QuestionEntry.contentUri, first);
        ContentValues second = new ContentValues();
        second.put("question_data", "[{\"qTitle\":\"Matrices\"}]");
        resolver.insert(FeedContract.QuestionEntry.contentUri, second);

        ArrayList<Feed> questions = viewModel.loadQuestions().getValue();
        assertEquals(3, questions.size());
        assertEquals("Matrices", questions.get(2).getQTitle());
    }
}
