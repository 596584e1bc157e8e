/*
 * Gives typed access to the two text views of the dialog_no_referral_code layout. An instance is
 * created either by inflating that layout or by binding an existing view tree. bind throws an
 * exception naming the missing ID if either text view is absent, and it casts the root to
 * RelativeLayout.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmerix.R;

public final class DialogNoReferralCodeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView titleText;

  private DialogNoReferralCodeBinding(@NonNull RelativeLayout rootView, @NonNull TextView okText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.okText = okText;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_no_referral_code, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoReferralCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id keeps the last ID tried, so a missing tvTitle is reported even though tvOk was found.
    missingId: {
      id = R.id.tvOk;
      TextView okText = rootView.findViewById(id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new DialogNoReferralCodeBinding((RelativeLayout) rootView, okText, titleText);
    }
    // The reported name is the full resource name, e.g. one ending in id/tvOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
