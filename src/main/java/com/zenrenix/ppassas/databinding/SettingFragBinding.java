/*
 * Wraps the view tree of R.layout.setting_frag, binding two SAutoBgButtons, three Guidelines, four
 * TextViews and a shadow view to final fields. inflate builds the tree and forwards it to bind;
 * bind can also take an existing tree. bind looks up the ten IDs in field order, builds the
 * binding only when all are found, and otherwise throws a NullPointerException naming the first
 * missing one. Unlike the other screen bindings here, it exposes no rootContainer field, so the
 * root is reached only through getRoot.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.SAutoBgButton;

public final class SettingFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SAutoBgButton sBtnClear;

  @NonNull
  public final SAutoBgButton sBtnSure;

  /**
   * The three Guideline fields add a guideline prefix to their IDs, so guidelineT010 is looked up
   * as R.id.t010. Guidelines are layout helpers, yet each one is still required by bind.
   */
  @NonNull
  public final Guideline guidelineT010;

  @NonNull
  public final Guideline guidelineT035;

  @NonNull
  public final Guideline guidelineT09;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Bound from R.id.txt_CultureInfo; txtRegionNo likewise comes from R.id.txt_RegionNo, so the
   * field names drop the underscore of their IDs.
   */
  @NonNull
  public final TextView txtCultureInfo;

  @NonNull
  public final TextView txtRegionNo;

  @NonNull
  public final View topShadow;

  private SettingFragBinding(@NonNull ConstraintLayout rootView, @NonNull SAutoBgButton sBtnClear,
      @NonNull SAutoBgButton sBtnSure, @NonNull Guideline guidelineT010,
      @NonNull Guideline guidelineT035, @NonNull Guideline guidelineT09,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView txtCultureInfo,
      @NonNull TextView txtRegionNo, @NonNull View topShadow) {
    this.rootView = rootView;
    this.sBtnClear = sBtnClear;
    this.sBtnSure = sBtnSure;
    this.guidelineT010 = guidelineT010;
    this.guidelineT035 = guidelineT035;
    this.guidelineT09 = guidelineT09;
    this.textView = textView;
    this.textView2 = textView2;
    this.txtCultureInfo = txtCultureInfo;
    this.txtRegionNo = txtRegionNo;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent still supplies layout params, then attaches by hand
   * if requested. attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static SettingFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches rootView's descendants. A null result breaks out with id still set, so
   * for example a missing t035 is reported even though t09 and the later IDs were never checked.
   */
  @NonNull
  public static SettingFragBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can report its resource name.
    int id;
    // Any path reaching the end of this labelled block has a missing view, because the only
    // success exit is the return inside it.
    missingId: {
      id = R.id.sBtnClear;
      SAutoBgButton sBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (sBtnClear == null) {
        break missingId;
      }

      id = R.id.sBtnSure;
      SAutoBgButton sBtnSure = ViewBindings.findChildViewById(rootView, id);
      if (sBtnSure == null) {
        break missingId;
      }

      id = R.id.t010;
      Guideline guidelineT010 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineT010 == null) {
        break missingId;
      }

      id = R.id.t035;
      Guideline guidelineT035 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineT035 == null) {
        break missingId;
      }

      id = R.id.t09;
      Guideline guidelineT09 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineT09 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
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

      id = R.id.vTopShadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; it runs
      // only after all ten lookups succeed.
      return new SettingFragBinding((ConstraintLayout) rootView, sBtnClear, sBtnSure,
          guidelineT010, guidelineT035, guidelineT09, textView, textView2, txtCultureInfo,
          txtRegionNo, topShadow);
    }
    // The local reuses the label's name, which Java allows since labels and variables do not share
    // a namespace. getResourceName produces the package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
