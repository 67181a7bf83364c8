/*
 * Holds the children of the join-member web layout: two CustomWebView2 views and a nested binding
 * for an included loading layout. inflate creates the tree and passes it to bind. bind looks up
 * each child and throws NullPointerException naming the first one that is missing.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.CustomWebView2;

public final class JoinMemberWebFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; the included layout's own root is reached through
   * bgPaying.getRoot().
   */
  @NonNull
  public final JoinMemberPayLoadingBinding bgPaying;

  @NonNull
  public final CustomWebView2 wvIllustrate;

  @NonNull
  public final CustomWebView2 wvPay;

  private JoinMemberWebFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull JoinMemberPayLoadingBinding bgPaying, @NonNull CustomWebView2 wvIllustrate,
      @NonNull CustomWebView2 wvPay) {
    this.rootView = rootView;
    this.bgPaying = bgPaying;
    this.wvIllustrate = wvIllustrate;
    this.wvPay = wvPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinMemberWebFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false sizes the root from parent without adding it. A true
    // attachToParent then adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.join_member_web_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinMemberWebFragBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bgPaying;
      View bgPaying = ViewBindings.findChildViewById(rootView, id);
      if (bgPaying == null) {
        break missingId;
      }
      // The found view is the root of the included layout, so it gets its own binding class before
      // the web views are looked up. Any exception from that call propagates before wvIllustrate
      // and wvPay are checked.
      JoinMemberPayLoadingBinding binding_bgPaying = JoinMemberPayLoadingBinding.bind(bgPaying);

      id = R.id.wvIllustrate;
      CustomWebView2 wvIllustrate = ViewBindings.findChildViewById(rootView, id);
      if (wvIllustrate == null) {
        break missingId;
      }

      id = R.id.wvPay;
      CustomWebView2 wvPay = ViewBindings.findChildViewById(rootView, id);
      if (wvPay == null) {
        break missingId;
      }

      return new JoinMemberWebFragBinding((ConstraintLayout) rootView, binding_bgPaying,
          wvIllustrate, wvPay);
    }
    // Names the first missing id in full, for example com.zenrenix.ppassas:id/wvPay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
