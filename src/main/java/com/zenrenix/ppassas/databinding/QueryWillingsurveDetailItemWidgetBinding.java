/*
 * Gives typed access to the views of query_willingsurve_detail_item_widget: a ConstraintLayout
 * with an EditText, an ImageView, a LinearLayout, seven text views and two guidelines. inflate
 * creates the layout and forwards its root to bind. bind looks up twelve children by ID in a fixed
 * order, leaves at the first missing one, and builds the binding only when all are present.
 * rootAlias and rootView hold the same root.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QueryWillingsurveDetailItemWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by ID etQty.
   */
  @NonNull
  public final EditText qtyInput;

  /**
   * Found by ID g05; guideline95 comes from g95 in the same way.
   */
  @NonNull
  public final Guideline guideline05;

  @NonNull
  public final Guideline guideline95;

  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final ImageView imageView;

  /**
   * Named positionLayout but found under ID pvView, while positionText and pvText come from
   * tvPosition and tvPv. Keep these three IDs apart when editing the layout.
   */
  @NonNull
  public final LinearLayout positionLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView pvText;

  @NonNull
  public final TextView unitText;

  private QueryWillingsurveDetailItemWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText qtyInput, @NonNull Guideline guideline05, @NonNull Guideline guideline95,
      @NonNull ConstraintLayout rootAlias, @NonNull ImageView imageView,
      @NonNull LinearLayout positionLayout, @NonNull TextView descriptionText,
      @NonNull TextView hintText, @NonNull TextView nameText, @NonNull TextView positionText,
      @NonNull TextView priceText, @NonNull TextView pvText, @NonNull TextView unitText) {
    this.rootView = rootView;
    this.qtyInput = qtyInput;
    this.guideline05 = guideline05;
    this.guideline95 = guideline95;
    this.rootAlias = rootAlias;
    this.imageView = imageView;
    this.positionLayout = positionLayout;
    this.descriptionText = descriptionText;
    this.hintText = hintText;
    this.nameText = nameText;
    this.positionText = positionText;
    this.priceText = priceText;
    this.pvText = pvText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryWillingsurveDetailItemWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the inflater derive the root's layout params
    // from it.
    View root = inflater.inflate(R.layout.query_willingsurve_detail_item_widget, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryWillingsurveDetailItemWidgetBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after an early exit, it names the child that failed.
    int id;
    // Each null result breaks out of this block immediately. For example, if etQty is found but
    // g05 is not, id is R.id.g05 when control leaves, the exception names g05, and g95 and
    // everything after it are never looked up.
    missingId: {
      id = R.id.etQty;
      EditText qtyInput = ViewBindings.findChildViewById(rootView, id);
      if (qtyInput == null) {
        break missingId;
      }

      id = R.id.g05;
      Guideline guideline05 = ViewBindings.findChildViewById(rootView, id);
      if (guideline05 == null) {
        break missingId;
      }

      id = R.id.g95;
      Guideline guideline95 = ViewBindings.findChildViewById(rootView, id);
      if (guideline95 == null) {
        break missingId;
      }

      // Cast before the ivImg lookup, so a root that is not a ConstraintLayout raises
      // ClassCastException here, ahead of any later missing child.
      ConstraintLayout rootAlias = (ConstraintLayout) rootView;

      id = R.id.ivImg;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pvView;
      LinearLayout positionLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionLayout == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvPv;
      TextView pvText = ViewBindings.findChildViewById(rootView, id);
      if (pvText == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new QueryWillingsurveDetailItemWidgetBinding((ConstraintLayout) rootView, qtyInput,
          guideline05, guideline95, rootAlias, imageView, positionLayout, descriptionText, hintText,
          nameText, positionText, priceText, pvText, unitText);
    }
    // Converts the failing ID to its resource name for the message; reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
