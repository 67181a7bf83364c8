/*
 * Caches typed references to the views of one shopping_cart_frag_item row, including two
 * SAutoBgButton instances and nested ConstraintLayouts, for code that fills the row and wires its
 * buttons. inflate creates the tree from the layout resource and passes its root to bind; bind can
 * also take a tree that already exists. bind looks up each child id in sequence and calls the
 * private constructor only when every one is found, so each public field of an instance is
 * non-null and final.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.SAutoBgButton;

public final class ShoppingCartFragItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object as rootLayout, so the two fields are
   * interchangeable.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView circlePV;

  @NonNull
  public final ConstraintLayout flQty;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ConstraintLayout pvBvCL;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Resolved through a generic lookup, so if the layout declared another view class under sBtnDel,
   * the assignment in bind would throw ClassCastException instead of yielding null.
   */
  @NonNull
  public final SAutoBgButton sBtnDel;

  @NonNull
  public final SAutoBgButton sBtnFav;

  @NonNull
  public final TextView tvRemindMemo;

  @NonNull
  public final TextView txtCurrency;

  @NonNull
  public final TextView txtPName;

  @NonNull
  public final TextView txtPV;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtQty;

  private ShoppingCartFragItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView circlePV, @NonNull ConstraintLayout flQty, @NonNull ImageView ivPic,
      @NonNull ConstraintLayout pvBvCL, @NonNull ConstraintLayout rootLayout,
      @NonNull SAutoBgButton sBtnDel,
      @NonNull SAutoBgButton sBtnFav, @NonNull TextView tvRemindMemo, @NonNull TextView txtCurrency,
      @NonNull TextView txtPName, @NonNull TextView txtPV, @NonNull TextView txtPrice,
      @NonNull TextView txtQty) {
    this.rootView = rootView;
    this.circlePV = circlePV;
    this.flQty = flQty;
    this.ivPic = ivPic;
    this.pvBvCL = pvBvCL;
    this.rootLayout = rootLayout;
    this.sBtnDel = sBtnDel;
    this.sBtnFav = sBtnFav;
    this.tvRemindMemo = tvRemindMemo;
    this.txtCurrency = txtCurrency;
    this.txtPName = txtPName;
    this.txtPV = txtPV;
    this.txtPrice = txtPrice;
    this.txtQty = txtQty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the returned view is the row's own root, which bind needs; with
   * attachToParent true the root is then added by addView, which requires a non-null parent.
   */
  @NonNull
  public static ShoppingCartFragItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shopping_cart_frag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any tree whose root is a ConstraintLayout and that holds each id below; when a lookup
   * fails, the labelled block is left early with id naming the view that was not found.
   */
  @NonNull
  public static ShoppingCartFragItemBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      id = R.id.circlePV;
      TextView circlePV = ViewBindings.findChildViewById(rootView, id);
      if (circlePV == null) {
        break missingId;
      }

      id = R.id.flQty;
      ConstraintLayout flQty = ViewBindings.findChildViewById(rootView, id);
      if (flQty == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.pvBvCL;
      ConstraintLayout pvBvCL = ViewBindings.findChildViewById(rootView, id);
      if (pvBvCL == null) {
        break missingId;
      }

      // Cast only after the four lookups above succeed, so a missing circlePV, flQty, ivPic or
      // pvBvCL is reported before a root of the wrong class throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sBtnDel;
      SAutoBgButton sBtnDel = ViewBindings.findChildViewById(rootView, id);
      if (sBtnDel == null) {
        break missingId;
      }

      id = R.id.sBtnFav;
      SAutoBgButton sBtnFav = ViewBindings.findChildViewById(rootView, id);
      if (sBtnFav == null) {
        break missingId;
      }

      id = R.id.tvRemindMemo;
      TextView tvRemindMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindMemo == null) {
        break missingId;
      }

      id = R.id.txtCurrency;
      TextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txtPName;
      TextView txtPName = ViewBindings.findChildViewById(rootView, id);
      if (txtPName == null) {
        break missingId;
      }

      id = R.id.txtPV;
      TextView txtPV = ViewBindings.findChildViewById(rootView, id);
      if (txtPV == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtQty;
      TextView txtQty = ViewBindings.findChildViewById(rootView, id);
      if (txtQty == null) {
        break missingId;
      }

      return new ShoppingCartFragItemBinding(rootLayout, circlePV, flQty, ivPic,
          pvBvCL, rootLayout, sBtnDel, sBtnFav, tvRemindMemo, txtCurrency, txtPName, txtPV,
          txtPrice, txtQty);
    }
    // The numeric id is turned into its qualified resource name, so a missing txtQty yields a
    // message ending in com.zenrenix.ppassas:id/txtQty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
