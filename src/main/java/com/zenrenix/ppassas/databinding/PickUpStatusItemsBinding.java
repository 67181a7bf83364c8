/*
 * Binds the row layout pick_up_status_items, whose ConstraintLayout root holds one required
 * TextView, textNumber. inflate creates the row and passes its root to bind, which throws, naming
 * textNumber, if that view is absent.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

public final class PickUpStatusItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textNumber;

  private PickUpStatusItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textNumber) {
    this.rootView = rootView;
    this.textNumber = textNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static PickUpStatusItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that parent is used only for layout params and the add stays
    // under the caller's control.
    View root = inflater.inflate(R.layout.pick_up_status_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickUpStatusItemsBinding bind(@NonNull View rootView) {
    // The lookup runs before the root cast, so a missing textNumber is reported even when the root
    // type is also wrong.
    int id = R.id.textNumber;
    TextView textNumber = ViewBindings.findChildViewById(rootView, id);
    if (textNumber == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast happens only after textNumber is found, so a non-ConstraintLayout root throws
    // ClassCastException here.
    return new PickUpStatusItemsBinding((ConstraintLayout) rootView, textNumber);
  }
}
