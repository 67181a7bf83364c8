package com.zenrenix.ppassas.checkout;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.zenrenix.http.ApiDefine;
import com.zenrenix.model.AddressBean;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.CheckOutInfoBinding;
import com.zenrenix.ppassas.databinding.DefaultADialog2Binding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.member.QRcodeMemberAdapter;
import com.zenrenix.ppassas.shoppingCart.StringArrayAdapter;
import com.zenrenix.tool.FnToolString;
import com.zenrenix.viewModel.GetAddress3ViewModel;
import com.zenrenix.viewModel.ReceiverListViewModel;

import io.github.mrherintsoahasina.flextools.FlexRadioGroup;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;

import tool.common.jtool.CustomButton;

/**
 * Checkout form for invoice, donation, carrier and delivery address. Much of the chosen state
 * lives in static fields, so it outlasts this instance and is shared by every instance.
 */
public class CheckOutInfo extends BaseFrag implements View.OnClickListener, QRcodeMemberAdapter.CallBack {

    private CheckOutInfoBinding binding;
    public static boolean initialSelect;

    public static boolean isDeliveryMode;
    private AddressBean addressBean;
    public List itemList;
    private List address1List;                // address1_List
    private List address2List;                // address2_List

    public static boolean isAddressRestored = false;

    private String[] roadNames;
    private String[] donationCodes;
    public static int checkoutMode = 0;
    public static String checkoutType = "";

    private Context context;

    private static JSONArray cachedLists;
    private final String tag = "CheckOutInfo";
    static StringArrayAdapter cityAdapter2;
    static StringArrayAdapter districtAdapter;
    private AddressBean.Address1Bean selectedCity;
    private AddressBean.Address1Bean.Address2Bean address2;

    public static String memberCarrierNo = "";
    public static String buyerCity = "";                  //縣市
    public static String buyerDistrict = "";              //鄉鎮市區
    public static String bonusDate = "";
    public static String bonusDateLabel = "";

    //發票相關
    public static String invoiceType = "";                //發票-選擇的類別
    private static String[] carrierTypeNames;             //存放-載具類別

    private String currentCode = "";
    private RegulationBean regulationBean = null;
    private RegulationBean bodyRegulation = null;
    private static String[] cityNames = {"台灣", "中國"};             //存放-縣市
    private static String[] districtNames = {"台灣", "中國"};         //存放-鄉鎮市區
    private boolean skipDistrictAdapter = false;
    private RoadAdapter roadAdapter = null;
    private int defaultIndex = 0;

    private String pageSize = "20";
    private boolean isAddressLoaded = false;

    private boolean isBusy = false;
    private int currentPage = 0;

    private ArrayList cachedResults = new ArrayList();
    private int lastVisibleIndex = 0;
    private GetAddress3ViewModel addressViewModel = null;
    private boolean isRoadQuerySent = false;

    private Boolean skipRoadSelect = true;
    public CheckOutContactDialog contactDialog = null;
    // 紀錄ReceiverList
    private ReceiverListViewModel receiverListViewModel = null;
    public Dialog dialog = null;
    private DefaultADialog2Binding dialogBinding = null;

    private String carrierCloseType = "";
    private int loadingState = 2;

    public static String donationCode = "";
    public static String carrierType = "";
    public static String invoiceNo = "";

    private final FlexRadioGroup.c_2 bonusCheckListener = new FlexRadioGroup.c_2() {
        @Override
        public void a(FlexRadioGroup group, int checkedId) {
            for (int i = 0; i < group.getChildCount(); i++) {
                // A null child ends the whole handler, not just the loop, so the checked button is
                // not highlighted in that case.
                if (group.getChildAt(i) == null) return;
                RadioButton radio = group.findViewById(group.getChildAt(i).getId());
                CustomButton.setRadioButton(context, radio,
                        CustomButton.drawableRdbN,
                        10,0,40,0,32,14);
            }
            // First every button is reset to the unchecked drawable, then only the checked one is
            // drawn as selected.
            RadioButton radio = group.findViewById(checkedId);
            if (radio == null) return;

            CustomButton.setRadioButton(context, radio,
                    CustomButton.drawableRdbY,
                    10,0,40,0,32,14);
            // bonusDate comes from the button's tag. The label is the button text up to the first
            // occurrence of the Checkout_Month string, so a text of "3" followed by that string
            // gives "3".
            bonusDate = radio.getTag().toString(); // 日期
            bonusDateLabel = radio.getText().toString().
                    split(MyApplication.getInstance().getResources().getString(R.string.Checkout_Month))[0]; // 月份
        }
    };

    private final RadioGroup.OnCheckedChangeListener cityRadioListener = (radioGroup, id) -> onCityRadioChanged(radioGroup, id);

    private final View.OnClickListener clickListener = (v) -> handleClick(v);

    private final FlexRadioGroup.c_2 carrierGroupListener = (group, checkedId) -> onCarrierGroupChanged(group, checkedId);

    private final RadioGroup.OnCheckedChangeListener paymentRadioListener = (group, checkedId) -> onPaymentChanged(group, checkedId);

    // 發票類別：選項改變時觸發
    private final RadioGroup.OnCheckedChangeListener invoiceTypeChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // 取消背景選取
            Context context = getSafeContext();
            if (context == null) return;
            int count = group.getChildCount();
            // The same pattern applies here: reset all buttons, then highlight the checked one. A
            // null child returns before any state is updated.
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

             // In checkoutMode 2, carrierType is kept as already set instead of being read from
             // the spinner.
             if(checkoutMode != 2) {
                 // The spinner returns -1 when nothing is selected, so the position is
                 // bounds-checked before indexing carrierTypeNames.
                 if (binding.spinnerCarrierType.getSelectedItemPosition() >= 0 && binding.spinnerCarrierType.getSelectedItemPosition() < carrierTypeNames.length)
                     carrierType = carrierTypeNames[binding.spinnerCarrierType.getSelectedItemPosition()];
             }
             binding.etCarrierNo.setTextColor(FnToolString.Companion.getColor(context, R.color.E_FontColor));

            // 處理[隱藏、使用]的狀態
            if (!isDeliveryMode) {
                // These clears are queued on each view rather than run inline, so they take effect
                // after this handler has finished its visibility changes.
                binding.etCarrierNo.post(this::clearCarrierNo);
                binding.etCarrierNo2.post(this::clearCarrierNo2);
                binding.etDonationInput1.post(this::clearDonationInput1);
                binding.etDonationInput2.post(this::clearDonationInput2);
            }
            if(!invoiceType.equals("Donation") && !binding.rbDonation2.isChecked()) {
                binding.etDonationInput1.post(this::resetDonationInput1);
                binding.etDonationInput2.post(this::resetDonationInput2);
            }
            if(!invoiceType.equals("Carrier")) {
                binding.etCarrierNo.post(this::resetCarrierNo);
                binding.etCarrierNo2.post(this::resetCarrierNo2);
            }

            // A paper invoice hides all carrier and donation inputs and clears the three values
            // sent with the order.
            if(invoiceType.equals("PaperInvoice")) {
                binding.cbCommonCarrier.setVisibility(View.GONE);
                binding.cbSaveCommon.setVisibility(View.GONE);
                binding.layoutCommonList.setVisibility(View.GONE);
                binding.layoutDonation.setVisibility(View.GONE);
                binding.layoutCarrier.setVisibility(View.GONE);
                carrierType = "";
                invoiceNo = "";
                donationCode = "";
            }else if (invoiceType.equals("Carrier")){
                binding.cbCommonCarrier.setVisibility(View.VISIBLE);
                binding.cbSaveCommon.setVisibility(View.VISIBLE);
                binding.layoutDonation.setVisibility(View.GONE);
                binding.layoutCarrier.setVisibility(View.VISIBLE);
                binding.cbCommonCarrier.setChecked(false);
                binding.cbSaveCommon.setChecked(false);
                donationCode = "";
                // The default carrier counts as chosen either through carrierType or through the
                // spinner's current entry. When it is, manual entry is hidden and locked, and the
                // member's own carrier number is filled in, greyed out.
                if(carrierType.equals(ApiDefine.CarrierType.defaultCarrier) ||
                        ((carrierTypeNames.length > binding.spinnerCarrierType.getSelectedItemPosition() && carrierTypeNames.length > 0 &&
                                carrierTypeNames.length > binding.spinnerCarrierType.getSelectedItemPosition()) &&
                                carrierTypeNames[binding.spinnerCarrierType.getSelectedItemPosition()].equals(ApiDefine.CarrierType.defaultCarrier))) {
                    // 預設載具：鎖定輸入欄位
                    binding.cbSaveCommon.setVisibility(View.GONE);
                    binding.layoutCarrierInput.setVisibility(View.GONE);
                    binding.etCarrierNo.setEnabled(false);
                    binding.etCarrierNo.post(this::fillMemberCarrierNo);
                    binding.etCarrierNo.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.MemberCarrier_gray));
                }else{
                    binding.layoutCarrierInput.setVisibility(View.VISIBLE);
                    binding.etCarrierNo.setEnabled(true);
                    // This is the manual carrier path; the input stays editable.
                    showCarrierAbout(carrierType);
                }
            }else if  (invoiceType.equals("Donation")){
                // The common-carrier options apply only to a donation code typed in by hand
                // (rbDonation2), not to one picked from the list.
                binding.cbCommonCarrier.setVisibility(binding.rbDonation2.isChecked() ? View.VISIBLE : View.GONE);
                binding.cbSaveCommon.setVisibility(binding.rbDonation2.isChecked() ? View.VISIBLE : View.GONE);
                binding.layoutCommonList.setVisibility(View.GONE);
                binding.layoutDonation.setVisibility(View.VISIBLE);
                binding.layoutCarrier.setVisibility(View.GONE);
                // Donation always reports the carrier code type and no invoice number.
                carrierType = ApiDefine.CarrierType.carrierCode;
                invoiceNo = "";
                // On the first selection, donation defaults to the first option, with both
                // common-carrier boxes unchecked.
                if (initialSelect) {
                    binding.rbDonation1.setChecked(true);
                    binding.cbCommonCarrier.setChecked(false);
                    binding.cbSaveCommon.setChecked(false);
                }
            }
            // This runs again after every branch, so the carrier UI reflects the carrierType
            // settled above, including "" for a paper invoice.
            showCarrierAbout(carrierType);
        }

        private void clearCarrierNo(){
            binding.etCarrierNo.setText("");
        }

        private void clearCarrierNo2(){
            binding.etCarrierNo2.setText("");
        }

        private void clearDonationInput1(){
            binding.etDonationInput1.setText("");
        }

        private void clearDonationInput2(){
            binding.etDonationInput2.setText("");
        }

        private void resetDonationInput1(){
            binding.etDonationInput1.setText("");
        }

        private void resetDonationInput2(){
            binding.etDonationInput2.setText("");
        }

        private void resetCarrierNo(){
            binding.etCarrierNo.setText("");
        }

        private void resetCarrierNo2(){
            binding.etCarrierNo2.setText("");
        }

        // 帶入會員載具編號
        private void fillMemberCarrierNo(){
            binding.etCarrierNo.setText(memberCarrierNo);
        }
    };

    private final RadioGroup.OnCheckedChangeListener donationGroupListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            Context context = v();
            if (context == null) return;
            CustomButton.setRadioButton(context, binding.rbDonation1,
                    CustomButton.drawableRdbN,
                    20,0,10,0,32,14);
            CustomButton.setRadioButton(context, binding.rbDonation2,
                    CustomButton.drawableRdbN,
                    20,0,10,0,32,14);

            // Switching to the list option discards any typed code and takes the code from the
            // spinner instead.
            if (checkedId == R.id.rbDonation1){
                binding.cbCommonCarrier.setVisibility(View.GONE);
                binding.cbSaveCommon.setVisibility(View.GONE);
                binding.etDonationInput1.setText("");
                binding.etDonationInput2.setText("");
                // The same bounds check applies before reading donationCodes.
                if (binding.spinnerDonation.getSelectedItemPosition() >= 0 && binding.spinnerDonation.getSelectedItemPosition() < donationCodes.length)
                    donationCode = donationCodes[binding.spinnerDonation.getSelectedItemPosition()];
                binding.layoutCommonList.setVisibility(View.GONE);
                binding.spinnerDonation.setVisibility(View.VISIBLE);
                binding.layoutDonationInput.setVisibility(View.GONE);
                CustomButton.setRadioButton(context, binding.rbDonation1,
                        CustomButton.drawableRdbY,
                        20,0,10,0,32,14);
            }else if (checkedId == R.id.rbDonation2){
                binding.cbCommonCarrier.setVisibility(View.VISIBLE);
                binding.cbSaveCommon.setVisibility(View.VISIBLE);
                binding.spinnerDonation.setVisibility(View.GONE);
                binding.layoutDonationInput.setVisibility(View.VISIBLE);
                CustomButton.setRadioButton(context, binding.rbDonation2,
                        CustomButton.drawableRdbY,
                        20,0,10,0,32,14);
            }
        }
    };

    private final RadioGroup.OnCheckedChangeListener donationTypeListener = (group, checkedId) -> onDonationTypeChanged(group, checkedId);

    /** 選擇地區 - 選取監聽事件 */
    private final AdapterView.OnItemSelectedListener countryListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner's own position is read here, and the same index is used to pick both
                // the region and the selectedCity entry.
                int selection = binding.spinnerCountry.getSelectedItemPosition();

                // On any failure the error is only logged; cityNames and districtNames keep
                // whatever they held before, and the adapter below is still built from them.
                try {
                    addressBean = new AddressBean();
                    addressBean = (AddressBean) DefaultA.addressList.get(selection);

                    address1List = addressBean.getAddress1();
                    selectedCity = new AddressBean.Address1Bean();
                    selectedCity = (AddressBean.Address1Bean) address1List.get(selection);
                    int cityLen = address1List.size();
                    // address2List here is the district list of the previously selected city, so
                    // the district names reflect that city until the city listener rebuilds them.
                    int districtLen = address2List.size();
                    // Each name array has one extra slot at index 0 for the placeholder. For
                    // example, 22 cities give a 23-entry array with names at 1..22.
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
                    logger.log(Level.WARNING, "發生異常", e);
                }

                // 產生城市選單
                cityAdapter2 = new StringArrayAdapter(getSafeContext(), cityNames);
                binding.spinnerCity.setAdapter(cityAdapter2);                               // 填上縣市欄位

                // When restoring an address, the saved city is selected by matching its name. The
                // loop does not stop at a match, so the last equal entry wins, and no match leaves
                // the selection unchanged.
                if (isAddressRestored) {
                    initialSelect = false;
                    // 從總長度遍歷是否有這個字串，找到後把他選上去，沒找到就不選
                    for (int i = 0, n = cityNames.length; i < n; i++) {
                        if (cityNames[i].equals(buyerCity)) {
                            binding.spinnerCity.setSelection(i);               //縣市
                            binding.layoutCity.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                        }
                    }
                }else if (initialSelect) {
                    // On first display, the city returns to its placeholder unless an address is
                    // being restored.
                    binding.spinnerCity.setSelection(0);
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
            int selectId = binding.spinnerCountry.getSelectedItemPosition();               // 拿到選取的位置
            int cityPosition = binding.spinnerCity.getSelectedItemPosition();          // 從縣市欄位拿到位置

            // The field border changes only once a real city (not the placeholder) is chosen.
            if (cityPosition > 0) binding.layoutCity.setBackgroundResource(R.drawable.border_bg_edittext_selector0);   // 有編輯文字變色

            // 依縣市清單的position找出地址資訊
            try {
                // 取得配送地址資訊
                addressBean = new AddressBean();
                addressBean = (AddressBean) DefaultA.addressList.get(selectId);

                // 取得縣市和鄉鎮資訊
                address1List = new ArrayList();
                address1List = addressBean.getAddress1();
                selectedCity = new AddressBean.Address1Bean();
                if (!address1List.isEmpty()){
                    // Index 0 of the city spinner is the "縣市" placeholder, so spinner position p
                    // maps to address1List entry p - 1. With nothing chosen (position 0), the
                    // first city is used so address2List is still filled.
                    if (cityPosition > 0)
                        selectedCity = (AddressBean.Address1Bean) address1List.get(cityPosition - 1);
                    else
                        selectedCity = (AddressBean.Address1Bean) address1List.get(cityPosition);
                }else {
                    binding.tvZipCode.setText("");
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

            // This is a one-shot flag: it skips building the adapter exactly once and is then
            // cleared, so later city changes rebuild the district list as usual.
            if (skipDistrictAdapter) {
                skipDistrictAdapter = false;
            } else {
                districtAdapter = new StringArrayAdapter(getSafeContext(), districtNames);
                binding.spinnerDistrict.setAdapter(districtAdapter);
            }

            if (isAddressRestored) {
                // 將鄉鎮市區設定為先前的值
                for (int i = 0, n = districtNames.length; i < n; i++) {
                    // Districts are matched by name against buyerDistrict in the same way as
                    // cities.
                    if (districtNames[i].equals(buyerDistrict)) {
                        binding.spinnerDistrict.setSelection(i);   // 鄉鎮市區
                        binding.layoutDistrict.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                        // Leave the current district adapter in place on the next city callback,
                        // so the district just restored is not replaced by a fresh adapter that
                        // resets the selection to the placeholder.
                        skipDistrictAdapter = true;
                        // Restoring ends once the saved district has been found. If it is never
                        // found, the flag stays set and later city callbacks keep trying to match
                        // buyerCity and buyerDistrict.
                        isAddressRestored = false;
                    }
                }
            } else if (initialSelect) {
                // After the first pass, initialSelect is cleared so later changes keep the user's
                // choices.
                binding.spinnerDistrict.setSelection(0);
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
            int index = binding.spinnerDistrict.getSelectedItemPosition();          // 鄉鎮市區
            if (index > 0) binding.layoutDistrict.setBackgroundResource(R.drawable.border_bg_edittext_selector0);

            try {
                address2 = new AddressBean.Address1Bean.Address2Bean();
                if ( address2List != null && !address2List.isEmpty() && index > 0){
                    // The same offset applies here: district spinner position 1 is address2List
                    // entry 0. Position 0 is the placeholder and clears the zip code.
                    address2 = (AddressBean.Address1Bean.Address2Bean) address2List.get(index - 1);
                    binding.tvZipCode.setText(address2.getCodeId());
                }else {
                    binding.tvZipCode.setText("");
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }

            // 縣市與鄉鎮都已選取時，查詢街道資料
            if (!TextUtils.isEmpty(selectedCity.getCodeId()) && !TextUtils.isEmpty(address2.getCodeName())) {
                // The road listener is detached before the query so that swapping in the road
                // results cannot fire a selection on stale data.
                binding.spinnerRoad.setOnItemSelectedListener(null);
                // Only one road query is sent while isRoadQuerySent is true. Nothing here clears
                // it, so a later district change sends no new query until it is reset.
                if (!isRoadQuerySent){
                    isRoadQuerySent = true;
                    addressViewModel.queryAddress3(selectedCity.getCodeId(), address2.getCodeName());
                }
                binding.spinnerRoad.setEnabled(true);
            }else{
                // With city or district missing, the road spinner gets a single empty entry shown
                // as a placeholder and is disabled.
                roadNames = new String[]{""};
                roadAdapter = new RoadAdapter(getSafeContext(), roadNames, 0);
                roadAdapter.showPlaceholder = true;
                binding.spinnerRoad.setAdapter(roadAdapter);
                binding.spinnerRoad.setEnabled(false);
            }
            // The first road selection event after this point is treated as the adapter being set
            // rather than a user choice, and is ignored.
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

            // The road border changes after any real user selection.
            if (binding.spinnerRoad.getSelectedItemPosition() >= 0) {
                binding.layoutRoad.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            }
            // Once a road is chosen, the adapter stops showing the placeholder text and redraws.
            roadAdapter.showPlaceholder = false;

            // 選取後即可移除提示字元
            roadAdapter.notifyDataSetChanged();
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            // do nothing
        }
    };

    private CompoundButton.OnCheckedChangeListener checkChangeListener = (buttonView, isChecked) -> onCheckChanged(buttonView, isChecked);

    private CompoundButton.OnCheckedChangeListener carrierCheckListener = (buttonView, isChecked) -> onCarrierChecked(buttonView, isChecked);

    // 設定選取項目背景的方法(常用載具)
    private final CompoundButton.OnCheckedChangeListener carrierCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The carrier section is refreshed before the checkbox styling, using the current
            // carrierType.
            showCarrierAbout(carrierType);
            if (binding.cbCommonCarrier.isChecked()) {
                CustomButton.setCheckBox(getSafeContext(), binding.cbCommonCarrier, CustomButton.drawableCbY, 20, 0, 0, 0);
                binding.layoutCommonList.setVisibility(View.VISIBLE);
                // With no saved common carriers, a prompt is shown and the box is unchecked again.
                // That setChecked(false) call re-enters this listener and runs the unchecked
                // branch.
                if (cachedLists == null || cachedLists.length() <= 0) {
                    // 清單為空就跳提示
                    showPrompt("2", MyApplication.getInstance().getResources().getString(R.string.Checkout_CommonIsEmpty));
                    binding.cbCommonCarrier.setChecked(false);    // 取消勾選控制項
                    CustomButton.setCheckBox(getSafeContext(), binding.cbCommonCarrier, CustomButton.drawableCbN, 20, 0, 0, 0);
                    binding.layoutCommonList.setVisibility(View.GONE);
                }
            } else {
                CustomButton.setCheckBox(getSafeContext(), binding.cbCommonCarrier, CustomButton.drawableCbN, 20, 0, 0, 0);
                binding.layoutCommonList.setVisibility(View.GONE);
            }
        }
    };
    private final CompoundButton.OnCheckedChangeListener newsletterCheckListener = (buttonView, isChecked) -> onNewsletterChecked(buttonView, isChecked);
    private final RadioGroup.OnCheckedChangeListener donationOrgListener = (group, checkedId) -> onDonationOrgChanged(group, checkedId);
}
