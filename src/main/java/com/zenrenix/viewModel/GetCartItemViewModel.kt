/*
 * Fetches one cart's items through GetCartItemRepository into a LiveData typed as
 * GetCartItemBeanItem?, so observers get a typed value rather than Any?.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.repository.GetCartItemRepository
import com.zenrenix.model.GetCartItemBeanItem

class GetCartItemViewModel : ViewModel() {
    private val TAG = "GetCartItemViewModel"
    val cartItemResult: MutableLiveData<GetCartItemBeanItem?> = MutableLiveData()

    /**
     * Parameters go to getCartItem by position in the same order; because all of them are Strings,
     * the compiler does not catch a swapped argument.
     */
    fun queryCartItem(CartID: String, SalesType: String, ShipOrgNo: String,
                      Shipment: String, CityNo: String, BonusDate: String
    ) {
        GetCartItemRepository().getCartItem(CartID, SalesType, ShipOrgNo, Shipment, CityNo, BonusDate, cartItemResult)
    }
}
