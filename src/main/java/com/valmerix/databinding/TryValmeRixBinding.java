/*
 * Wraps an already inflated LinearLayout root and looks up no children, so getRoot is its only
 * handle.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Typed handles to try_valme_rix. Bound from the layout that includes it.
 */
public final class TryValmeRixBinding {
  @NonNull
  private final LinearLayout rootView;

  private TryValmeRixBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TryValmeRixBinding bind(@NonNull View rootView) {
    // Succeeds for any LinearLayout root; any other root type throws ClassCastException.
    return new TryValmeRixBinding((LinearLayout) rootView);
  }
}
