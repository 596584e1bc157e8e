/*
 * Turns the activity_course layout into a set of typed view references, either by inflating it or
 * by wrapping a view tree that already exists. Both inflate overloads end in bind, and bind is the
 * only caller of the private constructor. bind looks up each required child by id from the root,
 * in a fixed order. It stops at the first lookup that returns null and throws a
 * NullPointerException naming that id. Three of the children (infinity, rating, renew) are handed
 * to their own binding classes, and those nested bindings are stored in place of the raw views. A
 * successful result has every field filled and never changes afterwards.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.R;
import com.valmerix.util.ExpandableTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wefika.flowlayout.FlowLayout;

/**
 * Every field is final and the constructor is private, so an instance can only come from bind. An
 * instance is therefore always fully populated with the views that existed at bind time. Views
 * added to or removed from the tree later are not reflected here.
 */
public final class ActivityCourseBinding {
  /**
   * The view that was passed to bind, cast to RelativeLayout. It is kept private and exposed
   * through getRoot so callers can attach or display the whole tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone1;

  @NonNull
  public final Button btnDone6;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cvAddToMyCourse;

  @NonNull
  public final CardView cvAnalysis;

  @NonNull
  public final CardView cvBuyNow;

  @NonNull
  public final CardView cvCourseTypeText;

  @NonNull
  public final CardView cvDemoCourseContent;

  @NonNull
  public final CardView cvDemoLeaveCourse;

  @NonNull
  public final CardView cvDescription;

  @NonNull
  public final CardView cvDescriptionInclude;

  @NonNull
  public final CardView cvDynamicTest;

  @NonNull
  public final CardView cvEnrollNow;

  @NonNull
  public final CardView cvFeedback;

  @NonNull
  public final CardView cvLeaveCourse;

  @NonNull
  public final CardView cvOtherOptions;

  @NonNull
  public final CardView cvProgress;

  @NonNull
  public final CardView cvRaiseDemand;

  @NonNull
  public final CardView cvRating;

  @NonNull
  public final CardView cvRelatedForum;

  @NonNull
  public final CardView cvSearchCourse;

  @NonNull
  public final CardView cvShareCourse;

  @NonNull
  public final CardView cvUpgrade;

  @NonNull
  public final CardView cvUserName;

  @NonNull
  public final CardView cvViewMoreOthers;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final FlowLayout flBagdes;

  /**
   * Holds a nested binding rather than a View. bind finds the view with id infinity and passes it
   * to InfinityAdBinding.bind, so that layout's children are reached through this object.
   */
  @NonNull
  public final InfinityAdBinding infinity;

  @NonNull
  public final ImageView ivCourseCompleted;

  @NonNull
  public final ImageView ivCourseContent;

  /**
   * Typed as RoundedImageView from the makeramen library, as is ivFeatureImage. The lookup in bind
   * assigns to that type, so the view with this id must be that class or a subclass.
   */
  @NonNull
  public final RoundedImageView ivCourseImage;

  @NonNull
  public final RoundedImageView ivFeatureImage;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivRaiseDemand;

  @NonNull
  public final ImageView ivShareCourse;

  @NonNull
  public final ImageView ivTeacher;

  @NonNull
  public final ImageView ivWatermark;

  /**
   * Despite its prefix, this is declared and looked up as a CardView, the same type as cvBuyNow.
   * Code that uses it gets CardView methods, not LinearLayout ones.
   */
  @NonNull
  public final CardView llBuyNow;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llContentDoneStats;

  @NonNull
  public final LinearLayout llCourseAboutDetail;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llInfinityBanner1;

  @NonNull
  public final LinearLayout llOldCourseDetail;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTeacher;

  @NonNull
  public final LinearLayout llTeacherDetail;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final LinearLayout llyoutubeFragment;

  /**
   * AndroidX NestedScrollView. It is held so callers can read or set the scroll position of the
   * content it wraps.
   */
  @NonNull
  public final NestedScrollView mScroll;

  /**
   * AndroidX SwipeRefreshLayout. Callers typically attach a refresh listener and toggle its
   * refreshing state through this reference.
   */
  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final ProgressBar pbCourseProgress;

  /**
   * Nested binding built by RatingBinding.bind from the view with id rating. This is separate from
   * the rgRating radio group and the rb radio buttons, which are looked up directly.
   */
  @NonNull
  public final RatingBinding rating;

  /**
   * Found by its own id from the root, not through rgRating. A reference is available even though
   * bind never checks which group the button sits in.
   */
  @NonNull
  public final RadioButton rbAverage;

  @NonNull
  public final RadioButton rbExcellent;

  @NonNull
  public final RadioButton rbPoor;

  /**
   * Nested binding built by RenewBinding.bind from the view with id renew. It has the same role as
   * infinity and rating.
   */
  @NonNull
  public final RenewBinding renew;

  @NonNull
  public final RadioGroup rgRating;

  @NonNull
  public final RelativeLayout rlPreview;

  @NonNull
  public final RelativeLayout rlTitleLayout;

  @NonNull
  public final RecyclerView rvCourseContents;

  @NonNull
  public final RecyclerView rvSubCourses;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * The project's own ExpandableTextView type from com.valmerix.util. bind assigns the lookup to
   * that type, so the layout must declare this id with that class.
   */
  @NonNull
  public final ExpandableTextView tvAboutTeacherCourse;

  @NonNull
  public final TextView tvAddToMyCourse;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvContentDone;

  @NonNull
  public final TextView tvCourseContents;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvCourseTypeTag;

  @NonNull
  public final TextView tvCourseTypeTag2;

  @NonNull
  public final TextView tvCourseTypeText;

  @NonNull
  public final TextView tvDemoCourseContent;

  @NonNull
  public final TextView tvDemoLeaveCourse;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDynamicTest;

  @NonNull
  public final TextView tvEnrollNow;

  @NonNull
  public final TextView tvEnrolledUsers;

  @NonNull
  public final TextView tvLeaveCourse;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRaiseDemand;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRelatedForum;

  @NonNull
  public final TextView tvSearchCourse;

  @NonNull
  public final TextView tvShareCourse;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvTestsAttempted;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvViewMoreOthers;

  /**
   * The parameter order must match the argument order in the single call at the end of bind
   * exactly. Many neighbouring parameters share a type (runs of CardView, LinearLayout and
   * TextView), so a swapped pair would still compile and silently point two fields at each other's
   * views. Adding a view means adding a field, a parameter here, an assignment below, a lookup in
   * bind and an argument in that call.
   */
  private ActivityCourseBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone1,
      @NonNull Button btnDone6, @NonNull CardView cardView, @NonNull CardView cvAddToMyCourse,
      @NonNull CardView cvAnalysis, @NonNull CardView cvBuyNow, @NonNull CardView cvCourseTypeText,
      @NonNull CardView cvDemoCourseContent, @NonNull CardView cvDemoLeaveCourse,
      @NonNull CardView cvDescription, @NonNull CardView cvDescriptionInclude,
      @NonNull CardView cvDynamicTest, @NonNull CardView cvEnrollNow, @NonNull CardView cvFeedback,
      @NonNull CardView cvLeaveCourse, @NonNull CardView cvOtherOptions,
      @NonNull CardView cvProgress, @NonNull CardView cvRaiseDemand, @NonNull CardView cvRating,
      @NonNull CardView cvRelatedForum, @NonNull CardView cvSearchCourse,
      @NonNull CardView cvShareCourse, @NonNull CardView cvUpgrade, @NonNull CardView cvUserName,
      @NonNull CardView cvViewMoreOthers, @NonNull EditText etComment,
      @NonNull FlowLayout flBagdes, @NonNull InfinityAdBinding infinity,
      @NonNull ImageView ivCourseCompleted, @NonNull ImageView ivCourseContent,
      @NonNull RoundedImageView ivCourseImage, @NonNull RoundedImageView ivFeatureImage,
      @NonNull ImageView ivPreview, @NonNull ImageView ivRaiseDemand,
      @NonNull ImageView ivShareCourse, @NonNull ImageView ivTeacher,
      @NonNull ImageView ivWatermark, @NonNull CardView llBuyNow, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llContentDoneStats, @NonNull LinearLayout llCourseAboutDetail,
      @NonNull LinearLayout llDescription, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llInfinityBanner1, @NonNull LinearLayout llOldCourseDetail,
      @NonNull LinearLayout llPreview, @NonNull LinearLayout llRating,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llTeacher,
      @NonNull LinearLayout llTeacherDetail, @NonNull LinearLayout llUserName,
      @NonNull LinearLayout llyoutubeFragment, @NonNull NestedScrollView mScroll,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout, @NonNull ProgressBar pbCourseProgress,
      @NonNull RatingBinding rating, @NonNull RadioButton rbAverage,
      @NonNull RadioButton rbExcellent, @NonNull RadioButton rbPoor, @NonNull RenewBinding renew,
      @NonNull RadioGroup rgRating, @NonNull RelativeLayout rlPreview,
      @NonNull RelativeLayout rlTitleLayout, @NonNull RecyclerView rvCourseContents,
      @NonNull RecyclerView rvSubCourses, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull ExpandableTextView tvAboutTeacherCourse, @NonNull TextView tvAddToMyCourse,
      @NonNull TextView tvAnalysis, @NonNull TextView tvBuyNow, @NonNull TextView tvContentDone,
      @NonNull TextView tvCourseContents, @NonNull TextView tvCourseTitle,
      @NonNull TextView tvCourseTypeTag, @NonNull TextView tvCourseTypeTag2,
      @NonNull TextView tvCourseTypeText, @NonNull TextView tvDemoCourseContent,
      @NonNull TextView tvDemoLeaveCourse, @NonNull TextView tvDescription,
      @NonNull TextView tvDynamicTest, @NonNull TextView tvEnrollNow,
      @NonNull TextView tvEnrolledUsers, @NonNull TextView tvLeaveCourse,
      @NonNull TextView tvProgress, @NonNull TextView tvRaiseDemand, @NonNull TextView tvRating,
      @NonNull TextView tvRelatedForum, @NonNull TextView tvSearchCourse,
      @NonNull TextView tvShareCourse, @NonNull TextView tvSubmit, @NonNull TextView tvTeacher,
      @NonNull TextView tvTestsAttempted, @NonNull TextView tvTitle, @NonNull TextView tvUserName,
      @NonNull TextView tvViewMoreOthers) {
    // Plain reference copies with no checks. The non-null guarantee comes entirely from bind,
    // which is the only caller.
    this.rootView = rootView;
    this.btnDone1 = btnDone1;
    this.btnDone6 = btnDone6;
    this.cardView = cardView;
    this.cvAddToMyCourse = cvAddToMyCourse;
    this.cvAnalysis = cvAnalysis;
    this.cvBuyNow = cvBuyNow;
    this.cvCourseTypeText = cvCourseTypeText;
    this.cvDemoCourseContent = cvDemoCourseContent;
    this.cvDemoLeaveCourse = cvDemoLeaveCourse;
    this.cvDescription = cvDescription;
    this.cvDescriptionInclude = cvDescriptionInclude;
    this.cvDynamicTest = cvDynamicTest;
    this.cvEnrollNow = cvEnrollNow;
    this.cvFeedback = cvFeedback;
    this.cvLeaveCourse = cvLeaveCourse;
    this.cvOtherOptions = cvOtherOptions;
    this.cvProgress = cvProgress;
    this.cvRaiseDemand = cvRaiseDemand;
    this.cvRating = cvRating;
    this.cvRelatedForum = cvRelatedForum;
    this.cvSearchCourse = cvSearchCourse;
    this.cvShareCourse = cvShareCourse;
    this.cvUpgrade = cvUpgrade;
    this.cvUserName = cvUserName;
    this.cvViewMoreOthers = cvViewMoreOthers;
    this.etComment = etComment;
    this.flBagdes = flBagdes;
    this.infinity = infinity;
    this.ivCourseCompleted = ivCourseCompleted;
    this.ivCourseContent = ivCourseContent;
    this.ivCourseImage = ivCourseImage;
    this.ivFeatureImage = ivFeatureImage;
    this.ivPreview = ivPreview;
    this.ivRaiseDemand = ivRaiseDemand;
    this.ivShareCourse = ivShareCourse;
    this.ivTeacher = ivTeacher;
    this.ivWatermark = ivWatermark;
    this.llBuyNow = llBuyNow;
    this.llComment = llComment;
    this.llContentDoneStats = llContentDoneStats;
    this.llCourseAboutDetail = llCourseAboutDetail;
    this.llDescription = llDescription;
    this.llFeedback = llFeedback;
    this.llInfinityBanner1 = llInfinityBanner1;
    this.llOldCourseDetail = llOldCourseDetail;
    this.llPreview = llPreview;
    this.llRating = llRating;
    this.llRoot = llRoot;
    this.llTeacher = llTeacher;
    this.llTeacherDetail = llTeacherDetail;
    this.llUserName = llUserName;
    this.llyoutubeFragment = llyoutubeFragment;
    this.mScroll = mScroll;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.pbCourseProgress = pbCourseProgress;
    this.rating = rating;
    this.rbAverage = rbAverage;
    this.rbExcellent = rbExcellent;
    this.rbPoor = rbPoor;
    this.renew = renew;
    this.rgRating = rgRating;
    this.rlPreview = rlPreview;
    this.rlTitleLayout = rlTitleLayout;
    this.rvCourseContents = rvCourseContents;
    this.rvSubCourses = rvSubCourses;
    this.text1 = text1;
    this.text2 = text2;
    this.tvAboutTeacherCourse = tvAboutTeacherCourse;
    this.tvAddToMyCourse = tvAddToMyCourse;
    this.tvAnalysis = tvAnalysis;
    this.tvBuyNow = tvBuyNow;
    this.tvContentDone = tvContentDone;
    this.tvCourseContents = tvCourseContents;
    this.tvCourseTitle = tvCourseTitle;
    this.tvCourseTypeTag = tvCourseTypeTag;
    this.tvCourseTypeTag2 = tvCourseTypeTag2;
    this.tvCourseTypeText = tvCourseTypeText;
    this.tvDemoCourseContent = tvDemoCourseContent;
    this.tvDemoLeaveCourse = tvDemoLeaveCourse;
    this.tvDescription = tvDescription;
    this.tvDynamicTest = tvDynamicTest;
    this.tvEnrollNow = tvEnrollNow;
    this.tvEnrolledUsers = tvEnrolledUsers;
    this.tvLeaveCourse = tvLeaveCourse;
    this.tvProgress = tvProgress;
    this.tvRaiseDemand = tvRaiseDemand;
    this.tvRating = tvRating;
    this.tvRelatedForum = tvRelatedForum;
    this.tvSearchCourse = tvSearchCourse;
    this.tvShareCourse = tvShareCourse;
    this.tvSubmit = tvSubmit;
    this.tvTeacher = tvTeacher;
    this.tvTestsAttempted = tvTestsAttempted;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvViewMoreOthers = tvViewMoreOthers;
  }

  /**
   * Returns the same object passed to bind. When inflate was called without attaching, this is the
   * view the caller must place into a window or parent, for example with an activity's
   * setContentView.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. LayoutInflater therefore does not resolve the
   * root's layout_ attributes against a container, and the caller decides where the returned root
   * goes.
   */
  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_course and binds it. attachToParent only controls whether the new root is
   * added to parent; the returned binding wraps the inflated root in either case.
   */
  @NonNull
  public static ActivityCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. When that flag is true,
    // LayoutInflater returns the parent instead of the inflated view, and bind would then search
    // and cast the wrong root. Attaching is done by hand on the next lines instead.
    View root = inflater.inflate(R.layout.activity_course, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. When it is false, parent is only passed to the inflater and may be null.
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout params the inflater built from
      // parent.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing-view failure can leave the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Wraps an existing tree whose root must be a RelativeLayout containing every id listed below.
   * findViewById searches the whole subtree, including the root itself, so a required view can sit
   * at any depth. Failure modes: a null lookup throws NullPointerException naming the id. A view
   * of the wrong class fails the implicit cast with ClassCastException. A root that is not a
   * RelativeLayout fails the cast in the final return.
   */
  @NonNull
  public static ActivityCourseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is always assigned before each findViewById, so
    // after a break it names exactly the view that was not found.
    int id;
    // Labeled block used as an early exit. Any lookup that returns null breaks out to the error
    // code after the block. The block's only normal exit is the return at its end, so reaching the
    // code below the block always means a missing view.
    missingId: {
      // Writing id before the lookup is what lets the error message identify the failing view. A
      // new lookup added without this step would report the previous view's id instead.
      id = R.id.btnDone1;
      // findViewById is generic, so the result is cast to the declared type on assignment. A view
      // with this id but an unrelated class throws ClassCastException here rather than taking the
      // missing-id path.
      Button btnDone1 = rootView.findViewById(id);
      // A null result means no view in the subtree carries this id. bind reports only the first
      // absent id in this order, even if later ones are absent too.
      if (btnDone1 == null) {
        break missingId;
      }

      id = R.id.btnDone6;
      Button btnDone6 = rootView.findViewById(id);
      if (btnDone6 == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cvAddToMyCourse;
      CardView cvAddToMyCourse = rootView.findViewById(id);
      if (cvAddToMyCourse == null) {
        break missingId;
      }

      id = R.id.cvAnalysis;
      CardView cvAnalysis = rootView.findViewById(id);
      if (cvAnalysis == null) {
        break missingId;
      }

      id = R.id.cvBuyNow;
      CardView cvBuyNow = rootView.findViewById(id);
      if (cvBuyNow == null) {
        break missingId;
      }

      id = R.id.cvCourseTypeText;
      CardView cvCourseTypeText = rootView.findViewById(id);
      if (cvCourseTypeText == null) {
        break missingId;
      }

      id = R.id.cvDemoCourseContent;
      CardView cvDemoCourseContent = rootView.findViewById(id);
      if (cvDemoCourseContent == null) {
        break missingId;
      }

      id = R.id.cvDemoLeaveCourse;
      CardView cvDemoLeaveCourse = rootView.findViewById(id);
      if (cvDemoLeaveCourse == null) {
        break missingId;
      }

      id = R.id.cvDescription;
      CardView cvDescription = rootView.findViewById(id);
      if (cvDescription == null) {
        break missingId;
      }

      id = R.id.cvDescriptionInclude;
      CardView cvDescriptionInclude = rootView.findViewById(id);
      if (cvDescriptionInclude == null) {
        break missingId;
      }

      id = R.id.cvDynamicTest;
      CardView cvDynamicTest = rootView.findViewById(id);
      if (cvDynamicTest == null) {
        break missingId;
      }

      id = R.id.cvEnrollNow;
      CardView cvEnrollNow = rootView.findViewById(id);
      if (cvEnrollNow == null) {
        break missingId;
      }

      id = R.id.cvFeedback;
      CardView cvFeedback = rootView.findViewById(id);
      if (cvFeedback == null) {
        break missingId;
      }

      id = R.id.cvLeaveCourse;
      CardView cvLeaveCourse = rootView.findViewById(id);
      if (cvLeaveCourse == null) {
        break missingId;
      }

      id = R.id.cvOtherOptions;
      CardView cvOtherOptions = rootView.findViewById(id);
      if (cvOtherOptions == null) {
        break missingId;
      }

      id = R.id.cvProgress;
      CardView cvProgress = rootView.findViewById(id);
      if (cvProgress == null) {
        break missingId;
      }

      id = R.id.cvRaiseDemand;
      CardView cvRaiseDemand = rootView.findViewById(id);
      if (cvRaiseDemand == null) {
        break missingId;
      }

      id = R.id.cvRating;
      CardView cvRating = rootView.findViewById(id);
      if (cvRating == null) {
        break missingId;
      }

      id = R.id.cvRelatedForum;
      CardView cvRelatedForum = rootView.findViewById(id);
      if (cvRelatedForum == null) {
        break missingId;
      }

      id = R.id.cvSearchCourse;
      CardView cvSearchCourse = rootView.findViewById(id);
      if (cvSearchCourse == null) {
        break missingId;
      }

      id = R.id.cvShareCourse;
      CardView cvShareCourse = rootView.findViewById(id);
      if (cvShareCourse == null) {
        break missingId;
      }

      id = R.id.cvUpgrade;
      CardView cvUpgrade = rootView.findViewById(id);
      if (cvUpgrade == null) {
        break missingId;
      }

      id = R.id.cvUserName;
      CardView cvUserName = rootView.findViewById(id);
      if (cvUserName == null) {
        break missingId;
      }

      id = R.id.cvViewMoreOthers;
      CardView cvViewMoreOthers = rootView.findViewById(id);
      if (cvViewMoreOthers == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.flBagdes;
      FlowLayout flBagdes = rootView.findViewById(id);
      if (flBagdes == null) {
        break missingId;
      }

      // Looked up as a plain View because only the nested binding needs its concrete type. The
      // null check still applies before it is handed on.
      id = R.id.infinity;
      View infinity = rootView.findViewById(id);
      if (infinity == null) {
        break missingId;
      }
      // Delegates the children of this subtree to InfinityAdBinding. Only the nested binding is
      // passed to the constructor; the raw view is not kept.
      InfinityAdBinding binding_infinity = InfinityAdBinding.bind(infinity);

      id = R.id.ivCourseCompleted;
      ImageView ivCourseCompleted = rootView.findViewById(id);
      if (ivCourseCompleted == null) {
        break missingId;
      }

      id = R.id.ivCourseContent;
      ImageView ivCourseContent = rootView.findViewById(id);
      if (ivCourseContent == null) {
        break missingId;
      }

      id = R.id.ivCourseImage;
      RoundedImageView ivCourseImage = rootView.findViewById(id);
      if (ivCourseImage == null) {
        break missingId;
      }

      id = R.id.ivFeatureImage;
      RoundedImageView ivFeatureImage = rootView.findViewById(id);
      if (ivFeatureImage == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivRaiseDemand;
      ImageView ivRaiseDemand = rootView.findViewById(id);
      if (ivRaiseDemand == null) {
        break missingId;
      }

      id = R.id.ivShareCourse;
      ImageView ivShareCourse = rootView.findViewById(id);
      if (ivShareCourse == null) {
        break missingId;
      }

      id = R.id.ivTeacher;
      ImageView ivTeacher = rootView.findViewById(id);
      if (ivTeacher == null) {
        break missingId;
      }

      id = R.id.ivWatermark;
      ImageView ivWatermark = rootView.findViewById(id);
      if (ivWatermark == null) {
        break missingId;
      }

      // The declared type here decides the field type. A LinearLayout under this id would fail the
      // cast, not return null.
      id = R.id.llBuyNow;
      CardView llBuyNow = rootView.findViewById(id);
      if (llBuyNow == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llContentDoneStats;
      LinearLayout llContentDoneStats = rootView.findViewById(id);
      if (llContentDoneStats == null) {
        break missingId;
      }

      id = R.id.llCourseAboutDetail;
      LinearLayout llCourseAboutDetail = rootView.findViewById(id);
      if (llCourseAboutDetail == null) {
        break missingId;
      }

      id = R.id.llDescription;
      LinearLayout llDescription = rootView.findViewById(id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.llFeedback;
      LinearLayout llFeedback = rootView.findViewById(id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.llInfinityBanner1;
      LinearLayout llInfinityBanner1 = rootView.findViewById(id);
      if (llInfinityBanner1 == null) {
        break missingId;
      }

      id = R.id.llOldCourseDetail;
      LinearLayout llOldCourseDetail = rootView.findViewById(id);
      if (llOldCourseDetail == null) {
        break missingId;
      }

      id = R.id.llPreview;
      LinearLayout llPreview = rootView.findViewById(id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.llRating;
      LinearLayout llRating = rootView.findViewById(id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.llTeacher;
      LinearLayout llTeacher = rootView.findViewById(id);
      if (llTeacher == null) {
        break missingId;
      }

      id = R.id.llTeacherDetail;
      LinearLayout llTeacherDetail = rootView.findViewById(id);
      if (llTeacherDetail == null) {
        break missingId;
      }

      id = R.id.llUserName;
      LinearLayout llUserName = rootView.findViewById(id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.llyoutubeFragment;
      LinearLayout llyoutubeFragment = rootView.findViewById(id);
      if (llyoutubeFragment == null) {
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

      id = R.id.pbCourseProgress;
      ProgressBar pbCourseProgress = rootView.findViewById(id);
      if (pbCourseProgress == null) {
        break missingId;
      }

      // Same pattern as infinity: find the container as a View, check it for null, then bind it
      // with its own class on the next step.
      id = R.id.rating;
      View rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }
      // This RatingBinding is what the rating field exposes. Callers reach the included layout's
      // views through it, not through findViewById on this root.
      RatingBinding binding_rating = RatingBinding.bind(rating);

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

      // Third and last nested layout. It is found and null-checked before RenewBinding.bind is
      // called.
      id = R.id.renew;
      View renew = rootView.findViewById(id);
      if (renew == null) {
        break missingId;
      }
      RenewBinding binding_renew = RenewBinding.bind(renew);

      id = R.id.rgRating;
      RadioGroup rgRating = rootView.findViewById(id);
      if (rgRating == null) {
        break missingId;
      }

      id = R.id.rlPreview;
      RelativeLayout rlPreview = rootView.findViewById(id);
      if (rlPreview == null) {
        break missingId;
      }

      id = R.id.rlTitleLayout;
      RelativeLayout rlTitleLayout = rootView.findViewById(id);
      if (rlTitleLayout == null) {
        break missingId;
      }

      id = R.id.rvCourseContents;
      RecyclerView rvCourseContents = rootView.findViewById(id);
      if (rvCourseContents == null) {
        break missingId;
      }

      id = R.id.rvSubCourses;
      RecyclerView rvSubCourses = rootView.findViewById(id);
      if (rvSubCourses == null) {
        break missingId;
      }

      // text1 and text2 are ordinary TextViews looked up like the rest. Only their ids tie them to
      // positions in the layout.
      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tvAboutTeacherCourse;
      ExpandableTextView tvAboutTeacherCourse = rootView.findViewById(id);
      if (tvAboutTeacherCourse == null) {
        break missingId;
      }

      id = R.id.tvAddToMyCourse;
      TextView tvAddToMyCourse = rootView.findViewById(id);
      if (tvAddToMyCourse == null) {
        break missingId;
      }

      id = R.id.tvAnalysis;
      TextView tvAnalysis = rootView.findViewById(id);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = R.id.tvBuyNow;
      TextView tvBuyNow = rootView.findViewById(id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tvContentDone;
      TextView tvContentDone = rootView.findViewById(id);
      if (tvContentDone == null) {
        break missingId;
      }

      id = R.id.tvCourseContents;
      TextView tvCourseContents = rootView.findViewById(id);
      if (tvCourseContents == null) {
        break missingId;
      }

      id = R.id.tvCourseTitle;
      TextView tvCourseTitle = rootView.findViewById(id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tvCourseTypeTag;
      TextView tvCourseTypeTag = rootView.findViewById(id);
      if (tvCourseTypeTag == null) {
        break missingId;
      }

      id = R.id.tvCourseTypeTag2;
      TextView tvCourseTypeTag2 = rootView.findViewById(id);
      if (tvCourseTypeTag2 == null) {
        break missingId;
      }

      id = R.id.tvCourseTypeText;
      TextView tvCourseTypeText = rootView.findViewById(id);
      if (tvCourseTypeText == null) {
        break missingId;
      }

      id = R.id.tvDemoCourseContent;
      TextView tvDemoCourseContent = rootView.findViewById(id);
      if (tvDemoCourseContent == null) {
        break missingId;
      }

      id = R.id.tvDemoLeaveCourse;
      TextView tvDemoLeaveCourse = rootView.findViewById(id);
      if (tvDemoLeaveCourse == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDynamicTest;
      TextView tvDynamicTest = rootView.findViewById(id);
      if (tvDynamicTest == null) {
        break missingId;
      }

      id = R.id.tvEnrollNow;
      TextView tvEnrollNow = rootView.findViewById(id);
      if (tvEnrollNow == null) {
        break missingId;
      }

      id = R.id.tvEnrolledUsers;
      TextView tvEnrolledUsers = rootView.findViewById(id);
      if (tvEnrolledUsers == null) {
        break missingId;
      }

      id = R.id.tvLeaveCourse;
      TextView tvLeaveCourse = rootView.findViewById(id);
      if (tvLeaveCourse == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvRaiseDemand;
      TextView tvRaiseDemand = rootView.findViewById(id);
      if (tvRaiseDemand == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = rootView.findViewById(id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvRelatedForum;
      TextView tvRelatedForum = rootView.findViewById(id);
      if (tvRelatedForum == null) {
        break missingId;
      }

      id = R.id.tvSearchCourse;
      TextView tvSearchCourse = rootView.findViewById(id);
      if (tvSearchCourse == null) {
        break missingId;
      }

      id = R.id.tvShareCourse;
      TextView tvShareCourse = rootView.findViewById(id);
      if (tvShareCourse == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTeacher;
      TextView tvTeacher = rootView.findViewById(id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tvTestsAttempted;
      TextView tvTestsAttempted = rootView.findViewById(id);
      if (tvTestsAttempted == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Final lookup. Once it passes, every local in the block is non-null and the constructor
      // call below is reached.
      id = R.id.tvViewMoreOthers;
      TextView tvViewMoreOthers = rootView.findViewById(id);
      if (tvViewMoreOthers == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after all lookups, so a wrong root type surfaces
      // only when every child was found. The nested bindings are passed in place of their views.
      // The argument order must stay aligned with the constructor's parameter list.
      return new ActivityCourseBinding((RelativeLayout) rootView, btnDone1, btnDone6, cardView,
          cvAddToMyCourse, cvAnalysis, cvBuyNow, cvCourseTypeText, cvDemoCourseContent,
          cvDemoLeaveCourse, cvDescription, cvDescriptionInclude, cvDynamicTest, cvEnrollNow,
          cvFeedback, cvLeaveCourse, cvOtherOptions, cvProgress, cvRaiseDemand, cvRating,
          cvRelatedForum, cvSearchCourse, cvShareCourse, cvUpgrade, cvUserName, cvViewMoreOthers,
          etComment, flBagdes, binding_infinity, ivCourseCompleted, ivCourseContent, ivCourseImage,
          ivFeatureImage, ivPreview, ivRaiseDemand, ivShareCourse, ivTeacher, ivWatermark, llBuyNow,
          llComment, llContentDoneStats, llCourseAboutDetail, llDescription, llFeedback,
          llInfinityBanner1, llOldCourseDetail, llPreview, llRating, llRoot, llTeacher,
          llTeacherDetail, llUserName, llyoutubeFragment, mScroll, mSwipeRefreshLayout,
          pbCourseProgress, binding_rating, rbAverage, rbExcellent, rbPoor, binding_renew, rgRating,
          rlPreview, rlTitleLayout, rvCourseContents, rvSubCourses, text1, text2,
          tvAboutTeacherCourse, tvAddToMyCourse, tvAnalysis, tvBuyNow, tvContentDone,
          tvCourseContents, tvCourseTitle, tvCourseTypeTag, tvCourseTypeTag2, tvCourseTypeText,
          tvDemoCourseContent, tvDemoLeaveCourse, tvDescription, tvDynamicTest, tvEnrollNow,
          tvEnrolledUsers, tvLeaveCourse, tvProgress, tvRaiseDemand, tvRating, tvRelatedForum,
          tvSearchCourse, tvShareCourse, tvSubmit, tvTeacher, tvTestsAttempted, tvTitle,
          tvUserName, tvViewMoreOthers);
    }
    // Reached only through a break, with id set to the failing lookup. For example, if btnDone1 is
    // found but btnDone6 is not, id holds R.id.btnDone6. getResourceName then returns the full
    // resource name in package:id/btnDone6 form, which is far easier to trace than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException matches the @NonNull contract of the fields. The message starts with
    // "Missing required view with ID: " followed by the resource name, so the failing id appears
    // directly in the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
