/*
 * Wraps an already inflated session_banner root and looks up no children, so bind cannot hit a
 * missing-view error.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Typed handles to session_banner. Bound from the layout that includes it.
 */
public final class SessionBannerBinding {
  @NonNull
  private final LinearLayout rootView;

  private SessionBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionBannerBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new SessionBannerBinding((LinearLayout) rootView);
  }
}
