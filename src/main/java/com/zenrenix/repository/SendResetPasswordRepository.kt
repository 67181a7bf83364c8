package com.zenrenix.repository

import androidx.lifecycle.p_2
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.SendReSetPasswordBeanItem

/**
 * Unlike the list repositories, failure carries no message here: both error paths send null to
 * observe.k.
 */
class SendResetPasswordRepository {
    fun sendResetPassword(idNo: String, birthday: String, mobileNo: String, observe: p_2) {
        ApiClient.getInstance().sendResetPassword(idNo, birthday, mobileNo)
            .subscribe(object : ApiObserver<SendReSetPasswordBeanItem>() {
                override fun onError(e: Throwable) {
                    observe.k(null)
                }

                override fun onSuccess(result: SendReSetPasswordBeanItem) {
                    observe.k(result)
                }

                override fun onFailed(code: Int, message: String?) {
                    observe.k(null)
                }
            })
    }
}
