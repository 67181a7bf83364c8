/*
 * Deletes a member's stored card authorization through WebService on a fresh background thread and
 * posts the Gson-parsed reply to a caller-owned LiveData. Each call starts its own thread, so
 * overlapping calls run in parallel and may post out of order.
 */
package com.zenrenix.repository.ts

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zenrenix.model.TSDeleteCreditCardAuthBean
import com.zenrenix.ppassas.util.WebService

class DeleteCreditCardAuthRepository {
    /**
     * Runs on the worker thread started below, so observe.postValue is called off the calling thread.
     */
    private fun runDeleteCreditCardAuth(memberID:String,cardToken:String,observe:MutableLiveData<in TSDeleteCreditCardAuthBean?>){
        val resObj = WebService.deleteCreditCardAuth(memberID,cardToken)
            ?: return observe.postValue(null)
        return observe.postValue(Gson().fromJson(resObj.toString(),TSDeleteCreditCardAuthBean::class.java))
    }

    fun deleteCreditCardAuth(memberID:String,cardToken:String,observe:MutableLiveData<in TSDeleteCreditCardAuthBean?>){
        Thread { runDeleteCreditCardAuth(memberID, cardToken, observe) }.start()
    }
}
