/*
 * Drives the first page of a membership sign-up. The user types an ID number, the server confirms
 * it through checkJoinMember, and the recognition SDK's camera scans the front and back of the ID
 * card into frontImage and backImage through scanLauncher. submitIdentityImages then posts both
 * scans to the server in one RxJava chain, and the recognized data fills the name, sex, birth
 * date, marital, spouse name and home address fields, with city, town and road matched against
 * address lists held by the spinners. The next-step button runs validateFormInputs,
 * validateFields, checkMemberAndSpouseId, checkSpouseAndAge and showValidationErrors in that
 * order, passing the collected message builders along. Only when no message remains does
 * saveFormToModel write JoinMemberModel and callBack move on to JoinMemberSecondFrag.
 */
package com.zenrenix.ppassas.joinMember;

import stream.ListStream;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.miterio.cgimagerecognitioncore.control.CGImage;
import com.miterio.cgimagerecognitioncore.model.cgrect.CGRect;
import com.miterio.cgimagerecognitionsdk.sdk.CGImageRecognitionSDK;
import com.zenrenix.enumDef.JoinCheckEnum;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiConfig;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.Address3Bean;
import com.zenrenix.model.AddressBean;
import com.zenrenix.model.AgeBean;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.CgBackBean;
import com.zenrenix.model.CgFrontBean;
import com.zenrenix.model.CheckJoinMemberBean;
import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.model.IDCardIdentifyGetBean;
import com.zenrenix.model.JoinMemberAddress;
import com.zenrenix.model.JoinMemberModel;
import com.zenrenix.model.JoinMemberReceiveInfo;
import com.zenrenix.model.LocalDateBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.checkout.RoadAdapter;
import com.zenrenix.ppassas.databinding.JoinMemberFirstFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.default_pages.DefaultAFrag;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.sdk.CGBean;
import com.zenrenix.sdk.SdkUtils;
import com.zenrenix.sdk.config.DetectConfig;
import com.zenrenix.sdk.config.PageConfig;
import com.zenrenix.tool.FnToolString;
import com.zenrenix.viewModel.GetAddress3ViewModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.json.JSONArray;

import tool.common.jtool.ImageUtil;
import tool.common.jtool.StringProcessing;
import tool.common.jtool.ValidateUtil;

/**
 * Handles its own button clicks as a View.OnClickListener. getSafeContext, callBack and logger are
 * not declared in this class, so they come from the BaseFrag hierarchy.
 */
public class JoinMemberFirstFrag extends BaseFrag implements View.OnClickListener {

    /**
     * Set in onCreateView; every view read or write in this class goes through this binding, so
     * none of the methods below may run before onCreateView.
     */
    public JoinMemberFirstFragBinding binding = null;

    /**
     * Obtained in onViewCreated from the SDK singleton and used for three things: reading a scan
     * config, starting the camera, and parsing the scan result string back into CGImage objects.
     */
    private CGImageRecognitionSDK recognitionSdk;

    /**
     * frontImage and backImage must both be non-null before the upload button is shown and before
     * submitIdentityImages will post them; the cancel branch of onClick sets both back to null.
     */
    private CGImage frontImage; //身分證正面辨識結果
    private CGImage backImage; //身分證反面辨識結果

    /**
     * Built in applyFrontResult from the server's front-side result; validateFields later compares
     * its id with the typed ID, so changing the ID after a scan blocks the next step.
     */
    private CgFrontBean frontBean; //用於比對身分證號碼是否一致
    /**
     * Caches the last accepted check. memberId and spouse ID are stamped onto it locally so a
     * repeated check with the same pair can reuse it instead of calling the server again.
     */
    private CheckJoinMemberBean checkBean; //檢查結果回傳的物件，用來用於比對檢查的ID和配偶ID的
    private RoadAdapter roadAdapter;
    /**
     * Keeps a second road query from starting while one is still pending; set in the town listener
     * and cleared at the end of showRoadOptions.
     */
    private boolean roadRequested = false;
    /**
     * Backs the road spinner; saveFormToModel reads the chosen road from this array by the
     * spinner's selected position, so it must stay in step with roadAdapter.
     */
    private String[] roadNames;

    private CodeTypeBean selectedSex; //性別
    private CodeTypeBean selectedMarital;//婚姻狀態
    /**
     * These three selections are static, so their values outlive this fragment instance and are
     * visible to every instance; applyBackResult and the spinner listeners overwrite them.
     */
    public static AddressBean selectedCountry; //國家
    public static AddressBean.Address1Bean selectedCity;//縣市
    public static AddressBean.Address1Bean.Address2Bean selectedTown;//鄉鎮市區
    private CodeTypeBean selectedSpouseType;//配偶類型

    /**
     * Road name taken from the back-side scan, held until the road list for the matched town
     * arrives; showRoadOptions selects it if present and then clears it to empty.
     */
    private String pendingRoad = "";

    private CountryAdapter countryAdapter;
    private CityAdapter cityAdapter;
    private CodeTypeAdapter codeTypeAdapter;

    /**
     * These raw lists are the data the adapters were built with; they are cleared and refilled in
     * place, then the adapter is notified or rebuilt.
     */
    private List codeTypeList = new ArrayList<>(); //配偶類型
    private List countryList = new ArrayList<>();//國家
    private List cityList = new ArrayList<>();//縣市
    private TownAdapter townAdapter;
    private List townList = new ArrayList<>();//鄉鎮市區
    /**
     * Stops openCamera from launching the scanner a second time; cleared when a scan result
     * returns, when the SDK reports an error message, and when the fragment is shown again.
     */
    private boolean cameraOpen = false; //鏡頭是否已經打開

    /**
     * Filled by DefaultAFrag.loadAddressList when no cached address list exists; its observer
     * calls loadCountries again once a non-null JSONArray arrives.
     */
    private MutableLiveData jsonData = new MutableLiveData();

    /**
     * When true, the next road spinner selection event is treated as the automatic one that
     * follows a new adapter and is swallowed, so the placeholder stays visible.
     */
    private Boolean firstRoadSelection = true;

    /**
     * Tried in this order when the scanned address matches no known city; the first one found in
     * the address splits it into the area part and the rest.
     */
    private final String[] addressDelimiters = {"鄉", "市", "鎮"};

    /**
     * MIN_AGE and MIN_SPOUSE_AGE are compared with the age the server computes from the entered
     * birth date, not with any age worked out on the device.
     */
    private final int MIN_AGE = 18;
    private final int MIN_SPOUSE_AGE = 16;

    /**
     * Registered in onViewCreated and handed to the SDK in openCamera; its callback is
     * onScanResult.
     */
    private ActivityResultLauncher<Intent> scanLauncher;

    // -------------------------------------------------------
    //  生命週期
    // -------------------------------------------------------

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, as Fragment.onCreateView requires; the root
        // becomes the fragment's view.
        binding = JoinMemberFirstFragBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hidden: scroll back to the top so the page starts there next time. Shown again: allow
        // the camera to open and reload the spouse type list.
        super.onHiddenChanged(hidden);

        if (hidden) {
            if (binding != null) binding.scrollView.scrollTo(0, 0);
        } else {
            cameraOpen = false;
            loadPhoneTypes();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initViews runs first so the adapters and listeners exist before any of the asynchronous
        // loads below deliver data into them.
        super.onViewCreated(view, savedInstanceState);

        initViews();


        // When the test button is visible, the ID field is prefilled so the test path can run
        // checkMemberId without typing.
        if (binding.btnNext2222.getVisibility() == View.VISIBLE) {
            binding.etMemberId.setText("A223456781");
        }

        // Scoped to this fragment; road list results are observed with the view lifecycle owner,
        // so they stop arriving after the view is destroyed and go to showRoadOptions.
        addressViewModel = new ViewModelProvider(this).get(GetAddress3ViewModel.class);
        addressViewModel.getAddress3Result().observe(getViewLifecycleOwner(), bean -> showRoadOptions((Address3Bean) bean));

        // 初始化 SDK
        recognitionSdk = CGImageRecognitionSDK.getInstance();

        // 點擊事件
        binding.ivTop.setOnClickListener(this);
        // All six buttons share this fragment as listener; onClick tells them apart by view id.
        binding.ivBottom.setOnClickListener(this);
        binding.btnUpload.setOnClickListener(this);
        binding.btnNextStep.setOnClickListener(this);
        binding.btnIdentityCard.setOnClickListener(this);
        binding.btnNext2222.setOnClickListener(this);

        // 配偶類型
        loadPhoneTypes();

        // 國別 / 性別
        loadCountries();
        // loadPhoneTypes, loadCountries, loadSexOptions and loadMaritalOptions each start a
        // network call; the spinners and radio buttons are only filled when those calls succeed.
        loadSexOptions();


        //婚姻狀態
        loadMaritalOptions();

        // Any touch on the scroll view clears focus from the ID field; onIdTouch returns false so
        // the scroll view still handles the touch and scrolls.
        binding.scrollView.setOnTouchListener((v, e) -> onIdTouch(v, e));

        // When a freshly loaded address list arrives, onAddressJson reloads the country spinner
        // from it.
        jsonData.observe(getViewLifecycleOwner(), (Object o) -> onAddressJson((JSONArray) o));

        // The member date watchers move focus forward when a part is complete and back when it is
        // cleared; the spouse watchers below do the same for the spouse date.
        binding.tvDateMemberYear.addTextChangedListener(yearWatcher);
        binding.tvDateMemberMonth.addTextChangedListener(monthWatcher);
        binding.tvDateMemberDay.addTextChangedListener(dayWatcher);

        binding.tvDateSpouseYear.addTextChangedListener(spouseYearWatcher);
        binding.tvDateSpouseMonth.addTextChangedListener(spouseMonthWatcher);
        binding.tvDateSpouseDay.addTextChangedListener(spouseDayWatcher);


        // 註冊掃描結果回呼
        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> onScanResult(result));

    }

    /**
     * 載入所有 UI 互動監聽，並依 parent 是否為 DefaultA 做流程切換。
     */
    private void initViews() {
        // 掃描預設狀態
        setScanMode(false);

        // AllCaps uppercases letters as they are typed, so both ID fields hold uppercase text when
        // they are trimmed and checked.
        binding.etMemberId.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        binding.etSpouseId.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // The whole form under enableView stays disabled until a front-side scan is accepted in
        // applyFrontResult, which turns it back on.
        setViewTreeEnabled(binding.enableView, false);

        // Both adapters are created with empty lists; loadPhoneTypes and loadCountries fill those
        // lists later and notify them.
        setupCodeTypeAdapter();
        setupCountryAdapter();

        // Checked-change and focus listeners below are thin lambdas that forward to the named
        // handler methods further down.
        this.binding.radioGroupSex.setOnCheckedChangeListener((g, id) -> onSexChecked(g, id));
        binding.radioGroupMarital.setOnCheckedChangeListener((g, id) -> onMaritalChecked(g, id));
        binding.checkBoxMemberData.setOnCheckedChangeListener((b, c) -> onMemberDataToggled(b, c));
        // Each confirmation checkbox locks its section of the form when checked and unlocks it
        // when unchecked.
        binding.checkBoxHomeAddr.setOnCheckedChangeListener((b, c) -> onAddressToggled(b, c));
        binding.checkBoxSpouse.setOnCheckedChangeListener((b, c) -> onSpouseToggled(b, c));

        // The member and spouse field focus handlers validate or reset error styling when the
        // field loses focus.
        binding.etMemberName.setOnFocusChangeListener((v, hasFocus) -> onNameFocusChanged(v, hasFocus));

        binding.tvDateMemberYear.setOnFocusChangeListener((v, hasFocus) -> onBirthYearFocusChanged(v, hasFocus));
        binding.tvDateMemberMonth.setOnFocusChangeListener((v, hasFocus) -> onBirthMonthFocusChanged(v, hasFocus));
        binding.tvDateMemberDay.setOnFocusChangeListener((v, hasFocus) -> onBirthDayFocusChanged(v, hasFocus));

        binding.tvDateSpouseYear.setOnFocusChangeListener((v, hasFocus) -> onSpouseBirthYearFocusChanged(v, hasFocus));
        binding.tvDateSpouseMonth.setOnFocusChangeListener((v, hasFocus) -> onSpouseBirthMonthFocusChanged(v, hasFocus));
        binding.tvDateSpouseDay.setOnFocusChangeListener((v, hasFocus) -> onSpouseBirthDayFocusChanged(v, hasFocus));

        binding.etSpouseName.setOnFocusChangeListener((v, hasFocus) -> onSpouseNameFocusChanged(v, hasFocus));
        binding.etSpouseId.setOnFocusChangeListener((v, hasFocus) -> onSpouseIdFocusChanged(v, hasFocus));
        binding.etSpousePhoneFirst.setOnFocusChangeListener((v, hasFocus) -> onSpousePhoneFocusChanged(v, hasFocus));
        binding.etSpousePhoneSecond.setOnFocusChangeListener((v, hasFocus) -> onSpousePhoneSuffixFocusChanged(v, hasFocus));

        // Once the first part of the spouse phone reaches four characters, focus jumps to the
        // second part.
        binding.etSpousePhoneFirst.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 4) {
                    binding.etSpousePhoneSecond.requestFocus();
                }
            }
        });
        // These three only reset the red error background when focus leaves the field.
        binding.etHomeZipCode.setOnFocusChangeListener((v, hasFocus) -> onZipFocusChanged(v, hasFocus));
        binding.etHomeNeigh.setOnFocusChangeListener((v, hasFocus) -> onNeighborFocusChanged(v, hasFocus));
        binding.etHomeAddr.setOnFocusChangeListener((v, hasFocus) -> onAddressFocusChanged(v, hasFocus));

        // Sends code 1 through callBack only when the host activity is a DefaultA whose
        // joinMemberActive flag is set.
        if (getSafeContext() instanceof DefaultA
                && ((DefaultA) getSafeContext()).joinMemberActive) {
            callBack.onCode(1);
        }
    }

    @Override
    public void onClick(View v) {

        // Front, back and upload all go through checkMemberId first, so the camera or upload
        // starts only after the server accepts the typed ID.
        final int id = v.getId();

        if (id == R.id.ivTop) {
            checkMemberId(JoinCheckEnum.Front);
        } else if (id == R.id.ivBottom) {
            checkMemberId(JoinCheckEnum.Back);
        } else if (id == R.id.btnUpload) {
            checkMemberId(JoinCheckEnum.Upload);
        } else if (id == R.id.btnNextStep) {

            // Hides the soft keyboard before validation; the isAdded and getActivity guard keeps
            // requireActivity from throwing when the fragment is detached.
            if (isAdded() && getActivity() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
            }

            validateFormInputs();
        } else if (id == R.id.btnIdentityCard) {
            // The button's text decides its role: with the check label it runs the ID check; once
            // setScanMode(true) has relabelled it to cancel, it resets the form instead.
            if (TextUtils.equals(binding.btnIdentityCard.getText().toString(), getString(R.string.JoinMember_IdentityCard_Check))) {
                checkMemberId(JoinCheckEnum.Upload);
            } else {
                // Cancel clears both scans, every text field and the three confirmation boxes;
                // unchecking the boxes fires their listeners, which unlock the matching sections.
                frontImage = null;
                backImage = null;
                binding.etMemberId.setText("");
                binding.ivTop.setImageResource(0);
                binding.ivBottom.setImageResource(0);
                binding.etMemberName.setText("");
                binding.tvDateMemberYear.setText("");
                binding.tvDateMemberMonth.setText("");
                binding.tvDateMemberDay.setText("");
                binding.etHomeNeigh.setText("");
                binding.etHomeAddr.setText("");
                binding.etSpouseId.setText("");
                binding.etSpousePhoneFirst.setText("");
                binding.etSpousePhoneSecond.setText("");
                binding.etSpouseName.setText("");
                binding.tvDateSpouseYear.setText("");
                binding.tvDateSpouseMonth.setText("");
                binding.tvDateSpouseDay.setText("");

                binding.checkBoxMemberData.setChecked(false);
                binding.checkBoxHomeAddr.setChecked(false);
                binding.checkBoxSpouse.setChecked(false);

                // setScanMode(false) hides the scan area and unlocks the ID field; the upload
                // button is then hidden explicitly as well.
                setScanMode(false);
                binding.btnUpload.setVisibility(View.GONE);
            }
        } else if (id == R.id.btnNext2222) {
            // Test path that fakes a successful two-sided scan without the camera.
            fillTestImages();
        }


    }

    /**
     * 測試用
     */
    private void fillTestImages() {

        // Builds front and back CGImage objects by hand from bundled drawables, with result code 1
        // and mode 0 for front and 1 for back, the same values handleScanResult treats as a
        // successful scan.
        Bitmap image1 = BitmapFactory.decodeResource(getResources(), R.drawable.test1);

        // 放到 UI
        binding.ivTop.setImageResource(R.drawable.test1);

        //  設成 frontImage
        frontImage = new CGImage();
        frontImage.index = 0;
        frontImage.setDetectCore(1);
        frontImage.setDetectType(1);
        frontImage.setDetectMode(1);
        frontImage.setMode(0); // 正面是 0
        frontImage.setDetectBitmap(image1);
        frontImage.setResult(null);
        frontImage.setDetectPoints(new CGRect());
        frontImage.setResultCode(1);

        // Back side mirrors the front setup; only the drawable and mode 1 differ.
        Bitmap image2 = BitmapFactory.decodeResource(getResources(), R.drawable.test2);
        binding.ivBottom.setImageResource(R.drawable.test2);
        backImage = new CGImage();
        backImage.index = 0;
        backImage.setDetectCore(1);
        backImage.setDetectType(1);
        backImage.setDetectMode(1);
        backImage.setMode(1); // 反面是 1
        backImage.setDetectBitmap(image2);
        backImage.setResult(null);
        backImage.setDetectPoints(new CGRect());
        backImage.setResultCode(1);

        // Checks all three confirmation boxes, which locks the member, address and spouse sections
        // through their listeners.
        binding.checkBoxMemberData.setChecked(true);
        binding.checkBoxHomeAddr.setChecked(true);
        binding.checkBoxSpouse.setChecked(true);

        // Shows the upload button with the identify label, as handleScanResult does once both
        // sides exist.
        binding.btnUpload.setText(getString(R.string.joinMember_Identify));
        binding.btnUpload.setVisibility(View.VISIBLE);

    }

    private void onScanResult(ActivityResult result) {
        // Cleared before checking the result code so a cancelled scan does not block the next
        // openCamera call.
        cameraOpen = false;

        if (result.getResultCode() == Activity.RESULT_OK) {
            // Only a RESULT_OK return is parsed; any other result code is ignored.
            handleScanResult(result.getData());
        }
    }

    /**
     * 相機結果
     */
    private void handleScanResult(@Nullable Intent data) {
        // A missing result intent ends handling with no message.
        if (data == null) return;

        if (data.hasExtra("errCode")) {
            // errCode 0 means the scanner finished; any other value is acted on only when an
            // errMsg extra is present, and then it is just logged.
            int resultCode = data.getIntExtra("errCode", -1);

            if (resultCode == 0) {
                if (data.hasExtra("CGImage")) {
                    // The SDK parses the string extra back into images; only images[0] is used
                    // below.
                    CGImage[] images = recognitionSdk.getCGImageFromResult(data.getStringExtra("CGImage"), getSafeContext());

                    // An empty array shows the recognition error dialog and leaves both stored
                    // scans unchanged.
                    if (images.length == 0) {
                        new UserPromptDialog
                                .Builder(getSafeContext(), UserPromptEnum.ERROR)
                                .setMessage(getString(R.string.JoinMember_Recognizing_Error))
                                .create()
                                .show();
                    } else {
                        // Result code 1 marks an accepted scan; mode 0 is the front side and any
                        // other mode is treated as the back.
                        if (images[0].getResultCode() == 1) {
                            if (images[0].getMode() == 0) {
                                //正面掃描
                                frontImage = images[0];
                                binding.ivTop.setImageBitmap(frontImage.getDetectBitmap());
                                binding.tvFront.setVisibility(View.GONE);

                            } else {
                                //反面掃描
                                backImage = images[0];
                                binding.ivBottom.setImageBitmap(backImage.getDetectBitmap());
                                binding.tvBack.setVisibility(View.GONE);

                            }

                            // The upload button appears, labelled for identification, only once
                            // both sides are stored; otherwise it stays hidden with the scan
                            // label.
                            if (frontImage != null && backImage != null) {
                                binding.btnUpload.setText(getString(R.string.joinMember_Identify));
                                binding.btnUpload.setVisibility(View.VISIBLE);

                            } else {
                                binding.btnUpload.setText(getString(R.string.joinMember_scan));
                                binding.btnUpload.setVisibility(View.GONE);

                            }
                        } else {
                            // On a rejected scan the message is the side's error text followed by
                            // the numeric result code, e.g. a result code of 5 on the front gives
                            // the front error text then 5.
                            String errMsg = "";

                            if (images[0].getMode() == 0) {
                                //正面掃描
                                errMsg = getString(R.string.joinMember_scan_front_error) + images[0].getResultCode();

                            } else {
                                //反面掃描
                                errMsg = getString(R.string.joinMember_scan_back_error) + images[0].getResultCode();
                            }

                            //錯誤訊息視窗
                            new UserPromptDialog
                                    .Builder(getSafeContext(), UserPromptEnum.ERROR)
                                    .setMessage(errMsg)
                                    .create()
                                    .show();

                            // A rejected scan locks the form until a later scan is accepted.
                            setViewTreeEnabled(binding.enableView, false);
                        }
                    }
                }
            } else if (data.hasExtra("errMsg")) {
                // Reached when errCode is non-zero and an errMsg extra exists; the message is only
                // logged.
                cameraOpen = false;
                Log.e("TAG", "parseActivityResult: " + data.getStringExtra("errMsg"));
            }
        }
    }

    /**
     * 檢查會員
     */
    @SuppressLint("CheckResult")
    private void checkMemberId(JoinCheckEnum checkStage) {
        // Spaces are removed before checking; an empty ID or one failing checkCardId shows the
        // re-input dialog and makes no server call.
        final String memberId = WEUserManager.trimSpaces(binding.etMemberId.getText().toString());
        if (TextUtils.isEmpty(memberId) || !StringProcessing.checkCardId(memberId)) {
            showReinputIdentityError();
            return;
        }

        // Built for the network first and replaced below when cached; the replaced observable is
        // never subscribed.
        Observable<CheckJoinMemberBean> flow = ApiClient.getInstance()
                .checkJoinMember(memberId, "");

        // Reuses the last accepted check when the typed ID matches its stored memberId, so
        // repeated taps on the scan images skip the server.
        if (checkBean != null && memberId.equals(checkBean.getMemberId())) {
            flow = Observable.just(checkBean);
        }

        // The loading dialog is shown on subscribe, only while the fragment is attached.
        flow
                .doOnSubscribe(d -> {
                    if (isAdded() && getActivity() != null) {
                        SdkUtils.showLoadingDialog(getString(R.string.JoinMember_Check_MemberId), requireActivity());
                    }
                })
                .subscribe(new ApiObserver<CheckJoinMemberBean>() {
                    @Override
                    protected void onSuccess(CheckJoinMemberBean resp) {
                        // Every dialog is closed on success, including the loading one; the
                        // failure path below closes only the loading dialog.
                        SdkUtils.cancelAllDialog();
                        if (!resp.isSuccess()) {
                            showReinputIdentityError();
                            return;
                        }
                        // Stored with the typed ID and an empty spouse ID, so
                        // checkMemberAndSpouseId reuses it only when no spouse ID is entered.
                        checkBean = resp;
                        checkBean.setMemberId(memberId);
                        checkBean.setSpouceID("");
                        // The stage that triggered the check decides what happens after it passes.
                        switch (checkStage) {
                            case Front:
                                startFrontDetect();
                                break;
                            case Back:
                                startBackDetect();
                                break;
                            case Upload:
                                // Upload enters scan mode, which locks the ID field, and sends the
                                // images only if both sides are already scanned; otherwise the
                                // user still has to tap the image areas.
                                setScanMode(true);
                                binding.etMemberId.clearFocus();
                                if (frontImage != null && backImage != null) {
                                    submitIdentityImages();  // 有兩張直接送
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Closes the loading dialog after the inherited failure handling.
                        super.onFailed(code, msg);
                        SdkUtils.cancelLoadingDialog();
                    }
                });
    }

    /**
     * 檢查彈窗
     */
    private void showReinputIdentityError() {
        // Shown both for an invalid typed ID and for a failed server check.
        new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                .setMessage(getString(R.string.JoinMember_ReInputIdentity_Card))
                .setTextColor(Color.BLUE)
                .create().show();
    }

    /**
     * SDK拍攝正面
     */
    private void startFrontDetect() {
        // One page, index 0, with mode 0; that mode comes back on the CGImage and handleScanResult
        // uses it to store the scan as the front.
        ArrayList<PageConfig> pages = new ArrayList<>();
        PageConfig page = new PageConfig();
        page.setIndex(0);
        page.setMode(0);
        page.setDetectGuideTitle(getString(R.string.joinMember_id_title_1));
        pages.add(page);

        String config = new DetectConfig()
                .setDetectType(1)
                .setDetectCore(1)
                .setOrientation(1)
                .setDetectPageSize(pages.size())
                .setPages(pages)
                .build();

        // The config string from DetectConfig.build is given to the SDK before openCamera starts
        // detection, so the launched scan uses this page setup.
        recognitionSdk.readConfig(config);
        openCamera();
    }

    /**
     * SDK拍攝反面
     */
    private void startBackDetect() {
        // Same as the front config except mode 1, which routes the result to backImage, plus a
        // finish label for the scanner's next-step button.
        ArrayList<PageConfig> pages = new ArrayList<>();
        PageConfig page = new PageConfig();
        page.setIndex(0);
        page.setMode(1);
        page.setDetectGuideTitle(getString(R.string.joinMember_id_title_2));
        page.setNextStepButtonText(getString(R.string.Alert_Finish));
        pages.add(page);

        String config = new DetectConfig()
                .setDetectType(1)
                .setDetectCore(1)
                .setOrientation(1)
                .setDetectPageSize(pages.size())
                .setPages(pages)
                .build();

        recognitionSdk.readConfig(config);
        openCamera();
    }

    /**
     * 送出身分證正反面進行辨識
     */
    private void submitIdentityImages() {
        // 尚未掃描正面
        if (frontImage == null || frontImage.getDetectBitmap() == null) {
            // A missing front scan or front bitmap starts the front camera instead of uploading.
            startFrontDetect();
            return;
        }

        // 尚未掃描反面
        if (backImage == null || backImage.getDetectBitmap() == null) {
            // With the front present but no usable back scan, the back camera starts instead.
            startBackDetect();
            return;
        }

        // Chain order: post the front, check it and post the back, check the back, then fetch both
        // processed images together; an exception thrown in any flatMap step skips the rest and
        // ends in onFailed.
        recognizeImage(frontImage)
                .doOnSubscribe(d -> {
                    if (isAdded() && getActivity() != null) {
                        SdkUtils.showLoadingDialog(getString(R.string.JoinMember_Recognizing), requireActivity());
                    }
                })
                .flatMap(bean -> recognizeFront((CGBean) bean))
                .flatMap(bean -> recognizeBack((CGBean) bean))
                .flatMap(bean -> fetchIdCardImagesAfterScan((CGBean) bean))
                .subscribe(new ApiObserver<List<String>>() {
                    @Override
                    protected void onFailed(int code, String msg) {
                        // Closes every dialog on failure, so the loading dialog does not stay up.
                        super.onFailed(code, msg);
                        SdkUtils.cancelAllDialog();
                    }

                    @Override
                    protected void onSuccess(List<String> response) {
                        SdkUtils.cancelAllDialog();
                        // 成功拿到 IDNo / IDNo2 圖片
                        JoinMemberModel.getInstance().setIdNoPicBase64(response.get(0));
                        JoinMemberModel.getInstance().setIdNoPic2Base64(response.get(1));

                        // Each returned image replaces the scan shown on screen only when it
                        // decodes to a bitmap.
                        Bitmap bitmap1 = ImageUtil.base64ToBitmap(response.get(0));
                        Bitmap bitmap2 = ImageUtil.base64ToBitmap(response.get(1));

                        if (bitmap1 != null) binding.ivTop.setImageBitmap(bitmap1);
                        if (bitmap2 != null) binding.ivBottom.setImageBitmap(bitmap2);
                    }
                });
    }


    // -------------------------------------------------------
    //  步驟 1：辨識
    // -------------------------------------------------------
    private Observable recognizeImage(CGImage image) {
        // The scan bitmap is encoded to base64 for the request body.
        String base64 = ImageUtil.bitmapToBase64(image.getDetectBitmap());
        image.getMode();
        // 判斷正面
        if (image.getMode() == 0) {
            // The two requests differ only in the side argument, front or back, chosen by the
            // image's mode; all other positional arguments are the same fixed values.
            return ApiClient.getInstance().postIdCardIdentify(
                    "IDCard",
                    "front",
                    "camera",
                    "png",
                    "30000",
                    base64, "",
                    "true",
                    "false",
                    "true",
                    "true",
                    "false",
                    "",
                    "",
                    "Android"
            );
        } else {
            return ApiClient.getInstance().postIdCardIdentify(
                    "IDCard",
                    "back",
                    "camera",
                    "png",
                    "30000",
                    base64, "",
                    "true",
                    "false",
                    "true",
                    "true",
                    "false",
                    "",
                    "",
                    "Android"
            );
        }
    }

    // -------------------------------------------------------
    //  步驟 2：辨識正面
    // -------------------------------------------------------
    private ObservableSource recognizeFront(CGBean b) throws Exception {

        // A failed front response builds a message of the front title, the error text, a colon and
        // the response code, locks the form, and throws so the chain stops before the back is
        // sent.
        if (!b.isSuccess()) {
            String msg =
                    getString(R.string.joinMember_id_title_1) +
                            getString(R.string.JoinMember_Recognizing_Error) +
                            "：" + b.getCode();
            setViewTreeEnabled(binding.enableView, false);
            throw new Exception(msg);
        }

        // applyFrontResult returns an empty string when the front data was accepted; any other
        // text is thrown to stop the chain.
        String msg = applyFrontResult(frontImage, b);
        if (!TextUtils.isEmpty(msg)) {
            throw new Exception(msg);
        }

        // The image ID is kept so fetchIdCardImages can request the processed front image later.
        JoinMemberModel.getInstance().setIdNoPic(b.getImageID());

        // Returns the back-side request, so the next flatMap receives the back result.
        return recognizeImage(backImage);
    }

    // -------------------------------------------------------
    //  步驟 3：辨識反面
    // -------------------------------------------------------
    private ObservableSource recognizeBack(CGBean b) throws Exception {

        // Same failure handling as the front step, using the back title.
        if (!b.isSuccess()) {
            String msg =
                    getString(R.string.joinMember_id_title_2) +
                            getString(R.string.JoinMember_Recognizing_Error) +
                            "：" + b.getCode();
            setViewTreeEnabled(binding.enableView, false);
            throw new Exception(msg);
        }

        // applyBackResult has a single return of an empty string, so only the success check above
        // can stop the chain at this step.
        String msg = applyBackResult(backImage, b);
        if (!TextUtils.isEmpty(msg)) {
            throw new Exception(msg);
        }

        // Back image ID kept for fetchIdCardImages.
        JoinMemberModel.getInstance().setIdNoPic2(b.getImageID());

        // 最後一階段回傳 b 給 fetchIdCardImages
        return Observable.just(b);
    }

    // -------------------------------------------------------
    //  步驟 4：再跑 fetchIdCardImages
    // -------------------------------------------------------
    private ObservableSource fetchIdCardImagesAfterScan(CGBean b) {
        // The back result passed in is not needed; the fetch uses the image IDs already stored in
        // JoinMemberModel.
        return fetchIdCardImages();
    }

    /**
     * 取回拍攝的身分證正反面照片
     */
    Observable fetchIdCardImages() {
        // Both fetches use IDs stored during recognition, so this only works after recognizeFront
        // and recognizeBack have succeeded.
        Observable<IDCardIdentifyGetBean> getIdNo = ApiClient.getInstance()
                .getIdCardIdentify(JoinMemberModel.getInstance().getIdNoPic(), "true");

        Observable<IDCardIdentifyGetBean> getIdNo2 = ApiClient.getInstance()
                .getIdCardIdentify(JoinMemberModel.getInstance().getIdNoPic2(), "true");

        // zip waits for both responses and combines them; if either one reports failure, its
        // result description is thrown as the error.
        return Observable.zip(getIdNo, getIdNo2, new BiFunction<IDCardIdentifyGetBean, IDCardIdentifyGetBean, List<String>>() {
            @Override
            public List<String> apply(@NonNull IDCardIdentifyGetBean idNo1, @NonNull IDCardIdentifyGetBean idNo2) throws Exception {
                if (!idNo1.isSuccess()) {
                    // 回傳失敗
                    String message = idNo1.getResultDesc();
                    throw new Exception(message);
                }
                if (!idNo2.isSuccess()) {
                    // 回傳失敗
                    String message = idNo2.getResultDesc();
                    throw new Exception(message);
                }
                // Front image first, back second, the order the upload success handler depends on.
                List<String> list = new ArrayList<>();
                list.add(idNo1.getImage());
                list.add(idNo2.getImage());
                return list;
            }
        });
    }


    /**
     * 開啟鏡頭
     */
    private void openCamera() {
        // A second call while the scanner is open is logged and ignored.
        if (cameraOpen) {
            Log.e("dddddd", "CameraOpen:");
            return;
        }
        // Set before starting so a double tap cannot start a second detection.
        cameraOpen = true;
        recognitionSdk.startDetect(requireActivity(), scanLauncher);
    }

    /**
     * 正面辨識結果
     */
    private String applyFrontResult(CGImage image, CGBean b) {
        // The front result must carry the same ID the user typed; a mismatch clears both images,
        // hides upload, locks the form and returns the mismatch message.
        frontBean = new CgFrontBean(b);

        if (!WEUserManager.trimSpaces(binding.etMemberId.getText().toString()).equals(frontBean.getId())) {

            setViewTreeEnabled(binding.enableView, false);
            binding.ivTop.setImageResource(0);
            binding.ivBottom.setImageResource(0);

            binding.btnUpload.setVisibility(View.GONE);

            return getString(R.string.JoinMember_Update_Id_Error_Msg);
        }

        // The form is unlocked before filling fields, then locked again by any later failed check.
        setViewTreeEnabled(binding.enableView, true);

        // The recognized name is written before the ID format check, so it stays in the field even
        // if that check fails.
        binding.etMemberName.setText(frontBean.getName());

        // Both the recognized ID and the typed ID must pass checkCardId.
        if (!StringProcessing.checkCardId(frontBean.getId()) ||
                !StringProcessing.checkCardId(WEUserManager.trimSpaces(binding.etMemberId.getText().toString()))) {

            setViewTreeEnabled(binding.enableView, false);

            return getString(R.string.JoinMember_Id_Error_Msg);
        }

        // Picks the sex radio button whose tag code name equals the recognized sex; the first
        // match is checked.
        boolean setSex = false;


        for (int i = 0; i < binding.radioGroupSex.getChildCount(); i++) {

            CodeTypeBean bean = (CodeTypeBean) binding.radioGroupSex.getChildAt(i).getTag();
            if (bean.getCodeName().equals(frontBean.getSex())) {
                binding.radioGroupSex.check(binding.radioGroupSex.getChildAt(i).getId());
                setSex = true;
                break;

            }

        }

        // Sex buttons are disabled after a match, fixing the recognized sex, and left enabled when
        // nothing matched.
        for (int i = 0; i < binding.radioGroupSex.getChildCount(); i++) {
            binding.radioGroupSex.getChildAt(i).setEnabled(!setSex);
        }


        // No matching sex locks the form and returns the sex error message.
        if (!setSex) {
            setViewTreeEnabled(binding.enableView, false);
            return getString(R.string.JoinMember_Update_Sex_Error_Msg);
        }

        // Birth date is filled only if the converted string splits into exactly three parts on a
        // slash, in year, month, day order; otherwise the date fields keep their text.
        String birthDay = StringProcessing.convertTWDate(frontBean.getBirthDay());

        if (!TextUtils.isEmpty(birthDay) && birthDay.split("/").length == 3) {

            String[] str = birthDay.split("/");

            binding.tvDateMemberYear.setText(str[0]);
            binding.tvDateMemberMonth.setText(str[1]);
            binding.tvDateMemberDay.setText(str[2]);
        }


        // The scan image is shown again here because a mismatch earlier in this method clears it.
        binding.ivTop.setImageBitmap(image.getDetectBitmap());

        return "";
    }

    /**
     * 反面掃描結果
     */
    private String applyBackResult(CGImage image, CGBean b) {
        // An empty spouse name from the back maps to marital code N, any other name to Y.
        CgBackBean backBean = new CgBackBean(b);

        binding.etSpouseName.setText(backBean.getSpouseName());
        String spouseStr = TextUtils.isEmpty(backBean.getSpouseName()) ? "N" : "Y";


        // Checking the matching radio button fires onMaritalChecked, which shows or hides the
        // spouse section; the group is then disabled so the scanned status cannot be changed.
        for (int i = 0; i < binding.radioGroupMarital.getChildCount(); i++) {
            CodeTypeBean bean = (CodeTypeBean) binding.radioGroupMarital.getChildAt(i).getTag();

            if (bean.getCodeId().equals(spouseStr)) {
                binding.radioGroupMarital.check(binding.radioGroupMarital.getChildAt(i).getId());
                disableRadioGroup(binding.radioGroupMarital);
                break;
            }
        }


        // An address starting with 台 has that first character changed to 臺 so it can match city
        // names in the list; a 台 anywhere else is left as it is.
        if (!TextUtils.isEmpty(backBean.getFullAddress())) {

            String addrStr = backBean.getFullAddress();
            if (addrStr.contains("台") && addrStr.indexOf("台") == 0) {
                addrStr = addrStr.replaceFirst("台", "臺");
            }

            // The first city in list order whose name occurs anywhere in the address is taken.
            AddressBean.Address1Bean matchedCity = null;
            for (Object item : cityList) {
                AddressBean.Address1Bean addr1Bean = (AddressBean.Address1Bean) item;
                if (addrStr.contains(addr1Bean.getCodeName())) {
                    matchedCity = addr1Bean;
                    break;
                }
            }

            if (matchedCity == null) {
                // With no matching city, the city spinner goes back to its first entry and the
                // address is split by text alone.
                binding.spHomeCity.setSelection(0);
                String[] addressSplitDelimiters = addressDelimiters;

                // Example: for an address with no 鄉 or 市 but of the form X鎮Y村3鄰Z路5號, the split on
                // 鎮 leaves Y村3鄰Z路5號, giving neighborhood Y村3鄰 and address Z路5號.
                for (String splitter : addressSplitDelimiters) {
                    String[] mainParts = addrStr.split(splitter);

                    if (mainParts.length > 1) {
                        String restAddress = mainParts[1];
                        String[] neighborhoodSplit = restAddress.split("鄰");
                        if (neighborhoodSplit.length > 1) {
                            binding.etHomeNeigh.setText(neighborhoodSplit[0] + "鄰");
                            binding.etHomeAddr.setText(neighborhoodSplit[1]);
                            break;
                        } else {
                            // Without 鄰, a 里 splits the remainder the same way, so area-Y里-Z路
                            // fills neighborhood Y里 and address Z路.
                            String[] villageSplit = restAddress.split("里");
                            if (villageSplit.length > 1) {
                                binding.etHomeNeigh.setText(villageSplit[0] + "里");
                                binding.etHomeAddr.setText(villageSplit[1]);
                                break;
                            } else {
                                // With neither 鄰 nor 里, the address field gets the full address
                                // minus its first part and the delimiter, e.g. X市Y路1號 becomes
                                // Y路1號.
                                binding.etHomeAddr.setText(addrStr.replaceAll(mainParts[0] + splitter, ""));
                                break;
                            }
                        }
                    }
                }

            } else {

                // The road is kept for showRoadOptions, which needs the road list of the chosen
                // town before it can select it.
                pendingRoad = backBean.getRoad();
                // selectedCity is set before setupCityAdapter so that method can find it and
                // select it in the spinner.
                selectedCity = matchedCity;
                // No break, so the last town whose name occurs in the address wins; if none match,
                // selectedTown stays null and no town name is removed below.
                selectedTown = null;
                for (AddressBean.Address1Bean.Address2Bean addr2Bean : matchedCity.getAddress2()) {
                    if (addrStr.contains(addr2Bean.getCodeName())) {
                        selectedTown = addr2Bean;
                    }
                }

                // Rebuilding the city adapter selects the matched city; the spinner's selection
                // listener then refills the town list and selects selectedTown.
                setupCityAdapter();

                // City and town names are removed from the address text so only the neighborhood
                // and street part remain.
                addrStr = addrStr.replaceAll(selectedCity.getCodeName(), "");

                if (selectedTown != null) {
                    addrStr = addrStr.replaceAll(selectedTown.getCodeName(), "");
                }

                // A 鄰 takes priority: the neighborhood runs up to the first 鄰, including any 里
                // before it. Only without 鄰 does text up to the first 里 become the neighborhood.
                String neighbor = "";
                String addrSutr = addrStr;
                String[] neihorAry = addrSutr.split("鄰");
                String[] villageAry = addrSutr.split("里");


                // Example: Y里3鄰Z路5號 gives neighborhood Y里3鄰; Y里Z路5號 gives Y里; an address with
                // neither leaves the neighborhood empty.
                if (neihorAry.length > 1 && villageAry.length > 1) {
                    neighbor = neihorAry[0] + "鄰";
                } else if (neihorAry.length > 1 && villageAry.length == 1) {
                    neighbor = neihorAry[0] + "鄰";
                } else if (neihorAry.length == 1 && villageAry.length > 1) {
                    neighbor = villageAry[0] + "里";
                }

                binding.etHomeNeigh.setText(neighbor);


                // What remains after removing the neighborhood goes into the address field;
                // showRoadOptions may later remove the road name from it as well.
                addrStr = addrStr.replaceAll(neighbor, "");

                binding.etHomeAddr.setText(addrStr);
            }
        }

        binding.ivBottom.setImageBitmap(image.getDetectBitmap());
        return "";
    }

    /**
     * 下一步前檢查必填欄位
     */
    void validateFormInputs() {
        // Collects missing required fields; each entry is a full-width space, a label and a
        // newline, which showValidationErrors later prefixes with a header.
        StringBuilder errors = new StringBuilder();

        // Each required field gets the red background when empty and the normal one when filled,
        // so a second attempt clears old marks.
        if (TextUtils.isEmpty(binding.etMemberId.getText().toString())) {
            errors.append("　").append(getString(R.string.Member_IDNo)).append("\n");
            binding.etMemberId.setBackgroundResource(R.drawable.edittext_bg_error);
        } else {
            binding.etMemberId.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
        if (TextUtils.isEmpty(binding.etMemberName.getText().toString().trim())) {
            // The name label's full-width colon is stripped before it is listed.
            errors.append("　").append(getString(R.string.JoinMember_Name_Title).replace("：", "")).append("\n");
            binding.etMemberName.setBackgroundResource(R.drawable.edittext_bg_error);
        } else {
            binding.etMemberName.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
        // Sex and marital status have no background to mark; only their label is added.
        if (selectedSex == null) {
            errors.append("　").append(getString(R.string.sex)).append("\n");
        }


        // One birthday label is added when any part is missing; each part is then marked red or
        // normal on its own.
        if (TextUtils.isEmpty(binding.tvDateMemberYear.getText().toString()) ||
                TextUtils.isEmpty(binding.tvDateMemberMonth.getText().toString()) ||
                TextUtils.isEmpty(binding.tvDateMemberDay.getText().toString())) {
            errors.append("　").append(getString(R.string.Member_Birthday)).append("\n");

            if (TextUtils.isEmpty(binding.tvDateMemberYear.getText().toString())) {
                binding.tvDateMemberYear.setBackgroundResource(R.drawable.edittext_bg_error);
            } else {
                binding.tvDateMemberYear.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            }

            if (TextUtils.isEmpty(binding.tvDateMemberMonth.getText().toString())) {
                binding.tvDateMemberMonth.setBackgroundResource(R.drawable.edittext_bg_error);
            } else {
                binding.tvDateMemberMonth.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            }

            if (TextUtils.isEmpty(binding.tvDateMemberDay.getText().toString())) {
                binding.tvDateMemberDay.setBackgroundResource(R.drawable.edittext_bg_error);
            } else {
                binding.tvDateMemberDay.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            }
        } else {
            binding.tvDateMemberYear.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            binding.tvDateMemberMonth.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            binding.tvDateMemberDay.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }

        // Zip code, country, city, town, neighborhood and address are checked as one group; a city
        // or town counts as missing when it is null or has an empty code id, as the select
        // placeholder has.
        if (TextUtils.isEmpty(binding.etHomeZipCode.getText().toString()) || selectedCountry == null ||
                selectedCity == null || TextUtils.isEmpty(selectedCity.getCodeId()) ||
                selectedTown == null || TextUtils.isEmpty(selectedTown.getCodeId()) ||
                TextUtils.isEmpty(binding.etHomeNeigh.getText().toString()) ||
                TextUtils.isEmpty(binding.etHomeAddr.getText().toString())) {

            // Only city, town, neighborhood and address add text; a missing zip code only turns
            // its field red, and a missing country adds nothing.
            if (selectedCity == null || TextUtils.isEmpty(selectedCity.getCodeId())) {
                errors.append("　").append(getString(R.string.Member_City)).append("\n");
            }

            if (selectedTown == null || TextUtils.isEmpty(selectedTown.getCodeId())) {
                errors.append("　").append(getString(R.string.Member_Town3)).append("\n");
            }

            if (TextUtils.isEmpty(binding.etHomeNeigh.getText().toString())) {
                errors.append("　").append(getString(R.string.Member_Neighborhood)).append("\n");
            }

            if (TextUtils.isEmpty(binding.etHomeAddr.getText().toString())) {
                errors.append("　").append(getString(R.string.Checkout_Address)).append("\n");
            }

            if (TextUtils.isEmpty(binding.etHomeZipCode.getText().toString())) {
                binding.etHomeZipCode.setBackgroundResource(R.drawable.edittext_bg_error);
            } else {
                binding.etHomeZipCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            }

            if (TextUtils.isEmpty(binding.etHomeNeigh.getText().toString())) {
                binding.etHomeNeigh.setBackgroundResource(R.drawable.edittext_bg_error);
            } else {
                binding.etHomeNeigh.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            }

            if (TextUtils.isEmpty(binding.etHomeAddr.getText().toString())) {
                binding.etHomeAddr.setBackgroundResource(R.drawable.edittext_bg_error);
            } else {
                binding.etHomeAddr.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            }

        } else {
            binding.etHomeZipCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            binding.etHomeNeigh.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            binding.etHomeAddr.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }

        // A missing marital status is listed here; validateFields and saveFormToModel read
        // selectedMarital later.
        if (selectedMarital == null) {
            errors.append("　").append(getString(R.string.Marriage)).append("\n");
        }

        // Married means the selected marital code is Y; only then are spouse fields required.
        final boolean isMarried = selectedMarital != null &&
                selectedMarital.getCodeId().equals("Y");

        if (isMarried) {
            if (TextUtils.isEmpty(binding.etSpouseName.getText().toString())) {
                errors.append("　").append(getString(R.string.JoinMember_SpouseName2)).append("\n");
                binding.etSpouseName.setBackgroundResource(R.drawable.edittext_bg_error);
            } else {
                binding.etSpouseName.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            }
            // A married member who entered a spouse ID but left the spouse type unset or on the
            // placeholder gets a non-cancelable dialog, all three boxes are unchecked, and
            // validation stops here.
            if (!TextUtils.isEmpty(binding.etSpouseId.getText().toString())) {

                if (selectedSpouseType == null || TextUtils.isEmpty(selectedSpouseType.getCodeId())) {
                    new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).
                            setCancelable(false).
                            setMessageRes(R.string.Join_Member_Spouse_Country).
                            create().show();

                    // 取消勾選
                    binding.checkBoxMemberData.setChecked(false);
                    binding.checkBoxHomeAddr.setChecked(false);
                    binding.checkBoxSpouse.setChecked(false);

                    return;
                }
            }
        }

        // Missing-field messages are not shown yet; they travel on so format errors and server
        // checks can be added first.
        validateFields(errors);
    }

    /**
     * 檢查欄位格式，格式錯誤另外列出
     */
    private void validateFields(StringBuilder alertErrors) {

        // Format problems are gathered separately from missing fields so they can get their own
        // header and colouring.
        StringBuilder validateErrors = new StringBuilder();

        // An ID failing checkCardId adds a format message but does not stop the steps below.
        if (!StringProcessing.checkCardId(WEUserManager.trimSpaces(binding.etMemberId.getText().toString()))) {
            validateErrors.append("　").append(getString(R.string.JoinMember_marriedIDModified)).append("\n");
        }


        // The date checks below stop the whole submission on the first bad part.
        String birthYearStr = binding.tvDateMemberYear.getText().toString();
        String birthMonthStr = binding.tvDateMemberMonth.getText().toString();
        String birthDayStr = binding.tvDateMemberDay.getText().toString();

        // ---- 驗證年份 ----
        if (!TextUtils.isEmpty(birthYearStr)) {
            // A year with non-digits or outside 1900 to 2099 is cleared, the field reset, and a
            // reminder shown; e.g. 1899 is cleared.
            if (!TextUtils.isDigitsOnly(birthYearStr) || !isValidYear(Integer.parseInt(birthYearStr))) {
                // The watcher is removed around the clear so the empty text does not run its focus
                // logic, then added back.
                binding.tvDateMemberYear.removeTextChangedListener(yearWatcher);
                binding.tvDateMemberYear.setText("");
                binding.tvDateMemberYear.addTextChangedListener(yearWatcher);
                binding.tvDateMemberYear.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                new UserPromptDialog
                        .Builder(getSafeContext(), UserPromptEnum.REMIND)
                        .setMessageRes(R.string.Join_Member_Birthday_Year_Tip)
                        .create()
                        .show();
                return;
            }
        }

        // ---- 驗證月份 ----
        if (!TextUtils.isEmpty(birthMonthStr)) {
            // Months must be digits from 1 to 12; e.g. 13 is cleared and the date error dialog
            // shown for the member.
            if (!TextUtils.isDigitsOnly(birthMonthStr) ||
                    Integer.parseInt(birthMonthStr) > 12 || Integer.parseInt(birthMonthStr) < 1) {
                binding.tvDateMemberMonth.removeTextChangedListener(monthWatcher);
                binding.tvDateMemberMonth.setText("");
                binding.tvDateMemberMonth.addTextChangedListener(monthWatcher);
                showDateErrorDialog(false);
                binding.tvDateMemberMonth.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                return;
            }
        }

        // ---- 驗證日期 ----
        if (!TextUtils.isEmpty(birthDayStr)) {
            // Days must be digits from 1 to 31; the same clear-and-dialog pattern applies.
            if (!TextUtils.isDigitsOnly(birthDayStr) ||
                    Integer.parseInt(birthDayStr) > 31 || Integer.parseInt(birthDayStr) < 1) {
                binding.tvDateMemberDay.removeTextChangedListener(dayWatcher);
                binding.tvDateMemberDay.setText("");
                binding.tvDateMemberDay.addTextChangedListener(dayWatcher);
                showDateErrorDialog(false);
                binding.tvDateMemberDay.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                return;
            }
        }

        // Spouse date parts use the same year and range rules; their dialogs pass true so the
        // spouse fields are the ones reset.
        if (!TextUtils.isEmpty(binding.tvDateSpouseYear.getText().toString())) {
            if (!isValidYear(Integer.parseInt(binding.tvDateSpouseYear.getText().toString()))) {
                binding.tvDateSpouseYear.removeTextChangedListener(spouseYearWatcher);
                binding.tvDateSpouseYear.setText("");
                binding.tvDateSpouseYear.addTextChangedListener(spouseYearWatcher);
                binding.tvDateSpouseYear.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                new UserPromptDialog
                        .Builder(getSafeContext(), UserPromptEnum.REMIND)
                        .setMessageRes(R.string.Join_Member_Birthday_Year_Tip)
                        .create().show();
                return;
            }
        }

        if (!TextUtils.isEmpty(binding.tvDateSpouseMonth.getText().toString())) {
            if (Integer.parseInt(binding.tvDateSpouseMonth.getText().toString()) > 12 || Integer.parseInt(binding.tvDateSpouseMonth.getText().toString()) < 1) {
                binding.tvDateSpouseMonth.removeTextChangedListener(spouseMonthWatcher);
                binding.tvDateSpouseMonth.setText("");
                binding.tvDateSpouseMonth.addTextChangedListener(spouseMonthWatcher);
                showDateErrorDialog(true);
                binding.tvDateSpouseMonth.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                return;
            }
        }

        if (!TextUtils.isEmpty(binding.tvDateSpouseDay.getText().toString())) {
            if (Integer.parseInt(binding.tvDateSpouseDay.getText().toString()) > 31 || Integer.parseInt(binding.tvDateSpouseDay.getText().toString()) < 1) {
                binding.tvDateSpouseDay.removeTextChangedListener(spouseDayWatcher);
                binding.tvDateSpouseDay.setText("");
                binding.tvDateSpouseDay.addTextChangedListener(spouseDayWatcher);
                showDateErrorDialog(true);
                binding.tvDateSpouseDay.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                return;
            }
        }


        // A front scan whose ID differs from the typed ID stops submission with the mismatch
        // message.
        if (frontBean != null && !frontBean.getId().equals(WEUserManager.trimSpaces(binding.etMemberId.getText().toString()))) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).
                    setMessage(getString(R.string.JoinMember_Update_Id_Error_Msg)).
                    setTextColor(FnToolString.Companion.getColor(getSafeContext(), R.color.blue)).
                    setGravity(Gravity.START).
                    create().show();
            return;

        }

        // Names longer than ten characters are refused.
        if (binding.etMemberName.getText().length() > 10) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).
                    setMessage(getString(R.string.JoinMember_Name_Error_Msg)).
                    setGravity(Gravity.START).
                    create().show();
            return;

        }


        // Spouse checks apply only to married members.
        if (selectedMarital != null && selectedMarital.getCodeId().equals("Y")) {

            if (binding.etSpouseName.getText().length() > 10) {
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).
                        setMessage(getString(R.string.JoinMember_Spouse_Name_Error_Msg)).
                        setGravity(Gravity.START).
                        create().show();
                return;
            }

            final String spouseId = WEUserManager.trimSpaces(binding.etSpouseId.getText().toString());

            // The spouse ID may not equal the member ID after spaces are removed.
            if (spouseId.equals(WEUserManager.trimSpaces(binding.etMemberId.getText().toString()))) {
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).
                        setMessage(getString(R.string.JoinMember_Spouse_Id_Same_Msg)).
                        setGravity(Gravity.START).
                        create().show();
                return;
            }

            if (!binding.etSpouseId.getText().toString().isEmpty()) {

                // For spouse type 1, a non-empty spouse ID must pass both ValidateUtil.isCardId
                // and checkCardId; a failure shows a dialog, unchecks all boxes and stops.
                if (selectedSpouseType != null && selectedSpouseType.getCodeId().equals("1") &&
                        (!ValidateUtil.isCardId(WEUserManager.trimSpaces(binding.etSpouseId.getText().toString())) ||
                                !StringProcessing.checkCardId(WEUserManager.trimSpaces(binding.etSpouseId.getText().toString())))) {
                    new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).
                            setMessage(getString(R.string.JoinMember_Spouse_Id_Error_Msg)).
                            setGravity(Gravity.START).
                            create().show();

                    binding.checkBoxMemberData.setChecked(false);  // 會員資料
                    binding.checkBoxHomeAddr.setChecked(false);   // 戶籍地址
                    binding.checkBoxSpouse.setChecked(false);  // 配偶資料
                    return;
                }
            }

            // 外籍配偶證號的判斷條件
            boolean isSpouseHardIdInput =
                    WEUserManager.trimSpaces(binding.etSpouseId.getText().toString())
                            .matches("[a-zA-Z]{1}[8,9]{1}[0-9]{8}$");

            boolean isSpouseLocalIdInput =
                    ValidateUtil.isResidentCertificateId(binding.etSpouseId.getText().toString());

            boolean isSpouseTWIdInput =
                    ValidateUtil.isCardId(binding.etSpouseId.getText().toString());

            if (!binding.etSpouseId.getText().toString().isEmpty()) {
                // For spouse type 3, && binds tighter than ||: the ID is refused when it is
                // neither of the two foreign forms yet passes isCardId, or when it fails
                // checkCardIdIdForeigner.
                if (selectedSpouseType != null && selectedSpouseType.getCodeId().equals("3") &&
                        (!isSpouseHardIdInput && !isSpouseLocalIdInput && isSpouseTWIdInput ||
                                !StringProcessing.checkCardIdIdForeigner(WEUserManager.trimSpaces(binding.etSpouseId.getText().toString())))) {
                    new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).
                            setMessage(getString(R.string.JoinMember_Spouse_Id_Error_Msg)).
                            setGravity(Gravity.START).
                            create().show();

                    binding.checkBoxMemberData.setChecked(false);  // 會員資料
                    binding.checkBoxHomeAddr.setChecked(false);   // 戶籍地址
                    binding.checkBoxSpouse.setChecked(false);  // 配偶資料
                    return;
                }
            }

            List<String> dates = new ArrayList<>();
            dates.add(binding.tvDateSpouseYear.getText().toString());
            dates.add(binding.tvDateSpouseMonth.getText().toString());
            dates.add(binding.tvDateSpouseDay.getText().toString());

            // Counts how many of the three spouse birth fields are empty through the ListStream
            // helper; only 0 (all filled) or 3 (all blank) are accepted, so a partly filled date
            // such as year and month without day adds a format error.
            int blankDateCount = ListStream.of(dates)
                    .filter(dateStr -> isBlankString((String) dateStr))
                    .toList().size();

            // 配偶生日只填了部分欄位
            if (blankDateCount != 0 && blankDateCount != 3) {
                validateErrors.append("　").append(getString(R.string.JoinMember_Spouse_Date_Error_Msg)).append("\n");
            }

            // ===== 配偶電話 =====

            String spousePhoneNumber = binding.etSpousePhoneFirst.getText().toString() + '-' + binding.etSpousePhoneSecond.getText().toString();

            // The two phone parts are joined with a hyphen only when at least one is filled; e.g.
            // 0912 and 345678 become 0912-345678, and two empty parts give an empty string.
            if (!TextUtils.isEmpty(binding.etSpousePhoneFirst.getText().toString()) || !binding.etSpousePhoneSecond.getText().toString().isEmpty()) {
                spousePhoneNumber = binding.etSpousePhoneFirst.getText().toString() + '-' + binding.etSpousePhoneSecond.getText().toString();
            } else {
                spousePhoneNumber = "";
            }

            // A filled phone is checked with isMobileValid unless the spouse type is 3; with no
            // spouse type selected the check is skipped.
            if (!TextUtils.isEmpty(spousePhoneNumber)) {
                if (selectedSpouseType != null && !selectedSpouseType.getCodeId().equals("3") &&
                        !ValidateUtil.isMobileValid(spousePhoneNumber)) {
                    validateErrors.append("　").append(getString(R.string.JoinMember_Spouse_Phone_Error_Msg)).append("\n");
                }
            }

        }

        // ===== 地址 =====

        if (!TextUtils.isEmpty(binding.etHomeAddr.getText().toString())) {
            // A filled address must pass ValidateUtil.isAddress; an empty one was already listed
            // as missing.
            if (!ValidateUtil.isAddress(binding.etHomeAddr.getText().toString())) {
                validateErrors.append("　").append(getString(R.string.Member_PerAddress)).append("\n");
            }
        }

        // The format header is added only when at least one format error exists, so its presence
        // tells showValidationErrors where that section starts.
        if (!validateErrors.toString().isEmpty())
            validateErrors.insert(0, getString(R.string.JoinMember_Column_Error)+"\n");

        // Format errors do not stop the server check; both lists are shown together at the end.
        checkMemberAndSpouseId(alertErrors, validateErrors);
    }

    /**
     * 驗證檢查會員成年
     */
    @SuppressLint("CheckResult")
    private void checkAge(String year, String month, String day, boolean setMember) {
        // Runs only when all three date parts are filled and setMember is true.
        if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month) && !TextUtils.isEmpty(day) && setMember) {
            // Parts are zero-padded into a slash date, e.g. 1990, 3, 7 becomes 1990/03/07.
            String memberDate = String.format("%04d", Integer.parseInt(year)) + "/" + String.format("%02d", Integer.parseInt(month)) + "/" + String.format("%02d", Integer.parseInt(day));

            // Server time is fetched first so a birth date later than the server's clock fails
            // before the age request; getAge is then asked for the age.
            ApiClient.getInstance().getLocalDatetime()
                    .flatMap(new Function<LocalDateBean, ObservableSource<AgeBean>>() {
                        @Override
                        public ObservableSource<AgeBean> apply(@NonNull LocalDateBean localBean) {
                            DateFormat dateFormat1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                            DateFormat dateFormat2 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

                            try {
                                Date systemDate = dateFormat1.parse(localBean.getSystemDatetime());
                                Date memberDate2 = dateFormat2.parse(memberDate);

                                if (memberDate2.getTime() > systemDate.getTime()) {
                                    return Observable.error(new Exception("超出系統時間"));
                                }
                            } catch (ParseException e) {
                                logger.log(Level.WARNING, "發生異常", e);
                            }

                            return ApiClient.getInstance().getAge(memberDate);
                        }
                    })
                    .subscribe(new ApiObserver<AgeBean>() {
                        @Override
                        protected void onSuccess(AgeBean response) {

                            // A failed age response shows its result description and nothing else
                            // happens.
                            if (!response.isSuccess()) {
                                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).
                                        setMessage(response.getResultDesc()).
                                        create().show();
                                return;
                            }
                            // Under MIN_AGE shows the date dialog; passing !setMember, false here,
                            // makes that dialog reset the member fields.
                            if (MIN_AGE > response.getAge()) {
                                showDateErrorDialog(!setMember);
                            }
                        }

                        @Override
                        protected void onFailed(int errCode, String errMsg) {
                            super.onFailed(errCode, errMsg);
                        }
                    });
        }
    }

    /**
     * 以會員身分證號與配偶證號再次檢查會員資格
     */
    @SuppressLint("CheckResult")
    private void checkMemberAndSpouseId(StringBuilder alertErrors, StringBuilder validateErrors) {
        // The spouse ID is sent only for married members; otherwise an empty ID is checked.
        final String spouseId = selectedMarital != null && selectedMarital.getCodeId().equals("Y")
                ? WEUserManager.trimSpaces(binding.etSpouseId.getText().toString()) : "";

        Observable<CheckJoinMemberBean> flow = ApiClient.getInstance()
                .checkJoinMember(WEUserManager.trimSpaces(binding.etMemberId.getText().toString()), spouseId);

        // The cache is used only when both the member ID and the spouse ID equal those stored on
        // checkBean.
        if (checkBean != null
                && checkBean.getMemberId().equals(WEUserManager.trimSpaces(binding.etMemberId.getText().toString()))
                && checkBean.getSpouceID().equals(spouseId)) {
            flow = Observable.just(checkBean);
        }

        final String memberId = WEUserManager.trimSpaces(binding.etMemberId.getText().toString());

        flow
                .doOnSubscribe(d -> {
                    if (isAdded() && getActivity() != null) {
                        SdkUtils.showLoadingDialog(getString(R.string.JoinMember_Check_MemberId), requireActivity());
                    }
                })
                .subscribe(new ApiObserver<CheckJoinMemberBean>() {
                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        SdkUtils.cancelAllDialog();
                    }

                    @Override
                    protected void onSuccess(CheckJoinMemberBean resp) {
                        SdkUtils.cancelAllDialog();
                        // A refused check shows the server's description and ends the submission.
                        if (!resp.isSuccess()) {
                            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                                    .setMessage(resp.getResultDesc())
                                    .create().show();
                            return;
                        }
                        // The accepted result is stored with the IDs it was checked for, so an
                        // unchanged resubmit skips the server.
                        checkBean = resp;
                        checkBean.setMemberId(memberId);
                        checkBean.setSpouceID(spouseId);
                        checkSpouseAndAge(alertErrors, validateErrors);
                    }
                });
    }

    /**
     * 驗證成年
     */
    @SuppressLint("CheckResult")
    private void checkSpouseAndAge(StringBuilder alertErrors, StringBuilder validateErrors) {

        // If the birthday was listed as missing, the age check is skipped and the errors are shown
        // directly, which also avoids parsing empty date parts below.
        if (alertErrors.toString().contains(getString(R.string.Member_Birthday))) {
            showValidationErrors(alertErrors, validateErrors);
            return;
        }

        final String birthYearStr = binding.tvDateMemberYear.getText().toString();
        final String birthMonthStr = binding.tvDateMemberMonth.getText().toString();
        final String birthDayStr = binding.tvDateMemberDay.getText().toString();

        final String spouseYearStr = binding.tvDateSpouseYear.getText().toString();
        final String spouseMonthStr = binding.tvDateSpouseMonth.getText().toString();
        final String spouseDayStr = binding.tvDateSpouseDay.getText().toString();

        // Spouse dates count only for married members with all three spouse parts filled.
        boolean setSpouse = (selectedMarital != null &&
                selectedMarital.getCodeId().equals("Y") &&
                !TextUtils.isEmpty(spouseYearStr) &&
                !TextUtils.isEmpty(spouseMonthStr) &&
                !TextUtils.isEmpty(spouseDayStr));

        String memberDate = String.format("%04d", Integer.parseInt(birthYearStr)) + "/" +
                String.format("%02d", Integer.parseInt(birthMonthStr)) + "/" +
                String.format("%02d", Integer.parseInt(birthDayStr));
        // An empty spouse date is used when the spouse date does not count.
        String spouseDate = setSpouse ?
                String.format("%04d", Integer.parseInt(spouseYearStr)) + "/" +
                        String.format("%02d", Integer.parseInt(spouseMonthStr)) + "/" +
                        String.format("%02d", Integer.parseInt(spouseDayStr)) :
                "";

        // Both dates are first compared with server time; a date after it ends in onFailed with
        // the date-over message.
        ApiClient.getInstance().getLocalDatetime()
                .flatMap(new Function<LocalDateBean, ObservableSource<List<AgeBean>>>() {
                    @Override
                    public ObservableSource<List<AgeBean>> apply(@NonNull LocalDateBean localBean) {
                        DateFormat dateFormat1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                        DateFormat dateFormat2 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

                        try {
                            Date systemDate = dateFormat1.parse(localBean.getSystemDatetime());
                            Date memberDate2 = dateFormat2.parse(memberDate);
                            if (memberDate2.getTime() > systemDate.getTime()) {
                                return Observable.error(new Exception(getString(R.string.JoinMember_DateOver_Error_Msg)));
                            }
                            if (setSpouse) {
                                Date spouseDate2 = dateFormat2.parse(spouseDate);
                                if (spouseDate2.getTime() > systemDate.getTime()) {
                                    return Observable.error(new Exception(getString(R.string.JoinMember_DateOver_Error_Msg)));
                                }
                            }
                        } catch (ParseException e) {
                            logger.log(Level.WARNING, "發生異常", e);
                        }

                        // The list of age requests is zipped; each result arrives as an Object in
                        // the Object array in list order and is cast back to AgeBean.
                        List<Observable<AgeBean>> observableAgeList = new ArrayList<>();
                        observableAgeList.add(ApiClient.getInstance().getAge(memberDate));

                        return Observable.zip(observableAgeList, new Function<Object[], List<AgeBean>>() {
                            @Override
                            public List<AgeBean> apply(@NonNull Object[] objects) {
                                List<AgeBean> list = new ArrayList<>();
                                for (Object item : objects) {
                                    AgeBean bean = (AgeBean) item;
                                    list.add(bean);
                                }
                                return list;
                            }
                        });
                    }
                })
                .subscribe(new ApiObserver<List<AgeBean>>() {
                    @Override
                    protected void onSuccess(List<AgeBean> response) {
                        // The member's age is the first entry, matching the order the requests
                        // were added.
                        AgeBean memberAgeBean = response.get(0);
                        AgeBean spouseAgeBean = (response.size() > 1) ? response.get(1) : null;

                        // A member younger than MIN_AGE gets the date dialog and the collected
                        // errors are not shown.
                        if (MIN_AGE > memberAgeBean.getAge()) {
                            showDateErrorDialog(false);
                            return;
                        }
                        // A spouse younger than MIN_SPOUSE_AGE stops the flow with its own error
                        // dialog.
                        if (setSpouse && spouseAgeBean != null && MIN_SPOUSE_AGE > spouseAgeBean.getAge()) {
                            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).
                                    setMessage(getString(R.string.JoinMember_SpouseId_Date_Error_Msg)).
                                    create().show();
                            return;
                        }

                        // Only after the age checks pass are the collected messages or the next
                        // page shown.
                        showValidationErrors(alertErrors, validateErrors);
                    }
                });
    }

    private void showValidationErrors(StringBuilder alertErrors, StringBuilder validateErrors) {

        // Each confirmation box that is still unchecked adds its prompt to the missing list.
        if (!binding.checkBoxMemberData.isChecked()) {
            alertErrors.append("　").append(getString(R.string.JoinMember_FirstMemberData_Check)).append("\n");
        }
        if (!binding.checkBoxHomeAddr.isChecked()) {
            alertErrors.append("　").append(getString(R.string.Member_PerAddress_Check)).append("\n");
        }
        if (!binding.checkBoxSpouse.isChecked()) {
            alertErrors.append("　").append(getString(R.string.JoinMember_FirstSpouseData_Check)).append("\n");
        }

        // The missing-fields header goes at the very start only when that list has entries.
        if (!alertErrors.toString().isEmpty())
            alertErrors.insert(0, getString(R.string.JoinMember_EditTextHint_Empty2)+"\n");


        // Format errors, with their own header, follow the missing-field list in one text.
        alertErrors.append(validateErrors);

        SpannableString span = new SpannableString(alertErrors.toString());

        // Red text covers everything after each header: the missing section runs up to the format
        // header or the end, and the format section runs to the end.
        int emptyIndex = alertErrors.toString().indexOf(getString(R.string.JoinMember_EditTextHint_Empty2));
        int errorIndex = alertErrors.toString().indexOf(getString(R.string.JoinMember_Column_Error));
        if (emptyIndex != -1) {
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getSafeContext(), R.color.red)),
                    emptyIndex + getString(R.string.JoinMember_EditTextHint_Empty2).length(),
                    (errorIndex == -1) ? alertErrors.toString().length() : errorIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (errorIndex != -1) {
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getSafeContext(), R.color.red)),
                    errorIndex + getString(R.string.JoinMember_Column_Error).length(),
                    alertErrors.toString().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Any message shows the dialog and stops; its button unchecks all three boxes so the
        // sections can be edited again.
        if (!alertErrors.toString().isEmpty()) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).
                    setSecondMessageSpannable(span).
                    setGravity(Gravity.START).
                    setSingleListener(new UserPromptDialog.UserPromptDialogSingleListener() {
                        @Override
                        public void onClick(@NonNull UserPromptDialog dialog) {
                            binding.checkBoxMemberData.setChecked(false);  // 會員資料
                            binding.checkBoxHomeAddr.setChecked(false);   // 戶籍地址
                            binding.checkBoxSpouse.setChecked(false);  // 配偶資料
                            dialog.dismiss();
                        }
                    }).
                    create().show();
            return;
        }

        // No messages at all: the form is saved and callBack moves to the second page.
        saveFormToModel();
        callBack.onMessage(JoinMemberSecondFrag.class.getName(), getSafeContext());
    }

    /**
     * 儲存JoinMemberModel
     */
    void saveFormToModel() {

        // Called only after every check has passed; it dereferences selectedMarital, selectedCity,
        // selectedTown and selectedCountry directly.
        String birthYearStr = binding.tvDateMemberYear.getText().toString();
        String birthMonthStr = binding.tvDateMemberMonth.getText().toString();
        String birthDayStr = binding.tvDateMemberDay.getText().toString();

        String spouseYearStr = binding.tvDateSpouseYear.getText().toString();
        String spouseMonthStr = binding.tvDateSpouseMonth.getText().toString();
        String spouseDayStr = binding.tvDateSpouseDay.getText().toString();

        // Same spouse date rule as checkSpouseAndAge: married and all three parts filled,
        // otherwise the spouse date is empty.
        boolean setSpouse = (selectedMarital.getCodeId().equals("Y") &&
                !TextUtils.isEmpty(spouseYearStr) &&
                !TextUtils.isEmpty(spouseMonthStr) &&
                !TextUtils.isEmpty(spouseDayStr));

        String memberDate = String.format("%04d", Integer.parseInt(birthYearStr)) + "/" +
                String.format("%02d", Integer.parseInt(birthMonthStr)) + "/" +
                String.format("%02d", Integer.parseInt(birthDayStr));
        String spouseDate = setSpouse ?
                String.format("%04d", Integer.parseInt(spouseYearStr)) + "/" +
                        String.format("%02d", Integer.parseInt(spouseMonthStr)) + "/" +
                        String.format("%02d", Integer.parseInt(spouseDayStr)) :
                "";

        JoinMemberAddress address = new JoinMemberAddress();
        address.setZipCode(WEUserManager.trimSpaces(binding.etHomeZipCode.getText().toString()));
        address.setCity(WEUserManager.trimSpaces(selectedCity.getCodeName()));
        address.setTown(WEUserManager.trimSpaces(selectedTown.getCodeName()));
        address.setNeighbor(WEUserManager.trimSpaces(binding.etHomeNeigh.getText().toString()));
        // The road is empty when no road adapter exists, nothing is selected, or the placeholder
        // is still showing; otherwise it is the name at the selected position.
        if (roadAdapter == null || binding.spRoad.getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
            address.setRoad("");
        } else if (!roadAdapter.showPlaceholder) {
            address.setRoad(WEUserManager.trimSpaces(roadNames[binding.spRoad.getSelectedItemPosition()]));
        } else {
            address.setRoad("");
        }

        address.setAddress(WEUserManager.trimSpaces(binding.etHomeAddr.getText().toString()));
        // Country is stored by its name, not by code.
        address.setCountry(WEUserManager.trimSpaces(selectedCountry.getCountryName()));

        JoinMemberReceiveInfo info = new JoinMemberReceiveInfo();
        info.setIdentityCardId(WEUserManager.trimSpaces(binding.etMemberId.getText().toString()));
        info.setName(WEUserManager.trimSpaces(binding.etMemberName.getText().toString()));
        // Sex and marital status are stored as the selected code beans.
        info.setSex(selectedSex);
        info.setBirthDate(memberDate);
        info.setMarital(selectedMarital);
        info.setHomeAddress(address);

        // The member's record is replaced on each save; spouse data is written below only for
        // married members.
        JoinMemberModel.getInstance().setMemberReceiveInfo(info);

        // 填入配偶資料
        if (selectedMarital != null && selectedMarital.getCodeId().equals("Y")) {

            // The spouse mobile is the two phone parts joined by a hyphen, trimmed of spaces.
            JoinMemberReceiveInfo infoSpouse = new JoinMemberReceiveInfo();

            infoSpouse.setName(WEUserManager.trimSpaces(binding.etSpouseName.getText().toString()));
            infoSpouse.setSpouseType(selectedSpouseType);
            infoSpouse.setIdentityCardId(WEUserManager.trimSpaces(binding.etSpouseId.getText().toString()));
            infoSpouse.setBirthDate(spouseDate);
            infoSpouse.setMobile(WEUserManager.trimSpaces(binding.etSpousePhoneFirst.getText().toString() + '-' + binding.etSpousePhoneSecond.getText().toString()));

            JoinMemberModel.getInstance().setSpouseReceiveInfo(infoSpouse);

        }
    }

    /**
     * 掃描模式切換，切換掃描區塊與表單的顯示
     */
    private void setScanMode(boolean isScanning) {
        // 掃描提示
        binding.textView5.setVisibility(isScanning ? View.VISIBLE : View.GONE);

        // 正面影像
        binding.ivTop.setVisibility(isScanning ? View.VISIBLE : View.GONE);
        // Scan mode shows the image areas and the ID result notices; leaving it hides them.
        binding.tvFront.setVisibility(isScanning ? View.VISIBLE : View.GONE);

        // 反面影像
        binding.ivBottom.setVisibility(isScanning ? View.VISIBLE : View.GONE);
        binding.tvBack.setVisibility(isScanning ? View.VISIBLE : View.GONE);

        // 辨識按鈕
        boolean hasFrontAndBack = (frontImage != null && backImage != null);
        // Upload visibility follows only whether both scans exist, not the scan mode.
        binding.btnUpload.setVisibility(hasFrontAndBack ? View.VISIBLE : View.GONE);

        // The result notices under the ID field are shown only while in scan mode.
        binding.tvMemberIdResult.setVisibility(isScanning ? View.VISIBLE : View.GONE);
        binding.tvMemberIdResult_Notice.setVisibility(isScanning ? View.VISIBLE : View.GONE);

        // 整體 form
        binding.enableView.setVisibility(isScanning ? View.VISIBLE : View.GONE);

        // 身分證檢查 Button
        binding.btnIdentityCard.setText(isScanning ? getString(R.string.Button_Cancel) : getString(R.string.JoinMember_IdentityCard_Check));

        // 身分證號碼欄位
        binding.etMemberId.setTextColor(ContextCompat.getColor(getSafeContext(), isScanning ? R.color.light_gray_enable : R.color.c4F4F4F));
        // The ID field is locked while scanning, so the checked ID cannot change under the scans.
        binding.etMemberId.setEnabled(!isScanning);

        // 身分證檢查 Button背景
        binding.btnIdentityCard.setBackgroundResource(isScanning ? R.drawable.bg_join_member_check_identity_card_cancel : R.drawable.bg_join_member_check_identity_card);

    }

    /**
     * 停用 RadioGroup 中所有選項
     */
    private void disableRadioGroup(RadioGroup group) {
        // Disables each direct child; the group itself stays enabled.
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * 遞迴設定 View 及其所有子 View 是否可用
     */
    private void setViewTreeEnabled(View view, boolean enabled) {
        // Sets the view and, for a ViewGroup, every descendant, so nested fields in a section
        // follow the section.
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewTreeEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * 載入國別選單
     */
    private void loadCountries() {
        // The network address list is the default source; a non-empty cached list replaces it with
        // its first element.
        Observable<AddressBean> addressObservable = ApiClient.getInstance().getAddress(ApiConfig.getInstance().getVersion());

        if (DefaultA.cachedLists != null && !DefaultA.cachedLists.isEmpty()) {
            addressObservable = Observable.just((AddressBean) DefaultA.cachedLists.get(0));
        } else {
            // Without a cache, a local load also starts; its result reaches jsonData and calls
            // this method again.
            DefaultAFrag.loadAddressList(getSafeContext(), jsonData);
        }

        addressObservable.subscribe(new ApiObserver<AddressBean>() {
            @Override
            protected void onSuccess(AddressBean response) {

                if (response.getAddress1().isEmpty() || !TextUtils.isEmpty(response.getAddress1().get(0).getCodeId())) // once: the cached list is the same object on every visit
                response.getAddress1().add(0, new AddressBean.Address1Bean(getString(R.string.Select)));
                // countryList holds just this one AddressBean, so the country spinner has a single
                // entry.
                countryList.clear();
                countryList.add(response);
                if (countryAdapter != null) countryAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 載入配偶類型
     */
    private void loadPhoneTypes() {
        // Spouse types are loaded from the MemberTypePhone code list.
        ApiClient.getInstance().getCodeType("MemberTypePhone").subscribe(new ApiObserver<BaseListResponse<CodeTypeBean>>() {
            @Override
            protected void onSuccess(BaseListResponse<CodeTypeBean> response) {
                if (response.isSuccess()) {

                    // Only spouse types with code 1 or 3 are kept.
                    List filtered = ListStream.of(response.getDataList())
                            .filter(bean -> JoinMemberFirstFrag.this.isSupportedPhoneType((CodeTypeBean) bean))
                            .toList();


                    // The select placeholder is added only while attached, since
                    // Fragment.getString needs a context.
                    if (isAdded()) {
                        filtered.add(0, new CodeTypeBean(getString(R.string.Select), false));
                    }
                    codeTypeList.clear();
                    codeTypeList.addAll(filtered);

                    // The adapter is created if missing, then told the list changed.
                    if (codeTypeAdapter == null) {
                        setupCodeTypeAdapter();
                    }
                    codeTypeAdapter.notifyDataSetChanged();


                }

            }
        });


    }

    /**
     * 只保留代碼 1 與 3 的配偶類型
     */
    private boolean isSupportedPhoneType(CodeTypeBean bean) {
        // Codes 1 and 3 are the only spouse types validateFields has rules for.
        return bean.getCodeId().equals("1") || bean.getCodeId().equals("3");
    }

    /**
     * 國別 Adapter
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupCountryAdapter() {
        // Selecting a country copies its first-level list into cityList and rebuilds the city
        // adapter.
        countryAdapter = new CountryAdapter(getSafeContext(), countryList);
        binding.spHomeCountry.setAdapter(countryAdapter);
        binding.spHomeCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCountry = (AddressBean) countryList.get(position);
                if (selectedCountry.getAddress1() != null) {
                    cityList.clear();
                    cityList.addAll(selectedCountry.getAddress1());
                    setupCityAdapter();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Every touch on the country spinner is consumed, so it never opens and the country
        // changes only in code.
        binding.spHomeCountry.setOnTouchListener((v, event) -> consumeTouch(v, event));
    }

    /**
     * 縣市 Adapter
     */
    private void setupCityAdapter() {
        // A new adapter is built on each call; a stored selectedCity is reselected by code id.
        cityAdapter = new CityAdapter(getSafeContext(), cityList, 0);
        binding.spHomeCity.setAdapter(cityAdapter);
        if (selectedCity != null) {
            for (int i = 0; i < cityList.size(); i++) {
                AddressBean.Address1Bean addr = (AddressBean.Address1Bean) cityList.get(i);
                if (selectedCity.getCodeId().equals(addr.getCodeId())) {
                    binding.spHomeCity.setSelection(i);
                    break;
                }
            }
        }


        binding.spHomeCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a city copies its towns into townList and rebuilds the town adapter.
                selectedCity = (AddressBean.Address1Bean) cityList.get(position);
                if (selectedCity.getAddress2() != null) {
                    townList.clear();
                    townList.addAll(selectedCity.getAddress2());
                    setupTownAdapter();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


    }

    /**
     * 配偶類型 Adapter
     */
    private void setupCodeTypeAdapter() {
        // The adapter is built now but attached to the spinner in a posted task, after the current
        // message finishes.
        codeTypeAdapter = new CodeTypeAdapter(getSafeContext(), codeTypeList);
        if (binding != null && isAdded()) {
            binding.spSpouseType.post(this::applyCodeTypeAdapter);
        }

        binding.spSpouseType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A failed lookup of the selected position leaves the spouse type null, which
                // validateFormInputs treats as unselected.
                try {
                    selectedSpouseType = (CodeTypeBean) codeTypeList.get(position);
                } catch (Exception e) {
                    selectedSpouseType = null;
                    logger.log(Level.WARNING, "發生異常", e);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * 鄉鎮市區 Adapter
     */
    private void setupTownAdapter() {

        // Same pattern as the city adapter: rebuild, then reselect a stored selectedTown by code
        // id.
        townAdapter = new TownAdapter(getSafeContext(), townList, 0);
        binding.spHomeTown.setAdapter(townAdapter);
        if (selectedTown != null) {
            for (int i = 0; i < townList.size(); i++) {
                AddressBean.Address1Bean.Address2Bean addr = (AddressBean.Address1Bean.Address2Bean) townList.get(i);
                if (selectedTown.getCodeId().equals(addr.getCodeId())) {
                    binding.spHomeTown.setSelection(i);
                    break;
                }
            }
        }


        binding.spHomeTown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The zip code field is set to the town's code id.
                selectedTown = (AddressBean.Address1Bean.Address2Bean) townList.get(position);
                binding.etHomeZipCode.setText(selectedTown.getCodeId());

                // A placeholder city or town gives a one-entry empty road list shown as a
                // placeholder, and disables the road spinner.
                if (TextUtils.isEmpty(selectedCity.getCodeId()) || TextUtils.isEmpty(selectedTown.getCodeName())) {
                    roadNames = new String[]{""};
                    roadAdapter = new RoadAdapter(getSafeContext(), roadNames, 0);
                    roadAdapter.showPlaceholder = true;
                    binding.spRoad.setAdapter(roadAdapter);
                    binding.spRoad.setEnabled(false);
                } else {
                    // 先移除舊的 Listener
                    binding.spRoad.setOnItemSelectedListener(null);
                    // Only one road query runs at a time; roadRequested is cleared when
                    // showRoadOptions handles the result.
                    if (!roadRequested) {
                        roadRequested = true;
                        addressViewModel.queryAddress3(selectedCity.getCodeId(), selectedTown.getCodeName());
                    }

                    binding.spRoad.setEnabled(true);
                }
                // Reset so the automatic selection that follows the new road adapter does not hide
                // the placeholder.
                firstRoadSelection = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 設定配偶類型選單 Adapter
     */
    private void applyCodeTypeAdapter() {
        binding.spSpouseType.setAdapter(codeTypeAdapter);
    }

    /**
     * 觸控畫面時清除身分證欄位焦點
     */
    @SuppressLint("ClickableViewAccessibility")
    private boolean onIdTouch(View view, MotionEvent event) {
        // Focus is cleared only if the ID field has it; returning false lets the touch continue.
        if (binding.etMemberId.hasFocus()) {
            binding.etMemberId.clearFocus();
        }
        return false;
    }

    /**
     * 地址資料載入後重新載入國別選單
     */
    private void onAddressJson(JSONArray object) {
        // A null JSON array is ignored.
        if (object != null) {
            loadCountries();
        }
    }

    /**
     * 姓名 焦點改變
     */
    private void onNameFocusChanged(View view, boolean hasFocus) {
        // 失焦時檢查姓名長度
        if (!hasFocus && !TextUtils.isEmpty(binding.etMemberName.getText().toString()) && binding.etMemberName.getText().length() > 10) {
            // Shown on blur when the name is longer than ten characters, the same limit
            // validateFields uses.
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).
                    setMessage(getString(R.string.JoinMember_Name_Error_Msg)).
                    create().show();
        }

        if (!hasFocus) {
            // Leaving the field always clears its red error background.
            binding.etMemberName.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
    }

    /**
     * 生日 年
     */
    private void onBirthYearFocusChanged(View view, boolean hasFocus) {
        // Each member date part validates the whole date when it loses focus.
        if (!hasFocus) {
            validateBirthDate();
        }
    }

    /**
     * 生日 月
     */
    private void onBirthMonthFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            validateBirthDate();
        }
    }

    /**
     * 生日 日
     */
    private void onBirthDayFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            validateBirthDate();
        }
    }

    /**
     * 配偶生日 年
     */
    private void onSpouseBirthYearFocusChanged(View view, boolean hasFocus) {
        // Each spouse date part validates the whole spouse date on blur.
        if (!hasFocus) {
            validateSpouseBirthDate();
        }
    }

    /**
     * 配偶生日 月
     */
    private void onSpouseBirthMonthFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            validateSpouseBirthDate();
        }
    }

    /**
     * 配偶生日 日
     */
    private void onSpouseBirthDayFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            validateSpouseBirthDate();
        }
    }

    /**
     * 配偶姓名 焦點改變
     */
    private void onSpouseNameFocusChanged(View view, boolean hasFocus) {
        // 失焦時檢查配偶姓名長度
        if (!hasFocus) {
            // Spouse names over ten characters show the member name error text.
            if (!TextUtils.isEmpty(binding.etSpouseName.getText().toString())) {
                if (binding.etSpouseName.getText().length() > 10) {
                    new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).
                            setMessage(getString(R.string.JoinMember_Name_Error_Msg)).
                            create().show();
                }
            }
        }

        if (!hasFocus) {
            binding.etSpouseName.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
    }

    /**
     * 配偶身分證字號 焦點改變
     */
    private void onSpouseIdFocusChanged(View view, boolean hasFocus) {
        // 失焦時檢查配偶身分證格式
        if (!hasFocus && binding.etSpouseId.getText() != null && binding.etSpouseId.getText().length() > 0) {
            // Only spouse type 1 is checked on blur, with checkCardId alone.
            if (null == selectedSpouseType || !selectedSpouseType.getCodeId().equals("1")) {
                return;
            }
            if (!StringProcessing.checkCardId(binding.etSpouseId.getText().toString())) {
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).
                        setMessage(getString(R.string.JoinMember_Spouse_Id_Error_Msg)).
                        create().show();
            }
        }

        if (!hasFocus) {
            binding.etSpouseId.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
    }

    /**
     * 配偶連絡電話（第一段）焦點改變
     */
    private void onSpousePhoneFocusChanged(View view, boolean hasFocus) {
        // 失焦時若第二段已填寫，檢查電話格式
        if (!hasFocus && !TextUtils.isEmpty(binding.etSpousePhoneSecond.getText().toString())) {
            // The phone is checked on blur only once the other part is filled.
            validateSpousePhone();
        }

        if (!hasFocus) {
            binding.etSpousePhoneFirst.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
    }

    /**
     * 配偶連絡電話（第二段）焦點改變
     */
    private void onSpousePhoneSuffixFocusChanged(View view, boolean hasFocus) {
        // 失焦時若第一段已填寫，檢查電話格式
        if (!hasFocus && !TextUtils.isEmpty(binding.etSpousePhoneFirst.getText().toString())) {
            validateSpousePhone();
        }

        if (!hasFocus) {
            binding.etSpousePhoneSecond.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
    }

    /**
     * 地址（郵遞區號）焦點改變
     */
    private void onZipFocusChanged(View view, boolean hasFocus) {
        // 失焦時清除錯誤樣式
        if (!hasFocus) {
            // The zip, neighborhood and address handlers only reset the field background.
            binding.etHomeZipCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
    }

    /**
     * 鄰里 焦點改變
     */
    private void onNeighborFocusChanged(View view, boolean hasFocus) {
        // 失焦時清除錯誤樣式
        if (!hasFocus) {
            binding.etHomeNeigh.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
    }

    /**
     * 詳細地址 焦點改變
     */
    private void onAddressFocusChanged(View view, boolean hasFocus) {
        // 失焦時清除錯誤樣式
        if (!hasFocus) {
            binding.etHomeAddr.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
    }

    /**
     * 性別選擇
     */
    private void onSexChecked(RadioGroup group, int checkedId) {
        // A cleared RadioGroup reports id -1, for which findViewById returns null, so the previous
        // selectedSex stays.
        RadioButton rb = group.findViewById(checkedId);
        if (rb != null) {
            selectedSex = (CodeTypeBean) rb.getTag();
        }
    }

    /**
     * 婚姻選擇/婚姻狀態
     */
    private void onMaritalChecked(RadioGroup group, int checkedId) {
        RadioButton rb = group.findViewById(checkedId);
        if (rb != null) {
            // Code Y shows the spouse section; any other code hides it.
            selectedMarital = (CodeTypeBean) rb.getTag();

            if (selectedMarital.getCodeId().equals("Y")) {
                binding.marriageData.setVisibility(View.VISIBLE);
            } else {
                binding.marriageData.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 會員資料勾選
     */
    private void onMemberDataToggled(CompoundButton buttonView, boolean isChecked) {
        // Checking locks the member section and greys the name; unchecking unlocks it.
        int colorDisabled = FnToolString.Companion.getColor(getSafeContext(), R.color.light_gray_enable);
        int colorEnabled = FnToolString.Companion.getColor(getSafeContext(), R.color.black);

        if (isChecked) {
            setViewTreeEnabled(binding.MemberInfo, false);
            binding.etMemberName.setTextColor(colorDisabled);

        } else {
            setViewTreeEnabled(binding.MemberInfo, true);
            binding.etMemberName.setTextColor(colorEnabled);

            // Unlocking leaves the sex buttons disabled, so the sex set from the scan is not
            // edited here.
            for (int i = 0; i < binding.radioGroupSex.getChildCount(); i++) {
                binding.radioGroupSex.getChildAt(i).setEnabled(false);
            }
        }
    }

    /**
     * 戶籍地址勾選
     */
    private void onAddressToggled(CompoundButton buttonView, boolean isChecked) {
        int colorDisabled = FnToolString.Companion.getColor(getSafeContext(), R.color.light_gray_enable);
        int colorEnabled = FnToolString.Companion.getColor(getSafeContext(), R.color.black);

        // A spinner's child at 0 is its selected item view; it may be null before layout, hence
        // the null checks.
        TextView city = (TextView) binding.spHomeCity.getChildAt(0);
        TextView town = (TextView) binding.spHomeTown.getChildAt(0);
        TextView road = (TextView) binding.spRoad.getChildAt(0);

        // Checked locks the address section and greys the three spinner texts; unchecked undoes
        // both.
        if (isChecked) {
            setViewTreeEnabled(binding.MemberAddress, false);
            // 暗灰色禁用狀態
            if (city != null) {
                city.setTextColor(colorDisabled);
            }
            if (town != null) {
                town.setTextColor(colorDisabled);
            }
            if (road != null) {
                road.setTextColor(colorDisabled);
            }
        } else {
            setViewTreeEnabled(binding.MemberAddress, true);
            // 正常啟用狀態
            if (city != null) {
                city.setTextColor(colorEnabled);
            }
            if (town != null) {
                town.setTextColor(colorEnabled);
            }
            if (road != null) {
                road.setTextColor(colorEnabled);
            }
        }
    }

    /**
     * 配偶資料勾選：勾選時鎖定配偶資料欄位
     */
    private void onSpouseToggled(CompoundButton buttonView, boolean isChecked) {
        // Checking locks the marital section; unchecking unlocks it but keeps the marital buttons
        // disabled.
        if (isChecked) {
            setViewTreeEnabled(binding.MemberMarital, false);
        } else {
            setViewTreeEnabled(binding.MemberMarital, true);
            for (int i = 0; i < binding.radioGroupMarital.getChildCount(); i++) {
                binding.radioGroupMarital.getChildAt(i).setEnabled(false);
            }
        }
    }

    /**
     * 攔截觸控，國別選單不可點選
     */
    private static boolean consumeTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the view it is attached to.
        return true;
    }

    /**
     * 取得路名資料後設定路名選單
     */
    private void showRoadOptions(Address3Bean response) {
        // A result of 1 means the road list can be used; any other non-null result shows its
        // description.
        if (response != null && TextUtils.equals(response.getResult(), "1")) {

            // roadNames is rebuilt from the response, keeping its order, for the new adapter.
            roadNames = new String[response.getAddress3().size()];

            for (int i = 0; i < response.getAddress3().size(); i++) {
                roadNames[i] = response.getAddress3().get(i).getCodeName();
            }
            roadAdapter = new RoadAdapter(getSafeContext(), roadNames, 0);
            binding.spRoad.setAdapter(roadAdapter);

            // A road name from the scan is selected when it exactly equals a listed road and is
            // then removed from the address text; firstRoadSelection is cleared so the placeholder
            // does not cover it.
            if (!TextUtils.isEmpty(pendingRoad)) {
                for (int i = 0; i < roadNames.length; i++) {
                    if (TextUtils.equals(pendingRoad, roadNames[i])) {
                        binding.spRoad.setSelection(i);

                        // 從地址文字去掉路名
                        if (binding.etHomeAddr.getText() != null) {
                            String fullStr = binding.etHomeAddr.getText().toString();
                            binding.etHomeAddr.setText(fullStr.replace(roadNames[i], ""));
                        }

                        firstRoadSelection = false; // 防止 placeholder 覆蓋
                        break;
                    }
                }
                // The pending road is used once, matched or not.
                pendingRoad = "";
            }
            // With no scanned road selected, the placeholder is shown until the user picks a road.
            if (firstRoadSelection) {
                roadAdapter.showPlaceholder = true;
                roadAdapter.notifyDataSetChanged();
            }

            // Attached after the adapter is set, restoring the listener removed in the town
            // listener.
            binding.spRoad.setOnItemSelectedListener(roadSelectListener);
        } else if (response != null && !TextUtils.equals(response.getResult(), "1")) {
            new UserPromptDialog.Builder(requireContext(), UserPromptEnum.ERROR)
                    .setMessage(response.getResultDesc())
                    .create().show();
        }

        // Cleared on every result, success or not, so the next town selection can query again.
        roadRequested = false;
    }

    /**
     * Created in onViewCreated; the town listener asks it for road lists.
     */
    private GetAddress3ViewModel addressViewModel = null;

    private void loadMaritalOptions() {
        // Old buttons are removed and the selection cleared before reloading, so repeated loads do
        // not duplicate options.
        binding.radioGroupMarital.removeAllViews();
        selectedMarital = null;

        ApiClient.getInstance().getCodeType("IsMarried").subscribe(new ApiObserver<BaseListResponse<CodeTypeBean>>() {
            @Override
            protected void onSuccess(BaseListResponse<CodeTypeBean> response) {
                if (response.isSuccess()) {
                    for (CodeTypeBean codeType : response.getDataList()) {
                        RadioButton rb = new RadioButton(getSafeContext());
                        rb.setTag(codeType);
                        rb.setText(codeType.getCodeName());
                        // Buttons get wrap-content size with 5-pixel side margins.
                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                                RadioGroup.LayoutParams.WRAP_CONTENT,
                                RadioGroup.LayoutParams.WRAP_CONTENT
                        );
                        layoutParams.setMargins(5, 0, 5, 0);
                        rb.setLayoutParams(layoutParams);
                        // Marital buttons start disabled until both card sides are scanned;
                        // applyBackResult checks one and disables the group.
                        if (backImage == null || frontImage == null) {
                            rb.setEnabled(false);
                        }

                        binding.radioGroupMarital.addView(rb);
                    }
                }
            }
        });
    }

    private void loadSexOptions() {
        // Same building pattern as the marital options; sex is later matched by code name in
        // applyFrontResult.
        binding.radioGroupSex.removeAllViews();
        selectedSex = null;

        ApiClient.getInstance().getCodeType("Sex").subscribe(new ApiObserver<BaseListResponse<CodeTypeBean>>() {
            @Override
            protected void onSuccess(BaseListResponse<CodeTypeBean> response) {
                if (response.isSuccess()) {
                    for (CodeTypeBean codeType : response.getDataList()) {
                        RadioButton rb = new RadioButton(getSafeContext());
                        rb.setTag(codeType);
                        rb.setText(codeType.getCodeName());
                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                                RadioGroup.LayoutParams.WRAP_CONTENT,
                                RadioGroup.LayoutParams.WRAP_CONTENT
                        );
                        layoutParams.setMargins(5, 0, 5, 0);
                        rb.setLayoutParams(layoutParams);
                        // Sex buttons also start disabled until both sides are scanned.
                        if (backImage == null || frontImage == null) {
                            rb.setEnabled(false);
                        }

                        binding.radioGroupSex.addView(rb);
                    }
                }
            }
        });
    }

    /**
     * Shared road listener: the first selection after a new adapter is skipped, and any later user
     * choice removes the placeholder.
     */
    private final AdapterView.OnItemSelectedListener roadSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (firstRoadSelection) {
                firstRoadSelection = false;
                return;
            }

            roadAdapter.showPlaceholder = false;
            roadAdapter.notifyDataSetChanged();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * 檢查是否為有效年份（西元）
     */
    private boolean isValidYear(int year) {
        // Accepts years from 1900 to 2099 inclusive.
        return year >= 1900 && year <= 2099;
    }

    /**
     * Four year characters move focus to the month field.
     */
    TextWatcher yearWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() == 4) {
                binding.tvDateMemberMonth.requestFocus();
            }
        }
    };

    /**
     * Two month characters move focus to the day; clearing the month moves back to the year, so
     * backspacing walks through the fields.
     */
    TextWatcher monthWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String input = s.toString();
            if (input.length() == 2) {
                binding.tvDateMemberDay.requestFocus();
            } else if (input.isEmpty()) {
                binding.tvDateMemberYear.requestFocus();
            }
        }
    };

    /**
     * Clearing the day moves focus back to the month.
     */
    TextWatcher dayWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().isEmpty()) {
                binding.tvDateMemberMonth.requestFocus();  // 日為空，跳回月
            }
        }
    };

    /**
     * Spouse watchers mirror the member ones on the spouse date fields.
     */
    TextWatcher spouseYearWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() == 4) {
                binding.tvDateSpouseMonth.requestFocus();
            }
        }
    };

    TextWatcher spouseMonthWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String input = s.toString();

            if (input.length() == 2) {
                binding.tvDateSpouseDay.requestFocus();
            } else if (input.isEmpty()) {
                binding.tvDateSpouseYear.requestFocus();
            }
        }
    };

    TextWatcher spouseDayWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().isEmpty()) {
                binding.tvDateSpouseMonth.requestFocus(); // 日為空，跳回月
            }
        }
    };

    /**
     * Despite its name, true means the spouse date is reset when the dialog is closed and false
     * the member date; the dialog cannot be cancelled another way.
     */
    private void showDateErrorDialog(Boolean setMember) {
        new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).
                setMessage(getString(R.string.JoinMember_Date_Error_Msg)).
                setTextColor(FnToolString.Companion.getColor(getSafeContext(), R.color.blue)).
                setCancelable(false).
                setSingleListener(dialog -> onDateDialogCancel(setMember, dialog)).
                create().show();
    }

    /**
     * Closing clears the year and unchecks the matching confirmation box, so that section is
     * unlocked for editing.
     */
    private void onDateDialogCancel(Boolean setMember, UserPromptDialog dialog1) {
        dialog1.cancel();

        if (setMember) {
            this.binding.tvDateSpouseYear.setText("");
            this.binding.checkBoxSpouse.setChecked(false);
        } else {
            this.binding.tvDateMemberYear.setText("");
            this.binding.checkBoxMemberData.setChecked(false);
        }
    }

    /**
     * Used to count blank spouse date parts in validateFields.
     */
    private static boolean isBlankString(String dateStr) {
        return TextUtils.isEmpty(dateStr);
    }

    /**
     * 檢查配偶生日欄位
     */
    private void validateSpouseBirthDate() {

        // Checks month, then day, then year, stopping at the first bad part with the same
        // clear-and-dialog pattern as validateFields.
        String spouseYear = binding.tvDateSpouseYear.getText().toString();
        String spouseMonth = binding.tvDateSpouseMonth.getText().toString();
        String spouseDay = binding.tvDateSpouseDay.getText().toString();


        // These spouse checks parse with Integer.parseInt and have no separate digits-only check.
        if (!TextUtils.isEmpty(spouseMonth)) {
            if (Integer.parseInt(spouseMonth) > 12 || Integer.parseInt(spouseMonth) < 1) {
                binding.tvDateSpouseMonth.removeTextChangedListener(spouseMonthWatcher);
                binding.tvDateSpouseMonth.setText("");
                binding.tvDateSpouseMonth.addTextChangedListener(spouseMonthWatcher);
                showDateErrorDialog(true);
                binding.tvDateSpouseMonth.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                return;
            }
        }

        if (!TextUtils.isEmpty(spouseDay)) {
            if (Integer.parseInt(spouseDay) > 31 || Integer.parseInt(spouseDay) < 1) {
                binding.tvDateSpouseDay.removeTextChangedListener(spouseDayWatcher);
                binding.tvDateSpouseDay.setText("");
                binding.tvDateSpouseDay.addTextChangedListener(spouseDayWatcher);
                showDateErrorDialog(true);
                binding.tvDateSpouseDay.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                return;
            }
        }

        if (!TextUtils.isEmpty(spouseYear)) {
            if (!isValidYear(Integer.parseInt(spouseYear))) {
                binding.tvDateSpouseYear.removeTextChangedListener(spouseYearWatcher);
                binding.tvDateSpouseYear.setText("");
                binding.tvDateSpouseYear.addTextChangedListener(spouseYearWatcher);
                binding.tvDateSpouseYear.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                new UserPromptDialog
                        .Builder(getSafeContext(), UserPromptEnum.REMIND)
                        .setMessageRes(R.string.Join_Member_Birthday_Year_Tip)
                        .create()
                        .show();
                return;
            }
        }

        // The age check runs only when all three parts are filled and none of them has focus, so
        // moving between the date fields does not trigger it.
        if (!TextUtils.isEmpty(spouseYear) && !TextUtils.isEmpty(spouseMonth) && !TextUtils.isEmpty(spouseDay)) {
            if (!binding.tvDateSpouseYear.hasFocus() && !binding.tvDateSpouseMonth.hasFocus() && !binding.tvDateSpouseDay.hasFocus()) {
                checkAge(spouseYear, spouseMonth, spouseDay, false);
            }
        }

    }

    /**
     * 檢查會員身份證配偶電話填寫
     */
    private void validateSpousePhone() {
        // Parts are joined with a hyphen for isMobileValid, and nothing is checked when both are
        // empty.
        String phone = binding.etSpousePhoneFirst.getText().toString() + "-" + binding.etSpousePhoneSecond.getText().toString();

        if (TextUtils.isEmpty(binding.etSpousePhoneFirst.getText().toString()) && TextUtils.isEmpty(binding.etSpousePhoneSecond.getText().toString())) {
            return;
        }

        // An invalid phone shows its error dialog; a valid one resets both backgrounds.
        if (!ValidateUtil.isMobileValid(phone)) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).
                    setMessage(getString(R.string.JoinMember_Spouse_Phone_Error_Msg2)).
                    create().show();

        } else {
            binding.etSpousePhoneFirst.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            binding.etSpousePhoneSecond.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
    }

    /**
     * 檢查會員身份證填寫生日，並且檢查會員是否成年
     */
    private void validateBirthDate() {
        // Same order as the spouse check, month, day, then year, but with a digits-only check on
        // each part.
        String birthYear = binding.tvDateMemberYear.getText().toString();
        String birthMonth = binding.tvDateMemberMonth.getText().toString();
        String birthDay = binding.tvDateMemberDay.getText().toString();

        // 檢查月份
        if (!TextUtils.isEmpty(birthMonth)) {
            if (!TextUtils.isDigitsOnly(birthMonth) ||
                    Integer.parseInt(birthMonth) > 12 || Integer.parseInt(birthMonth) < 1) {
                binding.tvDateMemberMonth.removeTextChangedListener(monthWatcher);
                binding.tvDateMemberMonth.setText("");
                binding.tvDateMemberMonth.addTextChangedListener(monthWatcher);
                showDateErrorDialog(false);
                binding.tvDateMemberMonth.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                return;
            }
        }

        // 檢查日期
        if (!TextUtils.isEmpty(birthDay)) {
            if (!TextUtils.isDigitsOnly(birthDay) ||
                    Integer.parseInt(birthDay) > 31 || Integer.parseInt(birthDay) < 1) {
                binding.tvDateMemberDay.removeTextChangedListener(dayWatcher);
                binding.tvDateMemberDay.setText("");
                binding.tvDateMemberDay.addTextChangedListener(dayWatcher);
                showDateErrorDialog(false);
                binding.tvDateMemberDay.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                return;
            }
        }

        if (!TextUtils.isEmpty(birthYear)) {
            if (!TextUtils.isDigitsOnly(birthYear) || !isValidYear(Integer.parseInt(birthYear))) {
                binding.tvDateMemberYear.removeTextChangedListener(yearWatcher);
                binding.tvDateMemberYear.setText("");
                binding.tvDateMemberYear.addTextChangedListener(yearWatcher);
                binding.tvDateMemberYear.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                new UserPromptDialog
                        .Builder(getSafeContext(), UserPromptEnum.REMIND)
                        .setMessageRes(R.string.Join_Member_Birthday_Year_Tip)
                        .create()
                        .show();
                return;
            }
        }

        // With every part filled and valid and focus outside the date fields, the server age check
        // runs for the member.
        if (!TextUtils.isEmpty(birthYear) && !TextUtils.isEmpty(birthMonth) && !TextUtils.isEmpty(birthDay)) {
            if (!binding.tvDateMemberYear.hasFocus() && !binding.tvDateMemberMonth.hasFocus() && !binding.tvDateMemberDay.hasFocus()) {
                checkAge(birthYear, birthMonth, birthDay, true);

            }
        }
    }
}
