/*
 * Wraps a LinearLayout row inflated from R.layout.class_test_details_item, exposing one ImageView
 * and three TextViews as final fields. inflate delegates to bind, which checks imageView,
 * nameView, rankView and scoreView in that order and stops at the first absent one with a
 * NullPointerException carrying its resource name. No field is reassigned after construction, so a
 * binding keeps pointing at the views it was built from.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmerix.R;

/**
 * Typed handles to class_test_details_item.
 */
public final class ClassTestDetailsItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView rankView;

  @NonNull
  public final TextView scoreView;

  private ClassTestDetailsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView nameView, @NonNull TextView rankView, @NonNull TextView scoreView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nameView = nameView;
    this.rankView = rankView;
    this.scoreView = scoreView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassTestDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies the root's layout params unless attachToParent is true; a row handed to a
   * RecyclerView is inflated with false, because the RecyclerView adds the row itself and adding
   * it here as well would give it two parents.
   */
  @NonNull
  public static ClassTestDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.class_test_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassTestDetailsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.rankView;
      TextView rankView = rootView.findViewById(id);
      if (rankView == null) {
        break missingId;
      }

      id = R.id.scoreView;
      TextView scoreView = rootView.findViewById(id);
      if (scoreView == null) {
        break missingId;
      }

      // All four child lookups succeed before the root cast, so a root of the wrong type shows up
      // as ClassCastException rather than as a missing id.
      return new ClassTestDetailsItemBinding((LinearLayout) rootView, imageView, nameView, rankView,
          scoreView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
