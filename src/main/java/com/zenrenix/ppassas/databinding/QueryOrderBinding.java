/*
 * Holds typed references to the views of the query_order layout, so callers reach them without
 * doing their own ID lookups. A caller gets an instance through inflate, which builds the layout
 * and hands its root to bind, or by calling bind directly on a root inflated elsewhere. bind finds
 * each child by ID and calls the private constructor only when all eighteen are present. Every
 * reference is fixed at that point, and getRoot returns the same ConstraintLayout that rootAlias
 * holds.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tool.common.jtool.SAutoBgButton;

public final class QueryOrderBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; it is the same object as rootAlias.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the view with ID eTxtQueryOrderNo. Many fields here have names that differ from their
   * layout IDs, so search the layout by the ID used in bind, not by the field name.
   */
  @NonNull
  public final EditText queryOrderNoInput;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  /**
   * Not looked up by ID: bind casts the root itself to fill this, so it always refers to the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final ConstraintLayout queryConditionLayout;

  @NonNull
  public final ConstraintLayout queryConditionLayout2;

  @NonNull
  public final ConstraintLayout queryOrderNoLayout;

  @NonNull
  public final RadioGroup orderTypeGroup;

  @NonNull
  public final SAutoBgButton queryButton;

  @NonNull
  public final Spinner queryDateSpinner;

  @NonNull
  public final TextView queryConditionText;

  @NonNull
  public final TextView queryConditionText2;

  @NonNull
  public final TextView queryOrderNoText;

  @NonNull
  public final View topShadowView;

  @NonNull
  public final View view10;

  /**
   * Only bind calls this, after it has checked that no lookup returned null, so the constructor
   * stores the references without checks of its own.
   */
  private QueryOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText queryOrderNoInput, @NonNull Guideline guideline11,
      @NonNull Guideline guideline12, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull Guideline guideline7, @NonNull Guideline guideline8,
      @NonNull ConstraintLayout rootAlias, @NonNull ConstraintLayout queryConditionLayout,
      @NonNull ConstraintLayout queryConditionLayout2,
      @NonNull ConstraintLayout queryOrderNoLayout, @NonNull RadioGroup orderTypeGroup,
      @NonNull SAutoBgButton queryButton, @NonNull Spinner queryDateSpinner,
      @NonNull TextView queryConditionText, @NonNull TextView queryConditionText2,
      @NonNull TextView queryOrderNoText, @NonNull View topShadowView, @NonNull View view10) {
    this.rootView = rootView;
    this.queryOrderNoInput = queryOrderNoInput;
    this.guideline11 = guideline11;
    this.guideline12 = guideline12;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.rootAlias = rootAlias;
    this.queryConditionLayout = queryConditionLayout;
    this.queryConditionLayout2 = queryConditionLayout2;
    this.queryOrderNoLayout = queryOrderNoLayout;
    this.orderTypeGroup = orderTypeGroup;
    this.queryButton = queryButton;
    this.queryDateSpinner = queryDateSpinner;
    this.queryConditionText = queryConditionText;
    this.queryConditionText2 = queryConditionText2;
    this.queryOrderNoText = queryOrderNoText;
    this.topShadowView = topShadowView;
    this.view10 = view10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind; no lookup is repeated.
    return rootView;
  }

  @NonNull
  public static QueryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent without adding the root to it yet.
    View root = inflater.inflate(R.layout.query_order, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly; with false, the caller must attach getRoot() itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryOrderBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup just made, so when the labeled block is left early it
    // still names the view that was missing.
    int id;
    // Lookups run in the order written, and the first null result leaves the block by break, so
    // later ones are never tried. For example, if eTxtQueryOrderNo and guideline11 through
    // guideline7 are found but guideline8 is not, id is R.id.guideline8 when control leaves, and
    // the exception names that view.
    missingId: {
      id = R.id.eTxtQueryOrderNo;
      EditText queryOrderNoInput = ViewBindings.findChildViewById(rootView, id);
      if (queryOrderNoInput == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      // This cast runs before the later lookups, so a root that is not a ConstraintLayout fails
      // here with ClassCastException, even if a later child is also missing.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;

      id = R.id.llQueryCondition;
      ConstraintLayout queryConditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (queryConditionLayout == null) {
        break missingId;
      }

      id = R.id.llQueryCondition2;
      ConstraintLayout queryConditionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (queryConditionLayout2 == null) {
        break missingId;
      }

      id = R.id.ll_QueryOrderNo;
      ConstraintLayout queryOrderNoLayout = ViewBindings.findChildViewById(rootView, id);
      if (queryOrderNoLayout == null) {
        break missingId;
      }

      id = R.id.orderType;
      RadioGroup orderTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeGroup == null) {
        break missingId;
      }

      id = R.id.sBtnQuery;
      SAutoBgButton queryButton = ViewBindings.findChildViewById(rootView, id);
      if (queryButton == null) {
        break missingId;
      }

      id = R.id.spQueryDate;
      Spinner queryDateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (queryDateSpinner == null) {
        break missingId;
      }

      id = R.id.txtQueryCondition;
      TextView queryConditionText = ViewBindings.findChildViewById(rootView, id);
      if (queryConditionText == null) {
        break missingId;
      }

      id = R.id.txtQueryCondition2;
      TextView queryConditionText2 = ViewBindings.findChildViewById(rootView, id);
      if (queryConditionText2 == null) {
        break missingId;
      }

      id = R.id.txtQueryOrderNo;
      TextView queryOrderNoText = ViewBindings.findChildViewById(rootView, id);
      if (queryOrderNoText == null) {
        break missingId;
      }

      id = R.id.vTopShadow;
      View topShadowView = ViewBindings.findChildViewById(rootView, id);
      if (topShadowView == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view.
      return new QueryOrderBinding((ConstraintLayout) rootView, queryOrderNoInput, guideline11,
          guideline12, guideline5, guideline6, guideline7, guideline8, rootAlias,
          queryConditionLayout, queryConditionLayout2, queryOrderNoLayout, orderTypeGroup,
          queryButton, queryDateSpinner, queryConditionText, queryConditionText2, queryOrderNoText,
          topShadowView, view10);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; this
    // line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
