/*
 * View binding for the app_start_page layout. inflate builds the view tree and hands it to bind,
 * which looks up each child by id and stores the views in final fields. bind throws
 * NullPointerException naming the first id it cannot find. The root must be a ConstraintLayout,
 * and it is exposed twice, through getRoot and as rootLayout.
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

public final class AppStartPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline26;

  @NonNull
  public final Guideline guidelineLogoBottom;

  @NonNull
  public final ImageView imageView3;

  /**
   * Same object as rootView; it is not looked up by id but taken from the cast of the root in
   * bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView txtVerName;

  private AppStartPageBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline25,
      @NonNull Guideline guideline26, @NonNull Guideline guidelineLogoBottom,
      @NonNull ImageView imageView3, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textView55, @NonNull TextView txtVerName) {
    this.rootView = rootView;
    this.guideline25 = guideline25;
    this.guideline26 = guideline26;
    this.guidelineLogoBottom = guidelineLogoBottom;
    this.imageView3 = imageView3;
    this.rootLayout = rootLayout;
    this.textView55 = textView55;
    this.txtVerName = txtVerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so the caller must add getRoot to a container itself.
   */
  @NonNull
  public static AppStartPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still inflating with attach set to false lets the layout's root take
    // layout parameters from that parent; the attach, when asked for, is then done separately by
    // addView.
    View root = inflater.inflate(R.layout.app_start_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppStartPageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below it; the return
    // at the end of the block is reached only when every child was found.
    missingId: {
      id = R.id.guideline25;
      Guideline guideline25 = ViewBindings.findChildViewById(rootView, id);
      if (guideline25 == null) {
        break missingId;
      }

      id = R.id.guideline26;
      Guideline guideline26 = ViewBindings.findChildViewById(rootView, id);
      if (guideline26 == null) {
        break missingId;
      }

      id = R.id.guideline_logo_bottom;
      Guideline guidelineLogoBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLogoBottom == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, before
      // textView55 and txtVerName are looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.txt_verName;
      TextView txtVerName = ViewBindings.findChildViewById(rootView, id);
      if (txtVerName == null) {
        break missingId;
      }

      return new AppStartPageBinding((ConstraintLayout) rootView, guideline25, guideline26,
          guidelineLogoBottom, imageView3, rootLayout, textView55, txtVerName);
    }
    // Turns the numeric id of the last lookup into its resource name, in the form
    // package:id/txt_verName, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
