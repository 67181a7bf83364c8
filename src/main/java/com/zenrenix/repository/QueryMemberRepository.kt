/*
 * Looks up one member by ID through ApiClient.queryMember and writes the outcome into the caller's
 * LiveData.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.QueryMemberBean

class QueryMemberRepository {

    fun getQueryMember(memberID:String,observe:MutableLiveData<in QueryMemberBean?>){
        ApiClient.getInstance().queryMember(memberID).subscribe(object : ApiObserver<QueryMemberBean>() {
            override fun onSuccess(result: QueryMemberBean) {
                observe.setValue(result)
            }

            // Unlike the other repositories, a failure reply also gives null. Observers therefore
            // cannot tell it from an error and never see the message.
            override fun onFailed(code: Int, msg: String?) {
                observe.setValue(null)
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }
}
