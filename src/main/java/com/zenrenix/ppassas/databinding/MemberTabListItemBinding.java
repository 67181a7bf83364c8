/*
 * Binds one row of the member tab list: an icon, a label, a push message count and two guidelines.
 * inflate builds the row and passes it to bind. bind fills each field or throws
 * NullPointerException naming the first absent id. The row's root ConstraintLayout also fills
 * itemLayout.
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

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MemberTabListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConstraintLayout Guideline objects, so the views found under guideline5 and guideline6 must be
   * that class.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final ImageView ivMemberTab;

  /**
   * Same object as the root: bind casts the root instead of searching, because the child search
   * covers only descendants.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView txtMemberTab;

  /**
   * A plain TextView; bind only checks that it exists.
   */
  @NonNull
  public final TextView txtPushMsgNum;

  private MemberTabListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline5, @NonNull Guideline guideline6, @NonNull ImageView ivMemberTab,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView txtMemberTab,
      @NonNull TextView txtPushMsgNum) {
    this.rootView = rootView;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.ivMemberTab = ivMemberTab;
    this.itemLayout = itemLayout;
    this.txtMemberTab = txtMemberTab;
    this.txtPushMsgNum = txtPushMsgNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberTabListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is returned unattached unless attachToParent is true; in that case it is added by
    // hand and parent must be non-null.
    View root = inflater.inflate(R.layout.member_tab_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberTabListItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.ivMemberTab;
      ImageView ivMemberTab = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberTab == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root of another class throws ClassCastException only
      // after guideline5, guideline6 and ivMemberTab have been found.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.txtMemberTab;
      TextView txtMemberTab = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberTab == null) {
        break missingId;
      }

      id = R.id.txtPushMsgNum;
      TextView txtPushMsgNum = ViewBindings.findChildViewById(rootView, id);
      if (txtPushMsgNum == null) {
        break missingId;
      }

      // The root is cast again for the private root field, so it and itemLayout hold one object.
      return new MemberTabListItemBinding((ConstraintLayout) rootView, guideline5, guideline6,
          ivMemberTab, itemLayout, txtMemberTab, txtPushMsgNum);
    }
    // A missing txtPushMsgNum, for example, gives "Missing required view with ID:
    // com.zenrenix.ppassas:id/txtPushMsgNum".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
