/*
 * Fetches one page of down-line members for a member and posts the result to the caller's
 * LiveData.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.DownLineBean

class DownLinerRepository {
    /**
     * PageNo and PageSize are strings and go to ApiClient unchanged.
     */
    fun getDownLine(
        OnlineOrderMemberID: String,
        MemberID: String,
        MemberName: String,
        Kind: String,
        PageNo: String,
        PageSize: String,
        observe: MutableLiveData<in DownLineBean?>
    ) {
        ApiClient.getInstance().getDownLineMember(
            OnlineOrderMemberID,
            MemberID,
            MemberName,
            Kind,
            PageNo,
            PageSize
        ).subscribe(object : ApiObserver<DownLineBean>() {
            // Both a failure and an error post null, so observers get no reason and must treat
            // null as any unsuccessful load.
            override fun onFailed(code: Int, message: String?) {
                observe.setValue(null)
            }

            override fun onSuccess(result: DownLineBean) {
                observe.setValue(result)
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }
}
