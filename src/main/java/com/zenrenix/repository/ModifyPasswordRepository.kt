/*
 * Fetches one member record and changes a member's password, posting each outcome into a
 * MutableLiveData the caller supplies. Both methods map the response the same way: the bean on
 * success, a new bean with result "-1" and the message on failure, and null on error. Neither
 * method keeps state, so they can be called in any order.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.QueryMemberBean
import com.zenrenix.model.UpdMemberPWDBean

class ModifyPasswordRepository {

    /**
     * Unlike queryMember in ModifyMemberInfoRepository, no viewModelType is set on the bean, on
     * success or on failure.
     */
    fun getQueryMember(memberID: String, observe: MutableLiveData<in QueryMemberBean?>) {
        ApiClient.getInstance().queryMember(memberID).subscribe(object : ApiObserver<QueryMemberBean>() {
                override fun onSuccess(data: QueryMemberBean) {
                    observe.setValue(data)
                }
                override fun onFailed(code: Int, message: String?) {
                    val fail = QueryMemberBean().apply { result = "-1"; resultDesc = message ?: "" }
                    observe.setValue(fail)
                }
                override fun onError(e: Throwable) {
                    observe.setValue(null)
                }
            })
    }

    fun updMemberPWD(memberID: String, oPassword: String, password: String , observe: MutableLiveData<in UpdMemberPWDBean?>) {
        ApiClient.getInstance().updateMemberPassword(memberID, oPassword ,password).subscribe(object : ApiObserver<UpdMemberPWDBean>() {
            override fun onSuccess(data: UpdMemberPWDBean) { observe.setValue(data) }
            override fun onFailed(code: Int, message: String?) {
                val fail = UpdMemberPWDBean().apply { result = "-1"; resultDesc = message ?: "" }
                observe.setValue(fail)
            }
            override fun onError(e: Throwable) { observe.setValue(null) }
        })
    }
}
