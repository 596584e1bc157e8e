/*
 * Wraps an already inflated view whose root is a LinearLayout and hands that root back typed
 * through getRoot. bind looks up no children; it only casts, so a view of any other class fails
 * with ClassCastException.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Typed handles to correct_questions. Bound from the layout that includes it.
 */
public final class CorrectQuestionsBinding {
  @NonNull
  private final LinearLayout rootView;

  private CorrectQuestionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CorrectQuestionsBinding bind(@NonNull View rootView) {
    return new CorrectQuestionsBinding((LinearLayout) rootView);
  }
}
