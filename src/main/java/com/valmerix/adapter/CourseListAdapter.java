package com.valmerix.adapter;

import android.app.Activity;

import com.valmerix.datamodels.Course;

import java.util.ArrayList;

/**
 * The course rows of CourseAdapter for a list that handles no taps. The source number selects
 * nothing in these rows.
 */
public class CourseListAdapter extends CourseAdapter {

    public CourseListAdapter(Activity activity, ArrayList<Course> courses, int source) {
        super(activity, courses, null);
    }
}
