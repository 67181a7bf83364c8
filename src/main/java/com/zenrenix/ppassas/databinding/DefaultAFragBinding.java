/*
 * Binds the twenty-four child views of the default_a_frag layout to typed final fields. The page's
 * code reaches its pagers, lists, grid, texts and indicator rows through these fields. inflate
 * builds the ConstraintLayout tree and passes it to bind, which looks up every field by id in a
 * fixed order. The first id that cannot be found ends the lookups, and bind throws a
 * NullPointerException that names it. Unlike the other bindings here, no public field refers to
 * the root itself; it is reached only through getRoot, which returns the same ConstraintLayout
 * that bind received.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrenix.ppassas.R;

import tool.common.jtool.CustomTextView;
import tool.common.jtool.SAutoBgButton;
import tool.common.jtool.ScrollingTextView;

public final class DefaultAFragBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout categoryCL;

  /**
   * A constraintlayout Group is itself a View with its own id, so it is found like any other
   * child. The views it lists are not separate fields unless they have their own entries below.
   */
  @NonNull
  public final Group categoryProductGroup;

  @NonNull
  public final TextView fastNewsTxt;

  @NonNull
  public final GridView gvProductsHot;

  @NonNull
  public final TextView hotProductTxt;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivCatProd;

  @NonNull
  public final ConstraintLayout ivCatProdCL;

  @NonNull
  public final LinearLayout llAdIndicate;

  @NonNull
  public final LinearLayout llCatIndicate;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final SAutoBgButton sBtnMore;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView txtCatDesc;

  @NonNull
  public final TextView txtCatPrice;

  @NonNull
  public final TextView txtCatPriceSign;

  @NonNull
  public final TextView txtCatProductName;

  @NonNull
  public final TextView txtCatTitle;

  @NonNull
  public final ScrollingTextView txtHomeNews;

  @NonNull
  public final CustomTextView txtIntro;

  @NonNull
  public final TextView txtIntroTitle;

  /**
   * Typed as plain View, because the lookup only needs an id. Callers that need a subtype must
   * cast it themselves.
   */
  @NonNull
  public final View vTopShadow;

  /**
   * One of two ViewPager2 fields. They are found by different ids, vpAd and vpCategory, so each
   * holds its own pager even though they share a type.
   */
  @NonNull
  public final ViewPager2 vpAd;

  @NonNull
  public final ViewPager2 vpCategory;

  /**
   * Private, so instances come only from bind. Argument order must match the call at the end of
   * bind, since many parameters share a type and a swap would still compile.
   */
  private DefaultAFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout categoryCL, @NonNull Group categoryProductGroup,
      @NonNull TextView fastNewsTxt, @NonNull GridView gvProductsHot,
      @NonNull TextView hotProductTxt, @NonNull ImageView ivAbout, @NonNull ImageView ivCatProd,
      @NonNull ConstraintLayout ivCatProdCL, @NonNull LinearLayout llAdIndicate,
      @NonNull LinearLayout llCatIndicate, @NonNull RecyclerView rvNews,
      @NonNull SAutoBgButton sBtnMore, @NonNull ScrollView scroll, @NonNull TextView txtCatDesc,
      @NonNull TextView txtCatPrice, @NonNull TextView txtCatPriceSign,
      @NonNull TextView txtCatProductName, @NonNull TextView txtCatTitle,
      @NonNull ScrollingTextView txtHomeNews, @NonNull CustomTextView txtIntro,
      @NonNull TextView txtIntroTitle, @NonNull View vTopShadow, @NonNull ViewPager2 vpAd,
      @NonNull ViewPager2 vpCategory) {
    this.rootView = rootView;
    this.categoryCL = categoryCL;
    this.categoryProductGroup = categoryProductGroup;
    this.fastNewsTxt = fastNewsTxt;
    this.gvProductsHot = gvProductsHot;
    this.hotProductTxt = hotProductTxt;
    this.ivAbout = ivAbout;
    this.ivCatProd = ivCatProd;
    this.ivCatProdCL = ivCatProdCL;
    this.llAdIndicate = llAdIndicate;
    this.llCatIndicate = llCatIndicate;
    this.rvNews = rvNews;
    this.sBtnMore = sBtnMore;
    this.scroll = scroll;
    this.txtCatDesc = txtCatDesc;
    this.txtCatPrice = txtCatPrice;
    this.txtCatPriceSign = txtCatPriceSign;
    this.txtCatProductName = txtCatProductName;
    this.txtCatTitle = txtCatTitle;
    this.txtHomeNews = txtHomeNews;
    this.txtIntro = txtIntro;
    this.txtIntroTitle = txtIntroTitle;
    this.vTopShadow = vTopShadow;
    this.vpAd = vpAd;
    this.vpCategory = vpCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed to bind. It is the only reference to the root in this
    // class, because no public alias field exists.
    return rootView;
  }

  @NonNull
  public static DefaultAFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams. addView
    // attaches the tree afterwards, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.default_a_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is checked at once, so a layout lacking any of the twenty-four ids fails at inflate
    // time rather than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static DefaultAFragBinding bind(@NonNull View rootView) {
    // A view that is not found leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Each step assigns id before searching, so at every break id names the view that was just
      // not found. For example, if categoryCL exists but categoryProductGroup does not, the
      // message names categoryProductGroup, and no later id is checked.
      id = R.id.categoryCL;
      ConstraintLayout categoryCL = ViewBindings.findChildViewById(rootView, id);
      if (categoryCL == null) {
        break missingId;
      }

      id = R.id.categoryProductGroup;
      Group categoryProductGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryProductGroup == null) {
        break missingId;
      }

      id = R.id.fastNewsTxt;
      TextView fastNewsTxt = ViewBindings.findChildViewById(rootView, id);
      if (fastNewsTxt == null) {
        break missingId;
      }

      id = R.id.gvProductsHot;
      // Typed as GridView, so the layout must place a GridView or a subclass at this id. Otherwise
      // the assignment from findChildViewById fails with ClassCastException rather than the
      // missing-view message.
      GridView gvProductsHot = ViewBindings.findChildViewById(rootView, id);
      if (gvProductsHot == null) {
        break missingId;
      }

      id = R.id.hotProductTxt;
      TextView hotProductTxt = ViewBindings.findChildViewById(rootView, id);
      if (hotProductTxt == null) {
        break missingId;
      }

      id = R.id.iv_about;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.ivCatProd;
      ImageView ivCatProd = ViewBindings.findChildViewById(rootView, id);
      if (ivCatProd == null) {
        break missingId;
      }

      id = R.id.ivCatProdCL;
      ConstraintLayout ivCatProdCL = ViewBindings.findChildViewById(rootView, id);
      if (ivCatProdCL == null) {
        break missingId;
      }

      id = R.id.llAdIndicate;
      LinearLayout llAdIndicate = ViewBindings.findChildViewById(rootView, id);
      if (llAdIndicate == null) {
        break missingId;
      }

      id = R.id.llCatIndicate;
      LinearLayout llCatIndicate = ViewBindings.findChildViewById(rootView, id);
      if (llCatIndicate == null) {
        break missingId;
      }

      id = R.id.rvNews;
      // RecyclerView comes from androidx. The layout must use that class, or a subclass, at rvNews
      // for this typed assignment to succeed.
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.sBtnMore;
      SAutoBgButton sBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (sBtnMore == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.txtCatDesc;
      TextView txtCatDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtCatDesc == null) {
        break missingId;
      }

      id = R.id.txtCatPrice;
      TextView txtCatPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtCatPrice == null) {
        break missingId;
      }

      id = R.id.txtCatPriceSign;
      TextView txtCatPriceSign = ViewBindings.findChildViewById(rootView, id);
      if (txtCatPriceSign == null) {
        break missingId;
      }

      id = R.id.txtCatProductName;
      TextView txtCatProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtCatProductName == null) {
        break missingId;
      }

      id = R.id.txtCatTitle;
      TextView txtCatTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCatTitle == null) {
        break missingId;
      }

      id = R.id.txtHomeNews;
      // ScrollingTextView and CustomTextView come from the tool.common.jtool package. Lookup and
      // typing work the same as for the platform TextViews around them.
      ScrollingTextView txtHomeNews = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeNews == null) {
        break missingId;
      }

      id = R.id.txtIntro;
      CustomTextView txtIntro = ViewBindings.findChildViewById(rootView, id);
      if (txtIntro == null) {
        break missingId;
      }

      id = R.id.txtIntroTitle;
      TextView txtIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtIntroTitle == null) {
        break missingId;
      }

      id = R.id.vTopShadow;
      View vTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (vTopShadow == null) {
        break missingId;
      }

      id = R.id.vpAd;
      ViewPager2 vpAd = ViewBindings.findChildViewById(rootView, id);
      if (vpAd == null) {
        break missingId;
      }

      id = R.id.vpCategory;
      ViewPager2 vpCategory = ViewBindings.findChildViewById(rootView, id);
      if (vpCategory == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a ConstraintLayout therefore passes every
      // lookup, then fails with ClassCastException instead of the missing-view error.
      return new DefaultAFragBinding((ConstraintLayout) rootView, categoryCL, categoryProductGroup,
          fastNewsTxt, gvProductsHot, hotProductTxt, ivAbout, ivCatProd, ivCatProdCL, llAdIndicate,
          llCatIndicate, rvNews, sBtnMore, scroll, txtCatDesc, txtCatPrice, txtCatPriceSign,
          txtCatProductName, txtCatTitle, txtHomeNews, txtIntro, txtIntroTitle, vTopShadow, vpAd,
          vpCategory);
    }
    // Reached only through a break. id holds the last id assigned, which is the one whose lookup
    // returned null; getResourceName turns it into the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
