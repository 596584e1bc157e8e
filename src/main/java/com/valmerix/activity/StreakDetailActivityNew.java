/*
 * Shows a learner's daily study streak: a four-week calendar, streak and learning-day stats,
 * recommended documents and tests, and a leaderboard, all filled from server calls. On open,
 * onCreate turns the cached day in preferences (a date plus seconds studied) into a row of the
 * local streak content provider. It derives the new streak from the previous day's row, or from
 * the server's last streak data when no local history exists, then uploads the result with
 * saveStreakData. On open, the recommendation, stats, leaderboard and profile-count requests start
 * only after that upload answers or a step fails, so they see the freshly written row. The counter
 * fields are shared by the local write, the upload and the stats merge, and buildWeekList moves
 * the shared calendar, so highlightToday must read it first.
 */
package com.valmerix.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.R;
import com.valmerix.adapter.StreakCalendarAdapter;
import com.valmerix.adapter.RecommendedTestAdapter;
import com.valmerix.adapter.ContentListAdapter2;
import com.valmerix.callback.CourseClickListener;
import com.valmerix.commondialog.CommonDialog;
import com.valmerix.constant.AppConstants;
import com.valmerix.databinding.ActivityStreakDetailBinding;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.DailyStreakData;
import com.valmerix.datamodels.OtherProfileBasicCountModel;
import com.valmerix.datamodels.Recommendation;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.datamodels.StreakLeader;
import com.valmerix.datamodels.StreakStats;
import com.valmerix.datamodels.Test;
import com.valmerix.datamodels.WeeklyStreak;
import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.retrofit2.RestClient;
import com.valmerix.sqlite.StreakContract;
import com.valmerix.util.AppUtils;
import com.valmerix.util.CourseNavigator;
import com.valmerix.util.DebugLog;
import com.valmerix.util.UserSession;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

@SuppressLint("ApplySharedPref")
public class StreakDetailActivityNew extends BaseActivity {
  private ActivityStreakDetailBinding binding;
  private Typeface regularTypeface, boldTypeface;
  private UserSession userSession;
  /**
   * Read for streak_date (pattern dd_MM_yyyy) and streak_duration (seconds studied that day); this
   * class only reads these keys and never writes them.
   */
  private SharedPreferences streakPrefs;
  /**
   * Pattern for calendar keys and for the start and end dates sent to the streak-range request.
   */
  SimpleDateFormat dateFormat;
  /**
   * Starts at the current time, but buildWeekList moves it to the earliest calendar day, so it
   * only holds today until then.
   */
  Calendar calendar;
  RecyclerView.LayoutManager layoutManager;
  /**
   * Keyed by yyyy-MM-dd; insertion order is the order handed to the calendar adapter, and putting
   * an existing key again keeps its original slot.
   */
  Map<String, WeeklyStreak> streakMap;
  StreakCalendarAdapter streakAdapter;
  private SharedPreferences catPrefs;
  /**
   * Filled from the "catName" preference with "0" as default; setupHeader picks the titles from
   * it.
   */
  String category = "";
  private FirebaseAnalytics firebaseAnalytics;

  /**
   * Minutes read, summed from local rows by loadLocalTotals and raised to the server figure when
   * that is larger.
   */
  private long totalReadMinutes;
  /**
   * Current streak, first taken from the previous day's row, then adjusted by the 600-second rule
   * and finally raised to the server value if that is higher.
   */
  private int streakCount;
  private int testCount;
  private int docCount;
  private int longestStreak;
  private int totalLearningDays;

  /**
   * Each flag makes its section-view analytics event fire at most once per activity instance.
   */
  private boolean hasViewedDocs, hasViewedTests, hasViewedLeaderboard;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppUtils.setStatusBarStyle(this);
    binding = ActivityStreakDetailBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    userSession = new UserSession(this);
    streakPrefs = getSharedPreferences("pref_streak_cache", Context.MODE_PRIVATE);
    firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    catPrefs = PreferenceManager.getDefaultSharedPreferences(this);
    category = catPrefs.getString("catName", "0");

    streakMap = new LinkedHashMap<>();
    calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    regularTypeface = Typeface.createFromAsset(getAssets(), "fonts/lato_regular.ttf");
    boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/lato_black.ttf");
    // Seven columns, one per weekday, so the 28 days buildWeekList adds fill four rows.
    layoutManager = new GridLayoutManager(this, 7);
    binding.rvStreakCalendar.setLayoutManager(layoutManager);
    dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    // Must run before buildWeekList, which moves the shared calendar away from today.
    highlightToday();
    setupHeader();

    buildWeekList();

    binding.rvRecommendedDocs.setNestedScrollingEnabled(false);
    binding.rvRecommendedTests.setNestedScrollingEnabled(false);
    binding.rvLeaderboard.setNestedScrollingEnabled(false);

    // Refresh reruns the screen loads but not the local streak write or the profile counts; the
    // spinner is cleared only by fetchStreakData's callbacks.
    binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        fetchRecommendations();
        buildWeekList();
        fetchLearningStats();
        fetchLeaderboard();
      }
    });

    binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // getHitRect fills the scroll view's bounds in its parent, and getLocalVisibleRect returns
        // true once any part of a section lies inside them.
        Rect scrollBounds = new Rect();
        binding.scrollView.getHitRect(scrollBounds);

        if (binding.recommendedDocsLayout.getLocalVisibleRect(scrollBounds) && !hasViewedDocs) {
          hasViewedDocs = true;
          firebaseAnalytics.logEvent("StreakScr_rec_docs_view", null);
        }

        if (binding.recommendedTestsLayout.getLocalVisibleRect(scrollBounds) && !hasViewedTests) {
          hasViewedTests = true;
          firebaseAnalytics.logEvent("StreakScr_rec_tests_view", null);
        }

        if (binding.rvLeaderboard.getLocalVisibleRect(scrollBounds) && !hasViewedLeaderboard) {
          hasViewedLeaderboard = true;
          firebaseAnalytics.logEvent("StreakScr_leaderboard_view", null);
        }
      }
    });

    // With the empty default, parse throws and control drops to the catch block, which loads the
    // screen without writing a row.
    String streakDate = streakPrefs.getString("streak_date", "");

    try {
      SimpleDateFormat dateFormatter = new SimpleDateFormat("dd_MM_yyyy", Locale.ENGLISH);
      Date date = dateFormatter.parse(streakDate);
      int id;
      Calendar mydate = Calendar.getInstance();
      mydate.setTimeInMillis(date.getTime());
      // The year times 1000 plus DAY_OF_YEAR (1–366) becomes the row's _id for streakDate, so the
      // same day a year later gets a row of its own.
      id = mydate.get(Calendar.YEAR) * 1000 + mydate.get(Calendar.DAY_OF_YEAR);
      long streakDuration;

      // Subtracting 86,400,000 ms gives the previous day's key in the same pattern; on the first
      // of a month Date rolls back to the last day of the previous month.
      long prevDate = date.getTime() - (1000 * 60 * 60 * 24);

      String prevDateString = dateFormatter.format(new Date(prevDate));
      Uri contentUri = StreakContract.ActivityContract.CONTENT_URI;
      Uri uri = Uri.withAppendedPath(contentUri, prevDateString);
      String[] projection = {
          "date",
          "streak_count",
          "longest_streak",
          "total_learning_days"
      };

      // The provider looks the row up by the date appended to the URI; columns are read by
      // projection index, so 1, 2 and 3 are streak_count, longest_streak and total_learning_days.
      Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

      if (cursor != null && cursor.moveToFirst()) {
        streakCount = cursor.getInt(1);
        longestStreak = cursor.getInt(2);
        totalLearningDays = cursor.getInt(3);
      }
      if (cursor != null) {
        cursor.close();
      }

      // Zero means no previous-day row (or one with no learning days), so the base total comes
      // from the server; streakCount and longestStreak keep the cursor's values or 0.
      if (totalLearningDays == 0) {
        fetchLastStreakData(id, projection, date);
      } else {
        streakDuration = streakPrefs.getLong("streak_duration", 0);

        // at least 600 seconds of study on that day keeps the streak going
        if (streakDuration >= 600L) {
          // Example: previous row streak 4, total 20; today 720 s gives 5 and 21, while 300 s
          // resets the streak to 0 and leaves the total at 20, so the total only grows on
          // qualifying days.
          streakCount++;
          totalLearningDays++;
        } else {
          streakCount = 0;
        }

        // longestStreak only ever rises here, never falls with a reset.
        if (streakCount > longestStreak) {
          longestStreak = streakCount;
        }

        ContentValues values = new ContentValues();
        // Writing the derived id explicitly keeps one stable row per calendar day.
        values.put("_id", id);
        values.put("date", streakDate);
        values.put("duration", streakDuration);
        values.put("streak_count", streakCount);
        values.put("longest_streak", longestStreak);
        values.put("total_learning_days", totalLearningDays);

        uri = Uri.withAppendedPath(contentUri, streakDate);
        // Upsert: if a row for streakDate already exists it is updated in place, otherwise a new
        // one is inserted at the base URI; the cursor is closed before either write.
        cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null && cursor.getCount() != 0) {
          cursor.close();
          getContentResolver().update(uri, values, null, null);
        } else {
          if (cursor != null) {
            cursor.close();
          }
          getContentResolver().insert(contentUri, values);
        }

        // Uploads the new counts; both of its callbacks start the screen loads.
        saveStreakData(date, streakDuration);
      }
    } catch (Exception e) {
      // Any exception here, from an unparseable date or a provider call, skips the write and
      // upload and loads the screen directly.
      e.printStackTrace();
      fetchRecommendations();
      fetchLearningStats();
      fetchLeaderboard();
      fetchOtherProfileCounts();
    }
  }

  /**
   * Shows the server's learning time as minutes with an "m" suffix, e.g. "45" becomes "45m"; a
   * null model or value, or a failed call, leaves the view as laid out.
   */
  private void fetchOtherProfileCounts() {
    CommonParams commonParams = new CommonParams.Builder()
        .add("apiKey", "YOUR_API_KEY")
        .add("userId", userSession.getUserId())
        .add("token", userSession.getToken())
        .build();
    RestClient.getNewApiInterface().getOtherProfileBasicCounts(commonParams.getMap())
        .enqueue(new ResponseResolver<OtherProfileBasicCountModel>(this,
            "GetOtherProfileBasicCounts", commonParams.toString()) {
          @Override
          public void success(OtherProfileBasicCountModel otherProfileBasicCountModels) {
            if (otherProfileBasicCountModels != null && otherProfileBasicCountModels.getLearningTime() != null) {
              if (otherProfileBasicCountModels.getLearningTime().equalsIgnoreCase("0")) {
                binding.tvLearningTime.setText("0m");
              } else {
                binding.tvLearningTime.setText(String.format("%sm", otherProfileBasicCountModels.getLearningTime()));
              }
            }
          }

          @Override
          public void failure(APIError error) {

          }
        });
  }

  /**
   * Called by onCreate when the previous day has no local learning days; uses the server total as
   * the base, then applies the same streak rule, upsert and upload as onCreate with the id,
   * projection and parsed date it passes in.
   */
  private void fetchLastStreakData(int id, String[] projection, Date date) {
    CommonParams commonParams = new CommonParams.Builder()
        .add("token", userSession.getToken())
        .add("apiKey", "YOUR_API_KEY")
        .build();
    RestClient.getNewApiInterface().getLastStreakData(commonParams.getMap())
        .enqueue(new ResponseResolver<DailyStreakData>(this,
            "LastStreakdata", commonParams.toString()) {
          @Override
          public void success(DailyStreakData dailyStreakData) {
            String totalLearningDay = dailyStreakData.getTotallearningdays();
            // When the server total is empty, this callback neither writes a row nor starts the
            // screen loads.
            if (!TextUtils.isEmpty(totalLearningDay)) {
              totalLearningDays = Integer.parseInt(totalLearningDay);

              String streakDate = streakPrefs.getString("streak_date", "");
              long streakDuration = streakPrefs.getLong("streak_duration", 0);

              // streakCount does not come from the server here, so it starts from the cursor value
              // or 0; a qualifying day with a 0 start yields a streak of 1.
              if (streakDuration >= 600L) {
                streakCount++;
                totalLearningDays++;
              } else {
                streakCount = 0;
              }

              if (streakCount > longestStreak) {
                longestStreak = streakCount;
              }

              ContentValues values = new ContentValues();
              values.put("_id", id);
              values.put("date", streakDate);
              values.put("duration", streakDuration);
              values.put("streak_count", streakCount);
              values.put("longest_streak", longestStreak);
              values.put("total_learning_days", totalLearningDays);

              Uri contentUri = StreakContract.ActivityContract.CONTENT_URI;
              Uri uri = Uri.withAppendedPath(contentUri, streakDate);
              Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
              if (cursor != null && cursor.getCount() != 0) {
                cursor.close();
                getContentResolver().update(uri, values, null, null);
              } else {
                if (cursor != null) {
                  cursor.close();
                }
                getContentResolver().insert(contentUri, values);
              }

              // date is the streak date onCreate parsed, sent to the server in its API format.
              saveStreakData(date, streakDuration);
            }
          }

          @Override
          public void failure(APIError error) {
            // Without server history the day is not recorded; the screen still loads.
            fetchRecommendations();
            fetchLearningStats();
            fetchLeaderboard();
            fetchOtherProfileCounts();
          }
        });
  }

  /**
   * Resets read time and learning days from the local database first, then merges the server
   * figures by keeping the larger value for read time, longest streak, learning days and streak
   * count; doc and test counts are taken as sent. Empty or "0" server values are skipped, so the
   * merge never lowers a count.
   */
  private void fetchLearningStats() {
    loadLocalTotals();

    CommonParams apiParams = new CommonParams.Builder()
        .add("token", userSession.getToken())
        .add("apiKey", "YOUR_API_KEY")
        .build();
    RestClient.getNewApiInterface().getLearningStats(apiParams.getMap())
        .enqueue(new ResponseResolver<StreakStats>(this, "GetStreakdata", apiParams.toString()) {
          @Override
          public void failure(APIError error) {
            // On failure the view shows the local totals and the counts derived in onCreate.
            updateStatsViews();
          }

          @Override
          public void success(StreakStats statsModel) {
            if (!TextUtils.isEmpty(statsModel.getTotalReadTime()) && !statsModel.getTotalReadTime().equalsIgnoreCase("0")) {
              // Server read time is in seconds; integer division gives whole minutes, e.g. "3600"
              // is 60 and "90" is 1.
              long readTime = Long.parseLong(statsModel.getTotalReadTime()) / 60;

              if (readTime > totalReadMinutes) {
                totalReadMinutes = readTime;
              }
            }

            if (!TextUtils.isEmpty(statsModel.getLongestStreakCount()) && !statsModel.getLongestStreakCount().equalsIgnoreCase("0")) {
              int streak = Integer.parseInt(statsModel.getLongestStreakCount());

              if (streak > longestStreak) {
                longestStreak = streak;
                // The text set here is the same number updateStatsViews writes again below.
                binding.tvLongestStreak.setText(statsModel.getLongestStreakCount());
              }
            }

            if (!TextUtils.isEmpty(statsModel.getTotalLearningDays()) && !statsModel.getTotalLearningDays().equalsIgnoreCase("0")) {
              int totalDays = Integer.parseInt(statsModel.getTotalLearningDays());

              if (totalDays > totalLearningDays) {
                totalLearningDays = totalDays;
              }
            }

            if (!TextUtils.isEmpty(statsModel.getDocCount()) && !statsModel.getDocCount().equalsIgnoreCase("0")) {
              docCount = Integer.parseInt(statsModel.getDocCount());
            }

            if (!TextUtils.isEmpty(statsModel.getTestCount()) && !statsModel.getTestCount().equalsIgnoreCase("0")) {
              testCount = Integer.parseInt(statsModel.getTestCount());
            }

            if (!TextUtils.isEmpty(statsModel.getStreakCount()) && !statsModel.getStreakCount().equalsIgnoreCase("0")) {
              int streak = Integer.parseInt(statsModel.getStreakCount());

              if (streak > streakCount) {
                streakCount = streak;
              }
            }

            updateStatsViews();
          }
        });
  }

  /**
   * Requests per-day data for the calendar range and merges it into streakMap, then rebuilds the
   * calendar adapter from the map's key order.
   */
  private void fetchStreakData(String startDate, String endDate) {
    // By this point calendar holds the earliest calendar day, since buildWeekList moved it.
    DebugLog.log("#attnd", "" + calendar.getTime());
    CommonParams apiParams = new CommonParams.Builder()
        .add("token", userSession.getToken())
        .add("apiKey", "YOUR_API_KEY")
        .add("startDate", startDate)
        .add("endDate", endDate)
        .build();
    RestClient.getNewApiInterface().getStreakDataForDates(apiParams.getMap())
        .enqueue(new ResponseResolver<ArrayList<WeeklyStreak>>(this, "GetStreakUserData", apiParams.toString()) {
          @Override
          public void failure(APIError error) {
            binding.swipeRefreshLayout.setRefreshing(false);
          }

          @Override
          public void success(ArrayList<WeeklyStreak> streaks) {
            binding.swipeRefreshLayout.setRefreshing(false);
            if (streaks != null) {
              for (WeeklyStreak streak : streaks) {
                if (streak.isToday) {
                  // Read time is in seconds, so "420" shows as "7/10 min today", against the
                  // 10-minute daily goal the 600-second rule uses.
                  binding.tvTodayProgress.setText(parseMinutes(streak.getReadTime()) + "/10 min today");
                }
                // A server day replaces the placeholder under the same key and keeps its slot; a
                // date outside the placeholder range is appended at the end.
                streakMap.put(streak.getDate(), streak);
              }

              ArrayList<String> keysList = new ArrayList<>(streakMap.keySet());
              // A new adapter is built on each success with a fresh snapshot of the keys.
              streakAdapter = new StreakCalendarAdapter(StreakDetailActivityNew.this, streakMap, keysList, firebaseAnalytics);
              binding.rvStreakCalendar.setAdapter(streakAdapter);
            }
            DebugLog.log("ee", "str" + streaks);
          }
        });
  }

  /**
   * Loads recommended documents and tests; each section is shown only when its list is non-empty,
   * and both are hidden when the call fails.
   */
  private void fetchRecommendations() {
    CommonParams apiParams = new CommonParams.Builder()
        .add("token", userSession.getToken())
        .add("apiKey", "YOUR_API_KEY")
        .build();
    RestClient.getNewApiInterface().getRecommendations(apiParams.getMap())
        .enqueue(new ResponseResolver<Recommendation>(this, "Recommendations", apiParams.toString()) {
          @Override
          public void failure(APIError error) {
            binding.recommendedDocsLayout.setVisibility(View.GONE);
            binding.recommendedTestsLayout.setVisibility(View.GONE);
          }

          @Override
          public void success(Recommendation recommendation) {
            if (recommendation.getContent() != null && recommendation.getContent().size() != 0) {
              binding.recommendedDocsLayout.setVisibility(View.VISIBLE);
              RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(StreakDetailActivityNew.this);
              binding.rvRecommendedDocs.setLayoutManager(layoutManager);
              binding.rvRecommendedDocs.setAdapter(new ContentListAdapter2(StreakDetailActivityNew.this, recommendation.getContent(), false, new CourseClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                  firebaseAnalytics.logEvent("StreakScr_rec_docs_click", null);

                  // The item is looked up in the response list by adapter position, so the adapter
                  // must keep the list's order.
                  Content vidpdfModel = recommendation.getContent().get(position);
                  Intent intent = new Intent(StreakDetailActivityNew.this, ContentPageActivity.class);
                  Bundle bundle = new Bundle();
                  bundle.putLong("conId", vidpdfModel.getConId());
                  bundle.putString("contentType", vidpdfModel.getType());
                  bundle.putString("click_src", "Streak Details");
                  bundle.putString("click_src_name", "Learnly Streaks");
                  intent.putExtras(bundle);
                  startActivity(intent);
                  AppUtils.logDocOrVideoView(StreakDetailActivityNew.this, StreakDetailActivityNew.class.getSimpleName(), vidpdfModel.getType());
                }
              }));
            } else {
              binding.recommendedDocsLayout.setVisibility(View.GONE);
            }

            if (recommendation.getTest() != null && recommendation.getTest().size() != 0) {
              binding.recommendedTestsLayout.setVisibility(View.VISIBLE);
              RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(StreakDetailActivityNew.this);
              binding.rvRecommendedTests.setLayoutManager(layoutManager);
              binding.rvRecommendedTests.setAdapter(new RecommendedTestAdapter(StreakDetailActivityNew.this, recommendation.getTest(), false, false, new CourseClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                  firebaseAnalytics.logEvent("StreakScr_rec_tests_click", null);

                  Test test = recommendation.getTest().get(position);
                  // Opens the test by its id and course id through CourseNavigator.
                  CourseNavigator.openTest(StreakDetailActivityNew.this, test.getId(), "", test.getCourseId());
                }
              }));
            } else {
              binding.recommendedTestsLayout.setVisibility(View.GONE);
            }
          }
        });
  }

  /**
   * Shows the leaderboard when the server returns at least one entry and hides it for an empty or
   * null list; a failed call leaves the section as it was.
   */
  private void fetchLeaderboard() {
    CommonParams apiParams = new CommonParams.Builder()
        .add("token", userSession.getToken())
        .add("apiKey", "YOUR_API_KEY")
        .build();
    RestClient.getNewApiInterface().getStreakLeaderBoard(apiParams.getMap())
        .enqueue(new ResponseResolver<ArrayList<StreakLeader>>(this, "StreakLeaderBoard", apiParams.toString()) {
          @Override
          public void success(ArrayList<StreakLeader> streakLeaderModels) {
            if (streakLeaderModels != null && streakLeaderModels.size() != 0) {
              binding.rvLeaderboard.setLayoutManager(new LinearLayoutManager(StreakDetailActivityNew.this));
              LeaderboardAdapter adapter = new LeaderboardAdapter(streakLeaderModels);
              binding.rvLeaderboard.setAdapter(adapter);
              binding.leaderboardLayout.setVisibility(View.VISIBLE);
            } else {
              binding.leaderboardLayout.setVisibility(View.GONE);
            }
          }

          @Override
          public void failure(APIError error) {

          }
        });
  }

  /**
   * Uploads the day's date, seconds read, streak count and total learning days taken from the
   * fields at call time, so callers must update the counters first.
   */
  private void saveStreakData(Date date, long streakDuration) {
    CommonParams apiParams = new CommonParams.Builder()
        .add("token", userSession.getToken())
        .add("apiKey", "YOUR_API_KEY")
        .add("date", AppConstants.API_DATE_FORMAT.format(date))
        .add("readtime", streakDuration)
        .add("streakcount", streakCount)
        .add("totaldays", totalLearningDays)
        .build();
    RestClient.getNewApiInterface().saveStreakData(apiParams.getMap())
        .enqueue(new ResponseResolver<StatusMessage>(this, true, true, "SaveStreakData",
            apiParams.toString()) {
          @Override
          public void failure(APIError error) {
            // Both outcomes hop to the UI thread and start the same four loads, so the screen
            // fills whether or not the upload succeeds.
            StreakDetailActivityNew.this.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                fetchRecommendations();
                fetchLearningStats();
                fetchLeaderboard();
                fetchOtherProfileCounts();
              }
            });
          }

          @Override
          public void success(StatusMessage saveStreakModel) {
            StreakDetailActivityNew.this.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                fetchRecommendations();
                fetchLearningStats();
                fetchLeaderboard();
                fetchOtherProfileCounts();
              }
            });
          }
        });
  }

  /**
   * Sums minutes per row with integer division, so rows of 90 s and 90 s give 1 + 1 = 2 minutes,
   * not 3; a null cursor leaves both totals at 0.
   */
  private void loadLocalTotals() {
    String[] projection = {"duration", "total_learning_days"};

    totalReadMinutes = 0;
    totalLearningDays = 0;

    Cursor streakCursor = getContentResolver().query(StreakContract.ActivityContract.CONTENT_URI, projection, null, null, null);
    if (streakCursor != null) {
      while (streakCursor.moveToNext()) {
        long duration = streakCursor.getLong(0);
        totalReadMinutes = totalReadMinutes + (duration / 60);
        int days = streakCursor.getInt(1);
        // Stored totals are cumulative, so the largest value across rows is the latest total.
        if (days > totalLearningDays) {
          totalLearningDays = days;
        }
      }
      streakCursor.close();
    }
  }

  /**
   * Shows each stat from the current fields and hides the stats block when all four are zero.
   */
  private void updateStatsViews() {
    int visibleChildCount = 0;

    // Docs and tests disappear with their labels at zero, while learning days and longest streak
    // below stay visible showing "0".
    if (docCount != 0) {
      visibleChildCount++;
      binding.tvDocCount.setText(String.valueOf(docCount));
      binding.tvDocCount.setVisibility(View.VISIBLE);
      binding.tvDocsLabel.setVisibility(View.VISIBLE);
    } else {
      binding.tvDocCount.setVisibility(View.GONE);
      binding.tvDocCount.setText("0");
      binding.tvDocsLabel.setVisibility(View.GONE);
    }

    if (testCount != 0) {
      visibleChildCount++;
      binding.tvTestCount.setText(String.valueOf(testCount));
      binding.tvTestCount.setVisibility(View.VISIBLE);
      binding.tvTestsLabel.setVisibility(View.VISIBLE);
    } else {
      binding.tvTestCount.setText("0");
      binding.tvTestCount.setVisibility(View.GONE);
      binding.tvTestsLabel.setVisibility(View.GONE);
    }

    if (totalLearningDays != 0) {
      visibleChildCount++;
      binding.tvTotalLearningDays.setText(String.valueOf(totalLearningDays));
      binding.tvTotalLearningDays.setVisibility(View.VISIBLE);
    } else {
      binding.tvTotalLearningDays.setText("0");
    }

    if (longestStreak != 0) {
      visibleChildCount++;
      binding.tvLongestStreak.setText(String.valueOf(longestStreak));
      binding.tvLongestStreak.setVisibility(View.VISIBLE);
    } else {
      binding.tvLongestStreak.setText("0");
    }

    // visibleChildCount counts the non-zero stats among documents, tests, learning days and
    // longest streak.
    if (visibleChildCount == 0) {
      binding.statsLayout.setVisibility(View.GONE);
    } else {
      binding.statsLayout.setVisibility(View.VISIBLE);
    }

    if (streakCount != 0) {
      binding.tvStreakCount.setVisibility(View.VISIBLE);
      binding.tvStreakCount.setTypeface(boldTypeface);
      binding.tvStreakCount.setTextColor(ContextCompat.getColor(this, R.color.almost_black));
      // 1 gives "1 day", 3 gives "3 days"; a zero streak hides the text and switches to the gray
      // flame.
      if (streakCount == 1) {
        binding.tvStreakCount.setText(streakCount + " day");
      } else {
        binding.tvStreakCount.setText(streakCount + " days");
      }
      binding.tvStreakCount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_flame_red_24dp, 0, 0, 0);
    } else {
      binding.tvStreakCount.setVisibility(View.GONE);
      binding.tvStreakCount.setTypeface(regularTypeface);
      binding.tvStreakCount.setTextColor(ContextCompat.getColor(this, R.color.default_textview));
      binding.tvStreakCount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_flame_gray_24dp, 0, 0, 0);
    }
  }

  /**
   * Marks the current weekday's column header with its indicator, bold face and primary color,
   * reading the day from calendar before buildWeekList moves it.
   */
  private void highlightToday() {
    int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
    switch (currentDay) {
      case Calendar.SUNDAY:
        binding.sundayIndicator.setVisibility(View.VISIBLE);
        binding.tvSunday.setTypeface(boldTypeface);
        binding.tvSunday.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        break;
      case Calendar.FRIDAY:
        binding.fridayIndicator.setVisibility(View.VISIBLE);
        binding.tvFriday.setTypeface(boldTypeface);
        binding.tvFriday.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        break;
      case Calendar.THURSDAY:
        binding.thursdayIndicator.setVisibility(View.VISIBLE);
        binding.tvThursday.setTypeface(boldTypeface);
        binding.tvThursday.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        break;
      case Calendar.WEDNESDAY:
        binding.wednesdayIndicator.setVisibility(View.VISIBLE);
        binding.tvWednesday.setTypeface(boldTypeface);
        binding.tvWednesday.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        break;
      case Calendar.TUESDAY:
        binding.tuesdayIndicator.setVisibility(View.VISIBLE);
        binding.tvTuesday.setTypeface(boldTypeface);
        binding.tvTuesday.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        break;
      case Calendar.MONDAY:
        binding.mondayIndicator.setVisibility(View.VISIBLE);
        binding.tvMonday.setTypeface(boldTypeface);
        binding.tvMonday.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        break;
      case Calendar.SATURDAY:
        binding.saturdayIndicator.setVisibility(View.VISIBLE);
        binding.tvSaturday.setTypeface(boldTypeface);
        binding.tvSaturday.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        break;
    }
  }

  /**
   * Sets titles, the info dialog and back navigation from the saved category.
   */
  private void setupHeader() {
    DebugLog.log("catname", "#streakact" + category);
    binding.toolbar.tvTitle.setText(R.string.my_streaks);
    if (!TextUtils.isEmpty(category)) {
      // Either capitalisation matches, e.g. "Class 10" selects the attendance titles; the "0"
      // default is non-empty and selects the study-calendar titles.
      if (category.contains("Class") || category.contains("class")) {
        binding.tvCalendarTitle.setText(R.string.attendence);

        binding.toolbar.tvTitle.setText(R.string.my_attendence);
      } else {
        binding.tvCalendarTitle.setText(R.string.study_calender);
        binding.toolbar.tvTitle.setText(R.string.my_streaks);
      }
    }
    binding.toolbar.infoButton.setVisibility(View.VISIBLE);
    binding.toolbar.infoButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The dialog's dismiss callback does nothing beyond closing it.
        CommonDialog.getInstance(StreakDetailActivityNew.this)
            .showDialog("Daily Practice Streaks", getString(R.string.streak_definition), getString(R.string.okay), false, () -> {
            });
      }
    });

    binding.toolbar.backButton.setVisibility(View.VISIBLE);
    binding.toolbar.backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        firebaseAnalytics.logEvent("StreakScr_back_btn", null);
        finish();
      }
    });
  }

  /**
   * Puts 28 empty day entries into streakMap, from the coming Sunday back four weeks, then
   * requests server data for that range.
   */
  void buildWeekList() {
    WeeklyStreak streak = new WeeklyStreak();

    Date today = new Date();
    calendar.setTime(today);
    // DAY_OF_WEEK runs Sunday 1 to Saturday 7, so diff is 1 to 7: Wednesday (4) gives 4, Saturday
    // gives 1, and Sunday gives 7, landing a week ahead.
    int diff = (7 - (calendar.get(Calendar.DAY_OF_WEEK) - 1));
    calendar.add(Calendar.DATE, diff);
    Date nextSunday = calendar.getTime();

    Date date = calendar.getTime();
    streak.setDate(dateFormat.format(nextSunday));

    streakMap.put(streak.getDate(), streak);
    // 27 more steps back make 28 days in all, so the earliest day is the Monday 27 days before
    // that Sunday.
    for (int i = 0; i < 27; i++) {
      calendar.add(Calendar.DATE, -1);
      date = calendar.getTime();
      streak = new WeeklyStreak();
      // The Sunday entry is never checked for today because diff is at least 1, so it is always a
      // future day.
      if (isSameDay(date, today)) {
        streak.isToday = true;
      }
      streak.setDate(dateFormat.format(date));
      streakMap.put(streak.getDate(), streak);
    }

    // After the loop date holds the earliest day, so the request covers the whole placeholder
    // range.
    fetchStreakData(dateFormat.format(date), dateFormat.format(nextSunday));
  }

  /**
   * Converts a seconds string to whole minutes, e.g. "600" gives 10 and "59" gives 0; an empty or
   * null string gives 0.
   */
  int parseMinutes(String minutes) {
    return !TextUtils.isEmpty(minutes) ? Integer.parseInt(minutes) / 60 : 0;
  }

  /**
   * Compares year, month and day of month in the default time zone, ignoring the time of day.
   */
  boolean isSameDay(Date date1, Date date2) {
    return date1.getMonth() == date2.getMonth() &&
        date1.getDate() == date2.getDate() &&
        date1.getYear() == date2.getYear();
  }

  /**
   * Binds leaderboard entries to rows showing rank, avatar, name, minutes read and streak length.
   */
  private class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder> {
    private final ArrayList<StreakLeader> leaders;

    @Override
    public void onBindViewHolder(final LeaderboardViewHolder holder, int position) {
      StreakLeader leader = leaders.get(position);

      // Rank comes from list position, so entries are shown in the order the server sends them.
      holder.rankText.setText(String.valueOf(position + 1));
      // Spaces in the image address are replaced with '+' before Picasso loads it; the placeholder
      // shows until the image arrives.
      Picasso.get().load(leader.getUserImage().replace(" ", "+")).fit().centerCrop().placeholder(R.mipmap.user_icon_placeholder).into(holder.avatarImage);
      holder.nameText.setText(leader.getUserName());
      holder.minutesText.setText(leader.getStreakReadAllMinutes());

      // "1" shows "1 day"; any other value, e.g. "5", shows "5 days".
      if (!TextUtils.isEmpty(leader.getStreakCount()) && leader.getStreakCount().equals("1")) {
        holder.streakText.setText(String.format("%s day", leader.getStreakCount()));
      } else {
        holder.streakText.setText(String.format("%s days", leader.getStreakCount()));
      }
    }

    @Override
    public LeaderboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_streak_leaderboard, parent, false);
      return new LeaderboardViewHolder(view);
    }

    @Override
    public int getItemCount() {
      // A null list shows no rows instead of throwing.
      return leaders == null ? 0 : leaders.size();
    }

    class LeaderboardViewHolder extends RecyclerView.ViewHolder {
      private final ImageView avatarImage;
      private final TextView nameText;
      private final TextView minutesText;
      private final TextView streakText;
      private final TextView rankText;
      private final RelativeLayout mainLayout;

      LeaderboardViewHolder(View view) {
        super(view);
        avatarImage = view.findViewById(R.id.ivUserImage);
        nameText = view.findViewById(R.id.tvUserName);
        minutesText = view.findViewById(R.id.tvTotalMinutes);
        streakText = view.findViewById(R.id.tvStreakCount);
        rankText = view.findViewById(R.id.tvRank);
        mainLayout = view.findViewById(R.id.rlMainLayout);
      }
    }

    private LeaderboardAdapter(ArrayList<StreakLeader> leaders) {
      this.leaders = leaders;
    }
  }
}
