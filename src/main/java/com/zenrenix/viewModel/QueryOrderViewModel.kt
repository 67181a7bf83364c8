/*
 * Gathers the order query screen's calls to QueryOrderRepository: store status, bonus dates, code
 * lists, paged order search, order type rules, a single order's detail, assist-member
 * authorization and a user-log write. Each method makes a new repository and passes one typed
 * LiveData, so results of different requests never overwrite each other, while repeating a request
 * replaces its previous value. Order detail is typed as a raw JSONObject rather than a model bean,
 * so observers must read its keys themselves.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.repository.QueryOrderRepository
import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.BaseResponse
import com.zenrenix.model.CodeTypeBean
import com.zenrenix.model.GetBWEXResponse
import com.zenrenix.model.GetBonusDateBean
import com.zenrenix.model.GetTSPGSalesAuthorizationBeanItem
import com.zenrenix.model.OrdersBeanItem
import com.zenrenix.model.RegulationBean
import org.json.JSONObject

class QueryOrderViewModel : ViewModel() {
    private val TAG = "QueryOrderViewModel"
    val orderStatusResult: MutableLiveData<GetBWEXResponse?> = MutableLiveData()
    val orderCodesResult: MutableLiveData<BaseListResponse<CodeTypeBean>?> = MutableLiveData()
    val bonusOrdersResult: MutableLiveData<GetBonusDateBean?> = MutableLiveData()
    val ordersResult: MutableLiveData<OrdersBeanItem?> = MutableLiveData()
    val assistOrdersResult: MutableLiveData<GetTSPGSalesAuthorizationBeanItem?> = MutableLiveData()
    val orderDetailResult: MutableLiveData<JSONObject?> = MutableLiveData()
    val orderTypeResult: MutableLiveData<BaseListResponse<RegulationBean>?> = MutableLiveData()
    val functionResult: MutableLiveData<BaseResponse?> = MutableLiveData()

    fun queryOrderStatus() {
        QueryOrderRepository().getStoreBWEX(orderStatusResult)
    }

    /**
     * The three flags are Strings, not Booleans, and are passed unchanged to getBonusDate.
     */
    fun queryBonusOrders(bonusType: String, isPredicate: String, isOpen: String) {
        QueryOrderRepository().getBonusDate(
            bonusType,
            isPredicate,
            isOpen,
            bonusOrdersResult
        )
    }

    fun queryOrderCodes(codeType: String) {
        QueryOrderRepository().getCodeType(codeType, orderCodesResult)
    }

    /**
     * All twelve filters, paging included, are Strings and go to getOrders by position. pageNo and
     * pageSize are not parsed or checked here, and a swapped argument still compiles.
     */
    fun queryOrders(
        memberID: String,
        startDate: String,
        endDate: String,
        productName: String,
        salesOrderNo: String,
        orderStatus: String,
        shipStatus: String,
        pageNo: String,
        pageSize: String,
        startBonusDate: String,
        endBonusDate: String,
        assistMemberID: String
    ) {
        QueryOrderRepository().getOrders(
            memberID,
            startDate,
            endDate,
            productName,
            salesOrderNo,
            orderStatus,
            shipStatus,
            pageNo,
            pageSize,
            startBonusDate,
            endBonusDate,
            assistMemberID,
            ordersResult
        )
    }

    fun queryOrderType(type: String) {
        QueryOrderRepository().getRegulation(type, orderTypeResult)
    }

    /**
     * Both memberID and assistMemberID go to fetchSalesOrderAsync, whose reply arrives as a
     * JSONObject on orderDetailResult.
     */
    fun queryOrderDetail(salesOrderNo: String, memberID: String, assistMemberID: String) {
        QueryOrderRepository().fetchSalesOrderAsync(salesOrderNo, memberID, assistMemberID, orderDetailResult)
    }

    fun queryAssistOrders(memberID: String, assistMemberID: String) {
        QueryOrderRepository().getTSPGSalesAuthorization(memberID, assistMemberID, assistOrdersResult)
    }

    /**
     * Although it is named as a query, this hands functionID, userID and memberID to insUserLog,
     * and the BaseResponse lands on functionResult.
     */
    fun queryOrderFunction(functionID: String, userID: String, memberID: String) {
        QueryOrderRepository().insUserLog(functionID, userID, memberID, functionResult)
    }
}
