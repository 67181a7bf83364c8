package com.zenrenix.repository.quickProduct

import androidx.lifecycle.p_2
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.IsWebShoppingTimeBean

class IsWebShoppingTimeRepository {
    /**
     * Every call sends the fixed argument "01"; the caller cannot choose it.
     */
    fun getIsWebShoppingTime(observe:p_2<IsWebShoppingTimeBean>){
        val request = ApiClient.getApiService()
            .isWebShoppingTime("01")
        request.subscribe(object:ApiObserver<IsWebShoppingTimeBean>(){
            // A failure yields a bean with result "-1" and the description, or "" when it is null.
            override fun onFailed(code: Int, resultDesc: String?) {
                val baseResult = IsWebShoppingTimeBean()
                baseResult.result = "-1"
                baseResult.resultDesc = resultDesc ?: ""
                observe.k(baseResult)
            }

            override fun onSuccess(responseData:IsWebShoppingTimeBean) {
                observe.k(responseData)
            }

            // Thrown errors reach observe as null, unlike failures, which give a "-1" bean.
            override fun onError(e: Throwable) {
                observe.k(null)
            }
        })
    }
}
