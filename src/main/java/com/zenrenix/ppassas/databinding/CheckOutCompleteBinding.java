/*
 * View binding for check_out_complete. bind walks fifteen child ids in a fixed order, stops at the
 * first missing one and throws NullPointerException with its resource name. If every id is found,
 * it wraps all the views under the LinearLayout root. Two of the children are found as plain views
 * and wrapped in PaymentFailBinding and OrderStatusCompleteBinding before the next lookup, so this
 * binding exposes those nested bindings rather than the raw views.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.CustomWebView2;
import tool.common.jtool.SAutoBgButton;

public final class CheckOutCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id guideline2, not from an id named guideline.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout llCheckOutBar;

  @NonNull
  public final ConstraintLayout llPaying;

  @NonNull
  public final LinearLayout llResult;

  /**
   * Holds a nested binding, so its child views are reached through this field rather than by
   * searching the root.
   */
  @NonNull
  public final PaymentFailBinding orderPaymentFailView;

  @NonNull
  public final OrderStatusCompleteBinding orderStatusCompleteView;

  /**
   * Declared and looked up as an ImageView despite its progress bar id, so only ImageView methods
   * are available on it.
   */
  @NonNull
  public final ImageView progressBarPaying;

  @NonNull
  public final SAutoBgButton sBtnCheck;

  @NonNull
  public final SAutoBgButton sBtnQuery;

  @NonNull
  public final TextView txtCheckOut1;

  @NonNull
  public final TextView txtPaying;

  @NonNull
  public final TextView txtPayingContent;

  @NonNull
  public final TextView txtTitle;

  /**
   * Both web views are stored as CustomWebView2 from tool.common.jtool; a view of another class
   * under these ids would fail the cast made at the assignment of the generic findChildViewById
   * result.
   */
  @NonNull
  public final CustomWebView2 wv;

  @NonNull
  public final CustomWebView2 wvIllustrate;

  private CheckOutCompleteBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideline,
      @NonNull LinearLayout llCheckOutBar, @NonNull ConstraintLayout llPaying,
      @NonNull LinearLayout llResult, @NonNull PaymentFailBinding orderPaymentFailView,
      @NonNull OrderStatusCompleteBinding orderStatusCompleteView,
      @NonNull ImageView progressBarPaying, @NonNull SAutoBgButton sBtnCheck,
      @NonNull SAutoBgButton sBtnQuery, @NonNull TextView txtCheckOut1, @NonNull TextView txtPaying,
      @NonNull TextView txtPayingContent, @NonNull TextView txtTitle, @NonNull CustomWebView2 wv,
      @NonNull CustomWebView2 wvIllustrate) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.llCheckOutBar = llCheckOutBar;
    this.llPaying = llPaying;
    this.llResult = llResult;
    this.orderPaymentFailView = orderPaymentFailView;
    this.orderStatusCompleteView = orderStatusCompleteView;
    this.progressBarPaying = progressBarPaying;
    this.sBtnCheck = sBtnCheck;
    this.sBtnQuery = sBtnQuery;
    this.txtCheckOut1 = txtCheckOut1;
    this.txtPaying = txtPaying;
    this.txtPayingContent = txtPayingContent;
    this.txtTitle = txtTitle;
    this.wv = wv;
    this.wvIllustrate = wvIllustrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument inflate exists here. The layout is inflated detached and added to
   * parent only when attachToParent is true, so parent must be non-null in that case.
   */
  @NonNull
  public static CheckOutCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_out_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckOutCompleteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.guideline2;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ll_check_out_bar;
      LinearLayout llCheckOutBar = ViewBindings.findChildViewById(rootView, id);
      if (llCheckOutBar == null) {
        break missingId;
      }

      id = R.id.ll_Paying;
      ConstraintLayout llPaying = ViewBindings.findChildViewById(rootView, id);
      if (llPaying == null) {
        break missingId;
      }

      id = R.id.ll_Result;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.orderPaymentFailView;
      // Fetched as a plain View, since only the nested binding built below needs its type.
      View orderPaymentFailView = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentFailView == null) {
        break missingId;
      }
      // Any exception from this nested bind is thrown before progressBar_paying and the later ids
      // are checked.
      PaymentFailBinding binding_orderPaymentFailView = PaymentFailBinding.bind(orderPaymentFailView);

      id = R.id.orderStatusCompleteView;
      View orderStatusCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusCompleteView == null) {
        break missingId;
      }
      // Same pattern as the payment-fail view: the raw view is null-checked, then wrapped, and
      // only the wrapper is kept.
      OrderStatusCompleteBinding binding_orderStatusCompleteView = OrderStatusCompleteBinding.bind(orderStatusCompleteView);

      id = R.id.progressBar_paying;
      ImageView progressBarPaying = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPaying == null) {
        break missingId;
      }

      id = R.id.sBtnCheck;
      SAutoBgButton sBtnCheck = ViewBindings.findChildViewById(rootView, id);
      if (sBtnCheck == null) {
        break missingId;
      }

      id = R.id.sBtnQuery;
      SAutoBgButton sBtnQuery = ViewBindings.findChildViewById(rootView, id);
      if (sBtnQuery == null) {
        break missingId;
      }

      id = R.id.txt_check_out_1;
      TextView txtCheckOut1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckOut1 == null) {
        break missingId;
      }

      id = R.id.txtPaying;
      TextView txtPaying = ViewBindings.findChildViewById(rootView, id);
      if (txtPaying == null) {
        break missingId;
      }

      id = R.id.txtPayingContent;
      TextView txtPayingContent = ViewBindings.findChildViewById(rootView, id);
      if (txtPayingContent == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.wv;
      CustomWebView2 wv = ViewBindings.findChildViewById(rootView, id);
      if (wv == null) {
        break missingId;
      }

      id = R.id.wvIllustrate;
      CustomWebView2 wvIllustrate = ViewBindings.findChildViewById(rootView, id);
      if (wvIllustrate == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter order exactly, with the
      // two nested bindings placed where the raw included views were found.
      return new CheckOutCompleteBinding((LinearLayout) rootView, guideline, llCheckOutBar,
          llPaying, llResult, binding_orderPaymentFailView, binding_orderStatusCompleteView,
          progressBarPaying, sBtnCheck, sBtnQuery, txtCheckOut1, txtPaying, txtPayingContent,
          txtTitle, wv, wvIllustrate);
    }
    // id names whichever of the fifteen lookups broke out; for example, if txtTitle is absent, the
    // message ends with id/txtTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
