/*
 * Binds the twelve children of the dialog_confirm_profile_detail layout to typed final fields, so
 * dialog code needs no lookups of its own. inflate creates the tree from the layout and passes the
 * root to bind. bind resolves the children in a fixed order and then either builds the object
 * through the private constructor or throws an exception naming the first missing ID. The root is
 * cast to RelativeLayout, so the layout's top-level element must be one.
 */
package com.valmerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.valmerix.R;

public final class DialogConfirmProfileDetailBinding {
  /**
   * Exposed only through getRoot; it is the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView confirmCard;

  @NonNull
  public final CardView modifyCard;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout beforeLayout;

  @NonNull
  public final RelativeLayout changeLayout;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView confirmText;

  /**
   * Found under ID tvEmail and typed as EditText; the lookup result is cast, so the layout must
   * declare that view as an EditText or a subclass.
   */
  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView modifyText;

  /**
   * Found under ID tvName; like the other inputs, it requires an EditText in the layout or a
   * ClassCastException occurs in bind.
   */
  @NonNull
  public final EditText nameInput;

  /**
   * Found under ID tvPhoneNumber and typed as EditText, with the same cast rule as the other
   * inputs.
   */
  @NonNull
  public final EditText phoneInput;

  private DialogConfirmProfileDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView confirmCard, @NonNull CardView modifyCard, @NonNull ImageView backButton,
      @NonNull LinearLayout beforeLayout, @NonNull RelativeLayout changeLayout,
      @NonNull TextView changeText, @NonNull TextView confirmText, @NonNull EditText emailInput,
      @NonNull TextView emailLabel, @NonNull TextView modifyText, @NonNull EditText nameInput,
      @NonNull EditText phoneInput) {
    this.rootView = rootView;
    this.confirmCard = confirmCard;
    this.modifyCard = modifyCard;
    this.backButton = backButton;
    this.beforeLayout = beforeLayout;
    this.changeLayout = changeLayout;
    this.changeText = changeText;
    this.confirmText = confirmText;
    this.emailInput = emailInput;
    this.emailLabel = emailLabel;
    this.modifyText = modifyText;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without parent-derived layout
    // params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching it, so only layout params come from the parent and
    // bind receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_confirm_profile_detail, parent, false);
    // Attaching needs a non-null parent; with attachToParent false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmProfileDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in declaration order; if several IDs are absent, only the first in this order is
    // reported.
    missingId: {
      id = R.id.cvConfirm;
      CardView confirmCard = rootView.findViewById(id);
      if (confirmCard == null) {
        break missingId;
      }

      id = R.id.cvModify;
      CardView modifyCard = rootView.findViewById(id);
      if (modifyCard == null) {
        break missingId;
      }

      id = R.id.ivBackButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.layoutBefore;
      LinearLayout beforeLayout = rootView.findViewById(id);
      if (beforeLayout == null) {
        break missingId;
      }

      id = R.id.rlChange;
      RelativeLayout changeLayout = rootView.findViewById(id);
      if (changeLayout == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView changeText = rootView.findViewById(id);
      if (changeText == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      EditText emailInput = rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.tvEmailLabel;
      TextView emailLabel = rootView.findViewById(id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.tvModify;
      TextView modifyText = rootView.findViewById(id);
      if (modifyText == null) {
        break missingId;
      }

      id = R.id.tvName;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the cast fails with ClassCastException if the root is not a
      // RelativeLayout.
      return new DialogConfirmProfileDetailBinding((RelativeLayout) rootView, confirmCard,
          modifyCard, backButton, beforeLayout, changeLayout, changeText, confirmText, emailInput,
          emailLabel, modifyText, nameInput, phoneInput);
    }
    // Resolves the numeric ID to its full resource name so the exception message points at the
    // layout entry, e.g. one ending in id/tvPhoneNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
