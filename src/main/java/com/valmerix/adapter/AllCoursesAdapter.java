package com.valmerix.adapter;

import android.app.Activity;

import com.valmerix.callback.CourseClickListener;
import com.valmerix.datamodels.TeacherCreatedCourses;

import java.util.List;

/**
 * All courses a teacher created, each its title; a tap goes to the host's listener.
 */
public class AllCoursesAdapter extends TitleListAdapter<TeacherCreatedCourses.AllCourse> {

    public AllCoursesAdapter(Activity activity, List<TeacherCreatedCourses.AllCourse> items, CourseClickListener listener) {
        super(activity, items, listener);
    }

    @Override
    String titleOf(TeacherCreatedCourses.AllCourse item) {
        return item.getTitle();
    }
}
