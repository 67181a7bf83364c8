/*
 * Provides stock lookups. getBwex subscribes to a single-item record call and posts to a LiveData,
 * while getMultiBwex returns the batch call for the caller to subscribe to.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.BwexBean
import com.zenrenix.model.GetBWEXRequest
import io.reactivex.rxjava3.core.Observable

class GetBwexRepository {
    /**
     * 取得動態庫存資訊
     */
    fun getBwex(BSNUM: String, BSITM: String, observe: MutableLiveData<in BwexBean?>) {
        ApiClient.getInstance().getBwexRecord(BSNUM, BSITM)
        .subscribe(object: ApiObserver<BwexBean>() {
            override fun onFailed(code: Int, message: String?) {
                val response = BwexBean()
                response.result = "-1"
                response.resultDesc = message ?: ""
                observe.setValue(response)
            }

            override fun onSuccess(result: BwexBean) {
                // The requested BSITM is written onto the result before posting, so observers see
                // the item they asked for whatever the response held.
                result.bsitm = BSITM
                observe.setValue(result)
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }

    fun getMultiBwex(request: GetBWEXRequest) = ApiClient.getInstance().getMultiBwex(request)
}
