/*
 * Wraps four ApiClient requests: organizations, willingsurve A records and willingsurve details
 * are queried, and a willingsurve list is inserted. Each method pushes its outcome into a
 * caller-supplied MutableLiveData instead of returning it. Each method subscribes right away, so
 * the request starts when the method is called, and the LiveData is the only way back. Observers
 * see one of three states: the response on success, null on onError, or a locally built response
 * on onFailed, with result "-1" and the failure message. The detail method zips two requests and
 * merges them before posting.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.BaseResponse
import com.zenrenix.model.OrganizationsBean
import com.zenrenix.model.QueryWillingsurveABean
import com.zenrenix.model.QueryWillingsurveDetailBean
import com.zenrenix.model.QueryWillingsurveListBean
import io.reactivex.rxjava3.core.Observable

class QueryWillingsurveRepository {

    /**
     * The in-projected LiveData lets callers pass a MutableLiveData of any supertype, such as
     * MutableLiveData<Any?>. Observers should check for null first, then for result "-1", whose
     * resultDesc holds the message or an empty string when message is null.
     */
    fun getOrganizations(tradeType: String, isFrontSite: String, attendSales: String, observe: MutableLiveData<in BaseListResponse<OrganizationsBean>?>) {
        ApiClient.getInstance().getOrganizations(tradeType, isFrontSite, attendSales)
            .subscribe(object : ApiObserver<BaseListResponse<OrganizationsBean>>() {
                override fun onError(e: Throwable) {
                    observe.setValue(null)
                }

                override fun onSuccess(result: BaseListResponse<OrganizationsBean>) {
                    observe.setValue(result)
                }

                override fun onFailed(code: Int, message: String?) {
                    val baseResponse = BaseListResponse<OrganizationsBean>()
                    baseResponse.result = "-1"
                    baseResponse.resultDesc = message ?: ""
                    observe.setValue(baseResponse)
                }
            })
    }

    fun getQueryWillingsurveA(position: String, memberID: String, observe: MutableLiveData<in BaseListResponse<QueryWillingsurveABean>?>) {
        ApiClient.getInstance().queryWillingSurveyA(position, memberID)
            .subscribe(object : ApiObserver<BaseListResponse<QueryWillingsurveABean>>() {
                override fun onError(e: Throwable) {
                    observe.setValue(null)
                }

                override fun onSuccess(result: BaseListResponse<QueryWillingsurveABean>) {
                    observe.setValue(result)
                }

                override fun onFailed(code: Int, message: String?) {
                    val baseResponse = BaseListResponse<QueryWillingsurveABean>()
                    baseResponse.result = "-1"
                    baseResponse.resultDesc = message ?: ""
                    observe.setValue(baseResponse)
                }
            })
    }

    /**
     * Posts a two-element list: index 0 is the detail BaseListResponse and index 1 the
     * QueryWillingsurveListBean. Both onSuccess and onFailed keep that order, so observers can
     * read by position. zip waits for one emission from each request, and an error from either one
     * fails the whole call.
     */
    fun getQueryWillingsurveDetail(willingsurveNo: String, memberID: String, observe: MutableLiveData<in List<Any>?>) {
        Observable.zip(ApiClient.getInstance().queryWillingSurveyDetail(willingsurveNo), ApiClient.getInstance()
            .queryWillingSurveyList(memberID, willingsurveNo), { detail, list ->
            return@zip mergeDetailAndList(detail, list)
        })
            .subscribe(object : ApiObserver<List<Any>>() {
                override fun onError(e: Throwable) {
                    observe.setValue(null)
                }

                override fun onSuccess(response: List<Any>) {
                    observe.setValue(response)
                }

                // Marks both halves as failed with the same message, so the two-element shape
                // holds even when no data arrived.
                override fun onFailed(code: Int, message: String?) {
                    super.onFailed(code, message)
                    val detailResponse = BaseListResponse<QueryWillingsurveDetailBean>()
                    detailResponse.result = "-1"
                    detailResponse.resultDesc = message ?: ""
                    val listResponse = QueryWillingsurveListBean()
                    listResponse.result = "-1"
                    listResponse.resultDesc = message ?: ""
                    val arrayList = ArrayList<BaseResponse>()
                    arrayList.add(detailResponse)
                    arrayList.add(listResponse)
                    observe.setValue(arrayList)
                }
            })
    }

    fun insWillingsurveList(
        memberID: String,
        willingsurveNo: String,
        orgNo: String,
        otherMemo: String,
        WillingsurveListB: String,
        observe: MutableLiveData<in BaseResponse?>
    ) {
        ApiClient.getInstance()
            .insertWillingSurveyList(memberID, willingsurveNo, orgNo, otherMemo, WillingsurveListB)
            .subscribe(object : ApiObserver<BaseResponse>() {
                override fun onError(e: Throwable) {
                    observe.setValue(null)
                }

                override fun onSuccess(result: BaseResponse) {
                    observe.setValue(result)
                }

                override fun onFailed(code: Int, message: String?) {
                    val baseResponse = BaseResponse()
                    baseResponse.result = "-1"
                    baseResponse.resultDesc = message ?: ""
                    observe.setValue(baseResponse)
                }
            })
    }

    // Copies each listed quantity onto the first detail item with the same product number.
    private fun mergeDetailAndList(
        detailResponse: BaseListResponse<*>,
        queryWillingsurveListsResponse: QueryWillingsurveListBean
    ): List<Any> {
        // An empty list leaves every detail item untouched. Detail beans are changed in place, so
        // the returned detailResponse is the same object with updated qty values. For example,
        // list {P1: 3} against details P1 (qty 0) and P2 (qty 5) gives P1 qty 3 and leaves P2 at
        // 5. If a product number repeats in the list, the later entry's qty wins.
        queryWillingsurveListsResponse.dataList.takeIf { it.isNotEmpty() }?.run {
            queryWillingsurveListsResponse.dataList.forEach { listBean ->
                for (detailBean in detailResponse.dataList) {
                    // Every detail item must be a QueryWillingsurveDetailBean, or this cast
                    // throws.
                    val newDetailBean = detailBean as QueryWillingsurveDetailBean
                    if (listBean.productNo == newDetailBean.productNo) {
                        newDetailBean.qty = listBean.qty
                        // Stopping at the first match means a later detail item with the same
                        // product number keeps its own qty.
                        break
                    }
                }
            }
        }
        val list = ArrayList<Any>()
        list.add(detailResponse)
        list.add(queryWillingsurveListsResponse)
        return list
    }
}
