/*
 * Gives typed access to the views of the common_contacts_item layout: title, content and phone
 * text, edit and use buttons, a delete icon and a plain view. inflate produces the tree and passes
 * it to bind, which checks each child ID in turn and builds the object through the private
 * constructor. The ConstraintLayout root is kept both as rootView and as the public field layout.
 * A missing child stops bind with a NullPointerException naming that ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.SAutoBgButton;

public final class CommonContactsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SAutoBgButton btnEdit;

  @NonNull
  public final SAutoBgButton btnUse;

  @NonNull
  public final ImageView imgDelete;

  /**
   * Not found by ID: bind stores the root itself here, so layout and getRoot() are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView txtCellphone;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTelephone;

  @NonNull
  public final TextView txtTitle;

  /**
   * Plain View with ID view5, so any widget type under that ID passes the lookup.
   */
  @NonNull
  public final View view5;

  private CommonContactsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SAutoBgButton btnEdit, @NonNull SAutoBgButton btnUse, @NonNull ImageView imgDelete,
      @NonNull ConstraintLayout layout, @NonNull TextView txtCellphone,
      @NonNull TextView txtContent, @NonNull TextView txtTelephone, @NonNull TextView txtTitle,
      @NonNull View view5) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnUse = btnUse;
    this.imgDelete = imgDelete;
    this.layout = layout;
    this.txtCellphone = txtCellphone;
    this.txtContent = txtContent;
    this.txtTelephone = txtTelephone;
    this.txtTitle = txtTitle;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonContactsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so that the item's own root is returned. A non-null parent
    // supplies only LayoutParams, and attaching happens below.
    View root = inflater.inflate(R.layout.common_contacts_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonContactsItemBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing ID is reported.
    int id;
    // id is updated before each lookup, so when a check breaks out, id names the view that was
    // missing and the later lookups never run.
    missingId: {
      id = R.id.btnEdit;
      SAutoBgButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnUse;
      SAutoBgButton btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      // Cast after the first three lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once btnEdit, btnUse and imgDelete have been found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.txtCellphone;
      TextView txtCellphone = ViewBindings.findChildViewById(rootView, id);
      if (txtCellphone == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtTelephone;
      TextView txtTelephone = ViewBindings.findChildViewById(rootView, id);
      if (txtTelephone == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Only reached when all eight lookups found their view. rootView and layout receive the same
      // object.
      return new CommonContactsItemBinding((ConstraintLayout) rootView, btnEdit, btnUse, imgDelete,
          layout, txtCellphone, txtContent, txtTelephone, txtTitle, view5);
    }
    // The full resource name of the missing ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
