package com.zenrenix.ppassas.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.ShoppingCartFunction;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.model.Address3Bean;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.CheckCartPromoteBean;
import com.zenrenix.model.DownLineBean;
import com.zenrenix.model.GetCartItemBeanItem;
import com.zenrenix.model.GetCustBusinessBean;
import com.zenrenix.model.IsWebShoppingTimeBean;
import com.zenrenix.model.QueryMemberBean;
import com.zenrenix.model.ReceiverListModel;
import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.CheckOutInfoBinding;
import com.zenrenix.ppassas.databinding.DefaultADialog2Binding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.member.QRcodeMemberAdapter;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.tool.BackgroundThread;
import com.zenrenix.tool.DividerItemDecoration;
import com.zenrenix.viewModel.CheckOutViewModel;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tool.common.jtool.CustomButton;
import tool.common.jtool.Modules;

public class CheckOutInfo extends BaseFrag implements  View.OnClickListener, QRcodeMemberAdapter.CallBack {
    private int currentPage;
    private boolean isBusy;
    private boolean isAddressLoaded;
    /**
     * These static fields hold checkout state that is shared by every instance and kept after this
     * fragment is gone. Each new checkout must overwrite them.
     */
    public static String checkoutType = "";
    public static int checkoutMode = 0;
    public static String alternateStoreId;
    private boolean isReceiverSaved;
    private Boolean isFreeShipping;
    private String carrierCloseType;
    private QueryMemberBean pendingMember;
    private IsWebShoppingTimeBean carrierTimeInfo;
    private IsWebShoppingTimeBean shoppingTimeInfo;
    private RoadAdapter roadAdapter;
    private List cityList;
    private List districtList;
    private String[] roadNames;
    private List bonusDates;
    private CheckOutViewModel checkOutViewModel;
    private int lastVisibleIndex;
    private ArrayList cachedResults;
    private String currentCode;
    public List itemList;           //管理常用聯絡人清單的
    private String pageSize;        //接子清單回傳數量
    private int defaultIndex;       //子清單的當前頁面數
    private Context context;
    /**
     * Static, so one flag covers every instance's background callbacks.
     */
    private static boolean destroyed;
    private CheckOutInfoBinding binding;
    private DefaultADialog2Binding dialogBinding;
    public static List carrierTypeList = new ArrayList<>();
    public static String
            buildingName = "",receiverName = "",deliveryDate = "",deliveryTime = "",
            receiverAddress = "",countryName = "",cityName = "",
            zipCode = "",districtName = "",roadName = "",
            bonusDate = "",cartCode="";
    public static  String   memberId="",carrierNo="",buyerNote="",invoiceNo="",deliveryCode ="",couponCode ="";
    public static JSONArray memberBonusArray = new JSONArray();
    public CheckOutContactDialog contactDialog;
    public QRcodeMemberAdapter memberAdapter;
    public static List memberList = new ArrayList<>();
    private static List pendingShipments = null;
    public Dialog dialog;
    private AdapterView.OnItemSelectedListener roadSelectListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * Posts showLoading to the UI thread, so this can be called from any thread. A context that is
     * not an Activity ends up in the log instead.
     */
    private void runUpdateOnUiThread() {
        try {
            ((Activity) context).runOnUiThread(() -> showLoading());
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    // Returns the MonthLists of the entry whose MemberID matches memberId, or an empty array.
    private JSONArray findMemberMonthLists() {
        JSONArray array = new JSONArray();
        if (memberBonusArray.length() > 0) {
            for (int i = 0; i < memberBonusArray.length(); i++) {
                JSONObject object = memberBonusArray.optJSONObject(i);
                // Only the first entry whose MemberID equals memberId counts. Its MonthLists is
                // returned as is, so it can be null when that entry has no MonthLists key. When
                // nothing matches, or the array is empty, a new empty array is returned.
                if (object.optString("MemberID").equals(memberId)) {
                    return object.optJSONArray("MonthLists");
                }
            }
            return array;
        }
        return array;
    }

    private void onMemberListLoaded(BaseListResponse response) {
        if (getSafeContext() == null) return;
        // Result "1" marks success. Any other result, or a null response, leaves memberList
        // unchanged.
        if (response != null && TextUtils.equals(response.getResult(), "1")) {
            memberList = response.getDataList();
            refreshInvoiceInfo(false);
        }
    }

    private void showErrorDialog(String message) {
        try {
          if (j0()) new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setMessage(message).setCancelable(false).create().show();
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    private void showMemberDialog() {
        dialog=new Dialog(getSafeContext(), R.style.MyDialog2);
        dialogBinding = DefaultADialog2Binding.inflate(LayoutInflater.from(getSafeContext()));
        dialog.setContentView(dialogBinding.getRoot());

        // Paging state is reset each time the dialog opens. With the adapter null, the first
        // result builds a new adapter over the fresh cachedResults.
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

                // More rows load only when scrolling has stopped and the last visible row has
                // reached the last adapter item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleIndex >= lastIndex ) {//加載更多清單
                    // isBusy blocks a second request while one is in flight. It is cleared only in
                    // onDownLineLoaded.
                    if (!isAddressLoaded && !isBusy) {
                        // Any non-zero currentPage makes onDownLineLoaded append to the existing
                        // adapter instead of setting up the list again.
                        currentPage = lastVisibleIndex;
                        dialogBinding.rlDialog.setVisibility(View.VISIBLE);
                        dialogBinding.rlDialog.setChildClickable(false);
                        isBusy = true;
                        sendDownLineRequest(dialogBinding.etMemberId.getText().toString(), dialogBinding.etMemberName.getText().toString(), String.valueOf(defaultIndex));
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = dialogBinding.lvSubMember.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisibleIndex = ((LinearLayoutManager) layoutManager).i2();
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

        // The dialog is built and the listeners are attached before this check, so a missing
        // context here means the dialog is never shown.
        Context context = getSafeContext();
        if (context == null) return;

        int screenHeight = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();

        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.copyFrom(dialog.getWindow().getAttributes());
        // Integer division happens before the multiply. A 1920 px screen gives 1920 / 3 * 2 =
        // 1280, and 1000 px gives 333 * 2 = 666.
        p.height = screenHeight / 3 * 2;
        dialog.getWindow().setAttributes(p);

        dialog.show();
    }

    private void onQueryMemberResult(BaseListResponse response) {
        if (getSafeContext() == null) return;
        if (response != null && TextUtils.equals(response.getResult(), "1")) {
            memberList = response.getDataList();

            // A member chosen before the list arrived is replayed once, then cleared so it is not
            // applied again.
            if (pendingMember != null) {
                onResult(pendingMember);
                pendingMember = null;
            }
        }
    }

    private void onBusinessLoaded(Pair pair) {
        if (getSafeContext() == null) return;
        if (destroyed || pair == null) return;

        String reason = (String) pair.getFirst();
        GetCustBusinessBean data = (GetCustBusinessBean) pair.getSecond();

        if (data == null) return;
        currentCode = data.getMethodType();
        // Method type "A" hides invoice input altogether. Any other type reloads the lists, and it
        // refreshes the invoice info unless the reason is "XRefresh".
        if (currentCode.equals("A")) {
            binding.invoiceInfoLayout.setVisibility(View.GONE);
        } else {
            binding.invoiceInfoLayout.setVisibility(View.VISIBLE);
            loadLists();
            if (!reason.equals("XRefresh"))
                refreshInvoiceInfo(true);
        }
    }

    private void onCheckCartPromote(CheckCartPromoteBean bean) {
        if (getSafeContext() == null) return;
        hideLoading();

        if (bean == null) return;

        // On success, earlier promotion data is cleared first: cart items are emptied and type "2"
        // entries are removed from the selection. This keeps stale gifts from mixing with the new
        // ones.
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

                // Guests are identified by device id, logged-in users by member id.
                String memberId = WEUserManager.isLoggedIn() ? DefaultA.memberId : Modules.DevId;
                checkOutViewModel.loadCartItem(memberId, "APP", AppDefine.custNo, cartCode, "01",bonusDate);
            } else {
                BaseFrag.callBack.onMessage(CheckOutConfirm.class.getName(), context);
            }
        } else {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setMessage(bean.getResultDesc()).setCancelable(false).create().show();
        }
    }

    private void onCartItemLoaded(GetCartItemBeanItem bean) {

        if (getSafeContext() == null) return;

        if (bean != null) {
            // Promotion products are marked as type "2" and replace the selection. Navigation to
            // confirmation happens even when the count is zero.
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

    private void refreshMemberAdapter() {
        memberAdapter.setMembers(cachedResults);
    }

    private void onDownLineLoaded(DownLineBean bean) {

        if (getSafeContext() == null) return;

        if (bean  == null || !bean.getResult().equals("1")) return;

        if (destroyed)
             return;

        try {
            isBusy = false;
            dialogBinding.rlDialog.setVisibility(View.GONE);
            dialogBinding.rlDialog.setChildClickable(true);

            if (bean.getLists() != null) {
                // Rows accumulate across pages. The adapter is always handed the same
                // cachedResults list.
                cachedResults.addAll(bean.getLists());
                // The page size sets the paging rule. If a page comes back full, there may be more
                // pages, so the next request asks for defaultIndex + 1. A short page is the last
                // one, and isAddressLoaded stops further loads. For example, with pageSize "20",
                // 20 rows move defaultIndex from 0 to 1, while 7 rows end paging.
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
                // The first page installs the layout manager, the divider and the adapter once.
                // Later pages only refresh the adapter on the UI thread, so dividers are not
                // stacked.
                if (currentPage == 0) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getSafeContext());
                    dialogBinding.lvSubMember.setLayoutManager(layoutManager);
                    DividerItemDecoration decoration = new DividerItemDecoration(getSafeContext(), 1, new ColorDrawable(ContextCompat.getColor(getSafeContext(), R.color.cEEEEEE)));
                    decoration.setDividerHeight(1);
                    dialogBinding.lvSubMember.h(decoration);
                    dialogBinding.lvSubMember.setAdapter(memberAdapter);
                } else {
                    if (j0() && o() != null)
                        G1().runOnUiThread(() -> refreshMemberAdapter());
                }
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    private void onReceiverListLoaded(ReceiverListModel model) {
        if (getSafeContext() == null) return;

        itemList = new ArrayList<>();
        if (model != null && TextUtils.equals(model.getResult(), "1")) {
            for (int i = 0; i < model.getLists().size(); i++) {
                // The contact list is capped at AppDefine.pageLimit entries, whatever the server
                // returns.
                if (itemList.size() >= AppDefine.pageLimit) break;

                ReceiverListModel.ListsBean data = model.getLists().get(i);
                itemList.add(data);
            }
        }

        CustomButton.setCheckBox(getSafeContext(), binding.checkBoxUseOrderCom, CustomButton.drawableCbY, 20, 0, 0, 0);
        // With no contacts, the user is told and the checkbox is reset to unchecked, both its
        // state and its drawable.
        if (itemList.isEmpty()) {
            showPrompt("2",MyApplication.getInstance().getResources().getString(R.string.Checkout_CommonContactsIsEmpty));
            binding.checkBoxUseOrderCom.setChecked(false);
            CustomButton.setCheckBox(getSafeContext(), binding.checkBoxUseOrderCom, CustomButton.drawableCbN, 20, 0, 0, 0);
        } else {
            contactDialog = new CheckOutContactDialog().newInstance();

            if (j0() && o() != null) {
                contactDialog.y2(G1().getSupportFragmentManager(), "CheckOutContactDialog");
                contactDialog.setContacts(itemList);
            }
        }
    }

    private void onAddressLoaded(Address3Bean bean) {
        if (getSafeContext() == null) return;
        if (bean != null && TextUtils.equals(bean.getResult(), "1")) {
            roadNames = new String[bean.getAddress3().size()];
            for (int i=0; i<bean.getAddress3().size(); i++) {
                roadNames[i] = bean.getAddress3().get(i).getCodeName();
            }

            roadAdapter = new RoadAdapter(getSafeContext(), roadNames, 0);
            binding.roadSpinner.setAdapter(roadAdapter);

            // A pending buildingName preselects the matching road. Any match marks isFreeShipping
            // false, which suppresses the placeholder below.
            if (!TextUtils.isEmpty(buildingName)) {
                for (int i=0; i<roadNames.length; i++) {
                    if (TextUtils.equals(buildingName, roadNames[i])) {
                        binding.roadSpinner.setSelection(i);
                        binding.roadBackground.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                        isFreeShipping = Boolean.FALSE;
                        break;
                    }
                }

                // Cleared so the preselection applies to one load only.
                buildingName = "";
            }

            // The placeholder is shown only while isFreeShipping is true.
            if (isFreeShipping) {
                roadAdapter.showPlaceholder = true;
                roadAdapter.notifyDataSetChanged();
            }

            // The listener is attached after setSelection, so the preselection above does not go
            // through roadSelectListener.
            binding.roadSpinner.setOnItemSelectedListener(roadSelectListener);
        } else if (bean != null && !TextUtils.equals(bean.getResult(), "1")) {
            new UserPromptDialog.Builder(context, UserPromptEnum.ERROR).setMessage(bean.getResultDesc()).create().show();
        }

        // Reset on every result, including errors and a null bean.
        isReceiverSaved = false;
    }

    private void fetchFromWebService(final String carrierNumber, final String carrierNo){
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject result;

            @Override
            public void doInBackground() {
                try {
                    result = WebService.addInvoiceCarrier(DefaultA.memberId, carrierNumber, carrierNo, buyerNote);
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                // The static destroyed flag stops work after teardown, because the background task
                // can outlive the fragment.
                if (destroyed) return;
                getSafeContext();
            }
        }.execute();
    }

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

        // carrierCloseType is never left null. It falls back to an empty string.
        if (AppDefine.shoppingHours != null && AppDefine.shoppingHours.getCarrierCloseType() != null)
            carrierCloseType = AppDefine.shoppingHours.getCarrierCloseType();
        else
            carrierCloseType = "";

        applyInitData();

        // isInit is passed through, so the first load and later reloads can refresh differently.
        refreshInvoiceInfo(initData.isInit());

    }

    private void submitOrderRequest() {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject result;

            @Override
            public void doInBackground() {
                try {
                    result = WebService.addReceiver(DefaultA.memberId, receiverName, zipCode, cityName, districtName
                            , roadName,"",receiverAddress, countryName, deliveryDate, deliveryTime);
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
                        // The Result value "1" picks the FINISH prompt, and anything else the
                        // ERROR prompt. The server's ResultDesc is shown in both cases.
                        new UserPromptDialog.Builder(getSafeContext(), TextUtils.equals(result.optString("Result"), "1") ? UserPromptEnum.FINISH : UserPromptEnum.ERROR).setMessage(result.optString("ResultDesc")).create().show();
                    }
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }

    private void onPromoteListLoaded(BaseListResponse response) {

        if (getSafeContext() == null) return;

        if (response  == null || !TextUtils.equals(response.getResult(), "1")) return;
        // Kept in a static field, so the last shipment list survives across instances until it is
        // replaced.
        pendingShipments = response.getDataList();
        bindPendingShipments();
    }

    private void requestCheckOutData() {
        runUpdateOnUiThread();

        // Checkout mode 2 saves against alternateStoreId instead of the logged-in member.
        checkOutViewModel.saveNpoban(carrierNo,invoiceNo,checkoutMode == 2 ? alternateStoreId : DefaultA.memberId);
    }

    private void onOptionListLoaded(BaseListResponse response) {

        if (getSafeContext() == null) return;

        if (response == null || !TextUtils.equals(response.getResult(), "1")) return;
        districtList = response.getDataList();
        bindDistrictList();
    }
}
