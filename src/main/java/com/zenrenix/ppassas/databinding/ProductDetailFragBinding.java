/*
 * Wraps the inflated product detail layout in an object whose final fields hold direct references
 * to its child views, so callers reach them without repeated lookups. Control enters through
 * inflate, which inflates R.layout.product_detail_frag and hands the root to bind, or through bind
 * directly when the view tree already exists. bind resolves each required child by ID in a fixed
 * order and calls the private constructor only when all are found. The first ID not found ends the
 * search with a NullPointerException naming that resource. Once built, the object holds no state
 * beyond these references and does no further lookups.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;
import com.youth.banner.Banner;

import tool.common.jtool.SAutoBgButton;

/**
 * Implements ViewBinding so code written against that interface can get the root through getRoot.
 * The view fields are public and final, so callers read them directly but cannot reassign them
 * after bind.
 */
public final class ProductDetailFragBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed only through getRoot. bind fills it by
     * casting the view it was given, so it is that same instance, not the result of a lookup.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Resolved from R.id.addCartCL. Like several fields here, the field name differs from the
     * resource ID, so find the matching tag in the layout by the ID used in bind, not by this
     * name.
     */
    @NonNull
    public final ConstraintLayout addCartLayout;

    @NonNull
    public final Banner banner;

    @NonNull
    public final ConstraintLayout bvLayout;

    @NonNull
    public final TextView circleBvText;

    @NonNull
    public final TextView circlePvText;

    @NonNull
    public final ConstraintLayout loadingLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView arrowProductFeatureImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final View line1View;

    @NonNull
    public final View line2View;

    @NonNull
    public final ConstraintLayout productDescriptionLayout;

    @NonNull
    public final TextView productElementText;

    @NonNull
    public final ConstraintLayout productInfoLayout;

    @NonNull
    public final ProgressBar progressCircle;

    @NonNull
    public final ConstraintLayout pvLayout;

    @NonNull
    public final SAutoBgButton addCartButton;

    @NonNull
    public final SAutoBgButton favoriteButton;

    /**
     * Two scroll containers of different classes: scrollView is a NestedScrollView from
     * R.id.scroll, and scrollPfView below is a plain ScrollView from R.id.scrollPf. Changing
     * either tag's class in the layout means changing the declared type here, or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ScrollView scrollPfView;

    @NonNull
    public final Spinner categorySpinner;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView txtBv;

    @NonNull
    public final TextView txtCurrency;

    @NonNull
    public final TextView txtPv;

    /**
     * Looked up from R.id.txtPname, not from an ID matching this field name.
     */
    @NonNull
    public final TextView txtProductName;

    @NonNull
    public final TextView txtPrice;

    @NonNull
    public final TextView txtProductCategory;

    @NonNull
    public final TextView txtProductFormat;

    @NonNull
    public final TextView txtProductNotice;

    @NonNull
    public final TextView txtQty;

    @NonNull
    public final TextView txtReadMore;

    @NonNull
    public final View topShadowView;

    @NonNull
    public final WebView productDescriptionWebView;

    @NonNull
    public final WebView productFeatureWebView;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
     * Many parameters share a type (TextView, ConstraintLayout, View), so the argument order in
     * bind must match this list exactly. A swap still compiles but wires the wrong view to a
     * field.
     */
    private ProductDetailFragBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout addCartLayout, @NonNull Banner banner,
            @NonNull ConstraintLayout bvLayout, @NonNull TextView circleBvText,
            @NonNull TextView circlePvText, @NonNull ConstraintLayout loadingLayout,
            @NonNull TextView countText, @NonNull ImageView arrowProductFeatureImage,
            @NonNull ImageView shareImage, @NonNull View line1View, @NonNull View line2View,
            @NonNull ConstraintLayout productDescriptionLayout, @NonNull TextView productElementText,
            @NonNull ConstraintLayout productInfoLayout, @NonNull ProgressBar progressCircle,
            @NonNull ConstraintLayout pvLayout, @NonNull SAutoBgButton addCartButton,
            @NonNull SAutoBgButton favoriteButton, @NonNull NestedScrollView scrollView,
            @NonNull ScrollView scrollPfView, @NonNull Spinner categorySpinner,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView txtBv,
            @NonNull TextView txtCurrency, @NonNull TextView txtPv, @NonNull TextView txtProductName,
            @NonNull TextView txtPrice, @NonNull TextView txtProductCategory,
            @NonNull TextView txtProductFormat, @NonNull TextView txtProductNotice,
            @NonNull TextView txtQty, @NonNull TextView txtReadMore, @NonNull View topShadowView,
            @NonNull WebView productDescriptionWebView, @NonNull WebView productFeatureWebView) {
        this.rootLayout = rootView;
        this.addCartLayout = addCartLayout;
        this.banner = banner;
        this.bvLayout = bvLayout;
        this.circleBvText = circleBvText;
        this.circlePvText = circlePvText;
        this.loadingLayout = loadingLayout;
        this.countText = countText;
        this.arrowProductFeatureImage = arrowProductFeatureImage;
        this.shareImage = shareImage;
        this.line1View = line1View;
        this.line2View = line2View;
        this.productDescriptionLayout = productDescriptionLayout;
        this.productElementText = productElementText;
        this.productInfoLayout = productInfoLayout;
        this.progressCircle = progressCircle;
        this.pvLayout = pvLayout;
        this.addCartButton = addCartButton;
        this.favoriteButton = favoriteButton;
        this.scrollView = scrollView;
        this.scrollPfView = scrollPfView;
        this.categorySpinner = categorySpinner;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.txtBv = txtBv;
        this.txtCurrency = txtCurrency;
        this.txtPv = txtPv;
        this.txtProductName = txtProductName;
        this.txtPrice = txtPrice;
        this.txtProductCategory = txtProductCategory;
        this.txtProductFormat = txtProductFormat;
        this.txtProductNotice = txtProductNotice;
        this.txtQty = txtQty;
        this.txtReadMore = txtReadMore;
        this.topShadowView = topShadowView;
        this.productDescriptionWebView = productDescriptionWebView;
        this.productFeatureWebView = productFeatureWebView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout instance that bind received, not a copy or a fresh
        // lookup.
        return rootLayout;
    }

    /**
     * Inflates with attachToRoot false even when attachToParent is true. The parent then supplies
     * only layout parameters, and the inflater returns the layout's own root rather than the
     * parent, which bind needs. When attachToParent is true, parent must be non-null because it is
     * dereferenced before bind runs.
     */
    @NonNull
    public static ProductDetailFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.product_detail_frag, parent, false);
        // The add happens before bind, so if a required ID is missing, the root is already in the
        // parent when bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree whose root is a ConstraintLayout holding every listed ID, whether it
     * came from inflate or was inflated elsewhere. Each lookup is scoped to rootView's
     * descendants, so IDs also used in other layouts, such as R.id.txtPrice or R.id.vTopShadow, do
     * not clash.
     */
    @NonNull
    public static ProductDetailFragBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and set before each lookup, so after a break it still
        // holds the ID that came back null. The failure path after the block reads only this
        // value.
        int id;
        // The labeled block replaces a chain of nested ifs: any missing view breaks out to the
        // throw below and skips the constructor call. Lookups run in this fixed order and stop at
        // the first miss. If both R.id.banner and R.id.txtQty are absent, only banner is reported.
        missingId: {
            id = R.id.addCartCL;
            // findChildViewById returns null when no descendant has the ID. It casts the found
            // view to the declared type without checking, so a tag of another class fails with
            // ClassCastException on this assignment and never reaches the missing-ID path.
            ConstraintLayout addCartLayout = ViewBindings.findChildViewById(rootView, id);
            if (addCartLayout == null) {
                break missingId;
            }

            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.bvCL;
            ConstraintLayout bvLayout = ViewBindings.findChildViewById(rootView, id);
            if (bvLayout == null) {
                break missingId;
            }

            id = R.id.circleBV;
            TextView circleBvText = ViewBindings.findChildViewById(rootView, id);
            if (circleBvText == null) {
                break missingId;
            }

            id = R.id.circlePV;
            TextView circlePvText = ViewBindings.findChildViewById(rootView, id);
            if (circlePvText == null) {
                break missingId;
            }

            id = R.id.clLoading;
            ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.countTxt;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.ivArrowProductFeature;
            ImageView arrowProductFeatureImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowProductFeatureImage == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1View = ViewBindings.findChildViewById(rootView, id);
            if (line1View == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2View = ViewBindings.findChildViewById(rootView, id);
            if (line2View == null) {
                break missingId;
            }

            id = R.id.productDescriptionCL;
            ConstraintLayout productDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
            if (productDescriptionLayout == null) {
                break missingId;
            }

            id = R.id.productElementTxt;
            TextView productElementText = ViewBindings.findChildViewById(rootView, id);
            if (productElementText == null) {
                break missingId;
            }

            id = R.id.productInfoCL;
            ConstraintLayout productInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (productInfoLayout == null) {
                break missingId;
            }

            id = R.id.progressCircle;
            // R.id.progressCircle also appears in the quick-order layout; because the search is
            // confined to this rootView, the two never resolve to each other.
            ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
            if (progressCircle == null) {
                break missingId;
            }

            id = R.id.pvCL;
            ConstraintLayout pvLayout = ViewBindings.findChildViewById(rootView, id);
            if (pvLayout == null) {
                break missingId;
            }

            id = R.id.sBtnAddCart;
            // Both buttons below use the SAutoBgButton class, so the layout tags for
            // R.id.sBtnAddCart and R.id.sBtnFavorite must be that class for the assignment to
            // succeed.
            SAutoBgButton addCartButton = ViewBindings.findChildViewById(rootView, id);
            if (addCartButton == null) {
                break missingId;
            }

            id = R.id.sBtnFavorite;
            SAutoBgButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.scrollPf;
            ScrollView scrollPfView = ViewBindings.findChildViewById(rootView, id);
            if (scrollPfView == null) {
                break missingId;
            }

            id = R.id.spCategory;
            Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
            if (categorySpinner == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.txtBV;
            TextView txtBv = ViewBindings.findChildViewById(rootView, id);
            if (txtBv == null) {
                break missingId;
            }

            id = R.id.txtCurrency;
            TextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
            if (txtCurrency == null) {
                break missingId;
            }

            id = R.id.txtPV;
            TextView txtPv = ViewBindings.findChildViewById(rootView, id);
            if (txtPv == null) {
                break missingId;
            }

            id = R.id.txtPname;
            TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
            if (txtProductName == null) {
                break missingId;
            }

            id = R.id.txtPrice;
            TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtPrice == null) {
                break missingId;
            }

            id = R.id.txtProductCategory;
            TextView txtProductCategory = ViewBindings.findChildViewById(rootView, id);
            if (txtProductCategory == null) {
                break missingId;
            }

            id = R.id.txtProductFormat;
            TextView txtProductFormat = ViewBindings.findChildViewById(rootView, id);
            if (txtProductFormat == null) {
                break missingId;
            }

            id = R.id.txtProductNotice;
            TextView txtProductNotice = ViewBindings.findChildViewById(rootView, id);
            if (txtProductNotice == null) {
                break missingId;
            }

            id = R.id.txtQty;
            TextView txtQty = ViewBindings.findChildViewById(rootView, id);
            if (txtQty == null) {
                break missingId;
            }

            id = R.id.txtReadMore;
            TextView txtReadMore = ViewBindings.findChildViewById(rootView, id);
            if (txtReadMore == null) {
                break missingId;
            }

            id = R.id.vTopShadow;
            View topShadowView = ViewBindings.findChildViewById(rootView, id);
            if (topShadowView == null) {
                break missingId;
            }

            id = R.id.wvProductDescription;
            WebView productDescriptionWebView = ViewBindings.findChildViewById(rootView, id);
            if (productDescriptionWebView == null) {
                break missingId;
            }

            // Last lookup. Reaching the return below means every required view was found.
            id = R.id.wvProductFeature;
            WebView productFeatureWebView = ViewBindings.findChildViewById(rootView, id);
            if (productFeatureWebView == null) {
                break missingId;
            }

            // The root is cast only after all lookups, so a missing ID is reported before a root
            // of the wrong class could fail with ClassCastException.
            return new ProductDetailFragBinding((ConstraintLayout) rootView, addCartLayout, banner,
                    bvLayout, circleBvText, circlePvText, loadingLayout, countText,
                    arrowProductFeatureImage, shareImage, line1View, line2View,
                    productDescriptionLayout, productElementText, productInfoLayout, progressCircle,
                    pvLayout, addCartButton, favoriteButton, scrollView, scrollPfView,
                    categorySpinner, swipeRefreshLayout, txtBv, txtCurrency, txtPv, txtProductName,
                    txtPrice, txtProductCategory, txtProductFormat, txtProductNotice, txtQty,
                    txtReadMore, topShadowView, productDescriptionWebView, productFeatureWebView);
        }
        // Converts the numeric ID left by the failed lookup into its full resource name in the
        // package:type/entry form, so the message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly bound object.
        // The message is the fixed prefix joined to that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
