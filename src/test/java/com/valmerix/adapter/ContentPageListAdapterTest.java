/*
 * Builds single rows of ContentPageListAdapter through getView, with no view to reuse, from items
 * parsed with Gson, and reads the rows' text views. Type "q" shows as Test with a question count,
 * and its duration of 518400 is replaced by the no-time-limit string. Type "p" shows as Doc, keeps
 * its duration text and hides the count.
 */
package com.valmerix.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valmerix.R;
import com.valmerix.datamodels.contentPage.ContentPageList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ContentPageListAdapterTest {

    /** A test row with the fixed 518400 duration shows "no time limit" and its question count. */
    @Test
    public void testRowWithoutTimeLimit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ContentPageList> items = new ArrayList<>();
        // Every field, duration and questionCount included, is given as a JSON string.
        items.add(new Gson().fromJson(
                "{\"title\":\"Algebra quiz\",\"type\":\"q\",\"duration\":\"518400\",\"questionCount\":\"25\"}",
                ContentPageList.class));
        ContentPageListAdapter adapter = new ContentPageListAdapter(activity, items);

        // A null convertView makes the adapter inflate a new row; the ListView serves only as its
        // parent.
        View row = adapter.getView(0, null, new ListView(activity));

        assertEquals("Algebra quiz", ((TextView) row.findViewById(R.id.tvContentTitle)).getText().toString());
        assertEquals("Test", ((TextView) row.findViewById(R.id.tvContentType)).getText().toString());
        // Compared with the string resource so the check follows the app's wording.
        assertEquals(activity.getString(R.string.no_time_limit),
                ((TextView) row.findViewById(R.id.tvDuration)).getText().toString());
        // A questionCount of "25" gains the " ques" suffix.
        assertEquals("25 ques", ((TextView) row.findViewById(R.id.tvQuestionCount)).getText().toString());
    }

    /** A document row hides the question count and shows its duration as given. */
    @Test
    public void documentRowHidesQuestionCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ContentPageList> items = new ArrayList<>();
        items.add(new Gson().fromJson("{\"title\":\"Notes\",\"type\":\"p\",\"duration\":\"12 pages\"}",
                ContentPageList.class));
        ContentPageListAdapter adapter = new ContentPageListAdapter(activity, items);

        View row = adapter.getView(0, null, new ListView(activity));

        assertEquals("Doc", ((TextView) row.findViewById(R.id.tvContentType)).getText().toString());
        // A duration other than 518400 is shown as given, here "12 pages".
        assertEquals("12 pages", ((TextView) row.findViewById(R.id.tvDuration)).getText().toString());
        // The count view is GONE, so it takes no space rather than sitting blank.
        assertEquals(View.GONE, row.findViewById(R.id.tvQuestionCount).getVisibility());
    }
}
