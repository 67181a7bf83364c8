/*
 * Binds an already inflated view tree whose root is a LinearLayout to typed fields for its image,
 * text, container and CustomWebView2 children. There is no inflate method, so callers must create
 * the view themselves and pass its root to bind. bind looks up each required id in order and
 * throws on the first one missing, and contentLayout is the root itself, cast rather than searched
 * for.
 */
package com.zenrenix.ppassas.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.CustomWebView2;

public final class OrderStatusCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind takes it by casting the root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivBarCode;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llResultPaperNo;

  @NonNull
  public final TextView txtBonusDate;

  @NonNull
  public final TextView txtMemberID;

  @NonNull
  public final TextView txtMemberName;

  @NonNull
  public final TextView txtReceiveMethod;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final TextView txtResultAmount;

  @NonNull
  public final TextView txtResultOrderNo;

  @NonNull
  public final TextView txtResultPaperNo;

  /**
   * CustomWebView2 comes from tool.common.jtool, and bind only checks that it is present without
   * configuring it.
   */
  @NonNull
  public final CustomWebView2 wbResultRegulation;

  /**
   * Private, so bind is the only way to build an instance, and only after every view is found.
   */
  private OrderStatusCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivBarCode,
      @NonNull ImageView ivQrCode, @NonNull LinearLayout llResultPaperNo,
      @NonNull TextView txtBonusDate, @NonNull TextView txtMemberID, @NonNull TextView txtMemberName,
      @NonNull TextView txtReceiveMethod, @NonNull TextView txtResult,
      @NonNull TextView txtResultAmount, @NonNull TextView txtResultOrderNo,
      @NonNull TextView txtResultPaperNo, @NonNull CustomWebView2 wbResultRegulation) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivBarCode = ivBarCode;
    this.ivQrCode = ivQrCode;
    this.llResultPaperNo = llResultPaperNo;
    this.txtBonusDate = txtBonusDate;
    this.txtMemberID = txtMemberID;
    this.txtMemberName = txtMemberName;
    this.txtReceiveMethod = txtReceiveMethod;
    this.txtResult = txtResult;
    this.txtResultAmount = txtResultAmount;
    this.txtResultOrderNo = txtResultOrderNo;
    this.txtResultPaperNo = txtResultPaperNo;
    this.wbResultRegulation = wbResultRegulation;
  }

  /**
   * Returns the LinearLayout that bind received, with no copy or lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The ids searched are spelled with underscores, such as R.id.iv_BarCode, while the fields use
   * camelCase, such as ivBarCode, so search for the R constant when tracing a field back to the
   * layout.
   */
  @NonNull
  public static OrderStatusCompleteBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out of this block with id still set. For example, if iv_QrCode
    // is absent, the message names iv_QrCode and no later ids are checked.
    missingId: {
      id = R.id.iv_BarCode;
      ImageView ivBarCode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarCode == null) {
        break missingId;
      }

      id = R.id.iv_QrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_ResultPaperNo;
      LinearLayout llResultPaperNo = ViewBindings.findChildViewById(rootView, id);
      if (llResultPaperNo == null) {
        break missingId;
      }

      // Casts the root after only three lookups, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-id error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.txt_Bonus_Date;
      TextView txtBonusDate = ViewBindings.findChildViewById(rootView, id);
      if (txtBonusDate == null) {
        break missingId;
      }

      id = R.id.txt_MemberID;
      TextView txtMemberID = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberID == null) {
        break missingId;
      }

      id = R.id.txt_MemberName;
      TextView txtMemberName = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberName == null) {
        break missingId;
      }

      id = R.id.txt_Receive_Method;
      TextView txtReceiveMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiveMethod == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.txtResultAmount;
      TextView txtResultAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtResultAmount == null) {
        break missingId;
      }

      id = R.id.txtResultOrderNo;
      TextView txtResultOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (txtResultOrderNo == null) {
        break missingId;
      }

      id = R.id.txtResultPaperNo;
      TextView txtResultPaperNo = ViewBindings.findChildViewById(rootView, id);
      if (txtResultPaperNo == null) {
        break missingId;
      }

      id = R.id.wb_ResultRegulation;
      CustomWebView2 wbResultRegulation = ViewBindings.findChildViewById(rootView, id);
      if (wbResultRegulation == null) {
        break missingId;
      }

      return new OrderStatusCompleteBinding((LinearLayout) rootView, contentLayout, ivBarCode,
          ivQrCode, llResultPaperNo, txtBonusDate, txtMemberID, txtMemberName, txtReceiveMethod,
          txtResult, txtResultAmount, txtResultOrderNo, txtResultPaperNo, wbResultRegulation);
    }
    // Builds the readable package:type/entry name of the id that failed, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
