/*
 * Wraps a LinearLayout inflated from R.layout.class_info_dialog and gives typed access to the
 * three TextViews tvClassName, tvMessage and tvOpenGroup. inflate builds the tree and hands its
 * root to bind; bind can also be called directly on an existing root, and in either case it throws
 * a NullPointerException naming the first id it fails to find.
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
 * Typed handles to class_info_dialog.
 */
public final class ClassInfoDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOpenGroup;

  private ClassInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClassName,
      @NonNull TextView tvMessage, @NonNull TextView tvOpenGroup) {
    this.rootView = rootView;
    this.tvClassName = tvClassName;
    this.tvMessage = tvMessage;
    this.tvOpenGroup = tvOpenGroup;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params on the root element are dropped, so callers that need those
    // params should use the three-argument overload with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.class_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassInfoDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run tvClassName, tvMessage, tvOpenGroup; if the second and third are both missing,
    // the message names tvMessage.
    missingId: {
      id = R.id.tvClassName;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvOpenGroup;
      TextView tvOpenGroup = rootView.findViewById(id);
      if (tvOpenGroup == null) {
        break missingId;
      }

      return new ClassInfoDialogBinding((LinearLayout) rootView, tvClassName, tvMessage,
          tvOpenGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
