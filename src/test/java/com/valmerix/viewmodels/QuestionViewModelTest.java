/*
 * Checks QuestionViewModel.loadQuestions against the question cache provider. With no rows it
 * yields null; with rows it parses each row's question_data JSON array and joins them in insertion
 * order.
 */
package com.valmerix.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;

import com.valmerix.datamodels.Feed;
import com.valmerix.sqlite.FeedContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Cached question rows as the question view model reads them. */
@RunWith(RobolectricTestRunner.class)
public class QuestionViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    @Test
    public void questionRowsAreJoinedInOrderAndNoRowsGiveNull() {
        QuestionViewModel viewModel = new QuestionViewModel(app);
        // An empty table gives null rather than an empty list.
        assertNull(viewModel.loadQuestions().getValue());

        ContentValues first = new ContentValues();
        first.put("question_data", "[{\"qTitle\":\"Limits\"},{\"qTitle\":\"Vectors\"}]");
        resolver.insert(FeedContract.QuestionEntry.contentUri, first);
        ContentValues second = new ContentValues();
        second.put("question_data", "[{\"qTitle\":\"Matrices\"}]");
        resolver.insert(FeedContract.QuestionEntry.contentUri, second);

        // The same view model is asked again, so loadQuestions reads the table anew on each call.
        ArrayList<Feed> questions = viewModel.loadQuestions().getValue();
        // Two items from the first row plus one from the second make 3; index 2 is the second
        // row's item, so rows are joined in the order they were inserted.
        assertEquals(3, questions.size());
        assertEquals("Matrices", questions.get(2).getQTitle());
    }
}
