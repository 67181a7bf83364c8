/*
 * Gives typed access to the views of the common_data_item layout: title and content text plus use
 * and delete buttons inside a container, under a LinearLayout root. inflate creates the tree and
 * hands its root to bind, which resolves five child IDs in order and passes them to the private
 * constructor. The root is stored both as rootView and as rootContainer. bind throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.SAutoBgButton;

public final class CommonDataItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the child with ID ll, the same ID name that CheckOutFragItemBinding binds to its
   * llContainer.
   */
  @NonNull
  public final LinearLayout llContainer;

  /**
   * The root view itself, cast by bind rather than looked up, so it is identical to rootView.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final SAutoBgButton sbtnDel;

  @NonNull
  public final SAutoBgButton sbtnUse;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  private CommonDataItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout rootContainer, @NonNull SAutoBgButton sbtnDel,
      @NonNull SAutoBgButton sbtnUse, @NonNull TextView txtContent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.rootContainer = rootContainer;
    this.sbtnDel = sbtnDel;
    this.sbtnUse = sbtnUse;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned root is this item's root even when a
    // parent is given. The parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.common_data_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDataItemBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing ID is reported.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id pointing at the first missing
    // view. Later views are not checked.
    missingId: {
      id = R.id.ll;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // Cast after the ll lookup, so a root of another type throws ClassCastException only once ll
      // has been found.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.sbtnDel;
      SAutoBgButton sbtnDel = ViewBindings.findChildViewById(rootView, id);
      if (sbtnDel == null) {
        break missingId;
      }

      id = R.id.sbtnUse;
      SAutoBgButton sbtnUse = ViewBindings.findChildViewById(rootView, id);
      if (sbtnUse == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only if all five lookups succeeded.
      return new CommonDataItemBinding((LinearLayout) rootView, llContainer, rootContainer, sbtnDel,
          sbtnUse, txtContent, txtTitle);
    }
    // Reports the missing ID by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
