/*
 * Shows plain strings as title rows through TitleListAdapter. Because the listener is null, these
 * rows take no taps.
 */
package com.valmerix.adapter;

import android.app.Activity;

import java.util.List;

/**
 * A course's specialities, one line each.
 */
public class SpecialityAdapter extends TitleListAdapter<String> {

    public SpecialityAdapter(Activity activity, List<String> items) {
        super(activity, items, null);
    }

    @Override
    String titleOf(String item) {
        return item;
    }
}
