/*
 * Requests the receiver list for memberId and posts the ReceiverListModel to observe on success.
 * Both onError and onFailed post null, so observers cannot tell a thrown error from a reported
 * failure, and they get no message.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.ReceiverListModel

class ReceiverListRepository {
    fun receiverList(memberId: String, observe: MutableLiveData<in ReceiverListModel?>) {
        ApiClient.getInstance().getReceiverList(memberId)
            .subscribe(object : ApiObserver<ReceiverListModel>() {
                override fun onError(e: Throwable) {
                    observe.setValue(null)
                }

                override fun onSuccess(result: ReceiverListModel) {
                    observe.setValue(result)
                }

                override fun onFailed(code: Int, message: String?) {
                    observe.setValue(null)
                }
            })
    }
}
