/*
 * Binds an inflated infinity_loader subtree, resolving a LinearLayout, a hide icon and a text view
 * by ID from the given root. It has no inflate method. bind throws naming the first missing child,
 * or constructs the binding once all three are found.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmerix.R;

/**
 * Typed handles to infinity_loader. Bound from the layout that includes it.
 */
public final class InfinityLoaderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutAd3;

  @NonNull
  public final ImageView ivHideDialog3;

  @NonNull
  public final TextView tvAdText;

  private InfinityLoaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayoutAd3, @NonNull ImageView ivHideDialog3,
      @NonNull TextView tvAdText) {
    this.rootView = rootView;
    this.linearLayoutAd3 = linearLayoutAd3;
    this.ivHideDialog3 = ivHideDialog3;
    this.tvAdText = tvAdText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfinityLoaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order is linearLayoutAd3, ivHideDialog3, tvAdText; if the first two are both missing,
    // only linearLayoutAd3 is named.
    missingId: {
      id = R.id.linearLayoutAd3;
      LinearLayout linearLayoutAd3 = rootView.findViewById(id);
      if (linearLayoutAd3 == null) {
        break missingId;
      }

      id = R.id.ivHideDialog3;
      ImageView ivHideDialog3 = rootView.findViewById(id);
      if (ivHideDialog3 == null) {
        break missingId;
      }

      id = R.id.tvAdText;
      TextView tvAdText = rootView.findViewById(id);
      if (tvAdText == null) {
        break missingId;
      }

      // The supplied root must be a RelativeLayout, otherwise this cast fails even after all
      // lookups have passed.
      return new InfinityLoaderBinding((RelativeLayout) rootView, linearLayoutAd3, ivHideDialog3,
          tvAdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
