/*
 * Binds activity_splash to three typed fields: the splash image, the quote text and the
 * loggedInView container. bind walks the ids in that order, so a layout missing both tvQuote and
 * loggedInView is reported for tvQuote only; inflate is the usual entry and ends in bind.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmerix.R;

/**
 * Typed handles to activity_splash.
 */
public final class ActivitySplashBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final TextView tvQuote;

  /**
   * Typed as LinearLayout, so the view with this id must be one; the typed local in bind throws
   * ClassCastException otherwise.
   */
  @NonNull
  public final LinearLayout loggedInView;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSplash,
      @NonNull TextView tvQuote, @NonNull LinearLayout loggedInView) {
    this.rootView = rootView;
    this.ivSplash = ivSplash;
    this.tvQuote = tvQuote;
    this.loggedInView = loggedInView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take the parent's layout params; attaching is
    // a separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivSplash;
      ImageView ivSplash = rootView.findViewById(id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.tvQuote;
      TextView tvQuote = rootView.findViewById(id);
      if (tvQuote == null) {
        break missingId;
      }

      id = R.id.loggedInView;
      LinearLayout loggedInView = rootView.findViewById(id);
      if (loggedInView == null) {
        break missingId;
      }

      return new ActivitySplashBinding((RelativeLayout) rootView, ivSplash, tvQuote, loggedInView);
    }
    // Reached only via break, with id left on the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
