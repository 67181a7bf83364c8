/*
 * Fetches one page of quick-order products for an organization and publishes the outcome to a
 * caller-owned LiveData. Success passes the server list through, a failure code becomes a locally
 * built result with "-1", and a thrown error becomes null, so observers must handle all three
 * shapes.
 */
package com.zenrenix.repository.quickProduct

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.ListBaseResult
import com.zenrenix.model.ProductQuickOrderBean

class GetProductQuickOrderRepository {
    fun getProductQuickOrder(orgNo:String,page:Int,limit:Int,observe:MutableLiveData<in ListBaseResult<ProductQuickOrderBean>?>){
        val request = ApiClient.getInstance()
            .getProductQuickOrder(orgNo,page,limit)
        request.subscribe(object:ApiObserver<ListBaseResult<ProductQuickOrderBean>>(){
            override fun onFailed(code: Int, resultDesc: String?) {
                val baseResult = ListBaseResult<ProductQuickOrderBean>()
                baseResult.result = "-1"
                baseResult.resultDesc = resultDesc ?: ""
                // setValue only works on the main thread, so the observer's callbacks have to be
                // delivered there.
                observe.setValue(baseResult)
            }

            override fun onSuccess(responseData:ListBaseResult<ProductQuickOrderBean>) {
                observe.setValue(responseData)
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }
}
