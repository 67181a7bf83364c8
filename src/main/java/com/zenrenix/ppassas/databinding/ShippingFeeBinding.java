/*
 * Holds typed references to the views of the shipping_fee layout, so callers can fill and show or
 * hide them without repeated id lookups. A caller either uses inflate, which builds the view tree
 * from the layout resource and hands its root to bind, or gives an inflated tree straight to bind.
 * bind resolves each listed child id in a fixed order and calls the private constructor only once
 * all of them are found. An instance keeps no state beyond these final view references.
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

public final class ShippingFeeBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind passes the same object as rootLayout, so both
   * fields always refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView circleBV;

  @NonNull
  public final TextView circlePV;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llBonusDate;

  @NonNull
  public final LinearLayout llPvBv;

  @NonNull
  public final LinearLayout llShipfee;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView txtBonusDateNote;

  @NonNull
  public final TextView txtNote;

  @NonNull
  public final TextView txtPName;

  @NonNull
  public final TextView txtPriceTotal;

  @NonNull
  public final TextView txtSalesSum;

  @NonNull
  public final TextView txtShipfee;

  @NonNull
  public final TextView txtTotalBV;

  @NonNull
  public final TextView txtTotalPV;

  /**
   * view2 and view3 are typed as plain View, so any widget class under those ids binds here; the
   * TextView and LinearLayout fields instead fail with ClassCastException in bind if the layout
   * declares another class.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private ShippingFeeBinding(@NonNull LinearLayout rootView, @NonNull TextView circleBV,
      @NonNull TextView circlePV, @NonNull LinearLayout ll, @NonNull LinearLayout llBonusDate,
      @NonNull LinearLayout llPvBv, @NonNull LinearLayout llShipfee,
      @NonNull LinearLayout rootLayout,
      @NonNull TextView txtBonusDateNote, @NonNull TextView txtNote, @NonNull TextView txtPName,
      @NonNull TextView txtPriceTotal, @NonNull TextView txtSalesSum, @NonNull TextView txtShipfee,
      @NonNull TextView txtTotalBV, @NonNull TextView txtTotalPV, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.circleBV = circleBV;
    this.circlePV = circlePV;
    this.ll = ll;
    this.llBonusDate = llBonusDate;
    this.llPvBv = llPvBv;
    this.llShipfee = llShipfee;
    this.rootLayout = rootLayout;
    this.txtBonusDateNote = txtBonusDateNote;
    this.txtNote = txtNote;
    this.txtPName = txtPName;
    this.txtPriceTotal = txtPriceTotal;
    this.txtSalesSum = txtSalesSum;
    this.txtShipfee = txtShipfee;
    this.txtTotalBV = txtTotalBV;
    this.txtTotalPV = txtTotalPV;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The tree is inflated with attachToRoot false even when attaching, so the parent only supplies
   * layout parameters for the root and inflate returns the layout's own root, which bind needs.
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ShippingFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shipping_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree from any source, such as a reused row, as long as its root is a LinearLayout
   * and it contains each id below; a failed lookup leaves the labelled block early with id still
   * holding the id that was not found.
   */
  @NonNull
  public static ShippingFeeBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the first missing id is reported.
    int id;
    missingId: {
      id = R.id.circleBV;
      TextView circleBV = ViewBindings.findChildViewById(rootView, id);
      if (circleBV == null) {
        break missingId;
      }

      id = R.id.circlePV;
      TextView circlePV = ViewBindings.findChildViewById(rootView, id);
      if (circlePV == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_BonusDate;
      LinearLayout llBonusDate = ViewBindings.findChildViewById(rootView, id);
      if (llBonusDate == null) {
        break missingId;
      }

      id = R.id.ll_pv_bv;
      LinearLayout llPvBv = ViewBindings.findChildViewById(rootView, id);
      if (llPvBv == null) {
        break missingId;
      }

      id = R.id.ll_shipfee;
      LinearLayout llShipfee = ViewBindings.findChildViewById(rootView, id);
      if (llShipfee == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another class fails here with
      // ClassCastException, but only after the six lookups above succeed; an earlier missing id is
      // reported first.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.txtBonusDateNote;
      TextView txtBonusDateNote = ViewBindings.findChildViewById(rootView, id);
      if (txtBonusDateNote == null) {
        break missingId;
      }

      id = R.id.txt_Note;
      TextView txtNote = ViewBindings.findChildViewById(rootView, id);
      if (txtNote == null) {
        break missingId;
      }

      id = R.id.txt_PNAME;
      TextView txtPName = ViewBindings.findChildViewById(rootView, id);
      if (txtPName == null) {
        break missingId;
      }

      id = R.id.txt_PriceTotal;
      TextView txtPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceTotal == null) {
        break missingId;
      }

      id = R.id.txt_SalesSum;
      TextView txtSalesSum = ViewBindings.findChildViewById(rootView, id);
      if (txtSalesSum == null) {
        break missingId;
      }

      id = R.id.txt_shipfee;
      TextView txtShipfee = ViewBindings.findChildViewById(rootView, id);
      if (txtShipfee == null) {
        break missingId;
      }

      id = R.id.txtTotalBV;
      TextView txtTotalBV = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalBV == null) {
        break missingId;
      }

      id = R.id.txtTotalPV;
      TextView txtTotalPV = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPV == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      return new ShippingFeeBinding(rootLayout, circleBV, circlePV, ll, llBonusDate,
          llPvBv, llShipfee, rootLayout, txtBonusDateNote, txtNote, txtPName, txtPriceTotal,
          txtSalesSum, txtShipfee, txtTotalBV, txtTotalPV, view2, view3);
    }
    // getResourceName turns the numeric id into its qualified name, so a missing txt_Note gives a
    // message ending in com.zenrenix.ppassas:id/txt_Note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
