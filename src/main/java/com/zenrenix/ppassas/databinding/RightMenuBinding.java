/*
 * Wraps a view tree inflated from R.layout.right_menu and exposes its required child views as
 * final fields, so callers avoid repeated lookups. Callers either call inflate, which builds the
 * tree and passes it on, or call bind with a tree they already hold; both paths end in bind. bind
 * resolves each ID in turn and only then invokes the private constructor. A successful bind
 * therefore means every field is non-null, while the first ID that cannot be found ends the
 * process with a NullPointerException naming that resource.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.SAutoBgButton;
import tool.common.jtool.SAutoBgImageView;

public final class RightMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBtnLayout;

  @NonNull
  public final ConstraintLayout headerViewLayout;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout loadingViewLayout;

  @NonNull
  public final TextView ntDollar;

  /**
   * Not found by ID lookup: bind fills it with the root view itself, so it is the very same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView rvShopCart;

  @NonNull
  public final SAutoBgButton sBtnBack;

  @NonNull
  public final SAutoBgButton sBtnCheck;

  @NonNull
  public final SAutoBgImageView sBtnCloseCart;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView totalAmtString;

  @NonNull
  public final ConstraintLayout totalPvLayout;

  @NonNull
  public final TextView txtShopCartEmpty;

  @NonNull
  public final TextView txtTotalAmt;

  @NonNull
  public final TextView txtTotalPV;

  @NonNull
  public final ProgressBar videoItemImage;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each argument
   * is non-null and users of the fields need no null checks.
   */
  private RightMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBtnLayout, @NonNull ConstraintLayout headerViewLayout,
      @NonNull View line, @NonNull ConstraintLayout loadingViewLayout, @NonNull TextView ntDollar,
      @NonNull ConstraintLayout rootContainer, @NonNull RecyclerView rvShopCart,
      @NonNull SAutoBgButton sBtnBack, @NonNull SAutoBgButton sBtnCheck,
      @NonNull SAutoBgImageView sBtnCloseCart, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView totalAmtString, @NonNull ConstraintLayout totalPvLayout,
      @NonNull TextView txtShopCartEmpty, @NonNull TextView txtTotalAmt, @NonNull TextView txtTotalPV,
      @NonNull ProgressBar videoItemImage) {
    this.rootView = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.headerViewLayout = headerViewLayout;
    this.line = line;
    this.loadingViewLayout = loadingViewLayout;
    this.ntDollar = ntDollar;
    this.rootContainer = rootContainer;
    this.rvShopCart = rvShopCart;
    this.sBtnBack = sBtnBack;
    this.sBtnCheck = sBtnCheck;
    this.sBtnCloseCart = sBtnCloseCart;
    this.titleLayout = titleLayout;
    this.totalAmtString = totalAmtString;
    this.totalPvLayout = totalPvLayout;
    this.txtShopCartEmpty = txtShopCartEmpty;
    this.txtTotalAmt = txtTotalAmt;
    this.txtTotalPV = txtTotalPV;
    this.videoItemImage = videoItemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent still supplies layout params while the
   * inflater does not attach the view, then adds it by hand when asked. Either way the tree goes
   * through bind. When attachToParent is true, parent must be non-null or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static RightMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.right_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child among rootView's descendants in a fixed order. The first null result jumps
   * past the return with break, leaving id set to the ID that failed. For example, if bottomBtnCL
   * exists but headerViewCL does not, id is R.id.headerViewCL when the exception is built, and
   * none of the later IDs are tried.
   */
  @NonNull
  public static RightMenuBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can report its resource name.
    int id;
    // The labelled block lets any failed lookup leave with a single break. Reaching its closing
    // brace always means a view was missing, because the success path returns inside it.
    missingId: {
      id = R.id.bottomBtnCL;
      ConstraintLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.headerViewCL;
      ConstraintLayout headerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerViewLayout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loadingViewCL;
      ConstraintLayout loadingViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewLayout == null) {
        break missingId;
      }

      id = R.id.ntDollar;
      TextView ntDollar = ViewBindings.findChildViewById(rootView, id);
      if (ntDollar == null) {
        break missingId;
      }

      // The root is not searched for but cast directly. This throws ClassCastException if the
      // layout's root is not a ConstraintLayout, and it happens after the first five lookups have
      // passed.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.rvShopCart;
      RecyclerView rvShopCart = ViewBindings.findChildViewById(rootView, id);
      if (rvShopCart == null) {
        break missingId;
      }

      id = R.id.sBtnBack;
      SAutoBgButton sBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (sBtnBack == null) {
        break missingId;
      }

      id = R.id.sBtnCheck;
      SAutoBgButton sBtnCheck = ViewBindings.findChildViewById(rootView, id);
      if (sBtnCheck == null) {
        break missingId;
      }

      id = R.id.sBtnCloseCart;
      SAutoBgImageView sBtnCloseCart = ViewBindings.findChildViewById(rootView, id);
      if (sBtnCloseCart == null) {
        break missingId;
      }

      id = R.id.titleCL;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.totalAmtString;
      TextView totalAmtString = ViewBindings.findChildViewById(rootView, id);
      if (totalAmtString == null) {
        break missingId;
      }

      id = R.id.totalPvCL;
      ConstraintLayout totalPvLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalPvLayout == null) {
        break missingId;
      }

      id = R.id.txtShopCartEmpty;
      TextView txtShopCartEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtShopCartEmpty == null) {
        break missingId;
      }

      id = R.id.txtTotalAmt;
      TextView txtTotalAmt = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmt == null) {
        break missingId;
      }

      id = R.id.txtTotalPV;
      TextView txtTotalPV = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPV == null) {
        break missingId;
      }

      id = R.id.video_item_image;
      ProgressBar videoItemImage = ViewBindings.findChildViewById(rootView, id);
      if (videoItemImage == null) {
        break missingId;
      }

      // Reached only when all sixteen ID lookups returned views. The root is cast again for the
      // private rootView field.
      return new RightMenuBinding((ConstraintLayout) rootView, bottomBtnLayout, headerViewLayout,
          line, loadingViewLayout, ntDollar, rootContainer, rvShopCart, sBtnBack, sBtnCheck,
          sBtnCloseCart, titleLayout, totalAmtString, totalPvLayout, txtShopCartEmpty, txtTotalAmt,
          txtTotalPV, videoItemImage);
    }
    // The label and this local variable share the name missingId without clashing, because Java
    // keeps labels and variables in separate namespaces. getResourceName turns the numeric id into
    // its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any of these IDs fails here, naming the ID, instead of yielding a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
