/*
 * Binds the product_search_result_frag layout: a product GridView, a TextView for the no-data case
 * and a top shadow view, under a ConstraintLayout root. Callers go through inflate, or through
 * bind when the view already exists. Both paths end in bind, which resolves all three children or
 * throws.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

public final class ProductSearchResultFragBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from id gv_product; the underscore form differs from the field name.
   */
  public final GridView gvProduct;

  public final TextView textNoData;

  public final View vTopShadow;

  private ProductSearchResultFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridView gvProduct, @NonNull TextView textNoData, @NonNull View vTopShadow) {
    this.rootView = rootView;
    this.gvProduct = gvProduct;
    this.textNoData = textNoData;
    this.vTopShadow = vTopShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent with attachToRoot false, and adds the root by hand when attachToParent
   * is true. That keeps the returned view the layout root, but attaching needs a non-null parent.
   */
  @NonNull
  public static ProductSearchResultFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_search_result_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSearchResultFragBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run gv_product, then textNoData, then vTopShadow. When several are missing, the
    // first in this order is named.
    missingId: {
      id = R.id.gv_product;
      GridView gvProduct = ViewBindings.findChildViewById(rootView, id);
      if (gvProduct == null) {
        break missingId;
      }

      id = R.id.textNoData;
      TextView textNoData = ViewBindings.findChildViewById(rootView, id);
      if (textNoData == null) {
        break missingId;
      }

      id = R.id.vTopShadow;
      View vTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (vTopShadow == null) {
        break missingId;
      }

      // The root cast runs after all three lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException here.
      return new ProductSearchResultFragBinding((ConstraintLayout) rootView, gvProduct, textNoData,
          vTopShadow);
    }
    // The message reads "Missing required view with ID: " followed by a name such as
    // package:id/textNoData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
