/*
 * Handles the reply to the unattempted-tests request for one course and writes the result straight
 * into the owning UnattemptedTestsFragment's package-private fields. A non-empty reply numbers the
 * tests and refills the fragment's flat `tests` list and its `testsByGroup` map. It then builds a
 * new `TestGroupAdapter`, expands every group and swaps the course list for the test list. An
 * empty reply shows the course list again. A failed reply opens a dialog whose positive button
 * repeats the same request through `RetryDialogListener`. Both callbacks do nothing once the
 * fragment is no longer added.
 */
package com.valmerix.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.valmerix.R;
import com.valmerix.adapter.TestGroupAdapter;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.datamodels.Test;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.ViewUtils;

import java.util.ArrayList;

class CourseTestsResolver extends ResponseResolver<ArrayList<Test>> {
    /**
     * Read back by `RetryDialogListener`, together with `courseId`, so a retry repeats the request
     * for the same course on the same fragment.
     */
    final UnattemptedTestsFragment fragment;
    final String courseId;

    /**
     * The activity, progress flag, tag and parameter map are passed unchanged to
     * `ResponseResolver`.
     */
    CourseTestsResolver(UnattemptedTestsFragment fragment, Activity activity, boolean progress,
                        final String tag, final String map, final String courseId) {
        super(activity, progress, tag, map);
        this.fragment = fragment;
        this.courseId = courseId;
    }

    @Override
    public void success(ArrayList<Test> testArrayList) {
        // Every step below touches `fragment.binding` or fragment resources, so a reply that
        // arrives after the fragment is detached is dropped.
        if (!fragment.isAdded())
            return;
        if (testArrayList.size() != 0) {

            fragment.binding.elvTests.setVisibility(View.VISIBLE);
            ViewUtils.setListViewHeight(fragment.binding.elvTests);

            fragment.binding.lvCourses.setVisibility(View.GONE);

            // Records the server's order on each test: the first test gets 0, the third gets 2.
            for (int i = 0; i < testArrayList.size(); i++) {
                testArrayList.get(i).setSortOrder(i);
            }

            // Both collections are cleared before refilling, so choosing a second course never
            // mixes its tests with those of the first.
            fragment.testsByGroup.clear();
            fragment.tests.clear();
            fragment.tests.addAll(testArrayList);

            for (Test test : testArrayList) {
                // A test without a parent title stays in the flat `tests` list but is put in no
                // group.
                if (TextUtils.isEmpty(test.getParentSubCourseTitle())) {

                    continue;
                }

                // The first test with a title starts a one-element list. Each later test with that
                // title copies the stored list into a new one, appends itself and replaces the
                // entry. For example, three tests titled A end as A -> [t1, t2, t3] in reply
                // order.
                if (!fragment.testsByGroup.containsKey(test.getParentSubCourseTitle())) {
                    ArrayList<Test> list = new ArrayList<>();
                    list.add(test);
                    fragment.testsByGroup.put(test.getParentSubCourseTitle(), list);
                } else {
                    ArrayList<Test> list = fragment.testsByGroup.get(test.getParentSubCourseTitle());
					
					ArrayList<Test> ratingsList = new ArrayList<>();
					if(list != null)
					{
						ratingsList.addAll(list);
					}
					
					ratingsList.add(test);
                    fragment.testsByGroup.put(test.getParentSubCourseTitle(), ratingsList);
                }

            }

            // The adapter is given both the grouped map and the flat list.
            fragment.testGroupAdapter = new TestGroupAdapter(fragment.getActivity(), fragment.testsByGroup, fragment.tests);

            // Groups stay expanded; clicks on group headers are consumed
            fragment.binding.elvTests.setOnGroupClickListener((ExpandableListView parent, View v, int groupPosition, long id) -> {
                return true;
            });

            fragment.binding.elvTests.setAdapter(fragment.testGroupAdapter);
            // Height is measured again after the adapter is set and again after expanding, because
            // each step changes how many rows are shown.
            ViewUtils.setListViewHeight(fragment.binding.elvTests);
            for (int i = 0; i < (fragment.testGroupAdapter.getGroupCount()); i++) {
                fragment.binding.elvTests.expandGroup(i);
            }
            ViewUtils.setListViewHeight(fragment.binding.elvTests);

            fragment.binding.placeholder.llPlaceholder.setVisibility(View.GONE);
        } else {
            // An empty reply puts the course list back, so the user can pick another course.
            fragment.binding.elvTests.setVisibility(View.GONE);
            fragment.binding.lvCourses.setVisibility(View.VISIBLE);
            ViewUtils.setListViewHeight(fragment.binding.lvCourses);
        }
    }

    @Override
    public void failure(APIError error) {
        if (!fragment.isAdded())
            return;

        // The dialog shows the error's message. Its listener holds this resolver, so "okay" calls
        // `fetchUnAttemptedTests` again with the same `courseId`.
        CommonDialog2.getInstance(fragment.getActivity())
                .showDialog(fragment.getString(R.string.error), error.getMessage(), fragment.getString(R.string.okay),
                        fragment.getString(R.string.cancel), false, new RetryDialogListener(this));
    }
}
