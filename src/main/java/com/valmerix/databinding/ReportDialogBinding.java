/*
 * Inflates or wraps a report_dialog layout with a LinearLayout root holding an EditText and two
 * Buttons. inflate builds the tree and hands the root to bind. bind checks etExplanation,
 * btnCancel and btnSubmit in that order before constructing the binding. This class only stores
 * references; reading the text and handling clicks are left to callers.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmerix.R;

/**
 * Typed handles to report_dialog.
 */
public final class ReportDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etExplanation;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  /**
   * btnCancel and btnSubmit share a type, so their order here and in bind must match or the fields
   * swap without a compile error.
   */
  private ReportDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etExplanation,
      @NonNull Button btnCancel, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.etExplanation = etExplanation;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps inflate from returning the parent instead of the dialog root; attachment
    // happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // With btnSubmit absent, the first two lookups succeed, id is left at R.id.btnSubmit, and the
    // exception names that resource.
    missingId: {
      id = R.id.etExplanation;
      EditText etExplanation = rootView.findViewById(id);
      if (etExplanation == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new ReportDialogBinding((LinearLayout) rootView, etExplanation, btnCancel, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
