/*
 * Authorizes a card payment for the given amount and merchant trade number via WebService on a new
 * thread. It then posts the Gson-parsed reply to a caller-owned LiveData.
 */
package com.zenrenix.repository.ts

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zenrenix.model.TSAuthBean
import com.zenrenix.ppassas.util.WebService

class TSAuthRepository {
    private fun runAuth(memberID:String,tradeAmount:String,cardToken:String,merchantTradeNo:String, repository:TSAuthRepository,observe:MutableLiveData<in TSAuthBean?>){
        val jsonData = WebService.
        authCardPayment(memberID,tradeAmount,cardToken,merchantTradeNo) ?: return observe.postValue(null)
        return observe.postValue(Gson().fromJson(jsonData.toString(),TSAuthBean::class.java))

    }
    fun auth(memberID:String,tradeAmount:String,cardToken:String,merchantTradeNo:String,observe:MutableLiveData<in TSAuthBean?>){
        Thread{
            runAuth(memberID,tradeAmount,cardToken,merchantTradeNo,this,observe)
        }.start()
    }
}
