/*
 * Binds the discussion feed screen, whose root is a RelativeLayout. It exposes a pull-to-refresh
 * container, the RecyclerView that shows the feed and an included placeholder layout. inflate
 * hands the inflated root to bind, which finds each child by id in declaration order and wraps the
 * placeholder in PlaceHolderBinding. Callers typically toggle between recyclerView and
 * layoutPlaceholder.getRoot, while swipeRefreshLayout reports refresh gestures.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valmerix.R;

/**
 * Typed handles to fragment_discuss_feed.
 */
public final class FragmentDiscussFeedBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The refresh container and the list are found by separate ids. bind does not check that
   * recyclerView sits inside swipeRefreshLayout; findViewById searches the whole subtree from the
   * root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PlaceHolderBinding layoutPlaceholder;

  private FragmentDiscussFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull PlaceHolderBinding layoutPlaceholder) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.layoutPlaceholder = layoutPlaceholder;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscussFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the fragment's own RelativeLayout, not the parent,
    // so the cast in bind applies to the right view.
    View root = inflater.inflate(R.layout.fragment_discuss_feed, parent, false);
    if (attachToParent) {
      // This branch dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscussFeedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The refresh container is looked up first; a layout missing both it and the list reports
      // swipeRefreshLayout.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layoutPlaceholder;
      View layoutPlaceholderView = rootView.findViewById(id);
      if (layoutPlaceholderView == null) {
        break missingId;
      }
      // The placeholder container is passed to PlaceHolderBinding.bind; exceptions from inside
      // that call propagate as thrown, not through the message below.
      PlaceHolderBinding layoutPlaceholder = PlaceHolderBinding.bind(layoutPlaceholderView);

      // Reaching here means all three children resolved; only a root that is not a RelativeLayout
      // can still fail, with ClassCastException.
      return new FragmentDiscussFeedBinding((RelativeLayout) rootView, swipeRefreshLayout,
          recyclerView, layoutPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
