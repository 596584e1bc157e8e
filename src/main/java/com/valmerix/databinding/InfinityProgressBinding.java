/*
 * Binds an inflated infinity_progress subtree, resolving a RelativeLayout container, a hide icon
 * and two text views, one for ad text and one for an offer timer. bind is the only entry point and
 * throws naming the first child it cannot find.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmerix.R;

/**
 * Typed handles to infinity_progress. Bound from the layout that includes it.
 */
public final class InfinityProgressBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here adContainer is a RelativeLayout, unlike the CardView of the same name in
   * InfinityAdBinding and InfinityOldBinding, so code shared between them cannot assume one type.
   */
  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final ImageView ivHideDialog2;

  @NonNull
  public final TextView tvAdText;

  @NonNull
  public final TextView tvOfferTimer;

  private InfinityProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull ImageView ivHideDialog2,
      @NonNull TextView tvAdText, @NonNull TextView tvOfferTimer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivHideDialog2 = ivHideDialog2;
    this.tvAdText = tvAdText;
    this.tvOfferTimer = tvOfferTimer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfinityProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Checks run container, hide icon, ad text, then timer; a layout missing only tvOfferTimer
    // fails on the last check after three successful lookups.
    missingId: {
      id = R.id.adContainer;
      RelativeLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ivHideDialog2;
      ImageView ivHideDialog2 = rootView.findViewById(id);
      if (ivHideDialog2 == null) {
        break missingId;
      }

      id = R.id.tvAdText;
      TextView tvAdText = rootView.findViewById(id);
      if (tvAdText == null) {
        break missingId;
      }

      id = R.id.tvOfferTimer;
      TextView tvOfferTimer = rootView.findViewById(id);
      if (tvOfferTimer == null) {
        break missingId;
      }

      // The root passed in must be a RelativeLayout for this cast.
      return new InfinityProgressBinding((RelativeLayout) rootView, adContainer, ivHideDialog2,
          tvAdText, tvOfferTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
