/*
 * Passes idNo, birthday and mobileNo to ApiClient's sendResetPassword and reports back through the
 * caller's LiveData. The request starts when the method subscribes, and on success the returned
 * bean is posted unchanged.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.SendReSetPasswordBeanItem

/**
 * Unlike the list repositories, failure carries no message here: both error paths send null to
 * observe.setValue.
 */
class SendResetPasswordRepository {
    /**
     * The in-projection accepts a LiveData typed to any supertype of SendReSetPasswordBeanItem?.
     */
    fun sendResetPassword(idNo: String, birthday: String, mobileNo: String, observe: MutableLiveData<in SendReSetPasswordBeanItem?>) {
        ApiClient.getInstance().sendResetPassword(idNo, birthday, mobileNo)
            .subscribe(object : ApiObserver<SendReSetPasswordBeanItem>() {
                override fun onError(e: Throwable) {
                    observe.setValue(null)
                }

                override fun onSuccess(result: SendReSetPasswordBeanItem) {
                    observe.setValue(result)
                }

                override fun onFailed(code: Int, message: String?) {
                    observe.setValue(null)
                }
            })
    }
}
