/*
 * Collects shipping details for a joining member: an address chosen through chained country, city
 * and town spinners, a recipient name, phones, and a delivery time picked from radio buttons.
 * onCreateView installs listeners first, then loads delivery times and addresses; both reload each
 * time the fragment is shown again. Next hides the keyboard and runs validateInput, then
 * validateFields. Only when both pass does saveReceiveInfo write a JoinMemberReceiveInfo and the
 * delivery time into the JoinMemberModel singleton, before the callback moves on to
 * JoinMemberBonusFrag. The selectedCountry, selectedCity and selectedTown fields are shared by the
 * spinner listeners, fillFromModel and saveReceiveInfo.
 */
package com.zenrenix.ppassas.joinMember;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiConfig;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.AddressBean;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.model.JoinMemberAddress;
import com.zenrenix.model.JoinMemberModel;
import com.zenrenix.model.JoinMemberReceiveInfo;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.JoinMemberReceiverFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import tool.common.jtool.ValidateUtil;

/**
 * 输入接收人信息fragment
 */
public class JoinMemberReceiveFrag extends BaseFrag implements View.OnClickListener {
    /**
     * loadAddresses clears this list and adds a single AddressBean, so it holds at most one entry.
     */
    private List countryList = new ArrayList<>();
    /**
     * Rebuilt on each country selection. Index 0 is a label-only Address1Bean, and the country's
     * cities follow it.
     */
    private List cityList = new ArrayList<>();
    /**
     * Rebuilt from the chosen city's getAddress2, with no leading placeholder.
     */
    private List townList = new ArrayList<>();
    private AddressBean.Address1Bean selectedCity;
    private AddressBean.Address1Bean.Address2Bean selectedTown;
    private CityAdapter cityAdapter;
    private TownAdapter townAdapter;
    private CountryAdapter countryAdapter;
    private AddressBean selectedCountry;
    private JoinMemberReceiverFragBinding binding = null;
    /**
     * Set only by the radio group listener, and cleared whenever loadHopeTimes reloads the
     * buttons.
     */
    private CodeTypeBean selectedHopeTime;

    /**
     * Collects every missing field into one message instead of stopping at the first. For example,
     * with the name and delivery time missing, the prompt reads: EditTextHint_Empty,
     * Checkout_ReceiverName, Checkout_DeliveryTime, then JoinMember_EmptText_Error_Msg, each on
     * its own line. When nothing is missing, validateFields runs.
     */
    private void validateInput() {
        StringBuilder missingFields = new StringBuilder();

        // The address counts as missing if the zip code or street text is empty, or if no city or
        // town with a non-empty code is selected. This check is also what keeps selectedCity and
        // selectedTown non-null for saveReceiveInfo.
        if (TextUtils.isEmpty(binding.homeZipCodeEdit.getText().toString()) || selectedCity == null || TextUtils.isEmpty(selectedCity.getCodeId())
                || selectedTown == null || TextUtils.isEmpty(selectedTown.getCodeId())
                || TextUtils.isEmpty(binding.homeAddrEdit.getText().toString())) {
            missingFields.append(getString(R.string.Checkout_ReceiverAddress)).append("\n");
        }
        if (TextUtils.isEmpty(binding.receiveNameEdit.getText().toString())) {
            missingFields.append(getString(R.string.Checkout_ReceiverName)).append("\n");
        }
        // A phone is required only when the model's shipment type has code "2"; then the home or
        // mobile field must be filled.
        if (JoinMemberModel.getInstance().getShipmentType() != null && JoinMemberModel.getInstance().getShipmentType().getCodeId().equals("2")) {
            if (TextUtils.isEmpty(binding.orgPhoneEdit.getText().toString()) && TextUtils.isEmpty(binding.memberMobileEdit.getText().toString()))
                missingFields.append(getString(R.string.phone_at_least_one)).append("\n");
        }

        if (selectedHopeTime == null || TextUtils.isEmpty(selectedHopeTime.getCodeId())) {
            missingFields.append(getString(R.string.Checkout_DeliveryTime)).append("\n");
        }
        if (!missingFields.toString().isEmpty()) {
            missingFields.insert(0, getString(R.string.EditTextHint_Empty) + "\n")
                    .append(getString(R.string.JoinMember_EmptText_Error_Msg));
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(missingFields.toString())
                    .create().show();
            return;
        }
        validateFields();
    }

    /**
     * Runs after validateInput. It checks format and length rather than presence, and shows only
     * the first failure.
     */
    private void validateFields() {
        // The name can be at most 10 characters: 10 passes and 11 is rejected.
        if (binding.receiveNameEdit.getText().length() > 10) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(getString(R.string.JoinMember_Name_Error_Msg))
                    .create().show();
            return;
        }
        // The mobile number is optional, but when it is given it must pass
        // ValidateUtil.isMobileValid.
        if (!TextUtils.isEmpty(binding.memberMobileEdit.getText().toString()) && !ValidateUtil.isMobileValid(binding.memberMobileEdit.getText().toString())) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(getString(R.string.JoinMember_Phone_Error_Msg))
                    .create().show();
            return;
        }
        // The info is saved before the callback so the next step can read it from JoinMemberModel.
        saveReceiveInfo();
        callBack.onMessage(JoinMemberBonusFrag.class.getName(), getSafeContext());
    }

    /**
     * Takes the first entry of DefaultA.cachedLists when that list is non-empty. Otherwise it
     * requests addresses for the version from ApiConfig.
     */
    private void loadAddresses() {
        Observable<AddressBean> addressObservable = ApiClient.getInstance().getAddress(ApiConfig.getInstance().getVersion());
        Observable<AddressBean> addressSource = (DefaultA.cachedLists != null && !DefaultA.cachedLists.isEmpty())
                ? Observable.just((AddressBean) DefaultA.cachedLists.get(0))
                : addressObservable;

        addressSource
                .subscribe(new ApiObserver<AddressBean>() {
                    @Override
                    protected void onSuccess(AddressBean addressBean) {
                        // countryAdapter was built over countryList, so refreshing it after the
                        // clear and add shows the new country.
                        countryList.clear();
                        countryList.add(addressBean);
                        if (countryAdapter != null) {
                            countryAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Clears the old buttons and selection first, so a reload neither duplicates buttons nor keeps
     * a stale choice.
     */
    private void loadHopeTimes() {
        binding.hopeTimeGroup.removeAllViews();
        selectedHopeTime = null;
        ApiClient.getInstance().getCodeType("ShipTime")
                .subscribe(new ApiObserver<BaseListResponse<CodeTypeBean>>() {
                    @Override
                    protected void onSuccess(BaseListResponse<CodeTypeBean> apiResponse) {
                        // When the response does not report success, no buttons are added and
                        // selectedHopeTime stays null. validateInput then reports the delivery
                        // time as missing.
                        if (apiResponse.isSuccess()) {
                            for (CodeTypeBean item : apiResponse.getDataList()) {
                                RadioButton timeButton = new RadioButton(getSafeContext());
                                // The tag carries the CodeTypeBean back to the checked-change
                                // listener. The id comes from hashCode so that check() can find
                                // the button.
                                timeButton.setTag(item);
                                timeButton.setText(item.getCodeName());
                                timeButton.setId(item.hashCode());

                                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                );
                                layoutParams.setMargins(5, 0, 5, 0);
                                timeButton.setLayoutParams(layoutParams);
                                binding.hopeTimeGroup.addView(timeButton);

                                // check() fires the group's listener, installed earlier by
                                // setupListeners, which stores the "04" item as selectedHopeTime.
                                // If no item has code "04", nothing is preselected.
                                if (item.getCodeId().equals("04")) {
                                    binding.hopeTimeGroup.check(timeButton.getId());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * A new adapter is built for each country selection. Any selectedCity left over is restored by
     * matching its codeId, and that selection in turn rebuilds the town list.
     */
    private void setupCityAdapter() {
        cityAdapter = new CityAdapter(getSafeContext(), cityList, 0);
        binding.homeCitySpinner.setAdapter(cityAdapter);

        // 设置默认选择的城市
        if (selectedCity != null) {
            for (int i = 0; i < cityList.size(); i++) {
                AddressBean.Address1Bean city = (AddressBean.Address1Bean) cityList.get(i);
                if (selectedCity.getCodeId().equals(city.getCodeId())) {
                    binding.homeCitySpinner.setSelection(i);
                    break;
                }
            }
        }

        binding.homeCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedCity = (AddressBean.Address1Bean) cityList.get(i);

                // An entry whose getAddress2 is null, possibly the placeholder at index 0, leaves
                // the town spinner with its previous entries.
                if (selectedCity.getAddress2() != null) {
                    townList.clear();
                    townList.addAll(selectedCity.getAddress2());
                    setupTownAdapter();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void setupCountryAdapter() {
        countryAdapter = new CountryAdapter(getSafeContext(), countryList);
        binding.homeCountrySpinner.setAdapter(countryAdapter);

        binding.homeCountrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedCountry = (AddressBean) countryList.get(i);
                if (selectedCountry.getAddress1() != null) {
                    // The placeholder is added before the real cities, which shifts every city
                    // index up by one.
                    cityList.clear();
                    cityList.add(new AddressBean.Address1Bean(getString(R.string.Member_City)));
                    cityList.addAll(selectedCountry.getAddress1());
                    setupCityAdapter();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Rebuilt on each city selection. A previously chosen town is restored by codeId.
     */
    private void setupTownAdapter() {
        townAdapter = new TownAdapter(getSafeContext(), townList, 0);
        binding.homeTownSpinner.setAdapter(townAdapter);

        // 设置默认选择的城镇
        if (selectedTown != null) {
            for (int i = 0; i < townList.size(); i++) {
                AddressBean.Address1Bean.Address2Bean town = (AddressBean.Address1Bean.Address2Bean) townList.get(i);
                if (selectedTown.getCodeId().equals(town.getCodeId())) {
                    binding.homeTownSpinner.setSelection(i);
                    break;
                }
            }
        }

        binding.homeTownSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedTown = (AddressBean.Address1Bean.Address2Bean) townList.get(i);
                // The town's codeId is used as the zip code, so choosing a town fills
                // homeZipCodeEdit.
                binding.homeZipCodeEdit.setText(selectedTown.getCodeId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Copies the member's own receive info from JoinMemberModel into the fields. It then selects
     * the country whose name matches, finding the city and town by their code names. setSelection
     * on the country spinner starts the chain, and the adapters restore selectedCity and
     * selectedTown by codeId.
     */
    private void fillFromModel() {
        binding.homeAddrEdit.setText(JoinMemberModel.getInstance().getMemberReceiveInfo().getMailingAddress().getAddress());
        binding.receiveNameEdit.setText(JoinMemberModel.getInstance().getMemberReceiveInfo().getName());
        binding.memberMobileEdit.setText(JoinMemberModel.getInstance().getMemberReceiveInfo().getMobile());
        binding.orgPhoneEdit.setText(JoinMemberModel.getInstance().getMemberReceiveInfo().getHomePhone());

        // 填充城市和区县信息
        JoinMemberAddress address = JoinMemberModel.getInstance().getMemberReceiveInfo().getMailingAddress();
        for (int i = 0; i < countryList.size(); i++) {
            AddressBean addressBean = (AddressBean) countryList.get(0);
            if (addressBean.getCountryName().equals(address.getCountry())) {
                selectedCountry = addressBean;
                for (int j = 0; j < selectedCountry.getAddress1().size(); j++) {
                    AddressBean.Address1Bean city = (AddressBean.Address1Bean) selectedCountry.getAddress1().get(j);
                    if (city.getCodeName().equals(address.getCity())) {
                        selectedCity = city;
                        for (int k = 0; k < selectedCity.getAddress2().size(); k++) {
                            AddressBean.Address1Bean.Address2Bean town = (AddressBean.Address1Bean.Address2Bean) selectedCity.getAddress2().get(k);
                            if (town.getCodeName().equals(address.getTown())) {
                                selectedTown = town;
                                break;
                            }
                        }
                        break;
                    }
                }
                binding.homeCountrySpinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Expects selectedCity, selectedTown and selectedCountry to be non-null; validateInput
     * guarantees the first two. This method writes the receiver slot of the model, while
     * fillFromModel reads the member slot.
     */
    private void saveReceiveInfo() {
        JoinMemberReceiveInfo receiveInfo = new JoinMemberReceiveInfo();
        receiveInfo.setName(binding.receiveNameEdit.getText().toString());
        receiveInfo.setOrgPhone(binding.orgPhoneEdit.getText().toString());
        receiveInfo.setMobile(binding.memberMobileEdit.getText().toString());

        JoinMemberAddress address = new JoinMemberAddress();
        address.setZipCode(binding.homeZipCodeEdit.getText().toString());
        address.setCity(selectedCity.getCodeName());
        address.setTown(selectedTown.getCodeName());
        address.setNeighbor(binding.homeNeighborEdit.getText().toString());
        address.setAddress(binding.homeAddrEdit.getText().toString());
        address.setCountry(selectedCountry.getCountryName());
        receiveInfo.setMailingAddress(address);
        JoinMemberModel.getInstance().setReceiverReceiveInfo(receiveInfo);

        JoinMemberModel.getInstance().setCurrentHopeTime(selectedHopeTime);
    }

    /**
     * Listeners are installed here, before the data loads, so the preselect in loadHopeTimes and
     * the first country selection reach them.
     */
    private void setupListeners() {
        setupCountryAdapter();
        binding.hopeTimeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = radioGroup.findViewById(i);
                if (radioButton != null) {
                    selectedHopeTime = (CodeTypeBean) radioButton.getTag();
                }
            }
        });
        binding.sameMemberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only checking the box fills the fields; unchecking it leaves whatever was
                // copied.
                if (b) {
                    fillFromModel();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = JoinMemberReceiverFragBinding.inflate(inflater, container, false);
        setupListeners();
        loadHopeTimes();
        loadAddresses();
        binding.backStepButton.setOnClickListener(this);
        binding.nextStepButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the page is scrolled back to the top. When shown again, delivery times and
        // addresses are reloaded, which resets the chosen delivery time to the "04" default.
        if (hidden) {
            binding.scrollView.scrollTo(0, 0);
        } else {
            loadHopeTimes();
            loadAddresses();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnBackStep) {
            // Going back does not save the entered fields.
            callBack.onMessage(JoinMemberSecondFrag.class.getName(), getSafeContext());
        } else if (view.getId() == R.id.btnNextStep) {
            // The keyboard is hidden only while the fragment is attached, because requireActivity
            // throws when it is not.
            if (isAdded() && getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
            }
            validateInput();
        }
    }

}
