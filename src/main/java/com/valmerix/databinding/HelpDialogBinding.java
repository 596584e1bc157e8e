/*
 * Inflates or wraps help_dialog, a LinearLayout holding four text entries, and exposes them as
 * typed fields. Both inflate overloads end in bind, which resolves the four IDs in order and
 * throws naming the first one missing.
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
 * Typed handles to help_dialog.
 */
public final class HelpDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvScheduleCall;

  @NonNull
  public final TextView tvPrivacyPolicy;

  private HelpDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFaq,
      @NonNull TextView tvFeedback, @NonNull TextView tvScheduleCall,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.tvFaq = tvFaq;
    this.tvFeedback = tvFeedback;
    this.tvScheduleCall = tvScheduleCall;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does that on request, and calling with
    // attachToParent true and a null parent throws.
    View root = inflater.inflate(R.layout.help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: if tvScheduleCall is absent, tvFaq and tvFeedback resolve, the break leaves id as
    // R.id.tvScheduleCall, and tvPrivacyPolicy is not looked up.
    missingId: {
      id = R.id.tvFaq;
      TextView tvFaq = rootView.findViewById(id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvScheduleCall;
      TextView tvScheduleCall = rootView.findViewById(id);
      if (tvScheduleCall == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new HelpDialogBinding((LinearLayout) rootView, tvFaq, tvFeedback, tvScheduleCall,
          tvPrivacyPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
