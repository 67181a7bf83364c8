/*
 * Caches the widgets of the left menu layout: a swipe-refresh container with a RecyclerView, two
 * image buttons, a quick-order area and three text views. inflate creates the tree and hands it to
 * bind. bind fills every field or throws NullPointerException naming the first missing id. The
 * root layout is exposed twice, through getRoot and as contentLayout.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.ChildClickableRelativeLayout;
import tool.common.jtool.SAutoBgImageView;

public final class LeftMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind casts rather than searches here, because child lookups never
   * match the root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  /**
   * Typed as the project's ChildClickableRelativeLayout, so the view under this id must be that
   * class or a subclass.
   */
  @NonNull
  public final ChildClickableRelativeLayout rlQuickOrder;

  @NonNull
  public final RecyclerView rvLeftMenu;

  @NonNull
  public final SAutoBgImageView sBtnCloseMenu;

  @NonNull
  public final SAutoBgImageView sBtnMenu2;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView txtCompany_GUI;

  /**
   * Looked up under R.id.txt_ver_name, so a missing view is reported by that id, not by this
   * field's name.
   */
  @NonNull
  public final TextView txtVerName;

  private LeftMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout linearLayout3,
      @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull ChildClickableRelativeLayout rlQuickOrder, @NonNull RecyclerView rvLeftMenu,
      @NonNull SAutoBgImageView sBtnCloseMenu, @NonNull SAutoBgImageView sBtnMenu2,
      @NonNull TextView textView28, @NonNull TextView txtCompany_GUI,
      @NonNull TextView txtVerName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.linearLayout3 = linearLayout3;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.rlQuickOrder = rlQuickOrder;
    this.rvLeftMenu = rvLeftMenu;
    this.sBtnCloseMenu = sBtnCloseMenu;
    this.sBtnMenu2 = sBtnMenu2;
    this.textView28 = textView28;
    this.txtCompany_GUI = txtCompany_GUI;
    this.txtVerName = txtVerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below only when attachToParent is true; in that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.left_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftMenuBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-view check runs. id is still unassigned here, which
      // compiles because no break can happen until the first lookup sets it.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.linearLayout3;
      ConstraintLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.mSwipeRefreshLayout;
      // The type is the androidx SwipeRefreshLayout, so the view under this id must be that class.
      SwipeRefreshLayout mSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rlQuickOrder;
      ChildClickableRelativeLayout rlQuickOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlQuickOrder == null) {
        break missingId;
      }

      id = R.id.rvLeftMenu;
      RecyclerView rvLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftMenu == null) {
        break missingId;
      }

      id = R.id.sBtnCloseMenu;
      SAutoBgImageView sBtnCloseMenu = ViewBindings.findChildViewById(rootView, id);
      if (sBtnCloseMenu == null) {
        break missingId;
      }

      id = R.id.sBtnMenu2;
      SAutoBgImageView sBtnMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (sBtnMenu2 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.txtCompany_GUI;
      TextView txtCompany_GUI = ViewBindings.findChildViewById(rootView, id);
      if (txtCompany_GUI == null) {
        break missingId;
      }

      // The resource name txt_ver_name differs from the field name txtVerName; this id is the one
      // the error message names.
      id = R.id.txt_ver_name;
      TextView txtVerName = ViewBindings.findChildViewById(rootView, id);
      if (txtVerName == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as contentLayout, both from
      // the same cast.
      return new LeftMenuBinding((ConstraintLayout) rootView, contentLayout, linearLayout3,
          mSwipeRefreshLayout, rlQuickOrder, rvLeftMenu, sBtnCloseMenu, sBtnMenu2, textView28,
          txtCompany_GUI, txtVerName);
    }
    // A missing rvLeftMenu, for example, is reported as "Missing required view with ID:
    // com.zenrenix.ppassas:id/rvLeftMenu".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
