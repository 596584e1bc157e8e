/*
 * Inflates or wraps a sign_in_sheet layout with a LinearLayout root and four required children: an
 * ImageView, two Buttons and a TextView. The inflate overloads build the tree and pass its root to
 * bind. bind resolves each child by id and builds the binding, throwing a NullPointerException at
 * the first one missing.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmerix.R;

/**
 * Binds the sign-in bottom sheet: sign up by email, sign in, or continue with Google.
 */
public final class SignInSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from the resource ids: closeButton is R.id.ivClose, googleButton is
   * R.id.btnGoogle, signInText is R.id.tvSignIn and signUpButton is R.id.btnSignUp. Search the
   * layout by the id, not the field name.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button googleButton;

  @NonNull
  public final TextView signInText;

  @NonNull
  public final Button signUpButton;

  /**
   * googleButton and signUpButton are both Buttons; bind must pass them in this order, or they
   * swap without a compile error.
   */
  private SignInSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull Button googleButton, @NonNull TextView signInText, @NonNull Button signUpButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.googleButton = googleButton;
    this.signInText = signInText;
    this.signUpButton = signUpButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches with addView after inflating so that bind gets the sheet's own root; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.sign_in_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInSheetBinding bind(@NonNull View rootView) {
    // The first missing view is reported by its resource name.
    int id;
    // Lookup order is ivClose, btnGoogle, tvSignIn, btnSignUp. For example, a layout lacking
    // tvSignIn yields an exception naming that resource even if btnSignUp is also absent.
    missingId: {
      id = R.id.ivClose;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      Button googleButton = rootView.findViewById(id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      TextView signInText = rootView.findViewById(id);
      if (signInText == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      Button signUpButton = rootView.findViewById(id);
      if (signUpButton == null) {
        break missingId;
      }

      return new SignInSheetBinding((LinearLayout) rootView, closeButton, googleButton, signInText,
          signUpButton);
    }
    // The name reported is the resource id's, such as ivClose, not the field name closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
