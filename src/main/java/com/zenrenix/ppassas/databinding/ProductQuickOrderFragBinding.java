/*
 * Binds the quick-order screen layout, exposing its header title texts, product RecyclerView, add
 * button, totals area and loading views through final fields. inflate inflates
 * R.layout.product_quick_order_frag and passes the root to bind, which can also be called on a
 * tree inflated elsewhere. bind resolves every required child by ID in a fixed order and builds
 * the object only when all are present. Otherwise it throws a NullPointerException naming the
 * first missing resource. The object keeps no state beyond these references.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

import tool.common.jtool.ChildClickableRelativeLayout;
import tool.common.jtool.SAutoBgButton;

/**
 * Implements ViewBinding, so getRoot serves callers that only know that interface. The public
 * final fields are set once by the constructor and never change.
 */
public final class ProductQuickOrderFragBinding implements ViewBinding {
    /**
     * Same instance bind received as rootView, cast to ConstraintLayout; exposed only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Resolved from R.id.clLoading, the same ID the detail layout uses for its loading area.
     * Lookups are scoped per root, so the two never mix.
     */
    @NonNull
    public final ConstraintLayout loadingLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final View lineView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView noResultText;

    @NonNull
    public final TextView dollarText;

    /**
     * Resolved from R.id.progressCircle; the field name differs from the resource ID.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Declared as ChildClickableRelativeLayout, so the R.id.rlQuickOrder tag in the layout must be
     * that class or a subclass. Any other class fails with ClassCastException during bind.
     */
    @NonNull
    public final ChildClickableRelativeLayout quickOrderLayout;

    /**
     * Resolved from R.id.rvProducts.
     */
    @NonNull
    public final RecyclerView productsList;

    @NonNull
    public final SAutoBgButton addButton;

    @NonNull
    public final View spacerView;

    @NonNull
    public final ConstraintLayout topTitleLayout;

    @NonNull
    public final ConstraintLayout topTitleLeftLayout;

    @NonNull
    public final TextView topTitleMidText;

    @NonNull
    public final TextView topTitleProductNameText;

    @NonNull
    public final TextView topTitleProductNoText;

    @NonNull
    public final TextView topTitleSlashText;

    /**
     * totalAmtText comes from R.id.totalAmtString, while totalAmtValueText comes from
     * R.id.txtTotalAmt. These are distinct views, so keep the pairing straight when editing bind.
     */
    @NonNull
    public final TextView totalAmtText;

    @NonNull
    public final ConstraintLayout totalPvLayout;

    @NonNull
    public final TextView totalAmtValueText;

    @NonNull
    public final TextView totalPvText;

    @NonNull
    public final View topShadowView;

    /**
     * Only bind calls this, after every lookup succeeded, so every field is non-null. Many
     * parameters share the TextView, View or ConstraintLayout type. A reordered argument in bind
     * still compiles but assigns the wrong view to a field.
     */
    private ProductQuickOrderFragBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout loadingLayout, @NonNull ConstraintLayout headerLayout,
            @NonNull View lineView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull TextView noResultText, @NonNull TextView dollarText,
            @NonNull ProgressBar progressBar, @NonNull ChildClickableRelativeLayout quickOrderLayout,
            @NonNull RecyclerView productsList, @NonNull SAutoBgButton addButton,
            @NonNull View spacerView, @NonNull ConstraintLayout topTitleLayout,
            @NonNull ConstraintLayout topTitleLeftLayout, @NonNull TextView topTitleMidText,
            @NonNull TextView topTitleProductNameText, @NonNull TextView topTitleProductNoText,
            @NonNull TextView topTitleSlashText, @NonNull TextView totalAmtText,
            @NonNull ConstraintLayout totalPvLayout, @NonNull TextView totalAmtValueText,
            @NonNull TextView totalPvText, @NonNull View topShadowView) {
        this.rootLayout = rootView;
        this.loadingLayout = loadingLayout;
        this.headerLayout = headerLayout;
        this.lineView = lineView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.noResultText = noResultText;
        this.dollarText = dollarText;
        this.progressBar = progressBar;
        this.quickOrderLayout = quickOrderLayout;
        this.productsList = productsList;
        this.addButton = addButton;
        this.spacerView = spacerView;
        this.topTitleLayout = topTitleLayout;
        this.topTitleLeftLayout = topTitleLeftLayout;
        this.topTitleMidText = topTitleMidText;
        this.topTitleProductNameText = topTitleProductNameText;
        this.topTitleProductNoText = topTitleProductNoText;
        this.topTitleSlashText = topTitleSlashText;
        this.totalAmtText = totalAmtText;
        this.totalPvLayout = totalPvLayout;
        this.totalAmtValueText = totalAmtValueText;
        this.totalPvText = totalPvText;
        this.topShadowView = topShadowView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout's own root, which bind
     * needs. When attachToParent is true, parent must be non-null, and the root is added before
     * bind validates its children.
     */
    @NonNull
    public static ProductQuickOrderFragBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.product_quick_order_frag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a ConstraintLayout root holding every listed ID as a descendant. findChildViewById
     * searches only the root's children and their subtrees, not the root itself.
     */
    @NonNull
    public static ProductQuickOrderFragBinding bind(@NonNull View rootView) {
        // Set before each lookup and declared outside the block, so after a break it holds exactly
        // the ID that returned null.
        int id;
        // Any null lookup breaks out to the throw below, so the constructor runs only when all
        // views exist. The first missing ID in this order is the one reported. If both R.id.line
        // and R.id.txtTotalPV are absent, the message names line.
        missingId: {
            id = R.id.clLoading;
            ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.headerViewCL;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.line;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            // The ID here is R.id.mSwipeRefreshLayout, unlike the detail layout's
            // R.id.swipeRefreshLayout, even though both fields share the name swipeRefreshLayout.
            id = R.id.mSwipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.noResultMsgView;
            TextView noResultText = ViewBindings.findChildViewById(rootView, id);
            if (noResultText == null) {
                break missingId;
            }

            // Stored as dollarText though looked up by R.id.ntDollar.
            id = R.id.ntDollar;
            TextView dollarText = ViewBindings.findChildViewById(rootView, id);
            if (dollarText == null) {
                break missingId;
            }

            id = R.id.progressCircle;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rlQuickOrder;
            // The result is cast unchecked to the declared type, so a tag of the wrong class
            // throws ClassCastException here rather than being reported as missing.
            ChildClickableRelativeLayout quickOrderLayout = ViewBindings.findChildViewById(rootView, id);
            if (quickOrderLayout == null) {
                break missingId;
            }

            id = R.id.rvProducts;
            RecyclerView productsList = ViewBindings.findChildViewById(rootView, id);
            if (productsList == null) {
                break missingId;
            }

            id = R.id.sBtnAdd;
            SAutoBgButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.spacer;
            View spacerView = ViewBindings.findChildViewById(rootView, id);
            if (spacerView == null) {
                break missingId;
            }

            id = R.id.topTitle;
            ConstraintLayout topTitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (topTitleLayout == null) {
                break missingId;
            }

            id = R.id.topTitleLeft;
            ConstraintLayout topTitleLeftLayout = ViewBindings.findChildViewById(rootView, id);
            if (topTitleLeftLayout == null) {
                break missingId;
            }

            id = R.id.topTitleMid;
            TextView topTitleMidText = ViewBindings.findChildViewById(rootView, id);
            if (topTitleMidText == null) {
                break missingId;
            }

            id = R.id.topTitleProductName;
            TextView topTitleProductNameText = ViewBindings.findChildViewById(rootView, id);
            if (topTitleProductNameText == null) {
                break missingId;
            }

            id = R.id.topTitleProductNo;
            TextView topTitleProductNoText = ViewBindings.findChildViewById(rootView, id);
            if (topTitleProductNoText == null) {
                break missingId;
            }

            id = R.id.topTitleSlash;
            TextView topTitleSlashText = ViewBindings.findChildViewById(rootView, id);
            if (topTitleSlashText == null) {
                break missingId;
            }

            id = R.id.totalAmtString;
            TextView totalAmtText = ViewBindings.findChildViewById(rootView, id);
            if (totalAmtText == null) {
                break missingId;
            }

            id = R.id.totalPvCL;
            ConstraintLayout totalPvLayout = ViewBindings.findChildViewById(rootView, id);
            if (totalPvLayout == null) {
                break missingId;
            }

            id = R.id.txtTotalAmt;
            TextView totalAmtValueText = ViewBindings.findChildViewById(rootView, id);
            if (totalAmtValueText == null) {
                break missingId;
            }

            id = R.id.txtTotalPV;
            TextView totalPvText = ViewBindings.findChildViewById(rootView, id);
            if (totalPvText == null) {
                break missingId;
            }

            id = R.id.vTopShadow;
            View topShadowView = ViewBindings.findChildViewById(rootView, id);
            if (topShadowView == null) {
                break missingId;
            }

            // Reached only when every lookup above returned a view. The root cast comes last, so
            // missing IDs are reported before a wrong root class would fail.
            return new ProductQuickOrderFragBinding((ConstraintLayout) rootView, loadingLayout,
                    headerLayout, lineView, swipeRefreshLayout, noResultText, dollarText,
                    progressBar, quickOrderLayout, productsList, addButton, spacerView,
                    topTitleLayout, topTitleLeftLayout, topTitleMidText, topTitleProductNameText,
                    topTitleProductNoText, topTitleSlashText, totalAmtText, totalPvLayout,
                    totalAmtValueText, totalPvText, topShadowView);
        }
        // Turns the numeric ID left by the failed lookup into its package:type/entry resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never hold a partly bound object and need
        // no null check on the result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
