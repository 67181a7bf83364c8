/*
 * Holds the views of the member benefits layout: a delete-account button, a NestedScrollView, a
 * shadow view and a CustomWebView2. inflate builds the tree and then calls bind. bind looks the
 * views up in that order and throws NullPointerException naming the first missing id.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.CustomWebView2;

public final class MemberBenefitsFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDeleteAccount;

  /**
   * The androidx NestedScrollView, so the view under R.id.scroll must be that class; a plain
   * ScrollView would fail the cast.
   */
  @NonNull
  public final NestedScrollView scroll;

  /**
   * Only a View is required, so any widget with this id satisfies bind.
   */
  @NonNull
  public final View vTopShadow;

  @NonNull
  public final CustomWebView2 wvMemberBenefits;

  private MemberBenefitsFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDeleteAccount, @NonNull NestedScrollView scroll, @NonNull View vTopShadow,
      @NonNull CustomWebView2 wvMemberBenefits) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.scroll = scroll;
    this.vTopShadow = vTopShadow;
    this.wvMemberBenefits = wvMemberBenefits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberBenefitsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.member_benefits_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberBenefitsFragBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    // A failed lookup breaks out with id set to the missing resource; the first missing one stops
    // the checks.
    missingId: {
      id = R.id.btnDeleteAccount;
      Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.vTopShadow;
      View vTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (vTopShadow == null) {
        break missingId;
      }

      id = R.id.wvMemberBenefits;
      CustomWebView2 wvMemberBenefits = ViewBindings.findChildViewById(rootView, id);
      if (wvMemberBenefits == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a root of another class throws
      // ClassCastException, not the missing-view error.
      return new MemberBenefitsFragBinding((ConstraintLayout) rootView, btnDeleteAccount, scroll,
          vTopShadow, wvMemberBenefits);
    }
    // A missing wvMemberBenefits gives "Missing required view with ID:
    // com.zenrenix.ppassas:id/wvMemberBenefits".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
