/*
 * Binds the product_search_frag_item row layout, exposing the root itself as itemLayout beside a
 * single keyword TextView. inflate creates the row and defers to bind. bind fails with a
 * NullPointerException naming txtKeyword when that child is absent.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

public final class ProductSearchFragItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout itemLayout;

  public final TextView txtKeyword;

  private ProductSearchFragItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView txtKeyword) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.txtKeyword = txtKeyword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSearchFragItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attachToRoot false, so bind receives the row's own root rather
    // than parent.
    View root = inflater.inflate(R.layout.product_search_frag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSearchFragItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break out of missingId it names the missing
    // view for the exception below.
    int id;
    missingId: {
      // The root is cast, not searched for, before any lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view error.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.txtKeyword;
      TextView txtKeyword = ViewBindings.findChildViewById(rootView, id);
      if (txtKeyword == null) {
        break missingId;
      }

      // itemLayout and rootView are the same object, so getRoot() and itemLayout return the same
      // view.
      return new ProductSearchFragItemBinding((ConstraintLayout) rootView, itemLayout, txtKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
