/*
 * Forwards the favorites screen's requests to FavorFragRepository: cart changes, cart queries,
 * product searches and saving a favorite, each with its own public MutableLiveData. Every call
 * builds a new repository, so only the LiveData fields carry over between calls, and no call order
 * is enforced.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.ppassas.room.entity.FavEntity
import com.zenrenix.repository.FavorFragRepository

class FavorFragViewModel : ViewModel() {
    private val TAG = "FavorFragViewModel"
    private val spareResult1: MutableLiveData<Any?> = MutableLiveData()
    private val spareResult2: MutableLiveData<Any?> = MutableLiveData()
    private val spareResult3: MutableLiveData<Any?> = MutableLiveData()
    val saveFavoriteResult: MutableLiveData<Any?> = MutableLiveData()
    val searchProductsResult: MutableLiveData<Any?> = MutableLiveData()
    val addCartResult: MutableLiveData<Any?> = MutableLiveData()
    val queryCartResult: MutableLiveData<Any?> = MutableLiveData()

    fun addCartItems(
        cartID: String,
        itemBeanList: List<*>
    ) {
        FavorFragRepository().addCartItem(cartID, itemBeanList, addCartResult)
    }

    /**
     * Passes both keys and favEntity unchanged to getApproveShoppingCart, and the outcome is
     * reported through saveFavoriteResult.
     */
    fun saveFavorite(
        BSNUM: String,
        BSITM: String,
        favEntity: FavEntity
    ) {
        FavorFragRepository().getApproveShoppingCart(
            BSNUM,
            BSITM,
            saveFavoriteResult,
            favEntity
        )
    }

    /**
     * All six strings go to getCartItem in their declared order, so swapping two arguments at the
     * call site still compiles but sends the wrong fields.
     */
    fun queryCartItems(cartID: String, salesType: String, shipOrgNo: String,
                      shipment: String, cityNo: String, bonusDate: String
    ) {
        FavorFragRepository().getCartItem(cartID, salesType, shipOrgNo, shipment, cityNo, bonusDate, queryCartResult)
    }

    fun searchProducts(categoryCode: String, keyword: String, pageNo: Int, pageSize: Int) {
        FavorFragRepository().getProduct(categoryCode,keyword, pageNo, pageSize, searchProductsResult)
    }
}
