/*
 * A BaseAdapter of course titles for the filter dialog's list. getView reuses convertView, so
 * every call sets both the text and the checked state. The host moves the check with
 * setSelectedPosition, which does not refresh the list.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.valmerix.R;

import java.util.ArrayList;

/**
 * Course titles for the filter dialog, with the selected title checked. The flag the analysis
 * screen passes selects nothing here.
 */
public class CourseFilterAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<String> titles;
    /**
     * Defaults to 0, so the first title is checked until the host sets another; a negative or
     * out-of-range position checks none.
     */
    private int selectedPosition;

    public CourseFilterAdapter(Activity activity, ArrayList<String> titles, boolean flag) {
        this.activity = activity;
        this.titles = titles;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public String getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no view to reuse.
        if (convertView == null)
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_course_filter, parent, false);
        CheckedTextView titleView = convertView.findViewById(R.id.tvCourseTitle);
        titleView.setText(titles.get(position));
        // Set on every call, so a reused view cannot keep a stale check.
        titleView.setChecked(position == selectedPosition);
        return convertView;
    }
}
