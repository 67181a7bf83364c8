/*
 * Gives typed access to the views of the start_settings_dialog layout, whose root is a
 * RelativeLayout. Both inflate overloads lead to the same path: the one-argument form delegates
 * with no parent and no attaching, and the three-argument form inflates the layout and passes its
 * root to bind. bind resolves seven child ids in order and builds the holder only when all exist,
 * so no field of an instance is null.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.SAutoBgButton;

public final class StartSettingsDialogBinding implements ViewBinding {
  /**
   * The only reference to the root; no separate rootLayout field is kept, so callers reach the
   * root through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llCultureInfo;

  @NonNull
  public final LinearLayout llRegionNo;

  @NonNull
  public final SAutoBgButton sBtnSure;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView txtCultureInfo;

  @NonNull
  public final TextView txtRegionNo;

  @NonNull
  public final TextView txtTitle;

  private StartSettingsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llCultureInfo, @NonNull LinearLayout llRegionNo,
      @NonNull SAutoBgButton sBtnSure, @NonNull ScrollView scroll,
      @NonNull TextView txtCultureInfo, @NonNull TextView txtRegionNo,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.llCultureInfo = llCultureInfo;
    this.llRegionNo = llRegionNo;
    this.sBtnSure = sBtnSure;
    this.scroll = scroll;
    this.txtCultureInfo = txtCultureInfo;
    this.txtRegionNo = txtRegionNo;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater creates no layout parameters for the root, so layout_
   * attributes on the root element have no effect until some container assigns its own.
   */
  @NonNull
  public static StartSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false when inflating so that bind receives the layout's root; attaching
   * is a separate addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static StartSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.start_settings_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so when the labelled block is left early, id names
   * exactly the view that was missing.
   */
  @NonNull
  public static StartSettingsDialogBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ll_CultureInfo;
      LinearLayout llCultureInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCultureInfo == null) {
        break missingId;
      }

      id = R.id.ll_RegionNo;
      LinearLayout llRegionNo = ViewBindings.findChildViewById(rootView, id);
      if (llRegionNo == null) {
        break missingId;
      }

      id = R.id.sBtnSure;
      SAutoBgButton sBtnSure = ViewBindings.findChildViewById(rootView, id);
      if (sBtnSure == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.txt_CultureInfo;
      TextView txtCultureInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCultureInfo == null) {
        break missingId;
      }

      id = R.id.txt_RegionNo;
      TextView txtRegionNo = ViewBindings.findChildViewById(rootView, id);
      if (txtRegionNo == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException only when no child id is missing.
      return new StartSettingsDialogBinding((RelativeLayout) rootView, llCultureInfo, llRegionNo,
          sBtnSure, scroll, txtCultureInfo, txtRegionNo, txtTitle);
    }
    // getResourceName gives the qualified form, such as com.zenrenix.ppassas:id/scroll for a
    // missing scroll view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
