/*
 * Holds typed references to the views of the product_quick_order_frag_item layout, so callers can
 * reach them without doing their own id lookups. A binding comes from inflate, which builds the
 * layout and hands its root to bind, or straight from bind when the view already exists. bind
 * finds each required child by id and, if one is absent, throws a NullPointerException that names
 * it. Otherwise bind passes every child to the private constructor, so a returned binding holds no
 * null view. All references are final and are fixed when the binding is built.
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

public final class ProductQuickOrderFragItemBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; rootLayout refers to this same object.
   */
  private final ConstraintLayout rootView;

  public final TextView circlePV;

  public final ConstraintLayout clPrice;

  public final ConstraintLayout clPvBv;

  public final TextView currency;

  public final ConstraintLayout flQty;

  public final ImageView imgFoodType;

  public final ImageView ivSelect;

  public final ConstraintLayout left;

  public final ConstraintLayout mid;

  public final ConstraintLayout right;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it is the same object
   * that getRoot() returns.
   */
  public final ConstraintLayout rootLayout;

  public final TextView tvRemindMemo;

  public final TextView txtPV;

  public final TextView txtPrice;

  public final TextView txtProductName;

  public final TextView txtProductNo;

  public final TextView txtQty;

  private ProductQuickOrderFragItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView circlePV, @NonNull ConstraintLayout clPrice,
      @NonNull ConstraintLayout clPvBv, @NonNull TextView currency, @NonNull ConstraintLayout flQty,
      @NonNull ImageView imgFoodType, @NonNull ImageView ivSelect, @NonNull ConstraintLayout left,
      @NonNull ConstraintLayout mid, @NonNull ConstraintLayout right,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvRemindMemo, @NonNull TextView txtPV,
      @NonNull TextView txtPrice, @NonNull TextView txtProductName, @NonNull TextView txtProductNo,
      @NonNull TextView txtQty) {
    this.rootView = rootView;
    this.circlePV = circlePV;
    this.clPrice = clPrice;
    this.clPvBv = clPvBv;
    this.currency = currency;
    this.flQty = flQty;
    this.imgFoodType = imgFoodType;
    this.ivSelect = ivSelect;
    this.left = left;
    this.mid = mid;
    this.right = right;
    this.rootLayout = rootLayout;
    this.tvRemindMemo = tvRemindMemo;
    this.txtPV = txtPV;
    this.txtPrice = txtPrice;
    this.txtProductName = txtProductName;
    this.txtProductNo = txtProductNo;
    this.txtQty = txtQty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attaching, because the inflater would otherwise
   * return parent instead of the new root, and bind needs the root. Passing parent still lets the
   * inflater build the root's layout params. When attachToParent is true, parent must not be null,
   * or addView throws a NullPointerException.
   */
  @NonNull
  public static ProductQuickOrderFragItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_quick_order_frag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child with ViewBindings.findChildViewById in a fixed order. It writes
   * the id into id before each lookup, so a break out of the labeled block leaves the failing id
   * behind. The root must be a ConstraintLayout, or the casts throw ClassCastException.
   */
  @NonNull
  public static ProductQuickOrderFragItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.circlePV;
      TextView circlePV = ViewBindings.findChildViewById(rootView, id);
      if (circlePV == null) {
        break missingId;
      }

      id = R.id.clPrice;
      ConstraintLayout clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.clPvBv;
      ConstraintLayout clPvBv = ViewBindings.findChildViewById(rootView, id);
      if (clPvBv == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.flQty;
      ConstraintLayout flQty = ViewBindings.findChildViewById(rootView, id);
      if (flQty == null) {
        break missingId;
      }

      id = R.id.imgFoodType;
      ImageView imgFoodType = ViewBindings.findChildViewById(rootView, id);
      if (imgFoodType == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.left;
      ConstraintLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.mid;
      ConstraintLayout mid = ViewBindings.findChildViewById(rootView, id);
      if (mid == null) {
        break missingId;
      }

      id = R.id.right;
      ConstraintLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only below
      // rootView. If the root is of another type, this cast fails before the remaining lookups
      // run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvRemindMemo;
      TextView tvRemindMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindMemo == null) {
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

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtProductNo;
      TextView txtProductNo = ViewBindings.findChildViewById(rootView, id);
      if (txtProductNo == null) {
        break missingId;
      }

      id = R.id.txtQty;
      TextView txtQty = ViewBindings.findChildViewById(rootView, id);
      if (txtQty == null) {
        break missingId;
      }

      // Built only after all sixteen lookups have succeeded, with the root passed both as rootView
      // and as rootLayout.
      return new ProductQuickOrderFragItemBinding((ConstraintLayout) rootView, circlePV, clPrice,
          clPvBv, currency, flQty, imgFoodType, ivSelect, left, mid, right, rootLayout,
          tvRemindMemo, txtPV, txtPrice, txtProductName, txtProductNo, txtQty);
    }
    // Reached only through a break. getResourceName turns the id into a name of the form
    // package:id/entry. If both txtPV and txtQty were absent, only txtPV appears in the message,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
