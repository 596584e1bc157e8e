/*
 * Gives typed access to the children of a LinearLayout root: a card, a progress bar, a relative
 * layout and six text views. Only bind is provided, so the view tree must already exist and its
 * root is passed in. Unlike the other bindings here, there is no getRoot method. Instead, the root
 * is exposed as the public field renewLayout, taken without any ID lookup. bind throws an
 * exception naming the first missing ID.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.valmerix.R;

public final class RenewTimerBinding {
  /**
   * Private with no getter; renewLayout refers to the same object, so it is the only way callers
   * reach the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView renewCard;

  /**
   * The same object as rootView; bind fills it by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout renewLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout renewRelativeLayout;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final TextView minutesText;

  @NonNull
  public final TextView renewText;

  @NonNull
  public final TextView secondsText;

  @NonNull
  public final TextView timeLeftText;

  private RenewTimerBinding(@NonNull LinearLayout rootView, @NonNull CardView renewCard,
      @NonNull LinearLayout renewLayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout renewRelativeLayout, @NonNull TextView daysText,
      @NonNull TextView hoursText, @NonNull TextView minutesText, @NonNull TextView renewText,
      @NonNull TextView secondsText, @NonNull TextView timeLeftText) {
    this.rootView = rootView;
    this.renewCard = renewCard;
    this.renewLayout = renewLayout;
    this.progressBar = progressBar;
    this.renewRelativeLayout = renewRelativeLayout;
    this.daysText = daysText;
    this.hoursText = hoursText;
    this.minutesText = minutesText;
    this.renewText = renewText;
    this.secondsText = secondsText;
    this.timeLeftText = timeLeftText;
  }

  /**
   * Takes an existing tree, since no inflate exists for this binding; the root must be a
   * LinearLayout.
   */
  @NonNull
  public static RenewTimerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cvRenew;
      CardView renewCard = rootView.findViewById(id);
      if (renewCard == null) {
        break missingId;
      }

      // No lookup is needed because this entry is the root itself; if the root is not a
      // LinearLayout, the cast throws ClassCastException before any later lookup runs.
      LinearLayout renewLayout = (LinearLayout) rootView;

      // The view under pbInfinityProgress must be a ProgressBar or a subclass, since the lookup
      // result is cast to that type.
      id = R.id.pbInfinityProgress;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlRenew;
      RelativeLayout renewRelativeLayout = rootView.findViewById(id);
      if (renewRelativeLayout == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView daysText = rootView.findViewById(id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.tvHours;
      TextView hoursText = rootView.findViewById(id);
      if (hoursText == null) {
        break missingId;
      }

      id = R.id.tvMinutes;
      TextView minutesText = rootView.findViewById(id);
      if (minutesText == null) {
        break missingId;
      }

      id = R.id.tvRenew;
      TextView renewText = rootView.findViewById(id);
      if (renewText == null) {
        break missingId;
      }

      id = R.id.tvSeconds;
      TextView secondsText = rootView.findViewById(id);
      if (secondsText == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      TextView timeLeftText = rootView.findViewById(id);
      if (timeLeftText == null) {
        break missingId;
      }

      // The first two LinearLayout arguments are the same object, so the root is stored in both
      // rootView and renewLayout.
      return new RenewTimerBinding((LinearLayout) rootView, renewCard, renewLayout, progressBar,
          renewRelativeLayout, daysText, hoursText, minutesText, renewText, secondsText,
          timeLeftText);
    }
    // Resolves the missing ID to its full resource name, e.g. one ending in id/tvSeconds, for the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
