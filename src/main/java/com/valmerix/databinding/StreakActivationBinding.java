/*
 * Wraps an already inflated LinearLayout root without looking up any child.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Typed handles to streak_activation. Bound from the layout that includes it.
 */
public final class StreakActivationBinding {
  @NonNull
  private final LinearLayout rootView;

  private StreakActivationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreakActivationBinding bind(@NonNull View rootView) {
    // A root of any other type fails here with ClassCastException; nothing else is checked.
    return new StreakActivationBinding((LinearLayout) rootView);
  }
}
