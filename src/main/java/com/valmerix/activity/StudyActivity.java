/*
 * Shows the user's study history as a list of days, loaded from the server in date windows.
 * onCreate reads an optional start and end date from the intent and calls loadPage, which turns a
 * page number into a date range for fetchStudyContent. A page-0 response appends days and then
 * calls fetchStreakData, whose callbacks fill readTimeByDate and create or refresh the adapter; a
 * later page merges extra entries into one existing day. The scroll listener requests the next,
 * older window, with isLoadingMore blocking overlap, and all subscriptions share one
 * CompositeDisposable that onDestroy clears.
 */
package com.valmerix.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.adapter.StudyParentAdapter;
import com.valmerix.databinding.ActivityStudyBinding;
import com.valmerix.datamodels.StudyParentModel;
import com.valmerix.datamodels.WeeklyStreak;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.CommonResponse;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.util.AppUtils;
import com.valmerix.util.DebugLog;
import com.valmerix.util.UserSession;
import com.valmerix.commondialog.CommonDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class StudyActivity extends BaseActivity {

    ActivityStudyBinding binding;
    StudyParentAdapter adapter;
    private int firstVisibleItem;
    private int lastVisibleItem;
    LinearLayoutManager layoutManager;
    private int totalItemCount;
    /**
     * Minutes read per day, keyed by dd-MM-yy dates from convertDate and capped at 10;
     * fetchStreakData fills it before the adapter is built with it.
     */
    public HashMap<String, Integer> readTimeByDate;

    private AlertDialog offlineDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private FirebaseAnalytics mFirebaseAnalytics;
    private UserSession prefs;

    int initialPage = 0;
    /**
     * startDate and endDate hold the current page-0 window in yyyy-MM-dd form and move back each
     * time loadPage(0, ...) runs; pageStartDate and pageEndDate hold the one-day range for pages
     * above 0.
     */
    String startDate, endDate, pageStartDate, pageEndDate;
    /**
     * The intent's start date, or empty, kept so loadPage can restart from it while the list is
     * still empty.
     */
    private String firstStartDate;
    /**
     * apiDateFormat (yyyy-MM-dd) is the request format; displayDateFormat (dd-MM-yy) is the form
     * of day-item dates and readTimeByDate keys.
     */
    SimpleDateFormat apiDateFormat, displayDateFormat;

    List<StudyParentModel> items = new ArrayList<>();
    private final DateFormat timestampFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.US);
    /**
     * isLoadingMore is set by the scroll listener to block a second page-0 load; hasIntentExtras
     * records whether the screen opened with extras and is passed to the adapter.
     */
    boolean isLoadingMore = false, hasIntentExtras = false;

    /**
     * Copied from each response; once false, loadPage stops sending page-0 requests but still
     * sends day pages.
     */
    public boolean showMore = true;
    /**
     * requestCount counts requests from loadPage plus error retries; totalActivity sums every
     * response's total, and 20 or more swaps the info button for search.
     */
    int requestCount = 0, totalActivity = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivityStudyBinding.inflate(getLayoutInflater());

        AppUtils.setStatusBarStyle(this);

        setContentView(binding.getRoot());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("StudyScr_view",null);

        apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        displayDateFormat = new SimpleDateFormat("dd-MM-yy", Locale.US);
        readTimeByDate = new HashMap<>();

        ImageView ivBackButton = findViewById(R.id.ivBackButton);

        ivBackButton.setVisibility(View.VISIBLE);
        ivBackButton.setOnClickListener(v->onBackClicked(v));

        binding.toolbarBinding.tvTitle.setText(R.string.study_activity);

        binding.toolbarBinding.infoButton.setVisibility(View.VISIBLE);
        binding.toolbarBinding.extraAction.setVisibility(View.GONE);

        binding.toolbarBinding.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = getString(R.string.study_info_message);

                CommonDialog.getInstance(StudyActivity.this)
                        .showDialog("Study Activity", message, getString(R.string.okay), false, () -> {
                        });

            }
        });

        binding.startLearningText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StudyActivity.this, HomeActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings back an existing HomeActivity and removes the
                // activities above it instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        binding.toolbarBinding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFirebaseAnalytics.logEvent("StudyScr_search_click",null);
                Intent intent = new Intent(StudyActivity.this, SearchStudyAcivity.class);
                startActivity(intent);
            }
        });

        prefs = new UserSession(this);

        startDate = "";
        endDate = "";

        // Extras turn on hasIntentExtras and supply the starting window; without them both dates
        // stay empty and the first load starts from today.
        if (getIntent().getExtras() != null) {
            hasIntentExtras = true;
            startDate = getIntent().getExtras().getString("sdate");
            endDate = getIntent().getExtras().getString("edate");
            String intent_read_time = this.getIntent().getExtras().getString("read_time");

            if (intent_read_time != null) {
                parseMinutes(intent_read_time);
            }
        }

        // Captured before loadPage rewrites startDate, so reloads while nothing is listed start
        // from the same point.
        firstStartDate = startDate;
        layoutManager = new LinearLayoutManager(this);
        binding.historyList.setLayoutManager(layoutManager);
        binding.historyList.setHasFixedSize(true);

        // Offline at launch, only the no-internet placeholder appears; tvTryAgain below starts the
        // first load later.
        if (AppUtils.isNetworkConnected(this)) {
            loadPage(initialPage, 0);
        } else {
            binding.placeHolderBinding.llPlaceholder.setVisibility(View.VISIBLE);
            binding.placeHolderBinding.llNoInternet.setVisibility(View.VISIBLE);
        }

        binding.placeHolderBinding.tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPage(0, 0);
            }
        });
        setupScrollListener();
    }

    private void onBackClicked(View v){
        finish();
    }

    public void fetchStudyContent(final int page, final int lastAdapterPos) {
        // Logged only when the count is exactly 4.
        if (requestCount == 4) {
            mFirebaseAnalytics.logEvent("StudyScr_scroll_4th_time",null);
        }
        String sDdate = startDate, eDdate = endDate;

        // Pages above 0 ask about the single day set by loadPage rather than the whole window.
        if (page > 0) {
            sDdate = pageStartDate;
            eDdate = pageEndDate;
        }
        CommonParams commonParams = new CommonParams.Builder()
                .add("apiKey", "YOUR_API_KEY")
                .add("token", prefs.getToken())
                .add("startDate", sDdate)
                .add("endDate", eDdate)
                .add("pageNumber", page)
                .build();

        DebugLog.log("#study", "startDate " + sDdate + " endDate " + eDdate + " pageNumber " + page);
        // The request runs on the IO scheduler and its callbacks on the main thread, since they
        // update views and the shared list.
        RestClient.getNewApiInterfaceWithRxJava()
                .getStudyContent(commonParams.getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CommonResponse t) {
                        DebugLog.log("#studyyy", "respse study");
                        if (t.getdata() != null) {
                            totalActivity += t.getTotal_activity();
                            DebugLog.log("#study", t.getTotal_activity() + " disposable  " + t.isShowMore());
                            showMore = t.isShowMore();
                            // No activity in this window: the empty layout appears, and a page-0
                            // load clears isLoadingMore here because fetchStreakData, which
                            // normally clears it, is not called.
                            if (t.getTotal_activity() == 0) {
                                binding.noStudyLayout.setVisibility(View.VISIBLE);
                                if (page == 0) isLoadingMore = false;
                            } else {
                                if (t.getdata().size() > 0) {
                                    // New days are appended, but the list updates only when
                                    // fetchStreakData's callbacks build or refresh the adapter.
                                    if (page == 0) {
                                        items.addAll(t.getdata());
                                        fetchStreakData(startDate, endDate);
                                    } else {
                                        // Merge the next page into the day item that requested it
                                        StudyParentModel item = t.getdata().get(0);
                                        // Only the first returned day is used: its paging fields
                                        // replace the item's, its entries are appended, and only
                                        // that row is redrawn.
                                        items.get(lastAdapterPos).setPageNumber(item.getPageNumber());
                                        items.get(lastAdapterPos).setShowMore(item.isShowMore());
                                        items.get(lastAdapterPos).setTotal_doc(item.getTotal_doc());
                                        items.get(lastAdapterPos).setTotal_tests(item.getTotal_tests());
                                        items.get(lastAdapterPos).getList().addAll(item.getList());
                                        adapter.notifyItemChanged(lastAdapterPos);
                                    }
                                } else if (page == 0) {
                                    isLoadingMore = false;
                                }
                            }
                            binding.placeHolderBinding.loadingView.stopShimmer();
                            binding.placeHolderBinding.llPlaceholder.setVisibility(View.GONE);
                        } else {
                            // A null data list ends a page-0 load; if nothing is listed yet, the
                            // shimmer stops and the placeholder shows the no-activity text.
                            if (page == 0) isLoadingMore = false;
                            if (items.size() == 0) {
                                binding.placeHolderBinding.loadingView.stopShimmer();
                                binding.placeHolderBinding.tvPlaceholder.setText(getString(R.string.no_study_activity));
                            }
                        }
                        // totalActivity only grows, so the search button stays once 20 is reached.
                        if (totalActivity >= 20){
                            binding.toolbarBinding.infoButton.setVisibility(View.GONE);
                            binding.toolbarBinding.searchButton.setVisibility(View.VISIBLE);
                        }

                        DebugLog.log("#study", " onnext  " + (t.getdata() != null ? t.getdata().size() : 0));

                    }

                    @Override
                    public void onError(Throwable e) {

                        binding.placeHolderBinding.loadingView.stopShimmer();
                        // Retries reuse page 0 and the current window without recomputing it.
                        // loadPage has already raised requestCount to 1 for a first request, so
                        // one failure gives one retry (1 to 2) and a second failure stops.
                        if (page == 0) isLoadingMore = false;
                        if (requestCount < 2) {
                            requestCount++;
                            fetchStudyContent(initialPage, 0);
                        }
                        DebugLog.log("#study", " eror  " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        DebugLog.log("#study", " complete  ");
                    }
                });
    }

    public void loadPage(int page, int lastAdapterPos) {

        Calendar c = Calendar.getInstance();

        if (page == 0) {
            // Until a day is listed, each load asks for the first window again.
            if (items.size() == 0) startDate = firstStartDate;

            // An empty start date means today; a date that fails to parse also leaves the calendar
            // at now.
            if (startDate.equals("")) {
                c.setTime(new Date());
            } else {
                try {
                    c.setTime(apiDateFormat.parse(startDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // First load only: the end moves one day past the start, and the shimmer placeholder
            // with a quote covers the empty list.
            if (items.size() == 0) {
                c.add(Calendar.DATE, 1);
                binding.placeHolderBinding.llPlaceholder.setVisibility(View.VISIBLE);
                binding.placeHolderBinding.loadingView.startShimmer();
                binding.placeHolderBinding.tvPlaceholder.setText(AppUtils.nextQuote(this));
                binding.placeHolderBinding.loadingView.setVisibility(View.VISIBLE);
            }
            endDate = apiDateFormat.format(c.getTime());

            // Example: with nothing listed and start day D, endDate becomes D+1 and startDate
            // D-10; a later scroll load starts from D-10, giving endDate D-10 and startDate D-21.
            c.add(Calendar.DATE, -11);
            startDate = apiDateFormat.format(c.getTime());

        } else {
            try {
                // The day item's dd-MM-yy date becomes pageStartDate and the next day pageEndDate;
                // a parse failure leaves the calendar at now.
                c.setTime(displayDateFormat.parse(items.get(lastAdapterPos).getDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            pageStartDate = apiDateFormat.format(c.getTime());

            c.add(Calendar.DATE, 1);

            pageEndDate = apiDateFormat.format(c.getTime());

        }
        // Page-0 loads stop once the server reports no more days; single-day pages are always
        // requested, and each request sent adds to requestCount.
        if (showMore) {
            requestCount++;
            fetchStudyContent(page, lastAdapterPos);
        } else if (page != 0) {
            requestCount++;
            fetchStudyContent(page, lastAdapterPos);
        }
    }

    private void  fetchStreakData(String sdate, String eDate){
        CommonParams commonParams = new CommonParams.Builder()
                .add("token", prefs.getToken())
                .add("apiKey", "YOUR_API_KEY")
                .add("startDate", sdate)
                .add("endDate", eDate).build();

        RestClient.getNewApiInterfaceWithRxJava()
                .getStreakDataForDates(commonParams.getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<WeeklyStreak>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ArrayList<WeeklyStreak> response) {
                        DebugLog.log("#studyyy", "respse streak");

                        if (response == null) {
                            return;
                        } else {
                            for (WeeklyStreak item : response) {
                                // Server dates are converted to dd-MM-yy so keys match the day
                                // items' date form; seconds become minutes capped at 10.
                                readTimeByDate.put(convertDate(item.getDate()), parseReadTimeCapped(item.getReadTime()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors end the load the same way as completion, so the days still appear
                        // without read times. During a scroll load the existing adapter is
                        // refreshed and isLoadingMore cleared; otherwise a new adapter is
                        // attached.
                        if (isLoadingMore) {
                            adapter.notifyDataSetChanged();
                            isLoadingMore = false;
                        } else {
                            adapter = new StudyParentAdapter(StudyActivity.this, items, hasIntentExtras ,readTimeByDate, mFirebaseAnalytics);
                            // PREVENT_WHEN_EMPTY holds back restoring saved scroll state until the
                            // adapter has items.
                            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                            binding.historyList.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (isLoadingMore) {
                            adapter.notifyDataSetChanged();
                            isLoadingMore = false;
                        } else {
                            adapter = new StudyParentAdapter(StudyActivity.this, items , hasIntentExtras ,readTimeByDate, mFirebaseAnalytics);
                            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                            binding.historyList.setAdapter(adapter);
                        }
                    }
                });
    }

    /**
     * Reformats a yyyy-MM-dd date as dd-MM-yy; unparseable input yields today's date instead.
     */
    String convertDate(String input) {
        Date date = new Date();
        try {
            date = apiDateFormat.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return displayDateFormat.format(date);
    }

    // Read time in minutes, capped at 10
    public int parseReadTimeCapped(String readTime) {
        int minutes = 0;
        if (!TextUtils.isEmpty(readTime)) {
            // Input is seconds: "725" gives 12 minutes, returned as 10, and "119" gives 1. Empty
            // or null gives 0; non-numeric text throws NumberFormatException.
            minutes = Integer.parseInt(readTime)/60;
        }
        if (minutes > 10) {
            return 10;
        }
        return minutes;
    }
    /**
     * Same seconds-to-minutes conversion without the cap, so "725" gives 12.
     */
    int parseMinutes(String readTime) {
        int minutes = 0;
        if (!TextUtils.isEmpty(readTime)) {
            minutes = Integer.parseInt(readTime) / 60;
        }
        return minutes;
    }

    void setupScrollListener() {
        binding.historyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the previous date range once the list is scrolled to the bottom
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && items.size() > 1 && firstVisibleItem + lastVisibleItem >= totalItemCount) {

                    // isLoadingMore blocks a second scroll load. It is cleared in
                    // fetchStreakData's callbacks, or when a load ends without calling it.
                    if (isLoadingMore) return;

                    // Set before loadPage so scrolls during the request return early. items is
                    // non-empty here, so loadPage(0, 0) moves the window back to the next older
                    // range.
                    isLoadingMore = true;
                    loadPage(initialPage, 0);
                    DebugLog.log("#studyScroll ", "Last Item Wow !");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Counts update only while scrolling down. firstVisibleItem gets the attached
                // child count and lastVisibleItem the first visible position, so 5 children
                // starting at position 15 sum to 20 and meet a total of 20 items.
                if (dy > 0) {
                    firstVisibleItem = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findFirstVisibleItemPosition();
                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps that from failing onPause.
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered only while resumed and paired with onPause, so connectivity changes are
        // handled only in the foreground.
        registerReceiver(connectivityReceiver, new IntentFilter("com.valmerix.CONNECTIVITY_CHANGE"));
    }

    @Override
    protected void onDestroy() {
        // Disposing pending requests stops their callbacks from touching views of a destroyed
        // activity.
        disposables.clear();
        super.onDestroy();
    }

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Intents without the noConnectivity extra are ignored. A true value, also the
            // default, is handled as coming back online: it acts only if the offline dialog is
            // showing, then dismisses it, reloads when nothing is listed and shows a toast.
            if (intent.hasExtra("noConnectivity")) {
                if (intent.getBooleanExtra("noConnectivity", true)) {
                    if (offlineDialog == null || !offlineDialog.isShowing()) return;
                    offlineDialog.dismiss();

                    if (items.size() == 0)
                        loadPage(initialPage,0);
                    Toast.makeText(StudyActivity.this, "Back Online", Toast.LENGTH_SHORT).show();

                } else {

                    // Any other value builds a new offline dialog each time with the negative
                    // button hidden; the positive one opens OfflineContentActivity.
                    View view = LayoutInflater.from(StudyActivity.this).inflate(R.layout.dialog_offline, null);

                    TextView tvPositive = view.findViewById(R.id.tvPositive);
                    TextView tvNegative = view.findViewById(R.id.tvNegative);

                    tvNegative.setVisibility(View.GONE);

                    offlineDialog = new AlertDialog.Builder(StudyActivity.this)
                            .setTitle("You're offline!")
                            .setMessage("Check your internet connection and try again!")
                            .setCancelable(true)
                            .setView(view)
                            .create();

                    tvPositive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            offlineDialog.dismiss();
                            startActivity(new Intent(StudyActivity.this, OfflineContentActivity.class));
                        }
                    });

                    try {
                        // Showing a dialog from a finishing or destroyed activity throws, so
                        // show() is skipped then and any remaining exception is caught.
                        if (!isFinishing() && !isDestroyed())
                            offlineDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
}
