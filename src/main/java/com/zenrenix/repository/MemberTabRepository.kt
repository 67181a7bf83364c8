/*
 * Wraps four member-area ApiClient requests, each subscribing once and writing its outcome into
 * the caller's MutableLiveData with setValue. For the list and member queries, server failures
 * become a placeholder with result "-1". The menu category query gets null instead, and every
 * thrown error also becomes null. queryMember stamps the caller's type string onto any non-null
 * bean it delivers, whether that bean came from the server or is the failure placeholder.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.GetMenuCategoryBean
import com.zenrenix.model.MaintainMessageBean
import com.zenrenix.model.QueryMemberBean
import com.zenrenix.model.QueryWillingsurveABean

/**
 * Unlike the other repositories, each handler calls the base ApiObserver method before reporting
 * to observe.setValue.
 */
class MemberTabRepository {
    // 会员端 取得 维护讯息
    fun getMaintainMessage(observe: MutableLiveData<in BaseListResponse<MaintainMessageBean>?>) {
        ApiClient.getInstance().getMaintainMessage()
            .subscribe(object : ApiObserver<BaseListResponse<MaintainMessageBean>>() {
                override fun onFailed(code: Int, message: String?) {
                    super.onFailed(code, message)
                    observe.setValue(BaseListResponse<MaintainMessageBean>().apply {
                        result = "-1"
                        resultDesc = message?:""
                    })
                }

                override fun onSuccess(data: BaseListResponse<MaintainMessageBean>) {
                    observe.setValue(data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    observe.setValue(null)
                }
            })
    }

    fun getMenuCategory(categoryID: String, observe: MutableLiveData<in GetMenuCategoryBean?>) {
        // Only categoryID varies; the second argument is always empty and the third is fixed to
        // "Phone".
        ApiClient.getInstance().getMenuCategory(categoryID, "", "Phone")
            .subscribe(object : ApiObserver<GetMenuCategoryBean>() {
                override fun onFailed(code: Int, message: String?) {
                    super.onFailed(code, message)
                    observe.setValue(null)
                }

                // The bean is nullable here, and a null success is passed through unchanged, so
                // observers cannot tell it apart from a failure.
                override fun onSuccess(bean: GetMenuCategoryBean?) {
                    observe.setValue(bean)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    observe.setValue(null)
                }
            })
    }

    fun queryMember(memberID: String, type: String, observe: MutableLiveData<in QueryMemberBean?>) {
        ApiClient.getInstance().queryMember(memberID)
            .subscribe(object : ApiObserver<QueryMemberBean>() {
                override fun onFailed(code: Int, message: String?) {
                    super.onFailed(code, message)
                    // this.type names the bean's property, while the bare type is the method
                    // parameter. The placeholder therefore carries the same type a successful bean
                    // would.
                    observe.setValue(QueryMemberBean().apply {
                        result = "-1"
                        this.type = type
                        resultDesc = message?:""
                    })
                }

                override fun onSuccess(bean: QueryMemberBean?) {
                    // A null success skips the stamp and is delivered as null, the same value
                    // onError sends.
                    bean?.type = type
                    observe.setValue(bean)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    observe.setValue(null)
                }
            })
    }

    /**
     * Follows the getMaintainMessage pattern: a "-1" list response with the message on failure,
     * null on error, and the server response untouched on success.
     */
    fun queryWillingsurveA(position: String, memberID: String, observe: MutableLiveData<in BaseListResponse<QueryWillingsurveABean>?>) {
        ApiClient.getInstance().queryWillingSurveyA(position, memberID)
            .subscribe(object : ApiObserver<BaseListResponse<QueryWillingsurveABean>>() {
                override fun onFailed(code: Int, message: String?) {
                    super.onFailed(code, message)
                    observe.setValue(BaseListResponse<QueryWillingsurveABean>().apply {
                        result = "-1"
                        resultDesc = message?:""
                    })
                }

                override fun onSuccess(data: BaseListResponse<QueryWillingsurveABean>) {
                    observe.setValue(data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    observe.setValue(null)
                }
            })
    }
}
