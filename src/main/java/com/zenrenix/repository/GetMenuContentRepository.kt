/*
 * Wraps two ApiClient requests so that each result lands in a MutableLiveData the caller supplies.
 * Each method subscribes once, and its ApiObserver callbacks write the outcome with setValue. Menu
 * content turns every failure into null. The login-authority update always delivers a bean, and on
 * failure it builds one carrying "-1" and the failure text.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.GetMenuContentBean
import com.zenrenix.model.UpdMemberLoginAuthorityBeanItem

class GetMenuContentRepository {

    /**
     * On failure or error observe.setValue receives null rather than a bean; on success it receives the
     * server result unchanged.
     */
    fun getMenuContent(categoryID: String, kind: String, observe: MutableLiveData<in GetMenuContentBean?>) {
        ApiClient.getInstance().getMenuContent(categoryID, kind)
            .subscribe(object : ApiObserver<GetMenuContentBean>() {
                override fun onFailed(code: Int, message: String?) {
                    observe.setValue(null)
                }

                override fun onSuccess(result: GetMenuContentBean) {
                    observe.setValue(result)
                }

                override fun onError(e: Throwable) {
                    observe.setValue(null)
                }
            })
    }

    /**
     * Callers can tell failure from success by the second constructor argument being "-1". The
     * third argument holds the reason, which becomes an empty string when the message is null.
     */
    fun updMemberLoginAuthorityBeanItem(memberID: String, browseStatus: String, observe: MutableLiveData<in UpdMemberLoginAuthorityBeanItem?>) {
        ApiClient.getInstance().updateMemberLoginAuthority(memberID, browseStatus)
            .subscribe(object : ApiObserver<UpdMemberLoginAuthorityBeanItem>() {
                override fun onFailed(code: Int, message: String?) {
                    observe.setValue(UpdMemberLoginAuthorityBeanItem("", "-1", message?:""))
                }

                override fun onSuccess(result: UpdMemberLoginAuthorityBeanItem) {
                    observe.setValue(result)
                }

                override fun onError(e: Throwable) {
                    observe.setValue(UpdMemberLoginAuthorityBeanItem("", "-1", e.message?:""))
                }
            })
    }
}
