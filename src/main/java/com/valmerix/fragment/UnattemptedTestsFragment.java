/*
 * Lists the user's courses that have tests and, when one is tapped, shows that course's
 * unattempted tests grouped by parent sub-course. `onCreateView` first shows the course list
 * cached under "unAttempted_course_list" through `DataCacheViewModel`, then requests a fresh list.
 * A non-empty reply replaces the shown courses and is written back under the same key by
 * `insertIntoDB`, so the next visit starts from it. Tapping a course calls
 * `fetchUnAttemptedTests`, whose `CourseTestsResolver` fills `tests`, `testsByGroup` and
 * `testGroupAdapter` and swaps the course list for the test list. The back key reverses that swap
 * before leaving the screen. A header advert is chosen from saved preferences.
 */
package com.valmerix.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.valmerix.R;
import com.valmerix.activity.JoinNewCourseActivity;
import com.valmerix.activity.SubscriptionPaymentActivity;
import com.valmerix.adapter.CourseRadioAdapter;
import com.valmerix.adapter.TestGroupAdapter;
import com.valmerix.databinding.FragmentTestsBinding;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.Test;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sqlite.CourseListContract;
import com.valmerix.util.AppUtils;
import com.valmerix.util.UserSession;
import com.valmerix.util.ViewUtils;
import com.valmerix.viewmodels.DataCacheViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class UnattemptedTestsFragment extends Fragment {
    private UserSession userSession;
    /**
     * Package-private because `CourseTestsResolver` drives the test list and placeholder through
     * it.
     */
    FragmentTestsBinding binding;
    /**
     * Filled either from the cache observer or from the network reply, always by clearing and
     * adding rather than reassigning. The list object given to `courseAdapter` is therefore the
     * one that changes.
     */
    private ArrayList<Course> courses;
    private CourseRadioAdapter courseAdapter;
    /**
     * Written only by `CourseTestsResolver`. It holds every test of the last selected course,
     * including tests without a group title.
     */
    ArrayList<Test> tests;
    TestGroupAdapter testGroupAdapter;
    /**
     * Maps a parent sub-course title to its tests in reply order, rebuilt on each course
     * selection.
     */
    HashMap<String, ArrayList<Test>> testsByGroup;
    private FirebaseAnalytics analytics;

    public static UnattemptedTestsFragment newInstance() {
        return new UnattemptedTestsFragment();
    }

    public UnattemptedTestsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
         binding = FragmentTestsBinding.inflate(getLayoutInflater());
        RelativeLayout view = binding.getRoot();
        userSession = new UserSession(getActivity());
        if (getActivity() != null)
            analytics = FirebaseAnalytics.getInstance(getActivity());

        courses = new ArrayList<>();

        testsByGroup = new HashMap<>();

        userSession = new UserSession(getActivity());
        tests = new ArrayList<Test>();

        courseAdapter = new CourseRadioAdapter(getActivity(), courses);
        // Turns a row selection into a position for `onCourseClicked`, which checks its range.
        courseAdapter.setOnCourseSelectListener((pos) -> onCourseClicked(pos));
        binding.lvCourses.setAdapter(courseAdapter);

        ViewUtils.setListViewHeight(binding.lvCourses);

        binding.placeholder.llJoinCourse.setOnClickListener(this::onJoinCourseClicked);
        binding.placeholder.llTryAgain.setOnClickListener(this::onRefreshClicked);

        // The ViewModel is scoped to this fragment. The key passed to `loadCachedList` matches the
        // `list_name` that `insertIntoDB` stores.
        DataCacheViewModel dataViewModel = new ViewModelProvider(this).get(DataCacheViewModel.class);
        dataViewModel.loadCachedList("unAttempted_course_list");
        dataViewModel.getUnAttemptedCourses().observe(getViewLifecycleOwner(), new Observer<ArrayList<Course>>() {
            @Override
            public void onChanged(ArrayList<Course> courseList) {
                // An empty or null cache is ignored, so it cannot clear a list that the network
                // request has already shown.
                if (courseList == null || courseList.size() == 0) {
                    return;
                }
                courses.clear();
                courses.addAll(courseList);
                courseAdapter.notifyDataSetChanged();
                ViewUtils.setListViewHeight(binding.lvCourses);
            }
        });

        // Runs after the observer is attached. The cached and network lists may arrive in either
        // order, and each one replaces the courses shown.
        fetchCoursesWithTests();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Missing preferences default to "0", not to empty. Both adverts are therefore hidden only
        // when a saved value is empty, there is no user data, or ads are disabled for the user.
        String catId = preferences.getString("catId", "0");
        String catName = preferences.getString("catName", "0");
        if (TextUtils.isEmpty(catId) || TextUtils.isEmpty(catName) ||
                userSession.getUserData() == null ||
                userSession.getUserData().isAdDisabled()) {
            binding.layoutInfinityOld.getRoot().setVisibility(View.GONE);
            binding.layoutInfinityAd.getRoot().setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(catName)) {
                binding.layoutInfinityAd.tvAdTitle.setText(R.string.all_that_you_need_to_study);
                binding.layoutInfinityAd.tvAdSubtitle.setText(R.string.all_tests_all_videos_all_notes);
            } else {
                // A saved `message_index` of 2 or 5 selects the older advert layout, and any other
                // value selects the newer one. Both log the same view event, with the title under
                // "Ad_Text_old" or "Ad_Text".
                int messageIndex = preferences.getInt("message_index", 0);
                if (messageIndex == 2 || messageIndex == 5) {

                    binding.layoutInfinityOld.getRoot().setVisibility(View.VISIBLE);
                    binding.layoutInfinityAd.getRoot().setVisibility(View.GONE);
                    AppUtils.showAdMessage(getActivity(), binding.layoutInfinityOld.adContainer, binding.layoutInfinityOld.ivAdIcon, binding.layoutInfinityOld.tvAdTitle,
                            binding.layoutInfinityOld.tvAdSubtitle,
                            binding.layoutInfinityOld.tvAdDescription, binding.layoutInfinityOld.adBadge,
                            binding.layoutInfinityOld.adBackground, binding.layoutInfinityOld.tvAdAction, catName);

                    Bundle bundle = new Bundle();
                    bundle.putString("Ad_Text_old", binding.layoutInfinityOld.tvAdTitle.getText().toString());
                    analytics.logEvent("LearnScr_headerTestScr_Infinity_Ad_view", bundle);
                } else {
                    binding.layoutInfinityOld.getRoot().setVisibility(View.GONE);
                    binding.layoutInfinityAd.getRoot().setVisibility(View.VISIBLE);
                    AppUtils.showAdMessage(getActivity(), binding.layoutInfinityAd.adContainer, binding.layoutInfinityAd.ivAdIcon, binding.layoutInfinityAd.tvAdTitle,
                            binding.layoutInfinityAd.tvAdSubtitle,
                            binding.layoutInfinityAd.tvAdDescription, binding.layoutInfinityAd.adBadge,
                            binding.layoutInfinityAd.adBackground, binding.layoutInfinityAd.tvAdAction, catName);

                    Bundle bundle = new Bundle();
                    bundle.putString("Ad_Text", binding.layoutInfinityAd.tvAdTitle.getText().toString());
                    analytics.logEvent("LearnScr_headerTestScr_Infinity_Ad_view", bundle);
                }

            }

            // Click listeners are set on both advert containers whichever one is visible. Each
            // captures the category values read above.
            binding.layoutInfinityAd.adContainer.setOnClickListener((View v) -> onInfinityAdClicked(catId, catName, v));
            binding.layoutInfinityOld.adContainer.setOnClickListener((View v) -> onOldAdClicked(catId, catName, v));
        }

        return view;
    }

    /**
     * Opens course joining with all courses listed and no course preselected.
     */
    private void onJoinCourseClicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("default_selection", false);
        bundle.putBoolean("show_all_courses", true);
        Intent intent = new Intent(getActivity(), JoinNewCourseActivity.class).putExtras(bundle);
        startActivity(intent);
    }

    private void onRefreshClicked(View v) {
        fetchCoursesWithTests();
    }

    private void fetchCoursesWithTests() {
        // The shimmer placeholder is shown only when no courses are shown yet. A cached list stays
        // on screen while it is refreshed.
        if (courses.size() == 0) {
            binding.placeholder.llPlaceholder.setVisibility(View.VISIBLE);
            binding.placeholder.tvPlaceholder.setText(AppUtils.nextQuote(getActivity()));
            binding.placeholder.loadingView.startShimmer();
            binding.placeholder.loadingView.setVisibility(View.VISIBLE);
            binding.placeholder.tvTryAgain.setVisibility(View.GONE);
            binding.placeholder.llNoInternet.setVisibility(View.GONE);
        }
        // The token comes from the stored user session, so the server returns the courses for that
        // user.
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", userSession.getToken())
                .build();
        RestClient.getNewApiInterface().getCoursesWithTests(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<Course>>(getActivity(),
                        "Testing_CourseHasTest", commonParams.toString()) {
                    @Override
                    public void success(ArrayList<Course> courseList) {
                        binding.placeholder.loadingView.stopShimmer();
                        binding.placeholder.loadingView.setVisibility(View.GONE);
                        // A non-empty list is both shown and cached. An empty list shows the
                        // join-course prompt instead.
                        if (courseList.size() != 0) {

                            final Gson gson = new Gson();
                            // `new Handler()` binds to the current thread's looper. The database
                            // write then runs as a later message, after this callback has updated
                            // the list.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    insertIntoDB("unAttempted_course_list", gson.toJson(courseList));
                                }
                            });

                            binding.placeholder.llPlaceholder.setVisibility(View.GONE);
                            courses.clear();
                            courses.addAll(courseList);
                            courseAdapter.notifyDataSetChanged();
                            ViewUtils.setListViewHeight(binding.lvCourses);
                        } else {
                            binding.placeholder.llJoinCourse.setVisibility(View.VISIBLE);
                            binding.placeholder.tvJoinCourse.setText(R.string.join_new_courses);
                            binding.placeholder.llPlaceholder.setVisibility(View.VISIBLE);
                            binding.placeholder.tvPlaceholder.setText(R.string.join_new_course_message);
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                        // The placeholder is updated only while the fragment is attached.
                        if (!isAdded())
                            return;

                        binding.placeholder.llPlaceholder.setVisibility(View.VISIBLE);
                        // No connection shows the no-internet block. Any other error shows its
                        // message with a retry label that leads to `onRefreshClicked`.
                        if (error.isNoInternet()) {
                            binding.placeholder.llNoInternet.setVisibility(View.VISIBLE);
                        } else {
                            binding.placeholder.tvPlaceholder.setText(error.getMessage());
                            binding.placeholder.llNoInternet.setVisibility(View.GONE);
                            binding.placeholder.tvTryAgain.setText(getString(R.string.retry));
                            binding.placeholder.tvTryAgain.setVisibility(View.VISIBLE);
                        }
                        binding.placeholder.loadingView.stopShimmer();
                        binding.placeholder.loadingView.setVisibility(View.GONE);
                    }
                });
    }


    private void onCourseClicked(int pos) {
        // Rejects any position outside the list. For example, -1 or a position equal to
        // `courses.size()` returns without a request.
        if (-1 >= pos || pos >= courses.size())
            return;

        analytics.logEvent("LearnScr_headerTestScr_unattempted_click", null);

        // Only the course id is passed on. The resolver keeps it so a retry can repeat this call.
        String courseId = courses.get(pos).getCourseId();
        fetchUnAttemptedTests(courseId);
    }

    /**
     * Package-private so `RetryDialogListener` can call it again. Each call builds a new
     * `CourseTestsResolver` with the progress flag set, and that resolver replaces the test views
     * when it succeeds.
     */
    final void fetchUnAttemptedTests(final String courseId) {
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", userSession.getToken())
                .add("courseId", courseId)
                .build();
        RestClient.getNewApiInterface().getUnAttemptedTestWithCourseId(commonParams.getMap())
                .enqueue(new CourseTestsResolver(UnattemptedTestsFragment.this,
                        getActivity(), true, "Testing_UnAttemptedTestWithCourseId",
                        commonParams.toString(), courseId));
    }

    /**
     * Opens the subscription screen with course id "0" and this source label. The title of the
     * newer advert layout is passed as `ad_text` and logged with the click.
     */
    private void onInfinityAdClicked(String catId, String catName, View v) {
        AppUtils.logInfinityVisit(getActivity(),"LearnTab Header Test");

        Bundle bundle = new Bundle();
        bundle.putString("catId", catId);
        bundle.putString("catName", catName);
        bundle.putString("courseId", "0");
        bundle.putString("source", "LearnTab Header Test");
        bundle.putString("ad_text", binding.layoutInfinityAd.tvAdTitle.getText().toString());
        Intent intent = new Intent(getActivity(), SubscriptionPaymentActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);

        Bundle bundle1 = new Bundle();
        bundle1.putString("Ad_Text", binding.layoutInfinityAd.tvAdTitle.getText().toString());
        analytics.logEvent("LearnScr_headerTestScr_Infinity_Ad_click", bundle1);
    }

    /**
     * Same as `onInfinityAdClicked`, except the advert title is read from the older layout.
     */
    private void onOldAdClicked(String catId, String catName, View v) {
        AppUtils.logInfinityVisit(getActivity(),"LearnTab Header Test");

        Bundle bundle = new Bundle();
        bundle.putString("catId", catId);
        bundle.putString("catName", catName);
        bundle.putString("courseId", "0");
        bundle.putString("source", "LearnTab Header Test");
        bundle.putString("ad_text", binding.layoutInfinityOld.tvAdTitle.getText().toString());
        Intent intent = new Intent(getActivity(), SubscriptionPaymentActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);

        Bundle bundle1 = new Bundle();
        bundle1.putString("Ad_Text", binding.layoutInfinityOld.tvAdTitle.getText().toString());
        analytics.logEvent("LearnScr_headerTestScr_Infinity_Ad_click", bundle1);
    }

    /**
     * Stores one named JSON list through the content provider, as an insert or an update. It looks
     * the name up on the content URI with the name appended. If a row exists it is updated there;
     * otherwise a new row is inserted at the base URI. For example, the first successful fetch
     * inserts a row and later fetches update it. Any exception is printed and swallowed, so a
     * failed cache write leaves the screen as it is.
     */
    private void insertIntoDB(String list_name, String courseList) {
        try {
            ContentValues values = new ContentValues();
            values.put("list_name", list_name);
            values.put("list_data", courseList);
            String[] columns = new String[]{"list_name"};
            Uri newUri = Uri.withAppendedPath(CourseListContract.ContentUris.CONTENT_URI, list_name);
            if (getActivity() != null) {
                // The cursor is only used to test whether a row exists. It is closed in both
                // branches before writing.
                Cursor c = getActivity().getContentResolver().query(newUri, columns, null, null, null);
                if (c != null && c.getCount() != 0) {
                    c.close();
                    getActivity().getContentResolver().update(newUri, values, null, null);
                } else {
                    if (c != null) {
                        c.close();
                    }
                    getActivity().getContentResolver().insert(CourseListContract.ContentUris.CONTENT_URI, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() == null) {
            return;
        }

        // The root view must be focusable and focused to receive key events. Focus and the
        // listener are set again on every resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> handleBackKey(v, keyCode, event));
    }

    private boolean handleBackKey(View view, int keyCode, KeyEvent event) {
        // Only the key-up of Back is handled and consumed. The key-down returns false and passes
        // through.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            // While tests are shown, Back returns to the course list. Otherwise it is handed to
            // the activity, which usually leaves this screen.
            if (binding.elvTests.getVisibility() == View.VISIBLE) {
                binding.elvTests.setVisibility(View.GONE);
                binding.lvCourses.setVisibility(View.VISIBLE);
            } else if (getActivity() != null) {
                getActivity().onBackPressed();
            }
            return true;
        }
        return false;
    }
}
