/*
 * Backs quick product ordering with three repositories from the quickProduct package. One checks
 * whether web shopping is open, one loads quick-order products for an organization, and one adds
 * items to a cart. Each writes into its own typed LiveData and is built fresh per call.
 */
package com.zenrenix.viewModel

import com.zenrenix.model.CartObjBean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.repository.quickProduct.AddCartItemRepository
import com.zenrenix.repository.quickProduct.GetProductQuickOrderRepository
import com.zenrenix.repository.quickProduct.IsWebShoppingTimeRepository
import com.zenrenix.model.BaseResult
import com.zenrenix.model.IsWebShoppingTimeBean
import com.zenrenix.model.ListBaseResult
import com.zenrenix.model.ProductQuickOrderBean

class QuickProductOrderViewModel : ViewModel() {
    private val TAG = "QuickProductOrderViewModel"

    val addCartItemResult: MutableLiveData<BaseResult?> = MutableLiveData()
    val productQuickOrderResult: MutableLiveData<ListBaseResult<ProductQuickOrderBean>?> = MutableLiveData()
    val webShoppingTimeResult: MutableLiveData<IsWebShoppingTimeBean?> = MutableLiveData()

    /**
     * cartItem must be an ArrayList, not just any List.
     */
    fun addCartItem(memberID: String, cartItem: ArrayList<CartObjBean.AddCartItemBean>) {
        AddCartItemRepository().getAddCartItem(memberID, cartItem, addCartItemResult)
    }

    fun checkWebShoppingTime() {
        IsWebShoppingTimeRepository().getIsWebShoppingTime(webShoppingTimeResult)
    }

    /**
     * horiKH and verKH are Ints passed unchanged, together with orgNo, to getProductQuickOrder.
     */
    fun queryProductQuickOrder(orgNo: String, horiKH: Int, verKH: Int) {
        GetProductQuickOrderRepository().getProductQuickOrder(orgNo, horiKH, verKH, productQuickOrderResult)
    }
}
