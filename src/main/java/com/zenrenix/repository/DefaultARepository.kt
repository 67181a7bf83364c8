/*
 * Wraps network requests from ApiClient.getInstance() and turns each outcome into a single value
 * written to a caller-supplied MutableLiveData. Each public method subscribes an anonymous
 * ApiObserver and maps its three callbacks (onSuccess, onFailed, onError) to a value to publish.
 * checkJoinMember and getbwexID run two requests in parallel with Observable.zip and publish the
 * pair as a list in a fixed order. getProductCategory chains two requests and writes its data into
 * the shared AppDefine fields rather than the LiveData. Several methods take a type string that is
 * copied onto the result so one LiveData can serve several requests.
 */
package com.zenrenix.repository

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.zenrenix.Common.AppDefine
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.ADBean
import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.BaseResponse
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
import com.zenrenix.model.ProductCategoryBean
import com.zenrenix.model.ProductListResponse
import com.zenrenix.model.QueryMemberBean
import com.zenrenix.model.RegionCurrencyBean
import com.zenrenix.ppassas.MyApplication
import com.zenrenix.ppassas.R
import io.reactivex.rxjava3.core.Observable
import java.util.logging.Logger

/**
 * Each public method starts one request and reports its outcome through the MutableLiveData callback setValue.
 * Wrapped calls report a failed server result as a response object with result "-1" and the server
 * message, and report a transport error as null. getMultiBWEX and getProductCategory do not follow
 * this rule.
 */
class DefaultARepository {

    private val logger = Logger.getLogger(DefaultARepository::class.java.name)

    /**
     * Sends getBwex(BSNUM, BSITM) and isWebShoppingTime("01") together and publishes one list only
     * when both succeed: index 0 is the BwexBean and index 1 is the IsWebShoppingTimeBean.
     * Receivers read the list by position, so that order must stay the same as in
     * checkJoinMemberWithValue.
     */
    fun checkJoinMember(BSNUM: String, BSITM: String, observe: MutableLiveData<in List<Any>?>) {
        // zip pairs the first item from each source, and an error from either source ends the zip
        // with an error. A single failed request therefore makes the whole call report null.
        Observable.zip(ApiClient.getInstance().getBwex(BSNUM, BSITM),
                ApiClient.getInstance().isWebShoppingTime("01"),
                { bwexBean, isWebShoppingTimeBean ->
                    pairBwexWithShoppingTime(bwexBean,isWebShoppingTimeBean)
                }
        ).subscribe(object : ApiObserver<List<Any>>() {
            // Both failure paths publish plain null, so the server message and code never reach
            // the receiver.
            override fun onFailed(code: Int, message: String?) {
                observe.setValue(null)
            }

            override fun onSuccess(objects: List<Any>) {
                observe.setValue(objects)
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }

        })
    }

    /**
     * Publishes a list with the same shape as checkJoinMember, with a BwexBean built locally in
     * place of the getBwex lookup, so the same receiver code can handle either call.
     */
    @Suppress("unused")
    fun checkJoinMemberWithValue(approveValue: String,observe: MutableLiveData<in List<Any>?>) {
        ApiClient.getInstance().isWebShoppingTime("01").subscribe(object : ApiObserver<IsWebShoppingTimeBean>() {
            override fun onFailed(code: Int, message: String?) {
                observe.setValue(null)
            }

            override fun onSuccess(isWebShoppingTimeBean: IsWebShoppingTimeBean) {
                // The local BwexBean has result "1" and bsnam set to approveValue. All its other
                // fields keep their default values.
                val bwexBean = BwexBean()
                bwexBean.result = "1"
                bwexBean.bsnam = approveValue
                observe.setValue(listOf(bwexBean, isWebShoppingTimeBean))
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }

    /**
     * type is passed straight to getAd. The response list is published as received.
     */
    fun getAD(type: String, observe: MutableLiveData<in BaseListResponse<ADBean>?>) {
        ApiClient.getInstance().getAd(type).subscribe(object : ApiObserver<BaseListResponse<ADBean>>() {
            override fun onFailed(code: Int, message: String?) {
                // The base onFailed runs before the substitute response is built. The getBwex,
                // getProductPopular and queryMember overrides do not call it.
                super.onFailed(code, message)

                val adListResponse = BaseListResponse<ADBean>()
                adListResponse.result = "-1"
                // With the elvis fallback, resultDesc on this path is "" rather than null when the
                // server gives no message.
                adListResponse.resultDesc = message ?: ""
                observe.setValue(adListResponse)
            }

            // A null body is published as null, the same value onError publishes, so the receiver
            // cannot tell the two cases apart.
            override fun onSuccess(response: BaseListResponse<ADBean>?) {
                observe.setValue(response)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                observe.setValue(null)
            }

        })
    }

    /**
     * Calls getBwexRecord, not the getBwex request used by checkJoinMember, and reshapes the
     * answer into a BwexViewModelBean. type is echoed back so the receiver knows which lookup this
     * answer belongs to.
     */
    fun getBwex(BSNUM: String, BSITM: String, type: String, observe: MutableLiveData<in BwexViewModelBean?>) {
        ApiClient.getInstance().getBwexRecord(BSNUM, BSITM).subscribe(object : ApiObserver<BwexBean>() {
            override fun onFailed(code: Int, message: String?) {
                // Only result, resultDesc and type are set on failure. bsitm and bsnam keep their
                // defaults.
                val bwexViewModelBean = BwexViewModelBean()
                bwexViewModelBean.result = "-1"
                bwexViewModelBean.resultDesc = message ?: ""
                bwexViewModelBean.type = type
                observe.setValue(bwexViewModelBean)
            }

            override fun onSuccess(result: BwexBean) {
                val bwexViewModelBean = BwexViewModelBean()
                // result and resultDesc are copied unchanged, so a non-"1" server result reaches
                // the receiver as it is. bsitm comes from the argument, not from the response.
                bwexViewModelBean.result = result.result
                bwexViewModelBean.resultDesc = result.resultDesc
                bwexViewModelBean.bsitm = BSITM
                bwexViewModelBean.bsnam = result.bsnam
                bwexViewModelBean.type = type
                observe.setValue(bwexViewModelBean)
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }

        })
    }

    /**
     * The first six arguments go to the request unchanged. type is never sent and is used only to
     * tag the published item.
     */
    fun getCartItem(cartID: String, salesType: String, shipOrgNo: String,
                    shipment: String, cityNo: String, bonusDate: String,type: String,
                    observe: MutableLiveData<in GetCartItemBeanItem?>) {
        ApiClient.getInstance().getCartItem(cartID, salesType, shipOrgNo, shipment, cityNo, bonusDate)
                .subscribe(object : ApiObserver<GetCartItemBeanItem>() {
                    override fun onFailed(code: Int, message: String?) {
                        super.onFailed(code, message)

                        // Positional arguments: "-1" is fourth, the message (or "") is fifth and
                        // type is last. The remaining positions get "", zeros and a new empty
                        // list.
                        val getCartItemBeanItem = GetCartItemBeanItem("", 0, ArrayList(), "-1",
                                message ?: "", 0.0, 0.0, 0.0, type)
                        observe.setValue(getCartItemBeanItem)
                    }

                    override fun onSuccess(data: GetCartItemBeanItem) {
                        // The response object itself is changed before it is published, so any
                        // other holder of the same object also sees the tag.
                        data.viewModelType = type
                        observe.setValue(data)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        observe.setValue(null)
                    }
                })
    }

    /**
     * Same failure mapping as getAD: an empty list response with result "-1".
     */
    fun getCodeType(codeType: String, observe: MutableLiveData<in BaseListResponse<CodeTypeBean>?>) {
        ApiClient.getInstance().getCodeType(codeType).subscribe(object : ApiObserver<BaseListResponse<CodeTypeBean>>() {
            override fun onFailed(code: Int, message: String?) {
                super.onFailed(code, message)

                val codeTypeResponse = BaseListResponse<CodeTypeBean>()
                codeTypeResponse.result = "-1"
                codeTypeResponse.resultDesc = message ?: ""
                observe.setValue(codeTypeResponse)
            }

            override fun onSuccess(response: BaseListResponse<CodeTypeBean>?) {
                observe.setValue(response)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                observe.setValue(null)
            }
        })
    }

    /**
     * Uses the same "01" argument as checkJoinMember, so both calls ask about the same
     * shopping-time setting.
     */
    fun getIsWebShoppingTime(observe: MutableLiveData<in IsWebShoppingTimeBean?>) {
        ApiClient.getInstance().isWebShoppingTime("01").subscribe(object : ApiObserver<IsWebShoppingTimeBean>() {
            override fun onFailed(code: Int, message: String?) {
                super.onFailed(code, message)

                val shoppingTime = IsWebShoppingTimeBean()
                shoppingTime.result = "-1"
                shoppingTime.resultDesc = message ?: ""
                observe.setValue(shoppingTime)

            }

            override fun onSuccess(data: IsWebShoppingTimeBean) {
                observe.setValue(data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                observe.setValue(null)
            }

        })
    }

    /**
     * On success the response is published as received. On failure the receiver gets a response
     * with result "-1".
     */
    fun getMaintainMessage(observe: MutableLiveData<in BaseListResponse<MaintainMessageBean>?>) {
        ApiClient.getInstance().getMaintainMessage().subscribe(object : ApiObserver<BaseListResponse<MaintainMessageBean>>() {
            override fun onFailed(code: Int, message: String?) {
                super.onFailed(code, message)

                val msgResponse = BaseListResponse<MaintainMessageBean>()
                msgResponse.result = "-1"
                msgResponse.resultDesc = message ?: ""
                observe.setValue(msgResponse)
            }

            override fun onSuccess(data: BaseListResponse<MaintainMessageBean>) {
                observe.setValue(data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                observe.setValue(null)
            }
        })
    }

    /**
     * The second request argument is always "" and the third is always "Phone". Only the category
     * id comes from the caller.
     */
    fun getMenuCategory(categoryID: String, observe: MutableLiveData<in GetMenuCategoryBean?>) {
        ApiClient.getInstance().getMenuCategory(categoryID, "", "Phone").subscribe(object : ApiObserver<GetMenuCategoryBean>() {
            override fun onFailed(code: Int, message: String?) {
                super.onFailed(code, message)

                val menuCategoryResponse = GetMenuCategoryBean()
                menuCategoryResponse.result = "-1"
                menuCategoryResponse.resultDesc = message ?: ""
                observe.setValue(menuCategoryResponse)
            }

            override fun onSuccess(bean: GetMenuCategoryBean?) {
                observe.setValue(bean)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                observe.setValue(null)
            }
        })
    }

    /**
     * Same request as getMenuCategory but with an empty category id. Both callbacks are handled
     * the same way.
     */
    fun getMenuCategoryAll(observe: MutableLiveData<in GetMenuCategoryBean?>) {
        ApiClient.getInstance().getMenuCategory("", "", "Phone").subscribe(object : ApiObserver<GetMenuCategoryBean>() {
            override fun onFailed(code: Int, message: String?) {
                super.onFailed(code, message)

                val menuCategoryResponse = GetMenuCategoryBean()
                menuCategoryResponse.result = "-1"
                menuCategoryResponse.resultDesc = message ?: ""
                observe.setValue(menuCategoryResponse)
            }

            override fun onSuccess(bean: GetMenuCategoryBean?) {
                observe.setValue(bean)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                observe.setValue(null)
            }
        })
    }

    /**
     * The request object is passed through unchanged.
     */
    fun getMultiBWEX(request: GetBWEXRequest, observe: MutableLiveData<in GetBWEXResponse?>) {
        ApiClient.getInstance().getMultiBwex(request).subscribe(object : ApiObserver<GetBWEXResponse>() {
            override fun onFailed(code: Int, message: String?) {
                val getBWEXResponse = GetBWEXResponse()
                getBWEXResponse.result = "-1"
                getBWEXResponse.resultDesc = message ?: ""
                observe.setValue(getBWEXResponse)

            }

            override fun onSuccess(result: GetBWEXResponse) {
                observe.setValue(result)
            }

            // The error path builds a "-1" response instead of null. Its text is the app_check_net
            // string, read from the MyApplication instance when the error happens.
            override fun onError(e: Throwable) {
                val response = GetBWEXResponse()
                response.result = "-1"
                response.resultDesc = MyApplication.getInstance().getString(R.string.app_check_net)
                observe.setValue(response)
            }

        })
    }

    /**
     * The three filter arguments are forwarded unchanged. A failure gives an empty list response
     * with result "-1".
     */
    fun getOrganizations(tradeType: String, isFrontSite: String, attendSales: String, observe: MutableLiveData<in BaseListResponse<OrganizationsBean>?>) {
        ApiClient.getInstance().getOrganizations(tradeType, isFrontSite, attendSales)
                .subscribe(object : ApiObserver<BaseListResponse<OrganizationsBean>>() {
                    override fun onFailed(code: Int, message: String?) {
                        super.onFailed(code, message)

                        val getOrganizationsResponse = BaseListResponse<OrganizationsBean>()
                        getOrganizationsResponse.result = "-1"
                        getOrganizationsResponse.resultDesc = message ?: ""
                        observe.setValue(getOrganizationsResponse)
                    }

                    override fun onSuccess(response: BaseListResponse<OrganizationsBean>?) {
                        observe.setValue(response)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        observe.setValue(null)
                    }
                })
    }

    /**
     * Reports only when the category result is "1" and the product request then succeeds. On any
     * failure, or when the category result is not "1", setValue is never called, so a caller waiting on
     * it will wait forever.
     */
    fun getProductCategory(categoryCode: String, observe: MutableLiveData<in Any?>) {
        val getProductCategory = ApiClient.getInstance().getProductCategory(categoryCode)
        getProductCategory.subscribe(object : ApiObserver<BaseListResponse<ProductCategoryBean>>() {
            override fun onSuccess(result: BaseListResponse<ProductCategoryBean>) {
                // TextUtils.equals returns false for a null result, so a missing result code is
                // treated like a failure and nothing is stored.
                if (TextUtils.equals(result.result, "1")) {
                    // The categories are stored in AppDefine.productCategories before the product
                    // request starts, so they stay stored even if that request later fails.
                    AppDefine.productCategories = result.dataList
                    // Product query with "%" as the pattern, an empty second argument and zeros
                    // for the numeric arguments. setValue(null) is the completion signal here, and the
                    // data is read from AppDefine, not from the callback.
                    ApiClient.getInstance().getProducts("%", "", 0, 0).subscribe(object : ApiObserver<ProductListResponse>() {
                        override fun onSuccess(response: ProductListResponse?) {
                            // A null response leaves the earlier AppDefine.allProducts in place, but
                            // setValue(null) is still called so the caller is told the step finished.
                            if (response != null) {
                                AppDefine.allProducts = response.dataList
                            }
                            observe.setValue(null)
                        }
                    })
                }
            }
        })
    }

    /**
     * Neither failure override calls the base ApiObserver handler.
     */
    fun getProductPopular(observe: MutableLiveData<in GetProductPopularBean?>) {
        ApiClient.getInstance().getProductPopular().subscribe(object : ApiObserver<GetProductPopularBean>() {
            override fun onFailed(code: Int, message: String?) {
                val popularBean = GetProductPopularBean()
                popularBean.result = "-1"
                popularBean.resultDesc = message ?: ""
                observe.setValue(popularBean)
            }

            override fun onSuccess(result: GetProductPopularBean) {
                observe.setValue(result)
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }

    /**
     * This bean uses the capitalised properties Result and ResultDesc, so receivers must read
     * those instead of result and resultDesc.
     */
    fun getRegionCurrency(observe: MutableLiveData<in RegionCurrencyBean?>) {
        ApiClient.getInstance().getRegionCurrency().subscribe(object : ApiObserver<RegionCurrencyBean>() {
            override fun onFailed(code: Int, message: String?) {
                super.onFailed(code, message)

                val regionCurrencyBean = RegionCurrencyBean()
                regionCurrencyBean.Result = "-1"
                regionCurrencyBean.ResultDesc = message ?: ""
                observe.setValue(regionCurrencyBean)


            }

            override fun onSuccess(data: RegionCurrencyBean) {
                observe.setValue(data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                observe.setValue(null)
            }
        })
    }

    /**
     * The return type is List<BaseResponse>, and Kotlin's List is covariant, so the zipped value
     * fits ApiObserver<List<Any>>. The order of the two elements is the order of the parameters.
     */
    private fun pairBwexWithShoppingTime(bwexBean: BwexBean,isWebShoppingTimeBean: IsWebShoppingTimeBean): List<BaseResponse> {
        return listOf(bwexBean, isWebShoppingTimeBean)
    }

    /**
     * Runs two getStoreBwex lookups in parallel: index 0 holds the answer for
     * "DefaultParentMemberID" and index 1 the answer for "DefaultRecommendMemberID". If either
     * lookup fails, null is published.
     */
    fun getbwexID(observe: MutableLiveData<in List<BwexBean>?>) {
        Observable.zip(ApiClient.getInstance().getStoreBwex("DefaultParentMemberID"),
                ApiClient.getInstance().getStoreBwex("DefaultRecommendMemberID"),
                { bwexBean, bwexBean2 -> pairBwexBeans(bwexBean, bwexBean2) }).subscribe(object : ApiObserver<List<BwexBean>>() {
                override fun onFailed(code: Int, message: String?) {
                    observe.setValue(null)
                }

                override fun onSuccess(objects: List<BwexBean>) {
                  observe.setValue(objects)
                }

                override fun onError(e: Throwable) {
                    observe.setValue(null)
                }

            })
    }

    /**
     * The list order matches the order of the sources passed to zip in getbwexID. Receivers depend
     * on that order.
     */
    private fun pairBwexBeans(bwexBean: BwexBean,bwexBean2: BwexBean): List<BwexBean> {
        return listOf(bwexBean, bwexBean2)
    }

    /**
     * type is not sent to the server. It only tags the published bean.
     */
    fun queryMember(memberID: String, type: String, observe: MutableLiveData<in QueryMemberBean?>) {
        ApiClient.getInstance().queryMember(memberID).subscribe(object : ApiObserver<QueryMemberBean>() {
            override fun onFailed(code: Int, message: String?) {
                val queryMemberBean = QueryMemberBean()
                queryMemberBean.result = "-1"
                queryMemberBean.resultDesc = message ?: ""
                // On this path the tag is written to type, while onSuccess writes it to
                // viewModelType. A receiver reading the tag must check the field that matches the
                // outcome.
                queryMemberBean.type = type
                observe.setValue(queryMemberBean)
            }

            override fun onSuccess(result: QueryMemberBean) {
                result.viewModelType = type
                observe.setValue(result)
            }

            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }
}
