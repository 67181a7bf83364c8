/*
 * Loads code-type lists and the newest news item for a message type. It subscribes to each
 * ApiClient call and posts to the caller's LiveData. Failures post a response object with a marker
 * result, while errors post null.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.CodeTypeBean
import com.zenrenix.model.NewsBean

class FastNewsRepository {
    /***
     * 指定特殊代號類別
     */
    fun getCodeType(codeType: String, observe: MutableLiveData<in BaseListResponse<CodeTypeBean>?>) {
        ApiClient.getInstance().getCodeType(codeType).subscribe(object : ApiObserver<BaseListResponse<CodeTypeBean>>() {
            // The failure marker here is "-1", carried with the server message or with an empty
            // description.
            override fun onFailed(code: Int, message: String?) {
                val response = BaseListResponse<CodeTypeBean>()
                response.result = "-1"
                response.resultDesc = message ?: ""
                observe.setValue(response)
            }

            override fun onSuccess(result: BaseListResponse<CodeTypeBean>) {
                observe.setValue(result)
            }

            // A thrown error posts null rather than a response, so observers must handle null
            // separately from a failure result.
            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }
    /***
     * 指定訊息類型取最新一則
     */
    fun getNews(messageType: String, observe: MutableLiveData<in BaseListResponse<NewsBean>?>) {
        ApiClient.getInstance().getNewsDefault(messageType).subscribe(object : ApiObserver<BaseListResponse<NewsBean>>() {
            override fun onFailed(code: Int, message: String?) {
                val response = BaseListResponse<NewsBean>()
                // Unlike getCodeType, this failure marker is the string "onFailed", so observers
                // checking for "-1" will not match it.
                response.result = "onFailed"
                response.resultDesc = message ?: ""
                observe.setValue(response)
            }

            override fun onSuccess(result: BaseListResponse<NewsBean>) {
                observe.setValue(result)
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }

}
