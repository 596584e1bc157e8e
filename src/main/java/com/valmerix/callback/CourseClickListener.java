package com.valmerix.callback;

import android.view.View;

/**
 * Told which row of a list was tapped.
 */
public interface CourseClickListener {
    void onItemClick(View v, int position);
}
