/*
 * Decides whether app join-order shopping is open by chaining three steps: a multi-key BWEX
 * lookup, a member check against the ApproveShoppingCart setting, and a shopping-time query.
 * getIsOpenAppJoinOrder builds the request, joinOrderObservable reports the first stage and either
 * ends the chain or starts the time query, and checkShoppingTime turns a failed or closed answer
 * into an exception. The maintenance-message and regulation calls are separate single-request
 * wrappers.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.function.WEUserManager
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.BwexBean
import com.zenrenix.model.GetBWEXRequest
import com.zenrenix.model.GetBWEXResponse
import com.zenrenix.model.IsWebShoppingTimeBean
import com.zenrenix.model.MaintainMessageBean
import com.zenrenix.model.RegulationBean
import com.zenrenix.ppassas.MyApplication
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.default_pages.DefaultA
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import java.util.Locale

class LoginRepository {

    /**
     * Reports the first stage to observe.postValue before deciding whether to go on; bsitm records
     * queryShopOpen as "1" or "0".
     */
    private fun joinOrderObservable(
        queryShopOpen: Boolean,
        observe: MutableLiveData<in Any?>,
        it: GetBWEXResponse
    ): ObservableSource<IsWebShoppingTimeBean> {
        // This holds the IsOpenAppJoinOrder setting string. A null is stored in bsnam as "", but
        // it is compared raw below, so a missing setting never equals "Y".
        val isWebShoppingTimeBean = it.getBsnam("App", "IsOpenAppJoinOrder")
        val bwexBean = BwexBean()
        bwexBean.result = it.result
        bwexBean.bsnam = isWebShoppingTimeBean?:""
        bwexBean.bsitm = if (queryShopOpen) "1" else "0"
        observe.postValue(bwexBean)
        // When only the first stage was wanted, an empty observable completes the chain without
        // emitting anything. As a result, checkShoppingTime and onSuccess are never reached and
        // resultObserve is left untouched.
        return if (!queryShopOpen) {
            Observable.empty()
        } else {
            // The chain goes on only if the BWEX result is "1" and the setting is "Y". Any other
            // pair, for example "1" with "N", ends quietly with no exception.
            if (it.result == "1" && isWebShoppingTimeBean == "Y") {
                // A trailing comma is appended and a leading one is added in the checks, so every
                // entry, including the first and last, matches as ",ID,"; "a,b" becomes ",A,B,".
                val approveShoppingCart =
                    it.getBsnam("Store", "ApproveShoppingCart").uppercase(Locale.getDefault())
                        .let { t ->
                            if (!t.endsWith(",")) "$t," else t
                        }
                // An "ALL" entry lets everyone through; otherwise the user must be logged in and
                // the uppercased MemberID must appear as a whole entry.
                if (!",$approveShoppingCart".contains(",ALL,")) {
                    if (!WEUserManager.isLoggedIn() || !",$approveShoppingCart".contains(",${DefaultA.memberId.uppercase(Locale.getDefault())},")) {
                        // Thrown inside flatMap, this becomes an error on the stream and reaches
                        // onError with the JoinMember_Not_Open string as its message.
                        throw Exception(MyApplication.getInstance().getString(R.string.JoinMember_Not_Open))
                    }
                }
                ApiClient.getInstance().isWebShoppingTime("01")
            } else {
                Observable.empty()
            }
        }
    }

    private fun checkShoppingTime(it: IsWebShoppingTimeBean): ObservableSource<IsWebShoppingTimeBean> {
        // Either an unsuccessful call or any open value other than "Y" is rejected. The exception
        // goes to onError, which reports a "-1" bean to resultObserve and sets observe to null.
        return if (!it.isSuccess || it.open != "Y") {
            throw Exception(MyApplication.getInstance().getString(R.string.JoinMember_Not_Open))
        } else {
            Observable.just(it)
        }
    }

    fun getIsOpenAppJoinOrder(
        queryShopOpen: Boolean,
        observe: MutableLiveData<in Any?>,
        resultObserve: MutableLiveData<in Any?>?
    ) {
        // The ApproveShoppingCart key is requested only when queryShopOpen is true, the only case
        // in which joinOrderObservable reads it.
        val request = GetBWEXRequest().apply {
            add("App", "IsOpenAppJoinOrder")
            if (queryShopOpen) {
                add("Store", "ApproveShoppingCart")
            }
        }
        ApiClient.getInstance().getMultiBwex(request).flatMap {
            joinOrderObservable(queryShopOpen, observe, it)
        }.flatMap {
            checkShoppingTime(it as IsWebShoppingTimeBean)
        }.subscribe(object : ApiObserver<IsWebShoppingTimeBean>() {
            override fun onFailed(code: Int, message: String?) {
                // Failures are reported to resultObserve only for the full query. With
                // queryShopOpen false, nothing is written here.
                if (queryShopOpen) {
                    resultObserve?.setValue(
                        IsWebShoppingTimeBean().apply {
                            result = "-1"
                            resultDesc = message?:""
                        }
                    )
                }
            }

            override fun onSuccess(isWebShoppingTimeBean: IsWebShoppingTimeBean) {
                resultObserve?.setValue(
                    isWebShoppingTimeBean
                )
            }

            override fun onError(e: Throwable) {
                if (queryShopOpen) {
                    resultObserve?.setValue(
                        IsWebShoppingTimeBean().apply {
                            result = "-1"
                            resultDesc = e.message?:""
                        }
                    )
                }
                // Called on every error, even after observe.postValue has already received the first
                // stage.
                observe.setValue(null)
            }
        })
    }

    fun getMaintainMessage(observe: MutableLiveData<in BaseListResponse<MaintainMessageBean>?>) {
        ApiClient.getInstance().getMaintainMessage()
            .subscribe(object : ApiObserver<BaseListResponse<MaintainMessageBean>>() {
                override fun onFailed(code: Int, message: String?) {
                    // A failed call is replaced by an empty BaseListResponse marked "-1" that
                    // carries the message, while onError passes null. Callers therefore see two
                    // different shapes for the two kinds of failure.
                    observe.setValue(BaseListResponse<MaintainMessageBean>().apply {
                        result = "-1"
                        resultDesc = message?:""
                    })
                }

                override fun onSuccess(baseResult: BaseListResponse<MaintainMessageBean>) {
                    observe.setValue(baseResult)
                }

                override fun onError(e: Throwable) {
                    observe.setValue(null)
                }
            })
    }

    /**
     * Uses the same reporting rules as getMaintainMessage: a "-1" response on failure, null on
     * error, and the server response unchanged on success.
     */
    fun getRegulation(type: String, observe: MutableLiveData<in BaseListResponse<RegulationBean>?>) {
        ApiClient.getInstance().getRegulation(type)
            .subscribe(object : ApiObserver<BaseListResponse<RegulationBean>>() {
                override fun onFailed(code: Int, message: String?) {
                    observe.setValue(BaseListResponse<RegulationBean>().apply {
                        result = "-1"
                        resultDesc = message?:""
                    })
                }

                override fun onSuccess(baseResult: BaseListResponse<RegulationBean>) {
                    observe.setValue(baseResult)
                }

                override fun onError(e: Throwable) {
                    observe.setValue(null)
                }
            })
    }
}
