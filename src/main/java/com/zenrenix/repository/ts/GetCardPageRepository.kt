/*
 * Fetches a card page for a member and payment type via WebService on a new thread and posts the
 * Gson-parsed reply to a caller-owned LiveData.
 */
package com.zenrenix.repository.ts

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zenrenix.model.TSGetCardPageBean
import com.zenrenix.ppassas.util.WebService

class GetCardPageRepository {

    private fun runGetCardPage(memberID:String,paymentType:String,repository:GetCardPageRepository,observe:MutableLiveData<in TSGetCardPageBean?>){
        val resObj = WebService.getCardPage(memberID,paymentType)
            ?: return observe.postValue(TSGetCardPageBean("", "", "-1", "Error", ""))
        return observe.postValue(Gson().fromJson(resObj.toString(),TSGetCardPageBean::class.java))
    }

    fun getCardPage(memberID:String,paymentType:String,observe:MutableLiveData<in TSGetCardPageBean?>){
        Thread { runGetCardPage(memberID, paymentType, this, observe) }.start()
    }
}
