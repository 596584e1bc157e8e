/*
 * Gives typed access to twenty-two child views of the sub_course_content_item layout under a
 * LinearLayout root. inflate builds the layout and always routes through bind, which finds each
 * child under that root in a fixed order and builds the instance only when all are present.
 * Callers then read the public final fields directly; nothing here sets text, images or
 * visibility.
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
 * Typed handles to sub_course_content_item.
 */
public final class SubCourseContentItemBinding {
  /**
   * Cast from the root given to bind; a layout whose root is not a LinearLayout fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout chapterLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * Docs, quiz and video each follow the same shape: a LinearLayout plus a count TextView and a
   * label TextView. Video adds an icon LinearLayout, and a caller filling one group can mirror the
   * others.
   */
  @NonNull
  public final LinearLayout docsLayout;

  @NonNull
  public final TextView docsCountView;

  @NonNull
  public final TextView docsLabelView;

  @NonNull
  public final LinearLayout quizLayout;

  @NonNull
  public final TextView quizCountView;

  @NonNull
  public final TextView quizLabelView;

  @NonNull
  public final LinearLayout videoLayout;

  @NonNull
  public final LinearLayout videoIconLayout;

  @NonNull
  public final TextView videoCountView;

  @NonNull
  public final TextView videoLabelView;

  /**
   * The views and rating entries each pair an icon LinearLayout with a single TextView, with no
   * separate label view.
   */
  @NonNull
  public final LinearLayout viewsIconLayout;

  @NonNull
  public final TextView viewsView;

  @NonNull
  public final LinearLayout ratingIconLayout;

  @NonNull
  public final TextView ratingView;

  @NonNull
  public final LinearLayout infinityLayout;

  @NonNull
  public final LinearLayout loadMoreLayout;

  @NonNull
  public final LinearLayout viewAllLayout;

  /**
   * There are twenty-three parameters, and most share the LinearLayout or TextView type. A swapped
   * pair in bind's call still compiles but silently binds one view under the other's name, so the
   * order must track the field list.
   */
  private SubCourseContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView iconView, @NonNull TextView titleView,
      @NonNull LinearLayout chapterLayout, @NonNull LinearLayout detailsLayout,
      @NonNull LinearLayout docsLayout, @NonNull TextView docsCountView,
      @NonNull TextView docsLabelView, @NonNull LinearLayout quizLayout,
      @NonNull TextView quizCountView, @NonNull TextView quizLabelView,
      @NonNull LinearLayout videoLayout, @NonNull LinearLayout videoIconLayout,
      @NonNull TextView videoCountView, @NonNull TextView videoLabelView,
      @NonNull LinearLayout viewsIconLayout, @NonNull TextView viewsView,
      @NonNull LinearLayout ratingIconLayout, @NonNull TextView ratingView,
      @NonNull LinearLayout infinityLayout, @NonNull LinearLayout loadMoreLayout,
      @NonNull LinearLayout viewAllLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.chapterLayout = chapterLayout;
    this.detailsLayout = detailsLayout;
    this.docsLayout = docsLayout;
    this.docsCountView = docsCountView;
    this.docsLabelView = docsLabelView;
    this.quizLayout = quizLayout;
    this.quizCountView = quizCountView;
    this.quizLabelView = quizLabelView;
    this.videoLayout = videoLayout;
    this.videoIconLayout = videoIconLayout;
    this.videoCountView = videoCountView;
    this.videoLabelView = videoLabelView;
    this.viewsIconLayout = viewsIconLayout;
    this.viewsView = viewsView;
    this.ratingIconLayout = ratingIconLayout;
    this.ratingView = ratingView;
    this.infinityLayout = infinityLayout;
    this.loadMoreLayout = loadMoreLayout;
    this.viewAllLayout = viewAllLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubCourseContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubCourseContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the item root itself. The optional
    // addView afterwards requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sub_course_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubCourseContentItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, and the first absent view ends the block with id naming it, so
    // later absences stay hidden until that one is present. Example: if viewsView is missing, the
    // sixteen views before it resolve, id stays at R.id.viewsView, and the exception names it.
    missingId: {
      id = R.id.contentLayout;
      // findViewById searches the root and its descendants and returns the first match. If an id
      // occurs twice under the root, the earlier one in traversal is bound.
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.chapterLayout;
      LinearLayout chapterLayout = rootView.findViewById(id);
      if (chapterLayout == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = rootView.findViewById(id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.docsLayout;
      LinearLayout docsLayout = rootView.findViewById(id);
      if (docsLayout == null) {
        break missingId;
      }

      id = R.id.docsCountView;
      TextView docsCountView = rootView.findViewById(id);
      if (docsCountView == null) {
        break missingId;
      }

      id = R.id.docsLabelView;
      TextView docsLabelView = rootView.findViewById(id);
      if (docsLabelView == null) {
        break missingId;
      }

      id = R.id.quizLayout;
      LinearLayout quizLayout = rootView.findViewById(id);
      if (quizLayout == null) {
        break missingId;
      }

      id = R.id.quizCountView;
      TextView quizCountView = rootView.findViewById(id);
      if (quizCountView == null) {
        break missingId;
      }

      id = R.id.quizLabelView;
      TextView quizLabelView = rootView.findViewById(id);
      if (quizLabelView == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      LinearLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoIconLayout;
      LinearLayout videoIconLayout = rootView.findViewById(id);
      if (videoIconLayout == null) {
        break missingId;
      }

      id = R.id.videoCountView;
      TextView videoCountView = rootView.findViewById(id);
      if (videoCountView == null) {
        break missingId;
      }

      id = R.id.videoLabelView;
      TextView videoLabelView = rootView.findViewById(id);
      if (videoLabelView == null) {
        break missingId;
      }

      id = R.id.viewsIconLayout;
      LinearLayout viewsIconLayout = rootView.findViewById(id);
      if (viewsIconLayout == null) {
        break missingId;
      }

      id = R.id.viewsView;
      TextView viewsView = rootView.findViewById(id);
      if (viewsView == null) {
        break missingId;
      }

      id = R.id.ratingIconLayout;
      LinearLayout ratingIconLayout = rootView.findViewById(id);
      if (ratingIconLayout == null) {
        break missingId;
      }

      id = R.id.ratingView;
      TextView ratingView = rootView.findViewById(id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.infinityLayout;
      LinearLayout infinityLayout = rootView.findViewById(id);
      if (infinityLayout == null) {
        break missingId;
      }

      id = R.id.loadMoreLayout;
      LinearLayout loadMoreLayout = rootView.findViewById(id);
      if (loadMoreLayout == null) {
        break missingId;
      }

      id = R.id.viewAllLayout;
      LinearLayout viewAllLayout = rootView.findViewById(id);
      if (viewAllLayout == null) {
        break missingId;
      }

      return new SubCourseContentItemBinding((LinearLayout) rootView, contentLayout, iconView,
          titleView, chapterLayout, detailsLayout, docsLayout, docsCountView, docsLabelView,
          quizLayout, quizCountView, quizLabelView, videoLayout, videoIconLayout, videoCountView,
          videoLabelView, viewsIconLayout, viewsView, ratingIconLayout, ratingView, infinityLayout,
          loadMoreLayout, viewAllLayout);
    }
    // The resource name is resolved only on failure, so a successful bind never touches the
    // resource table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
