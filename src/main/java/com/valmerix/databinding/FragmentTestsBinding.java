/*
 * Inflates or wraps the fragment_tests view tree and exposes its course list, expandable test list
 * and three included sub-layouts as typed, non-null fields. Both inflate overloads end in bind,
 * which resolves each child by ID in a fixed order. For each included layout, bind passes the
 * found view to that layout's own bind, so each sub-binding searches only inside its own subtree.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmerix.R;

/**
 * Typed handles to fragment_tests.
 */
public final class FragmentTestsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InfinityAdBinding layoutInfinityAd;

  @NonNull
  public final InfinityOldBinding layoutInfinityOld;

  @NonNull
  public final ListView lvCourses;

  @NonNull
  public final ExpandableListView elvTests;

  @NonNull
  public final PlaceHolderBinding placeholder;

  private FragmentTestsBinding(@NonNull RelativeLayout rootView,
      @NonNull InfinityAdBinding layoutInfinityAd, @NonNull InfinityOldBinding layoutInfinityOld,
      @NonNull ListView lvCourses, @NonNull ExpandableListView elvTests,
      @NonNull PlaceHolderBinding placeholder) {
    this.rootView = rootView;
    this.layoutInfinityAd = layoutInfinityAd;
    this.layoutInfinityOld = layoutInfinityOld;
    this.lvCourses = lvCourses;
    this.elvTests = elvTests;
    this.placeholder = placeholder;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView instead of by the inflater, so bind always receives the
    // layout's own root rather than the parent. With attachToParent true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_tests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before every lookup, so a break leaves it naming the view that was null. For
    // example, if elvTests is missing, the lookups up to lvCourses succeed and the exception names
    // elvTests; placeholder is never checked.
    missingId: {
      id = R.id.layoutInfinityAd;
      View layoutInfinityAdView = rootView.findViewById(id);
      if (layoutInfinityAdView == null) {
        break missingId;
      }
      // The nested bind can itself throw if the included layout lacks one of its own children,
      // before the remaining views here are looked up.
      InfinityAdBinding layoutInfinityAd = InfinityAdBinding.bind(layoutInfinityAdView);

      id = R.id.layoutInfinityOld;
      View layoutInfinityOldView = rootView.findViewById(id);
      if (layoutInfinityOldView == null) {
        break missingId;
      }
      InfinityOldBinding layoutInfinityOld = InfinityOldBinding.bind(layoutInfinityOldView);

      id = R.id.lvCourses;
      ListView lvCourses = rootView.findViewById(id);
      if (lvCourses == null) {
        break missingId;
      }

      id = R.id.elvTests;
      ExpandableListView elvTests = rootView.findViewById(id);
      if (elvTests == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholderView = rootView.findViewById(id);
      if (placeholderView == null) {
        break missingId;
      }
      PlaceHolderBinding placeholder = PlaceHolderBinding.bind(placeholderView);

      // The root passed to bind must be a RelativeLayout, otherwise this cast throws
      // ClassCastException.
      return new FragmentTestsBinding((RelativeLayout) rootView, layoutInfinityAd,
          layoutInfinityOld, lvCourses, elvTests, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
