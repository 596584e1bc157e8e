/*
 * Binds the enrolment panels of an already inflated course view, resolving three LinearLayout
 * children by id and keeping them as fields next to the root. There is no inflate method, so the
 * caller inflates the including layout and passes the matching subtree to bind. After bind
 * returns, all three panels are non-null.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.valmerix.R;

/**
 * Typed handles to course_details, the enrolment panels of the course screen. Bound from the
 * layout that includes it.
 */
public final class CourseDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout enrolledPanel;

  @NonNull
  public final LinearLayout notEnrolledPanel;

  @NonNull
  public final LinearLayout pricePanel;

  private CourseDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout enrolledPanel,
      @NonNull LinearLayout notEnrolledPanel, @NonNull LinearLayout pricePanel) {
    this.rootView = rootView;
    this.enrolledPanel = enrolledPanel;
    this.notEnrolledPanel = notEnrolledPanel;
    this.pricePanel = pricePanel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so when a lookup returns null the break leaves id on the
    // view that failed. For example, a missing pricePanel produces a message ending in
    // id/pricePanel, while the earlier panels were found without error.
    missingId: {
      id = R.id.enrolledPanel;
      LinearLayout enrolledPanel = rootView.findViewById(id);
      if (enrolledPanel == null) {
        break missingId;
      }

      id = R.id.notEnrolledPanel;
      LinearLayout notEnrolledPanel = rootView.findViewById(id);
      if (notEnrolledPanel == null) {
        break missingId;
      }

      id = R.id.pricePanel;
      LinearLayout pricePanel = rootView.findViewById(id);
      if (pricePanel == null) {
        break missingId;
      }

      // The panels are searched anywhere below the root, so bind succeeds whether they are direct
      // children or nested deeper.
      return new CourseDetailsBinding((LinearLayout) rootView, enrolledPanel, notEnrolledPanel,
          pricePanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
