package com.zenrenix.ppassas.checkout;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiDefine;
import com.zenrenix.model.AddressBean;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.model.DownLineBean;
import com.zenrenix.model.GetBWEXRequest;
import com.zenrenix.model.GetMemberBonusDateBean;
import com.zenrenix.model.QueryMemberBean;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.CheckOutInfoBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.member.QRcodeMemberAdapter;
import com.zenrenix.ppassas.util.BwexHelper;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.tool.BackgroundThread;
import com.zenrenix.tool.FnToolString;
import com.zenrenix.tool.SharedPreferencesUtil;
import com.zenrenix.viewModel.CheckOutViewModel;

import streams.ListStream;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tool.common.jtool.Modules;
import tool.common.jtool.StringProcessing;
import tool.common.jtool.ValidateUtil;

public class CheckOutInfo extends BaseFrag implements View.OnClickListener, QRcodeMemberAdapter.CallBack {
    private CheckOutInfoBinding binding;
    private RegulationBean regulationBean;
    private RegulationBean bodyRegulation;

    public static String buyerRoad = "";
    public static String zipCodeText = "";
    public static String queryName = "";
    public static String memberCardNo = "";
    public static String memberName = "";
    public static String memberPhone = "";
    public static String queryZip = "";
    public static String buyerName = "";
    public static String buyerPhone = "";
    public static String buyerMobile = "";
    public static String buyerAddress = "";
    public static String buildingName = "";
    public static String buyerZip = "";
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

    private static JSONArray cartJsonArray = new JSONArray();
    private static JSONArray carrierList = new JSONArray();

    private CheckOutViewModel checkOutViewModel;

    private List dataList;

    private RoadAdapter roadAdapter;
    private String[] roadNames;
    private AddressBean addressBean;
    private AddressBean.Address1Bean selectedCity;
    private AddressBean.Address1Bean.Address2Bean address2;

    private static RegulationBean regulation = null;
    private static String[] cityNames = {"台灣", "中國"};
    private static String[] districtNames = {"台灣", "中國"};
    private static boolean destroyed;
    private List bonusDates;
    private String carrierCloseType;


    private boolean validateInput() {
        StringBuilder errorBuilder = new StringBuilder();

        receiverName = binding.memberNameEditText.getText().toString().isEmpty()? "" : binding.memberNameEditText.getText().toString();
        if (addressBean != null && addressBean.getCountry() != null) {
            countryName = addressBean.getCountry();
        }
        // The three phone parts are joined with "-" only when a part has text, so "02", "1234",
        // "5678" gives "02-1234-5678", and an empty middle part is left out with no dash.
        deliveryDate = binding.phoneFirstEditText.getText().toString().isEmpty()? "" : binding.phoneFirstEditText.getText().toString();
        deliveryDate += binding.phoneSecondEditText.getText().toString().isEmpty()? "" : "-"+binding.phoneSecondEditText.getText().toString();
        deliveryDate += binding.phoneThirdEditText.getText().toString().isEmpty()? "" : "-"+binding.phoneThirdEditText.getText().toString();
        // The mobile number is built from its two parts in the same way, with a dash only before a
        // non-empty second part.
        deliveryTime = binding.mobileNoFirstEditText.getText().toString().isEmpty()? "" : binding.mobileNoFirstEditText.getText().toString();
        deliveryTime += binding.mobileNoSecondEditText.getText().toString().isEmpty()? "" : "-"+binding.mobileNoSecondEditText.getText().toString();

        if (TextUtils.isEmpty(receiverName)) {
            errorBuilder.append("\n");
        }
        // A name of zero or one characters fails here, so an empty name also gets this label and
        // an error background.
        if (receiverName.length() < 2) {
            errorBuilder.append(MyApplication.getInstance().getResources().getString(R.string.Checkout_ReceiverName)).append("\n");
            binding.memberNameEditText.setBackgroundResource(R.drawable.edittext_bg_error);
        } else {
            binding.memberNameEditText.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
        // The zip code is stored only when the field has text, so a failed check leaves the
        // earlier static value in place.
        if (TextUtils.isEmpty(binding.currentZipCodeEditText.getText().toString())) {
            errorBuilder.append(Y(R.string.Member_ZipCode)).append("\n");
            binding.currentZipCodeEditText.setBackgroundResource(R.drawable.edittext_bg_error);
        } else {
            binding.currentZipCodeEditText.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            zipCode = binding.currentZipCodeEditText.getText().toString().isEmpty()? "" : binding.currentZipCodeEditText.getText().toString();
        }
        // Position 0 counts as no choice, as does a null selection or code name; then the first
        // entry of cityNames is used as the error label.
        if (binding.citySpinner.getSelectedItemPosition() == 0 || selectedCity == null || selectedCity.getCodeName() == null) {
            errorBuilder.append(cityNames[0]).append("\n");
            binding.cityBackground.setBackgroundResource(R.drawable.edittext_bg_error);
        } else {
            cityName = selectedCity.getCodeName();
            binding.cityBackground.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }

        // The district check follows the city rule: position 0, a null selection or a null code
        // name all count as missing.
        if (binding.townSpinner.getSelectedItemPosition() == 0 || address2 == null || address2.getCodeName() == null) {
            errorBuilder.append(districtNames[0]).append("\n");
            binding.townBackground.setBackgroundResource(R.drawable.edittext_bg_error);
        } else {
            districtName = address2.getCodeName();
            binding.townBackground.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }

        // The road counts as missing when there is no adapter, the spinner has no selection (-1),
        // or the adapter still shows its placeholder. Only then is roadNames indexed by the
        // spinner position.
        if (roadAdapter == null || binding.roadSpinner.getSelectedItemPosition() == -1 || roadAdapter.showPlaceholder) {
            errorBuilder.append(Y(R.string.Checkout_Road_Street)).append("\n");
            binding.roadBackground.setBackgroundResource(R.drawable.edittext_bg_error);
        } else {
            roadName = roadNames[binding.roadSpinner.getSelectedItemPosition()];
            binding.roadBackground.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }

        if (TextUtils.isEmpty(binding.addressEditText.getText().toString())) {
            errorBuilder.append(Y(R.string.Checkout_ReceiverAddress)).append("\n");
            binding.addressEditText.setBackgroundResource(R.drawable.edittext_bg_error);
        } else {
            binding.addressEditText.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            receiverAddress = binding.addressEditText.getText().toString().isEmpty()? "" : binding.addressEditText.getText().toString();
        }
        // All required-field errors are gathered into one prompt. The format checks below run only
        // when none were found, and each of them stops at its first failure.
        if (!TextUtils.isEmpty(errorBuilder)) {
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.EditTextHint_Empty) + "\n" + errorBuilder);
        } else {
            //非必填檢核  如果有填的話 要檢核格式是否正確
            if (TextUtils.isEmpty(binding.phoneFirstEditText.getText().toString()) && TextUtils.isEmpty(binding.phoneSecondEditText.getText().toString())
                    && TextUtils.isEmpty(binding.mobileNoFirstEditText.getText().toString()) && TextUtils.isEmpty(binding.mobileNoSecondEditText.getText().toString())
            ) {
                showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Phone_MobileNo_at_least_one));
                return false;
            }
            // 如果第一個有值， 第二個沒值則錯誤
            if ((!TextUtils.isEmpty(binding.phoneFirstEditText.getText().toString()) && TextUtils.isEmpty(binding.phoneSecondEditText.getText().toString())
                    || TextUtils.isEmpty(binding.phoneFirstEditText.getText().toString()) && !TextUtils.isEmpty(binding.phoneSecondEditText.getText().toString())
                    ||!TextUtils.isEmpty(binding.phoneThirdEditText.getText().toString()) && (TextUtils.isEmpty(binding.phoneFirstEditText.getText().toString()) ||TextUtils.isEmpty(binding.phoneSecondEditText.getText().toString())))){
                showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
                return false;
            }
            //第一個電話有值且第二個有值
            if (!TextUtils.isEmpty(binding.phoneFirstEditText.getText().toString())
                    && !TextUtils.isEmpty(binding.phoneSecondEditText.getText().toString())) {
                // When phone checks apply, the first part must be 2 to 3 characters, the second at
                // most 8, and the third at most 7.
                if (binding.phoneFirstEditText.length() < 2 || 3 < binding.phoneFirstEditText.length()) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
                    return false;
                }
                if (binding.phoneSecondEditText.length() > 8 ) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
                    return false;
                }
                if (7 < binding.phoneThirdEditText.length()) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
                    return false;
                }
                //檢查是否有不合法的符號
                if (ValidateUtil.isSpecialSymbols(deliveryDate) || ValidateUtil.isAnyFullChar(deliveryDate) || !ValidateUtil.isPhoneOnly(deliveryDate)) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
                    return false;
                }
                //檢查是否有空白
                if (binding.phoneFirstEditText.getText().toString().contains(" ") || binding.phoneSecondEditText.getText().toString().contains(" ") || binding.phoneThirdEditText.getText().toString().contains(" ")) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
                    return false;
                }
            }
            // 如果第一個手機有值， 第二個沒值則錯誤
            if ((!TextUtils.isEmpty(binding.mobileNoFirstEditText.getText().toString()) && TextUtils.isEmpty(binding.mobileNoSecondEditText.getText().toString())
                    || TextUtils.isEmpty(binding.mobileNoFirstEditText.getText().toString()) && !TextUtils.isEmpty(binding.mobileNoSecondEditText.getText().toString()))) {
                showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_TelOrMobileFormateError));
                return false;
            }

            if (!TextUtils.isEmpty(binding.mobileNoFirstEditText.toString())
                    && !TextUtils.isEmpty(binding.mobileNoSecondEditText.getText().toString())) {
                // The first mobile part may be at most 4 characters and the second at most 6.
                if (binding.mobileNoFirstEditText.length() > 4) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Member_CheckMobileStyleError));
                    return false;
                }
                if (binding.mobileNoSecondEditText.length() > 6) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Member_CheckMobileStyleError));
                    return false;
                }
                if (ValidateUtil.isFullWidth(deliveryTime)) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Member_CheckMobileStyleError));
                    return false;
                }

                if (binding.mobileNoFirstEditText.getText().toString().contains(" ") || binding.mobileNoSecondEditText.getText().toString().contains(" ")) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Member_CheckMobileStyleError));
                    return false;
                }
                //手機檢核
                if (!ValidateUtil.isMobileValid(deliveryTime.trim())) {
                    showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Member_CheckMobileStyleError));
                    return false;
                }
            }
            //地址檢核
            if (!ValidateUtil.isAddress(receiverAddress)) {
                showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Member_CheckAddressStyleError));
                return false;
            }

            if ((ValidateUtil.byteLength(selectedCity.getCodeName())) + (ValidateUtil.byteLength(address2.getCodeName())) +
                    (ValidateUtil.byteLength(roadNames[binding.roadSpinner.getSelectedItemPosition()])) +
                    (ValidateUtil.byteLength(binding.addressEditText.getText().toString().isEmpty() ? "" : binding.addressEditText.getText().toString()))
                            > AppDefine.longTimeout) {
                showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_Address_Length));
                return false;
            }
        }
        // This is reached with an empty builder only after every format check passes. When
        // required fields are missing it returns false after the prompt.
        return TextUtils.isEmpty(errorBuilder);
    }

    /**
     * The response is used only when Result is "1". Otherwise the current dataList and views stay
     * as they are.
     */
    private void handleDataList(BaseListResponse dataList) {
        // When the fragment is no longer attached, the response is dropped and nothing is applied.
        if (getSafeContext() == null) return;
        if (dataList != null && TextUtils.equals(dataList.getResult(), "1"))
        {
            this.dataList = dataList.getDataList();

            applyDataList();
        }
    }

    /**
     * This static entry point hands the bean to the given fragment instance, so the caller must
     * pass a live instance.
     */
    public static void downLineHandler(CheckOutInfo info, DownLineBean bean) {
        info.handleDownLine(bean);
    }

    private void queryBwex(boolean updateMember) {
        BwexHelper.requestBwexWith(checkOutViewModel,loadingShow->applyBwexResult(updateMember, loadingShow));
    }

    private void showRegulationWebView(RegulationBean regulationBean) {
        // The destroyed flag is static, so one destroyed instance stops this for every instance
        // until the flag is reset.
        if (destroyed) {
            return;
        }
        if (v() == null) return;
        if (regulationBean != null && !TextUtils.isEmpty(regulationBean.getContent())) {
            binding.webView.setVisibility(View.VISIBLE);
            // The HTML goes straight into the WebView with a null base URL and UTF-8 encoding.
            // Empty content hides the view.
            binding.webView.loadDataWithBaseURL(null, regulationBean.getContent(), "text/html;charset=utf-8", "UTF-8", null);
        } else {
            binding.webView.setVisibility(View.GONE);
        }
    }

    private void queryCheckout() {
        runUpdateOnUiThread();
        // When no user is logged in, the device id takes the place of the member id.
        String memberID = WEUserManager.isLoggedIn()? DefaultA.memberId : Modules.DevId;

        // Loading is hidden on each early exit, so the next-step button is enabled again whenever
        // the promote request is not sent.
        if (TextUtils.isEmpty(AppDefine.userKey)){
            showMessage(MyApplication.getInstance().getString(R.string.OrgNo_empty));
            hideLoading();
        }else{
            // A bonus date must be chosen before promote data is requested. It is cleared when
            // clearBonusViews removes the options.
            if (TextUtils.isEmpty(bonusDate)){
                showMessage(MyApplication.getInstance().getString(R.string.Checkout_BonusDateIsEmpty));
                hideLoading();
            }else {
                checkOutViewModel.loadPromote(memberID, AppDefine.userKey, bonusDate);
            }
        }
    }

    private void showRegulationTitle(RegulationBean regulationBean){
        if (destroyed) {
            return;
        }
        // The title height is fixed at three lines of the current font spacing. The float is cast
        // to int before multiplying, so a spacing of 18.7 gives 54.
        float v = binding.titleText.getPaint().getFontSpacing();
        ViewGroup.LayoutParams lp = binding.titleText.getLayoutParams();
        lp.height = (int) v *3;
        binding.titleText.setLayoutParams(lp);

        // Html2Text failures are logged and leave the title empty rather than showing partial
        // text.
        try {
            if (regulationBean != null) {
                this.regulationBean = regulationBean;
                String regulation = regulationBean.getContent();
                binding.titleText.setText(StringProcessing.Html2Text(regulation));
            } else {
                binding.titleText.setText("");
            }
        } catch (Exception e) {
            binding.titleText.setText("");
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    private void showRegulationBody(RegulationBean regulationBean){
        if (destroyed) {
            return;
        }
        try {
            if (regulationBean != null) {
                this.bodyRegulation = regulationBean;
                String regulation = regulationBean.getContent();
                binding.pickupNoticeText.setText(StringProcessing.Html2Text(regulation));
            } else {
                binding.pickupNoticeText.setText("");
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    /**
     * The catch keeps a call after the binding is gone from throwing. Loading and the button state
     * are then left as they were.
     */
    private void hideLoading() {
        try {
            binding.loadingLayout.setVisibility(View.GONE);
            binding.loadingProgressBar.setVisibility(View.GONE);
            binding.nextStepButton.setEnabled(true);
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    /**
     * The regulation is kept in a static field shared by all instances. It is not stored once the
     * destroyed flag is set.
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
     * The dialog opens only while the fragment is not destroyed, j0() is true and o() is non-null.
     * Type "1" shows a finish dialog, "2" a warning with no title, "-1" an error. Any other type
     * shows nothing.
     */
    private void showPrompt(String type, String message) {
        if (destroyed) {
            return;
        }

        if (!j0()) {
            return;
        }
        if (o() == null) {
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
     * A null code id throws here. Only the exact id "PaperInvoice" counts.
     */
    private static boolean isPaperInvoice(CodeTypeBean v) {
        return v.getCodeId().equals("PaperInvoice");
    }

    public static void optionListHandler(CheckOutInfo info, BaseListResponse optionList) {
        info.onOptionListLoaded(optionList);
    }

    /**
     * Both static arrays are replaced before the loop, so earlier results are dropped. An entry
     * with the carrier code goes to carrierList and all others to cartJsonArray. An entry that is
     * missing CarrierType is logged and skipped.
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
     * Paper invoice and carrier are always shown. Donation is shown only when carrierCloseType is
     * empty or the list does not contain "Donation".
     */
    private boolean shouldShowCodeType(String[] codeTypeList, CodeTypeBean fragment) {
        return fragment.getCodeId().equals("PaperInvoice")
                || fragment.getCodeId().equals("Carrier")
                || (fragment.getCodeId().equals("Donation")
                && (TextUtils.isEmpty(carrierCloseType) || (!TextUtils.isEmpty(carrierCloseType) && !Arrays.asList(codeTypeList).contains(fragment.getCodeId()))));
    }

    private void refreshAll(){
        // Notice loading is skipped when the fragment has no context.
        if (getSafeContext() == null)return;
        loadReceiveNoticeType();
        loadPickUpNoticeType();
        loadShipmentNotice();
    }

    public static void bwexResultHandler(boolean updateMember, GetBWEXRequest request) {
        applyBwexResult(updateMember, request);
    }

    /**
     * The array is turned into beans, sorted, given display text, and turned back into JSON. If
     * the final conversion fails, the input array is returned unchanged.
     */
    private JSONArray sortBonusDates(JSONArray jsonArray) {
        Gson gson = new Gson();
        Type BonusDateListType = new TypeToken<List<GetMemberBonusDateBean.GetMemberBonusDateListBean>>() {} .getType();
        List<GetMemberBonusDateBean.GetMemberBonusDateListBean> bonusDateList = gson.fromJson(jsonArray.toString(), BonusDateListType);
        List<GetMemberBonusDateBean.GetMemberBonusDateListBean> list = ListStream.of(bonusDateList)
                        .sorted((o1, o2) -> compareBonusDate(o1, o2))
                        .toList();
        String month = MyApplication.getInstance().getString(R.string.Checkout_Month);
        String supBonus = MyApplication.getInstance().getString(R.string.ShoppingCart_SupBonus);
        // Every entry gets red text with the month and bonus suffix.
        for (GetMemberBonusDateBean.GetMemberBonusDateListBean dateBean : list) {//月獎金選項字串 修飾
            dateBean.setColor(FnToolString.Companion.getColor(getSafeContext(), R.color.pp_red));
            dateBean.setAddText(month + supBonus);
        }
        // The last entry after sorting is blue, and the bonus word and brackets are removed from
        // its text. An empty list skips this.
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
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.loadingProgressBar.setVisibility(View.VISIBLE);
        // The next-step button stays disabled while loading shows, which blocks a second submit
        // until hideLoading runs.
        binding.nextStepButton.setEnabled(false);
    }


    private View findChildView(int viewId) {
        return binding.getRoot().findViewById(viewId);
    }
    private void showLoadingMessage() {
        showProgressDialog(Y(R.string.loading));
    }

    private void loadAddresses() {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONArray addressArray;

            @Override
            public void doInBackground() {
                try {
                    // The server list is fetched when the stored one is stale or the one-time
                    // force flag is still set. The flag is cleared after the first fetch, even if
                    // that fetch returned null.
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
                        // The cached address JSON is parsed here. A parse error is logged and
                        // leaves addressArray null, so onPostExecute returns early.
                        addressArray = new JSONArray(jsonString);
                    }
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                // Results are dropped when the fragment is gone or no addresses were loaded.
                if (destroyed || getSafeContext() == null || addressArray == null) return;
                ArrayList<AddressBean> addressBeanList = new ArrayList<>();
                try {
                    // Only the first address object is kept in the shared cache. An empty array
                    // stores an empty list.
                    if (addressArray.length() > 0) {
                        AddressBean addressBean = new Gson().fromJson(addressArray.getJSONObject(0).toString(), AddressBean.class);
                        addressBeanList.add(addressBean);
                    }
                    DefaultA.cachedLists = addressBeanList;
                } catch (JSONException e) {
                    // A malformed first entry throws and crashes here instead of being logged.
                    throw new RuntimeException(e);
                }
                initAddressSpinners();
            }
        }.execute();
    }

    private void queryMember(String queryMember) {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject memberJson = null;
            @Override
            public void doInBackground() {
                try {
                    // The query always uses DefaultA.memberId, whatever value queryMember holds.
                    // The argument only decides what happens with the result.
                    memberJson = WebService.queryMember(DefaultA.memberId);
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
            @Override
            public void onPostExecute() {
                if (destroyed || getSafeContext() == null) return;
                try {
                    // A failed request leaves memberJson null, and nothing changes.
                    if (memberJson == null) return;
                    String resultCode = memberJson.getString("Result");
                    // The shared member bean is replaced only when Result is "1".
                    if (resultCode.equals("1")) {
                        QueryMemberBean queryMemberBean = new Gson().fromJson(memberJson.toString(), QueryMemberBean.class);
                        DefaultA.memberBean = queryMemberBean;
                        onResult(queryMemberBean);
                        //我要買
                        if (queryMember.equals("as buyer")) {
                            buyerName = queryName;
                            buyerPhone = memberCardNo;
                            buyerMobile = memberName;
                            buyerAddress = memberPhone;
                            buyerZip = queryZip;
                            buildingName = DefaultA.memberBean.getCurRoad();
                            fillBuyerInfo();
                        } else if (queryMember.equals("queryMemberAgain")) {
                            //收貨人
                            onResult(DefaultA.memberBean);
                            onSubscribeChecked(false);
                        }
                    }
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }

    public void clearBonusViews() {
        // The bonus selection is cleared only when options exist, so calling this on an empty
        // group keeps bonusDate as it is.
        if (binding.bonusDateRadioGroup.getChildCount() > 0) {
            binding.bonusDateRadioGroup.removeAllViews();
            bonusDate = "";
            bonusDateLabel = "";
        }
    }
}
