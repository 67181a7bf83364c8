/*
 * Wraps the submember_item layout, a LinearLayout root holding an SAutoBgButton and two TextViews
 * among its children, in a holder with typed fields. inflate builds the tree and passes its root
 * to bind, which looks up each required child, reuses the root itself as rootLayout, and
 * constructs the holder only when nothing is missing.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.SAutoBgButton;

public final class SubmemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SAutoBgButton sbtnUse;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  /**
   * bind passes one root object for both rootView and rootLayout, so getRoot and rootLayout return
   * the same view.
   */
  private SubmemberItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll,
      @NonNull LinearLayout rootLayout,
      @NonNull SAutoBgButton sbtnUse, @NonNull TextView txtContent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ll = ll;
    this.rootLayout = rootLayout;
    this.sbtnUse = sbtnUse;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated unattached so bind gets its own root; with attachToParent true, parent
   * must be non-null because addView is called on it.
   */
  @NonNull
  public static SubmemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.submember_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmemberItemBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // The cast runs after only the first lookup, so a missing ll is reported before a wrong root
      // class causes ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.sbtnUse;
      SAutoBgButton sbtnUse = ViewBindings.findChildViewById(rootView, id);
      if (sbtnUse == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new SubmemberItemBinding(rootLayout, ll, rootLayout, sbtnUse, txtContent, txtTitle);
    }
    // Converts the failing id to its qualified name, for example com.zenrenix.ppassas:id/sbtnUse
    // when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
