package com.valmerix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.PreferenceManager;

import com.valmerix.activity.SubscriptionPaymentActivity;
import com.valmerix.datamodels.Package;

import java.util.List;

/**
 * Study packages, each its title; a tap opens the package's plan on the subscription screen, with
 * the extras the Partner tab sends for a package course.
 */
public class StudyPackageAdapter extends TitleListAdapter<Package> {

    public StudyPackageAdapter(Activity activity, List<Package> items) {
        super(activity, items, (v, position) -> {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            Bundle bundle = new Bundle();
            bundle.putString("catId", prefs.getString("catId", "0"));
            bundle.putString("catName", prefs.getString("catName", "0"));
            bundle.putInt("bundleId", items.get(position).getPackageId());
            bundle.putString("courseId", "0");
            activity.startActivity(new Intent(activity, SubscriptionPaymentActivity.class).putExtras(bundle));
        });
    }

    @Override
    String titleOf(Package item) {
        return item.getTitle();
    }
}
