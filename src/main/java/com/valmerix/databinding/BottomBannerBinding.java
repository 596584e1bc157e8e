/*
 * Wraps an already inflated view as a LinearLayout with no child lookups, so bind succeeds for any
 * LinearLayout and throws ClassCastException otherwise.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Typed handles to bottom_banner. Bound from the layout that includes it.
 */
public final class BottomBannerBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind.
   */
  private BottomBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBannerBinding bind(@NonNull View rootView) {
    return new BottomBannerBinding((LinearLayout) rootView);
  }
}
