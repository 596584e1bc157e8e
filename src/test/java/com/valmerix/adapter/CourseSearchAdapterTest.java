/*
 * Binds CourseSearchAdapter holders directly for a two-course list. The first holder shows a
 * visible course card with its title and no view-all tile; the last hides its card and shows the
 * view-all tile.
 */
package com.valmerix.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.valmerix.datamodels.Course;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CourseSearchAdapterTest {

    /** With several courses the last tile is "view all" in place of a course card. */
    @Test
    public void lastTileIsViewAll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Course> courses = new ArrayList<>();
        courses.add(new Course("Physics", "11", 0, 0, 0, 0));
        // The last course only fills the view-all slot, so its title is never asserted.
        courses.add(new Course("More", "0", 0, 0, 0, 0));
        CourseSearchAdapter adapter = new CourseSearchAdapter(activity, courses, (v, position) -> { });
        FrameLayout parent = new FrameLayout(activity);

        CourseSearchAdapter.CourseHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        CourseSearchAdapter.CourseHolder last = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(last, 1);

        assertEquals("Physics", first.titleView.getText().toString());
        assertEquals(View.VISIBLE, first.cardView.getVisibility());
        assertEquals(View.GONE, first.viewAllLayout.getVisibility());
        // INVISIBLE, unlike GONE, keeps the card's space, so the view-all tile takes the place of
        // a full card in the layout.
        assertEquals(View.INVISIBLE, last.cardView.getVisibility());
        assertEquals(View.VISIBLE, last.viewAllLayout.getVisibility());
    }
}
