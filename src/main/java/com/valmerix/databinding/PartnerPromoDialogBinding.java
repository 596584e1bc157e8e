/*
 * Inflates or wraps a dialog layout with a LinearLayout root and two required TextView children,
 * tvClose and tvSwitch. The inflate overloads build the view tree from partner_promo_dialog and
 * hand its root to bind. bind looks both children up in that order and throws a
 * NullPointerException naming the first one that is absent.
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
 * Typed handles to partner_promo_dialog.
 */
public final class PartnerPromoDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSwitch;

  private PartnerPromoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClose,
      @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvSwitch = tvSwitch;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerPromoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerPromoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflating rather than passed to inflate, so the returned
    // view is this layout's root even when attaching; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.partner_promo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerPromoDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If tvClose is absent, the lookup of tvSwitch never runs, so each call reports at most one
    // missing view.
    missingId: {
      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind was given a view of another
      // type.
      return new PartnerPromoDialogBinding((LinearLayout) rootView, tvClose, tvSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
