/*
 * Shows a list of course content items that arrive as a JSON string argument. `newInstance` packs
 * that JSON and the course identifiers into the arguments bundle. `onCreateView` reads them back,
 * turns the JSON into a `CourseContentList` list with Gson and hands it to a
 * `CourseContentAdapter`. While the view exists, a local "content_purchased" broadcast makes the
 * adapter redraw all rows. The receiver is registered in `onCreateView` and unregistered in
 * `onDestroyView`.
 */
package com.valmerix.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.adapter.CourseContentAdapter;
import com.valmerix.datamodels.CourseContentList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class CourseDocumentFragment extends Fragment {
    private CourseContentAdapter courseContentAdapter;

    /**
     * Held in a final field so the same instance that was registered can be unregistered. The null
     * check covers broadcasts that arrive when the list was empty and no adapter was created.
     */
    private final BroadcastReceiver contentPurchasedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (courseContentAdapter != null) {
                courseContentAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Each key written here must match the key read in `onCreateView`. Note that
     * `isFromInfinityCourse` is stored under "isInfinity" and the JSON under "course_content".
     */
    public static CourseDocumentFragment newInstance(String courseContent, String courseId, String baseCourseId,
                                                     String catId, String catName, String hierarchy, int bundleId,
                                                     boolean isFromInfinityCourse) {
        CourseDocumentFragment courseDocumentFragment = new CourseDocumentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_content", courseContent);
        bundle.putString("courseId", courseId);
        bundle.putString("baseCourseId", baseCourseId);
        bundle.putString("catId", catId);
        bundle.putString("catName", catName);
        bundle.putString("hierarchy", hierarchy);
        bundle.putInt("bundleId", bundleId);
        bundle.putBoolean("isInfinity", isFromInfinityCourse);
        courseDocumentFragment.setArguments(bundle);
        return courseDocumentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_document, container, false);
        RecyclerView rvCourseContents = view.findViewById(R.id.rvCourseContents);
        // Expects the arguments bundle set by `newInstance`; `getArguments()` is dereferenced
        // without a null check. Missing string keys fall back to an empty string.
        String courseId = getArguments().getString("courseId", "");
        String baseCourseId = getArguments().getString("baseCourseId", "");
        String catId = getArguments().getString("catId", "");
        String catName = getArguments().getString("catName", "");
        String hierarchy = getArguments().getString("hierarchy", "");
        boolean isFromInfinityCourse = getArguments().getBoolean("isInfinity", false);
        // With no default given, an absent "bundleId" reads as 0.
        int bundleId = getArguments().getInt("bundleId");

        Gson gson = new Gson();
        // The fallback is Gson's serialization of an empty list. A missing "course_content"
        // argument therefore parses to an empty list, and the list view is hidden.
        String coursesString = gson.toJson(new ArrayList<CourseContentList>());
        ArrayList<CourseContentList> courseContent = gson.fromJson(getArguments().getString("course_content", coursesString),
                new TypeToken<ArrayList<CourseContentList>>() {}.getType());

        // The null check covers JSON text that parses to null. Both null and empty results take
        // the GONE branch, and no adapter is created.
        if (courseContent != null && courseContent.size() != 0) {
            rvCourseContents.setVisibility(View.VISIBLE);

            courseContentAdapter = new CourseContentAdapter(getActivity(), courseContent, courseId, baseCourseId, catId,
                    catName, hierarchy, "SubCourse Document Screen", bundleId, isFromInfinityCourse);
            rvCourseContents.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvCourseContents.setAdapter(courseContentAdapter);
        } else {
            rvCourseContents.setVisibility(View.GONE);
        }

        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(contentPurchasedReceiver, new IntentFilter("content_purchased"));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before `super` while the activity is still reachable. This pairs with the
        // registration made on each `onCreateView`, so recreated views do not stack up receivers.
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(contentPurchasedReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
