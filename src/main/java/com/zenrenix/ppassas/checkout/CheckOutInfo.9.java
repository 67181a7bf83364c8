package com.zenrenix.ppassas.checkout;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import androidx.lifecycle.ViewModelProvider;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.http.ApiDefine;
import com.zenrenix.model.Address3Bean;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.BaseResponse;
import com.zenrenix.model.CheckCartPromoteBean;
import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.model.DownLineBean;
import com.zenrenix.model.GetBWEXResponse;
import com.zenrenix.model.GetCartItemBeanItem;
import com.zenrenix.model.IsWebShoppingTimeBean;
import com.zenrenix.model.QueryMemberBean;
import com.zenrenix.model.ReceiverListModel;
import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.CheckOutInfoBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.member.QRcodeMemberAdapter;
import com.zenrenix.ppassas.shoppingCart.StringArrayAdapter;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.tool.FnToolString;
import com.zenrenix.viewModel.CheckOutViewModel;
import com.zenrenix.viewModel.DownLineViewModel;
import com.zenrenix.viewModel.GetAddress3ViewModel;
import com.zenrenix.viewModel.QueryMemberViewModel;
import com.zenrenix.viewModel.ReceiverListViewModel;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tool.common.jtool.LogJ;
import tool.common.jtool.StringProcessing;
import tool.common.jtool.ValidateUtil;

public class CheckOutInfo extends BaseFrag implements View.OnClickListener, QRcodeMemberAdapter.CallBack {

    // true while the fragment is hidden
    private static boolean destroyed;
    private Context context;

    static StringArrayAdapter cityAdapter;
    static StringArrayAdapter cityAdapter2;
    static StringArrayAdapter districtAdapter;

    private CheckOutInfoBinding binding;

    private static String[] carrierTypeNames;

    private static String[] countryNames = {"台灣", "中國"};
    private static String[] cityNames = {"台灣", "中國"};
    private static String[] districtNames = {"台灣", "中國"};

    private RoadAdapter roadAdapter;

    private List districtList;

    public static int selectedAddressIndex = -1;
    public static int selectedCityIndex = -1;
    public static int selectedDistrictIndex = -1;
    public static int selectedRoadIndex = -1;
    public static boolean initialSelect;
    public static boolean isDeliveryMode;
    private CheckOutViewModel checkOutViewModel;
    private GetAddress3ViewModel addressViewModel;
    private List address2List;
    private List address3List;
    public static boolean isAddressRestored = false;
    public static String alternateStoreId;
    public CheckOutContactDialog contactDialog;
    public static String selectedReceiverName;
    public static int checkoutMode = 0;
    public static String orderCode = "";

    public static String buyerRoad  = "";//訂購人編號
    public static String invoiceTaxId   = "";//會員密碼

    public static String zipCodeText  = "";//會員姓名

    public static String shippingMethod = "";//電話

    public static String pickupStoreId = "";//手機號碼

    public static String pickupStoreName = "";//公司電話

    public static String deliveryDate2 = "";//email

    public static String deliveryTimeSlot = "";//郵遞區號
    public static String memberCardNo = "";//國家
    public static String memberName = "";//城市
    public static String memberPhone = "";//鄉鎮
    public static String memberEmail = "";//路段
    public static String queryZip = ""; //地址
    public static String orderIdList = "";
    public static String cityName2 = ""; //會員類型
    public static String buyerName = ""; //收件人郵遞區號
    public static String buyerPhone = ""; //收件人國家
    public static String buyerMobile = ""; //收件人城市
    public static String buyerAddress = ""; //收件人鄉鎮
    public static String buildingName = ""; //收件人路段
    public static String buyerZip = ""; //收件人地址
    public static String bonusDate = ""; //紅利日期
    public static List memberList = new ArrayList<>();
    private static JSONArray cartJsonArray = new JSONArray();
    private static JSONArray carrierList = new JSONArray();
    public static String invoiceType = "";
    public static String checkoutType = "";
    public static String invoiceNo = "";
    public static String deliveryCode = "";
    public static String couponCode  = "";

    public List itemList;

    private ReceiverListViewModel receiverListViewModel;
    private DownLineViewModel downLineViewModel;
    public  QueryMemberViewModel queryMemberViewModel;

    private QueryMemberBean pendingMember;
    private CompoundButton.OnCheckedChangeListener checkChangeListener;
    private IsWebShoppingTimeBean carrierTimeInfo;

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
                response -> onBwexLoaded(this, (GetBWEXResponse) response));

        queryMemberViewModel.getMemberResult().observe(
                getViewLifecycleOwner(),
                member -> onMemberQueried(this, (QueryMemberBean) member));

        downLineViewModel.getDownLineData().observe(
                getViewLifecycleOwner(),
                response -> onDownLineLoaded(this, (DownLineBean) response));

        receiverListViewModel.getReceiverListResult().observe(
                getViewLifecycleOwner(),
                model -> onReceiverListLoaded(this, (ReceiverListModel) model));

        addressViewModel.getAddress3Data().observe(
                getViewLifecycleOwner(),
                address -> onAddress3Loaded(this, (Address3Bean) address));

        setupRecyclerView();

        binding.mobileNoSecondEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // jump back to the first mobile field once the second one is cleared
                if (s.toString().isEmpty() && binding.mobileNoSecondEditText.isFocused()) {
                    binding.mobileNoFirstEditText.requestFocus();
                }
            }
        });


        checkOutViewModel.getInitData().observe(
                getViewLifecycleOwner(),
                initData -> onInitDataLoaded(this, (CheckOutViewModel.CheckOutInitData) initData));
        checkOutViewModel.getOrganizationData().observe(
                getViewLifecycleOwner(),
                response -> onOrganizationLoaded(this, (BaseListResponse) response));

        checkOutViewModel.getNpobanData().observe(
                getViewLifecycleOwner(),
                response -> onNpobanLoaded(this, (BaseListResponse) response));

        checkOutViewModel.getInvoiceTypeData().observe(
                getViewLifecycleOwner(),
                response -> onInvoiceTypeLoaded(this, (BaseListResponse) response));

        checkOutViewModel.getCloseServerData().observe(
                getViewLifecycleOwner(),
                response -> onCloseServerLoaded(this, (BaseListResponse) response));

        checkOutViewModel.getShipmentTypeData().observe(
                getViewLifecycleOwner(),
                response -> onShipmentTypeLoaded(this, (BaseListResponse) response));

        checkOutViewModel.getCustomerBusinessData().observe(
                getViewLifecycleOwner(),
                response -> onCustomerBusinessLoaded(this, (BaseResponse) response));

        checkOutViewModel.getCarrierTypeData().observe(
                getViewLifecycleOwner(),
                response -> onCarrierTypeLoaded(this, (BaseListResponse) response));

        checkOutViewModel.getCloseProductDeliveryData().observe(
                getViewLifecycleOwner(),
                response -> onCloseProductDeliveryLoaded(this, (BaseListResponse) response));

        checkOutViewModel.getElectronicInvoiceData().observe(
                getViewLifecycleOwner(),
                eInvoice -> onElectronicInvoiceLoaded(this, (Pair) eInvoice));
        checkOutViewModel.getPromoteData().observe(
                getViewLifecycleOwner(),
                promoteBean -> onPromoteLoaded(this, (CheckCartPromoteBean) promoteBean));

        checkOutViewModel.getCartItemData().observe(
                getViewLifecycleOwner(),
                checkOutData -> onCartItemLoaded(this, (GetCartItemBeanItem) checkOutData));

        checkOutViewModel.loadInitData(true);
        initViews();
        CheckOutInfo.alternateStoreId = null;
        queryBwex(false);
        return binding.getRoot();
    }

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
            // On every re-show the form is reset when no order member is set yet or after
            // clearOrderData, keeping the receiver choice the self radio button already holds.
            if(buyerRoad.isEmpty() || initialSelect)resetForm(binding.selfRadioButton.isChecked());
            updateDeliveryView();
            if(getMemberMonthLists().length()==0){
                loadMemberBonusDates();
            }
            if(WebService.regionNo.equals("01")) {
                queryEInvoice("XRefresh");
            }
        }else{
            binding.scrollView.scrollTo(0,0);
            hideLoading();
        }

    }

    public void resetForm(boolean resetAll) {
        // The guard also passes when resetAll is false, even before the fragment is attached or
        // after the binding is gone, so the partial reset must only touch views that exist then.
        if (isAdded() && binding != null || !resetAll) {
            if (roadAdapter != null) {
                // The road spinner listener is detached before the adapter enters reset mode, so
                // clearing the address does not fire a selection callback halfway through the
                // reset.
                binding.roadSpinner.setOnItemSelectedListener(null);
                roadAdapter.setResetMode(Boolean.TRUE);
            }
            clearAddressSelection();
            refreshAddressFields();
            if (resetAll) {
                // receiver address starts from the order member's address
                buyerName = deliveryTimeSlot;
                buyerPhone = memberCardNo;
                buyerMobile = memberName;
                buyerAddress = memberPhone;
                buyerZip = queryZip;
                binding.selfRadioButton.setChecked(true);
                districtList = null;
                checkOutViewModel.loadOrderCheckList("OrderChklist");
                if (binding.orderCheckRadioGroup.getChildCount() > 0) {
                    RadioGroup orderCheckGroup = binding.orderCheckRadioGroup;
                    orderCheckGroup.check(orderCheckGroup.getChildAt(0).getId());
                }
                binding.orderSpinner.setSelection(0);
                // Re-applying the logged-in member runs onResult, which itself blanks invoiceType
                // and checkoutType, so the checkoutType tests further down see an empty value.
                onResult(DefaultA.memberBean);
                binding.subMemberLayout.setVisibility(View.GONE);
                selectedDistrictIndex = -1;
                selectedRoadIndex = -1;
                if (binding.receiveMethodRadioGroup.getChildCount() > 0) {
                    RadioGroup receiveMethodGroup = binding.receiveMethodRadioGroup;
                    receiveMethodGroup.check(receiveMethodGroup.getChildAt(0).getId());
                }
                setMemberInfoVisible(Boolean.FALSE);
                int carrierIndex;
                int carrierTypeIndex;
                if (AppDefine.isCarrierSupported()) {
                    carrierIndex = 0;
                    // When several entries carry the code "Carrier", the last one wins, and an
                    // entry of another type throws a cast error that is logged and skipped.
                    for (int i = 0; i < memberList.size(); i++) {
                        try {
                            if (((CodeTypeBean) memberList.get(i)).getCodeId().equals("Carrier")) {
                                carrierIndex = i;
                            }
                        } catch (Exception e) {
                            logger.log(Level.WARNING, "發生異常", e);
                        }
                    }
                    // carrierTypeNames must already be filled by the time this runs, or reading
                    // its length throws and aborts the reset.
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
                    RadioGroup memberTypeGroup = binding.memberTypeRadioGroup;
                    // Both checks assume the groups already hold enough children; the eInvoice
                    // group needs at least two, otherwise the exception is logged and the rest of
                    // the reset still runs.
                    memberTypeGroup.check(memberTypeGroup.getChildAt(carrierIndex).getId());
                    RadioGroup eInvoiceTypeGroup = binding.eInvoiceTypeRadioGroup;
                    eInvoiceTypeGroup.check(eInvoiceTypeGroup.getChildAt(1).getId());
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
                binding.checkBoxUseEInvoiceCom.setChecked(false);
                binding.checkBoxEInvoiceAddCom.setChecked(false);
                selectedAddressIndex = -1;
                selectedCityIndex = -1;
                binding.carrierTypeSpinner.setSelection(carrierTypeIndex);
                binding.carrierEditText.setText("");
                binding.carrierEditText.setTextColor(FnToolString.Companion.
                        getColor(getSafeContext(), R.color.E_FontColor));
                binding.carrierEditText.setBackgroundColor(FnToolString.Companion.
                        getColor(getSafeContext(), R.color.G_inputBgColor));
                binding.carrierEditText.setHintTextColor(FnToolString.Companion.
                        getColor(getSafeContext(), R.color.light_gray_enable));
                binding.carrierNameEditText.setText("");
                binding.carrierNameEditText.setBackgroundColor(FnToolString.Companion.
                        getColor(getSafeContext(), R.color.G_inputBgColor));
                binding.carrierNameEditText.setHintTextColor(FnToolString.Companion.
                        getColor(getSafeContext(), R.color.light_gray_enable));
                if (checkoutType.equals(ApiDefine.CarrierType.defaultCarrier)) {
                    binding.checkBoxEInvoiceAddCom.setVisibility(View.GONE);
                    binding.carrierMemoLayout.setVisibility(View.GONE);
                    binding.carrierEditText.setEnabled(false);
                    binding.carrierEditText.setText(DefaultA.memberId);
                    binding.carrierEditText.setTextColor(FnToolString.Companion.
                            getColor(context, R.color.MemberCarrier_gray));
                } else {
                    binding.carrierMemoLayout.setVisibility(View.VISIBLE);
                    binding.carrierEditText.setEnabled(true);
                    selectCarrierRb(checkoutType);
                }
                RadioGroup donationGroup = binding.donationRadioGroup;
                donationGroup.check(donationGroup.getChildAt(0).getId());
                binding.donationSpinner.setSelection(0);
                binding.carrierCodeEditText.setText("");
                binding.carrierCodeEditText.setBackgroundColor(FnToolString.Companion.
                        getColor(context, R.color.G_inputBgColor));
                binding.carrierCodeEditText.setHintTextColor(FnToolString.Companion.
                        getColor(context, R.color.light_gray_enable));
                binding.carrierCodeNameEditText.setText("");
                binding.carrierCodeNameEditText.setBackgroundColor(FnToolString.Companion.
                        getColor(getSafeContext(), R.color.G_inputBgColor));
                binding.carrierCodeNameEditText.setHintTextColor(FnToolString.Companion.
                        getColor(getSafeContext(), R.color.light_gray_enable));
            } else {
                // A partial reset only clears the receiver selector and the receiver input fields
                // below, leaving the order member and invoice settings untouched.
                binding.receiverSelector.I();
            }
            binding.checkBoxUseOrderCom.setChecked(false);
            binding.memberNameEditText.setText("");
            binding.memberNameEditText.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.G_inputBgColor));
            binding.memberNameEditText.setHintTextColor(MyApplication.getInstance().getResources().getColor(R.color.light_gray_enable));
            binding.phoneFirstEditText.setText("");
            binding.phoneSecondEditText.setText("");
            binding.phoneThirdEditText.setText("");
            binding.phoneFirstEditText.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));
            binding.phoneFirstEditText.setHintTextColor(FnToolString.Companion.getColor(context, R.color.light_gray_enable));
            binding.phoneSecondEditText.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));
            binding.phoneSecondEditText.setHintTextColor(FnToolString.Companion.getColor(context, R.color.light_gray_enable));
            binding.phoneThirdEditText.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));
            binding.phoneThirdEditText.setHintTextColor(FnToolString.Companion.getColor(context, R.color.light_gray_enable));
            binding.mobileNoFirstEditText.setText("");
            binding.mobileNoFirstEditText.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));
            binding.mobileNoFirstEditText.setHintTextColor(FnToolString.Companion.getColor(context, R.color.light_gray_enable));
            binding.mobileNoSecondEditText.setText("");
            binding.mobileNoSecondEditText.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));
            binding.mobileNoSecondEditText.setHintTextColor(FnToolString.Companion.getColor(context, R.color.light_gray_enable));
            binding.placeNameEditText.setText("");
            binding.placeNameEditText.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));
            binding.placeNameEditText.setHintTextColor(MyApplication.getInstance().getResources().getColor(R.color.light_gray_enable));
            binding.contactLL.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.white));
            binding.scalableLL.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.white));
            binding.addressLayout.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.white));
            binding.addressEditText.setText("");
            binding.addressEditText.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));
            binding.addressEditText.setHintTextColor(FnToolString.Companion.getColor(context, R.color.light_gray_enable));
        }
    }

    public void applyCarrierSelection() {
        // -1 means no pending carrier pick; the index is cleared after a successful apply, so each
        // pick is applied only once.
        if (selectedAddressIndex == -1) return;

        // Carrier-code entries come from carrierList, all others from cartJsonArray, so
        // selectedAddressIndex must be an index into whichever list matches the current
        // checkoutType.
        JSONArray sourceArray = checkoutType.equals(ApiDefine.CarrierType.carrierCode) ? carrierList : cartJsonArray;

        try {
            JSONObject carrierObj = sourceArray.getJSONObject(selectedAddressIndex);

            binding.carrierEditText.setText(carrierObj.getString("Carrier"));
            binding.carrierEditText.setTextColor(FnToolString.Companion.
                    getColor(context,  R.color.E_FontColor));

            binding.carrierNameEditText.setText(carrierObj.getString("CarrierName"));

            if (checkoutType.equals(ApiDefine.CarrierType.carrierCode)){
                binding.carrierCodeEditText.setText(carrierObj.getString("Carrier"));
                binding.carrierCodeNameEditText.setText(carrierObj.getString("CarrierName"));
            }
            else selectMatchingItem(carrierObj.getString("CarrierType"));      // 選取相符的載具類型

            selectedAddressIndex = -1;
        } catch (JSONException e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    public void fillReceiverFromSelection() {
        // -1 means no receiver was picked; the index points into itemList and is cleared once
        // applied.
        if (selectedDistrictIndex == -1) return;

        try {
            ReceiverListModel.ListsBean currentItem = (ReceiverListModel.ListsBean) itemList.get(selectedDistrictIndex);

            binding.memberNameEditText.setText(currentItem.getReceiver());
            String phone = ValidateUtil.deleteSpaceString(currentItem.getReceiverTel());
            // A phone like "02-12345678#123" splits on '-' or '#' into area code, number and
            // extension, filling the three fields in order.
            String[] phoneArr = phone.split("[-#]");
            // The length filters are loosened to 200 before setText, because a filter also limits
            // text set from code and would cut a stored value longer than the normal limit.
            binding.phoneFirstEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(200)});
            binding.phoneSecondEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(200)});
            binding.phoneThirdEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(200)});
            if (phoneArr.length > 0){
                if (phoneArr[0] != null){
                    binding.phoneFirstEditText.setText(phoneArr[0]);
                }
            }else {
                binding.phoneFirstEditText.setText("");
            }
            if (phoneArr.length > 1){
                if (phoneArr[1] != null){
                    binding.phoneSecondEditText.setText(phoneArr[1]);
                }
            }else {
                binding.phoneSecondEditText.setText("");
            }
            if (phoneArr.length > 2){
                if (phoneArr[2] != null){
                    binding.phoneThirdEditText.setText(phoneArr[2]);
                }
            }else {
                binding.phoneThirdEditText.setText("");
            }

            moveCursorToEnd(binding.phoneFirstEditText);
            moveCursorToEnd(binding.phoneSecondEditText);
            moveCursorToEnd(binding.phoneThirdEditText);

            // The normal limits (3, 8 and 7 for the phone, 4 and 6 for the mobile) are restored
            // only after the text and cursor are set.
            binding.phoneFirstEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
            binding.phoneSecondEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(8)});
            binding.phoneThirdEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(7)});

            // An empty phone still splits into one empty part, so the fields are cleared again
            // here to be sure they are blank.
            if (TextUtils.isEmpty(phone)){
               binding.phoneFirstEditText.setText("");
               binding.phoneSecondEditText.setText("");
               binding.phoneThirdEditText.setText("");
            }

            String mobileNo = ValidateUtil.deleteSpaceString(currentItem.getMobileNo());
            String[] mobileNoArr = mobileNo.split("[-#]");
            binding.mobileNoFirstEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(200)});
            binding.mobileNoSecondEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(200)});
            if (mobileNoArr.length > 0){
                if (mobileNoArr[0] != null){
                    binding.mobileNoFirstEditText.setText(mobileNoArr[0]);
                }
            }else {
                binding.mobileNoFirstEditText.setText("");
            }
            if (mobileNoArr.length > 1){
                if (mobileNoArr[1] != null){
                    binding.mobileNoSecondEditText.setText(mobileNoArr[1]);
                }
            }else {
                binding.mobileNoSecondEditText.setText("");
            }
            moveCursorToEnd(binding.mobileNoFirstEditText);
            moveCursorToEnd(binding.mobileNoSecondEditText);
            binding.mobileNoFirstEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4)});
            binding.mobileNoSecondEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
            if (TextUtils.isEmpty(mobileNo)){
                binding.mobileNoFirstEditText.setText("");
                binding.mobileNoSecondEditText.setText("");
            }

            // A saved receiver without road or street address is in an older format; the user is
            // told to update it, but the available values are still filled in.
            if (TextUtils.isEmpty(currentItem.getCurRoad()) || TextUtils.isEmpty(currentItem.getCurAddress())){
                UserPromptDialog dialog = new UserPromptDialog.Builder(context, UserPromptEnum.REMIND)
                        .setMessageRes(R.string.Checkout_Address_Format_Update)
                        .create();
                dialog.show();
            }

            binding.addressEditText.setText(currentItem.getCurAddress());
            // These receiver address fields hold country, city, town and road, in that order,
            // whatever their names suggest.
            buyerPhone = currentItem.getCurCountry();
            buyerMobile = currentItem.getCurCity();
            buyerAddress = currentItem.getCurTown();
            buildingName = currentItem.getCurRoad();

            selectedDistrictIndex = -1;
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }

        // The spinner adapters are rebuilt even when no receiver was picked or filling failed, and
        // isAddressRestored tells refreshAddressFields to restore from the saved values.
        cityAdapter = new StringArrayAdapter(context, countryNames);
        binding.citySpinner.setAdapter(cityAdapter);
        cityAdapter2 = new StringArrayAdapter(context, cityNames);
        binding.countrySpinner.setAdapter(cityAdapter2);
        districtAdapter = new StringArrayAdapter(context, districtNames);
        binding.townSpinner.setAdapter(districtAdapter);
        isAddressRestored = true;
        refreshAddressFields();
    }

    void setUseOrderComChecked(boolean checked) {
        binding.checkBoxUseOrderCom.setChecked(checked);
    }

    @Override
    public void onError() {
        if (isAdded() && getActivity() != null) {
            CheckOutInfo checkOutInfo = this;
            // Callbacks may come off the main thread, so the view update is posted to the UI
            // thread and skipped once the fragment is detached.
            requireActivity().runOnUiThread(() -> refreshOrderState(checkOutInfo));
        }
    }

    @Override
    public void onResult(QueryMemberBean memberBean) {
        // While the fragment is hidden, member results are ignored so a late response cannot
        // overwrite the shared static order fields.
        if (destroyed) return;
        // In mode 2 the order is placed for another member, so data for the logged-in user itself
        // is rejected to keep the chosen member from being replaced.
        if (checkoutMode == 2 && memberBean != null
                && TextUtils.equals(memberBean.getMemberID(), DefaultA.memberId)) {
            LogJ.e("CheckOutInfo", "setOrderData BLOCKED: order_method is 2 but data is login user");
            return;
        }
        if (memberBean != null) {
            // Each member field lands in a static whose name differs from its meaning: buyerRoad
            // holds the member ID, zipCodeText the name, shippingMethod the phone, pickupStoreId
            // the mobile, pickupStoreName the company phone, deliveryDate2 the email, and
            // deliveryTimeSlot through queryZip the address parts from zip code to street.
            buyerRoad           = memberBean.getMemberID();
            invoiceTaxId            = memberBean.getPassword();
            zipCodeText      = memberBean.getMemberName();
            shippingMethod           = memberBean.getPhoneNo();
            pickupStoreId         = memberBean.getMobileNo();
            pickupStoreName       = memberBean.getOrgPhoneNo();
            deliveryDate2             = memberBean.getEmailAddress();
            deliveryTimeSlot        = memberBean.getCurZipCode();
            memberCardNo            = memberBean.getCurCountry();
            memberName              = memberBean.getCurCity();
            memberPhone             = memberBean.getCurTown();
            memberEmail             = memberBean.getCurRoad();
            queryZip          = memberBean.getCurAddress();
            orderIdList            = memberBean.getFlagSet();
            cityName2           = memberBean.getMemberType();
        }

        // Bonus months are shown from the cached list when present; an empty list triggers a load
        // instead.
        JSONArray monthLists = getMemberMonthLists();

        if( monthLists.length()>0) showBonusOptions(monthLists);
        else loadMemberBonusDates();

        binding.memberIdOrderText.setText(buyerRoad);
        binding.memberNameOrderText.setText(zipCodeText);
        binding.carrierEditText.setTextColor(FnToolString.Companion.
                getColor(getSafeContext(),R.color.E_FontColor));

        if (checkoutType.equals(ApiDefine.CarrierType.defaultCarrier)) {
            binding.carrierEditText.setText(buyerRoad);
            binding.carrierEditText.setTextColor(FnToolString.Companion.
                    getColor(getSafeContext(), R.color.MemberCarrier_gray));
        }
        // For another member's order, contact details are masked, and the address shows only the
        // zip code plus the masked street address.
        if(checkoutMode==2){

            binding.subMemberNameText.setText("("+zipCodeText+")");
            binding.subMemberNameText.setVisibility(View.VISIBLE);

            binding.phoneOrderText.setText(StringProcessing.HideTel(shippingMethod));
            binding.mobileOrderText.setText(StringProcessing.HideMobile(pickupStoreId));
            binding.emailAddressOrderText.setText(StringProcessing.HideEmail(deliveryDate2));
            binding.orgPhoneOrderText.setText(StringProcessing.HideTel(pickupStoreName));
            binding.addressOrderText.setText(deliveryTimeSlot+StringProcessing.HideAddress(queryZip));

        }else{
            binding.subMemberNameText.setText("");
            binding.subMemberNameText.setVisibility(View.GONE);

            binding.phoneOrderText.setText(shippingMethod);
            binding.mobileOrderText.setText(pickupStoreId);
            binding.emailAddressOrderText.setText(deliveryDate2);
            binding.orgPhoneOrderText.setText(pickupStoreName);
            binding.addressOrderText.setText(deliveryTimeSlot+memberName+memberPhone+memberEmail+queryZip);
        }
        // Invoice and carrier types are cleared after every member change, so they must be picked
        // again for the new buyer.
        invoiceType       = "";
        checkoutType      = "";
        setMemberInfoVisible(Boolean.TRUE);
    }

    @Override
    public void onRefresh() {
        if (isAdded() && getActivity() != null) {
            CheckOutInfo checkOutInfo = this;
            requireActivity().runOnUiThread(() -> checkOutInfo.showLoadingMessage());
        }
    }

    @Override
    public Context getSafeContext() {
        return getContext();
    }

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
            // The order member ID and the bonus date must both be set before validation and submit
            // can run.
            if(buyerRoad.isEmpty()) {
                showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_OrderIsEmpty));
            } else if (bonusDate.isEmpty()){
                showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_BonusDateIsEmpty));
            }else {
                validateAndSubmit();
            }
        }
    }

    /**
     * Clears only the static order and receiver fields; the invoice and carrier statics keep their
     * values.
     */
    public void clearOrderData(){
        buyerRoad  = "";//訂購人編號
        zipCodeText  = "";//會員姓名
        shippingMethod      = "";//電話
        pickupStoreId    = "";//手機號碼
        pickupStoreName  = "";//公司電話
        deliveryDate2        = "";//email
        deliveryTimeSlot    = "";//郵遞區號

        memberCardNo       = "";//國家
        memberName        = "";//城市
        memberPhone        = "";//鄉鎮
        memberEmail        = "";//路段
        queryZip      = "";
        buyerName       ="";
        buyerPhone      ="";
        buyerMobile     ="";
        buyerAddress    ="";
        buyerZip        ="";

        orderIdList       = "";
        cityName2      = "";
        // cityAdapter is set only once a receiver fill has run, so the order views are cleared
        // only after that point.
        if (cityAdapter != null){
            binding.memberIdOrderText.setText("");
            binding.memberNameOrderText.setText(zipCodeText);
            binding.phoneOrderText.setText(shippingMethod);
            binding.mobileOrderText.setText(pickupStoreId);
            binding.emailAddressOrderText.setText(deliveryDate2);
            binding.orgPhoneOrderText.setText(pickupStoreName);
            binding.addressOrderText.setText(deliveryTimeSlot+memberName+memberPhone+memberEmail+queryZip);
        }
        isDeliveryMode = false;
        // initialSelect makes the next re-show call resetForm, and isAddressRestored marks the
        // address for restoring.
        initialSelect = true;
        isAddressRestored = true;
    }

    public void setPendingMember(QueryMemberBean member) {
        pendingMember = member;

        // The member is held until the shipment types come back from this request.
        checkOutViewModel.loadShipmentTypes("GetInvoice2");
    }
}
