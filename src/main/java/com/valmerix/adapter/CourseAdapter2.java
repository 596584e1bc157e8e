package com.valmerix.adapter;

import android.app.Activity;

import com.valmerix.callback.CourseClickListener;
import com.valmerix.datamodels.Course;

import java.util.ArrayList;

/**
 * The course rows of CourseAdapter, under the name and argument order the course lists of the
 * category and test search screens use. The flag they pass selects nothing in these rows.
 */
public class CourseAdapter2 extends CourseAdapter {

    public CourseAdapter2(Activity activity, boolean flag, ArrayList<Course> courses, CourseClickListener listener) {
        super(activity, courses, listener);
    }
}
