/*
 * View binding for check_out_complete_result. bind finds two LinearLayouts, an SAutoBgButton and
 * two TextViews under a LinearLayout root, and throws NullPointerException naming the first
 * missing id. It shares ll_check_out_bar, sBtnQuery, txt_check_out_1 and txtTitle with
 * CheckOutCompleteBinding, but has ll_ResultNotice in place of the paying and web views.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.SAutoBgButton;

public final class CheckOutCompleteResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCheckOutBar;

  /**
   * Bound from ll_ResultNotice; this is the only child of this binding that
   * CheckOutCompleteBinding lacks.
   */
  @NonNull
  public final LinearLayout llResultNotice;

  @NonNull
  public final SAutoBgButton sBtnQuery;

  @NonNull
  public final TextView txtCheckOut1;

  @NonNull
  public final TextView txtTitle;

  private CheckOutCompleteResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCheckOutBar, @NonNull LinearLayout llResultNotice,
      @NonNull SAutoBgButton sBtnQuery, @NonNull TextView txtCheckOut1,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.llCheckOutBar = llCheckOutBar;
    this.llResultNotice = llResultNotice;
    this.sBtnQuery = sBtnQuery;
    this.txtCheckOut1 = txtCheckOut1;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so the root gets layout parameters from parent, then adds it only on
   * request; with attachToParent true, parent must not be null.
   */
  @NonNull
  public static CheckOutCompleteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_out_complete_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckOutCompleteResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order ll_check_out_bar, ll_ResultNotice, sBtnQuery, txt_check_out_1,
    // txtTitle, and the first null jumps past the return to the throw.
    missingId: {
      id = R.id.ll_check_out_bar;
      LinearLayout llCheckOutBar = ViewBindings.findChildViewById(rootView, id);
      if (llCheckOutBar == null) {
        break missingId;
      }

      id = R.id.ll_ResultNotice;
      LinearLayout llResultNotice = ViewBindings.findChildViewById(rootView, id);
      if (llResultNotice == null) {
        break missingId;
      }

      id = R.id.sBtnQuery;
      SAutoBgButton sBtnQuery = ViewBindings.findChildViewById(rootView, id);
      if (sBtnQuery == null) {
        break missingId;
      }

      id = R.id.txt_check_out_1;
      TextView txtCheckOut1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckOut1 == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a root that is not a LinearLayout but has
      // every child present throws ClassCastException at this point.
      return new CheckOutCompleteResultBinding((LinearLayout) rootView, llCheckOutBar,
          llResultNotice, sBtnQuery, txtCheckOut1, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
