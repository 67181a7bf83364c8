/*
 * Gathers the checkout calls on ApiClient: carrier and donation code checks, cart price and
 * contents, code types, customer business functions, stock, logistics sites and shopping hours.
 * All but getMultiBwex return the ApiClient call as is, so the caller subscribes and handles
 * failures. getMultiBwex subscribes itself and posts a GetBWEXResponse to the given LiveData on
 * every callback path.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.GetBWEXRequest
import com.zenrenix.model.GetBWEXResponse
import com.zenrenix.ppassas.MyApplication
import com.zenrenix.ppassas.R
import io.reactivex.rxjava3.core.Observable

class CheckOutRepository {

    // 發票載具與捐贈碼驗證
    fun checkCarrierId(npoban: String, carrierId: String, memberId: String) =
        ApiClient.getInstance().validateCarrierId(npoban, carrierId, memberId)

    // 檢查是否與購物車促銷價格一致
    fun checkCartPrice(cartID: String, orgNo: String, bonusDate: String) =
        ApiClient.getInstance().checkCartPromote(cartID, orgNo, bonusDate)

    /**
     * 取得購物車清單
     */
    fun getCartItems(cartID: String, salesType: String, shipOrgNo: String,shipment : String, cityNo:String, bonusDate : String) = ApiClient.getInstance().getCartItem(cartID, salesType , shipOrgNo,shipment, cityNo, bonusDate)
    /**
     * 查詢代號類別資料
     */
    fun getCodeType2(codeType: String) = ApiClient.getInstance().getCodeType(codeType)

    /**
     * 查詢客戶業務功能
     */
    fun getCustBusiness2(bcName: String, bcMethod: String) = ApiClient.getInstance().getCustBusiness(bcName, bcMethod)
    /**
     * 查詢多筆動態庫存資訊
     */
    fun getMultiBwex(request: GetBWEXRequest, observe: MutableLiveData<in GetBWEXResponse>) {
        ApiClient.getInstance().getMultiBwex(request).subscribe(object : ApiObserver<GetBWEXResponse>() {
            // A server-side failure becomes result "-1" with the server message, or with an empty
            // description when the message is null.
            override fun onFailed(code: Int, message: String?) {
                val response = GetBWEXResponse()
                response.result = "-1"
                response.resultDesc = message ?: ""
                observe.setValue(response)
            }

            override fun onSuccess(result: GetBWEXResponse) {
                // The server response is passed on unchanged.
                observe.setValue(result)
            }

            // A thrown error also becomes "-1", but its description is the app_check_net string
            // resource rather than the exception text, so callers check one result code for both
            // paths.
            override fun onError(e: Throwable) {
                val response = GetBWEXResponse()
                response.result = "-1"
                response.resultDesc =
                    MyApplication.getInstance().getString(R.string.app_check_net)
                observe.setValue(response)
            }
        })
    }
    /**
     * 查詢物流據點
     */
    fun getOrganization(tradeType: String, isFrontSite: String, attendSales: String) = ApiClient.getInstance().getOrganizations(tradeType, isFrontSite, attendSales)

    /**
     * 是否在網路購物時段
     */
    fun isWebShoppingTime(maintainType: String) = ApiClient.getInstance().isWebShoppingTime(maintainType)

}
