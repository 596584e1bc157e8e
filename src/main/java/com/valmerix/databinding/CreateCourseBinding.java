/*
 * Inflates or binds the course creation screen, whose root is a RelativeLayout, and exposes its
 * toolbar as a nested binding rather than a raw view. inflate delegates to bind, which finds the
 * toolbar container by id and passes it to ToolbarBinding.bind. The screen binding is constructed
 * only if that step returns normally.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmerix.R;

/**
 * Typed handles to create_course.
 */
public final class CreateCourseBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private CreateCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the RelativeLayout root itself, which bind
    // casts; attaching is done separately below.
    View root = inflater.inflate(R.layout.create_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateCourseBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The layout id is toolbar while the field is toolbarLayout; a missing toolbar is reported
      // under the toolbar id name.
      id = R.id.toolbar;
      View toolbarLayoutView = rootView.findViewById(id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      // Any exception thrown inside ToolbarBinding.bind escapes directly. It does not go through
      // the missing-view message below.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      return new CreateCourseBinding((RelativeLayout) rootView, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
