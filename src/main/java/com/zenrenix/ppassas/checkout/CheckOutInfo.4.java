package com.zenrenix.ppassas.checkout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiDefine;
import com.zenrenix.model.AddressBean;
import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.model.IsWebShoppingTimeBean;
import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.CheckOutInfoBinding;
import com.zenrenix.ppassas.databinding.DefaultADialog2Binding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.member.QRcodeMemberAdapter;
import com.zenrenix.ppassas.shoppingCart.StringArrayAdapter;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.tool.FnToolString;

import io.github.mrherintsoahasina.flextools.FlexRadioGroup;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;

import tool.common.jtool.CustomButton;
import tool.common.jtool.StringProcessing;
import tool.common.jtool.ValidateUtil;

public class CheckOutInfo extends BaseFrag implements View.OnClickListener, QRcodeMemberAdapter.CallBack {

    public static boolean isDeliveryMode;
    public static String addressCodeId = "";
    public static String alternateStoreId;
    private static String[] carrierTypeNames;
    public static List<CodeTypeBean> carrierTypeList = new ArrayList<>();
    private static String[] cityNames = {"\u53f0\u7063", "\u4e2d\u570b"};
    private static String[] districtNames = {"\u53f0\u7063", "\u4e2d\u570b"};
    public static int checkoutMode = 0;
    public static String checkoutExtra = "";
    public static String checkoutType = "";
    public static String buyerRoad = "";
    public static String orderExtra = "";
    public static String orderIdList = "";
    public static String receiverName = "";
    public static String deliveryDate = "";
    public static String deliveryTime = "";
    public static String receiverAddress = "";
    public static String countryName = "";
    public static String cityName = "";
    public static String zipCode = "";
    public static String districtName = "";
    public static String roadName = "";
    public static String bonusDate = "";
    public static String bonusDateLabel = "";
    public static String cartCode = "";
    public static String altCode = "";
    public static String pickupCompanyName = "";
    public static String invoiceType = "";
    public static String carrierNo = "";
    public static String buyerNote = "";
    public static String invoiceNo = "";
    private CommonDataAdapter commonDataAdapter;
    public List dataList;
    private List codeList;
    private List optionList;
    private List entryList;
    private AddressBean addressBean;
    private AddressBean.Address1Bean selectedCity;
    private AddressBean.Address1Bean.Address2Bean address2;
    private String[] roadNames;
    private StringArrayAdapter carrierAdapter;
    private String[] carrierNoOptions;
    private IsWebShoppingTimeBean webShoppingTime;
    public QRcodeMemberAdapter memberAdapter;
    private Context context;
    private CheckOutInfoBinding binding;
    private String currentCode;
    private RoadAdapter roadAdapter;
    private int defaultIndex;
    private boolean isAddressLoaded;
    private boolean isBusy;
    private int currentPage;
    private ArrayList cachedResults;
    private DefaultADialog2Binding dialogBinding;
    private String carrierCloseType;
    private final FlexRadioGroup.OnCheckedChangeListener bonusCheckListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    // 檢查收件與發票資料，通過後送出結帳
    private void validateAndSubmit() {
        if (TextUtils.isEmpty(cartCode)) {
            showPrompt("-1", getStringRes(R.string.Select) + getStringRes(R.string.Checkout_ReceiveMethod));
            return;
        }
        String message;
        // Only "1" and "2" are handled as delivery methods. For "1", every receiver field is
        // blanked so that no values from an earlier delivery attempt are carried into the order.
        // Any other value skips receiver validation entirely.
        if (cartCode.equals("1")) {
            receiverName = "";
            deliveryDate = "";
            deliveryTime = "";
            cityName = "";
            addressCodeId = "";
            districtName = "";
            zipCode = "";
            receiverAddress = "";
            roadName = "";
            message = "";
        } else if (cartCode.equals("2")) {
            // 填寫資料錯誤，直接變色
            receiverName = binding.etReceiverName.getText().toString().isEmpty() ? "" : binding.etReceiverName.getText().toString();
            if (receiverName.isEmpty() && cartCode.equals("2")) {
                binding.etReceiverName.setBackgroundResource(R.drawable.edittext_bg_error);
                binding.etReceiverName.setHintTextColor(FnToolString.Companion.getColor(context, R.color.pp_red));

                message = MyApplication.getInstance().getResources().getString(R.string.Checkout_ReceiverName) + "\n";
            } else {
                binding.etReceiverName.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));
                message = "";
            }

            // The landline is stored in deliveryDate as area-number-extension joined with "-".
            // Empty parts are left out along with their dash. For example, area "02", number
            // "12345678" and extension "9" give "02-12345678-9". With an empty extension the
            // result is "02-12345678".
            deliveryDate = binding.etTelArea.getText().toString().isEmpty() ? "" : binding.etTelArea.getText().toString();
            deliveryDate = deliveryDate + (binding.etTelNumber.getText().toString().isEmpty() ? "" : "-" + binding.etTelNumber.getText().toString());
            deliveryDate = deliveryDate + (binding.etTelExt.getText().toString().isEmpty() ? "" : "-" + binding.etTelExt.getText().toString());
            // The mobile is stored in deliveryTime as prefix-number. A prefix of "0912" with
            // number "345678" gives "0912-345678".
            deliveryTime = binding.etMobilePrefix.getText().toString().isEmpty() ? "" : binding.etMobilePrefix.getText().toString();
            deliveryTime = deliveryTime + (binding.etMobileNumber.getText().toString().isEmpty() ? "" : "-" + binding.etMobileNumber.getText().toString());

            // Any exception in the address block is only logged. Validation then continues with
            // whatever fields were already assigned, so a failure here does not stop submission on
            // its own.
            try {
                countryName = addressBean.getCountry();
                zipCode = TextUtils.isEmpty(binding.etZipCode.getText().toString()) ? "" : binding.etZipCode.getText().toString();
                receiverAddress = TextUtils.isEmpty(binding.etReceiverAddress.getText().toString()) ? "" : binding.etReceiverAddress.getText().toString();

                if (zipCode.isEmpty()) {
                    binding.etZipCode.setBackgroundResource(R.drawable.edittext_bg_error);
                    binding.etZipCode.setHintTextColor(FnToolString.Companion.getColor(context, R.color.pp_red));

                    message += MyApplication.getInstance().getResources().getString(R.string.Member_ZipCode) + "\n";
                } else {
                    binding.etZipCode.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.G_inputBgColor));
                }

                // Position 0 is treated as the unselected placeholder. The message therefore uses
                // the fixed entry cityNames[0] rather than the city's own name.
                if (binding.spCity.getSelectedItemPosition() == 0) {
                    cityName = "";
                    message += cityNames[0] + "\n";
                    binding.cityLayout.setBackgroundResource(R.drawable.edittext_bg_error);
                } else {
                    cityName = selectedCity.getCodeName();
                }

                // addressCodeId is taken from selectedCity whether or not a city was picked in the
                // spinner.
                addressCodeId = selectedCity.getCodeId();

                if (binding.spDistrict.getSelectedItemPosition() == 0) {
                    districtName = "";

                    message += districtNames[0] + "\n";
                    binding.districtLayout.setBackgroundResource(R.drawable.edittext_bg_error);
                } else {
                    districtName = address2.getCodeName();
                }

                // The road counts as unselected when there is no adapter, when nothing is selected
                // (-1), or when the adapter is still showing its placeholder. Any of these adds a
                // road error.
                if (roadAdapter == null || binding.spRoad.getSelectedItemPosition() == -1 || roadAdapter.showPlaceholder) {
                    roadName = "";

                    message += getStringRes(R.string.Checkout_Road_Street) + "\n";
                    binding.roadLayout.setBackgroundResource(R.drawable.edittext_bg_error);
                } else {
                    roadName = roadNames[binding.spRoad.getSelectedItemPosition()];
                    binding.roadLayout.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }

            if (receiverAddress.isEmpty()) {
                binding.etReceiverAddress.setBackgroundResource(R.drawable.edittext_bg_error);
                binding.etReceiverAddress.setHintTextColor(FnToolString.Companion.getColor(context, R.color.pp_red));

                message += MyApplication.getInstance().getResources().getString(R.string.Checkout_ReceiverAddress) + "\n";
            } else {
                binding.etReceiverAddress.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.G_inputBgColor));
            }
        } else {
            message = "";
        }


        // For delivery, at least one of the landline or the mobile must be filled in. This check
        // only sees whether the fields are empty; their format is checked further down.
        if (TextUtils.isEmpty(binding.etTelArea.getText().toString()) && TextUtils.isEmpty(binding.etTelNumber.getText().toString())
                && TextUtils.isEmpty(binding.etMobilePrefix.getText().toString()) && TextUtils.isEmpty(binding.etMobileNumber.getText().toString()) && cartCode.equals("2")) {
            message += MyApplication.getInstance().getResources().getString(R.string.Phone_MobileNo_at_least_one) + "\n";
        }

        ((InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);


        binding.etCarrierNo.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));
        binding.etDonationNo.setBackgroundColor(FnToolString.Companion.getColor(context, R.color.G_inputBgColor));

        // This is a chain of else-ifs, so only the first failing rule shows a prompt. Empty-field
        // errors are reported before any format errors. Reordering the branches changes which
        // message the user sees first.
        if (altCode.isEmpty() && pickupCompanyName.isEmpty() && cartCode.equals("1")) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.EditTextHint_plz_select_PickUpCompany));
        } else if (!message.isEmpty()) {
            // 有錯誤欄位，統一提示
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.EditTextHint_Empty) + "\n" + message);
        } else if (!cartCode.equals("1") && ((!TextUtils.isEmpty(binding.etTelArea.getText().toString()) && TextUtils.isEmpty(binding.etTelNumber.getText().toString()))
                || (TextUtils.isEmpty(binding.etTelArea.getText().toString()) && !TextUtils.isEmpty(binding.etTelNumber.getText().toString()))
                || (!TextUtils.isEmpty(binding.etTelExt.getText().toString()) && (TextUtils.isEmpty(binding.etTelArea.getText().toString()) || TextUtils.isEmpty(binding.etTelNumber.getText().toString()))))) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
        } else if (!cartCode.equals("1") && ((!TextUtils.isEmpty(binding.etMobilePrefix.getText().toString()) && TextUtils.isEmpty(binding.etMobileNumber.getText().toString()))
                || (TextUtils.isEmpty(binding.etMobilePrefix.getText().toString()) && !TextUtils.isEmpty(binding.etMobileNumber.getText().toString())))) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
        } else if (!cartCode.equals("1") && (!TextUtils.isEmpty(binding.etTelArea.getText().toString()) && !TextUtils.isEmpty(binding.etTelNumber.getText().toString())) &&
                (binding.etTelArea.length() < 2 || 3 < binding.etTelArea.length() || binding.etTelNumber.length() > 8
                        || 7 < binding.etTelExt.length() || ValidateUtil.isSpecialSymbols(deliveryDate) || ValidateUtil.isAnyFullChar(deliveryDate) || !ValidateUtil.isPhoneOnly(deliveryDate)
                        || binding.etTelArea.getText().toString().contains(" ") || binding.etTelNumber.getText().toString().contains(" ") || binding.etTelExt.getText().toString().contains(" "))) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
        } else if (!cartCode.equals("1") && (!TextUtils.isEmpty(binding.etMobilePrefix.toString()) && !TextUtils.isEmpty(binding.etMobileNumber.getText().toString()))
                && (binding.etMobilePrefix.length() > 4 || binding.etMobileNumber.length() > 6 || ValidateUtil.isFullWidth(deliveryTime)
                || binding.etMobilePrefix.getText().toString().contains(" ") || binding.etMobileNumber.getText().toString().contains(" ") || !ValidateUtil.isMobileValid(deliveryTime.trim()))) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Member_CheckMobileStyleError));
        } else if (!cartCode.equals("1") && (selectedCity == null || address2 == null)) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.app_check_net));
        } else if (!cartCode.equals("1") && ((ValidateUtil.byteLength(selectedCity.getCodeName())
                + ValidateUtil.byteLength(address2.getCodeName())
                + ValidateUtil.byteLength(roadNames[binding.spRoad.getSelectedItemPosition()])
                + ValidateUtil.byteLength(binding.etReceiverAddress.getText().toString().isEmpty() ? "" : binding.etReceiverAddress.getText().toString())) > AppDefine.longTimeout)) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_Address_Length));
        } else if (cartCode.equals("2") && !ValidateUtil.isAddress(receiverAddress)) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Member_CheckAddressStyleError));
        } else if (receiverName.length() < 2 && cartCode.equals("2")) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.EditTextHint_MemberNameLengthLimit));
        } else if (invoiceType.equals("Carrier") && binding.etCarrierNo.getText().toString().isEmpty()) {
            binding.etCarrierNo.setBackgroundResource(R.drawable.edittext_bg_error);
            binding.etCarrierNo.setHintTextColor(FnToolString.Companion.getColor(context, R.color.pp_red));
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.EditTextHint_plz_input_InvoiceCarrierNo));
        } else if (invoiceType.equals("Donation") && binding.rbDonationInput.isChecked() && binding.etDonationNo.getText().toString().isEmpty()) {
            binding.etDonationNo.setBackgroundResource(R.drawable.edittext_bg_error);
            binding.etDonationNo.setHintTextColor(FnToolString.Companion.getColor(context, R.color.pp_red));

            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.EditTextHint_plz_input_DonationNo));
        } else {
            // Mode 2 is set only when the alternate store is checked and its displayed text still
            // equals alternateStoreId. Mode 1 is set for the common store. Any other state shows a
            // blocking mismatch dialog and aborts the checkout.
            if (binding.rbAlternateStore.isChecked() && !TextUtils.isEmpty(alternateStoreId) && binding.tvAlternateStore.getText().toString().equals(alternateStoreId)) {
                checkoutMode = 2;
                checkoutType = DefaultA.memberId;
            } else if (binding.rbCommonStore.isChecked()) {
                checkoutMode = 1;
                checkoutType = "";
            } else {
                // 訂單資訊不符，提示使用者
                final Context activity = getSafeContext();
                if (activity != null && isFragmentActive()) {
                    new UserPromptDialog.Builder(activity, UserPromptEnum.ERROR)
                            .setMessage(getStringRes(R.string.Order_information_not_match))
                            .setCancelable(false)
                            .setSingleListener((dlg) -> handleOrderMismatch(activity, dlg))
                            .create()
                            .show();
                }
                return;
            }

            // An unconfirmed mail address blocks checkout. The message differs depending on
            // whether buyerRoad is the member's own id.
            if (!WEUserManager.isMailConfirmed()) {
                if (buyerRoad.equals(DefaultA.memberId)) {
                    showPrompt("2", MyApplication.getInstance().getResources().getString(R.string.Member_MailNotConfirm));
                } else {
                    showPrompt("2", MyApplication.getInstance().getResources().getString(R.string.Member_MailNotConfirm2));
                }
                return;
            }

            // A trailing ";" is ensured so that each id can be checked as "id;" against
            // notAllowFlags. For example, "A1;B2" becomes "A1;B2;", and the values looked up are
            // "A1;" and "B2;".
            if (!orderIdList.endsWith(";")) {
                orderIdList += ";";
            }
            for (String orderStr : orderIdList.split(";")) {
                // One blocked order id is enough to stop the whole checkout.
                if (DefaultA.notAllowFlags.contains(orderStr + ";")) {
                    showPrompt("2", MyApplication.getInstance().getResources().getString(R.string.Member_OrderNotOpenShoppingFunction));
                    return;
                }
            }

            // invoiceNo holds the carrier number only for the "Carrier" type. For "Donation",
            // carrierNo is left as is here and may be filled from the donation fields below.
            if (invoiceType.equals("PaperInvoice")) {
                invoiceNo = "";
                carrierNo = "";
            } else if (invoiceType.equals("Carrier")) {
                invoiceNo = binding.etCarrierNo.getText().toString();
                carrierNo = "";
            } else if (invoiceType.equals("Donation")) {
                invoiceNo = "";
            }

            // 載具類型
            if (!invoiceNo.isEmpty() && carrierTypeNames != null && carrierTypeNames.length > 0 && carrierTypeNames.length > binding.spCarrierType.getSelectedItemPosition()) {
                buyerNote = carrierTypeNames[binding.spCarrierType.getSelectedItemPosition()];
            }

            // 自行輸入或從選單取得的捐贈碼
            try {
                if (buyerNote.equals(ApiDefine.CarrierType.carrierCode)) {
                    if (binding.rbDonationInput.isChecked()) {
                        carrierNo = binding.etDonationNo.getText().toString();
                    } else {
                        carrierNo = carrierNoOptions[binding.spDonation.getSelectedItemPosition()];
                    }
                }
            } catch (Exception e1) {
                return;
            }

            // When no carrier or donation number is given, or the default carrier type is chosen,
            // promotions are loaded. Otherwise the checkout data request is sent.
            if ((invoiceNo.isEmpty() && carrierNo.isEmpty()) || buyerNote.equals(ApiDefine.CarrierType.defaultCarrier)) {
                loadPromotions();
            } else {
                requestCheckOutData();
            }
        }
    }

    // 依購物金日期建立選項
    private void showBonusOptions(JSONArray array) {
        // Builds the bonus-date radio buttons. A date that was already chosen stays selected after
        // a rebuild.
        JSONArray dates = sortBonusDates(array);

        Context activity = getAttachedContext();

        if (activity == null) {
            return;
        }

        if (binding.rgBonusDates.getChildCount() > 0) {
            binding.rgBonusDates.removeAllViews();
        }

        // Each label is the part after the first "/" with one leading zero removed, followed by
        // optional addText. For example, "x/05/y" becomes "5". The full BonusDate string is kept
        // as the tag.
        RadioButton[] rdb_dates = new RadioButton[dates.length()];

        for (int i = 0; i < dates.length(); i++) {
            rdb_dates[i] = new RadioButton(activity);
            try {
                String date = dates.getJSONObject(i).getString("BonusDate").split("/")[1];

                int color1 = dates.getJSONObject(i).optInt("color", FnToolString.Companion.getColor(activity, R.color.pp_red));
                if (date.startsWith("0")) {
                    date = StringProcessing.replaceFirst(date, "0", "");
                }
                date += dates.getJSONObject(i).optString("addText");
                rdb_dates[i].setText(date);
                rdb_dates[i].setTag(dates.getJSONObject(i).getString("BonusDate"));
                // With exactly one date, it is selected automatically and bonusDate is set without
                // any user action.
                if (dates.length() == 1) {
                    CustomButton.setRadioButton(activity, rdb_dates[i], CustomButton.drawableRdbY, 10, 0, 40, 0, 32, 14);
                    bonusDate = rdb_dates[i].getTag().toString();
                    // bonusDateLabel is the label text before the month word from Checkout_Month.
                    bonusDateLabel = rdb_dates[i].getText().toString().split(MyApplication.getInstance().getResources().getString(R.string.Checkout_Month))[0];
                } else {
                    CustomButton.setRadioButton(activity, rdb_dates[i], CustomButton.drawableRdbN, 10, 0, 40, 0, 32, 14);
                }

                rdb_dates[i].setTextColor(color1);

                // A previously stored bonusDate that matches this entry is re-applied, so the
                // earlier choice survives when the options are rebuilt.
                if (!TextUtils.isEmpty(bonusDate) && bonusDate.equals(dates.getJSONObject(i).getString("BonusDate"))) {
                    CustomButton.setRadioButton(activity, rdb_dates[i], CustomButton.drawableRdbY, 10, 0, 40, 0, 32, 14);
                    bonusDate = rdb_dates[i].getTag().toString();
                    bonusDateLabel = rdb_dates[i].getText().toString().split(MyApplication.getInstance().getResources().getString(R.string.Checkout_Month))[0];
                }

                binding.rgBonusDates.addView(rdb_dates[i]);
            } catch (JSONException e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }

        // The listener is attached only after all buttons are added, so building the buttons does
        // not fire it.
        binding.rgBonusDates.setOnCheckedChangeListener(bonusCheckListener);
    }

    // 重設會員查詢狀態並重新查詢第一頁
    private void resetMemberSearch(View view) {
        // Starts a fresh member search. Paging and cached results are reset before the first-page
        // request so that results from an earlier query are not mixed in. The dialog is made
        // non-clickable and isBusy is set while the request runs.
        dialogBinding.rlDialog.setVisibility(View.VISIBLE);
        dialogBinding.rlDialog.setChildClickable(false);
        isAddressLoaded = false;
        currentPage = 0;
        defaultIndex = 0;
        memberAdapter = null;

        cachedResults = new ArrayList<>();
        isBusy = true;

        sendDownLineRequest(dialogBinding.etMemberId.getText().toString().trim(), dialogBinding.etMemberName.getText().toString().trim(),
                String.valueOf(defaultIndex));

        Context activity = getSafeContext();
        if ((getFragmentView() != null) && activity != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(dialogBinding.etMemberId.getWindowToken(), 0);
        }
    }

    // 載具類型選單
    private void setupCarrierSpinner() {
        // Carrier types listed in carrierCloseType (";"-separated) are removed from the shared
        // static list. Because the list is shared, removed types stay gone for later calls.
        if (carrierTypeList == null) {
            return;
        }

        // 依 carrierCloseType 移除已關閉的載具類型
        if (!TextUtils.isEmpty(carrierCloseType)) {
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
                    if (buyerNote.isEmpty()) {
                        selectedIndex = i;
                        break;
                    }
                }
                // When buyerNote is set, the matching carrier type is preselected. With no match,
                // the first entry is used.
                if (!buyerNote.isEmpty() && carrierTypeList.get(i).getCodeId().equals(buyerNote)) {
                    selectedIndex = i;
                }
            } catch (Exception e1) {
                logger.log(Level.WARNING, "發生異常", e1);
            }
        }
        // carrierTypeNames is rebuilt from the filtered list so that spinner positions map to the
        // list's code ids.
        carrierTypeNames = buildCodeArray(carrierTypeList);

        binding.spCarrierType.setAdapter(carrierAdapter);

        // 沒有可用載具類型時移除 Carrier 選項
        for (int i = 0; i < binding.rgInvoiceType.getChildCount(); i++) {
            View v = binding.rgInvoiceType.getChildAt(i);
            if (TextUtils.equals(v.getTag().toString(), "Carrier") && carrierTypeList.isEmpty()) {
                binding.rgInvoiceType.removeViewAt(i);
                break;
            }
        }
        // The listener is detached while the selection is set, so this programmatic selection does
        // not run the handler and clear entered numbers.
        binding.spCarrierType.setOnItemSelectedListener(null);
        binding.spCarrierType.setSelection(selectedIndex);
        binding.spCarrierType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView parent, View view, int position, long id) {
                try {
                    // If the position has no entry in carrierTypeNames, buyerNote falls back to an
                    // empty string.
                    buyerNote = carrierTypeNames[binding.spCarrierType.getSelectedItemPosition()];
                } catch (Exception e1) {
                    buyerNote = "";
                    logger.log(Level.WARNING, "發生異常", e1);
                }
                binding.etCarrierNo.setTextColor(FnToolString.Companion.getColor(getSafeContext(), R.color.E_FontColor));

                // isDeliveryMode 為 true 時保留已填內容一次
                if (!isDeliveryMode) {
                    binding.etCarrierNo.setText("");
                    binding.etCarrierNoConfirm.setText("");
                    binding.etDonationNo.setText("");
                    binding.etDonationNoConfirm.setText("");
                } else
                    isDeliveryMode = false;
                binding.carrierNoticeLayout.setVisibility(View.GONE);

                // For the default carrier, the number field is disabled and shows buyerRoad. The
                // input layouts are hidden.
                if (buyerNote.equals(ApiDefine.CarrierType.defaultCarrier)) {
                    binding.carrierTitleLayout.setVisibility(View.GONE);
                    binding.carrierInputLayout.setVisibility(View.GONE);

                    binding.etCarrierNo.setEnabled(false);
                    binding.etCarrierNo.setText(buyerRoad);

                    // 顏色變淡，表示無編輯功能
                    binding.etCarrierNo.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.MemberCarrier_gray));
                } else {

                    binding.carrierTitleLayout.setVisibility(View.VISIBLE);
                    binding.carrierInputLayout.setVisibility(View.VISIBLE);

                    binding.etCarrierNo.setEnabled(true);

                    applyCarrierTypeHints(buyerNote);

                    // The notice is shown only for the defaultCarrierCode type.
                    if (buyerNote.equals(ApiDefine.CarrierType.defaultCarrierCode))
                        binding.carrierNoticeLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView parent) {

            }
        });
    }

    /**
     * Static so callers holding only an instance reference can end the progress dialog.
     */
    private static void refreshOrderState(CheckOutInfo checkOutInfo) {
        checkOutInfo.dismissProgressDialog();
    }
}
