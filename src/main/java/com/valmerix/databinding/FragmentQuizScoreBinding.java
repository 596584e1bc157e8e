/*
 * Holds typed references to the views of the quiz score layout, so callers can reach them without
 * doing their own lookups. inflate builds the view tree from R.layout.fragment_quiz_score and
 * passes its root to bind. bind looks up each required child by ID in a fixed order and stops at
 * the first one it cannot find. Three of the children are included sub-layouts, which bind wraps
 * in their own binding objects instead of storing the raw view. Only bind can call the private
 * constructor, so every instance a caller holds has passed all the lookups and has no null field.
 * Each call to inflate or bind yields a new, independent object.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.R;

/**
 * Instances never change after construction: every field is final and set once in the constructor,
 * so pointing a field at a different view means binding again rather than reassigning.
 */
public final class FragmentQuizScoreBinding {
  /**
   * Root of the bound tree, kept private and reached through getRoot. bind casts the view it was
   * given to RelativeLayout before storing it here, so a layout whose top element has another type
   * fails at that cast with a ClassCastException.
   */
  private final RelativeLayout rootView;

  /**
   * Each public view field here is non-null once bind returns, because bind throws rather than
   * build an instance when any lookup yields null. Code reading these fields need not null-check
   * them.
   */
  public final CardView cvAnalysis;

  public final CardView cvChallenge;

  public final CardView cvIncorrectQuestionsTest;

  public final CardView cvViewAll;

  public final CardView cvViewSolutions;

  /**
   * Declared as plain View, so the layout may use any view type for this ID. Callers that need
   * type-specific methods must cast it themselves.
   */
  public final View emptySpace;

  public final EditText etComment;

  /**
   * Holds the binding object built from the included view with ID infinityOld, not that view
   * itself. Its children are reached through the fields of that object.
   */
  public final InfinityOldBinding infinityOld;

  public final ImageView ivAccuracy;

  public final ImageView ivAdImage;

  public final ImageView ivPercentage;

  public final ImageView ivPercentile;

  public final ImageView ivRankImage;

  public final ImageView ivSuggestionIcon;

  public final ImageView ivTimeTaken;

  public final ImageView ivWatermark;

  public final LinearLayout llAttemptAgain;

  public final LinearLayout llComment;

  public final LinearLayout llFeedback;

  public final LinearLayout llFriendLeaderBoard;

  /**
   * Typed as InfinityAdBinding: bind finds the view with ID llInfinityBanner and wraps it with
   * InfinityAdBinding.bind, so the raw view is not stored here.
   */
  public final InfinityAdBinding llInfinityBanner;

  public final LinearLayout llLeaderBoard;

  public final LinearLayout llNext;

  public final NestedScrollView mScroll;

  public final SwipeRefreshLayout mSwipeRefreshLayout;

  public final ProgressBar pbPercentage;

  /**
   * Like infinityOld and llInfinityBanner, this stores a RatingBinding wrapped around the view
   * with ID rating, not the found view.
   */
  public final RatingBinding rating;

  public final RadioButton rbAverage;

  public final RadioButton rbExcellent;

  public final RadioButton rbPoor;

  public final RadioGroup rgRating;

  public final RelativeLayout rlAccuracy;

  public final RelativeLayout rlPercentage;

  public final RelativeLayout rlPercentile;

  public final RelativeLayout rlRank;

  public final RelativeLayout rlTimeTaken;

  public final RecyclerView rvContent;

  public final RecyclerView rvFriendLeaderBoard;

  public final RecyclerView rvLeaderBoard;

  public final RecyclerView rvSections;

  public final SwitchCompat swResultPrivate;

  public final TextView tvAccuracy;

  public final TextView tvAdSubTitle;

  public final TextView tvAdTitle;

  public final TextView tvAnalysis;

  public final TextView tvAverageAccuracy;

  public final TextView tvAveragePercentage;

  public final TextView tvAveragePercentile;

  public final TextView tvAverageTimeTaken;

  public final TextView tvChallenge;

  public final TextView tvCorrectPercentage;

  public final TextView tvValmeRixInfinity;

  public final TextView tvIncorrectPercentage;

  public final TextView tvLabelAccuracy;

  public final TextView tvLabelPercentage;

  public final TextView tvLabelPercentile;

  public final TextView tvLabelRank;

  public final TextView tvLabelTimeTaken;

  public final TextView tvNext;

  public final TextView tvPercentage;

  public final TextView tvPercentile;

  public final TextView tvRank;

  public final TextView tvShareScore;

  public final TextView tvSubmit;

  public final TextView tvSuggestionHeader;

  public final TextView tvSuggestionText;

  public final TextView tvTimeTaken;

  public final TextView tvTotalScore;

  public final TextView tvUnattemptedPercentage;

  public final TextView tvViewAll;

  public final TextView tvViewSolution;

  public final TextView tvViewSolutions;

  public final TextView tvViewSolutionsLabel;

  /**
   * Takes one argument per field, in field declaration order. Many neighbouring parameters share a
   * type, such as the long run of TextView ones, so the compiler cannot catch two arguments passed
   * in swapped positions; the call in bind must keep exactly this order.
   */
  private FragmentQuizScoreBinding(RelativeLayout rootView, CardView cvAnalysis,
      CardView cvChallenge, CardView cvIncorrectQuestionsTest,
      CardView cvViewAll, CardView cvViewSolutions, View emptySpace,
      EditText etComment, InfinityOldBinding infinityOld,
      ImageView ivAccuracy, ImageView ivAdImage, ImageView ivPercentage,
      ImageView ivPercentile, ImageView ivRankImage,
      ImageView ivSuggestionIcon, ImageView ivTimeTaken,
      ImageView ivWatermark, LinearLayout llAttemptAgain,
      LinearLayout llComment, LinearLayout llFeedback,
      LinearLayout llFriendLeaderBoard, InfinityAdBinding llInfinityBanner,
      LinearLayout llLeaderBoard, LinearLayout llNext,
      NestedScrollView mScroll, SwipeRefreshLayout mSwipeRefreshLayout,
      ProgressBar pbPercentage, RatingBinding rating,
      RadioButton rbAverage, RadioButton rbExcellent, RadioButton rbPoor,
      RadioGroup rgRating, RelativeLayout rlAccuracy,
      RelativeLayout rlPercentage, RelativeLayout rlPercentile,
      RelativeLayout rlRank, RelativeLayout rlTimeTaken,
      RecyclerView rvContent, RecyclerView rvFriendLeaderBoard,
      RecyclerView rvLeaderBoard, RecyclerView rvSections,
      SwitchCompat swResultPrivate, TextView tvAccuracy,
      TextView tvAdSubTitle, TextView tvAdTitle, TextView tvAnalysis,
      TextView tvAverageAccuracy, TextView tvAveragePercentage,
      TextView tvAveragePercentile, TextView tvAverageTimeTaken,
      TextView tvChallenge, TextView tvCorrectPercentage,
      TextView tvValmeRixInfinity, TextView tvIncorrectPercentage,
      TextView tvLabelAccuracy, TextView tvLabelPercentage,
      TextView tvLabelPercentile, TextView tvLabelRank,
      TextView tvLabelTimeTaken, TextView tvNext, TextView tvPercentage,
      TextView tvPercentile, TextView tvRank, TextView tvShareScore,
      TextView tvSubmit, TextView tvSuggestionHeader,
      TextView tvSuggestionText, TextView tvTimeTaken,
      TextView tvTotalScore, TextView tvUnattemptedPercentage,
      TextView tvViewAll, TextView tvViewSolution,
      TextView tvViewSolutions, TextView tvViewSolutionsLabel) {
    // Stores each argument unchanged with no checks, because bind has already rejected every null
    // before calling.
    this.rootView = rootView;
    this.cvAnalysis = cvAnalysis;
    this.cvChallenge = cvChallenge;
    this.cvIncorrectQuestionsTest = cvIncorrectQuestionsTest;
    this.cvViewAll = cvViewAll;
    this.cvViewSolutions = cvViewSolutions;
    this.emptySpace = emptySpace;
    this.etComment = etComment;
    this.infinityOld = infinityOld;
    this.ivAccuracy = ivAccuracy;
    this.ivAdImage = ivAdImage;
    this.ivPercentage = ivPercentage;
    this.ivPercentile = ivPercentile;
    this.ivRankImage = ivRankImage;
    this.ivSuggestionIcon = ivSuggestionIcon;
    this.ivTimeTaken = ivTimeTaken;
    this.ivWatermark = ivWatermark;
    this.llAttemptAgain = llAttemptAgain;
    this.llComment = llComment;
    this.llFeedback = llFeedback;
    this.llFriendLeaderBoard = llFriendLeaderBoard;
    this.llInfinityBanner = llInfinityBanner;
    this.llLeaderBoard = llLeaderBoard;
    this.llNext = llNext;
    this.mScroll = mScroll;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.pbPercentage = pbPercentage;
    this.rating = rating;
    this.rbAverage = rbAverage;
    this.rbExcellent = rbExcellent;
    this.rbPoor = rbPoor;
    this.rgRating = rgRating;
    this.rlAccuracy = rlAccuracy;
    this.rlPercentage = rlPercentage;
    this.rlPercentile = rlPercentile;
    this.rlRank = rlRank;
    this.rlTimeTaken = rlTimeTaken;
    this.rvContent = rvContent;
    this.rvFriendLeaderBoard = rvFriendLeaderBoard;
    this.rvLeaderBoard = rvLeaderBoard;
    this.rvSections = rvSections;
    this.swResultPrivate = swResultPrivate;
    this.tvAccuracy = tvAccuracy;
    this.tvAdSubTitle = tvAdSubTitle;
    this.tvAdTitle = tvAdTitle;
    this.tvAnalysis = tvAnalysis;
    this.tvAverageAccuracy = tvAverageAccuracy;
    this.tvAveragePercentage = tvAveragePercentage;
    this.tvAveragePercentile = tvAveragePercentile;
    this.tvAverageTimeTaken = tvAverageTimeTaken;
    this.tvChallenge = tvChallenge;
    this.tvCorrectPercentage = tvCorrectPercentage;
    this.tvValmeRixInfinity = tvValmeRixInfinity;
    this.tvIncorrectPercentage = tvIncorrectPercentage;
    this.tvLabelAccuracy = tvLabelAccuracy;
    this.tvLabelPercentage = tvLabelPercentage;
    this.tvLabelPercentile = tvLabelPercentile;
    this.tvLabelRank = tvLabelRank;
    this.tvLabelTimeTaken = tvLabelTimeTaken;
    this.tvNext = tvNext;
    this.tvPercentage = tvPercentage;
    this.tvPercentile = tvPercentile;
    this.tvRank = tvRank;
    this.tvShareScore = tvShareScore;
    this.tvSubmit = tvSubmit;
    this.tvSuggestionHeader = tvSuggestionHeader;
    this.tvSuggestionText = tvSuggestionText;
    this.tvTimeTaken = tvTimeTaken;
    this.tvTotalScore = tvTotalScore;
    this.tvUnattemptedPercentage = tvUnattemptedPercentage;
    this.tvViewAll = tvViewAll;
    this.tvViewSolution = tvViewSolution;
    this.tvViewSolutions = tvViewSolutions;
    this.tvViewSolutionsLabel = tvViewSolutionsLabel;
  }

  /**
   * Returns the same RelativeLayout that bind received, which for inflate is the freshly inflated
   * tree. Repeated calls return that one instance; the binding never creates or replaces it.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a new tree from the layout resource on every call and then binds it. parent may be null
   * only when attachToParent is false, because the attach step calls parent.addView directly.
   */
  public static FragmentQuizScoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing true
    // would make inflate return parent instead of the new root, and bind would then search parent.
    // parent is still passed so the inflater can derive layout params for the root.
    View root = inflater.inflate(R.layout.fragment_quiz_score, parent, false);
    // When attaching, the root is added as the last child of parent. A null parent here throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach step, so when bind throws, a root created with attachToParent
    // true has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any existing view tree, not only one made by inflate. findViewById searches rootView
   * and all its descendants, so a required ID at any depth is found, while views outside this tree
   * are not.
   */
  public static FragmentQuizScoreBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed. Each step assigns it before searching, which keeps it matched to the current
    // lookup.
    int id;
    // Labeled block used for early exit. Any failed lookup breaks out of it, skipping the
    // remaining lookups and the return, and control lands on the error path after the block. The
    // only normal exit is the return at its end.
    missingId: {
      // Lookups run in the constructor's parameter order, and only the first missing view is
      // reported. If several IDs are absent, adding one to the layout may simply expose the next.
      id = R.id.cvAnalysis;
      CardView cvAnalysis = rootView.findViewById(id);
      if (cvAnalysis == null) {
        break missingId;
      }

      id = R.id.cvChallenge;
      // findViewById is generic and the result is cast to the declared local type at each
      // assignment. A view that exists under an expected ID but has another class fails with
      // ClassCastException there, not with the missing-view error.
      CardView cvChallenge = rootView.findViewById(id);
      if (cvChallenge == null) {
        break missingId;
      }

      id = R.id.cvIncorrectQuestionsTest;
      CardView cvIncorrectQuestionsTest = rootView.findViewById(id);
      if (cvIncorrectQuestionsTest == null) {
        break missingId;
      }

      id = R.id.cvViewAll;
      CardView cvViewAll = rootView.findViewById(id);
      if (cvViewAll == null) {
        break missingId;
      }

      id = R.id.cvViewSolutions;
      CardView cvViewSolutions = rootView.findViewById(id);
      if (cvViewSolutions == null) {
        break missingId;
      }

      id = R.id.emptySpace;
      View emptySpace = rootView.findViewById(id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.infinityOld;
      // An included view is first found as a plain View and null-checked like the others. It is
      // only wrapped once it is known to exist.
      View infinityOld = rootView.findViewById(id);
      if (infinityOld == null) {
        break missingId;
      }
      // The wrap happens at once, so anything this call throws ends bind before the later lookups
      // run. Only the wrapper reaches the constructor; the View local is dropped.
      InfinityOldBinding binding_infinityOld = InfinityOldBinding.bind(infinityOld);

      id = R.id.ivAccuracy;
      ImageView ivAccuracy = rootView.findViewById(id);
      if (ivAccuracy == null) {
        break missingId;
      }

      id = R.id.ivAdImage;
      ImageView ivAdImage = rootView.findViewById(id);
      if (ivAdImage == null) {
        break missingId;
      }

      id = R.id.ivPercentage;
      ImageView ivPercentage = rootView.findViewById(id);
      if (ivPercentage == null) {
        break missingId;
      }

      id = R.id.ivPercentile;
      ImageView ivPercentile = rootView.findViewById(id);
      if (ivPercentile == null) {
        break missingId;
      }

      id = R.id.ivRankImage;
      ImageView ivRankImage = rootView.findViewById(id);
      if (ivRankImage == null) {
        break missingId;
      }

      id = R.id.ivSuggestionIcon;
      ImageView ivSuggestionIcon = rootView.findViewById(id);
      if (ivSuggestionIcon == null) {
        break missingId;
      }

      id = R.id.ivTimeTaken;
      ImageView ivTimeTaken = rootView.findViewById(id);
      if (ivTimeTaken == null) {
        break missingId;
      }

      id = R.id.ivWatermark;
      ImageView ivWatermark = rootView.findViewById(id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.llAttemptAgain;
      LinearLayout llAttemptAgain = rootView.findViewById(id);
      if (llAttemptAgain == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llFeedback;
      LinearLayout llFeedback = rootView.findViewById(id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.llFriendLeaderBoard;
      LinearLayout llFriendLeaderBoard = rootView.findViewById(id);
      if (llFriendLeaderBoard == null) {
        break missingId;
      }

      id = R.id.llInfinityBanner;
      View llInfinityBanner = rootView.findViewById(id);
      if (llInfinityBanner == null) {
        break missingId;
      }
      // Same include pattern as infinityOld: the found view is replaced by its InfinityAdBinding
      // before the search moves on to llLeaderBoard.
      InfinityAdBinding binding_llInfinityBanner = InfinityAdBinding.bind(llInfinityBanner);

      id = R.id.llLeaderBoard;
      LinearLayout llLeaderBoard = rootView.findViewById(id);
      if (llLeaderBoard == null) {
        break missingId;
      }

      id = R.id.llNext;
      LinearLayout llNext = rootView.findViewById(id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.mScroll;
      NestedScrollView mScroll = rootView.findViewById(id);
      if (mScroll == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      SwipeRefreshLayout mSwipeRefreshLayout = rootView.findViewById(id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.pbPercentage;
      ProgressBar pbPercentage = rootView.findViewById(id);
      if (pbPercentage == null) {
        break missingId;
      }

      id = R.id.rating;
      View rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }
      // Third and last included sub-layout. Every lookup after this stores the found view
      // directly.
      RatingBinding binding_rating = RatingBinding.bind(rating);

      // Each radio button is found by its own ID straight from rootView, independent of where it
      // sits relative to rgRating, so each must carry that ID in the layout.
      id = R.id.rbAverage;
      RadioButton rbAverage = rootView.findViewById(id);
      if (rbAverage == null) {
        break missingId;
      }

      id = R.id.rbExcellent;
      RadioButton rbExcellent = rootView.findViewById(id);
      if (rbExcellent == null) {
        break missingId;
      }

      id = R.id.rbPoor;
      RadioButton rbPoor = rootView.findViewById(id);
      if (rbPoor == null) {
        break missingId;
      }

      id = R.id.rgRating;
      RadioGroup rgRating = rootView.findViewById(id);
      if (rgRating == null) {
        break missingId;
      }

      id = R.id.rlAccuracy;
      RelativeLayout rlAccuracy = rootView.findViewById(id);
      if (rlAccuracy == null) {
        break missingId;
      }

      id = R.id.rlPercentage;
      RelativeLayout rlPercentage = rootView.findViewById(id);
      if (rlPercentage == null) {
        break missingId;
      }

      id = R.id.rlPercentile;
      RelativeLayout rlPercentile = rootView.findViewById(id);
      if (rlPercentile == null) {
        break missingId;
      }

      id = R.id.rlRank;
      RelativeLayout rlRank = rootView.findViewById(id);
      if (rlRank == null) {
        break missingId;
      }

      id = R.id.rlTimeTaken;
      RelativeLayout rlTimeTaken = rootView.findViewById(id);
      if (rlTimeTaken == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rvFriendLeaderBoard;
      RecyclerView rvFriendLeaderBoard = rootView.findViewById(id);
      if (rvFriendLeaderBoard == null) {
        break missingId;
      }

      id = R.id.rvLeaderBoard;
      RecyclerView rvLeaderBoard = rootView.findViewById(id);
      if (rvLeaderBoard == null) {
        break missingId;
      }

      id = R.id.rvSections;
      RecyclerView rvSections = rootView.findViewById(id);
      if (rvSections == null) {
        break missingId;
      }

      id = R.id.swResultPrivate;
      // Must resolve to a SwitchCompat specifically; a plain platform switch under this ID would
      // pass the null check but fail the cast at this assignment.
      SwitchCompat swResultPrivate = rootView.findViewById(id);
      if (swResultPrivate == null) {
        break missingId;
      }

      id = R.id.tvAccuracy;
      TextView tvAccuracy = rootView.findViewById(id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tvAdSubTitle;
      TextView tvAdSubTitle = rootView.findViewById(id);
      if (tvAdSubTitle == null) {
        break missingId;
      }

      id = R.id.tvAdTitle;
      TextView tvAdTitle = rootView.findViewById(id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tvAnalysis;
      TextView tvAnalysis = rootView.findViewById(id);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = R.id.tvAverageAccuracy;
      TextView tvAverageAccuracy = rootView.findViewById(id);
      if (tvAverageAccuracy == null) {
        break missingId;
      }

      id = R.id.tvAveragePercentage;
      TextView tvAveragePercentage = rootView.findViewById(id);
      if (tvAveragePercentage == null) {
        break missingId;
      }

      id = R.id.tvAveragePercentile;
      TextView tvAveragePercentile = rootView.findViewById(id);
      if (tvAveragePercentile == null) {
        break missingId;
      }

      id = R.id.tvAverageTimeTaken;
      TextView tvAverageTimeTaken = rootView.findViewById(id);
      if (tvAverageTimeTaken == null) {
        break missingId;
      }

      id = R.id.tvChallenge;
      TextView tvChallenge = rootView.findViewById(id);
      if (tvChallenge == null) {
        break missingId;
      }

      id = R.id.tvCorrectPercentage;
      TextView tvCorrectPercentage = rootView.findViewById(id);
      if (tvCorrectPercentage == null) {
        break missingId;
      }

      id = R.id.tvValmeRixInfinity;
      TextView tvValmeRixInfinity = rootView.findViewById(id);
      if (tvValmeRixInfinity == null) {
        break missingId;
      }

      id = R.id.tvIncorrectPercentage;
      TextView tvIncorrectPercentage = rootView.findViewById(id);
      if (tvIncorrectPercentage == null) {
        break missingId;
      }

      id = R.id.tvLabelAccuracy;
      TextView tvLabelAccuracy = rootView.findViewById(id);
      if (tvLabelAccuracy == null) {
        break missingId;
      }

      id = R.id.tvLabelPercentage;
      TextView tvLabelPercentage = rootView.findViewById(id);
      if (tvLabelPercentage == null) {
        break missingId;
      }

      id = R.id.tvLabelPercentile;
      TextView tvLabelPercentile = rootView.findViewById(id);
      if (tvLabelPercentile == null) {
        break missingId;
      }

      id = R.id.tvLabelRank;
      TextView tvLabelRank = rootView.findViewById(id);
      if (tvLabelRank == null) {
        break missingId;
      }

      id = R.id.tvLabelTimeTaken;
      TextView tvLabelTimeTaken = rootView.findViewById(id);
      if (tvLabelTimeTaken == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = rootView.findViewById(id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvPercentile;
      TextView tvPercentile = rootView.findViewById(id);
      if (tvPercentile == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvShareScore;
      TextView tvShareScore = rootView.findViewById(id);
      if (tvShareScore == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvSuggestionHeader;
      TextView tvSuggestionHeader = rootView.findViewById(id);
      if (tvSuggestionHeader == null) {
        break missingId;
      }

      id = R.id.tvSuggestionText;
      TextView tvSuggestionText = rootView.findViewById(id);
      if (tvSuggestionText == null) {
        break missingId;
      }

      id = R.id.tvTimeTaken;
      TextView tvTimeTaken = rootView.findViewById(id);
      if (tvTimeTaken == null) {
        break missingId;
      }

      id = R.id.tvTotalScore;
      TextView tvTotalScore = rootView.findViewById(id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.tvUnattemptedPercentage;
      TextView tvUnattemptedPercentage = rootView.findViewById(id);
      if (tvUnattemptedPercentage == null) {
        break missingId;
      }

      id = R.id.tvViewAll;
      TextView tvViewAll = rootView.findViewById(id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.tvViewSolution;
      TextView tvViewSolution = rootView.findViewById(id);
      if (tvViewSolution == null) {
        break missingId;
      }

      id = R.id.tvViewSolutions;
      TextView tvViewSolutions = rootView.findViewById(id);
      if (tvViewSolutions == null) {
        break missingId;
      }

      // Last lookup. If it fails, id names tvViewSolutionsLabel and every earlier ID was present.
      id = R.id.tvViewSolutionsLabel;
      TextView tvViewSolutionsLabel = rootView.findViewById(id);
      if (tvViewSolutionsLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast is the one place where the root's type
      // is checked. Arguments follow the constructor's parameter order, and the three included
      // parts go in as their binding objects, not as the found views.
      return new FragmentQuizScoreBinding((RelativeLayout) rootView, cvAnalysis, cvChallenge,
          cvIncorrectQuestionsTest, cvViewAll, cvViewSolutions, emptySpace, etComment,
          binding_infinityOld, ivAccuracy, ivAdImage, ivPercentage, ivPercentile, ivRankImage,
          ivSuggestionIcon, ivTimeTaken, ivWatermark, llAttemptAgain, llComment, llFeedback,
          llFriendLeaderBoard, binding_llInfinityBanner, llLeaderBoard, llNext, mScroll,
          mSwipeRefreshLayout, pbPercentage, binding_rating, rbAverage, rbExcellent, rbPoor,
          rgRating, rlAccuracy, rlPercentage, rlPercentile, rlRank, rlTimeTaken, rvContent,
          rvFriendLeaderBoard, rvLeaderBoard, rvSections, swResultPrivate, tvAccuracy, tvAdSubTitle,
          tvAdTitle, tvAnalysis, tvAverageAccuracy, tvAveragePercentage, tvAveragePercentile,
          tvAverageTimeTaken, tvChallenge, tvCorrectPercentage, tvValmeRixInfinity,
          tvIncorrectPercentage, tvLabelAccuracy, tvLabelPercentage, tvLabelPercentile,
          tvLabelRank, tvLabelTimeTaken, tvNext, tvPercentage, tvPercentile, tvRank, tvShareScore,
          tvSubmit, tvSuggestionHeader, tvSuggestionText, tvTimeTaken, tvTotalScore,
          tvUnattemptedPercentage, tvViewAll, tvViewSolution, tvViewSolutions,
          tvViewSolutionsLabel);
    }
    // Runs only after a break, with id still holding the failed ID. getResourceName returns the
    // full package:type/entry form. For example, if tvRank were absent, id would equal R.id.tvRank
    // and the message would carry that entry's name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding. The type is
    // NullPointerException, so code catching exceptions by type must expect that class for a
    // layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
