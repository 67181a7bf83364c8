package com.zenrenix.ppassas.checkout;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiDefine;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.AddressBean;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.BaseResponse;
import com.zenrenix.model.BwexBean;
import com.zenrenix.model.GetBWEXResponse;
import com.zenrenix.model.MaintainMessageBean;
import com.zenrenix.model.OrganizationsBean;
import com.zenrenix.model.QueryMemberBean;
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
import com.zenrenix.viewModel.CheckOutViewModel;
import com.zenrenix.viewModel.ReceiverListViewModel;

import io.github.mrherintsoahasina.flextools.FlexRadioGroup;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONArray;

import tool.common.jtool.CustomButton;
import tool.common.jtool.ValidateUtil;

public class CheckOutInfo extends BaseFrag implements View.OnClickListener, QRcodeMemberAdapter.CallBack {
    private static boolean destroyed;
    public static boolean initialSelect;
    public static String pickupStoreId;
    public static String alternateStoreId;
    public static boolean isAddressRestored = false;
    private static String[] countryNames = {"台灣", "中國"};
    public static int checkoutMode = 0;
    public static String pickupSiteId = "";
    public static String invoiceTaxId = "";
    public static String carrierNo = "";
    public static String cartCode = "";
    public static String zipCodeText = "";
    public static String queryZip = "";
    public static String buyerPhone = "";
    public static String deliveryTimeSlot = "";
    public static String invoiceNo = "";
    public static String buyerAddress = "";
    public static String buyerRoad = "";
    public static String checkoutType = "";
    private static JSONArray cartJsonArray = new JSONArray();
    private static JSONArray carrierList = new JSONArray();
    public static String invoiceType = "";
    public static String buyerMemberId = "";
    public static String carrierType = "";
    public static String buyerMemberName = "";
    public static String deliveryCode = "";
    public static String couponCode = "";
    private CommonDataAdapter commonDataAdapter;
    private List storeList;
    private List receiverList;
    private List shipOrganizations;
    private List organizations;
    private AddressBean.Address1Bean.Address2Bean address2;
    private PickUpAddressSpinnerAdapter pickUpAddressAdapter;
    private String[] roadOptions;
    private CheckOutViewModel checkOutViewModel;
    public QRcodeMemberAdapter memberAdapter;
    private CheckOutInfoBinding binding;
    public CheckOutContactDialog contactDialog;
    private ReceiverListViewModel receiverListViewModel;
    private final RadioGroup.OnCheckedChangeListener donationGroupListener;
    private CompoundButton.OnCheckedChangeListener checkChangeListener;
    private CompoundButton.OnCheckedChangeListener carrierCheckListener;
    private final CompoundButton.OnCheckedChangeListener carrierCheckedListener;
    private final CompoundButton.OnCheckedChangeListener newsletterCheckListener;
    private final RadioGroup.OnCheckedChangeListener donationOrgListener;

    private void updateBuyerOptionGroup(FlexRadioGroup group, int checkedId) {
        Context ctx = getContext();
        if (ctx == null) return;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            // A null child stops the whole method, so the checked button is not highlighted
            // either.
            if (group.getChildAt(i) == null) return;
            RadioButton btn = (RadioButton) findChildView(group.getChildAt(i).getId());
            // Every button is first reset to the unchecked drawable, then only the checked one is
            // redrawn as selected.
            CustomButton.setRadioButton(ctx, btn, CustomButton.drawableRdbN, 10, 0, 20, 0, 32, 14);
        }
        RadioButton selected = (RadioButton) findChildView(checkedId);

        if (selected == null) {
            return;
        }
        CustomButton.setRadioButton(ctx, selected, CustomButton.drawableRdbY, 10, 0, 20, 0, 32, 14);
        // Every buyer option button needs a tag, since getTag() is dereferenced without a check.
        String tag = selected.getTag().toString();
        // Tag "1" means the buyer is the user, so any previously chosen member id and name are
        // cleared; tag "2" queries a member only when this is not the initial selection.
        if (tag.equals("1")) {
            updateBuyerInfo(binding.orderMethod1Radio.isChecked());
            buyerMemberId = "";
            buyerMemberName = "";
        } else if (tag.equals("2") && !initialSelect) {
            queryMember("as buyer");
        }
    }

    private void setCarrierAdapter(String type) {
        JSONArray list;
        // The donation type uses carrierList; every other type falls back to cartJsonArray.
        if (type.equals(ApiDefine.CarrierType.DONATION)) {
            list = carrierList;
        } else {
            list = cartJsonArray;
        }

        CommonDataAdapter adapter = commonDataAdapter = new CommonDataAdapter(getSafeContext(), list, "2");
        binding.carrierTypeSpinner.setAdapter(adapter);
    }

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
        // Unlike the other groups, the lookup is limited to this group and non-RadioButton
        // children are skipped.
        RadioButton selected = (RadioButton) group.findViewById(checkedId);
        if (selected == null) {
            return;
        }
        CustomButton.setRadioButton(ctx, selected, CustomButton.drawableRdbY, 20, 0, 10, 0, 32, 14);

        // An untagged coupon button leaves the previous couponCode in place.
        if (selected.getTag() != null) {
            couponCode = selected.getTag().toString();
        }
    }

    private void onReceiverCheckChanged(CompoundButton buttonView, boolean checked) {
        Context ctx = getContext();
        if (ctx == null) return;
        // The listener's own argument is ignored; the current state of the checkbox decides the
        // action.
        if (binding.commonReceiverCheckBox.isChecked()) {
            receiverListViewModel.queryReceiverList(DefaultA.memberId);
        } else {
            CustomButton.setCheckBox(ctx, binding.commonReceiverCheckBox, CustomButton.drawableCbN, 20, 0, 0, 0);
        }
    }

    private void showMaintainMessages() {
        // The panel is shown even if no message matches, so it may stay visible with empty text.
        binding.maintainMessageText.setVisibility(View.VISIBLE); // 確保公告欄顯示
        List list = AppDefine.promoItems;
        if (list != null && !list.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                for (int i = 0; i < AppDefine.promoItems.size(); i++) {
                    MaintainMessageBean mb = (MaintainMessageBean) AppDefine.promoItems.get(i);
                    // Only released messages of maintain type "02" are shown, with close type "1"
                    // or "2"; matching contents are joined with no separator.
                    if (TextUtils.equals(mb.getIsRelease(), "Y") && TextUtils.equals(mb.getCloseType(), "1") && TextUtils.equals(mb.getMaintainType(), "02")) { // 這邊選擇結帳顯示
                        stringBuilder.append(mb.getContent());
                    }

                    if (TextUtils.equals(mb.getIsRelease(), "Y") && TextUtils.equals(mb.getCloseType(), "2") && TextUtils.equals(mb.getMaintainType(), "02")) { // 這邊選擇結帳顯示
                        stringBuilder.append(mb.getContent());
                    }
                }
                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                    binding.maintainMessageText.setVisibility(View.VISIBLE);
                    binding.maintainMessageText.setText(stringBuilder.toString());
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
    }

    private void onSubmitCheckChanged(CompoundButton buttonView, boolean checked) {
        // An order is sent from this checkbox only in checkout type "2" and only after validation
        // passes.
        if (checkoutType.equals("2") && validateInput()) {
            submitOrderRequest();
        }
    }

    private void setNumericInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void updateCarrierCheckBox(CompoundButton buttonView, boolean checked) {
        if (binding.saveCarrierCheckBox.isChecked()) {
            CustomButton.setCheckBox(getSafeContext(), binding.saveCarrierCheckBox, CustomButton.drawableCbY, 20, 0, 0, 0);
        } else {
            CustomButton.setCheckBox(getSafeContext(), binding.saveCarrierCheckBox, CustomButton.drawableCbN, 20, 0, 0, 0);
        }
    }

    private void onOrderMethodChanged(RadioGroup group, int checkedId) {
        Context ctx = getContext();
        if (ctx == null) return;
        // Both store ids are cleared on every order method change so a store chosen under the
        // previous method is never reused.
        pickupStoreId = "";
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
        // pickupSiteId holds the label text of the chosen radio button, not its tag.
        pickupSiteId = selected.getText().toString();

        // Options tagged "0" and "1" stay visible for order method 2; the "1" option is moved to the front
        View markedView = null;
        // The loop only records the "1" view and changes visibility; it is moved after the loop so
        // that removing it does not shift the indices being iterated.
        for (int i = 0; i < binding.infoOptionGroup.getChildCount(); i++) {
            // getTag() is called without a null check here, although the check below guards it;
            // every child of infoOptionGroup needs a tag or this throws.
            if (binding.infoOptionGroup.getChildAt(i).getTag().equals("1")) {
                markedView = binding.infoOptionGroup.getChildAt(i);
            }
            if (binding.orderMethod2Radio.isChecked()) {
                if (binding.infoOptionGroup.getChildAt(i).getTag() != null) {
                    if (!binding.infoOptionGroup.getChildAt(i).getTag().equals("0")
                            && !binding.infoOptionGroup.getChildAt(i).getTag().equals("1")) {
                        binding.infoOptionGroup.getChildAt(i).setVisibility(View.GONE);
                    } else {
                        binding.infoOptionGroup.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                binding.infoOptionGroup.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
        if (markedView != null) {
            binding.infoOptionGroup.removeView(markedView);
            // The "1" option goes to index 0 for order method 2, otherwise to index 2; this
            // assumes the group has at least two other children, or addView throws.
            binding.infoOptionGroup.addView(markedView, binding.orderMethod2Radio.isChecked() ? 0 : 2);
        }
        if (binding.orderMethod2Radio.isChecked()) {
            checkoutMode = 2;
            binding.infoOptionGroup.setVisibility(View.VISIBLE);
            SpannableString note = new SpannableString(MyApplication.getInstance().getResources()
                    .getString(R.string.Alert_ImportantNote) + "\n"
                    + MyApplication.getInstance().getResources().getString(R.string.Checkout_OrderMethod2Note));
            // The span covers only the heading text, so only the important-note title is shown in
            // dark red and the body stays in the default color; 33 is the flag value for
            // inclusive-inclusive.
            note.setSpan(new ForegroundColorSpan(MyApplication.getInstance().getResources().getColor(R.color.pp_dark_red)), 0,
                    MyApplication.getInstance().getResources().getString(R.string.Alert_ImportantNote).length(), 33);
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.NOTIFY)
                    .setImageVisible(false)
                    .setGravity(8388611)
                    .setTextColor(-16777216)
                    .setTitle("")
                    .setMessage(note)
                    .setCancelable(false)
                    .create().show();
            resetBuyerFields();
            binding.orderNoteButton.setVisibility(View.VISIBLE);
        } else if (binding.orderMethod1Radio.isChecked()) {
            checkoutMode = 1;
            binding.memberNoticeText.setText("");
            initialSelect = false;
            binding.infoOptionGroup.setVisibility(View.VISIBLE);
            binding.orderNoteButton.setVisibility(View.GONE);
            resetBuyerFields();
            queryMember("queryMemberAgain");
            checkOutViewModel.loadInvoiceOptions("GetInvoice2");
        }
    }

    private String[] buildOrganizationOptions() {
        // Both arrays are sized one larger than the list to leave room for the placeholder entry
        // added at index 0.
        String[] options = new String[shipOrganizations.size() + 1];
        roadOptions = new String[shipOrganizations.size() + 1];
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
        // Nested scan: each shipping organization gets the company address of every organization
        // whose OrgNo matches its ShipOrgNo, with the last match kept.
        for (int i = 0; i < shipOrganizations.size(); i++) {
            for (int j = 0; j < organizations.size(); j++) {
                if (((OrganizationsBean) shipOrganizations.get(i)).getShipOrgNo().equals(((OrganizationsBean) organizations.get(j)).getOrgNo())) {
                    ((OrganizationsBean) shipOrganizations.get(i)).setCompanyAddr(((OrganizationsBean) organizations.get(j)).getCompanyAddr());
                }
            }
            list.add((OrganizationsBean) shipOrganizations.get(i));
        }
        // After this shipOrganizations starts with the placeholder, so spinner position n maps to
        // options[n] and roadOptions[n], and position 0 has empty values.
        shipOrganizations = list;
        for (; index < shipOrganizations.size(); index++) {
            options[index] = ((OrganizationsBean) shipOrganizations.get(index)).getShipOrgNo();
            roadOptions[index] = ((OrganizationsBean) shipOrganizations.get(index)).getCompanyAddr();
        }
        Context ctx = getContext();
        if (ctx != null) {
            // If the fragment is detached the adapter is not rebuilt and the previous one,
            // possibly null, stays in place.
            pickUpAddressAdapter = new PickUpAddressSpinnerAdapter(ctx, shipOrganizations);
        }
        return options;
    }

    private void handleBwexResult(GetBWEXResponse bwexResponse) {
        if (getSafeContext() == null) return;
        BwexHelper.handleBwexResponse(bwexResponse);
        if (bwexResponse != null) {
            String result = bwexResponse.getResult();
            // Any result other than "1", including null, stops here, so initialSelect and
            // logoutFlag stay unchanged.
            if (!TextUtils.equals(result, "1")) return;
            BwexBean bwexBean = bwexResponse.getBwexBean("EInvoice", "MemberCarrierTypeId");
            if (bwexBean != null) {
                // The server URL is replaced before the carrier cache is reset and reloaded, so
                // the reload uses the new address.
                AppDefine.serverUrl = bwexBean.getBSNAM();
                ApiDefine.CarrierType.resetCarrier();
                loadCarrierTypes(Boolean.FALSE);
            }
            // After a logout the first response forces initialSelect to true and clears the buyer
            // member, so a stale member is not carried over.
            if (initialSelect || WEUserManager.logoutFlag) {
                initialSelect = true;
                WEUserManager.logoutFlag = Boolean.FALSE;
                updateBuyerInfo(binding.orderMethod1Radio.isChecked());
                buyerMemberId = "";
                buyerMemberName = "";
            }

        }
    }

    private void restoreBuyerInfo() {
        binding.nameInput.setText(zipCodeText);
        // Spaces are stripped before splitting, so "02 - 1234" and "02-1234" give the same parts.
        String day = ValidateUtil.deleteSpaceString(queryZip);
        String phno = ValidateUtil.deleteSpaceString(buyerPhone);

        // The -1 limit keeps trailing empty parts, so "02-1234-" yields three entries and the
        // extension field is set to an empty string; an empty input still yields one empty entry,
        // so the area field is cleared.
        String[] dayArray = day.split("[-#]", -1);
        String[] mobArray = phno.split("[-#]", -1);
        if (dayArray.length > 0) {
            String area = dayArray[0];
            if (area != null) {
                binding.phoneAreaInput.setText(area);
            }
        }
        if (dayArray.length > 1) {
            String number = dayArray[1];
            if (number != null) {
                binding.phoneNumberInput.setText(number);
            }
        }
        if (dayArray.length > 2) {
            String ext = dayArray[2];
            if (ext != null) {
                binding.phoneExtInput.setText(ext);
            }
        }
        if (mobArray.length > 0) {
            String prefix = mobArray[0];
            if (prefix != null) {
                binding.mobilePrefixInput.setText(prefix);
            }
        }
        if (mobArray.length > 1) {

            String suffix = mobArray[1];
            if (suffix != null) {
                binding.mobileSuffixInput.setText(suffix);
            }
        }
        binding.deliveryTimeInput.setText(deliveryTimeSlot);
        binding.addressInput.setText(buyerAddress);
        loadAddresses();
        // The flag is set after loadAddresses, so listeners run during that load still see the old
        // value.
        isAddressRestored = true;

        // The country is selected last, after the address spinners are filled from loadAddresses.
        selectCountry();
    }

    private void handleMemberResult(QueryMemberBean bean) {
        if (getSafeContext() == null) return;
        // getResult() is dereferenced directly, so a bean with a null result throws here.
        if (bean != null && bean.getResult().equals("1")) {
            try {
                resetMemberView();
                QRcodeMemberAdapter adapter = this.memberAdapter;
                if (adapter != null) {
                    adapter.updateMember(bean);
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
    }

    private void selectCountry() {
        int length = countryNames.length;
        for (int i = 0; i < length; i++) {
            // A buyerRoad that matches no country leaves the spinner unchanged; on a repeated name
            // the last match wins.
            if (countryNames[i].equals(buyerRoad)) {
                binding.countrySpinner.setSelection(i);
            }
        }
    }

    private void handleStoreList(BaseListResponse response) {
        if (getSafeContext() == null) {
            return;
        }
        // Failed or null store responses keep the previous storeList.
        if (response == null || !TextUtils.equals(response.getResult(), "1")) {
            return;
        }

        storeList = response.getDataList();
        showStoreList();
    }

    private void handleReceiverList(BaseListResponse response) {
        if (getSafeContext() == null) return;
        if (response == null || !TextUtils.equals(response.getResult(), "1")) {
            return;
        }
        receiverList = response.getDataList();
        showReceiverList();
    }

    private void setupViews() {
        // The CustomButton instance is created before any setRadioButton or setCheckBox call
        // below.
        new CustomButton(getSafeContext(), 20, 20);

        loadMaintainMessages();

        if (binding.orderMethod2Radio.isChecked()) {
            checkoutMode = 2;
        } else if (binding.orderMethod1Radio.isChecked()) {
            checkoutMode = 1;
            binding.memberNoticeText.setText("");
            binding.memberNoticeText.setVisibility(View.GONE);
        }

        // A cached member is applied at once; only without one is a fresh query sent.
        QueryMemberBean memberBean = DefaultA.memberBean;
        if (memberBean != null) {
            WEUserManager.applyMemberInfo(memberBean, false);
            onMemberQueried(DefaultA.memberBean);
        } else {
            queryMember("init");
        }


        binding.orderNoteButton.setOnClickListener(this);
        binding.eInvoiceButton.setOnClickListener(this);
        // The e-invoice query runs only for region "01".
        if (WebService.regionNo.equals("01")) {
            queryEInvoice("");

        }


        CustomButton.setRadioButton(getSafeContext(), binding.orderMethod1Radio, CustomButton.drawableRdbY, 20, 0, 10, 0, 32, 14);
        CustomButton.setRadioButton(getSafeContext(), binding.orderMethod2Radio, CustomButton.drawableRdbN, 20, 0, 10, 0, 32, 14);
        // The order method group is given donationOrgListener, the field declared for the donation
        // organization group.
        binding.orderMethodGroup.setOnCheckedChangeListener(donationOrgListener);
        // The initial pickupSiteId matches orderMethod1Radio, which is drawn as selected above.
        pickupSiteId = binding.orderMethod1Radio.getText().toString();


        CustomButton.setRadioButton(getSafeContext(), binding.donationDefaultRadio, CustomButton.drawableRdbY, 20, 0, 10, 0, 32, 14);
        CustomButton.setRadioButton(getSafeContext(), binding.donationCustomRadio, CustomButton.drawableRdbN, 20, 0, 10, 0, 32, 14);
        binding.donationTypeGroup.setOnCheckedChangeListener(donationGroupListener);

        binding.selfBuyerButton.setOnClickListener(this);
        binding.otherBuyerButton.setOnClickListener(this);

        loadAddresses();
        setupShippingOptions();

        checkOutViewModel.loadCloseServer("OrderChklist");
        checkOutViewModel.loadInvoiceTypes("ShipTime");
        loadCarrierTypes(Boolean.TRUE);
        checkOutViewModel.loadCloseProductDelivery("NPOBAN");
        setupCarrierSpinner();
        checkOutViewModel.loadElectronicInvoice("YesNo");

        CustomButton.setCheckBox(getSafeContext(), binding.agreeCheckBox, CustomButton.drawableCbN, 20, 0, 0, 0);
        binding.agreeCheckBox.setOnCheckedChangeListener(carrierCheckedListener);

        CustomButton.setCheckBox(getSafeContext(), binding.saveCarrierCheckBox, CustomButton.drawableCbN, 20, 0, 0, 0);
        binding.saveCarrierCheckBox.setOnCheckedChangeListener(newsletterCheckListener);

        CustomButton.setCheckBox(getSafeContext(), binding.commonReceiverCheckBox, CustomButton.drawableCbN, 20, 0, 0, 0);
        binding.commonReceiverCheckBox.setOnCheckedChangeListener(checkChangeListener);

        binding.confirmCheckBox.setOnCheckedChangeListener(carrierCheckListener);

        loadNonOfficeHours();

        binding.nameInput.addTextChangedListener(new TextWatcher() {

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
                int selectionStart = binding.nameInput.getSelectionStart();
                int selectionEnd = binding.nameInput.getSelectionEnd();

                if (selectionStart == 0 && selectionEnd == 0) {
                    selectionStart = s.length();
                    selectionEnd = s.length();
                }

                // Drop the last typed character once the byte length limit is exceeded
                if (ValidateUtil.byteLength(commendNameText.toString()) > AppDefine.shortTimeout) {
                    Editable editable = s;
                    // selectionStart is decremented first, so this removes the single character
                    // just before the cursor; when the cursor sits at 0 the length fallback above
                    // makes it the last character.
                    s.delete(--selectionStart, selectionEnd);
                    // Setting the text again triggers this watcher once more; it stops because the
                    // shortened text no longer passes the byte length check.
                    binding.nameInput.setText(editable);
                    // The cursor is moved to the end because setText resets the selection.
                    binding.nameInput.setSelection(binding.nameInput.getText().toString().length());
                }

                if (binding.nameInput.getText().toString().length() >= 2) {
                    binding.nameInput.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                }

            }
        });


        binding.deliveryTimeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(binding.deliveryTimeInput.getText().toString())) {
                    binding.deliveryTimeInput.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                }

            }
        });


        binding.addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(binding.addressInput.getText().toString())) {
                    binding.addressInput.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                }

            }
        });

        if (AppDefine.promoItems != null) {
            if (!AppDefine.promoItems.isEmpty()) showMaintainMessages();
        }

        binding.mobilePrefixInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When four digits are typed, focus moves to the suffix field, only if the prefix
                // field still has focus.
                if (s.toString().length() == 4) {
                    if (binding.mobilePrefixInput.isFocused()) binding.mobileSuffixInput.requestFocus();
                }
            }
        });
    }

    private void loadMaintainMessages() {
        ApiClient.getInstance().getMaintainMessage().subscribe(new ApiObserver<BaseListResponse<MaintainMessageBean>>() {
            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                onNetworkRetry();
            }

            @Override
            protected void onSuccess(BaseListResponse response) {
                // getDataList() is dereferenced without a check, so a null list throws inside the
                // callback.
                if (response.getDataList().isEmpty()) {
                    AppDefine.promoItems = new ArrayList<>();
                } else {
                    AppDefine.promoItems = response.getDataList();
                }
                showMaintainMessages();
            }
        });
    }

    private void handleCarrierValidation(BaseResponse response) {
        if (getSafeContext() == null) return;
        // destroyed is static and shared, so a response arriving after the view is gone is dropped
        // even if a context remains.
        if (destroyed) return;
        if (response == null) {
            hideLoading();
        } else if (response.getResult().equals("1")) {
            loadPromotions();
            if (binding.saveCarrierCheckBox.isChecked()) {
                // Saving applies to carrier numbers, or to donation codes only when a custom code
                // is chosen; the default donation is never saved.
                if (invoiceType.equals("Carrier")) {
                    fetchFromWebService(binding.carrierNoInput.getText().toString(), binding.carrierNoConfirmInput.getText().toString());
                } else if (invoiceType.equals("Donation") && binding.donationCustomRadio.isChecked()) {
                    fetchFromWebService(binding.donationCodeInput.getText().toString(), binding.donationCodeConfirmInput.getText().toString());
                }
            }
        } else if (carrierType.equals(ApiDefine.CarrierType.DONATION)) {
            hideLoading();
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_DonationIdInvalid));
        } else {
            hideLoading();
            showPrompt("-1", MyApplication.getInstance().getResources().getString(R.string.Checkout_CarrierNoInvalid));
        }
    }

}
