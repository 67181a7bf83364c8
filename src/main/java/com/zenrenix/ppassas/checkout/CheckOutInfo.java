/*
 * Runs the checkout information step. It collects the orderer, which is the member's own account
 * (mode 1) or another member (mode 2). It also collects the receive method: cartCode "1" is a
 * pick-up site and "2" is a delivery address chosen through chained country, city, district and
 * road spinners. It then takes a bonus month and an invoice choice, validates everything and hands
 * off to CheckOutConfirm. Most form state lives in public static fields that other screens read.
 * Results arrive through LiveData observed in onCreateView and through BackgroundThread calls, and
 * the static destroyed flag makes those callbacks drop their results while the page is hidden.
 */
package com.zenrenix.ppassas.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.ShoppingCartFunction;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiDefine;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.Address3Bean;
import com.zenrenix.model.AddressBean;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.BaseResponse;
import com.zenrenix.model.BwexBean;
import com.zenrenix.model.CheckCartPromoteBean;
import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.model.DownLineBean;
import com.zenrenix.model.GetBWEXRequest;
import com.zenrenix.model.GetBWEXResponse;
import com.zenrenix.model.GetCartItemBeanItem;
import com.zenrenix.model.GetCustBusinessBean;
import com.zenrenix.model.GetMemberBonusDateBean;
import com.zenrenix.model.IsWebShoppingTimeBean;
import com.zenrenix.model.MaintainMessageBean;
import com.zenrenix.model.OrganizationsBean;
import com.zenrenix.model.QueryMemberBean;
import com.zenrenix.model.ReceiverListModel;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.CheckOutInfoBinding;
import com.zenrenix.ppassas.databinding.DefaultADialog2Binding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.member.QRcodeMemberAdapter;
import com.zenrenix.ppassas.shoppingCart.ProductQuickOrderFrag;
import com.zenrenix.ppassas.shoppingCart.StringArrayAdapter;
import com.zenrenix.ppassas.util.BwexHelper;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.tool.BackgroundThread;
import com.zenrenix.tool.DividerItemDecoration;
import com.zenrenix.tool.FnToolString;
import com.zenrenix.tool.SharedPreferencesUtil;
import com.zenrenix.viewModel.CheckOutViewModel;
import com.zenrenix.viewModel.DownLineViewModel;
import com.zenrenix.viewModel.GetAddress3ViewModel;
import com.zenrenix.viewModel.QueryMemberViewModel;
import com.zenrenix.viewModel.ReceiverListViewModel;
import io.github.mrherintsoahasina.flextools.FlexRadioGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tool.common.jtool.CustomButton;
import tool.common.jtool.LogJ;
import tool.common.jtool.Modules;
import tool.common.jtool.StringProcessing;
import tool.common.jtool.ValidateUtil;
import stream.ListStream;

/**
 * Checkout information screen: state, adapters, view models, bindings and listeners.
 */
public class CheckOutInfo extends BaseFrag implements View.OnClickListener, QRcodeMemberAdapter.CallBack {
    /**
     * Static, so it is shared by every instance. onCreateView sets it to false and onHiddenChanged
     * sets it to the hidden state. Almost every asynchronous callback below returns early while it
     * is true, so results that arrive after the page is hidden are dropped.
     */
    private static boolean destroyed;
    /**
     * Holds the member's common carriers whose CarrierType is not the carrier code.
     * splitCarrierTypes fills it, and setCarrierAdapter and applyCarrierSelection read it when
     * carrierType is anything other than the carrier code.
     */
    private static JSONArray cartJsonArray = new JSONArray();
    /**
     * The four selected*Index fields use -1 for "nothing pending". selectedAddressIndex indexes
     * the carrier list read by applyCarrierSelection, and selectedDistrictIndex indexes itemList
     * in fillReceiverFromSelection. Both methods put their index back to -1 once they have applied
     * it.
     */
    public static int selectedCityIndex = -1;
    public static int selectedDistrictIndex = -1;
    public static int selectedRoadIndex = -1;
    public static int selectedAddressIndex = -1;
    /**
     * clearOrderData sets this and cityListener, onOrderMethodChanged and onQueryMemberResult
     * clear it. While it is true, the donation radios fall back to the list option, a "2" buyer
     * option does not query the member, and onHiddenChanged resets the form.
     */
    public static boolean initialSelect;
    /**
     * Works as a one-shot flag. When it is true, the next carrier-type spinner selection keeps the
     * typed carrier and donation text and then clears the flag. selectMatchingItem and
     * refreshInvoiceOptions(false) set it so that restored values survive the selection they
     * trigger.
     */
    public static boolean isDeliveryMode;
    /**
     * Holds the text of the checked order-method radio. setupViews seeds it with the self-order
     * label, and onOrderMethodChanged overwrites it.
     */
    public static String pickupSiteId = "";
    /**
     * refreshInvoiceOptions compares this with "2" to skip mode-2 invoice defaults.
     * onHiddenChanged nulls it whenever checkoutMode is not 2.
     */
    public static String selectedReceiverName;
    /**
     * In mode 2, validateAndSubmit only accepts the order when this equals the member id shown in
     * MemberIDOrder. It is cleared on every order-method change and nulled in onCreateView.
     */
    public static String alternateStoreId;
    static StringArrayAdapter cityAdapter;
    static StringArrayAdapter districtAdapter;
    static StringArrayAdapter cityAdapter2;
    private RoadAdapter roadAdapter;
    /**
     * Holds carrier-type code ids in the same order as the carrier-type spinner entries, so
     * spinner position n maps to carrierTypeNames[n]. buildCodeArray returns it, and every reader
     * checks the position against its length first.
     */
    private static String[] carrierTypeNames;
    /**
     * Holds CodeTypeBean invoice-type options, with code ids such as PaperInvoice, Carrier and
     * Donation, used to build the rGpEInvoiceType radios. Init data, carrier-type data and
     * shipment-type data each replace it, and refreshInvoiceOptions may narrow it.
     */
    public static List memberList = new ArrayList<>();
    /**
     * cacheRegulation stores the non-office-hours regulation here, and checkOrderOpen uses its
     * content as the message body when ordering is closed.
     */
    private static RegulationBean regulation = null;
    /**
     * While this is true, countryListener selects the city matching presetCity and cityListener
     * selects the district matching presetTown. cityListener clears it once the district is found.
     */
    public static boolean isAddressRestored = false;
    /**
     * initAddressSpinners replaces this with one name per cached AddressBean. selectCountry
     * matches presetCountry against it to pick the spinner position.
     */
    private static String[] countryNames = {"\u53f0\u7063", "\u4e2d\u570b"};
    private static String[] countryOptions = {"\u53f0\u7063", "\u4e2d\u570b"};
    private static String[] countryChoices = {"\u53f0\u7063", "\u4e2d\u570b"};
    /**
     * Holds 0 until an order method is known, 1 when rbdSelf is checked and 2 when rbdOther is
     * checked. It controls whether onResult masks the orderer's contact details, which invoice
     * type is preselected, and which member id saveNpoban receives.
     */
    public static int checkoutMode = 0;
    /**
     * validateAndSubmit sets this to the logged-in member id in mode 2 and to an empty string in
     * mode 1.
     */
    public static String checkoutType = "";
    /**
     * The orderer* fields are copied from a QueryMemberBean in onResult and blanked by
     * clearOrderData. They fill the order-member panel and seed the preset* receiver defaults.
     */
    public static String ordererId = ""; //訂購人編號
    public static String invoiceType = ""; //發票-選擇的類別
    public static String carrierNo = "";
    public static String buyerNote = "";
    public static String ordererPassword = ""; //會員密碼
    public static String ordererName = ""; //會員姓名
    public static String ordererPhone = ""; //電話
    public static String ordererMobile = ""; //手機號碼
    public static String ordererOrgPhone = ""; //公司電話
    public static String ordererEmail = ""; //email
    public static String ordererZipCode = ""; //郵遞區號
    public static String ordererCountry = ""; //國家
    public static String ordererCity = ""; //城市
    public static String ordererTown = ""; //鄉鎮
    public static String ordererRoad = ""; //路段
    public static String ordererAddress = ""; //地址
    /**
     * Holds the orderer's flags separated by semicolons. validateAndSubmit blocks checkout when
     * any single flag, with ";" appended, appears in DefaultA.notAllowFlags.
     */
    public static String memberFlagSet = "";
    /**
     * A value of "2" makes refreshInvoiceOptions keep only the paper-invoice option.
     */
    public static String ordererMemberType = ""; //會員類型
    /**
     * The preset* fields are the receiver address to restore into the form. The spinner listeners
     * match presetCity and presetTown, selectCountry matches presetCountry, and onAddressLoaded
     * matches and then consumes presetRoad.
     */
    public static String presetZipCode = ""; //收件人郵遞區號
    public static String presetCountry = ""; //收件人國家
    public static String presetCity = ""; //收件人城市
    public static String presetTown = ""; //收件人鄉鎮
    public static String presetRoad = ""; //收件人路段
    public static String presetAddress = ""; //收件人地址
    public static String contactEmail = "";
    /**
     * The receiver* fields and the name fields below are assembled from the form by
     * validateAndSubmit or validateInput, and submitOrderRequest sends them when a receiver is
     * saved.
     */
    public static String receiverName = "";
    public static String receiverPhone = "";
    public static String receiverMobile = "";
    public static String receiverAddress = "";
    public static String countryName = "";
    public static String cityName = "";
    public static String districtName = "";
    public static String roadName = "";
    /**
     * Holds the chosen city's code id. validateAndSubmit sets it and loadCheckOutInfo passes it to
     * getCartItem.
     */
    public static String addressCodeId = "";
    /**
     * Holds the full BonusDate string taken from the tag of the chosen month radio. onClick
     * refuses to go on while it is empty, and it is sent with the cart, promotion and promote
     * requests.
     */
    public static String bonusDate = ""; //紅利日期
    /**
     * Holds the month radio's text cut at the first Checkout_Month string. For example, "5"
     * followed by the month and suffix text gives "5".
     */
    public static String bonusDateLabel = "";
    /**
     * Holds the tag of the checked receive-method radio. "1" shows the pick-up site section and
     * "2" shows the receiver address section. It stays empty until a method is checked, and
     * validateAndSubmit refuses to continue while it is empty.
     */
    public static String cartCode = "";
    /**
     * Holds the text of the checked receive-method radio.
     */
    public static String shippingFeeText = "";
    /**
     * Holds the CompanyName of the pick-up site selected in spPickUpAddress.
     */
    public static String discountText = "";
    public static List<CodeTypeBean> carrierTypeList = new ArrayList<>();
    /**
     * Holds the member's common carriers whose CarrierType equals the carrier code.
     * splitCarrierTypes fills it, and it backs the donation-code list.
     */
    private static JSONArray carrierList = new JSONArray();
    private static JSONArray selectedCarrierArray = new JSONArray();
    /**
     * Holds the organization list delivered through getOrganizationData. While it is null,
     * setupPickUpSpinner requests it instead of building the spinner.
     */
    private static List pendingShipments = null;
    /**
     * Holds the ShipOrgNo of the selected pick-up site, or an empty string for the hint entry. For
     * cartCode "1" it replaces the default org number in checkOrderOpen and searchPromotions.
     */
    public static String altCode = "";
    /**
     * Holds the roadOptions entry for the selected pick-up position, which
     * buildOrganizationOptions fills with CompanyAddr.
     */
    public static String pickupCompanyName = "";
    public static String memberCard = "";
    /**
     * Holds the tag of the checked rGpIsWithBag radio.
     */
    public static String couponCode = "";
    /**
     * Holds the tag of the checked delivery-time radio. setupDeliveryOptions defaults it to the
     * first option's tag, or to an empty string when there are no options.
     */
    public static String deliveryCode = "";
    public static String deliveryDateRange = "";
    /**
     * Holds one {MemberID, MonthLists} object per bonus-month lookup. findMemberMonthLists
     * searches it so that the same member's months are not fetched again.
     */
    public static JSONArray memberBonusArray = new JSONArray();
    private CommonDataAdapter commonDataAdapter;
    /**
     * Holds the receiver contacts from the last contact-list response, capped at
     * AppDefine.pageLimit entries. fillReceiverFromSelection indexes it.
     */
    public List itemList;
    /**
     * Holds the cities (Address1Bean) of the selected country, in spinner order shifted by one
     * because spinner index 0 is a header.
     */
    private List address1List;                // address1_List
    /**
     * Holds the districts (Address2Bean) of selectedCity, also shifted by one against the district
     * spinner.
     */
    private List address2List;                // address2_List
    private List address3List;
    private List carrierTimeList;
    /**
     * Holds the pick-up sites offered in spPickUpAddress. After buildOrganizationOptions runs, its
     * index 0 is a hint entry.
     */
    private List bonusDates;
    /**
     * Holds the donation-code options delivered through getCloseProductDeliveryData, which
     * setupCarrierNoSpinner turns into carrierNoOptions.
     */
    private List storeList;
    /**
     * Holds the delivery-time options that handleDataList stores and setupDeliveryOptions turns
     * into rGpDeliveryTime radios.
     */
    private List dataList;
    /**
     * Holds every organization received. buildOrganizationOptions looks up each listed site's
     * address here.
     */
    private List shippingList;
    private List storeDialogList;
    /**
     * Holds the receive-method options (shipment-type data) that setupCloseTypeRadios turns into
     * radios.
     */
    private List cityList;
    /**
     * Holds the order-check options that setupDistrictRadios turns into rGpOrderChk radios.
     */
    private List districtList;
    private AddressBean addressBean;
    private AddressBean.Address1Bean selectedCity;
    private AddressBean.Address1Bean.Address2Bean address2;
    /**
     * Holds the road names from the last road query, in the same order as the spRoad entries, so
     * the selected position indexes it directly.
     */
    private String[] roadNames;
    private PickUpAddressSpinnerAdapter pickUpAddressAdapter;
    private StringArrayAdapter optionAdapter;
    private static String[] cityNames = {"台灣", "中國"};             //存放-縣市
    private static String[] districtNames = {"台灣", "中國"};         //存放-鄉鎮市區
    /**
     * Holds the ShipOrgNo for each pick-up spinner position, including an empty string at position
     * 0 for the hint entry.
     */
    private String[] codeIds;
    private DownLineViewModel downLineViewModel;
    public QueryMemberViewModel queryMemberViewModel;
    private CheckOutViewModel checkOutViewModel;
    /**
     * setupCloseTypeRadios reads the close-server info here and the close-product-delivery info on
     * the next line to hide a receive method and its notice text.
     */
    private IsWebShoppingTimeBean shoppingTimeInfo;
    private IsWebShoppingTimeBean carrierTimeInfo;
    /**
     * setPendingMember stores a member here, and onQueryMemberResult applies it with onResult once
     * the shipment-type list returns, then clears it.
     */
    private QueryMemberBean pendingMember;
    /**
     * Holds the down-line member list adapter. It is set to null whenever a new search starts, so
     * the next response creates a fresh adapter.
     */
    public QRcodeMemberAdapter memberAdapter;
    /**
     * Captured once in onCreateView from getSafeContext. runUpdateOnUiThread casts it to Activity,
     * and several colour lookups use it.
     */
    private Context context;
    /**
     * Never assigned, so it stays null.
     */
    private String accessToken;
    private CheckOutInfoBinding binding;
    /**
     * Holds the MethodType of the last customer-business response. "A" hides the invoice section.
     */
    private String currentCode = "";
    private RegulationBean regulationBean;
    private RegulationBean selectedRegulation;
    private boolean isReceiverSaved;
    private RoadAdapter roadSelectAdapter;
    private int selectedShippingIndex;
    private String cityChoice;
    private boolean isAddressLoaded;
    private boolean isCouponApplied;
    /**
     * Counts the reload attempts left when no cached address data exists. Starting at 2, the first
     * empty call drops it to 1 and forces one reload. A second empty call drops it to 0 and gives
     * up.
     */
    private int loadingState = 2;
    /**
     * Accumulates down-line results across pages. The member adapter is built on this same list,
     * and refreshMemberAdapter passes it again after each page.
     */
    private ArrayList cachedResults = new ArrayList();
    /**
     * 0 means the next down-line response is the first page and must set up the RecyclerView.
     * Scrolling to the end sets it to the last visible index, so later pages only refresh the
     * adapter.
     */
    private int currentPage;
    private GetAddress3ViewModel addressViewModel;
    private boolean noStores;
    /**
     * onAddressLoaded uses this as "no preset road matched". While it is TRUE, the road spinner
     * shows its placeholder.
     */
    private Boolean isFreeShipping;
    public CheckOutContactDialog contactDialog;
    private ReceiverListViewModel receiverListViewModel;
    public Dialog dialog;
    private DefaultADialog2Binding dialogBinding;
    /**
     * Holds the closed carrier or invoice types separated by semicolons, taken from
     * AppDefine.shoppingHours. An empty string means nothing is closed.
     */
    private String carrierCloseType = "";
    /**
     * Holds the last visible row of the down-line list, updated on every scroll and compared with
     * the last adapter row to trigger paging.
     */
    private int lastVisibleIndex;
    /**
     * Holds the member's common carriers as returned by invoiceCarrierList. A null or empty value
     * makes the "use common carrier" checkbox uncheck itself with a prompt.
     */
    private static JSONArray cachedLists;
    private final String tag = "CheckOutInfo";
    /**
     * fillMemberCarrierNo copies this into the carrier number box when the default carrier type is
     * in use.
     */
    public static String memberCarrierNo = "";
    private RegulationBean bodyRegulation = null;
    /**
     * A one-shot flag. After a restored district has been selected, the next city callback keeps
     * the current district adapter instead of replacing it, so that selection is not lost.
     */
    private boolean skipDistrictAdapter = false;
    /**
     * Holds the down-line page size as a string. A page whose item count, as a string, equals it
     * is taken to mean more pages may follow.
     */
    private String pageSize = "20";         //接子清單回傳數量
    private int defaultIndex = 0;           //子清單的當前頁面數
    /**
     * True while a down-line request is in flight. The scroll listener will not start another one
     * until the response clears it.
     */
    private boolean isBusy = false;
    private boolean isRoadQuerySent = false;
    private String roadQueryDistrict = "";  // the city and district whose roads were asked for last
    /**
     * True makes roadSelectListener ignore its next event. That event is the one the spinner fires
     * when an adapter is set, not a user choice.
     */
    private Boolean skipRoadSelect = true;
    /**
     * Holds the code id of the chosen carrier type. ApiDefine.CarrierType.carrierCode marks the
     * donation path, and defaultCarrier marks the member's own carrier, whose number is filled in
     * and locked.
     */
    public static String carrierType = "";
    /**
     * Holds the carrier number typed for a Carrier invoice. It is empty for paper and donation
     * invoices.
     */
    public static String invoiceNo = "";
    public static boolean isFirstQuery;
    private List qrCodeDataList;
    private StringArrayAdapter carrierAdapter;
    public static String checkoutExtra = "";
    public static String orderExtra = "";
    public static String zipCode = "";
    private List codeList;
    private List optionList;
    private List entryList;
    /**
     * Holds the donation-code ids in the same order as the spNPOBAN entries.
     */
    private String[] carrierNoOptions;
    private IsWebShoppingTimeBean webShoppingTime;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Holds the CompanyAddr for each pick-up spinner position, with an empty string at position 0.
     */
    private String[] roadOptions;
    /**
     * Holds the options that setupReceiverRadios turns into rGpIsWithBag radios.
     */
    private List receiverList;
    public static String buyerMemberId = "";
    public static String buyerMemberName = "";
    public static String orderCode = "";
    /**
     * The listener fields are declared with their bodies below the fields.
     */


    private final FlexRadioGroup.OnCheckedChangeListener bonusCheckListener = new FlexRadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(FlexRadioGroup group, int checkedId) {
            for (int i = 0; i < group.getChildCount(); i++) {
                // A missing child ends the handler before the checked radio is styled or read.
                if (group.getChildAt(i) == null) return;
                RadioButton radio = group.findViewById(group.getChildAt(i).getId());
                CustomButton.setRadioButton(context, radio,
                        CustomButton.drawableRdbN,
                        10,0,40,0,32,14);
            }
            RadioButton radio = group.findViewById(checkedId);
            if (radio == null) return;

            CustomButton.setRadioButton(context, radio,
                    CustomButton.drawableRdbY,
                    10,0,40,0,32,14);
            bonusDate = radio.getTag().toString(); // 日期
            bonusDateLabel = radio.getText().toString().
                    split(MyApplication.getInstance().getResources().getString(R.string.Checkout_Month))[0]; // 月份
        }
    };

    /**
     * Set on rGpReceiveMethod by setupCloseTypeRadios.
     */
    private final RadioGroup.OnCheckedChangeListener cityRadioListener = (radioGroup, id) -> applyReceiveMethod(radioGroup, id);

    /**
     * Set as the click listener of the common-contacts radio that setupDistrictRadios inserts at
     * index 1 of rGpOrderChk.
     */
    private final View.OnClickListener clickListener = (v) -> checkReceiverSelection(v);

    /**
     * Set on rGpOrderChk by setupDistrictRadios.
     */
    private final FlexRadioGroup.OnCheckedChangeListener carrierGroupListener = (group, checkedId) -> updateBuyerOptionGroup(group, checkedId);

    /**
     * Set on rGpDeliveryTime by setupDeliveryOptions.
     */
    private final RadioGroup.OnCheckedChangeListener paymentRadioListener = (group, checkedId) -> updateDeliveryGroup(group, checkedId);

    // 發票類別：選項改變時觸發
    private final RadioGroup.OnCheckedChangeListener invoiceTypeChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // 取消背景選取
            Context context = getSafeContext();
            if (context == null) return;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                if (group.getChildAt(i) == null) return;
                CustomButton.setRadioButton(context, (RadioButton) group.getChildAt(i),
                        CustomButton.drawableRdbN,
                        10,0,20,0,32,14);
            }

            // 找到目前選取的radioButton，並設定選取狀態
            RadioButton radioButton = (RadioButton) findChildView(checkedId);
            if (radioButton == null) return;
            CustomButton.setRadioButton(context, radioButton,
                    CustomButton.drawableRdbY,
                    10,0,20,0,32,14);
            invoiceType = radioButton.getTag().toString();

             // Outside mode 2, carrierType follows the carrier-type spinner, but only when the
             // position is inside carrierTypeNames.
             if(checkoutMode != 2) {
                 if (binding.spCarrierType.getSelectedItemPosition() >= 0 && binding.spCarrierType.getSelectedItemPosition() < carrierTypeNames.length)
                     carrierType = carrierTypeNames[binding.spCarrierType.getSelectedItemPosition()];
             }
             binding.etCarrier.setTextColor(FnToolString.Companion.getColor(context, R.color.E_FontColor));

            // 處理[隱藏、使用]的狀態
            if (!isDeliveryMode) {
                // These clears are posted to each view's queue, so they run after this listener
                // returns. While isDeliveryMode is true the typed values are kept, which is how
                // restored input survives.
                binding.etCarrier.post(this::clearCarrierNo);
                binding.etCarrierName.post(this::clearCarrierNo2);
                binding.etDonation.post(this::clearDonationInput1);
                binding.etDonationName.post(this::clearDonationInput2);
            }
            // The donation fields are cleared unless Donation is chosen or the typed-code option
            // is checked.
            if(!invoiceType.equals("Donation") && !binding.rbDonation2.isChecked()) {
                binding.etDonation.post(this::resetDonationInput1);
                binding.etDonationName.post(this::resetDonationInput2);
            }
            if(!invoiceType.equals("Carrier")) {
                binding.etCarrier.post(this::resetCarrierNo);
                binding.etCarrierName.post(this::resetCarrierNo2);
            }

            // A paper invoice needs no carrier data, so carrierType, invoiceNo and carrierNo are
            // emptied together with hiding every carrier-related section.
            if(invoiceType.equals("PaperInvoice")) {
                binding.cbUseEInvoiceCom.setVisibility(View.GONE);
                binding.cbEInvoiceAddCom.setVisibility(View.GONE);
                binding.lvEInvoiceCom.setVisibility(View.GONE);
                binding.llDonation.setVisibility(View.GONE);
                binding.llCarrier.setVisibility(View.GONE);
                carrierType = "";
                invoiceNo = "";
                carrierNo = "";
            }else if (invoiceType.equals("Carrier")){
                binding.cbUseEInvoiceCom.setVisibility(View.VISIBLE);
                binding.cbEInvoiceAddCom.setVisibility(View.VISIBLE);
                binding.llDonation.setVisibility(View.GONE);
                binding.llCarrier.setVisibility(View.VISIBLE);
                binding.cbUseEInvoiceCom.setChecked(false);
                binding.cbEInvoiceAddCom.setChecked(false);
                carrierNo = "";
                // This takes the default-carrier path when carrierType already holds the default
                // carrier, or when the spinner's current position, inside carrierTypeNames, maps
                // to it.
                if(carrierType.equals(ApiDefine.CarrierType.defaultCarrier) ||
                        ((carrierTypeNames.length > binding.spCarrierType.getSelectedItemPosition() && carrierTypeNames.length > 0 &&
                                carrierTypeNames.length > binding.spCarrierType.getSelectedItemPosition()) &&
                                carrierTypeNames[binding.spCarrierType.getSelectedItemPosition()].equals(ApiDefine.CarrierType.defaultCarrier))) {
                    // 預設載具：鎖定輸入欄位
                    binding.cbEInvoiceAddCom.setVisibility(View.GONE);
                    binding.llCarrierMemo.setVisibility(View.GONE);
                    binding.etCarrier.setEnabled(false);
                    binding.etCarrier.post(this::fillMemberCarrierNo);
                    binding.etCarrier.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.MemberCarrier_gray));
                }else{
                    binding.llCarrierMemo.setVisibility(View.VISIBLE);
                    binding.etCarrier.setEnabled(true);
                    // For a typed carrier, the common-carrier list is rebuilt for the current
                    // carrierType.
                    setCarrierAdapter(carrierType);
                }
            }else if  (invoiceType.equals("Donation")){
                binding.cbUseEInvoiceCom.setVisibility(binding.rbDonation2.isChecked() ? View.VISIBLE : View.GONE);
                binding.cbEInvoiceAddCom.setVisibility(binding.rbDonation2.isChecked() ? View.VISIBLE : View.GONE);
                binding.lvEInvoiceCom.setVisibility(View.GONE);
                binding.llDonation.setVisibility(View.VISIBLE);
                binding.llCarrier.setVisibility(View.GONE);
                // Choosing Donation sets carrierType to the carrier code. That makes
                // validateAndSubmit read the donation code into carrierNo and makes
                // setCarrierAdapter list donation entries.
                carrierType = ApiDefine.CarrierType.carrierCode;
                invoiceNo = "";
                // On a fresh form, the donation section starts on the list option with both
                // common-carrier checkboxes cleared.
                if (initialSelect) {
                    binding.rbDonation1.setChecked(true);
                    binding.cbUseEInvoiceCom.setChecked(false);
                    binding.cbEInvoiceAddCom.setChecked(false);
                }
            }
            // The common-carrier list is rebuilt for the carrierType this handler settled on.
            setCarrierAdapter(carrierType);
        }

        // The posted helpers below each empty one input box. fillMemberCarrierNo instead writes
        // memberCarrierNo.
        private void clearCarrierNo(){
            binding.etCarrier.setText("");
        }

        private void clearCarrierNo2(){
            binding.etCarrierName.setText("");
        }

        private void clearDonationInput1(){
            binding.etDonation.setText("");
        }

        private void clearDonationInput2(){
            binding.etDonationName.setText("");
        }

        private void resetDonationInput1(){
            binding.etDonation.setText("");
        }

        private void resetDonationInput2(){
            binding.etDonationName.setText("");
        }

        private void resetCarrierNo(){
            binding.etCarrier.setText("");
        }

        private void resetCarrierNo2(){
            binding.etCarrierName.setText("");
        }

        // 帶入會員載具編號
        private void fillMemberCarrierNo(){
            binding.etCarrier.setText(memberCarrierNo);
        }
    };

    /**
     * Switches the donation section between picking a code from spNPOBAN (rbDonation1) and typing
     * a code with the common-carrier checkboxes (rbDonation2). Both radios are first restyled as
     * unchecked.
     */
    private final RadioGroup.OnCheckedChangeListener donationGroupListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            Context context = getContext();
            if (context == null) return;
            CustomButton.setRadioButton(context, binding.rbDonation1,
                    CustomButton.drawableRdbN,
                    20,0,10,0,32,14);
            CustomButton.setRadioButton(context, binding.rbDonation2,
                    CustomButton.drawableRdbN,
                    20,0,10,0,32,14);

            // The list option clears the typed code. It takes carrierNo from the spinner's current
            // position when that position is inside carrierNoOptions.
            if (checkedId == R.id.rbDonation1){
                binding.cbUseEInvoiceCom.setVisibility(View.GONE);
                binding.cbEInvoiceAddCom.setVisibility(View.GONE);
                binding.etDonation.setText("");
                binding.etDonationName.setText("");
                // The same bounds check applies before reading carrierNoOptions.
                if (binding.spNPOBAN.getSelectedItemPosition() >= 0 && binding.spNPOBAN.getSelectedItemPosition() < carrierNoOptions.length)
                    carrierNo = carrierNoOptions[binding.spNPOBAN.getSelectedItemPosition()];
                binding.lvEInvoiceCom.setVisibility(View.GONE);
                binding.spNPOBAN.setVisibility(View.VISIBLE);
                binding.llDonationRb2.setVisibility(View.GONE);
                CustomButton.setRadioButton(context, binding.rbDonation1,
                        CustomButton.drawableRdbY,
                        20,0,10,0,32,14);
            }else if (checkedId == R.id.rbDonation2){
                binding.cbUseEInvoiceCom.setVisibility(View.VISIBLE);
                binding.cbEInvoiceAddCom.setVisibility(View.VISIBLE);
                binding.spNPOBAN.setVisibility(View.GONE);
                binding.llDonationRb2.setVisibility(View.VISIBLE);
                CustomButton.setRadioButton(context, binding.rbDonation2,
                        CustomButton.drawableRdbY,
                        20,0,10,0,32,14);
            }
        }
    };

    private final RadioGroup.OnCheckedChangeListener donationTypeListener = (group, checkedId) -> updateCouponGroup(group, checkedId);

    /** 選擇地區 - 選取監聽事件 */
    private final AdapterView.OnItemSelectedListener countryListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int selection = binding.spCountry.getSelectedItemPosition();

                try {
                    addressBean = new AddressBean();
                    // DefaultA.cachedLists is indexed by country spinner position. loadAddresses
                    // stores at most one AddressBean in it.
                    addressBean = (AddressBean) DefaultA.cachedLists.get(selection);

                    address1List = addressBean.getAddress1();
                    selectedCity = new AddressBean.Address1Bean();
                    selectedCity = (AddressBean.Address1Bean) address1List.get(selection);
                    int cityLen = address1List.size();
                    // The district count here comes from the previously selected city's
                    // address2List.
                    int districtLen = address2List.size();
                    // Index 0 of both arrays holds a fixed header string, so an entry from a list
                    // at index i is stored at i + 1.
                    cityNames = new String[cityLen + 1];
                    districtNames = new String[districtLen + 1];
                    cityNames[0] = "縣市";
                    districtNames[0] = "鄉鎮市區";

                    // 將陣列內容填上去
                    for (int i = 0; i < address1List.size(); i++) {
                        cityNames[i + 1] = ((AddressBean.Address1Bean) address1List.get(i)).getCodeName();
                        for (int j = 0; j < address2List.size(); j++) {
                            districtNames[j + 1] = ((AddressBean.Address1Bean.Address2Bean) address2List.get(j)).getCodeName();
                        }
                    }

                } catch (Exception e) {
                    // Any lookup failure is logged, and the spinner is still rebuilt from whatever
                    // cityNames holds.
                    logger.log(Level.WARNING, "發生異常", e);
                }

                // 產生城市選單
                cityAdapter2 = new StringArrayAdapter(getSafeContext(), cityNames);
                binding.spCity.setAdapter(cityAdapter2);                               // 填上縣市欄位

                // In restore mode the city whose name equals presetCity is selected. initialSelect
                // is cleared so that cityListener leaves the district header alone.
                if (isAddressRestored) {
                    initialSelect = false;
                    // 從總長度遍歷是否有這個字串，找到後把他選上去，沒找到就不選
                    for (int i = 0, n = cityNames.length; i < n; i++) {
                        if (cityNames[i].equals(presetCity)) {
                            binding.spCity.setSelection(i);               //縣市
                            binding.cityBg.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                        }
                    }
                }else if (initialSelect) {
                    binding.spCity.setSelection(0);
                }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // do nothing
        }
    };
    /** 選擇縣市 - 選取監聽事件*/
    private AdapterView.OnItemSelectedListener cityListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            int selectId = binding.spCountry.getSelectedItemPosition();               // 拿到選取的位置
            int cityPosition = binding.spCity.getSelectedItemPosition();          // 從縣市欄位拿到位置

            // A real city (position above 0) removes the error background that validation may have
            // set.
            if (cityPosition > 0) binding.cityBg.setBackgroundResource(R.drawable.border_bg_edittext_selector0);   // 有編輯文字變色

            // 依縣市清單的position找出地址資訊
            try {
                // 取得配送地址資訊
                addressBean = new AddressBean();
                addressBean = (AddressBean) DefaultA.cachedLists.get(selectId);

                // 取得縣市和鄉鎮資訊
                address1List = new ArrayList();
                address1List = addressBean.getAddress1();
                selectedCity = new AddressBean.Address1Bean();
                // Position 0 is the header, so it falls back to the first city. That keeps
                // address2List non-null while the district list shows only its header. For
                // example, position 3 reads address1List.get(2).
                if (!address1List.isEmpty()){
                    if (cityPosition > 0)
                        selectedCity = (AddressBean.Address1Bean) address1List.get(cityPosition - 1);
                    else
                        selectedCity = (AddressBean.Address1Bean) address1List.get(cityPosition);
                }else {
                    // A country with no cities has no district, so the zip code is cleared.
                    binding.etCurZipCode.setText("");
                }
                address2List = new ArrayList();
                address2List = selectedCity.getAddress2();     // 鄉鎮市區
                address2 = new AddressBean.Address1Bean.Address2Bean();

                int cityLen = address1List.size();
                int districtLen = address2List.size();
                cityNames = new String[cityLen + 1];
                districtNames = new String[districtLen + 1];

                // 加入Spinner預設值
                cityNames[0] = "縣市";
                districtNames[0] = "鄉鎮市區";

                // 產生縣市清單
                for (int index = 0; index < address1List.size(); index++) {
                    cityNames[index + 1] = ((AddressBean.Address1Bean) address1List.get(index)).getCodeName();

                    // 產生鄉鎮市區清單
                    if (cityPosition != 0) {
                        for (int index2 = 0; index2 < address2List.size(); index2++) {
                            districtNames[index2 + 1] = ((AddressBean.Address1Bean.Address2Bean) address2List.get(index2)).getCodeName();
                        }
                    } else {
                        districtNames = new String[1]; districtNames[0] = "鄉鎮市區";
                    }
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }

            // Right after a restored district match, the existing district adapter is kept once,
            // so the restored selection is not replaced.
            if (skipDistrictAdapter) {
                skipDistrictAdapter = false;
            } else {
                districtAdapter = new StringArrayAdapter(getSafeContext(), districtNames);
                binding.spTown.setAdapter(districtAdapter);
            }

            if (isAddressRestored) {
                // 將鄉鎮市區設定為先前的值
                for (int i = 0, n = districtNames.length; i < n; i++) {
                    // Districts are matched by name against presetTown in the same way as
                    // cities.
                    if (districtNames[i].equals(presetTown)) {
                        binding.spTown.setSelection(i);   // 鄉鎮市區
                        binding.townBg.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                        skipDistrictAdapter = true;
                        // Restoring ends once the saved district has been found. If it is never
                        // found, the flag stays set and later city callbacks keep trying to match
                        // presetCity and presetTown.
                        isAddressRestored = false;
                    }
                }
            } else if (initialSelect) {
                binding.spTown.setSelection(0);
                initialSelect = false;
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // do nothing
        }
    };
    /** 選擇鄉鎮 - 選取監聽事件 */
    private AdapterView.OnItemSelectedListener districtListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            int index = binding.spTown.getSelectedItemPosition();          // 鄉鎮市區
            if (index > 0) binding.townBg.setBackgroundResource(R.drawable.border_bg_edittext_selector0);

            try {
                address2 = new AddressBean.Address1Bean.Address2Bean();
                // Position 0 is the header. Positions from 1 map to address2List[index - 1], so
                // position 1 is the first district, and its code id becomes the zip code.
                if ( address2List != null && !address2List.isEmpty() && index > 0){
                    address2 = (AddressBean.Address1Bean.Address2Bean) address2List.get(index - 1);
                    binding.etCurZipCode.setText(address2.getCodeId());
                }else {
                    binding.etCurZipCode.setText("");
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }

            // 縣市與鄉鎮都已選取時，查詢街道資料
            if (!TextUtils.isEmpty(selectedCity.getCodeId()) && !TextUtils.isEmpty(address2.getCodeName())) {
                // The same city and district again (a repeated selection event): their roads are asked for already.
                if ((selectedCity.getCodeId() + address2.getCodeName()).equals(roadQueryDistrict)) return;
                // The road listener is detached until onAddressLoaded installs a new adapter and
                // attaches it again.
                binding.spRoad.setOnItemSelectedListener(null);
                // Only one road query is sent per city and district: another one clears isRoadQuerySent.
                isRoadQuerySent = false;
                if (!isRoadQuerySent){
                    isRoadQuerySent = true;
                    roadQueryDistrict = selectedCity.getCodeId() + address2.getCodeName();
                    addressViewModel.queryAddress3(selectedCity.getCodeId(), address2.getCodeName());
                }
                binding.spRoad.setEnabled(true);
            }else{
                // Without a city or district, the road spinner shows only a placeholder and is
                // disabled. roadQueryDistrict is reset so the same district can be requested again
                // later.
                roadNames = new String[]{""};
                roadAdapter = new RoadAdapter(getSafeContext(), roadNames, 0);
                roadAdapter.showPlaceholder = true;
                binding.spRoad.setAdapter(roadAdapter);
                binding.spRoad.setEnabled(false);
                roadQueryDistrict = "";
            }
            // The next road selection event comes from the adapter change, not from the user, so
            // it is skipped.
            skipRoadSelect = true;
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // do nothing
        }
    };
    /** 街道選單：選取事件 */
    private AdapterView.OnItemSelectedListener roadSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // 初始化不進入
            if (skipRoadSelect){
                skipRoadSelect = false;
                return;
            }

            if (binding.spRoad.getSelectedItemPosition() >= 0) {
                binding.roadBg.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            }
            roadAdapter.showPlaceholder = false;

            // 選取後即可移除提示字元
            roadAdapter.notifyDataSetChanged();
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // do nothing
        }
    };

    private CompoundButton.OnCheckedChangeListener checkChangeListener = (buttonView, isChecked) -> onReceiverCheckChanged(buttonView, isChecked);

    private CompoundButton.OnCheckedChangeListener carrierCheckListener = (buttonView, isChecked) -> onSubmitCheckChanged(buttonView, isChecked);

    // 設定選取項目背景的方法(常用載具)
    private final CompoundButton.OnCheckedChangeListener carrierCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setCarrierAdapter(carrierType);
            if (binding.cbUseEInvoiceCom.isChecked()) {
                CustomButton.setCheckBox(getSafeContext(), binding.cbUseEInvoiceCom, CustomButton.drawableCbY, 20, 0, 0, 0);
                binding.lvEInvoiceCom.setVisibility(View.VISIBLE);
                if (cachedLists == null || cachedLists.length() <= 0) {
                    // 清單為空就跳提示
                    showPrompt("2", MyApplication.getInstance().getResources().getString(R.string.Checkout_CommonIsEmpty));
                    binding.cbUseEInvoiceCom.setChecked(false);    // 取消勾選控制項
                    CustomButton.setCheckBox(getSafeContext(), binding.cbUseEInvoiceCom, CustomButton.drawableCbN, 20, 0, 0, 0);
                    binding.lvEInvoiceCom.setVisibility(View.GONE);
                }
            } else {
                CustomButton.setCheckBox(getSafeContext(), binding.cbUseEInvoiceCom, CustomButton.drawableCbN, 20, 0, 0, 0);
                binding.lvEInvoiceCom.setVisibility(View.GONE);
            }
        }
    };
    private final CompoundButton.OnCheckedChangeListener newsletterCheckListener = (buttonView, isChecked) -> updateCarrierCheckBox(buttonView, isChecked);
    private final RadioGroup.OnCheckedChangeListener donationOrgListener = (group, checkedId) -> onOrderMethodChanged(group, checkedId);

    /**
     * Static forwarder that delivers a BWEX response to the instance handler.
     */
    public static void handleBwexResult(CheckOutInfo checkOutInfo, GetBWEXResponse getBWEXResponse) {
        checkOutInfo.handleBwexResult(getBWEXResponse);
    }

    /**
     * Loads the cart items for the current receive method, address code and bonus month, using the
     * member id when logged in and the device id otherwise. On success it marks promotion items
     * and stores the products for CheckOutFrag. Pick-up then goes through checkOrderOpen, and
     * every other method goes straight to queryCheckout.
     */
    private void loadCheckOutInfo() {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject _result;
            String id = "";

            @Override
            public void doInBackground() {
                // The loading overlay is posted to the UI thread from the background step.
                CheckOutInfo.this.runUpdateOnUiThread();
                try {
                    if (WEUserManager.isLoggedIn()) {
                        id = DefaultA.memberId;
                    } else id = Modules.DevId;
                    _result = WebService.getCartItem(WebService.lang, WebService.regionNo, id, "APP", AppDefine.shipOrgNo, cartCode, addressCodeId, bonusDate);
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                // A hidden page or a detached fragment discards the response.
                if (destroyed || getSafeContext() == null) {
                    return;
                }
                try {
                    if (_result == null) {
                        hideLoading();
                    } else {
                        // The whole response is handed to CheckOutConfirm before its Result is
                        // checked.
                        CheckOutConfirm.shipFeeResult = _result;

                        if (_result.getString("Result").equals("1")) {
                            // An empty cart clears DefaultA.cartProducts and shows a
                            // non-cancelable error instead of continuing.
                            if (_result.getInt("ItemCount") <= 0) {
                                hideLoading();
                                DefaultA.cartProducts = new ArrayList<>();
                                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setMessage(MyApplication.getInstance().getString(R.string.ShoppingCart_Empty)).setCancelable(false).create().show();
                                return;
                            }

                            JSONArray checkoutProducts = _result.getJSONArray("Products");
                            ShoppingCartFunction.markPromotionItems(checkoutProducts, "2", 1);
                            CheckOutFrag.selectedCodes = checkoutProducts;

                            // Only pick-up orders check whether ordering is open for the chosen
                            // site.
                            if (cartCode.equals("1")) {
                                checkOrderOpen();
                            } else {
                                hideLoading();
                                isFirstQuery = false;
                                queryCheckout();
                            }
                        } else {
                            hideLoading();
                            DefaultA.cartProducts = new ArrayList<>();
                            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setMessage(_result.optString("ResultDesc")).setCancelable(false).create().show();
                        }
                    }
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                    hideLoading();
                }
            }
        }.execute();
    }

    /**
     * Fetches the shipment notice regulation and shows its HTML in the web view, or hides the web
     * view when the content is empty.
     */
    private void loadShipmentNotice() {
        WEUserManager.fetchRegulation("AppShipmentNotice", bean -> showRegulationWebView((RegulationBean) bean));
    }

    /**
     * Static forwarder for the carrier-number check response.
     */
    public static void handleCarrierValidation(CheckOutInfo checkOutInfo, BaseResponse baseResponse) {
        checkOutInfo.handleCarrierValidation(baseResponse);
    }

    /**
     * Requests customer business info for the "IsEInvoice" key. The reply reaches onBusinessLoaded
     * as a Pair whose first value is this code, and "XRefresh" there skips rebuilding the invoice
     * options.
     */
    private void queryEInvoice(String code) {
        checkOutViewModel.loadCustomerBusiness("RVSAService", "IsEInvoice", code);
    }

    /**
     * Fetches the receive notice regulation into txtReceiveNotice.
     */
    private void loadReceiveNotice() {
        WEUserManager.fetchRegulation("APPReceiveNoticeType", bean -> showRegulationTitle(this, (RegulationBean) bean));
    }

    /**
     * Static forwarder for the receiver-option list response.
     */
    public static void handleReceiverList(CheckOutInfo checkOutInfo, BaseListResponse baseListResponse) {
        checkOutInfo.handleReceiverList(baseListResponse);
    }

    /**
     * Searches the logged-in member's down-line by the id text (condition) and the name text
     * (keyword), asking for page pageIndex with pageSize rows.
     */
    private void queryDownLine(String condition, String keyword, String pageIndex) {
        downLineViewModel.queryDownLine(DefaultA.memberId, condition, keyword, "A", pageIndex, pageSize);
    }

    /**
     * Fetches the pick-up notice regulation into txtPickupNotice.
     */
    private void loadPickUpNotice() {
        WEUserManager.fetchRegulation("APP_PickUpNoticeType", bean -> showRegulationBody((RegulationBean) bean));
    }

    /**
     * Asks the server whether app ordering is currently open. For cartCode "1" the alternate code
     * is the user id; otherwise shipOrgNo is used.
     */
    private void checkOrderOpen() {
        new BackgroundThread((Activity) getSafeContext()) {
            private JSONObject _result;
            String userId = AppDefine.shipOrgNo;

            @Override
            public void doInBackground() {
                CheckOutInfo.this.runUpdateOnUiThread();
                if (cartCode.equals("1")) {
                    userId = altCode;
                } else userId = AppDefine.shipOrgNo;
                try {
                    _result = WebService.getIsAppOrderDate(WebService.lang, WebService.regionNo, userId);
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                if (destroyed || getSafeContext() == null) {
                    return;
                }
                try {
                    if (_result == null) {
                        hideLoading();
                    } else {
                        try {
                            hideLoading();
                            // "N" means ordering is closed. The dialog shows an HTML page built
                            // from the cached regulation content, or from the default note when
                            // that content is empty, and a fixed H4 heading in the content is
                            // given a coloured FONT wrapper.
                            if (_result.getString("IsOrder").equals("N")) {
                                String str = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"user-scalable=no, width=device-width\">";
                                str += "<style type=\"text/css\">img {max-width:100%;} table {max-width:100%;}</style></head><body id=\"body\"";
                                str += " style=\"width:95%;overflow: hidden;max-width:95%;\">"
                                        + (regulation.getContent().isEmpty() ? "<H4><FONT color=#C44900>"
                                        + MyApplication.getInstance().getResources().getString(R.string.Alert_ImportantNote) + "\n</FONT></H4>" +
                                        MyApplication.getInstance().getResources().getString(R.string.Checkout_NotOpenShopping2)
                                        : regulation.getContent().replaceAll("<H4>重要提醒!</H4>", "<H4><FONT color=#C44900>重要提醒!</FONT></H4>"))
                                        + "</body></html>";

                                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.NONE).setWebMode(true).setImageVisible(false).setMessageVisible(false).setMessage(str).create().show();
                                hideLoading();
                            } else {
                                // When ordering is open, the flow continues to queryCheckout just
                                // as it does for other receive methods.
                                hideLoading();
                                isFirstQuery = false;
                                queryCheckout();
                            }
                        } catch (JSONException e) {
                            logger.log(Level.WARNING, "發生異常", e);
                            hideLoading();
                        }
                    }
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                    hideLoading();
                }
            }
        }.execute();
    }

    /**
     * Caches the non-office-hours regulation that checkOrderOpen shows when ordering is closed.
     */
    private void loadNonOfficeHours() {
        WEUserManager.fetchRegulation("NonOfficeHours", bean -> cacheRegulation((RegulationBean) bean));
    }

    /**
     * Static forwarder for the cart promote response.
     */
    public static void onCheckCartPromote(CheckOutInfo checkOutInfo, CheckCartPromoteBean checkCartPromoteBean) {
        checkOutInfo.onCheckCartPromote(checkCartPromoteBean);
    }

    /**
     * Fetches the bonus months for ordererId. Each successful call appends a new {MemberID,
     * MonthLists} entry to the static memberBonusArray, so repeated calls for the same member add
     * duplicate entries.
     */
    private void loadMemberBonusDates() {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject _result1;
            final JSONObject bDateObj = new JSONObject();
            JSONArray weArray;

            @Override
            public void doInBackground() {
                try {
                    _result1 = WebService.getMemberBonusDate(WebService.lang, WebService.regionNo, ordererId);
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                if (destroyed || getSafeContext() == null) {
                    return;
                }
                try {
                    if (_result1 != null) {
                        // Only a Result of "1" stores the months and builds the month radios. Any
                        // other reply leaves the section unchanged.
                        if (_result1.optString("Result").equals("1")) {
                            weArray = _result1.optJSONArray("GetMemberBonusDateList");
                            bDateObj.put("MemberID", ordererId);
                            bDateObj.put("MonthLists", weArray);
                            memberBonusArray.put(bDateObj);
                            showBonusOptions(weArray);
                        }
                    }
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }

    /**
     * Fetches the promotion list for the current org and bonus month into
     * ShoppingCartFunction.cartCache, then continues with loadCheckOutInfo. A failed Result stops
     * with an error dialog.
     */
    private void searchPromotions() {
        new BackgroundThread((Activity) getSafeContext()) {
            private JSONObject _result;
            String memberId = "";
            String manageUserId = AppDefine.orgNo;

            @Override
            public void doInBackground() {
                CheckOutInfo.this.runUpdateOnUiThread();
                try {
                    if (WEUserManager.isLoggedIn()) {
                        memberId = DefaultA.memberId;
                    } else memberId = Modules.DevId;
                    // Pick-up orders use the chosen site's code as the managing org, and every
                    // other method uses AppDefine.orgNo.
                    if (cartCode != null && cartCode.equals("1")) {
                        manageUserId = altCode;
                    } else manageUserId = AppDefine.orgNo;
                    _result = WebService.getPromotion(WebService.lang, WebService.regionNo, manageUserId, memberId, bonusDate);
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                if (destroyed || getSafeContext() == null) {
                    return;
                }
                try {
                    if (_result == null) {
                        hideLoading();
                    } else {
                        // The cache is emptied before the Result is checked, so a failed call
                        // leaves no stale promotions behind.
                        ShoppingCartFunction.cartCache = new JSONArray();
                        if (_result.getString("Result").equals("1")) {
                            ShoppingCartFunction.promoInfo = new JSONObject();
                            // The cache keeps its empty array unless the response has a non-empty
                            // PromotionList.
                            if (_result.optJSONArray("PromotionList") != null && _result.optJSONArray("PromotionList") != null &&
                                    _result.optJSONArray("PromotionList").length() > 0) {
                                ShoppingCartFunction.cartCache = _result.optJSONArray("PromotionList");
                            }
                            loadCheckOutInfo();
                        } else {
                            hideLoading();
                            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setMessage(_result.optString("ResultDesc")).setCancelable(false).create().show();
                        }
                    }
                } catch (Exception e) {
                    hideLoading();
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }

    /**
     * Selects the carrier-type spinner entry whose code equals selectedValue and sets
     * isDeliveryMode so the spinner listener keeps the typed values once. With duplicates the last
     * match wins, and with no match neither the selection nor the flag changes.
     */
    private void selectMatchingItem(String selectedValue) {
        int length = carrierTypeNames.length;
        int i = 0;
        while (i < length) {
            if (carrierTypeNames[i].equals(selectedValue)) {
                isDeliveryMode = true;
                binding.spCarrierType.setSelection(i);
            }
            i++;
        }
    }

    /**
     * Static forwarder for the invoice-type filter.
     */
    public static boolean shouldShowCodeType(CheckOutInfo checkOutInfo, String[] strArr, CodeTypeBean codeTypeBean) {
        return checkOutInfo.shouldShowCodeType(strArr, codeTypeBean);
    }

    private void setupRecyclerView() {
        DividerItemDecoration dividerItemDecoration;
        // Setting a click listener, even a null one, makes the overlay clickable, so touches stop
        // at it while loading is shown.
        this.binding.rvLoading.setOnClickListener((View.OnClickListener) null);
        dividerItemDecoration = new DividerItemDecoration(getSafeContext(), 1, new ColorDrawable(ContextCompat.getColor(getSafeContext(), R.color.cE1E1E1)));

        // The common-carrier list gets a one-pixel divider in the cE1E1E1 colour.
        dividerItemDecoration.setDividerHeight(1);

        binding.lvEInvoiceCom.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        binding.lvEInvoiceCom.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Returns the code ids of the CodeTypeBean list and, as a side effect, replaces carrierAdapter
     * with a spinner adapter of the names in the same order. Callers must read carrierAdapter
     * right after calling. A null list or context returns an empty array and leaves carrierAdapter
     * unchanged.
     */
    private String[] buildCodeArray(List list) {
        Context context = getContext();
        if (!(list == null || context == null)) {
            String[] ids = new String[list.size()];
            String[] names = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                try {
                    ids[i] = ((CodeTypeBean) list.get(i)).getCodeId();
                    names[i] = ((CodeTypeBean) list.get(i)).getCodeName();
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
            carrierAdapter = new StringArrayAdapter(context, android.R.layout.simple_spinner_item, names);
            return ids;
        }
        return new String[0];
    }

    /**
     * Static forwarder for the road list response.
     */
    public static void onAddressLoaded(CheckOutInfo checkOutInfo, Address3Bean address3Bean) {
        checkOutInfo.onAddressLoaded(address3Bean);
    }

    /**
     * Fetches the member's common carriers, caches them in cachedLists and splits them into the
     * donation and non-donation lists.
     */
    private void loadLists() {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject _result;

            @Override
            public void doInBackground() {
                try {
                    _result = WebService.invoiceCarrierList(DefaultA.memberId, "");
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                if (destroyed || getSafeContext() == null) {
                    return;
                }
                try {
                    if (_result != null) {
                        cachedLists = _result.getJSONArray("Lists");
                        splitCarrierTypes(cachedLists);
                    }
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }

    /**
     * Fills the country, city and district spinners from DefaultA.cachedLists, starting from the
     * first country's first city, and attaches their selection listeners. When no address data is
     * cached, it forces one reload instead.
     */
    private void initAddressSpinners() {
        int i;
        try {
            if (DefaultA.cachedLists == null || DefaultA.cachedLists.isEmpty()) {
                // No stored addresses yet: force a refresh and reload while retries remain
                loadingState--;
                // Setting the force-update preference makes loadAddresses download fresh data
                // rather than read the stored copy, and that load ends by calling this method
                // again.
                if (loadingState > 0) {
                    SharedPreferencesUtil.putBoolean2("ForceUpdateAddressStorage20221109", Boolean.TRUE);
                    loadAddresses();
                }
                return;
            }
            // Defaults use the first country, its first city and that city's first district. They
            // are applied only when the country's Result is "1".
            addressBean = (AddressBean) DefaultA.cachedLists.get(0);
            if (addressBean.getResult().equals("1")) {
                address1List = addressBean.getAddress1();
                selectedCity = (AddressBean.Address1Bean) address1List.get(0);
                address2List = selectedCity.getAddress2();
                address2 = (AddressBean.Address1Bean.Address2Bean) address2List.get(0);
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
        countryNames = new String[DefaultA.cachedLists.size()];
        cityNames = new String[(address1List.size() + 1)];
        districtNames = new String[(address2List.size() + 1)];
        cityNames[0] = "縣市";
        districtNames[0] = "鄉鎮市區";
        try {
            i = 0;
            // Each pass records one country name. The city and district arrays are refilled from
            // the first country's lists on every pass.
            while (i < DefaultA.cachedLists.size()) {
                countryNames[i] = ((AddressBean) DefaultA.cachedLists.get(i)).getCountryName();
                int i3 = 0;
                while (i3 < address1List.size()) {
                    cityNames[i3 + 1] = ((AddressBean.Address1Bean) address1List.get(i3)).getCodeName();
                    int i4 = 0;
                    while (i4 < address2List.size()) {
                        districtNames[i4 + 1] = ((AddressBean.Address1Bean.Address2Bean) address2List.get(i4)).getCodeName();
                        i4++;
                    }
                    i3++;
                }
                i++;
            }
        } catch (Exception e2) {
            logger.log(Level.WARNING, "發生異常", e2);
        }
        try {
            // The country spinner gets countryListener, while the city spinner gets the separate
            // cityListener field.
            cityAdapter = new StringArrayAdapter(getSafeContext(), countryNames);
            binding.spCountry.setAdapter(cityAdapter);
            binding.spCountry.setOnItemSelectedListener(countryListener);
        } catch (Exception e3) {
            logger.log(Level.WARNING, "發生異常", e3);
        }
        // The city and district spinners start with the first country's lists. Their listeners
        // refine them once a selection arrives.
        cityAdapter2 = new StringArrayAdapter(getSafeContext(), cityNames);
        binding.spCity.setAdapter(cityAdapter2);
        binding.spCity.setOnItemSelectedListener(cityListener);
        districtAdapter = new StringArrayAdapter(getSafeContext(), districtNames);
        binding.spTown.setAdapter(districtAdapter);
        binding.spTown.setOnItemSelectedListener(districtListener);
    }

    public static void onBusinessLoaded(CheckOutInfo checkOutInfo, Pair pair) {
        checkOutInfo.onBusinessLoaded(pair);
    }

    // 檢查收件與發票資料，通過後送出結帳
    private void validateAndSubmit() {
        // With no receive method checked, submission stops at once and asks for one.
        if (TextUtils.isEmpty(cartCode)) {
            showPrompt("-1", getString(R.string.Select) + getString(R.string.Checkout_ReceiveMethod));
            return;
        }
        String message;
        // Pick-up needs no receiver, so every receiver and address field is blanked and nothing is
        // added to the missing-field message.
        if (cartCode.equals("1")) {
            receiverName = "";
            receiverPhone = "";
            receiverMobile = "";
            cityName = "";
            addressCodeId = "";
            districtName = "";
            zipCode = "";
            receiverAddress = "";
            roadName = "";
            message = "";
        } else if (cartCode.equals("2")) {
            // 填寫資料錯誤，直接變色
            receiverName = binding.etMemberName.getText().toString().isEmpty() ? "" : binding.etMemberName.getText().toString();
            if (receiverName.isEmpty() && cartCode.equals("2")) {
                binding.etMemberName.setBackgroundResource(R.drawable.edittext_bg_error);
                binding.etMemberName.setHintTextColor(FnToolString.Companion.getColor(context, R.color.pp_red));

                message = MyApplication.getInstance().getResources().getString(R.string.Checkout_ReceiverName) + "\n";
            } else {
                binding.etMemberName.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));
                message = "";
            }

            // The landline is stored in receiverPhone as area-number-extension joined with "-".
            // Empty parts are left out along with their dash. For example, area "02", number
            // "12345678" and extension "9" give "02-12345678-9". With an empty extension the
            // result is "02-12345678".
            receiverPhone = binding.etPhoneFirst.getText().toString().isEmpty() ? "" : binding.etPhoneFirst.getText().toString();
            receiverPhone = receiverPhone + (binding.etPhoneSecond.getText().toString().isEmpty() ? "" : "-" + binding.etPhoneSecond.getText().toString());
            receiverPhone = receiverPhone + (binding.etPhoneThird.getText().toString().isEmpty() ? "" : "-" + binding.etPhoneThird.getText().toString());
            // The mobile is stored in receiverMobile as prefix-number. A prefix of "0912" with
            // number "345678" gives "0912-345678".
            receiverMobile = binding.etMobileNoFirst.getText().toString().isEmpty() ? "" : binding.etMobileNoFirst.getText().toString();
            receiverMobile = receiverMobile + (binding.etMobileNoSecond.getText().toString().isEmpty() ? "" : "-" + binding.etMobileNoSecond.getText().toString());

            try {
                countryName = addressBean.getCountry();
                zipCode = TextUtils.isEmpty(binding.etCurZipCode.getText().toString()) ? "" : binding.etCurZipCode.getText().toString();
                receiverAddress = TextUtils.isEmpty(binding.etAddress.getText().toString()) ? "" : binding.etAddress.getText().toString();

                if (zipCode.isEmpty()) {
                    binding.etCurZipCode.setBackgroundResource(R.drawable.edittext_bg_error);
                    binding.etCurZipCode.setHintTextColor(FnToolString.Companion.getColor(context, R.color.pp_red));

                    message += MyApplication.getInstance().getResources().getString(R.string.Member_ZipCode) + "\n";
                } else {
                    binding.etCurZipCode.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.G_inputBgColor));
                }

                // Position 0 is the city header, which counts as missing and appends the header
                // text to the message.
                if (binding.spCity.getSelectedItemPosition() == 0) {
                    cityName = "";
                    message += cityNames[0] + "\n";
                    binding.cityBg.setBackgroundResource(R.drawable.edittext_bg_error);
                } else {
                    cityName = selectedCity.getCodeName();
                }

                // The city code id is taken even when the header is selected, because the city
                // listener falls back to the first city.
                addressCodeId = selectedCity.getCodeId();

                if (binding.spTown.getSelectedItemPosition() == 0) {
                    districtName = "";

                    message += districtNames[0] + "\n";
                    binding.townBg.setBackgroundResource(R.drawable.edittext_bg_error);
                } else {
                    districtName = address2.getCodeName();
                }

                // The road counts as missing while there is no adapter, nothing is selected, or
                // the placeholder still shows.
                if (roadAdapter == null || binding.spRoad.getSelectedItemPosition() == -1 || roadAdapter.showPlaceholder) {
                    roadName = "";

                    message += getString(R.string.Checkout_Road_Street) + "\n";
                    binding.roadBg.setBackgroundResource(R.drawable.edittext_bg_error);
                } else {
                    roadName = roadNames[binding.spRoad.getSelectedItemPosition()];
                    binding.roadBg.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }

            if (receiverAddress.isEmpty()) {
                binding.etAddress.setBackgroundResource(R.drawable.edittext_bg_error);
                binding.etAddress.setHintTextColor(FnToolString.Companion.getColor(context, R.color.pp_red));

                message += MyApplication.getInstance().getResources().getString(R.string.Checkout_ReceiverAddress) + "\n";
            } else {
                binding.etAddress.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.G_inputBgColor));
            }
        } else {
            message = "";
        }


        // Delivery needs at least one of the landline and the mobile, where each counts as given
        // when either of its first two boxes has text.
        if (TextUtils.isEmpty(binding.etPhoneFirst.getText().toString()) && TextUtils.isEmpty(binding.etPhoneSecond.getText().toString())
                && TextUtils.isEmpty(binding.etMobileNoFirst.getText().toString()) && TextUtils.isEmpty(binding.etMobileNoSecond.getText().toString()) && cartCode.equals("2")) {
            message += MyApplication.getInstance().getResources().getString(R.string.Phone_MobileNo_at_least_one) + "\n";
        }

        ((InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);


        binding.etCarrier.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));
        binding.etDonation.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));

        // The checks run in priority order and only the first failing one is shown. Pick-up
        // without a chosen site comes first.
        if (altCode.isEmpty() && pickupCompanyName.isEmpty() && cartCode.equals("1")) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.EditTextHint_plz_select_PickUpCompany));
        } else if (!message.isEmpty()) {
            // 有錯誤欄位，統一提示
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.EditTextHint_Empty) + "\n" + message);
        } else if (!cartCode.equals("1") && ((!TextUtils.isEmpty(binding.etPhoneFirst.getText().toString()) && TextUtils.isEmpty(binding.etPhoneSecond.getText().toString()))
                || (TextUtils.isEmpty(binding.etPhoneFirst.getText().toString()) && !TextUtils.isEmpty(binding.etPhoneSecond.getText().toString()))
                || (!TextUtils.isEmpty(binding.etPhoneThird.getText().toString()) && (TextUtils.isEmpty(binding.etPhoneFirst.getText().toString()) || TextUtils.isEmpty(binding.etPhoneSecond.getText().toString()))))) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
        } else if (!cartCode.equals("1") && ((!TextUtils.isEmpty(binding.etMobileNoFirst.getText().toString()) && TextUtils.isEmpty(binding.etMobileNoSecond.getText().toString()))
                || (TextUtils.isEmpty(binding.etMobileNoFirst.getText().toString()) && !TextUtils.isEmpty(binding.etMobileNoSecond.getText().toString())))) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
        } else if (!cartCode.equals("1") && (!TextUtils.isEmpty(binding.etPhoneFirst.getText().toString()) && !TextUtils.isEmpty(binding.etPhoneSecond.getText().toString())) &&
                (binding.etPhoneFirst.length() < 2 || 3 < binding.etPhoneFirst.length() || binding.etPhoneSecond.length() > 8
                        || 7 < binding.etPhoneThird.length() || ValidateUtil.isSpecialSymbols(receiverPhone) || ValidateUtil.isAnyFullChar(receiverPhone) || !ValidateUtil.isPhoneOnly(receiverPhone)
                        || binding.etPhoneFirst.getText().toString().contains(" ") || binding.etPhoneSecond.getText().toString().contains(" ") || binding.etPhoneThird.getText().toString().contains(" "))) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
        } else if (!cartCode.equals("1") && (!TextUtils.isEmpty(binding.etMobileNoFirst.toString()) && !TextUtils.isEmpty(binding.etMobileNoSecond.getText().toString()))
                && (binding.etMobileNoFirst.length() > 4 || binding.etMobileNoSecond.length() > 6 || ValidateUtil.isFullWidth(receiverMobile)
                || binding.etMobileNoFirst.getText().toString().contains(" ") || binding.etMobileNoSecond.getText().toString().contains(" ") || !ValidateUtil.isMobileValid(receiverMobile.trim()))) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Member_CheckMobileStyleError));
        } else if (!cartCode.equals("1") && (selectedCity == null || address2 == null)) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.app_check_net));
        } else if (!cartCode.equals("1") && ((ValidateUtil.byteLength(selectedCity.getCodeName())
                + ValidateUtil.byteLength(address2.getCodeName())
                + ValidateUtil.byteLength(roadNames[binding.spRoad.getSelectedItemPosition()])
                + ValidateUtil.byteLength(binding.etAddress.getText().toString().isEmpty() ? "" : binding.etAddress.getText().toString())) > AppDefine.longTimeout)) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_Address_Length));
        } else if (cartCode.equals("2") && !ValidateUtil.isAddress(receiverAddress)) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Member_CheckAddressStyleError));
        } else if (receiverName.length() < 2 && cartCode.equals("2")) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.EditTextHint_MemberNameLengthLimit));
        } else if (invoiceType.equals("Carrier") && binding.etCarrier.getText().toString().isEmpty()) {
            binding.etCarrier.setBackgroundResource(R.drawable.edittext_bg_error);
            binding.etCarrier.setHintTextColor(FnToolString.Companion.getColor(context, R.color.pp_red));
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.EditTextHint_plz_input_InvoiceCarrierNo));
        } else if (invoiceType.equals("Donation") && binding.rbDonation2.isChecked() && binding.etDonation.getText().toString().isEmpty()) {
            binding.etDonation.setBackgroundResource(R.drawable.edittext_bg_error);
            binding.etDonation.setHintTextColor(FnToolString.Companion.getColor(context, R.color.pp_red));

            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.EditTextHint_plz_input_DonationNo));
        } else {
            // Mode 2 is confirmed only when the picked member id equals the displayed orderer id,
            // and mode 1 when rbdSelf is checked. Any other state shows a mismatch dialog that
            // sends the user to the quick-order page.
            if (binding.rbdOther.isChecked() && !TextUtils.isEmpty(alternateStoreId) && binding.MemberIDOrder.getText().toString().equals(alternateStoreId)) {
                checkoutMode = 2;
                checkoutType = DefaultA.memberId;
            } else if (binding.rbdSelf.isChecked()) {
                checkoutMode = 1;
                checkoutType = "";
            } else {
                // 訂單資訊不符，提示使用者
                final Context activity = getSafeContext();
                if (activity != null && isAdded()) {
                    new UserPromptDialog.Builder(activity, UserPromptEnum.ERROR)
                            .setMessage(getString(R.string.Order_information_not_match))
                            .setCancelable(false)
                            .setSingleListener((dlg) -> navigateToQuickOrder(activity, dlg))
                            .create()
                            .show();
                }
                return;
            }

            // An unconfirmed mail address blocks checkout. The message differs depending on
            // whether ordererId is the member's own id.
            if (!WEUserManager.isMailConfirmed()) {
                if (ordererId.equals(DefaultA.memberId)) {
                    showPrompt("2", MyApplication.getInstance().getResources().getString(R.string.Member_MailNotConfirm));
                } else {
                    showPrompt("2", MyApplication.getInstance().getResources().getString(R.string.Member_MailNotConfirm2));
                }
                return;
            }

            // A trailing ";" is added so that each flag can be tested with ";" appended. For
            // example, "A;B" becomes "A;B;", and "A;" and "B;" are each looked up in
            // DefaultA.notAllowFlags.
            if (!memberFlagSet.endsWith(";")) {
                memberFlagSet += ";";
            }
            for (String orderStr : memberFlagSet.split(";")) {
                if (DefaultA.notAllowFlags.contains(orderStr + ";")) {
                    showPrompt("2", MyApplication.getInstance().getResources().getString(R.string.Member_OrderNotOpenShoppingFunction));
                    return;
                }
            }

            // The invoice fields are settled from invoiceType. Only a Carrier invoice sends a
            // typed number, and a donation keeps carrierNo for the code read below.
            if (invoiceType.equals("PaperInvoice")) {
                invoiceNo = "";
                carrierNo = "";
            } else if (invoiceType.equals("Carrier")) {
                invoiceNo = binding.etCarrier.getText().toString();
                carrierNo = "";
            } else if (invoiceType.equals("Donation")) {
                invoiceNo = "";
            }

            // 載具類型
            if (!invoiceNo.isEmpty() && carrierTypeNames != null && carrierTypeNames.length > 0 && carrierTypeNames.length > binding.spCarrierType.getSelectedItemPosition()) {
                carrierType = carrierTypeNames[binding.spCarrierType.getSelectedItemPosition()];
            }

            // 自行輸入或從選單取得的捐贈碼
            try {
                // For a donation, carrierNo is the typed code or the spinner's code. A lookup
                // failure stops submission without a prompt.
                if (carrierType.equals(ApiDefine.CarrierType.carrierCode)) {
                    if (binding.rbDonation2.isChecked()) {
                        carrierNo = binding.etDonation.getText().toString();
                    } else {
                        carrierNo = carrierNoOptions[binding.spNPOBAN.getSelectedItemPosition()];
                    }
                }
            } catch (Exception e1) {
                return;
            }

            // With nothing to verify, or with the member's own default carrier, the flow goes
            // straight to promotions. Otherwise saveNpoban checks the number first and
            // handleCarrierValidation continues from there.
            if ((invoiceNo.isEmpty() && carrierNo.isEmpty()) || carrierType.equals(ApiDefine.CarrierType.defaultCarrier)) {
                searchPromotions();
            } else {
                requestCheckOutData();
            }
        }
    }

    // 依購物金日期建立選項
    private void showBonusOptions(JSONArray array) {
        JSONArray dates = sortBonusDates(array);

        Context activity = getContext();

        if (activity == null) {
            return;
        }

        if (binding.rGpBonusDate.getChildCount() > 0) {
            binding.rGpBonusDate.removeAllViews();
        }

        RadioButton[] rdb_dates = new RadioButton[dates.length()];

        for (int i = 0; i < dates.length(); i++) {
            rdb_dates[i] = new RadioButton(activity);
            try {
                // The label uses the second "/"-separated part of BonusDate. For example, "05"
                // becomes "5" once the leading zero is dropped, and the extra text is appended
                // after it.
                String date = dates.getJSONObject(i).getString("BonusDate").split("/")[1];

                int color1 = dates.getJSONObject(i).optInt("color", FnToolString.Companion.getColor(activity, R.color.pp_red));
                if (date.startsWith("0")) {
                    date = StringProcessing.replaceFirst(date, "0", "");
                }
                date += dates.getJSONObject(i).optString("addText");
                rdb_dates[i].setText(date);
                rdb_dates[i].setTag(dates.getJSONObject(i).getString("BonusDate"));
                // A single month is auto-chosen, so bonusDate and its label are set without a tap.
                if (dates.length() == 1) {
                    CustomButton.setRadioButton(activity, rdb_dates[i], CustomButton.drawableRdbY, 10, 0, 40, 0, 32, 14);
                    bonusDate = rdb_dates[i].getTag().toString();
                    bonusDateLabel = rdb_dates[i].getText().toString().split(MyApplication.getInstance().getResources().getString(R.string.Checkout_Month))[0];
                } else {
                    CustomButton.setRadioButton(activity, rdb_dates[i], CustomButton.drawableRdbN, 10, 0, 40, 0, 32, 14);
                }

                rdb_dates[i].setTextColor(color1);

                // A month that is already chosen stays marked as checked when the radios are
                // rebuilt.
                if (!TextUtils.isEmpty(bonusDate) && bonusDate.equals(dates.getJSONObject(i).getString("BonusDate"))) {
                    CustomButton.setRadioButton(activity, rdb_dates[i], CustomButton.drawableRdbY, 10, 0, 40, 0, 32, 14);
                    bonusDate = rdb_dates[i].getTag().toString();
                    bonusDateLabel = rdb_dates[i].getText().toString().split(MyApplication.getInstance().getResources().getString(R.string.Checkout_Month))[0];
                }

                binding.rGpBonusDate.addView(rdb_dates[i]);
            } catch (JSONException e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }

        // The listener is attached after the radios are built.
        binding.rGpBonusDate.setOnCheckedChangeListener(bonusCheckListener);
    }

    // 重設會員查詢狀態並重新查詢第一頁
    private void resetMemberSearch(View view) {
        dialogBinding.rlDialog.setVisibility(View.VISIBLE);
        dialogBinding.rlDialog.setChildClickable(false);
        isAddressLoaded = false;
        currentPage = 0;
        defaultIndex = 0;
        memberAdapter = null;

        cachedResults = new ArrayList<>();
        isBusy = true;

        queryDownLine(dialogBinding.etMemberId.getText().toString().trim(), dialogBinding.etMemberName.getText().toString().trim(),
                String.valueOf(defaultIndex));

        Context activity = getSafeContext();
        if ((getView() != null) && activity != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(dialogBinding.etMemberId.getWindowToken(), 0);
        }
    }

    // 載具類型選單
    private void setupCarrierSpinner() {
        if (carrierTypeList == null) {
            return;
        }

        // 依 carrierCloseType 移除已關閉的載具類型
        if (!TextUtils.isEmpty(carrierCloseType)) {
            // The closed list is split on ";" and passed through mapApiDefine before its entries
            // are compared with code ids.
            String[] carrierDisabledTypes = carrierCloseType.split(";");
            FnToolString.Companion.mapApiDefine(carrierDisabledTypes);
            for (String disabledType : carrierDisabledTypes) {
                for (Iterator<CodeTypeBean> iterator = carrierTypeList.iterator(); iterator.hasNext(); ) {
                    CodeTypeBean carrierType = iterator.next();
                    if (TextUtils.equals(carrierType.getCodeId(), disabledType)) {
                        iterator.remove();
                    }
                }
            }
        }

        int selectedIndex = 0;
        for (int i = 0; i < carrierTypeList.size(); i++) {
            try {
                // 預設載具僅在 isMethodTypeB 時保留
                if (carrierTypeList.get(i).getCodeId().equals(ApiDefine.CarrierType.defaultCarrier)) {
                    if (!AppDefine.isMethodTypeB()) {
                        carrierTypeList.remove(i);
                        break;
                    }
                    if (carrierType.isEmpty()) {
                        selectedIndex = i;
                        break;
                    }
                }
                // When carrierType is set, the matching carrier type is preselected. With no match,
                // the first entry is used.
                if (!carrierType.isEmpty() && carrierTypeList.get(i).getCodeId().equals(carrierType)) {
                    selectedIndex = i;
                }
            } catch (Exception e1) {
                logger.log(Level.WARNING, "發生異常", e1);
            }
        }
        // buildCodeArray also replaces carrierAdapter, so the adapter set on the next line matches
        // these ids.
        carrierTypeNames = buildCodeArray(carrierTypeList);

        binding.spCarrierType.setAdapter(carrierAdapter);

        // 沒有可用載具類型時移除 Carrier 選項
        for (int i = 0; i < binding.rGpEInvoiceType.getChildCount(); i++) {
            View v = binding.rGpEInvoiceType.getChildAt(i);
            if (TextUtils.equals(v.getTag().toString(), "Carrier") && carrierTypeList.isEmpty()) {
                binding.rGpEInvoiceType.removeViewAt(i);
                break;
            }
        }
        // The listener is detached while the preselection is applied and then attached again.
        binding.spCarrierType.setOnItemSelectedListener(null);
        binding.spCarrierType.setSelection(selectedIndex);
        binding.spCarrierType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                try {
                    // If the position has no entry in carrierTypeNames, carrierType falls back to an
                    // empty string.
                    carrierType = carrierTypeNames[binding.spCarrierType.getSelectedItemPosition()];
                } catch (Exception e1) {
                    carrierType = "";
                    logger.log(Level.WARNING, "發生異常", e1);
                }
                binding.etCarrier.setTextColor(FnToolString.Companion.getColor(getSafeContext(), R.color.E_FontColor));

                // isDeliveryMode 為 true 時保留已填內容一次
                if (!isDeliveryMode) {
                    binding.etCarrier.setText("");
                    binding.etCarrierName.setText("");
                    binding.etDonation.setText("");
                    binding.etDonationName.setText("");
                } else
                    isDeliveryMode = false;
                binding.textCarrierMobileHint.setVisibility(View.GONE);

                // For the default carrier, the number field is disabled and shows ordererId. The
                // input layouts are hidden.
                if (carrierType.equals(ApiDefine.CarrierType.defaultCarrier)) {
                    binding.llCarrierMemo.setVisibility(View.GONE);
                    binding.llCarrierMemo.setVisibility(View.GONE);

                    binding.etCarrier.setEnabled(false);
                    binding.etCarrier.setText(ordererId);

                    // 顏色變淡，表示無編輯功能
                    binding.etCarrier.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.MemberCarrier_gray));
                } else {

                    binding.llCarrierMemo.setVisibility(View.VISIBLE);
                    binding.llCarrierMemo.setVisibility(View.VISIBLE);

                    binding.etCarrier.setEnabled(true);

                    applyCarrierTypeHints(carrierType);

                    // The default carrier code type also shows the mobile carrier hint under the
                    // box.
                    if (carrierType.equals(ApiDefine.CarrierType.defaultCarrierCode))
                        binding.textCarrierMobileHint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView parent) {

            }
        });
    }

    /**
     * Dismisses the progress dialog. onError runs it on the UI thread.
     */
    private static void refreshOrderState(CheckOutInfo checkOutInfo) {
        checkOutInfo.dismissProgressDialog();
    }

    /**
     * Builds one radio per delivery-time option, tagged with its code id, and checks the first one
     * by default.
     */
    private void setupDeliveryOptions() {
        if (dataList == null || getContext() == null) return;

        Context context = getContext();
        int count = dataList.size();
        RadioButton[] radioButtons = new RadioButton[count];
        binding.rGpDeliveryTime.removeAllViews();
        for (int i = 0; i < count; i++) {
            radioButtons[i] = new RadioButton(context);
            try {
                String str = ((CodeTypeBean) dataList.get(i)).getCodeName();
                radioButtons[i].setText(str);
                CustomButton.setRadioButton(context, radioButtons[i],
                        CustomButton.drawableRdbN, 10, 0, 20, 0, 32, 14);
                radioButtons[i].setTag(((CodeTypeBean) dataList.get(i)).getCodeId());
                binding.rGpDeliveryTime.addView(radioButtons[i]);
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }

        if (binding.rGpDeliveryTime.getChildCount() > 0) {
            // 預設選中第一個
            binding.rGpDeliveryTime.check(
                    binding.rGpDeliveryTime.getChildAt(0).getId()
            );
            RadioButton childView = (RadioButton) findChildView(binding.rGpDeliveryTime.getChildAt(0).getId());
            CustomButton.setRadioButton(context, childView, CustomButton.drawableRdbY,
                    10, 0, 20, 0, 32, 14);
            // deliveryCode starts as the first option's tag, so a delivery time is always sent
            // when options exist.
            deliveryCode = childView.getTag().toString();
        } else {
            deliveryCode = "";
        }

        // The listener is attached after the default check.
        binding.rGpDeliveryTime.setOnCheckedChangeListener(paymentRadioListener);
    }

    /**
     * Adds the EInvoice / MemberCarrierTypeId key to a BWEX request only when the member-carrier
     * value is wanted. handleBwexResult reads the same key back.
     */
    private static void addMemberCarrierField(boolean isUseMemberCarrier, GetBWEXRequest request) {
        if (isUseMemberCarrier) {
            request.add("EInvoice", "MemberCarrierTypeId");
        }
    }

    /**
     * Rebuilds the invoice-type radios from memberList, filtered by member type and closed types.
     * It then checks a default type: on first load by checkout mode and method type B, otherwise
     * from any invoice or carrier number already entered. Finally it shows the sections for that
     * type and rebuilds the carrier-type spinner.
     */
    private void refreshInvoiceOptions(Boolean isInitialized) {
        Context context = getContext();
        if (context == null) return;

        if (memberList != null){
            binding.rGpEInvoiceType.removeAllViews();
        }

        if (memberList == null) {
            memberList = new ArrayList<>();
        }
        String[] carrierArray = carrierCloseType.split(";");
        FnToolString.Companion.mapApiDefine(carrierArray);
        List<CodeTypeBean> filtered = new ArrayList<>();
        // When ordererMemberType is "2", only the first code type that passes isPaperInvoice is
        // kept, so at most one invoice option is built.
        if (ordererMemberType.equals("2")) {
            // For example, a list of PaperInvoice, Carrier and Donation becomes just PaperInvoice.
            List<CodeTypeBean> donationList = ListStream.of(memberList)
                    .filter(it -> isPaperInvoice((CodeTypeBean) it))
                    .toList();
            if (!donationList.isEmpty()) {
                filtered.add(donationList.get(0));
            }
        }else {
            // Other member types keep PaperInvoice and Carrier, and keep Donation unless it is
            // closed.
            List<CodeTypeBean> allowedList = ListStream.of(memberList)
                    .filter(it -> shouldShowCodeType(carrierArray, (CodeTypeBean) it))
                    .toList();
            filtered.addAll(allowedList);
        }
        // An empty filter result keeps the previous list instead of leaving no options.
        if (!filtered.isEmpty()) {
            memberList = filtered;
        }
        RadioButton[] radioButtons = new RadioButton[memberList.size()];
        for (int i = 0; i < memberList.size(); i++) {
            radioButtons[i] = new RadioButton(context);
            try {
                radioButtons[i].setText(((CodeTypeBean) memberList.get(i)).getCodeName());
                CustomButton.setRadioButton(context, radioButtons[i],
                        CustomButton.drawableRdbN, 10, 0, 20, 0, 32, 14);
                radioButtons[i].setTag(((CodeTypeBean) memberList.get(i)).getCodeId());
                binding.rGpEInvoiceType.addView(radioButtons[i]);
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }

        //選擇預設的電子發票類型
        int siteId = 0;
        // 如果是初始化
        if (isInitialized) {
            // In mode 1 the default is PaperInvoice, except that method type B picks Carrier or
            // PaperInvoice according to the member's IsUseMemberCarrier flag. Members of type "2"
            // are skipped here and keep the first radio.
            if (checkoutMode == 1) {
                if (DefaultA.memberBean == null || !TextUtils.equals(DefaultA.memberBean.getMemberType(), "2")) {
                    if (!AppDefine.isMethodTypeB()) {
                        for (int i = 0; i < CheckOutInfo.memberList.size(); i++) {
                            try {
                                if (((CodeTypeBean) CheckOutInfo.memberList.get(i)).getCodeId().equals("PaperInvoice")) {
                                    siteId = i;
                                }
                            } catch (Exception e) {
                                logger.log(Level.WARNING, "發生異常", e);
                            }
                        }
                    } else {
                        if (DefaultA.memberBean != null && !TextUtils.equals(DefaultA.memberBean.getMemberType(), "2")) {
                            for (int i = 0; i < memberList.size(); i++) {
                                try {
                                    if (((CodeTypeBean) memberList.get(i)).getCodeId().equals(
                                            TextUtils.equals(DefaultA.memberBean.getIsUseMemberCarrier(), "Y") ? "Carrier" : "PaperInvoice")) {
                                        siteId = i;
                                    }
                                } catch (Exception e) {
                                    logger.log(Level.WARNING, "發生異常1", e);
                                }
                            }
                        }
                    }
                }
            } else if (checkoutMode == 2) {
                // In mode 2 the default is Carrier for method type B and PaperInvoice otherwise,
                // unless selectedReceiverName is "2".
                if (!TextUtils.equals(selectedReceiverName, "2")) {
                    if (AppDefine.isMethodTypeB()) {
                        for (int i = 0; i < CheckOutInfo.memberList.size(); i++) {
                            try {
                                if (((CodeTypeBean) CheckOutInfo.memberList.get(i)).getCodeId().equals("Carrier")) {
                                    siteId = i;
                                }
                            } catch (Exception e) {
                                logger.log(Level.WARNING, "發生異常", e);
                            }
                        }
                    } else {
                        for (int i = 0; i < CheckOutInfo.memberList.size(); i++) {
                            try {
                                if (((CodeTypeBean) CheckOutInfo.memberList.get(i)).getCodeId().equals("PaperInvoice")) {
                                    siteId = i;
                                }
                            } catch (Exception e) {
                                logger.log(Level.WARNING, "發生異常", e);
                            }
                        }
                    }
                }
            }
        } else {
            // 非初始化，如果有輸入過，可以以儲存的內容進行推算選擇對象
            if (!TextUtils.isEmpty(invoiceNo) || !TextUtils.isEmpty(carrierNo)) {
                // On a reload, a typed carrier number reselects Carrier, and otherwise a stored
                // donation code reselects Donation.
                for (int i = 0; i < CheckOutInfo.memberList.size(); i++) {
                    try {
                        if (((CodeTypeBean) CheckOutInfo.memberList.get(i)).getCodeId()
                                .equals(!TextUtils.isEmpty(invoiceNo)
                                        ? "Carrier"
                                        : "Donation")) {
                            siteId = i;
                        }
                    } catch (Exception e) {
                        logger.log(Level.WARNING, "發生異常", e);
                    }
                }
            }
        }

        if (binding.rGpEInvoiceType.getChildCount() > 0) {
            // isDeliveryMode makes the next carrier-spinner event keep the restored values.
            if (!isInitialized) {
                isDeliveryMode = true;
            }

            int checkedId = binding.rGpEInvoiceType.getChildAt(siteId).getId();

            binding.rGpEInvoiceType.check(checkedId);
            RadioButton childView = (RadioButton) findChildView(checkedId);
            CustomButton.setRadioButton(getSafeContext(), childView, CustomButton.drawableRdbY,
                    10, 0, 20, 0, 32, 14);
            invoiceType = childView.getTag().toString();

        } else {
            //沒有類型代表預設是無
            invoiceType = "";
        }
        if (TextUtils.isEmpty(invoiceType)) {
            binding.cbUseEInvoiceCom.setVisibility(View.GONE);
            binding.cbEInvoiceAddCom.setVisibility(View.GONE);
            binding.lvEInvoiceCom.setVisibility(View.GONE);
            binding.llDonation.setVisibility(View.GONE);
            binding.llCarrier.setVisibility(View.GONE);
        } else if (invoiceType.equals("PaperInvoice")) {
            binding.cbUseEInvoiceCom.setVisibility(View.GONE);
            binding.cbEInvoiceAddCom.setVisibility(View.GONE);
            binding.lvEInvoiceCom.setVisibility(View.GONE);
            binding.llDonation.setVisibility(View.GONE);
            binding.llCarrier.setVisibility(View.GONE);


        } else if (invoiceType.equals("Carrier")) {
            binding.cbUseEInvoiceCom.setVisibility(View.VISIBLE);
            binding.cbEInvoiceAddCom.setVisibility(View.VISIBLE);
            binding.llDonation.setVisibility(View.GONE);
            binding.llCarrier.setVisibility(View.VISIBLE);
            // The default-carrier test only reads carrierTypeNames when the spinner position is
            // inside it.
            if (binding.spCarrierType.getSelectedItemPosition() != -1 && carrierTypeNames.length > 0 && carrierTypeNames.length > binding.spCarrierType.getSelectedItemPosition()) {
                // With the default carrier, either remembered in carrierType or currently selected,
                // the add-company checkbox is hidden.
                if (carrierType.equals(ApiDefine.CarrierType.defaultCarrier) || carrierTypeNames[binding.spCarrierType.getSelectedItemPosition()].equals(ApiDefine.CarrierType.defaultCarrier)) {
                    binding.cbEInvoiceAddCom.setVisibility(View.GONE);
                }
            }
        } else if (invoiceType.equals("Donation")) {
            binding.cbUseEInvoiceCom.setVisibility(binding.rbDonation2.isChecked() ? View.VISIBLE : View.GONE);
            binding.cbEInvoiceAddCom.setVisibility(binding.rbDonation2.isChecked() ? View.VISIBLE : View.GONE);
            binding.lvEInvoiceCom.setVisibility(View.GONE);
            binding.llDonation.setVisibility(View.VISIBLE);
            binding.llCarrier.setVisibility(View.GONE);
        }

        binding.rGpEInvoiceType.setOnCheckedChangeListener(invoiceTypeChangeListener);

        // The carrier-type spinner is rebuilt last so that it matches the carrierCloseType just
        // applied.
        setupCarrierSpinner();
    }

    public static void onPromoteListLoaded(CheckOutInfo info, BaseListResponse baseListResponse) {
        info.onPromoteListLoaded(baseListResponse);
    }

    /**
     * Sorting compares the BonusDate strings character by character, so equally formatted,
     * zero-padded dates sort in time order.
     */
    private static int compareBonusDates(GetMemberBonusDateBean.GetMemberBonusDateListBean a,
            GetMemberBonusDateBean.GetMemberBonusDateListBean b) {
        return a.getBonusDate().compareTo(b.getBonusDate());
    }

    /**
     * Builds one radio per rGpIsWithBag option and checks the second one by default when there are
     * at least two.
     */
    private void setupReceiverRadios() {
        if (receiverList == null) return;
        Context context = getContext();
        if (context == null) return;

        int count = receiverList.size();

        binding.rGpIsWithBag.removeAllViews();
        for (int i = 0; i < count; ++i) {
            RadioButton radioButton = new RadioButton(context);
            // Each new radio gets a generated id so that the group can check it by id.
            radioButton.setId(View.generateViewId());

            try {
                CustomButton.setRadioButton(context, radioButton,
                        CustomButton.drawableRdbN, 20, 0, 10, 0, 32, 14);

                radioButton.setText(((CodeTypeBean) receiverList.get(i)).getCodeName());
                radioButton.setTag(((CodeTypeBean) receiverList.get(i)).getCodeId());
                binding.rGpIsWithBag.addView(radioButton);
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }

        try {
            if (binding.rGpIsWithBag.getChildCount() > 1) {
                View defaultView = binding.rGpIsWithBag.getChildAt(1);
                binding.rGpIsWithBag.check(defaultView.getId());
                // 預設選中第二個
                if (defaultView instanceof RadioButton) {
                    RadioButton defaultRadio = (RadioButton) defaultView;
                    CustomButton.setRadioButton(context, defaultRadio,
                            CustomButton.drawableRdbY, 20, 0, 10, 0, 32, 14);
                    couponCode = defaultRadio.getTag().toString();
                }
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
            // A failure while checking the default leaves couponCode empty.
            couponCode = "";
        }

        binding.rGpIsWithBag.setOnCheckedChangeListener(donationTypeListener);
    }

    /**
     * Asks BaseFrag.callBack to open ProductQuickOrderFrag and closes the mismatch dialog.
     */
    private static void navigateToQuickOrder(Context context, UserPromptDialog dialog) {
        BaseFrag.callBack.onMessage(ProductQuickOrderFrag.class.getName(), context);
        dialog.cancel();
    }

    /**
     * Fills the donation-code spinner. carrierNoOptions and carrierAdapter come from the same
     * buildCodeArray call, so position n in the spinner is carrierNoOptions[n].
     */
    private void setupCarrierNoSpinner() {
        if (storeList == null) return;

        carrierNoOptions = buildCodeArray(storeList);

        binding.spNPOBAN.setAdapter(carrierAdapter);
        binding.spNPOBAN.setSelection(0);
        binding.spNPOBAN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // An out-of-range position leaves carrierNo empty.
                    carrierNo = carrierNoOptions[binding.spNPOBAN.getSelectedItemPosition()];
                } catch (Exception e) {
                    carrierNo = "";
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Opens the pick-up dropdown only while the fragment is visible and the spinner is attached to
     * a window.
     */
    private void clickPickUpSpinner() {
        if (isVisible() && binding.spPickUpAddress.getWindowToken() != null) {
            binding.spPickUpAddress.performClick();
        }
    }

    /**
     * Builds the rGpOrderChk radios from districtList and inserts a common-contacts radio tagged
     * "0" at index 1. That radio is added only when there is at least one option, and a click on
     * it requests the contact list.
     */
    private void setupDistrictRadios() {
        Context context = getContext();
        if (districtList == null || context == null) return;

        binding.rGpOrderChk.removeAllViews();
        RadioButton[] radioButtons = new RadioButton[districtList.size()];

        for (int i = 0; i < districtList.size(); i++) {
            radioButtons[i] = new RadioButton(context);
            radioButtons[i].setText(((CodeTypeBean) districtList.get(i)).getCodeName());
            CustomButton.setRadioButton(context, radioButtons[i], CustomButton.drawableRdbN,
                    10, 0, 20, 0, 32, 14);
            radioButtons[i].setTag(((CodeTypeBean) districtList.get(i)).getCodeId());
            binding.rGpOrderChk.addView(radioButtons[i]);
        }

        RadioButton radioButton = new RadioButton(context);  // 常用聯絡人選項
        radioButton.setText(context.getString(R.string.Checkout_CommonContacts));
        CustomButton.setRadioButton(context, radioButton, CustomButton.drawableRdbN,
                10, 0, 20, 0, 32, 14);
        radioButton.setTag("0");

        if (binding.rGpOrderChk.getChildCount() > 0) {
            binding.rGpOrderChk.addView(radioButton, 1);
            binding.rGpOrderChk.getChildAt(1).setOnClickListener(clickListener);
        }

        binding.rGpOrderChk.setOnCheckedChangeListener(carrierGroupListener);
    }

    /**
     * Restyles the receive-method radios, stores the checked tag in cartCode and its text in
     * shippingFeeText, and shows the pick-up section for "1" or the receiver address section for
     * "2".
     */
    private void applyReceiveMethod(RadioGroup group, int checkedId) {
        Context context = getContext();
        if (context == null) return;

        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            if (group.getChildAt(i) == null) return;
            RadioButton childView = (RadioButton) findChildView(group.getChildAt(i).getId());
            CustomButton.setRadioButton(context, childView, CustomButton.drawableRdbN,
                    10, 2, 20, 0, 42, 14);
            childView.setGravity(Gravity.TOP);
        }

        RadioButton checkedView = (RadioButton) findChildView(checkedId);

        if (checkedView == null) return;
        CustomButton.setRadioButton(context, checkedView, CustomButton.drawableRdbY,
                10, 2, 20, 0, 42, 14);
        checkedView.setGravity(Gravity.TOP);

        // Records whether the previous method was "2" before cartCode is overwritten. Switching
        // from "2" to "1" then opens the pick-up dropdown.
        boolean isPreviousPickUp = cartCode.equals("2");

        cartCode = checkedView.getTag().toString();
        shippingFeeText = checkedView.getText().toString();
        if (cartCode.equals("1")) {
            binding.llPickUpAddress.setVisibility(View.VISIBLE);
            binding.llReceiveData.setVisibility(View.GONE);

            if(isPreviousPickUp){
                // Defer spinner click until window is attached
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // The dropdown click is posted so it runs after the current layout pass.
                    binding.spPickUpAddress.post(() -> clickPickUpSpinner());
                }
            }
        } else if (cartCode.equals("2")) {
            binding.llPickUpAddress.setVisibility(View.GONE);
            binding.llReceiveData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the pick-up spinner from pendingShipments. When they have not arrived it requests
     * them, and onPromoteListLoaded calls back here once they do.
     */
    private void setupPickUpSpinner() {
        Context context = getContext();
        if (pendingShipments == null || context == null) {
            checkOutViewModel.loadOrganizations("", "", "");
            return;
        }

        bonusDates = new ArrayList<>();
        shippingList = new ArrayList<>();
        for (int i = 0; i < pendingShipments.size(); i++) {
            OrganizationsBean bonus = (OrganizationsBean) pendingShipments.get(i);
            // Only sites with IsFrontSite and AttendSales both "Y" are listed, but every
            // organization is kept in shippingList for the address lookup.
            if (bonus.getIsFrontSite().equals("Y") && bonus.getAttendSales().equals("Y")) {
                bonusDates.add(bonus);
            }

            shippingList.add(bonus);
        }
        codeIds = buildOrganizationOptions();

        pickUpAddressAdapter = new PickUpAddressSpinnerAdapter(context, bonusDates);
        binding.spPickUpAddress.setAdapter(pickUpAddressAdapter);
        binding.spPickUpAddress.setSelection(0);
        binding.spPickUpAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Position 0 is the hint entry, whose code and address are empty.
                    // validateAndSubmit reports a missing pick-up site only when both are empty.
                    altCode = codeIds[binding.spPickUpAddress.getSelectedItemPosition()];
                } catch (Exception e) {
                    altCode = "";
                    logger.log(Level.WARNING, "發生異常", e);
                }
                try {
                    pickupCompanyName = roadOptions[binding.spPickUpAddress.getSelectedItemPosition()];
                } catch (Exception e) {
                    pickupCompanyName = "";
                    logger.log(Level.WARNING, "發生異常", e);
                }
                try {
                    // The company name and the site memo shown under the spinner come from the
                    // listed site at the same position.
                    discountText = (((OrganizationsBean) (bonusDates.get(binding.spPickUpAddress.getSelectedItemPosition()))).getCompanyName());
                    binding.pickUpNotice.setText(((OrganizationsBean) (bonusDates.get(binding.spPickUpAddress.getSelectedItemPosition()))).getMemo());
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    public static void showRegulationTitle(CheckOutInfo info, RegulationBean regulationBean) {
        info.showRegulationTitle(regulationBean);
    }

    // Query the receiver list when the common-contacts option is found and no contact dialog is showing
    private void checkReceiverSelection(View view) {
        // The contact list is requested once, either when the common-contacts radio exists and no
        // contact dialog was made, or when the existing dialog is no longer showing.
        for (int i = 0; i < binding.rGpOrderChk.getChildCount(); i++) {
            if ((binding.rGpOrderChk.getChildAt(i).getTag().equals("0") && contactDialog == null) ||
                    (contactDialog != null && !contactDialog.isDialogShowing())) {
                receiverListViewModel.queryReceiverList(DefaultA.memberId);
                break;
            }
        }
    }

    /**
     * Builds the receive-method radios from cityList, skips a method that is closed, and checks a
     * default. The default is the last option that is either "2" or equal to the current cartCode.
     * For example, with options "1" and "2" and cartCode "1", the default ends as "2".
     */
    private void setupCloseTypeRadios() {
        Context context = getContext();
        if (cityList == null || context == null) return;

        RadioButton[] radioButtons = new RadioButton[cityList.size()];
        binding.rGpReceiveMethod.removeAllViews();
        binding.txtPickupNotice.setVisibility(View.VISIBLE);
        binding.txtReceiveNotice.setVisibility(View.VISIBLE);
        String empty = "";
        for (int i = 0; i < cityList.size(); i++) {
            try {

                boolean isSkip = false;
                // While the server reports Open "Y", the option whose code matches the close-type
                // value is left out.
                if (shoppingTimeInfo != null && shoppingTimeInfo.getOpen() != null) {
                    if (shoppingTimeInfo != null) {
                        if (shoppingTimeInfo.getOpen().equals("Y") && carrierTimeInfo != null && carrierTimeInfo.getCloseType().equals(((CodeTypeBean) cityList.get(i)).getCodeId())) {
                            isSkip = true;
                        }
                    }
                }

                // Close type "1" hides the pick-up notice and "2" hides the receive notice.
                if (carrierTimeInfo != null) {
                    if (carrierTimeInfo.getCloseType() != null) {
                        if (carrierTimeInfo.getCloseType().equals("1")) {
                            //自提關閉
                            binding.txtPickupNotice.setVisibility(View.GONE);
                        } else if (carrierTimeInfo.getCloseType().equals("2")) {
                            //面交關閉
                            binding.txtReceiveNotice.setVisibility(View.GONE);
                        }
                    }
                }

                if (isSkip) continue;

                radioButtons[i] = new RadioButton(context);
                radioButtons[i].setText(((CodeTypeBean) cityList.get(i)).getCodeName());
                CustomButton.setRadioButton(context, radioButtons[i], CustomButton.drawableRdbN,
                        10, 2, 20, 0, 42, 14);
                radioButtons[i].setGravity(Gravity.TOP);
                radioButtons[i].setTag(((CodeTypeBean) cityList.get(i)).getCodeId());
                //先記著面交判斷, 如果有的話之後再修正
                if (radioButtons[i].getTag().toString().equals("2")) {
                    empty = radioButtons[i].getTag().toString();
                }
                if (!TextUtils.isEmpty(cartCode) && cartCode.equals(((CodeTypeBean) cityList.get(i)).getCodeId())) {
                    empty = ((CodeTypeBean) cityList.get(i)).getCodeId();
                }
                binding.rGpReceiveMethod.addView(radioButtons[i]);

                // The delivery option's radio is made three text lines tall plus
                // Modules.px2dp(context, 10), so it lines up with the receive notice.
                if (((CodeTypeBean) cityList.get(i)).getCodeId().equals("2")) {
                    float textHeight = binding.txtReceiveNotice.getPaint().getFontSpacing();
                    ViewGroup.LayoutParams params = radioButtons[i].getLayoutParams();
                    int originalHeightPx = Modules.px2dp(context, 10.0F);
                    params.height = (int) textHeight * 3 + originalHeightPx;  // 設定高度等於文字行高 * 3
                    radioButtons[i].setLayoutParams(params);
                }

            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }

        // This local index shadows the field of the same name.
        int defaultIndex = -1;
        if (!empty.isEmpty()) {
            for (int i = 0; i < binding.rGpReceiveMethod.getChildCount(); i++) {
                if (binding.rGpReceiveMethod.getChildAt(i).getTag().toString().equals(empty)) {
                    defaultIndex = i;
                    break;
                }
            }
        }
        if (defaultIndex != -1) {
            int checkedId = binding.rGpReceiveMethod.getChildAt(defaultIndex).getId();
            binding.rGpReceiveMethod.check(checkedId);
            RadioButton checkedView = (RadioButton) findChildView(checkedId);
            CustomButton.setRadioButton(context, checkedView, CustomButton.drawableRdbY,
                    10, 2, 20, 0, 42, 14);
            checkedView.setGravity(Gravity.TOP);
            // Checking the default also sets cartCode and shippingFeeText, because the group
            // listener is attached only afterwards.
            cartCode = checkedView.getTag().toString();
            shippingFeeText = checkedView.getText().toString();
        }

        if (cartCode.equals("1")) {
            binding.llPickUpAddress.setVisibility(View.VISIBLE);
            binding.llReceiveData.setVisibility(View.GONE);
        } else if (cartCode.equals("2")) {
            binding.llPickUpAddress.setVisibility(View.GONE);
            binding.llReceiveData.setVisibility(View.VISIBLE);
        }

        binding.rGpReceiveMethod.setOnCheckedChangeListener(cityRadioListener);
        // The notice texts are fetched after the radios have been laid out.
        binding.rGpReceiveMethod.post(() -> refreshAll());
    }

    /**
     * Restyles the order-check radios. Tag "1" clears the receiver fields for a new receiver. Tag
     * "2" fetches the orderer again and copies the orderer's address into the receiver form,
     * except on a fresh form.
     */
    private void updateBuyerOptionGroup(FlexRadioGroup group, int checkedId) {
        Context ctx = getContext();
        if (ctx == null) return;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            if (group.getChildAt(i) == null) return;
            RadioButton btn = (RadioButton) findChildView(group.getChildAt(i).getId());
            CustomButton.setRadioButton(ctx, btn, CustomButton.drawableRdbN, 10, 0, 20, 0, 32, 14);
        }
        RadioButton selected = (RadioButton) findChildView(checkedId);

        if (selected == null) {
            return;
        }
        CustomButton.setRadioButton(ctx, selected, CustomButton.drawableRdbY, 10, 0, 20, 0, 32, 14);
        String tag = selected.getTag().toString();
        if (tag.equals("1")) {
            resetForm(false); // a new receiver: its fields only; a full reset re-checks the receive method's first (pick-up) and so cartCode
            buyerMemberId = "";
            buyerMemberName = "";
        } else if (tag.equals("2") && !initialSelect) {
            queryMember("as buyer");
        }
    }

    /**
     * The common-carrier list shows the donation entries for the carrier code and the other
     * carriers for any other type. The adapter is created with the fixed mode "2".
     */
    private void setCarrierAdapter(String type) {
        JSONArray list;
        if (type.equals(ApiDefine.CarrierType.carrierCode)) {
            list = carrierList;
        } else {
            list = cartJsonArray;
        }

        CommonDataAdapter adapter = commonDataAdapter = new CommonDataAdapter(getSafeContext(), list, "2");
        binding.lvEInvoiceCom.setAdapter(adapter);
    }

    /**
     * Restyles the delivery-time radios and stores the checked radio's tag in deliveryCode.
     */
    private void updateDeliveryGroup(RadioGroup group, int checkedId) {
        Context ctx = getContext();
        if (ctx == null) return;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            if (group.getChildAt(i) == null) return;
            RadioButton btn = (RadioButton) findChildView(group.getChildAt(i).getId());
            CustomButton.setRadioButton(ctx, btn, CustomButton.drawableRdbN, 10, 0, 20, 0, 32, 14);
        }
        RadioButton selected = (RadioButton) findChildView(checkedId);

        if (selected == null) {
            return;
        }
        CustomButton.setRadioButton(ctx, selected, CustomButton.drawableRdbY, 10, 0, 20, 0, 32, 14);
        deliveryCode = selected.getTag().toString();
    }

    /**
     * Restyles the rGpIsWithBag radios and stores the checked radio's tag in couponCode. A radio
     * without a tag leaves couponCode unchanged.
     */
    private void updateCouponGroup(RadioGroup group, int checkedId) {
        Context ctx = getContext();
        if (ctx == null) return;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton btn = (RadioButton) child;
                CustomButton.setRadioButton(ctx, btn, CustomButton.drawableRdbN, 20, 0, 10, 0, 32, 14);
            }
        }
        RadioButton selected = (RadioButton) group.findViewById(checkedId);
        if (selected == null) {
            return;
        }
        CustomButton.setRadioButton(ctx, selected, CustomButton.drawableRdbY, 20, 0, 10, 0, 32, 14);

        if (selected.getTag() != null) {
            couponCode = selected.getTag().toString();
        }
    }

    /**
     * Checking "use common contact" requests the contact list, and onReceiverListLoaded then opens
     * the picker or unchecks the box. Unchecking only restyles it.
     */
    private void onReceiverCheckChanged(CompoundButton buttonView, boolean checked) {
        Context ctx = getContext();
        if (ctx == null) return;
        if (binding.cbUseOrderCom.isChecked()) {
            receiverListViewModel.queryReceiverList(DefaultA.memberId);
        } else {
            CustomButton.setCheckBox(ctx, binding.cbUseOrderCom, CustomButton.drawableCbN, 20, 0, 0, 0);
        }
    }

    /**
     * Shows the maintenance text box and fills it with the content of released messages of
     * maintain type "02" whose close type is "1" or "2". The messages are concatenated in list
     * order.
     */
    private void showMaintainMessages() {
        binding.txtMaintainMessage.setVisibility(View.VISIBLE); // 確保公告欄顯示
        List list = AppDefine.maintainMessages;
        if (list != null && !list.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                for (int i = 0; i < AppDefine.maintainMessages.size(); i++) {
                    MaintainMessageBean mb = (MaintainMessageBean) AppDefine.maintainMessages.get(i);
                    if (TextUtils.equals(mb.getIsRelease(), "Y") && TextUtils.equals(mb.getCloseType(), "1") && TextUtils.equals(mb.getMaintainType(), "02")) { // 這邊選擇結帳顯示
                        stringBuilder.append(mb.getContent());
                    }

                    if (TextUtils.equals(mb.getIsRelease(), "Y") && TextUtils.equals(mb.getCloseType(), "2") && TextUtils.equals(mb.getMaintainType(), "02")) { // 這邊選擇結帳顯示
                        stringBuilder.append(mb.getContent());
                    }
                }
                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                    binding.txtMaintainMessage.setVisibility(View.VISIBLE);
                    binding.txtMaintainMessage.setText(stringBuilder.toString());
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
    }

    private void onSubmitCheckChanged(CompoundButton buttonView, boolean checked) {
        // The receiver is saved from this checkbox only for home delivery (cartCode "2") and only
        // after validation passes.
        if (cartCode.equals("2") && validateInput()) {
            submitOrderRequest();
        }
    }

    /**
     * Limits the box to the numeric keyboard and input.
     */
    private void setNumericInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void updateCarrierCheckBox(CompoundButton buttonView, boolean checked) {
        if (binding.cbEInvoiceAddCom.isChecked()) {
            CustomButton.setCheckBox(getSafeContext(), binding.cbEInvoiceAddCom, CustomButton.drawableCbY, 20, 0, 0, 0);
        } else {
            CustomButton.setCheckBox(getSafeContext(), binding.cbEInvoiceAddCom, CustomButton.drawableCbN, 20, 0, 0, 0);
        }
    }

    /**
     * Applies an order-method change: it clears the mobile and the picked member id, restyles the
     * radios and reorders the order-check options. Ordering for another member (rbdOther) enters
     * mode 2 with a notice, and ordering for oneself enters mode 1 and fetches the member again.
     */
    private void onOrderMethodChanged(RadioGroup group, int checkedId) {
        Context ctx = getContext();
        if (ctx == null) return;
        ordererMobile = "";
        alternateStoreId = "";
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            if (group.getChildAt(i) == null) return;
            CustomButton.setRadioButton(ctx,
                    (RadioButton) binding.getRoot().findViewById(group.getChildAt(i).getId()),
                    CustomButton.drawableRdbN, 20, 0, 10, 0, 32, 14);
        }
        RadioButton selected = (RadioButton) binding.getRoot().findViewById(checkedId);
        if (selected == null) {
            return;
        }
        CustomButton.setRadioButton(ctx, selected, CustomButton.drawableRdbY, 20, 0, 10, 0, 32, 14);
        pickupSiteId = selected.getText().toString();

        // Options tagged "0" and "1" stay visible for order method 2; the "1" option is moved to the front
        View markedView = null;
        for (int i = 0; i < binding.rGpOrderChk.getChildCount(); i++) {
            if (binding.rGpOrderChk.getChildAt(i).getTag().equals("1")) {
                markedView = binding.rGpOrderChk.getChildAt(i);
            }
            if (binding.rbdOther.isChecked()) {
                if (binding.rGpOrderChk.getChildAt(i).getTag() != null) {
                    if (!binding.rGpOrderChk.getChildAt(i).getTag().equals("0")
                            && !binding.rGpOrderChk.getChildAt(i).getTag().equals("1")) {
                        binding.rGpOrderChk.getChildAt(i).setVisibility(View.GONE);
                    } else {
                        binding.rGpOrderChk.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                binding.rGpOrderChk.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
        if (markedView != null) {
            binding.rGpOrderChk.removeView(markedView);
            // The "1" option is moved to the front in mode 2 and to index 2 otherwise.
            binding.rGpOrderChk.addView(markedView, binding.rbdOther.isChecked() ? 0 : 2);
        }
        if (binding.rbdOther.isChecked()) {
            checkoutMode = 2;
            binding.rGpOrderChk.setVisibility(View.VISIBLE);
            SpannableString note = new SpannableString(MyApplication.getInstance().getResources()
                    .getString(R.string.Alert_ImportantNote) + "\n"
                    + MyApplication.getInstance().getResources().getString(R.string.Checkout_OrderMethod2Note));
            // Only the "important note" heading is coloured. Flag 33 is
            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            note.setSpan(new ForegroundColorSpan(MyApplication.getInstance().getResources().getColor(R.color.pp_dark_red)), 0,
                    MyApplication.getInstance().getResources().getString(R.string.Alert_ImportantNote).length(), 33);
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.NOTIFY)
                    .setImageVisible(false)
                    .setGravity(Gravity.START)
                    .setTextColor(Color.BLACK)
                    .setTitle("")
                    .setMessageSpannable(note)
                    .setCancelable(false)
                    .create().show();
            // Mode 2 starts with no orderer until one is picked through the search button.
            clearOrderData();
            binding.sBtnSearchSubMember.setVisibility(View.VISIBLE);
        } else if (binding.rbdSelf.isChecked()) {
            checkoutMode = 1;
            binding.txtSubMemberName.setText("");
            initialSelect = false;
            binding.rGpOrderChk.setVisibility(View.VISIBLE);
            binding.sBtnSearchSubMember.setVisibility(View.GONE);
            clearOrderData();
            queryMember("queryMemberAgain");
            // Self-ordering reloads the carrier-type list, which onMemberListLoaded uses to
            // rebuild the invoice options.
            checkOutViewModel.loadCarrierTypes("GetInvoice2");
        }
    }

    /**
     * Fills each listed pick-up site's CompanyAddr from the organization whose OrgNo equals its
     * ShipOrgNo, and puts a hint entry in front. It returns the ShipOrgNo per position. For
     * example, three sites give arrays of length 4 with empty values at index 0.
     */
    private String[] buildOrganizationOptions() {
        String[] options = new String[bonusDates.size() + 1];
        roadOptions = new String[bonusDates.size() + 1];
        List list = new ArrayList<>();
        // Placeholder entry shown first in the spinner
        OrganizationsBean hintBean = new OrganizationsBean();
        hintBean.setCompanyName(getString(R.string.EditTextField_Hint_Click));
        hintBean.setShipOrgNo("");
        hintBean.setOrgNo("");
        hintBean.setCompanyAddr("");
        hintBean.setShipOrgCompanyNames("");
        list.add(hintBean);
        int index = 0;
        for (int i = 0; i < bonusDates.size(); i++) {
            for (int j = 0; j < shippingList.size(); j++) {
                if (((OrganizationsBean) bonusDates.get(i)).getShipOrgNo().equals(((OrganizationsBean) shippingList.get(j)).getOrgNo())) {
                    ((OrganizationsBean) bonusDates.get(i)).setCompanyAddr(((OrganizationsBean) shippingList.get(j)).getCompanyAddr());
                }
            }
            list.add((OrganizationsBean) bonusDates.get(i));
        }
        // After this bonusDates starts with the placeholder, so spinner position n maps to
        // options[n] and roadOptions[n], and position 0 has empty values.
        bonusDates = list;
        for (; index < bonusDates.size(); index++) {
            options[index] = ((OrganizationsBean) bonusDates.get(index)).getShipOrgNo();
            roadOptions[index] = ((OrganizationsBean) bonusDates.get(index)).getCompanyAddr();
        }
        Context ctx = getContext();
        if (ctx != null) {
            pickUpAddressAdapter = new PickUpAddressSpinnerAdapter(ctx, bonusDates);
        }
        return options;
    }

    /**
     * After the shared BWEX handling, a Result of "1" with a member-carrier entry sets
     * AppDefine.serverUrl from its BSNAM value, resets the carrier definitions and reloads init
     * data. After a logout or on a fresh form, the form is reset as well.
     */
    private void handleBwexResult(GetBWEXResponse bwexResponse) {
        if (getSafeContext() == null) return;
        BwexHelper.handleBwexResponse(bwexResponse);
        if (bwexResponse != null) {
            String result = bwexResponse.getResult();
            if (!TextUtils.equals(result, "1")) return;
            BwexBean bwexBean = bwexResponse.getBwexBean("EInvoice", "MemberCarrierTypeId");
            if (bwexBean != null) {
                AppDefine.serverUrl = bwexBean.getBSNAM();
                ApiDefine.CarrierType.resetCarrier();
                checkOutViewModel.loadInitData(false);
            }
            if (initialSelect || WEUserManager.logoutFlag) {
                initialSelect = true;
                WEUserManager.logoutFlag = Boolean.FALSE;
                resetForm(binding.rbdSelf.isChecked());
                buyerMemberId = "";
                buyerMemberName = "";
            }

        }
    }

    /**
     * Copies the orderer into the receiver form. Phone and mobile are split on "-" or "#", and the
     * split keeps empty parts. For example, "02-1234567-8" fills the area, number and extension
     * boxes, and "0912-345678" fills both mobile boxes.
     */
    private void restoreBuyerInfo() {
        binding.etMemberName.setText(ordererName);
        String day = ValidateUtil.deleteSpaceString(ordererPhone);
        String phno = ValidateUtil.deleteSpaceString(ordererMobile);

        String[] dayArray = day.split("[-#]", -1);
        String[] mobArray = phno.split("[-#]", -1);
        if (dayArray.length > 0) {
            String area = dayArray[0];
            if (area != null) {
                binding.etPhoneFirst.setText(area);
            }
        }
        if (dayArray.length > 1) {
            String number = dayArray[1];
            if (number != null) {
                binding.etPhoneSecond.setText(number);
            }
        }
        if (dayArray.length > 2) {
            String ext = dayArray[2];
            if (ext != null) {
                binding.etPhoneThird.setText(ext);
            }
        }
        if (mobArray.length > 0) {
            String prefix = mobArray[0];
            if (prefix != null) {
                binding.etMobileNoFirst.setText(prefix);
            }
        }
        if (mobArray.length > 1) {

            String suffix = mobArray[1];
            if (suffix != null) {
                binding.etMobileNoSecond.setText(suffix);
            }
        }
        binding.etCurZipCode.setText(ordererZipCode);
        binding.etAddress.setText(presetAddress);
        // The address spinners reload, and isAddressRestored makes their listeners select the
        // preset city and district. selectCountry then picks the preset country.
        loadAddresses();
        isAddressRestored = true;

        selectCountry();
    }

    /**
     * A successful member lookup closes the progress dialog and passes the bean to the down-line
     * adapter when one exists.
     */
    private void handleMemberResult(QueryMemberBean bean) {
        if (getSafeContext() == null) return;
        if (bean != null && bean.getResult().equals("1")) {
            try {
                dismissProgressDialog();
                QRcodeMemberAdapter adapter = this.memberAdapter;
                if (adapter != null) {
                    adapter.handleQueryResult(bean);
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
    }

    private void selectCountry() {
        int length = countryNames.length;
        for (int i = 0; i < length; i++) {
            // A presetCountry (the receiver country) that matches no country leaves the spinner
            // unchanged; on a repeated name the last match wins.
            if (countryNames[i].equals(presetCountry)) {
                binding.spCountry.setSelection(i);
            }
        }
    }

    /**
     * A successful donation-code list replaces storeList and rebuilds the donation-code spinner.
     */
    private void handleStoreList(BaseListResponse response) {
        if (getSafeContext() == null) {
            return;
        }
        if (response == null || !TextUtils.equals(response.getResult(), "1")) {
            return;
        }

        storeList = response.getDataList();
        setupCarrierNoSpinner();
    }

    /**
     * A successful option list replaces receiverList and rebuilds the rGpIsWithBag radios.
     */
    private void handleReceiverList(BaseListResponse response) {
        if (getSafeContext() == null) return;
        if (response == null || !TextUtils.equals(response.getResult(), "1")) {
            return;
        }
        receiverList = response.getDataList();
        setupReceiverRadios();
    }

    /**
     * Wires the form once. It applies the cached member or fetches it, attaches every radio,
     * checkbox and text listener, and starts the address, pick-up and view-model loads whose
     * results the observers registered in onCreateView handle.
     */
    private void setupViews() {
        // The CustomButton instance is created before any of its static styling helpers are used
        // below.
        new CustomButton(getSafeContext(), 20, 20);

        loadMaintainMessages();

        if (binding.rbdOther.isChecked()) {
            checkoutMode = 2;
        } else if (binding.rbdSelf.isChecked()) {
            checkoutMode = 1;
            binding.txtSubMemberName.setText("");
            binding.txtSubMemberName.setVisibility(View.GONE);
        }

        // A cached member bean is applied directly. Without one, the member is fetched.
        QueryMemberBean memberBean = DefaultA.memberBean;
        if (memberBean != null) {
            WEUserManager.applyMemberInfo(memberBean, false);
            onResult(DefaultA.memberBean);
        } else {
            queryMember("init");
        }


        binding.sBtnSearchSubMember.setOnClickListener(this);
        binding.sBtnSearchSubMember.setOnClickListener(this);
        // Only region "01" asks for the e-invoice business setting.
        if (WebService.regionNo.equals("01")) {
            queryEInvoice("");

        }


        CustomButton.setRadioButton(getSafeContext(), binding.rbdSelf, CustomButton.drawableRdbY, 20, 0, 10, 0, 32, 14);
        CustomButton.setRadioButton(getSafeContext(), binding.rbdOther, CustomButton.drawableRdbN, 20, 0, 10, 0, 32, 14);
        binding.rGpOrderMethod.setOnCheckedChangeListener(donationOrgListener);
        pickupSiteId = binding.rbdSelf.getText().toString();


        CustomButton.setRadioButton(getSafeContext(), binding.rbDonation1, CustomButton.drawableRdbY, 20, 0, 10, 0, 32, 14);
        CustomButton.setRadioButton(getSafeContext(), binding.rbDonation2, CustomButton.drawableRdbN, 20, 0, 10, 0, 32, 14);
        binding.rGpDonation.setOnCheckedChangeListener(donationGroupListener);

        binding.sbtnBackStep.setOnClickListener(this);
        binding.sbtnNextStep.setOnClickListener(this);

        loadAddresses();
        setupPickUpSpinner();

        // The codes passed here select which list each request returns. Each response comes back
        // through its own LiveData observer.
        checkOutViewModel.loadCloseServer("OrderChklist");
        checkOutViewModel.loadInvoiceTypes("ShipTime");
        checkOutViewModel.loadInitData(true);
        checkOutViewModel.loadCloseProductDelivery("NPOBAN");
        setupCarrierSpinner();
        checkOutViewModel.loadElectronicInvoice("YesNo");

        CustomButton.setCheckBox(getSafeContext(), binding.cbUseEInvoiceCom, CustomButton.drawableCbN, 20, 0, 0, 0);
        binding.cbUseEInvoiceCom.setOnCheckedChangeListener(carrierCheckedListener);

        CustomButton.setCheckBox(getSafeContext(), binding.cbEInvoiceAddCom, CustomButton.drawableCbN, 20, 0, 0, 0);
        binding.cbEInvoiceAddCom.setOnCheckedChangeListener(newsletterCheckListener);

        CustomButton.setCheckBox(getSafeContext(), binding.cbUseOrderCom, CustomButton.drawableCbN, 20, 0, 0, 0);
        binding.cbUseOrderCom.setOnCheckedChangeListener(checkChangeListener);

        binding.cbOrderAddCom.setOnCheckedChangeListener(carrierCheckListener);

        loadNonOfficeHours();

        // Keeps the receiver name within the byte limit AppDefine.shortTimeout by deleting the
        // character before the cursor when the limit is exceeded. Once the name has 2 characters,
        // the error background is cleared.
        binding.etMemberName.addTextChangedListener(new TextWatcher() {

            CharSequence commendNameText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                commendNameText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int selectionStart = binding.etMemberName.getSelectionStart();
                int selectionEnd = binding.etMemberName.getSelectionEnd();

                // A cursor at 0,0 is treated as being at the end of the text.
                if (selectionStart == 0 && selectionEnd == 0) {
                    selectionStart = s.length();
                    selectionEnd = s.length();
                }

                // Drop the last typed character once the byte length limit is exceeded
                if (ValidateUtil.byteLength(commendNameText.toString()) > AppDefine.shortTimeout) {
                    Editable editable = s;
                    s.delete(--selectionStart, selectionEnd);
                    binding.etMemberName.setText(editable);
                    binding.etMemberName.setSelection(binding.etMemberName.getText().toString().length());
                }

                // The name error background clears at 2 characters, the minimum that validation
                // accepts.
                if (binding.etMemberName.getText().toString().length() >= 2) {
                    binding.etMemberName.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                }

            }
        });


        binding.etCurZipCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(binding.etCurZipCode.getText().toString())) {
                    binding.etCurZipCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                }

            }
        });


        binding.etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(binding.etAddress.getText().toString())) {
                    binding.etAddress.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                }

            }
        });

        if (AppDefine.maintainMessages != null) {
            if (!AppDefine.maintainMessages.isEmpty()) showMaintainMessages();
        }

        binding.etMobileNoFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A 4-character prefix moves the focus to the second mobile box.
                if (s.toString().length() == 4) {
                    if (binding.etMobileNoFirst.isFocused()) binding.etMobileNoSecond.requestFocus();
                }
            }
        });
    }

    /**
     * Fetches the maintenance messages into AppDefine.maintainMessages and shows them. A failure
     * calls onNetworkRetry.
     */
    private void loadMaintainMessages() {
        ApiClient.getInstance().getMaintainMessage().subscribe(new ApiObserver<BaseListResponse<MaintainMessageBean>>() {
            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                onNetworkRetry();
            }

            @Override
            protected void onSuccess(BaseListResponse response) {
                if (response.getDataList().isEmpty()) {
                    AppDefine.maintainMessages = new ArrayList<>();
                } else {
                    AppDefine.maintainMessages = response.getDataList();
                }
                showMaintainMessages();
            }
        });
    }

    /**
     * Handles the carrier-number check. On success it continues to searchPromotions and, when "add
     * to common" is checked, saves the typed carrier or donation code. On failure the error names
     * the donation code or the carrier number, depending on carrierType.
     */
    private void handleCarrierValidation(BaseResponse response) {
        if (getSafeContext() == null) return;
        if (destroyed) return;
        if (response == null) {
            hideLoading();
        } else if (response.getResult().equals("1")) {
            searchPromotions();
            if (binding.cbEInvoiceAddCom.isChecked()) {
                if (invoiceType.equals("Carrier")) {
                    fetchFromWebService(binding.etCarrier.getText().toString(), binding.etCarrierName.getText().toString());
                } else if (invoiceType.equals("Donation") && binding.rbDonation2.isChecked()) {
                    fetchFromWebService(binding.etDonation.getText().toString(), binding.etDonationName.getText().toString());
                }
            }
        } else if (carrierType.equals(ApiDefine.CarrierType.carrierCode)) {
            hideLoading();
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_DonationIdInvalid));
        } else {
            hideLoading();
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_CarrierNoInvalid));
        }
    }

    /**
     * Shows the loading overlay on the UI thread through the captured context. Any exception, such
     * as a missing context, is logged, and no overlay is shown.
     */
    private void runUpdateOnUiThread() {
        try {
            ((Activity) context).runOnUiThread(() -> showLoading());
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    // Returns the MonthLists of the entry whose MemberID matches the order member (ordererId), or an empty array.
    private JSONArray findMemberMonthLists() {
        JSONArray array = new JSONArray();
        if (memberBonusArray.length() > 0) {
            for (int i = 0; i < memberBonusArray.length(); i++) {
                JSONObject object = memberBonusArray.optJSONObject(i);
                // Only the first entry whose MemberID equals ordererId counts. Its MonthLists is
                // returned as is, so it can be null when that entry has no MonthLists key. When
                // nothing matches, or the array is empty, a new empty array is returned.
                if (object.optString("MemberID").equals(ordererId)) {
                    return object.optJSONArray("MonthLists");
                }
            }
            return array;
        }
        return array;
    }

    /**
     * A successful carrier-type response replaces memberList and rebuilds the invoice options
     * without resetting defaults.
     */
    private void onMemberListLoaded(BaseListResponse response) {
        if (getSafeContext() == null) return;
        if (response != null && TextUtils.equals(response.getResult(), "1")) {
            memberList = response.getDataList();
            refreshInvoiceOptions(false);
        }
    }

    /**
     * The error dialog is shown only while the fragment is added.
     */
    private void showErrorDialog(String message) {
        try {
          if (isAdded()) new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setMessage(message).setCancelable(false).create().show();
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    /**
     * Opens the down-line search dialog at two thirds of the screen height with paging reset. For
     * example, a 1920-pixel screen gives 1280.
     */
    private void showMemberDialog() {
        dialog=new Dialog(getSafeContext(), R.style.MyDialog2);
        dialogBinding = DefaultADialog2Binding.inflate(LayoutInflater.from(getSafeContext()));
        dialog.setContentView(dialogBinding.getRoot());

        currentPage = 0;
        defaultIndex =0;
        memberAdapter = null;
        cachedResults = new ArrayList();

        dialogBinding.lvSubMember.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (memberAdapter == null) return;

                int lastIndex = memberAdapter.getItemCount() - 1;

                // The next page loads when scrolling stops at the last row, while more pages
                // remain and no request is in flight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleIndex >= lastIndex ) {//加載更多清單
                    if (!isAddressLoaded && !isBusy) {
                        // A non-zero currentPage makes the response refresh the adapter instead of
                        // setting up the list again.
                        currentPage = lastVisibleIndex;
                        dialogBinding.rlDialog.setVisibility(View.VISIBLE);
                        dialogBinding.rlDialog.setChildClickable(false);
                        isBusy = true;
                        queryDownLine(dialogBinding.etMemberId.getText().toString(), dialogBinding.etMemberName.getText().toString(), String.valueOf(defaultIndex));
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = dialogBinding.lvSubMember.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisibleIndex = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
            }
        });
        //搜尋鈕
        dialogBinding.sBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetMemberSearch(v);
            }
        });

        Context context = getSafeContext();
        if (context == null) return;

        int screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();

        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.copyFrom(dialog.getWindow().getAttributes());
        p.height = screenHeight / 3 * 2;
        dialog.getWindow().setAttributes(p);

        dialog.show();
    }

    /**
     * A successful shipment-type response replaces memberList and then applies any member stored
     * by setPendingMember.
     */
    private void onQueryMemberResult(BaseListResponse response) {
        if (getSafeContext() == null) return;
        if (response != null && TextUtils.equals(response.getResult(), "1")) {
            memberList = response.getDataList();

            if (pendingMember != null) {
                initialSelect = false; // the member is picked: "same as the buyer" queries from now on
                onResult(pendingMember);
                pendingMember = null;
            }
        }
    }

    /**
     * Stores the MethodType. "A" hides the invoice section. Any other value loads the common
     * carriers and, unless the request was a refresh, rebuilds the invoice options.
     */
    private void onBusinessLoaded(Pair pair) {
        if (getSafeContext() == null) return;
        if (destroyed || pair == null) return;

        String reason = (String) pair.getFirst();
        GetCustBusinessBean data = (GetCustBusinessBean) pair.getSecond();

        if (data == null) return;
        currentCode = data.getMethodType();
        if ("A".equals(currentCode)) {
            binding.llInvoiceInfo.setVisibility(View.GONE);
        } else {
            binding.llInvoiceInfo.setVisibility(View.VISIBLE);
            loadLists();
            if (!reason.equals("XRefresh"))
                refreshInvoiceOptions(true);
        }
    }

    /**
     * On success, the items of type "2" are removed from the selected products. With promotions,
     * the promote list is cached and the cart items are loaded again. Without promotions, the flow
     * goes straight to CheckOutConfirm.
     */
    private void onCheckCartPromote(CheckCartPromoteBean bean) {
        if (getSafeContext() == null) return;
        hideLoading();

        if (bean == null) return;

        if(bean.getResult().equals("1")) {
            ShoppingCartFunction.cartItems = new JSONArray();
            CheckOutFrag.selectedCodes= ShoppingCartFunction.removeItemType(CheckOutFrag.selectedCodes,"2");
            if (bean.getPromote() != null && !bean.getPromote().isEmpty()) {
                Gson gson = new Gson();
                try {
                    ShoppingCartFunction.cartItems = new JSONArray(gson.toJson(bean.getPromote()));
                } catch (JSONException e){
                    logger.log(Level.WARNING, "發生異常", e);
                }

                String memberId = WEUserManager.isLoggedIn() ? DefaultA.memberId : Modules.DevId;
                checkOutViewModel.loadCartItem(memberId, "APP", AppDefine.shipOrgNo, cartCode, "01",bonusDate);
            } else {
                BaseFrag.callBack.onMessage(CheckOutConfirm.class.getName(), context);
            }
        } else {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setMessage(bean.getResultDesc()).setCancelable(false).create().show();
        }
    }

    /**
     * Replaces the selected products with the fresh cart items, marking promotion items, and then
     * opens CheckOutConfirm. An empty cart keeps the previous selection.
     */
    private void onCartItemLoaded(GetCartItemBeanItem bean) {

        if (getSafeContext() == null) return;

        if (bean != null) {
            if (bean.getItemCount() > 0) {
                Gson gson = new Gson();
                try {
                    JSONArray array = new JSONArray(gson.toJson(bean.getProducts()));
                    ShoppingCartFunction.markPromotionItems(array,"2", 1);
                    CheckOutFrag.selectedCodes = array;
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            BaseFrag.callBack.onMessage(CheckOutConfirm.class.getName(), context);
        }
    }

    /**
     * Passes the accumulated results to the existing adapter.
     */
    private void refreshMemberAdapter() {
        memberAdapter.setMembers(cachedResults);
    }

    /**
     * Appends one down-line page. A full page of 20 advances the page index, and a shorter page,
     * say 13, marks the end. The first page also sets up the list and its adapter.
     */
    private void onDownLineLoaded(DownLineBean bean) {

        if (getSafeContext() == null) return;

        // A failed page still clears the busy flag and the dialog's loading layer so that the user
        // can search again.
        if (bean  == null || !bean.getResult().equals("1")) {
            isBusy = false;
            if (dialogBinding != null) {
                dialogBinding.rlDialog.setVisibility(View.GONE);
                dialogBinding.rlDialog.setChildClickable(true);
            }
            return;
        }

        if (destroyed)
             return;

        try {
            isBusy = false;
            dialogBinding.rlDialog.setVisibility(View.GONE);
            dialogBinding.rlDialog.setChildClickable(true);

            if (bean.getLists() != null) {
                cachedResults.addAll(bean.getLists());
                if (pageSize.equals(String.valueOf(bean.getLists().size()))) {
                    defaultIndex++;
                } else {
                    isAddressLoaded = true;
                }
                if (memberAdapter == null) {
                    memberAdapter = new QRcodeMemberAdapter(getSafeContext(), cachedResults);
                    memberAdapter.setQrCodeMode(false);
                    memberAdapter.setCallBack(this);
                }
                if (currentPage == 0) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getSafeContext());
                    dialogBinding.lvSubMember.setLayoutManager(layoutManager);
                    DividerItemDecoration decoration = new DividerItemDecoration(getSafeContext(), 1, new ColorDrawable(ContextCompat.getColor(getSafeContext(), R.color.cEEEEEE)));
                    decoration.setDividerHeight(1);
                    dialogBinding.lvSubMember.addItemDecoration(decoration);
                    dialogBinding.lvSubMember.setAdapter(memberAdapter);
                } else {
                    if (isAdded() && getActivity() != null)
                        requireActivity().runOnUiThread(() -> refreshMemberAdapter());
                }
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    /**
     * Keeps at most AppDefine.pageLimit contacts. An empty result unchecks the box with a prompt,
     * and otherwise the contact picker opens.
     */
    private void onReceiverListLoaded(ReceiverListModel model) {
        if (getSafeContext() == null) return;

        itemList = new ArrayList<>();
        if (model != null && TextUtils.equals(model.getResult(), "1")) {
            for (int i = 0; i < model.getLists().size(); i++) {
                if (itemList.size() >= AppDefine.pageLimit) break;

                ReceiverListModel.ListsBean data = model.getLists().get(i);
                itemList.add(data);
            }
        }

        // The box is drawn as checked first and reverts below when there are no contacts.
        CustomButton.setCheckBox(getSafeContext(), binding.cbUseOrderCom, CustomButton.drawableCbY, 20, 0, 0, 0);
        if (itemList.isEmpty()) {
            showPrompt("2",MyApplication.getInstance().getResources().getString(R.string.Checkout_CommonContactsIsEmpty));
            binding.cbUseOrderCom.setChecked(false);
            CustomButton.setCheckBox(getSafeContext(), binding.cbUseOrderCom, CustomButton.drawableCbN, 20, 0, 0, 0);
        } else {
            contactDialog = new CheckOutContactDialog().newInstance();

            if (isAdded() && getActivity() != null) {
                contactDialog.show(requireActivity().getSupportFragmentManager(), "CheckOutContactDialog");
                contactDialog.setContacts(itemList);
            }
        }
    }

    /**
     * Fills the road spinner with the district's roads, selects and consumes any pending
     * presetRoad, and otherwise shows the placeholder. It then attaches the road listener again.
     */
    private void onAddressLoaded(Address3Bean bean) {
        if (getSafeContext() == null) return;
        if (bean != null && TextUtils.equals(bean.getResult(), "1")) {
            roadNames = new String[bean.getAddress3().size()];
            for (int i=0; i<bean.getAddress3().size(); i++) {
                roadNames[i] = bean.getAddress3().get(i).getCodeName();
            }

            roadAdapter = new RoadAdapter(getSafeContext(), roadNames, 0);
            binding.spRoad.setAdapter(roadAdapter);
            isFreeShipping = Boolean.TRUE;

            // A pending presetRoad preselects the matching road. Any match marks isFreeShipping
            // false, which suppresses the placeholder below.
            if (!TextUtils.isEmpty(presetRoad)) {
                for (int i=0; i<roadNames.length; i++) {
                    if (TextUtils.equals(presetRoad, roadNames[i])) {
                        binding.spRoad.setSelection(i);
                        binding.roadBg.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                        isFreeShipping = Boolean.FALSE;
                        break;
                    }
                }

                // presetRoad is used once, so later district changes do not reselect it.
                presetRoad = "";
            }

            if (isFreeShipping) {
                roadAdapter.showPlaceholder = true;
                roadAdapter.notifyDataSetChanged();
            }

            binding.spRoad.setOnItemSelectedListener(roadSelectListener);
        } else if (bean != null && !TextUtils.equals(bean.getResult(), "1")) {
            new UserPromptDialog.Builder(context, UserPromptEnum.ERROR).setMessage(bean.getResultDesc()).create().show();
        }

        isReceiverSaved = false;
    }

    /**
     * Adds the typed carrier number and name to the member's common carriers under the current
     * carrierType.
     */
    private void fetchFromWebService(final String carrierNumber, final String carrierNo){
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject result;

            @Override
            public void doInBackground() {
                try {
                    result = WebService.addInvoiceCarrier(DefaultA.memberId, carrierNumber, carrierNo, carrierType);
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                if (destroyed) return;
                getSafeContext();
            }
        }.execute();
    }

    /**
     * Applies init data. Each list replaces its field only when its Result is "1". The close info
     * and carrierCloseType are taken as they are, then the receive-method radios and invoice
     * options are rebuilt. isInit decides whether invoice defaults are reset.
     */
    private void onInitDataLoaded(CheckOutViewModel.CheckOutInitData initData) {
        if (getSafeContext() == null) return;

        if (initData == null) return;

        if (initData.getInvoiceType() != null && TextUtils.equals(initData.getInvoiceType().getResult(), "1")) {
            memberList = initData.getInvoiceType().getDataList();
        }
        if (initData.getCarrierType() != null && TextUtils.equals(initData.getCarrierType().getResult(), "1")) {
            carrierTypeList = initData.getCarrierType().getDataList();
        }

        if (initData.getShipmentType() != null && TextUtils.equals(initData.getShipmentType().getResult(), "1")) {
            cityList = initData.getShipmentType().getDataList();
        }

        shoppingTimeInfo = initData.getCloseServer();
        carrierTimeInfo = initData.getCloseProductDelivery();
        AppDefine.shoppingHours = initData.getElectronicInvoiceCarrier();

        if (AppDefine.shoppingHours != null && AppDefine.shoppingHours.getCarrierCloseType() != null)
            carrierCloseType = AppDefine.shoppingHours.getCarrierCloseType();
        else
            carrierCloseType = "";

        setupCloseTypeRadios();

        refreshInvoiceOptions(initData.isInit());

    }

    /**
     * Saves the receiver built by validateInput to the member's contacts and shows the server's
     * message as a finish or error dialog, depending on Result.
     */
    private void submitOrderRequest() {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject result;

            @Override
            public void doInBackground() {
                try {
                    result = WebService.addReceiver(DefaultA.memberId, receiverName, zipCode, cityName, districtName
                            , roadName,"",receiverAddress, countryName, receiverPhone, receiverMobile);
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                if (destroyed) return;
                Context context = getSafeContext();
                if (context == null) return;

                try {
                    if (result != null) {
                        new UserPromptDialog.Builder(getSafeContext(), TextUtils.equals(result.optString("Result"), "1") ? UserPromptEnum.FINISH : UserPromptEnum.ERROR).setMessage(result.optString("ResultDesc")).create().show();
                    }
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }

    /**
     * A successful organization response stores pendingShipments and builds the pick-up spinner.
     */
    private void onPromoteListLoaded(BaseListResponse response) {

        if (getSafeContext() == null) return;

        if (response  == null || !TextUtils.equals(response.getResult(), "1")) return;
        pendingShipments = response.getDataList();
        setupPickUpSpinner();
    }

    /**
     * Sends the carrier number and donation code for checking under the picked member in mode 2,
     * or the logged-in member otherwise. handleCarrierValidation receives the reply.
     */
    private void requestCheckOutData() {
        runUpdateOnUiThread();

        checkOutViewModel.saveNpoban(carrierNo,invoiceNo,checkoutMode == 2 ? alternateStoreId : DefaultA.memberId);
    }

    /**
     * A successful order-check list replaces districtList and rebuilds its radios.
     */
    private void onOptionListLoaded(BaseListResponse response) {

        if (getSafeContext() == null) return;

        if (response == null || !TextUtils.equals(response.getResult(), "1")) return;
        districtList = response.getDataList();
        setupDistrictRadios();
    }

    /**
     * Validates the receiver before saving it as a contact. Missing fields are reported together,
     * then format rules are checked one at a time. It returns true only when every check passes,
     * and it shows its own prompt otherwise.
     */
    private boolean validateInput() {
        StringBuilder errorBuilder = new StringBuilder();

        receiverName = binding.etMemberName.getText().toString().isEmpty()? "" : binding.etMemberName.getText().toString();
        if (addressBean != null && addressBean.getCountry() != null) {
            countryName = addressBean.getCountry();
        }
        receiverPhone = binding.etPhoneFirst.getText().toString().isEmpty()? "" : binding.etPhoneFirst.getText().toString();
        receiverPhone += binding.etPhoneSecond.getText().toString().isEmpty()? "" : "-"+binding.etPhoneSecond.getText().toString();
        receiverPhone += binding.etPhoneThird.getText().toString().isEmpty()? "" : "-"+binding.etPhoneThird.getText().toString();
        receiverMobile = binding.etMobileNoFirst.getText().toString().isEmpty()? "" : binding.etMobileNoFirst.getText().toString();
        receiverMobile += binding.etMobileNoSecond.getText().toString().isEmpty()? "" : "-"+binding.etMobileNoSecond.getText().toString();

        // An empty name adds a blank line, and the length check below adds the label.
        if (TextUtils.isEmpty(receiverName)) {
            errorBuilder.append("\n");
        }
        if (receiverName.length() < 2) {
            errorBuilder.append(MyApplication.getInstance().getResources().getString(R.string.Checkout_ReceiverName)).append("\n");
            binding.etMemberName.setBackgroundResource(R.drawable.edittext_bg_error);
        } else {
            binding.etMemberName.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
        if (TextUtils.isEmpty(binding.etCurZipCode.getText().toString())) {
            errorBuilder.append(getString(R.string.Member_ZipCode)).append("\n");
            binding.etCurZipCode.setBackgroundResource(R.drawable.edittext_bg_error);
        } else {
            binding.etCurZipCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            zipCode = binding.etCurZipCode.getText().toString().isEmpty()? "" : binding.etCurZipCode.getText().toString();
        }
        if (binding.spCity.getSelectedItemPosition() == 0 || selectedCity == null || selectedCity.getCodeName() == null) {
            errorBuilder.append(cityNames[0]).append("\n");
            binding.cityBg.setBackgroundResource(R.drawable.edittext_bg_error);
        } else {
            cityName = selectedCity.getCodeName();
            binding.cityBg.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }

        if (binding.spTown.getSelectedItemPosition() == 0 || address2 == null || address2.getCodeName() == null) {
            errorBuilder.append(districtNames[0]).append("\n");
            binding.townBg.setBackgroundResource(R.drawable.edittext_bg_error);
        } else {
            districtName = address2.getCodeName();
            binding.townBg.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }

        if (roadAdapter == null || binding.spRoad.getSelectedItemPosition() == -1 || roadAdapter.showPlaceholder) {
            errorBuilder.append(getString(R.string.Checkout_Road_Street)).append("\n");
            binding.roadBg.setBackgroundResource(R.drawable.edittext_bg_error);
        } else {
            roadName = roadNames[binding.spRoad.getSelectedItemPosition()];
            binding.roadBg.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }

        if (TextUtils.isEmpty(binding.etAddress.getText().toString())) {
            errorBuilder.append(getString(R.string.Checkout_ReceiverAddress)).append("\n");
            binding.etAddress.setBackgroundResource(R.drawable.edittext_bg_error);
        } else {
            binding.etAddress.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            receiverAddress = binding.etAddress.getText().toString().isEmpty()? "" : binding.etAddress.getText().toString();
        }
        if (!TextUtils.isEmpty(errorBuilder)) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.EditTextHint_Empty) + "\n" + errorBuilder);
        } else {
            //非必填檢核  如果有填的話 要檢核格式是否正確
            if (TextUtils.isEmpty(binding.etPhoneFirst.getText().toString()) && TextUtils.isEmpty(binding.etPhoneSecond.getText().toString())
                    && TextUtils.isEmpty(binding.etMobileNoFirst.getText().toString()) && TextUtils.isEmpty(binding.etMobileNoSecond.getText().toString())
            ) {
                showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Phone_MobileNo_at_least_one));
                return false;
            }
            // 如果第一個有值， 第二個沒值則錯誤
            if ((!TextUtils.isEmpty(binding.etPhoneFirst.getText().toString()) && TextUtils.isEmpty(binding.etPhoneSecond.getText().toString())
                    || TextUtils.isEmpty(binding.etPhoneFirst.getText().toString()) && !TextUtils.isEmpty(binding.etPhoneSecond.getText().toString())
                    ||!TextUtils.isEmpty(binding.etPhoneThird.getText().toString()) && (TextUtils.isEmpty(binding.etPhoneFirst.getText().toString()) ||TextUtils.isEmpty(binding.etPhoneSecond.getText().toString())))){
                showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
                return false;
            }
            //第一個電話有值且第二個有值
            if (!TextUtils.isEmpty(binding.etPhoneFirst.getText().toString())
                    && !TextUtils.isEmpty(binding.etPhoneSecond.getText().toString())) {
                if (binding.etPhoneFirst.length() < 2 || 3 < binding.etPhoneFirst.length()) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
                    return false;
                }
                if (binding.etPhoneSecond.length() > 8 ) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
                    return false;
                }
                if (7 < binding.etPhoneThird.length()) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
                    return false;
                }
                //檢查是否有不合法的符號
                if (ValidateUtil.isSpecialSymbols(receiverPhone) || ValidateUtil.isAnyFullChar(receiverPhone) || !ValidateUtil.isPhoneOnly(receiverPhone)) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
                    return false;
                }
                //檢查是否有空白
                if (binding.etPhoneFirst.getText().toString().contains(" ") || binding.etPhoneSecond.getText().toString().contains(" ") || binding.etPhoneThird.getText().toString().contains(" ")) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
                    return false;
                }
            }
            // 如果第一個手機有值， 第二個沒值則錯誤
            if ((!TextUtils.isEmpty(binding.etMobileNoFirst.getText().toString()) && TextUtils.isEmpty(binding.etMobileNoSecond.getText().toString())
                    || TextUtils.isEmpty(binding.etMobileNoFirst.getText().toString()) && !TextUtils.isEmpty(binding.etMobileNoSecond.getText().toString()))) {
                showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
                return false;
            }

            if (!TextUtils.isEmpty(binding.etMobileNoFirst.toString())
                    && !TextUtils.isEmpty(binding.etMobileNoSecond.getText().toString())) {
                if (binding.etMobileNoFirst.length() > 4) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Member_CheckMobileStyleError));
                    return false;
                }
                if (binding.etMobileNoSecond.length() > 6) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Member_CheckMobileStyleError));
                    return false;
                }
                if (ValidateUtil.isFullWidth(receiverMobile)) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Member_CheckMobileStyleError));
                    return false;
                }

                if (binding.etMobileNoFirst.getText().toString().contains(" ") || binding.etMobileNoSecond.getText().toString().contains(" ")) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Member_CheckMobileStyleError));
                    return false;
                }
                //手機檢核
                if (!ValidateUtil.isMobileValid(receiverMobile.trim())) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Member_CheckMobileStyleError));
                    return false;
                }
            }
            //地址檢核
            if (!ValidateUtil.isAddress(receiverAddress)) {
                showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Member_CheckAddressStyleError));
                return false;
            }

            // The same byte-length limit as in validateAndSubmit, AppDefine.longTimeout, applies
            // to city, district, road and address combined.
            if ((ValidateUtil.byteLength(selectedCity.getCodeName())) + (ValidateUtil.byteLength(address2.getCodeName())) +
                    (ValidateUtil.byteLength(roadNames[binding.spRoad.getSelectedItemPosition()])) +
                    (ValidateUtil.byteLength(binding.etAddress.getText().toString().isEmpty() ? "" : binding.etAddress.getText().toString()))
                            > AppDefine.longTimeout) {
                showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_Address_Length));
                return false;
            }
        }
        return TextUtils.isEmpty(errorBuilder);
    }

    /**
     * A successful invoice-type response stores the delivery-time options and rebuilds their
     * radios.
     */
    private void handleDataList(BaseListResponse dataList) {
        if (getSafeContext() == null) return;
        if (dataList != null && TextUtils.equals(dataList.getResult(), "1"))
        {
            this.dataList = dataList.getDataList();

            setupDeliveryOptions();
        }
    }

    /**
     * Static forwarder for a down-line page.
     */
    public static void downLineHandler(CheckOutInfo info, DownLineBean bean) {
        info.onDownLineLoaded(bean);
    }

    /**
     * Requests BWEX data, adding the member-carrier key only when updateMember is true.
     */
    private void queryBwex(boolean updateMember) {
        BwexHelper.requestBwexWith(checkOutViewModel,request->addMemberCarrierField(updateMember, request));
    }

    private void showRegulationWebView(RegulationBean regulationBean) {
        if (destroyed) {
            return;
        }
        if (getContext() == null) return;
        if (regulationBean != null && !TextUtils.isEmpty(regulationBean.getContent())) {
            binding.webview.setVisibility(View.VISIBLE);
            binding.webview.loadDataWithBaseURL(null, regulationBean.getContent(), "text/html;charset=utf-8", "UTF-8", null);
        } else {
            binding.webview.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the cart promote check for the member, or the device id, under AppDefine.orgNo and
     * bonusDate. An empty org number or bonus month shows an error and stops.
     */
    private void queryCheckout() {
        runUpdateOnUiThread();
        String memberID = WEUserManager.isLoggedIn()? DefaultA.memberId : Modules.DevId;

        if (TextUtils.isEmpty(AppDefine.orgNo)){
            showErrorDialog(MyApplication.getInstance().getString(R.string.OrgNo_empty));
            hideLoading();
        }else{
            if (TextUtils.isEmpty(bonusDate)){
                showErrorDialog(MyApplication.getInstance().getString(R.string.Checkout_BonusDateIsEmpty));
                hideLoading();
            }else {
                checkOutViewModel.loadPromote(memberID, AppDefine.orgNo, bonusDate);
            }
        }
    }

    /**
     * Sets the receive notice to three text lines tall and shows the regulation as plain text, or
     * clears it when there is no regulation or the text cannot be shown.
     */
    private void showRegulationTitle(RegulationBean regulationBean){
        if (destroyed) {
            return;
        }
        float v = binding.txtReceiveNotice.getPaint().getFontSpacing();
        ViewGroup.LayoutParams lp = binding.txtReceiveNotice.getLayoutParams();
        lp.height = (int) v *3;
        binding.txtReceiveNotice.setLayoutParams(lp);

        try {
            if (regulationBean != null) {
                this.regulationBean = regulationBean;
                String regulation = regulationBean.getContent();
                binding.txtReceiveNotice.setText(StringProcessing.Html2Text(regulation));
            } else {
                binding.txtReceiveNotice.setText("");
            }
        } catch (Exception e) {
            binding.txtReceiveNotice.setText("");
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    /**
     * Shows the pick-up regulation as plain text and keeps the bean.
     */
    private void showRegulationBody(RegulationBean regulationBean){
        if (destroyed) {
            return;
        }
        try {
            if (regulationBean != null) {
                this.bodyRegulation = regulationBean;
                String regulation = regulationBean.getContent();
                binding.txtPickupNotice.setText(StringProcessing.Html2Text(regulation));
            } else {
                binding.txtPickupNotice.setText("");
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    /**
     * Hides the overlay and spinner and re-enables the next-step button.
     */
    private void hideLoading() {
        try {
            binding.rvLoading.setVisibility(View.GONE);
            binding.pbLoading.setVisibility(View.GONE);
            binding.sbtnNextStep.setEnabled(true);
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    /**
     * Caches the regulation unless the page is hidden.
     */
    private static void cacheRegulation(RegulationBean regulationBean) {
        if (destroyed) {
            return;
        }
        regulation = regulationBean;
    }

    public static boolean paperInvoiceCheck(CodeTypeBean v) {
        return isPaperInvoice(v);
    }

    /**
     * The dialog opens only while the fragment is not destroyed, isAdded() is true and getActivity() is non-null.
     * Type "1" shows a finish dialog, "2" a warning with no title, "-1" an error. Any other type
     * shows nothing.
     */
    private void showPrompt(String type, String message) {
        if (destroyed) {
            return;
        }

        if (!isAdded()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        switch (type) {
            case "1":
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.FINISH)
                        .setMessage(message)
                        .setCancelable(true)
                        .create()
                        .show();
                break;
            case "2":
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.WARNING)
                        .setTitleVisible(false)
                        .setMessage(message)
                        .create()
                        .show();
                break;
            case "-1":
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                        .setMessage(message)
                        .setCancelable(true)
                        .create()
                        .show();
                break;
        }
    }

    /**
     * An invoice type counts as paper only when its code id is exactly "PaperInvoice".
     */
    private static boolean isPaperInvoice(CodeTypeBean v) {
        return v.getCodeId().equals("PaperInvoice");
    }

    public static void optionListHandler(CheckOutInfo info, BaseListResponse optionList) {
        info.onOptionListLoaded(optionList);
    }

    /**
     * Splits the common carriers by CarrierType. For example, two donation entries and one other
     * carrier give a carrierList of 2 and a cartJsonArray of 1.
     */
    private void splitCarrierTypes(JSONArray carrierJsonArray) {
        cartJsonArray = new JSONArray();
        carrierList = new JSONArray();

        for (int i = 0; i < carrierJsonArray.length(); i++) {
            try {
                JSONObject jsonObject = carrierJsonArray.getJSONObject(i);
                if (jsonObject.getString("CarrierType").equals(ApiDefine.CarrierType.carrierCode)) {
                    carrierList.put(jsonObject);
                } else {
                    cartJsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
    }

    /**
     * Paper and Carrier are always shown. Donation is hidden only when carrierCloseType is set and
     * the mapped closed list contains "Donation".
     */
    private boolean shouldShowCodeType(String[] codeTypeList, CodeTypeBean codeType) {
        return codeType.getCodeId().equals("PaperInvoice")
                || codeType.getCodeId().equals("Carrier")
                || (codeType.getCodeId().equals("Donation")
                && (TextUtils.isEmpty(carrierCloseType) || (!TextUtils.isEmpty(carrierCloseType) && !Arrays.asList(codeTypeList).contains(codeType.getCodeId()))));
    }

    /**
     * Reloads the three notice regulations while the fragment still has a context.
     */
    private void refreshAll(){
        if (getSafeContext() == null)return;
        loadReceiveNotice();
        loadPickUpNotice();
        loadShipmentNotice();
    }

    /**
     * Static form of addMemberCarrierField.
     */
    public static void bwexResultHandler(boolean updateMember, GetBWEXRequest request) {
        addMemberCarrierField(updateMember, request);
    }

    /**
     * Sorts the months in ascending order and gives each red text with the month and supplement
     * suffix. The latest month is blue, with the supplement text and parentheses removed. The
     * result is returned as a JSONArray, or the input array when conversion fails.
     */
    private JSONArray sortBonusDates(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type BonusDateListType = new TypeToken<List<GetMemberBonusDateBean.GetMemberBonusDateListBean>>() {} .getType();
        List<GetMemberBonusDateBean.GetMemberBonusDateListBean> bonusDateList = gson.fromJson(jsonArray.toString(), BonusDateListType);
        List<GetMemberBonusDateBean.GetMemberBonusDateListBean> list = ListStream.of(bonusDateList)
                        .sorted((o1, o2) -> compareBonusDates(o1, o2))
                        .toList();
        String month = MyApplication.getInstance().getString(R.string.Checkout_Month);
        String supBonus = MyApplication.getInstance().getString(R.string.ShoppingCart_SupBonus);
        for (GetMemberBonusDateBean.GetMemberBonusDateListBean dateBean : list) {//月獎金選項字串 修飾
            dateBean.setColor(FnToolString.Companion.getColor(getSafeContext(), R.color.pp_red));
            dateBean.setAddText(month + supBonus);
        }
        if (!list.isEmpty()) {
            GetMemberBonusDateBean.GetMemberBonusDateListBean lastBean = list.get(list.size() - 1);
            lastBean.setColor(FnToolString.Companion.getColor(getSafeContext(), R.color.pp_blue));
            lastBean.setAddText(lastBean.getAddText().replaceAll(supBonus, "")
                                                          .replaceAll("\\(", "")
                                                          .replaceAll("\\)", ""));
        }
        try {
            jsonArray = new JSONArray(gson.toJson(list));//重新封裝
        } catch (JSONException e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
        return jsonArray;
    }

    // 顯示加載畫面
    private void showLoading() {
        binding.rvLoading.setVisibility(View.VISIBLE);
        binding.pbLoading.setVisibility(View.VISIBLE);
        binding.sbtnNextStep.setEnabled(false);
    }

    /**
     * Looks up a view anywhere under the page root, so it finds radios in any group.
     */
    private View findChildView(int viewId) {
        return binding.getRoot().findViewById(viewId);
    }

    /**
     * Shows the progress dialog with the loading text.
     */
    private void showLoadingMessage() {
        showProgressDialog(getString(R.string.loading));
    }

    /**
     * Downloads the address tree when the stored copy is stale or the force-update preference is
     * set, saves it and clears that preference. Otherwise it reads the stored copy. It then caches
     * the first country as an AddressBean and rebuilds the spinners.
     */
    private void loadAddresses() {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONArray addressArray;

            @Override
            public void doInBackground() {
                try {
                    if (WEUserManager.isAddressStale() ||
                            SharedPreferencesUtil.getBoolean2("ForceUpdateAddressStorage20221109", Boolean.TRUE)) {
                        addressArray = WebService.getAddresses(WebService.lang, WebService.regionNo);
                        if (addressArray != null) {
                            WEUserManager.saveAddress(addressArray.toString());
                        }
                        if(SharedPreferencesUtil.getBoolean2("ForceUpdateAddressStorage20221109", Boolean.TRUE)){
                            SharedPreferencesUtil.putBoolean2("ForceUpdateAddressStorage20221109", Boolean.FALSE);
                        }

                    } else {
                        String jsonString = WEUserManager.getAddress();
                        addressArray = new JSONArray(jsonString);
                    }
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                if (destroyed || getSafeContext() == null || addressArray == null) return;
                ArrayList<AddressBean> addressBeanList = new ArrayList<>();
                try {
                    // Only the first element is converted, so DefaultA.cachedLists holds at most
                    // one country.
                    if (addressArray.length() > 0) {
                        AddressBean addressBean = new Gson().fromJson(addressArray.getJSONObject(0).toString(), AddressBean.class);
                        addressBeanList.add(addressBean);
                    }
                    DefaultA.cachedLists = addressBeanList;
                } catch (JSONException e) {
                    // A malformed stored element throws out of onPostExecute instead of being
                    // logged.
                    throw new RuntimeException(e);
                }
                initAddressSpinners();
            }
        }.execute();
    }

    /**
     * Fetches the logged-in member, caches the bean and applies it with onResult. "as buyer" also
     * copies the orderer's address into the receiver form, and "queryMemberAgain" applies the
     * member again and unchecks "use common contact".
     */
    private void queryMember(String queryMember) {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject memberJson = null;
            @Override
            public void doInBackground() {
                try {
                    memberJson = WebService.queryMember(DefaultA.memberId);
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
            @Override
            public void onPostExecute() {
                if (destroyed || getSafeContext() == null) return;
                try {
                    if (memberJson == null) return;
                    String resultCode = memberJson.getString("Result");
                    if (resultCode.equals("1")) {
                        QueryMemberBean queryMemberBean = new Gson().fromJson(memberJson.toString(), QueryMemberBean.class);
                        DefaultA.memberBean = queryMemberBean;
                        onResult(queryMemberBean);
                        //我要買
                        if (queryMember.equals("as buyer")) {
                            presetZipCode = ordererZipCode;
                            presetCountry = ordererCountry;
                            presetCity = ordererCity;
                            presetTown = ordererTown;
                            presetAddress = ordererAddress;
                            presetRoad = ordererRoad; // the buyer's road as onResult kept it (in mode 2 the picked member's)
                            restoreBuyerInfo();
                        } else if (queryMember.equals("queryMemberAgain")) {
                            //收貨人
                            onResult(DefaultA.memberBean);
                            setUseOrderComChecked(false);
                        }
                    }
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }

    /**
     * Clears the month radios and the chosen month only when radios exist.
     */
    public void clearBonusViews() {
        if (binding.rGpBonusDate.getChildCount() > 0) {
            binding.rGpBonusDate.removeAllViews();
            bonusDate = "";
            bonusDateLabel = "";
        }
    }

    /**
     * Creates the view models and registers every observer before setupViews starts the loads, so
     * no result arrives without a handler. Several LiveData streams go to handlers with different
     * names, such as shipment-type data to onQueryMemberResult.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = CheckOutInfoBinding.inflate(inflater, container, false);

        destroyed = false;

        context = getSafeContext();

        addressViewModel = new ViewModelProvider(this).get(GetAddress3ViewModel.class);
        receiverListViewModel = new ViewModelProvider(this).get(ReceiverListViewModel.class);
        downLineViewModel = new ViewModelProvider(this).get(DownLineViewModel.class);
        queryMemberViewModel = new ViewModelProvider(this).get(QueryMemberViewModel.class);

        checkOutViewModel = new ViewModelProvider(this).get(CheckOutViewModel.class);
        checkOutViewModel.getBwexData().observe(
                getViewLifecycleOwner(),
                response -> handleBwexResult((GetBWEXResponse) response));

        queryMemberViewModel.getMemberResult().observe(
                getViewLifecycleOwner(),
                member -> handleMemberResult((QueryMemberBean) member));

        downLineViewModel.getDownLineData().observe(
                getViewLifecycleOwner(),
                response -> onDownLineLoaded((DownLineBean) response));

        receiverListViewModel.getReceiverListResult().observe(
                getViewLifecycleOwner(),
                model -> onReceiverListLoaded((ReceiverListModel) model));

        addressViewModel.getAddress3Result().observe(
                getViewLifecycleOwner(),
                address -> onAddressLoaded((Address3Bean) address));

        setupRecyclerView();

        binding.etMobileNoSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // jump back to the first mobile field once the second one is cleared
                if (s.toString().isEmpty() && binding.etMobileNoSecond.isFocused()) {
                    binding.etMobileNoFirst.requestFocus();
                }
            }
        });


        checkOutViewModel.getInitData().observe(
                getViewLifecycleOwner(),
                initData -> onInitDataLoaded((CheckOutViewModel.CheckOutInitData) initData));
        checkOutViewModel.getOrganizationData().observe(
                getViewLifecycleOwner(),
                response -> onPromoteListLoaded((BaseListResponse) response));

        checkOutViewModel.getNpobanData().observe(
                getViewLifecycleOwner(),
                response -> handleCarrierValidation((BaseResponse) response));

        checkOutViewModel.getInvoiceTypeData().observe(
                getViewLifecycleOwner(),
                response -> handleDataList((BaseListResponse) response));

        checkOutViewModel.getCloseServerData().observe(
                getViewLifecycleOwner(),
                response -> onOptionListLoaded((BaseListResponse) response));

        checkOutViewModel.getShipmentTypeData().observe(
                getViewLifecycleOwner(),
                response -> onQueryMemberResult((BaseListResponse) response));

        checkOutViewModel.getElectronicInvoiceData().observe(
                getViewLifecycleOwner(),
                response -> handleReceiverList((BaseListResponse) response));

        checkOutViewModel.getCarrierTypeData().observe(
                getViewLifecycleOwner(),
                response -> onMemberListLoaded((BaseListResponse) response));

        checkOutViewModel.getCloseProductDeliveryData().observe(
                getViewLifecycleOwner(),
                response -> handleStoreList((BaseListResponse) response));

        checkOutViewModel.getCustomerBusinessData().observe(
                getViewLifecycleOwner(),
                eInvoice -> onBusinessLoaded((Pair) eInvoice));
        checkOutViewModel.getPromoteData().observe(
                getViewLifecycleOwner(),
                promoteBean -> onCheckCartPromote((CheckCartPromoteBean) promoteBean));

        checkOutViewModel.getCartItemData().observe(
                getViewLifecycleOwner(),
                checkOutData -> onCartItemLoaded((GetCartItemBeanItem) checkOutData));

        checkOutViewModel.loadInitData(true);
        setupViews();
        // A new page starts with no member picked for mode 2.
        CheckOutInfo.alternateStoreId = null;
        queryBwex(false);
        onHiddenChanged(false); // a new page is shown at once: it loads as a page shown again does
        return binding.getRoot();
    }

    /**
     * Marks the page destroyed while it is hidden. On each showing it reloads BWEX and init data,
     * clears the mode-2 pick outside mode 2, resets the form when there is no orderer or the form
     * is fresh, loads bonus months when none are cached, and refreshes the e-invoice setting in
     * region "01".
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        destroyed = hidden;
        if (!hidden){
            queryBwex(true);
            checkOutViewModel.loadInitData(false);
            if(checkoutMode != 2){
                CheckOutInfo.alternateStoreId = null;
                CheckOutInfo.selectedReceiverName = null;
            }
            if(ordererId.isEmpty() || initialSelect)resetForm(binding.rbdSelf.isChecked());
            updateDeliveryView();
            if(findMemberMonthLists().length()==0){
                loadMemberBonusDates();
            }
            if(WebService.regionNo.equals("01")) {
                queryEInvoice("XRefresh");
            }
        }else{
            // Hiding scrolls back to the top and removes any loading overlay.
            binding.scrollView1.scrollTo(0,0);
            hideLoading();
        }

    }

    /**
     * With resetAll false, it resets only the receiver fields and address spinners. With resetAll
     * true, it also resets the order method, receive method, invoice choices and donation inputs
     * to their defaults. The guard reads as (isAdded() && binding != null) || !resetAll.
     */
    public void resetForm(boolean resetAll) {
        if (isAdded() && binding != null || !resetAll) {
            if (roadAdapter != null) {
                binding.spRoad.setOnItemSelectedListener(null);
                roadAdapter.setShowPlaceholder(Boolean.TRUE);
                roadQueryDistrict = ""; // the restored district asks for its roads again
            }
            initAddressSpinners();
            selectCountry();
            if (resetAll) {
                // receiver address starts from the order member's address
                presetZipCode = ordererZipCode;
                presetCountry = ordererCountry;
                presetCity = ordererCity;
                presetTown = ordererTown;
                presetAddress = ordererAddress;
                binding.rbdSelf.setChecked(true);
                districtList = null;
                checkOutViewModel.loadCloseServer("OrderChklist");
                if (binding.rGpOrderChk.getChildCount() > 0) {
                    FlexRadioGroup orderCheckGroup = binding.rGpOrderChk;
                    orderCheckGroup.check(orderCheckGroup.getChildAt(0).getId());
                }
                binding.spPickUpAddress.setSelection(0);
                // Re-applying the logged-in member runs onResult, which itself blanks invoiceType
                // and carrierType, so the carrierType tests further down see an empty value.
                onResult(DefaultA.memberBean);
                binding.txtSubMemberName.setVisibility(View.GONE);
                selectedDistrictIndex = -1;
                selectedRoadIndex = -1;
                if (binding.rGpReceiveMethod.getChildCount() > 0) {
                    RadioGroup receiveMethodGroup = binding.rGpReceiveMethod;
                    receiveMethodGroup.check(receiveMethodGroup.getChildAt(0).getId());
                }
                setMemberInfoVisible(Boolean.FALSE);
                int carrierIndex;
                int carrierTypeIndex;
                // Method type B defaults to the Carrier invoice with the default carrier type.
                // Otherwise the first entry of each is used.
                if (AppDefine.isMethodTypeB()) {
                    carrierIndex = 0;
                    for (int i = 0; i < memberList.size(); i++) {
                        try {
                            if (((CodeTypeBean) memberList.get(i)).getCodeId().equals("Carrier")) {
                                carrierIndex = i;
                            }
                        } catch (Exception e) {
                            logger.log(Level.WARNING, "發生異常", e);
                        }
                    }
                    int length = carrierTypeNames.length;
                    carrierTypeIndex = 0;
                    for (int i = 0; i < length; i++) {
                        if (carrierTypeNames[i].equals(ApiDefine.CarrierType.defaultCarrier)) {
                            carrierTypeIndex = i;
                        }
                    }
                } else {
                    carrierIndex = 0;
                    carrierTypeIndex = 0;
                }
                try {
                    RadioGroup memberTypeGroup = binding.rGpEInvoiceType;
                    memberTypeGroup.check(memberTypeGroup.getChildAt(carrierIndex).getId());
                    RadioGroup eInvoiceTypeGroup = binding.rGpIsWithBag;
                    // The rGpIsWithBag default is its second radio, the same one that
                    // setupReceiverRadios checks.
                    eInvoiceTypeGroup.check(eInvoiceTypeGroup.getChildAt(1).getId());
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
                binding.cbUseEInvoiceCom.setChecked(false);
                binding.cbEInvoiceAddCom.setChecked(false);
                selectedAddressIndex = -1;
                selectedCityIndex = -1;
                binding.spCarrierType.setSelection(carrierTypeIndex);
                binding.etCarrier.setText("");
                binding.etCarrier.setTextColor(FnToolString.Companion.
                        getColor(getSafeContext(), R.color.E_FontColor));
                binding.etCarrier.setBackgroundColor(FnToolString.Companion.
                        getColor(getSafeContext(), R.color.G_inputBgColor));
                binding.etCarrier.setHintTextColor(FnToolString.Companion.
                        getColor(getSafeContext(), R.color.light_gray_enable));
                binding.etCarrierName.setText("");
                binding.etCarrierName.setBackgroundColor(FnToolString.Companion.
                        getColor(getSafeContext(), R.color.G_inputBgColor));
                binding.etCarrierName.setHintTextColor(FnToolString.Companion.
                        getColor(getSafeContext(), R.color.light_gray_enable));
                if (carrierType.equals(ApiDefine.CarrierType.defaultCarrier)) {
                    binding.cbEInvoiceAddCom.setVisibility(View.GONE);
                    binding.llCarrierMemo.setVisibility(View.GONE);
                    binding.etCarrier.setEnabled(false);
                    binding.etCarrier.setText(DefaultA.memberId);
                    binding.etCarrier.setTextColor(FnToolString.Companion.
                            getColor(context, R.color.MemberCarrier_gray));
                } else {
                    binding.llCarrierMemo.setVisibility(View.VISIBLE);
                    binding.etCarrier.setEnabled(true);
                    selectMatchingItem(carrierType);
                }
                RadioGroup donationGroup = binding.rGpDonation;
                donationGroup.check(donationGroup.getChildAt(0).getId());
                binding.spNPOBAN.setSelection(0);
                binding.etDonation.setText("");
                binding.etDonation.setBackgroundColor(FnToolString.Companion.
                        getColor(context, R.color.G_inputBgColor));
                binding.etDonation.setHintTextColor(FnToolString.Companion.
                        getColor(context, R.color.light_gray_enable));
                binding.etDonationName.setText("");
                binding.etDonationName.setBackgroundColor(FnToolString.Companion.
                        getColor(getSafeContext(), R.color.G_inputBgColor));
                binding.etDonationName.setHintTextColor(FnToolString.Companion.
                        getColor(getSafeContext(), R.color.light_gray_enable));
            } else {
                // A partial reset only clears the order-check selection.
                binding.rGpOrderChk.clearCheck();
            }
            binding.cbUseOrderCom.setChecked(false);
            binding.etMemberName.setText("");
            binding.etMemberName.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.G_inputBgColor));
            binding.etMemberName.setHintTextColor(MyApplication.getInstance().getResources().getColor(R.color.light_gray_enable));
            binding.etPhoneFirst.setText("");
            binding.etPhoneSecond.setText("");
            binding.etPhoneThird.setText("");
            binding.etPhoneFirst.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));
            binding.etPhoneFirst.setHintTextColor(FnToolString.Companion.getColor(context, R.color.light_gray_enable));
            binding.etPhoneSecond.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));
            binding.etPhoneSecond.setHintTextColor(FnToolString.Companion.getColor(context, R.color.light_gray_enable));
            binding.etPhoneThird.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));
            binding.etPhoneThird.setHintTextColor(FnToolString.Companion.getColor(context, R.color.light_gray_enable));
            binding.etMobileNoFirst.setText("");
            binding.etMobileNoFirst.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));
            binding.etMobileNoFirst.setHintTextColor(FnToolString.Companion.getColor(context, R.color.light_gray_enable));
            binding.etMobileNoSecond.setText("");
            binding.etMobileNoSecond.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));
            binding.etMobileNoSecond.setHintTextColor(FnToolString.Companion.getColor(context, R.color.light_gray_enable));
            binding.etCurZipCode.setText("");
            binding.etCurZipCode.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));
            binding.etCurZipCode.setHintTextColor(MyApplication.getInstance().getResources().getColor(R.color.light_gray_enable));
            binding.llReceiveData.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.white));
            binding.llInfo.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.white));
            binding.llReceiveAddress.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.white));
            binding.etAddress.setText("");
            binding.etAddress.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));
            binding.etAddress.setHintTextColor(FnToolString.Companion.getColor(context, R.color.light_gray_enable));
        }
    }

    public void applyCarrierSelection() {
        if (selectedAddressIndex == -1) return;

        // Carrier-code entries come from carrierList, all others from cartJsonArray, so
        // selectedAddressIndex must be an index into whichever list matches the current
        // carrierType.
        JSONArray sourceArray = carrierType.equals(ApiDefine.CarrierType.carrierCode) ? carrierList : cartJsonArray;

        try {
            JSONObject carrierObj = sourceArray.getJSONObject(selectedAddressIndex);

            binding.etCarrier.setText(carrierObj.getString("Carrier"));
            binding.etCarrier.setTextColor(FnToolString.Companion.
                    getColor(context,  R.color.E_FontColor));

            binding.etCarrierName.setText(carrierObj.getString("CarrierName"));

            if (carrierType.equals(ApiDefine.CarrierType.carrierCode)){
                binding.etDonation.setText(carrierObj.getString("Carrier"));
                binding.etDonationName.setText(carrierObj.getString("CarrierName"));
            }
            else selectMatchingItem(carrierObj.getString("CarrierType"));      // 選取相符的載具類型

            selectedAddressIndex = -1;
        } catch (JSONException e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    /**
     * Fills the receiver form from contact selectedDistrictIndex and sets presetCountry,
     * presetCity, presetTown and presetRoad. Rebuilding the spinners with isAddressRestored then
     * reselects that address step by step down to the road.
     */
    public void fillReceiverFromSelection() {
        if (selectedDistrictIndex == -1) return;

        try {
            ReceiverListModel.ListsBean currentItem = (ReceiverListModel.ListsBean) itemList.get(selectedDistrictIndex);

            binding.etMemberName.setText(currentItem.getReceiver());
            String phone = ValidateUtil.deleteSpaceString(currentItem.getReceiverTel());
            String[] phoneArr = phone.split("[-#]");
            // The length filters are widened so that setText keeps a saved part of any length. The
            // normal 3, 8 and 7 limits are restored afterwards, and those limits only affect later
            // typing.
            binding.etPhoneFirst.setFilters(new InputFilter[] {new InputFilter.LengthFilter(200)});
            binding.etPhoneSecond.setFilters(new InputFilter[] {new InputFilter.LengthFilter(200)});
            binding.etPhoneThird.setFilters(new InputFilter[] {new InputFilter.LengthFilter(200)});
            if (phoneArr.length > 0){
                if (phoneArr[0] != null){
                    binding.etPhoneFirst.setText(phoneArr[0]);
                }
            }else {
                binding.etPhoneFirst.setText("");
            }
            if (phoneArr.length > 1){
                if (phoneArr[1] != null){
                    binding.etPhoneSecond.setText(phoneArr[1]);
                }
            }else {
                binding.etPhoneSecond.setText("");
            }
            if (phoneArr.length > 2){
                if (phoneArr[2] != null){
                    binding.etPhoneThird.setText(phoneArr[2]);
                }
            }else {
                binding.etPhoneThird.setText("");
            }

            moveCursorToEnd(binding.etPhoneFirst);
            moveCursorToEnd(binding.etPhoneSecond);
            moveCursorToEnd(binding.etPhoneThird);

            binding.etPhoneFirst.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
            binding.etPhoneSecond.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
            binding.etPhoneThird.setFilters(new InputFilter[] {new InputFilter.LengthFilter(7)});

            if (TextUtils.isEmpty(phone)){
               binding.etPhoneFirst.setText("");
               binding.etPhoneSecond.setText("");
               binding.etPhoneThird.setText("");
            }

            String mobileNo = ValidateUtil.deleteSpaceString(currentItem.getMobileNo());
            String[] mobileNoArr = mobileNo.split("[-#]");
            binding.etMobileNoFirst.setFilters(new InputFilter[] {new InputFilter.LengthFilter(200)});
            binding.etMobileNoSecond.setFilters(new InputFilter[] {new InputFilter.LengthFilter(200)});
            if (mobileNoArr.length > 0){
                if (mobileNoArr[0] != null){
                    binding.etMobileNoFirst.setText(mobileNoArr[0]);
                }
            }else {
                binding.etMobileNoFirst.setText("");
            }
            if (mobileNoArr.length > 1){
                if (mobileNoArr[1] != null){
                    binding.etMobileNoSecond.setText(mobileNoArr[1]);
                }
            }else {
                binding.etMobileNoSecond.setText("");
            }
            moveCursorToEnd(binding.etMobileNoFirst);
            moveCursorToEnd(binding.etMobileNoSecond);
            binding.etMobileNoFirst.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4)});
            binding.etMobileNoSecond.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
            if (TextUtils.isEmpty(mobileNo)){
                binding.etMobileNoFirst.setText("");
                binding.etMobileNoSecond.setText("");
            }

            // A saved contact without a road or address gets a reminder to update its address
            // format.
            if (TextUtils.isEmpty(currentItem.getCurRoad()) || TextUtils.isEmpty(currentItem.getCurAddress())){
                UserPromptDialog dialog = new UserPromptDialog.Builder(context, UserPromptEnum.REMIND)
                        .setMessageRes(R.string.Checkout_Address_Format_Update)
                        .create();
                dialog.show();
            }

            binding.etAddress.setText(currentItem.getCurAddress());
            presetCountry = currentItem.getCurCountry();
            presetCity = currentItem.getCurCity();
            presetTown = currentItem.getCurTown();
            presetRoad = currentItem.getCurRoad();

            selectedDistrictIndex = -1;
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }

        cityAdapter = new StringArrayAdapter(context, countryNames);
        binding.spCountry.setAdapter(cityAdapter);
        cityAdapter2 = new StringArrayAdapter(context, cityNames);
        binding.spCity.setAdapter(cityAdapter2);
        districtAdapter = new StringArrayAdapter(context, districtNames);
        binding.spTown.setAdapter(districtAdapter);
        isAddressRestored = true;
        selectCountry();
    }

    void setUseOrderComChecked(boolean checked) {
        binding.cbUseOrderCom.setChecked(checked);
    }

    /**
     * Callback from the member adapter that closes the progress dialog on the UI thread.
     */
    @Override
    public void onError() {
        if (isAdded() && getActivity() != null) {
            CheckOutInfo checkOutInfo = this;
            requireActivity().runOnUiThread(() -> refreshOrderState(checkOutInfo));
        }
    }

    /**
     * Copies a member into the orderer fields and the order panel, loads or shows the member's
     * bonus months, and blanks invoiceType and carrierType. In mode 2, data for the logged-in
     * member is refused, and contact details are shown masked.
     */
    @Override
    public void onResult(QueryMemberBean memberBean) {
        if (destroyed) return;
        if (checkoutMode == 2 && memberBean != null
                && TextUtils.equals(memberBean.getMemberID(), DefaultA.memberId)) {
            LogJ.e("CheckOutInfo", "setOrderData BLOCKED: order_method is 2 but data is login user");
            return;
        }
        if (memberBean != null) {
            ordererId           = memberBean.getMemberID();
            ordererPassword            = memberBean.getPassword();
            ordererName      = memberBean.getMemberName();
            ordererPhone           = memberBean.getPhoneNo();
            ordererMobile         = memberBean.getMobileNo();
            ordererOrgPhone       = memberBean.getOrgPhoneNo();
            ordererEmail             = memberBean.getEmailAddress();
            ordererZipCode        = memberBean.getCurZipCode();
            ordererCountry            = memberBean.getCurCountry();
            ordererCity              = memberBean.getCurCity();
            ordererTown             = memberBean.getCurTown();
            ordererRoad             = memberBean.getCurRoad();
            ordererAddress          = memberBean.getCurAddress();
            memberFlagSet            = memberBean.getFlagSet();
            ordererMemberType           = memberBean.getMemberType();
        }

        JSONArray monthLists = findMemberMonthLists();

        // Cached months are shown directly. Otherwise they are fetched.
        if( monthLists.length()>0) showBonusOptions(monthLists);
        else loadMemberBonusDates();

        binding.MemberIDOrder.setText(ordererId);
        binding.MemberNameOrder.setText(ordererName);
        binding.etCarrier.setTextColor(FnToolString.Companion.
                getColor(getSafeContext(),R.color.E_FontColor));

        if (carrierType.equals(ApiDefine.CarrierType.defaultCarrier)) {
            binding.etCarrier.setText(ordererId);
            binding.etCarrier.setTextColor(FnToolString.Companion.
                    getColor(getSafeContext(), R.color.MemberCarrier_gray));
        }
        if(checkoutMode==2){

            binding.txtSubMemberName.setText("("+ordererName+")");
            binding.txtSubMemberName.setVisibility(View.VISIBLE);

            binding.PhoneOrder.setText(StringProcessing.HideTel(ordererPhone));
            binding.MobileOrder.setText(StringProcessing.HideMobile(ordererMobile));
            binding.EmailAddressOrder.setText(StringProcessing.HideEmail(ordererEmail));
            binding.OrgPhoneOrder.setText(StringProcessing.HideTel(ordererOrgPhone));
            binding.AddressOrder.setText(ordererZipCode+StringProcessing.HideAddress(ordererAddress));

        }else{
            binding.txtSubMemberName.setText("");
            binding.txtSubMemberName.setVisibility(View.GONE);

            binding.PhoneOrder.setText(ordererPhone);
            binding.MobileOrder.setText(ordererMobile);
            binding.EmailAddressOrder.setText(ordererEmail);
            binding.OrgPhoneOrder.setText(ordererOrgPhone);
            binding.AddressOrder.setText(ordererZipCode+ordererCity+ordererTown+ordererRoad+ordererAddress);
        }
        invoiceType       = "";
        carrierType      = "";
        setMemberInfoVisible(Boolean.TRUE);
    }

    /**
     * Callback from the member adapter that shows the loading dialog on the UI thread.
     */
    @Override
    public void onRefresh() {
        if (isAdded() && getActivity() != null) {
            CheckOutInfo checkOutInfo = this;
            requireActivity().runOnUiThread(() -> checkOutInfo.showLoadingMessage());
        }
    }

    /**
     * Returns the fragment's context, which is null once it is detached.
     */
    @Override
    public Context getSafeContext() {
        return getContext();
    }

    /**
     * Hides the keyboard, then opens the member search, goes back, or starts submission.
     * Submission needs an orderer and a chosen bonus month first.
     */
    @Override
    public void onClick(View v) {
        if (isAdded() && getActivity() != null) {
            InputMethodManager inputMethodManager = ((InputMethodManager) requireActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE));
            inputMethodManager.hideSoftInputFromWindow(
                    binding.getRoot().getWindowToken(), 0);
        }
        int itemId = v.getId();
        if (itemId == R.id.sBtnSearchSubMember) {
            showMemberDialog();
        }
        else if(itemId ==R.id.sbtnBackStep){
            handleBackNavigation();
        }
        else if(itemId ==R.id.sbtnNextStep){
            if(ordererId.isEmpty()) {
                showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_OrderIsEmpty));
            } else if (bonusDate.isEmpty()){
                showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_BonusDateIsEmpty));
            }else {
                validateAndSubmit();
            }
        }
    }

    /**
     * Blanks the orderer and preset fields and marks the form as fresh and restoring.
     */
    public void clearOrderData(){
        ordererId  = "";//訂購人編號
        ordererName  = "";//會員姓名
        ordererPhone      = "";//電話
        ordererMobile    = "";//手機號碼
        ordererOrgPhone  = "";//公司電話
        ordererEmail        = "";//email
        ordererZipCode    = "";//郵遞區號

        ordererCountry       = "";//國家
        ordererCity        = "";//城市
        ordererTown        = "";//鄉鎮
        ordererRoad        = "";//路段
        ordererAddress      = "";
        presetZipCode       ="";
        presetCountry      ="";
        presetCity     ="";
        presetTown    ="";
        presetAddress        ="";

        memberFlagSet       = "";
        ordererMemberType      = "";
        // The order panel is cleared only after initAddressSpinners has created cityAdapter.
        if (cityAdapter != null){
            binding.MemberIDOrder.setText("");
            binding.MemberNameOrder.setText(ordererName);
            binding.PhoneOrder.setText(ordererPhone);
            binding.MobileOrder.setText(ordererMobile);
            binding.EmailAddressOrder.setText(ordererEmail);
            binding.OrgPhoneOrder.setText(ordererOrgPhone);
            binding.AddressOrder.setText(ordererZipCode+ordererCity+ordererTown+ordererRoad+ordererAddress);
        }
        isDeliveryMode = false;
        initialSelect = true;
        isAddressRestored = true;
    }

    /**
     * Keeps the member and asks for the shipment-type list. onQueryMemberResult applies the member
     * when that list arrives.
     */
    public void setPendingMember(QueryMemberBean member) {
        pendingMember = member;

        checkOutViewModel.loadShipmentTypes("GetInvoice2");
    }

    /** Shows or hides the order member's details. */
    private void setMemberInfoVisible(Boolean visible) {
        binding.llInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Re-applies the layout of the receive method that is checked. */
    private void updateDeliveryView() {
        applyReceiveMethod(binding.rGpReceiveMethod, binding.rGpReceiveMethod.getCheckedRadioButtonId());
    }

    /** The carrier number box hints at the chosen carrier type. */
    private void applyCarrierTypeHints(String type) {
        for (CodeTypeBean bean : carrierTypeList) {
            if (TextUtils.equals(bean.getCodeId(), type)) binding.etCarrier.setHint(bean.getCodeName());
        }
    }

    /**
     * Places the cursor after the last character.
     */
    private void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
