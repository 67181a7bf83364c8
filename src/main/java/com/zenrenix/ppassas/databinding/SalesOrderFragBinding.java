/*
 * Wraps the view tree of R.layout.sales_order_frag, resolving eight child views by ID once in bind
 * and holding them, plus the root, as final fields. inflate creates the tree and hands it to bind.
 * bind tries the IDs in field order, stops at the first one missing and throws a
 * NullPointerException naming it; otherwise it builds the binding through the private constructor,
 * so no field of a returned binding is null.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

public final class SalesOrderFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView ordersList;

  /**
   * Holds the root view itself, cast in bind rather than looked up, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout ordersContainer;

  /**
   * A ConstraintLayout Group is a helper, not a drawn view, yet it is still required. A layout
   * without R.id.rlOrder fails bind like any other missing ID.
   */
  @NonNull
  public final Group rlOrderGroup;

  @NonNull
  public final RelativeLayout rlOrderLoading;

  @NonNull
  public final TextView txtOrdersEmpty;

  @NonNull
  public final TextView txtSearchAgain;

  @NonNull
  public final View topShadow;

  @NonNull
  public final ProgressBar videoItemImage;

  private SalesOrderFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView ordersList, @NonNull ConstraintLayout rootContainer,
      @NonNull LinearLayout ordersContainer, @NonNull Group rlOrderGroup,
      @NonNull RelativeLayout rlOrderLoading, @NonNull TextView txtOrdersEmpty,
      @NonNull TextView txtSearchAgain, @NonNull View topShadow,
      @NonNull ProgressBar videoItemImage) {
    this.rootView = rootView;
    this.ordersList = ordersList;
    this.rootContainer = rootContainer;
    this.ordersContainer = ordersContainer;
    this.rlOrderGroup = rlOrderGroup;
    this.rlOrderLoading = rlOrderLoading;
    this.txtOrdersEmpty = txtOrdersEmpty;
    this.txtSearchAgain = txtSearchAgain;
    this.topShadow = topShadow;
    this.videoItemImage = videoItemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the parent only supplies layout params, then adds the root by
   * hand if attachToParent is set. In that case parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static SalesOrderFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sales_order_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Field names differ from some layout IDs (ordersList comes from elv_orders, ordersContainer
   * from linearLayout9), so renaming either side needs the matching R.id change here.
   */
  @NonNull
  public static SalesOrderFragBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can report its resource name.
    int id;
    // Any null lookup breaks out of this block with id still naming the failed view. For example,
    // a missing rlOrderLoading leaves id as R.id.rlOrderLoading and skips the four lookups after
    // it.
    missingId: {
      id = R.id.elv_orders;
      ExpandableListView ordersList = ViewBindings.findChildViewById(rootView, id);
      if (ordersList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; it runs
      // after elv_orders has been found.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.linearLayout9;
      LinearLayout ordersContainer = ViewBindings.findChildViewById(rootView, id);
      if (ordersContainer == null) {
        break missingId;
      }

      id = R.id.rlOrder;
      Group rlOrderGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderGroup == null) {
        break missingId;
      }

      id = R.id.rlOrderLoading;
      RelativeLayout rlOrderLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderLoading == null) {
        break missingId;
      }

      id = R.id.txt_orders_empty;
      TextView txtOrdersEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtOrdersEmpty == null) {
        break missingId;
      }

      id = R.id.txtSearchAgain;
      TextView txtSearchAgain = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchAgain == null) {
        break missingId;
      }

      id = R.id.vTopShadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.videItemImage;
      ProgressBar videoItemImage = ViewBindings.findChildViewById(rootView, id);
      if (videoItemImage == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new SalesOrderFragBinding((ConstraintLayout) rootView, ordersList, rootContainer,
          ordersContainer, rlOrderGroup, rlOrderLoading, txtOrdersEmpty, txtSearchAgain, topShadow,
          videoItemImage);
    }
    // Labels and variables live in separate namespaces, so this local can reuse the label's name.
    // getResourceName gives the package:type/entry string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
