package com.zenrenix.repository.ts

import androidx.lifecycle.p_2
import com.google.gson.Gson
import com.zenrenix.model.TSGetCreditCardListBean
import com.zenrenix.ppassas.util.WebService

class GetCreditCardListRepository {
    /**
     * The response is parsed with Gson; a null response is forwarded as null.
     */
    private fun runGetCreditCardList(memberID: String, observe: p_2<TSGetCreditCardListBean?>) {
        val resObj = WebService.getCreditCardList(memberID)
            ?: return observe.i(null)
        return observe.i(Gson().fromJson(resObj.toString(),TSGetCreditCardListBean::class.java))
    }

    fun getCreditCardList(memberID: String, observe: p_2<TSGetCreditCardListBean?>) {
        // Each call spawns its own thread, so results from several calls can arrive in any order.
        Thread { runGetCreditCardList(memberID, observe) }.start()
    }
}
