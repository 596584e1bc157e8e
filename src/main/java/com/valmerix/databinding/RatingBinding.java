package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Typed handles to rating. Bound from the layout that includes it.
 */
public final class RatingBinding {
  @NonNull
  private final LinearLayout rootView;

  private RatingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBinding bind(@NonNull View rootView) {
    return new RatingBinding((LinearLayout) rootView);
  }
}
