/*
 * Gives typed access to seven views of the time_reminder_dialog layout under a LinearLayout root.
 * The inflate overloads create the layout and call bind, which looks up each child in turn. bind
 * either returns an instance with every field set or throws naming the first absent view.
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
 * Typed handles to time_reminder_dialog.
 */
public final class TimeReminderDialogBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final LinearLayout llSelectedTime;

  /**
   * Hour, minute and the AM/PM marker are three separate TextViews, so whoever fills them must set
   * each part itself; this class writes no text into any of them.
   */
  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvAmPm;

  @NonNull
  public final TextView tvSetReminder;

  @NonNull
  public final TextView tvDisable;

  /**
   * Five of the seven child parameters are TextViews, so the argument order in bind is the only
   * thing pairing each one with its field.
   */
  private TimeReminderDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSelectTime,
      @NonNull LinearLayout llSelectedTime, @NonNull TextView tvHour, @NonNull TextView tvMinute,
      @NonNull TextView tvAmPm, @NonNull TextView tvSetReminder, @NonNull TextView tvDisable) {
    this.rootView = rootView;
    this.tvSelectTime = tvSelectTime;
    this.llSelectedTime = llSelectedTime;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvAmPm = tvAmPm;
    this.tvSetReminder = tvSetReminder;
    this.tvDisable = tvDisable;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeReminderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeReminderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the dialog's own root for bind. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.time_reminder_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeReminderDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A missing view breaks out with id still holding its resource id. Example: if tvAmPm is
    // absent, the four lookups before it succeed, id stays at R.id.tvAmPm, and the thrown message
    // names it.
    missingId: {
      id = R.id.tvSelectTime;
      TextView tvSelectTime = rootView.findViewById(id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.llSelectedTime;
      LinearLayout llSelectedTime = rootView.findViewById(id);
      if (llSelectedTime == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvAmPm;
      TextView tvAmPm = rootView.findViewById(id);
      if (tvAmPm == null) {
        break missingId;
      }

      id = R.id.tvSetReminder;
      TextView tvSetReminder = rootView.findViewById(id);
      if (tvSetReminder == null) {
        break missingId;
      }

      id = R.id.tvDisable;
      TextView tvDisable = rootView.findViewById(id);
      if (tvDisable == null) {
        break missingId;
      }

      return new TimeReminderDialogBinding((LinearLayout) rootView, tvSelectTime, llSelectedTime,
          tvHour, tvMinute, tvAmPm, tvSetReminder, tvDisable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
