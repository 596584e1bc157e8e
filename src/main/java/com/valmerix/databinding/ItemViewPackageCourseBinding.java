/*
 * Inflates or wraps item_view_package_course, exposing the course image, the title, user name and
 * student count texts, and a speciality container with its label and a nested RecyclerView. Both
 * inflate overloads hand the new root to bind. bind looks up seven IDs in declaration order and
 * builds the binding only if none is missing. The RecyclerView is only located here; nothing in
 * this class configures it.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;

/**
 * Typed handles to item_view_package_course.
 */
public final class ItemViewPackageCourseBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCourseImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvStudentCount;

  @NonNull
  public final LinearLayout llSpeciality;

  @NonNull
  public final TextView tvSpeciality;

  @NonNull
  public final RecyclerView rvSpeciality;

  private ItemViewPackageCourseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCourseImage, @NonNull TextView tvTitle, @NonNull TextView tvUserName,
      @NonNull TextView tvStudentCount, @NonNull LinearLayout llSpeciality,
      @NonNull TextView tvSpeciality, @NonNull RecyclerView rvSpeciality) {
    this.rootView = rootView;
    this.ivCourseImage = ivCourseImage;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvStudentCount = tvStudentCount;
    this.llSpeciality = llSpeciality;
    this.tvSpeciality = tvSpeciality;
    this.rvSpeciality = rvSpeciality;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPackageCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPackageCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the item's own root as the value passed to bind.
    // addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_package_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPackageCourseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The seven checks are sequential. If llSpeciality is missing, the first four lookups pass, id
    // is left as R.id.llSpeciality for the message, and tvSpeciality and rvSpeciality are not
    // checked.
    missingId: {
      id = R.id.ivCourseImage;
      ImageView ivCourseImage = rootView.findViewById(id);
      if (ivCourseImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvStudentCount;
      TextView tvStudentCount = rootView.findViewById(id);
      if (tvStudentCount == null) {
        break missingId;
      }

      id = R.id.llSpeciality;
      LinearLayout llSpeciality = rootView.findViewById(id);
      if (llSpeciality == null) {
        break missingId;
      }

      id = R.id.tvSpeciality;
      TextView tvSpeciality = rootView.findViewById(id);
      if (tvSpeciality == null) {
        break missingId;
      }

      id = R.id.rvSpeciality;
      // The view with this ID must be a RecyclerView or subclass, or a ClassCastException is
      // thrown at this assignment.
      RecyclerView rvSpeciality = rootView.findViewById(id);
      if (rvSpeciality == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ItemViewPackageCourseBinding((LinearLayout) rootView, ivCourseImage, tvTitle,
          tvUserName, tvStudentCount, llSpeciality, tvSpeciality, rvSpeciality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
