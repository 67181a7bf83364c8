package com.zenrenix.repository

import androidx.lifecycle.p_2
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.BaseResponse

class ForgetPasswordRepository {
    fun forgetPassword(memberId: String, idNo: String, observe: p_2) {
        ApiClient.getInstance().forgetPassword(memberId, idNo).subscribe(object : ApiObserver<BaseResponse>() {
           // Every failure posts null, so observers see only a response or null.
           override fun onFailed(code: Int, message: String?) {
                observe.k(null)
            }

            override fun onSuccess(result: BaseResponse) {
                observe.k(result)
            }

            override fun onError(e: Throwable) {
                observe.k(null)
            }
        })
    }
}
