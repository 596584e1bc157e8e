/*
 * Wraps a RelativeLayout root inflated from R.layout.activity_streak_detail and exposes each
 * required child as a final, non-null field, so callers reach views without their own findViewById
 * calls. Both inflate overloads end in bind, which looks up every child id once in a fixed order,
 * wraps the toolbar view in a ToolbarBinding, and passes everything to the private constructor. If
 * any id is absent, bind throws a NullPointerException naming that id instead of returning a
 * partly filled binding. The binding holds nothing but these references.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.R;

/**
 * Typed handles to activity_streak_detail.
 */
public final class ActivityStreakDetailBinding {
  /**
   * The view bind was called with, cast to RelativeLayout; it is private and reachable only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the ToolbarBinding returned for the view with id toolbar, not that view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout statsLayout;

  /**
   * The text views from tvStreakCount through tvTestsLabel are each found by the id of the same
   * name, and bind checks them in declaration order, so that order decides which id an error names
   * when more than one is missing.
   */
  @NonNull
  public final TextView tvStreakCount;

  @NonNull
  public final TextView tvTodayProgress;

  @NonNull
  public final TextView tvLearningTime;

  @NonNull
  public final TextView tvLongestStreak;

  @NonNull
  public final TextView tvTotalLearningDays;

  @NonNull
  public final TextView tvDocCount;

  @NonNull
  public final TextView tvDocsLabel;

  @NonNull
  public final TextView tvTestCount;

  @NonNull
  public final TextView tvTestsLabel;

  @NonNull
  public final TextView tvCalendarTitle;

  /**
   * Each weekday has a TextView and a separate indicator typed only as View, so a caller needing
   * more than View methods on an indicator must cast it.
   */
  @NonNull
  public final TextView tvSunday;

  @NonNull
  public final View sundayIndicator;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final View mondayIndicator;

  @NonNull
  public final TextView tvTuesday;

  @NonNull
  public final View tuesdayIndicator;

  @NonNull
  public final TextView tvWednesday;

  @NonNull
  public final View wednesdayIndicator;

  @NonNull
  public final TextView tvThursday;

  @NonNull
  public final View thursdayIndicator;

  @NonNull
  public final TextView tvFriday;

  @NonNull
  public final View fridayIndicator;

  @NonNull
  public final TextView tvSaturday;

  @NonNull
  public final View saturdayIndicator;

  /**
   * None of the four RecyclerViews gets an adapter or layout manager here, so the caller must
   * attach both before a list can show any rows.
   */
  @NonNull
  public final RecyclerView rvStreakCalendar;

  /**
   * recommendedDocsLayout, recommendedTestsLayout and leaderboardLayout are looked up from the
   * root independently of the RecyclerViews, so bind never checks that one contains another.
   */
  @NonNull
  public final LinearLayout recommendedDocsLayout;

  @NonNull
  public final RecyclerView rvRecommendedDocs;

  @NonNull
  public final LinearLayout recommendedTestsLayout;

  @NonNull
  public final RecyclerView rvRecommendedTests;

  @NonNull
  public final LinearLayout leaderboardLayout;

  @NonNull
  public final RecyclerView rvLeaderboard;

  /**
   * Private, so bind is the only way to build an instance; it stores the references without
   * checks, relying on bind having already rejected every null.
   */
  private ActivityStreakDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding toolbar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout statsLayout,
      @NonNull TextView tvStreakCount, @NonNull TextView tvTodayProgress,
      @NonNull TextView tvLearningTime, @NonNull TextView tvLongestStreak,
      @NonNull TextView tvTotalLearningDays, @NonNull TextView tvDocCount,
      @NonNull TextView tvDocsLabel, @NonNull TextView tvTestCount, @NonNull TextView tvTestsLabel,
      @NonNull TextView tvCalendarTitle, @NonNull TextView tvSunday, @NonNull View sundayIndicator,
      @NonNull TextView tvMonday, @NonNull View mondayIndicator, @NonNull TextView tvTuesday,
      @NonNull View tuesdayIndicator, @NonNull TextView tvWednesday,
      @NonNull View wednesdayIndicator, @NonNull TextView tvThursday,
      @NonNull View thursdayIndicator, @NonNull TextView tvFriday, @NonNull View fridayIndicator,
      @NonNull TextView tvSaturday, @NonNull View saturdayIndicator,
      @NonNull RecyclerView rvStreakCalendar, @NonNull LinearLayout recommendedDocsLayout,
      @NonNull RecyclerView rvRecommendedDocs, @NonNull LinearLayout recommendedTestsLayout,
      @NonNull RecyclerView rvRecommendedTests, @NonNull LinearLayout leaderboardLayout,
      @NonNull RecyclerView rvLeaderboard) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.scrollView = scrollView;
    this.statsLayout = statsLayout;
    this.tvStreakCount = tvStreakCount;
    this.tvTodayProgress = tvTodayProgress;
    this.tvLearningTime = tvLearningTime;
    this.tvLongestStreak = tvLongestStreak;
    this.tvTotalLearningDays = tvTotalLearningDays;
    this.tvDocCount = tvDocCount;
    this.tvDocsLabel = tvDocsLabel;
    this.tvTestCount = tvTestCount;
    this.tvTestsLabel = tvTestsLabel;
    this.tvCalendarTitle = tvCalendarTitle;
    this.tvSunday = tvSunday;
    this.sundayIndicator = sundayIndicator;
    this.tvMonday = tvMonday;
    this.mondayIndicator = mondayIndicator;
    this.tvTuesday = tvTuesday;
    this.tuesdayIndicator = tuesdayIndicator;
    this.tvWednesday = tvWednesday;
    this.wednesdayIndicator = wednesdayIndicator;
    this.tvThursday = tvThursday;
    this.thursdayIndicator = thursdayIndicator;
    this.tvFriday = tvFriday;
    this.fridayIndicator = fridayIndicator;
    this.tvSaturday = tvSaturday;
    this.saturdayIndicator = saturdayIndicator;
    this.rvStreakCalendar = rvStreakCalendar;
    this.recommendedDocsLayout = recommendedDocsLayout;
    this.rvRecommendedDocs = rvRecommendedDocs;
    this.recommendedTestsLayout = recommendedTestsLayout;
    this.rvRecommendedTests = rvRecommendedTests;
    this.leaderboardLayout = leaderboardLayout;
    this.rvLeaderboard = rvLeaderboard;
  }

  /**
   * Returns the same RelativeLayout on every call, the top of the tree all other fields were found
   * under.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so layout_* attributes on the root element are not turned into
   * layout params until the view is added somewhere with params of its own.
   */
  @NonNull
  public static ActivityStreakDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflation because LayoutInflater.inflate with attachToRoot
   * true returns the parent rather than the new root, and bind needs the new root.
   */
  @NonNull
  public static ActivityStreakDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the inflater build layout params for the root from the
    // parent's type, without adding it.
    View root = inflater.inflate(R.layout.activity_streak_detail, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView is called on null and
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw here if the inflated tree lacks an id, even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not only one from inflate; findViewById checks
   * the view itself and then its descendants and returns the first match, so a duplicate id
   * elsewhere in the tree can be picked up.
   */
  @NonNull
  public static ActivityStreakDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets every failed lookup jump with break straight to the throw below; id
    // holds the id of the failed lookup because it is assigned just before each findViewById.
    missingId: {
      id = R.id.toolbar;
      View toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }
      // The toolbar binding is built as soon as its view is found, before any later id is checked,
      // so anything ToolbarBinding.bind throws surfaces ahead of a missing-id error for views
      // further down.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statsLayout;
      LinearLayout statsLayout = rootView.findViewById(id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.tvStreakCount;
      TextView tvStreakCount = rootView.findViewById(id);
      if (tvStreakCount == null) {
        break missingId;
      }

      id = R.id.tvTodayProgress;
      TextView tvTodayProgress = rootView.findViewById(id);
      if (tvTodayProgress == null) {
        break missingId;
      }

      id = R.id.tvLearningTime;
      TextView tvLearningTime = rootView.findViewById(id);
      if (tvLearningTime == null) {
        break missingId;
      }

      id = R.id.tvLongestStreak;
      TextView tvLongestStreak = rootView.findViewById(id);
      if (tvLongestStreak == null) {
        break missingId;
      }

      id = R.id.tvTotalLearningDays;
      TextView tvTotalLearningDays = rootView.findViewById(id);
      if (tvTotalLearningDays == null) {
        break missingId;
      }

      // Example: if tvDocCount and tvTestCount are both absent, tvDocCount is checked first, so
      // the exception names tvDocCount and tvTestCount is never looked up.
      id = R.id.tvDocCount;
      TextView tvDocCount = rootView.findViewById(id);
      if (tvDocCount == null) {
        break missingId;
      }

      id = R.id.tvDocsLabel;
      TextView tvDocsLabel = rootView.findViewById(id);
      if (tvDocsLabel == null) {
        break missingId;
      }

      id = R.id.tvTestCount;
      TextView tvTestCount = rootView.findViewById(id);
      if (tvTestCount == null) {
        break missingId;
      }

      id = R.id.tvTestsLabel;
      TextView tvTestsLabel = rootView.findViewById(id);
      if (tvTestsLabel == null) {
        break missingId;
      }

      id = R.id.tvCalendarTitle;
      TextView tvCalendarTitle = rootView.findViewById(id);
      if (tvCalendarTitle == null) {
        break missingId;
      }

      id = R.id.tvSunday;
      TextView tvSunday = rootView.findViewById(id);
      if (tvSunday == null) {
        break missingId;
      }

      // Indicators are assigned to plain View, so any view type under that id passes, while the
      // TextView lookups throw ClassCastException at assignment if the view found is of another
      // type.
      id = R.id.sundayIndicator;
      View sundayIndicator = rootView.findViewById(id);
      if (sundayIndicator == null) {
        break missingId;
      }

      id = R.id.tvMonday;
      TextView tvMonday = rootView.findViewById(id);
      if (tvMonday == null) {
        break missingId;
      }

      id = R.id.mondayIndicator;
      View mondayIndicator = rootView.findViewById(id);
      if (mondayIndicator == null) {
        break missingId;
      }

      id = R.id.tvTuesday;
      TextView tvTuesday = rootView.findViewById(id);
      if (tvTuesday == null) {
        break missingId;
      }

      id = R.id.tuesdayIndicator;
      View tuesdayIndicator = rootView.findViewById(id);
      if (tuesdayIndicator == null) {
        break missingId;
      }

      id = R.id.tvWednesday;
      TextView tvWednesday = rootView.findViewById(id);
      if (tvWednesday == null) {
        break missingId;
      }

      id = R.id.wednesdayIndicator;
      View wednesdayIndicator = rootView.findViewById(id);
      if (wednesdayIndicator == null) {
        break missingId;
      }

      id = R.id.tvThursday;
      TextView tvThursday = rootView.findViewById(id);
      if (tvThursday == null) {
        break missingId;
      }

      id = R.id.thursdayIndicator;
      View thursdayIndicator = rootView.findViewById(id);
      if (thursdayIndicator == null) {
        break missingId;
      }

      id = R.id.tvFriday;
      TextView tvFriday = rootView.findViewById(id);
      if (tvFriday == null) {
        break missingId;
      }

      id = R.id.fridayIndicator;
      View fridayIndicator = rootView.findViewById(id);
      if (fridayIndicator == null) {
        break missingId;
      }

      id = R.id.tvSaturday;
      TextView tvSaturday = rootView.findViewById(id);
      if (tvSaturday == null) {
        break missingId;
      }

      id = R.id.saturdayIndicator;
      View saturdayIndicator = rootView.findViewById(id);
      if (saturdayIndicator == null) {
        break missingId;
      }

      id = R.id.rvStreakCalendar;
      RecyclerView rvStreakCalendar = rootView.findViewById(id);
      if (rvStreakCalendar == null) {
        break missingId;
      }

      id = R.id.recommendedDocsLayout;
      LinearLayout recommendedDocsLayout = rootView.findViewById(id);
      if (recommendedDocsLayout == null) {
        break missingId;
      }

      id = R.id.rvRecommendedDocs;
      RecyclerView rvRecommendedDocs = rootView.findViewById(id);
      if (rvRecommendedDocs == null) {
        break missingId;
      }

      id = R.id.recommendedTestsLayout;
      LinearLayout recommendedTestsLayout = rootView.findViewById(id);
      if (recommendedTestsLayout == null) {
        break missingId;
      }

      id = R.id.rvRecommendedTests;
      RecyclerView rvRecommendedTests = rootView.findViewById(id);
      if (rvRecommendedTests == null) {
        break missingId;
      }

      id = R.id.leaderboardLayout;
      LinearLayout leaderboardLayout = rootView.findViewById(id);
      if (leaderboardLayout == null) {
        break missingId;
      }

      id = R.id.rvLeaderboard;
      RecyclerView rvLeaderboard = rootView.findViewById(id);
      if (rvLeaderboard == null) {
        break missingId;
      }

      // The root cast comes only after all child lookups, so a root that is not a RelativeLayout
      // fails with ClassCastException even when every child id was found.
      return new ActivityStreakDetailBinding((RelativeLayout) rootView, toolbar, swipeRefreshLayout,
          scrollView, statsLayout, tvStreakCount, tvTodayProgress, tvLearningTime, tvLongestStreak,
          tvTotalLearningDays, tvDocCount, tvDocsLabel, tvTestCount, tvTestsLabel, tvCalendarTitle,
          tvSunday, sundayIndicator, tvMonday, mondayIndicator, tvTuesday, tuesdayIndicator,
          tvWednesday, wednesdayIndicator, tvThursday, thursdayIndicator, tvFriday, fridayIndicator,
          tvSaturday, saturdayIndicator, rvStreakCalendar, recommendedDocsLayout, rvRecommendedDocs,
          recommendedTestsLayout, rvRecommendedTests, leaderboardLayout, rvLeaderboard);
    }
    // Reached only via break; getResourceName turns the int id into a package:type/entry string,
    // for example one ending in id/tvDocCount, and the local name missingId does not clash with
    // the label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every binding that bind returns has all fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
