/*
 * Inflates or wraps a purchase_item layout with a LinearLayout root and six required children: a
 * LinearLayout, an ImageView, two TextViews and two Buttons. The inflate overloads create the tree
 * and pass its root to bind. bind finds each child by id, stops at the first one missing, and
 * otherwise builds the instance. The binding holds only these references and sets no listeners or
 * text.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmerix.R;

/**
 * Typed handles to purchase_item.
 */
public final class PurchaseItemBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id below the root, so it is a separate view from rootView unless the root itself
   * carries R.id.itemContainer.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView ivBundleIcon;

  @NonNull
  public final TextView tvBundleTitle;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final Button btnRenew;

  @NonNull
  public final Button btnSubscribe;

  /**
   * btnRenew and btnSubscribe are both Buttons, and the two TextViews share a type too, so a
   * swapped argument order in bind would compile and silently mix up the fields.
   */
  private PurchaseItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemContainer,
      @NonNull ImageView ivBundleIcon, @NonNull TextView tvBundleTitle,
      @NonNull TextView tvExpiryDate, @NonNull Button btnRenew, @NonNull Button btnSubscribe) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.ivBundleIcon = ivBundleIcon;
    this.tvBundleTitle = tvBundleTitle;
    this.tvExpiryDate = tvExpiryDate;
    this.btnRenew = btnRenew;
    this.btnSubscribe = btnSubscribe;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes have no container to build layout
   * params against.
   */
  @NonNull
  public static PurchaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so bind gets the row's own root; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.purchase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before each lookup, so after a break it identifies the view that was
    // absent. For example, a missing btnRenew means four lookups succeeded and btnSubscribe is
    // never searched.
    missingId: {
      id = R.id.itemContainer;
      LinearLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.ivBundleIcon;
      ImageView ivBundleIcon = rootView.findViewById(id);
      if (ivBundleIcon == null) {
        break missingId;
      }

      id = R.id.tvBundleTitle;
      TextView tvBundleTitle = rootView.findViewById(id);
      if (tvBundleTitle == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = rootView.findViewById(id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.btnRenew;
      Button btnRenew = rootView.findViewById(id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      Button btnSubscribe = rootView.findViewById(id);
      if (btnSubscribe == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is of another type.
      return new PurchaseItemBinding((LinearLayout) rootView, itemContainer, ivBundleIcon,
          tvBundleTitle, tvExpiryDate, btnRenew, btnSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
