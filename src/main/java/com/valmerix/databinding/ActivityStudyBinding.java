/*
 * Gives typed access to the children of the activity_study layout. inflate builds the tree and
 * hands its root to bind. bind resolves the six required children, two of them wrapped as nested
 * bindings, before the private constructor stores them. bind throws at the first missing ID, so a
 * returned object has every field set. It also casts the root to RelativeLayout, so the layout's
 * top element has to be one.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.valmerix.util.ProgressWheel;

public final class ActivityStudyBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding built by PlaceHolderBinding.bind on the view with ID llPlaceHolder, so its
   * members are reached through this nested object.
   */
  @NonNull
  public final PlaceHolderBinding placeHolderBinding;

  @NonNull
  public final LinearLayout noStudyLayout;

  /**
   * Typed as the app's ProgressWheel; the lookup result is cast to that class, so a layout entry
   * of another type fails with ClassCastException.
   */
  @NonNull
  public final ProgressWheel progressWheel;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final TextView startLearningText;

  private ActivityStudyBinding(@NonNull RelativeLayout rootView,
      @NonNull PlaceHolderBinding placeHolderBinding, @NonNull LinearLayout noStudyLayout,
      @NonNull ProgressWheel progressWheel, @NonNull RecyclerView historyList,
      @NonNull ToolbarBinding toolbarBinding, @NonNull TextView startLearningText) {
    this.rootView = rootView;
    this.placeHolderBinding = placeHolderBinding;
    this.noStudyLayout = noStudyLayout;
    this.progressWheel = progressWheel;
    this.historyList = historyList;
    this.toolbarBinding = toolbarBinding;
    this.startLearningText = startLearningText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching it, so the root gets layout params from the
    // parent, then attaches it explicitly if asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // When the block is left early, id still holds the last ID tried, which is the one reported.
    missingId: {
      id = R.id.llPlaceHolder;
      View llPlaceHolder;
      llPlaceHolder = rootView.findViewById(id);
      if (llPlaceHolder == null) {
        break missingId;
      }
      PlaceHolderBinding placeHolderBinding = PlaceHolderBinding.bind(llPlaceHolder);

      id = R.id.lrNoSTUDY;
      LinearLayout noStudyLayout = rootView.findViewById(id);
      if (noStudyLayout == null) {
        break missingId;
      }

      id = R.id.progress_wheel_small;
      ProgressWheel progressWheel = rootView.findViewById(id);
      if (progressWheel == null) {
        break missingId;
      }

      id = R.id.rvStudyHistory;
      RecyclerView historyList = rootView.findViewById(id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar;
      toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.tvStartLearning;
      TextView startLearningText = rootView.findViewById(id);
      if (startLearningText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is cast because the stored root type
      // is RelativeLayout.
      return new ActivityStudyBinding((RelativeLayout) rootView, placeHolderBinding, noStudyLayout,
          progressWheel, historyList, toolbarBinding, startLearningText);
    }
    // Turns the numeric ID into its resource name, e.g. one ending in id/rvStudyHistory, so the
    // message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
