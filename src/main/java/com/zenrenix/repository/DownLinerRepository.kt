package com.zenrenix.repository

import androidx.lifecycle.p_2
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.DownLineBean

class DownLinerRepository {
    fun getDownLine(
        OnlineOrderMemberID: String,
        MemberID: String,
        MemberName: String,
        Kind: String,
        PageNo: String,
        PageSize: String,
        observe: p_2
    ) {
        ApiClient.getInstance().getDownLineMember(
            OnlineOrderMemberID,
            MemberID,
            MemberName,
            Kind,
            PageNo,
            PageSize
        ).subscribe(object : ApiObserver<DownLineBean>() {
            // Both failure paths post null, so observers cannot tell a server failure from a
            // network error.
            override fun onFailed(code: Int, message: String?) {
                observe.k(null)
            }

            override fun onSuccess(result: DownLineBean) {
                observe.k(result)
            }

            override fun onError(e: Throwable) {
                observe.k(null)
            }
        })
    }
}
