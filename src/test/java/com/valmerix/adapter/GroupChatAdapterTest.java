/*
 * Checks GroupChatAdapter's load-more paging inside a real RecyclerView under Robolectric. The
 * adapter gets two empty posts, a counter records each call to its load-more listener, and layOut
 * forces each layout pass by hand. The sequence shows three things: a visible last row fires one
 * request; a null row appended at the end does not fire another; and a new request fires only
 * after that row is removed and setLoaded is called.
 */
package com.valmerix.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.datamodels.ForumPost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GroupChatAdapterTest {

    /** Reaching the last row asks for the next page once, and again only after setLoaded. */
    @Test
    public void lastRowAsksForOnePageUntilLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ForumPost> posts = new ArrayList<>();
        posts.add(new ForumPost());
        posts.add(new ForumPost());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        GroupChatAdapter adapter = new GroupChatAdapter(activity, posts, list, "7", "Asha", "12");
        list.setAdapter(adapter);
        // A one-element array lets the lambda increment the count, since a captured local must be
        // effectively final.
        int[] requests = {0};
        adapter.setOnLoadMoreListener(() -> requests[0]++);

        // Two rows in a 2000-pixel-tall list leave the last row on screen after the first pass, so
        // exactly one request is expected.
        layOut(list);
        assertEquals(1, requests[0]);

        // A new last row appears here, but the earlier request is still outstanding, so the count
        // must stay at 1.
        posts.add(null);
        adapter.notifyItemInserted(posts.size() - 1);
        layOut(list);
        assertEquals(1, requests[0]);

        posts.remove(posts.size() - 1);
        adapter.notifyDataSetChanged();
        // setLoaded after removing the null row resets the pending state, which is why this pass
        // is allowed to ask a second time.
        adapter.setLoaded();
        layOut(list);
        assertEquals(2, requests[0]);
    }

    /**
     * A RecyclerView that is not attached to a window gets no layout pass by itself, so each call
     * measures at fixed EXACTLY sizes and lays out once.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }
}
