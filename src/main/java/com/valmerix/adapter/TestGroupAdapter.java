/*
 * Backs an ExpandableListView with test groups. The constructor builds the ordered group titles
 * from the flat test list, and every other method reads children from the host's map through those
 * titles. Group and child ids are plain positions, with hasStableIds false. Rows reuse
 * convertView, and each child row gets a fresh click handler for the test it now shows.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valmerix.R;
import com.valmerix.datamodels.Test;
import com.valmerix.util.CourseNavigator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tests grouped under their sub-course titles. The groups come in the order their first test has in
 * the server's list, and each group lists its tests as the map holds them. A tapped test opens
 * its instructions.
 */
public class TestGroupAdapter extends BaseExpandableListAdapter {

    private final Activity activity;
    private final HashMap<String, ArrayList<Test>> testsByGroup;
    /**
     * Ordered titles that index into testsByGroup. Each title appears once and always has a map
     * entry.
     */
    private final ArrayList<String> groupTitles = new ArrayList<>();

    public TestGroupAdapter(Activity activity, HashMap<String, ArrayList<Test>> testsByGroup, ArrayList<Test> tests) {
        this.activity = activity;
        this.testsByGroup = testsByGroup;
        // Example: tests titled A, B, A give groups A then B. A title with no map entry is
        // skipped, so later lookups never return null for a listed group.
        for (Test test : tests) {
            String title = test.getParentSubCourseTitle();
            if (testsByGroup.containsKey(title) && !groupTitles.contains(title))
                groupTitles.add(title);
        }
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Sized from the map's list, not from the flat test list passed to the constructor.
        return testsByGroup.get(groupTitles.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }

    @Override
    public Test getChild(int groupPosition, int childPosition) {
        return testsByGroup.get(groupTitles.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // These ids are positions, so they change when the data changes, which matches
        // hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A view is inflated only when none is passed in for reuse. A reused view gets its title
        // set again below.
        if (convertView == null)
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_test_group, parent, false);
        TextView titleText = convertView.findViewById(R.id.tvGroupTitle);
        titleText.setText(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_test, parent, false);
        Test test = getChild(groupPosition, childPosition);
        TextView titleText = convertView.findViewById(R.id.tvTitle);
        titleText.setText(test.getTitle());
        // The handler is replaced on every call, so a reused row opens the test it now shows
        // rather than the one it showed before.
        convertView.setOnClickListener(v -> CourseNavigator.openTest(activity, test.getId(), "", test.getCourseId()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means the list's own child-click callback is not used. Taps are handled
        // by the listener each row gets in getChildView.
        return false;
    }
}
