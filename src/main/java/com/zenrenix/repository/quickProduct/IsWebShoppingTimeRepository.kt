/*
 * Queries the web-shopping-time endpoint and hands the answer to a caller-owned LiveData. It
 * follows the same pass-through, built-failure and null-on-error pattern as the other ApiObserver
 * repositories.
 */
package com.zenrenix.repository.quickProduct

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.IsWebShoppingTimeBean

class IsWebShoppingTimeRepository {
    fun getIsWebShoppingTime(observe:MutableLiveData<in IsWebShoppingTimeBean?>){
        // The request always sends the fixed argument "01"; callers cannot choose another value.
        val request = ApiClient.getInstance()
            .isWebShoppingTime("01")
        request.subscribe(object:ApiObserver<IsWebShoppingTimeBean>(){
            override fun onFailed(code: Int, resultDesc: String?) {
                val baseResult = IsWebShoppingTimeBean()
                baseResult.result = "-1"
                baseResult.resultDesc = resultDesc ?: ""
                observe.setValue(baseResult)
            }

            override fun onSuccess(responseData:IsWebShoppingTimeBean) {
                observe.setValue(responseData)
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }
}
