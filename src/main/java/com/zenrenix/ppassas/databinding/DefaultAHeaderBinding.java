/*
 * Binds the seven views of the home header to typed fields through bind alone. It has no inflate
 * method, so it can only wrap a tree that something else has already inflated. bind looks up each
 * child by id, uses the root itself as mHomeHeader, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.zenrenix.ppassas.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.SAutoBgImageView;

public final class DefaultAHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHome;

  /**
   * Same object as rootView. bind casts the root instead of searching for a child, so the view
   * passed to bind must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mHomeHeader;

  @NonNull
  public final RelativeLayout rlShoppingCart;

  @NonNull
  public final SAutoBgImageView sBtnMenu;

  /**
   * Typed as LinearLayout, as is sBtnShoppingCart below. The layout must use LinearLayouts at
   * these ids, whatever the names suggest.
   */
  @NonNull
  public final LinearLayout sBtnSearchProduct;

  @NonNull
  public final LinearLayout sBtnShoppingCart;

  /**
   * A TextView that sits in the same layout as rlShoppingCart and sBtnShoppingCart. Any text in it
   * is set by callers; this class only holds the reference.
   */
  @NonNull
  public final TextView txtCartNum;

  private DefaultAHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHome,
      @NonNull ConstraintLayout mHomeHeader, @NonNull RelativeLayout rlShoppingCart,
      @NonNull SAutoBgImageView sBtnMenu, @NonNull LinearLayout sBtnSearchProduct,
      @NonNull LinearLayout sBtnShoppingCart, @NonNull TextView txtCartNum) {
    this.rootView = rootView;
    this.ivHome = ivHome;
    this.mHomeHeader = mHomeHeader;
    this.rlShoppingCart = rlShoppingCart;
    this.sBtnMenu = sBtnMenu;
    this.sBtnSearchProduct = sBtnSearchProduct;
    this.sBtnShoppingCart = sBtnShoppingCart;
    this.txtCartNum = txtCartNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only way to get an instance. Pass the header's own root view, not an ancestor, because the
   * root is cast to ConstraintLayout and also becomes mHomeHeader.
   */
  @NonNull
  public static DefaultAHeaderBinding bind(@NonNull View rootView) {
    // A view that is not found leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ivHome;
      // Lookups run in field order, and the first miss ends them. For example, if only txtCartNum
      // is absent, every earlier lookup succeeds and the error names txtCartNum.
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      // Done without assigning id. A wrong root type throws ClassCastException here rather than
      // the missing-view message.
      ConstraintLayout mHomeHeader = (ConstraintLayout) rootView;

      id = R.id.rlShoppingCart;
      RelativeLayout rlShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (rlShoppingCart == null) {
        break missingId;
      }

      id = R.id.sBtnMenu;
      SAutoBgImageView sBtnMenu = ViewBindings.findChildViewById(rootView, id);
      if (sBtnMenu == null) {
        break missingId;
      }

      id = R.id.sBtnSearchProduct;
      LinearLayout sBtnSearchProduct = ViewBindings.findChildViewById(rootView, id);
      if (sBtnSearchProduct == null) {
        break missingId;
      }

      id = R.id.sBtnShoppingCart;
      LinearLayout sBtnShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (sBtnShoppingCart == null) {
        break missingId;
      }

      id = R.id.txtCartNum;
      TextView txtCartNum = ViewBindings.findChildViewById(rootView, id);
      if (txtCartNum == null) {
        break missingId;
      }

      return new DefaultAHeaderBinding((ConstraintLayout) rootView, ivHome, mHomeHeader,
          rlShoppingCart, sBtnMenu, sBtnSearchProduct, sBtnShoppingCart, txtCartNum);
    }
    // id holds the id whose lookup returned null. It is turned into the package:type/entry name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
