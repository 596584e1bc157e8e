/*
 * Holds a LinearLayout root and two children looked up by id. bind is the only factory and has no
 * inflate counterpart, so the root must come from an already inflated layout. Lookups stop at the
 * first absent child.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmerix.R;

/**
 * Typed handles to valmerix_money. Bound from the layout that includes it.
 */
public final class ValmerixMoneyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emoneyLayout;

  @NonNull
  public final TextView tvEmoneyAmount;

  private ValmerixMoneyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emoneyLayout,
      @NonNull TextView tvEmoneyAmount) {
    this.rootView = rootView;
    this.emoneyLayout = emoneyLayout;
    this.tvEmoneyAmount = tvEmoneyAmount;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValmerixMoneyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If tvEmoneyAmount is absent, emoneyLayout has already resolved, id stays at
    // R.id.tvEmoneyAmount, and that resource name is thrown. The root cast happens only after both
    // lookups succeed.
    missingId: {
      id = R.id.emoneyLayout;
      LinearLayout emoneyLayout = rootView.findViewById(id);
      if (emoneyLayout == null) {
        break missingId;
      }

      id = R.id.tvEmoneyAmount;
      TextView tvEmoneyAmount = rootView.findViewById(id);
      if (tvEmoneyAmount == null) {
        break missingId;
      }

      return new ValmerixMoneyBinding((LinearLayout) rootView, emoneyLayout, tvEmoneyAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
