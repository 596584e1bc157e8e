/*
 * Wraps an already inflated layout whose RelativeLayout root also serves as the retryFailure
 * field, plus an ImageView and a TextView found by id. bind casts the root first, then looks up
 * ivBundleImage and tvBundleTitle. It throws a NullPointerException naming the first child that is
 * absent.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmerix.R;

/**
 * Typed handles to retry_failure. Bound from the layout that includes it.
 */
public final class RetryFailureBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Always the same object as rootView; it is taken from the root, not looked up by id.
   */
  @NonNull
  public final RelativeLayout retryFailure;

  @NonNull
  public final ImageView ivBundleImage;

  @NonNull
  public final TextView tvBundleTitle;

  private RetryFailureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout retryFailure, @NonNull ImageView ivBundleImage,
      @NonNull TextView tvBundleTitle) {
    this.rootView = rootView;
    this.retryFailure = retryFailure;
    this.ivBundleImage = ivBundleImage;
    this.tvBundleTitle = tvBundleTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryFailureBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when both children exist.
      RelativeLayout retryFailure = (RelativeLayout) rootView;

      id = R.id.ivBundleImage;
      ImageView ivBundleImage = rootView.findViewById(id);
      if (ivBundleImage == null) {
        break missingId;
      }

      id = R.id.tvBundleTitle;
      TextView tvBundleTitle = rootView.findViewById(id);
      if (tvBundleTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as retryFailure.
      return new RetryFailureBinding((RelativeLayout) rootView, retryFailure, ivBundleImage,
          tvBundleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
