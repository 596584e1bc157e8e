/*
 * Shows a partner screen with three sections filled from network calls: top courses, top educators
 * and a horizontal row of study packages. The course and educator lists are fields that loaders
 * clear and refill in place, then each adapter is told how many rows to show, while the packages
 * row gets a new adapter on every load. Loads run from onResume when the stored category name
 * changes, from a swipe refresh, and two seconds after a local enrollment broadcast, which reloads
 * courses and then educators through the RxJava chain. Clicks either expand the course list past
 * five rows or toggle the educator list between five rows and all of them.
 */
package com.valmerix.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.R;
import com.valmerix.activity.HomeActivity;
import com.valmerix.activity.SubscriptionPaymentActivity;
import com.valmerix.adapter.CourseAdapter;
import com.valmerix.adapter.EducatorAdapter;
import com.valmerix.adapter.StudyPackageAdapter;
import com.valmerix.callback.CourseClickListener;
import com.valmerix.databinding.FragmentPartnerBinding;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.Educator;
import com.valmerix.datamodels.MergedTopEducatorAndCourseListModel;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.CourseNavigator;
import com.valmerix.util.DebugLog;
import com.valmerix.util.UserSession;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements View.OnClickListener so that one onClick serves both the course "view more" card and
 * the educator see-all toggle, which are wired up in onCreateView.
 */
public class PartnerFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach and cast to HomeActivity to show its tabs, so a host of any other type makes
     * that cast throw.
     */
    Context context;
    private FragmentPartnerBinding binding;
    /**
     * Default shared preferences, read for the stored "catId" and "catName"; several methods fetch
     * it again before reading.
     */
    private SharedPreferences prefs;
    public NestedScrollView scrollView;
    private FirebaseAnalytics analytics;
    /**
     * Category name in use at the last onResume load; onResume compares the stored name against it
     * to decide whether to fetch again.
     */
    private String lastCatName;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private ArrayList<MergedTopEducatorAndCourseListModel> mergedItems;
    /**
     * Both lists are filled in place by the loaders (clear, then addAll) and never reassigned
     * after onCreateView; the course click listener and onClick index into them directly.
     */
    private ArrayList<Educator> educators;
    private ArrayList<Course> courses;
    /**
     * Supplies the token sent with every request.
     */
    private UserSession session;
    private EducatorAdapter educatorAdapter;
    private CourseAdapter courseAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent container; the host's tabs are shown here on each new view and
        // again on every resume.
        binding = FragmentPartnerBinding.inflate(inflater);
        ((HomeActivity)context).findViewById(R.id.tabs).setVisibility(View.VISIBLE);
        educators = new ArrayList<>();
        courses = new ArrayList<>();
        analytics = FirebaseAnalytics.getInstance(getActivity());
        session = new UserSession(getActivity());
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        mergedItems = new ArrayList<>();
        lastCatName = null;

        // These vertical lists sit inside the NestedScrollView, so with nested scrolling off they
        // move with the page instead of scrolling on their own; the study packages row keeps it
        // on.
        binding.rvTopCourses.setNestedScrollingEnabled(false);
        binding.rvHorizontalList.setNestedScrollingEnabled(false);
        binding.rvHorizontalListSecondary.setNestedScrollingEnabled(false);
        binding.rvStudyPackages.setNestedScrollingEnabled(true);
        binding.rvTopCourses.setLayoutManager(new LinearLayoutManager(getActivity()));
        scrollView = binding.nestedScrollView;
        Rect scrollBounds = new Rect();
        // The footer is checked once, after the view is first laid out. Scrolling it into view
        // later does not log this event.
        binding.nestedScrollView.post(() -> {
            // getHitRect fills the rect with the scroll view's bounds, then getLocalVisibleRect
            // overwrites it with the footer's visible part; only the true or false result decides
            // whether the event is logged.
            binding.nestedScrollView.getHitRect(scrollBounds);
            if (binding.watermarkFooter.getRoot().getLocalVisibleRect(scrollBounds)) {
                analytics.logEvent("PartnerScr_Watermark_Footer", null);
            }
        });

        courseAdapter = new CourseAdapter(getActivity(), courses, new CourseClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Rejects -1 and any index at or past the current size, such as a click that
                // arrives after a refill shrank the list.
                if (position > -1 && position < courses.size()) {
                    analytics.logEvent("pt_TopCourses_Click", null);
                    Course course = courses.get(position);
                    // A nonzero bundle id marks a package: the stored category id and name, each
                    // "0" when unset, go with courseId "0" to the payment screen; a zero bundle id
                    // opens the course by its id instead.
                    if(course.getBundleId() != 0){
                        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                        String catId = prefs.getString("catId", "0");
                        String catName = prefs.getString("catName", "0");
                        Bundle bundle = new Bundle();
                        bundle.putString("catId", catId);
                        bundle.putString("catName", catName);
                        bundle.putInt("bundleId", course.getBundleId());
                        bundle.putString("courseId", "0");
                        Intent intent = new Intent(getActivity(), SubscriptionPaymentActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        analytics.logEvent("PackageScr_BuyPackage", null);
                    }
                    else CourseNavigator.openCourse(getActivity(), course.getCourseId());
                }
            }
        });
        binding.rvTopCourses.setAdapter(courseAdapter);

        binding.rvTopEducators.setNestedScrollingEnabled(false);
        binding.rvTopEducators.setLayoutManager(new LinearLayoutManager(getActivity()));
        educatorAdapter = new EducatorAdapter(getActivity(), educators);
        binding.rvTopEducators.setAdapter(educatorAdapter);

        // The two horizontal lists get layout managers here, but no adapter is set on them in this
        // class.
        binding.rvHorizontalList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvHorizontalListSecondary.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvStudyPackages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Refresh fires all three loads at once, but only the top-classes callbacks stop the
        // spinner, on both success and failure, so the spinner follows that one request.
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTopClasses();
                loadTopEducators();
                loadStudyPackages();
            }
        });

        // Both targets route to onClick, which tells them apart by view id.
        binding.cvViewMore1.setOnClickListener(this);
        binding.tvViewAll4.setOnClickListener(this);

        return binding.getRoot();
    }

    /**
     * Fetches study packages on the io scheduler and handles them on the main thread; a nonempty
     * list shows the section with a new StudyPackageAdapter, and an empty list hides it.
     */
    private void loadStudyPackages(){

        // Every loader builds the same two parameters, the API key and the session token, and
        // sends them as a map.
        CommonParams params = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", session.getToken())
                .build();

        RestClient.getNewApiInterfaceWithRxJava().getStudyPackages(params.getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<com.valmerix.datamodels.Package>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull ArrayList<com.valmerix.datamodels.Package> packages) {
                        if(packages.size() != 0) {
                            binding.llStudyPackages.setVisibility(View.VISIBLE);
                            binding.rvStudyPackages.setAdapter(new StudyPackageAdapter(getActivity(), packages));
                        } else binding.llStudyPackages.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Callback version of the top-courses load: it sets the section titles from the most common
     * category, fills courses, and shows five rows plus a "View N more" card when there are more
     * than five.
     */
    private void loadTopClasses(){
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", session.getToken()).build();

        RestClient.getNewApiInterface().getTopClasses(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<Course>>(getActivity(), "TopClasses", commonParams.toString()) {
                    @Override
                    public void success(ArrayList<Course> coursesDetails) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        if (coursesDetails.size() != 0) {
                            // catMap counts courses per category name, counting only courses whose
                            // name and id are both nonempty.
                            HashMap<String, Integer> catMap = new HashMap<>();
                            ArrayList<String> cat = new ArrayList<>();
                            for(Course course: coursesDetails){
                                if(!TextUtils.isEmpty(course.getCatName()) && !cat.contains(course.getCatName()))
                                    cat.add(course.getCatName());
                                if(!TextUtils.isEmpty(course.getCatName()) && !TextUtils.isEmpty(course.getCatId())){
                                    int count = catMap.get(course.getCatName()) == null ? 0 : catMap.get(course.getCatName());
                                    catMap.put(course.getCatName(),  ++count);
                                }
                            }
                            // Category with the most courses
                            Map.Entry<String, Integer> topCategory = null;
                            // Strict greater-than keeps the entry seen first on a tie, and HashMap
                            // order is unspecified, so with counts {Math: 3, Bio: 3} either name
                            // may win.
                            for(Map.Entry<String, Integer> categoryCount :catMap.entrySet()){
                                if(topCategory == null || categoryCount.getValue().compareTo(topCategory.getValue())> 0){
                                    topCategory = categoryCount;
                                }
                            }
                            // Keeps the text before the first '+', so "Physics+JEE" becomes
                            // "Physics"; when no course was counted the name is empty.
                            String extractedCourseCatName = topCategory != null ?  topCategory.getKey().split("\\+")[0] : "";
                            // An empty name, or "0" in any case, leaves both titles with their
                            // previous text.
                            if(!TextUtils.isEmpty(extractedCourseCatName) && !extractedCourseCatName.equalsIgnoreCase("0")) {
                                binding.tvStudyPackagesTitle.setText(String.format("%s Study Packages", extractedCourseCatName));
                                binding.tvTopCoursesTitle.setText(String.format("Top %s Courses", extractedCourseCatName));
                            }

                            courses.clear();
                            // Worked case: 8 courses give viewNum 5, the course at index 4 marked
                            // with setRowEnabled(false), and the card text "View 3 more"; 5 or
                            // fewer courses show every row and hide the card.
                            int viewNum = 5;
                            if(coursesDetails.size() <= 5) {
                                viewNum = coursesDetails.size();
                                binding.cvViewMore1.setVisibility(View.GONE);
                            }
                            else {
                                Course fifthCourse = coursesDetails.get(4);
                                int n = coursesDetails.size() - 5;
                                fifthCourse.setRowEnabled(false);
                                binding.tvViewMore.setText(String.format(Locale.ROOT, "View %d more", n));
                                binding.cvViewMore1.setVisibility(View.VISIBLE);
                            }
                            // Added after the fifth course is marked, so the list holds that
                            // marked object until onClick enables it again.
                            courses.addAll(coursesDetails);

                            // The adapter gets the full list but is limited to viewNum rows until
                            // the card is clicked.
                            courseAdapter.setVisibleCount(viewNum);
                            courseAdapter.notifyDataSetChanged();

                            binding.llTopCourses.setVisibility(View.VISIBLE);
                        } else {
                            // An empty response hides both the section and the card, so onClick
                            // cannot be reached with fewer than five courses through this path.
                            binding.cvViewMore1.setVisibility(View.GONE);
                            binding.llTopCourses.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void failure(APIError error) {
                        // On failure the section and card are hidden rather than keeping old rows.
                        binding.swipeRefreshLayout.setRefreshing(false);
                        binding.cvViewMore1.setVisibility(View.GONE);
                        binding.llTopCourses.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Callback version of the top-educators load; it does not touch the refresh spinner.
     */
    private void loadTopEducators(){
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", session.getToken()).build();

        RestClient.getNewApiInterface().getTopEducators(commonParams.getMap())
                .enqueue(new ResponseResolver<ArrayList<Educator>>(getActivity(), "TopEducators", commonParams.toString()) {
                    @Override
                    public void success(ArrayList<Educator> educatorsList) {
                        if(educatorsList.size() != 0) {
                            binding.llTopEducators.setVisibility(View.VISIBLE);
                            educators.clear();
                            // The toggle text is reset to see_all on each load, so a reload always
                            // starts collapsed, matching the visible count set below.
                            binding.tvViewAll4.setText(R.string.see_all);
                            // Worked case: 7 educators show 5 rows with the toggle visible; 3
                            // educators show 3 rows with the toggle hidden.
                            int coli = 5;
                            if(educatorsList.size() <= 5) {
                                coli = educatorsList.size();
                                binding.tvViewAll4.setVisibility(View.GONE);
                            }
                            else
                                binding.tvViewAll4.setVisibility(View.VISIBLE);
                            educators.addAll(educatorsList);

                            educatorAdapter.setVisibleCount(coli);
                            educatorAdapter.notifyDataSetChanged();
                        }
                        else binding.llTopEducators.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(APIError error) {

                    }
                });
    }

    /**
     * Same processing as loadTopClasses, but delivered through RxJava, and the next step is
     * chained: educators are reloaded only once this stream completes.
     */
    private void loadTopClassesRx() {

        CommonParams params = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", session.getToken())
                .build();

        RestClient.getNewApiInterfaceWithRxJava().getTopClasses(params.getMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<List<Course>>() {
                @Override
                public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                    // Only logs; the Disposable is not kept, so this subscription is not cancelled
                    // from here.
                    DebugLog.log("obs", "subscribed");
                }

                @Override
                public void onNext(@io.reactivex.rxjava3.annotations.NonNull List<Course> coursesDetails) {

                    binding.swipeRefreshLayout.setRefreshing(false);
                    if (coursesDetails.size() != 0) {
                        HashMap<String, Integer> catMap = new HashMap<>();
                        ArrayList<String> cat = new ArrayList<>();
                        for(Course course: coursesDetails){
                            if(!TextUtils.isEmpty(course.getCatName()) && !cat.contains(course.getCatName()))
                                cat.add(course.getCatName());
                            if(!TextUtils.isEmpty(course.getCatName()) && !TextUtils.isEmpty(course.getCatId())){
                                int count = catMap.get(course.getCatName()) == null ? 0 : catMap.get(course.getCatName());
                                catMap.put(course.getCatName(),  ++count);
                            }
                        }
                        // Category with the most courses
                        Map.Entry<String, Integer> topCategory = null;
                        for(Map.Entry<String, Integer> categoryCount :catMap.entrySet()){
                            if(topCategory == null || categoryCount.getValue().compareTo(topCategory.getValue())> 0){
                                topCategory = categoryCount;
                            }
                        }
                        String extractedCourseCatName = topCategory != null ?  topCategory.getKey().split("\\+")[0] : "";
                        if(!TextUtils.isEmpty(extractedCourseCatName) && !extractedCourseCatName.equalsIgnoreCase("0")) {
                            binding.tvStudyPackagesTitle.setText(String.format("%s Study Packages", extractedCourseCatName));
                            binding.tvTopCoursesTitle.setText(String.format("Top %s Courses", extractedCourseCatName));
                        }

                        courses.clear();
                        int viewNum = 5;
                        if(coursesDetails.size() <= 5) {
                            viewNum = coursesDetails.size();
                            binding.cvViewMore1.setVisibility(View.GONE);
                        }
                        else {
                            Course fifthCourse = coursesDetails.get(4);
                            int n = coursesDetails.size() - 5;
                            fifthCourse.setRowEnabled(false);
                            binding.tvViewMore.setText(String.format(Locale.ROOT, "View %d more", n));
                            binding.cvViewMore1.setVisibility(View.VISIBLE);
                        }
                        courses.addAll(coursesDetails);

                        courseAdapter.setVisibleCount(viewNum);
                        courseAdapter.notifyDataSetChanged();

                        binding.llTopCourses.setVisibility(View.VISIBLE);
                    } else {
                        binding.cvViewMore1.setVisibility(View.GONE);
                        binding.llTopCourses.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                    // By the RxJava contract an error ends the stream without onComplete, so after
                    // a failure the educator reload below does not run and the sections keep their
                    // previous contents.
                    DebugLog.log("#partner", "error: "+e.getMessage());
                }

                @Override
                public void onComplete() {
                    // Runs after the course list has been handled, which orders the enrollment
                    // reload as courses first, then educators.
                    loadTopEducatorsRx();
                }
            });
    }

    /**
     * RxJava twin of loadTopEducators with the same five-row rule and toggle reset, started only
     * from the end of loadTopClassesRx.
     */
    private void loadTopEducatorsRx() {
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", session.getToken())
                .build();

        RestClient.getNewApiInterfaceWithRxJava().getTopEducators(commonParams.getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Educator>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull List<Educator> educatorsList) {
                        if(educatorsList.size() != 0) {
                            binding.llTopEducators.setVisibility(View.VISIBLE);
                            educators.clear();
                            binding.tvViewAll4.setText(R.string.see_all);
                            int coli = 5;
                            if(educatorsList.size() <= 5) {
                                coli = educatorsList.size();
                                binding.tvViewAll4.setVisibility(View.GONE);
                            }
                            else
                                binding.tvViewAll4.setVisibility(View.VISIBLE);
                            educators.addAll(educatorsList);

                            educatorAdapter.setVisibleCount(coli);
                            educatorAdapter.notifyDataSetChanged();
                        }
                        else binding.llTopEducators.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the host's tabs again and reloads all three sections when the stored category name has
     * changed since the last load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (context != null)
            ((HomeActivity) context).findViewById(R.id.tabs).setVisibility(View.VISIBLE);
        // Fetched again on each resume so a category chosen elsewhere while this screen was away
        // is picked up.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // "0" is the default when no category was stored, and it still counts as a name that
        // triggers the first load.
        String catName = prefs.getString("catName", "0");
        // lastCatName is reset to null in onCreateView, and equalsIgnoreCase(null) is false, so the
        // first resume after each new view loads. Later resumes reload only when the stored category name differs, ignoring case.
        if (catName != null && !catName.equalsIgnoreCase(lastCatName)) {
            lastCatName = catName;
            loadTopClasses();
            loadTopEducators();
            loadStudyPackages();
        }
    }

    @Override
    public void onClick(View view) {
        // Arrow cases do not fall through, so each click runs exactly one branch.
        switch (view.getId()) {
            case R.id.cvViewMore1 -> {
                // Expanding is one-way: the card is hidden and nothing here collapses the course
                // list again until the next load.
                binding.cvViewMore1.setVisibility(View.GONE);
                // The card is made visible only when more than five courses were loaded, so index
                // 4 holds the course that was marked disabled.
                courses.get(4).setRowEnabled(true);
                courseAdapter.setVisibleCount(courses.size());
                courseAdapter.notifyDataSetChanged();
            }
            case R.id.tvViewAll4 -> {
                // Direction is chosen by comparing the displayed text with the see_all string;
                // with 12 educators, one click shows 12 rows and shows see_less, and a second
                // click goes back to 5.
                if (binding.tvViewAll4.getText().equals(getString(R.string.see_all))) {
                    binding.tvViewAll4.setText(R.string.see_less);
                    educatorAdapter.setVisibleCount(educators.size());
                } else {
                    binding.tvViewAll4.setText(R.string.see_all);
                    // Reached only with more than five educators, because the toggle is hidden at
                    // five or fewer.
                    educatorAdapter.setVisibleCount(5);
                }
                educatorAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The receiver is registered here and removed in onDestroy, so it spans the fragment's whole
     * life, including view re-creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(enrollmentReceiver, new IntentFilter("enrolled_partner_course"));
    }

    /**
     * Field initializers run at construction, so the receiver exists before onCreate registers it.
     */
    private final BroadcastReceiver enrollmentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reload top courses two seconds after an enrollment broadcast
            new Handler().postDelayed(() -> reloadCourses(), 2_000);
        }

        // Goes through loadTopClassesRx, which in turn reloads educators when the course stream
        // completes.
        private void reloadCourses() {
            loadTopClassesRx();
        }
    };

    /**
     * Unregisters the same receiver instance that onCreate registered, before the fragment
     * finishes being destroyed.
     */
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(enrollmentReceiver);
        super.onDestroy();
    }
}
