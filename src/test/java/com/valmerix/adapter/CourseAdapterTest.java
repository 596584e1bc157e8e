/*
 * Checks CourseAdapter's collapsed mode. With seven courses and a visible count of five it reports
 * five items, and a course that is not row-enabled ignores taps while its neighbour's tap reaches
 * the listener. Raising the visible count to the list size brings back all seven.
 */
package com.valmerix.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valmerix.datamodels.Course;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CourseAdapterTest {

    /** The partner screen shows five of seven courses with the fifth disabled until "view more". */
    @Test
    public void collapsedListShowsTheCountAndIgnoresTheDisabledRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Course> courses = new Gson().fromJson(
                "[{\"title\":\"A\"},{\"title\":\"B\"},{\"title\":\"C\"},{\"title\":\"D\"},{\"title\":\"E\"},{\"title\":\"F\"},{\"title\":\"G\"}]",
                new TypeToken<ArrayList<Course>>() {}.getType());
        ArrayList<Integer> taps = new ArrayList<>();
        CourseAdapter adapter = new CourseAdapter(activity, courses, (v, position) -> taps.add(position));
        // Disabled on the data item before layout, so the holder bound at position 4 already sees
        // it.
        courses.get(4).setRowEnabled(false);
        // getItemCount follows the visible count, not courses.size().
        adapter.setVisibleCount(5);
        assertEquals(5, adapter.getItemCount());

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Taps on rows 3 and 4 record only 3, because the disabled row's tap never reaches the
        // listener.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(1, taps.size());
        assertEquals(3, (int) taps.get(0));

        // Undoing both steps restores the full list, since the count follows setVisibleCount up to
        // all seven courses.
        courses.get(4).setRowEnabled(true);
        adapter.setVisibleCount(courses.size());
        assertEquals(7, adapter.getItemCount());
    }
}
