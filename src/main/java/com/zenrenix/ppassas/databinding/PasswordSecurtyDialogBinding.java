/*
 * Gives typed access to the buttons, guideline and text view of the password_securty_dialog
 * layout. Either inflate overload leads to bind, which checks each id in turn and throws, naming
 * the first one missing. The root must be a ConstraintLayout.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

public final class PasswordSecurtyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnNotChange;

  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final TextView textView26;

  private PasswordSecurtyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChange, @NonNull Button btnNext, @NonNull Button btnNotChange,
      @NonNull Guideline guideline20, @NonNull TextView textView26) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.btnNext = btnNext;
    this.btnNotChange = btnNotChange;
    this.guideline20 = guideline20;
    this.textView26 = textView26;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container, and attachToParent
   * false keeps addView from being called on that null parent.
   */
  @NonNull
  public static PasswordSecurtyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordSecurtyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here; adding to parent is done only by the branch below, and that
    // branch requires a non-null parent.
    View root = inflater.inflate(R.layout.password_securty_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any missing child ends in a NullPointerException that carries the id's resource name instead
   * of returning null.
   */
  @NonNull
  public static PasswordSecurtyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if btnNext is
    // missing, id is R.id.btnNext when the block is left.
    missingId: {
      // The id is R.id.btn_change while the field is btnChange, so the spellings differ when
      // tracing back to the layout.
      id = R.id.btn_change;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnNotChange;
      Button btnNotChange = ViewBindings.findChildViewById(rootView, id);
      if (btnNotChange == null) {
        break missingId;
      }

      id = R.id.guideline20;
      Guideline guideline20 = ViewBindings.findChildViewById(rootView, id);
      if (guideline20 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups, so a non-ConstraintLayout root throws
      // ClassCastException instead of the missing-id error.
      return new PasswordSecurtyDialogBinding((ConstraintLayout) rootView, btnChange, btnNext,
          btnNotChange, guideline20, textView26);
    }
    // Turns the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
