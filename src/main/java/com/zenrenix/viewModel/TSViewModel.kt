/*
 * Exposes card-payment operations: deleting a stored card authorization, fetching a card page,
 * listing a member's cards, authorizing a trade and updating the member wallet. Each method builds
 * a new repository of the matching kind and passes it the arguments followed by the LiveData field
 * for that operation. Each field's observers receive only their own operation's result, and no
 * state is shared between calls.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.model.BaseResponse
import com.zenrenix.model.TSAuthBean
import com.zenrenix.model.TSDeleteCreditCardAuthBean
import com.zenrenix.model.TSGetCardPageBean
import com.zenrenix.model.TSGetCreditCardListBean
import com.zenrenix.model.TSGetCreditCardStatusBean
import com.zenrenix.repository.ts.DeleteCreditCardAuthRepository
import com.zenrenix.repository.ts.GetCardPageRepository
import com.zenrenix.repository.ts.GetCreditCardListRepository
import com.zenrenix.repository.ts.TSAuthRepository
import com.zenrenix.repository.ts.UpdMemberWalletRepository

class TSViewModel : ViewModel() {
    private var tag = "TSViewModel"

    /**
     * Every result type is nullable, so observers must handle a null value as well as a bean.
     */
    var cardPageResult  = MutableLiveData<TSGetCardPageBean?>()
    var creditCardListResult = MutableLiveData<TSGetCreditCardListBean?>()
    var cardResult = MutableLiveData<TSGetCreditCardStatusBean?>()
    var deleteCardAuthResult = MutableLiveData<TSDeleteCreditCardAuthBean?>()
    var tsAuthResult = MutableLiveData<TSAuthBean?>()
    var updateWalletResult = MutableLiveData<BaseResponse?>()
    /**
     * 刪除信用卡
     */
    fun deleteCreditCardAuth(memberID: String,cardToken: String){
        DeleteCreditCardAuthRepository().deleteCreditCardAuth(memberID,cardToken,deleteCardAuthResult)
    }

    /**
     * memberID and paymentType go unchanged to getCardPage, and the outcome goes to
     * cardPageResult.
     */
    fun getCardPage(memberID: String,paymentType: String){
        GetCardPageRepository().getCardPage(memberID,paymentType,cardPageResult)
    }
    /**
     * 取得信用卡列表
     */
    fun getCreditCardList(memberID: String){
        GetCreditCardListRepository().getCreditCardList(memberID,creditCardListResult)
    }
    /**
     * 授權
     */
    fun tsAuth( memberID: String,tradeAmount: String ,cardToken: String ,merchantTradeNo: String ){
        // All four values go in this order to auth. The amount stays a String, so any formatting
        // is left to the caller.
        TSAuthRepository().auth(memberID,tradeAmount,cardToken,merchantTradeNo,tsAuthResult)
    }

    /**
     * cardName2 is sent with the token to updMemberWallet, and the outcome is typed as the generic
     * BaseResponse.
     */
    fun updateMemberWallet(memberID: String,cardToken: String,cardName2: String){
        UpdMemberWalletRepository().updMemberWallet(memberID,cardToken,cardName2,updateWalletResult)
    }

}
