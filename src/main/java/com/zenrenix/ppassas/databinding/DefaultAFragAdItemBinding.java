/*
 * Binds the progress bar and image view of the default_a_frag_ad_item layout to typed fields.
 * inflate builds the RelativeLayout tree, and bind resolves the two children by id, failing with
 * the name of the first one missing.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

public final class DefaultAFragAdItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pb;

  /**
   * Same object as rootView. bind casts the root rather than looking it up, so the layout's root
   * must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootItem;

  @NonNull
  public final ImageView sivContent;

  private DefaultAFragAdItemBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pb,
      @NonNull RelativeLayout rootItem, @NonNull ImageView sivContent) {
    this.rootView = rootView;
    this.pb = pb;
    this.rootItem = rootItem;
    this.sivContent = sivContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultAFragAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies LayoutParams. addView below
    // attaches the tree and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.default_a_frag_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultAFragAdItemBinding bind(@NonNull View rootView) {
    // A view that is not found leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      // Taken between the two lookups without assigning id. A root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view error.
      RelativeLayout rootItem = (RelativeLayout) rootView;

      id = R.id.siv_content;
      ImageView sivContent = ViewBindings.findChildViewById(rootView, id);
      if (sivContent == null) {
        break missingId;
      }

      return new DefaultAFragAdItemBinding((RelativeLayout) rootView, pb, rootItem, sivContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
