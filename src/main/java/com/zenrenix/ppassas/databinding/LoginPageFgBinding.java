/*
 * Gives typed access to all twenty views of the login layout: the id and password inputs, a
 * platform KeyboardView, a remember-account check box, a scrolling message view and a WebView
 * among them. A caller gets an instance from inflate, which builds the tree and hands it to bind,
 * or from bind on an existing tree. bind checks the ids one by one in field order. On the first
 * absent view it throws NullPointerException carrying that id's resource name, so a returned
 * binding has every field set.
 */
package com.zenrenix.ppassas.databinding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.SAutoBgButton;
import tool.common.jtool.ScrollingTextView;

/**
 * No field aliases the root; the root ConstraintLayout is reachable only through getRoot.
 */
public final class LoginPageFgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SAutoBgButton btnJoin;

  @NonNull
  public final SAutoBgButton btnLogin;

  @NonNull
  public final CheckBox cbRememberAccount;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * The platform android.inputmethodservice.KeyboardView, looked up under R.id.custom_keyboard, so
   * errors name that id rather than customKeyboard.
   */
  @NonNull
  public final KeyboardView customKeyboard;

  @NonNull
  public final EditText etId;

  @NonNull
  public final ConstraintLayout etIdCL;

  @NonNull
  public final EditText etPw;

  @NonNull
  public final ConstraintLayout etPwCL;

  /**
   * Held as a plain View, so only View methods are available without a cast; guideline2 and
   * vTopShadow are typed the same way.
   */
  @NonNull
  public final View guideline1;

  @NonNull
  public final View guideline2;

  @NonNull
  public final ImageView ivShowPw;

  @NonNull
  public final ConstraintLayout optionCL;

  /**
   * A ScrollView found among the children, not the root; the root stays a ConstraintLayout.
   */
  @NonNull
  public final ScrollView svLogin;

  @NonNull
  public final TextView txtForgetPassword;

  /**
   * Typed as the project's ScrollingTextView, so the view under this id must be that class or a
   * subclass, not a plain TextView.
   */
  @NonNull
  public final ScrollingTextView txtMaintainMessage;

  @NonNull
  public final TextView txtMemberID;

  @NonNull
  public final TextView txtPassword;

  @NonNull
  public final View vTopShadow;

  /**
   * A plain android.webkit.WebView; bind requires it to be present like every other child.
   */
  @NonNull
  public final WebView wvResultRegulation;

  /**
   * Called only from bind once all twenty lookups have succeeded, so every argument is non-null;
   * it only stores them.
   */
  private LoginPageFgBinding(@NonNull ConstraintLayout rootView, @NonNull SAutoBgButton btnJoin,
      @NonNull SAutoBgButton btnLogin, @NonNull CheckBox cbRememberAccount,
      @NonNull ConstraintLayout constraintLayout2, @NonNull KeyboardView customKeyboard,
      @NonNull EditText etId, @NonNull ConstraintLayout etIdCL, @NonNull EditText etPw,
      @NonNull ConstraintLayout etPwCL, @NonNull View guideline1, @NonNull View guideline2,
      @NonNull ImageView ivShowPw, @NonNull ConstraintLayout optionCL, @NonNull ScrollView svLogin,
      @NonNull TextView txtForgetPassword, @NonNull ScrollingTextView txtMaintainMessage,
      @NonNull TextView txtMemberID, @NonNull TextView txtPassword, @NonNull View vTopShadow,
      @NonNull WebView wvResultRegulation) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.btnLogin = btnLogin;
    this.cbRememberAccount = cbRememberAccount;
    this.constraintLayout2 = constraintLayout2;
    this.customKeyboard = customKeyboard;
    this.etId = etId;
    this.etIdCL = etIdCL;
    this.etPw = etPw;
    this.etPwCL = etPwCL;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivShowPw = ivShowPw;
    this.optionCL = optionCL;
    this.svLogin = svLogin;
    this.txtForgetPassword = txtForgetPassword;
    this.txtMaintainMessage = txtMaintainMessage;
    this.txtMemberID = txtMemberID;
    this.txtPassword = txtPassword;
    this.vTopShadow = vTopShadow;
    this.wvResultRegulation = wvResultRegulation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPageFgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned unattached. With true it is added to parent
    // by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.login_page_fg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPageFgBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    // The labeled block sends any failed lookup to the throw with id still set to the resource
    // being sought.
    missingId: {
      id = R.id.btnJoin;
      SAutoBgButton btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      SAutoBgButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbRememberAccount;
      CheckBox cbRememberAccount = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberAccount == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      // The resource name custom_keyboard differs from the field name customKeyboard; a missing
      // view is reported under the resource name.
      id = R.id.custom_keyboard;
      KeyboardView customKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (customKeyboard == null) {
        break missingId;
      }

      id = R.id.etId;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.etIdCL;
      ConstraintLayout etIdCL = ViewBindings.findChildViewById(rootView, id);
      if (etIdCL == null) {
        break missingId;
      }

      id = R.id.etPw;
      EditText etPw = ViewBindings.findChildViewById(rootView, id);
      if (etPw == null) {
        break missingId;
      }

      id = R.id.etPwCL;
      ConstraintLayout etPwCL = ViewBindings.findChildViewById(rootView, id);
      if (etPwCL == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // Typed View, so a view of any class under this id is accepted; the check fails only when
      // the id is absent.
      View guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      View guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivShowPw;
      ImageView ivShowPw = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPw == null) {
        break missingId;
      }

      id = R.id.optionCL;
      ConstraintLayout optionCL = ViewBindings.findChildViewById(rootView, id);
      if (optionCL == null) {
        break missingId;
      }

      id = R.id.svLogin;
      ScrollView svLogin = ViewBindings.findChildViewById(rootView, id);
      if (svLogin == null) {
        break missingId;
      }

      id = R.id.txtForgetPassword;
      TextView txtForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgetPassword == null) {
        break missingId;
      }

      id = R.id.txtMaintainMessage;
      ScrollingTextView txtMaintainMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMaintainMessage == null) {
        break missingId;
      }

      id = R.id.txtMemberID;
      TextView txtMemberID = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberID == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      TextView txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.vTopShadow;
      View vTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (vTopShadow == null) {
        break missingId;
      }

      id = R.id.wvResultRegulation;
      WebView wvResultRegulation = ViewBindings.findChildViewById(rootView, id);
      if (wvResultRegulation == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all twenty lookups have passed.
      return new LoginPageFgBinding((ConstraintLayout) rootView, btnJoin, btnLogin,
          cbRememberAccount, constraintLayout2, customKeyboard, etId, etIdCL, etPw, etPwCL,
          guideline1, guideline2, ivShowPw, optionCL, svLogin, txtForgetPassword, txtMaintainMessage,
          txtMemberID, txtPassword, vTopShadow, wvResultRegulation);
    }
    // A missing etPw, for example, produces "Missing required view with ID:
    // com.zenrenix.ppassas:id/etPw".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
