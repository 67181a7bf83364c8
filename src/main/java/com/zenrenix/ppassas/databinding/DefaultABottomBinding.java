/*
 * Binds the bottom bar layout that DefaultABinding includes and binds through this class. The
 * constructor is private and no inflate method exists, so bind on an existing view is the only way
 * to obtain an instance. bind looks up eleven children in order, takes the root itself as
 * rootLayout, and throws on the first missing child.
 */
package com.zenrenix.ppassas.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DefaultABottomBinding implements ViewBinding {
  /**
   * Same object as rootLayout; both come from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSecondBottom;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llFastnews;

  @NonNull
  public final LinearLayout llFavor;

  @NonNull
  public final LinearLayout llMembercenter;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llQuickorder;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rlMembercenter;

  @NonNull
  public final RelativeLayout rlMessage;

  @NonNull
  public final TextView txtMsgNum;

  @NonNull
  public final TextView txtPushMsgNum;

  private DefaultABottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgSecondBottom, @NonNull ImageView ivTitle,
      @NonNull LinearLayout llFastnews, @NonNull LinearLayout llFavor,
      @NonNull LinearLayout llMembercenter, @NonNull LinearLayout llMessage,
      @NonNull LinearLayout llQuickorder, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout rlMembercenter, @NonNull RelativeLayout rlMessage,
      @NonNull TextView txtMsgNum, @NonNull TextView txtPushMsgNum) {
    this.rootView = rootView;
    this.imgSecondBottom = imgSecondBottom;
    this.ivTitle = ivTitle;
    this.llFastnews = llFastnews;
    this.llFavor = llFavor;
    this.llMembercenter = llMembercenter;
    this.llMessage = llMessage;
    this.llQuickorder = llQuickorder;
    this.rootLayout = rootLayout;
    this.rlMembercenter = rlMembercenter;
    this.rlMessage = rlMessage;
    this.txtMsgNum = txtMsgNum;
    this.txtPushMsgNum = txtPushMsgNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a RelativeLayout, since both rootLayout and the constructor
   * argument are casts of it.
   */
  @NonNull
  public static DefaultABottomBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The eleven lookups follow field order, except that rootLayout is taken between
      // ll_quickorder and rl_membercenter without any lookup.
      id = R.id.imgSecondBottom;
      ImageView imgSecondBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSecondBottom == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_fastnews;
      LinearLayout llFastnews = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFastnews == null) {
        break missingId;
      }

      id = R.id.ll_favor;
      LinearLayout llFavor = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFavor == null) {
        break missingId;
      }

      id = R.id.ll_membercenter;
      LinearLayout llMembercenter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMembercenter == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.ll_quickorder;
      LinearLayout llQuickorder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llQuickorder == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookup chain. With a root that is not a RelativeLayout,
      // the first seven children are still searched and may already raise the missing-view
      // exception before this ClassCastException can occur.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rl_membercenter;
      RelativeLayout rlMembercenter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMembercenter == null) {
        break missingId;
      }

      id = R.id.rl_message;
      RelativeLayout rlMessage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.txtMsgNum;
      TextView txtMsgNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMsgNum == null) {
        break missingId;
      }

      id = R.id.txtPushMsgNum;
      TextView txtPushMsgNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPushMsgNum == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; it is the same object already held
      // in rootLayout.
      return new DefaultABottomBinding((RelativeLayout) rootView, imgSecondBottom, ivTitle,
          llFastnews, llFavor, llMembercenter, llMessage, llQuickorder, rootLayout,
          rlMembercenter, rlMessage, txtMsgNum, txtPushMsgNum);
    }
    // When reached through DefaultABinding.bind, this exception propagates out of that call
    // unchanged. It carries the id of the bottom bar child, for example rl_message, not
    // default_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
