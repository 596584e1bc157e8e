/*
 * Wraps a LinearLayout inflated from R.layout.class_test_list_item and exposes a nested
 * LinearLayout, itemLayout, and a RadioButton. bind finds itemLayout, then radioButton, and throws
 * a NullPointerException naming whichever is missing first; inflate just inflates and calls bind.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmerix.R;

/**
 * Typed handles to class_test_list_item.
 */
public final class ClassTestListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * itemLayout is found by id under the root, and findViewById checks the view it is called on
   * before its children, so this field is the root itself if the root carries that id.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final RadioButton radioButton;

  private ClassTestListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout,
      @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.radioButton = radioButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassTestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassTestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps the returned view the row root rather than parent.
    View root = inflater.inflate(R.layout.class_test_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassTestListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.itemLayout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      return new ClassTestListItemBinding((LinearLayout) rootView, itemLayout, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
