package com.zenrenix.ppassas.checkout;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.ShoppingCartFunction;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.model.Address3Bean;
import com.zenrenix.model.AddressBean;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.BaseResponse;
import com.zenrenix.model.CheckCartPromoteBean;
import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.model.GetBWEXResponse;
import com.zenrenix.model.RegulationBean;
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
import com.zenrenix.tool.BackgroundThread;
import com.zenrenix.tool.DividerItemDecoration;
import com.zenrenix.tool.SharedPreferencesUtil;
import com.zenrenix.viewModel.CheckOutViewModel;
import com.zenrenix.viewModel.DownLineViewModel;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import tool.common.jtool.Modules;

public class CheckOutInfo extends BaseFrag implements View.OnClickListener, QRcodeMemberAdapter.CallBack {
    static StringArrayAdapter cityAdapter, cityAdapter2, districtAdapter;
    private static boolean destroyed;
    private static String[] carrierTypeNames, countryNames = new String[]{"台灣", "中國"},
            cityNames = new String[]{"台灣", "中國"}, districtNames = new String[]{"台灣", "中國"};
    private static JSONArray cachedLists;
    public static boolean isFirstQuery, isDeliveryMode;
    private final String accessToken;
    private String pageSize;
    private final AdapterView.OnItemSelectedListener cityItemListener;
    private String currentCode;
    private Context context;
    private int loadingState;
    private DownLineViewModel downLineViewModel;
    private CheckOutViewModel checkOutViewModel;
    private String[] codeIds, roadNames;
    private List qrCodeDataList;
    private StringArrayAdapter carrierAdapter;
    private CheckOutInfoBinding binding;
    private AddressBean addressBean;
    private List address1List;
    private List address2List;
    private AddressBean.Address1Bean selectedCity;
    private AddressBean.Address1Bean.Address2Bean address2;
    public CheckOutContactDialog contactDialog;
    private AdapterView.OnItemSelectedListener cityListener;
    private AdapterView.OnItemSelectedListener districtListener;
    private static RegulationBean regulation = null;
    public static String addressCodeId = "", checkoutType = "", buyerRoad = "", bonusDate = "", cartCode = "", altCode = "";
    public static JSONArray memberBonusArray = new JSONArray();

    /**
     * Static forwarders like this one route a callback result to the instance method of the given
     * fragment.
     */
    public static void lambda$made$0(CheckOutInfo checkOutInfo, GetBWEXResponse getBWEXResponse) {
        checkOutInfo.onContactCheckResult(getBWEXResponse);
    }

    /**
     * Fetches the cart for checkout. Logged-in users are keyed by member id and guests by device
     * id. cartCode, addressCodeId and bonusDate are static, so whatever another screen last set is
     * what gets sent.
     */
    private void loadCheckOutInfo() {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject _result;
            String id = "";

            @Override
            public void doInBackground() {
                // Runs before the request so the UI is updated ahead of the network call.
                CheckOutInfo.this.runUpdateOnUiThread();
                try {
                    if (WEUserManager.isLoggedIn()) {
                        id = DefaultA.memberId;
                    } else id = Modules.DevId;
                    _result = WebService.getCartItem(WebService.lang, WebService.regionNo, id, "APP", AppDefine.custNo, cartCode, addressCodeId, bonusDate);
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                // The fragment may be destroyed or detached while the request runs. Touching views
                // or building dialogs afterwards would then fail, so the result is dropped.
                if (destroyed || getSafeContext() == null) {
                    return;
                }
                try {
                    if (_result == null) {
                        hideLoading();
                    } else {
                        // The raw response is stored for CheckOutConfirm even when Result is not
                        // "1" or the cart is empty.
                        CheckOutConfirm.shipFeeResult = _result;

                        if (_result.getString("Result").equals("1")) {
                            // An empty cart resets the global cart list and shows a dialog that
                            // cannot be cancelled. The checkout chain stops here.
                            if (_result.getInt("ItemCount") <= 0) {
                                hideLoading();
                                DefaultA.cartProducts = new ArrayList<>();
                                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setMessage(MyApplication.getInstance().getString(R.string.ShoppingCart_Empty)).setCancelable(false).create().show();
                                return;
                            }

                            JSONArray checkoutProducts = _result.getJSONArray("Products");
                            // Products are marked for promotion before being published to
                            // CheckOutFrag, so CheckOutFrag only ever sees the marked array.
                            ShoppingCartFunction.markPromotionItems(checkoutProducts, "2", 1);
                            CheckOutFrag.selectedCodes = checkoutProducts;

                            // When cartCode is "1", an order-window check runs before
                            // queryCheckout. Otherwise checkout is queried directly. isFirstQuery
                            // is cleared on both paths before queryCheckout.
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

    private void loadShipmentNotice() {
        WEUserManager.loadRegulation("AppShipmentNotice", bean -> lambda$made$19(this, (RegulationBean) bean));
    }

    public static void lambda$made$1(CheckOutInfo checkOutInfo, BaseResponse baseResponse) {
        checkOutInfo.onBusinessDataResult(baseResponse);
    }

    private void queryEInvoice(String code) {
        checkOutViewModel.getCodeType("RVSAService", "IsEInvoice", code);
    }

    private void loadReceiveNotice() {
        WEUserManager.loadRegulation("APPReceiveNoticeType", bean -> lambda$made$16(this, (RegulationBean) bean));
    }

    public static void lambda$made$2(CheckOutInfo checkOutInfo, BaseListResponse baseListResponse) {
        checkOutInfo.recycleView(baseListResponse);
    }

    /**
     * The page size comes from the pageSize field, and "A" is passed as a fixed argument.
     */
    private void queryDownLine(String condition, String keyword, String pageIndex) {
        downLineViewModel.queryDownLine(DefaultA.memberId, condition, keyword, "A", pageIndex, pageSize);
    }

    private void loadPickUpNotice() {
        WEUserManager.loadRegulation("APP_PickUpNoticeType", bean -> lambda$made$23(this, (RegulationBean) bean));
    }

    /**
     * Asks the server whether app ordering is currently open. For cartCode "1" the alternate code
     * is the user id; otherwise custNo is used.
     */
    private void checkOrderOpen() {
        new BackgroundThread((Activity) getSafeContext()) {
            private JSONObject _result;
            String userId = AppDefine.custNo;

            @Override
            public void doInBackground() {
                CheckOutInfo.this.runUpdateOnUiThread();
                if (cartCode.equals("1")) {
                    userId = altCode;
                } else userId = AppDefine.custNo;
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
                            // "N" means ordering is closed. A web-mode dialog shows the notice and
                            // checkout does not continue. Any other value goes on to
                            // queryCheckout.
                            if (_result.getString("IsOrder").equals("N")) {
                                String str = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"user-scalable=no, width=device-width\">";
                                str += "<style type=\"text/css\">img {max-width:100%;} table {max-width:100%;}</style></head><body id=\"body\"";
                                // The notice text comes from regulation, so regulation must
                                // already be loaded. If its content is empty, built-in strings are
                                // used instead. Otherwise the plain "重要提醒!" heading is re-wrapped
                                // to color it.
                                str += " style=\"width:95%;overflow: hidden;max-width:95%;\">"
                                        + (regulation.getContent().isEmpty() ? "<H4><FONT color=#C44900>"
                                        + MyApplication.getInstance().getResources().getString(R.string.Alert_ImportantNote) + "\n</FONT></H4>" +
                                        MyApplication.getInstance().getResources().getString(R.string.Checkout_NotOpenShopping2)
                                        : regulation.getContent().replaceAll("<H4>重要提醒!</H4>", "<H4><FONT color=#C44900>重要提醒!</FONT></H4>"))
                                        + "</body></html>";

                                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.NONE).setWebMode(true).setImageVisible(false).setMessageVisible(false).setMessage(str).create().show();
                                hideLoading();
                            } else {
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

    private void loadNonOfficeHours() {
        WEUserManager.loadRegulation("NonOfficeHours", bean -> lambda$made$21((RegulationBean) bean));
    }

    public static void lambda$made$4(CheckOutInfo checkOutInfo, CheckCartPromoteBean checkCartPromoteBean) {
        checkOutInfo.onCartPromoteLoaded(checkCartPromoteBean);
    }

    /**
     * Fetches the bonus months for buyerRoad. Each successful call appends a new {MemberID,
     * MonthLists} entry to the static memberBonusArray, so repeated calls for the same member add
     * duplicate entries.
     */
    private void loadMemberBonusDates() {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject _result1;
            // A new object is created for each BackgroundThread instance. This way entries already
            // put into memberBonusArray are not changed by later calls.
            final JSONObject bDateObj = new JSONObject();
            JSONArray weArray;

            @Override
            public void doInBackground() {
                try {
                    _result1 = WebService.getMemberBonusDate(WebService.lang, WebService.regionNo, buyerRoad);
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
                        // Only Result "1" records and shows the options. Any other result, or a
                        // null response, leaves the bonus list unchanged with no message.
                        if (_result1.optString("Result").equals("1")) {
                            weArray = _result1.optJSONArray("GetMemberBonusDateList");
                            bDateObj.put("MemberID", buyerRoad);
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
     * First step of the checkout chain: promotions, then cart (loadCheckOutInfo), then optionally
     * the order window, then queryCheckout. Each step starts only after the previous one succeeds.
     */
    private void searchPromotions() {
        new BackgroundThread((Activity) getSafeContext()) {
            private JSONObject _result;
            String memberId = "";
            String manageUserId = AppDefine.userKey;

            @Override
            public void doInBackground() {
                CheckOutInfo.this.runUpdateOnUiThread();
                try {
                    if (WEUserManager.isLoggedIn()) {
                        memberId = DefaultA.memberId;
                    } else memberId = Modules.DevId;
                    if (cartCode != null && cartCode.equals("1")) {
                        manageUserId = altCode;
                    } else manageUserId = AppDefine.userKey;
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
                        // The promotion cache is reset before Result is checked. A failed lookup
                        // therefore still leaves it empty rather than holding stale data.
                        ShoppingCartFunction.cartCache = new JSONArray();
                        if (_result.getString("Result").equals("1")) {
                            // promoInfo is reset only when the lookup succeeds.
                            ShoppingCartFunction.promoInfo = new JSONObject();
                            // The cache is replaced only by a non-empty PromotionList. A missing
                            // or empty list keeps the empty array set above.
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
     * The loop does not stop at the first match. If names repeat, the last matching index becomes
     * the selection. isDeliveryMode is set only when some name matches and is never cleared here.
     */
    private void selectMatchingItem(String selectedValue) {
        int length = carrierTypeNames.length;
        int i = 0;
        while (i < length) {
            if (carrierTypeNames[i].equals(selectedValue)) {
                isDeliveryMode = true;
                binding.carrierTypeSpinner.setSelection(i);
            }
            i++;
        }
    }

    public static boolean lambda$made$6(CheckOutInfo checkOutInfo, String[] strArr, CodeTypeBean codeTypeBean) {
        return checkOutInfo.shouldShowCodeType(strArr, codeTypeBean);
    }

    /**
     * Clearing the click listener on loadingLayout removes any click handling left on it. The list
     * gets a 1-pixel divider in color cE1E1E1.
     */
    private void setupRecyclerView() {
        DividerItemDecoration dividerItemDecoration;
        this.binding.loadingLayout.setOnClickListener((View.OnClickListener) null);
        dividerItemDecoration = new DividerItemDecoration(getSafeContext(), 1, new ColorDrawable(ContextCompat.getColor(getSafeContext(), R.color.cE1E1E1)));

        dividerItemDecoration.setDividerHeight(1);

        binding.eInvoiceComList.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        binding.eInvoiceComList.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Returns the code ids and, as a side effect, replaces carrierAdapter with the names. The two
     * arrays are parallel, so a spinner position indexes both. A null list or a detached fragment
     * gives an empty array and leaves the adapter as it was.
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

    public static void lambda$made$7(CheckOutInfo checkOutInfo, Address3Bean address3Bean) {
        checkOutInfo.onAddressLoaded(address3Bean);
    }

    private void loadLists() {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject _result;

            @Override
            public void doInBackground() {
                try {
                    // Requests the carrier lists for the member with an empty filter.
                    _result = WebService.getInvoiceCarrierList(DefaultA.memberId, "");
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
                        // The lists are kept in a static field before splitting. They therefore
                        // outlive this fragment instance and are shared by later ones.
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
     * Fills the country, city and district spinners from DefaultA.cachedLists. Cities and
     * districts come only from the first country, its first city and that city's first district
     * list.
     */
    private void initAddressSpinners() {
        int i;
        try {
            if (DefaultA.cachedLists == null || DefaultA.cachedLists.isEmpty()) {
                // No stored addresses yet: force a refresh and reload while retries remain
                loadingState--;
                if (loadingState > 0) {
                    SharedPreferencesUtil.putBoolean2("ForceUpdateAddressStorage20221109", Boolean.TRUE);
                    loadAddresses();
                }
                return;
            }
            // These lists are filled only when the first country's Result is "1".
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
        // City and district arrays are one longer than their sources because index 0 holds the
        // placeholder prompt. Source item i goes to slot i + 1. For example, 5 cities need 6
        // slots.
        cityNames = new String[(address1List.size() + 1)];
        districtNames = new String[(address2List.size() + 1)];
        cityNames[0] = "縣市";
        districtNames[0] = "鄉鎮市區";
        try {
            i = 0;
            // The inner loops rewrite the same slots on every pass of the outer loop. Only
            // countryNames depends on i.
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
            // The country spinner gets cityItemListener, while the city spinner gets the separate
            // cityListener field.
            cityAdapter = new StringArrayAdapter(getSafeContext(), countryNames);
            binding.countrySpinner.setAdapter(cityAdapter);
            binding.countrySpinner.setOnItemSelectedListener(cityItemListener);
        } catch (Exception e3) {
            logger.log(Level.WARNING, "發生異常", e3);
        }
        cityAdapter2 = new StringArrayAdapter(getSafeContext(), cityNames);
        binding.citySpinner.setAdapter(cityAdapter2);
        binding.citySpinner.setOnItemSelectedListener(cityListener);
        districtAdapter = new StringArrayAdapter(getSafeContext(), districtNames);
        binding.townSpinner.setAdapter(districtAdapter);
        binding.townSpinner.setOnItemSelectedListener(districtListener);
    }

    public static void lambda$made$8(CheckOutInfo checkOutInfo, Pair pair) {
        checkOutInfo.onBusinessLoaded(pair);
    }

}
