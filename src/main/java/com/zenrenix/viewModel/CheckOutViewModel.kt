/*
 * Holds the checkout screen's server data in LiveData fields, each filled by a matching load
 * method that calls CheckOutRepository and writes the outcome. loadInitData fetches six lookups at
 * once and publishes them together as one CheckOutInitData, while the other loaders each fetch a
 * single item. The subscribe callbacks write the result on success and null on failure or error,
 * so an observer of a getter sees either fresh data or null. loadBwex instead hands bwexData
 * straight to the repository, which fills it. A new repository is created for every call, so the
 * only state kept between requests lives in the LiveData fields.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.schedulers.Schedulers

import com.zenrenix.http.ApiObserver
import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.BaseResponse
import com.zenrenix.model.CheckCartPromoteBean
import com.zenrenix.model.CodeTypeBean
import com.zenrenix.model.GetBWEXRequest
import com.zenrenix.model.GetBWEXResponse
import com.zenrenix.model.GetCartItemBeanItem
import com.zenrenix.model.GetCustBusinessBean
import com.zenrenix.model.IsWebShoppingTimeBean
import com.zenrenix.model.OrganizationsBean
import com.zenrenix.repository.CheckOutRepository

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class CheckOutViewModel:ViewModel() {

    /**
     * Bundles the three code lists and the three shopping-time results fetched by loadInitData,
     * plus the caller's isInit flag, so an observer receives all of them in a single update.
     */
    data class CheckOutInitData(
        val invoiceType:BaseListResponse<CodeTypeBean>,
        val carrierType:BaseListResponse<CodeTypeBean>,
        val shipmentType:BaseListResponse<CodeTypeBean>,
        val closeServer:IsWebShoppingTimeBean,
        val closeProductDelivery:IsWebShoppingTimeBean,
        val electronicInvoiceCarrier:IsWebShoppingTimeBean,
        val isInit:Boolean
    )

    /**
     * Unlike the other fields this one is non-nullable and is never assigned inside this class;
     * only the repository call in loadBwex writes to it.
     */
    private var bwexData = MutableLiveData<GetBWEXResponse>()

    fun getInitData() = initData
    /**
     * Set to null whenever the combined load fails, so observers must null-check before reading
     * any of the six values.
     */
    private var initData = MutableLiveData<CheckOutInitData?>()
    /**
     * Each of the six requests is wrapped in onErrorReturnItem, so one failing request contributes
     * an empty default object instead of failing the whole batch. For example, if the
     * "WebCarrierType" call fails, carrierType becomes an empty BaseListResponse() while the other
     * five keep their real values.
     */
    fun loadInitData(isInit:Boolean){
        var repository = CheckOutRepository()
        var invoice = repository.getCodeType2("GetInvoice2").onErrorReturnItem(BaseListResponse())
        var carrier = repository.getCodeType2("WebCarrierType").onErrorReturnItem(BaseListResponse())
        var shipment = repository.getCodeType2("ShipmentAPP").onErrorReturnItem(BaseListResponse())
        // The three shopping-time checks differ only in their code string, and their results land
        // in closeServer, closeProductDelivery and electronicInvoiceCarrier in that order.
        var closeServer = repository.isWebShoppingTime("01").onErrorReturnItem(IsWebShoppingTimeBean())
        var closeProductDelivery = repository.isWebShoppingTime("02").onErrorReturnItem(IsWebShoppingTimeBean())
        var electronicInvoiceCarrier = repository.isWebShoppingTime("03").onErrorReturnItem(IsWebShoppingTimeBean())

        // The zip waits for one item from every source, and its argument order must match
        // createInitData's parameters. The types repeat (three code lists, three shopping-time
        // beans), so swapping two sources would still compile but put data in the wrong field.
        // retry(1) resubscribes once and re-issues all six requests. subscribeOn runs the work on
        // the io scheduler, and observeOn brings the result back to the main thread, where
        // LiveData.value may be assigned.
        Observable.zip(invoice,
            carrier,
            shipment,
            closeServer,
            closeProductDelivery,
            electronicInvoiceCarrier){ invoiceType ,carrierType,shipmentType,closeServer, closeProductDelivery, electronicInvoiceCarrier->
            createInitData(isInit,  invoiceType , carrierType ,shipmentType,closeServer, closeProductDelivery, electronicInvoiceCarrier)
        }.retry(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object:ApiObserver<CheckOutInitData>(){
                // Both this and onError publish null, so observers cannot tell a reported failure
                // from a thrown error and treat both as "no init data".
                override fun onFailed(code: Int, message: String?) {
                    initData.value =null
                }

                override fun onSuccess(result: CheckOutInitData) {
                    initData.value = result
                }

                override fun onError(e: Throwable) {
                    initData.value = null
                }

            })

    }

    /**
     * The parameters are nullable, but each one is asserted with !!. A null value throws
     * NullPointerException inside the zip, which triggers the single retry and, if it happens
     * again, the observer's onError. isInit is passed through unchanged.
     */
    private fun createInitData(
        isInit:Boolean,
        invoice:BaseListResponse<CodeTypeBean>?,
        carrier:BaseListResponse<CodeTypeBean>?,
        shipment:BaseListResponse<CodeTypeBean>?,
        closeServer:IsWebShoppingTimeBean?,
        closeProductDelivery:IsWebShoppingTimeBean?,
        electronicInvoiceCarrier:IsWebShoppingTimeBean?):CheckOutInitData{
        return CheckOutInitData(
            invoice!!,
            carrier!!,
            shipment!!,
            closeServer!!,
            closeProductDelivery!!,
            electronicInvoiceCarrier!!,
            isInit = isInit
        )
    }

    //取得客戶會員資訊
    private var customerBusinessData = MutableLiveData<Pair<String,GetCustBusinessBean>?>()
    /**
     * Observers receive a Pair whose first element is the text given to loadCustomerBusiness.
     */
    fun getCustomerBusinessData() = customerBusinessData
    /**
     * The text argument is not sent to the repository; it is paired with the result on success, so
     * loadCustomerBusiness(a, b, "x") yields Pair("x", result). No schedulers are applied here,
     * unlike loadInitData, so threading is whatever getCustBusiness2 returns.
     */
    fun loadCustomerBusiness(bcName:String,bcMethod:String,text:String){
        CheckOutRepository().getCustBusiness2(bcName, bcMethod)
            .subscribe(object : ApiObserver<GetCustBusinessBean>() {
                override fun onFailed(code: Int, message: String?) {
                    customerBusinessData.value = null
                }

                override fun onSuccess(result: GetCustBusinessBean) {
                    customerBusinessData.value = Pair( text, result)
                }

                override fun onError(e: Throwable) {
                    customerBusinessData.value = null
                }

            })
    }

    //電子發票用
    private var electronicInvoiceData = MutableLiveData<BaseListResponse<CodeTypeBean>?>()
    fun getElectronicInvoiceData() = electronicInvoiceData
    /**
     * Results go to invoiceTypeData, which is read through getInvoiceTypeData. The
     * electronicInvoiceData field declared just above is filled by loadElectronicInvoice instead.
     */
    fun loadInvoiceTypes(codeType: String){
        CheckOutRepository().getCodeType2(codeType)
            .subscribe(object : ApiObserver<BaseListResponse<CodeTypeBean>>() {
                override fun onFailed(code: Int, message: String?) {
                    invoiceTypeData.value = null
                }

                override fun onSuccess(result: BaseListResponse<CodeTypeBean>) {
                    invoiceTypeData.value = result
                }

                override fun onError(e: Throwable) {
                    invoiceTypeData.value = null
                }

            })
    }

    //取得發票種類
    private var invoiceTypeData = MutableLiveData<BaseListResponse<CodeTypeBean>?>()
    fun getInvoiceTypeData() = invoiceTypeData
    /**
     * Writes carrierTypeData, which is declared after this method and read through
     * getCarrierTypeData.
     */
    fun loadCarrierTypes(codeType: String){
        CheckOutRepository().getCodeType2(codeType)
            .subscribe(object : ApiObserver<BaseListResponse<CodeTypeBean>>() {
                override fun onFailed(code: Int, message: String?) {
                    carrierTypeData.value = null
                }

                override fun onSuccess(result: BaseListResponse<CodeTypeBean>) {
                    carrierTypeData.value = result
                }

                override fun onError(e: Throwable) {
                    carrierTypeData.value = null
                }

            })
    }


    private var carrierTypeData = MutableLiveData<BaseListResponse<CodeTypeBean>?>()
    fun getCarrierTypeData() = carrierTypeData
    /**
     * Writes shipmentTypeData, which is declared after this method and read through
     * getShipmentTypeData.
     */
    fun loadShipmentTypes(codeType: String){
        CheckOutRepository().getCodeType2(codeType)
            .subscribe(object : ApiObserver<BaseListResponse<CodeTypeBean>>() {
                override fun onFailed(code: Int, message: String?) {
                    shipmentTypeData.value = null
                }

                override fun onSuccess(result: BaseListResponse<CodeTypeBean>) {
                    shipmentTypeData.value = result
                }

                override fun onError(e: Throwable) {
                    shipmentTypeData.value = null
                }

            })
    }

//    取得關閉宅配
    private var closeProductDeliveryData = MutableLiveData<BaseListResponse<CodeTypeBean>?>()
    fun getCloseProductDeliveryData() = closeProductDeliveryData
    /**
     * Uses the code-type list endpoint, not isWebShoppingTime as loadInitData does for its
     * closeProductDelivery value, so this field holds a code list rather than an
     * IsWebShoppingTimeBean.
     */
    fun loadCloseProductDelivery(codeType: String){
        CheckOutRepository().getCodeType2(codeType)
            .subscribe(object : ApiObserver<BaseListResponse<CodeTypeBean>>() {
                override fun onFailed(code: Int, message: String?) {
                    closeProductDeliveryData.value = null
                }

                override fun onSuccess(result: BaseListResponse<CodeTypeBean>) {
                    closeProductDeliveryData.value = result
                }

                override fun onError(e: Throwable) {
                    closeProductDeliveryData.value = null
                }

            })
    }

    private var shipmentTypeData = MutableLiveData<BaseListResponse<CodeTypeBean>?>()
    fun getShipmentTypeData() = shipmentTypeData
    /**
     * Nothing is subscribed here: the repository receives bwexData and performs the request and
     * any failure handling itself.
     */
    fun loadBwex(request: GetBWEXRequest) {
        CheckOutRepository().getMultiBwex(request,bwexData)

    }

    //取得bwex設定資訊
    fun getBwexData() = bwexData

    //關閉訂貨,領貨
    private var closeServerData = MutableLiveData<BaseListResponse<CodeTypeBean>?>()
    fun getCloseServerData() = closeServerData
    /**
     * Same pattern as the other code-type loaders: a success stores the list in closeServerData,
     * and any failure stores null.
     */
    fun loadCloseServer(codeType:String){
        CheckOutRepository().getCodeType2(codeType)
            .subscribe(object : ApiObserver<BaseListResponse<CodeTypeBean>>() {
                override fun onFailed(code: Int, message: String?) {
                    closeServerData.value = null
                }

                override fun onSuccess(result: BaseListResponse<CodeTypeBean>) {
                    closeServerData.value = result
                }

                override fun onError(e: Throwable) {
                    closeServerData.value = null
                }

            })
    }


    //電子發票用
    private var npobanData = MutableLiveData<BaseResponse?>()
    /**
     * Filled by saveNpoban further down, not by loadElectronicInvoice, which directly follows.
     */
    fun getNpobanData() = npobanData
    /**
     * Writes electronicInvoiceData, which is read through getElectronicInvoiceData.
     */
    fun loadElectronicInvoice(codeType: String){
        CheckOutRepository().getCodeType2(codeType)
            .subscribe(object : ApiObserver<BaseListResponse<CodeTypeBean>>() {
                override fun onFailed(code: Int, message: String?) {
                    electronicInvoiceData.value = null
                }

                override fun onSuccess(result: BaseListResponse<CodeTypeBean>) {
                    electronicInvoiceData.value = result
                }

                override fun onError(e: Throwable) {
                    electronicInvoiceData.value = null
                }

            })
    }


    //取得訂貨點資訊
    private var organizationData = MutableLiveData<BaseListResponse<OrganizationsBean>?>()
    fun getOrganizationData() = organizationData
    /**
     * The three strings are forwarded to getOrganization in the same order. The resulting list, or
     * null on failure, is exposed through getOrganizationData.
     */
    fun loadOrganizations(tradeType:String,isFrontSite:String,attendSales:String){
        CheckOutRepository().getOrganization(tradeType ,isFrontSite,attendSales)
            .subscribe(object : ApiObserver<BaseListResponse<OrganizationsBean>>() {
                override fun onFailed(code: Int, message: String?) {
                    organizationData.value = null
                }

                override fun onSuccess(result: BaseListResponse<OrganizationsBean>) {
                    organizationData.value = result
                }

                override fun onError(e: Throwable) {
                    organizationData.value = null
                }

            })
    }



    /**
     * Sends npoban, carrierId and memberId to checkCarrierId. The BaseResponse, or null on
     * failure, appears in npobanData, which is read through getNpobanData.
     */
    fun saveNpoban(npoban:String,carrierId:String,memberId:String){
        CheckOutRepository().checkCarrierId(npoban,carrierId,memberId)
            .subscribe(object : ApiObserver<BaseResponse>() {
                override fun onFailed(code: Int, message: String?) {
                    npobanData.value = null
                }

                override fun onSuccess(result: BaseResponse) {
                    npobanData.value = result
                }

                override fun onError(e: Throwable) {
                    npobanData.value = null
                }

            })
    }

    private var promoteData = MutableLiveData<CheckCartPromoteBean?>()
    fun getPromoteData() = promoteData
    /**
     * Calls checkCartPrice with the cart, organization and bonus date, and stores the
     * CheckCartPromoteBean, or null on failure, in promoteData.
     */
    fun loadPromote(cartID:String,orgNo:String,bonusDate:String){
        CheckOutRepository().checkCartPrice(cartID,orgNo,bonusDate)
            .subscribe(object : ApiObserver<CheckCartPromoteBean>() {
                override fun onFailed(code: Int, message: String?) {
                    promoteData.value = null
                }

                override fun onSuccess(result: CheckCartPromoteBean) {
                    promoteData.value = result
                }

                override fun onError(e: Throwable) {
                    promoteData.value = null
                }

            })
    }

    private var cartItemData = MutableLiveData<GetCartItemBeanItem?>()
    fun getCartItemData() = cartItemData
    /**
     * The six strings are passed to getCartItems in the same order, so a caller must keep the
     * cartID, salesType, shipOrgNo, shipment, cityNo and bonusDate order.
     */
    fun loadCartItem(cartID:String, salesType:String, shipOrgNo:String, shipment:String, cityNo:String, bonusDate:String){
        CheckOutRepository().getCartItems(cartID,salesType ,shipOrgNo,shipment,cityNo ,bonusDate)
            .subscribe(object : ApiObserver<GetCartItemBeanItem>() {
                override fun onFailed(code: Int, message: String?) {
                    cartItemData.value = null
                }

                override fun onSuccess(result: GetCartItemBeanItem) {
                    cartItemData.value = result
                }

                override fun onError(e: Throwable) {
                    cartItemData.value = null
                }

            })
    }

}
