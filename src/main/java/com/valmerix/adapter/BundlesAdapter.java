/*
 * Gives TitleListAdapter the bundle list and no click listener, and reads each bundle's title
 * through titleOf.
 */
package com.valmerix.adapter;

import android.app.Activity;

import com.valmerix.datamodels.TeacherCreatedCourses;

import java.util.List;

/**
 * A teacher's bundles, each its title.
 */
public class BundlesAdapter extends TitleListAdapter<TeacherCreatedCourses.Bundle> {

    public BundlesAdapter(Activity activity, List<TeacherCreatedCourses.Bundle> items) {
        super(activity, items, null);
    }

    @Override
    String titleOf(TeacherCreatedCourses.Bundle item) {
        return item.getTitle();
    }
}
