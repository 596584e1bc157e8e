/*
 * Wraps a RelativeLayout that is already part of another inflated tree, which is why there is no
 * inflate method and bind is the only way in. bind looks up a title TextView, a
 * FloatingActionButton and a LinearLayout directly, and for six other ids it finds the view and
 * passes it to that type's own binding class. The first missing id, in lookup order, ends bind
 * with a NullPointerException naming it. The nested bind calls run between lookups, so they run in
 * that same order.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valmerix.R;

/**
 * Typed handles to content_home. Bound from the layout that includes it.
 */
public final class ContentHomeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout layoutDeviceRestricted;

  /**
   * Include roots are stored as their binding objects, not as views, and each was found by the id
   * matching its field name.
   */
  @NonNull
  public final InfinityProgressBinding layoutTopAd;

  @NonNull
  public final InfinityLoaderBinding layoutBottomAd;

  @NonNull
  public final RetryFailureBinding layoutFailure;

  @NonNull
  public final FullScreenBannerBinding layoutFullScreenBanner;

  /**
   * layoutFullScreenBanner and layoutFullScreenBanner2 share the FullScreenBannerBinding type but
   * are bound from two different ids, so each holds references into its own subtree.
   */
  @NonNull
  public final FullScreenBannerBinding layoutFullScreenBanner2;

  @NonNull
  public final PlaceHolderBinding layoutLoading;

  private ContentHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTitle,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout layoutDeviceRestricted,
      @NonNull InfinityProgressBinding layoutTopAd, @NonNull InfinityLoaderBinding layoutBottomAd,
      @NonNull RetryFailureBinding layoutFailure,
      @NonNull FullScreenBannerBinding layoutFullScreenBanner,
      @NonNull FullScreenBannerBinding layoutFullScreenBanner2,
      @NonNull PlaceHolderBinding layoutLoading) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.fab = fab;
    this.layoutDeviceRestricted = layoutDeviceRestricted;
    this.layoutTopAd = layoutTopAd;
    this.layoutBottomAd = layoutBottomAd;
    this.layoutFailure = layoutFailure;
    this.layoutFullScreenBanner = layoutFullScreenBanner;
    this.layoutFullScreenBanner2 = layoutFullScreenBanner2;
    this.layoutLoading = layoutLoading;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Must be given the include root itself; a larger ancestor would still find the children but
   * then fail at the RelativeLayout cast unless that ancestor is also a RelativeLayout.
   */
  @NonNull
  public static ContentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.layoutDeviceRestricted;
      LinearLayout layoutDeviceRestricted = rootView.findViewById(id);
      if (layoutDeviceRestricted == null) {
        break missingId;
      }

      id = R.id.layoutTopAd;
      View layoutTopAdView = rootView.findViewById(id);
      if (layoutTopAdView == null) {
        break missingId;
      }
      // Each nested bind runs right after its view is found, so a failure inside it surfaces
      // before the remaining ids here are checked.
      InfinityProgressBinding layoutTopAd = InfinityProgressBinding.bind(layoutTopAdView);

      id = R.id.layoutBottomAd;
      View layoutBottomAdView = rootView.findViewById(id);
      if (layoutBottomAdView == null) {
        break missingId;
      }
      InfinityLoaderBinding layoutBottomAd = InfinityLoaderBinding.bind(layoutBottomAdView);

      id = R.id.layoutFailure;
      View layoutFailureView = rootView.findViewById(id);
      if (layoutFailureView == null) {
        break missingId;
      }
      RetryFailureBinding layoutFailure = RetryFailureBinding.bind(layoutFailureView);

      id = R.id.layoutFullScreenBanner;
      View layoutFullScreenBannerView = rootView.findViewById(id);
      if (layoutFullScreenBannerView == null) {
        break missingId;
      }
      FullScreenBannerBinding layoutFullScreenBanner = FullScreenBannerBinding.bind(layoutFullScreenBannerView);

      id = R.id.layoutFullScreenBanner2;
      View layoutFullScreenBanner2View = rootView.findViewById(id);
      if (layoutFullScreenBanner2View == null) {
        break missingId;
      }
      FullScreenBannerBinding layoutFullScreenBanner2 = FullScreenBannerBinding.bind(layoutFullScreenBanner2View);

      id = R.id.layoutLoading;
      View layoutLoadingView = rootView.findViewById(id);
      if (layoutLoadingView == null) {
        break missingId;
      }
      PlaceHolderBinding layoutLoading = PlaceHolderBinding.bind(layoutLoadingView);

      return new ContentHomeBinding((RelativeLayout) rootView, tvTitle, fab, layoutDeviceRestricted,
          layoutTopAd, layoutBottomAd, layoutFailure, layoutFullScreenBanner,
          layoutFullScreenBanner2, layoutLoading);
    }
    // The String missingId shares its name with the block label; Java keeps labels and variables
    // in separate namespaces, so the break statements are unaffected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
