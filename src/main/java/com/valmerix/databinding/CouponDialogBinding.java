/*
 * Gives typed access to the coupon dialog layout: a code entry field and two text views used as
 * apply and cancel actions. Both inflate overloads end in bind, and callers can also pass an
 * already inflated view to bind directly. bind finds every child before it constructs the object,
 * so no instance ever holds a missing child. getRoot returns the view to show in the dialog.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmerix.R;

/**
 * Typed handles to coupon_dialog.
 */
public final class CouponDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCouponCode;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCancel;

  private CouponDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etCouponCode,
      @NonNull TextView tvApply, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etCouponCode = etCouponCode;
    this.tvApply = tvApply;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without adding it, so the inflater returns the layout root itself rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.coupon_dialog, parent, false);
    if (attachToParent) {
      // The root is added only after inflation; with attachToParent true the caller must supply a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.etCouponCode;
      EditText etCouponCode = rootView.findViewById(id);
      if (etCouponCode == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // All three children are found by this point; the cast still throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new CouponDialogBinding((LinearLayout) rootView, etCouponCode, tvApply, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
