/*
 * Drives an order search screen: when the view is created it requests the order-type codes, store
 * URLs and bonus-date list, and its observers turn these into radio buttons, URL fields and a
 * spinner. Pressing query first loads the wallet-pay setting; handleBwexResult then runs doQuery,
 * which sends the order search. handleOrdersResult looks at each payment type and may start up to
 * two more requests, order detail and assist orders. Both answers are funnelled through
 * resultHolder into handleCombinedResult, which waits until each awaited answer is present, then
 * shows the error texts or opens SalesOrderFrag. The flags and the two answer fields are shared
 * state, and doQuery clears them before every search.
 */
package com.zenrenix.ppassas.shoppingCart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.zenrenix.enumDef.OrderType;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.BaseResponse;
import com.zenrenix.model.BwexBean;
import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.model.GetBWEXResponse;
import com.zenrenix.model.GetBonusDateBean;
import com.zenrenix.model.GetTSPGSalesAuthorizationBeanItem;
import com.zenrenix.model.OrdersBeanItem;
import com.zenrenix.model.TSGetECOrderInfoBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.QueryOrderBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.sdk.SdkUtils;
import com.zenrenix.tool.FnToolString;
import com.zenrenix.viewModel.QueryOrderViewModel;
import com.zenrenix.viewModel.bwex.GetBwexViewModel;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryOrder extends BaseFrag
    implements View.OnClickListener,View.OnFocusChangeListener
{
    private final String logTag = QueryOrder.class.getSimpleName();
    QueryOrderBinding binding = null;
    private Calendar calendar = Calendar.getInstance();
    int year, month, dayOfMonth;
    int pageIndex = 0;
    /**
     * When true, showing the fragment again clears the form; when false, the next show skips the
     * reset once and sets this back to true.
     */
    public boolean resetOnShow = true;

    /**
     * bonusDate and bonusDateFormat both take the BonusDate of the selected spinner entry with
     * slashes turned into dashes, and are empty for the placeholder first entry; queryDate is
     * passed unchanged to queryOrders.
     */
    public String bonusDate = "", bonusDateFormat = "", queryDate = "";
    public String tcatUrl = "", tcatUrl2 = "";
    public String orderNo = "";
    public String extraFilter1 = "", extraFilter2 = "";
    private String selfUserId = "", downlineUserId = "";
    private boolean isDownline = false;

    /**
     * Set by handleOrdersResult from the payment types of the found orders; they decide which
     * follow-up answers handleCombinedResult must wait for.
     */
    private boolean hasWalletPayment = false;
    private boolean hasOtherPayment = false;
    private boolean bwexEnabled = false;
    /**
     * Carries the follow-up answers, one keyed entry per post: "TSGetECOrderInfo" for order detail
     * or "getTSPGSalesAuthorization" for assist orders.
     */
    private MutableLiveData<HashMap<String,Object>> resultHolder = new MutableLiveData<>();
    /**
     * Null means the answer has not arrived yet for the current search; handleCombinedResult
     * relies on this to know when to stop waiting.
     */
    private TSGetECOrderInfoBean orderInfo = null;
    private GetTSPGSalesAuthorizationBeanItem salesAuthorization = null;
    /**
     * Becomes "-1" when either follow-up answer reports failure; any other value leads to
     * navigation.
     */
    private String resultCode = "";

    private GetBwexViewModel bwexViewModel = null;

    private QueryOrderViewModel viewModel = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //讓Fragment資料與View做綁定
        binding = QueryOrderBinding.inflate(inflater, container, false);

        // Init viewModel
        viewModel = new ViewModelProvider(this).get(QueryOrderViewModel.class);
        bwexViewModel = new ViewModelProvider(this).get(GetBwexViewModel.class);

        // Load order types
        loadOrderTypes();

        // GUI setting
        setupListeners();

        // Observers are bound to the view lifecycle, so callbacks stop once the view is destroyed
        // and are registered again when it is recreated.
        bwexViewModel.getBwexResult().observe(getViewLifecycleOwner(), this::handleBwexResult);
        viewModel.getOrderStatusResult().observe(getViewLifecycleOwner(), this::handleTcatUrls);
        viewModel.getBonusOrdersResult().observe(getViewLifecycleOwner(), this::showBonusDates);
        viewModel.getOrdersResult().observe(getViewLifecycleOwner(), this::handleOrdersResult);
        viewModel.getAssistOrdersResult().observe(getViewLifecycleOwner(), this::handleSalesAuthorization);
        viewModel.getOrderDetailResult().observe(getViewLifecycleOwner(), this::handleOrderInfo);
        viewModel.getOrderCodesResult().observe(getViewLifecycleOwner(), this::showOrderTypeButtons);
        viewModel.getFunctionResult().observe(getViewLifecycleOwner(), QueryOrder::onBaseResponse);

        resultHolder.observe(getViewLifecycleOwner(), this::handleCombinedResult);

        return binding.getRoot();
    }


    private void loadOrderTypes() {
        viewModel.queryOrderCodes("AppQueryOrderType");
    }

    /**
     * Only "Y" enables wallet handling, and a null result disables it; in every case the search
     * runs next, so each query click reaches doQuery through this callback.
     */
    private void handleBwexResult(BwexBean result) {
        if (result != null) {
            bwexEnabled = TextUtils.equals(result.getBSNAM(), "Y");
        } else {
            bwexEnabled = false;
        }
        doQuery();
    }

    private void handleTcatUrls(GetBWEXResponse response) {
        // Only a result of "1" updates the URLs; otherwise the previous values stay, and a missing
        // key becomes an empty string.
        if (response != null && TextUtils.equals(response.getResult(), "1")) {
            tcatUrl = (response.getBsnam("Store", "SetTCatURL") == null) ? "" : response.getBsnam("Store", "SetTCatURL");
            tcatUrl2 = (response.getBsnam("Store", "SetTCatURL2") != null) ? response.getBsnam("Store", "SetTCatURL2") : "";
        }
    }

    private void showBonusDates(GetBonusDateBean data) {
        JSONArray bonusArray = new JSONArray();
        if (data != null && TextUtils.equals(data.getResult(), "1")) {
            try {
                // A placeholder entry with name "YYYY/MM" and an empty BonusDate sits at position
                // 0, so choosing it, or calling resetForm, sets both bonus date fields to empty.
                JSONObject itemObj = new JSONObject();
                itemObj.put("BonusName", "YYYY/MM");
                itemObj.put("BonusDate", "");
                bonusArray.put(itemObj);

                for (GetBonusDateBean.ListsBean item : data.getLists()) {
                    JSONObject detailObj = new JSONObject();
                    detailObj.put("BonusName", item.getBonusName());
                    detailObj.put("BonusDate", item.getBonusDate());
                    bonusArray.put(detailObj);
                }

                // The array is kept on the spinner's tag so the listener reads the array of the
                // latest load rather than a captured copy.
                binding.queryDateSpinner.setTag(bonusArray);
                binding.queryDateSpinner.setAdapter(new QueryOrderSpinnerAdapter(getSafeContext(), bonusArray));
                binding.queryDateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            JSONArray bArray = (JSONArray) binding.queryDateSpinner.getTag();
                            bonusDate = bArray.getJSONObject(position).getString("BonusDate");
                            // Slashes become dashes, so a value such as 12/34 is sent as 12-34.
                            bonusDate = bonusDate.replaceAll("/", "-");
                            bonusDateFormat = bArray.getJSONObject(position).getString("BonusDate");
                            bonusDateFormat = bonusDateFormat.replaceAll("/", "-");
                        } catch (Exception ex) {
                            logger.log(Level.WARNING, "發生異常", ex);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            } catch (Exception ex) {
                logger.log(Level.WARNING, "發生異常", ex);
            }
        }
    }

    private void handleOrdersResult(OrdersBeanItem result) {
        int i;
        if (result != null && TextUtils.equals(result.getResult(), "1")) {
            // Every payment of every order is checked: type "21" sets the wallet flag only when
            // wallet pay is enabled, and any other type sets the other flag. Example: payments
            // "21" and "5" with wallet pay on set both flags and start two requests; with it off
            // only the other flag is set.
            if (!result.getOrders().isEmpty()) {
                try {
                    SdkUtils.showLoadingDialog(getString(R.string.Orders_Data_Search), requireActivity());
                } catch (Exception ex) {
                    logger.log(Level.WARNING, "發生異常", ex);
                }

                for (i = 0; i < result.getOrders().size(); i++) {
                    result.getOrders().get(i).getPayments();
                    if (result.getOrders().get(i).getPayments() != null)
                        for (int j = 0; j < result.getOrders().get(i).getPayments().size(); j++) {
                            if (TextUtils.equals(result.getOrders().get(i).getPayments().get(j).getPaymentType(), "21")) {
                                if (bwexEnabled) {
                                    hasWalletPayment = true;
                                }
                            } else {
                                hasOtherPayment = true;
                            }
                        }
                }

                if (hasWalletPayment) {
                    // For an own search the member id goes in the second argument; for a downline
                    // search it goes in the third.
                    queryPayments("",
                        isDownline ? "" : DefaultA.memberId,
                        isDownline ? DefaultA.memberId : "");
                }
                if (hasOtherPayment) queryOrdersForUser();

                // Reached when no payment counted, for example orders with no payments or only
                // type "21" while wallet pay is off, so no follow-up answer is awaited.
                if (!hasWalletPayment && !hasOtherPayment) {
                    navigateToSalesOrder();
                }
            } else {
                navigateToSalesOrder();
            }
        } else {
            // Only "-1" shows the server's message; other failing results and a null result show
            // nothing.
            if (result != null && TextUtils.equals(result.getResult(), "-1")) {
                UserPromptDialog.Builder builder = new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR);
                builder.setMessage(result.getResultDesc());
                builder.create().show();
            }
        }
    }

    private void queryPayments(String s, String memberId, String memberId1) {
        viewModel.queryOrderDetail(s, memberId, memberId1);
    }
    private void queryOrdersForUser() {
        viewModel.queryAssistOrders(selfUserId, downlineUserId);
    }
    private void navigateToSalesOrder() {
        // Marks SalesOrderFrag for reload, keeps the typed order number, closes open dialogs and
        // asks the host callback to switch to SalesOrderFrag.
        SalesOrderFrag.pendingReload = true;
        orderNo = binding.queryOrderNoInput.getText().toString();

        SdkUtils.cancelAllDialog();
        callBack.onMessage(SalesOrderFrag.class.getName(), getSafeContext());
    }

    private void handleSalesAuthorization(GetTSPGSalesAuthorizationBeanItem result) {
        if (result != null) {
            JSONObject jsonObj = null;
            try {
                // The bean is turned into JSON with Gson so it travels in the same map as the
                // order detail; handleCombinedResult parses it back with Gson.
                jsonObj = new JSONObject(new Gson().toJson(result, GetTSPGSalesAuthorizationBeanItem.class));
                HashMap<String, Object> tmp = new HashMap<>();
                tmp.put("getTSPGSalesAuthorization", jsonObj);
                postResult(tmp);
            } catch (JSONException e) {
                SdkUtils.cancelAllDialog();
                throw new RuntimeException(e);
            }
        }
    }

    private void postResult(HashMap data) {
        // setValue has to run on the main thread, which is why handleOrderInfo posts through
        // runOnUiThread.
        resultHolder.setValue(data);
    }

    private void handleOrderInfo(JSONObject result) {
        try {
            if (result != null) {
                HashMap data = new HashMap();
                data.put("TSGetECOrderInfo", result);
                // The post and the dialog closing are queued as two main-thread tasks; the dialogs
                // are closed even when the result is null.
                requireActivity().runOnUiThread(() -> postResult(data));
            }
            requireActivity().runOnUiThread(SdkUtils::cancelAllDialog);
        } catch (Exception ex) {
            logger.log(Level.WARNING, "發生異常", ex);
        }
    }

    private static void onBaseResponse(BaseResponse data) {
        // Do nothing
    }

    /**
     * Rebuilds the radio group from the code list: each button shows the code name and keeps the
     * code id as tag, which doQuery and onOrderTypeChanged compare with "QueryOrder".
     */
    private void showOrderTypeButtons(BaseListResponse data) {
        if (data != null && data.isSuccess()) {
            binding.orderTypeGroup.removeAllViews();
            for (Object type : data.getDataList()) {
                CodeTypeBean bean = (CodeTypeBean)type;
                RadioButton button = new RadioButton(getSafeContext());
                button.setButtonDrawable(com.zenrenix.ppassas.R.drawable.custom_btn_radio);
                button.setText(bean.getCodeName());
                button.setTag(bean.getCodeId());
                button.setTextSize(18);
                binding.orderTypeGroup.addView(button);

                // A child count of one right after adding means this is the first button, so it is
                // checked by default and gets no top margin; later buttons get a 16-pixel top
                // margin.
                if (binding.orderTypeGroup.getChildCount() == 1) {
                    button.setChecked(true);
                } else {
                    final LinearLayout.LayoutParams p;
                    p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    p.setMargins(0,16,0,0);
                    button.setLayoutParams(p);
                }
                button.setPadding(24, 0, 0, 0);
            }
        } else {
            // Not successful communication
            UserPromptDialog.Builder builder = new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR);
            builder.setMessage(getString(R.string.app_check_net));
            builder.create().show();
        }
    }

    /**
     * Each post holds one entry, which is stored first; the method then returns early while an
     * awaited answer is still null. Example: with both flags set, order detail arrives first and
     * the method returns at the second check; when the authorization arrives, both are present and
     * the results are checked.
     */
    private void handleCombinedResult(HashMap responses) {
        if (responses != null) {
            for (Object entryObj : responses.entrySet()) {
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) entryObj;
                switch (entry.getKey()) {
                    case "TSGetECOrderInfo":
                        orderInfo = new Gson().fromJson(((JSONObject) entry.getValue()).toString(), TSGetECOrderInfoBean.class);
                        break;
                    case "getTSPGSalesAuthorization":
                        salesAuthorization = new Gson().fromJson(((JSONObject) entry.getValue()).toString(), GetTSPGSalesAuthorizationBeanItem.class);
                        break;
                }
            }

            if (hasWalletPayment && orderInfo == null) return;
            if (hasOtherPayment && salesAuthorization == null) return;

            StringBuilder errorMessageBuilder = new StringBuilder();
            // The order detail result is compared as the number 1, while the authorization result
            // is compared as the string "1".
            if (hasWalletPayment && orderInfo != null && orderInfo.getResult() != 1) {
                resultCode = "-1";
                errorMessageBuilder.append(orderInfo.getResultDesc());
            }

            if (hasOtherPayment && salesAuthorization != null && !TextUtils.equals(salesAuthorization.getResult(), "1")) {
                resultCode = "-1";
                // A blank line separates the two failure messages when both answers fail.
                if (!TextUtils.isEmpty(errorMessageBuilder)) {
                    errorMessageBuilder.append("\n");
                    errorMessageBuilder.append("\n");
                }
                errorMessageBuilder.append(salesAuthorization.getResultDesc());
            }

            if ((!hasWalletPayment || orderInfo != null) && (!hasOtherPayment || salesAuthorization != null)) {
                // Any failure shows all gathered messages and closes the loading dialog; otherwise
                // the search succeeded and the screen moves on to SalesOrderFrag.
                if (TextUtils.equals(resultCode, "-1")) {
                    UserPromptDialog.Builder builder = new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR);
                    builder.setMessage(errorMessageBuilder.toString());
                    builder.create().show();
                    SdkUtils.cancelAllDialog();
                } else {
                    navigateToSalesOrder();
                }
            }
        } else {
            // A null map shows the internet error message and closes open dialogs.
            UserPromptDialog.Builder builder = new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR);
            builder.setMessage(getString(R.string.internetError));
            builder.create().show();
            SdkUtils.cancelAllDialog();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the show event is handled; hiding leaves the form and flags as they are.
        if (!hidden) {
            if (resetOnShow) {
                resetForm();
            } else {
                resetOnShow = true;
            }
        }
    }

    // 設定控制項事件
    private void setupListeners() {
        // The order status and bonus-date requests start here, so both are sent as soon as the
        // view is created.
        viewModel.queryOrderStatus();
        initQueryParams();
        binding.queryButton.setOnClickListener(this);
        binding.orderTypeGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> onOrderTypeChanged(radioGroup, checkedId));
    }

    private void onOrderTypeChanged(RadioGroup radioGroup, int i) {
        // A checked button whose tag is not "QueryOrder" marks a downline search, but only when
        // the context is DefaultA.
        RadioButton button = radioGroup.findViewById(i);
        if(requireContext() instanceof DefaultA){
            SalesOrderFrag.isDownlineSearch = ! TextUtils.equals(button.getTag().toString(), "QueryOrder");
        }
    }

    public void initQueryParams() {
        viewModel.queryBonusOrders("", "Y", "N");
    }

    /**
     * Returns the label of the checked button, or an empty string when none is checked or the view
     * is gone.
     */
    public String getSelectedOrderType() {
        if (binding != null) {
            for (int i = 0; i < binding.orderTypeGroup.getChildCount(); ++i) {
                RadioButton item = (RadioButton) binding.orderTypeGroup.getChildAt(i);
                if (item.isChecked()) {
                    return item.getText().toString();
                }
            }
        }
        return "";
    }

    public void doQuery() {
        // Cleared before each search so flags and answers from an earlier search cannot satisfy or
        // fail this one.
        hasWalletPayment = false;
        hasOtherPayment = false;
        orderInfo = null;
        salesAuthorization = null;
        resultCode = "";
        View childView = binding.orderTypeGroup.findViewById(binding.orderTypeGroup.getCheckedRadioButtonId());
        // With no checked button, isDownline keeps the value from the previous search.
        if (childView != null && childView.getTag() != null) {
            isDownline = !TextUtils.equals(childView.getTag().toString(), "QueryOrder");
        }
        SalesOrderFrag.isDownlineSearch = isDownline;

        // The current member id fills exactly one of the two user slots, the downline slot or the
        // own slot, and the other stays empty.
        if (isDownline) {
            selfUserId = "";
            downlineUserId = DefaultA.memberId;
        } else {
            selfUserId = DefaultA.memberId;
            downlineUserId = "";
        }

        orderNo = binding.queryOrderNoInput.getText().toString();
        // The answer arrives in handleOrdersResult, which decides between navigating directly and
        // the follow-up requests.
        viewModel.queryOrders(selfUserId, "", "", queryDate,
            orderNo, "2;3", "", "0", "999999",
                bonusDate, bonusDateFormat, downlineUserId);

        // Sends the function name for an own or downline search; its answer is ignored by
        // onBaseResponse.
        viewModel.queryOrderFunction(isDownline ? OrderType.App_QueryOrder_Downline.name() : OrderType.App_QueryOrder_Self.name(),
                DefaultA.memberId,
                DefaultA.memberId);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // 設定日期預設值
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        pageIndex = 0;
        if (id == R.id.sBtnQuery) {
            // With no order types loaded nothing happens; otherwise the search continues in
            // handleBwexResult once the setting arrives.
            if (binding.orderTypeGroup.getChildCount() <= 0) return;
            bwexViewModel.loadBwex("App","IsWalletPay");
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // All three labels first get the normal color, then the label for the focused field, date
        // spinner or order number, gets the highlight color.
        binding.queryConditionText.setTextColor(FnToolString.Companion.getColor(getSafeContext(), R.color.G_selectTitleFontColor));
        binding.queryConditionText2.setTextColor(FnToolString.Companion.getColor(getSafeContext(), R.color.G_selectTitleFontColor));
        binding.queryOrderNoText.setTextColor(FnToolString.Companion.getColor(getSafeContext(), R.color.G_selectTitleFontColor));
        int id = view.getId();

        if (id == R.id.spQueryDate) {
            binding.queryConditionText.setTextColor(FnToolString.Companion.getColor(getSafeContext(), R.color.G_selectTitleFont2Color));
        } else if (id == R.id.eTxtQueryOrderNo) {
            binding.queryOrderNoText.setTextColor(FnToolString.Companion.getColor(getSafeContext(), R.color.G_selectTitleFont2Color));
        }

    }

    public void resetForm() {
        // Selecting position 0 picks the placeholder entry, and the spinner listener then sets
        // both bonus date fields from it.
        binding.queryDateSpinner.setSelection(0);
        binding.queryOrderNoInput.setText("");
        calendar = Calendar.getInstance();
        bonusDate = "";
        bonusDateFormat = "";
        extraFilter1 = "";
        extraFilter2 = "";
        queryDate = "";
        orderNo = "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
