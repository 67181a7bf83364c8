/*
 * Serves order-related lookups: regulations by type, code types, bonus dates, sales authorization
 * for a member and an assisting member, paged order lists and a pair of store settings; it also
 * sends user log entries. Most methods subscribe an ApiObserver to one ApiClient call. They then
 * write the bean, a failure bean with result "-1", or null into a caller-owned LiveData through
 * setValue. getStoreBWEX reports errors with a failure bean too. fetchSalesOrderAsync skips
 * ApiClient and calls WebService on a new thread. No callback here calls the ApiObserver base
 * methods.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.BaseResponse
import org.json.JSONObject
import com.zenrenix.model.CodeTypeBean
import com.zenrenix.model.GetBWEXRequest
import com.zenrenix.model.GetBWEXResponse
import com.zenrenix.model.GetBonusDateBean
import com.zenrenix.model.GetTSPGSalesAuthorizationBeanItem
import com.zenrenix.model.OrdersBeanItem
import com.zenrenix.model.RegulationBean
import com.zenrenix.ppassas.MyApplication
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.util.WebService

class QueryOrderRepository {

    fun getRegulation(type:String,observe:MutableLiveData<in BaseListResponse<RegulationBean>?>){
        ApiClient.getInstance().getRegulation(type).subscribe(object :ApiObserver<BaseListResponse<RegulationBean>>(){
            override fun onSuccess(result: BaseListResponse<RegulationBean>) {
                observe.setValue(result)
            }

            override fun onFailed(code: Int, msg: String?) {
                var response= BaseListResponse<RegulationBean>().apply {
                    this.result="-1"
                    // A null message is stored as an empty string, so for msg = null observers see
                    // result "-1" and resultDesc "".
                    this.resultDesc=msg?:""
                }
                observe.setValue(response)
            }

            override fun onError(e: Throwable) {
                // An error yields null rather than a failure bean, so observers must handle null
                // apart from result "-1".
                observe.setValue(null)
            }
        })
    }

    fun getCodeType(codeType:String,observe:MutableLiveData<in BaseListResponse<CodeTypeBean>?>){
        ApiClient.getInstance().getCodeType(codeType).subscribe(object :ApiObserver<BaseListResponse<CodeTypeBean>>(){
            override fun onSuccess(result: BaseListResponse<CodeTypeBean>) {
                observe.setValue(result)
            }

            override fun onFailed(code: Int, msg: String?) {
                var response= BaseListResponse<CodeTypeBean>().apply {
                    this.result="-1"
                    this.resultDesc=msg?:""
                }
                observe.setValue(response)
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }


    fun getBonusDate(bonusType:String,isPredicate:String,isOpen:String,observe:MutableLiveData<in GetBonusDateBean?>){
        ApiClient.getInstance().getBonusDate(bonusType,isPredicate,isOpen).subscribe(object :ApiObserver<GetBonusDateBean>(){
            override fun onSuccess(result: GetBonusDateBean) {
                observe.setValue(result)
            }

            override fun onFailed(code: Int, msg: String?) {
                // This bean is filled by plain assignments instead of apply, but the outcome
                // matches the other failure beans: result "-1" plus the message or an empty
                // string.
                var result=GetBonusDateBean()
                result.result="-1"
                result.resultDesc=msg?:""
                observe.setValue(result)
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }

    fun getTSPGSalesAuthorization(memberID:String,assistMemberID:String,observe:MutableLiveData<in GetTSPGSalesAuthorizationBeanItem?>){
        ApiClient.getInstance().getTspgSalesAuthorization(memberID,assistMemberID).subscribe(object :ApiObserver<GetTSPGSalesAuthorizationBeanItem>(){
            override fun onSuccess(result: GetTSPGSalesAuthorizationBeanItem) {
                observe.setValue(result)
            }

            override fun onFailed(code: Int, msg: String?) {
                // Built through the constructor, so "-1" is the second argument and the message
                // the fourth. "0" fills the first and last places and an empty string the third.
                var result=GetTSPGSalesAuthorizationBeanItem("0","-1","",msg?:"","0")
                observe.setValue(result)
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }

    /**
     * Sends functionID, userID and memberID to ApiClient.insertUserLog; on success, observers get
     * the returned BaseResponse.
     */
    fun insUserLog(functionID:String,userID:String,memberID:String,observe:MutableLiveData<in BaseResponse?>){
        ApiClient.getInstance().insertUserLog(functionID,userID,memberID).subscribe(object :ApiObserver<BaseResponse>(){
            override fun onSuccess(result: BaseResponse) {
                observe.setValue(result)
            }

            override fun onFailed(code: Int, msg: String?) {
                // The failure value is a BaseListResponse<Any>. setValue accepts it only because
                // that class is a BaseResponse subtype, so observers checking the concrete class
                // see BaseListResponse here.
                var response= BaseListResponse<Any>().apply {
                    this.result="-1"
                    this.resultDesc=msg?:""
                }
                observe.setValue(response)
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }

    /**
     * All twelve filters, the page values included, are strings and reach ApiClient.placeOrders in
     * parameter order without checks.
     */
    fun getOrders(memberID:String,startDate:String,endDate:String,productName:String,salesOrderNo:String,orderStatus:String,shipStatus:String,pageNo:String,pageSize:String,startBonusDate:String,endBonusDate:String,assistMemberID:String,observe:MutableLiveData<in OrdersBeanItem?>){
        ApiClient.getInstance().placeOrders(memberID, startDate, endDate, productName, salesOrderNo, orderStatus, shipStatus, pageNo, pageSize, startBonusDate, endBonusDate, assistMemberID).subscribe(object :ApiObserver<OrdersBeanItem>(){
            override fun onSuccess(result: OrdersBeanItem) {
                observe.setValue(result)
            }

            override fun onFailed(code: Int, msg: String?) {
                // The failure bean puts "-1" and the message first, a 0 third and an empty list
                // fourth, so observers that read the list get no items rather than null.
                val result = OrdersBeanItem("-1", msg ?: "", 0, ArrayList())
                observe.setValue(result)
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }

    fun getStoreBWEX(observe:MutableLiveData<in GetBWEXResponse?>){
        // One request asks for two entries, SetTCatURL and SetTCatURL2, both under "Store", and
        // getMultiBwex answers them together.
        var request = GetBWEXRequest()
        request.add("Store", "SetTCatURL")
        request.add("Store", "SetTCatURL2")

        ApiClient.getInstance().getMultiBwex(request).subscribe(object :ApiObserver<GetBWEXResponse>(){
            override fun onSuccess(result: GetBWEXResponse) {
                observe.setValue(result)
            }

            override fun onFailed(code: Int, msg: String?) {
                var result = GetBWEXResponse()
                result.result = "-1"
                result.resultDesc = msg?:""
                observe.setValue(result)
            }

            override fun onError(e: Throwable) {
                // Unlike the other methods, an error produces a failure bean rather than null. It
                // has result "-1" and the app_check_net string resource as its text, so this
                // callback never sets null.
                var result = GetBWEXResponse()
                result.result = "-1"
                result.resultDesc = MyApplication.getInstance().getString(R.string.app_check_net)
                observe.setValue(result)
            }
        })
    }


    /**
     * This returns at once. The result arrives later through postValue on the LiveData, from the worker
     * thread.
     */
    fun fetchSalesOrderAsync(salesOrderNo:String,memberID:String
                              ,assistMemberID:String,observe:MutableLiveData<in JSONObject?>){
        // The web service call blocks, so it runs on its own thread
        Thread(Runnable {
            // Each call starts a new thread, so overlapping calls may finish in any order. If
            // several values are posted before the main thread runs, postValue keeps only the
            // latest.
            var result = WebService.getEcOrderInfo(salesOrderNo, memberID, assistMemberID)
            // This uses postValue, not setValue as the other methods do. The value may be null, which the
            // JSONObject? type allows.
            observe.postValue(result)
        }).start()
    }
}
