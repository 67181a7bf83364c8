/*
 * Holds typed references to the views of the check_out_confirm_item layout, whose root is a
 * ConstraintLayout holding payment-type text, a card-number EditText, a card token Spinner and
 * three indicator images. inflate builds the layout and calls bind. bind finds each child by id
 * and creates the binding only when every one is present; otherwise it throws, naming the first id
 * it could not find.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

public final class CheckOutConfirmItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFastCheckOut;

  @NonNull
  public final TextView btnInputCardNo;

  @NonNull
  public final Spinner cardTokenSpinner;

  @NonNull
  public final EditText etCardNo;

  /**
   * Guidelines are looked up and required like any other view, so removing guideline23 from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline23;

  @NonNull
  public final ImageView ivOkFast;

  @NonNull
  public final ImageView ivOkInput;

  @NonNull
  public final ImageView ivOkOld;

  /**
   * Not looked up: bind takes it from the root itself, so getRoot and this field return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Bound from R.id.textView36.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView paymentTypeText;

  private CheckOutConfirmItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFastCheckOut, @NonNull TextView btnInputCardNo,
      @NonNull Spinner cardTokenSpinner, @NonNull EditText etCardNo, @NonNull Guideline guideline23,
      @NonNull ImageView ivOkFast, @NonNull ImageView ivOkInput, @NonNull ImageView ivOkOld,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView label,
      @NonNull TextView paymentTypeText) {
    this.rootView = rootView;
    this.btnFastCheckOut = btnFastCheckOut;
    this.btnInputCardNo = btnInputCardNo;
    this.cardTokenSpinner = cardTokenSpinner;
    this.etCardNo = etCardNo;
    this.guideline23 = guideline23;
    this.ivOkFast = ivOkFast;
    this.ivOkInput = ivOkInput;
    this.ivOkOld = ivOkOld;
    this.containerLayout = containerLayout;
    this.label = label;
    this.paymentTypeText = paymentTypeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckOutConfirmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; the optional addView
    // attaches it, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.check_out_confirm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckOutConfirmItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup that failed, for use after the labelled block.
    int id;
    missingId: {
      id = R.id.btnFastCheckOut;
      TextView btnFastCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (btnFastCheckOut == null) {
        break missingId;
      }

      id = R.id.btnInputCardNo;
      TextView btnInputCardNo = ViewBindings.findChildViewById(rootView, id);
      if (btnInputCardNo == null) {
        break missingId;
      }

      id = R.id.cardTokenSpinner;
      Spinner cardTokenSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cardTokenSpinner == null) {
        break missingId;
      }

      id = R.id.etCardNo;
      EditText etCardNo = ViewBindings.findChildViewById(rootView, id);
      if (etCardNo == null) {
        break missingId;
      }

      id = R.id.guideline23;
      Guideline guideline23 = ViewBindings.findChildViewById(rootView, id);
      if (guideline23 == null) {
        break missingId;
      }

      id = R.id.ivOkFast;
      ImageView ivOkFast = ViewBindings.findChildViewById(rootView, id);
      if (ivOkFast == null) {
        break missingId;
      }

      id = R.id.ivOkInput;
      ImageView ivOkInput = ViewBindings.findChildViewById(rootView, id);
      if (ivOkInput == null) {
        break missingId;
      }

      id = R.id.ivOkOld;
      ImageView ivOkOld = ViewBindings.findChildViewById(rootView, id);
      if (ivOkOld == null) {
        break missingId;
      }

      // Taken from rootView directly, because findChildViewById searches only descendants and
      // would never match the root's own id. The cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.textView36;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.txtPaymentType;
      TextView paymentTypeText = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeText == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new CheckOutConfirmItemBinding((ConstraintLayout) rootView, btnFastCheckOut,
          btnInputCardNo, cardTokenSpinner, etCardNo, guideline23, ivOkFast, ivOkInput, ivOkOld,
          containerLayout, label, paymentTypeText);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name of the
    // missing id, for example one ending in id/etCardNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
