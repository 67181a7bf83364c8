/*
 * Gives typed access to the product_category_frag layout: two inner ConstraintLayouts, two
 * ImageViews, a message TextView, a RecyclerView and an NDSpinner. inflate creates the layout,
 * optionally attaches it, and passes the root to bind, which finds seven children in a fixed order
 * and throws, naming the first one missing. The root must be a ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.view.NDSpinner;

public final class ProductCategoryFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView noResultMsgView;

  @NonNull
  public final RecyclerView rvProduct;

  /**
   * NDSpinner comes from com.zenrenix.ppassas.view, and bind only checks that it is present.
   */
  @NonNull
  public final NDSpinner spCategory;

  @NonNull
  public final ConstraintLayout titleCL;

  /**
   * Private, so bind is the only way to build an instance, and every argument is non-null by then.
   */
  private ProductCategoryFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView ivMask,
      @NonNull ImageView ivPic, @NonNull TextView noResultMsgView, @NonNull RecyclerView rvProduct,
      @NonNull NDSpinner spCategory, @NonNull ConstraintLayout titleCL) {
    this.rootView = rootView;
    this.constraintLayout3 = constraintLayout3;
    this.ivMask = ivMask;
    this.ivPic = ivPic;
    this.noResultMsgView = noResultMsgView;
    this.rvProduct = rvProduct;
    this.spCategory = spCategory;
    this.titleCL = titleCL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCategoryFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only, and the add, when requested, is done below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.product_category_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCategoryFragBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if ivMask is absent, id is R.id.ivMask and
    // spCategory is never searched.
    missingId: {
      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.ivMask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.noResultMsgView;
      TextView noResultMsgView = ViewBindings.findChildViewById(rootView, id);
      if (noResultMsgView == null) {
        break missingId;
      }

      id = R.id.rvProduct;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.spCategory;
      NDSpinner spCategory = ViewBindings.findChildViewById(rootView, id);
      if (spCategory == null) {
        break missingId;
      }

      id = R.id.titleCL;
      ConstraintLayout titleCL = ViewBindings.findChildViewById(rootView, id);
      if (titleCL == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups, so a wrong root type surfaces as
      // ClassCastException rather than as a missing id.
      return new ProductCategoryFragBinding((ConstraintLayout) rootView, constraintLayout3, ivMask,
          ivPic, noResultMsgView, rvProduct, spCategory, titleCL);
    }
    // Converts the id that failed into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
