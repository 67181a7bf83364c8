/*
 * Builds the Retrofit services once and exposes each server endpoint as a method returning an
 * RxJava Observable. The constructor reads ApiConfig and creates one OkHttpClient whose
 * interceptor carries the project code and content-type headers plus the Lang, RegionNo and Source
 * parameters. It then binds the ServerApi interface to both the web API URL and the wallet API
 * URL. getInstance lazily creates the shared instance with double-checked locking, and
 * recreateInstance replaces it so new configuration values take effect. Each public method
 * forwards its arguments to mainApi, sometimes adding fixed values, and passes the result through
 * applySchedulers. The request therefore runs on the IO scheduler and results arrive on the
 * Android main thread.
 */
package com.zenrenix.http;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.google.gson.Gson;
import com.zenrenix.model.*;
import com.zenrenix.sdk.CGBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.json.JSONArray;

import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One instance is meant to be shared through getInstance; the private constructor keeps other code
 * from creating extra clients with their own connection setups.
 */
public class ApiClient {
    /**
     * Media type json
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=UTF-8");
    /**
     * volatile is what makes the double-checked locking in getInstance hold: without it another
     * thread could see a non-null reference to an ApiClient whose fields are not yet visible to
     * it.
     */
    private static volatile ApiClient instance = null;

    /**
     * ServerApi bound to ApiConfig.getWebApiUrl(); every endpoint method in this class calls
     * through this service.
     */
    private ServerApi mainApi;
    /**
     * The same ServerApi interface bound to ApiConfig.getWalletApiUrl(), sharing the HTTP client,
     * timeouts and interceptor with mainApi.
     */
    private ServerApi backupApi;

    /**
     * Header values, parameter values and both base URLs are read from ApiConfig here, once. Later
     * changes to ApiConfig reach requests only after recreateInstance runs this constructor again.
     */
    private ApiClient() {
        final ApiConfig apiConfig = ApiConfig.getInstance();

        // Project code, language and version are taken as strings at this moment and given to the
        // interceptor. RegionNo takes its value from getVersion(), and Source is the fixed value
        // "02".
        ApiInterceptor apiInterceptor = new ApiInterceptor.Builder().
                addHeader("x-Authority-Identity", apiConfig.getProjectCode()).
                addHeader("Content-Type", String.valueOf(JSON_MEDIA_TYPE)).
                addParam("Lang", apiConfig.getLanguage()).
                        addParam("RegionNo", apiConfig.getVersion()).
                        addParam("Source", "02").
                        build2();

        // Connect, read and write timeouts are each 60 seconds. A stalled connection then ends as
        // a timeout error delivered to the Observable's onError, rather than hanging indefinitely.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().
                connectTimeout(60, TimeUnit.SECONDS).
                readTimeout(60, TimeUnit.SECONDS).
                writeTimeout(60, TimeUnit.SECONDS).
                addInterceptor(apiInterceptor).
                build();

        // RxJava3CallAdapterFactory lets ServerApi methods return Observables, and
        // GsonConverterFactory maps JSON responses onto the model beans. Retrofit rejects a base
        // URL whose path does not end in '/', throwing IllegalArgumentException, and that would
        // make getInstance throw.
        Retrofit mainRetrofit = new Retrofit.Builder().
                baseUrl(apiConfig.getWebApiUrl()).
                client(okHttpClient).
                addCallAdapterFactory(RxJava3CallAdapterFactory.create()).
                addConverterFactory(GsonConverterFactory.create()).
                build();
        // Built the same way as mainRetrofit but on the wallet base URL. Because the OkHttpClient
        // is shared, both services use one connection pool and the same interceptor.
        Retrofit backupRetrofit = new Retrofit.Builder().
                baseUrl(apiConfig.getWalletApiUrl()).
                client(okHttpClient).
                addCallAdapterFactory(RxJava3CallAdapterFactory.create()).
                addConverterFactory(GsonConverterFactory.create()).
                build();

        // create() returns a proxy implementing the interface; calling its methods only builds
        // Observables, and no network call happens until one is subscribed.
        mainApi = mainRetrofit.create(ServerApi.class);
        backupApi = backupRetrofit.create(ServerApi.class);
    }

    /**
     * Get instance.
     *
     * @return Instance {@link ApiClient}
     */
    public static ApiClient getInstance() {
        // The unsynchronized check lets every call after the first skip the lock; the second check
        // inside the lock keeps two threads that both saw null from building two clients.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Apply schedulers in Rx of observable.
     *
     * @param observable Observable {@link Observable<T>}
     * @param <T>        Class which is be used to observe
     * @return Observable {@link Observable<T>}
     */
    private <T> Observable<T> applySchedulers(Observable<T> observable) {
        // Subscription and disposal run on Schedulers.io(), and results are delivered on
        // AndroidSchedulers.mainThread().
        return observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Discards the cached instance and creates a new one.
     *
     * @return Instance {@link ApiClient}
     */
    public static ApiClient recreateInstance() {
        // Clearing the field forces the following getInstance call to run the constructor again
        // with current ApiConfig values; references to the previous ApiClient kept elsewhere still
        // use its old services.
        instance = null;
        return ApiClient.getInstance();
    }

    /**
     * Update web password update time(更新修改系統密碼的事件).
     *
     * @param user User name(用戶代號) {@link String}
     * @return A observable {@link Observable}
     */
    public Observable<BaseResult> updateWebPassWordUpdateTime(String user) {
        // Like every method here, this returns a cold Observable. The request is sent on
        // subscription, once per subscriber, and failures such as timeouts arrive through onError
        // on the main thread.
        return applySchedulers(mainApi.UpdateWebPassWordUpdateTime(user));
    }

    /**
     * Upload files to server.
     *
     * @param key      Upload type(API的key值) {@link String}
     * @param path     Saved path on server(主機上儲存路徑) {@link String}
     * @param fileName File name(檔名) {@link String}
     * @param value    Base64 String {@link String}
     * @param user     User name(用戶代號) {@link String}
     * @return A observable {@link Observable}
     */
    public Observable<BaseResponse> uploadFiles(String key, String path, String fileName, String value, String user) {
        // All five strings go to UploadFiles unchanged and in the same order. The file content
        // travels inside the request as text, so request size grows with the file.
        return applySchedulers(mainApi.UploadFiles(key, path, fileName, value, user));
    }

    /**
     * Add a product to shopping cart(產品加入購物車).
     *
     * @param cartMasterNo Cart number(購物車代號) {@link String}
     * @param list         Items to add, sent as JSON
     * @return A observable {@link Observable}
     */
    public Observable<BaseResult> addCartItem(String cartMasterNo, List list) {
        // The list is serialized here with a new Gson instance, so the server receives all items
        // as one JSON string. An empty list becomes "[]" and a null list becomes "null".
        return applySchedulers(mainApi.AddCartItem(cartMasterNo, new Gson().toJson(list)));
    }

    /**
     * 載具驗證(Bean2)(發票字軌號碼)
     */
    public Observable<BaseResponse> validateCarrierId(String memberId, String password, String idNo) {
        // memberId, password and idNo are forwarded to carrierIdValidate exactly as given; the
        // result is the generic BaseResponse rather than a dedicated bean.
        return applySchedulers(mainApi.carrierIdValidate(memberId, password, idNo));
    }

    /**
     * 檢查購物車進行的活動(Bean2)
     */
    public Observable<CheckCartPromoteBean> checkCartPromote(String orderNo, String zoneNo, String customerNo) {
        return applySchedulers(mainApi.checkCartPromote(orderNo, zoneNo, customerNo));
    }

    public Observable<BaseResponse> forgetPassword(String nameDD, String infoEs) {
        // nameDD and infoEs are passed in order to ForgetPassword; no encoding or checking happens
        // in this method.
        return applySchedulers(mainApi.ForgetPassword(nameDD, infoEs));
    }

    /**
     * AD Advertisements(廣告)
     */
    public Observable<BaseListResponse<ADBean>> getAd(String type) {

        // The second argument is always the literal "Phone", so callers choose only the ad type.
        return applySchedulers(mainApi.GetAD(type, "Phone"));
    }

    public Observable<Address3Bean> getAddress3(String city, String area) {
        return applySchedulers(mainApi.GetAddress3(city, area));
    }


    public Observable<BaseListResponse<NewsBean>> getNewsDefault(String customGroupNo) {
        // Delegates to getNews with an empty country number and zero for both timeZone and size,
        // so the schedulers are applied once, inside getNews.
        return getNews(customGroupNo, "", 0, 0);
    }

    /**
     * BWEX Basic Web Exchange
     */
    public Observable<BwexBean> getBwex(String wsCode, String keyCode) {
        // getBwex, getStoreBwex and getBwexRecord all call the same GetBWEX endpoint and return
        // BwexBean; they differ only in where the two arguments come from.
        return applySchedulers(mainApi.GetBWEX(wsCode, keyCode));
    }

    /**
     * Bank(銀行)
     */
    public Observable<BaseListResponse<BankBean>> getBank() {
        return applySchedulers(mainApi.Bank());
    }

    /**
     * BankBranch(分行)
     */
    public Observable<BaseListResponse<BankBranchBean>> getBankBranch(String bankCode) {
        // getBank takes no arguments, while this call narrows the result to the branches of one
        // bankCode.
        return applySchedulers(mainApi.BankBranch(bankCode));
    }

    /**
     * Get BonusDate(取得日期)
     */
    public Observable<GetBonusDateBean> getBonusDate(String type, String user, String condition) {
        return applySchedulers(mainApi.GetBonusDate(type, user, condition));
    }

    /**
     * Cart Item(購物車品項)
     */
    public Observable<GetCartItemBeanItem> getCartItem(String customNo, String moneyUnit,
                                                  String promoteCode, String getPromoteActivityFlag,
                                                  String distributerID, String distributerName) {
        // The six arguments map one-to-one, in order, onto GetCartItem. getPromoteActivityFlag is
        // a String rather than a boolean, so the caller supplies whatever text the endpoint takes.
        return applySchedulers(mainApi.GetCartItem(customNo, moneyUnit, promoteCode, getPromoteActivityFlag, distributerID, distributerName));
    }

    /**
     * CodeType(基礎資料)
     */
    public Observable<BaseListResponse<CodeTypeBean>> getCodeType(String codeType) {
        return applySchedulers(mainApi.GetCodeType(codeType));
    }

    /**
     * Customer Business(客戶年收入)
     */
    public Observable<GetCustBusinessBean> getCustBusiness(String zone, String businessCode) {
        return applySchedulers(mainApi.GetCustBusiness(zone, businessCode));
    }

    /**
     * DownLineMember(下層經銷商)
     */
    public Observable<DownLineBean> getDownLineMember(String customNo, String condition,
                                                      String pageNo, String customName,
                                                      String order, String dwoEs) {
        // pageNo is a String here, unlike getProducts and getProductQuickOrder, which take numeric
        // page arguments.
        return applySchedulers(mainApi.GetDownLineMember(customNo, condition, pageNo, customName, order, dwoEs));
    }
    /**
     * menuCategory(側選單)
     */
    public Observable<GetMenuCategoryBean> getMenuCategory(String cGroupNo,String cCustomNo,String Lang){
        // The language is passed explicitly as an argument here, in addition to the Lang value
        // given to the interceptor at construction.
        return applySchedulers(mainApi.GetMenuCategory(cGroupNo,cCustomNo,Lang));
    }

    /**
     * 內容
     **/
    public Observable<GetMenuContentBean> getMenuContent(String url, String categoryNo) {
        return applySchedulers(mainApi.GetMenuContent(url, categoryNo));
    }

    /**
     * MultiBWEX Multi Basic Web Exchange
     */
    public Observable<GetBWEXResponse> getMultiBwex(GetBWEXRequest getBWEXRequest) {
        // Unlike getBwex, the request is passed as one GetBWEXRequest object rather than two
        // strings.
        return applySchedulers(mainApi.getMultiBWEX(getBWEXRequest));
    }

    /*
    * News(新聞)
    * */
    public Observable<BaseListResponse<NewsBean>> getNews(String customGroupNo, String countryNo, int timeZone, int size) {
        // Inserts the fixed device type "Phone" as the third argument, between countryNo and
        // timeZone.
        return applySchedulers(mainApi.GetNews(customGroupNo, countryNo, "Phone", timeZone, size));
    }

    /**
     * Order Detail(訂單細項)
     */
    public Observable<OrderDetailBeanItem> getOrderDetail(String orderNo) {
        return applySchedulers(mainApi.getOrderDetail(orderNo));
    }

    /**
     * Product Category(商品分類)
     */
    public Observable<BaseListResponse<ProductCategoryBean>> getProductCategory(String parentCategoryNo) {
        return applySchedulers(mainApi.getProductCategory(parentCategoryNo));
    }

    /**
     * Product Detail(商品明細)
     */
    public Observable<ProductDetailBean> getProductDetail(String groupNo, String productNo) {
        return applySchedulers(mainApi.getProductDetail(groupNo, productNo));
    }

    /**
     * Product Popular(熱銷產品)
     */
    public Observable<GetProductPopularBean> getProductPopular() {
        return applySchedulers(mainApi.GetProductPopular());
    }

    /**
     * Address(通訊地址)
     */
    public Observable<AddressBean> getAddress(String custom) {
        return applySchedulers(mainApi.Address(custom));
    }

    /**
     * Products(產品詳細資訊)
     */
    public Observable<ProductListResponse> getProducts(String query, String s, int pageNo, int pageSize) {
        // pageNo and pageSize are ints passed straight through; no range check happens here, so
        // zero or negative values reach the server as given.
        return applySchedulers(mainApi.getProducts(query, s, pageNo, pageSize));
    }

    /**
     * Address Bean(區域)
     */
    public Observable<AddressBean> getAddressBean(String city) {
        return applySchedulers(mainApi.AddressBean(city));
    }

    /**
     * Region Currency(幣別)
     */
    public Observable<RegionCurrencyBean> getRegionCurrency() {
        return applySchedulers(mainApi.GetRegionCurrency());
    }

    /**
     * JoinMemberCheck(會員申請核對客戶資料)
     */
    public Observable<CheckJoinMemberBean> checkJoinMember(String mobilePhone, String zoneNo) {
        return applySchedulers(mainApi.CheckJoinMember(mobilePhone, zoneNo));
    }

    /**
     * BWEX Basic Web Exchange(各國公式)
     */
    public Observable<BwexBean> getStoreBwex(String zoneCode) {
        // Fixes the first GetBWEX argument to "Store" and passes zoneCode as the second.
        return applySchedulers(mainApi.GetBWEX("Store", zoneCode));
    }

    /**
     * Age(年齡)
     */
    public Observable<AgeBean> getAge(String key) {
        return applySchedulers(mainApi.GetAge(key));
    }

    /**
     * TSPG Sales Authorization(買賣資格)
     */
    public Observable<GetTSPGSalesAuthorizationBeanItem> getTspgSalesAuthorization(String customNo, String conditionType) {
        return applySchedulers(mainApi.GetTSPGSalesAuthorization(customNo, conditionType));
    }


    /**
     * 綁定點數/轉帳
     */

    public Observable<BwexBean> getBwexRecord(String key, String user) {
        // Same GetBWEX endpoint as getBwex, with key and user filling the two positions.
        return applySchedulers(mainApi.GetBWEX(key, user));
    }


    /**
     * 取得immediate最新即時資訊
     */
    public Observable<ImmediateGetStatusBeanItem> getImmediateStatus(String content) {
        return applySchedulers(mainApi.immediateGetStatus(content));
    }

    /**
     * 取得本地時間
     */
    public Observable<LocalDateBean> getLocalDatetime() {
        return applySchedulers(mainApi.GetLocalDatetime());
    }

    /**
     * 使用者操作紀錄
     */
    public Observable<BaseResponse> insertUserLog(String user, String ip, String zone) {
        // ip and zone are sent as the caller provides them; nothing in this method fills them in.
        return applySchedulers(mainApi.insUserLog(user, ip, zone));
    }

    /**
     * 取得維護階段訊息
     */
    public Observable<BaseListResponse<MaintainMessageBean>> getMaintainMessage() {
        return applySchedulers(mainApi.GetMaintainMessage());
    }

    /**
     * 取消網購訂單
     */
    public Observable<InternetOrderVoidBean> voidInternetOrder(String orderNo, String zoneNo) {
        return applySchedulers(mainApi.InternetOrderVoid(orderNo, zoneNo));
    }

    /**
     * 取得會員所屬組織架構
     */
    public Observable<BaseListResponse<OrganizationsBean>> getOrganizations(String customNo, String pageNo, String userID) {
        return applySchedulers(mainApi.GetOrganizations(customNo, pageNo, userID));
    }

    /**
     * 會員登入
     */
    public Observable<LoginBean> login(String account, String password) {
        // account and password go to the Login endpoint exactly as given; no hashing or encoding
        // is applied in this method.
        return applySchedulers(mainApi.Login(account, password));
    }

    /**
     * 依照分頁取得商品清單
     */
    public Observable<ListBaseResult<ProductQuickOrderBean>> getProductQuickOrder(String customerNo, Integer pageNo, Integer pageSize) {
        // Integer rather than int parameters, so a null page number or size passes through to
        // GetProductQuickOrder instead of failing here.
        return applySchedulers(mainApi.GetProductQuickOrder(customerNo, pageNo, pageSize));
    }

    /**
     * 合併購物車品項
     */
    public Observable<BaseResult> mergeCart(String oldCartMasterNo, String newCartMasterNo) {
        // oldCartMasterNo is sent first and newCartMasterNo second, matching the parameter order
        // of mergeCart.
        return applySchedulers(mainApi.mergeCart(oldCartMasterNo, newCartMasterNo));
    }

    /**
     * 廠商促案資料(Bean2)
     */
    public Observable<BaseListResponse<QueryMarketActivityBean>> getQueryMarketActivity(String query, String customerGroupNo) {
        return applySchedulers(mainApi.GetQueryMarketActivity(query, customerGroupNo));
    }

    /**
     * 促案會員名單申報作業
     */
    public Observable<QueryMarketActivityApplyDetailBean> queryMarketActivityApplyDetail(String detailArray) {
        return applySchedulers(mainApi.QueryMarketActivityApplyDetail(detailArray));
    }

    /**
     * Order(下訂單)
     */
    public Observable<OrdersBeanItem> placeOrders(String s, String dwo,
                                                       String cart,
                                                       String companyName1,
                                                       String bankID,
                                                       String bankAccount,
                                                       String receiptType,
                                                       String carryCode,
                                                       String carryCode2,
                                                       String uniTitle,
                                                       String phoneNumber,
                                                       String shipType) {
        // Twelve strings are forwarded by position to orders. Since they share one type, swapping
        // two arguments at a call site still compiles but sends values in the wrong fields.
        return applySchedulers(mainApi.orders(s, dwo, cart, companyName1, bankID, bankAccount, receiptType, carryCode, carryCode2, uniTitle, phoneNumber, shipType));
    }

    /**
     * 廠商促案資料明細(Bean2)
     */
    public Observable<QueryMarketActivityDetailBean> getQueryMarketActivityDetail(String key, String user) {
        return applySchedulers(mainApi.GetQueryMarketActivityDetail(key, user));
    }

    /**
     * Popular Keywords(常用搜尋關鍵字)
     */
    public Observable<PopularKeywordBean> getPopularKeywords() {
        return applySchedulers(mainApi.popularKeyword());
    }

    /**
     * 廠商促案報名資料(Bean2)
     */
    public Observable<QueryMarketActivityMemberBean> getQueryMarketActivityMember(String query, String customerGroupNo) {
        return applySchedulers(mainApi.GetQueryMarketActivityMember(query, customerGroupNo));
    }

    /**
     * Receiver List(取收貨人清單)
     */
    public Observable<ReceiverListModel> getReceiverList(String customNo) {
        return applySchedulers(mainApi.ReceiverList(customNo));
    }

    /**
     * 取得規章
     */
    public Observable<BaseListResponse<RegulationBean>> getRegulation(String regCode) {
        return applySchedulers(mainApi.GetRegulation(regCode));
    }

    /**
     * 規章
     */
    public Observable<BaseListResponse<RegulationBean>> queryRegulation(String zoneNo, String customerGroupNo) {
        return applySchedulers(mainApi.Regulation(zoneNo, customerGroupNo));
    }

    /**
     * 移除購物車產品
     */
    public Observable<BaseResult> removeCartItem(String masterNo, String detailNo) {
        return applySchedulers(mainApi.removeCartItem(masterNo, detailNo));
    }

    /**
     * 取得辨識相關資料
     */
    public Observable<IDCardIdentifyGetBean> getIdCardIdentify(String customerNo, String customerGroupNo) {
        return applySchedulers(mainApi.IDCardIdentifyGET(customerNo, customerGroupNo));
    }

    /**
     * 重設密碼
     */
    public Observable<SendReSetPasswordBeanItem> sendResetPassword(String nameEs, String infoDD, String zone) {
        return applySchedulers(mainApi.SendReSetPassword(nameEs, infoDD, zone));
    }

    /**
     * 更新辨識相關資料
     */
    public Observable<CGBean> postIdCardIdentify(String cGroupNo, String cCustomNo,
                                                             String cName, String cIdNo,
                                                             String cBirthDate, String cSex,
                                                             String cFrontImageUrl, String cBackImageUrl,
                                                             String cAccountName, String cAccountBankNo,
                                                             String cAccountBranchNo, String cAccountNo,
                                                             String cUpdateUser, String cFpmsCode,
                                                             String cFpName) {
        // Fifteen string fields are forwarded in declaration order. Unlike the model beans
        // elsewhere, the result is the CGBean type from the sdk package.
        return applySchedulers(mainApi.IDCardIdentifyPOST(cGroupNo, cCustomNo, cName, cIdNo, cBirthDate, cSex,
                cFrontImageUrl, cBackImageUrl, cAccountName, cAccountBankNo,
                cAccountBranchNo, cAccountNo, cUpdateUser, cFpmsCode, cFpName));
    }

    /**
     * 更改會員基本資料
     */
    public Observable<UpdMemberPWDBean> updateMember(String account, Map map) {
        // The Map is neither copied nor checked here; its raw entries go to UpdMember as they are,
        // and the result shares its bean type with updateMemberPassword.
        return applySchedulers(mainApi.UpdMember(account, map));
    }

    /**
     * 新增虛擬會員
     */
    public Observable<InsMemberVirtualBean> insertMemberVirtual(String cGroupNo,
                                                                              String cWillingsurve,
                                                                              String cEmail,
                                                                              String cOrigin,
                                                                              String cAnswer1, String cAnswer2,
                                                                              String cAnswer3, String cAnswer4,String cMember1,
                                                                              String cMember2, String cMember3, String cMember4,
                                                                              String cMember5, String cMember6, String cMember7,
                                                                              String cMember8, String cMember9, String cMember10,
                                                                              String cMember11, String cAnswer5, String cAnswer6,
                                                                              String cAnswer7, String cAnswer8, String cAnswer9,
                                                                              String cAnswer10, String cMember12,  String cCode,
                                                                              String cLevel, String cVerifyCode, String cRewardCode,
                                                                              String cCreateCustom, String cAddress, String cReward,
                                                                              String cResult, String cBankCode, String cBankBranchCode,
                                                                              String cBankAccount, String cBankAccountName, String cRegisterFeeCurrencyCode,
                                                                              String cRegisterFeeImg, String cApplyCustomNo, String fMail,
                                                                              String fCountryCode, String fUnitCode, String fDepartmentCode,
                                                                              String fTitle) {
        // The long argument list is forwarded in exactly the declared order, which is not grouped
        // by kind. cMember1 follows cAnswer4 and cAnswer5 follows cMember11, so any change must
        // keep both lists aligned.
        return applySchedulers(mainApi.InsMemberVirtual(cGroupNo,
                cWillingsurve, cEmail, cOrigin, cAnswer1, cAnswer2, cAnswer3, cAnswer4,cMember1, cMember2,
                cMember3, cMember4, cMember5, cMember6, cMember7, cMember8, cMember9, cMember10, cMember11,
                cAnswer5, cAnswer6, cAnswer7, cAnswer8, cAnswer9, cAnswer10, cMember12, cCode, cLevel,
                cVerifyCode, cRewardCode, cCreateCustom, cAddress, cReward, cResult,
                cBankCode, cBankBranchCode, cBankAccount, cBankAccountName,
                cRegisterFeeCurrencyCode, cRegisterFeeImg, cApplyCustomNo,
                fMail, fCountryCode, fUnitCode, fDepartmentCode, fTitle));
    }

    /**
     * 改變會員登入授權
     */
    public Observable<UpdMemberLoginAuthorityBeanItem> updateMemberLoginAuthority(String customerNo, String accumulationNo) {
        return applySchedulers(mainApi.UpdMemberLoginAuthority(customerNo, accumulationNo));
    }

    /**
     * 新增WillingSurveyList
     */
    public Observable<BaseResponse> insertWillingSurveyList(String pageNo, String customGroupNo,
                                                                   String cpage, String answerOneEn,
                                                                   String answerTwoEn) {
        return applySchedulers(mainApi.InsWillingsurveList(pageNo, customGroupNo, cpage, answerOneEn, answerTwoEn));
    }

    /**
     * 更改會員密碼
     */
    public Observable<UpdMemberPWDBean> updateMemberPassword(String customerNo, String customerPw, String pwSecCode) {
        // customerNo, customerPw and pwSecCode go to UpdMemberPWD in that order; the response type
        // is the same UpdMemberPWDBean that updateMember returns.
        return applySchedulers(mainApi.UpdMemberPWD(customerNo, customerPw, pwSecCode));
    }

    /**
     * 是否在web購物時段
     */
    public Observable<IsWebShoppingTimeBean> isWebShoppingTime(String endDate) {
        // endDate is a String; no date parsing or format check happens before it is sent.
        return applySchedulers(mainApi.IsWebShoppingTime(endDate));
    }

    /**
     * 更改會員錢包資料
     */
    public Observable<BaseResponse> updateMemberWallet(String customerNo, String walletNo, String walletType) {
        return applySchedulers(mainApi.updMemberWallet(customerNo, walletNo, walletType));
    }

    /**
     * 取得會員基本資料
     */
    public Observable<QueryMemberBean> queryMember(String customNo) {
        return applySchedulers(mainApi.QueryMember(customNo));
    }

    /**
     * 增改收貨人
     */
    public Observable<BaseResponse> updateReceiver(String pageNo, String customerNo,
                                                           String receiverCustom, String receiverNo,
                                                           String receiverIDNo,
                                                           String receiverLocation, String postCode,
                                                           String address, String phone, String delegateName) {
        return applySchedulers(mainApi.UpdReceiver(pageNo, customerNo, receiverCustom,
                receiverNo, receiverIDNo, receiverLocation, postCode, address,
                phone, delegateName));
    }

    /**
     * 意向問卷
     */
    public Observable<BaseListResponse<QueryWillingsurveABean>> queryWillingSurveyA(String pageNo,
                                                                  String customGroupNo) {
        return applySchedulers(mainApi.QueryWillingsurveA(pageNo, customGroupNo));
    }

    /**
     * 更改購物車
     */
    public Observable<UpdateCartItemBean> updateCartItem(String MasterNo, String DetailNo,
                                                               String Quantity) {
        // Quantity is a String, so turning a number into text is the caller's job.
        return applySchedulers(mainApi.updateCartItem(MasterNo, DetailNo, Quantity));
    }

    /**
     * 意向問卷明細
     */
    public Observable<BaseListResponse<QueryWillingsurveDetailBean>> queryWillingSurveyDetail(String pageNo) {
        return applySchedulers(mainApi.QueryWillingsurveDetail(pageNo));
    }

    /**
     * 更新推播資料
     */
    public Observable<BaseResponse> updatePushData(String customNo,
                                                                    String pushNo) {
        // The third argument is always the literal "0"; callers supply only customNo and pushNo.
        return applySchedulers(mainApi.UpdatePushData(customNo, pushNo, "0"));
    }

    /**
     * 意向問卷清單
     */
    public Observable<QueryWillingsurveListBean> queryWillingSurveyList(String cGroupNo,
                                                                                String cCustomNo) {
        return applySchedulers(mainApi.QueryWillingsurveList(cGroupNo, cCustomNo));
    }

    /**
     * 更改廠商促案會員資料
     */
    public Observable<UpdateMarketActivityMemberBean> updateMarketActivityMember(String pSalesNo,
                                                                      String pRow, String pStatus,
                                                                      JSONArray pParameters) {
        // Unlike the string-only methods, the last argument is an org.json JSONArray, passed
        // through as is.
        return applySchedulers(mainApi.UpdateMarketActivityMember(pSalesNo, pRow, pStatus,
                pParameters));
    }

    /**
     * 更改會員錢包預設值
     */
    public Observable<BaseResponse> updateMemberWalletDefault(String cCustomerNo,
                                                                     String cWalletType) {
        // cCustomerNo and cWalletType are forwarded in order; updateMemberWallet, by contrast,
        // also sends a walletNo.
        return applySchedulers(mainApi.UpdateMemberWalletDefault(cCustomerNo, cWalletType));
    }
}
