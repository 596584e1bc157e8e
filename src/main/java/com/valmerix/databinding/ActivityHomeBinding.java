/*
 * Binds activity_home, whose root RelativeLayout holds two included layouts, content and
 * navDrawer, each exposed as its own binding rather than as a raw view. inflate creates the tree
 * and hands it to bind; bind checks both ids in order and either returns a full binding or throws
 * naming the first missing one.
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
 * Typed handles to activity_home.
 */
public final class ActivityHomeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentHomeBinding content;

  @NonNull
  public final NavDrawerBinding navDrawer;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull ContentHomeBinding content,
      @NonNull NavDrawerBinding navDrawer) {
    this.rootView = rootView;
    this.content = content;
    this.navDrawer = navDrawer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.content;
      // The include is found as a plain View and only then handed to ContentHomeBinding.bind, so a
      // missing include is reported by this layout's id, not by a child id inside it.
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }
      ContentHomeBinding content = ContentHomeBinding.bind(contentView);

      id = R.id.navDrawer;
      View navDrawerView = rootView.findViewById(id);
      if (navDrawerView == null) {
        break missingId;
      }
      NavDrawerBinding navDrawer = NavDrawerBinding.bind(navDrawerView);

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityHomeBinding((RelativeLayout) rootView, content, navDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
