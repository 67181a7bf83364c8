/*
 * Gives typed access to the views of the push_msg_detail_frag layout: an image, a share image, a
 * scroll view, a top bar, caption, post-date and list texts, a zoom container with zoom-in and
 * zoom-out texts, a shadow view and a WebView for content. inflate produces the root and calls
 * bind. bind resolves every child by id in a fixed order and builds the binding only when all were
 * found. Otherwise it throws a NullPointerException naming the first missing id. Several field
 * names differ from their layout ids, as the lookups in bind show.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

public final class PushMsgDetailFragBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * pushMsgImage and shareImage come from ids iv_PushMsg and iv_share.
   */
  public final ImageView pushMsgImage;

  public final ImageView shareImage;

  public final NestedScrollView scrollView;

  /**
   * Bound from id topBarCL.
   */
  public final ConstraintLayout topBarLayout;

  /**
   * captionText, postDateText and pushMsgListText come from txtCaption, txtPostDate and
   * txtPushMsgList.
   */
  public final TextView captionText;

  public final TextView postDateText;

  public final TextView pushMsgListText;

  /**
   * Bound from txtZoomCL, which is typed as a ConstraintLayout; zoomInText and zoomOutText come
   * from txtZoomIn and txtZoomOut.
   */
  public final ConstraintLayout zoomLayout;

  public final TextView zoomInText;

  public final TextView zoomOutText;

  /**
   * topShadow comes from vTopShadow, and contentWebView below it from wvPushMsgContent.
   */
  public final View topShadow;

  public final WebView contentWebView;

  private PushMsgDetailFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pushMsgImage, @NonNull ImageView shareImage,
      @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout topBarLayout,
      @NonNull TextView captionText, @NonNull TextView postDateText,
      @NonNull TextView pushMsgListText, @NonNull ConstraintLayout zoomLayout,
      @NonNull TextView zoomInText, @NonNull TextView zoomOutText, @NonNull View topShadow,
      @NonNull WebView contentWebView) {
    this.rootView = rootView;
    this.pushMsgImage = pushMsgImage;
    this.shareImage = shareImage;
    this.scrollView = scrollView;
    this.topBarLayout = topBarLayout;
    this.captionText = captionText;
    this.postDateText = postDateText;
    this.pushMsgListText = pushMsgListText;
    this.zoomLayout = zoomLayout;
    this.zoomInText = zoomInText;
    this.zoomOutText = zoomOutText;
    this.topShadow = topShadow;
    this.contentWebView = contentWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Attaches the root itself instead of letting the inflater do it, so bind always receives the
   * layout's root rather than parent. A true attachToParent with a null parent throws a
   * NullPointerException.
   */
  @NonNull
  public static PushMsgDetailFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.push_msg_detail_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs twelve lookups, one for each public field, before any object is built, so a partly
   * filled binding is never created.
   */
  @NonNull
  public static PushMsgDetailFragBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_PushMsg;
      ImageView ivPushMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivPushMsg == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topBarCL;
      ConstraintLayout topBarCL = ViewBindings.findChildViewById(rootView, id);
      if (topBarCL == null) {
        break missingId;
      }

      id = R.id.txtCaption;
      TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      id = R.id.txtPostDate;
      TextView txtPostDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPostDate == null) {
        break missingId;
      }

      id = R.id.txtPushMsgList;
      TextView txtPushMsgList = ViewBindings.findChildViewById(rootView, id);
      if (txtPushMsgList == null) {
        break missingId;
      }

      id = R.id.txtZoomCL;
      ConstraintLayout txtZoomCL = ViewBindings.findChildViewById(rootView, id);
      if (txtZoomCL == null) {
        break missingId;
      }

      id = R.id.txtZoomIn;
      TextView txtZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (txtZoomIn == null) {
        break missingId;
      }

      id = R.id.txtZoomOut;
      TextView txtZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (txtZoomOut == null) {
        break missingId;
      }

      id = R.id.vTopShadow;
      View vTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (vTopShadow == null) {
        break missingId;
      }

      id = R.id.wvPushMsgContent;
      WebView wvPushMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (wvPushMsgContent == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all twelve lookups succeed; another root
      // type throws ClassCastException here.
      return new PushMsgDetailFragBinding((ConstraintLayout) rootView, ivPushMsg, ivShare,
          scrollView, topBarCL, txtCaption, txtPostDate, txtPushMsgList, txtZoomCL, txtZoomIn,
          txtZoomOut, vTopShadow, wvPushMsgContent);
    }
    // If both txtZoomIn and wvPushMsgContent were absent, id would hold txtZoomIn, which is
    // checked first, so only it would appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
