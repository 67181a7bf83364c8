/*
 * Updates a member's wallet entry for a card token and card name through ApiClient and sets the
 * result on a caller-owned LiveData. Observers get the server response on success, a built "-1"
 * response on a failure code, and null on a thrown error.
 */
package com.zenrenix.repository.ts

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.BaseResponse

class UpdMemberWalletRepository {
    fun updMemberWallet(memberID:String,cardToken:String,cardName2:String,observe:MutableLiveData<in BaseResponse?>){
        val request = ApiClient.getInstance().updateMemberWallet(memberID,cardToken,cardName2)
        request.subscribe(object: ApiObserver<BaseResponse>(){
            override fun onFailed(code: Int, resultDesc: String?) {
                val baseResult = BaseResponse()
                baseResult.result = "-1"
                // An absent description is stored as an empty string.
                baseResult.resultDesc = resultDesc ?: ""
                observe.setValue(baseResult)
            }

            override fun onSuccess(responseData: BaseResponse) {
                observe.setValue(responseData)
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }
}
