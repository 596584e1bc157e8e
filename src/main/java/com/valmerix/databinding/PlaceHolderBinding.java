/*
 * Holds typed references to fifteen views found by id under a RelativeLayout root. They are
 * RelativeLayouts, LinearLayouts and TextViews, plus a ShimmerFrameLayout, a ProgressWheel and one
 * view typed only as View. bind is the only factory: it looks the views up in field order, stops
 * at the first absent one, and otherwise passes all fifteen to the private constructor. The
 * binding inflates nothing and keeps no state beyond these final references.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valmerix.R;
import com.valmerix.util.ProgressWheel;

/**
 * Typed handles to place_holder. Bound from the layout that includes it.
 */
public final class PlaceHolderBinding {
  /**
   * Same object as the view given to bind. rlPlaceholder is looked up by id, so it is a different
   * view unless the root itself carries that id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlPlaceholder;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final LinearLayout llNoInternet;

  @NonNull
  public final LinearLayout llTryAgain;

  @NonNull
  public final TextView tvTryAgain;

  @NonNull
  public final LinearLayout llJoinCourse;

  @NonNull
  public final TextView tvJoinCourse;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final TextView tvPlaceholderLoading;

  /**
   * The binding only holds this shimmer container; nothing here starts or stops it.
   */
  @NonNull
  public final ShimmerFrameLayout loadingView;

  @NonNull
  public final ProgressWheel progressWheel;

  /**
   * Declared as plain View, so the view under this id may be of any type; it is the only field
   * whose type puts no constraint on the layout.
   */
  @NonNull
  public final View loadingContent;

  @NonNull
  public final RelativeLayout rlNoResultFound;

  @NonNull
  public final TextView tvExploreCourse;

  /**
   * Sixteen parameters, many sharing a type. bind must pass them in exactly this order, since
   * swapping two TextViews or two LinearLayouts would still compile.
   */
  private PlaceHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlPlaceholder, @NonNull LinearLayout llPlaceholder,
      @NonNull TextView tvPlaceholder, @NonNull LinearLayout llNoInternet,
      @NonNull LinearLayout llTryAgain, @NonNull TextView tvTryAgain,
      @NonNull LinearLayout llJoinCourse, @NonNull TextView tvJoinCourse,
      @NonNull RelativeLayout rlLoading, @NonNull TextView tvPlaceholderLoading,
      @NonNull ShimmerFrameLayout loadingView, @NonNull ProgressWheel progressWheel,
      @NonNull View loadingContent, @NonNull RelativeLayout rlNoResultFound,
      @NonNull TextView tvExploreCourse) {
    this.rootView = rootView;
    this.rlPlaceholder = rlPlaceholder;
    this.llPlaceholder = llPlaceholder;
    this.tvPlaceholder = tvPlaceholder;
    this.llNoInternet = llNoInternet;
    this.llTryAgain = llTryAgain;
    this.tvTryAgain = tvTryAgain;
    this.llJoinCourse = llJoinCourse;
    this.tvJoinCourse = tvJoinCourse;
    this.rlLoading = rlLoading;
    this.tvPlaceholderLoading = tvPlaceholderLoading;
    this.loadingView = loadingView;
    this.progressWheel = progressWheel;
    this.loadingContent = loadingContent;
    this.rlNoResultFound = rlNoResultFound;
    this.tvExploreCourse = tvExploreCourse;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Needs a RelativeLayout root; the cast happens only after all fifteen lookups pass.
   */
  @NonNull
  public static PlaceHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Worked case: if rlLoading is absent, the first eight lookups succeed and id is set to
    // R.id.rlLoading. The break then skips the remaining six lookups, and the exception names
    // rlLoading's resource.
    missingId: {
      id = R.id.rlPlaceholder;
      RelativeLayout rlPlaceholder = rootView.findViewById(id);
      if (rlPlaceholder == null) {
        break missingId;
      }

      id = R.id.llPlaceholder;
      LinearLayout llPlaceholder = rootView.findViewById(id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvPlaceholder;
      TextView tvPlaceholder = rootView.findViewById(id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.llNoInternet;
      LinearLayout llNoInternet = rootView.findViewById(id);
      if (llNoInternet == null) {
        break missingId;
      }

      id = R.id.llTryAgain;
      LinearLayout llTryAgain = rootView.findViewById(id);
      if (llTryAgain == null) {
        break missingId;
      }

      id = R.id.tvTryAgain;
      TextView tvTryAgain = rootView.findViewById(id);
      if (tvTryAgain == null) {
        break missingId;
      }

      id = R.id.llJoinCourse;
      LinearLayout llJoinCourse = rootView.findViewById(id);
      if (llJoinCourse == null) {
        break missingId;
      }

      id = R.id.tvJoinCourse;
      TextView tvJoinCourse = rootView.findViewById(id);
      if (tvJoinCourse == null) {
        break missingId;
      }

      id = R.id.rlLoading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.tvPlaceholderLoading;
      TextView tvPlaceholderLoading = rootView.findViewById(id);
      if (tvPlaceholderLoading == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // The assignment casts implicitly to ShimmerFrameLayout, so a wrong widget type under this
      // id surfaces here as a ClassCastException, not as the missing-view error.
      ShimmerFrameLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressWheel;
      ProgressWheel progressWheel = rootView.findViewById(id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.loadingContent;
      View loadingContent = rootView.findViewById(id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.rlNoResultFound;
      RelativeLayout rlNoResultFound = rootView.findViewById(id);
      if (rlNoResultFound == null) {
        break missingId;
      }

      id = R.id.tvExploreCourse;
      TextView tvExploreCourse = rootView.findViewById(id);
      if (tvExploreCourse == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the argument order mirrors the constructor's
      // parameter list.
      return new PlaceHolderBinding((RelativeLayout) rootView, rlPlaceholder, llPlaceholder,
          tvPlaceholder, llNoInternet, llTryAgain, tvTryAgain, llJoinCourse, tvJoinCourse,
          rlLoading, tvPlaceholderLoading, loadingView, progressWheel, loadingContent,
          rlNoResultFound, tvExploreCourse);
    }
    // Only reached through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
