/*
 * Sends a member's cart items to the add-cart-item endpoint and delivers the reply through a
 * LiveData the caller owns and observes. Each call subscribes once and sets that LiveData once.
 */
package com.zenrenix.repository.quickProduct

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.BaseResult
import com.zenrenix.model.CartObjBean
import java.util.ArrayList

/**
 * Wraps the add-cart-item call so every outcome reaches observe through setValue, including a built
 * failure result instead of an exception.
 */
class AddCartItemRepository {
    fun getAddCartItem(memberID:String, cartItem:ArrayList<CartObjBean.AddCartItemBean>,observe:MutableLiveData<in BaseResult?>){
        val request = ApiClient.getInstance()
            .addCartItem(memberID,cartItem)
        request.subscribe(object:ApiObserver<BaseResult>(){
            override fun onFailed(code: Int, resultDesc: String?) {
                val baseResult = BaseResult()
                baseResult.result = "-1"
                // A null description becomes an empty string, so observers can read the failure
                // text without a null check.
                baseResult.resultDesc = resultDesc ?: ""
                observe.setValue(baseResult)
            }

            override fun onSuccess(responseData:BaseResult) {
                observe.setValue(responseData)
            }

            override fun onError(e: Throwable) {
                // Null, not a built result, means the request threw rather than returning a
                // failure code.
                observe.setValue(null)
            }
        })
    }
}
