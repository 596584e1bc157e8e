/*
 * Inflates or wraps join_class_dialog, exposing a status icon, title and message texts, and cancel
 * and positive action texts. The inflate overloads feed the new root into bind. bind resolves five
 * IDs in order and constructs the binding only when all are found; otherwise it throws with the
 * missing ID's resource name.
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
 * Typed handles to join_class_dialog.
 */
public final class JoinClassDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatusIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPositive;

  private JoinClassDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatusIcon,
      @NonNull TextView tvTitle, @NonNull TextView tvMessage, @NonNull TextView tvCancel,
      @NonNull TextView tvPositive) {
    this.rootView = rootView;
    this.ivStatusIcon = ivStatusIcon;
    this.tvTitle = tvTitle;
    this.tvMessage = tvMessage;
    this.tvCancel = tvCancel;
    this.tvPositive = tvPositive;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinClassDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinClassDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView instead of the inflater, so bind always receives
    // the layout's own root. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.join_class_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinClassDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Order is icon, title, message, cancel, positive; a layout lacking both tvCancel and
    // tvPositive reports only tvCancel, since the chain stops at the first null.
    missingId: {
      id = R.id.ivStatusIcon;
      ImageView ivStatusIcon = rootView.findViewById(id);
      if (ivStatusIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      TextView tvPositive = rootView.findViewById(id);
      if (tvPositive == null) {
        break missingId;
      }

      return new JoinClassDialogBinding((LinearLayout) rootView, ivStatusIcon, tvTitle, tvMessage,
          tvCancel, tvPositive);
    }
    // getResourceName converts the numeric ID left in id into its package:id/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
