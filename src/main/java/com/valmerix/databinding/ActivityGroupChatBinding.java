/*
 * Gives typed access to the children of the activity_group_chat layout, so callers use final
 * fields instead of repeated findViewById calls. An instance comes only from inflate or bind.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind resolves
 * every child by ID, wraps the three included views and the toolbar in their own binding objects,
 * and calls the private constructor. bind casts the root to RelativeLayout, and it throws instead
 * of returning a partly filled object, so every field of a returned binding is set.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityGroupChatBinding {
  /**
   * Private and reached only through getRoot; it is the same view that was passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView askQuestionCard;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FloatingActionButton addFab;

  /**
   * Holds the binding object built by InfinityProgressBinding.bind on the view with ID infinity2,
   * not the view itself.
   */
  @NonNull
  public final InfinityProgressBinding infinity2Binding;

  /**
   * Built by InfinityLoaderBinding.bind on the view with ID infinity3, so that include's children
   * are reached through this nested object.
   */
  @NonNull
  public final InfinityLoaderBinding infinity3Binding;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Wraps the view with ID retryFailure through RetryFailureBinding.bind, which is only called
   * after that view is found.
   */
  @NonNull
  public final RetryFailureBinding retryFailureBinding;

  @NonNull
  public final RelativeLayout searchBarLayout;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final RecyclerView groupChatList;

  @NonNull
  public final RecyclerView suggestionsList;

  /**
   * Built by ToolbarBinding.bind on the view with ID toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final View transOverlay;

  @NonNull
  public final TextView noResultsText;

  @NonNull
  public final TextView searchPromptText;

  private ActivityGroupChatBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView askQuestionCard, @NonNull EditText searchInput,
      @NonNull FloatingActionButton addFab, @NonNull InfinityProgressBinding infinity2Binding,
      @NonNull InfinityLoaderBinding infinity3Binding, @NonNull ImageView backButton,
      @NonNull ImageView searchIcon, @NonNull RetryFailureBinding retryFailureBinding,
      @NonNull RelativeLayout searchBarLayout, @NonNull RelativeLayout searchLayout,
      @NonNull RecyclerView groupChatList, @NonNull RecyclerView suggestionsList,
      @NonNull ToolbarBinding toolbarBinding, @NonNull View transOverlay,
      @NonNull TextView noResultsText, @NonNull TextView searchPromptText) {
    this.rootView = rootView;
    this.askQuestionCard = askQuestionCard;
    this.searchInput = searchInput;
    this.addFab = addFab;
    this.infinity2Binding = infinity2Binding;
    this.infinity3Binding = infinity3Binding;
    this.backButton = backButton;
    this.searchIcon = searchIcon;
    this.retryFailureBinding = retryFailureBinding;
    this.searchBarLayout = searchBarLayout;
    this.searchLayout = searchLayout;
    this.groupChatList = groupChatList;
    this.suggestionsList = suggestionsList;
    this.toolbarBinding = toolbarBinding;
    this.transOverlay = transOverlay;
    this.noResultsText = noResultsText;
    this.searchPromptText = searchPromptText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached; the caller must attach it, for
   * example with setContentView(getRoot()).
   */
  @NonNull
  public static ActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can use it to build the root's layout params
    // without attaching it; this also makes inflate return the layout's own root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_group_chat, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupChatBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup leaves id holding the ID just tried and breaks out of this block;
    // reaching the return means all sixteen children were found.
    missingId: {
      id = R.id.cvAskQuestion;
      CardView askQuestionCard = rootView.findViewById(id);
      if (askQuestionCard == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton addFab = rootView.findViewById(id);
      if (addFab == null) {
        break missingId;
      }

      id = R.id.infinity2;
      View infinity2;
      infinity2 = rootView.findViewById(id);
      if (infinity2 == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it is never given a null view.
      InfinityProgressBinding infinity2Binding = InfinityProgressBinding.bind(infinity2);

      id = R.id.infinity3;
      View infinity3;
      infinity3 = rootView.findViewById(id);
      if (infinity3 == null) {
        break missingId;
      }
      InfinityLoaderBinding infinity3Binding = InfinityLoaderBinding.bind(infinity3);

      id = R.id.ivBackButton2;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivSearch2;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.retryFailure;
      View retryFailure;
      retryFailure = rootView.findViewById(id);
      if (retryFailure == null) {
        break missingId;
      }
      RetryFailureBinding retryFailureBinding = RetryFailureBinding.bind(retryFailure);

      id = R.id.rlSearchBar;
      RelativeLayout searchBarLayout = rootView.findViewById(id);
      if (searchBarLayout == null) {
        break missingId;
      }

      id = R.id.rlSearchLayout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.rvGroupChat;
      RecyclerView groupChatList = rootView.findViewById(id);
      if (groupChatList == null) {
        break missingId;
      }

      id = R.id.rvSuggestions;
      RecyclerView suggestionsList = rootView.findViewById(id);
      if (suggestionsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar;
      toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.trans_overlay;
      View transOverlay = rootView.findViewById(id);
      if (transOverlay == null) {
        break missingId;
      }

      id = R.id.tvNoResults;
      TextView noResultsText = rootView.findViewById(id);
      if (noResultsText == null) {
        break missingId;
      }

      id = R.id.tvSearchPrompt;
      TextView searchPromptText = rootView.findViewById(id);
      if (searchPromptText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails with
      // ClassCastException even when every child is present.
      return new ActivityGroupChatBinding((RelativeLayout) rootView, askQuestionCard, searchInput,
          addFab, infinity2Binding, infinity3Binding, backButton, searchIcon, retryFailureBinding,
          searchBarLayout, searchLayout, groupChatList, suggestionsList, toolbarBinding,
          transOverlay, noResultsText, searchPromptText);
    }
    // getResourceName turns the numeric ID into its full resource name, e.g. a missing rvGroupChat
    // is reported with a name ending in id/rvGroupChat.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first gap, so only one missing ID is reported even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
