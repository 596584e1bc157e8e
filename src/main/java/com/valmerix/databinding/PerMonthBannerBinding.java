/*
 * Wraps an already inflated per_month_banner root without looking up any children, so bind never
 * produces the missing-view error.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Typed handles to per_month_banner. Bound from the layout that includes it.
 */
public final class PerMonthBannerBinding {
  @NonNull
  private final LinearLayout rootView;

  private PerMonthBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerMonthBannerBinding bind(@NonNull View rootView) {
    // The only possible failure is this cast, a ClassCastException if the view is not a
    // LinearLayout.
    return new PerMonthBannerBinding((LinearLayout) rootView);
  }
}
