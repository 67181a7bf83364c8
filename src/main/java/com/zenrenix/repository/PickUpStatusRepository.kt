/*
 * Requests the immediate-pickup status for one organisation and posts it to a MutableLiveData, or
 * posts null when the request fails or errors.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.ImmediateGetStatusBeanItem

class PickUpStatusRepository {

    fun getImmediateGetStatus(orgNo: String, observe: MutableLiveData<in ImmediateGetStatusBeanItem?>) {
        ApiClient.getInstance().getImmediateStatus(orgNo).subscribe(object : ApiObserver<ImmediateGetStatusBeanItem>() {
            override fun onSuccess(result: ImmediateGetStatusBeanItem) { observe.setValue(result) }
            // The base ApiObserver handling runs first. Failure and error then both post null, so
            // observers cannot tell them apart or read a message.
            override fun onFailed(errorCode: Int, message: String?) { super.onFailed(errorCode, message);  observe.setValue(null) }
            override fun onError(e: Throwable) { super.onError(e); observe.setValue(null)}
        })
    }
}
