/*
 * Holds typed references to the views of the credit card description dialog layout, so callers
 * reach them without repeated lookups. Either inflate overload creates the layout and passes its
 * root to bind. bind finds each required child by id, casts it and builds a holder whose fields
 * never change. bind also accepts a view inflated elsewhere, and a required child that is absent
 * makes it throw rather than return a partly filled object.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.CustomWebView2;

public final class CreditCardDescriptionDialogBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind fills both this and rootLayout from the same
   * view object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout nestedScrollView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView view13Text;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final CustomWebView2 web;

  private CreditCardDescriptionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView imgClose,
      @NonNull ConstraintLayout nestedScrollView, @NonNull TextView view13Text,
      @NonNull CustomWebView2 web) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.imgClose = imgClose;
    this.nestedScrollView = nestedScrollView;
    this.view13Text = view13Text;
    this.web = web;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardDescriptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardDescriptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching the root.
    // Attachment, when asked for, is done separately by addView below, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.credit_card_description_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardDescriptionDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root itself serves as rootLayout, so a root that is not a ConstraintLayout fails here
      // with a ClassCastException before any child lookup runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      ConstraintLayout nestedScrollView =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.view13;
      TextView view13Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (view13Text == null) {
        break missingId;
      }

      id = R.id.web;
      CustomWebView2 web = (CustomWebView2) ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      return new CreditCardDescriptionDialogBinding((ConstraintLayout) rootView, rootLayout,
          imgClose, nestedScrollView, view13Text, web);
    }
    // id still holds the first id whose lookup returned null. For example, if imgClose and
    // nestedScrollView are found but view13 is not, the message ends with the full resource name
    // of view13, which getResourceName gives in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
