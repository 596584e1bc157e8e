/*
 * Handles the reply to the fragment's course-list request. On success it adds the new courses to
 * both of the fragment's lists and shows the filter row only when the loaded courses mix both
 * isInfinity values. On failure it shows the placeholder and sets up a retry that calls
 * loadCourses again with the same category ids.
 */
package com.valmerix.fragment;

import android.app.Activity;
import android.view.View;

import com.valmerix.R;
import com.valmerix.commondialog.CommonDialog2;
import com.valmerix.datamodels.Course;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.ResponseResolver;

import java.util.ArrayList;

class CategoryCoursesResolver extends ResponseResolver<ArrayList<Course>> {

    /**
     * Held so the callbacks can reach the fragment's binding, lists and adapter directly.
     */
    final CategoryCoursesFragment fragment;
    final String categoryIds;

    CategoryCoursesResolver(CategoryCoursesFragment fragment,
                                   Activity context, String apiName,
                                   String requestString, String categoryIds) {
        super(context, apiName, requestString);
        this.fragment = fragment;
        this.categoryIds = categoryIds;
    }

    @Override
    public void success(ArrayList<Course> courseList) {
        // The placeholder is hidden even for an empty reply, which then changes nothing else.
        fragment.binding.layoutPlaceholder.rlPlaceholder.setVisibility(View.GONE);
        if (courseList.size() == 0)
            return;
        // Keep only courses not already shown (by title or equality)
        ArrayList<Course> list = new ArrayList<>();
        // Each incoming course is checked against the list currently shown. For example, if
        // "Physics" is shown and the reply has "Physics" and "Maths", only "Maths" is added.
        for (Course course : courseList) {
            boolean isContain = false;
            for (Course courseModel : fragment.courses) {
                if (courseModel.getTitle().equals(course.getTitle()) || courseModel.equals(course)) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain)
                list.add(course);
        }

        fragment.courses.addAll(list);
        fragment.allCourses.addAll(list);

        // Checks the whole allCourses set, not just the new courses, so the filter row reflects
        // everything loaded so far.
        boolean hasAdCourse = false;
        boolean hasNonAdCourse = false;
        for (Course course : fragment.allCourses) {
            if (course.isInfinity())
                hasAdCourse = true;
            else
                hasNonAdCourse = true;
        }

        if (hasNonAdCourse && hasAdCourse)
            fragment.binding.llCourseFilter.setVisibility(View.VISIBLE);
        else
            fragment.binding.llCourseFilter.setVisibility(View.GONE);

        fragment.courseAdapter.notifyDataSetChanged();
    }

    private void retryLoad(String categoryIds, View view) {
        fragment.loadCourses(categoryIds);
    }

    @Override
    public void failure(APIError error) {
        // Returns early when the fragment is detached, because the code below needs the binding
        // and getString.
        if (!fragment.isAdded())
            return;
        fragment.binding.layoutPlaceholder.rlPlaceholder.setVisibility(View.VISIBLE);
        if (error.isNoInternet()) {
            fragment.binding.layoutPlaceholder.llNoInternet.setVisibility(View.VISIBLE);
            // Try again repeats the request with the category ids this resolver was built with.
            fragment.binding.layoutPlaceholder.tvTryAgain.setOnClickListener(v -> retryLoad(categoryIds, v));
        } else {
            fragment.binding.layoutPlaceholder.tvPlaceholder.setText(error.getMessage());
            fragment.binding.layoutPlaceholder.llNoInternet.setVisibility(View.GONE);
            CommonDialog2.getInstance(fragment.getActivity())
                    .showDialog("Error", error.getMessage(), fragment.getString(R.string.retry),
                            fragment.getString(R.string.cancel), false, new RetryDialogListener(this));
        }
    }
}
