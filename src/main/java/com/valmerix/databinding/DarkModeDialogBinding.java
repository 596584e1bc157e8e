/*
 * Gives typed access to the dark mode choice dialog: a radio group and three radio buttons for
 * yes, no and follow system. inflate builds the layout and hands its root to bind; bind resolves
 * the group and then each button before it constructs the object. Callers read or change the
 * selection through these fields, and getRoot supplies the view to display.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmerix.R;

/**
 * Typed handles to dark_mode_dialog.
 */
public final class DarkModeDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The group and buttons are found independently. bind does not check that the buttons sit inside
   * rgDarkMode, so whether checking one clears the others depends on the layout file.
   */
  @NonNull
  public final RadioGroup rgDarkMode;

  @NonNull
  public final RadioButton rbYes;

  @NonNull
  public final RadioButton rbNo;

  @NonNull
  public final RadioButton rbFollowSystem;

  private DarkModeDialogBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup rgDarkMode,
      @NonNull RadioButton rbYes, @NonNull RadioButton rbNo, @NonNull RadioButton rbFollowSystem) {
    this.rootView = rootView;
    this.rgDarkMode = rgDarkMode;
    this.rbYes = rbYes;
    this.rbNo = rbNo;
    this.rbFollowSystem = rbFollowSystem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DarkModeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DarkModeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs in order
    // to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.dark_mode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DarkModeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The group is looked up before the buttons, so when both it and a button are missing the
      // exception names rgDarkMode.
      id = R.id.rgDarkMode;
      RadioGroup rgDarkMode = rootView.findViewById(id);
      if (rgDarkMode == null) {
        break missingId;
      }

      id = R.id.rbYes;
      RadioButton rbYes = rootView.findViewById(id);
      if (rbYes == null) {
        break missingId;
      }

      id = R.id.rbNo;
      RadioButton rbNo = rootView.findViewById(id);
      if (rbNo == null) {
        break missingId;
      }

      id = R.id.rbFollowSystem;
      RadioButton rbFollowSystem = rootView.findViewById(id);
      if (rbFollowSystem == null) {
        break missingId;
      }

      // All four children are guaranteed non-null here; only the root cast can still fail.
      return new DarkModeDialogBinding((LinearLayout) rootView, rgDarkMode, rbYes, rbNo,
          rbFollowSystem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
