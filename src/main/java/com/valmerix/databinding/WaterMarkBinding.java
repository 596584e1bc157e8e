package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Typed handles to water_mark. Bound from the layout that includes it.
 */
public final class WaterMarkBinding {
  @NonNull
  private final LinearLayout rootView;

  private WaterMarkBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterMarkBinding bind(@NonNull View rootView) {
    return new WaterMarkBinding((LinearLayout) rootView);
  }
}
