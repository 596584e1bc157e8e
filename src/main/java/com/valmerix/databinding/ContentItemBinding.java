/*
 * Wraps a LinearLayout inflated from R.layout.content_item and exposes nine children: two
 * ImageViews, three LinearLayouts, three TextViews and one view typed only as View. inflate
 * delegates to bind, which finds each id in a fixed order. It returns a binding only when all nine
 * are present, otherwise throwing a NullPointerException that names the first missing id.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmerix.R;

/**
 * Typed handles to content_item.
 */
public final class ContentItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivContentImage;

  @NonNull
  public final ImageView ivPlay;

  /**
   * testIndicator is held as a plain View, so bind accepts any view type under that id; only View
   * methods such as setVisibility are reachable without a cast.
   */
  @NonNull
  public final View testIndicator;

  @NonNull
  public final LinearLayout contentOnlyView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * infoLayout and tvInfo are separate lookups from the whole root, so bind never checks that
   * tvInfo sits inside infoLayout.
   */
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView tvInfo;

  private ContentItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull ImageView ivContentImage, @NonNull ImageView ivPlay, @NonNull View testIndicator,
      @NonNull LinearLayout contentOnlyView, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull LinearLayout infoLayout, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivContentImage = ivContentImage;
    this.ivPlay = ivPlay;
    this.testIndicator = testIndicator;
    this.contentOnlyView = contentOnlyView;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.infoLayout = infoLayout;
    this.tvInfo = tvInfo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so layout_width and layout_height on the root element are not
   * turned into layout params; use the three-argument overload when they matter.
   */
  @NonNull
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: a content_item layout missing both ivPlay and tvType fails on ivPlay, the third
    // lookup, and tvType is never searched for.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivContentImage;
      ImageView ivContentImage = rootView.findViewById(id);
      if (ivContentImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.testIndicator;
      View testIndicator = rootView.findViewById(id);
      if (testIndicator == null) {
        break missingId;
      }

      id = R.id.contentOnlyView;
      LinearLayout contentOnlyView = rootView.findViewById(id);
      if (contentOnlyView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // Only after all nine lookups pass is the root cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new ContentItemBinding((LinearLayout) rootView, contentLayout, ivContentImage, ivPlay,
          testIndicator, contentOnlyView, tvTitle, tvType, infoLayout, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
