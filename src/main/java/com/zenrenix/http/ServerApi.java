/*
 * Declares the client side of a remote HTTP service as a Retrofit interface. Every method is a
 * POST to a path that Retrofit resolves against the base URL of the instance that creates the
 * implementation. Each method returns an RxJava 3 Observable that emits the response decoded into
 * the named bean. Most methods send their arguments as application/x-www-form-urlencoded fields. A
 * few take no arguments and send an empty body, and getMultiBWEX serializes a request object as
 * the body. The interface holds no state and fixes no call order; any sequencing, such as which
 * cart or member id to pass, is left to callers.
 */
package com.zenrenix.http;

import com.zenrenix.model.ADBean;
import com.zenrenix.model.Address3Bean;
import com.zenrenix.model.AddressBean;
import com.zenrenix.model.AgeBean;
import com.zenrenix.model.BankBean;
import com.zenrenix.model.BankBranchBean;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.BaseResponse;
import com.zenrenix.model.BaseResult;
import com.zenrenix.model.BwexBean;
import com.zenrenix.model.CheckCartPromoteBean;
import com.zenrenix.model.CheckJoinMemberBean;
import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.model.DownLineBean;
import com.zenrenix.model.GetBWEXRequest;
import com.zenrenix.model.GetBWEXResponse;
import com.zenrenix.model.GetBonusDateBean;
import com.zenrenix.model.GetCartItemBeanItem;
import com.zenrenix.model.GetCustBusinessBean;
import com.zenrenix.model.GetMenuCategoryBean;
import com.zenrenix.model.GetMenuContentBean;
import com.zenrenix.model.GetProductPopularBean;
import com.zenrenix.model.GetTSPGSalesAuthorizationBeanItem;
import com.zenrenix.model.IDCardIdentifyGetBean;
import com.zenrenix.model.ImmediateGetStatusBeanItem;
import com.zenrenix.model.InsMemberVirtualBean;
import com.zenrenix.model.InternetOrderVoidBean;
import com.zenrenix.model.IsWebShoppingTimeBean;
import com.zenrenix.model.ListBaseResult;
import com.zenrenix.model.LocalDateBean;
import com.zenrenix.model.LoginBean;
import com.zenrenix.model.MaintainMessageBean;
import com.zenrenix.model.NewsBean;
import com.zenrenix.model.OrderDetailBeanItem;
import com.zenrenix.model.OrdersBeanItem;
import com.zenrenix.model.OrganizationsBean;
import com.zenrenix.model.PopularKeywordBean;
import com.zenrenix.model.ProductCategoryBean;
import com.zenrenix.model.ProductDetailBean;
import com.zenrenix.model.ProductListResponse;
import com.zenrenix.model.ProductQuickOrderBean;
import com.zenrenix.model.QueryMarketActivityApplyDetailBean;
import com.zenrenix.model.QueryMarketActivityBean;
import com.zenrenix.model.QueryMarketActivityDetailBean;
import com.zenrenix.model.QueryMarketActivityMemberBean;
import com.zenrenix.model.QueryMemberBean;
import com.zenrenix.model.QueryWillingsurveABean;
import com.zenrenix.model.QueryWillingsurveDetailBean;
import com.zenrenix.model.QueryWillingsurveListBean;
import com.zenrenix.model.ReceiverListModel;
import com.zenrenix.model.RegionCurrencyBean;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.model.SendReSetPasswordBeanItem;
import com.zenrenix.model.TSAuthBean;
import com.zenrenix.model.TSDeleteCreditCardAuthBean;
import com.zenrenix.model.TSGetCardPageBean;
import com.zenrenix.model.TSGetCreditCardListBean;
import com.zenrenix.model.TSGetCreditCardStatusBean;
import com.zenrenix.model.TSGetECOrderInfoBean;
import com.zenrenix.model.UpdMemberLoginAuthorityBeanItem;
import com.zenrenix.model.UpdMemberPWDBean;
import com.zenrenix.model.UpdateCartItemBean;
import com.zenrenix.model.UpdateMarketActivityMemberBean;
import com.zenrenix.sdk.CGBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import org.json.JSONArray;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 描述：请求接口
 */

public interface ServerApi {

//  登录
    @FormUrlEncoded
    @POST("Login")
    Observable<LoginBean> Login(@Field("MemberID")String MemberID,@Field("Password")String Password);
    // 查詢商城地區、商城類別及幣別檔的設定資料
    @POST("GetRegionCurrency")
    Observable<RegionCurrencyBean> GetRegionCurrency();
    @POST("PopularKeyword")
    Observable<PopularKeywordBean> popularKeyword();
    // 查詢商城商品類別。
    @FormUrlEncoded
    @POST("Category")
    Observable<BaseListResponse<ProductCategoryBean>> getProductCategory(@Field("CateCode")String code);
    // 维护信息
    @POST("GetMaintainMessage")
    Observable<BaseListResponse<MaintainMessageBean>> GetMaintainMessage();
    // 查詢商品明細
    @FormUrlEncoded
    @POST("ProductDetail")
    Observable<ProductDetailBean> getProductDetail(@Field("ProductNo")String ProductNo,@Field("OrgNo")String OrgNo);

    // 更新会员网站密碼更新时间
    @FormUrlEncoded
    @POST("UpdateWebPassWordUpdateTime")
    Observable<BaseResult> UpdateWebPassWordUpdateTime(@Field("MemberID")String MemberID);
    // 取得會員地址
    @FormUrlEncoded
    @POST("ReceiverList")
    Observable<ReceiverListModel> ReceiverList(@Field("MemberID")String MemberID);
    @FormUrlEncoded
    @POST("QueryMember")
    Observable<QueryMemberBean> QueryMember(@Field("MemberID")String MemberID);
    /**
     * Searches orders with twelve form fields, all typed as String, so paging values such as
     * PageNo "1" and PageSize "20" must be formatted by the caller. Any filter passed as null is
     * dropped from the body. Only the filters actually supplied reach the server, so an unused
     * date range or status is simply absent.
     */
    @FormUrlEncoded
    @POST("Orders")
    Observable<OrdersBeanItem> orders(@Field("MemberID")String MemberID,
                                      @Field("StartDate")String StartDate,
                                      @Field("EndDate")String EndDate,
                                      @Field("ProductName")String ProductName,
                                      @Field("SalesOrderNo")String SalesOrderNo,
                                      @Field("OrderStatus")String OrderStatus,
                                      @Field("ShipStatus")String ShipStatus,
                                      @Field("PageNo")String PageNo,
                                      @Field("PageSize")String PageSize,
                                      @Field("StartBonusDate")String StartBonusDate,
                                      @Field("EndBonusDate")String EndBonusDate,
                                      @Field("AssistMemberID")String AssistMemberID);
    // 取得會員購物車資訊
    @FormUrlEncoded
    @POST("GetCartItem")
    Observable<GetCartItemBeanItem> GetCartItem(@Field("CartID")String CartID,
                                                @Field("SalesType")String SalesType,
                                                @Field("ShipOrgNo")String ShipOrgNo,
                                                @Field("Shipment")String Shipment,
                                                @Field("CityNo")String CityNo,@Field("BonusDate")String BonusDate);
    // 查詢訂單明細
    @FormUrlEncoded
    @POST("OrderDetail")
    Observable<OrderDetailBeanItem> getOrderDetail(@Field("SalesOrderNo")String MemberID);
    /**
     * Sends two cart identifiers, CartID and MergeID, in one form request and returns a generic
     * BaseResult. Which cart is kept after the merge is decided by the server; this method only
     * carries both ids.
     */
    @FormUrlEncoded
    @POST("MergeCart")
    Observable<BaseResult> mergeCart(@Field("CartID")String CartID,@Field("MergeID")String MergeID);
    /**
     * Products travels as one opaque form value, so the caller must serialize the whole product
     * selection into a single string before calling. Form encoding percent-escapes characters such
     * as braces, quotes and commas. The server receives the original text once it decodes the
     * body.
     */
    @FormUrlEncoded
    @POST("AddCartItem")
    Observable<BaseResult> AddCartItem(@Field("CartID")String CartID,@Field("Products")String Products);
    /**
     * Posts MemberID and AssistMemberID and decodes GetTSPGSalesAuthorizationBeanItem.
     * AssistMemberID appears in several order and payment calls in this interface. A null value
     * leaves that field out of the body.
     */
    @FormUrlEncoded
    @POST("GetTSPGSalesAuthorization")
    Observable<GetTSPGSalesAuthorizationBeanItem> GetTSPGSalesAuthorization(@Field("MemberID")String MemberID,@Field("AssistMemberID")String AssistMemberID);
    // 刪除會員錢包資訊
    @FormUrlEncoded
    @POST("TS_DeleteCreditCardAuth")
    Observable<TSDeleteCreditCardAuthBean> DeleteCreditCardAuth(@Field("MemberID")String MemberID,
                                                                @Field("CardToken")String CardToken);
    /**
     * Combines one fixed MemberID field with every entry of the supplied map, each added as its
     * own form field. Retrofit rejects a null map, key or value with IllegalArgumentException when
     * the request is built. If the map also holds a "MemberID" key, both pairs are written to the
     * body. An empty map is accepted because the fixed field already satisfies form encoding's
     * need for at least one field.
     */
    @FormUrlEncoded
    @POST("UpdMember")
    Observable<UpdMemberPWDBean> UpdMember(@Field("MemberID")String MemberID, @FieldMap Map<String,String> Map);
    // 查詢 App 於當下服務器時間計算之 ImmediateGET 狀態
    @FormUrlEncoded
    @POST("ImmediateGetStatus")
    Observable<ImmediateGetStatusBeanItem> immediateGetStatus(@Field("OrgNo")String OrgNo);
    // 新增會員錢包資訊
    @FormUrlEncoded
    @POST("UpdMemberWallet")
    Observable<BaseResponse> updMemberWallet(@Field("MemberID")String MemberID,
                                             @Field("CardToken")String CardToken,
                                             @Field("CardName2")String CardName2);
    /**
     * Sends the birthday as a raw string with no formatting applied here, so the date format must
     * match what the server parses. The computed age returns in AgeBean.
     */
    @FormUrlEncoded
    @POST("GetAge")
    Observable<AgeBean> GetAge(@Field("Birthday")String Birthday);
    /**
     * The Java parameter names are irrelevant on the wire; only the annotation names FunctionID,
     * UserID and MemberID are sent. The reply is the generic BaseResponse, so callers learn only
     * success or failure.
     */
    @FormUrlEncoded
    @POST("InsUserLog")
    Observable<BaseResponse> insUserLog(@Field("FunctionID")String functionID,@Field("UserID")String UserID,@Field("MemberID")String MemberID);
    @POST("TS_GetCardPage")
    @FormUrlEncoded
    Observable<TSGetCardPageBean> GetCardPage(@Field("MemberID")String MemberID,
                                              @Field("PaymentType")String PaymentType);
    /**
     * Fetches menu content by CategoryID and Kind. Kind also appears in GetMenuCategory, GetAD,
     * GetNews, GetDownLineMember and Regulation as a separate form field. Each of these methods
     * takes Kind as its own argument, so nothing here keeps the value consistent across calls.
     */
    @FormUrlEncoded
    @POST("GetMenuContent")
    Observable<GetMenuContentBean> GetMenuContent(@Field("CategoryID")String CategoryID,@Field("Kind")String Kind);
    // 會員購物車的购物车促销满额回馈转商品购物车处理。
    @FormUrlEncoded
    @POST("CheckCartPromote")
    Observable<CheckCartPromoteBean> checkCartPromote(@Field("CartID")String CartID,
                                                      @Field("OrgNo")String OrgNo, @Field("BonusDate")String BonusDate);
    // 檢查是否要加入會員，無資料則回傳空值。
    @FormUrlEncoded
    @POST("CheckJoinMember")
    Observable<CheckJoinMemberBean> CheckJoinMember(@Field("IdNo")String IdNo,
                                                    @Field("SpouceID")String SpouceID);
    /**
     * Takes no arguments, so the POST carries an empty body. The bank list is decoded into
     * BaseListResponse of BankBean. A chosen bank's number is what BankBranch expects as its
     * BankNo field.
     */
    @POST("Bank")
    Observable<BaseListResponse<BankBean>> Bank();
    // 銀行查詢支行
    @FormUrlEncoded
    @POST("BankBranch")
    Observable<BaseListResponse<BankBranchBean>> BankBranch(@Field("BankNo")String BankNo);
    // 查詢目前商城營業日期
    @POST("GetLocalDatetime")
    Observable<LocalDateBean> GetLocalDatetime();
    /**
     * Sends three independent form fields: CategoryID, ParentCategory and Kind. Any of them passed
     * as null is omitted rather than sent empty. This lets a caller query by parent category
     * alone, for example, if the server supports that.
     */
    @FormUrlEncoded
    @POST("GetMenuCategory")
    Observable<GetMenuCategoryBean> GetMenuCategory(@Field("CategoryID")String CategoryID,@Field("ParentCategory")String ParentCategory,@Field("Kind")String Kind);
    // ADTYPE輪播=0/開啟=1 Kind見查詢代碼檔(3=商城)
    @FormUrlEncoded
    @POST("GetAD")
    Observable<BaseListResponse<ADBean>> GetAD(@Field("ADTYPE")String ADTYPE,@Field("Kind")String Kind);
    // 取得訊息公告
    @FormUrlEncoded
    @POST("GetNews")
    Observable<BaseListResponse<NewsBean>> GetNews(@Field("MessageType")String MessageType, @Field("isImmediateMessage")String isImmediateMessage, @Field("Kind")String Kind,@Field("PageNo")int PageNo,@Field("PageSize")int PageSize);
    // 取得下線會員清單
    @FormUrlEncoded
    @POST("GetDownLineMember")
    Observable<DownLineBean> GetDownLineMember(@Field("OnlineOrderMemberID")String OnlineOrderMemberID,@Field("MemberID")String MemberID,@Field("MemberName")String MemberName,@Field("Kind")String Kind,@Field("PageNo")String PageNo,@Field("PageSize")String PageSize);
    //限時商品
    @FormUrlEncoded
    @POST("GetProductQuickOrder")
    Observable<ListBaseResult<ProductQuickOrderBean>> GetProductQuickOrder(@Field("OrgNo")String OrgNo, @Field("PageNo") int pageNo, @Field("PageSize") int pageSize);
    // 企業爆品
    @POST("GetProductPopular")
    Observable<GetProductPopularBean> GetProductPopular();
    /**
     * Asks whether shopping is currently open for the given MaintainType and returns
     * IsWebShoppingTimeBean. The interface does not enforce that this check precedes any cart or
     * order call. Callers that need the check must perform it themselves.
     */
    @FormUrlEncoded
    @POST("IsWebShoppingTime")
    Observable<IsWebShoppingTimeBean> IsWebShoppingTime(@Field("MaintainType")String MaintainType);
    // UGET豪礼送不停
    @FormUrlEncoded
    @POST("QueryMarketActivity")
    Observable<BaseListResponse<QueryMarketActivityBean>> GetQueryMarketActivity(@Field("ActivityYear")String ActivityYear, @Field("ActivityStatus")String ActivityStatus);

    // 更新會員錢包指定狀態。
    @FormUrlEncoded
    @POST("UpdateMemberWalletDefault")
    Observable<BaseResponse> UpdateMemberWalletDefault(@Field("MemberID")String MemberID,
                                                       @Field("CardToken")String CardToken);

    // 更新推播資料
    @FormUrlEncoded
    @POST("UpdatePushData")
    Observable<BaseResponse> UpdatePushData(@Field("PushID")String PushID,
                                            @Field("MemberID")String MemberID,
                                            @Field("UnRead")String UnRead);
    //UGET豪礼送不停
    @FormUrlEncoded
    @POST("QueryMarketActivityDetail")
    Observable<QueryMarketActivityDetailBean> GetQueryMarketActivityDetail(@Field("MemberID")String MemberID,@Field("MarketActivityNo")String MarketActivityNo);
    /**
     * Posts MemberID and MarketActivityNo, the same pair as GetQueryMarketActivityDetail above. It
     * decodes a different bean, QueryMarketActivityMemberBean, so the two calls return separate
     * shapes for one activity.
     */
    @FormUrlEncoded
    @POST("QueryMarketActivityMember")
    Observable<QueryMarketActivityMemberBean> GetQueryMarketActivityMember(@Field("MemberID")String MemberID,@Field("MarketActivityNo")String MarketActivityNo);
    /**
     * Looks up one activity application by MarketActivityApplyNo alone, with no member id sent.
     * Scoping the result to a member is therefore left to the server.
     */
    @FormUrlEncoded
    @POST("QueryMarketActivityApplyDetail")
    Observable<QueryMarketActivityApplyDetailBean> QueryMarketActivityApplyDetail(@Field("MarketActivityApplyNo")String MarketActivityApplyNo);
    // 會員幸福指數問卷
    @FormUrlEncoded
    @POST("QueryWillingsurveDetail")
    Observable<BaseListResponse<QueryWillingsurveDetailBean>> QueryWillingsurveDetail(@Field("WillingsurveNo")String WillingsurveNo);
    // 會員幸福指數問卷
    @FormUrlEncoded
    @POST("QueryWillingsurveA")
    Observable<BaseListResponse<QueryWillingsurveABean>> QueryWillingsurveA(@Field("Position")String Position,@Field("MemberID")String MemberID);
    // 会员幸福指数问卷(会员幸福指数问卷详细资料)
    @FormUrlEncoded
    @POST("QueryWillingsurveList")
    Observable<QueryWillingsurveListBean> QueryWillingsurveList(@Field("MemberID")String MemberID,@Field("WillingsurveNo")String WillingsurveNo);
    // UGET豪礼送不停
    @FormUrlEncoded
    @POST("UpdateMarketActivityMember ")
    Observable<UpdateMarketActivityMemberBean> UpdateMarketActivityMember(@Field("MemberID")String MemberID,@Field("MarketActivityNo")String MarketActivityNo,@Field("MarketApplyStatus")String MarketApplyStatus,@Field("MarketActivityApplyBList")JSONArray MarketActivityApplyBList);

    /**
     * Posts to the same "Regulation" path as the next method but sends only Type. Kind is absent
     * from the body here, whereas the next method can include it. Choosing between the two methods
     * changes only whether that field is present.
     */
    @FormUrlEncoded
    @POST("Regulation")
    Observable<BaseListResponse<RegulationBean>> GetRegulation(@Field("Type")String Type);
    /**
     * Same endpoint and response type as GetRegulation, with Kind added as a second field. Calling
     * this with a null Kind produces the same request body as GetRegulation with the same Type,
     * because Retrofit skips null fields.
     */
    @FormUrlEncoded
    @POST("Regulation")
    Observable<BaseListResponse<RegulationBean>> Regulation(@Field("Type")String Type,@Field("Kind")String Kind);
    // 取得商品種類清單 AttendSales參加輔銷(Y/N)
    @FormUrlEncoded
    @POST("GetOrganizations")
    Observable<BaseListResponse<OrganizationsBean>> GetOrganizations(@Field("TradeType")String TradeType,@Field("IsFrontSite")String IsFrontSite,@Field("AttendSales")String AttendSales);

    //1.賣方資訊檔建立或修改
    @FormUrlEncoded
    @POST("UploadFiles")
    Observable<BaseResponse> UploadFiles(@Field("MemberID")String MemberID,
                                         @Field("IdNoPic")String IdNoPic,
                                         @Field("IdNoPic2")String IdNoPic2,
                                         @Field("PassbookPic")String PassbookPic,
                                         @Field("PassbookPic2")String PassbookPic2);
    //會員幸福指數問卷
    @FormUrlEncoded
    @POST("InsWillingsurveList")
    Observable<BaseResponse> InsWillingsurveList(@Field("MemberID")String MemberID,
                                         @Field("WillingsurveNo")String WillingsurveNo,
                                         @Field("OrgNo")String OrgNo,
                                         @Field("OtherMemo")String OtherMemo,
                                         @Field("WillingsurveListB")String WillingsurveListB);
    //異動會員收件地址資料
    @FormUrlEncoded
    @POST("UpdReceiver")
    Observable<BaseResponse> UpdReceiver(@Field("MemberID")String MemberID,
                                         @Field("Receiver")String Receiver,
                                         @Field("CurZipCode")String CurZipCode,
                                         @Field("CurCity")String CurCity,
                                         @Field("CurTown")String CurTown,
                                         @Field("CurRoad")String CurRoad,
                                         @Field("CurAddress")String CurAddress,
                                         @Field("ReceiverTel")String ReceiverTel,
                                         @Field("MobileNo")String MobileNo,
                                         @Field("ReceiverNo")String ReceiverNo);
    //4.賣方服務：修改一般會員買轉賣狀態
    @FormUrlEncoded
    @POST("UpdMemberLoginAuthority")
    Observable<UpdMemberLoginAuthorityBeanItem> UpdMemberLoginAuthority(@Field("MemberID")String MemberID,
                                                                        @Field("BrowseStatus")String BrowseStatus);

    //信用卡授權
    @FormUrlEncoded
    @POST("TS_Auth")
    Observable< TSAuthBean> TSAuth(@Field("MemberID")String MemberID,
                                                   @Field("TradeAmount")String TradeAmount,
                                                   @Field("CardToken")String CardToken,
                                                   @Field("MerchantTradeNo")String MerchantTradeNo);
    /**
     * Sends only CartID and returns BaseResult. Clearing the cart is done by the server; the
     * client holds no cart state that would need resetting after this call.
     */
    @FormUrlEncoded
    @POST("EmptyCart")
    Observable<BaseResult> emptyCart(@Field("CartID")String CartID);
    /**
     * Removes a single line identified by CartItemNo within the cart CartID. Both are strings, so
     * numeric item numbers must be converted by the caller before the call.
     */
    @FormUrlEncoded
    @POST("RemoveCartItem")
    Observable<BaseResult> removeCartItem(@Field("CartID")String CartID,
                                                @Field("CartItemNo")String CartItemNo);
    /**
     * Qty is a String, so a quantity such as 3 must be passed as "3". Unlike removeCartItem, the
     * reply is a dedicated UpdateCartItemBean rather than a bare BaseResult, letting the server
     * return data about the updated line.
     */
    @FormUrlEncoded
    @POST("UpdateCartItem")
    Observable<UpdateCartItemBean> updateCartItem(@Field("CartID")String CartID,
                                                  @Field("CartItemNo")String CartItemNo,
                                                  @Field("Qty")String Qty);
    //確認綠界信用卡交易狀態
    @FormUrlEncoded
    @POST("TS_GetCreditCardStatus")
    Observable<TSGetCreditCardStatusBean> GetCreditCardStatus(@Field("MemberID")String MemberID,
                                                              @Field("OrderNo")String OrderNo);
    //查詢會員綁定的Token資訊(錢包)
    @FormUrlEncoded
    @POST("TS_GetCreditCardList")
    Observable<TSGetCreditCardListBean> GetCreditCardList(@Field("MemberID")String MemberID);
    //查詢綠界信用卡交易資訊
    @FormUrlEncoded
    @POST("TS_GetECOrderInfo")
    Observable<TSGetECOrderInfoBean> TSGetECOrderInfo(@Field("SalesOrderNo")String SalesOrderNo
    ,@Field("MemberID")String MemberID
    ,@Field("AssistMemberID")String AssistMemberID);
    //重設密碼
    @FormUrlEncoded
    @POST("ForgetPassword")
    Observable<BaseResponse> ForgetPassword(@Field("MemberID")String MemberID,
                                            @Field("IdNo")String IdNo);
    //驗證身分證後發送重設密碼簡訊
    @FormUrlEncoded
    @POST("SendReSetPassword")
    Observable<SendReSetPasswordBeanItem> SendReSetPassword(@Field("IdNo")String IdNo,
                                          @Field("Birthday")String Birthday,
                                          @Field("MobileNo")String MobileNo);
    //修改登入密碼
    @FormUrlEncoded
    @POST("UpdMemberPWD")
    Observable<UpdMemberPWDBean> UpdMemberPWD(@Field("MemberID")String MemberID,
                                              @Field("oPassword")String oPassword,
                                              @Field("Password")String Password);
    //快速新增會員
    @FormUrlEncoded
    @POST("InsMemberVirtual")
    Observable<InsMemberVirtualBean> InsMemberVirtual(@Field("MemberName")String MemberName,
                                                      @Field("IdNo")String IdNo,
                                                      @Field("Sex")String Sex,
                                                      @Field("Birthday")String Birthday,
                                                      @Field("PerZipCode")String PerZipCode,
                                                      @Field("PerCity")String PerCity,
                                                      @Field("PerTown")String PerTown,
                                                      @Field("PerNeighbor")String PerNeighbor,
                                                      @Field("PerRoad")String PerRoad,
                                                      @Field("PerAddress")String PerAddress,
                                                      @Field("PerCountry")String PerCountry,
                                                      @Field("CurZipCode")String CurZipCode,
                                                      @Field("CurCity")String CurCity,
                                                      @Field("CurTown")String CurTown,
                                                      @Field("CurRoad")String CurRoad,
                                                      @Field("CurAddress")String CurAddress,
                                                      @Field("CurCountry")String CurCountry,
                                                      @Field("IsMarried")String IsMarried,
                                                      @Field("SpouseName")String SpouseName,
                                                      @Field("SpouseMemberType")String SpouseMemberType,
                                                      @Field("SpouseMobile")String SpouseMobile,
                                                      @Field("SpouseID")String SpouseID,
                                                      @Field("SpouseDate")String SpouseDate,
                                                      @Field("MobileNo")String MobileNo,
                                                      @Field("PhoneNo")String PhoneNo,
                                                      @Field("OrgPhoneNo")String OrgPhoneNo,
                                                      @Field("EmailAddress")String EmailAddress,
                                                      @Field("ParentMemberID")String ParentMemberID,
                                                      @Field("LegalWork")String LegalWork,
                                                      @Field("BankNo")String BankNo,
                                                      @Field("BankBranch")String BankBranch,
                                                      @Field("BankAccount")String BankAccount,
                                                      @Field("Shipment")String Shipment,
                                                      @Field("ShipOrgNo")String ShipOrgNo,
                                                      @Field("ReceiverZipCode")String ReceiverZipCode,
                                                      @Field("ReceiverCity")String ReceiverCity,
                                                      @Field("ReceiverTown")String ReceiverTown,
                                                      @Field("ReceiverRoad")String ReceiverRoad,
                                                      @Field("ReceiverAddress")String ReceiverAddress,
                                                      @Field("ReceiverCountry")String ReceiverCountry,
                                                      @Field("ReceiverPhoneNo")String ReceiverPhoneNo,
                                                      @Field("ReceiverMobileNo")String ReceiverMobileNo,
                                                      @Field("Receiver")String Receiver,
                                                      @Field("ShipTime")String ShipTime,
                                                      @Field("NPOBAN")String NPOBAN,
                                                      @Field("CarrierId")String CarrierId);
    //電子發票檢核
    @FormUrlEncoded
    @POST("CarrierIdValidate")
    Observable<BaseResponse> carrierIdValidate(@Field("NPOBAN")String NPOBAN,
                                               @Field("CarrierId")String CarrierId,
                                               @Field("MemberID")String MemberID);
    //地址查詢 ( 區域號碼查詢 )
    @FormUrlEncoded
    @POST("Address")
    Observable<AddressBean> AddressBean(@Field("RegionNo")String RegionNo);
    /**
     * Sends the same "Address" path and RegionNo field as AddressBean above and decodes the same
     * AddressBean type. The two methods therefore produce identical requests for the same
     * argument.
     */
    @FormUrlEncoded
    @POST("Address")
    Observable<AddressBean> Address(@Field("RegionNo")String RegionNo);
    //地址查詢 ( 郵遞區號查詢 )
    @FormUrlEncoded
    @POST("GetAddress3")
    Observable<Address3Bean>  GetAddress3(@Field("City")String City,@Field("Town")String Town);
    //產品搜尋
    @FormUrlEncoded
    @POST("Products")
    Observable<ProductListResponse> getProducts(@Field("CateCode")String code,
                                                @Field("Keyword")String Keyword,
                                                @Field("PageNo")int PageNo,
                                                @Field("PageSize")int PageSize);
    //查詢會員的可用已用回饋獎金資訊 ( 會員銀行帳號/ NPOBAN/CarrierID)
    @FormUrlEncoded
    @POST("GetBWEX")
    Observable<BwexBean>  GetBWEX(@Field("BSNUM")String BSNUM,
                                 @Field("BSITM")String BSITM);

    //查詢發票是否可以進行作廢
    @FormUrlEncoded
    @POST("InternetOrderVoid")
    Observable<InternetOrderVoidBean> InternetOrderVoid(@Field("LoginMemberID")String LoginMemberID,
                                                        @Field("SalesOrderNo")String SalesOrderNo);
    //15.檢查買家是否為賣家的上下線會員。
    @FormUrlEncoded
    @POST("GetCustBusiness")
    Observable<GetCustBusinessBean> GetCustBusiness(@Field("BCName")String BCName,
                                                    @Field("BCMethod")String BCMethod);
    //查詢檢核檔內查詢代碼的查詢清單。
    @FormUrlEncoded
    @POST("GetCodeType")
    Observable<BaseListResponse<CodeTypeBean>> GetCodeType(@Field("CodeType")String CodeType);

    /**
     * Submits fifteen form fields in one request and decodes CGBean from the sdk package rather
     * than the model package. Image is a plain string field, so its content is percent-encoded
     * with the rest of the body. A long encoded image grows further in transit. Null options are
     * left out of the body.
     */
    @FormUrlEncoded
    @POST("IDCardIdentifyPOST")
    Observable<CGBean> IDCardIdentifyPOST(@Field("CardType")String CardType,@Field("CardSide")String CardSide
            ,@Field("ScanDevice")String ScanDevice,@Field("ImageType")String ImageType
            ,@Field("Timeout")String Timeout,@Field("Image")String Image
            ,@Field("DocID")String DocID,@Field("AutoRotateDirection")String AutoRotateDirection
            ,@Field("ValidateFullColor")String ValidateFullColor,@Field("AutoCut")String AutoCut
            ,@Field("AddressParsing")String AddressParsing,@Field("FaceDetection")String FaceDetection
            ,@Field("AppInfo")String AppInfo,@Field("Client")String Client
            ,@Field("Name")String Name
    );

    /**
     * Sends BonusType, IsPredicate and IsOpen as strings. The flag-like fields are not validated
     * on the client, so whatever text the caller passes, such as "Y" or "N", goes to the server
     * unchanged.
     */
    @FormUrlEncoded
    @POST("GetBonusDate")
    Observable<GetBonusDateBean> GetBonusDate(@Field("BonusType")String BonusType, @Field("IsPredicate")String IsPredicate, @Field("IsOpen")String IsOpen);


    @POST("GetMultiBWEX")
    Observable<GetBWEXResponse> getMultiBWEX(@Body GetBWEXRequest body);

    @FormUrlEncoded
    @POST("IDCardIdentifyGET")
    Observable<IDCardIdentifyGetBean> IDCardIdentifyGET(@Field("ImageID")String ImageID, @Field("useWM")String useWM);

}
