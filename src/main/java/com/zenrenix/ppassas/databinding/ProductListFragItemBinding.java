/*
 * Binds one row of the product list layout, holding references to the row's picture, name, product
 * number and price views. inflate inflates R.layout.product_list_frag_item and passes the root to
 * bind. bind finds each child by ID and treats the root itself as the item container. It then
 * either builds the object or throws a NullPointerException naming the first ID it could not find.
 */
package com.zenrenix.ppassas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrenix.ppassas.R;

public final class ProductListFragItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView picImage;

    @NonNull
    public final ConstraintLayout priceLayout;

    @NonNull
    public final ConstraintLayout productNoLayout;

    @NonNull
    public final TextView productNoDescriptionText;

    /**
     * Same object as the root returned by getRoot, not a separate child view.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView dollarSignText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView productNameText;

    @NonNull
    public final TextView productNoText;

    /**
     * Only bind calls this, after every lookup succeeded. Several parameters are TextViews or
     * ConstraintLayouts, so argument order in bind must follow this list exactly.
     */
    private ProductListFragItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView picImage, @NonNull ConstraintLayout priceLayout,
            @NonNull ConstraintLayout productNoLayout, @NonNull TextView productNoDescriptionText,
            @NonNull ConstraintLayout itemLayout, @NonNull TextView dollarSignText,
            @NonNull TextView priceText, @NonNull TextView productNameText,
            @NonNull TextView productNoText) {
        this.rootLayout = rootView;
        this.picImage = picImage;
        this.priceLayout = priceLayout;
        this.productNoLayout = productNoLayout;
        this.productNoDescriptionText = productNoDescriptionText;
        this.itemLayout = itemLayout;
        this.dollarSignText = dollarSignText;
        this.priceText = priceText;
        this.productNameText = productNameText;
        this.productNoText = productNoText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The parent supplies only layout parameters during inflation. attachToParent true requires a
     * non-null parent, and the row is added to it before bind checks its IDs.
     */
    @NonNull
    public static ProductListFragItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.product_list_frag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up IDs in this order and stops at the first missing one. id always holds the ID
     * currently being looked up, which is the value the failure path reports.
     */
    @NonNull
    public static ProductListFragItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivPic;
            // findChildViewById searches only the children of rootView and their subtrees, never
            // rootView itself. That is why the item container is taken from the root directly
            // rather than by ID.
            ImageView picImage = ViewBindings.findChildViewById(rootView, id);
            if (picImage == null) {
                break missingId;
            }

            id = R.id.priceCL;
            ConstraintLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.productNoCL;
            ConstraintLayout productNoLayout = ViewBindings.findChildViewById(rootView, id);
            if (productNoLayout == null) {
                break missingId;
            }

            id = R.id.productNoDescription;
            TextView productNoDescriptionText = ViewBindings.findChildViewById(rootView, id);
            if (productNoDescriptionText == null) {
                break missingId;
            }

            // The item layout is the root view itself.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            // The root was already cast to ConstraintLayout above. A root of another class
            // therefore throws ClassCastException there, before these remaining lookups run.
            id = R.id.txtDollarSign;
            TextView dollarSignText = ViewBindings.findChildViewById(rootView, id);
            if (dollarSignText == null) {
                break missingId;
            }

            // R.id.txtPrice is also used in the detail layout; scoping the search to this row's
            // root keeps the two apart.
            id = R.id.txtPrice;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.txtProductName;
            TextView productNameText = ViewBindings.findChildViewById(rootView, id);
            if (productNameText == null) {
                break missingId;
            }

            id = R.id.txtProductNo;
            TextView productNoText = ViewBindings.findChildViewById(rootView, id);
            if (productNoText == null) {
                break missingId;
            }

            return new ProductListFragItemBinding((ConstraintLayout) rootView, picImage,
                    priceLayout, productNoLayout, productNoDescriptionText, itemLayout,
                    dollarSignText, priceText, productNameText, productNoText);
        }
        // Reached only through a break, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
