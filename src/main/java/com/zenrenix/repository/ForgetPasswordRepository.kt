/*
 * Sends a forgotten-password request for a member ID and ID number, and posts the server response
 * to the caller's LiveData.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.BaseResponse

class ForgetPasswordRepository {
    fun forgetPassword(memberId: String, idNo: String, observe: MutableLiveData<in BaseResponse?>) {
        ApiClient.getInstance().forgetPassword(memberId, idNo).subscribe(object : ApiObserver<BaseResponse>() {
           // Failure and error both post null, so observers get no message on either path.
           override fun onFailed(code: Int, message: String?) {
                observe.setValue(null)
            }

            override fun onSuccess(result: BaseResponse) {
                observe.setValue(result)
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }
}
