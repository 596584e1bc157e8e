/*
 * Gives typed access to twelve child views of the study_parent_item layout, whose root is a
 * LinearLayout, including a nested RecyclerView. inflate builds the layout and passes its root to
 * bind, which is the only caller of the private constructor. As a result, every field of an
 * instance refers to a view found under that root, and a layout missing any of them never yields
 * an instance.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;

/**
 * Typed handles to study_parent_item.
 */
public final class StudyParentItemBinding {
  /**
   * bind casts the root to LinearLayout, so inflating a layout whose root has another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewTimeline;

  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final TextView tvDayLabel;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final Button btnGoHome;

  /**
   * bind only locates this nested list; it sets no adapter or layout manager, so the caller must
   * attach both before items appear.
   */
  @NonNull
  public final RecyclerView rvStudyList;

  @NonNull
  public final TextView tvShowMore;

  /**
   * Argument order must match the call in bind. Several parameters share a type (three Views and
   * six TextViews), so swapping two of them still compiles but binds the wrong view.
   */
  private StudyParentItemBinding(@NonNull LinearLayout rootView, @NonNull View viewTimeline,
      @NonNull View viewEnd, @NonNull View viewBottomLine, @NonNull TextView tvDayLabel,
      @NonNull TextView tvDate, @NonNull LinearLayout llCount, @NonNull TextView tvCount,
      @NonNull TextView tvSummary, @NonNull TextView tvEmpty, @NonNull Button btnGoHome,
      @NonNull RecyclerView rvStudyList, @NonNull TextView tvShowMore) {
    this.rootView = rootView;
    this.viewTimeline = viewTimeline;
    this.viewEnd = viewEnd;
    this.viewBottomLine = viewBottomLine;
    this.tvDayLabel = tvDayLabel;
    this.tvDate = tvDate;
    this.llCount = llCount;
    this.tvCount = tvCount;
    this.tvSummary = tvSummary;
    this.tvEmpty = tvEmpty;
    this.btnGoHome = btnGoHome;
    this.rvStudyList = rvStudyList;
    this.tvShowMore = tvShowMore;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyParentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater generates no layout params for the root, and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyParentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root rather than parent. The
    // root is then added by hand when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.study_parent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyParentItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still naming that view, and reaching the return means
    // all twelve lookups succeeded. Example: if tvDate is absent, the four earlier views resolve,
    // id is left at R.id.tvDate, and the message ends with id/tvDate.
    missingId: {
      id = R.id.viewTimeline;
      View viewTimeline = rootView.findViewById(id);
      if (viewTimeline == null) {
        break missingId;
      }

      id = R.id.viewEnd;
      View viewEnd = rootView.findViewById(id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.tvDayLabel;
      TextView tvDayLabel = rootView.findViewById(id);
      if (tvDayLabel == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = rootView.findViewById(id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = rootView.findViewById(id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.btnGoHome;
      Button btnGoHome = rootView.findViewById(id);
      if (btnGoHome == null) {
        break missingId;
      }

      id = R.id.rvStudyList;
      RecyclerView rvStudyList = rootView.findViewById(id);
      if (rvStudyList == null) {
        break missingId;
      }

      id = R.id.tvShowMore;
      TextView tvShowMore = rootView.findViewById(id);
      if (tvShowMore == null) {
        break missingId;
      }

      return new StudyParentItemBinding((LinearLayout) rootView, viewTimeline, viewEnd,
          viewBottomLine, tvDayLabel, tvDate, llCount, tvCount, tvSummary, tvEmpty, btnGoHome,
          rvStudyList, tvShowMore);
    }
    // getResourceName returns the full package:type/entry form, and it throws
    // Resources.NotFoundException if the root's resources do not know id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
