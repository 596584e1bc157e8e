/*
 * Wraps a RelativeLayout root holding five toolbar views and offers only bind, with no inflate.
 * The caller therefore passes a root that is already inflated. bind resolves each child, throws if
 * one is absent, and casts the root to RelativeLayout.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmerix.R;

/**
 * Typed handles to toolbar. Bound from the layout that includes it.
 */
public final class ToolbarBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound from R.id.ivMore. Field names and ids differ here, as for backButton (ivBackButton) and
   * searchButton (ivSearch), so search the layout by id, not by field name.
   */
  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final ImageView extraAction;

  @NonNull
  public final ImageView searchButton;

  private ToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView tvTitle, @NonNull ImageView infoButton, @NonNull ImageView extraAction,
      @NonNull ImageView searchButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tvTitle = tvTitle;
    this.infoButton = infoButton;
    this.extraAction = extraAction;
    this.searchButton = searchButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: if ivExtraAction is absent, the back, title and more lookups succeed, id stays at
    // R.id.ivExtraAction, and its name is reported.
    missingId: {
      id = R.id.ivBackButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView infoButton = rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.ivExtraAction;
      ImageView extraAction = rootView.findViewById(id);
      if (extraAction == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      return new ToolbarBinding((RelativeLayout) rootView, backButton, tvTitle, infoButton,
          extraAction, searchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
