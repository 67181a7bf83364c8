/*
 * Holds typed references to the views of the type_item layout: an ImageView, a nested
 * LinearLayout, a TextView and the LinearLayout root. inflate creates the tree and passes its root
 * to bind, which checks the three child ids in order and builds the holder only when all are
 * found.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

public final class TypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowTitle;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView txtContent;

  /**
   * bind supplies one root object for both rootView and rootLayout, so the two fields always
   * match.
   */
  private TypeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrowTitle,
      @NonNull LinearLayout ll, @NonNull LinearLayout rootLayout, @NonNull TextView txtContent) {
    this.rootView = rootView;
    this.ivArrowTitle = ivArrowTitle;
    this.ll = ll;
    this.rootLayout = rootLayout;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated without attaching so bind receives the layout's own root; attachToParent true
   * requires a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static TypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeItemBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivArrowTitle;
      ImageView ivArrowTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowTitle == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // The cast runs after two lookups, so a missing ivArrowTitle or ll is reported before a
      // wrong root class throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      return new TypeItemBinding(rootLayout, ivArrowTitle, ll, rootLayout, txtContent);
    }
    // A missing txtContent, for example, yields a message ending in
    // com.zenrenix.ppassas:id/txtContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
