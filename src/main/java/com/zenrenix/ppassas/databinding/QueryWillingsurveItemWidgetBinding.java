/*
 * Holds typed references for query_willingsurve_item_widget, whose root is a RelativeLayout with
 * two guidelines and three text views. bind checks five children in order, reports the first
 * absent one by resource name, and only then constructs the binding. inflate is a shortcut that
 * inflates the layout first. rootView and rootAlias refer to the same root.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.zenrenix.ppassas.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QueryWillingsurveItemWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  /**
   * Filled by casting the root in bind, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  /**
   * From ID txtFillIn; postDateText and titleText come from txtPostDate and txtTitle.
   */
  @NonNull
  public final TextView fillInText;

  @NonNull
  public final TextView postDateText;

  @NonNull
  public final TextView titleText;

  private QueryWillingsurveItemWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull RelativeLayout rootAlias, @NonNull TextView fillInText,
      @NonNull TextView postDateText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.rootAlias = rootAlias;
    this.fillInText = fillInText;
    this.postDateText = postDateText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryWillingsurveItemWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.query_willingsurve_item_widget, parent, false);
    // With attachToParent true, parent has to be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryWillingsurveItemWidgetBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error after the block names the missing view.
    int id;
    // The first null lookup breaks out. If guideline5 and guideline6 are found but txtFillIn is
    // not, id is R.id.txtFillIn, the root cast has already run, and txtPostDate and txtTitle are
    // skipped.
    missingId: {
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

      // This cast runs after the two guideline lookups, so a root of another type fails here with
      // ClassCastException before the text views are checked.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      id = R.id.txtFillIn;
      TextView fillInText = ViewBindings.findChildViewById(rootView, id);
      if (fillInText == null) {
        break missingId;
      }

      id = R.id.txtPostDate;
      TextView postDateText = ViewBindings.findChildViewById(rootView, id);
      if (postDateText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new QueryWillingsurveItemWidgetBinding((RelativeLayout) rootView, guideline5,
          guideline6, rootAlias, fillInText, postDateText, titleText);
    }
    // Only reached after a break; the message carries the resource name of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
