/*
 * Gives typed access to the views of the treeview_item layout: a ConstraintLayout root holding a
 * Guideline, two ImageViews, five nested ConstraintLayouts, a plain View and eight TextViews.
 * inflate builds the tree from the layout resource and passes its root to bind, which can also be
 * used on a tree that already exists. bind looks up seventeen child ids in a fixed order and calls
 * the private constructor only when all are found, so each field of an instance is non-null.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

public final class TreeviewItemBinding implements ViewBinding {
  /**
   * The only reference to the root; there is no rootLayout field, and bind casts the root to
   * ConstraintLayout only when constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id guideline24, so the field name and the resource id differ; renaming either
   * one means updating the lookup in bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivArrowTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final ConstraintLayout llItemTitle;

  @NonNull
  public final ConstraintLayout llItemTitle2;

  @NonNull
  public final ConstraintLayout llItemTitle4;

  @NonNull
  public final ConstraintLayout llItemTitle5;

  /**
   * Typed as plain View, so any widget class under menu_line binds without a cast failure, unlike
   * the TextView and ConstraintLayout fields.
   */
  @NonNull
  public final View menuLine;

  @NonNull
  public final TextView textPickupStatus;

  @NonNull
  public final TextView txtCTitle2;

  @NonNull
  public final TextView txtCTitle4;

  @NonNull
  public final TextView txtCTitle5;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitle2;

  @NonNull
  public final TextView txtTitle4;

  @NonNull
  public final TextView txtTitle5;

  /**
   * Private, so every instance comes from bind after all seventeen lookups have returned non-null
   * views.
   */
  private TreeviewItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView ivArrowTitle, @NonNull ImageView ivIcon, @NonNull ConstraintLayout llItem,
      @NonNull ConstraintLayout llItemTitle, @NonNull ConstraintLayout llItemTitle2,
      @NonNull ConstraintLayout llItemTitle4, @NonNull ConstraintLayout llItemTitle5,
      @NonNull View menuLine, @NonNull TextView textPickupStatus, @NonNull TextView txtCTitle2,
      @NonNull TextView txtCTitle4, @NonNull TextView txtCTitle5, @NonNull TextView txtTitle,
      @NonNull TextView txtTitle2, @NonNull TextView txtTitle4, @NonNull TextView txtTitle5) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivArrowTitle = ivArrowTitle;
    this.ivIcon = ivIcon;
    this.llItem = llItem;
    this.llItemTitle = llItemTitle;
    this.llItemTitle2 = llItemTitle2;
    this.llItemTitle4 = llItemTitle4;
    this.llItemTitle5 = llItemTitle5;
    this.menuLine = menuLine;
    this.textPickupStatus = textPickupStatus;
    this.txtCTitle2 = txtCTitle2;
    this.txtCTitle4 = txtCTitle4;
    this.txtCTitle5 = txtCTitle5;
    this.txtTitle = txtTitle;
    this.txtTitle2 = txtTitle2;
    this.txtTitle4 = txtTitle4;
    this.txtTitle5 = txtTitle5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false so that the root itself, not the parent,
   * reaches bind; when attachToParent is true the root is added by addView, which requires a
   * non-null parent.
   */
  @NonNull
  public static TreeviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.treeview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A failed lookup leaves the labelled block at once with id still holding the missing id, so
   * later ids are not checked and only the first absent view appears in the exception.
   */
  @NonNull
  public static TreeviewItemBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      // A missing guideline is reported under the name guideline24, not guideline, because the
      // message is built from the resource id.
      id = R.id.guideline24;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivArrowTitle;
      ImageView ivArrowTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowTitle == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_item;
      ConstraintLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_itemTitle;
      ConstraintLayout llItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (llItemTitle == null) {
        break missingId;
      }

      id = R.id.ll_itemTitle2;
      ConstraintLayout llItemTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (llItemTitle2 == null) {
        break missingId;
      }

      id = R.id.ll_itemTitle4;
      ConstraintLayout llItemTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (llItemTitle4 == null) {
        break missingId;
      }

      id = R.id.ll_itemTitle5;
      ConstraintLayout llItemTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (llItemTitle5 == null) {
        break missingId;
      }

      id = R.id.menu_line;
      View menuLine = ViewBindings.findChildViewById(rootView, id);
      if (menuLine == null) {
        break missingId;
      }

      id = R.id.textPickupStatus;
      TextView textPickupStatus = ViewBindings.findChildViewById(rootView, id);
      if (textPickupStatus == null) {
        break missingId;
      }

      // The numbered groups in this layout are 2, 4 and 5; each pairs a ConstraintLayout with
      // txt_cTitle and txtTitle views, and adding another group needs a new field, constructor
      // argument and lookup.
      id = R.id.txt_cTitle2;
      TextView txtCTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCTitle2 == null) {
        break missingId;
      }

      id = R.id.txt_cTitle4;
      TextView txtCTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (txtCTitle4 == null) {
        break missingId;
      }

      id = R.id.txt_cTitle5;
      TextView txtCTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (txtCTitle5 == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle2;
      TextView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle2 == null) {
        break missingId;
      }

      id = R.id.txtTitle4;
      TextView txtTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle4 == null) {
        break missingId;
      }

      id = R.id.txtTitle5;
      TextView txtTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle5 == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a root of another class
      // throws ClassCastException only once all child ids are present.
      return new TreeviewItemBinding((ConstraintLayout) rootView, guideline, ivArrowTitle, ivIcon,
          llItem, llItemTitle, llItemTitle2, llItemTitle4, llItemTitle5, menuLine, textPickupStatus,
          txtCTitle2, txtCTitle4, txtCTitle5, txtTitle, txtTitle2, txtTitle4, txtTitle5);
    }
    // getResourceName gives the qualified name, for example com.zenrenix.ppassas:id/menu_line when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
