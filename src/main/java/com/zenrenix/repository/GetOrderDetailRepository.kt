package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.OrderDetailBeanItem

/**
 * Both the failed and error paths deliver null to observe.setValue, so a null means only "no detail",
 * with no code or message.
 */
class GetOrderDetailRepository {

    fun getOrderDetail(salesOrderNo: String, observe: MutableLiveData<in OrderDetailBeanItem?>) {
        ApiClient.getInstance().getOrderDetail(salesOrderNo)
            .subscribe(object : ApiObserver<OrderDetailBeanItem>() {
                override fun onFailed(code: Int, message: String?) {
                    observe.setValue(null)
                }

                override fun onSuccess(result: OrderDetailBeanItem) {
                    observe.setValue(result)
                }

                override fun onError(e: Throwable) {
                    observe.setValue(null)
                }
            })
    }
}
