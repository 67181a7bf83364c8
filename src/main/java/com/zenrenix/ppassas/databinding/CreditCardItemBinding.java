/*
 * Binds one credit card row layout: bank name, bank token and nickname texts, a default-card check
 * box, a delete image and an edit-nickname button. Only the overload taking a parent and an attach
 * flag is offered, and its parent may be null when the flag is false. bind looks up the six
 * children in order and either returns a complete holder or throws, naming the first missing id.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditCardItemBinding implements ViewBinding {
  /**
   * Row root returned by getRoot; it is cast from the view given to bind only once all six
   * children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEditCardNickName;

  @NonNull
  public final CheckBox checkBoxDefaultCard;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final TextView txtBankName;

  @NonNull
  public final TextView txtBankToken;

  @NonNull
  public final TextView txtCardNickName;

  private CreditCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEditCardNickName, @NonNull CheckBox checkBoxDefaultCard,
      @NonNull ImageView imgDelete, @NonNull TextView txtBankName, @NonNull TextView txtBankToken,
      @NonNull TextView txtCardNickName) {
    this.rootView = rootView;
    this.btnEditCardNickName = btnEditCardNickName;
    this.checkBoxDefaultCard = checkBoxDefaultCard;
    this.imgDelete = imgDelete;
    this.txtBankName = txtBankName;
    this.txtBankToken = txtBankToken;
    this.txtCardNickName = txtCardNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params from that container.
    // With attachToParent false the caller must add the row itself.
    View root = inflater.inflate(R.layout.credit_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Six lookups run in field order. Each cast assumes the layout declares that id on a view of
      // the matching widget type; otherwise a ClassCastException escapes instead of the
      // missing-view exception.
      id = R.id.btnEditCardNickName;
      Button btnEditCardNickName = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEditCardNickName == null) {
        break missingId;
      }

      id = R.id.checkBoxDefaultCard;
      CheckBox checkBoxDefaultCard = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDefaultCard == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.txtBankName;
      TextView txtBankName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txtBankToken;
      TextView txtBankToken = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBankToken == null) {
        break missingId;
      }

      id = R.id.txtCardNickName;
      TextView txtCardNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCardNickName == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root of the wrong type
      // surfaces only once all lookups have succeeded.
      return new CreditCardItemBinding((ConstraintLayout) rootView, btnEditCardNickName,
          checkBoxDefaultCard, imgDelete, txtBankName, txtBankToken, txtCardNickName);
    }
    // If the first five views exist and txtCardNickName does not, id equals R.id.txtCardNickName
    // at this point and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
