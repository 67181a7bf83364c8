/*
 * Handles product browsing and cart actions over ProductRepository: category listings, product
 * detail, paged search, a shopping-time status check, adding products to a cart and reading that
 * cart back. Every method builds a new ProductRepository and passes the matching typed LiveData,
 * so each kind of result has its own observer channel. addProductsToCart reports only a
 * BaseResult; the cart contents arrive through the separate addCartItems call.
 */
package com.zenrenix.viewModel

import com.zenrenix.model.CartObjBean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.repository.ProductRepository
import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.BaseResult
import com.zenrenix.model.GetCartItemBeanItem
import com.zenrenix.model.IsWebShoppingTimeBean
import com.zenrenix.model.ProductCategoryBean
import com.zenrenix.model.ProductDetailBean
import com.zenrenix.model.ProductListResponse

class ProductViewModel : ViewModel() {
    private val TAG = "ProductViewModel"
    val categoryProductsResult: MutableLiveData<BaseListResponse<ProductCategoryBean>?> = MutableLiveData()
    val searchResult: MutableLiveData<ProductListResponse?> = MutableLiveData()
    val productDetailResult: MutableLiveData<ProductDetailBean?> = MutableLiveData()
    val productStatusResult: MutableLiveData<IsWebShoppingTimeBean?> = MutableLiveData()
    val addToCartResult: MutableLiveData<BaseResult?> = MutableLiveData()
    val addCartItemsResult: MutableLiveData<GetCartItemBeanItem?> = MutableLiveData()

    /**
     * products go to addCartItem without any checks.
     */
    fun addProductsToCart(cartID: String, products: List<CartObjBean.AddCartItemBean>) {
        ProductRepository().addCartItem(cartID, products, addToCartResult)
    }

    /**
     * This reads the cart: it calls getCartItem, and the reply, a GetCartItemBeanItem, arrives on
     * addCartItemsResult.
     */
    fun addCartItems(
        cartID: String,
        salesType: String,
        shipOrgNo: String,
        shipment: String,
        cityNo: String,
        bonusDate: String
    ) {
        ProductRepository().getCartItem(
            cartID, salesType, shipOrgNo, shipment, cityNo, bonusDate,
            addCartItemsResult
        )
    }

    fun queryCategoryProducts(categoryCode: String) {
        ProductRepository().getProductCategory(categoryCode, categoryProductsResult)
    }

    fun queryProductDetail(productNo: String, orgNo: String) {
        ProductRepository().getProductDetail(productNo, orgNo, productDetailResult)
    }

    /**
     * pageNo and pageSize are Ints here, unlike QueryOrderViewModel, where paging values are
     * Strings.
     */
    fun searchProducts(
        categoryCode: String,
        keyword: String,
        pageNo: Int,
        pageSize: Int
    ) {
        ProductRepository().getProducts(categoryCode, keyword, pageNo, pageSize, searchResult)
    }

    fun queryProductStatus() {
        ProductRepository().getWebShoppingTime(productStatusResult)
    }
}
