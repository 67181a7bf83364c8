/*
 * Binds each ProductBean in the product grid to a cell showing its name, first image and price.
 * Which price is shown depends on whether a user is logged in, and clicks on the cell's outer
 * layout are reported to the listener set by the hosting fragment.
 */
package com.zenrenix.ppassas.productBrowse;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.model.ProductBean;
import com.zenrenix.ppassas.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Adapter class for the product list that displays the
 * thumbnail image, product name and price.
 */
public class ProductListFragAdapterNew extends BaseQuickAdapter<Object, BaseViewHolder> {
    public ProductListFragAdapterNew(List products) {
        super(R.layout.product_list_frag_item, products);
        // Registers the outer layout so taps on it reach the item-child click listener instead of
        // a plain item click.
        this.addChildClickViewIds(R.id.rlOutside);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item must be a ProductBean; any other type fails this cast.
        bindItem(baseViewHolder, (ProductBean) o);
    }

    protected void bindItem(final BaseViewHolder viewHolder, final ProductBean item) {
        viewHolder.setText(R.id.txtDollarSign, "$");
        viewHolder.setText(R.id.txtProductName, item.getProductName());
        Glide.with(getContext())
                .load(!item.getProductImages().isEmpty() ? firstUrl(((ProductBean.ImagesBean) item.getProductImages().get(0)).getPicURL()) : Integer.valueOf(R.drawable.file_empty))
                .placeholder(R.drawable.file_empty)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into((ImageView) viewHolder.getView(R.id.ivPic));
        // Logged-in users see the member price and everyone else sees the retail price.
        if (WEUserManager.isLoggedIn()) {
            // Truncates toward zero to AppDefine.amtScale decimal places. For example, a scale
            // of 2 turns 12.349 into 12.34.
            BigDecimal priceBigDecimal = (TextUtils.isEmpty(item.getMemberPrice()) ? BigDecimal.ZERO : new BigDecimal(item.getMemberPrice())).setScale(AppDefine.amtScale, RoundingMode.DOWN);
            viewHolder.setText(R.id.txtPrice, priceBigDecimal.toString());
        } else {
            // An empty retail price becomes zero at the configured scale, e.g. "0.00" when the
            // scale is 2.
            BigDecimal priceBigDecimal = (TextUtils.isEmpty(item.getRetailPrice()) ? BigDecimal.ZERO : new BigDecimal(item.getRetailPrice())).setScale(AppDefine.amtScale, RoundingMode.DOWN);
            viewHolder.setText(R.id.txtPrice, priceBigDecimal.toString());
        }
    }

    private static String firstUrl(String urls) {
        // Keeps only the text before the first semicolon: "a.jpg;b.jpg" gives "a.jpg", text
        // without a semicolon is returned whole, and null stays null.
        return urls == null ? null : urls.split(";")[0];
    }
}
