/*
 * Shows a course's live-class content as a vertical list. `newInstance` packs the content JSON and
 * course details into the fragment's arguments, and `onCreateView` reads them back, parses the
 * JSON with Gson and builds a `CourseContentAdapter` labelled "SubCourse All Live". A local
 * broadcast receiver for "content_purchased" asks the adapter to refresh its content. It is
 * registered in `onCreateView` and unregistered in `onDestroyView`, so it lives exactly as long as
 * the fragment's view.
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
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class LiveClassesFragment extends Fragment {

    private CourseContentAdapter adapter;
    /**
     * `adapter` stays null when the parsed content is empty, and the receiver is still registered
     * then. In that case the null check turns a broadcast into a no-op.
     */
    private final BroadcastReceiver contentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(adapter != null)
                adapter.refreshContent();
        }
    };

    /**
     * The argument keys written here must match the keys `onCreateView` reads. The content is
     * passed as a JSON string of a `CourseContentList` array.
     */
    public static LiveClassesFragment newInstance(String courseContent, String courseId, String baseCourseId,
                                                  String catId, String catName, String hierarchy, int bundleId, boolean isInfinity) {
        Bundle args = new Bundle();

        args.putString("course_content", courseContent);
        args.putString("courseId", courseId);
        args.putString("baseCourseId", baseCourseId);
        args.putString("catId", catId);
        args.putString("catName", catName);
        args.putString("hierarchy", hierarchy);
        args.putInt("bundleId", bundleId);
        args.putBoolean("isInfinity", isInfinity);

        LiveClassesFragment fragment = new LiveClassesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_video, container, false);

        RecyclerView rvCourseContents = v.findViewById(R.id.rvCourseContents);
        // The RecyclerView does not take part in nested scrolling, so scrolling is left to an
        // enclosing scrolling parent.
        rvCourseContents.setNestedScrollingEnabled(false);

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getActivity());
        // Logs this event with no parameters each time the view is created, not only the first
        // time the fragment is shown.
        analytics.logEvent("SubCourseScr_LiveClass", null);

        // This relies on the arguments set by `newInstance`. Missing string keys fall back to "",
        // `bundleId` falls back to 0 and `isInfinity` to false.
        String courseId = getArguments().getString("courseId", "");
        String baseCourseId = getArguments().getString("baseCourseId", "");
        String catId = getArguments().getString("catId", "");
        String catName = getArguments().getString("catName", "");
        String hierarchy = getArguments().getString("hierarchy", "");
        int bundleId = getArguments().getInt("bundleId");
        boolean isInfinity = getArguments().getBoolean("isInfinity", false);

        ArrayList<CourseContentList> courseContent;
        Gson gson = new Gson();
        // The fallback is the JSON of an empty list. A missing "course_content" argument therefore
        // parses to an empty list and takes the hidden-list branch.
        String defaultCourseContent = gson.toJson(new ArrayList<CourseContentList>());
        Type type = new TypeToken<ArrayList<CourseContentList>>() {
        }.getType();
        // Gson returns null for an empty or "null" string, which the null check below covers.
        courseContent = gson.fromJson(getArguments().getString("course_content", defaultCourseContent), type);

        if (courseContent != null && courseContent.size() != 0) {
            rvCourseContents.setVisibility(View.VISIBLE);
            // The source label "SubCourse All Live" is the only adapter argument that differs from
            // `VideoListFragment`.
            adapter = new CourseContentAdapter(getActivity(), courseContent, courseId, baseCourseId, catId, catName, hierarchy, "SubCourse All Live", bundleId, isInfinity);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rvCourseContents.setLayoutManager(layoutManager);
            rvCourseContents.setAdapter(adapter);
        } else {
            rvCourseContents.setVisibility(View.GONE);
        }

        if(getActivity() != null) {
            // Registration happens on every view creation. `onDestroyView` removes it, so a
            // recreated view never leaves two live registrations.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(contentReceiver, new IntentFilter("content_purchased"));
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            // Unregistering here, matching the registration in `onCreateView`, stops broadcasts
            // from reaching an adapter whose view has been destroyed.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(contentReceiver);
        }
        super.onDestroyView();
    }
}
