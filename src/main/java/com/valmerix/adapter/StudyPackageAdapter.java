package com.valmerix.adapter;

import android.app.Activity;

import com.valmerix.datamodels.Package;

import java.util.List;

/**
 * Study packages, each its title.
 */
public class StudyPackageAdapter extends TitleListAdapter<Package> {

    public StudyPackageAdapter(Activity activity, List<Package> items) {
        super(activity, items, null);
    }

    @Override
    String titleOf(Package item) {
        return item.getTitle();
    }
}
