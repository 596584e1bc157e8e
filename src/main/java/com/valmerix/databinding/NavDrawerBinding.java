/*
 * Wraps an already inflated drawer layout whose root is a LinearLayout and holds typed references
 * to its eleven TextView children. bind is the only way to get an instance. It looks each child up
 * by id in field order and passes all of them to the private constructor, so every field is
 * non-null once an instance exists. No inflate method is offered, so the layout must be inflated
 * elsewhere first. The references are final and never looked up again, so they stay tied to the
 * view tree that was bound.
 */
package com.valmerix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valmerix.R;

/**
 * Typed handles to nav_drawer. Bound from the layout that includes it.
 */
public final class NavDrawerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvEditProfileScreen;

  @NonNull
  public final TextView tvMyProfile;

  @NonNull
  public final TextView tvMyPurchases;

  @NonNull
  public final TextView tvJoinLeave;

  @NonNull
  public final TextView tvStudyActivity;

  @NonNull
  public final TextView tvStudyReminder;

  @NonNull
  public final TextView tvShareUniqueId;

  @NonNull
  public final TextView tvNeedHelp;

  @NonNull
  public final TextView tvCreateCourse;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so that each instance comes from bind, which has already checked every argument for
   * null before storing it.
   */
  private NavDrawerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEditProfile,
      @NonNull TextView tvEditProfileScreen, @NonNull TextView tvMyProfile,
      @NonNull TextView tvMyPurchases, @NonNull TextView tvJoinLeave,
      @NonNull TextView tvStudyActivity, @NonNull TextView tvStudyReminder,
      @NonNull TextView tvShareUniqueId, @NonNull TextView tvNeedHelp,
      @NonNull TextView tvCreateCourse, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvEditProfile = tvEditProfile;
    this.tvEditProfileScreen = tvEditProfileScreen;
    this.tvMyProfile = tvMyProfile;
    this.tvMyPurchases = tvMyPurchases;
    this.tvJoinLeave = tvJoinLeave;
    this.tvStudyActivity = tvStudyActivity;
    this.tvStudyReminder = tvStudyReminder;
    this.tvShareUniqueId = tvShareUniqueId;
    this.tvNeedHelp = tvNeedHelp;
    this.tvCreateCourse = tvCreateCourse;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must itself be a LinearLayout. findViewById searches it and all its descendants. The
   * cast runs only after all eleven lookups succeed, so a wrong root type shows up as a
   * ClassCastException rather than as the missing-view error.
   */
  @NonNull
  public static NavDrawerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the last id tried, so after a break the message below names exactly that
    // view. For example, if tvMyProfile is absent, the two lookups before it succeed, the block is
    // left there, and the eight lookups after it never run.
    missingId: {
      id = R.id.tvEditProfile;
      TextView tvEditProfile = rootView.findViewById(id);
      if (tvEditProfile == null) {
        break missingId;
      }

      id = R.id.tvEditProfileScreen;
      TextView tvEditProfileScreen = rootView.findViewById(id);
      if (tvEditProfileScreen == null) {
        break missingId;
      }

      id = R.id.tvMyProfile;
      TextView tvMyProfile = rootView.findViewById(id);
      if (tvMyProfile == null) {
        break missingId;
      }

      id = R.id.tvMyPurchases;
      TextView tvMyPurchases = rootView.findViewById(id);
      if (tvMyPurchases == null) {
        break missingId;
      }

      id = R.id.tvJoinLeave;
      TextView tvJoinLeave = rootView.findViewById(id);
      if (tvJoinLeave == null) {
        break missingId;
      }

      id = R.id.tvStudyActivity;
      TextView tvStudyActivity = rootView.findViewById(id);
      if (tvStudyActivity == null) {
        break missingId;
      }

      id = R.id.tvStudyReminder;
      TextView tvStudyReminder = rootView.findViewById(id);
      if (tvStudyReminder == null) {
        break missingId;
      }

      id = R.id.tvShareUniqueId;
      TextView tvShareUniqueId = rootView.findViewById(id);
      if (tvShareUniqueId == null) {
        break missingId;
      }

      id = R.id.tvNeedHelp;
      TextView tvNeedHelp = rootView.findViewById(id);
      if (tvNeedHelp == null) {
        break missingId;
      }

      id = R.id.tvCreateCourse;
      TextView tvCreateCourse = rootView.findViewById(id);
      if (tvCreateCourse == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null. The arguments must follow the
      // constructor's parameter order, because every child parameter is a TextView and a swap
      // would still compile.
      return new NavDrawerBinding((LinearLayout) rootView, tvEditProfile, tvEditProfileScreen,
          tvMyProfile, tvMyPurchases, tvJoinLeave, tvStudyActivity, tvStudyReminder,
          tvShareUniqueId, tvNeedHelp, tvCreateCourse, tvVersion);
    }
    // Only reachable through a break; getResourceName turns the numeric id into its
    // package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
