package com.zenrenix.repository

import androidx.lifecycle.p_2
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.ReceiverListModel

/**
 * Both a transport error and a server failure send null, so callers cannot tell the two apart.
 */
class ReceiverListRepository {
    fun receiverList(memberId: String, observe: p_2) {
        ApiClient.getInstance().getReceiverList(memberId)
            .subscribe(object : ApiObserver<ReceiverListModel>() {
                override fun onError(e: Throwable) {
                    observe.k(null)
                }

                override fun onSuccess(result: ReceiverListModel) {
                    observe.k(result)
                }

                override fun onFailed(code: Int, message: String?) {
                    observe.k(null)
                }
            })
    }
}
