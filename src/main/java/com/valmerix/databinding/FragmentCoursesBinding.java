/*
 * Binds the courses screen, whose root is a RelativeLayout. It exposes a filter row with three
 * text tabs, a RecyclerView for the list and three included sub-layouts wrapped as their own
 * bindings. inflate delegates to bind, which finds plain views directly. For each include it finds
 * the container by id and passes it to that layout's bind. The screen binding is built only after
 * all eight children resolve, so callers can switch between the list, the placeholder and the two
 * infinity layouts without null checks.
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
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;

/**
 * Typed handles to fragment_courses.
 */
public final class FragmentCoursesBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The filter row container is kept separately from its three tabs, so callers can show or hide
   * the row as one view.
   */
  @NonNull
  public final LinearLayout llCourseFilter;

  @NonNull
  public final TextView tvAllCourses;

  @NonNull
  public final TextView tvInfinityCourses;

  @NonNull
  public final TextView tvPartnerCourses;

  /**
   * The next two fields and layoutPlaceholder are bindings of included layouts, not views; their
   * roots are reached through each binding's getRoot.
   */
  @NonNull
  public final InfinityAdBinding layoutInfinityAd;

  @NonNull
  public final InfinityOldBinding layoutInfinityOld;

  @NonNull
  public final RecyclerView rvCourses;

  @NonNull
  public final PlaceHolderBinding layoutPlaceholder;

  private FragmentCoursesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCourseFilter, @NonNull TextView tvAllCourses,
      @NonNull TextView tvInfinityCourses, @NonNull TextView tvPartnerCourses,
      @NonNull InfinityAdBinding layoutInfinityAd, @NonNull InfinityOldBinding layoutInfinityOld,
      @NonNull RecyclerView rvCourses, @NonNull PlaceHolderBinding layoutPlaceholder) {
    this.rootView = rootView;
    this.llCourseFilter = llCourseFilter;
    this.tvAllCourses = tvAllCourses;
    this.tvInfinityCourses = tvInfinityCourses;
    this.tvPartnerCourses = tvPartnerCourses;
    this.layoutInfinityAd = layoutInfinityAd;
    this.layoutInfinityOld = layoutInfinityOld;
    this.rvCourses = rvCourses;
    this.layoutPlaceholder = layoutPlaceholder;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call yields the fragment root itself, which is what bind casts
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoursesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run top to bottom in the order of the fields; the first null stops the block and
      // leaves id on that child.
      id = R.id.llCourseFilter;
      LinearLayout llCourseFilter = rootView.findViewById(id);
      if (llCourseFilter == null) {
        break missingId;
      }

      id = R.id.tvAllCourses;
      TextView tvAllCourses = rootView.findViewById(id);
      if (tvAllCourses == null) {
        break missingId;
      }

      id = R.id.tvInfinityCourses;
      TextView tvInfinityCourses = rootView.findViewById(id);
      if (tvInfinityCourses == null) {
        break missingId;
      }

      id = R.id.tvPartnerCourses;
      TextView tvPartnerCourses = rootView.findViewById(id);
      if (tvPartnerCourses == null) {
        break missingId;
      }

      // For an include, the id names the included layout's root. The view found here is the
      // container that InfinityAdBinding.bind is given.
      id = R.id.layoutInfinityAd;
      View layoutInfinityAdView = rootView.findViewById(id);
      if (layoutInfinityAdView == null) {
        break missingId;
      }
      // Nested bindings are built as soon as their container is found. If a later child such as
      // rvCourses is missing, these are discarded and the exception names that later child.
      InfinityAdBinding layoutInfinityAd = InfinityAdBinding.bind(layoutInfinityAdView);

      id = R.id.layoutInfinityOld;
      View layoutInfinityOldView = rootView.findViewById(id);
      if (layoutInfinityOldView == null) {
        break missingId;
      }
      // Anything thrown inside InfinityOldBinding.bind or another nested bind escapes directly and
      // skips the missing-view message.
      InfinityOldBinding layoutInfinityOld = InfinityOldBinding.bind(layoutInfinityOldView);

      id = R.id.rvCourses;
      RecyclerView rvCourses = rootView.findViewById(id);
      if (rvCourses == null) {
        break missingId;
      }

      id = R.id.layoutPlaceholder;
      View layoutPlaceholderView = rootView.findViewById(id);
      if (layoutPlaceholderView == null) {
        break missingId;
      }
      PlaceHolderBinding layoutPlaceholder = PlaceHolderBinding.bind(layoutPlaceholderView);

      // All children resolved; the remaining risk is the root cast, which throws
      // ClassCastException for a non-RelativeLayout root.
      return new FragmentCoursesBinding((RelativeLayout) rootView, llCourseFilter, tvAllCourses,
          tvInfinityCourses, tvPartnerCourses, layoutInfinityAd, layoutInfinityOld, rvCourses,
          layoutPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
