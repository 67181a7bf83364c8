/*
 * Loads a member's stored credit cards via WebService on a new thread. It posts the Gson-parsed
 * reply to a caller-owned LiveData, or null when WebService returns nothing.
 */
package com.zenrenix.repository.ts

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zenrenix.model.TSGetCreditCardListBean
import com.zenrenix.ppassas.util.WebService

class GetCreditCardListRepository {
    private fun runGetCreditCardList(memberID: String, observe: MutableLiveData<in TSGetCreditCardListBean?>) {
        val resObj = WebService.getCreditCardList(memberID)
            ?: return observe.postValue(null)
        return observe.postValue(Gson().fromJson(resObj.toString(),TSGetCreditCardListBean::class.java))
    }

    fun getCreditCardList(memberID: String, observe: MutableLiveData<in TSGetCreditCardListBean?>) {
        // postValue is needed because the work runs off the main thread.
        Thread { runGetCreditCardList(memberID, observe) }.start()
    }
}
