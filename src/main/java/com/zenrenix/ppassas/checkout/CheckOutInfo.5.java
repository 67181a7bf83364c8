package com.zenrenix.ppassas.checkout;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.http.ApiDefine;
import com.zenrenix.model.AddressBean;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.model.GetBWEXRequest;
import com.zenrenix.model.GetMemberBonusDateBean;
import com.zenrenix.model.IsWebShoppingTimeBean;
import com.zenrenix.model.OrganizationsBean;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.CheckOutInfoBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.member.QRcodeMemberAdapter;
import com.zenrenix.ppassas.shoppingCart.ProductQuickOrderFrag;
import com.zenrenix.ppassas.shoppingCart.StringArrayAdapter;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.tool.FnToolString;
import com.zenrenix.viewModel.CheckOutViewModel;
import com.zenrenix.viewModel.QueryMemberViewModel;
import com.zenrenix.viewModel.ReceiverListViewModel;

import e2.b_2;

import io.github.mrherintsoahasina.flextools.FlexRadioGroup;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import tool.common.jtool.CustomButton;
import tool.common.jtool.Modules;

// Checkout form: receive method, invoice type, delivery time and pick-up location options.
public class CheckOutInfo extends BaseFrag implements View.OnClickListener, QRcodeMemberAdapter.CallBack {
    private final RadioGroup.OnCheckedChangeListener cityRadioListener;

    private final View.OnClickListener clickListener;

    private final FlexRadioGroup.c_2 carrierGroupListener;

    private final RadioGroup.OnCheckedChangeListener paymentRadioListener;

    private final RadioGroup.OnCheckedChangeListener invoiceTypeChangeListener;

    private final RadioGroup.OnCheckedChangeListener donationTypeListener;

    public static int checkoutMode = 0;
    private CheckOutInfoBinding binding;
    public static String buyerRoad = "";
    public static String cityName2 = "";
    public static String cartCode = "";
    public static String shippingFeeText = "";
    public static String discountText = "";
    public static String altCode = "";
    public static String pickupCompanyName = "";
    public static boolean isDeliveryMode;
    private String carrierCloseType;
    private String[] carrierNoOptions;
    private String[] roadOptions;
    private String[] codeIds;
    private StringArrayAdapter carrierAdapter;
    private PickUpAddressSpinnerAdapter pickUpAddressAdapter;
    //領取方式 - 取貨地點
    private List shippingList;
    private AddressBean.Address1Bean selectedCity;

    private List cityList;
    public static List memberList = new ArrayList<>();

    private List bonusDates;

    private List districtList;

    private static List pendingShipments = null;

    private List storeList;

    //配送時間類型
    private List dataList;

    private List address2List;

    private List receiverList;
    private AddressBean.Address1Bean.Address2Bean address2;
    public static String invoiceType = "";
    public static String carrierNo = "";
    public static String buyerNote = "";
    public static String invoiceNo = "";
    public static String selectedReceiverName;
    public static String deliveryCode = "";
    public static String couponCode = "";

    private IsWebShoppingTimeBean shoppingTimeInfo;

    private CheckOutViewModel checkOutViewModel;
    public QueryMemberViewModel queryMemberViewModel;
    private IsWebShoppingTimeBean carrierTimeInfo;
    public QRcodeMemberAdapter memberAdapter;
    public CheckOutContactDialog contactDialog;

    private ReceiverListViewModel receiverListViewModel;

    private static String[] carrierTypeNames;

    private void setupDeliveryOptions() {
        // Does nothing until both the delivery-time codes and a context are available.
        if (dataList == null || v() == null) return;

        Context context = v();
        int count = dataList.size();
        RadioButton[] radioButtons = new RadioButton[count];
        binding.deliveryTimeRadioGroup.removeAllViews();
        for (int i = 0; i < count; i++) {
            radioButtons[i] = new RadioButton(context);
            try {
                String str = ((CodeTypeBean) dataList.get(i)).getCodeName();
                radioButtons[i].setText(str);
                CustomButton.setRadioButton(context, radioButtons[i],
                        CustomButton.drawableRdbN, 10, 0, 20, 0, 32, 14);
                radioButtons[i].setTag(((CodeTypeBean) dataList.get(i)).getCodeId());
                binding.deliveryTimeRadioGroup.addView(radioButtons[i]);
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }

        // The first delivery time is the default; with no options, deliveryCode is cleared so a
        // stale code is not sent.
        if (binding.deliveryTimeRadioGroup.getChildCount() > 0) {
            // 預設選中第一個
            binding.deliveryTimeRadioGroup.check(
                    binding.deliveryTimeRadioGroup.getChildAt(0).getId()
            );
            RadioButton childView = (RadioButton) findChildView(binding.deliveryTimeRadioGroup.getChildAt(0).getId());
            CustomButton.setRadioButton(context, childView, CustomButton.drawableRdbY,
                    10, 0, 20, 0, 32, 14);
            deliveryCode = childView.getTag().toString();
        } else {
            deliveryCode = "";
        }

        // The listener is set after the default is checked, so the initial selection is not
        // reported as a user change.
        binding.deliveryTimeRadioGroup.setOnCheckedChangeListener(paymentRadioListener);
    }

    /**
     * Adds the member-carrier field only when requested; the request is otherwise left as it is.
     */
    private static void addMemberCarrierField(boolean isUseMemberCarrier, GetBWEXRequest request) {
        if (isUseMemberCarrier) {
            request.add("EInvoice", "MemberCarrierTypeId");
        }
    }

    private void refreshInvoiceOptions(Boolean isInitialized) {
        Context context = v();
        if (context == null) return;

        if (memberList != null){
            binding.eInvoiceTypeRadioGroup.removeAllViews();
        }

        if (memberList == null) {
            memberList = new ArrayList<>();
        }
        // closeType is a semicolon-separated list of codes; each piece is normalized before it is
        // matched against the invoice types.
        String[] carrierArray = carrierCloseType.split(";");
        FnToolString.Companion.normalize(carrierArray);
        List<CodeTypeBean> filtered = new ArrayList<>();
        // When cityName2 is "2", only the first code type that passes lambdaCodeTypeFilter is
        // kept, so at most one invoice option is built.
        if (cityName2.equals("2")) {
            List<CodeTypeBean> donationList = b_2
                    .f(memberList)
                    .c(it -> lambdaCodeTypeFilter((CodeTypeBean) it))
                    .h();
            if (!donationList.isEmpty()) {
                filtered.add(donationList.get(0));
            }
        }else {
            List<CodeTypeBean> allowedList = b_2
                    .f(memberList)
                    .c(it -> lambdaCodeFilter(this, carrierArray, (CodeTypeBean) it))
                    .h();
            filtered.addAll(allowedList);
        }
        // If filtering leaves nothing, the unfiltered memberList is kept rather than emptied. This
        // means the group still shows every type instead of none.
        if (!filtered.isEmpty()) {
            // memberList is static, so this replacement persists across instances, and later calls
            // filter the already narrowed list.
            memberList = filtered;
        }
        // Buttons are built in memberList order, so siteId, an index into memberList, also indexes
        // the matching child of eInvoiceTypeRadioGroup. This holds only while no addView call
        // fails in the catch below.
        RadioButton[] radioButtons = new RadioButton[memberList.size()];
        for (int i = 0; i < memberList.size(); i++) {
            radioButtons[i] = new RadioButton(context);
            try {
                radioButtons[i].setText(((CodeTypeBean) memberList.get(i)).getCodeName());
                CustomButton.setRadioButton(context, radioButtons[i],
                        CustomButton.drawableRdbN, 10, 0, 20, 0, 32, 14);
                radioButtons[i].setTag(((CodeTypeBean) memberList.get(i)).getCodeId());
                binding.eInvoiceTypeRadioGroup.addView(radioButtons[i]);
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }

        //選擇預設的電子發票類型
        int siteId = 0;
        // 如果是初始化
        if (isInitialized) {
            if (checkoutMode == 1) {
                // In checkoutMode 1, a member whose type is "2" skips every rule and gets index 0.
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
                        // This repeats the outer member check, so a null memberBean under method
                        // type B also falls back to index 0.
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

        if (binding.eInvoiceTypeRadioGroup.getChildCount() > 0) {
            if (!isInitialized) {
                // isDeliveryMode is set only on a rebuild, not on the first build.
                isDeliveryMode = true;
            }

            // This assumes siteId is below the child count; if a button failed to add, the index
            // can go out of range.
            int checkedId = binding.eInvoiceTypeRadioGroup.getChildAt(siteId).getId();

            binding.eInvoiceTypeRadioGroup.check(checkedId);
            RadioButton childView = (RadioButton) findChildView(checkedId);
            CustomButton.setRadioButton(getSafeContext(), childView, CustomButton.drawableRdbY,
                    10, 0, 20, 0, 32, 14);
            // The button tag holds the code id, so invoiceType becomes the id, such as "Carrier",
            // not the shown name.
            invoiceType = childView.getTag().toString();

        } else {
            //沒有類型代表預設是無
            invoiceType = "";
        }
        // An empty invoiceType and "PaperInvoice" hide the same sections; only Carrier and
        // Donation reveal extra input.
        if (TextUtils.isEmpty(invoiceType)) {
            binding.checkBoxUseEInvoiceCom.setVisibility(View.GONE);
            binding.checkBoxEInvoiceAddCom.setVisibility(View.GONE);
            binding.eInvoiceComList.setVisibility(View.GONE);
            binding.donationLayout.setVisibility(View.GONE);
            binding.carrierLayout.setVisibility(View.GONE);
        } else if (invoiceType.equals("PaperInvoice")) {
            binding.checkBoxUseEInvoiceCom.setVisibility(View.GONE);
            binding.checkBoxEInvoiceAddCom.setVisibility(View.GONE);
            binding.eInvoiceComList.setVisibility(View.GONE);
            binding.donationLayout.setVisibility(View.GONE);
            binding.carrierLayout.setVisibility(View.GONE);


        } else if (invoiceType.equals("Carrier")) {
            binding.checkBoxUseEInvoiceCom.setVisibility(View.VISIBLE);
            binding.checkBoxEInvoiceAddCom.setVisibility(View.VISIBLE);
            binding.donationLayout.setVisibility(View.GONE);
            binding.carrierLayout.setVisibility(View.VISIBLE);
            // Guards the index into carrierTypeNames. The spinner returns -1 when nothing is
            // selected, and its length may differ from the spinner's items.
            if (binding.carrierTypeSpinner.getSelectedItemPosition() != -1 && carrierTypeNames.length > 0 && carrierTypeNames.length > binding.carrierTypeSpinner.getSelectedItemPosition()) {
                // With the default carrier, either remembered in buyerNote or currently selected,
                // the add-company checkbox is hidden.
                if (buyerNote.equals(ApiDefine.CarrierType.defaultCarrier) || carrierTypeNames[binding.carrierTypeSpinner.getSelectedItemPosition()].equals(ApiDefine.CarrierType.defaultCarrier)) {
                    binding.checkBoxEInvoiceAddCom.setVisibility(View.GONE);
                }
            }
        } else if (invoiceType.equals("Donation")) {
            // For donations, the company checkboxes follow the second donation radio button.
            binding.checkBoxUseEInvoiceCom.setVisibility(binding.donationRadioButton2.isChecked() ? View.VISIBLE : View.GONE);
            binding.checkBoxEInvoiceAddCom.setVisibility(binding.donationRadioButton2.isChecked() ? View.VISIBLE : View.GONE);
            binding.eInvoiceComList.setVisibility(View.GONE);
            binding.donationLayout.setVisibility(View.VISIBLE);
            binding.carrierLayout.setVisibility(View.GONE);
        }

        // The listener is attached after the default check() call, so building the list does not
        // fire invoiceTypeChangeListener.
        binding.eInvoiceTypeRadioGroup.setOnCheckedChangeListener(invoiceTypeChangeListener);

        // The carrier spinner is refreshed after every rebuild of the invoice types.
        setupCarrierSpinner();
    }

    public static void lambdaPromoteLoaded(CheckOutInfo info, BaseListResponse baseListResponse) {
        info.onPromoteListLoaded(baseListResponse);
    }

    /**
     * Orders bonus entries by their bonus date in ascending order, using the date's own compareTo.
     */
    private static int compareBonusDates(GetMemberBonusDateBean.GetMemberBonusDateListBean a,
            GetMemberBonusDateBean.GetMemberBonusDateListBean b) {
        return a.getBonusDate().compareTo(b.getBonusDate());
    }

    private void setupReceiverRadios() {
        if (receiverList == null) return;
        Context context = v();
        if (context == null) return;

        int count = receiverList.size();

        binding.withBagRadioGroup.removeAllViews();
        for (int i = 0; i < count; ++i) {
            RadioButton radioButton = new RadioButton(context);
            // Each button gets a generated id so that check() and getChildAt(i).getId() point to a
            // unique view.
            radioButton.setId(View.generateViewId());

            try {
                CustomButton.setRadioButton(context, radioButton,
                        CustomButton.drawableRdbN, 20, 0, 10, 0, 32, 14);

                radioButton.setText(((CodeTypeBean) receiverList.get(i)).getCodeName());
                radioButton.setTag(((CodeTypeBean) receiverList.get(i)).getCodeId());
                binding.withBagRadioGroup.addView(radioButton);
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }

        try {
            // The second option is the default, so with fewer than two options nothing is checked
            // and couponCode keeps its previous value.
            if (binding.withBagRadioGroup.getChildCount() > 1) {
                View defaultView = binding.withBagRadioGroup.getChildAt(1);
                binding.withBagRadioGroup.check(defaultView.getId());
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
            // couponCode is cleared only if setting the default throws.
            couponCode = "";
        }

        binding.withBagRadioGroup.setOnCheckedChangeListener(donationTypeListener);
    }

    private static void navigateToQuickOrder(Context context, UserPromptDialog dialog) {
        BaseFrag.callBack.openFragment(ProductQuickOrderFrag.class.getName(), context);
        dialog.cancel();
    }

    private void setupCarrierNoSpinner() {
        if (storeList == null) return;

        // carrierNoOptions is rebuilt from storeList, but the adapter is not, so positions in the
        // spinner must line up with this array.
        carrierNoOptions = buildCodeArray(storeList);

        binding.npobanSpinner.setAdapter(carrierAdapter);
        binding.npobanSpinner.setSelection(0);
        binding.npobanSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // An index outside carrierNoOptions clears carrierNo instead of keeping the
                    // last value.
                    carrierNo = carrierNoOptions[binding.npobanSpinner.getSelectedItemPosition()];
                } catch (Exception e) {
                    carrierNo = "";
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    private void clickPickUpSpinner() {
        // performClick is only attempted while the fragment check passes and the spinner is
        // attached to a window; a detached spinner has no window token.
        if (t0() && binding.pickUpAddressSpinner.getWindowToken() != null) {
            binding.pickUpAddressSpinner.performClick();
        }
    }

    private void setupDistrictRadios() {
        Context context = v();
        if (districtList == null || context == null) return;

        binding.orderCheckRadioGroup.removeAllViews();
        RadioButton[] radioButtons = new RadioButton[districtList.size()];

        for (int i = 0; i < districtList.size(); i++) {
            radioButtons[i] = new RadioButton(context);
            radioButtons[i].setText(((CodeTypeBean) districtList.get(i)).getCodeName());
            CustomButton.setRadioButton(context, radioButtons[i], CustomButton.drawableRdbN,
                    10, 0, 20, 0, 32, 14);
            radioButtons[i].setTag(((CodeTypeBean) districtList.get(i)).getCodeId());
            binding.orderCheckRadioGroup.addView(radioButtons[i]);
        }

        // The common-contacts entry, tagged "0", is inserted at index 1, after the first receiver
        // type.
        RadioButton radioButton = new RadioButton(context);  // 常用聯絡人選項
        radioButton.setText(context.getString(R.string.Checkout_CommonContacts));
        CustomButton.setRadioButton(context, radioButton, CustomButton.drawableRdbN,
                10, 0, 20, 0, 32, 14);
        radioButton.setTag("0");

        // With an empty list the contacts entry is never added, and clickListener is attached only
        // to that inserted entry.
        if (binding.orderCheckRadioGroup.getChildCount() > 0) {
            binding.orderCheckRadioGroup.addView(radioButton, 1);
            binding.orderCheckRadioGroup.getChildAt(1).setOnClickListener(clickListener);
        }

        binding.orderCheckRadioGroup.setOnCheckedChangeListener(carrierGroupListener);
    }

    private void applyReceiveMethod(RadioGroup group, int checkedId) {
        Context context = v();
        if (context == null) return;

        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            // A missing child stops the whole update, leaving the checked style and cartCode
            // unchanged.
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

        // This must be read before cartCode is overwritten below; it records whether the previous
        // method was "2".
        boolean isPreviousPickUp = cartCode.equals("2");

        cartCode = checkedView.getTag().toString();
        shippingFeeText = checkedView.getText().toString();
        if (cartCode.equals("1")) {
            binding.pickUpAddressLayout.setVisibility(View.VISIBLE);
            binding.receiveDataLayout.setVisibility(View.GONE);

            // Changing from "2" to "1" opens the pick-up list automatically. The click is posted
            // so it runs after layout.
            if(isPreviousPickUp){
                // Defer spinner click until window is attached
                if (o() != null && !o().isFinishing()) {
                    binding.pickUpAddressSpinner.post(() -> clickPickUpSpinner());
                }
            }
        } else if (cartCode.equals("2")) {
            binding.pickUpAddressLayout.setVisibility(View.GONE);
            binding.receiveDataLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setupPickUpSpinner() {
        Context context = v();
        // Without organizations or a context, a load is started and the spinner is filled in a
        // later call.
        if (pendingShipments == null || context == null) {
            checkOutViewModel.loadOrganizations("", "", "");
            return;
        }

        bonusDates = new ArrayList<>();
        shippingList = new ArrayList<>();
        for (int i = 0; i < pendingShipments.size(); i++) {
            OrganizationsBean bonus = (OrganizationsBean) pendingShipments.get(i);
            // Only entries marked front-site and attending sales are offered, while shippingList
            // keeps every entry. Spinner positions therefore match bonusDates, not shippingList.
            if (bonus.getIsFrontSite().equals("Y") && bonus.getAttendSales().equals("Y")) {
                bonusDates.add(bonus);
            }

            shippingList.add(bonus);
        }
        codeIds = buildPickUpCodeIds();

        pickUpAddressAdapter = new PickUpAddressSpinnerAdapter(context, bonusDates);
        binding.pickUpAddressSpinner.setAdapter(pickUpAddressAdapter);
        binding.pickUpAddressSpinner.setSelection(0);
        binding.pickUpAddressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Each of the three lookups below has its own catch, so one bad index clears
                    // only its own field.
                    altCode = codeIds[binding.pickUpAddressSpinner.getSelectedItemPosition()];
                } catch (Exception e) {
                    altCode = "";
                    logger.log(Level.WARNING, "發生異常", e);
                }
                try {
                    pickupCompanyName = roadOptions[binding.pickUpAddressSpinner.getSelectedItemPosition()];
                } catch (Exception e) {
                    pickupCompanyName = "";
                    logger.log(Level.WARNING, "發生異常", e);
                }
                try {
                    discountText = (((OrganizationsBean) (bonusDates.get(binding.pickUpAddressSpinner.getSelectedItemPosition()))).getCompanyName());
                    binding.pickUpNoticeText.setText(((OrganizationsBean) (bonusDates.get(binding.pickUpAddressSpinner.getSelectedItemPosition()))).getMemo());
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    public static void lambdaRegulationLoaded(CheckOutInfo info, RegulationBean regulationBean) {
        info.showRegulationTitle(regulationBean);
    }

    // Query the receiver list when the common-contacts option is found and no contact dialog is showing
    private void checkReceiverSelection(View view) {
        // Queries once, on the first child tagged "0" when no dialog exists, or as soon as an
        // existing dialog is hidden.
        for (int i = 0; i < binding.orderCheckRadioGroup.getChildCount(); i++) {
            if ((binding.orderCheckRadioGroup.getChildAt(i).getTag().equals("0") && contactDialog == null) ||
                    (contactDialog != null && !contactDialog.isDialogShowing())) {
                receiverListViewModel.queryReceiverList(DefaultA.memberId);
                break;
            }
        }
    }

    private void setupCloseTypeRadios() {
        Context context = v();
        if (cityList == null || context == null) return;

        RadioButton[] radioButtons = new RadioButton[cityList.size()];
        binding.receiveMethodRadioGroup.removeAllViews();
        binding.pickupNoticeText.setVisibility(View.VISIBLE);
        binding.receiveNoticeText.setVisibility(View.VISIBLE);
        String empty = "";
        for (int i = 0; i < cityList.size(); i++) {
            try {

                boolean isSkip = false;
                // A receive method is left out when web shopping is open and carrierTimeInfo
                // closes that same code.
                if (shoppingTimeInfo != null && shoppingTimeInfo.getOpen() != null) {
                    if (shoppingTimeInfo != null) {
                        if (shoppingTimeInfo.getOpen().equals("Y") && carrierTimeInfo != null && carrierTimeInfo.getCloseType().equals(((CodeTypeBean) cityList.get(i)).getCodeId())) {
                            isSkip = true;
                        }
                    }
                }

                // Close type "1" hides the pick-up notice and close type "2" hides the receive
                // notice. This is evaluated on every pass but depends only on carrierTimeInfo.
                if (carrierTimeInfo != null) {
                    if (carrierTimeInfo.getCloseType() != null) {
                        if (carrierTimeInfo.getCloseType().equals("1")) {
                            //自提關閉
                            binding.pickupNoticeText.setVisibility(View.GONE);
                        } else if (carrierTimeInfo.getCloseType().equals("2")) {
                            //面交關閉
                            binding.receiveNoticeText.setVisibility(View.GONE);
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
                binding.receiveMethodRadioGroup.addView(radioButtons[i]);

                if (((CodeTypeBean) cityList.get(i)).getCodeId().equals("2")) {
                    float textHeight = binding.receiveNoticeText.getPaint().getFontSpacing();
                    ViewGroup.LayoutParams params = radioButtons[i].getLayoutParams();
                    int originalHeightPx = Modules.px2dp(context, 10.0F);
                    // The face-to-face option is sized to three text lines plus a margin. For
                    // example, a font spacing of 20.6 truncates to 20, giving 60 plus the margin.
                    params.height = (int) textHeight * 3 + originalHeightPx;  // 設定高度等於文字行高 * 3
                    radioButtons[i].setLayoutParams(params);
                }

            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }

        int defaultIndex = -1;
        if (!empty.isEmpty()) {
            // Because some codes are skipped, the default is found by tag among the added children
            // instead of by its index in cityList.
            for (int i = 0; i < binding.receiveMethodRadioGroup.getChildCount(); i++) {
                if (binding.receiveMethodRadioGroup.getChildAt(i).getTag().toString().equals(empty)) {
                    defaultIndex = i;
                    break;
                }
            }
        }
        if (defaultIndex != -1) {
            int checkedId = binding.receiveMethodRadioGroup.getChildAt(defaultIndex).getId();
            binding.receiveMethodRadioGroup.check(checkedId);
            RadioButton checkedView = (RadioButton) findChildView(checkedId);
            CustomButton.setRadioButton(context, checkedView, CustomButton.drawableRdbY,
                    10, 2, 20, 0, 42, 14);
            checkedView.setGravity(Gravity.TOP);
            cartCode = checkedView.getTag().toString();
            shippingFeeText = checkedView.getText().toString();
        }

        // If no default matched, the layouts follow the cartCode left over from before.
        if (cartCode.equals("1")) {
            binding.pickUpAddressLayout.setVisibility(View.VISIBLE);
            binding.receiveDataLayout.setVisibility(View.GONE);
        } else if (cartCode.equals("2")) {
            binding.pickUpAddressLayout.setVisibility(View.GONE);
            binding.receiveDataLayout.setVisibility(View.VISIBLE);
        }

        binding.receiveMethodRadioGroup.setOnCheckedChangeListener(cityRadioListener);
        // refreshAll is posted so it runs after these views have been laid out.
        binding.receiveMethodRadioGroup.post(() -> refreshAll());
    }
}
