/*
 * Binds the thirteen public view fields of the default_a_dialog layout so that dialog code can
 * reach the buttons, message views and containers without doing its own lookups. Either inflate
 * overload builds the view tree and passes it to bind. bind resolves each child by id, stops at
 * the first one that is absent, and otherwise builds the instance through the private constructor.
 * All fields are final and set once, so a binding stays tied to the one tree it was built from;
 * inflating again gives a new tree and a new binding.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.SAutoBgButton;

public final class DefaultADialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SAutoBgButton dialogButtonCancel;

  @NonNull
  public final SAutoBgButton dialogButtonOk;

  @NonNull
  public final SAutoBgButton dialogButtonSingle;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llBtnYesNo;

  /**
   * Holds the same object as rootView. bind casts the root instead of searching for a child with
   * this id, so this layout's root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout llCustomDialogContainer;

  @NonNull
  public final LinearLayout llScroll;

  @NonNull
  public final LinearLayout lldialog;

  @NonNull
  public final LinearLayout lldialogIMG;

  @NonNull
  public final ScrollView scrollWv;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtMsg2;

  @NonNull
  public final WebView wvMsg2;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null before calling here.
   */
  private DefaultADialogBinding(@NonNull LinearLayout rootView,
      @NonNull SAutoBgButton dialogButtonCancel, @NonNull SAutoBgButton dialogButtonOk,
      @NonNull SAutoBgButton dialogButtonSingle, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llBtnYesNo, @NonNull LinearLayout llCustomDialogContainer,
      @NonNull LinearLayout llScroll, @NonNull LinearLayout lldialog,
      @NonNull LinearLayout lldialogIMG, @NonNull ScrollView scrollWv, @NonNull TextView txtMsg,
      @NonNull TextView txtMsg2, @NonNull WebView wvMsg2) {
    this.rootView = rootView;
    this.dialogButtonCancel = dialogButtonCancel;
    this.dialogButtonOk = dialogButtonOk;
    this.dialogButtonSingle = dialogButtonSingle;
    this.llBtn = llBtn;
    this.llBtnYesNo = llBtnYesNo;
    this.llCustomDialogContainer = llCustomDialogContainer;
    this.llScroll = llScroll;
    this.lldialog = lldialog;
    this.lldialogIMG = lldialogIMG;
    this.scrollWv = scrollWv;
    this.txtMsg = txtMsg;
    this.txtMsg2 = txtMsg2;
    this.wvMsg2 = wvMsg2;
  }

  /**
   * Returns the top of the inflated tree. This is the view a caller adds to a window or container;
   * the field views all sit inside it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultADialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree. With no parent, the inflater cannot build LayoutParams for the
    // root from its layout attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultADialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams. Attaching
    // happens on the next line instead, and a true flag with a null parent makes parent.addView
    // throw.
    View root = inflater.inflate(R.layout.default_a_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the fresh tree at once, so a layout that lacks a required id fails here rather
    // than later, when one of its fields is used.
    return bind(root);
  }

  @NonNull
  public static DefaultADialogBinding bind(@NonNull View rootView) {
    // A view that is not found leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so the error names only that id.
      // For example, if both txt_msg and wv_msg2 were absent, the message would name txt_msg.
      id = R.id.dialog_button_cancel;
      SAutoBgButton dialogButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonCancel == null) {
        break missingId;
      }

      id = R.id.dialog_button_ok;
      SAutoBgButton dialogButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonOk == null) {
        break missingId;
      }

      id = R.id.dialog_button_single;
      SAutoBgButton dialogButtonSingle = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonSingle == null) {
        break missingId;
      }

      id = R.id.llBtn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.llBtn_yes_no;
      LinearLayout llBtnYesNo = ViewBindings.findChildViewById(rootView, id);
      if (llBtnYesNo == null) {
        break missingId;
      }

      // No lookup here, so id keeps the value from the previous step. A root that is not a
      // LinearLayout fails with ClassCastException instead of the missing-view error.
      LinearLayout llCustomDialogContainer = (LinearLayout) rootView;

      id = R.id.ll_scroll;
      LinearLayout llScroll = ViewBindings.findChildViewById(rootView, id);
      if (llScroll == null) {
        break missingId;
      }

      id = R.id.lldialog;
      LinearLayout lldialog = ViewBindings.findChildViewById(rootView, id);
      if (lldialog == null) {
        break missingId;
      }

      id = R.id.lldialogIMG;
      LinearLayout lldialogIMG = ViewBindings.findChildViewById(rootView, id);
      if (lldialogIMG == null) {
        break missingId;
      }

      id = R.id.scroll_wv;
      ScrollView scrollWv = ViewBindings.findChildViewById(rootView, id);
      if (scrollWv == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.txt_msg2;
      TextView txtMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMsg2 == null) {
        break missingId;
      }

      id = R.id.wv_msg2;
      WebView wvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (wvMsg2 == null) {
        break missingId;
      }

      // Reaching this line means all thirteen lookups and the cast succeeded, which matches the
      // @NonNull declarations on every field.
      return new DefaultADialogBinding((LinearLayout) rootView, dialogButtonCancel, dialogButtonOk,
          dialogButtonSingle, llBtn, llBtnYesNo, llCustomDialogContainer, llScroll, lldialog,
          lldialogIMG, scrollWv, txtMsg, txtMsg2, wvMsg2);
    }
    // id still holds the id whose lookup returned null. getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
