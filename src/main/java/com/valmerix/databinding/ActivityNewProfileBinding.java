/*
 * Binds activity_new_profile to twenty-seven typed child handles plus its root: image, name and
 * level, follow and blocked labels, an about block, two groups of counters, a tab strip with
 * pager, and an included loader layout. inflate creates the tree and always ends in bind. bind
 * looks each id up in the same order as the fields, stops at the first null and throws with that
 * id's resource name; only when all lookups succeed is the private constructor called, so every
 * field of an instance is non-null.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valmerix.R;

/**
 * Typed handles to activity_new_profile.
 */
public final class ActivityNewProfileBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field below is typed to what bind assigns it from; findViewById casts unchecked, so a
   * layout view of another type makes bind throw ClassCastException at that lookup rather than
   * return.
   */
  @NonNull
  public final ImageView ivProfileImage;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final TextView tvFollow;

  /**
   * tvFollow and tvBlocked are both bound unconditionally; whether each is visible is not decided
   * in this class.
   */
  @NonNull
  public final TextView tvBlocked;

  @NonNull
  public final TextView tvInfinity;

  /**
   * llAbout, tvAbout and tvReadMore are separate handles; nothing in this class links them, so
   * showing or hiding the block is done through each one.
   */
  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvReadMore;

  /**
   * Container and text handles come in pairs here (llStudents with tvStudentCount, llCourses with
   * tvCourseCount); bind only checks that each id exists somewhere under the root, not that the
   * text sits inside its container.
   */
  @NonNull
  public final LinearLayout llTeacherCounts;

  @NonNull
  public final LinearLayout llStudents;

  @NonNull
  public final TextView tvStudentCount;

  @NonNull
  public final LinearLayout llCourses;

  @NonNull
  public final TextView tvCourseCount;

  /**
   * Same pairing for the learner group: llAnswers with tvAnswerCount, llDocsVideos with
   * tvDocVideoCount, llTests with tvTestCount, while tvLearningTime and tvCorrectAnswers have no
   * container field of their own.
   */
  @NonNull
  public final LinearLayout llLearnerCounts;

  @NonNull
  public final TextView tvLearningTime;

  @NonNull
  public final TextView tvCorrectAnswers;

  @NonNull
  public final LinearLayout llAnswers;

  @NonNull
  public final TextView tvAnswerCount;

  @NonNull
  public final LinearLayout llDocsVideos;

  @NonNull
  public final TextView tvDocVideoCount;

  @NonNull
  public final LinearLayout llTests;

  @NonNull
  public final TextView tvTestCount;

  /**
   * tabLayout and viewPager are separate handles; this class does not connect the tabs to the
   * pager.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * A nested binding, not a view; it is built from the included view once that view is found.
   */
  @NonNull
  public final ProfileLoaderBinding layoutLoader;

  /**
   * Private so that bind is the only way in; the argument order matches the lookup order in bind,
   * which matters when editing both, since adjacent parameters share types and a swap would still
   * compile.
   */
  private ActivityNewProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivProfileImage, @NonNull TextView tvUserName, @NonNull TextView tvLevel,
      @NonNull LinearLayout llLevel, @NonNull TextView tvFollow, @NonNull TextView tvBlocked,
      @NonNull TextView tvInfinity, @NonNull LinearLayout llAbout, @NonNull TextView tvAbout,
      @NonNull TextView tvReadMore, @NonNull LinearLayout llTeacherCounts,
      @NonNull LinearLayout llStudents, @NonNull TextView tvStudentCount,
      @NonNull LinearLayout llCourses, @NonNull TextView tvCourseCount,
      @NonNull LinearLayout llLearnerCounts, @NonNull TextView tvLearningTime,
      @NonNull TextView tvCorrectAnswers, @NonNull LinearLayout llAnswers,
      @NonNull TextView tvAnswerCount, @NonNull LinearLayout llDocsVideos,
      @NonNull TextView tvDocVideoCount, @NonNull LinearLayout llTests,
      @NonNull TextView tvTestCount, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager,
      @NonNull ProfileLoaderBinding layoutLoader) {
    this.rootView = rootView;
    this.ivProfileImage = ivProfileImage;
    this.tvUserName = tvUserName;
    this.tvLevel = tvLevel;
    this.llLevel = llLevel;
    this.tvFollow = tvFollow;
    this.tvBlocked = tvBlocked;
    this.tvInfinity = tvInfinity;
    this.llAbout = llAbout;
    this.tvAbout = tvAbout;
    this.tvReadMore = tvReadMore;
    this.llTeacherCounts = llTeacherCounts;
    this.llStudents = llStudents;
    this.tvStudentCount = tvStudentCount;
    this.llCourses = llCourses;
    this.tvCourseCount = tvCourseCount;
    this.llLearnerCounts = llLearnerCounts;
    this.tvLearningTime = tvLearningTime;
    this.tvCorrectAnswers = tvCorrectAnswers;
    this.llAnswers = llAnswers;
    this.tvAnswerCount = tvAnswerCount;
    this.llDocsVideos = llDocsVideos;
    this.tvDocVideoCount = tvDocVideoCount;
    this.llTests = llTests;
    this.tvTestCount = tvTestCount;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.layoutLoader = layoutLoader;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and attached afterwards only on request; a true attachToParent
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_new_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Every break below leaves id set to the lookup just tried; for example if tvFollow is
    // missing, the block exits after four found views and the message names tvFollow, whatever
    // else is also absent.
    missingId: {
      id = R.id.ivProfileImage;
      ImageView ivProfileImage = rootView.findViewById(id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.llLevel;
      LinearLayout llLevel = rootView.findViewById(id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvBlocked;
      TextView tvBlocked = rootView.findViewById(id);
      if (tvBlocked == null) {
        break missingId;
      }

      id = R.id.tvInfinity;
      TextView tvInfinity = rootView.findViewById(id);
      if (tvInfinity == null) {
        break missingId;
      }

      id = R.id.llAbout;
      LinearLayout llAbout = rootView.findViewById(id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.tvAbout;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvReadMore;
      TextView tvReadMore = rootView.findViewById(id);
      if (tvReadMore == null) {
        break missingId;
      }

      id = R.id.llTeacherCounts;
      LinearLayout llTeacherCounts = rootView.findViewById(id);
      if (llTeacherCounts == null) {
        break missingId;
      }

      id = R.id.llStudents;
      LinearLayout llStudents = rootView.findViewById(id);
      if (llStudents == null) {
        break missingId;
      }

      id = R.id.tvStudentCount;
      TextView tvStudentCount = rootView.findViewById(id);
      if (tvStudentCount == null) {
        break missingId;
      }

      id = R.id.llCourses;
      LinearLayout llCourses = rootView.findViewById(id);
      if (llCourses == null) {
        break missingId;
      }

      id = R.id.tvCourseCount;
      TextView tvCourseCount = rootView.findViewById(id);
      if (tvCourseCount == null) {
        break missingId;
      }

      id = R.id.llLearnerCounts;
      LinearLayout llLearnerCounts = rootView.findViewById(id);
      if (llLearnerCounts == null) {
        break missingId;
      }

      id = R.id.tvLearningTime;
      TextView tvLearningTime = rootView.findViewById(id);
      if (tvLearningTime == null) {
        break missingId;
      }

      id = R.id.tvCorrectAnswers;
      TextView tvCorrectAnswers = rootView.findViewById(id);
      if (tvCorrectAnswers == null) {
        break missingId;
      }

      id = R.id.llAnswers;
      LinearLayout llAnswers = rootView.findViewById(id);
      if (llAnswers == null) {
        break missingId;
      }

      id = R.id.tvAnswerCount;
      TextView tvAnswerCount = rootView.findViewById(id);
      if (tvAnswerCount == null) {
        break missingId;
      }

      id = R.id.llDocsVideos;
      LinearLayout llDocsVideos = rootView.findViewById(id);
      if (llDocsVideos == null) {
        break missingId;
      }

      id = R.id.tvDocVideoCount;
      TextView tvDocVideoCount = rootView.findViewById(id);
      if (tvDocVideoCount == null) {
        break missingId;
      }

      id = R.id.llTests;
      LinearLayout llTests = rootView.findViewById(id);
      if (llTests == null) {
        break missingId;
      }

      id = R.id.tvTestCount;
      TextView tvTestCount = rootView.findViewById(id);
      if (tvTestCount == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The loader is looked up last, and as a plain View, so a missing include is named by this
      // layout's layoutLoader id; ProfileLoaderBinding.bind runs only once it is found.
      id = R.id.layoutLoader;
      View layoutLoaderView = rootView.findViewById(id);
      if (layoutLoaderView == null) {
        break missingId;
      }
      ProfileLoaderBinding layoutLoader = ProfileLoaderBinding.bind(layoutLoaderView);

      // The root cast needs a RelativeLayout top view; with all twenty-seven children found, this
      // is the only path that returns.
      return new ActivityNewProfileBinding((RelativeLayout) rootView, ivProfileImage, tvUserName,
          tvLevel, llLevel, tvFollow, tvBlocked, tvInfinity, llAbout, tvAbout, tvReadMore,
          llTeacherCounts, llStudents, tvStudentCount, llCourses, tvCourseCount, llLearnerCounts,
          tvLearningTime, tvCorrectAnswers, llAnswers, tvAnswerCount, llDocsVideos, tvDocVideoCount,
          llTests, tvTestCount, tabLayout, viewPager, layoutLoader);
    }
    // getResourceName turns the numeric id into package:type/entry form, e.g. one ending in
    // ":id/tvFollow" in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
