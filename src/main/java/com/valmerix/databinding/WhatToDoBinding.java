package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Typed handles to what_to_do. Bound from the layout that includes it.
 */
public final class WhatToDoBinding {
  @NonNull
  private final LinearLayout rootView;

  private WhatToDoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatToDoBinding bind(@NonNull View rootView) {
    return new WhatToDoBinding((LinearLayout) rootView);
  }
}
