/*
 * Holds LiveData fields for menu categories, popular products, maintenance messages, ads, shopping
 * time, region currency, member, organization and code-type data, each paired with a getter and a
 * load method. Every loader creates a new DefaultARepository and passes it the target LiveData, so
 * the repository performs the request and writes into that field. An observer therefore attaches
 * to a getter and then calls the matching loader. Two loaders build a GetBWEXRequest before
 * handing it over, and bsitmData has two writers.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenrenix.model.ADBean
import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.BwexBean
import com.zenrenix.model.BwexViewModelBean
import com.zenrenix.model.CodeTypeBean
import com.zenrenix.model.GetBWEXRequest
import com.zenrenix.model.GetBWEXResponse
import com.zenrenix.model.GetCartItemBeanItem
import com.zenrenix.model.GetMenuCategoryBean
import com.zenrenix.model.GetProductPopularBean
import com.zenrenix.model.IsWebShoppingTimeBean
import com.zenrenix.model.MaintainMessageBean
import com.zenrenix.model.OrganizationsBean
import com.zenrenix.model.QueryMemberBean
import com.zenrenix.model.RegionCurrencyBean
import com.zenrenix.repository.DefaultARepository

class DefaultAViewModel : ViewModel() {
    private var tag = "DefaultAViewModel"

    fun getSyncLoadData() = syncLoadData
    private var syncLoadData = MutableLiveData<GetMenuCategoryBean?>()
    fun loadSyncLoad(){
        // Requests every menu category into syncLoadData, while loadCategory fetches one
        // categoryID into the separate categoryListData. Both hold GetMenuCategoryBean, so their
        // results are kept apart.
        DefaultARepository().getMenuCategoryAll(syncLoadData)
    }

    fun getCategoryListData()=categoryListData
    private var categoryListData = MutableLiveData<GetMenuCategoryBean?>()
    fun loadCategory(categoryID:String){
        DefaultARepository().getMenuCategory(categoryID,categoryListData)
    }

    fun getQueryData()=queryData
    private var queryData = MutableLiveData<GetProductPopularBean?>()
    fun loadQuery(){
        DefaultARepository().getProductPopular(queryData)
    }


    fun getCartData()=cartData
    private var cartData = MutableLiveData<BaseListResponse<MaintainMessageBean>?>()
    fun loadCart(){
        // cartData receives the result of getMaintainMessage, a list of MaintainMessageBean.
        DefaultARepository().getMaintainMessage(cartData)
    }

    fun getTypeData()=typeData
    private var typeData = MutableLiveData<BaseListResponse<ADBean>?>()
    fun loadTypeData(type:String){
        DefaultARepository().getAD(type,typeData)
    }

    fun getRefreshData()=refreshData
    private var refreshData = MutableLiveData<IsWebShoppingTimeBean?>()
    fun loadRefresh(){
        // Fills refreshData from getIsWebShoppingTime, while loadRefreshDataQ fills the separate
        // refreshDataQ with region currency data.
        DefaultARepository().getIsWebShoppingTime(refreshData)
    }

    fun getRefreshDataQ()=refreshDataQ
    private var refreshDataQ = MutableLiveData<RegionCurrencyBean?>()
    fun loadRefreshDataQ(){
        DefaultARepository().getRegionCurrency(refreshDataQ)
    }

    fun getSyncData()=syncData
    private var syncData = MutableLiveData<List<BwexBean>?>()
    fun loadSync(){
        // Stores a list of BwexBean from getbwexID in syncData.
        DefaultARepository().getbwexID(syncData)
    }

    fun getDefaultData() = defaultData
    private var defaultData = MutableLiveData<Boolean>()

    fun getBsitmData() = bsitmData

    fun getMemberTypeData() = memberTypeData

    fun getAttendSalesData() = attendSalesData

    //取得訂貨點資訊
    private var attendSalesData = MutableLiveData<BaseListResponse<OrganizationsBean>?>()

    fun loadAttendSales(tradeType:String,isFrontSite:String,attendSales:String){
        // The organization list is written to attendSalesData, which is read through
        // getAttendSalesData.
        DefaultARepository().getOrganizations(tradeType ,isFrontSite,attendSales,attendSalesData)
    }

    private var memberTypeData = MutableLiveData<QueryMemberBean?>()
    fun loadMemberType(memberID:String, type:String){
        DefaultARepository().queryMember(memberID,type ,memberTypeData)
    }

    private var bsitmData = MutableLiveData<List<Any>?>()
    fun loadBsitm(BSNUM:String,BSITM:String){
        // bsitmData is also written by saveApproveValue, so observers of getBsitmData receive
        // results from both calls and cannot tell which one produced a given value. Whichever
        // write lands last is what the field holds.
        DefaultARepository().checkJoinMember(BSNUM,BSITM,bsitmData)
    }

    fun loadBsitmType(BSNUM:String,BSITM:String,type:String){
        // Writes bsitmTypeData, which is declared below; the extra type argument is the only
        // difference from loadBsitm's inputs.
        DefaultARepository().getBwex(BSNUM,BSITM,type,bsitmTypeData)
    }

    private var bsitmTypeData = MutableLiveData<BwexViewModelBean?>()
    fun getBsitmTypeData(): MutableLiveData<BwexViewModelBean?> {
        return bsitmTypeData
    }

    /**
     * Typed as Any?, so observers must cast the value themselves.
     */
    private var categoryCodeData = MutableLiveData<Any?>()
    fun getCategoryCodeData() = categoryCodeData
    fun loadCategoryCode(categoryCode: String) {
        DefaultARepository().getProductCategory(categoryCode,categoryCodeData)
    }

    //類型
    private var codeTypeData = MutableLiveData<BaseListResponse<CodeTypeBean>?>()
    fun getCodeTypeData() = codeTypeData

    fun loadCodeType(codeType: String) {
        DefaultARepository().getCodeType(codeType,codeTypeData)
    }

    fun loadShipment(cartID : String,salesType :String,shipOrgNo :String,shipment :String,cityNo :String,bonusDate:String,type:String) {
        // Forwards seven strings, including type, to getCartItem, which fills shipmentData.
        DefaultARepository().getCartItem(cartID,salesType,shipOrgNo,shipment,cityNo,bonusDate,type,shipmentData)
    }

    private var shipmentData = MutableLiveData<GetCartItemBeanItem?>()
    private var approveData = MutableLiveData<GetBWEXResponse?>()
    private var versionData = MutableLiveData<GetBWEXResponse?>()
    fun getApproveData() = approveData
    fun getVersionData() = versionData
    fun getShipmentData() = shipmentData
    fun loadApproveShopping() {
        // Each chained add contributes one pair of strings, and the finished request goes to
        // getMultiBWEX together with approveData.
        GetBWEXRequest()
            .add("App", "IsOpenAppJoinOrder")
            .add("Store", "ApproveShoppingCart")
            .let {
                DefaultARepository().getMultiBWEX(it,approveData)
            }
    }

    fun loadAppVersion(){
        // Requests the "AppVersionAndroid" entry together with "ApproveShoppingCart". The result
        // lands in versionData, separate from approveData, so it never overwrites the
        // loadApproveShopping result.
        GetBWEXRequest()
            .add("Store", "AppVersionAndroid")
            .add("Store", "ApproveShoppingCart")
            .let {
                DefaultARepository().getMultiBWEX(it,versionData)
            }
    }

    fun saveApproveValue(approveValue: String) {
        // Shares bsitmData with loadBsitm, so observers of getBsitmData also see this result.
        DefaultARepository().checkJoinMemberWithValue(approveValue,bsitmData)
    }

}
