/*
 * Supplies the enrolled-course tests to the attach tab; AttachListFragment fetches them with this
 * request, keeps those whose title matches and shares a tapped one as type 2.
 */
package com.valmerix.leaderboardgroupchat;

import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.adapter.RecommendedTestAdapter;
import com.valmerix.datamodels.Test;
import com.valmerix.retrofit2.ApiInterface;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;

/**
 * The "From My Courses" tab of AttachTestActivity: the tests of the courses the user is enrolled in.
 */
public class CourseTestsFragment extends AttachListFragment<Test> {

    public static CourseTestsFragment newInstance(int classId) {
        return withClassId(new CourseTestsFragment(), classId);
    }

    @Override
    Call<ArrayList<Test>> request(ApiInterface api, Map<String, String> params) {
        return api.getEnrolledCourseTests(params);
    }

    @Override
    String apiName() {
        return "GetEnrolledCourseTests";
    }

    @Override
    int shareType() {
        return 2;
    }

    @Override
    String itemId(Test item) {
        return item.getId();
    }

    @Override
    String itemTitle(Test item) {
        return item.getTitle();
    }

    /**
     * Uses the same test-row adapter as the attempted tab, over the base's items list rather than
     * titles, so the tapped position points into items, the list the share reads from.
     */
    @Override
    RecyclerView.Adapter<?> createAdapter() {
        return new RecommendedTestAdapter(getActivity(), items, false, false, this);
    }
}
