/*
 * Wraps an already inflated recommend_scale root with no child references, so bind has no
 * missing-view path.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Typed handles to recommend_scale. Bound from the layout that includes it.
 */
public final class RecommendScaleBinding {
  @NonNull
  private final LinearLayout rootView;

  private RecommendScaleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendScaleBinding bind(@NonNull View rootView) {
    // Fails only if the view is not a LinearLayout, with a ClassCastException from this cast.
    return new RecommendScaleBinding((LinearLayout) rootView);
  }
}
