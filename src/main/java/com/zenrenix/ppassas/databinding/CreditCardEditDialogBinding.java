/*
 * Gives typed access to the save button, the name field and the close image of the credit card
 * edit dialog layout, whose root is a NestedScrollView. The inflate overloads build the view tree
 * and hand its root to bind. bind resolves the three children by id in a fixed order and stops at
 * the first one missing.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.SAutoBgButton;

public final class CreditCardEditDialogBinding implements ViewBinding {
  /**
   * Scrolling root returned by getRoot; bind casts the passed view to NestedScrollView only after
   * all three children have been found.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SAutoBgButton btnSave;

  @NonNull
  public final EditText etCreditCardName;

  @NonNull
  public final ImageView imgClose;

  private CreditCardEditDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull SAutoBgButton btnSave, @NonNull EditText etCreditCardName,
      @NonNull ImageView imgClose) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etCreditCardName = etCreditCardName;
    this.imgClose = imgClose;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params here. The root is added to it by
    // addView only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.credit_card_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardEditDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order is btnSave, etCreditCardName, imgClose. If both of the first two are missing,
      // only btnSave is reported, because the block exits at the first null.
      id = R.id.btnSave;
      SAutoBgButton btnSave = (SAutoBgButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etCreditCardName;
      EditText etCreditCardName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCreditCardName == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      return new CreditCardEditDialogBinding((NestedScrollView) rootView, btnSave,
          etCreditCardName, imgClose);
    }
    // Turns the remembered int id back into its resource name so the exception text identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
