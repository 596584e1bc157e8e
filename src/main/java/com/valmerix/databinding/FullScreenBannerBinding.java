/*
 * Binds an already-inflated full_screen_banner subtree, resolving the banner container, the close
 * icon and four text views by ID. There is no inflate entry point, so callers must pass in a view
 * whose subtree contains all six IDs. bind checks them in declaration order and constructs the
 * binding only when every one is present.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmerix.R;

/**
 * Typed handles to full_screen_banner. Bound from the layout that includes it.
 */
public final class FullScreenBannerBinding {
  /**
   * The view passed to bind, returned by getRoot; rlBanner is looked up separately by its own ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvBannerDescription;

  @NonNull
  public final TextView tvBannerPrice;

  @NonNull
  public final TextView tvUpgrade;

  private FullScreenBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBanner, @NonNull ImageView ivClose, @NonNull TextView tvBannerTitle,
      @NonNull TextView tvBannerDescription, @NonNull TextView tvBannerPrice,
      @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.rlBanner = rlBanner;
    this.ivClose = ivClose;
    this.tvBannerTitle = tvBannerTitle;
    this.tvBannerDescription = tvBannerDescription;
    this.tvBannerPrice = tvBannerPrice;
    this.tvUpgrade = tvUpgrade;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks out with id still set to that view's ID. For instance, a layout
    // missing only tvBannerPrice passes the first four checks, fails on tvBannerPrice, and
    // tvUpgrade is never checked.
    missingId: {
      id = R.id.rlBanner;
      RelativeLayout rlBanner = rootView.findViewById(id);
      if (rlBanner == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvBannerTitle;
      TextView tvBannerTitle = rootView.findViewById(id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tvBannerDescription;
      TextView tvBannerDescription = rootView.findViewById(id);
      if (tvBannerDescription == null) {
        break missingId;
      }

      id = R.id.tvBannerPrice;
      TextView tvBannerPrice = rootView.findViewById(id);
      if (tvBannerPrice == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      TextView tvUpgrade = rootView.findViewById(id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // Reaching this line means all six lookups succeeded, which is what backs the @NonNull on
      // every field. The root must also be a RelativeLayout for the cast.
      return new FullScreenBannerBinding((RelativeLayout) rootView, rlBanner, ivClose,
          tvBannerTitle, tvBannerDescription, tvBannerPrice, tvUpgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
