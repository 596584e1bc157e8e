/*
 * Binds the partner home screen, whose root is a RelativeLayout. It exposes a pull-to-refresh
 * container around a NestedScrollView and several sections, each made of a LinearLayout container,
 * a title or link text view and a RecyclerView. There are also two horizontal lists and an
 * included watermark footer wrapped as WaterMarkBinding. inflate passes the inflated root to bind,
 * which resolves fifteen plain views and the one include in declaration order. It constructs the
 * binding only if none is absent, so callers can fill each list and hide any section container
 * without null checks.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.R;

/**
 * Typed handles to fragment_partner.
 */
public final class FragmentPartnerBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Pull-to-refresh container for the screen; its refresh listener and the scroll view below are
   * set up by the caller, not here.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The two horizontal lists are separate RecyclerViews with distinct ids; each needs its own
   * adapter and layout manager from the caller.
   */
  @NonNull
  public final RecyclerView rvHorizontalList;

  @NonNull
  public final RecyclerView rvHorizontalListSecondary;

  /**
   * Section containers such as this one, llStudyPackages and llTopEducators can be hidden as a
   * whole when their list is empty, because bind keeps the container alongside its list.
   */
  @NonNull
  public final LinearLayout llTopCourses;

  @NonNull
  public final TextView tvTopCoursesTitle;

  @NonNull
  public final RecyclerView rvTopCourses;

  /**
   * cvViewMore1 is a CardView holding or next to tvViewMore in the top courses section; bind only
   * finds both by id and does not check their nesting.
   */
  @NonNull
  public final CardView cvViewMore1;

  @NonNull
  public final TextView tvViewMore;

  @NonNull
  public final LinearLayout llStudyPackages;

  @NonNull
  public final TextView tvStudyPackagesTitle;

  @NonNull
  public final RecyclerView rvStudyPackages;

  @NonNull
  public final LinearLayout llTopEducators;

  /**
   * tvViewAll4 belongs to the top educators section by position in the field order; bind finds it
   * by id anywhere under the root.
   */
  @NonNull
  public final TextView tvViewAll4;

  @NonNull
  public final RecyclerView rvTopEducators;

  /**
   * Included footer, exposed as its own binding; its root is reached through
   * watermarkFooter.getRoot.
   */
  @NonNull
  public final WaterMarkBinding watermarkFooter;

  private FragmentPartnerBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvHorizontalList, @NonNull RecyclerView rvHorizontalListSecondary,
      @NonNull LinearLayout llTopCourses, @NonNull TextView tvTopCoursesTitle,
      @NonNull RecyclerView rvTopCourses, @NonNull CardView cvViewMore1,
      @NonNull TextView tvViewMore, @NonNull LinearLayout llStudyPackages,
      @NonNull TextView tvStudyPackagesTitle, @NonNull RecyclerView rvStudyPackages,
      @NonNull LinearLayout llTopEducators, @NonNull TextView tvViewAll4,
      @NonNull RecyclerView rvTopEducators, @NonNull WaterMarkBinding watermarkFooter) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.nestedScrollView = nestedScrollView;
    this.rvHorizontalList = rvHorizontalList;
    this.rvHorizontalListSecondary = rvHorizontalListSecondary;
    this.llTopCourses = llTopCourses;
    this.tvTopCoursesTitle = tvTopCoursesTitle;
    this.rvTopCourses = rvTopCourses;
    this.cvViewMore1 = cvViewMore1;
    this.tvViewMore = tvViewMore;
    this.llStudyPackages = llStudyPackages;
    this.tvStudyPackagesTitle = tvStudyPackagesTitle;
    this.rvStudyPackages = rvStudyPackages;
    this.llTopEducators = llTopEducators;
    this.tvViewAll4 = tvViewAll4;
    this.rvTopEducators = rvTopEducators;
    this.watermarkFooter = watermarkFooter;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params because attachToRoot is false, so the returned view is
    // the fragment root that bind casts.
    View root = inflater.inflate(R.layout.fragment_partner, parent, false);
    if (attachToParent) {
      // Attachment is explicit; passing attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPartnerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order of these sixteen lookups decides which id the exception names. If both
      // nestedScrollView and rvTopEducators are missing, only nestedScrollView is reported.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvHorizontalList;
      RecyclerView rvHorizontalList = rootView.findViewById(id);
      if (rvHorizontalList == null) {
        break missingId;
      }

      id = R.id.rvHorizontalListSecondary;
      RecyclerView rvHorizontalListSecondary = rootView.findViewById(id);
      if (rvHorizontalListSecondary == null) {
        break missingId;
      }

      id = R.id.llTopCourses;
      LinearLayout llTopCourses = rootView.findViewById(id);
      if (llTopCourses == null) {
        break missingId;
      }

      id = R.id.tvTopCoursesTitle;
      TextView tvTopCoursesTitle = rootView.findViewById(id);
      if (tvTopCoursesTitle == null) {
        break missingId;
      }

      id = R.id.rvTopCourses;
      RecyclerView rvTopCourses = rootView.findViewById(id);
      if (rvTopCourses == null) {
        break missingId;
      }

      // The id is found regardless of where the card sits in the tree, since findViewById searches
      // every descendant of the root.
      id = R.id.cvViewMore1;
      CardView cvViewMore1 = rootView.findViewById(id);
      if (cvViewMore1 == null) {
        break missingId;
      }

      id = R.id.tvViewMore;
      TextView tvViewMore = rootView.findViewById(id);
      if (tvViewMore == null) {
        break missingId;
      }

      id = R.id.llStudyPackages;
      LinearLayout llStudyPackages = rootView.findViewById(id);
      if (llStudyPackages == null) {
        break missingId;
      }

      id = R.id.tvStudyPackagesTitle;
      TextView tvStudyPackagesTitle = rootView.findViewById(id);
      if (tvStudyPackagesTitle == null) {
        break missingId;
      }

      id = R.id.rvStudyPackages;
      RecyclerView rvStudyPackages = rootView.findViewById(id);
      if (rvStudyPackages == null) {
        break missingId;
      }

      id = R.id.llTopEducators;
      LinearLayout llTopEducators = rootView.findViewById(id);
      if (llTopEducators == null) {
        break missingId;
      }

      id = R.id.tvViewAll4;
      TextView tvViewAll4 = rootView.findViewById(id);
      if (tvViewAll4 == null) {
        break missingId;
      }

      id = R.id.rvTopEducators;
      RecyclerView rvTopEducators = rootView.findViewById(id);
      if (rvTopEducators == null) {
        break missingId;
      }

      // The footer container is found like any other view, then handed to WaterMarkBinding.bind.
      // An exception thrown inside that call escapes directly instead of producing the message
      // below.
      id = R.id.watermarkFooter;
      View watermarkFooterView = rootView.findViewById(id);
      if (watermarkFooterView == null) {
        break missingId;
      }
      WaterMarkBinding watermarkFooter = WaterMarkBinding.bind(watermarkFooterView);

      // At this point all sixteen children are non-null. The root cast throws ClassCastException
      // if the fragment's top element is not a RelativeLayout.
      return new FragmentPartnerBinding((RelativeLayout) rootView, swipeRefreshLayout,
          nestedScrollView, rvHorizontalList, rvHorizontalListSecondary, llTopCourses,
          tvTopCoursesTitle, rvTopCourses, cvViewMore1, tvViewMore, llStudyPackages,
          tvStudyPackagesTitle, rvStudyPackages, llTopEducators, tvViewAll4, rvTopEducators,
          watermarkFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
