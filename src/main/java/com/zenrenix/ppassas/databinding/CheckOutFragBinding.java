/*
 * Holds typed references to the views of the check_out_frag layout: back and next-step buttons, a
 * scroll view, a cart list, title and checkout text, a CustomWebView2 and three LinearLayout
 * containers. inflate builds the layout and calls bind. bind looks up each child by id and builds
 * the binding only when all ten are present; otherwise it throws with the name of the first
 * missing id.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.CustomWebView2;
import tool.common.jtool.SAutoBgButton;

public final class CheckOutFragBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.sBtnBack. nextStepButton below comes from R.id.sbtnNextStep, which uses
   * different casing, so the two ids do not share a prefix.
   */
  @NonNull
  public final SAutoBgButton backButton;

  @NonNull
  public final LinearLayout checkoutBar;

  @NonNull
  public final LinearLayout checkoutSettlement;

  @NonNull
  public final TextView checkOutText;

  /**
   * Bound from R.id.ll_join_save.
   */
  @NonNull
  public final LinearLayout joinSaveLayout;

  @NonNull
  public final SAutoBgButton nextStepButton;

  /**
   * Bound from R.id.scrollView1; shopCartList below comes from R.id.lvShopCart and is typed
   * RecyclerView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView shopCartList;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from R.id.wvCheckoutSettlement; checkoutSettlement above is the LinearLayout from
   * R.id.llCheckoutSettlement.
   */
  @NonNull
  public final CustomWebView2 checkoutWebView;

  private CheckOutFragBinding(@NonNull LinearLayout rootView, @NonNull SAutoBgButton backButton,
      @NonNull LinearLayout checkoutBar, @NonNull LinearLayout checkoutSettlement,
      @NonNull TextView checkOutText, @NonNull LinearLayout joinSaveLayout,
      @NonNull SAutoBgButton nextStepButton, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView shopCartList, @NonNull TextView titleText,
      @NonNull CustomWebView2 checkoutWebView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.checkoutBar = checkoutBar;
    this.checkoutSettlement = checkoutSettlement;
    this.checkOutText = checkOutText;
    this.joinSaveLayout = joinSaveLayout;
    this.nextStepButton = nextStepButton;
    this.scrollView = scrollView;
    this.shopCartList = shopCartList;
    this.titleText = titleText;
    this.checkoutWebView = checkoutWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckOutFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.check_out_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckOutFragBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup that failed, so the exception after the block can name it.
    int id;
    missingId: {
      // Lookups run in id order, not field order; when several views are missing, the first one in
      // this sequence is reported.
      id = R.id.llCheckoutBar;
      LinearLayout checkoutBar = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBar == null) {
        break missingId;
      }

      id = R.id.llCheckoutSettlement;
      LinearLayout checkoutSettlement = ViewBindings.findChildViewById(rootView, id);
      if (checkoutSettlement == null) {
        break missingId;
      }

      id = R.id.ll_join_save;
      LinearLayout joinSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinSaveLayout == null) {
        break missingId;
      }

      id = R.id.lvShopCart;
      RecyclerView shopCartList = ViewBindings.findChildViewById(rootView, id);
      if (shopCartList == null) {
        break missingId;
      }

      id = R.id.sBtnBack;
      SAutoBgButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.sbtnNextStep;
      SAutoBgButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_check_out_1;
      TextView checkOutText = ViewBindings.findChildViewById(rootView, id);
      if (checkOutText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wvCheckoutSettlement;
      CustomWebView2 checkoutWebView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutWebView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type throws
      // ClassCastException after every lookup has passed.
      return new CheckOutFragBinding((LinearLayout) rootView, backButton, checkoutBar,
          checkoutSettlement, checkOutText, joinSaveLayout, nextStepButton, scrollView,
          shopCartList, titleText, checkoutWebView);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, for
    // example one ending in id/txtTitle, and throws Resources.NotFoundException for an id the
    // resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
