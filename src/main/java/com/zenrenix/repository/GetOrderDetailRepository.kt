package com.zenrenix.repository

import androidx.lifecycle.p_2
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.OrderDetailBeanItem

/**
 * Both the failed and error paths deliver null to observe.k, so a null means only "no detail",
 * with no code or message.
 */
class GetOrderDetailRepository {

    fun getOrderDetail(salesOrderNo: String, observe: p_2) {
        ApiClient.getInstance().getOrderDetail(salesOrderNo)
            .subscribe(object : ApiObserver<OrderDetailBeanItem>() {
                override fun onFailed(code: Int, message: String?) {
                    observe.k(null)
                }

                override fun onSuccess(result: OrderDetailBeanItem) {
                    observe.k(result)
                }

                override fun onError(e: Throwable) {
                    observe.k(null)
                }
            })
    }
}
