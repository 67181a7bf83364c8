/*
 * Binds a pay-loading layout whose root is a LinearLayout. bind looks up each required child by
 * resource ID, stopping at the first one that is missing, and throws instead of returning a
 * partial binding. getRoot then hands back the view that was passed to bind.
 */
package com.zenrenix.ppassas.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JoinMemberPayLoadingBinding implements ViewBinding {
  public final Guideline guideline;

  public final ConstraintLayout contentLayout;

  /**
   * Same object as rootLayout, because bind passes the root view for both constructor arguments.
   */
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
   * Each lookup runs only if the previous one succeeded. id is reassigned before every lookup, so
   * at the throw it names the first missing child. For example, if guideline is found but
   * linearLayout4 is not, the message names linearLayout4.
   */
  public static JoinMemberPayLoadingBinding bind(View view) {
    int id = R.id.guideline;
    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
    if (guideline != null) {
      // The view with ID linearLayout4 is stored as contentLayout, not as a LinearLayout.
      id = R.id.linearLayout4;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (constraintLayout != null) {
        // The root view is itself the loading layout.
        LinearLayout linearLayout = (LinearLayout)view;
        id = R.id.progressBar_paying;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
          id = R.id.txtPaying;
          TextView textView1 = (TextView) ViewBindings.findChildViewById(view, id);
          if (textView1 != null) {
            id = R.id.txtPayingContent;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null)
              return new JoinMemberPayLoadingBinding(linearLayout, guideline, constraintLayout, linearLayout, imageView, textView1, textView2); 
          } 
        } 
      } 
    } 
    // Reached only after a lookup returned null. getResourceName turns the numeric ID into its
    // full resource name for the message.
    String str = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  @Override
  public LinearLayout getRoot() {
    return this.rootLayout;
  }
}
