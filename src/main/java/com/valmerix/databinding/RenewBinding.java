package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Typed handles to renew. Bound from the layout that includes it.
 */
public final class RenewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RenewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewBinding bind(@NonNull View rootView) {
    return new RenewBinding((LinearLayout) rootView);
  }
}
