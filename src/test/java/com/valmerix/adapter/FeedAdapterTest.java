/*
 * Checks FeedAdapter's Discuss layout in a laid-out RecyclerView. Feed types 1002 and 1007 take
 * the first two positions as a TryAgainHolder and a FooterHolder, question items of type 18
 * follow, and a type -1 item stands as the "more" row. Clicking that row removes it and shows the
 * remaining items. The group row's create text calls the callback passed to the adapter.
 */
package com.valmerix.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmerix.datamodels.Feed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FeedAdapterTest {

    /**
     * Built per test instance, since JUnit creates a new instance for each test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The Discuss list: head row (try-again holder), group row (footer holder), capped questions. */
    @Test
    public void headAndGroupRowsComeFirstAndTheMoreRowShowsTheRest() {
        ArrayList<Feed> feeds = new ArrayList<>();
        feeds.add(feed(1002));
        feeds.add(feed(1007));
        for (int i = 0; i < 5; i++)
            feeds.add(new Gson().fromJson("{\"type\":18,\"qTitle\":\"Q" + i + "\"}", Feed.class));
        // The -1 item sits at position 7, followed by Q5 and Q6, making ten items in all.
        feeds.add(feed(-1));
        feeds.add(new Gson().fromJson("{\"type\":18,\"qTitle\":\"Q5\"}", Feed.class));
        feeds.add(new Gson().fromJson("{\"type\":18,\"qTitle\":\"Q6\"}", Feed.class));
        // A one-element array lets the lambda count calls, because a captured local must be
        // effectively final.
        int[] groupRequests = {0};
        FeedAdapter adapter = new FeedAdapter(activity, feeds, "topAnswered", () -> groupRequests[0]++, null);
        // Nine of the ten items are visible, positions 0 to 8: the more row at 7 is on screen and
        // Q6 is hidden.
        adapter.setVisibleItemCount(9);
        RecyclerView list = layOut(adapter);

        assertEquals(9, adapter.getItemCount());
        FeedAdapter.TryAgainHolder head = (FeedAdapter.TryAgainHolder) list.findViewHolderForAdapterPosition(0);
        FeedAdapter.FooterHolder groups = (FeedAdapter.FooterHolder) list.findViewHolderForAdapterPosition(1);
        // Refreshing the head holder makes its progress bar visible.
        adapter.refreshTryAgainHolder(head);
        assertEquals(View.VISIBLE, head.progressBar.getVisibility());
        groups.createGroupText.performClick();
        assertEquals(1, groupRequests[0]);

        // Tapping the more row at position 7 drops the -1 item, leaving nine feeds, and the item
        // count becomes all nine, which brings Q6 into view.
        list.findViewHolderForAdapterPosition(7).itemView.performClick();
        assertEquals(9, feeds.size());
        assertEquals(9, adapter.getItemCount());
        assertTrue(feeds.stream().noneMatch(f -> f.getType() == -1));
    }

    private static Feed feed(int type) {
        Feed feed = new Feed();
        feed.setType(type);
        return feed;
    }

    /**
     * Measures and lays the list out at a fixed 480 by 8000 size so its rows are bound and
     * findViewHolderForAdapterPosition can find them.
     */
    private RecyclerView layOut(FeedAdapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }
}
