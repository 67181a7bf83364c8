package com.zenrenix.ppassas.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenrenix.ppassas.R$id;

import n0.a_2;
import n0.b_2;

/**
 * Binding for a layout whose root is a LinearLayout; that root is also exposed as loadingLayout,
 * so the two fields always hold the same view.
 */
public final class JoinMemberPayLoadingBinding implements a_2 {
  public final Guideline guideline;

  public final ConstraintLayout contentLayout;

  public final LinearLayout loadingLayout;

  public final ImageView progressBar;

  public final TextView payingTitle;

  public final TextView payingContent;

  private final LinearLayout rootLayout;

  private JoinMemberPayLoadingBinding(LinearLayout rootLayout, Guideline guideline, ConstraintLayout contentLayout, LinearLayout loadingLayout, ImageView progressBar, TextView payingTitle, TextView payingContent) {
    this.rootLayout = rootLayout;
    this.guideline = guideline;
    this.contentLayout = contentLayout;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.payingTitle = payingTitle;
    this.payingContent = payingContent;
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one missing; the
   * exception then names that child's resource ID.
   */
  public static JoinMemberPayLoadingBinding bind(View view) {
    int id = R$id.guideline;
    Guideline guideline = (Guideline) b_2.a(view, id);
    if (guideline != null) {
      id = R$id.linearLayout4;
      ConstraintLayout constraintLayout = (ConstraintLayout) b_2.a(view, id);
      if (constraintLayout != null) {
        // The root view is itself the loading layout.
        LinearLayout linearLayout = (LinearLayout)view;
        id = R$id.progressBar_paying;
        ImageView imageView = (ImageView) b_2.a(view, id);
        if (imageView != null) {
          id = R$id.txtPaying;
          TextView textView1 = (TextView) b_2.a(view, id);
          if (textView1 != null) {
            id = R$id.txtPayingContent;
            TextView textView2 = (TextView) b_2.a(view, id);
            if (textView2 != null)
              return new JoinMemberPayLoadingBinding(linearLayout, guideline, constraintLayout, linearLayout, imageView, textView1, textView2); 
          } 
        } 
      } 
    } 
    // id still holds the ID of the lookup that returned null, because it is reassigned just before
    // each lookup.
    String str = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootLayout;
  }
}
