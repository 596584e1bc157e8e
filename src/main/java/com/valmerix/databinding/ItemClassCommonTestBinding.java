/*
 * Inflates or wraps item_class_common_test, giving typed access to an inner container and the
 * title, question-count and duration texts. The inflate overloads build the view and pass it to
 * bind. bind resolves the four IDs in order and throws naming the first one that is absent.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmerix.R;

/**
 * Typed handles to item_class_common_test.
 */
public final class ItemClassCommonTestBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView questionCount;

  @NonNull
  public final TextView duration;

  private ItemClassCommonTestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView title, @NonNull TextView questionCount,
      @NonNull TextView duration) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.questionCount = questionCount;
    this.duration = duration;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassCommonTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is neither attached nor given a parent's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassCommonTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, supplies layout parameters only. Passing attachToParent true also calls
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_class_common_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassCommonTestBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.container;
      // container is found by its own ID, apart from rootView, even though both are LinearLayouts.
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.questionCount;
      TextView questionCount = rootView.findViewById(id);
      if (questionCount == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      // Every lookup succeeded by here; the root must be a LinearLayout or the cast throws.
      return new ItemClassCommonTestBinding((LinearLayout) rootView, container, title,
          questionCount, duration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
