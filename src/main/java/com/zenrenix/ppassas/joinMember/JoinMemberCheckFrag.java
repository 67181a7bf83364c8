package com.zenrenix.ppassas.joinMember;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.lifecycle.ViewModelProvider;

import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiConfig;
import com.zenrenix.http.ApiDefine;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.Address3Bean;
import com.zenrenix.model.AddressBean;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.BaseResponse;
import com.zenrenix.model.BwexBean;
import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.model.GetBWEXRequest;
import com.zenrenix.model.GetBWEXResponse;
import com.zenrenix.model.InsMemberVirtualBean;
import com.zenrenix.model.IsWebShoppingTimeBean;
import com.zenrenix.model.JoinMemberAddress;
import com.zenrenix.model.JoinMemberModel;
import com.zenrenix.model.JoinMemberReceiveInfo;
import com.zenrenix.model.OrganizationsBean;
import com.zenrenix.model.QueryMemberBean;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.JoinMemberCheckFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.tool.FnToolString;
import com.zenrenix.viewModel.GetAddress3ViewModel;

import stream.ListStream;

import io.github.mrherintsoahasina.flextools.FlexRadioGroup;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;

import tool.common.jtool.CustomButton;
import tool.common.jtool.StringProcessing;
import tool.common.jtool.ValidateUtil;

// 首次加入會員
public class JoinMemberCheckFrag extends BaseFrag implements View.OnClickListener {

    /**
     * 捐贈單位
     */
    public static String selectedDonationName = "";
    private       List                         tempList                              = new ArrayList();
    private       List                         organizationList                      = new ArrayList();
    private       List<AddressBean>            countryList                           = new ArrayList();
    /**
     * Whenever this list is rebuilt, index 0 holds a placeholder city made from the Member_City
     * string, so real cities start at index 1 and spinner positions map straight onto list
     * positions.
     */
    private       List<AddressBean.Address1Bean> cityList                              = new ArrayList();
    /**
     * Refilled from the selected city's Address2 list by the city spinner listener; the town
     * spinner indexes it by position, so it must be rebuilt before setupTownSpinner runs.
     */
    private       List<AddressBean.Address1Bean.Address2Bean> townList = new ArrayList();
    private       CountryAdapter               countryAdapter;
    private       CityAdapter                  cityAdapter;
    private       TownAdapter                  townAdapter;
    private       OrganizationsAdapter         organizationAdapter;
    /**
     * Package-visible so CarrierTypeObserver can notify it after refilling carrierTypes; it is
     * created in setupCarrierSpinner, which bindListeners runs before the carrier request is sent.
     */
    CodeTypeAdapter     carrierTypeAdapter;
    /**
     * Current choices of the address cascade; fillReceiverFromMember can preset them so that
     * setupCitySpinner and setupTownSpinner restore the matching positions when their lists are
     * rebuilt.
     */
    private AddressBean selectedCountry;
    private AddressBean.Address1Bean                 selectedCity;
    private AddressBean.Address1Bean.Address2Bean    selectedTown;
    private OrganizationsBean            selectedOrganization;
    private CodeTypeBean                 deliveryTime;    // 到貨時間
    private CodeTypeBean                 shipmentType;    // 運送方式
    /**
     * 取得驗證碼方式
     */
    private CodeTypeBean                 phoneCheckType;
    /**
     * Raw list shared with CarrierTypeObserver, which clears and refills it in place; the carrier
     * spinner reads CodeTypeBean entries from it by position.
     */
    List                           carrierTypes          = new ArrayList();    // 載具類型
    /**
     * The donation spinner and saveReceiverInfo both index this list with the spinner position, so
     * it is refilled in place to stay in step with donationAdapter.
     */
    private       List<CodeTypeBean>           donationTypes                         = new ArrayList();    // 捐贈單位
    /**
     * Set only by onInvoiceTypeChecked and reset to null by loadInvoiceTypes; saveReceiverInfo
     * reads its code to decide between carrier, donation and paper invoice.
     */
    private       CodeTypeBean                 invoiceType;    // 發票類型
    private       List<String>                 extraList                             = new ArrayList<>();
    /**
     * 捐贈單位
     */
    private       CodeTypeAdapter              donationAdapter;
    /**
     * Created in onCreateView; every load callback, listener and nested observer writes to the
     * screen through it.
     */
    JoinMemberCheckFragBinding   binding                               = null;
    /**
     * 載具關閉類型
     */
    String carrierCloseTypes    = "";

    /**
     * Scoped to this fragment in onCreateView; its result LiveData feeds applyAddress3, so road
     * answers reach the spinner only through that observer.
     */
    private GetAddress3ViewModel address3ViewModel = null;
    private RoadJoinAdapter      roadAdapter       = null;
    /**
     * True from the moment a road query is sent until applyAddress3 handles the answer, so
     * repeated town selections in between do not send a second query.
     */
    private boolean              addressLoading    = false;
    /**
     * Tells roadItemListener to swallow the first selection event after a town change, so a
     * freshly loaded road list keeps its text hidden until the user picks; applyAddress3 clears it
     * when a saved road is restored.
     */
    private Boolean              skipRoadReset     = true;
    /**
     * Road name taken from the member's mailing address by fillReceiverFromMember; applyAddress3
     * selects the matching road once the list arrives and then empties it.
     */
    private String               pendingRoad       = "";

    /**
     * Counts loadShipmentOptions calls since the fragment was created or last shown; the third
     * call within one showing gives up and navigates back.
     */
    private int retryCount   = 0;
    /**
     * Parallel to the road spinner positions; saveReceiverInfo and checkInputErrors read the road
     * with getSelectedItemPosition, so it is replaced together with roadAdapter.
     */
    private String[]                           roadNames; //路

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = JoinMemberCheckFragBinding.inflate(inflater, container, false);
        View view = binding.getRoot();

        // bindListeners must run before the loaders, because it creates the carrier, donation,
        // country and organization adapters that the loaders' callbacks call notifyDataSetChanged
        // on.
        bindListeners();
        loadRegulations();
        loadShipmentOptions();
        // Besides the open-hours check, a result of 1 here starts the invoice-type load and then
        // the carrier-type load, so invoice buttons appear only when this call succeeds.
        checkWebShoppingTime();
        loadOrganizations();
        loadPhoneCheckTypes();
        loadShipTimes();
        loadCountries();
        loadDonationTypes();
        loadCheckMessage();
        loadRoyaltyInfo();

        // 點選 btnBackStep
        binding.btnBackStep.setOnClickListener(this); // OnClick 為實作 View.OnClickListener
        binding.btnNextPay.setOnClickListener(this);
        binding.btnTest.setOnClickListener(this);

        address3ViewModel = new ViewModelProvider(this).get(GetAddress3ViewModel.class);
        // Observing with the view lifecycle owner means road answers that arrive after the view is
        // destroyed are not delivered to applyAddress3.
        address3ViewModel.getAddress3Result().observe(getViewLifecycleOwner(), bean -> applyAddress3((Address3Bean) bean));
        return view;
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        hideLoading();
        // Hiding scrolls back to the top. Showing again resets the retry counter and reloads the
        // member summary, regulations, shipment options, times, check message and fees.
        // Organizations, countries, phone-check types and donation units stay as loaded at
        // creation.
        if (hidden) {
            binding.rootScroll.scrollTo(0, 0);
        } else {
            // Reset before loadShipmentOptions runs below, so this showing gets its own two
            // attempts.
            retryCount = 0;
            checkWebShoppingTime();
            fillMemberData();
            loadRegulations();
            loadShipmentOptions();
            loadShipTimes();
            loadCheckMessage();
            loadRoyaltyInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 上傳身分證圖片
     */
    void uploadIdImages() {
        // Pairs the two Base64 ID pictures into a list in fixed order, the IdNoPic value at index
        // 0 and the IdNoPic2 value at index 1, which onSuccess unpacks by index for submitOrder.
        Observable.zip(
                Observable.just(JoinMemberModel.getInstance().getIdNoPicBase64()),
                Observable.just(JoinMemberModel.getInstance().getIdNoPic2Base64()), (first, second) -> {
                    List<String> list = new ArrayList<>();
                    list.add(first);
                    list.add(second);
                    return list;
                })
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) {
                    // The loading overlay shown here stays up through submitOrder and
                    // submitJoinMember; the failure paths along the chain hide it.
                    showLoading();
                }
            }).subscribe(new ApiObserver<List<String>>() {
                @Override
                protected void onFailed(int code, String message) {
                    super.onFailed(code, message);
                    hideLoading();
                }

                @Override
                protected void onSuccess(List<String> result) {
                    JoinMemberCheckFrag.this.submitOrder(result.get(0), result.get(1));
                }
            });

    }

    private void submitOrder(final String idNoPic, final String idPic2) {
        //    判斷是否開放入會, 並確認購物時間
        ApiClient.getInstance().getBwexRecord("Store", "ApproveShoppingCart").flatMap(new Function<BwexBean, ObservableSource<IsWebShoppingTimeBean>>() {

            @Override
            public ObservableSource<IsWebShoppingTimeBean> apply(BwexBean bwexBean) throws Exception {
                String ids = bwexBean.getBSNAM().toUpperCase();
                if (!ids.endsWith(",")) {
                    ids = ids + ",";
                }
                // Joining is allowed when BSNAM is "ALL", or when a logged-in member's id appears
                // in the comma-separated list. The commas on both sides make the match exact per
                // entry. For example, "A1,B2" becomes ",A1,B2,", so ",A1," matches but ",A," or
                // ",1," does not.
                if (bwexBean.getBSNAM().toUpperCase().equals("ALL") || (WEUserManager.isLoggedIn() && ("," + ids).contains("," + DefaultA.memberId.toUpperCase() + ","))) {
                    // Only after the BWEX gate passes is shopping time 01 requested;
                    // checkOpenStatus then reads its Open flag.
                    return ApiClient.getInstance().isWebShoppingTime("01");
                }
                // Throwing inside flatMap turns the closed or non-listed case into an error
                // carrying the JoinMember_Not_Open text, which the subscriber receives in
                // onFailed.
                throw new Exception(MyApplication.getInstance().getString(R.string.JoinMember_Not_Open));
            }
        }).flatMap(item -> checkOpenStatus(item)).subscribe(new ApiObserver<IsWebShoppingTimeBean>() {
                    @Override
                    protected void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        hideLoading();
                    }

                    @Override
                    protected void onSuccess(IsWebShoppingTimeBean result) {
                        submitJoinMember(idNoPic, idPic2);
                    }
                });

    }

    /**
     * 載具類型
     */
    private void setupCarrierSpinner() {
        // The adapter wraps carrierTypes itself, so CarrierTypeObserver only has to refill that
        // list and notify. Choosing the default carrier code hides the memo row and locks
        // etCarrier with the gray text color; any other code shows the memo and unlocks the field.
        carrierTypeAdapter = new CodeTypeAdapter(getSafeContext(), carrierTypes);
        binding.spCarrierType.setAdapter(carrierTypeAdapter);
        binding.spCarrierType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> PParent, View view, int ix, long lng) {
                // The try covers a position that is no longer in carrierTypes after a refill; the
                // exception is logged and the views keep their previous state.
                try {
                    String codeId = ((CodeTypeBean) carrierTypes.get(ix)).getCodeId();
                    if (ApiDefine.CarrierType.defaultCarrier.equals(codeId)) {
                        binding.llCarrierMemo.setVisibility(View.GONE);
                        binding.etCarrier.setEnabled(false);
                        binding.etCarrier.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.MemberCarrier_gray));
                    } else {
                        binding.llCarrierMemo.setVisibility(View.VISIBLE);
                        binding.etCarrier.setEnabled(true);
                    }
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 捐贈單位
     */
    private void setupDonationSpinner() {
        // Records the chosen unit's name in the static selectedDonationName, which other classes
        // can read without this instance; a failed lookup stores an empty string instead.
        donationAdapter = new CodeTypeAdapter(getSafeContext(), donationTypes);
        binding.spNPOBAN.setAdapter(donationAdapter);
        binding.spNPOBAN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> PParent, View view, int ix, long lng) {
                try {
                    selectedDonationName = donationTypes.get(ix).getCodeName();
                } catch (Exception e) {
                    selectedDonationName = "";
                    logger.log(Level.WARNING, "發生異常", e);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setupCitySpinner() {
        // A fresh adapter is built on each call because cityList has just been rebuilt. If
        // selectedCity is set, its position is found by code id and selected, which cascades into
        // the town spinner; with no match the spinner stays on index 0, the placeholder.
        cityAdapter = new CityAdapter(getSafeContext(), cityList, 12);
        binding.spHomeCity.setAdapter(cityAdapter);
        if (selectedCity != null) {
            for (int ix = 0; ix < cityList.size(); ix++) {
                AddressBean.Address1Bean city = (AddressBean.Address1Bean) cityList.get(ix);
                if (selectedCity.getCodeId().equals(city.getCodeId())) {
                    binding.spHomeCity.setSelection(ix); // 設置城市選擇項為保存的索引
                    break;
                }
            }
        }
        binding.spHomeCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> PParent, View view, int ix, long lng) {
                // Choosing a city rebuilds townList from its Address2 entries and rebuilds the
                // town spinner; a city whose Address2 is null leaves the previous town list and
                // spinner in place.
                selectedCity = (AddressBean.Address1Bean) cityList.get(ix);
                if (selectedCity.getAddress2() != null) {
                    townList.clear();
                    townList.addAll(selectedCity.getAddress2());
                    setupTownSpinner(); // 更新鄉鎮市區的 Spinner
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setupCountrySpinner() {
        // Choosing a country rebuilds cityList with the Member_City placeholder at index 0
        // followed by its Address1 cities, then rebuilds the city spinner; a null Address1 leaves
        // the cities unchanged. loadCountries later swaps in another adapter, but this listener
        // stays attached.
        countryAdapter = new CountryAdapter(getSafeContext(), countryList);
        binding.spHomeCountry.setAdapter(countryAdapter); // 設置 Spinner 的適配器
        binding.spHomeCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> PParent, View view, int ix, long lng) {
                selectedCountry = (AddressBean) countryList.get(ix); // 獲取選擇的國家
                if (selectedCountry.getAddress1() != null) {
                    cityList.clear();
                    cityList.add(new AddressBean.Address1Bean(getString(R.string.Member_City)));
                    cityList.addAll(selectedCountry.getAddress1());
                    setupCitySpinner(); // 設置城市 Spinner
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 取件中心
     */
    private void setupOrganizationSpinner() {
        // Each selection stores the chosen pickup center and shows its memo. Index 0 is the Select
        // placeholder added by loadOrganizations, and checkReceiverInputs rejects any center whose
        // OrgNo is empty.
        organizationAdapter = new OrganizationsAdapter(getSafeContext(), organizationList, 12);
        binding.spPickUpOffice.setAdapter(organizationAdapter);
        binding.spPickUpOffice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> PParent, View view, int ix, long lng) {
                selectedOrganization = (OrganizationsBean) organizationList.get(ix);
                binding.pickupMemo.setText(((OrganizationsBean) organizationList.get(ix)).getMemo());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * 鄉鎮及郵遞區號
     */

    private void setupTownSpinner() {
        // Restores selectedTown by matching both code id and name, so two towns that share a code
        // id are still told apart.
        townAdapter = new TownAdapter(getSafeContext(), townList, 12);
        binding.spHomeTown.setAdapter(townAdapter);

        if (selectedTown != null) {
            for (int ix = 0; ix < townList.size(); ix++) {
                AddressBean.Address1Bean.Address2Bean town = (AddressBean.Address1Bean.Address2Bean) townList.get(ix);
                if (selectedTown.getCodeId().equals(town.getCodeId()) && TextUtils.equals(selectedTown.getCodeName(), town.getCodeName())) {
                    binding.spHomeTown.setSelection(ix); // 設置鄉鎮市區選擇項為保存的索引
                    break;
                }
            }
        }
        binding.spHomeTown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The town's code id doubles as the zip code written into etHomeZipCode.
                selectedTown = townList.get(position);
                binding.etHomeZipCode.setText(selectedTown.getCodeId());

                // Detaching the road listener first keeps the adapter swaps below from firing
                // roadItemListener; applyAddress3 reattaches it after loading the roads.
                binding.spRoad.setOnItemSelectedListener(null);

                // With an empty city code or town name there is nothing to query. The road spinner
                // then gets one blank, hidden entry and is disabled, which checkReceiverInputs
                // reports as a missing road.
                if (TextUtils.isEmpty(selectedCity.getCodeId()) || TextUtils.isEmpty(selectedTown.getCodeName())) {
                    roadNames = new String[]{""};
                    roadAdapter = new RoadJoinAdapter(getSafeContext(), roadNames, 12); // 將 String 陣列作為參數傳入
                    roadAdapter.hideText = true;
                    binding.spRoad.setAdapter(roadAdapter);
                    binding.spRoad.setEnabled(false); // 禁用
                } else {
                    // 避免重送API
                    if (!addressLoading) {
                        addressLoading = true;
                        // The answer arrives through the LiveData observer set in onCreateView,
                        // not here; addressLoading stays true until applyAddress3 clears it.
                        address3ViewModel.queryAddress3(selectedCity.getCodeId(), selectedTown.getCodeName());
                    }
                    binding.spRoad.setEnabled(true); // 設为可用
                }
                // Set after every town pick, so the first road selection event after the new list
                // loads is swallowed by roadItemListener instead of revealing the road text.
                skipRoadReset = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 資料帶入
     */
    private void fillMemberData() {
        // Everything runs inside one try, so a null anywhere in the model, such as a missing sex
        // or address object, stops the remaining fields from being filled and only logs a warning.
        // The spouse row shows only when the spouse has a name, and the bank row only when both
        // account name and account are present.
        try {
            if (!TextUtils.isEmpty(JoinMemberModel.getInstance().getSpouseReceiveInfo().getName())) {
                binding.spouseNameView.setVisibility(View.VISIBLE);
            } else {
                binding.spouseNameView.setVisibility(View.GONE);
            }

            if (JoinMemberModel.getInstance().getMemberBankData() != null && !TextUtils.isEmpty(JoinMemberModel.getInstance().getMemberBankData().getAccountName()) && !TextUtils.isEmpty(JoinMemberModel.getInstance().getMemberBankData().getBankAccount())) {
                binding.receiveAccountView.setVisibility(View.VISIBLE);
            } else {
                binding.receiveAccountView.setVisibility(View.GONE);
            }
            binding.tvSex.setText(JoinMemberModel.getInstance().getMemberReceiveInfo().getSex().getCodeName());
            binding.tvMemberName.setText(JoinMemberModel.getInstance().getMemberReceiveInfo().getName());
            binding.tvBirthDay.setText(JoinMemberModel.getInstance().getMemberReceiveInfo().getBirthDate());
            binding.tvHomeAddr.setText(JoinMemberModel.getInstance().getMemberReceiveInfo().getHomeAddress().getFullAddress());
            binding.tvMaillingAddr.setText(JoinMemberModel.getInstance().getMemberReceiveInfo().getMailingAddress().getFullAddress());

            binding.tvSpouseName.setText(JoinMemberModel.getInstance().getSpouseReceiveInfo().getName());
            binding.tvSpouseId.setText(JoinMemberModel.getInstance().getSpouseReceiveInfo().getIdentityCardId());
            binding.tvSpouseDate.setText(JoinMemberModel.getInstance().getSpouseReceiveInfo().getBirthDate());
            binding.tvSpousePhone.setText(JoinMemberModel.getInstance().getSpouseReceiveInfo().getMobile());
            if (JoinMemberModel.getInstance().getSpouseReceiveInfo().getSpouseType() != null && !JoinMemberModel.getInstance().getSpouseReceiveInfo().getSpouseType().getCodeId().isEmpty()) {
                binding.tvSpouseIdStatus.setText(JoinMemberModel.getInstance().getSpouseReceiveInfo().getSpouseType().getCodeName());
            }
            binding.tvMemberMobile.setText(JoinMemberModel.getInstance().getMemberReceiveInfo().getMobile());
            binding.tvHomePhone.setText(JoinMemberModel.getInstance().getMemberReceiveInfo().getHomePhone());
            binding.tvOrgPhone.setText(JoinMemberModel.getInstance().getMemberReceiveInfo().getOrgPhone());
            // An empty email hides its row instead of showing a blank value.
            if (JoinMemberModel.getInstance().getMemberReceiveInfo().getEmail().isEmpty()) {
                binding.tvEmail.setVisibility(View.GONE);
            } else {
                binding.tvEmail.setText(JoinMemberModel.getInstance().getMemberReceiveInfo().getEmail());
            }


            binding.tvRecommendId.setText(JoinMemberModel.getInstance().getRecommendData());
            binding.tvStronghold.setText(JoinMemberModel.getInstance().getBranchOffice().getCompanyName());
            // Bank and branch names each sit in their own try, so a missing bank or branch object
            // leaves only that line unset; without any bank data all four bank fields are blanked.
            if (JoinMemberModel.getInstance().getMemberBankData()!=null) {
                try {
                    if (!TextUtils.isEmpty(JoinMemberModel.getInstance().getMemberBankData().getBankBean().getBankNo())) {
                        binding.tvBankNo.setText(JoinMemberModel.getInstance().getMemberBankData().getBankBean().getBankNoName());
                    }
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
                try {
                    if (!TextUtils.isEmpty(JoinMemberModel.getInstance().getMemberBankData().getBranchBean().getGenBankNo())) {
                        binding.tvBranch.setText(JoinMemberModel.getInstance().getMemberBankData().getBranchBean().getBankBranchName());
                    }
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }


                binding.tvAccount.setText(JoinMemberModel.getInstance().getMemberBankData().getBankAccount());
                binding.tvAccountName.setText(JoinMemberModel.getInstance().getMemberBankData().getAccountName());
            } else {
                binding.tvBankNo.setText("");
                binding.tvBranch.setText("");
                binding.tvAccount.setText("");
                binding.tvAccountName.setText("");
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    /**
     * 送出入會資料
     *
     * @param idNoPic  身分證圖片
     * @param idPic2
     */
    private void submitJoinMember(String idNoPic, String idPic2) {
        // Flattens the model into the positional arguments of insertMemberVirtual: member fields
        // from MemberReceiveInfo, receiver fields from ReceiverReceiveInfo, plus spouse, bank,
        // branch office and invoice data. Spouse values stay empty unless the spouse has a name,
        // and the pickup number is filled only for shipment method 1.
        JoinMemberModel instance = JoinMemberModel.getInstance();
        JoinMemberReceiveInfo mReceiveInfo = instance.getMemberReceiveInfo();
        JoinMemberReceiveInfo rReceiveInfo = instance.getReceiverReceiveInfo();
        String spouseName = "";
        String spouseType = "";
        String spouseMobile = "";
        String spouseIdentityCardId = "";
        String spouseBirthDate = "";
        String pickUpNo = "";
        if (instance.getSpouseReceiveInfo() != null && !TextUtils.isEmpty(instance.getSpouseReceiveInfo().getName())) {
            spouseName = instance.getSpouseReceiveInfo().getName();
            spouseType = instance.getSpouseReceiveInfo().getSpouseType().getCodeId();
            spouseMobile = instance.getSpouseReceiveInfo().getMobile();
            spouseIdentityCardId = instance.getSpouseReceiveInfo().getIdentityCardId();
            spouseBirthDate = instance.getSpouseReceiveInfo().getBirthDate();
        }
        if (instance.getPickUpOffice() != null && instance.getShipmentType().getCodeId().equals("1")) {
            pickUpNo = instance.getPickUpOffice().getShipOrgNo();
        }
        // Without a branch office number nothing is sent and only the loading overlay is hidden,
        // so this path shows the user no message.
        if (instance.getBranchOffice() != null && instance.getBranchOffice().getOrgNo() != null) {
            // 會員資料
            String joinName                 = mReceiveInfo.getName().replaceAll("\n", "");
            // Each value has newlines removed with replaceAll before it is sent, so a multi-line
            // entry reaches the server on one line.
            String joinIdno                 = mReceiveInfo.getIdentityCardId().replaceAll("\n", "");
            String joinSex                  = mReceiveInfo.getSex().getCodeId().replaceAll("\n", "");
            String joinBirthDay             = mReceiveInfo.getBirthDate().replaceAll("\n", "");
            String joinMailZip              = mReceiveInfo.getHomeAddress().getZipCode().replaceAll("\n", "");
            String joinMailCity             = mReceiveInfo.getHomeAddress().getCity().replaceAll("\n", "");
            String joinMailTown             = mReceiveInfo.getHomeAddress().getTown().replaceAll("\n", "");
            String joinMailSect             = mReceiveInfo.getHomeAddress().getNeighbor().replaceAll("\n", "");
            String joinMailRoad             = mReceiveInfo.getHomeAddress().getRoad().replaceAll("\n", "");
            String joinMailAddr             = mReceiveInfo.getHomeAddress().getAddress().replaceAll("\n", "");
            String joinMailCountry          = mReceiveInfo.getHomeAddress().getCountry().replaceAll("\n", "");
            String joinAddrZip              = mReceiveInfo.getMailingAddress().getZipCode().replaceAll("\n", "");
            String joinAddrCity             = mReceiveInfo.getMailingAddress().getCity().replaceAll("\n", "");
            String joinAddrTown             = mReceiveInfo.getMailingAddress().getTown().replaceAll("\n", "");
            String joinAddrRoad             = mReceiveInfo.getMailingAddress().getRoad().replaceAll("\n", "");
            String joinAddrAddr             = mReceiveInfo.getMailingAddress().getAddress().replaceAll("\n", "");
            String joinAddrCountry          = mReceiveInfo.getMailingAddress().getCountry().replaceAll("\n", "");
            String joinMarryType            = mReceiveInfo.getMarital().getCodeId().replaceAll("\n", "");
            String joinSpousename           = spouseName.replaceAll("\n", "");
            String joinSpousetype           = spouseType.replaceAll("\n", "");
            String joinSpousephone          = spouseMobile.replaceAll("\n", "");
            String joinSpouseidno           = spouseIdentityCardId.replaceAll("\n", "");
            String joinSpousebirthdate      = spouseBirthDate.replaceAll("\n", "");
            String joinMemberMobile         = mReceiveInfo.getMobile().replaceAll("\n", "");
            String joinHomephone            = mReceiveInfo.getHomePhone().replaceAll("\n", "");
            String joinOrgphone             = mReceiveInfo.getOrgPhone().replaceAll("\n", "");
            String joinEmail                = mReceiveInfo.getEmail().replaceAll("\n", "");
            String joinRecomid              = instance.getRecommendId().replaceAll("\n", "");
            String joinBranchno             = instance.getBranchOffice().getOrgNo().replaceAll("\n", "");
            // Bank, branch and account are sent empty when no bank data was entered.
            String joinBanksno              =
                    instance.getMemberBankData() == null ? "" : instance.getMemberBankData().getBankBean().getBankNo().replaceAll("\n", "");
            String joinBranchsno            =
                    instance.getMemberBankData() == null ? "" :
                            instance.getMemberBankData().getBranchBean().getBankBranch().replaceAll("\n", "");
            String joinBranchaccoutnt = instance.getMemberBankData() == null ? "" :
                    instance.getMemberBankData().getBankAccount().replaceAll("\n", "");
            // 收貨資料
            String recvShipMethod               = instance.getShipmentType().getCodeId().replaceAll("\n",
                                                                                                    "");
            String recvShiporder                = pickUpNo.replaceAll("\n", "");
            String recvAddrZip                  = rReceiveInfo.getMailingAddress().getZipCode().replaceAll("\n", "");
            String recvAddrCity                 = rReceiveInfo.getMailingAddress().getCity().replaceAll("\n", "");
            String recvAddrTown                 = rReceiveInfo.getMailingAddress().getTown().replaceAll("\n", "");
            String recvAddrRoad                 = rReceiveInfo.getMailingAddress().getRoad().replaceAll("\n", "");
            String recvAddrAddr                 = rReceiveInfo.getMailingAddress().getAddress().replaceAll("\n", "");
            String recvAddrCountry              = rReceiveInfo.getMailingAddress().getCountry().replaceAll("\n", "");
            // The receiver's landline is read from the OrgPhone slot, which is where
            // saveReceiverInfo stores it.
            String recvReceiveNameShot          = rReceiveInfo.getOrgPhone().replaceAll("\n", "");
            // For pickup (method 1) the receiver mobile and hoped delivery time are sent empty;
            // this matches saveReceiverInfo, which blanks the receiver for pickup.
            String recvReceivePhone             = instance.getShipmentType().getCodeId().equals("1") ? "" : rReceiveInfo.getMobile().replaceAll("\n", "");
            String recvReceiveName              = rReceiveInfo.getName().replaceAll("\n", "");
            String recvHopetime                 = instance.getShipmentType().getCodeId().equals("1") ? "" : instance.getCurrentHopeTime().getCodeId().replaceAll("\n", "");
            // NPOBAN and carrier id come from saveReceiverInfo; at most one of them is non-empty,
            // depending on the invoice type.
            String recvAddBundleNo              = instance.getNPOBAN().replaceAll("\n", "");
            String recvAddBundleRegisterCarrier = instance.getCarrierId().replaceAll("\n", "");

            ApiClient.getInstance().insertMemberVirtual(joinName, joinIdno, joinSex, joinBirthDay, joinMailZip, joinMailCity, joinMailTown, joinMailSect, joinMailRoad, joinMailAddr, joinMailCountry, joinAddrZip,
                    joinAddrCity, joinAddrTown, joinAddrRoad, joinAddrAddr, joinAddrCountry,
                    joinMarryType, joinSpousename, joinSpousetype, joinSpousephone, joinSpouseidno, joinSpousebirthdate,
                    joinMemberMobile, joinHomephone, joinOrgphone, joinEmail, joinRecomid, joinBranchno,
                    joinBanksno, joinBranchsno, joinBranchaccoutnt,
                    recvShipMethod, recvShiporder, recvAddrZip, recvAddrCity, recvAddrTown, recvAddrRoad, recvAddrAddr, recvAddrCountry,
                    recvReceiveNameShot, recvReceivePhone, recvReceiveName, recvHopetime, recvAddBundleNo, recvAddBundleRegisterCarrier)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showLoading();
                    }
                }).flatMap(new Function<InsMemberVirtualBean, ObservableSource<BaseResponse>>() {
                              @Override
                              public ObservableSource<BaseResponse> apply(InsMemberVirtualBean result) throws Exception {
                                  // A failed insert stops the chain with the server's description
                                  // as the error message.
                                  if (!result.isSuccess()) {
                                      hideLoading();
                                      throw new Exception(result.getResultDesc());
                                  }
                                  // The inserted record is stored in the model before the upload,
                                  // so later pages can read what it carries, such as the member
                                  // id.
                                  JoinMemberModel.getInstance().setInsMemberVirtualBean( result );
                                  // 上傳身分證及存摺圖片
                                  return ApiClient.getInstance().uploadFiles(result.getMemberID(), idNoPic, idPic2, JoinMemberModel.getInstance().getPassbookPic(), JoinMemberModel.getInstance().getPassbookPic2())
                                          .map(new Function<BaseResponse, BaseResponse>() {
                                              @Override
                                              public BaseResponse apply(BaseResponse response) throws Exception {
                                                  if (!response.isSuccess()) {
                                                      // 檢查是否上傳失敗
                                                      hideLoading();
                                                      // This fixed message is how onFailed tells an upload
                                                      // failure apart from other errors and shows the
                                                      // upload-error regulation instead of a network
                                                      // retry.
                                                      throw new Exception("UploadFilesError");
                                                  }
                                                  return response;
                                              }
                                          }).retry(1L);
                              }
                          }).flatMap(new Function<BaseResponse, ObservableSource<BwexBean>>() {
                    @Override
                    public ObservableSource<BwexBean> apply(BaseResponse result) throws Exception {
                        if (!result.isSuccess()) {
                            hideLoading();
                            throw new Exception(result.getResultDesc());
                        }
                        // 從web查線上會員代號
                        return ApiClient.getInstance().getBwexRecord("Member", "TempMemberID");
                    }
                }).flatMap(new Function<BwexBean, ObservableSource<QueryMemberBean>>() {
                    @Override
                    public ObservableSource<QueryMemberBean> apply(BwexBean bwexResult) throws Exception {
                        if (!bwexResult.isSuccess()) {
                            hideLoading();
                            throw new Exception(bwexResult.getResultDesc());
                        }
                        // 利用會員代號,查詢會員存在資料
                        return ApiClient.getInstance().queryMember(bwexResult.getBSNAM());
                    }
                }).subscribe(new ApiObserver<QueryMemberBean>() {
                                 @Override
                                 protected void onFailed(int code, String message) {
                                     super.onFailed(code, message);
                                     hideLoading();
                                     // Only the exact UploadFilesError text leads to the
                                     // regulation dialog; every other failure, including server
                                     // descriptions thrown above, goes to onNetworkRetry.
                                     if (message.equals("UploadFilesError")) {
                                         showUploadErrorDialog();
                                     } else {
                                         onNetworkRetry();
                                     }
                                 }

                                 @Override
                                 protected void onSuccess(QueryMemberBean result) {
                                     hideLoading();
                                     // An unsuccessful query shows its description and stays on
                                     // this page; otherwise the member bean is stored and control
                                     // passes through BaseFrag.callBack to JoinMemberWebFrag.
                                     if (!result.isSuccess()) {
                                         new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ALERT).setMessage(result.getResultDesc()).create().show();
                                         return;
                                     }
                                     JoinMemberModel.getInstance().setOnlineMemberBean(result);
                                     // 下一步
                                     BaseFrag.callBack.onMessage(JoinMemberWebFrag.class.getName(), getSafeContext()); // next
                                 }
                             }
                );
        } else {
            hideLoading();
        }
    }

    private void checkWebShoppingTime() {
        // Checks shopping-time type 03. A result of 1 stores the answer in AppDefine.shoppingHours
        // and copies its carrier close types, then loads invoice types, which in turn load carrier
        // types. Any other answer shows a dialog that cannot be cancelled, with the server text
        // or, for a null answer, the app_check_net string.
        ApiClient.getInstance().isWebShoppingTime("03").subscribe(new ApiObserver<IsWebShoppingTimeBean>() {
            @Override
            protected void onFailed(int ix, String pStr) {
                super.onFailed(ix, pStr);
                onNetworkRetry();
            }

            @Override
            protected void onSuccess(IsWebShoppingTimeBean pBean) {
                if (pBean != null && TextUtils.equals(pBean.getResult(), "1")) {
                    AppDefine.shoppingHours = pBean;
                    carrierCloseTypes = pBean.getCarrierCloseType();
                    // 電子發票類型 (the carrier types follow its answer)
                    loadInvoiceTypes();
                } else {
                    new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ALERT).setMessage(
                                    pBean != null ? pBean.getResultDesc() : getString(R.string.app_check_net)).setCancelable(false)
                            .create().show();
                }
            }
        });
    }

    private static ObservableSource<IsWebShoppingTimeBean> checkOpenStatus(final IsWebShoppingTimeBean isWebShoppingTimeBean) throws Exception {
        // Passes the bean on unchanged only when the call succeeded and Open is exactly Y;
        // otherwise it throws with the JoinMember_Not_Open message, which the subscriber receives
        // as a failure.
        if (!isWebShoppingTimeBean.isSuccess() || !isWebShoppingTimeBean.getOpen().equals("Y")) {
            throw new Exception(MyApplication.getInstance().getString(R.string.JoinMember_Not_Open));
        }
        return Observable.just(isWebShoppingTimeBean);
    }

    private static List<Object> toList(Object pObj0, Object pObj1, Object pObj2) {
        // Zip combiner for loadShipmentOptions. The three answers keep their source order, so
        // index 0 is shopping time 01, index 1 is shopping time 02 and index 2 is the ShipmentAPP
        // codes.
        return Arrays.asList(pObj0, pObj1, pObj2);
    }

    private void applyAddress3(Address3Bean pBean) {
        // Handles each road answer: on result 1 it rebuilds roadNames and the road adapter in the
        // order the server gave them, then restores a pending road and decides whether the road
        // text starts hidden.
        if (pBean != null && TextUtils.equals(pBean.getResult(), "1")) {
            roadNames = new String[pBean.getAddress3().size()];
            for (int ix = 0; ix < pBean.getAddress3().size(); ix++) {
                roadNames[ix] = pBean.getAddress3().get(ix).getCodeName();
            }
            roadAdapter = new RoadJoinAdapter(getSafeContext(), roadNames, 12);
            binding.spRoad.setAdapter(roadAdapter);
            // A pending road from fillReceiverFromMember is selected only on an exact name match,
            // and its text is removed from the free address field so it is not written twice. For
            // example, road "R1" with address "R1 5F" leaves " 5F".
            if (!TextUtils.isEmpty(pendingRoad)) {
                for (int ix = 0; ix < roadNames.length; ix++) {
                    if (TextUtils.equals(pendingRoad, roadNames[ix])) {
                        binding.spRoad.setSelection(ix);
                        if (binding.etHomeAddr.getText() != null) {
                            binding.etHomeAddr.setText(binding.etHomeAddr.getText().toString()
                                                               .replace(roadNames[ix], ""));
                        }
                        skipRoadReset = false;
                        break;
                    }
                }
                // pendingRoad is cleared whether or not it matched, so it only applies to the
                // first road list that arrives after it is set.
                pendingRoad = "";
            }
            // Without a restored road the list starts with its text hidden, which
            // checkReceiverInputs treats as no road chosen until the user selects one.
            if (skipRoadReset) {
                roadAdapter.hideText = true;
                roadAdapter.notifyDataSetChanged();
            }
            // The listener is reattached only now, after the adapter and any restored selection
            // are in place.
            binding.spRoad.setOnItemSelectedListener(roadItemListener);
        } else if (pBean != null && !TextUtils.equals(pBean.getResult(), "1")) {
            new UserPromptDialog.Builder(requireContext(), UserPromptEnum.ALERT).setMessage(pBean.getResultDesc()).create().show();
        }
        addressLoading = false;
    }

    private void onShipmentChecked(RadioGroup pParent, int ix) {
        // Reads the CodeTypeBean stored in the button's tag. Method 1 shows the pickup spinner,
        // memo and title and hides the home address block; any other method does the reverse. If
        // no button exists for the id, nothing changes.
        RadioButton rdb_pData = (RadioButton) pParent.findViewById(ix);
        if (rdb_pData != null) {
            shipmentType = (CodeTypeBean) rdb_pData.getTag();
            if (shipmentType.getCodeId().equals("1")) {
                binding.spPickUpOffice.setVisibility(View.VISIBLE);
                binding.pickupMemo.setVisibility(View.VISIBLE);
                binding.tvPickUpOfficeTitle.setVisibility(View.VISIBLE);
                binding.llHomeAddr.setVisibility(View.GONE);
            } else {
                binding.spPickUpOffice.setVisibility(View.GONE);
                binding.pickupMemo.setVisibility(View.GONE);
                binding.tvPickUpOfficeTitle.setVisibility(View.GONE);
                binding.llHomeAddr.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onPhoneFocusLost(View v, boolean isFocused) {
        // Leaving the extension field validates the whole landline with isFromAreaCode false, so
        // the check runs even while number and extension are empty.
        if (!isFocused) {

            validatePhone( false);
        }
    }

    private void onPhoneTypeChecked(FlexRadioGroup pParent, int ix) {
        // Code 1 clears the receiver fields for manual entry, and any other code copies the
        // member's own name, address and phones in. loadPhoneCheckTypes checks code 1 by default,
        // so the fields start empty.
        RadioButton rdb_pData = (RadioButton) pParent.findViewById(ix);
        if (rdb_pData != null) {
            phoneCheckType = (CodeTypeBean) rdb_pData.getTag();
            if (phoneCheckType.getCodeId().equals("1")) {
                clearReceiverFields();
            } else {
                fillReceiverFromMember();
            }
        }
    }

    private void onTimeChecked(RadioGroup pParent, int ix) {
        // Stores the chosen delivery time, which checkReceiverInputs requires for methods other
        // than pickup and saveReceiverInfo writes to the model.
        RadioButton rdb_pData = (RadioButton) pParent.findViewById(ix);
        if (rdb_pData != null) {
            deliveryTime = (CodeTypeBean) rdb_pData.getTag();
        }
    }

    private void onInvoiceTypeChecked(RadioGroup pParent, int ix) {
        // Donation shows the donation block, Carrier the carrier block, and PaperInvoice neither;
        // any other code leaves the current visibility as it was.
        RadioButton rdb_pData = (RadioButton) pParent.findViewById(ix);
        if (rdb_pData != null) {
            invoiceType = (CodeTypeBean) rdb_pData.getTag();
            switch (invoiceType.getCodeId()) {

                case "Donation":
                    binding.llDonation.setVisibility(View.VISIBLE);
                    binding.llCarrier.setVisibility(View.GONE);
                    break;
                case "Carrier":
                    binding.llDonation.setVisibility(View.GONE);
                    binding.llCarrier.setVisibility(View.VISIBLE);
                    break;
                case "PaperInvoice":

                    binding.llDonation.setVisibility(View.GONE);
                    binding.llCarrier.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void onDonationChecked(RadioGroup pParent, int ix) {

        // Both donation buttons are first drawn unselected, then the chosen one is redrawn
        // selected. The first choice clears the typed code and name and uses the NPOBAN spinner;
        // the second hides the spinner and shows the typed-code row, which saveReceiverInfo reads
        // when rbDonation2 is checked.
        CustomButton.setRadioButton(getSafeContext(), binding.rbDonation1, CustomButton.drawableRdbN, 20, 0, 10, 0, 32, 14);

        CustomButton.setRadioButton(getSafeContext(), binding.rbDonation2, CustomButton.drawableRdbN, 20, 0, 10, 0, 32, 14);

        if (ix == R.id.rb_Donation1) {
            binding.etDonation.setText("");
            binding.etDonationName.setText("");
            binding.spNPOBAN.setVisibility(View.VISIBLE);
            binding.llDonationRb2.setVisibility(View.GONE);
            CustomButton.setRadioButton(getSafeContext(), binding.rbDonation1, CustomButton.drawableRdbY, 20, 0, 10, 0, 32, 14);

        } else if (ix == R.id.rb_Donation2) {
            binding.spNPOBAN.setVisibility(View.GONE);
            binding.llDonationRb2.setVisibility(View.VISIBLE);
            CustomButton.setRadioButton(getSafeContext(), binding.rbDonation2, CustomButton.drawableRdbY, 20, 0, 10, 0, 32, 14);

        }
    }

    private void onMobilePart1FocusChange(View v, boolean isFocused) {
        // A mobile number is validated on leaving either half only when the other half has text,
        // so a half-typed number is not reported while the user moves between fields. Losing focus
        // always resets this field's background.
        if (!isFocused) {
            if (!TextUtils.isEmpty(binding.etMobileSecond.getText().toString())) {
                validateMobile();
            }
        }
        if (!isFocused) {
            binding.etMobileFirst.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
    }

    private void onMobilePart2FocusChange(View v, boolean isFocused) {
        if (!isFocused) {
            if (!TextUtils.isEmpty(binding.etMobileFirst.getText().toString())) {
                validateMobile();
            }
        }
        if (!isFocused) {
            binding.etMobileSecond.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
    }

    private void onPhonePart1FocusChange(View v, boolean focused) {
        // Acts only when any of area code, number or extension has text. On leaving the area code,
        // fewer than two characters (for example "2") shows Phone_Error_Msg at once; otherwise
        // validatePhone runs with isFromAreaCode true, which waits while number and extension are
        // still empty.
        if (!TextUtils.isEmpty(binding.etAreaCode.getText().toString()) || !TextUtils.isEmpty(
                binding.etPhone.getText().toString())
                || !TextUtils.isEmpty(binding.etExtension.getText().toString())) {
            if (!focused && binding.etAreaCode.getText().toString().length() < 2) {
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ALERT).setMessage(getString(R.string.Phone_Error_Msg)).create().show();
            } else if (!focused) {
                validatePhone( true);
            }
        }
    }

    private void onPhonePart2FocusChange(View v, boolean isFocused) {
        // Leaving the number field validates the full landline at once.
        if (!isFocused) {

            validatePhone( false);
        }
    }

    /**
     * The first selection event after a new road list is consumed by clearing skipRoadReset; later
     * events reveal the road text, which checkReceiverInputs requires through hideText being
     * false.
     */
    private final AdapterView.OnItemSelectedListener roadItemListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (skipRoadReset) {
                skipRoadReset = false;
            } else {
                roadAdapter.hideText = false;
                roadAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    private void clearReceiverFields() {
        // Empties every receiver input and moves the city and town spinners back to index 0, where
        // the city placeholder sits.
        binding.etHomeZipCode.setText("");
        binding.etHomeAddr.setText("");
        binding.etReceiveName.setText("");
        binding.etAreaCode.setText("");
        binding.etPhone.setText("");
        binding.etExtension.setText("");
        binding.etMobileFirst.setText("");
        binding.etMobileSecond.setText("");
        binding.spHomeCity.setSelection(0);
        binding.spHomeTown.setSelection(0);
    }

    private void fillReceiverFromMember() {
        // A name whose byte length exceeds AppDefine.shortTimeout is cut by
        // FnToolString.truncateByWidth to that limit, the same limit the receiver-name TextWatcher
        // enforces while typing.
        if (ValidateUtil.byteLength(JoinMemberModel.getInstance().getMemberReceiveInfo().getName()) <= AppDefine.shortTimeout) {
            binding.etReceiveName.setText(JoinMemberModel.getInstance().getMemberReceiveInfo().getName());
        } else {
            String str = FnToolString.Companion.truncateByWidth(JoinMemberModel.getInstance().getMemberReceiveInfo().getName(), AppDefine.shortTimeout);
            binding.etReceiveName.setText(str);
        }
        binding.etHomeAddr.setText(JoinMemberModel.getInstance().getMemberReceiveInfo().getMailingAddress().getAddress());

        // The stored mobile is split on dashes, so "0912-345678" fills the halves with "0912" and
        // "345678"; a value without a dash fills only the first half.
        String[] mobileNumbers = JoinMemberModel.getInstance().getMemberReceiveInfo().getMobile().split("-");
        if (mobileNumbers.length > 0) {
            binding.etMobileFirst.setText(mobileNumbers[0]);
        }
        if (mobileNumbers.length > 1) {
            binding.etMobileSecond.setText(mobileNumbers[1]);
        }
        String[] phoneNumbers = JoinMemberModel.getInstance().getMemberReceiveInfo().getHomePhone().split("-");
        // A home phone with three dash parts fills area code, number and extension, and two parts
        // fill area code and number; any other count leaves the landline fields as they were.
        if (phoneNumbers.length == 3) {
            binding.etAreaCode.setText(phoneNumbers[0]);
            binding.etPhone.setText(phoneNumbers[1]);
            binding.etExtension.setText(phoneNumbers[2]);
        } else if (phoneNumbers.length == 2) {
            binding.etAreaCode.setText(phoneNumbers[0]);
            binding.etPhone.setText(phoneNumbers[1]);
        }

        JoinMemberAddress addr = JoinMemberModel.getInstance().getMemberReceiveInfo().getMailingAddress();
        // The road cannot be selected yet because its list loads asynchronously, so applyAddress3
        // picks it up from pendingRoad.
        pendingRoad = addr.getRoad();
        // selectedCity and selectedTown are set by name before the country spinner is selected, so
        // the rebuilt city and town spinners can find them by code id and select them, which in
        // turn queries the roads.
        for (int ix = 0; ix < countryList.size(); ix++) {
            AddressBean address = countryList.get(0);
            String country = address.getCountryName();
            if (country.equals(addr.getCountry())) {
                selectedCountry = address;
                for (int jx = 0; jx < selectedCountry.getAddress1().size(); jx++) {
                    AddressBean.Address1Bean city = selectedCountry.getAddress1().get(jx);
                    String cityName = city.getCodeName();
                    if (cityName.equals(addr.getCity())) {
                        selectedCity = city;
                        for (int kx = 0; kx < selectedCity.getAddress2().size(); kx++) {
                            AddressBean.Address1Bean.Address2Bean town = selectedCity.getAddress2().get(kx);
                            String townName = town.getCodeName();
                            if (townName.equals(addr.getTown())) {
                                selectedTown = town;
                                break;
                            }
                        }
                        break;
                    }
                }
                // 找到正確country
                binding.spHomeCountry.setSelection(ix);
                break;
            }

        }

    }

    private void saveReceiverInfo() {
        // Called only when showConfirmErrors finds no errors. The shipment type and pickup center
        // go into the model first, because the address branch below reads the shipment type back
        // from the model.
        String contactPhone;

        JoinMemberModel.getInstance().setShipmentType(shipmentType);
        JoinMemberModel.getInstance().setPickUpOffice(selectedOrganization);

        JoinMemberReceiveInfo receiverInfo = new JoinMemberReceiveInfo();
        receiverInfo.setName(binding.etReceiveName.getText().toString());

        // The landline is stored as area-number or area-number-extension. With all three fields
        // empty the built text is just "-", so it is cut to an empty string.
        StringBuilder phoneSb = new StringBuilder();
        phoneSb.append(binding.etAreaCode.getText().toString());
        phoneSb.append("-");
        phoneSb.append(binding.etPhone.getText().toString());

        if (!TextUtils.isEmpty(binding.etExtension.getText().toString())) {
            phoneSb.append("-");
            phoneSb.append(binding.etExtension.getText().toString());
        }
        contactPhone = phoneSb.toString();
        if (TextUtils.isEmpty(contactPhone.replaceAll("-", ""))) {
            phoneSb.setLength(0);
        }
        receiverInfo.setOrgPhone(phoneSb.toString());
        // The mobile is always stored as first-second, so two empty halves give "-".
        contactPhone = binding.etMobileFirst.getText().toString() + "-" + binding.etMobileSecond.getText().toString();
        receiverInfo.setMobile(contactPhone);

        JoinMemberAddress addr = new JoinMemberAddress();
        // Pickup (method 1) stores an all-empty address and blanks name, landline and mobile, so
        // receiver details typed before switching are not sent.
        if (JoinMemberModel.getInstance().getShipmentType().getCodeId().equals("1")) {
            addr.setZipCode("");
            addr.setCity("");
            addr.setTown("");
            addr.setNeighbor("");
            addr.setRoad("");
            addr.setAddress("");
            addr.setCountry("");
            receiverInfo.setMailingAddress(addr);
            receiverInfo.setName("");
            receiverInfo.setOrgPhone("");
            receiverInfo.setMobile("");

        } else {
            addr.setZipCode(binding.etHomeZipCode.getText().toString());
            addr.setCity(selectedCity.getCodeName());
            addr.setTown(selectedTown.getCodeName());
            addr.setNeighbor(binding.etHomeNeigh.getText().toString());
            // The road comes from roadNames at the spinner position, which checkReceiverInputs has
            // already required to be a selected, visible choice.
            addr.setRoad(roadNames[binding.spRoad.getSelectedItemPosition()]);
            addr.setAddress(binding.etHomeAddr.getText().toString());
            addr.setCountry(selectedCountry.getCountryName());
            receiverInfo.setMailingAddress(addr);
        }

        JoinMemberModel.getInstance().setReceiverReceiveInfo(receiverInfo);
        JoinMemberModel.getInstance().setCurrentHopeTime(deliveryTime);

        // Only one of NPOBAN and carrier id is kept, matching the invoice type. For donations, the
        // typed code is used when the second donation button is checked, and the spinner's unit
        // code otherwise.
        if (TextUtils.equals(invoiceType.getCodeId(), "Carrier")) {
            JoinMemberModel.getInstance().setNPOBAN("");
            JoinMemberModel.getInstance().setCarrierId(binding.etCarrier.getText().toString());
        } else if (TextUtils.equals(invoiceType.getCodeId(), "Donation")) {
            JoinMemberModel.getInstance().setCarrierId("");
            if (binding.rbDonation2.isChecked()) {
                JoinMemberModel.getInstance().setNPOBAN(binding.etDonation.getText().toString());
            } else {
                JoinMemberModel.getInstance().setNPOBAN(donationTypes.get(binding.spNPOBAN.getSelectedItemPosition()).getCodeId());
            }
        } else {
            JoinMemberModel.getInstance().setNPOBAN("");
            JoinMemberModel.getInstance().setCarrierId("");
        }

        // Starts the submission chain; the receiver and invoice data are already in the model for
        // submitJoinMember to read.
        uploadIdImages();
    }

    /**
     * 發送驗證碼類型
     */
    private void loadPhoneCheckTypes() {
        // Clears the old buttons and choice, then builds one radio button per OrderChkListPhone
        // code, with the bean as tag and its hashCode as view id so check can select by that id.
        // The code 1 button is checked, which runs onPhoneTypeChecked; -1 means no such code came
        // back.
        binding.rGpOrderChk.removeAllViews();
        phoneCheckType = null;
        ApiClient.getInstance().getCodeType("OrderChkListPhone").subscribe(new ApiObserver<BaseListResponse<CodeTypeBean>>() {
            @Override
            protected void onSuccess(BaseListResponse<CodeTypeBean> items) {
                if (items.isSuccess()) {
                    final List<CodeTypeBean> codeTypeBeanList = items.getDataList();

                    int i = -1;
                    for (final CodeTypeBean codeTypeBean : codeTypeBeanList) {
                        final RadioButton rb = new RadioButton(getSafeContext());
                        rb.setTag(codeTypeBean);
                        rb.setId(codeTypeBean.hashCode());
                        rb.setText(codeTypeBean.getCodeName());
                        rb.setTextSize(12);
                        CompoundButtonCompat.setButtonTintList(rb, ContextCompat.getColorStateList(getSafeContext(), R.color.c1EAD4C));
                        final RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(5, 0, 5, 0);
                        rb.setLayoutParams(layoutParams);
                        if (codeTypeBean.getCodeId().equals("1")) {
                            i = codeTypeBean.hashCode();
                        }
                        binding.rGpOrderChk.addView(rb);
                    }
                    if (i != -1) {
                        binding.rGpOrderChk.check(i);
                    }
                }

            }
        });
    }

    private void loadShipTimes() {
        // Same pattern for the ShipTime codes: the code 04 button is checked by default, which
        // sets deliveryTime through onTimeChecked.
        binding.rgHopeTime.removeAllViews();
        deliveryTime = null;
        ApiClient.getInstance().getCodeType("ShipTime").subscribe(new ApiObserver<BaseListResponse<CodeTypeBean>>() {
            @Override
            protected void onSuccess(BaseListResponse<CodeTypeBean> items) {
                if (items.isSuccess()) {
                    int i = -1;
                    final List<CodeTypeBean> codeTypeBeanList = items.getDataList();

                    for (final CodeTypeBean codeTypeBean : codeTypeBeanList) {
                        final RadioButton rb = new RadioButton(getSafeContext());
                        rb.setTag(codeTypeBean);
                        rb.setText(codeTypeBean.getCodeName());
                        rb.setId(codeTypeBean.hashCode());
                        rb.setTextSize(12);
                        CompoundButtonCompat.setButtonTintList(rb, ContextCompat.getColorStateList(getSafeContext(), R.color.c1EAD4C));
                        final RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(5, 0, 5, 0);
                        rb.setLayoutParams(layoutParams);
                        binding.rgHopeTime.addView(rb);

                        if (codeTypeBean.getCodeId().equals("04")) {
                            i = codeTypeBean.hashCode();

                        }
                    }
                    if (i != -1) {
                        binding.rgHopeTime.check(i);
                    }
                }

            }
        });
    }

    private void loadShipmentOptions() {
        // Each call counts toward retryCount, and the third call since the fragment was last shown
        // navigates back instead of retrying. Both the error path and a null part of the zipped
        // answer call this method again, so each showing gets at most two attempts.
        if (++retryCount > 2) {
            handleBackNavigation();
            return;
        }
        binding.rgReceiveMethod.removeAllViews();
        shipmentType = null;
        binding.spPickUpOffice.setVisibility(View.GONE);
        binding.pickupMemo.setVisibility(View.GONE);
        binding.tvPickUpOfficeTitle.setVisibility(View.GONE);
        // The three requests are zipped, so buttons are built only once all three have answered.
        Observable.zip(
                ApiClient.getInstance().isWebShoppingTime("01"),
                ApiClient.getInstance().isWebShoppingTime("02"),
                ApiClient.getInstance().getCodeType("ShipmentAPP"),
                JoinMemberCheckFrag::toList)
            .subscribe(new ApiObserver<List<Object>>() {
                @Override
                protected void onSuccess(List list) {
                    IsWebShoppingTimeBean item0 = (IsWebShoppingTimeBean) list.get(0);
                    IsWebShoppingTimeBean item1 = (IsWebShoppingTimeBean) list.get(1);
                    BaseListResponse<CodeTypeBean> item2 = (BaseListResponse<CodeTypeBean>) list.get(2);
                    if (item0 == null || item1 == null || item2 == null) {
                        loadShipmentOptions();
                        return;
                    }
                    String prebuyCloseType = "";
                    // When shopping time 01 is open, the close type from 02 names one shipment
                    // code to leave out; for example, a close type of 1 removes the pickup button.
                    // Otherwise every ShipmentAPP code gets a button.
                    if (item0.getOpen() != null && item0.getOpen().equals("Y") && item1.getCloseType() != null) {
                        prebuyCloseType = item1.getCloseType();
                    }
                    List<CodeTypeBean> items = item2.getDataList();

                    int i = -1;
                    for (final CodeTypeBean codeTypeBean : items) {
                        if (!TextUtils.isEmpty(prebuyCloseType) && TextUtils.equals(prebuyCloseType, codeTypeBean.getCodeId())) {
                            continue;
                        }
                        final RadioButton rb = new RadioButton(getSafeContext());
                        rb.setTag(codeTypeBean);
                        rb.setId(codeTypeBean.hashCode());
                        rb.setText(codeTypeBean.getCodeName());
                        rb.setTextSize(12);
                        CompoundButtonCompat.setButtonTintList(rb, ContextCompat.getColorStateList(getSafeContext(), R.color.c1EAD4C));
                        final RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(10, 5, 20, 0);
                        rb.setLayoutParams(layoutParams);
                        // Code 2 is checked by default when present, which shows the home address
                        // block through onShipmentChecked.
                        if (codeTypeBean.getCodeId().equals("2")) {
                            i = codeTypeBean.hashCode();
                        }
                        binding.rgReceiveMethod.addView(rb);
                    }
                    if (i != -1) {
                        binding.rgReceiveMethod.check(i);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    loadShipmentOptions();
                }
            });
    }

    private void loadCarrierTypes() {
        // Splits carrierCloseTypes on semicolons, so "A;B" gives ["A","B"], passes the parts
        // through FnToolString.trimAll, and hands them to CarrierTypeObserver as the codes to
        // filter out.
        String[] closeTypes = carrierCloseTypes.split( ";" );
        FnToolString.Companion.trimAll( closeTypes );

        // 電子發票載具類型
        ApiClient.getInstance().getCodeType("WebCarrierType").subscribe(new CarrierTypeObserver(this, closeTypes));
    }

    private void loadInvoiceTypes() {
        // Clears the invoice buttons and choice first, then requests GetInvoice2;
        // InvoiceTypeObserver adds the filtered buttons and then calls loadCarrierTypes.
        binding.rGpEInvoiceType.removeAllViews();
        invoiceType = null;
        String[] closeTypes = carrierCloseTypes.split( ";" );
        FnToolString.Companion.trimAll( closeTypes );

        // 電子發票類型
        ApiClient.getInstance().getCodeType("GetInvoice2").subscribe(new InvoiceTypeObserver(this, closeTypes));
    }

    /** The "WebCarrierType" answer; it reads the invoice-type buttons, so it is asked for after InvoiceTypeObserver's answer. */
    private static class CarrierTypeObserver extends ApiObserver<BaseListResponse<CodeTypeBean>> {
        final String[] codes;
        final JoinMemberCheckFrag checkFrag;

        CarrierTypeObserver(JoinMemberCheckFrag joinMemberCheckFrag, String[] strings) {
            this.checkFrag = joinMemberCheckFrag;
            this.codes = strings;
        }

        @Override
        protected void onSuccess(BaseListResponse<CodeTypeBean> res) {
            if (res.isSuccess()) {
                List<CodeTypeBean> tmpTypeBeans = ListStream.of(res.getDataList()).filter(data -> filterCodeType(this.codes, data)).toList();
                // 無可用載具類型時，移除Carrier選項
                if (tmpTypeBeans.isEmpty()) {
                    for (int i = 0; i < this.checkFrag.binding.rGpEInvoiceType.getChildCount(); i++) {
                        if (this.checkFrag.binding.rGpEInvoiceType.getChildAt(i).getTag() instanceof CodeTypeBean && ((CodeTypeBean) this.checkFrag.binding.rGpEInvoiceType.getChildAt(i).getTag()).getCodeId().equals("Carrier")) {
                            this.checkFrag.binding.rGpEInvoiceType.removeViewAt(i);
                            break;
                        }
                    }
                }
                this.checkFrag.carrierTypes.clear();
                this.checkFrag.carrierTypes.addAll(tmpTypeBeans);
                this.checkFrag.carrierTypeAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Keeps a type unless it is the default carrier or, when carrierCloseTypes is non-empty,
         * its code is among the split close codes. With carrierCloseTypes "X;Y", a type coded X is
         * dropped and one coded Z kept; with it empty, every type except the default carrier is
         * kept.
         */
        private boolean filterCodeType(String[] codes, CodeTypeBean data) {
            return !data.getCodeId().equals(ApiDefine.CarrierType.defaultCarrier)
                    && (TextUtils.isEmpty(this.checkFrag.carrierCloseTypes) || !TextUtils.isEmpty(this.checkFrag.carrierCloseTypes) && !Arrays.asList(codes).contains(data.getCodeId()));
        }
    }

    /** The "GetInvoice2" answer: the invoice-type buttons; the carrier types are asked for once it is in. */
    private static class InvoiceTypeObserver extends ApiObserver<BaseListResponse<CodeTypeBean>> {
        final String[] codes;
        final JoinMemberCheckFrag checkFrag;

        InvoiceTypeObserver(JoinMemberCheckFrag joinMemberCheckFrag, String[] strings) {
            this.checkFrag = joinMemberCheckFrag;
            this.codes = strings;
        }

        @Override
        protected void onSuccess(BaseListResponse<CodeTypeBean> res) {
            if (res.isSuccess()) {
                int checkIndex = -1;
                for (CodeTypeBean e : ListStream.of(res.getDataList()).filter(data -> filterInvoiceType(this.codes, data)).toList()) {
                    RadioButton button = new RadioButton(this.checkFrag.getSafeContext());
                    button.setTag(e);
                    button.setId(e.hashCode());
                    button.setText(e.getCodeName());
                    button.setTextSize(12.0f);
                    CompoundButtonCompat.setButtonTintList(button, ContextCompat.getColorStateList(this.checkFrag.getSafeContext(), R.color.c1EAD4C));
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(5, 0, 5, 0);
                    button.setLayoutParams(layoutParams);
                    if (e.getCodeId().equals("PaperInvoice")) {
                        checkIndex = e.hashCode();
                    }
                    this.checkFrag.binding.rGpEInvoiceType.addView(button);
                }
                if (checkIndex != -1) {
                    this.checkFrag.binding.rGpEInvoiceType.check(checkIndex);
                }
            }
            this.checkFrag.loadCarrierTypes();
        }

        @Override
        protected void onFailed(int code, String message) {
            super.onFailed(code, message);
            this.checkFrag.loadCarrierTypes();
        }

        /**
         * PaperInvoice and Carrier always pass. Donation passes unless carrierCloseTypes is
         * non-empty and lists Donation, so "Donation;X" removes the donation button. Every other
         * code is dropped.
         */
        private boolean filterInvoiceType(String[] codes, CodeTypeBean data) {
            return data.getCodeId().equals("PaperInvoice")
                    || data.getCodeId().equals("Carrier")
                    || (data.getCodeId().equals("Donation") && (TextUtils.isEmpty(this.checkFrag.carrierCloseTypes) || !TextUtils.isEmpty(this.checkFrag.carrierCloseTypes) && !Arrays.asList(codes).contains(data.getCodeId())));
        }
    }

    private void loadCheckMessage() {
        // Makes the web view fit wide content with a 300 percent text zoom, then shows the first
        // APPJoinCheckMsg regulation. firstOrDefault falls back to a new RegulationBean, which is
        // loaded only if its content is non-empty.
        binding.webview.getSettings().setUseWideViewPort(true);
        binding.webview.getSettings().setLoadWithOverviewMode(true);
        binding.webview.getSettings().setTextZoom(300);
        ApiClient.getInstance().getRegulation("").subscribe(new ApiObserver<BaseListResponse<RegulationBean>>() {
            private static boolean isJoinCheckMsg(RegulationBean bean) {
                return bean.getType().equals("APPJoinCheckMsg");
            }

            @Override
            protected void onSuccess(BaseListResponse<RegulationBean> items) {
                if (!items.isSuccess() || items.getDataList().isEmpty()) {
                    return;
                }

                RegulationBean APPJoinCheckMsg = (RegulationBean) ListStream.of(items.getDataList()).filter(item -> isJoinCheckMsg((RegulationBean) item)).firstOrDefault(
                        new RegulationBean());

                if (APPJoinCheckMsg != null && !TextUtils.isEmpty(APPJoinCheckMsg.getContent())) {
                    binding.webview.loadDataWithBaseURL(null, APPJoinCheckMsg.getContent(), "text/html;charset=utf-8", "UTF-8", null);
                }


            }
        });
    }

    private void loadRoyaltyInfo() {

        // Requests three BWEX values at once. The fee name and price are shown with the yuan
        // suffix, and the price fills both the product line and the total line.
        // EInvoice/MemberCarrierTypeId overwrites AppDefine.serverUrl when non-empty. A missing
        // name or price blanks its text, and a failed call goes to onNetworkRetry.
        GetBWEXRequest request = new GetBWEXRequest();
        request.add("App", "Royalty2Name");
        request.add("App", "Royalty2Price");
        request.add("EInvoice", "MemberCarrierTypeId");

        ApiClient.getInstance().getMultiBwex(request).subscribe(new ApiObserver<GetBWEXResponse>() {
            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                onNetworkRetry();
            }

            @Override
            protected void onSuccess(GetBWEXResponse result) {
                if (result.getResult().equals("1")) {
                    String royalty2Name = result.getBsnam("App", "Royalty2Name");
                    String royalty2Price = result.getBsnam("App", "Royalty2Price");

                    if (!TextUtils.isEmpty(royalty2Name)) {
                        binding.tvJoinFileProductTitle.setText(royalty2Name + getString(R.string.yuan));
                    } else {
                        binding.tvJoinFileProductTitle.setText("");
                    }

                    if (!TextUtils.isEmpty(royalty2Price)) {
                        binding.tvJoinFileProductPrize.setText(royalty2Price + getString(R.string.yuan));
                        binding.tvJoinFileTotalPrize.setText(royalty2Price + getString(R.string.yuan));
                    } else {
                        binding.tvJoinFileProductPrize.setText("");
                        binding.tvJoinFileTotalPrize.setText("");
                    }

                    String carrierUrl = result.getBsnam("EInvoice", "MemberCarrierTypeId");
                    if (!TextUtils.isEmpty(carrierUrl)) {
                        AppDefine.serverUrl = carrierUrl;
                    }
                }
            }
        });
    }

    private void loadDonationTypes() {
        // Under AppDefine.isMethodTypeB every NPOBAN code is kept; otherwise entries with the
        // default carrier code are filtered out. donationTypes is refilled in place because
        // donationAdapter wraps it.
        ApiClient.getInstance().getCodeType("NPOBAN").subscribe(new ApiObserver<BaseListResponse<CodeTypeBean>>() {
            private static boolean isNotDefaultCarrier(CodeTypeBean bean) {
                return !bean.getCodeId().equals(ApiDefine.CarrierType.defaultCarrier);
            }

            @Override
            protected void onSuccess(BaseListResponse<CodeTypeBean> pBean) {
                if (pBean.isSuccess()) {
                    final List<CodeTypeBean> items                              = pBean.getDataList();

                    final List<CodeTypeBean>                    result =
                            AppDefine.isMethodTypeB() ? items :
                                    ListStream.of(pBean.getDataList()).filter(item -> isNotDefaultCarrier((CodeTypeBean) item)).toList();
                    donationTypes.clear();
                    donationTypes.addAll(result);
                    donationAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void loadOrganizations() {
        // The Select placeholder goes at index 0 ahead of the returned centers, so spinner
        // positions match organizationList; an unsuccessful answer leaves the list as it was.
        ApiClient.getInstance().getOrganizations("", "Y", "Y")
                .subscribe(new ApiObserver<BaseListResponse<OrganizationsBean>>() {
                    @Override
                    protected void onSuccess(BaseListResponse<OrganizationsBean> pBean) {
                        if (!pBean.isSuccess()) {
                            return;
                        }
                        organizationList.clear();
                        organizationList.add(new OrganizationsBean(false, getString(R.string.Select)));
                        organizationList.addAll(pBean.getDataList());
                        organizationAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void loadCountries() {
        // When DefaultA.cachedLists holds anything, its first entry is used and no address request
        // is subscribed to; otherwise the address request is sent with ApiConfig's version. That
        // single AddressBean becomes the whole country list.
        Observable<AddressBean> queryCountry = ApiClient.getInstance().getAddress( ApiConfig.getInstance().getVersion() );
        if (DefaultA.cachedLists != null && !DefaultA.cachedLists.isEmpty()) {
            queryCountry = Observable.just((AddressBean) DefaultA.cachedLists.get(0));
        }
        queryCountry.subscribe(
                new ApiObserver<AddressBean>() {
                    @Override
                    protected void onSuccess(AddressBean pBean) {
                        countryList.clear();
                        // 國
                        countryList.add(pBean);
                        if (countryAdapter != null) {
                            countryAdapter.notifyDataSetChanged();
                        }
                        // A new adapter replaces the one from setupCountrySpinner, while the
                        // country listener set there stays attached.
                        countryAdapter = new CountryAdapter(getSafeContext(), countryList);

                        binding.spHomeCountry.setAdapter(countryAdapter); // 設置 Spinner 的適配器
                        // The country is set directly instead of waiting for the listener, and the
                        // city list is rebuilt with its placeholder at index 0 before the city
                        // spinner is set up.
                        selectedCountry = (AddressBean) countryList.get(0);
                        // 取第一元素
                        if (selectedCountry.getAddress1() != null) {
                            cityList.clear();
                            cityList.add(new AddressBean.Address1Bean(getString(R.string.Member_City)));
                            // cityList 資料從1開始
                            cityList.addAll(selectedCountry.getAddress1());
                            setupCitySpinner();

                        }
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        // The back button navigates back, the next button starts validation through
        // checkReceiverInputs, and btnTest stores fixed picture ids through fillTestIds.
        if (v.getId() == R.id.btnBackStep) {
            handleBackNavigation();
        } else if (v.getId() == R.id.btnNextPay) {
            checkReceiverInputs();
        } else if (v.getId() == R.id.btnTest) {
            fillTestIds();
        }
    }

    private void bindListeners() {
        // Draws the first donation button as selected and the second as not, then creates the
        // spinner adapters and attaches the group, focus and text listeners. It also fills the
        // member summary once at creation; onHiddenChanged refreshes it later.
        CustomButton.setRadioButton(getSafeContext(), binding.rbDonation1, CustomButton.drawableRdbY, 20, 0, 10, 0, 32, 14);

        CustomButton.setRadioButton(getSafeContext(), binding.rbDonation2, CustomButton.drawableRdbN, 20, 0, 10, 0, 32, 14);
        setupCarrierSpinner();
        setupDonationSpinner();
        setupCountrySpinner();
        setupOrganizationSpinner();
        binding.rgReceiveMethod.setOnCheckedChangeListener(this::onShipmentChecked);
        binding.rGpOrderChk.setOnCheckedChangeListener(this::onPhoneTypeChecked);
        binding.rgHopeTime.setOnCheckedChangeListener(this::onTimeChecked);
        binding.rGpEInvoiceType.setOnCheckedChangeListener(this::onInvoiceTypeChecked);
        binding.rGpDonation.setOnCheckedChangeListener(this::onDonationChecked);


        fillMemberData();
        // 手機1
        binding.etMobileFirst.setOnFocusChangeListener(this::onMobilePart1FocusChange);
        // 手機2
        binding.etMobileSecond.setOnFocusChangeListener(this::onMobilePart2FocusChange);
        binding.etMobileFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing the fourth character in the first mobile half moves focus to the second
                // half.
                if (editable.toString().length() == 4) {
                    binding.etMobileSecond.requestFocus();
                }
            }
        });
        // 收貨人名稱
        binding.etReceiveName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Past AppDefine.shortTimeout bytes, the character before the cursor and any
                // selection are deleted. That edit fires this watcher again, so deleting repeats
                // until the name fits.
                if (ValidateUtil.byteLength(s.toString()) > AppDefine.shortTimeout) {
                    s.delete(binding.etReceiveName.getSelectionStart() - 1, binding.etReceiveName.getSelectionEnd());
                }
            }
        });
        // 市話

        binding.etAreaCode.setOnFocusChangeListener(this::onPhonePart1FocusChange);
        binding.etPhone.setOnFocusChangeListener(this::onPhonePart2FocusChange);
        binding.etExtension.setOnFocusChangeListener(this::onPhoneFocusLost);

    }



    private void validateMobile() {
        // Joins the halves as first-second. With both empty nothing happens; an invalid number
        // shows mobile_Error_Msg, and a valid one resets both backgrounds.
        final String mobile = binding.etMobileFirst.getText().toString() + "-" + binding.etMobileSecond.getText().toString();
        if (TextUtils.isEmpty(binding.etMobileFirst.getText().toString()) && TextUtils.isEmpty(binding.etMobileSecond.getText().toString())) {
            return;
        } else if (!ValidateUtil.isMobileValid(mobile)) {
            new UserPromptDialog.Builder( getSafeContext(), UserPromptEnum.ALERT )
                    .setMessage(getString(R.string.mobile_Error_Msg))
                    .create()
                    .show();
        } else {
            binding.etMobileFirst.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            binding.etMobileSecond.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
    }

    private void validatePhone(boolean isFromAreaCode) {
        // With isFromAreaCode true and both number and extension empty, nothing is checked yet.
        // Otherwise it builds area-number or area-number-extension; with all three fields empty
        // the text becomes empty and counts as valid. A non-empty invalid number shows
        // Phone_Error_Msg, and anything else resets all three backgrounds.
        if (isFromAreaCode && TextUtils.isEmpty(binding.etPhone.getText().toString()) && TextUtils.isEmpty(
                binding.etExtension.getText().toString())) {
            return;
        } else {
            StringBuilder phone = new StringBuilder(binding.etAreaCode.getText().toString() + "-" + binding.etPhone.getText().toString());
            if ((!TextUtils.isEmpty(binding.etExtension.getText().toString()))) {
                phone.append("-");
                phone.append(binding.etExtension.getText().toString());
            }
            String phoneStr = phone.toString();
            if (TextUtils.isEmpty(binding.etAreaCode.getText().toString()) && TextUtils.isEmpty(binding.etPhone.getText().toString())
                    && TextUtils.isEmpty(binding.etExtension.getText().toString())) {
                phoneStr = "";
            }
            if (!TextUtils.isEmpty(phoneStr.trim()) && !ValidateUtil.isTownAreaPhone(phoneStr.trim())) {
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ALERT).setMessage(getString(R.string.Phone_Error_Msg)).create().show();
            } else {
                binding.etAreaCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                binding.etPhone.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                binding.etExtension.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            }
        }
    }

    private void showLoading() {
        // Shows the progress bar and its overlay together; hideLoading hides the same pair.
        binding.pbLoading.setVisibility(View.VISIBLE);
        binding.rvLoading.setVisibility(View.VISIBLE);
    }

    private void showConfirmErrors(StringBuilder pSb1, StringBuilder pSb2) {
        // Last of the three checks. It adds an entry for each unchecked agreement box to the
        // missing-field list, puts that list's title in front, then appends the format errors from
        // checkInputErrors. An empty result means no errors and saves through saveReceiverInfo;
        // otherwise one dialog shows both groups.
        if (!binding.checkBoxMemberName.isChecked()) {
            pSb1.append("　");
            pSb1.append(getString(R.string.JoinMember_Check_MemberData));
            pSb1.append("\n");
        }
        if (!binding.ckJoinRegulation.isChecked()) {
            pSb1.append("　");
            pSb1.append(getString(R.string.JoinMember_Check_Join_Provision_Error_Msg));
            pSb1.append("\n");
        }
        if (!binding.ckJoinPersonal.isChecked()) {
            pSb1.append("　");
            pSb1.append(getString(R.string.JoinMember_Check_Personal_Provision_Error_Msg));
            pSb1.append("\n");
        }
        // Adding the EditTextHint_Empty2 title if there are errors.
        if (!pSb1.toString().isEmpty()) {
            pSb1.insert(0, getString(R.string.JoinMember_EditTextHint_Empty2) + "\n");
        }

        // Appending the secondary errors.
        pSb1.append(pSb2);

        // Deciding on the font color of the errors.
        SpannableString redTxt = new SpannableString(pSb1.toString());
        // Titles keep the normal color and only the entries after them turn red. For "T1\n A\n"
        // followed by "T2\n B\n", the first span runs from after T1 to the start of T2, and the
        // second from after T2 to the end.
        int firstErrTitlePos = pSb1.toString().indexOf(getString(R.string.JoinMember_EditTextHint_Empty2));
        int secondErrTitlePos = pSb1.toString().indexOf(getString(R.string.JoinMember_Column_Error));

        if (firstErrTitlePos != -1) {
            redTxt.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getSafeContext(), R.color.red)),
                    firstErrTitlePos + getString(R.string.JoinMember_EditTextHint_Empty2).length(),
                    (secondErrTitlePos == -1) ? pSb1.toString().length() : secondErrTitlePos,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (secondErrTitlePos != -1) {
            int secondErrLength = getString(R.string.JoinMember_Column_Error).length();
            redTxt.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getSafeContext(), R.color.red)),
                    secondErrTitlePos + secondErrLength,
                    pSb1.toString().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // If there are errors, show the alert dialog.
        if (!pSb1.toString().isEmpty()) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ALERT)
                    .setSecondMessageSpannable(redTxt)
                    .setGravity(Gravity.START)
                    .create()
                    .show();
        } else {
            saveReceiverInfo();
        }
    }




    private void checkReceiverInputs() {
        // Collects missing required fields into pSb1, each as a full-width space, a label and a
        // newline, and marks empty inputs with the error background. Pickup (method 1) needs a
        // center with an OrgNo. Other methods need a receiver name, a delivery time and a full
        // address, and method 2 also needs a landline number or both mobile halves.
        StringBuilder pSb1 = new StringBuilder();
        // Check if shipment method is not selected
        if (shipmentType == null || TextUtils.isEmpty(shipmentType.getCodeId())) {
            pSb1.append("　");
            pSb1.append(getString(R.string.Checkout_ReceiveMethod));
            pSb1.append("\n");
        }

        if (shipmentType != null) {
            // For Shipping Method Type "1"
            if (shipmentType.getCodeId().equals("1")) {
                if (selectedOrganization == null || TextUtils.isEmpty(selectedOrganization.getOrgNo())) {
                    pSb1.append("　");
                    pSb1.append(getString(R.string.JoinMember_PickupCenter));
                    pSb1.append("\n");
                }
            } else {
                // For other shipping methods
                if (binding.etReceiveName.getText().toString().isEmpty()) {
                    pSb1.append("　");
                    pSb1.append(getString(R.string.Checkout_ReceiverName));
                    pSb1.append("\n");
                    binding.etReceiveName.setBackgroundResource(R.drawable.edittext_bg_error);
                } else {
                    binding.etReceiveName.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                }
                if (shipmentType.getCodeId().equals("2")) {
                    if (TextUtils.isEmpty(binding.etPhone.getText().toString()) &&
                            (binding.etMobileFirst.getText().toString().isEmpty() || binding.etMobileSecond.getText().toString().isEmpty())) {
                        pSb1.append("　");
                        pSb1.append(getString(R.string.phone_at_least_one));
                        pSb1.append("\n");
                        binding.etAreaCode.setBackgroundResource(R.drawable.edittext_bg_error);
                        binding.etPhone.setBackgroundResource(R.drawable.edittext_bg_error);
                        binding.etExtension.setBackgroundResource(R.drawable.edittext_bg_error);
                        binding.etMobileFirst.setBackgroundResource(R.drawable.edittext_bg_error);
                        binding.etMobileSecond.setBackgroundResource(R.drawable.edittext_bg_error);
                    } else {
                        binding.etAreaCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                        binding.etPhone.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                        binding.etExtension.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                        binding.etMobileFirst.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                        binding.etMobileSecond.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                    }
                }
                if (deliveryTime == null || TextUtils.isEmpty(deliveryTime.getCodeId())) {
                    pSb1.append("　");
                    pSb1.append(getString(R.string.Checkout_DeliveryTime));
                    pSb1.append("\n");
                }
                // Address validation
                if (!selectedCity.getCodeId().isEmpty() && selectedTown != null && !selectedTown.getCodeId().isEmpty() && !TextUtils.isEmpty(
                        selectedTown.getCodeId())
                        && roadAdapter != null && binding.spRoad.getSelectedItemPosition() != -1 && !roadAdapter.hideText && !binding.etHomeZipCode.getText().toString().isEmpty() &&
                        !binding.etHomeAddr.getText().toString().isEmpty()) {
                    // Reached only when the address is complete: city and town codes set, a road
                    // selected whose text has been revealed (hideText false), and zip code and
                    // address filled. In the other branch each missing part is listed on its own.
                    binding.etHomeZipCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                    binding.etHomeAddr.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                } else {
                    if (selectedCity == null || TextUtils.isEmpty(selectedCity.getCodeId())) {
                        pSb1.append("　").append(getString(R.string.Member_City)).append("\n");
                    }

                    if (selectedTown == null || TextUtils.isEmpty(selectedTown.getCodeId())) {
                        pSb1.append("　").append(getString(R.string.Member_Town3)).append("\n");
                    }

                    if (roadAdapter == null || binding.spRoad.getSelectedItemPosition() == -1 || roadAdapter.hideText) {
                        pSb1.append("　").append(getString(R.string.Checkout_Road_Street)).append("\n");
                    }

                    if (TextUtils.isEmpty(binding.etHomeAddr.getText().toString())) {
                        pSb1.append("　").append(getString(R.string.Checkout_Address)).append("\n");
                    }
                    if (binding.etHomeZipCode.getText().toString().isEmpty()) {
                        binding.etHomeZipCode.setBackgroundResource(R.drawable.edittext_bg_error);
                    }
                    if (binding.etHomeAddr.getText().toString().isEmpty()) {
                        binding.etHomeAddr.setBackgroundResource(R.drawable.edittext_bg_error);
                    }
                }
            }
        }

        // checkInputErrors adds the format errors and passes both lists to showConfirmErrors, so
        // the dialog or the save happens there.
        checkInputErrors(pSb1);
    }



    private void checkInputErrors(StringBuilder pSb1) {
        // Collects format errors, as opposed to missing fields, into pSb2. For method 2 the
        // receiver name must be at least two characters and at most AppDefine.shortTimeout bytes,
        // and a non-empty address must pass ValidateUtil.isAddress. Mobile and landline are
        // checked whenever anything is typed in them.
        StringBuilder pSb2 = new StringBuilder();
        //收貨人姓名
        if (shipmentType != null && shipmentType.getCodeId().equals("2") && ValidateUtil.byteLength(binding.etReceiveName.getText().toString()) > AppDefine.shortTimeout) {
            pSb2.append("　");
            pSb2.append( getString(R.string.JoinMember_Receiver_Name_Error_Msg) );
            pSb2.append("\n");
        }
        if (shipmentType != null && shipmentType.getCodeId().equals("2") && binding.etReceiveName.getText().toString().length() < 2) {
            pSb2.append("　");
            pSb2.append(getString(R.string.EditTextHint_MemberNameLengthLimit));
            pSb2.append("\n");
        }

        // This is the combined byte length of city, town, road and address, which is capped at
        // AppDefine.longTimeout. It reads roadNames at the spinner position, and is only counted
        // when an address is needed and a town and road are present.
        int byestLenth = 0;
        if (shipmentType != null && !shipmentType.getCodeId().equals("1") && selectedTown != null
                && roadNames != null && binding.spRoad.getSelectedItemPosition() != -1) {
            byestLenth = ValidateUtil.byteLength(selectedCity.getCodeName()) +
                    ValidateUtil.byteLength(selectedTown.getCodeName()) +
                    ValidateUtil.byteLength(roadNames[binding.spRoad.getSelectedItemPosition()]) + ValidateUtil.byteLength(binding.etHomeAddr.getText().toString());
        }
        if (byestLenth > AppDefine.longTimeout) {
            pSb2.append("　");
            pSb2.append(getString(R.string.Checkout_Address_Length));
            pSb2.append("\n");
        }

        //手機
        if ((!TextUtils.isEmpty(binding.etMobileFirst.getText().toString()) || !TextUtils.isEmpty(binding.etMobileSecond.getText().toString())) && !ValidateUtil.isMobileValid(binding.etMobileFirst.getText().toString() + "-" + binding.etMobileSecond.getText().toString())) {
            pSb2.append("　");
            pSb2.append(getString(R.string.Member_MobileNo));
            pSb2.append("\n");
        }
        //電話
        StringBuilder phone = new StringBuilder(binding.etAreaCode.getText().toString() + "-" + binding.etPhone.getText().toString());
        if ((!TextUtils.isEmpty(binding.etExtension.getText().toString()))) {
            phone.append("-");
            phone.append(binding.etExtension.getText().toString());
        }
        // The landline text is built the same way as in validatePhone, so both checks agree on
        // what counts as empty.
        String phoneStr = phone.toString();
        if (TextUtils.isEmpty(binding.etAreaCode.getText().toString()) && TextUtils.isEmpty(binding.etPhone.getText().toString()) && TextUtils.isEmpty(binding.etExtension.getText().toString())) {
            phoneStr = "";
        }
        if (!TextUtils.isEmpty(phoneStr.trim()) && !ValidateUtil.isTownAreaPhone(phoneStr.trim())) {
            pSb2.append("　");
            pSb2.append(getString(R.string.Member_ContactPhone2).replace("：", ""));
            pSb2.append("\n");
        }

        //運送方式
        if (shipmentType == null) {
            pSb2.append("　");
            pSb2.append(getString(R.string.Checkout_ReceiveMethodConfirm));
            pSb2.append("\n");
        }

        //收貨地址
        if (shipmentType != null && shipmentType.getCodeId().equals("2") && !TextUtils.isEmpty(binding.etHomeAddr.getText().toString()) && !ValidateUtil.isAddress(binding.etHomeAddr.getText().toString())) {
            pSb2.append("　");
            pSb2.append(getString(R.string.Checkout_ReceiverAddress));
            pSb2.append("\n");
        }
        // The section title is put in front only when at least one format error was found.
        if (pSb2.toString().length() > 0){
            pSb2.insert(0, getString(R.string.JoinMember_Column_Error) + "\n");
        }

        showConfirmErrors(pSb1, pSb2);
    }

    private void showUploadErrorDialog() {
        // Called from submitJoinMember when the upload step fails; it fetches the regulations and
        // shows the first APPJoinUploadErr text in a scrollable alert. An unsuccessful or empty
        // answer shows nothing.
        ApiClient.getInstance().getRegulation( "" ).subscribe(new ApiObserver<BaseListResponse<RegulationBean>>() {
            private static boolean isJoinUploadErr(RegulationBean bean) {
                return bean.getType().equals("APPJoinUploadErr");
            }

            @Override
            protected void onSuccess( BaseListResponse<RegulationBean> items) {
                if (!items.isSuccess() || items.getDataList().isEmpty()) {
                    return;
                }

                RegulationBean appJoinUploadErr = (RegulationBean) ListStream.of(items.getDataList()).filter(item -> isJoinUploadErr((RegulationBean) item)).firstOrDefault(
                        new RegulationBean());
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ALERT).setScrollable(true)
                        .setMessage(appJoinUploadErr.getContent())
                        .create()
                        .show();


            }
        });
    }

    private void loadRegulations() {
        // One request serves four displayed texts, each the first entry of its type. The join and
        // personal provisions go into web views as HTML, and the receive and pickup notices become
        // plain text through StringProcessing.Html2Text. Each view is set only when its text is
        // non-empty, so a missing type keeps whatever was loaded before.
        ApiClient.getInstance().getRegulation( "" ).subscribe(new ApiObserver<BaseListResponse<RegulationBean>>() {
            private static boolean isPickUpNoticeType(RegulationBean bean) {
                return bean.getType().equals("APP_PickUpNoticeType");
            }

            private static boolean isReceiveNoticeType(RegulationBean bean) {
                return bean.getType().equals("APPReceiveNoticeType");
            }

            private static boolean isConnectStronghold(RegulationBean bean) {
                return bean.getType().equals("APPConnectStronghold");
            }

            private static boolean isPersonalProvision(RegulationBean bean) {
                return bean.getType().equals("APPPersonalProvision");
            }

            private static boolean isJoinProvision(RegulationBean bean) {
                return bean.getType().equals("APPJoinProvision");
            }

            @Override
            protected void onSuccess( BaseListResponse<RegulationBean> items) {
                if (!items.isSuccess() || items.getDataList().isEmpty()) {
                    return;
                }
                // 入會條款 APPJoinProvision
                RegulationBean appJoinProvision = (RegulationBean) ListStream.of(items.getDataList()).filter(item -> isJoinProvision((RegulationBean) item)).firstOrDefault(
                        new RegulationBean());
                // 個人條款 APPPersonalProvision
                RegulationBean appPersonalProvision = (RegulationBean) ListStream.of(items.getDataList()).filter(item -> isPersonalProvision((RegulationBean) item)).firstOrDefault(
                        new RegulationBean());
                // APP 尋找據點
                RegulationBean appConnectStronghold = (RegulationBean) ListStream.of(items.getDataList()).filter(item -> isConnectStronghold((RegulationBean) item)).firstOrDefault(
                        new RegulationBean());
                // 送貨須知  APPReceiveNoticeType
                RegulationBean receiveNoticeType = (RegulationBean) ListStream.of(items.getDataList()).filter(item -> isReceiveNoticeType((RegulationBean) item)).firstOrDefault(
                        new RegulationBean());
                // 領貨須知
                RegulationBean pickUpNoticeType = (RegulationBean) ListStream.of(items.getDataList()).filter(item -> isPickUpNoticeType((RegulationBean) item)).firstOrDefault(
                        new RegulationBean());


                //    入會條款: APPJoinProvision
                if (!TextUtils.isEmpty(appJoinProvision.getContent())) {
                    binding.wvJoinRegulation.loadDataWithBaseURL(null, appJoinProvision.getContent(), "text/html;charset=utf-8", "UTF-8", null);
                }

//    個人條款：APPPersonalProvision
                if (!TextUtils.isEmpty(appPersonalProvision.getContent())) {
                    binding.wvJoinPersonal.loadDataWithBaseURL(null, appPersonalProvision.getContent(), "text/html;charset=utf-8", "UTF-8", null);
                }

//    送貨須知 （純文字）：APPReceiveNoticeType
                if (!TextUtils.isEmpty(receiveNoticeType.getContent())) {
                    binding.txtReceiveNotice.setText(StringProcessing.Html2Text(receiveNoticeType.getContent()));
                }

//    領貨須知 （純文字）：APP_PickUpNoticeType
                if (!TextUtils.isEmpty(pickUpNoticeType.getContent())) {
                    binding.txtPickupNotice.setText(StringProcessing.Html2Text(pickUpNoticeType.getContent()));
                }


            }
        });
    }

    private void hideLoading() {
        binding.pbLoading.setVisibility(View.GONE);
        binding.rvLoading.setVisibility(View.GONE);
    }

    private void fillTestIds() {
        // Stores two fixed values as the ID picture ids in the model, replacing whatever was set
        // there.
        JoinMemberModel.getInstance().setIdNoPic("cdc02eddd43f4863a24e21ea8ed1e469");
        JoinMemberModel.getInstance().setIdNoPic2("34a88e4c147c416ca0fa23f6a8235b3e");
    }

}
