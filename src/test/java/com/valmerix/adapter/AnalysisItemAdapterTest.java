/*
 * Binds AnalysisItemAdapter holders by hand, without a RecyclerView, to check that a plain row
 * shows its value while the correct/incorrect row shows the counts given through setCorrectCount
 * and setIncorrectCount.
 */
package com.valmerix.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.valmerix.datamodels.userInfo.Analysis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AnalysisItemAdapterTest {

    /** The "Correct" row shows the counts the analysis screen set, not its text value. */
    @Test
    public void correctRowShowsTheCountsSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Analysis> rows = new ArrayList<>();
        rows.add(new Analysis("Tests attempted", "4"));
        rows.add(new Analysis("Correct : Incorrect Questions", "12 : 5"));
        AnalysisItemAdapter adapter = new AnalysisItemAdapter(activity, rows);
        // These are the same numbers as the row text, 12 and 5, so the test tells them apart by
        // the row's valueText being hidden.
        adapter.setCorrectCount(12);
        adapter.setIncorrectCount(5);

        FrameLayout parent = new FrameLayout(activity);
        // Both holders use view type 0 and a bare FrameLayout parent, and each is bound to its own
        // position.
        AnalysisItemAdapter.AnalysisHolder plain = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(plain, 0);
        AnalysisItemAdapter.AnalysisHolder counts = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(counts, 1);

        assertEquals("4", plain.valueText.getText().toString());
        // The plain row hides the counts layout, while the counts row hides its value text.
        assertEquals(View.GONE, plain.countsLayout.getVisibility());
        assertEquals(View.GONE, counts.valueText.getVisibility());
        assertEquals("12", counts.correctText.getText().toString());
        assertEquals("5", counts.incorrectText.getText().toString());
    }
}
