/*
 * Gives typed access to a payment_option layout: a LinearLayout root holding a LinearLayout,
 * llPayPalOption, and a TextView, tvPayPalOption, both found by id. inflate creates the tree and
 * delegates to bind. bind can also be called directly on a tree inflated elsewhere, and fails with
 * a NullPointerException naming the first child that is absent.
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
 * Typed handles to payment_option.
 */
public final class PaymentOptionBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view carrying this id must be a LinearLayout; otherwise the
   * assignment from findViewById's generic result in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llPayPalOption;

  @NonNull
  public final TextView tvPayPalOption;

  private PaymentOptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPayPalOption,
      @NonNull TextView tvPayPalOption) {
    this.rootView = rootView;
    this.llPayPalOption = llPayPalOption;
    this.tvPayPalOption = tvPayPalOption;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument inflate with a null parent and no attaching.
   */
  @NonNull
  public static PaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false and then calls addView, so bind gets the row's own
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.payment_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order is llPayPalOption, then tvPayPalOption; after a break, id names whichever was
    // tried last.
    missingId: {
      id = R.id.llPayPalOption;
      LinearLayout llPayPalOption = rootView.findViewById(id);
      if (llPayPalOption == null) {
        break missingId;
      }

      id = R.id.tvPayPalOption;
      TextView tvPayPalOption = rootView.findViewById(id);
      if (tvPayPalOption == null) {
        break missingId;
      }

      return new PaymentOptionBinding((LinearLayout) rootView, llPayPalOption, tvPayPalOption);
    }
    // Only reached through a break; the numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
