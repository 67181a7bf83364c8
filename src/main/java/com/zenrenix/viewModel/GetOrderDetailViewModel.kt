/*
 * Fetches a single sales order's detail through GetOrderDetailRepository, giving it
 * orderDetailResult to report into, with a fresh repository for each query.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.repository.GetOrderDetailRepository

class GetOrderDetailViewModel : ViewModel() {
    private val TAG = "GetOrderDetailViewModel"
    val orderDetailResult: MutableLiveData<Any?> = MutableLiveData()

    fun queryOrderDetail(salesOrderNo: String) {
        GetOrderDetailRepository().getOrderDetail(salesOrderNo, orderDetailResult)
    }
}
