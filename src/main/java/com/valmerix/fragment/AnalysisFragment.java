/*
 * Builds a user's performance screen: a correct/incorrect/unattempted pie chart, line charts for
 * up to ten attempted tests, weak topics, good and bad insights, test and content stat blocks,
 * daily streak progress, follower counts and a share-profile action. On view creation it starts
 * four independent requests: overall analysis, attempted tests, weak topics for course "0", and
 * enrolled courses. The day-range filter (0, 1, 7 or 30 days) and the course index are shared
 * fields read by every filter handler. Any range or specific course goes through the course-stats
 * request instead of the overall one. Streak data comes from preferences and a content provider
 * and is refreshed in onResume, which also registers the purchase receiver that onPause removes.
 */
package com.valmerix.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.R;
import com.valmerix.activity.FollowActivity;
import com.valmerix.activity.MarkedForReviewActivity;
import com.valmerix.activity.StreakDetailActivityNew;
import com.valmerix.activity.SubscriptionPaymentActivity;
import com.valmerix.activity.UnAttemptedTestActivity;
import com.valmerix.adapter.AnalysisItemAdapter;
import com.valmerix.adapter.CourseFilterAdapter;
import com.valmerix.adapter.InsightAdapter;
import com.valmerix.adapter.WeakTopicAdapter;
import com.valmerix.constant.AppConstants;
import com.valmerix.customViews.ProgressLoader;
import com.valmerix.databinding.FragmentAnalysisBinding;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.datamodels.CourseStats;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.datamodels.Test;
import com.valmerix.datamodels.UserData;
import com.valmerix.datamodels.WeakTopic;
import com.valmerix.datamodels.userInfo.Analysis;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sqlite.StreakContract;
import com.valmerix.util.AppUtils;
import com.valmerix.util.DateUtils;
import com.valmerix.util.DebugLog;
import com.valmerix.util.ProgressWheel;
import com.valmerix.util.UserSession;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as the click listener for the profile cards, filter chips and close icons, and as the
 * item-selected listener for the time-range spinner, so both dispatch methods below share the
 * filter state kept in the fields.
 */
public class AnalysisFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener{
	private UserSession session;
	/**
	 * testAdapter is bound to testAnalyses and contentAdapter to contentAnalyses; the lists are
	 * changed in place and the adapters are then notified, so the list objects must never be
	 * replaced.
	 */
	private AnalysisItemAdapter testAdapter, contentAdapter;
	/**
	 * analyses keeps every non-empty row of the last overall-analysis response; loadAnalysis shows
	 * its full-screen loader only while this list is empty, which is why the filter handlers clear
	 * it before reloading.
	 */
	private ArrayList<Analysis> testAnalyses,contentAnalyses, analyses;
	private TextView placeholderText, pieChartTitle, percentageChartTitle, accuracyChartTitle, weakTopicsTitle,
			streakMinutesText, remainingStreakText, timeLeftText, streakDaysText;
	private ProgressWheel progressWheel;
	private CardView pieChartCard, percentageChartCard, accuracyChartCard, weakTopicsCard, markedReviewCard,
			insightsCard;
	private RelativeLayout placeholderLayout, goodInsightsLayout, badInsightsLayout;
	private SwipeRefreshLayout swipeRefresh;
	public NestedScrollView scrollView;
	/**
	 * isSubscribed is read from the session at view creation and set to true by the purchase
	 * receiver; it keeps the money banner hidden. The remaining flags each guard a one-shot
	 * analytics event.
	 */
	private boolean isSubscribed, scroll25Tracked, scroll50Tracked, scroll100Tracked, scoreViewTracked,
			percentileViewTracked, testQuesViewTracked, weakTopicsViewTracked, testsViewTracked, contentViewTracked,
			streakViewTracked;
	private FirebaseAnalytics analytics;
	private PieChart pieChart;
	private LineChart percentageChart, accuracyChart;
	/**
	 * joiningDate comes from the "joining_date" argument, defaulting to "" when that key is
	 * missing, and stays null when there are no arguments. categoryId and categoryName are read
	 * from the default preferences.
	 */
	private String joiningDate, categoryId, categoryName;
	/**
	 * "#" prints whole numbers for the pie slice values, for example 12.0 becomes "12".
	 */
	private final DecimalFormat wholeNumberFormat = new DecimalFormat("#");
	/**
	 * "#.#" keeps at most one decimal for percentage chart values, so 72.46 is shown as "72.5" and
	 * 80.0 as "80".
	 */
	private final DecimalFormat decimalFormat = new DecimalFormat("#.#");
	/**
	 * filterDays is 0 for lifetime and 1, 7 or 30 for the day ranges. selectedCourseIndex points
	 * into courses, where 0 is the added "All Courses" entry, and it is -1 when the
	 * enrolled-course list is empty or failed to load.
	 */
	private int unattemptedCount = 0, selectedCourseIndex = 0, filterDays = 0;
	private SharedPreferences appPrefs, streakPrefs;
	private WeakTopicAdapter weakTopicAdapter;
	private LinearLayout noInternetLayout, attemptTestLayout, testsBlock,contentBlock;
	private ArrayList<WeakTopic> weakTopics;
	/**
	 * courseTitles runs parallel to courses index for index and is the same list handed to
	 * courseAdapter, so rebuilding it also updates the course dialog.
	 */
	private ArrayList<String> courseTitles, filterLabels;
	private InsightAdapter insightGoodAdapter, insightBadAdapter;
	private ArrayList<Analysis> goodInsights, badInsights;
	private CourseFilterAdapter courseAdapter;
	private ArrayList<Course> courses;
	private AlertDialog filterDialog;
	private ProgressBar streakProgressBar;
    /**
     * tests holds the latest attempted-test results in reversed order; both chart markers read
     * titles from it by index.
     */
    private ArrayList<Test> tests;
	private FragmentAnalysisBinding binding;
	/**
	 * Incremented by each loadWeakTopics call; the callbacks compare it with the id they captured
	 * so a late reply to an older filter cannot overwrite the newer one.
	 */
	private int weakTopicsRequestId;

	@Override
	public void onClick(View v) {
		// Dispatches by view id; every filter case sets the chip selection and filterDays before
		// calling a loader, because the loaders' callbacks read filterDays to decide which widgets
		// to show.
		switch (v.getId()) {
			case R.id.cvFollowers:
				analytics.logEvent("MyProfile_followers_click", null);
				// Followers and following open the same screen, told apart only by api_type (1
				// here, 2 below), with the user id passed as a string.
				Intent followersIntent = new Intent(getActivity(), FollowActivity.class);
				Bundle follwersBundle = new Bundle();
				follwersBundle.putInt("api_type", 1);
				follwersBundle.putString("userid", String.valueOf(session.getUserId()));
				followersIntent.putExtras(follwersBundle);
				startActivity(followersIntent);
				break;

			case R.id.cvFollowing:
				analytics.logEvent("MyProfile_following_click", null);
				Intent followingIntent = new Intent(getActivity(), FollowActivity.class);
				Bundle followingBundle = new Bundle();
				followingBundle.putInt("api_type", 2);
				followingBundle.putString("userid", String.valueOf(session.getUserId()));
				followingIntent.putExtras(followingBundle);
				startActivity(followingIntent);
				break;

			case R.id.cvMarkedForReview:
				analytics.logEvent("ProfileScr_marked_for_review_click", null);
				startActivity (new Intent(getActivity(), MarkedForReviewActivity.class));
				break;
			// The lifetime chip resets filterDays to 0. With a specific course selected it loads
			// that course's stats; otherwise it reloads all profile-wide data, including the
			// enrolled courses.
			case R.id.cvFilterByLifeTime:
			   binding.tvFilterByYesterday.setSelected(false);
				binding.tvFilterBy7Days.setSelected(false);
				binding.tvFilterBy30Days.setSelected(false);
				binding.tvFilterByLifeTime.setSelected(true);
				binding.tvNoAnalysisData.setVisibility(View.GONE);
				filterDays = 0;
				Course lifeTime = null;
				// The bounds check covers an index of -1 and a course list not loaded yet; in both
				// cases the course stays null and the profile-wide branch runs. The "All Courses"
				// entry has an empty id, so it also takes that branch.
				if (selectedCourseIndex != -1 && selectedCourseIndex < courses.size()) {
					lifeTime = courses.get(selectedCourseIndex);
				}
				if (lifeTime != null && !TextUtils.isEmpty(lifeTime.getCourseId())) {
					contentBlock.setVisibility(View.GONE);
					insightsCard.setVisibility(View.GONE);
					analyses.clear();
					loadCourseStats(lifeTime.getCourseId(), filterDays);
					loadWeakTopics(lifeTime.getCourseId(),filterDays);
				} else {
					analyses.clear();
					loadAnalysis();
					loadAttemptedTests();
					loadWeakTopics("0",filterDays );
					apiCallForEnrolledCourses();
				}
				break;
					// The course dialog is rebuilt on every tap from courseAdapter, so it always
					// lists the current courseTitles with the current selection marked.
					case R.id.cvFilterByCourseN:
						binding.tvFilterByCourse.setTextColor(getResources().getColor(R.color.incorrect_red));
						filterDialog =
								new AlertDialog.Builder(getActivity())
										.setTitle("Filter by Course")
										.setAdapter(
												courseAdapter,
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {

														// which is the tapped row's position. Row 0 ("All
														// Courses", empty id) takes the else branch: with
														// lifetime selected it reloads the overall data,
														// otherwise it loads stats for course "0" over the
														// current day range.
														if (which != -1 && which < courses.size()) {
															 binding.llJoiningDate.setVisibility(View.GONE);
															selectedCourseIndex = which;
															courseAdapter.setSelectedPosition(selectedCourseIndex);

															binding.tvFilterByCourse.setText(courseTitles.get(which));
															Course course = courses.get(which);
															if (course != null && !TextUtils.isEmpty(course.getCourseId())) {
																contentBlock.setVisibility(View.GONE);
																insightsCard.setVisibility(View.GONE);
																analyses.clear();
																loadCourseStats(course.getCourseId(),filterDays);
																loadWeakTopics(course.getCourseId(),filterDays);
																binding.cvFilter.setVisibility(View.VISIBLE);
																binding.tvselctedfilter.setText(courseTitles.get(selectedCourseIndex));
															} else {
																if (filterDays == 0) {
																	analyses.clear();
																	loadAnalysis();
																	loadAttemptedTests();
																	loadWeakTopics("0",0);
																	apiCallForEnrolledCourses();
																} else {
																	contentBlock.setVisibility(View.GONE);
																	insightsCard.setVisibility(View.GONE);
																	analyses.clear();
																	loadCourseStats(String.valueOf(0),filterDays);
																	loadWeakTopics(String.valueOf(0),filterDays);
																}
																binding.cvFilter.setVisibility(View.GONE);
															}
														}
													}
												})
										.setCancelable(true)
										.create();
						// The dialog is shown only while the fragment is attached and the activity
						// is not finishing, since showing a dialog on a finishing activity can
						// fail with a window-token error.
						if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
							filterDialog.show();
						}
						break;
			// Unlike the lifetime chip, a day range with no specific course still goes through
			// loadCourseStats with course "0", because the overall analysis request carries no day
			// parameter.
			case R.id.cvFilterByYesterday:
				binding.tvFilterByYesterday.setSelected(true);
				binding.tvFilterBy7Days.setSelected(false);
				binding.tvFilterBy30Days.setSelected(false);
				binding.tvFilterByLifeTime.setSelected(false);
				filterDays = 1;
				Course yesterday = null;
				if (selectedCourseIndex != -1 && selectedCourseIndex < courses.size()) {
					yesterday = courses.get(selectedCourseIndex);
				}
				if (yesterday != null && !TextUtils.isEmpty(yesterday.getCourseId())) {
					contentBlock.setVisibility(View.GONE);
					insightsCard.setVisibility(View.GONE);
					analyses.clear();
					loadCourseStats(yesterday.getCourseId(), filterDays);
					loadWeakTopics(yesterday.getCourseId(), filterDays);
				} else {
					contentBlock.setVisibility(View.GONE);
					insightsCard.setVisibility(View.GONE);
					analyses.clear();
					loadCourseStats(String.valueOf(0), filterDays);
					loadWeakTopics(String.valueOf(0), filterDays);
				}
				break;
			// Same flow as the yesterday chip with a 7-day range.
			case R.id.cvFilterBy7Days:
				binding.tvFilterByYesterday.setSelected(false);
				binding.tvFilterBy7Days.setSelected(true);
				binding.tvFilterBy30Days.setSelected(false);
				binding.tvFilterByLifeTime.setSelected(false);
				filterDays = 7;
				Course week = null;
				if (selectedCourseIndex != -1 && selectedCourseIndex < courses.size()) {
					week = courses.get(selectedCourseIndex);
				}
				if (week != null && !TextUtils.isEmpty(week.getCourseId())) {
					contentBlock.setVisibility(View.GONE);
					insightsCard.setVisibility(View.GONE);
					analyses.clear();
					loadCourseStats(week.getCourseId(), filterDays);
					loadWeakTopics(week.getCourseId(), filterDays);
				} else {
					contentBlock.setVisibility(View.GONE);
					insightsCard.setVisibility(View.GONE);
					analyses.clear();
					loadCourseStats(String.valueOf(0), filterDays);
					loadWeakTopics(String.valueOf(0), filterDays);
				}
				break;

			// Same flow as the yesterday chip with a 30-day range.
			case R.id.cvFilterBy30Days:
				binding.tvFilterByYesterday.setSelected(false);
				binding.tvFilterBy7Days.setSelected(false);
				binding.tvFilterBy30Days.setSelected(true);
				binding.tvFilterByLifeTime.setSelected(false);
				filterDays = 30;
				Course month = null;
				if (selectedCourseIndex != -1 && selectedCourseIndex < courses.size()) {
					month = courses.get(selectedCourseIndex);
				}
				if (month != null && !TextUtils.isEmpty(month.getCourseId())) {
					contentBlock.setVisibility(View.GONE);
					insightsCard.setVisibility(View.GONE);
					analyses.clear();
					loadCourseStats(month.getCourseId(), filterDays);
					loadWeakTopics(month.getCourseId(), filterDays);
				} else {
					contentBlock.setVisibility(View.GONE);
					insightsCard.setVisibility(View.GONE);
					analyses.clear();
					loadCourseStats(String.valueOf(0), filterDays);
					loadWeakTopics(String.valueOf(0), filterDays);
				}
				break;
			// Shows a blocking loader and asks the server for a shareable profile link; success
			// dismisses the loader and opens a share chooser, and failure only dismisses it.
			case R.id.cvShareProfile:
				analytics.logEvent("MyProfile_share_profile_button", null);
				ProgressLoader.show(getActivity(), "Sharing your Profile...");
				CommonParams p =
						new CommonParams.Builder()
								.add("token", session.getToken())
								.add("apiKey", "YOUR_API_KEY")
								.add("Id", session.getUserId())
								.add("type", 6)
								.add("userId", session.getUserId())
								.add( "catId", appPrefs.getString("catId", "0"))
								.add( "catName", appPrefs.getString("catName", "0"))
								.add("linkType", 22)
								.build();

				RestClient.getNewApiInterface()
						.createWebUrl(p.getMap())
						.enqueue(
								new ResponseResolver<StatusMessage>(getActivity(), false, true, "CreateWebUrl", p.toString()) {
									@Override
									public void success(final StatusMessage c) {
										// The reply can arrive after the fragment has been
										// detached, so the activity is touched only while it is
										// still added.
										if (isAdded()) {
											ProgressLoader.dismiss();
											if (!TextUtils.isEmpty(c.getUrl())) {
												Intent sendIntent = new Intent();
												sendIntent.setAction(Intent.ACTION_SEND);
												sendIntent.putExtra(Intent.EXTRA_TEXT, "Check this user's profile on ValmeRix: "+ c.getUrl());
												sendIntent.setType("text/plain");
												// Checking resolveActivity first keeps startActivity
												// from throwing when no installed app handles a
												// plain-text send.
												if (sendIntent.resolveActivity(getActivity().getPackageManager()) != null) {
													AnalysisFragment.this.startActivity(Intent.createChooser(sendIntent, "Share using"));
												}
											} else {
												Toast.makeText(getActivity(),R.string.something_went_wrong,Toast.LENGTH_LONG).show();
											}
										}
									}

									@Override
									public void failure(APIError error) {
										ProgressLoader.dismiss();
									}
								});
				break;

			case R.id.cvStreak:
				analytics.logEvent("MyProfile_streaks_block_click", null);
				Intent i = new Intent(getActivity(), StreakDetailActivityNew.class);
				startActivity(i);
				break;
			// Closing the course chip hides it and reloads without a course: a lifetime range
			// reloads all profile-wide data, while a day range loads stats for course "0" over
			// that range.
			case R.id.ivClosfilter:
				binding.cvFilter.setVisibility(View.GONE);
				if (filterDays == 0) {
					analyses.clear();
					loadAnalysis();
					loadAttemptedTests();
					loadWeakTopics("0", 0);
					apiCallForEnrolledCourses();
				} else {
					contentBlock.setVisibility(View.GONE);
					insightsCard.setVisibility(View.GONE);
					analyses.clear();
					loadCourseStats(String.valueOf(0), filterDays);
                    loadWeakTopics(String.valueOf(0), filterDays);
                }
				break;
			// Resetting the spinner to position 0 triggers onItemSelected when the position
			// actually changes, and that handler performs the lifetime reload.
			case R.id.ivClosAlltime:
				binding.tvNoAnalysisData.setVisibility(View.GONE);
				binding.cvAlltime.setVisibility(View.GONE);
				binding.alltimeSpinner.setSelection(0);
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The binding is inflated with the fragment's own inflater and without the container; the
		// returned root is handed back to the framework at the end of this method.
		binding = FragmentAnalysisBinding.inflate(getLayoutInflater());
		View view = binding.getRoot();

		analytics = FirebaseAnalytics.getInstance(getActivity());

		if (getArguments() != null) {
			joiningDate = getArguments().getString("joining_date", "");
		}

		contentAnalyses = new ArrayList<>();
		testAnalyses = new ArrayList<>();
		analyses = new ArrayList<>();
		tests = new ArrayList<>();
		courseTitles = new ArrayList<>();
		courses = new ArrayList<>();
		weakTopics = new ArrayList<>();
		// A separate preference file holds only the streak date and the seconds spent that day,
		// which updateStreak reads and resets.
		streakPrefs = getActivity().getSharedPreferences("pref_streak_cache", Context.MODE_PRIVATE);
		// The adapter shares courseTitles, so apiCallForEnrolledCourses only has to refill that
		// list.
		courseAdapter = new CourseFilterAdapter(getActivity(), courseTitles, true);
		courseAdapter.setSelectedPosition(selectedCourseIndex);

		session = new UserSession(getActivity());
		if (session.getUserData() != null) isSubscribed = session.getUserData().isSubscribed();

		view.findViewById(R.id.cvViewUnattemptedTests)
				.setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(getActivity(), UnAttemptedTestActivity.class);
								startActivity(intent);
							}
						});

		streakProgressBar = view.findViewById(R.id.pbStreakProgress);
		noInternetLayout = view.findViewById(R.id.llNoInternet);
		accuracyChart = view.findViewById(R.id.accuracyChart);
		// An empty description stops the chart from drawing its default description label in the
		// corner.
		accuracyChart.getDescription().setText("");
		percentageChart = view.findViewById(R.id.percentageChart);
		percentageChart.getDescription().setText("");
		pieChart = view.findViewById(R.id.pieChart);
		placeholderText = view.findViewById(R.id.tvPlaceholder);
		progressWheel = view.findViewById(R.id.progress_wheel);
		TextView tryAgainText = view.findViewById(R.id.tvTryAgain);
		placeholderLayout = view.findViewById(R.id.rlPlaceholder);
		goodInsightsLayout = view.findViewById(R.id.rlTheGood);
		badInsightsLayout = view.findViewById(R.id.rlTheBad);
		attemptTestLayout = view.findViewById(R.id.llAttemptTest);
		swipeRefresh = view.findViewById(R.id.mSwipeRefreshLayout);
		testsBlock = view.findViewById(R.id.llTests);
		contentBlock = view.findViewById(R.id.llContent);
		insightsCard = view.findViewById(R.id.cvInsights);
		pieChartTitle = view.findViewById(R.id.tvPieChart);
		percentageChartTitle = view.findViewById(R.id.tvPercentageChart);
		accuracyChartTitle = view.findViewById(R.id.tvAccuracyChart);
		weakTopicsTitle = view.findViewById(R.id.tvWeakTopics);
		streakMinutesText = view.findViewById(R.id.tvStreakProgress);
		remainingStreakText = view.findViewById(R.id.tvRemainingStreak);
		timeLeftText = view.findViewById(R.id.tvTimeLeft);
		streakDaysText = view.findViewById(R.id.tvStreakDays);
		pieChartCard = view.findViewById(R.id.cvPieChart);
		accuracyChartCard = view.findViewById(R.id.cvAccuracyChart);
		percentageChartCard = view.findViewById(R.id.cvPercentageChart);
		weakTopicsCard = view.findViewById(R.id.cvWeakTopics);
		markedReviewCard = view.findViewById(R.id.cvMarkedForReview);
		CardView streakCard = view.findViewById(R.id.cvStreak);

		RecyclerView weakTopicsRV = view.findViewById(R.id.rvWeakTopics);
		// Nested scrolling is turned off so each list scrolls together with the outer
		// NestedScrollView instead of inside its own region.
		weakTopicsRV.setNestedScrollingEnabled(false);
		weakTopicsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
		weakTopicAdapter = new WeakTopicAdapter(getActivity(), weakTopics,2);
		weakTopicsRV.setAdapter(weakTopicAdapter);

		RecyclerView testRV = view.findViewById(R.id.rvTests);
		testRV.setNestedScrollingEnabled(false);
		RecyclerView contentRV = view.findViewById(R.id.rvContent);
		contentRV.setNestedScrollingEnabled(false);
		testAdapter = new AnalysisItemAdapter(getActivity(), testAnalyses);
		testRV.setLayoutManager(new LinearLayoutManager(getActivity()));
		testRV.setAdapter(testAdapter);

		contentAdapter = new AnalysisItemAdapter(getActivity(), contentAnalyses);
		contentRV.setLayoutManager(new LinearLayoutManager(getActivity()));
		contentRV.setAdapter(contentAdapter);


		binding.cvFollowers.setOnClickListener(this);
		binding.cvFollowing.setOnClickListener(this);
		binding.ivClosfilter.setOnClickListener(this);
		binding.ivClosAlltime.setOnClickListener(this);

		// The spinner's positions 0 to 3 map in onItemSelected to 0, 1, 7 and 30 days, matching
		// the order of filterLabels below.
		binding.alltimeSpinner.setSelected(false);
		binding.alltimeSpinner.setPrompt("All time");
		binding.alltimeSpinner.setDropDownVerticalOffset(100);
		binding.alltimeSpinner.setOnItemSelectedListener(this);
		filterLabels = new ArrayList<>();
		filterLabels.add("All Time");
		filterLabels.add("Yesterday");
		filterLabels.add("7 days");
		filterLabels.add("30 days");
		ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinnertextview, filterLabels);
		binding.alltimeSpinner.setAdapter(adapter);
		int spinnerPosition = adapter.getPosition("select a task name");
		binding.alltimeSpinner.setSelection(spinnerPosition);

		scrollView = view.findViewById(R.id.mScroll);
		scrollView.setOnScrollChangeListener(
				new NestedScrollView.OnScrollChangeListener() {
					@Override
					public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
						// The scroll position is taken as a percentage of the scrollable range
						// (content height minus viewport height). For example, scrollY 300 with a
						// 2000 px child in an 800 px viewport gives 25, which logs the 25%
						// event once. Each event, including the card-visibility ones below, fires
						// at most once per view creation because its flag is never reset.
						double scrollHeight = ((double)scrollY / (view.getChildAt(0).getHeight() - view.getHeight())) * 100;

						if (scrollHeight >= 25 && scrollHeight < 50 && !scroll25Tracked) {
							analytics.logEvent("Learn_Screen_25_Scroll", null);
							scroll25Tracked = true;
						} else if (scrollHeight >= 50 && scrollHeight < 100 && !scroll50Tracked) {
							analytics.logEvent("Learn_Screen_50_Scroll", null);
							scroll50Tracked = true;
						} else if (scrollHeight >= 100 && !scroll100Tracked) {
							analytics.logEvent("Learn_Screen_100_Scroll", null);
							scroll100Tracked = true;
						}

						// getLocalVisibleRect returns true as soon as any part of a card is on
						// screen, so a card only partly scrolled into view already counts as
						// viewed.
						Rect outRect = new Rect();
						scrollView.getHitRect(outRect);
						if (percentageChartCard.getLocalVisibleRect(outRect) && !scoreViewTracked) {
							scoreViewTracked = true;
							analytics.logEvent("Analysis_score_variation_view", null);
						}

						if (accuracyChartCard.getLocalVisibleRect(outRect) && !percentileViewTracked) {
							percentileViewTracked = true;
							analytics.logEvent("Analysis_percentile_variation_view", null);
						}

						if (pieChartCard.getLocalVisibleRect(outRect) && !testQuesViewTracked) {
							testQuesViewTracked = true;
							analytics.logEvent("Analysis_test_ques_analysis_view", null);
						}

						if (weakTopicsCard.getLocalVisibleRect(outRect) && !weakTopicsViewTracked) {
							weakTopicsViewTracked = true;
							analytics.logEvent("Analysis_weak_topics_view", null);
						}

						if (testsBlock.getLocalVisibleRect(outRect) && !testsViewTracked) {
							testsViewTracked = true;
							analytics.logEvent("Analysis_tests_block_view", null);
						}

						if (contentBlock.getLocalVisibleRect(outRect) && !contentViewTracked) {
							contentViewTracked = true;
							analytics.logEvent("Analysis_content_block_view", null);
						}

						if (streakCard.getLocalVisibleRect(outRect) && !streakViewTracked) {
							streakViewTracked = true;
							analytics.logEvent("MyProfile_streaks_block_view", null);
						}
					}
				});

		// A pull-to-refresh resets the day range and the course choice, restores the lifetime-only
		// widgets and reloads all four data sources; the spinning indicator is stopped by the
		// success or failure callbacks.
		swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.red);
		swipeRefresh.setOnRefreshListener(
				new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						binding.alltimeSpinner.setSelection(0);
						filterDays = 0;
						selectedCourseIndex = 0;
						courseAdapter.setSelectedPosition(selectedCourseIndex);
						courseAdapter.notifyDataSetChanged();
						binding.cvAlltime.setVisibility(View.GONE);
						binding.cvFilter.setVisibility(View.GONE);
						binding.llJoiningDate.setVisibility(View.VISIBLE);
						DebugLog.log("filtersss", "" + filterDays);
						loadAnalysis();
						loadAttemptedTests();
						loadWeakTopics("0",0);
						apiCallForEnrolledCourses();
						binding.tvFilterByCourse.setText(R.string.filter_data_by_courses);
						binding.tvFilterByCourse.setTextColor(getResources().getColor(R.color.almost_black));
						binding.tvFilterByCourse.setSelected(false);
						binding.tvFilterByYesterday.setSelected(false);
						binding.tvFilterBy7Days.setSelected(false);
						binding.tvFilterBy30Days.setSelected(false);
						binding.tvFilterByLifeTime.setSelected(false);
						binding.tvNoAnalysisData.setVisibility(View.GONE);
					}
				});
		// Try-again reloads the profile-wide data and clears the chip highlights, but leaves
		// filterDays and the spinner position unchanged.
		tryAgainText.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						loadAnalysis();
						loadAttemptedTests();
						loadWeakTopics("0",0);
						apiCallForEnrolledCourses();
						binding.tvFilterByCourse.setText(R.string.filter_data_by_courses);
						binding.tvFilterByCourse.setTextColor(getResources().getColor(R.color.almost_black));
						binding.tvFilterByCourse.setSelected(false);
						binding.tvFilterByYesterday.setSelected(false);
						binding.tvFilterBy7Days.setSelected(false);
						binding.tvFilterBy30Days.setSelected(false);
						binding.tvFilterByLifeTime.setSelected(false);
						binding.tvNoAnalysisData.setVisibility(View.GONE);
					}
				});
		binding.cvFilterByCourseN.setOnClickListener(this);
		binding.cvFilterByLifeTime.setOnClickListener(this);
		binding.cvFilterBy30Days.setOnClickListener(this);
		binding.cvFilterBy7Days.setOnClickListener(this);
		binding.cvFilterByYesterday.setOnClickListener(this);
		binding.cvShareProfile.setOnClickListener(this);
		streakCard.setOnClickListener(this);
		markedReviewCard.setOnClickListener(this);
		binding.cvMarkedForReview.setOnClickListener(this);

		// Follower counts come from the cached session, not the network; the four requests after
		// it are independent, and their callbacks may arrive in any order.
		showFollowerCounts();
		loadAnalysis();
		loadAttemptedTests();
		loadWeakTopics("0", filterDays);
		apiCallForEnrolledCourses();

		// The argument date is formatted by DateUtils; when there were no arguments, joiningDate
		// is still null here.
		binding.tvJoiningDate.setText(String.format("Joined ValmeRix on %s",DateUtils.formatDate(joiningDate)));

		// appPrefs is first assigned here, after the loaders have started; the share action,
		// loadAnalysis's success and onResume all read it.
		appPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		categoryId = appPrefs.getString("catId", "0");
		categoryName = appPrefs.getString("catName", "0");
		if (!TextUtils.isEmpty(categoryName)) {
			// A category name containing "Class" or "class" switches the heading text to the
			// report-card string; onResume also toggles its visibility.
			if (categoryName.contains("Class") || categoryName.contains("class")) {
				binding.tvReportCard.setText(R.string.report_card);
			}
		}
		DebugLog.log("catname", "#analysis" + categoryName);

		String valmeRixMoney = appPrefs.getString("total_emoney", "");
		// The money banner is hidden when the stored amount is empty, "0" or the user is
		// subscribed; otherwise it shows the amount, and a tap opens the payment screen with
		// apply_emoney set and the displayed text as ad_text.
		if (TextUtils.isEmpty(valmeRixMoney) || valmeRixMoney.equalsIgnoreCase("0") || isSubscribed) {
			binding.valmerixMoneyBinding.emoneyLayout.setVisibility(View.GONE);
		} else {
			binding.valmerixMoneyBinding.emoneyLayout.setVisibility(View.VISIBLE);
			binding.valmerixMoneyBinding.tvEmoneyAmount.setText(String.format("₹%s",valmeRixMoney));
			binding.valmerixMoneyBinding.emoneyLayout.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AppUtils.logInfinityVisit(getActivity(), "Timeline Total EMoney");
							Bundle bundle = new Bundle();
							bundle.putString("catId", categoryId);
							bundle.putString("catName", categoryName);
							bundle.putString("courseId", "0");
							bundle.putString("source", "User Timeline");
							bundle.putString("ad_text", binding.valmerixMoneyBinding.tvEmoneyAmount.getText().toString());
							bundle.putBoolean("apply_emoney", true);
							Intent intent = new Intent(getActivity(), SubscriptionPaymentActivity.class);
							intent.putExtras(bundle);
							AnalysisFragment.this.getActivity().startActivity(intent);
						}
					});
		}


		// The insight lists are filled by loadAnalysis's success, which clears them and then
		// notifies these adapters after each add.
		goodInsights = new ArrayList<>();
		badInsights = new ArrayList<>();
		insightGoodAdapter = new InsightAdapter(getActivity(), goodInsights);
		insightBadAdapter = new InsightAdapter(getActivity(), badInsights);

		binding.rvGoodInsights.setLayoutManager(new LinearLayoutManager(getActivity()));
		binding.rvBadInsights.setLayoutManager(new LinearLayoutManager(getActivity()));
		binding.rvGoodInsights.setAdapter(insightGoodAdapter);
		binding.rvBadInsights.setAdapter(insightBadAdapter);

		// Posting to the scroll view defers the check until after layout, so the watermark-footer
		// event is logged only when the footer is already visible without scrolling.
		binding.mScroll.post(() -> {
			Rect outRect = new Rect();
			binding.mScroll.getHitRect(outRect);
			if (binding.waterMarkBinding.getRoot().getLocalVisibleRect(outRect)) {
				analytics.logEvent("DiscussScr_Watermark_Footer", null);
			}
		});
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The course dialog is dismissed with the view so it does not outlive the window it was
		// shown in.
		if (filterDialog != null) filterDialog.dismiss();
	}
	
	@SuppressLint("ApplySharedPref")
	private void updateStreak() {
		
		SharedPreferences.Editor editor = streakPrefs.edit();
		String streakDate = streakPrefs.getString("streak_date", "");
		Date now = new Date(System.currentTimeMillis());
		// On the first run only today's date is stored; the progress widgets keep their layout
		// defaults.
		if (TextUtils.isEmpty(streakDate)) {
			editor.putString("streak_date", AppConstants.DATE_FORMAT.format(now));
		} else {
			try {
				Date streakDateDate = AppConstants.DATE_FORMAT.parse(streakDate);
				Calendar streakDateCal = Calendar.getInstance();
				streakDateCal.setTimeInMillis(streakDateDate.getTime());
				
				Calendar date = Calendar.getInstance();
				date.setTimeInMillis(now.getTime());
				
				// The day, month and year are compared separately, so any time earlier on the same
				// calendar day counts as today.
				if (date.get(Calendar.DAY_OF_MONTH) == streakDateCal.get(Calendar.DAY_OF_MONTH) &&
						date.get(Calendar.MONTH) == streakDateCal.get(Calendar.MONTH) &&
						date.get(Calendar.YEAR) == streakDateCal.get(Calendar.YEAR)) {
					
					// The stored duration is treated as seconds: 270 gives 270 / 60 = 4 minutes
					// shown, 270 / 6 = 45 percent progress, "4 mins Completed" and 10 - 4 = 6, so
					// "6 mins Left".
					long duration = streakPrefs.getLong("streak_duration", 0);
					long dd = duration / 60;
					streakMinutesText.setText(String.valueOf(dd));


							float p;
							p = ((float)duration/6);
							// p reaches 100 once duration is 600 seconds, the ten-minute goal;
							// then the bar is filled, the completed text is shown and the
							// time-left text is hidden.
							if(p>=100)
							{

								streakProgressBar.setProgress(100);
								remainingStreakText.setText(getContext().getString(R.string.streak_completed));
								timeLeftText.setVisibility(View.INVISIBLE);
							}
							else {
								int progress = (int) ((float) duration / 6);
								streakProgressBar.setProgress(progress);
								int spendMin = (int) (duration / 60);
								int remainingMin = (int) (10 - (duration / 60));
								// Zero whole minutes hides the completed text, one minute uses the
								// singular word and more uses the plural.
								if (spendMin == 0) {
									remainingStreakText.setVisibility(View.INVISIBLE);
								} else if (spendMin == 1) {
									remainingStreakText.setVisibility(View.VISIBLE);
									remainingStreakText.setText(spendMin + " min Completed");

								} else {
									remainingStreakText.setVisibility(View.VISIBLE);
									remainingStreakText.setText(spendMin + " mins Completed");
								}
								if (remainingMin == 0) {
									timeLeftText.setVisibility(View.INVISIBLE);
								} else if (remainingMin == 1) {
									timeLeftText.setVisibility(View.VISIBLE);
									timeLeftText.setText(remainingMin + " min Left");
								} else {
									timeLeftText.setVisibility(View.VISIBLE);
									timeLeftText.setText(remainingMin + " mins Left");
								}

							}
					
				} else {
					
					// A stored date from another day resets the date to today and the seconds to
					// 0; the widgets are not redrawn in this call.
					String today = AppConstants.DATE_FORMAT.format(now);
					editor.putString("streak_date", today);
					editor.putLong("streak_duration", 0);
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}

		// commit writes synchronously, which is what the lint suppression on this method allows,
		// so the reset values are on disk before the provider queries below.
		editor.commit();
		
		try {
			// Only the hour is set to 0, so subtracting 24 hours from this moment falls on the
			// previous calendar day; both dates are formatted with the same DATE_FORMAT used for
			// the stored streak date.
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			Date currentDate = new Date(calendar.getTimeInMillis());
			long previousTime = currentDate.getTime() - (1000 * 60 * 60 * 24);
			Date previousDate = new Date(previousTime);
			
			String previous = AppConstants.DATE_FORMAT.format(previousDate);
			String current = AppConstants.DATE_FORMAT.format(currentDate);
			Uri uri = StreakContract.ActivityContract.CONTENT_URI;
			
			// The formatted date becomes the last path segment of the provider URI, selecting that
			// day's row.
			Uri todayUri = Uri.withAppendedPath(uri, current);
			String[] projection = {"date", "streak_count"};
			
			int streak = 0;
			Cursor cursor = getActivity().getContentResolver().query(todayUri, projection, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				
				// Index 1 is "streak_count" because of the order of the projection above.
				int index = 1;
				streak = cursor.getInt(index);
				cursor.close();
			} else {
				// no entry for today, fall back to yesterday's streak
				if (cursor != null) cursor.close();
				Uri prevUri = Uri.withAppendedPath(uri, previous);
				cursor = getActivity().getContentResolver().query(prevUri, projection, null, null, null);
				if (cursor != null && cursor.moveToFirst()) {
					
					int index = 1;
					streak = cursor.getInt(index);
					cursor.close();
				} else if (cursor != null) {
					cursor.close();
				}
			}
			
			// A streak of 0 shows normal text with the gray flame and leaves the text as it was;
			// any other value shows bold black text, "1 day" or "N days", and the red flame.
			if (streak != 0) {
				streakDaysText.setTypeface(null, Typeface.BOLD);
				streakDaysText.setTextColor(ContextCompat.getColor(getActivity(), R.color.pure_black));
				if (streak == 1) {
                    streakDaysText.setText(streak + " day");
                } else {
                    streakDaysText.setText(streak + " days");
                }
				streakDaysText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_flame_red_24dp, 0, 0, 0);
			} else {
				streakDaysText.setTypeface(null, Typeface.NORMAL);
				streakDaysText.setTextColor(ContextCompat.getColor(getActivity(), R.color.default_textview));
				streakDaysText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_flame_gray_24dp, 0, 0, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Paired with registerAllReceivers in onResume, so the receiver is only registered while the
	 * fragment is resumed.
	 */
	private void unregisterReceivers() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(contentPurchasedReceiver);
	}

	/**
	 * Loads the user's enrolled courses into courses and courseTitles. A non-empty list is
	 * prefixed with an "All Courses" entry and the index reset to 0; an empty or null list, or a
	 * failure, clears both and sets the index to -1, which sends every filter handler down the
	 * course-less path. A null dictionary leaves the lists untouched.
	 */
	private void apiCallForEnrolledCourses() {
		CommonParams requestObject =
				new CommonParams.Builder()
						.add("apiKey", "YOUR_API_KEY")
						.add("UserId", session.getUserId())
						.add("ShowCourseProgress",1)
						.add("token", session.getToken())
						.build();
		RestClient.getNewApiInterface()
						.getEnrolledCourses(requestObject.getMap())
						.enqueue(
								new ResponseResolver<CourseDictionary>(getActivity(),"Course_Enrolled", requestObject.toString()) {
									@Override
									public void success(CourseDictionary courseDictionary) {
										if(courseDictionary != null) {
											if (courseDictionary.getPurchasedCourses() != null) {
												if (courseDictionary.getPurchasedCourses().size() != 0) {
													courses.clear();
													courses.addAll(courseDictionary.getPurchasedCourses());
													// The empty course id marks this entry, so every
													// handler's isEmpty check treats it as "no specific
													// course".
													Course all = new Course("All Courses", "", 0, 0, 0, 0);
													courses.add(0, all);
													courseTitles.clear();
													for (Course c : courses) {
														courseTitles.add(c.getTitle());
													}
													selectedCourseIndex = 0;
													courseAdapter.setSelectedPosition(selectedCourseIndex);
												} else {
													courses.clear();
													courseTitles.clear();
													selectedCourseIndex = -1;
												}
											} else {
												courses.clear();
												courseTitles.clear();
												selectedCourseIndex = -1;
											}
										}
										// Success also stops the refresh indicator and progress
										// wheel and hides the placeholder; the failure path leaves
										// them as they are.
										swipeRefresh.setRefreshing(false);
										progressWheel.stopSpinning();
										progressWheel.setVisibility(View.GONE);
										placeholderLayout.setVisibility(View.GONE);
									}

									@Override
									public void failure(APIError error) {
										courses.clear();
										courseTitles.clear();
										selectedCourseIndex = -1;
									}
								});
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		Course course = null;
		switch (pos) {
			case 0:
				binding.cvAlltime.setVisibility(View.GONE);
				filterDays = 0;
				if (selectedCourseIndex != -1 && selectedCourseIndex < courses.size()) {
					course = courses.get(selectedCourseIndex);
				}
				if (course != null && !TextUtils.isEmpty(course.getCourseId())) {
					contentBlock.setVisibility(View.GONE);
					insightsCard.setVisibility(View.GONE);
					analyses.clear();
					loadCourseStats(course.getCourseId(), filterDays);
					loadWeakTopics(course.getCourseId(), filterDays);
				} else {
					analyses.clear();
					loadAnalysis();
					loadAttemptedTests();
					loadWeakTopics("0", filterDays);
					apiCallForEnrolledCourses();
				}
				break;
			case 1:
				binding.cvAlltime.setVisibility(View.VISIBLE);
				binding.tvAlltimefilter.setText(filterLabels.get(pos));
				filterDays = 1;
				if (selectedCourseIndex != -1 && selectedCourseIndex < courses.size()) {
					course = courses.get(selectedCourseIndex);
				}
				if (course != null && !TextUtils.isEmpty(course.getCourseId())) {
					contentBlock.setVisibility(View.GONE);
					insightsCard.setVisibility(View.GONE);
					analyses.clear();
					loadCourseStats(course.getCourseId(), filterDays);
					loadWeakTopics(course.getCourseId(), filterDays);
				} else {
					contentBlock.setVisibility(View.GONE);
					insightsCard.setVisibility(View.GONE);
					analyses.clear();
					loadCourseStats(String.valueOf(0), filterDays);
					loadWeakTopics(String.valueOf(0), filterDays);
				}
				break;
			case 2:
				binding.cvAlltime.setVisibility(View.VISIBLE);
				binding.tvAlltimefilter.setText(filterLabels.get(pos));
				filterDays = 7;
				if (selectedCourseIndex != -1 && selectedCourseIndex < courses.size()) {
					course = courses.get(selectedCourseIndex);
				}
				if (course != null && !TextUtils.isEmpty(course.getCourseId())) {
					contentBlock.setVisibility(View.GONE);
					insightsCard.setVisibility(View.GONE);
					analyses.clear();
					loadCourseStats(course.getCourseId(), filterDays);
					loadWeakTopics(course.getCourseId(), filterDays);
				} else {
					contentBlock.setVisibility(View.GONE);
					insightsCard.setVisibility(View.GONE);
					analyses.clear();
					loadCourseStats(String.valueOf(0), filterDays);
					loadWeakTopics(String.valueOf(0), filterDays);
				}
				break;
			case 3:
				binding.cvAlltime.setVisibility(View.VISIBLE);
				binding.tvAlltimefilter.setText(filterLabels.get(pos));
				filterDays = 30;
				if (selectedCourseIndex != -1 && selectedCourseIndex < courses.size()) {
					course = courses.get(selectedCourseIndex);
				}
				if (course != null && !TextUtils.isEmpty(course.getCourseId())) {
					contentBlock.setVisibility(View.GONE);
					insightsCard.setVisibility(View.GONE);
					analyses.clear();
					loadCourseStats(course.getCourseId(), filterDays);
					loadWeakTopics(course.getCourseId(), filterDays);
				} else {
					contentBlock.setVisibility(View.GONE);
					insightsCard.setVisibility(View.GONE);
					analyses.clear();
					loadCourseStats(String.valueOf(0), filterDays);
					loadWeakTopics(String.valueOf(0), filterDays);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// Only hides the range chip; filterDays and the loaded data are left as they were.
		binding.cvAlltime.setVisibility(View.GONE);
	}

	private void registerAllReceivers() {
		// The receiver listens only on the app's local broadcast channel for the
		// "content_purchased" action.
		LocalBroadcastManager.getInstance(getActivity())
				.registerReceiver(contentPurchasedReceiver, new IntentFilter("content_purchased"));
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterReceivers();
	}

	@Override
	public void onResume() {
		// Registers the purchase receiver, refreshes the streak widgets and re-reads the category
		// name so the report-card heading is shown or hidden for the category currently stored.
		super.onResume();
		registerAllReceivers();
		updateStreak();
		categoryName = appPrefs.getString("catName", "0");
		if (!TextUtils.isEmpty(categoryName)) {
			if (categoryName.contains("Class") || categoryName.contains("class")) {
				binding.tvReportCard.setVisibility(View.VISIBLE);
				binding.tvReportCard.setText(R.string.report_card);
			} else {
				binding.tvReportCard.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * A purchase broadcast marks the user as subscribed and hides the money banner; no data is
	 * reloaded.
	 */
	private final BroadcastReceiver contentPurchasedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			isSubscribed = true;
			binding.valmerixMoneyBinding.emoneyLayout.setVisibility(View.GONE);
		}
	};

	/**
	 * Loads the profile-wide lifetime analysis, which has no course or day parameter. The
	 * full-screen loader with a quote is shown only when analyses is empty, so a refresh over
	 * existing data keeps the content visible until the reply arrives.
	 */
	private void loadAnalysis() {
		if (analyses.size() == 0) {
			placeholderLayout.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			placeholderText.setText(AppUtils.nextQuote(getActivity()));
			progressWheel.startSpinning();
			progressWheel.setVisibility(View.VISIBLE);
			noInternetLayout.setVisibility(View.GONE);
		}
		CommonParams requestObject =
				new CommonParams.Builder()
						.add("apiKey", "YOUR_API_KEY")
						.add("token", session.getToken())
						.add("userid", session.getUserId())
						.build();
		RestClient.getNewApiInterface()
				.getAnalysis(requestObject.getMap())
				.enqueue(
						new ResponseResolver<ArrayList<Analysis>>(
								getActivity(), "UserProfile_Analysis", requestObject.toString()) {
							@Override
							public void failure(APIError error) {
								progressWheel.stopSpinning();
								progressWheel.setVisibility(View.GONE);
								swipeRefresh.setRefreshing(false);
								scrollView.setVisibility(View.GONE);
								placeholderLayout.setVisibility(View.VISIBLE);
								if (error.isNoInternet()) {
									noInternetLayout.setVisibility(View.VISIBLE);
								} else {
									placeholderText.setText(error.getMessage());
									noInternetLayout.setVisibility(View.GONE);
								}
							}

							@Override
							public void success(ArrayList<Analysis> analysisList) {
								// A reply arriving after detachment is dropped before any view or
								// getString call.
								if (!isAdded()) return;
								swipeRefresh.setRefreshing(false);
								progressWheel.stopSpinning();
								progressWheel.setVisibility(View.GONE);
								// A null or empty list replaces the content with the "no analysis
								// found" placeholder and leaves the earlier lists untouched.
								if (analysisList == null || analysisList.size() == 0) {
									scrollView.setVisibility(View.GONE);
									placeholderLayout.setVisibility(View.VISIBLE);
									placeholderText.setText(getString(R.string.no_analysis_found));
									return;
								}
								scrollView.setVisibility(View.VISIBLE);
								placeholderLayout.setVisibility(View.GONE);
								analyses.clear();
								testAnalyses.clear();
								contentAnalyses.clear();
								int correctAnswers = 0;
								int incorrecrAnswers = 0;
								for (Analysis analysis : analysisList) {
									try {
									    // A row whose name contains "Unattempted" sets the field
									    // unattemptedCount; the pie chart uses this value only if
									    // that row comes before the "Correct" row in the response,
									    // otherwise it keeps the previous value.
									    if (analysis.getName().contains("Unattempted")) {
									        unattemptedCount = Integer.parseInt(analysis.getValue());
                                        }
                                        if (analysis.getName().contains("Correct") && !TextUtils.isEmpty(analysis.getValue())) {
                                            // The value holds two counts split on ":", for example
                                            // "42 : 18" gives 42 correct and 18 incorrect after
                                            // trimming. A value without a colon or with
                                            // non-numeric parts throws, and the catch below hides
                                            // the pie card.
                                            String[] correctIncorrect = analysis.getValue().split(":");
                                            correctAnswers = Integer.parseInt(correctIncorrect[0].trim());
                                            incorrecrAnswers = Integer.parseInt(correctIncorrect[1].trim());

                                            // Only a lifetime load stores and broadcasts the
                                            // correct-answer count, so a day-ranged view never
                                            // overwrites it.
                                            if (filterDays == 0) {
                                                Intent intent = new Intent("correct_answer");
												intent.putExtra("CorrectAnswer", correctAnswers);
												appPrefs.edit().putInt("CorrectAnswer", correctAnswers).apply();
												LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
											}

                                            if (correctAnswers == 0 && incorrecrAnswers == 0) {
                                                pieChartCard.setVisibility(View.GONE);
                                                pieChartTitle.setVisibility(View.GONE);
                                                attemptTestLayout.setVisibility(View.VISIBLE);
                                            } else {
                                                setupPieChart(correctAnswers, incorrecrAnswers, unattemptedCount);
                                                pieChartCard.setVisibility(View.VISIBLE);
                                                pieChartTitle.setVisibility(View.VISIBLE);
                                                attemptTestLayout.setVisibility(View.GONE);
                                            }
                                        }
                                    } catch (Exception e) {
										e.printStackTrace();
										pieChartCard.setVisibility(View.GONE);
										pieChartTitle.setVisibility(View.GONE);
										attemptTestLayout.setVisibility(View.VISIBLE);
									}

									// Rows with an empty name or value, or a value of "0", "0.00"
									// or "--", are skipped entirely and reach none of the lists
									// below.
									if (TextUtils.isEmpty(analysis.getValue()) ||
											TextUtils.isEmpty(analysis.getName())||
											analysis.getValue().equalsIgnoreCase("0")||
											analysis.getValue().equalsIgnoreCase("0.00")||
											analysis.getValue().equalsIgnoreCase("--"))

										continue;

									analyses.add(analysis);

									if (analysis.getName().equalsIgnoreCase("goods")) {

									} else if (analysis.getName().equalsIgnoreCase("bads")) {


									}
								}

								// If every row was skipped, the placeholder is shown as if the
								// response were empty.
								if (analyses.size() == 0) {
									scrollView.setVisibility(View.GONE);
									placeholderLayout.setVisibility(View.VISIBLE);
									placeholderText.setText(getString(R.string.no_analysis_found));
									return;
								}
								badInsights.clear();
								goodInsights.clear();

								// Rows are routed by their lower-cased analysis type into good
								// insights, bad insights, test rows or content rows; rows with any
								// other type or no type stay only in analyses.
								for (Analysis analysis : analyses) {
									if (analysis.getAnalysisType() != null)
										switch (analysis.getAnalysisType().toLowerCase()) {
											case "insightsgoods":
												goodInsights.add(analysis);
												insightGoodAdapter.notifyDataSetChanged();
												DebugLog.log("insightGSize", String.valueOf(goodInsights.size()));
												break;
											case "insightsbads":
												badInsights.add(analysis);
												insightBadAdapter.notifyDataSetChanged();
												DebugLog.log("insightsbadsSize", String.valueOf(badInsights.size()));
												break;
											case "test":
												// The total-unattempted row is kept out of the test
												// block, and the correct and incorrect counts parsed
												// above are passed to the test adapter.
												if (!analysis.getName().equalsIgnoreCase("total unattempted questions")) {
													testAnalyses.add(analysis);
                                                }
                                                if (testAnalyses.size() != 0) {
                                                    testAdapter.setCorrectCount(correctAnswers);
                                                    testAdapter.setIncorrectCount(incorrecrAnswers);
                                                }
                                                break;
                                            case "content":
                                                // Four content rows are excluded by name, compared
                                                // case-insensitively; every other content row is
                                                // listed.
                                                if (!analysis.getName().equalsIgnoreCase("total attempts on my tests")&&!analysis.getName()
														.equalsIgnoreCase("total ratings on my content")
														&&!analysis.getName().equalsIgnoreCase("total views on my content")
														&&!analysis.getName().equalsIgnoreCase("docs and videos uploaded")) {
													contentAnalyses.add(analysis);
												}

												break;
										}
								}
								
								// The marked-for-review card and the test block are shown only
								// when there are test rows.
								if (testAnalyses.size() == 0) {
									markedReviewCard.setVisibility(View.GONE);
									testsBlock.setVisibility(View.GONE);
								} else {
									markedReviewCard.setVisibility(View.VISIBLE);
									testsBlock.setVisibility(View.VISIBLE);
									testAdapter.notifyDataSetChanged();
								}

								if (contentAnalyses.size() == 0) {
									contentBlock.setVisibility(View.GONE);
								} else {
									contentBlock.setVisibility(View.VISIBLE);
									contentAdapter.notifyDataSetChanged();
								}

								// The insights card is hidden when both lists are empty; otherwise
								// each half is shown or hidden on its own.
								if (goodInsights.size() == 0 && badInsights.size() == 0) {
									insightsCard.setVisibility(View.GONE);
								} else {
									insightsCard.setVisibility(View.VISIBLE);
									if (goodInsights.size() == 0) {
										goodInsightsLayout.setVisibility(View.GONE);
									} else {
										goodInsightsLayout.setVisibility(View.VISIBLE);
									}
									if (badInsights.size() == 0) {
										badInsightsLayout.setVisibility(View.GONE);
									} else {
										badInsightsLayout.setVisibility(View.VISIBLE);
									}
								}
							}
						});
	}

	/**
	 * Loads stats for one course over a day range, with "0" used for all courses, and rebuilds the
	 * pie chart, both line charts and the test rows from the reply. Content rows and insights are
	 * not part of this reply, which is why the callers hide those blocks first. The full-screen
	 * loader appears only when testAnalyses is empty.
	 */
	private void loadCourseStats(String courseId, int days){
		if (testAnalyses.size() == 0) {
			placeholderLayout.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			placeholderText.setText(AppUtils.nextQuote(getActivity()));
			progressWheel.startSpinning();
			progressWheel.setVisibility(View.VISIBLE);
			noInternetLayout.setVisibility(View.GONE);
		}
		CommonParams requestObject =
				new CommonParams.Builder()
						.add("token", session.getToken())
						.add("apiKey", "YOUR_API_KEY")
						.add("courseId",courseId)
						.add("days", days)
						.build();
		RestClient.getNewApiInterface()
				.getCourseStats(requestObject.getMap())
				.enqueue(
						new ResponseResolver<CourseStats>(getActivity(), "Course_stats", requestObject.toString()) {
							@Override
							public void failure(APIError error) {
								swipeRefresh.setRefreshing(false);
								progressWheel.stopSpinning();
								progressWheel.setVisibility(View.GONE);
								scrollView.setVisibility(View.GONE);
								placeholderLayout.setVisibility(View.VISIBLE);
								if (error.isNoInternet()) {
									noInternetLayout.setVisibility(View.VISIBLE);
								} else {
									placeholderText.setText(error.getMessage());
									noInternetLayout.setVisibility(View.GONE);
								}
							}

							@Override
							public void success(CourseStats cs) {
								if (!isAdded()) return;
								// Both lists are cleared before any parsing, so the test block
								// below reflects only this reply.
								testAnalyses.clear();
								contentAnalyses.clear();
								swipeRefresh.setRefreshing(false);
								progressWheel.stopSpinning();
								progressWheel.setVisibility(View.GONE);
								scrollView.setVisibility(View.VISIBLE);
								placeholderLayout.setVisibility(View.GONE);
								int correctAnswers = 0;
								int incorrectAnswers = 0;
								// Missing or non-numeric counts are read as 0 rather than failing
								// the whole reply.
								if (!TextUtils.isEmpty(cs.getCorrect())) {
									try {
										correctAnswers = Integer.parseInt(cs.getCorrect());
									} catch (NumberFormatException e) {
										correctAnswers = 0;
									}
								}

								if (!TextUtils.isEmpty(cs.getIncorrect())) {
									try {
										incorrectAnswers = Integer.parseInt(cs.getIncorrect());
									} catch (NumberFormatException e) {
										incorrectAnswers = 0;
									}
								}
								// Unattempted questions are derived from the total, for example
								// 100 questions with 42 correct and 18 incorrect gives 100 - 42 -
								// 18 = 40.
								int unAttemptedQuestionCount = cs.getQuestions() - correctAnswers - incorrectAnswers;
								if (correctAnswers == 0 && incorrectAnswers == 0) {
									pieChartCard.setVisibility(View.GONE);
									pieChartTitle.setVisibility(View.GONE);
								} else {
									binding.tvNoAnalysisData.setVisibility(View.GONE);
									pieChartCard.setVisibility(View.VISIBLE);
									pieChartTitle.setVisibility(View.VISIBLE);
									attemptTestLayout.setVisibility(View.GONE);
									setupPieChart(correctAnswers, incorrectAnswers, unAttemptedQuestionCount);
								}

								if (cs.getResults() == null || cs.getResults().size() == 0) {
									percentageChartCard.setVisibility(View.GONE);
									percentageChartTitle.setVisibility(View.GONE);
									accuracyChartCard.setVisibility(View.GONE);
									accuracyChartTitle.setVisibility(View.GONE);
								} else {
									// Results are reversed and at most the first ten plotted; for
									// fourteen results t1 to t14, the reversed list starts t14, so
									// t14 down to t5 are plotted at x 1 to 10.
									tests.clear();
									tests.addAll(cs.getResults());
									Collections.reverse(tests);
									ArrayList<Entry> testPercentage = new ArrayList<>();
									ArrayList<Entry> testAccuracy = new ArrayList<>();
									ArrayList<Entry> testPercentile = new ArrayList<>();
									int loopCount = Math.min(tests.size(), 10);
									for (int i = 0; i < loopCount; i++) {
										Test t = tests.get(i);
										float percentile = 0;
										// Missing or non-numeric values are plotted as 0 instead
										// of being skipped, so every test keeps its x position.
										if (!TextUtils.isEmpty(t.getPercentile()) && AppUtils.isNumeric(t.getPercentile())) {
											percentile = (float) Double.parseDouble(t.getPercentile());
										}
										float percentage = 0;
										if (!TextUtils.isEmpty(t.getPercentage()) && AppUtils.isNumeric(t.getPercentage())) {
											percentage = (float) Double.parseDouble(t.getPercentage());
										}
										float accuracy = 0;
										if (!TextUtils.isEmpty(t.getAccuracy()) && AppUtils.isNumeric(t.getAccuracy())) {
											accuracy = (float) Double.parseDouble(t.getAccuracy());
										}

										// x starts at 1, and the markers recover the index into
										// tests as x minus 1.
										float xLabel = i + 1;
										testPercentage.add(new Entry(xLabel, percentage));
										testAccuracy.add(new Entry(xLabel, accuracy));
										testPercentile.add(new Entry(xLabel, percentile));
									}
									percentageChartCard.setVisibility(View.VISIBLE);
									percentageChartTitle.setVisibility(View.VISIBLE);
									setupPercentageChart(testPercentage);
									accuracyChartCard.setVisibility(View.VISIBLE);
									accuracyChartTitle.setVisibility(View.VISIBLE);
									setupAccuracyChart(testAccuracy,testPercentile);
								}

								// Test rows are built only when the course has tests. The
								// attempted-questions row needs a non-zero question count, the
								// average rank row is always added, and the other rows need
								// non-empty text.
								if (cs.getTotalTest() != 0) {
									String val = "" + cs.getTestAttempted();
									testAnalyses.add(new Analysis("Tests attempted",val));
									if (cs.getQuestions() != 0) {
										val = "" + cs.getQuestionAttempted();
										testAnalyses.add(new Analysis("Total Attempted Questions",val));
									}
									if (!TextUtils.isEmpty(cs.getTimeTaken())) {
										testAnalyses.add(new Analysis("Total Tests Time",cs.getTimeTaken()));
									}
									if (!TextUtils.isEmpty(cs.getAvTimePerQue())) {
										testAnalyses.add(new Analysis("Average Time Per Question",cs.getAvTimePerQue()));
									}
									testAnalyses.add(new Analysis("Average Rank",String.valueOf(cs.getAvRank())));
									if (!TextUtils.isEmpty(cs.getAvPercentile())) {
										testAnalyses.add(new Analysis("Average Percentile",String.valueOf(cs.getAvPercentile())));
									}
									if (!TextUtils.isEmpty(cs.getAvAccuracy())) {
										testAnalyses.add(new Analysis("Average Accuracy", String.valueOf(cs.getAvAccuracy())));
									}
									if (!TextUtils.isEmpty(cs.getCorrect()) && !TextUtils.isEmpty(cs.getIncorrect())) {
										testAnalyses.add(new Analysis(
												"Correct : Incorrect Questions",
												cs.getCorrect() + " : " + cs.getIncorrect()));
										if (AppUtils.isNumeric(cs.getCorrect())) {
											testAdapter.setCorrectCount(Integer.parseInt(cs.getCorrect()));
										}else{
											testAdapter.setCorrectCount(0);
										}
										if (AppUtils.isNumeric(cs.getIncorrect())) {
											testAdapter.setIncorrectCount(Integer.parseInt(cs.getIncorrect()));
										}else{
											testAdapter.setIncorrectCount(0);
										}
									}
								}
								// With test rows present, a day range hides the widgets that only
								// make sense for lifetime data (money banner, streak,
								// marked-for-review, joining date), while lifetime shows them
								// again.
								if (testAnalyses.size() != 0) {
									testAdapter.notifyDataSetChanged();
									testsBlock.setVisibility(View.VISIBLE);
									binding.tvNoAnalysisData.setVisibility(View.GONE);
									if (filterDays != 0) {
										binding.viewTestSeparator.setVisibility(View.VISIBLE);
										binding.valmerixMoneyBinding.emoneyLayout.setVisibility(View.GONE);
										attemptTestLayout.setVisibility(View.GONE);
										binding.streakProgressBinding.streakLayout.setVisibility(View.GONE);
										markedReviewCard.setVisibility(View.GONE);
										binding.llJoiningDate.setVisibility(View.GONE);
									} else {
										binding.viewMarkForReview.setVisibility(View.VISIBLE);
										attemptTestLayout.setVisibility(View.VISIBLE);
										binding.streakProgressBinding.streakLayout.setVisibility(View.VISIBLE);
										markedReviewCard.setVisibility(View.VISIBLE);
										binding.llJoiningDate.setVisibility(View.VISIBLE);
									}
								} else {
									testsBlock.setVisibility(View.GONE);
									markedReviewCard.setVisibility(View.GONE);
									// With no test rows over a day range, a message explains the
									// lack of data: "yesterday" for 1 day, otherwise "last N
									// days", for example "last 7 days".
									if (filterDays != 0) {
										binding.valmerixMoneyBinding.emoneyLayout.setVisibility(View.GONE);
										attemptTestLayout.setVisibility(View.GONE);
										binding.llJoiningDate.setVisibility(View.GONE);
										binding.tvNoAnalysisData.setVisibility(View.VISIBLE);
										binding.streakProgressBinding.streakLayout.setVisibility(View.GONE);
										if(filterDays==1){
											binding.tvNoAnalysisData.setText("You do not have enough data for yesterday to show any analysis.");
										}
										else{
											binding.tvNoAnalysisData.setText("You do not have enough data in last "+filterDays+" days to show any analysis.");
										}

									} else {
										binding.tvNoAnalysisData.setVisibility(View.GONE);
										binding.streakProgressBinding.streakLayout.setVisibility(View.VISIBLE);
										binding.llJoiningDate.setVisibility(View.VISIBLE);
									}
								}
							}
						});
	}

	/**
	 * Loads all attempted tests with no course or day filter and plots up to ten of them the same
	 * way loadCourseStats does; the reply also replaces tests, which the markers read.
	 */
	private void loadAttemptedTests() {
		CommonParams requestObject =
				new CommonParams.Builder()
						.add("token", session.getToken())
						.add("apiKey", "YOUR_API_KEY")
						.add("UserId", session.getUserId())
						.build();
		RestClient.getNewApiInterface()
				.getAttemptedTests(requestObject.getMap())
				.enqueue(
						new ResponseResolver<ArrayList<Test>>(getActivity(), "Test_AllResult", requestObject.toString()) {
							@Override
							public void failure(APIError error) {
								// On failure both line-chart cards and their titles are hidden.
								accuracyChartCard.setVisibility(View.GONE);
								accuracyChartTitle.setVisibility(View.GONE);
								percentageChartCard.setVisibility(View.GONE);
								percentageChartTitle.setVisibility(View.GONE);
							}

							@Override
							public void success(ArrayList<Test> results) {
								if (!isAdded()) return;
								if (results.size() != 0) {
									accuracyChartCard.setVisibility(View.VISIBLE);
									accuracyChartTitle.setVisibility(View.VISIBLE);
									percentageChartCard.setVisibility(View.VISIBLE);
									percentageChartTitle.setVisibility(View.VISIBLE);
									tests.clear();
									tests.addAll(results);
									Collections.reverse(tests);
									ArrayList<Entry> testPercentage = new ArrayList<>();
									ArrayList<Entry> testAccuracy = new ArrayList<>();
									ArrayList<Entry> testPercentile = new ArrayList<>();
									int loopCount = Math.min(tests.size(), 10);
									for (int i = 0; i < loopCount; i++) {
										Test t = tests.get(i);
										float percentile = 0;
										if (!TextUtils.isEmpty(t.getPercentile()) && AppUtils.isNumeric(t.getPercentile())) {
											percentile = (float) Double.parseDouble(t.getPercentile());
										}
										float percentage = 0;
										if (!TextUtils.isEmpty(t.getPercentage()) && AppUtils.isNumeric(t.getPercentage())) {
											percentage = (float) Double.parseDouble(t.getPercentage());
										}
										float accuracy = 0;
										if (!TextUtils.isEmpty(t.getAccuracy()) && AppUtils.isNumeric(t.getAccuracy())) {
											accuracy = (float) Double.parseDouble(t.getAccuracy());
										}

										float xLabel = i + 1;
										testPercentage.add(new Entry(xLabel, percentage));
										testAccuracy.add(new Entry(xLabel, accuracy));
										testPercentile.add(new Entry(xLabel, percentile));
									}
									setupPercentageChart(testPercentage);
									setupAccuracyChart(testAccuracy,testPercentile);
								} else {
									accuracyChartCard.setVisibility(View.GONE);
									accuracyChartTitle.setVisibility(View.GONE);
									percentageChartCard.setVisibility(View.GONE);
									percentageChartTitle.setVisibility(View.GONE);
								}
							}
						});
	}

	/**
	 * Loads weak topics for a course and day range. The list and card are cleared before the
	 * request so topics from an earlier filter disappear at once, and the captured request id lets
	 * only the newest call update the card.
	 */
	private void loadWeakTopics(String courseId, int days) {
		CommonParams requestObject =
				new CommonParams.Builder()
						.add("token", session.getToken())
						.add("apiKey", "YOUR_API_KEY")
						.add("courseId", courseId)
						.add("days", days)
						.build();
		 	weakTopics.clear();
		 	weakTopicAdapter.notifyDataSetChanged();
			weakTopicsCard.setVisibility(View.GONE);
			weakTopicsTitle.setVisibility(View.GONE);
		// For example, tapping 7 days and then 30 days issues ids 5 and 6; if the reply for 5
		// arrives afterwards its id no longer matches and it is ignored.
		final int requestId = ++weakTopicsRequestId;

		RestClient.getNewApiInterface()
				.getWeakTopics(requestObject.getMap())
				.enqueue(
						new ResponseResolver<ArrayList<WeakTopic>>(getActivity(), "User_WeakSections", requestObject.toString())
						{
							@Override
							public void failure(APIError error) {
								if (requestId != weakTopicsRequestId) return;
								weakTopicsCard.setVisibility(View.GONE);
								weakTopicsTitle.setVisibility(View.GONE);
							}

							@Override
							public void success(ArrayList<WeakTopic> results) {
								// Success needs the activity for the preference file, so
								// attachment is checked before the stale-request check; failure
								// only checks the id.
								if (!isAdded() || getActivity() == null) return;
								if (requestId != weakTopicsRequestId) return;
								if (results == null || results.size() == 0) {
									weakTopicsCard.setVisibility(View.GONE);
									weakTopicsTitle.setVisibility(View.GONE);
									return;
								}
								SharedPreferences sharedPrefs = getActivity().getSharedPreferences("pref_weak_topic", Context.MODE_PRIVATE);
								Date today = new Date(System.currentTimeMillis());
								// The fetch time is stored in US-locale month-abbreviation form
								// with a 12-hour clock and AM/PM marker.
								DateFormat dateFormatter = new SimpleDateFormat("MMM/dd/yyyy hh:mm:ss a", Locale.US);
								String todayString = dateFormatter.format(today);
								sharedPrefs.edit().putString("date_weak_topic", todayString).apply();

								weakTopics.clear();
								weakTopics.addAll(results);
								weakTopicAdapter.notifyDataSetChanged();
								weakTopicsCard.setVisibility(View.VISIBLE);
								weakTopicsTitle.setVisibility(View.VISIBLE);

								// cache at most the first five weak topics
								ArrayList<WeakTopic> items = results;
								if (results.size() > 5) {
									// The first five are copied into a new list before Gson
									// serializes them to JSON.
									items = new ArrayList<>(results.subList(0, 5));
								}
								sharedPrefs.edit().putString("list_weak_topic", new Gson().toJson(items)).apply();

							}
						});
	}

	/**
	 * The bundle becomes the fragment's arguments; onCreateView reads "joining_date" from it.
	 */
	public static AnalysisFragment newInstance(Bundle bundle) {
		AnalysisFragment f = new AnalysisFragment();
		f.setArguments(bundle);
		return f;
	}

	/**
	 * Uses the cached user profile; a preformatted count string wins, otherwise the numeric count
	 * is formatted by AppUtils. Without a profile both values are left as laid out.
	 */
	private void showFollowerCounts() {
		UserData profile = session.getUserData();
		if (profile == null) {
			return;
		}
		if (!TextUtils.isEmpty(profile.getFollowersString())) {
			binding.tvFollowersValue.setText(profile.getFollowersString());
		} else {
			binding.tvFollowersValue.setText(AppUtils.formatCount(profile.getFollowers()));
		}
		if (!TextUtils.isEmpty(profile.getFollowingString())) {
			binding.tvFollowingValue.setText(profile.getFollowingString());
		} else {
			binding.tvFollowingValue.setText(AppUtils.formatCount(profile.getFollowing()));
		}
	}

	/**
	 * Draws accuracy and percentile as two lines on one chart. Dataset 0 is accuracy and dataset 1
	 * is percentile, an order the marker depends on. Any exception is printed and swallowed,
	 * leaving the chart as it was.
	 */
	private void setupAccuracyChart(ArrayList<Entry> entriesA, ArrayList<Entry> entriesP) {
		try {
			PercentileAccuracyMarker marker = new PercentileAccuracyMarker(getActivity(), R.layout.item_view_graph_marker);
			accuracyChart.setMarker(marker);

			// The font is loaded from the app's assets on every call.
			Typeface mTf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/lato_regular.ttf");
			LineDataSet accuracyDataSet = new LineDataSet(entriesA, "Accuracy");
			accuracyDataSet.setLineWidth(2.0f);
			accuracyDataSet.setCircleRadius(6.0f);
			accuracyDataSet.setCircleColor(ContextCompat.getColor(getActivity(),R.color.incorrect_red));
			accuracyDataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(),R.color.incorrect_red));
			accuracyDataSet.setValueTextColor(ContextCompat.getColor(getActivity(),R.color.pure_black));
			accuracyDataSet.setValueTextSize(10f);
			accuracyDataSet.setDrawHighlightIndicators(false);
			accuracyDataSet.setValueTypeface(mTf);

			LineDataSet percentileDataSet = new LineDataSet(entriesP, "Percentile");
			percentileDataSet.setColor(ContextCompat.getColor(getActivity(),R.color.darkest_blue_new));
			percentileDataSet.setLineWidth(2.0f);
			percentileDataSet.setCircleRadius(6.0f);
			percentileDataSet.setCircleColor(ContextCompat.getColor(getActivity(),R.color.incorrect_red));
			percentileDataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(),R.color.incorrect_red));
			percentileDataSet.setValueTextColor(ContextCompat.getColor(getActivity(),R.color.pure_black));
			percentileDataSet.setValueTextSize(10f);
			percentileDataSet.setDrawHighlightIndicators(false);
			percentileDataSet.setValueTypeface(mTf);

			Legend l = accuracyChart.getLegend();
			l.setTextColor(ContextCompat.getColor(getActivity(),R.color.almost_black));
			l.setTypeface(mTf);

			// The order of the data sets fixes their highlight indices: 0 for accuracy and 1 for
			// percentile.
			LineData data = new LineData(accuracyDataSet, percentileDataSet);

			accuracyChart.setData(data);
			accuracyChart.invalidate();
			accuracyChart.getXAxis().setDrawGridLines(false);
			accuracyChart.getXAxis().setAxisLineWidth(1f);
			accuracyChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
			accuracyChart.getXAxis().setDrawLabels(false);
			accuracyChart.getXAxis().setTypeface(mTf);
			accuracyChart.getXAxis().setTextColor(ContextCompat.getColor(getActivity(),R.color.almost_black));
			accuracyChart.getAxisLeft().setDrawGridLines(false);
			accuracyChart.getAxisLeft().setAxisLineWidth(1f);
			accuracyChart.getAxisLeft().setDrawAxisLine(true);
			accuracyChart.getAxisRight().setEnabled(false);
			accuracyChart.setDrawGridBackground(false);
			accuracyChart.getAxisLeft().setTypeface(mTf);
			accuracyChart.getAxisRight().setTypeface(mTf);
			accuracyChart.getAxisLeft().setTextColor(ContextCompat.getColor(getActivity(),R.color.almost_black));
			accuracyChart.getAxisRight().setTextColor(ContextCompat.getColor(getActivity(),R.color.almost_black));
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
	}

	/**
	 * Draws one line of test percentages with a marker showing the test title; values are labelled
	 * with at most one decimal, and any exception is printed and swallowed.
	 */
	private void setupPercentageChart(ArrayList<Entry> entries) {
		try {
			PercentageMarker marker = new PercentageMarker(getActivity(), R.layout.item_view_graph_marker);
			percentageChart.setMarker(marker);

			Typeface mTf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/lato_regular.ttf");
			LineDataSet dataSet = new LineDataSet(entries, "Percentage");
			dataSet.setColor(ContextCompat.getColor(getActivity(),R.color.darkest_blue_new));
			dataSet.setLineWidth(2.0f);
			dataSet.setCircleRadius(6.0f);
			dataSet.setCircleColor(ContextCompat.getColor(getActivity(),R.color.incorrect_red));
			dataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(),R.color.incorrect_red));
			dataSet.setValueTextColor(ContextCompat.getColor(getActivity(),R.color.pure_black));
			dataSet.setValueTextSize(10f);
			dataSet.setValueTypeface(mTf);
			dataSet.setDrawHighlightIndicators(false);
			dataSet.setValueFormatter(
					new ValueFormatter() {
						@Override
						public String getFormattedValue(float value) {
							return decimalFormat.format(value);
						}
					});
			Legend l = percentageChart.getLegend();
			l.setTextColor(ContextCompat.getColor(getActivity(),R.color.almost_black));
			l.setTypeface(mTf);
			LineData data = new LineData(dataSet);
			percentageChart.setData(data);
			percentageChart.invalidate();
			percentageChart.getXAxis().setDrawGridLines(false);
			percentageChart.getXAxis().setTextSize(10f);
			percentageChart.getXAxis().setAxisLineWidth(1f);
			percentageChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
			percentageChart.getXAxis().setDrawLabels(false);
			percentageChart.getAxisLeft().setDrawGridLines(false);
			percentageChart.getAxisLeft().setDrawAxisLine(true);
			percentageChart.getXAxis().setTextSize(10f);
			percentageChart.getXAxis().setTypeface(mTf);
			percentageChart.getAxisLeft().setTypeface(mTf);
			percentageChart.getAxisLeft().setTextColor(ContextCompat.getColor(getActivity(),R.color.almost_black));
			percentageChart.getAxisRight().setTypeface(mTf);
			percentageChart.getAxisRight().setTextColor(ContextCompat.getColor(getActivity(),R.color.almost_black));
			percentageChart.getAxisLeft().setAxisLineWidth(1f);
			percentageChart.getAxisRight().setEnabled(false);
			percentageChart.setDrawGridBackground(false);
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
	}

	/**
	 * Builds the pie chart from up to three counts, dropping any category that is zero. The colors
	 * list is built with the same conditions, so slice i and color i always match.
	 */
	private void setupPieChart(int correct, int incorrect, int unattempted) {
		try {
			ArrayList<PieEntry> entries = new ArrayList<>();
			// For 42 correct, 0 incorrect and 40 unattempted, only two entries are added, and they
			// get the first and third colors.
			if (correct != 0) entries.add(new PieEntry(correct, "Correct"));
			if (incorrect != 0) entries.add(new PieEntry(incorrect, "Incorrect"));
			if (unattempted != 0) entries.add(new PieEntry(unattempted, "Unattempted"));

			Typeface mTf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/lato_regular.ttf");
			PieDataSet pieDataSet = new PieDataSet(entries, "");
			pieDataSet.setValueTextColor(ContextCompat.getColor(getActivity(), R.color.almost_black));
			pieDataSet.setValueTextSize(14f);
			pieDataSet.setSliceSpace(3f);
			pieDataSet.setValueTypeface(mTf);
			pieChart.getDescription().setText("");
			pieChart.setDrawHoleEnabled(true);
			pieChart.setHoleColor(ContextCompat.getColor(getActivity(), R.color.white));
			pieChart.setEntryLabelTextSize(20f);
			pieChart.setDrawEntryLabels(false);
			pieChart.setTransparentCircleRadius(0f);
			pieChart.setHighlightPerTapEnabled(true);
			pieChart.setRotationEnabled(false);
			pieChart.setEntryLabelTypeface(mTf);
			Legend l = pieChart.getLegend();
			l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
			l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
			l.setOrientation(Legend.LegendOrientation.VERTICAL);
			l.setTextSize(16f);
			l.setFormLineWidth(60f);
			l.setTextColor(ContextCompat.getColor(getActivity(), R.color.almost_black));
			l.setTypeface(mTf);
			l.setFormSize(15f);
			l.setFormToTextSpace(15f);
			l.setDrawInside(false);
			// The three colors follow the category order: correct, incorrect, unattempted.
			final int[] MY_COLORS = {
					Color.rgb(64, 165, 69),
					Color.rgb(207, 35, 7),
					Color.rgb(165, 165, 165)
			};
			ArrayList<Integer> colors = new ArrayList<>();
			if (correct != 0) colors.add(MY_COLORS[0]);
			if (incorrect != 0) colors.add(MY_COLORS[1]);
			if (unattempted != 0) colors.add(MY_COLORS[2]);
			pieDataSet.setColors(colors);
			pieDataSet.setValueFormatter(
					new ValueFormatter() {
						@Override
						public String getFormattedValue(float value) {
							// Slice values are printed as whole numbers, since they are question
							// counts.
							return wholeNumberFormat.format(value);
						}
					});
			PieData pieData = new PieData(pieDataSet);
			pieChart.setData(pieData);
			pieChart.invalidate();
		} catch (Exception px) {
			px.printStackTrace();
		}
	}


	/**
	 * Popup for the percentage chart showing the tapped test's title and its raw value.
	 */
	private class PercentageMarker extends MarkerView {

		private final TextView titleText, subtitleText;

		public PercentageMarker(Context context, int layoutResource) {
			super(context, layoutResource);
			titleText = findViewById(R.id.tvMainTitle);
			subtitleText = findViewById(R.id.tvSubTitle);
		}

		// callbacks every time the MarkerView is redrawn, can be used to update the
		// content (user-interface)
		@Override
		public void refreshContent(Entry e, Highlight highlight) {
			// x was set to index plus one when the entries were built, so subtracting 1 gives the
			// position in tests.
			int i = (int) (e.getX() - 1);
			titleText.setText(tests.get(i).getTitle());
			subtitleText.setText(String.format("Percentage: %s", e.getY()));
			super.refreshContent(e, highlight);
		}
	}

	/**
	 * Popup for the accuracy chart that labels the value by which line was tapped.
	 */
	private class PercentileAccuracyMarker extends MarkerView {

		private final TextView titleText, subtitleText;

		public PercentileAccuracyMarker(Context context, int layoutResource) {
			super(context, layoutResource);
			titleText = findViewById(R.id.tvMainTitle);
			subtitleText = findViewById(R.id.tvSubTitle);
		}

		@Override
		public void refreshContent(Entry e, Highlight highlight) {
			int i = (int) (e.getX() - 1);
			titleText.setText(tests.get(i).getTitle());
			// Data set index 1 is the percentile line because of the order given to LineData in
			// setupAccuracyChart; any other index is accuracy.
			if (highlight.getDataSetIndex() == 1) {
				subtitleText.setText(String.format("Percentile: %s", e.getY()));
			} else {
				subtitleText.setText(String.format("Accuracy: %s", e.getY()));
			}
			super.refreshContent(e, highlight);
		}
	}
}
