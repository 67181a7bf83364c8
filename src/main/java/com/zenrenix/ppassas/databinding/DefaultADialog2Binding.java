/*
 * Binds a dialog layout rooted in a LinearLayout. The layout holds the etMemberId and etMemberName
 * fields, a search button, a RecyclerView, a loading overlay with a progress bar and a
 * ChildClickableRelativeLayout container. inflate builds the tree, and bind collects seven
 * children by id plus the root, returning a holder only when every child is present.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.ChildClickableRelativeLayout;
import tool.common.jtool.SAutoBgButton;

public final class DefaultADialog2Binding implements ViewBinding {
  /**
   * Root returned by getRoot; rootLayout refers to the same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMemberId;

  @NonNull
  public final EditText etMemberName;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView lvSubMember;

  @NonNull
  public final ChildClickableRelativeLayout rlDialog;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final SAutoBgButton sBtnSearch;

  @NonNull
  public final ProgressBar videoItemImage;

  private DefaultADialog2Binding(@NonNull LinearLayout rootView, @NonNull EditText etMemberId,
      @NonNull EditText etMemberName, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView lvSubMember, @NonNull ChildClickableRelativeLayout rlDialog,
      @NonNull RelativeLayout rlLoading, @NonNull SAutoBgButton sBtnSearch,
      @NonNull ProgressBar videoItemImage) {
    this.rootView = rootView;
    this.etMemberId = etMemberId;
    this.etMemberName = etMemberName;
    this.rootLayout = rootLayout;
    this.lvSubMember = lvSubMember;
    this.rlDialog = rlDialog;
    this.rlLoading = rlLoading;
    this.sBtnSearch = sBtnSearch;
    this.videoItemImage = videoItemImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultADialog2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultADialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. addView attaches the root only when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.default_a_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultADialog2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.et_member_id;
      EditText etMemberId = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etMemberId == null) {
        break missingId;
      }

      id = R.id.et_member_name;
      EditText etMemberName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etMemberName == null) {
        break missingId;
      }

      // The root is taken as rootLayout between the member fields and the list lookup. A root that
      // is not a LinearLayout throws a ClassCastException here only if both member fields were
      // found first.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.lv_sub_member;
      RecyclerView lvSubMember = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (lvSubMember == null) {
        break missingId;
      }

      // The cast expects a ChildClickableRelativeLayout. A view of another type with this id fails
      // the cast rather than producing null and the missing-view exception.
      id = R.id.rl_dialog;
      ChildClickableRelativeLayout rlDialog =
          (ChildClickableRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDialog == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.sBtnSearch;
      SAutoBgButton sBtnSearch = (SAutoBgButton) ViewBindings.findChildViewById(rootView, id);
      if (sBtnSearch == null) {
        break missingId;
      }

      // video_item_image is looked up last, so it is reported only when all six earlier children
      // exist.
      id = R.id.video_item_image;
      ProgressBar videoItemImage = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (videoItemImage == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object as rootLayout.
      return new DefaultADialog2Binding((LinearLayout) rootView, etMemberId, etMemberName,
          rootLayout, lvSubMember, rlDialog, rlLoading, sBtnSearch, videoItemImage);
    }
    // Example: a layout lacking both sBtnSearch and video_item_image yields a message naming only
    // the sBtnSearch resource, because the block exits at that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
