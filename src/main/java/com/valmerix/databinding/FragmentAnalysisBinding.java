/*
 * Holds typed references to the views of the analysis screen's layout, so callers read fields
 * instead of repeating lookups. A caller either inflates R.layout.fragment_analysis through
 * inflate, which then calls bind, or passes an already inflated root straight to bind. bind looks
 * up each id under the root in a fixed order and stops at the first one that is absent. It hands
 * the three included sub-layouts to their own bind methods and only then builds the instance
 * through the private constructor. The object holds nothing but these final references, all
 * pointing into the one view tree passed to bind.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

public final class FragmentAnalysisBinding {
  /**
   * Kept private and exposed through getRoot; its type is fixed by the RelativeLayout cast in
   * bind, so a layout whose root is another class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LineChart accuracyChart;

  /**
   * Found under the id acpAlltime, not an id matching this field's name, so a search by field name
   * alone will not find the layout entry.
   */
  @NonNull
  public final AppCompatSpinner alltimeSpinner;

  @NonNull
  public final LinearLayout analysisTabs;

  @NonNull
  public final CardView cvAccuracyChart;

  @NonNull
  public final CardView cvAlltime;

  @NonNull
  public final CardView cvFilter;

  @NonNull
  public final CardView cvFilterBy30Days;

  @NonNull
  public final CardView cvFilterBy7Days;

  @NonNull
  public final CardView cvFilterByCourse;

  /**
   * Despite sharing a prefix with the CardView fields around it, this view is looked up and cast
   * as a LinearLayout. Changing its tag in the layout means changing this type too.
   */
  @NonNull
  public final LinearLayout cvFilterByCourseN;

  @NonNull
  public final CardView cvFilterByLifeTime;

  @NonNull
  public final CardView cvFilterByYesterday;

  @NonNull
  public final CardView cvFollowers;

  @NonNull
  public final CardView cvFollowing;

  @NonNull
  public final CardView cvInsights;

  @NonNull
  public final CardView cvMarkedForReview;

  @NonNull
  public final CardView cvPercentageChart;

  @NonNull
  public final CardView cvPieChart;

  @NonNull
  public final CardView cvShareProfile;

  @NonNull
  public final CardView cvViewUnattemptedTests;

  @NonNull
  public final CardView cvWeakTopics;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final HorizontalScrollView hsvFilters;

  @NonNull
  public final ImageView ivClosAlltime;

  @NonNull
  public final ImageView ivClosfilter;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageFollowing;

  @NonNull
  public final ImageView ivImageFollwers;

  @NonNull
  public final ImageView ivPlaceholder1;

  @NonNull
  public final LinearLayout llAttemptTest;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Child binding for the layout included under llValmerixMoney. Its views are reached through this
   * object, not through fields here.
   */
  @NonNull
  public final ValmerixMoneyBinding valmerixMoneyBinding;

  @NonNull
  public final LinearLayout llJoiningDate;

  /**
   * Child binding built from the included view with id llStreakProgress. Its inner views are
   * reached through this object.
   */
  @NonNull
  public final StreakProgressBinding streakProgressBinding;

  @NonNull
  public final LinearLayout llTests;

  @NonNull
  public final CardView mCardView;

  @NonNull
  public final NestedScrollView mScroll;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final LineChart percentageChart;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RelativeLayout rlTheBad;

  @NonNull
  public final RelativeLayout rlTheGood;

  @NonNull
  public final RecyclerView rvBadInsights;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvGoodInsights;

  @NonNull
  public final RecyclerView rvTests;

  @NonNull
  public final RecyclerView rvWeakTopics;

  @NonNull
  public final TextView tvAccuracyChart;

  @NonNull
  public final TextView tvAlltimefilter;

  @NonNull
  public final TextView tvAttemptTest;

  @NonNull
  public final TextView tvFilterBy30Days;

  @NonNull
  public final TextView tvFilterBy7Days;

  @NonNull
  public final TextView tvFilterByCourse;

  @NonNull
  public final TextView tvFilterByLifeTime;

  @NonNull
  public final TextView tvFilterByYesterday;

  @NonNull
  public final TextView tvFollowersLabel;

  @NonNull
  public final TextView tvFollowersValue;

  @NonNull
  public final TextView tvFollowingLabel;

  @NonNull
  public final TextView tvFollowingValue;

  @NonNull
  public final TextView tvJoiningDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvNoAnalysisData;

  @NonNull
  public final TextView tvPercentageChart;

  @NonNull
  public final TextView tvPieChart;

  @NonNull
  public final TextView tvReportCard;

  @NonNull
  public final TextView tvShareProfile;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvViewUnattemptedTest;

  @NonNull
  public final TextView tvWeakTopics;

  @NonNull
  public final TextView tvselctedfilter;

  /**
   * Typed as a plain View, so the layout may use any widget class for this id without a cast
   * failing in bind.
   */
  @NonNull
  public final View viewMarkForReview;

  @NonNull
  public final View viewTestSeparator;

  /**
   * Child binding built from the included view with id waterMark, the last lookup bind performs.
   */
  @NonNull
  public final WaterMarkBinding waterMarkBinding;

  /**
   * Takes one argument per field, in field order, and bind passes them positionally. Adding or
   * removing a view means changing the field, this parameter list, the assignments and the call in
   * bind in the same order, or two views of the same type can silently swap.
   */
  private FragmentAnalysisBinding(@NonNull RelativeLayout rootView,
      @NonNull LineChart accuracyChart, @NonNull AppCompatSpinner alltimeSpinner,
      @NonNull LinearLayout analysisTabs, @NonNull CardView cvAccuracyChart,
      @NonNull CardView cvAlltime, @NonNull CardView cvFilter, @NonNull CardView cvFilterBy30Days,
      @NonNull CardView cvFilterBy7Days, @NonNull CardView cvFilterByCourse,
      @NonNull LinearLayout cvFilterByCourseN, @NonNull CardView cvFilterByLifeTime,
      @NonNull CardView cvFilterByYesterday, @NonNull CardView cvFollowers,
      @NonNull CardView cvFollowing, @NonNull CardView cvInsights,
      @NonNull CardView cvMarkedForReview, @NonNull CardView cvPercentageChart,
      @NonNull CardView cvPieChart, @NonNull CardView cvShareProfile,
      @NonNull CardView cvViewUnattemptedTests, @NonNull CardView cvWeakTopics,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull HorizontalScrollView hsvFilters, @NonNull ImageView ivClosAlltime,
      @NonNull ImageView ivClosfilter, @NonNull ImageView ivImage, @NonNull ImageView ivImageFollowing,
      @NonNull ImageView ivImageFollwers, @NonNull ImageView ivPlaceholder1,
      @NonNull LinearLayout llAttemptTest, @NonNull LinearLayout llContent,
      @NonNull ValmerixMoneyBinding valmerixMoneyBinding, @NonNull LinearLayout llJoiningDate,
      @NonNull StreakProgressBinding streakProgressBinding, @NonNull LinearLayout llTests,
      @NonNull CardView mCardView, @NonNull NestedScrollView mScroll,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull LineChart percentageChart,
      @NonNull PieChart pieChart, @NonNull RelativeLayout rlTheBad,
      @NonNull RelativeLayout rlTheGood, @NonNull RecyclerView rvBadInsights,
      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvGoodInsights,
      @NonNull RecyclerView rvTests, @NonNull RecyclerView rvWeakTopics,
      @NonNull TextView tvAccuracyChart, @NonNull TextView tvAlltimefilter,
      @NonNull TextView tvAttemptTest, @NonNull TextView tvFilterBy30Days,
      @NonNull TextView tvFilterBy7Days, @NonNull TextView tvFilterByCourse,
      @NonNull TextView tvFilterByLifeTime, @NonNull TextView tvFilterByYesterday,
      @NonNull TextView tvFollowersLabel, @NonNull TextView tvFollowersValue,
      @NonNull TextView tvFollowingLabel, @NonNull TextView tvFollowingValue,
      @NonNull TextView tvJoiningDate, @NonNull TextView tvName, @NonNull TextView tvName2,
      @NonNull TextView tvNoAnalysisData, @NonNull TextView tvPercentageChart,
      @NonNull TextView tvPieChart, @NonNull TextView tvReportCard, @NonNull TextView tvShareProfile,
      @NonNull TextView tvTest, @NonNull TextView tvViewUnattemptedTest,
      @NonNull TextView tvWeakTopics, @NonNull TextView tvselctedfilter,
      @NonNull View viewMarkForReview, @NonNull View viewTestSeparator,
      @NonNull WaterMarkBinding waterMarkBinding) {
    // Plain assignments with no checks, since bind has already rejected every null before calling
    // here.
    this.rootView = rootView;
    this.accuracyChart = accuracyChart;
    this.alltimeSpinner = alltimeSpinner;
    this.analysisTabs = analysisTabs;
    this.cvAccuracyChart = cvAccuracyChart;
    this.cvAlltime = cvAlltime;
    this.cvFilter = cvFilter;
    this.cvFilterBy30Days = cvFilterBy30Days;
    this.cvFilterBy7Days = cvFilterBy7Days;
    this.cvFilterByCourse = cvFilterByCourse;
    this.cvFilterByCourseN = cvFilterByCourseN;
    this.cvFilterByLifeTime = cvFilterByLifeTime;
    this.cvFilterByYesterday = cvFilterByYesterday;
    this.cvFollowers = cvFollowers;
    this.cvFollowing = cvFollowing;
    this.cvInsights = cvInsights;
    this.cvMarkedForReview = cvMarkedForReview;
    this.cvPercentageChart = cvPercentageChart;
    this.cvPieChart = cvPieChart;
    this.cvShareProfile = cvShareProfile;
    this.cvViewUnattemptedTests = cvViewUnattemptedTests;
    this.cvWeakTopics = cvWeakTopics;
    this.horizontalScrollView = horizontalScrollView;
    this.hsvFilters = hsvFilters;
    this.ivClosAlltime = ivClosAlltime;
    this.ivClosfilter = ivClosfilter;
    this.ivImage = ivImage;
    this.ivImageFollowing = ivImageFollowing;
    this.ivImageFollwers = ivImageFollwers;
    this.ivPlaceholder1 = ivPlaceholder1;
    this.llAttemptTest = llAttemptTest;
    this.llContent = llContent;
    this.valmerixMoneyBinding = valmerixMoneyBinding;
    this.llJoiningDate = llJoiningDate;
    this.streakProgressBinding = streakProgressBinding;
    this.llTests = llTests;
    this.mCardView = mCardView;
    this.mScroll = mScroll;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.percentageChart = percentageChart;
    this.pieChart = pieChart;
    this.rlTheBad = rlTheBad;
    this.rlTheGood = rlTheGood;
    this.rvBadInsights = rvBadInsights;
    this.rvContent = rvContent;
    this.rvGoodInsights = rvGoodInsights;
    this.rvTests = rvTests;
    this.rvWeakTopics = rvWeakTopics;
    this.tvAccuracyChart = tvAccuracyChart;
    this.tvAlltimefilter = tvAlltimefilter;
    this.tvAttemptTest = tvAttemptTest;
    this.tvFilterBy30Days = tvFilterBy30Days;
    this.tvFilterBy7Days = tvFilterBy7Days;
    this.tvFilterByCourse = tvFilterByCourse;
    this.tvFilterByLifeTime = tvFilterByLifeTime;
    this.tvFilterByYesterday = tvFilterByYesterday;
    this.tvFollowersLabel = tvFollowersLabel;
    this.tvFollowersValue = tvFollowersValue;
    this.tvFollowingLabel = tvFollowingLabel;
    this.tvFollowingValue = tvFollowingValue;
    this.tvJoiningDate = tvJoiningDate;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvNoAnalysisData = tvNoAnalysisData;
    this.tvPercentageChart = tvPercentageChart;
    this.tvPieChart = tvPieChart;
    this.tvReportCard = tvReportCard;
    this.tvShareProfile = tvShareProfile;
    this.tvTest = tvTest;
    this.tvViewUnattemptedTest = tvViewUnattemptedTest;
    this.tvWeakTopics = tvWeakTopics;
    this.tvselctedfilter = tvselctedfilter;
    this.viewMarkForReview = viewMarkForReview;
    this.viewTestSeparator = viewTestSeparator;
    this.waterMarkBinding = waterMarkBinding;
  }

  /**
   * Returns the view that was passed to bind, which is also the view inflate produced. A fragment
   * or activity can set it as its content.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Under LayoutInflater's usual rules, the layout root's layout_
   * attributes are then not turned into layout parameters, and nothing is attached.
   */
  @NonNull
  public static FragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Shares the contract of LayoutInflater.inflate with a root, except that attaching is done here.
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout parameters for the new root. That lets the attach step below be done separately.
    View root = inflater.inflate(R.layout.fragment_analysis, parent, false);
    // Attaching happens before binding, so if bind later throws for a missing id, the inflated
    // tree is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true, this still binds the inflated root and not the parent, so getRoot
    // returns the layout's own RelativeLayout.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout and which contains every id below, each
   * at a view of the cast type. findViewById searches the root and its descendants and returns the
   * first match, so a duplicated id binds whichever view that search reaches first. A view of the
   * wrong class raises ClassCastException at its cast rather than the missing-view error.
   */
  @NonNull
  public static FragmentAnalysisBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Each absent view breaks out of this labeled block to the throw after it. The return at the
    // end of the block is the only way out when every view is found, so the throw is reached only
    // on a failed lookup.
    missingId: {
      // Each step writes the id before the lookup, so when a break happens, id holds the lookup
      // that failed. For example, if tvName were absent, every earlier view would be found, id
      // would be R.id.tvName at the break, and the error would name tvName.
      id = R.id.accuracyChart;
      LineChart accuracyChart = (LineChart) rootView.findViewById(id);
      if (accuracyChart == null) {
        break missingId;
      }

      // The id differs from the field name; the spinner is stored as alltimeSpinner.
      id = R.id.acpAlltime;
      AppCompatSpinner alltimeSpinner = (AppCompatSpinner) rootView.findViewById(id);
      if (alltimeSpinner == null) {
        break missingId;
      }

      id = R.id.analysis_tabs;
      LinearLayout analysisTabs = (LinearLayout) rootView.findViewById(id);
      if (analysisTabs == null) {
        break missingId;
      }

      id = R.id.cvAccuracyChart;
      CardView cvAccuracyChart = (CardView) rootView.findViewById(id);
      if (cvAccuracyChart == null) {
        break missingId;
      }

      id = R.id.cvAlltime;
      CardView cvAlltime = (CardView) rootView.findViewById(id);
      if (cvAlltime == null) {
        break missingId;
      }

      id = R.id.cvFilter;
      CardView cvFilter = (CardView) rootView.findViewById(id);
      if (cvFilter == null) {
        break missingId;
      }

      id = R.id.cvFilterBy30Days;
      CardView cvFilterBy30Days = (CardView) rootView.findViewById(id);
      if (cvFilterBy30Days == null) {
        break missingId;
      }

      id = R.id.cvFilterBy7Days;
      CardView cvFilterBy7Days = (CardView) rootView.findViewById(id);
      if (cvFilterBy7Days == null) {
        break missingId;
      }

      id = R.id.cvFilterByCourse;
      CardView cvFilterByCourse = (CardView) rootView.findViewById(id);
      if (cvFilterByCourse == null) {
        break missingId;
      }

      // Cast to LinearLayout, unlike the neighbouring cvFilterBy ids, which are cast to CardView.
      id = R.id.cvFilterByCourseN;
      LinearLayout cvFilterByCourseN = (LinearLayout) rootView.findViewById(id);
      if (cvFilterByCourseN == null) {
        break missingId;
      }

      id = R.id.cvFilterByLifeTime;
      CardView cvFilterByLifeTime = (CardView) rootView.findViewById(id);
      if (cvFilterByLifeTime == null) {
        break missingId;
      }

      id = R.id.cvFilterByYesterday;
      CardView cvFilterByYesterday = (CardView) rootView.findViewById(id);
      if (cvFilterByYesterday == null) {
        break missingId;
      }

      id = R.id.cvFollowers;
      CardView cvFollowers = (CardView) rootView.findViewById(id);
      if (cvFollowers == null) {
        break missingId;
      }

      id = R.id.cvFollowing;
      CardView cvFollowing = (CardView) rootView.findViewById(id);
      if (cvFollowing == null) {
        break missingId;
      }

      id = R.id.cvInsights;
      CardView cvInsights = (CardView) rootView.findViewById(id);
      if (cvInsights == null) {
        break missingId;
      }

      id = R.id.cvMarkedForReview;
      CardView cvMarkedForReview = (CardView) rootView.findViewById(id);
      if (cvMarkedForReview == null) {
        break missingId;
      }

      id = R.id.cvPercentageChart;
      CardView cvPercentageChart = (CardView) rootView.findViewById(id);
      if (cvPercentageChart == null) {
        break missingId;
      }

      id = R.id.cvPieChart;
      CardView cvPieChart = (CardView) rootView.findViewById(id);
      if (cvPieChart == null) {
        break missingId;
      }

      id = R.id.cvShareProfile;
      CardView cvShareProfile = (CardView) rootView.findViewById(id);
      if (cvShareProfile == null) {
        break missingId;
      }

      id = R.id.cvViewUnattemptedTests;
      CardView cvViewUnattemptedTests = (CardView) rootView.findViewById(id);
      if (cvViewUnattemptedTests == null) {
        break missingId;
      }

      id = R.id.cvWeakTopics;
      CardView cvWeakTopics = (CardView) rootView.findViewById(id);
      if (cvWeakTopics == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.hsvFilters;
      HorizontalScrollView hsvFilters = (HorizontalScrollView) rootView.findViewById(id);
      if (hsvFilters == null) {
        break missingId;
      }

      id = R.id.ivClosAlltime;
      ImageView ivClosAlltime = (ImageView) rootView.findViewById(id);
      if (ivClosAlltime == null) {
        break missingId;
      }

      id = R.id.ivClosfilter;
      ImageView ivClosfilter = (ImageView) rootView.findViewById(id);
      if (ivClosfilter == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivImageFollowing;
      ImageView ivImageFollowing = (ImageView) rootView.findViewById(id);
      if (ivImageFollowing == null) {
        break missingId;
      }

      id = R.id.ivImageFollwers;
      ImageView ivImageFollwers = (ImageView) rootView.findViewById(id);
      if (ivImageFollwers == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder1;
      ImageView ivPlaceholder1 = (ImageView) rootView.findViewById(id);
      if (ivPlaceholder1 == null) {
        break missingId;
      }

      id = R.id.llAttemptTest;
      LinearLayout llAttemptTest = (LinearLayout) rootView.findViewById(id);
      if (llAttemptTest == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llValmerixMoney;
      // Included layouts are fetched as a plain View and handed to their own binding's bind. That
      // call can itself throw for a view missing inside the include, and the message then names
      // that view's id instead of llValmerixMoney.
      View llValmerixMoney = rootView.findViewById(id);
      if (llValmerixMoney == null) {
        break missingId;
      }
      // Runs before any later id is checked. If both a view inside the include and a later view
      // such as llJoiningDate are missing, the error names the one inside the include.
      ValmerixMoneyBinding valmerixMoneyBinding = ValmerixMoneyBinding.bind(llValmerixMoney);

      id = R.id.llJoiningDate;
      LinearLayout llJoiningDate = (LinearLayout) rootView.findViewById(id);
      if (llJoiningDate == null) {
        break missingId;
      }

      id = R.id.llStreakProgress;
      // Fetched as a plain View because only StreakProgressBinding.bind inspects its contents.
      View llStreakProgress = rootView.findViewById(id);
      if (llStreakProgress == null) {
        break missingId;
      }
      // The included layout is handled the same way as llValmerixMoney: a missing view inside it
      // throws from StreakProgressBinding.bind with that view's id.
      StreakProgressBinding streakProgressBinding = StreakProgressBinding.bind(llStreakProgress);

      id = R.id.llTests;
      LinearLayout llTests = (LinearLayout) rootView.findViewById(id);
      if (llTests == null) {
        break missingId;
      }

      id = R.id.mCardView;
      CardView mCardView = (CardView) rootView.findViewById(id);
      if (mCardView == null) {
        break missingId;
      }

      id = R.id.mScroll;
      NestedScrollView mScroll = (NestedScrollView) rootView.findViewById(id);
      if (mScroll == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.percentageChart;
      LineChart percentageChart = (LineChart) rootView.findViewById(id);
      if (percentageChart == null) {
        break missingId;
      }

      id = R.id.pieChart;
      // PieChart is the second chart type here. Its cast fails only if the layout places a
      // different class at this id.
      PieChart pieChart = (PieChart) rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.rlTheBad;
      RelativeLayout rlTheBad = (RelativeLayout) rootView.findViewById(id);
      if (rlTheBad == null) {
        break missingId;
      }

      id = R.id.rlTheGood;
      RelativeLayout rlTheGood = (RelativeLayout) rootView.findViewById(id);
      if (rlTheGood == null) {
        break missingId;
      }

      id = R.id.rvBadInsights;
      RecyclerView rvBadInsights = (RecyclerView) rootView.findViewById(id);
      if (rvBadInsights == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = (RecyclerView) rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rvGoodInsights;
      RecyclerView rvGoodInsights = (RecyclerView) rootView.findViewById(id);
      if (rvGoodInsights == null) {
        break missingId;
      }

      id = R.id.rvTests;
      RecyclerView rvTests = (RecyclerView) rootView.findViewById(id);
      if (rvTests == null) {
        break missingId;
      }

      id = R.id.rvWeakTopics;
      RecyclerView rvWeakTopics = (RecyclerView) rootView.findViewById(id);
      if (rvWeakTopics == null) {
        break missingId;
      }

      id = R.id.tvAccuracyChart;
      TextView tvAccuracyChart = (TextView) rootView.findViewById(id);
      if (tvAccuracyChart == null) {
        break missingId;
      }

      id = R.id.tvAlltimefilter;
      TextView tvAlltimefilter = (TextView) rootView.findViewById(id);
      if (tvAlltimefilter == null) {
        break missingId;
      }

      id = R.id.tvAttemptTest;
      TextView tvAttemptTest = (TextView) rootView.findViewById(id);
      if (tvAttemptTest == null) {
        break missingId;
      }

      id = R.id.tvFilterBy30Days;
      TextView tvFilterBy30Days = (TextView) rootView.findViewById(id);
      if (tvFilterBy30Days == null) {
        break missingId;
      }

      id = R.id.tvFilterBy7Days;
      TextView tvFilterBy7Days = (TextView) rootView.findViewById(id);
      if (tvFilterBy7Days == null) {
        break missingId;
      }

      id = R.id.tvFilterByCourse;
      TextView tvFilterByCourse = (TextView) rootView.findViewById(id);
      if (tvFilterByCourse == null) {
        break missingId;
      }

      id = R.id.tvFilterByLifeTime;
      TextView tvFilterByLifeTime = (TextView) rootView.findViewById(id);
      if (tvFilterByLifeTime == null) {
        break missingId;
      }

      id = R.id.tvFilterByYesterday;
      TextView tvFilterByYesterday = (TextView) rootView.findViewById(id);
      if (tvFilterByYesterday == null) {
        break missingId;
      }

      id = R.id.tvFollowersLabel;
      TextView tvFollowersLabel = (TextView) rootView.findViewById(id);
      if (tvFollowersLabel == null) {
        break missingId;
      }

      id = R.id.tvFollowersValue;
      TextView tvFollowersValue = (TextView) rootView.findViewById(id);
      if (tvFollowersValue == null) {
        break missingId;
      }

      id = R.id.tvFollowingLabel;
      TextView tvFollowingLabel = (TextView) rootView.findViewById(id);
      if (tvFollowingLabel == null) {
        break missingId;
      }

      id = R.id.tvFollowingValue;
      TextView tvFollowingValue = (TextView) rootView.findViewById(id);
      if (tvFollowingValue == null) {
        break missingId;
      }

      id = R.id.tvJoiningDate;
      TextView tvJoiningDate = (TextView) rootView.findViewById(id);
      if (tvJoiningDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName2 = (TextView) rootView.findViewById(id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tvNoAnalysisData;
      TextView tvNoAnalysisData = (TextView) rootView.findViewById(id);
      if (tvNoAnalysisData == null) {
        break missingId;
      }

      id = R.id.tvPercentageChart;
      TextView tvPercentageChart = (TextView) rootView.findViewById(id);
      if (tvPercentageChart == null) {
        break missingId;
      }

      id = R.id.tvPieChart;
      TextView tvPieChart = (TextView) rootView.findViewById(id);
      if (tvPieChart == null) {
        break missingId;
      }

      id = R.id.tvReportCard;
      TextView tvReportCard = (TextView) rootView.findViewById(id);
      if (tvReportCard == null) {
        break missingId;
      }

      id = R.id.tvShareProfile;
      TextView tvShareProfile = (TextView) rootView.findViewById(id);
      if (tvShareProfile == null) {
        break missingId;
      }

      id = R.id.tvTest;
      TextView tvTest = (TextView) rootView.findViewById(id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tvViewUnattemptedTest;
      TextView tvViewUnattemptedTest = (TextView) rootView.findViewById(id);
      if (tvViewUnattemptedTest == null) {
        break missingId;
      }

      id = R.id.tvWeakTopics;
      TextView tvWeakTopics = (TextView) rootView.findViewById(id);
      if (tvWeakTopics == null) {
        break missingId;
      }

      id = R.id.tvselctedfilter;
      TextView tvselctedfilter = (TextView) rootView.findViewById(id);
      if (tvselctedfilter == null) {
        break missingId;
      }

      id = R.id.viewMarkForReview;
      // Looked up without a cast, so this check only proves the id exists, not the kind of view.
      View viewMarkForReview = rootView.findViewById(id);
      if (viewMarkForReview == null) {
        break missingId;
      }

      id = R.id.viewTestSeparator;
      View viewTestSeparator = rootView.findViewById(id);
      if (viewTestSeparator == null) {
        break missingId;
      }

      id = R.id.waterMark;
      // The last required id. Once it and its inner views are found, nothing below can fail for a
      // missing view.
      View waterMark = rootView.findViewById(id);
      if (waterMark == null) {
        break missingId;
      }
      // The included layout is handled the same way as llValmerixMoney: a missing view inside it
      // throws from WaterMarkBinding.bind with that view's id.
      WaterMarkBinding waterMarkBinding = WaterMarkBinding.bind(waterMark);

      // The RelativeLayout cast applies to the root passed in, not to a looked-up child. It is
      // checked only after every lookup succeeds, so a wrongly typed root fails here instead of
      // earlier.
      return new FragmentAnalysisBinding((RelativeLayout) rootView, accuracyChart, alltimeSpinner,
          analysisTabs, cvAccuracyChart, cvAlltime, cvFilter, cvFilterBy30Days, cvFilterBy7Days,
          cvFilterByCourse, cvFilterByCourseN, cvFilterByLifeTime, cvFilterByYesterday, cvFollowers,
          cvFollowing, cvInsights, cvMarkedForReview, cvPercentageChart, cvPieChart, cvShareProfile,
          cvViewUnattemptedTests, cvWeakTopics, horizontalScrollView, hsvFilters, ivClosAlltime,
          ivClosfilter, ivImage, ivImageFollowing, ivImageFollwers, ivPlaceholder1, llAttemptTest,
          llContent, valmerixMoneyBinding, llJoiningDate, streakProgressBinding, llTests, mCardView,
          mScroll, mSwipeRefreshLayout, percentageChart, pieChart, rlTheBad, rlTheGood,
          rvBadInsights, rvContent, rvGoodInsights, rvTests, rvWeakTopics, tvAccuracyChart,
          tvAlltimefilter, tvAttemptTest, tvFilterBy30Days, tvFilterBy7Days, tvFilterByCourse,
          tvFilterByLifeTime, tvFilterByYesterday, tvFollowersLabel, tvFollowersValue,
          tvFollowingLabel, tvFollowingValue, tvJoiningDate, tvName, tvName2, tvNoAnalysisData,
          tvPercentageChart, tvPieChart, tvReportCard, tvShareProfile, tvTest, tvViewUnattemptedTest,
          tvWeakTopics, tvselctedfilter, viewMarkForReview, viewTestSeparator, waterMarkBinding);
    }
    // Reached only through a break, with id set to the first missing lookup in the order above.
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing is dereferenced. Callers that
    // catch it get the resource name of the missing view appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
