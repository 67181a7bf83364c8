/*
 * View binding for bottom_sheet_contact that checks for a single child, a RecyclerView with id
 * lv_OrderCom, under a ConstraintLayout root.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView lvOrderCom;

  private BottomSheetContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView lvOrderCom) {
    this.rootView = rootView;
    this.lvOrderCom = lvOrderCom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists here. The layout is inflated unattached first, and
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static BottomSheetContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetContactBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.lv_OrderCom;
      RecyclerView lvOrderCom = ViewBindings.findChildViewById(rootView, id);
      if (lvOrderCom == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root of the wrong type that still
      // has the child fails here with ClassCastException.
      return new BottomSheetContactBinding((ConstraintLayout) rootView, lvOrderCom);
    }
    // On failure id is always R.id.lv_OrderCom, the only lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
