package com.zenrenix.ppassas.default_pages;

import android.text.TextUtils;

import com.zenrenix.model.GetCartItemBeanItem;
import com.zenrenix.ppassas.productBrowse.ProductDetailFrag;
import com.zenrenix.ppassas.room.RxSingleObserver;
import com.zenrenix.ppassas.room.entity.FavEntity;

import java.util.List;

/**
 * Marks cart products already stored as favourites, then rebuilds the cart adapter and binds it to
 * the side drawer.
 */
class DefaultA$3 extends RxSingleObserver<List<FavEntity>> {
    final DefaultA this$0;
    final List val$products;

    DefaultA$3(DefaultA defaultA, List list) {
        this.this$0 = defaultA;
        this.val$products = list;
    }

    @Override // com.zenrenix.ppassas.room.RxSingleObserver
    protected void onValue(List<FavEntity> list) {
        if (!list.isEmpty()) {
            for (GetCartItemBeanItem.Product product : (List<GetCartItemBeanItem.Product>) this.val$products) {
                for (FavEntity favEntity : list) {
                    // A favourite matches only when shop name is "0", note is "<ProductDetailFrag
                    // class>;0;<productNo>" and image URL equals the product number, e.g.
                    // productNo A1 needs note "...ProductDetailFrag;0;A1".
                    if (TextUtils.equals(favEntity.getShopName(), "0")
                            && TextUtils.equals(favEntity.getNote(), ProductDetailFrag.class.getName() + ";0;" + product.getProductNo())
                            && TextUtils.equals(favEntity.getImageUrl(), product.getProductNo())) {
                        product.setFav(true);
                    }
                }
            }
        }
        // The adapter is rebuilt even when no favourites exist, so the cart is always shown after
        // this query.
        this.this$0.setupCartRecycler();
        DefaultA defaultA = this.this$0;
        defaultA.shopCartAdapter = new DefaultAShoppingCartFragAdapter(defaultA.getHostContext(), this.val$products, this.this$0.sideDrawer.rightMenuBinding.rvShopCart, this.this$0.sideDrawer.rightMenuBinding.headerViewLayout);
        this.this$0.sideDrawer.setAdapterShopCart(this.this$0.shopCartAdapter);
        this.this$0.sideDrawer.rightMenuBinding.rvShopCart.setAdapter(this.this$0.shopCartAdapter);
        this.this$0.shopCartAdapter.setItems(this.val$products);
    }
}
