/*
 * Binds the teacher courses screen, whose root is a LinearLayout. It holds a list of popular
 * courses and two sections, bundles and all courses, each a LinearLayout container paired with its
 * own RecyclerView. Both inflate overloads end in bind, which finds the five children by id in
 * declaration order and builds the binding only when all are present. Callers attach an adapter to
 * each list and can hide a whole section through its container field.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;

/**
 * Typed handles to fragment_teacher_courses.
 */
public final class FragmentTeacherCoursesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPopularCourses;

  /**
   * Container for the bundles section. Keeping it next to rvBundles lets callers hide the heading
   * and list together, for example when there are no bundles.
   */
  @NonNull
  public final LinearLayout bundlesLayout;

  @NonNull
  public final RecyclerView rvBundles;

  /**
   * Container for the all courses section, paired with rvAllCourses just as bundlesLayout is
   * paired with rvBundles.
   */
  @NonNull
  public final LinearLayout allCoursesLayout;

  @NonNull
  public final RecyclerView rvAllCourses;

  private FragmentTeacherCoursesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPopularCourses, @NonNull LinearLayout bundlesLayout,
      @NonNull RecyclerView rvBundles, @NonNull LinearLayout allCoursesLayout,
      @NonNull RecyclerView rvAllCourses) {
    this.rootView = rootView;
    this.rvPopularCourses = rvPopularCourses;
    this.bundlesLayout = bundlesLayout;
    this.rvBundles = rvBundles;
    this.allCoursesLayout = allCoursesLayout;
    this.rvAllCourses = rvAllCourses;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the LinearLayout root itself, which bind
    // requires for its cast; attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.fragment_teacher_courses, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because the root is added to it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherCoursesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // rvPopularCourses is checked first. A layout lacking both it and rvAllCourses reports only
      // rvPopularCourses, since the block ends at the first null.
      id = R.id.rvPopularCourses;
      RecyclerView rvPopularCourses = rootView.findViewById(id);
      if (rvPopularCourses == null) {
        break missingId;
      }

      id = R.id.bundlesLayout;
      LinearLayout bundlesLayout = rootView.findViewById(id);
      if (bundlesLayout == null) {
        break missingId;
      }

      id = R.id.rvBundles;
      RecyclerView rvBundles = rootView.findViewById(id);
      if (rvBundles == null) {
        break missingId;
      }

      // The section containers and their lists are found independently. bind does not verify that
      // rvAllCourses sits inside allCoursesLayout; each id may be anywhere under the root.
      id = R.id.allCoursesLayout;
      LinearLayout allCoursesLayout = rootView.findViewById(id);
      if (allCoursesLayout == null) {
        break missingId;
      }

      id = R.id.rvAllCourses;
      RecyclerView rvAllCourses = rootView.findViewById(id);
      if (rvAllCourses == null) {
        break missingId;
      }

      // All five children are non-null here. Only the root cast can still fail, with
      // ClassCastException, if the top element is not a LinearLayout.
      return new FragmentTeacherCoursesBinding((LinearLayout) rootView, rvPopularCourses,
          bundlesLayout, rvBundles, allCoursesLayout, rvAllCourses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
