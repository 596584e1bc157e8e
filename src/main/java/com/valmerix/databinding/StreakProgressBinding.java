package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.valmerix.R;

/**
 * Typed handles to streak_progress. Bound from the layout that includes it.
 */
public final class StreakProgressBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout streakLayout;

  private StreakProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout streakLayout) {
    this.rootView = rootView;
    this.streakLayout = streakLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreakProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.streakLayout;
      LinearLayout streakLayout = rootView.findViewById(id);
      if (streakLayout == null) {
        break missingId;
      }

      return new StreakProgressBinding((LinearLayout) rootView, streakLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
