/*
 * Holds typed references to three views of the toast_streak layout under a LinearLayout root.
 * inflate creates the layout and passes its root to bind, which looks up each view, throws on the
 * first absent one, and otherwise builds the instance through the private constructor.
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

import com.valmerix.R;

/**
 * Binds the streak toast: an icon, a heading and the points earned.
 */
public final class ToastStreakBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.tvHeading rather than by a matching name; iconImage uses ivIcon and
   * pointsText uses tvPoints. Renaming an id in the layout therefore means editing bind, not these
   * fields.
   */
  @NonNull
  public final TextView headingText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView pointsText;

  private ToastStreakBinding(@NonNull LinearLayout rootView, @NonNull TextView headingText,
      @NonNull ImageView iconImage, @NonNull TextView pointsText) {
    this.rootView = rootView;
    this.headingText = headingText;
    this.iconImage = iconImage;
    this.pointsText = pointsText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastStreakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastStreakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself. addView follows only when asked and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_streak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastStreakBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its resource name.
    int id;
    // If ivIcon is absent, tvHeading has already resolved, id stays at R.id.ivIcon, and that name
    // goes into the exception.
    missingId: {
      id = R.id.tvHeading;
      TextView headingText = rootView.findViewById(id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView pointsText = rootView.findViewById(id);
      if (pointsText == null) {
        break missingId;
      }

      return new ToastStreakBinding((LinearLayout) rootView, headingText, iconImage, pointsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
