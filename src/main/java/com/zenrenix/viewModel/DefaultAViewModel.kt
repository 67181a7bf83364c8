package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.BwexIdBean
import com.zenrenix.model.CheckBsItemBeanItem
import com.zenrenix.model.CheckRedirectBean
import com.zenrenix.model.CodeTypeBean
import com.zenrenix.model.GetBWEXBeanItem
import com.zenrenix.model.GetBWEXRequest
import com.zenrenix.model.IsWebShoppingTimeBean
import com.zenrenix.model.MemberBasicInformationBeanItem
import com.zenrenix.model.OrganizationsBean
import com.zenrenix.model.ProductCategoryItem
import com.zenrenix.model.RegionCurrencyBean
import com.zenrenix.model.ShoppingCartItemBean
import com.zenrenix.repository.DefaultARepository

/**
 * Each load method creates a new repository and passes it the matching LiveData. The repository
 * posts the result itself, so this class keeps no request state.
 */
class DefaultAViewModel : ViewModel() {
    private var tag = "DefaultAViewModel"

    fun getSyncLoadData() = syncLoadData
    private var syncLoadData = MutableLiveData<Unit?>()
    fun loadSyncLoad(){
        // Unit carries no data. An emission only signals that the sync finished, and the type
        // allows null.
        DefaultARepository().getMenuCategoryAll(syncLoadData)
    }

    fun getCategoryListData()=categoryListData
    private var categoryListData = MutableLiveData<BaseListResponse<ProductCategoryItem>?>()
    fun loadCategory(categoryID:String){
        DefaultARepository().getMenuCategory(categoryID,categoryListData)
    }

    fun getQueryData()=queryData
    private var queryData = MutableLiveData<BaseListResponse<String>?>()
    fun loadQuery(){
        DefaultARepository().getProductPopular(queryData)
    }


    fun getCartData()=cartData
    private var cartData = MutableLiveData<String?>()
    fun loadCart(){
        DefaultARepository().getMaintainMessage(cartData)
    }

    fun getTypeData()=typeData
    private var typeData = MutableLiveData<String?>()
    fun loadTypeData(type:String){
        DefaultARepository().getAD(type,typeData)
    }

    fun getRefreshData()=refreshData
    private var refreshData = MutableLiveData<IsWebShoppingTimeBean?>()
    fun loadRefresh(){
        DefaultARepository().getIsWebShoppingTime(refreshData)
    }

    fun getRefreshDataQ()=refreshDataQ
    private var refreshDataQ = MutableLiveData<RegionCurrencyBean?>()
    fun loadRefreshDataQ(){
        DefaultARepository().getRegionCurrency(refreshDataQ)
    }

    fun getSyncData()=syncData
    private var syncData = MutableLiveData<BwexIdBean?>()
    fun loadSync(){
        DefaultARepository().getBwexId(syncData)
    }

    fun getDefaultData() = defaultData
    /**
     * Nothing in this class writes defaultData. Whatever value it has is set by whoever holds the
     * reference returned by getDefaultData.
     */
    private var defaultData = MutableLiveData<Unit?>()

    fun getBsitmData() = bsitmData

    fun getMemberTypeData() = memberTypeData

    fun getAttendSalesData() = attendSalesData

    //取得訂貨點資訊
    private var attendSalesData = MutableLiveData<BaseListResponse<OrganizationsBean>?>()

    fun loadAttendSales(tradeType:String,isFrontSite:String,attendSales:String){
        DefaultARepository().getOrganizations(tradeType ,isFrontSite,attendSales,attendSalesData)
    }

    private var memberTypeData = MutableLiveData<MemberBasicInformationBeanItem?>()
    fun loadMemberType(memberID:String, type:String){
        DefaultARepository().queryMember(memberID,type ,memberTypeData)
    }

    private var bsitmData = MutableLiveData<CheckBsItemBeanItem?>()
    fun loadBsitm(BSNUM:String,BSITM:String){
        DefaultARepository().checkJoinMember(BSNUM,BSITM,bsitmData)
    }

    /**
     * The result goes to bsitmTypeData, a different LiveData from the one loadBsitm fills.
     */
    fun loadBsitmType(BSNUM:String,BSITM:String,type:String){
        DefaultARepository().getBwex(BSNUM,BSITM,type,bsitmTypeData)
    }

    private var bsitmTypeData = MutableLiveData<BaseListResponse<GetBWEXBeanItem>?>()
    fun getBsitmTypeData(): MutableLiveData<BaseListResponse<GetBWEXBeanItem>?> {
        return bsitmTypeData
    }

    private var categoryCodeData = MutableLiveData<BaseListResponse<CheckRedirectBean>?>()
    fun getCategoryCodeData() = categoryCodeData
    fun loadCategoryCode(categoryCode: String) {
        DefaultARepository().getCategoryCode(categoryCode,categoryCodeData)
    }

    //類型
    private var codeTypeData = MutableLiveData<BaseListResponse<CodeTypeBean>?>()
    fun getCodeTypeData() = codeTypeData

    fun loadCodeType(codeType: String) {
        DefaultARepository().getCodeType(codeType,codeTypeData)
    }

    /**
     * The seven arguments are passed through in this order, and the result is published through
     * shipmentData.
     */
    fun loadShipment(cartID : String,salesType :String,shipOrgNo :String,shipment :String,cityNo :String,bonusDate:String,type:String) {
        DefaultARepository().getCartItem(cartID,salesType,shipOrgNo,shipment,cityNo,bonusDate,type,shipmentData)
    }

    private var shipmentData = MutableLiveData<BaseListResponse<ShoppingCartItemBean>?>()
    private var approveData = MutableLiveData<BaseListResponse<GetBWEXBeanItem>?>()
    private var versionData = MutableLiveData<BaseListResponse<GetBWEXBeanItem>?>()
    fun getApproveData() = approveData
    fun getVersionData() = versionData
    fun getShipmentData() = shipmentData
    fun loadApproveShopping() {
        // The request holds two group and key pairs that are fetched in one call. The result lands
        // in approveData.
        GetBWEXRequest()
            .add("App", "IsOpenAppJoinOrder")
            .add("Store", "ApproveShoppingCart")
            .let {
                DefaultARepository().getMultiBWEX(it,approveData)
            }
    }

    fun loadAppVersion(){
        // This request also includes the "Store" and "ApproveShoppingCart" key used by
        // loadApproveShopping. Its result goes to versionData, so the two loads do not overwrite
        // each other.
        GetBWEXRequest()
            .add("Store", "AppVersionAndroid")
            .add("Store", "ApproveShoppingCart")
            .let {
                DefaultARepository().getMultiBWEX(it,versionData)
            }
    }

    /**
     * This writes bsitmData, the same LiveData that loadBsitm fills. Observers of getBsitmData
     * receive the result of whichever call finishes last.
     */
    fun saveApproveValue(approveValue: String) {
        DefaultARepository().checkJoinMemberWithValue(approveValue,bsitmData)
    }

}
