/*
 * Binds an inflated infinity_old subtree with the same child IDs and view types as
 * InfinityAdBinding: the card container, the icon holder, the title, subtitle and description
 * texts, the badge and background images, and the action text. Only bind exists, and
 * FragmentTestsBinding calls it on its layoutInfinityOld include. Because lookups start at the
 * given root, the shared IDs resolve inside this subtree rather than in the sibling ad layout.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.valmerix.R;

/**
 * Typed handles to infinity_old. Bound from the layout that includes it.
 */
public final class InfinityOldBinding {
  /**
   * The view passed to bind, kept only for getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView adContainer;

  @NonNull
  public final LinearLayout ivAdIcon;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final TextView tvAdSubtitle;

  @NonNull
  public final TextView tvAdDescription;

  @NonNull
  public final ImageView adBadge;

  @NonNull
  public final ImageView adBackground;

  @NonNull
  public final TextView tvAdAction;

  private InfinityOldBinding(@NonNull RelativeLayout rootView, @NonNull CardView adContainer,
      @NonNull LinearLayout ivAdIcon, @NonNull TextView tvAdTitle, @NonNull TextView tvAdSubtitle,
      @NonNull TextView tvAdDescription, @NonNull ImageView adBadge,
      @NonNull ImageView adBackground, @NonNull TextView tvAdAction) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivAdIcon = ivAdIcon;
    this.tvAdTitle = tvAdTitle;
    this.tvAdSubtitle = tvAdSubtitle;
    this.tvAdDescription = tvAdDescription;
    this.adBadge = adBadge;
    this.adBackground = adBackground;
    this.tvAdAction = tvAdAction;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfinityOldBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is overwritten before every lookup, so on a break it names exactly the child that was
    // null. With tvAdTitle missing, adContainer and ivAdIcon pass and the message names tvAdTitle.
    missingId: {
      id = R.id.adContainer;
      CardView adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ivAdIcon;
      // The layout must declare ivAdIcon as a LinearLayout or subclass; another type fails with
      // ClassCastException at this assignment.
      LinearLayout ivAdIcon = rootView.findViewById(id);
      if (ivAdIcon == null) {
        break missingId;
      }

      id = R.id.tvAdTitle;
      TextView tvAdTitle = rootView.findViewById(id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tvAdSubtitle;
      TextView tvAdSubtitle = rootView.findViewById(id);
      if (tvAdSubtitle == null) {
        break missingId;
      }

      id = R.id.tvAdDescription;
      TextView tvAdDescription = rootView.findViewById(id);
      if (tvAdDescription == null) {
        break missingId;
      }

      id = R.id.adBadge;
      ImageView adBadge = rootView.findViewById(id);
      if (adBadge == null) {
        break missingId;
      }

      id = R.id.adBackground;
      ImageView adBackground = rootView.findViewById(id);
      if (adBackground == null) {
        break missingId;
      }

      id = R.id.tvAdAction;
      TextView tvAdAction = rootView.findViewById(id);
      if (tvAdAction == null) {
        break missingId;
      }

      // Constructed only when all eight lookups succeeded; the root must also be a RelativeLayout.
      return new InfinityOldBinding((RelativeLayout) rootView, adContainer, ivAdIcon, tvAdTitle,
          tvAdSubtitle, tvAdDescription, adBadge, adBackground, tvAdAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
