/*
 * Wraps a LinearLayout inflated from R.layout.chat_list_item and exposes its image and two text
 * views as non-null fields. Both inflate overloads end in bind, which looks up userImage,
 * userNameView and followButton in that order and throws a NullPointerException naming the first
 * absent id.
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
 * Typed handles to chat_list_item.
 */
public final class ChatListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userNameView;

  /**
   * followButton is typed TextView, so bind accepts any TextView subclass under that id, and only
   * TextView methods are reachable without a cast.
   */
  @NonNull
  public final TextView followButton;

  private ChatListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView userImage,
      @NonNull TextView userNameView, @NonNull TextView followButton) {
    this.rootView = rootView;
    this.userImage = userImage;
    this.userNameView = userNameView;
    this.followButton = followButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the returned view the item root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.chat_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.userImage;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userNameView;
      TextView userNameView = rootView.findViewById(id);
      if (userNameView == null) {
        break missingId;
      }

      id = R.id.followButton;
      TextView followButton = rootView.findViewById(id);
      if (followButton == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout fails with ClassCastException
      // only after all three children were found.
      return new ChatListItemBinding((LinearLayout) rootView, userImage, userNameView,
          followButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
