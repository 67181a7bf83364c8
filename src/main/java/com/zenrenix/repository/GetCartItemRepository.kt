package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.GetCartItemBeanItem

/**
 * Each call subscribes once and reports through observe.setValue; every failure path passes null, so
 * callers cannot tell a failed request from an empty result.
 */
class GetCartItemRepository {

    fun getCartItem(CartID: String, SalesType: String, ShipOrgNo: String, Shipment: String, CityNo: String, BonusDate: String, observe: MutableLiveData<in GetCartItemBeanItem?>) {
        ApiClient.getInstance().getCartItem(CartID, SalesType, ShipOrgNo, Shipment, CityNo, BonusDate)
            .subscribe(object : ApiObserver<GetCartItemBeanItem>() {
                override fun onFailed(code: Int, message: String?) {
                    observe.setValue(null)
                }

                override fun onSuccess(result: GetCartItemBeanItem) {
                    observe.setValue(result)
                }

                override fun onError(e: Throwable) {
                    observe.setValue(null)
                }
            })
    }
}
