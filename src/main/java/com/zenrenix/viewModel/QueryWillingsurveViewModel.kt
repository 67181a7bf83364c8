/*
 * Runs the willingsurve flow through QueryWillingsurveRepository: listing by trade type or by
 * position, reading one entry's detail and submitting answers, each with its own LiveData. The
 * calls are independent here. Detail and submit both need a willingsurveNo, which this class does
 * not look up itself.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.repository.QueryWillingsurveRepository

class QueryWillingsurveViewModel : ViewModel() {
    private val TAG = "QueryWillingsurveViewModel"

    val willingsurveByPositionResult: MutableLiveData<Any?> = MutableLiveData()
    val willingsurveDetailResult: MutableLiveData<Any?> = MutableLiveData()
    val willingsurveTradeResult: MutableLiveData<Any?> = MutableLiveData()
    val submitResult: MutableLiveData<Any?> = MutableLiveData()

    fun queryWillingsurveByTrade(tradeType: String, isFrontSite: String, attendSales: String) {
        QueryWillingsurveRepository().getOrganizations(tradeType, isFrontSite, attendSales, willingsurveTradeResult)
    }

    fun queryWillingsurveByPosition(position: String, memberID: String) {
        QueryWillingsurveRepository().getQueryWillingsurveA(position, memberID, willingsurveByPositionResult)
    }

    fun queryWillingsurveDetail(willingsurveNo: String, memberID: String) {
        QueryWillingsurveRepository().getQueryWillingsurveDetail(willingsurveNo, memberID, willingsurveDetailResult)
    }

    /**
     * WillingsurveListB is a single String, not a list, so whatever it carries must already be in
     * string form. It is forwarded with orgNo and otherMemo to insWillingsurveList, and the reply
     * lands on submitResult.
     */
    fun submitWillingsurvey(
        memberID: String,
        willingsurveNo: String,
        orgNo: String,
        otherMemo: String,
        WillingsurveListB: String
    ) {
        QueryWillingsurveRepository().insWillingsurveList(
            memberID,
            willingsurveNo,
            orgNo,
            otherMemo,
            WillingsurveListB,
            submitResult
        )
    }
}
