/*
 * Gives typed access to the views of the check_out_frag_item layout. inflate builds the view tree
 * from that layout and passes its root to bind, which looks up each required child by ID and hands
 * them all to the private constructor. The object only holds references; nothing here sets text,
 * images or listeners. The root LinearLayout is stored twice, as rootView and as rootContainer, so
 * getRoot() and rootContainer return the same object. bind stops at the first child ID it cannot
 * find and throws with that ID's resource name.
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

public final class CheckOutFragItemBinding implements ViewBinding {
  /**
   * Root of the inflated item. getRoot() returns it, and bind fills it by casting the view it was
   * given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView circleBV;

  @NonNull
  public final TextView circlePV;

  @NonNull
  public final ImageView ivPic;

  /**
   * Filled from the child whose ID is ll, not llContainer, so search the layout for ll when
   * changing it.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llPvBv;

  /**
   * Not looked up by ID: bind stores the root view itself here, so this is the same LinearLayout
   * as rootView.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView txtBV;

  @NonNull
  public final TextView txtGift;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtPV;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductNo;

  @NonNull
  public final TextView txtQty;

  @NonNull
  public final TextView txtSum;

  /**
   * Filled from the child whose ID is view. It is typed as plain View, so any widget with that ID
   * satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private CheckOutFragItemBinding(@NonNull LinearLayout rootView, @NonNull TextView circleBV,
      @NonNull TextView circlePV, @NonNull ImageView ivPic, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llPvBv, @NonNull LinearLayout rootContainer, @NonNull TextView txtBV,
      @NonNull TextView txtGift, @NonNull TextView txtNote, @NonNull TextView txtPV,
      @NonNull TextView txtPrice, @NonNull TextView txtProductName, @NonNull TextView txtProductNo,
      @NonNull TextView txtQty, @NonNull TextView txtSum, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.circleBV = circleBV;
    this.circlePV = circlePV;
    this.ivPic = ivPic;
    this.llContainer = llContainer;
    this.llPvBv = llPvBv;
    this.rootContainer = rootContainer;
    this.txtBV = txtBV;
    this.txtGift = txtGift;
    this.txtNote = txtNote;
    this.txtPV = txtPV;
    this.txtPrice = txtPrice;
    this.txtProductName = txtProductName;
    this.txtProductNo = txtProductNo;
    this.txtQty = txtQty;
    this.txtSum = txtSum;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckOutFragItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With attachToRoot true the inflater would return
    // the parent rather than the item root. Here a non-null parent only supplies LayoutParams for
    // the root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.check_out_frag_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckOutFragItemBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing ID is reported.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the ID that was missing.
    // For example, if txtGift is absent, the checks stop there, later views are never tried, and
    // id equals R.id.txtGift.
    missingId: {
      id = R.id.circleBV;
      // The lookup returns whatever type the assignment asks for. If the view with this ID is of
      // another type, this line throws ClassCastException instead of reporting a missing ID.
      TextView circleBV = ViewBindings.findChildViewById(rootView, id);
      if (circleBV == null) {
        break missingId;
      }

      id = R.id.circlePV;
      TextView circlePV = ViewBindings.findChildViewById(rootView, id);
      if (circlePV == null) {
        break missingId;
      }

      id = R.id.ivPic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llPvBv;
      LinearLayout llPvBv = ViewBindings.findChildViewById(rootView, id);
      if (llPvBv == null) {
        break missingId;
      }

      // A cast, not a lookup, and it runs after the first five lookups. A root that is not a
      // LinearLayout throws ClassCastException only once those five children have been found.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.txtBV;
      TextView txtBV = ViewBindings.findChildViewById(rootView, id);
      if (txtBV == null) {
        break missingId;
      }

      id = R.id.txtGift;
      TextView txtGift = ViewBindings.findChildViewById(rootView, id);
      if (txtGift == null) {
        break missingId;
      }

      id = R.id.txtNote;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txtPV;
      TextView txtPV = ViewBindings.findChildViewById(rootView, id);
      if (txtPV == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtProductNo;
      TextView txtProductNo = ViewBindings.findChildViewById(rootView, id);
      if (txtProductNo == null) {
        break missingId;
      }

      id = R.id.txtQty;
      TextView txtQty = ViewBindings.findChildViewById(rootView, id);
      if (txtQty == null) {
        break missingId;
      }

      id = R.id.txtSum;
      TextView txtSum = ViewBindings.findChildViewById(rootView, id);
      if (txtSum == null) {
        break missingId;
      }

      id = R.id.view;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root is cast again here to fill
      // rootView.
      return new CheckOutFragItemBinding((LinearLayout) rootView, circleBV, circlePV, ivPic,
          llContainer, llPvBv, rootContainer, txtBV, txtGift, txtNote, txtPV, txtPrice,
          txtProductName, txtProductNo, txtQty, txtSum, viewDivider);
    }
    // getResourceName returns the full name in package:type/entry form, so the message names the
    // missing ID exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
