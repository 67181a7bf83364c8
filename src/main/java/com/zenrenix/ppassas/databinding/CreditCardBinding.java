/*
 * Gives typed access to the views of the credit_card layout: a RecyclerView list, an add-card
 * button, a no-data text, a description image, a WebView and a loading overlay with a progress
 * bar, under a ConstraintLayout root. inflate builds the tree and hands its root to bind, which
 * checks seven IDs in order before calling the private constructor. Every public field is
 * therefore non-null, or no instance is created. A missing ID is reported by name in a
 * NullPointerException.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

public final class CreditCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddCard;

  @NonNull
  public final ImageView imgDescription;

  /**
   * Filled from ID loadingViewCL, a ConstraintLayout nested inside the root.
   */
  @NonNull
  public final ConstraintLayout layoutLoading;

  @NonNull
  public final RecyclerView recycleCreditCard;

  @NonNull
  public final TextView txtNoData;

  /**
   * Despite its name this is a ProgressBar, filled from ID video_item_image. A view of another
   * type under that ID makes bind throw ClassCastException.
   */
  @NonNull
  public final ProgressBar videoItemImage;

  /**
   * Bound only as a reference; nothing here configures or loads the WebView.
   */
  @NonNull
  public final WebView web;

  private CreditCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddCard,
      @NonNull ImageView imgDescription, @NonNull ConstraintLayout layoutLoading,
      @NonNull RecyclerView recycleCreditCard, @NonNull TextView txtNoData,
      @NonNull ProgressBar videoItemImage, @NonNull WebView web) {
    this.rootView = rootView;
    this.btnAddCard = btnAddCard;
    this.imgDescription = imgDescription;
    this.layoutLoading = layoutLoading;
    this.recycleCreditCard = recycleCreditCard;
    this.txtNoData = txtNoData;
    this.videoItemImage = videoItemImage;
    this.web = web;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is this layout's root. The
    // parent, if any, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.credit_card, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing ID is reported.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first ID not found, and
    // later lookups are skipped.
    missingId: {
      id = R.id.btnAddCard;
      Button btnAddCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCard == null) {
        break missingId;
      }

      id = R.id.imgDescription;
      ImageView imgDescription = ViewBindings.findChildViewById(rootView, id);
      if (imgDescription == null) {
        break missingId;
      }

      id = R.id.loadingViewCL;
      ConstraintLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.recycleCreditCard;
      RecyclerView recycleCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (recycleCreditCard == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      TextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.video_item_image;
      ProgressBar videoItemImage = ViewBindings.findChildViewById(rootView, id);
      if (videoItemImage == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // Reached only when all seven children exist. The root is cast to ConstraintLayout here,
      // after the lookups.
      return new CreditCardBinding((ConstraintLayout) rootView, btnAddCard, imgDescription,
          layoutLoading, recycleCreditCard, txtNoData, videoItemImage, web);
    }
    // The message carries the full resource name of the missing ID, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
