/*
 * Binds an already inflated loader layout with a RelativeLayout root and four required children:
 * two LinearLayouts, a ShimmerFrameLayout and a TextView. bind looks them up in the order
 * llLoader, shimmerLayout, tvQuote, llError. If all are present, it casts the root and calls the
 * private constructor; the first absent one ends the lookups and is named in a
 * NullPointerException.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valmerix.R;

/**
 * Typed handles to profile_loader. Bound from the layout that includes it.
 */
public final class ProfileLoaderBinding {
  /**
   * Held privately and returned as-is by getRoot; the child fields are references into this same
   * tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llLoader;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView tvQuote;

  @NonNull
  public final LinearLayout llError;

  private ProfileLoaderBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llLoader,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView tvQuote,
      @NonNull LinearLayout llError) {
    this.rootView = rootView;
    this.llLoader = llLoader;
    this.shimmerLayout = shimmerLayout;
    this.tvQuote = tvQuote;
    this.llError = llError;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout; a view of another type passes all the lookups and then
   * fails at the cast in the return statement.
   */
  @NonNull
  public static ProfileLoaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: with shimmerLayout absent, llLoader is found and id becomes R.id.shimmerLayout. The
    // null result breaks out, and tvQuote and llError are never searched.
    missingId: {
      id = R.id.llLoader;
      LinearLayout llLoader = rootView.findViewById(id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tvQuote;
      TextView tvQuote = rootView.findViewById(id);
      if (tvQuote == null) {
        break missingId;
      }

      id = R.id.llError;
      LinearLayout llError = rootView.findViewById(id);
      if (llError == null) {
        break missingId;
      }

      return new ProfileLoaderBinding((RelativeLayout) rootView, llLoader, shimmerLayout, tvQuote,
          llError);
    }
    // The resource name, not the bare integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
