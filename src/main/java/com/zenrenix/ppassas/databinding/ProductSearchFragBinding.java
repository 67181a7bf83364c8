/*
 * Wraps the product_search_frag layout: a search field, history and hot RecyclerViews, option and
 * title containers, four SAutoBgButton controls and a top shadow view. inflate builds the layout
 * and passes its root to bind. bind finds each child, throws if one is missing, and otherwise
 * builds the binding through the private constructor. The public field names differ from the
 * layout ids, so anyone renaming either must keep the pairs in bind matched.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.SAutoBgButton;

public final class ProductSearchFragBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from the view with id etSearch.
   */
  public final EditText searchEdit;

  /**
   * historyList and hotList are bound from ids lvHistory and lvHot.
   */
  public final RecyclerView historyList;

  public final RecyclerView hotList;

  /**
   * Bound from id optionCL.
   */
  public final ConstraintLayout optionLayout;

  /**
   * The four buttons map, in order, to ids sBtnCancel, sBtnHistory, sBtnKey and sBtnSearch.
   */
  public final SAutoBgButton cancelButton;

  public final SAutoBgButton historyButton;

  public final SAutoBgButton keyButton;

  public final SAutoBgButton searchButton;

  /**
   * titleLayout comes from id titleCL, and topShadow below it from vTopShadow.
   */
  public final ConstraintLayout titleLayout;

  public final View topShadow;

  private ProductSearchFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText searchEdit, @NonNull RecyclerView historyList,
      @NonNull RecyclerView hotList, @NonNull ConstraintLayout optionLayout,
      @NonNull SAutoBgButton cancelButton, @NonNull SAutoBgButton historyButton,
      @NonNull SAutoBgButton keyButton, @NonNull SAutoBgButton searchButton,
      @NonNull ConstraintLayout titleLayout, @NonNull View topShadow) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.historyList = historyList;
    this.hotList = hotList;
    this.optionLayout = optionLayout;
    this.cancelButton = cancelButton;
    this.historyButton = historyButton;
    this.keyButton = keyButton;
    this.searchButton = searchButton;
    this.titleLayout = titleLayout;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent to the inflater only so it can build layout params, then attaches the root by
   * hand; attaching through the inflater would return parent rather than the root. With
   * attachToParent true, a null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static ProductSearchFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_search_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in this order: etSearch, lvHistory, lvHot, optionCL, the four buttons, titleCL,
   * vTopShadow. The first one missing is the one reported.
   */
  @NonNull
  public static ProductSearchFragBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.lvHistory;
      RecyclerView lvHistory = ViewBindings.findChildViewById(rootView, id);
      if (lvHistory == null) {
        break missingId;
      }

      id = R.id.lvHot;
      RecyclerView lvHot = ViewBindings.findChildViewById(rootView, id);
      if (lvHot == null) {
        break missingId;
      }

      id = R.id.optionCL;
      ConstraintLayout optionCL = ViewBindings.findChildViewById(rootView, id);
      if (optionCL == null) {
        break missingId;
      }

      id = R.id.sBtnCancel;
      SAutoBgButton sBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (sBtnCancel == null) {
        break missingId;
      }

      id = R.id.sBtnHistory;
      SAutoBgButton sBtnHistory = ViewBindings.findChildViewById(rootView, id);
      if (sBtnHistory == null) {
        break missingId;
      }

      id = R.id.sBtnKey;
      SAutoBgButton sBtnKey = ViewBindings.findChildViewById(rootView, id);
      if (sBtnKey == null) {
        break missingId;
      }

      id = R.id.sBtnSearch;
      SAutoBgButton sBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (sBtnSearch == null) {
        break missingId;
      }

      id = R.id.titleCL;
      ConstraintLayout titleCL = ViewBindings.findChildViewById(rootView, id);
      if (titleCL == null) {
        break missingId;
      }

      id = R.id.vTopShadow;
      View vTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (vTopShadow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup. A root of another type
      // therefore throws ClassCastException only once all children were found.
      return new ProductSearchFragBinding((ConstraintLayout) rootView, etSearch, lvHistory,
          lvHot, optionCL, sBtnCancel, sBtnHistory, sBtnKey, sBtnSearch, titleCL, vTopShadow);
    }
    // Only a break gets here, and id still holds the failing lookup. For example, if the key
    // button is absent, the message ends in id/sBtnKey.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
