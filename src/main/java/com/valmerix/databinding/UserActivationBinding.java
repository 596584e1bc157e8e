/*
 * Wraps a LinearLayout root that the caller inflated elsewhere, and checks no children.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Typed handles to user_activation. Bound from the layout that includes it.
 */
public final class UserActivationBinding {
  @NonNull
  private final LinearLayout rootView;

  private UserActivationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivationBinding bind(@NonNull View rootView) {
    // Only the cast can fail: a root that is not a LinearLayout throws ClassCastException.
    return new UserActivationBinding((LinearLayout) rootView);
  }
}
