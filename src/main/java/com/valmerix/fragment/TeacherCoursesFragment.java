/*
 * Shows the courses a teacher has created, fetched from the server for the user id passed in the
 * arguments. onCreateView wires three recycler views (a horizontal popular row, a vertical
 * all-courses list and a horizontal bundles row) to three lists held in fields, then calls
 * loadCourses. On success, loadCourses clears and refills those same lists and notifies each
 * adapter. On failure it swaps the spinner for an error message or the no-internet layout.
 * Pull-to-refresh and the try-again text both rerun loadCourses, and taps on a popular or
 * all-courses row open that course by its id.
 */
package com.valmerix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.R;
import com.valmerix.adapter.AllCoursesAdapter;
import com.valmerix.adapter.BundlesAdapter;
import com.valmerix.adapter.CourseListAdapter;
import com.valmerix.adapter.PopularCoursesAdapter;
import com.valmerix.databinding.FragmentTeacherCoursesBinding;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.TeacherCreatedCourses;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CourseNavigator;
import com.valmerix.util.DebugLog;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserSession;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class TeacherCoursesFragment extends Fragment {

    private FragmentTeacherCoursesBinding binding;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout rlPlaceholder;
    private ProgressWheel progressWheel;
    private TextView tvPlaceholder;
    private LinearLayout llNoInternet;

    private AllCoursesAdapter allCoursesAdapter;
    /**
     * These three lists are refilled in place by each successful load, and the click handlers
     * index into them by adapter position, so their contents must stay in step with what the
     * adapters display.
     */
    private List<TeacherCreatedCourses.Popular> categories = new ArrayList<>();
    private List<TeacherCreatedCourses.AllCourse> allCourses = new ArrayList<>();
    private List<TeacherCreatedCourses.Bundle> bundles = new ArrayList<>();

    private BundlesAdapter bundlesAdapter;
    private ArrayList<Course> courses;
    /**
     * Read from the arguments under "userId", defaulting to an empty string. It stays null if the
     * fragment was given no arguments at all, and it is sent as the UserId request parameter.
     */
    private String userId;

    public static TeacherCoursesFragment newInstance(Bundle args) {
        TeacherCoursesFragment fragment = new TeacherCoursesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTeacherCoursesBinding.inflate(inflater);
        View view = binding.getRoot();
        if (getArguments() != null) {
            userId = getArguments().getString("userId", "");
        }
        courses = new ArrayList<>();
        CourseListAdapter courseListAdapter = new CourseListAdapter(getActivity(), courses, 0);
        RecyclerView recyclerView = view.findViewById(R.id.lvCreatedCourses);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(courseListAdapter);
        mSwipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCourses();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.red);

        rlPlaceholder = view.findViewById(R.id.rlPlaceholder);
        progressWheel = view.findViewById(R.id.progress_wheel);
        tvPlaceholder = view.findViewById(R.id.tvPlaceholder);
        llNoInternet = view.findViewById(R.id.llNoInternet);
        TextView tvTryAgain = view.findViewById(R.id.tvTryAgain);
        // Try-again goes through the same loadCourses path as a swipe, so it resets the
        // placeholder and spinner only when nothing has loaded yet.
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCourses();
            }
        });

        // Fresh list instances are made before the adapters below are built, because the adapters
        // are handed these instances and the success callback clears and refills them rather than
        // reassigning the fields.
        categories = new ArrayList<>();
        allCourses = new ArrayList<>();
        bundles = new ArrayList<>();

        // The variable is reused, but each recycler view gets its own new LinearLayoutManager,
        // since one layout manager cannot be attached to two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvPopularCourses.setLayoutManager(layoutManager);
        PopularCoursesAdapter popularCoursesAdapter = new PopularCoursesAdapter(getActivity(), categories, (v, position) -> {
            onPopularCourseClick(v, position);
        });
        binding.rvPopularCourses.setAdapter(popularCoursesAdapter);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvAllCourses.setLayoutManager(layoutManager);
        allCoursesAdapter = new AllCoursesAdapter(getActivity(), allCourses, (v, position) -> {
            onAllCourseClick(v, position);
        });
        binding.rvAllCourses.setAdapter(allCoursesAdapter);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvBundles.setLayoutManager(layoutManager);
        bundlesAdapter = new BundlesAdapter(getActivity(), bundles);
        binding.rvBundles.setAdapter(bundlesAdapter);

        // The first fetch starts as soon as the views are wired; allCourses is still empty, so it
        // shows the full spinner placeholder.
        loadCourses();
        return view;
    }

    private void onPopularCourseClick(View v, int position) {
        // The isAdded check skips navigation when a tap arrives after the fragment is detached and
        // getActivity would return null. The position indexes the categories list, and the course
        // id is passed on as a string.
        if (isAdded()) {
            CourseNavigator.openCourse(getActivity(), String.valueOf(categories.get(position).getCouId()));
        }
    }

    private void onAllCourseClick(View v, int position) {
        // Same guard as for popular taps, but only all-courses taps log an analytics event before
        // opening the course.
        if (isAdded()) {
            FirebaseAnalytics.getInstance(getActivity()).logEvent("TeacherProfile_Courses", null);
            CourseNavigator.openCourse(getActivity(), String.valueOf(allCourses.get(position).getCouId()));
        }
    }

    private void loadCourses() {
        // The full placeholder with spinner appears only while allCourses is empty. Otherwise a
        // refresh shows just the swipe indicator.
        if (allCourses.size() == 0) {
            // A quote from nextQuote fills the placeholder text while loading, and any no-internet
            // layout left from an earlier failure is hidden.
            rlPlaceholder.setVisibility(View.VISIBLE);
            tvPlaceholder.setText(AppUtils.nextQuote(getActivity()));
            progressWheel.startSpinning();
            progressWheel.setVisibility(View.VISIBLE);
            llNoInternet.setVisibility(View.GONE);
        }

        // The request carries the user id, the current session token and an api key as a map. The
        // string form of the same parameters is also handed to ResponseResolver along with a
        // label.
        CommonParams commonParams = new CommonParams.Builder()
                .add("UserId", userId)
                .add("token", UserSession.getInstance(getActivity()).getToken())
                .add("apiKey", "YOUR_API_KEY")
                .build();

        DebugLog.log("userId", userId);
        RestClient.getNewApiInterface().getTeacherCreatedCourse(commonParams.getMap()).enqueue(new ResponseResolver<TeacherCreatedCourses>(getActivity(), "Course_Created_Teacher", commonParams.toString()) {
            @Override
            public void failure(APIError error) {
                mSwipeRefreshLayout.setRefreshing(false);
                progressWheel.stopSpinning();
                progressWheel.setVisibility(View.GONE);
                rlPlaceholder.setVisibility(View.VISIBLE);
                if (error.isNoInternet()) {
                    llNoInternet.setVisibility(View.VISIBLE);
                } else {
                    tvPlaceholder.setText(error.getMessage());
                    llNoInternet.setVisibility(View.GONE);
                }
            }

            @Override
            public void success(TeacherCreatedCourses modal) {
                mSwipeRefreshLayout.setRefreshing(false);
                progressWheel.stopSpinning();
                progressWheel.setVisibility(View.GONE);
                // The placeholder is hidden first and brought back below only when no courses came
                // back, so an empty result shows the no-courses text instead of a blank screen.
                rlPlaceholder.setVisibility(View.GONE);
                categories.clear();
                allCourses.clear();
                bundles.clear();

                // The bundles section is hidden for both a null and an empty list, so a teacher
                // without bundles sees no empty strip.
                if (modal.getBundles() != null && !modal.getBundles().isEmpty()) {
                    bundles.addAll(modal.getBundles());
                    binding.bundlesLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.bundlesLayout.setVisibility(View.GONE);
                }
                bundlesAdapter.notifyDataSetChanged();

                // Popular courses are added only when the list is present. Unlike the other two
                // sections, the visibility of their container is not changed here.
                if (modal.getPopular() != null) {
                    categories.addAll(modal.getPopular());
                }
                binding.rvPopularCourses.getAdapter().notifyDataSetChanged();

                // Example: a reply with three popular courses but a null or empty all-courses list
                // leaves the popular row filled, hides the all-courses section and shows the
                // no-courses text in the placeholder.
                if (modal.getAllCourses() != null && !modal.getAllCourses().isEmpty()) {
                    allCourses.addAll(modal.getAllCourses());
                    binding.allCoursesLayout.setVisibility(View.VISIBLE);
                } else {
                    rlPlaceholder.setVisibility(View.VISIBLE);
                    tvPlaceholder.setText(R.string.no_courses_found);
                    binding.allCoursesLayout.setVisibility(View.GONE);
                }
                allCoursesAdapter.notifyDataSetChanged();
            }
        });
    }
}
