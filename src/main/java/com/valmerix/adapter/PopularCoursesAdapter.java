package com.valmerix.adapter;

import android.app.Activity;

import com.valmerix.callback.CourseClickListener;
import com.valmerix.datamodels.TeacherCreatedCourses;

import java.util.List;

/**
 * A teacher's popular courses, each its title; a tap goes to the host's listener.
 */
public class PopularCoursesAdapter extends TitleListAdapter<TeacherCreatedCourses.Popular> {

    public PopularCoursesAdapter(Activity activity, List<TeacherCreatedCourses.Popular> items, CourseClickListener listener) {
        super(activity, items, listener);
    }

    @Override
    String titleOf(TeacherCreatedCourses.Popular item) {
        return item.getTitle();
    }
}
