/*
 * Lays out a real RecyclerView with a ContentListAdapter2 holding one parsed content item, then
 * taps its row. It checks that the tap reaches the listener passed to the adapter with position 0,
 * and that no activity was started.
 */
package com.valmerix.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmerix.datamodels.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ContentListAdapter2Test {

    /** A tapped row goes to the streak screen's listener; the adapter opens nothing itself. */
    @Test
    public void tapGoesToTheHostsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Content> contents = new Gson().fromJson(
                "[{\"contentType\":1,\"type\":\"p\",\"title\":\"Sets\"}]",
                new TypeToken<ArrayList<Content>>() {}.getType());
        ArrayList<Integer> taps = new ArrayList<>();
        // The list is measured and laid out at a fixed 480 by 4000 size so
        // findViewHolderForAdapterPosition can return a bound holder.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ContentListAdapter2(activity, contents, false, (v, position) -> taps.add(position)));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        // ContentListAdapter2 hands out ContentListAdapter's ContentViewHolder, so the tap goes
        // through that holder's binding.contentLayout.
        ContentListAdapter.ContentViewHolder holder =
                (ContentListAdapter.ContentViewHolder) list.findViewHolderForAdapterPosition(0);
        holder.binding.contentLayout.performClick();

        assertEquals(1, taps.size());
        assertEquals(0, (int) taps.get(0));
        // getNextStartedActivity returns null when the activity started nothing.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
