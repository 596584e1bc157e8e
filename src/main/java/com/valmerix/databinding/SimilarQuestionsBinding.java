/*
 * Holds typed references to the views of the similar_questions layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which resolves every child once and throws
 * if one is absent, so any instance holds non-null views. The nested placeholder is not kept as a
 * bare View; it is handed to PlaceHolderBinding.bind, and any exception from that call propagates
 * out of bind.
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
 * Typed handles to similar_questions.
 */
public final class SimilarQuestionsBinding {
  /**
   * Returned by getRoot; bind casts the given root to RelativeLayout, so a root of another type
   * fails with ClassCastException before any field is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PlaceHolderBinding placeholder;

  private SimilarQuestionsBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull PlaceHolderBinding placeholder) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.placeholder = placeholder;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimilarQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimilarQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while still returning the layout's own root. Adding that root by hand keeps bind working on
    // it rather than on parent. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.similar_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimilarQuestionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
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

      id = R.id.placeholder;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }
      PlaceHolderBinding placeholder = PlaceHolderBinding.bind(placeholderView);

      return new SimilarQuestionsBinding((RelativeLayout) rootView, swipeRefreshLayout,
          recyclerView, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
