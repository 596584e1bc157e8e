/*
 * Searches quizzes by the "query" argument through the REST `searchTest` call and shows the
 * matches in a list backed by `QuizAdapter`. `loadQuizzes` runs when the view is created, on
 * swipe-to-refresh and on the try-again button. It fills the shared `tests` list in place and then
 * notifies the adapter. When a search returns nothing, a no-result message appears together with
 * enrolled courses, which come from the `DataCacheViewModel` cache under "enrolled_courses". A
 * loading overlay, no-internet panel and no-result panel are toggled by visibility flags as
 * responses come in.
 */
package com.valmerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.R;
import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.adapter.CourseAdapter2;
import com.valmerix.adapter.QuizAdapter;
import com.valmerix.callback.CourseClickListener;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.Test;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CourseNavigator;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserSession;
import com.valmerix.viewmodels.DataCacheViewModel;

import java.util.ArrayList;

public class QuizSearchFragment extends Fragment {
    private TextView placeholderText, numberText, loadingText, exploreCourseButton;
    private LinearLayout noInternetLayout, enrolledCoursesLayout;
    private RelativeLayout placeholderLayout, loadingLayout, noResultLayout;
    private ProgressWheel progressWheel;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Read from arguments in `onCreateView`. It stays null when there are no arguments and is sent
     * as the search text unchanged.
     */
    private String query;
    private QuizAdapter quizAdapter;
    /**
     * This same list instance is given to `QuizAdapter`. It must be changed in place
     * (clear/addAll) and never reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<Test> tests;
    private ArrayList<Course> enrolledCourses;
    private CourseAdapter2 enrolledCoursesAdapter;

    /**
     * Ignores null or empty lists, so an empty cache emission leaves already shown courses in
     * place. Otherwise it replaces the adapter's list contents in place.
     */
    private void updateEnrolledCourses(ArrayList<Course> courses) {
        if (courses != null && courses.size() != 0) {
            enrolledCourses.clear();
            enrolledCourses.addAll(courses);
            enrolledCoursesAdapter.notifyDataSetChanged();
        }
    }

    private void loadQuizzes(final String search) {
        // The full loading overlay appears only when nothing is listed, on the first load or after
        // an empty search. A refresh over existing results keeps them visible and relies on the
        // swipe spinner.
        if(tests.size() == 0){
            placeholderLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.GONE);

            loadingText.setText(AppUtils.nextQuote(getActivity()));

            progressWheel.startSpinning();
            progressWheel.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
        }

        // Sends the search text and the session token from `UserSession` as request parameters.
        CommonParams commonParams = new CommonParams.Builder().add("apiKey", "YOUR_API_KEY")
                .add("searchText", search).add("token", UserSession.getInstance(getActivity()).getToken()).build();
        RestClient.getNewApiInterface().searchTest(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<Test>>(getActivity(), "GetQuizWithName", commonParams.toString()) {
                    @Override
                    public void failure(APIError error) {
                        // `tests` is left unchanged on failure. With no connection, the
                        // no-internet panel is shown; otherwise the error message goes into the
                        // placeholder text.
                        swipeRefreshLayout.setRefreshing(false);
                        if(error.isNoInternet()){
                            noInternetLayout.setVisibility(View.VISIBLE);
                        } else{
                            placeholderText.setText(error.getMessage());
                            noInternetLayout.setVisibility(View.GONE);
                        }

                        progressWheel.stopSpinning();
                        progressWheel.setVisibility(View.GONE);
                    }

                    @Override
                    public void success(ArrayList<Test> result) {
                        // The response can arrive after the fragment has left its activity. In
                        // that case the list and views are not touched.
                        if (isAdded()) {
                            tests.clear();
                            swipeRefreshLayout.setRefreshing(false);

                            progressWheel.stopSpinning();
                            progressWheel.setVisibility(View.GONE);

                            if(result.size() == 0){
                                placeholderLayout.setVisibility(View.VISIBLE);
                                loadingLayout.setVisibility(View.GONE);
                                noResultLayout.setVisibility(View.VISIBLE);

                                // For a search of "algebra" this reads "No results found for
                                // 'algebra'." followed by a second line suggesting another
                                // keyword.
                                placeholderText.setText(String.format("No results found for '%s'.\n You can try again with a different keyword.", search));

                                enrolledCoursesLayout.setVisibility(View.VISIBLE);
                            } else{
                                enrolledCoursesLayout.setVisibility(View.GONE);
                                placeholderLayout.setVisibility(View.GONE);
                                tests.addAll(result);
                            }
                            quizAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * The caller's bundle is used as the arguments; `onCreateView` reads its "query" key.
     */
    public static QuizSearchFragment newInstance(Bundle bundle) {
        QuizSearchFragment quizSearchFragment = new QuizSearchFragment();
        quizSearchFragment.setArguments(bundle);
        return quizSearchFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Created before `QuizAdapter`, which is built over this list a few lines below.
        tests = new ArrayList<>();
        if (getArguments() != null) {
            query = getArguments().getString("query");
        }
        View view = inflater.inflate(R.layout.fragment_search_test, container, false);
        RecyclerView recycleList = view.findViewById(R.id.gvList);
        recycleList.setNestedScrollingEnabled(false);
        quizAdapter = new QuizAdapter(getActivity(), tests);
        recycleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleList.setAdapter(quizAdapter);
        progressWheel = view.findViewById(R.id.progress_wheel);
        placeholderLayout = view.findViewById(R.id.rlPlaceholder);
        placeholderText = view.findViewById(R.id.tvPlaceholder);
        numberText = view.findViewById(R.id.tvNumber);
        loadingText = view.findViewById(R.id.tvPlaceholder_Loading);
        loadingLayout = view.findViewById(R.id.rlLoading);
        noResultLayout = view.findViewById(R.id.rlNoResultFound);
        exploreCourseButton = view.findViewById(R.id.tvExploreCourse);
        exploreCourseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("default_selection", false);
                bundle.putBoolean("show_all_courses", true);
                bundle.putBoolean("show_category_courses", true);

                // Opens `JoinNewCourseActivity` with flags asking it to show all and category
                // courses, then finishes the hosting activity.
                Intent intent = new Intent(getActivity(), JoinNewCourseActivity.class).putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                if (getActivity() != null)
                    getActivity().finish();
            }
        });
        noInternetLayout = view.findViewById(R.id.llNoInternet);
        enrolledCoursesLayout = view.findViewById(R.id.llEnrolledCourses);
        swipeRefreshLayout = view.findViewById(R.id.mSwipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.red);
        // A refresh reruns the same stored query; the user cannot change the search text from this
        // screen.
        swipeRefreshLayout.setOnRefreshListener(() -> loadQuizzes(query));

        TextView tryAgain = view.findViewById(R.id.tvTryAgain);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadQuizzes(query);
            }
        });

        enrolledCourses = new ArrayList<>();
        RecyclerView rvEnrolledCourses = view.findViewById(R.id.rvEnrolledCourses);
        rvEnrolledCourses.setNestedScrollingEnabled(false);
        rvEnrolledCourses.setLayoutManager(new LinearLayoutManager(getActivity()));
        enrolledCoursesAdapter = new CourseAdapter2(getActivity(), true, enrolledCourses, new CourseClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The click position indexes `enrolledCourses`, the same list the adapter
                // displays, and the course id goes to `CourseNavigator`.
                Course course = enrolledCourses.get(position);
                CourseNavigator.openCourse(getActivity(), course.getCourseId());
            }
        });
        rvEnrolledCourses.setAdapter(enrolledCoursesAdapter);

        // `ViewModelProvider(this)` scopes the model to this fragment. Observing with the view
        // lifecycle owner ends the observer when the view is destroyed.
        DataCacheViewModel dataCacheViewModel = new ViewModelProvider(this).get(DataCacheViewModel.class);
        dataCacheViewModel.loadCachedList("enrolled_courses");
        dataCacheViewModel.getCourses().observe(getViewLifecycleOwner(), arrayList -> updateEnrolledCourses(arrayList));

        // Runs after every view field is bound, because `loadQuizzes` writes to those views
        // immediately.
        loadQuizzes(query);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
