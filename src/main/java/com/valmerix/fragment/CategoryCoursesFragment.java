/*
 * Shows the courses for the category id kept in default shared preferences, with a header ad and
 * three filter tabs above the list. onCreateView connects a RecyclerView to the shared courses
 * list and fills it first from a cached list through DataCacheViewModel. It then calls
 * loadCourses, whose CategoryCoursesResolver adds the server results to the same lists. The
 * courses list is what the adapter draws, and allCourses keeps every loaded course, so onClick can
 * rebuild courses from it when a tab is chosen. A tap on the header ad opens
 * SubscriptionPaymentActivity with the category in its extras, and views and clicks are logged to
 * Firebase Analytics.
 */
package com.valmerix.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmerix.R;
import com.valmerix.activity.SubscriptionPaymentActivity;
import com.valmerix.adapter.CourseAdapter2;
import com.valmerix.databinding.FragmentCoursesBinding;
import com.valmerix.datamodels.Course;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CourseNavigator;
import com.valmerix.util.UserSession;
import com.valmerix.viewmodels.DataCacheViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

/**
 * Listens for clicks on its own three filter tabs; the lint check is suppressed because every list
 * change redraws the whole adapter.
 */
@SuppressLint("NotifyDataSetChanged")
public class CategoryCoursesFragment extends Fragment implements View.OnClickListener {
    /**
     * courses is the list the adapter holds and draws; allCourses is the full loaded set that the
     * filter tabs rebuild courses from, so both must receive every new course.
     */
    ArrayList<Course> courses, allCourses;
    CourseAdapter2 courseAdapter;
    FragmentCoursesBinding binding;
    private UserSession session;
    private FirebaseAnalytics analytics;

    /**
     * Arguments go through setArguments, so they survive when the system recreates the fragment.
     */
    public static CategoryCoursesFragment newInstance(Bundle args) {
        CategoryCoursesFragment fragment = new CategoryCoursesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCoursesBinding.inflate(getLayoutInflater());

        courses = new ArrayList<>();
        allCourses = new ArrayList<>();
        session = new UserSession(getActivity());

        if(getActivity() != null) {
            analytics = FirebaseAnalytics.getInstance(getActivity());
        }

        // The adapter keeps this same courses instance, so the list is changed in place and the
        // adapter notified, and never replaced by a new list.
        courseAdapter = new CourseAdapter2(getActivity(), true, courses, this::onCourseClick);
        binding.rvCourses.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvCourses.setAdapter(courseAdapter);
        binding.rvCourses.setNestedScrollingEnabled(false);

        /*
         * Show cached enrolled courses while the list loads from the server
         */
        DataCacheViewModel dataCacheViewModel = new ViewModelProvider(this).get(DataCacheViewModel.class);
        // Loads the cached list stored under "enrolled_courses" so that rows show before the
        // network reply arrives.
        dataCacheViewModel.loadCachedList("enrolled_courses");
        // The observer is bound to the view lifecycle, so cache updates stop reaching
        // updateCourses once the view is destroyed.
        dataCacheViewModel.getCourses().observe(getViewLifecycleOwner(), list -> updateCourses(list));

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Both keys default to "0", which is not empty, so when nothing is stored the checks below
        // still pass and the ad shows with category "0".
        String catId = preferences.getString("catId", "0");
        String catName = preferences.getString("catName", "0");

        // The header ad appears only when user data exists and that user does not have ads
        // disabled; in every other case both ad layouts are hidden.
        if (!TextUtils.isEmpty(catId) && !TextUtils.isEmpty(catName)
                && null != session.getUserData() && !session.getUserData().isAdDisabled()) {
            if(!TextUtils.isEmpty(catName)) {
                int messageIndex = preferences.getInt("message_index", 0);
                // A stored message_index of 2 or 5 picks the old layout, and any other value,
                // including the default 0, picks the new one; exactly one of the two is visible.
                if(messageIndex == 2 || messageIndex == 5){
                    binding.layoutInfinityOld.getRoot().setVisibility(View.VISIBLE);
                    binding.layoutInfinityAd.getRoot().setVisibility(View.GONE);

                    AppUtils.showAdMessage(getActivity(),
                            binding.layoutInfinityOld.adContainer, binding.layoutInfinityOld.ivAdIcon,
                            binding.layoutInfinityOld.tvAdTitle, binding.layoutInfinityOld.tvAdSubtitle,
                            binding.layoutInfinityOld.tvAdDescription, binding.layoutInfinityOld.adBadge,
                            binding.layoutInfinityOld.adBackground, binding.layoutInfinityOld.tvAdAction,
                            catName);

                    // The title is read after showAdMessage has filled the views, so the event
                    // records whatever text that call left in the title.
                    Bundle bundle = new Bundle();
                    bundle.putString("Ad_Text_old", binding.layoutInfinityOld.tvAdTitle.getText().toString());
                    analytics.logEvent("LearnScr_headerCourseScr_Infinity_Ad_v_o", bundle);
                } else {
                    binding.layoutInfinityOld.getRoot().setVisibility(View.GONE);
                    binding.layoutInfinityAd.getRoot().setVisibility(View.VISIBLE);

                    AppUtils.showAdMessage(getActivity(),
                            binding.layoutInfinityAd.adContainer, binding.layoutInfinityAd.ivAdIcon,
                            binding.layoutInfinityAd.tvAdTitle, binding.layoutInfinityAd.tvAdSubtitle,
                            binding.layoutInfinityAd.tvAdDescription, binding.layoutInfinityAd.adBadge,
                            binding.layoutInfinityAd.adBackground, binding.layoutInfinityAd.tvAdAction,
                            catName);

                    Bundle bundle = new Bundle();
                    bundle.putString("Ad_Text", binding.layoutInfinityAd.tvAdTitle.getText().toString());
                    analytics.logEvent("LearnScr_headerCourseScr_Infinity_Ad_v", bundle);
                }
            } else {
                binding.layoutInfinityAd.tvAdTitle.setText(R.string.all_that_you_need_to_study);
                binding.layoutInfinityAd.tvAdSubtitle.setText(R.string.all_tests_all_videos_all_notes);
            }

            // Both layouts get a listener even though one is hidden. Each handler reads the title
            // from its own layout, so the ad text in the extras matches what the user saw.
            binding.layoutInfinityAd.adContainer.setOnClickListener(v -> onInfinityAdClick(catId, catName, v));
            binding.layoutInfinityOld.adContainer.setOnClickListener(v -> onLegacyAdClick(catId, catName, v));
        } else {
            binding.layoutInfinityAd.getRoot().setVisibility(View.GONE);
            binding.layoutInfinityOld.getRoot().setVisibility(View.GONE);
        }

        // The All tab starts selected because the list starts out holding every course.
        binding.tvAllCourses.setSelected(true);
        binding.tvAllCourses.setOnClickListener(this);
        binding.tvInfinityCourses.setOnClickListener(this);
        binding.tvPartnerCourses.setOnClickListener(this);

        // The request runs on every view creation and uses the same catId that the ad checks used.
        loadCourses(catId);

        return binding.getRoot();
    }

    /**
     * The position is checked against the current, possibly filtered list, so a stale position
     * after a filter change does nothing and cannot throw.
     */
    private void onCourseClick(View view, int position) {
        if(position > -1 && position < courses.size()) {
            Course course = courses.get(position);
            CourseNavigator.openCourse(getActivity(), course.getCourseId());
        }
    }

    /**
     * A null or empty list is ignored, so a cache miss leaves the rows alone. A non-empty one
     * replaces both lists, and the tab highlight is left as it is.
     */
    private void updateCourses(ArrayList courses) {
        if (courses != null && courses.size() != 0) {
            this.courses.clear();
            this.courses.addAll(courses);
            this.allCourses.clear();
            this.allCourses.addAll(courses);
            this.courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The extras carry the category, a courseId of "0" and this header as the source. The
     * analytics bundle is rebuilt afterwards so it holds only the ad text.
     */
    private void onInfinityAdClick(String catId, String catName, View view) {
        AppUtils.logInfinityVisit(getActivity(), "LearnTab Header Course");

        Bundle bundle = new Bundle();
        bundle.putString("catId", catId);
        bundle.putString("catName", catName);
        bundle.putString("courseId", "0");
        bundle.putString("source", "Learn Tab Header Course");
        bundle.putString("ad_text", binding.layoutInfinityAd.tvAdTitle.getText().toString());

        Intent intent = new Intent(getActivity(), SubscriptionPaymentActivity.class);
        intent.putExtras(bundle);
        // Reorder-to-front is asked for only when REORDER_TASKS is granted. setFlags then replaces
        // the intent's flags with that one flag.
        if (ContextCompat.checkSelfPermission(getActivity(),
            Manifest.permission.REORDER_TASKS) == PackageManager.PERMISSION_GRANTED) {
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        startActivity(intent);

        /*Fire Analytics*/
        bundle = new Bundle();
        bundle.putString("Ad_Text", binding.layoutInfinityAd.tvAdTitle.getText().toString());
        analytics.logEvent("LearnScr_headerCourseScr_Infinity_Ad_c", bundle);
    }

    /**
     * Same flow as onInfinityAdClick, but it uses the old layout's title, "old" source and keys,
     * and the event name ending in "_o".
     */
    private void onLegacyAdClick(String catId, String catName, View view) {
        AppUtils.logInfinityVisit(getActivity(), "LearnTab Header Course old");

        Bundle bundle = new Bundle();
        bundle.putString("catId", catId);
        bundle.putString("catName", catName);
        bundle.putString("courseId", "0");
        bundle.putString("source", "Learn Tab Header Course");
        bundle.putString("ad_text_old", binding.layoutInfinityOld.tvAdTitle.getText().toString());

        Intent intent = new Intent(getActivity(), SubscriptionPaymentActivity.class);
        intent.putExtras(bundle);
        if (ContextCompat.checkSelfPermission(getActivity(),
            Manifest.permission.REORDER_TASKS) == PackageManager.PERMISSION_GRANTED) {
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        startActivity(intent);

        /*Fire Analytics*/
        bundle = new Bundle();
        bundle.putString("Ad_Text_old", binding.layoutInfinityOld.tvAdTitle.getText().toString());
        analytics.logEvent("LearnScr_headerCourseScr_Infinity_Ad_c_o", bundle);
    }

    /**
     * The resolver gets this fragment and the category ids so it can write into its lists and run
     * this same call again for a retry; that is why the method is package-visible.
     */
    final void loadCourses(String categoryIds) {
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", session.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("CategoryIds", categoryIds)
                .build();
        RestClient.getNewApiInterface()
                .getCategoriesCoursesList(commonParams.getMap())
                .enqueue(new CategoryCoursesResolver(this, getActivity(), "GetCategoriesCoursesList",
                        commonParams.toString(), categoryIds));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvAllCourses) {
            courses.clear();
            binding.tvAllCourses.setSelected(true);
            binding.tvInfinityCourses.setSelected(false);
            binding.tvPartnerCourses.setSelected(false);
            courses.addAll(allCourses);
            courseAdapter.notifyDataSetChanged();
        } else if (id == R.id.tvInfinityCourses) {
            courses.clear();
            binding.tvAllCourses.setSelected(false);
            binding.tvPartnerCourses.setSelected(false);
            binding.tvInfinityCourses.setSelected(true);
            for (Course course : allCourses) {
                if (course.isInfinity()) {
                    courses.add(course);
                }
            }
            courseAdapter.notifyDataSetChanged();
        } else if (id == R.id.tvPartnerCourses) {
            courses.clear();
            binding.tvAllCourses.setSelected(false);
            binding.tvInfinityCourses.setSelected(false);
            binding.tvPartnerCourses.setSelected(true);
            for (Course course : allCourses) {
                if (!course.isInfinity()) {
                    courses.add(course);
                }
            }
            courseAdapter.notifyDataSetChanged();
        }

        // The event is logged only while the fragment is attached, because getInstance needs the
        // activity as its context.
        if(isAdded() && getActivity() != null) {
            FirebaseAnalytics.getInstance(getActivity())
                    .logEvent("LearnScr_headerCourseScr_filter_click", null);
        }
    }
}
