/*
 * Gives typed access to the group creation dialog: a close icon, a class name entry field and a
 * text view used as the create action. Callers inflate through either overload, both of which end
 * in bind, or bind a view they already inflated. bind checks the three children in a fixed order
 * and fails on the first absent one. A returned binding always holds all three. getRoot returns
 * the LinearLayout to place in the dialog.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmerix.R;

/**
 * Typed handles to create_group_dialog.
 */
public final class CreateGroupDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EditText etClassName;

  @NonNull
  public final TextView tvCreate;

  private CreateGroupDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull EditText etClassName, @NonNull TextView tvCreate) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.etClassName = etClassName;
    this.tvCreate = tvCreate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateGroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateGroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params; the returned view is the dialog root,
    // not the parent.
    View root = inflater.inflate(R.layout.create_group_dialog, parent, false);
    if (attachToParent) {
      // Attaching is left to this branch, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateGroupDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // ivClose is checked first, so if it and tvCreate are both absent the message names ivClose
      // only.
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.etClassName;
      EditText etClassName = rootView.findViewById(id);
      if (etClassName == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = rootView.findViewById(id);
      if (tvCreate == null) {
        break missingId;
      }

      // The root cast happens after the children are found; a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new CreateGroupDialogBinding((LinearLayout) rootView, ivClose, etClassName, tvCreate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
