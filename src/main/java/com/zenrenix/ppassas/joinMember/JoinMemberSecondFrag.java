/*
 * Drives the second step of a member-join form. The user enters mobile and landline numbers, a
 * mailing address picked through cascading country, city, town and road spinners, a recommender,
 * an office and, optionally, a payout bank account with two passbook photos. A country selection
 * fills the city spinner, a city fills the town spinner, and each town choice asks
 * GetAddress3ViewModel for road names, which return through applyAddress3. The next button runs
 * validateForm, then validatePhoneAndEmail, then saveAddressInfo, which either shows one combined
 * error dialog or writes everything into the JoinMemberModel singleton and asks the host to switch
 * pages. Fields such as selectingFront, skipRoadReset, pendingRoad, addressLoading and the
 * selected beans carry state between asynchronous callbacks, so the order of those callbacks
 * matters.
 */
package com.zenrenix.ppassas.joinMember;

import stream.ListStream;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiConfig;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.Address3Bean;
import com.zenrenix.model.AddressBean;
import com.zenrenix.model.BankBean;
import com.zenrenix.model.BankBranchBean;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.JoinMemberAddress;
import com.zenrenix.model.JoinMemberBankData;
import com.zenrenix.model.JoinMemberModel;
import com.zenrenix.model.OrganizationsBean;
import com.zenrenix.model.QueryMemberBean;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.JoinMemberSecondFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.tool.FnToolCamera;
import com.zenrenix.tool.FnToolString;
import com.zenrenix.viewModel.GetAddress3ViewModel;

import crypto.PayloadEncoder;
import tool.common.jtool.ImageUtil;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import tool.common.jtool.PermissionInterface;
import tool.common.jtool.ValidateUtil;

/**
 * 連結加盟會員
 */
public class JoinMemberSecondFrag extends BaseFrag implements View.OnClickListener {
    /**
     * Assigned at the start of onCreateView; every handler and network callback below reaches the
     * views through it and assumes the view has already been created.
     */
    private JoinMemberSecondFragBinding binding;
    /**
     * Road names for the current town, index-aligned with roadAdapter and the road spinner.
     * saveAddressInfo reads the chosen road by spinner position, so the array and the adapter are
     * always replaced together, as applyAddress3 and setupTownSpinner do.
     */
    private String[] roadNames;
    private Boolean skipRoadReset = true; // 避免初始自動選取 road 導致打勾立即取消
    private String pendingRoad = "";     //  還原後要選的路名（根據 HomeAddress.Road）
    /**
     * Swallows exactly one selection callback while skipRoadReset is true, which covers the
     * selection a spinner reports on its own after a new adapter is set. Any later callback counts
     * as a real choice and turns off the adapter's hideText, which validateForm otherwise treats
     * as "no road chosen". setupTownSpinner detaches this listener while a road query is running,
     * and applyAddress3 attaches it again.
     */
    private final AdapterView.OnItemSelectedListener roadSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (skipRoadReset) {
                skipRoadReset = false;   // 第一次初始化忽略
            } else {
                // 使用者真的在操作路名選單 → 取消隱藏
                roadAdapter.hideText = false;
                roadAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Target files for the front and back passbook photos. openCamera, or the permission callback,
     * creates the file before launching the camera, and onCameraResult loads whichever file
     * selectingFront points at, so the reference has to survive until the camera returns.
     */
    private File frontFile = null, backFile = null;
    /**
     * Set after a photo is taken or picked. A gallery pick stores whatever path FnToolCamera
     * resolves, which can be null even though the preview still shows the picture.
     */
    private String frontPath = "", backPath = "";

    /**
     * Holds this fragment so that anonymous classes and helpers such as
     * IntentIntegrator.forSupportFragment and PermissionInterface.checkPermission can receive it;
     * it is set in onCreateView.
     */
    private JoinMemberSecondFrag fragment;
    /**
     * The Activity Result API requires launchers to be registered before the fragment is created,
     * which is why these are field initializers. Each gallery slot has its own launcher, so each
     * result knows which image view to fill without consulting selectingFront.
     */
    private final ActivityResultLauncher<Intent> frontLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onFrontPicked);
    private final ActivityResultLauncher<Intent> backLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onBackPicked);

    /**
     * A single camera launcher serves both photo slots. onCameraResult picks the target from
     * selectingFront, which therefore must not change between launch and result.
     */
    ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::onCameraResult);
    /**
     * Created once per view in onCreateView. queryRecommender shows and dismisses it, and
     * onHiddenChanged dismisses it so it never stays over another page.
     */
    private AlertDialog loadingDialog;

    /**
     * Mirrors the same-address checkbox. applyAddress3 reads it to decide whether pendingRoad is
     * kept after it has been applied.
     */
    public boolean sameAddress = false;
    /**
     * Current cascade choices, replaced whenever the matching spinner reports a selection.
     * fillHomeAddress can seed them from JoinMemberFirstFrag before the spinners are rebuilt, so
     * that the setup methods restore the matching positions.
     */
    public AddressBean selectedCountry;
    public AddressBean.Address1Bean selectedCity;
    public AddressBean.Address1Bean.Address2Bean selectedTown;
    private BankBean selectedBank;
    private BankBranchBean selectedBranch;
    /**
     * Stays null until the office spinner reports a selection that is not ignored. validateForm
     * rejects a null value, an empty org number or a bean that is not enabled.
     */
    private OrganizationsBean selectedOrganization;
    /**
     * Backing list of the office spinner. loadOrganizations puts a placeholder at index 0 followed
     * by the server list, and the selection listener indexes this list by spinner position, so the
     * adapter must wrap this exact list object.
     */
    private List organizationList = new ArrayList();
    private OrganizationsAdapter organizationAdapter = null;
    /**
     * Refilled in place with clear and addAll. The setup*Spinner methods build new adapters over
     * these same list objects each time they run.
     */
    public List countryList = new ArrayList();
    public List cityList = new ArrayList();
    public List townList = new ArrayList();
    /**
     * bankList holds the BankBean objects and bankNames holds the labels shown in the bank dialog.
     * A label is built as bank number plus bank name, and selectBank maps a picked label back by
     * comparing it with getBankNoName, so the two must produce the same text for a match.
     */
    private List bankList = new ArrayList();
    private List bankNames = new ArrayList<>();
    /**
     * Index-aligned pair. branchNames feeds the branch dialog, and selectBranch maps a picked name
     * back to the bean in branchList.
     */
    private List branchList = new ArrayList();
    private List branchNames = new ArrayList<>();
    public CountryAdapter countryAdapter;
    public CityAdapter cityAdapter;
    public TownAdapter townAdapter;

    /**
     * Counts office-spinner callbacks over the fragment's whole life. The field is never reset, so
     * only the very first callback, the one caused by setting the adapter, is ignored.
     */
    private int organizationSelectCount = 0;

    /**
     * Rebuilt for every town. Its hideText flag means "nothing really chosen yet" and is checked
     * by validateForm.
     */
    private RoadJoinAdapter roadAdapter;
    /**
     * Scoped to this fragment. Its result is observed with the view lifecycle owner, so road
     * results stop arriving once the view is destroyed.
     */
    private GetAddress3ViewModel address3ViewModel;
    /**
     * True from the moment setupTownSpinner sends a road query until applyAddress3 handles the
     * answer. A town picked in between sends no query of its own.
     */
    private boolean addressLoading = false;

    private boolean selectingFront = true;//true: 前面照片；false: 後面照片
    /**
     * Applied on each press of a turn button. On an Android Matrix, -90 is a quarter turn
     * counterclockwise, so four presses return the picture to its starting orientation.
     */
    private int rotateDegrees = -90;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything below depends on binding, including the ViewModel observer, which calls
        // applyAddress3 and touches the road spinner.
        binding = JoinMemberSecondFragBinding.inflate(inflater, container, false);
        fragment = this;
        binding.recommendScanLabel.setOnClickListener(this);
        binding.recommendInputLabel.setOnClickListener(this);
        binding.bankFirstImage.setOnClickListener(this);
        binding.uploadSecondImage.setOnClickListener(this);
        binding.backStepButton.setOnClickListener(this);
        binding.nextStepButton.setOnClickListener(this);
        binding.testButton.setOnClickListener(this);
        binding.selectPhotoButton.setOnClickListener(this);
        binding.selectPhoto2Button.setOnClickListener(this);
        binding.turnImage1.setOnClickListener(this);
        binding.turnImage2.setOnClickListener(this);
        address3ViewModel = new ViewModelProvider(this).get(GetAddress3ViewModel.class);
        // The observer is bound to getViewLifecycleOwner, so applyAddress3 only runs while
        // binding's views exist. The emitted value is cast to Address3Bean.
        address3ViewModel.getAddress3Result().observe(getViewLifecycleOwner(), bean -> applyAddress3((Address3Bean) bean));

        loadingDialog = new AlertDialog.Builder(requireActivity()).create();
        loadingDialog.setMessage(getString(R.string.loading));

        if (Build.BRAND.equalsIgnoreCase("Xiaomi")) {
            System.gc();
        }

        // initListeners runs setupCountrySpinner before loadAddressCountries fills countryList;
        // that load then only has to notify the adapter. setupOrganizationSpinner must precede
        // loadOrganizations, because the latter's success handler calls notifyDataSetChanged on
        // organizationAdapter, which the former creates.
        initListeners();
        loadAddressCountries();
        loadRegulations();
        setupOrganizationSpinner();
        loadOrganizations();

        // Looks up the first step by its class-name tag in the host's fragment manager. The cast
        // requires the host activity to be a DefaultA.
        JoinMemberFirstFrag join = (JoinMemberFirstFrag) ((DefaultA) getSafeContext())
                .getSupportFragmentManager().findFragmentByTag(JoinMemberFirstFrag.class.getName());

        if (join != null) {
            join.binding.btnNext2222.getVisibility();
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, the scroll view returns to the top and any loading dialog is dismissed.
        // When shown again, regulations and offices are reloaded; the guards make sure the
        // fragment is attached and binding is present, because both reloads touch views.
        if (hidden) {
            // 滾動 ScrollView 到頂部
            binding.scrollView.scrollTo(0, 0);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else if (isAdded() && getActivity() != null && getView() != null && binding != null) {
            // 重新載入法規與營業單位
            loadRegulations();
            setupOrganizationSpinner();
            loadOrganizations();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1119 matches the one openCamera passes to
        // PermissionInterface.checkPermission. On a grant, this branch repeats openCamera's launch
        // steps using selectingFront as it was set before the request; a failure while creating
        // the file or launching shows the camera error prompt. On a denial,
        // shouldShowRequestPermissionRationale is false once the system will not ask again, so
        // only that case shows the passbook-camera prompt. An ordinary denial that can still be
        // asked again shows nothing.
        if (requestCode == 1119 && PermissionInterface.verifyPermissions(grantResults)) {
            //　請求權限後，系統呼叫的請求相機回呼方法
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //指定圖片建立的路徑後再啟動
            try {
                if(selectingFront) {
                    frontFile = FnToolCamera.Companion.createImageFile(getSafeContext());
                }else {
                    backFile = FnToolCamera.Companion.createImageFile(getSafeContext());
                }
                Uri photoURI = FileProvider.getUriForFile(getSafeContext(), "com.zenrenix.ppassas.fileprovider",
                        selectingFront ? frontFile : backFile );
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                cameraLauncher.launch(intent);
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);

                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                        .setMessage(getString(R.string.Camera_Open_Error))
                        .create()
                        .show();
            }
        } else if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permissions[0])) {
            //被拒絕
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(getString(R.string.CheckPermissions_Camera_Passbook))
                    .create()
                    .show();
        }
    }

    @Override
    public void onClick(View view) {

        // Starts a QR-only scan in the custom capture activity, using camera id 0, with no beep,
        // no saved barcode image and unlocked orientation. The result comes back through
        // onActivityResult.
        if (view.getId() == R.id.tvRecommendScan) {
            IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(fragment);
            intentIntegrator.setCaptureActivity(ToolbarCaptureActivity.class);  // 自訂 Scanner Activity
            intentIntegrator.setDesiredBarcodeFormats( "QR_CODE");
            intentIntegrator.setPrompt("");
            intentIntegrator.setCameraId(0);
            intentIntegrator.setBeepEnabled(false);
            intentIntegrator.setBarcodeImageEnabled(false);
            intentIntegrator.setOrientationLocked(false);
            intentIntegrator.initiateScan();

        }else if (view.getId() == R.id.tvRecommendInput) {
            showRecommendInput();

        }else if (view.getId() == R.id.ivBankFirst) {
            // selectingFront must be set before openCamera, because both the file creation and
            // onCameraResult read it to choose the front or back slot.
            selectingFront = true;
            openCamera();

        }else if (view.getId() == R.id.ivUploadSecond) {
            selectingFront = false;
            openCamera();

        }else if (view.getId() == R.id.btnBackStep) {
            // The back button delegates to handleBackNavigation.
            handleBackNavigation();

        }else if (view.getId() == R.id.btnNextStep) {
            // The keyboard is hidden only while the fragment is attached, so requireActivity() is not called on
            // a detached fragment.
            if (isAdded() && getActivity() != null) {
                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
            }
            // validateForm is the start of the validate → validatePhoneAndEmail → saveAddressInfo
            // chain; nothing is saved unless all three pass.
            validateForm();
        }else if (view.getId() == R.id.btnTest) {
            // The test button fills sample data and ticks the same-address box after a delay.
            fillTestData();
        }else if (view.getId() == R.id.btnSelectPhoto) {
            // 相簿選圖片
            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Gallery pick on external images. The result goes to frontLauncher and then
            // onFrontPicked; the second button below uses backLauncher instead.
            galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            galleryIntent.setType("image/*");
            frontLauncher.launch(galleryIntent);

        }else if (view.getId() == R.id.btnSelectPhoto2) {
            // 相簿選圖片
            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            galleryIntent.setType("image/*");
            backLauncher.launch(galleryIntent);

        }else if (view.getId() == R.id.imgTurn1) {
            // Rotates the bitmap currently shown into a new filtered bitmap and displays it. The
            // cast requires the drawable to be a BitmapDrawable. saveAddressInfo later encodes
            // what the image view shows, so these rotations carry into the saved passbook
            // pictures.
            if (binding.bankFirstImage.getDrawable() != null) {
                Matrix matrix = new Matrix();
                matrix.setRotate(rotateDegrees);
                BitmapDrawable drawable = (BitmapDrawable) binding.bankFirstImage.getDrawable();
                Bitmap rotatedBitmap = Bitmap.createBitmap(drawable.getBitmap(), 0, 0,
                        drawable.getBitmap().getWidth(), drawable.getBitmap().getHeight(), matrix, true);
                binding.bankFirstImage.setImageBitmap(rotatedBitmap);
            }

        }else if (view.getId() == R.id.imgTurn2) {
            if (binding.uploadSecondImage.getDrawable() != null) {
                Matrix matrix2 = new Matrix();
                matrix2.setRotate(rotateDegrees);
                BitmapDrawable drawable2 = (BitmapDrawable) binding.uploadSecondImage.getDrawable();
                Bitmap rotatedBitmap2 = Bitmap.createBitmap(drawable2.getBitmap(), 0, 0,
                        drawable2.getBitmap().getWidth(), drawable2.getBitmap().getHeight(), matrix2, true);
                binding.uploadSecondImage.setImageBitmap(rotatedBitmap2);
            }

        }

    }

    /**
     * Handles only scanner results: parseActivityResult returns null for other request codes, and
     * getContents is null when the scan is cancelled. The scanned text is decoded by
     * PayloadEncoder before it is used as the member ID for queryRecommender.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                String recommendMember = PayloadEncoder.decode(result.getContents());
                queryRecommender(recommendMember);
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * A ClipData result is used only when it holds exactly one item; with several items uri stays
     * null and nothing changes. A result without ClipData falls back to getData.
     */
    private void onFrontPicked(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Uri uri = null;

            if (result.getData() != null) {
                if (result.getData().getClipData() != null) {
                    if (result.getData().getClipData().getItemCount() == 1) {
                        uri = result.getData().getClipData().getItemAt(0).getUri();//取得第一張檔案的Uri
                    }
                } else if (result.getData().getData() != null) {
                    uri = result.getData().getData();
                }
            }

            // Glide loads straight from the uri, so the preview does not depend on path
            // resolution. frontPath takes realPath even when it is null, while frontFile is
            // replaced only when a path was found.
            if (uri != null) {
                String realPath = FnToolCamera.Companion.getPathFromUri(getSafeContext(), uri);
                if (realPath != null) {
                    frontFile = new File(realPath);//轉成File物件
                }

                Glide.with(requireContext())
                        .load(uri)
                        .into(binding.bankFirstImage);

                frontPath = realPath;
                binding.bankFirstBackLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors onFrontPicked for the back slot, filling uploadSecondImage and hiding
     * uploadSecondBackImage.
     */
    private void onBackPicked(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Uri uri = null;

            if( result.getData() != null ) {
                if (result.getData().getClipData() != null) {
                    if(result.getData().getClipData().getItemCount()==1) {
                        uri = result.getData().getClipData().getItemAt(0).getUri();//取得第一張檔案的Uri
                    }
                }else if(result.getData().getData()!=null) {
                    uri = result.getData().getData();
                }
            }

            if(uri!=null) {
                String realPath = FnToolCamera.Companion.getPathFromUri(getSafeContext(), uri);
                if (realPath != null) {
                    backFile = new File(realPath);//轉成File物件
                }

                Glide.with(requireContext())
                        .load(uri)
                        .into(binding.uploadSecondImage);

                backPath = realPath;
                binding.uploadSecondBackImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The camera writes into the file passed as EXTRA_OUTPUT, so the result intent is not read.
     * The file chosen by selectingFront at launch is loaded into the preview and its path
     * recorded.
     */
    private void onCameraResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                if (selectingFront) {
                   binding.bankFirstBackLabel.setVisibility(View.GONE);

                   Glide.with(requireContext())
                            .load(frontFile.getPath())
                            .into(binding.bankFirstImage);

                    frontPath = frontFile.getPath();

                } else {
                    binding.uploadSecondBackImage.setVisibility(View.GONE);

                    Glide.with(requireContext())
                            .load(backFile.getPath())
                            .into(binding.uploadSecondImage);

                   backPath = backFile.getPath();

                }
            } catch (Exception e) {
                // Any exception here, including one raised by a null frontFile or backFile, is
                // only logged, and the preview is left as it was.
                logger.log(Level.WARNING, "發生異常", e);

            }
        }
    }

    /**
     * 啟動相機
     */
    private void openCamera() {
        //已取得相機權限時才啟動相機
        if (PermissionInterface.checkPermission(fragment, Manifest.permission.CAMERA, 1119)) {

            // A fresh file is created for every shot, so retaking a photo replaces the earlier
            // reference. When checkPermission returns false, nothing is launched here;
            // onRequestPermissionsResult handles request code 1119 and performs the same steps.
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (selectingFront) {
                frontFile = FnToolCamera.Companion.createImageFile(getSafeContext());
            }else {
                backFile = FnToolCamera.Companion.createImageFile(getSafeContext());
            }
            // The authority must match a FileProvider declared in the app manifest for
            // getUriForFile to resolve the file.
            Uri photoURI = FileProvider.getUriForFile(getSafeContext(), "com.zenrenix.ppassas.fileprovider",
                    selectingFront ? frontFile : backFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            try {
                cameraLauncher.launch(takePictureIntent);
            }catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);

                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                        .setMessage(getString(R.string.Camera_Open_Error))
                        .create()
                        .show();
            }
        }
    }

    /**
     * 最初取首次加盟的通訊地址
     * 載入地址國家的清單，當使用者選擇地址國家後，再觸發地址城市
     */
    private void fillHomeAddress() {
        // Reads the home address that the first step stored in JoinMemberModel. The zip code and
        // street text are copied before any spinner work, so they appear even if no country was
        // chosen earlier.
        JoinMemberAddress homeAddress =
                JoinMemberModel.getInstance().getMemberReceiveInfo().getHomeAddress();

        // 先填文字欄位
        binding.mailingAddrEdit.setText(homeAddress.getAddress());
        binding.mailingZipCodeEdit.setText(homeAddress.getZipCode());

        // Without a country from the first step, the spinners are left untouched.
        if (JoinMemberFirstFrag.selectedCountry == null) {
            return;
        }

        //初始化目前選定的國家物件
        if (selectedCountry == null) {
            // Seeded only when this step has no country yet, so a country already chosen here
            // takes precedence over the first step's choice.
            selectedCountry = new AddressBean(JoinMemberFirstFrag.selectedCountry.getCountry(),
                    JoinMemberFirstFrag.selectedCountry.getCountryName(),
                    JoinMemberFirstFrag.selectedCountry.getAddress1());
        }

        // 記住稍後還原的 road
        if (!TextUtils.isEmpty(homeAddress.getRoad())) {
            // Kept so that applyAddress3 can select this road once the road names for the restored
            // town arrive asynchronously.
            pendingRoad = homeAddress.getRoad();
        }

        // 同國 → 補城市、鄉鎮
        if (selectedCountry.getCountry().equals(JoinMemberFirstFrag.selectedCountry.getCountry())) {
            // Same country: the city list comes from the first step's country, and the city and
            // town beans are copied from JoinMemberFirstFrag's static fields. setupCitySpinner
            // restores the city selection; its listener rebuilds the towns, and the town listener
            // sends the road query in which pendingRoad is applied.
            cityList.clear();
            cityList.addAll(JoinMemberFirstFrag.selectedCountry.getAddress1());

            // City and town are copied only when the home address has a city; otherwise the city
            // list is loaded but nothing is preselected.
            if (homeAddress.getCity() != null) {
                selectedCity = JoinMemberFirstFrag.selectedCity;

                if (JoinMemberFirstFrag.selectedTown != null) {
                    selectedTown = JoinMemberFirstFrag.selectedTown;
                }
                setupCitySpinner(); // 連動觸發 townList/roadNames
            }
        } else {
            // Different country: rebuilding the country spinner reselects the country already held
            // here, and its listener reloads the cities.
            setupCountrySpinner();
        }

    }


    private void initListeners() {
        //初始化Spinner物件
        setupCountrySpinner();

        // Each phone field validates when it loses focus, through the handlers further down.
        binding.mobileNoEdit.setOnFocusChangeListener((v, hasFocus) -> onMobileFocusChange(v, hasFocus));

        binding.mobileNoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Focus jumps to the second mobile field when the first reaches exactly four
                // characters, for example "0912". A fifth character does not jump, but deleting
                // back to four jumps again.
                if (s.toString().length() == 4) {
                    binding.mobileNo2Edit.requestFocus();
                }
            }
        });

        binding.mobileNo2Edit.setOnFocusChangeListener((v, hasFocus) -> onMobile2FocusChange(v, hasFocus));

        binding.areaCodeEdit.setOnFocusChangeListener((v, hasFocus) -> onHomeAreaFocusChange(v, hasFocus));

        // Phone and extension fields call validateHomePhone(false), while the area-code field has
        // its own handler that checks the code length first.
        binding.phoneEdit.setOnFocusChangeListener((v, hasFocus) -> onHomePhoneFocusLost(v, hasFocus));
        binding.extensionEdit.setOnFocusChangeListener((v, hasFocus) -> onHomeExtFocusLost(v, hasFocus));

        //檢查公司電話(區碼、電話是否符合規則)
        binding.companyAreaCodeEdit.setOnFocusChangeListener((v, hasFocus) -> onOrgAreaFocusChange(v, hasFocus));

        // Company fields follow the same pattern as the home fields, using validateOrgPhone.
        binding.companyPhoneEdit.setOnFocusChangeListener((v, hasFocus) -> onOrgPhoneFocusLost(v, hasFocus));
        binding.companyExtensionEdit.setOnFocusChangeListener((v, hasFocus) -> onOrgExtFocusLost(v, hasFocus));

        //與首次加盟會員輸入資料一致
        binding.sameAddressCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked: focus is cleared from the zip and address fields, and fillHomeAddress
                // runs 100 ms later on the main looper, after the check-change callback has
                // finished.
                if (isChecked) {
                    sameAddress = true;
                    binding.mailingZipCodeEdit.clearFocus();
                    binding.mailingAddrEdit.clearFocus();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fillHomeAddress();
                        }
                    }, 100);
                } else {
                    sameAddress = false;
                    // Unchecked: every view under mailingAddrLayout is enabled again, recursively,
                    // and the displayed spinner texts are recoloured black.
                    setViewTreeEnabled(binding.mailingAddrLayout, true);// 解鎖

                    // A spinner's child 0 is the view showing the current item, cast to TextView
                    // here. The road spinner can have no child yet, which is why it is checked
                    // before its cast.
                    int textColor = FnToolString.Companion.getColor(MyApplication.getInstance(), R.color.black);
                    ((TextView)binding.mailingCitySpinner.getChildAt(0))
                            .setTextColor(textColor);

                    ((TextView)binding.mailingTownSpinner.getChildAt(0))
                            .setTextColor(textColor);

                    if (binding.roadSpinner.getChildCount() == 0) {
                        return;
                    }

                    ((TextView)binding.roadSpinner.getChildAt(0))
                            .setTextColor(textColor);
                }
            }
        });

        //不能直接輸入Text
        binding.bankNameEdit.setFocusable(false);
        // Both bank fields cannot take focus, so a tap runs their click listeners and opens the
        // pickers instead of a keyboard.
        binding.branchNameEdit.setFocusable(false);

        //銀行（網路資料/本機資料）
        binding.bankNameEdit.setOnClickListener(v -> onBankNameClick(v));

        //支行
        binding.branchNameEdit.setOnClickListener(v -> onBranchClick(v));
        // Toggles the bank section through onBankCheckedChange.
        binding.awardTitleCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onBankCheckedChange(buttonView, isChecked));

    }

    /**
     * Checked: the account name is pre-filled with the member name from the first step, and the
     * bank section is shown. Unchecked: every bank field and both photos are cleared, the section
     * is hidden, the selections are dropped and JoinMemberModel gets bank data with empty beans,
     * so nothing from an earlier choice stays there even before saving.
     */
    private void onBankCheckedChange(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            binding.accountNameText.setText(JoinMemberModel.
                    getInstance().getMemberReceiveInfo().getName());

            binding.bankLayout.setVisibility(View.VISIBLE);

        }else {
            binding.accountNameText.setText("");
            binding.bankNameEdit.setText("");
            binding.branchNameEdit.setText("");
            binding.bankAccountEdit.setText("");

            // Both calls are made so the image views end up with no drawable at all.
            binding.bankFirstImage.setImageBitmap(null);
            binding.bankFirstImage.setImageDrawable(null);
            binding.uploadSecondImage.setImageBitmap(null);
            binding.uploadSecondImage.setImageDrawable(null);

            binding.bankLayout.setVisibility(View.GONE);

            selectedBank = null;
            selectedBranch = null;
            JoinMemberBankData bankData = new JoinMemberBankData();
            bankData.setAccountName("");
            bankData.setBankAccount("");
            bankData.setBankBean(new BankBean());
            bankData.setBranchBean(new BankBranchBean());
            JoinMemberModel.getInstance().setMemberBankData(bankData);
        }
    }

    /**
     * 送出連結加盟會員-欄位检查
     */
    private void validateForm() {
        // sb collects missing-field labels, each written as a full-width space, the label and a
        // newline. Field backgrounds switch between the error style and the normal style as each
        // check runs, and the collected text is handed to validatePhoneAndEmail.
        StringBuilder sb = new StringBuilder();

        //手機號碼(前、後)
        if (TextUtils.isEmpty(binding.mobileNoEdit.getText().toString()) &&
                TextUtils.isEmpty(binding.mobileNo2Edit.getText().toString())) {
            // The mobile number is missing only when both halves are empty. If one half is filled,
            // it passes here and its format is checked later in validatePhoneAndEmail.
            sb.append("　");
            sb.append(getString(R.string.Member_MobileNo));
            sb.append("\n");
            if (TextUtils.isEmpty(binding.mobileNoEdit.getText().toString())) {
                binding.mobileNoEdit.setBackgroundResource(R.drawable.edittext_bg_error);
            }
            if (TextUtils.isEmpty(binding.mobileNo2Edit.getText().toString())) {
                binding.mobileNo2Edit.setBackgroundResource(R.drawable.edittext_bg_error);
            }
        }
        // Non-empty halves get their normal background back, even if the other half is empty.
        if (!TextUtils.isEmpty(binding.mobileNoEdit.getText().toString())) {
            binding.mobileNoEdit.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
        if (!TextUtils.isEmpty(binding.mobileNo2Edit.getText().toString())) {
            binding.mobileNo2Edit.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }

        //推薦會員編號
        if( TextUtils.isEmpty(binding.recommendNameLabel.getText().toString()) ) {
            // The recommender counts as present when its label has text; queryRecommender,
            // showRecommendInput and fillTestData set that text.
            sb.append("　");
            sb.append(getString(R.string.Member_RecommendMemberID));
            sb.append("\n");
            binding.recommendNameLabel.setBackgroundResource(R.drawable.edittext_bg_error);
        }else {
            binding.recommendNameLabel.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }

        //通訊地址
            if (TextUtils.isEmpty(binding.mailingZipCodeEdit.getText().toString()) ||
                    selectedCountry == null ||
                    selectedCity == null || TextUtils.isEmpty(selectedCity.getCodeId()) ||
                    selectedTown == null || TextUtils.isEmpty(selectedTown.getCodeId()) ||
                    roadAdapter == null || binding.roadSpinner.getSelectedItemPosition() == -1 ||
                    roadAdapter.hideText ||
                    TextUtils.isEmpty(binding.mailingAddrEdit.getText().toString())) {

                // The block is entered when any address part is missing, and then each missing
                // part adds its own label. A road counts as missing when there is no adapter, no
                // selected position, or hideText is still on because no real choice was made.
                if (selectedCity == null || TextUtils.isEmpty(selectedCity.getCodeId())) {
                    sb.append("　");
                    sb.append(getString(R.string.Member_City));
                    sb.append("\n");

                }

                if (selectedTown == null || TextUtils.isEmpty(selectedTown.getCodeId())) {
                    sb.append("　");
                    sb.append(getString(R.string.Member_Town3));
                    sb.append("\n");
                }

                if (roadAdapter == null || binding.roadSpinner.getSelectedItemPosition() == -1 ||
                        roadAdapter.hideText) {
                    sb.append("　");
                    sb.append(getString(R.string.Checkout_Road_Street));
                    sb.append("\n");
                }

                if (TextUtils.isEmpty(binding.mailingAddrEdit.getText().toString())) {
                    sb.append("　");
                    sb.append(getString(R.string.Checkout_Address));
                    sb.append("\n");
                }

                // Only the zip and street text fields get an error background; the spinners are
                // reported in the message only.
                if (TextUtils.isEmpty(binding.mailingZipCodeEdit.getText().toString())) {
                    binding.mailingZipCodeEdit.setBackgroundResource(R.drawable.edittext_bg_error);
                }

                if (TextUtils.isEmpty(binding.mailingAddrEdit.getText().toString())) {
                    binding.mailingAddrEdit.setBackgroundResource(R.drawable.edittext_bg_error);
                }
            }

            // Text fields that are filled get their normal background back, whether or not the
            // block above ran.
            if (!TextUtils.isEmpty(binding.mailingZipCodeEdit.getText().toString())) {
                binding.mailingZipCodeEdit.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            }

            if (!TextUtils.isEmpty(binding.mailingAddrEdit.getText().toString())) {
                binding.mailingAddrEdit.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            }


            //聯絡E-Mail
            if (TextUtils.isEmpty(binding.emailEdit.getText().toString())) {
                // An empty e-mail is reported here; a malformed one is reported in
                // validatePhoneAndEmail.
                sb.append("　");
                sb.append(getString(R.string.Member_EmailAddress));
                sb.append("\n");
                binding.emailEdit.setBackgroundResource(R.drawable.edittext_bg_error);
            }else {
                binding.emailEdit.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            }

            //歸屬司局別
            if( selectedOrganization == null || TextUtils.isEmpty(selectedOrganization.getOrgNo())
                    || !selectedOrganization.isEnable() ) {
                // Rejects a null office, an empty org number, or an office that is not enabled.
                sb.append("　");
                sb.append(getString(R.string.JoinMember_Stronghold));
                sb.append("\n");
            }

            //入帳金融機構
            if (binding.awardTitleCheckBox.isChecked()) {
                // Bank and branch are required only while the payout checkbox is ticked. The
                // full-width colon "：" is removed from the bank label so it reads as a plain line
                // item.
                if (selectedBank == null || TextUtils.isEmpty(selectedBank.getBankNo())) {
                    sb.append("　");
                    sb.append(getString(R.string.JoinMember_Bank_No).replace("：", ""));
                    sb.append("\n");
                }
                if (selectedBranch == null || TextUtils.isEmpty(selectedBranch.getGenBankNo())) {
                    sb.append("　");
                    sb.append(getString(R.string.JoinMember_Bank_Branch));
                    sb.append("\n");
                }
            }

            //匯款帳號
            if (binding.awardTitleCheckBox.isChecked()) {
                // The account number and account name are likewise required only when the payout
                // checkbox is ticked.
                if (TextUtils.isEmpty(binding.bankAccountEdit.getText().toString())) {
                    sb.append("　");
                    sb.append(getString(R.string.Member_BankAccount));
                    sb.append("\n");
                    binding.bankAccountEdit.setBackgroundResource(R.drawable.edittext_bg_error);
                }else {
                    binding.bankAccountEdit.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                }

                //匯款戶名
                if (TextUtils.isEmpty(binding.accountNameText.getText().toString())) {
                    sb.append("　");
                    sb.append(getString(R.string.Member_AccountName));
                    sb.append("\n");
                    binding.accountNameText.setBackgroundResource(R.drawable.edittext_bg_error);
                }else {
                    binding.accountNameText.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
                }
        }

        //驗證電話號碼、通訊地址
        validatePhoneAndEmail(sb);

    }

    /**
     * 驗證電話號碼、通訊地址
     */
    private void validatePhoneAndEmail(StringBuilder sb) {
        // sb2 collects format errors, which are checked only for fields that are filled,
        // separately from sb's missing-field list. A home number is joined as area-phone[-ext]:
        // "04", "7666666" and "111" give "04-7666666-111"; with no extension it is "04-7666666";
        // with only "04" it is "04-".
        StringBuilder sb2 = new StringBuilder();
        //住家電話
        String homePhone = binding.areaCodeEdit.getText().toString()
                + "-" + binding.phoneEdit.getText().toString();
        if (!TextUtils.isEmpty(binding.extensionEdit.getText().toString())) {
            homePhone += "-";
            homePhone += binding.extensionEdit.getText().toString();
        }
        // When all three parts are empty, the number becomes "" so it skips the format check
        // below.
        if (TextUtils.isEmpty(binding.areaCodeEdit.getText().toString()) &&
                TextUtils.isEmpty(binding.phoneEdit.getText().toString())
                && TextUtils.isEmpty(binding.extensionEdit.getText().toString())) {
            homePhone = "";
        }


        //公司電話
        String orgPhone = binding.companyAreaCodeEdit.getText().toString()
                + "-" + binding.companyPhoneEdit.getText().toString();
        // The company number is joined the same way, and "" when all its parts are empty.
        if (!TextUtils.isEmpty(binding.companyExtensionEdit.getText().toString())) {
            orgPhone += "-";
            orgPhone += binding.companyExtensionEdit.getText().toString();
        }

        if (TextUtils.isEmpty(binding.companyAreaCodeEdit.getText().toString())
                && TextUtils.isEmpty(binding.companyPhoneEdit.getText().toString())
                && TextUtils.isEmpty(binding.companyExtensionEdit.getText().toString())) {
            orgPhone = "";
        }


        // Joined as "0912" + "-" + "345456" = "0912-345456", and validated only when at least one
        // half is filled.
        String mobileNo = binding.mobileNoEdit.getText().toString()
                + "-" + binding.mobileNo2Edit.getText().toString();

        //驗證手機號碼
        if( (!TextUtils.isEmpty(binding.mobileNoEdit.getText().toString()) ||
                !TextUtils.isEmpty(binding.mobileNo2Edit.getText().toString())) &&
                !ValidateUtil.isMobileValid( mobileNo ) ) {
                sb2.append("　");
                sb2.append(getString(R.string.Member_MobileNo));
                sb2.append("\n");
        }

        //驗證電話號碼
        if(!TextUtils.isEmpty(homePhone.trim()) && !ValidateUtil.isTownAreaPhone(homePhone.trim())) {
            // The home-number label also has its full-width colon removed before it is listed.
            sb2.append("　");
            sb2.append(getString(R.string.JoinMember_Home_Phone_1).replace("：", "") );
            sb2.append("\n");
        }

        if (!TextUtils.isEmpty(orgPhone.trim()) && !ValidateUtil.isTownAreaPhone(orgPhone.trim())) {
            sb2.append("　");
            sb2.append(getString(R.string.Member_OrgPhoneNo) );
            sb2.append("\n");
        }

        //驗證電郵地址
        if( !TextUtils.isEmpty(binding.emailEdit.getText().toString()) &&
                !ValidateUtil.isEmailValid(binding.emailEdit.getText().toString()) ) {
            sb2.append("　");
            sb2.append(getString( R.string.JoinMember_Mail_Error_Msg ));
            sb2.append("\n");

        }

        //匯款帳號長度
        if (selectedBank != null && TextUtils.isEmpty(selectedBank.getAccountLen())) {
            // Bank account length. A selected bank with no accountLen allows at most 16
            // characters, so 17 characters bring up the dialog citing 16. A bank with accountLen
            // "14" needs exactly 14 characters whenever an account is entered, so 12 characters
            // bring up the dialog citing 14. Either failure returns at once, so no other errors
            // are shown and nothing is saved. With no bank selected, neither check applies.
            if (binding.bankAccountEdit.getText().length() > 16) {
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                        .setMessage(String.format(getString(R.string.Bank_Account_Length_Too_Long), "16"))
                        .setGravity(Gravity.CENTER)
                        .create()
                        .show();
                return;
            }
        }else if(!TextUtils.isEmpty(binding.bankAccountEdit.getText().toString())){
            if (selectedBank != null && !TextUtils.isEmpty(selectedBank.getAccountLen())) {
                if( binding.bankAccountEdit.getText().length() !=
                        Integer.parseInt(selectedBank.getAccountLen()) ) {

                    new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                            .setMessage(String.format(getString(R.string.Bank_Account_Error_1), selectedBank.getAccountLen()))
                            .setGravity(Gravity.CENTER)
                            .create()
                            .show();
                    return;
                }
            }
        }

        //驗證當前地址
        if(!TextUtils.isEmpty(binding.mailingAddrEdit.getText().toString()) && !ValidateUtil.isAddress(binding.mailingAddrEdit.getText().toString())) {
            // The street text is format-checked only when it is non-empty.
            sb2.append("　");
            sb2.append(getString(R.string.Member_CurAddress));
            sb2.append("\n");
        }


        // The sb2 header is added only when there are format errors, so saveAddressInfo can detect
        // the section with indexOf.
        if (!sb2.toString().isEmpty()) {
            sb2.insert(0, getString(R.string.JoinMember_Column_Error) + "\n");
        }

        //儲存資料
        saveAddressInfo(sb, sb2);

    }


    /**
     * 儲存資料
     * @param sb
     * @param sb2
     */
    private void saveAddressInfo(StringBuilder sb, StringBuilder sb2) {
        //檢查內容
        String recommendStr = "";
        // The consent checkbox is required, and its message joins sb's missing-field list.
        if( ! binding.recommendCheckBox.isChecked() ){
            recommendStr = getString( R.string.JoinMember_Check_Recommend_Error_Msg );
        }

        if( !recommendStr.isEmpty() ) {
            sb.append("　");
            sb.append(recommendStr);
            sb.append("\n");
        }

        // sb gets its own header only when something is missing.
        if (!sb.toString().isEmpty()) {
            sb.insert(0, getString(R.string.JoinMember_EditTextHint_Empty2) + "\n");
        }

        // Appending sb2 after sb gives the order: first header, missing-field lines, second
        // header, format lines. The span positions below depend on this order.
        sb.append(sb2);

        // Both spans colour the lines red but leave the headers in the default colour. For
        // example, if the first header is 6 characters at index 0, the missing lines end at 30
        // where an 8-character second header starts, and the text is 50 long, the spans cover
        // [6,30) and [38,50). With no second header, the first span runs to the end of the text.
        SpannableString colorSpan = new SpannableString(sb.toString());
        int blackStartIndex = sb.toString().indexOf(getString(R.string.JoinMember_EditTextHint_Empty2));
        int blackLength = getString(R.string.JoinMember_EditTextHint_Empty2).length();
        int redStartIndex = sb.toString().indexOf(getString(R.string.JoinMember_Column_Error));
        if (blackStartIndex != -1) {
            colorSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getSafeContext(), R.color.red)),
                    blackStartIndex+blackLength, redStartIndex == -1 ? sb.toString().length() : redStartIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (redStartIndex != -1) {
            int redLength = getString(R.string.JoinMember_Column_Error).length();
            colorSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getSafeContext(), R.color.red)),
                    redStartIndex+redLength, sb.toString().length(), // 結束索引到文字結束
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Any collected text shows the error dialog, left-aligned, and stops here, so
        // JoinMemberModel is written only when every check passed.
        if (!sb.toString().isEmpty()) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                    .setSecondMessageSpannable(colorSpan)
                    .setGravity(Gravity.START)
                    .create()
                    .show();
            return;
        }

        //儲存
        //連結加盟-通訊地址資訊
        JoinMemberAddress memberAddress = new JoinMemberAddress();
        // Reaching this point means the checks above produced no message, which implies
        // selectedCity, selectedTown, roadAdapter and a selected road position all exist; the
        // lines below dereference them. Neighbor is always stored as empty.
        memberAddress.setZipCode(WEUserManager.trimSpaces(binding.mailingZipCodeEdit.getText().toString()));
        memberAddress.setCity(WEUserManager.trimSpaces(selectedCity.getCodeName()));
        memberAddress.setTown(WEUserManager.trimSpaces(selectedTown.getCodeName()));
        memberAddress.setNeighbor("");
        // The road is read from roadNames by spinner position, which relies on the array and the
        // adapter being index-aligned.
        memberAddress.setRoad(roadNames[binding.roadSpinner.getSelectedItemPosition()]);
        memberAddress.setAddress(WEUserManager.trimSpaces(binding.mailingAddrEdit.getText().toString()));
        memberAddress.setCountry(WEUserManager.trimSpaces(selectedCountry.getCountryName()));
        JoinMemberModel.getInstance().getMemberReceiveInfo().setMailingAddress(memberAddress);

        if( JoinMemberModel.getInstance().getMemberReceiveInfo() != null ) {
            //連結加盟-手機號碼
            JoinMemberModel.getInstance().getMemberReceiveInfo()
                    .setMobile(WEUserManager.trimSpaces(binding.mobileNoEdit.getText().toString()
                            + "-" + binding.mobileNo2Edit.getText().toString()));

            // Mobile is stored as "first-second", or "" when both halves are empty.
            if( binding.mobileNoEdit.getText().toString().isEmpty() &&
                    binding.mobileNo2Edit.getText().toString().isEmpty() ) {
                //未填寫手機號碼
                JoinMemberModel.getInstance().getMemberReceiveInfo().setMobile("");
            }

            //連結加盟-電話號碼
            JoinMemberModel.getInstance().getMemberReceiveInfo()
                    .setHomePhone(WEUserManager.trimSpaces(binding.areaCodeEdit.getText().toString())
                            + "-" + binding.phoneEdit.getText().toString()
                            + (binding.extensionEdit.getText().toString().isEmpty() ? "" : "-" + binding.extensionEdit.getText().toString()));

            // Phones are stored in the same area-phone[-ext] form that was validated; all-empty
            // parts store "".
            if( binding.areaCodeEdit.getText().toString().isEmpty() &&
                    binding.phoneEdit.getText().toString().isEmpty() &&
                    binding.extensionEdit.getText().toString().isEmpty() ) {

                JoinMemberModel.getInstance().getMemberReceiveInfo().setHomePhone("");

            }

            //連結加盟-公司電話號碼
            JoinMemberModel.getInstance().getMemberReceiveInfo()
                    .setOrgPhone(WEUserManager.trimSpaces(binding.companyAreaCodeEdit.getText().toString())
                            + "-" + binding.companyPhoneEdit.getText().toString()
                            + (binding.companyExtensionEdit.getText().toString().isEmpty() ? "" : "-" + binding.companyExtensionEdit.getText().toString()));

            if( binding.companyAreaCodeEdit.getText().toString().isEmpty() &&
                    binding.companyPhoneEdit.getText().toString().isEmpty() &&
                    binding.companyExtensionEdit.getText().toString().isEmpty() ) {

                JoinMemberModel.getInstance().getMemberReceiveInfo().setOrgPhone("");

            }
            // The e-mail is stored with spaces trimmed.
            JoinMemberModel.getInstance().getMemberReceiveInfo()
                    .setEmail(WEUserManager.trimSpaces(binding.emailEdit.getText().toString()));
        }

        //匯款金融機構相關資訊
        if (binding.awardTitleCheckBox.isChecked()) {
            // Bank data is built only while the payout box is ticked. A missing bank or branch is
            // replaced by an empty bean, although validation has already required both.
            JoinMemberBankData bankData = new JoinMemberBankData();
            bankData.setAccountName(binding.accountNameText.getText().toString());
            bankData.setBankAccount(binding.bankAccountEdit.getText().toString());
            bankData.setBankBean(selectedBank == null ? new BankBean() : selectedBank);
            bankData.setBranchBean(selectedBranch == null ? new BankBranchBean() : selectedBranch);
            JoinMemberModel.getInstance().setMemberBankData(bankData);
            // The passbook pictures are produced from what the two image views display, so
            // turn-button rotations are included and frontFile, backFile and the path fields are
            // not read here.
            JoinMemberModel.getInstance().setPassbookPic(ImageUtil.getBase64FromImageView(binding.bankFirstImage));
            JoinMemberModel.getInstance().setPassbookPic2(ImageUtil.getBase64FromImageView(binding.uploadSecondImage));

        }else {
            // Unticked: bank data is stored as null. The office is saved next, and the host's
            // callBack is told to show JoinMemberBonusFrag when the shipment type exists with
            // codeId "1", and JoinMemberReceiveFrag otherwise.
            JoinMemberModel.getInstance().setMemberBankData(null);
        }

        //本人所屬營業單位
        JoinMemberModel.getInstance().setBranchOffice(selectedOrganization);

        //頁籤 - 切換加盟會員架構
        callBack.onMessage((JoinMemberModel.getInstance().getShipmentType() != null && JoinMemberModel.getInstance().getShipmentType().getCodeId().equals("1") ? JoinMemberBonusFrag.class : JoinMemberReceiveFrag.class).getName(), getSafeContext());

    }

    /**
     * 檢查推薦人編號，並返回推薦人名字
     * @param recommend
     */
    private void queryRecommender(String recommend) {
        // The loading dialog opens on subscribe unless it is already showing, and closes on
        // completion or on failure.
        ApiClient.getInstance().queryMember(recommend)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Throwable {
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Throwable {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                })
                .subscribe(new ApiObserver<QueryMemberBean>() {
            @Override
            protected void onFailed(int statusCode, String resultDesc) {
                super.onFailed(statusCode, resultDesc);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            protected void onSuccess(QueryMemberBean bender) {
                // The flag set is split on ";". Any one of four codes makes the member invalid, so
                // "A01;S14" becomes ["A01","S14"] and is rejected. A member is accepted only with
                // status "N" and none of those flags.
                boolean isInvalid = false;
                String[] set = bender.getFlagSet().split(";");
                for (String flag : set) {
                    if (flag.equals("S44") || flag.equals("S14") || flag.equals("S45") || flag.equals("S11")) {
                        isInvalid = true;
                        break;
                    }
                }

                if (bender.getMemberStatus().equals("N") && !isInvalid) {
                    // Accepted: the label shows "ID Name", and the ID and name are stored as the
                    // recommender in JoinMemberModel.
                    binding.recommendNameLabel.setText( bender.getMemberID() + " " + bender.getMemberName());
                    JoinMemberModel.getInstance().setRecommendId(bender.getMemberID());
                    JoinMemberModel.getInstance().setRecommendName(bender.getMemberName());

                }else {
                    // Rejected: the label is cleared, the stored recommender is reset to empty
                    // strings and an error prompt is shown, which also makes validateForm report
                    // the recommender as missing.
                    binding.recommendNameLabel.setText("");
                    new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                            .setMessageRes(R.string.Member_Recommender_Error)
                            .create()
                            .show();
                    JoinMemberModel.getInstance().setRecommendId("");
                    JoinMemberModel.getInstance().setRecommendName("");
                }
            }
        });
    }

    /**
     * 測試填入假資料
     */
    private void fillTestData() {
        // 先填入 EditText 文字
        binding.mobileNoEdit.setText("0912");
        // Fills fixed sample values into every phone field and the e-mail field.
        binding.mobileNo2Edit.setText("345456");
        binding.areaCodeEdit.setText("04");
        binding.phoneEdit.setText("7666666");
        binding.extensionEdit.setText("111");
        binding.companyAreaCodeEdit.setText("07");
        binding.companyPhoneEdit.setText("7777777");
        binding.companyExtensionEdit.setText("222");
        binding.emailEdit.setText("test@mail.example");

        // Sets the label and the model directly, without a lookup. The same-address box is ticked
        // 500 ms later, which triggers its listener; that listener waits another 100 ms before
        // fillHomeAddress runs.
        binding.recommendNameLabel.setText("L000001 王小明");
        binding.recommendCheckBox.setChecked(true);
        JoinMemberModel.getInstance().setRecommendId("L000002");
        JoinMemberModel.getInstance().setRecommendName("陳大華");

        // 同客戶資料勾選（會觸發 fillHomeAddress）
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.sameAddressCheckBox.setChecked(true);
            }
        }, 500);
    }

    /**
     * 行動電話號碼驗證
     */
    private void validateMobile() {
        // Shows a prompt when the joined number fails the format check. On success it only
        // restores the normal backgrounds; no error background is set on failure.
        if (!ValidateUtil.isMobileValid(binding.mobileNoEdit.getText().toString()+"-"+binding.mobileNo2Edit.getText().toString())) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(getString(R.string.mobile_Error_Msg))
                    .create()
                    .show();
        }else {
            binding.mobileNoEdit.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            binding.mobileNo2Edit.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
    }

    /**
     * isRequired is true only from the area-code handler, and then the method returns when the
     * phone and extension are both empty, so leaving a filled area code alone raises nothing. With
     * false, from the phone and extension fields, any filled combination is checked; for example,
     * area "04" with nothing else is checked as "04-".
     */
    private void validateHomePhone(boolean isRequired) {
        if (isRequired &&
                TextUtils.isEmpty(binding.phoneEdit.getText().toString()) &&
                TextUtils.isEmpty(binding.extensionEdit.getText().toString())) {
            return;
        }

        String homePhone = binding.areaCodeEdit.getText().toString() + "-" + binding.phoneEdit.getText().toString();
        if (!TextUtils.isEmpty(binding.extensionEdit.getText().toString())) {
            homePhone += "-";
            homePhone += binding.extensionEdit.getText().toString();
        }
        if (TextUtils.isEmpty(binding.areaCodeEdit.getText().toString())
                && TextUtils.isEmpty(binding.phoneEdit.getText().toString())
                && TextUtils.isEmpty(binding.extensionEdit.getText().toString())) {
            homePhone = "";
        }


        // The message is a prompt only; success restores the normal backgrounds on all three
        // fields.
        if (!TextUtils.isEmpty(homePhone.trim()) && !ValidateUtil.isTownAreaPhone(homePhone.trim())) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                .setMessage(getString(R.string.home_Phone_Error_Msg))
                .create()
                .show();
        }else {
            binding.areaCodeEdit.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            binding.phoneEdit.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            binding.extensionEdit.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
    }

    /**
     * Mirrors validateHomePhone for the company fields and their error message.
     */
    private void validateOrgPhone(boolean isRequired) {
        if (isRequired &&
                TextUtils.isEmpty(binding.companyPhoneEdit.getText().toString()) &&
                TextUtils.isEmpty(binding.companyExtensionEdit.getText().toString())) {
            return;
        }

        String orgPhone = binding.companyAreaCodeEdit.getText().toString() + "-" + binding.companyPhoneEdit.getText().toString();
        if (!TextUtils.isEmpty(binding.companyExtensionEdit.getText().toString())) {
            orgPhone += "-";
            orgPhone += binding.companyExtensionEdit.getText().toString();
        }
        if (TextUtils.isEmpty(binding.companyAreaCodeEdit.getText().toString())
                && TextUtils.isEmpty(binding.companyPhoneEdit.getText().toString())
                && TextUtils.isEmpty(binding.companyExtensionEdit.getText().toString())) {
            orgPhone = "";
        }


        if (!TextUtils.isEmpty(orgPhone) && !ValidateUtil.isTownAreaPhone( orgPhone.trim())) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(getString(R.string.org_Phone_Error_Msg))
                    .create()
                    .show();
        }else {
            binding.companyAreaCodeEdit.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            binding.companyPhoneEdit.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
            binding.companyExtensionEdit.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
        }
    }

    /**
     * 手動輸入推薦人
     */
    private void showRecommendInput() {
        // The dialog does its own lookup. When it reports a member, it is closed and the label and
        // model are set as on a successful scan.
        JoinMemberInputDialog inputDialog = new JoinMemberInputDialog(requireActivity());
        inputDialog.setInputListener(new JoinMemberInputDialog.InputListener() {
            @Override
            public void onMemberFound(String memberID, String recommendName) {
                inputDialog.cancel();
                binding.recommendNameLabel.setText(memberID + " " + recommendName);
                JoinMemberModel.getInstance().setRecommendId(memberID);
                JoinMemberModel.getInstance().setRecommendName(recommendName);
            }
        });
        inputDialog.show();
    }

    /**
     * On focus loss, the full mobile number is validated only when the other half is filled, so
     * leaving the first half before typing the second shows nothing. The field's background is
     * reset on every focus loss.
     */
    private void onMobileFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if( !TextUtils.isEmpty(binding.mobileNo2Edit.getText().toString()) ){
                validateMobile();
            }

        }

        if( !hasFocus )
            binding.mobileNoEdit.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
    }

    private void onMobile2FocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if( !TextUtils.isEmpty(binding.mobileNoEdit.getText().toString()) ){
                validateMobile();
            }
        }

        if( !hasFocus )
            binding.mobileNo2Edit.setBackgroundResource(R.drawable.border_bg_edittext_selector0);
    }

    /**
     * Acts only when at least one home field has text. An area code shorter than two characters,
     * such as "4", shows an error when focus leaves; otherwise validateHomePhone(true) runs, which
     * ignores an area code with nothing after it.
     */
    private void onHomeAreaFocusChange(View v, boolean hasFocus) {
        if (!TextUtils.isEmpty(binding.areaCodeEdit.getText().toString()) ||
                !TextUtils.isEmpty(binding.phoneEdit.getText().toString())
                || !TextUtils.isEmpty(binding.extensionEdit.getText().toString())) {

            if (!hasFocus && binding.areaCodeEdit.getText().toString().length() < 2) {
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                        .setMessage(getString(R.string.home_Phone_Error_Msg))
                        .create()
                        .show();

            }else {
                if (!hasFocus) {
                    validateHomePhone(true);
                }
            }
        }
    }

    /**
     * The phone and extension fields validate whatever is filled, with no early return.
     */
    private void onHomePhoneFocusLost(View v, boolean hasFocus) {
        if (!hasFocus) {
            validateHomePhone(false);
        }
    }

    private void onHomeExtFocusLost(View v, boolean hasFocus) {
        if (!hasFocus) {
            validateHomePhone(false);
        }
    }


    /**
     * Mirrors onHomeAreaFocusChange for the company number.
     */
    private void onOrgAreaFocusChange(View v, boolean hasFocus) {
        if (!TextUtils.isEmpty(binding.companyAreaCodeEdit.getText().toString()) ||
                !TextUtils.isEmpty(binding.companyPhoneEdit.getText().toString())
                || !TextUtils.isEmpty(binding.companyExtensionEdit.getText().toString())) {

            if (!hasFocus && binding.companyAreaCodeEdit.getText().toString().length() < 2) {
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                        .setMessage(getString(R.string.org_Phone_Error_Msg))
                        .create()
                        .show();

            }else {
                if (!hasFocus) {
                    validateOrgPhone(true);
                }
            }
        }
    }

    private void onOrgPhoneFocusLost(View v, boolean hasFocus) {
        if (!hasFocus) {
            validateOrgPhone(false);
        }
    }

    private void onOrgExtFocusLost(View v, boolean hasFocus) {
        if (!hasFocus) {
            validateOrgPhone(false);
        }
    }

    /**
     * The first call creates the adapter over organizationList and posts the setAdapter call to
     * the spinner, so it runs after the current message; later calls only notify the adapter. The
     * listener is replaced on every call.
     */
    private void setupOrganizationSpinner() {
        //載入營業單位
        if( organizationAdapter == null ) {
            organizationAdapter = new OrganizationsAdapter(getSafeContext(), organizationList, 0);
            binding.officeSpinner.post(() -> setOrganizationAdapter());

        }else {
            organizationAdapter.notifyDataSetChanged();
        }
        binding.officeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //略過初始化時自動觸發的選取
                organizationSelectCount++;
                // selectedOrganization is taken from organizationList by position, so a selection
                // at index 0 stores the placeholder bean.
                if(organizationSelectCount > 1) {
                    selectedOrganization = (OrganizationsBean) organizationList.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if( selectedOrganization != null ) {
            // Selection is restored with indexOf, which uses equals, so after a reload it is found
            // only if the new list holds an object equal to the old bean.
            int index = organizationList.indexOf(selectedOrganization);
            if( index != -1 ) {
                binding.officeSpinner.setSelection(index);
            }
        }
    }

    private void setOrganizationAdapter() {
        binding.officeSpinner.setAdapter(organizationAdapter);
    }

    /**
     * Each tap fetches the bank list again before opening the dialog.
     */
    private void onBankNameClick(View v) {
        loadBanksAndShow();
    }

        /**
         * Does nothing until a bank is chosen, because loadBranchesOnline needs selectedBank's
         * number.
         */
        private void onBranchClick(View v) {
        loadBranchesOnline();
    }

    /**
     * The branch text is cleared because any earlier branch belonged to the previously chosen
     * bank.
     */
    private void onBankPicked(JoinMemberBankDialog dialog, String data) {
        dialog.cancel();
        binding.bankNameEdit.setText(data);
        binding.branchNameEdit.setText("");
        selectBank(data);
    }

    /**
     * 選擇銀行編號
     * @param data
     */
    private void selectBank(String data) {
        // Linear scan: the first bank whose getBankNoName equals the picked label becomes
        // selectedBank.
        for (int i = 0; i < bankList.size(); i++) {
            if (data.equals(((BankBean) bankList.get(i)).getBankNoName())) {
                selectedBank = (BankBean) bankList.get(i);
                break;
            }
        }

        // Branch state is reset and refilled from the chosen bank's branch list;
        // loadBranchesOnline replaces it again when the branch field is tapped.
        selectedBranch = null;
        branchList.clear();
        branchNames.clear();
        branchList.addAll(selectedBank.getBranchBeanList());

        for (int i = 0; i < branchList.size(); i++) {
            branchNames.add(((BankBranchBean) branchList.get(i)).getBankBranchName());
        }
    }

    /**
     * 選擇支行編號
     * @param data
     */
    private void selectBranch(String data) {
        // The first branch whose name matches is taken. With no match, selectedBranch keeps its
        // previous value, which selectBank and loadBranchesOnline have set to null.
        for (int i = 0; i < branchList.size(); i++) {
            if( data.equals( ((BankBranchBean)branchList.get(i)).getBankBranchName()) ) {
                selectedBranch = (BankBranchBean)branchList.get(i);
                break;
            }
        }

    }

    /**
     * 點選銀行，顯示銀行列表
     */
    private void showBankDialog() {
        // The dialog lists the current bankNames, and a pick goes to onBankPicked.
        JoinMemberBankAdapter bankAdapter =
                new JoinMemberBankAdapter(getSafeContext(), bankNames);

        JoinMemberBankDialog bankDialog = new JoinMemberBankDialog(requireActivity(), bankAdapter);
        Display display = ((Activity) getSafeContext()).getWindowManager().getDefaultDisplay();
        int dialogWidth = display.getWidth();
        int dialogHeight = display.getHeight();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // copyFrom keeps the dialog's other window attributes and changes only the size.
        layoutParams.copyFrom(bankDialog.getWindow().getAttributes());

        // Division happens before multiplication, so the size is truncated first. A
        // 1080-pixel-wide display gives 1080/5*4 = 864; a 2340-pixel-high display gives 2340/3*2 =
        // 1560.
        layoutParams.width = dialogWidth / 5 * 4;
        layoutParams.height = dialogHeight / 3 * 2;
        bankDialog.getWindow().setAttributes(layoutParams);
        bankDialog.setInputListener(data -> onBankPicked(bankDialog, data));
        bankDialog.show();
    }

    /**
     * Same sizing as showBankDialog, listing branchNames; a pick fills the branch field and calls
     * selectBranch.
     */
    private void showBranchDialog() {
        JoinMemberBankAdapter bankAdapter =
                new JoinMemberBankAdapter(getSafeContext(), branchNames);

        JoinMemberBankDialog bankDialog = new JoinMemberBankDialog(requireActivity(), bankAdapter);
        Display display = ((Activity) getSafeContext()).getWindowManager().getDefaultDisplay();
        int dialogWidth = display.getWidth();
        int dialogHeight = display.getHeight();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(bankDialog.getWindow().getAttributes());

        layoutParams.width = dialogWidth / 5 * 4;
        layoutParams.height = dialogHeight / 3 * 2;
        bankDialog.getWindow().setAttributes(layoutParams);
        bankDialog.setInputListener(new JoinMemberBankDialog.InputListener() {
            @Override
            public void onInput(String data) {
                bankDialog.cancel();
                binding.branchNameEdit.setText(data);
                selectBranch(data);
            }
        });
        bankDialog.show();
    }

    /**
     * Walks the view tree depth-first and sets the same enabled state on every descendant.
     */
    private void setViewTreeEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                setViewTreeEnabled(g.getChildAt(i), enabled);
            }
        }
    }

    /**
     * 使用 DefaultA 傳入的 AddressBean（若無則呼叫 API 一次）
     */
    private void loadAddressCountries() {
        // The network request is the default source.
        Observable apiCall =
                ApiClient.getInstance()
                        .getAddress(ApiConfig.getInstance().getVersion());

        // When DefaultA.cachedLists is non-empty, its first element is emitted instead and no
        // request is made; the cast requires that element to be an AddressBean.
        List list = DefaultA.cachedLists;
        if(list!=null && !list.isEmpty()) {
            apiCall = Observable.just((AddressBean)DefaultA.cachedLists.get(0));
        }

        apiCall.subscribe(new ApiObserver<AddressBean>() {
            @Override
            protected void onSuccess(AddressBean body) {
                if (body.getAddress1().isEmpty() || !TextUtils.isEmpty(body.getAddress1().get(0).getCodeId())) // once: the cached list is the same object the first step already marked
                body.getAddress1().add(0, new AddressBean.Address1Bean(getString(R.string.Select)));
                // countryList always ends up holding this single AddressBean, which the country
                // spinner displays.
                countryList.clear();
                countryList.add(body);
                if (countryAdapter != null) countryAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Flow: WEUserManager.isEnabled() chooses between a network fetch and locally stored JSON in
     * loadBankList; zipBranches validates the list and attaches branch lists; onSuccess rebuilds
     * the dialog labels and opens the dialog.
     */
    private void loadBanksAndShow() {
        Observable.just(WEUserManager.isEnabled())
                .flatMap(enabled -> loadBankList(enabled))
                .<List<BankBean>>flatMap(response -> zipBranches((BaseListResponse) response))
                .subscribe(new ApiObserver<List<BankBean>>() {
                    @Override
                    protected void onFailed(int statusCode, String resultDesc) {
                        super.onFailed(statusCode, resultDesc);
                    }

                    @Override
                    protected void onSuccess(List list) {
                        // When network mode is on, the fetched list is saved as JSON, and that
                        // saved JSON is what loadBankList reads when the mode is off.
                        if( WEUserManager.isEnabled()) {
                            WEUserManager.saveBank(new Gson().toJson(list));
                        }
                        // bankNames is cleared and rebuilt in list order, and the new beans are
                        // appended to bankList for selectBank to search.
                        bankNames.clear();
                        bankList.addAll(list);

                        for (int i = 0; i < list.size(); i++) {
                            bankNames.add(((BankBean) list.get(i)).getBankNo() + ((BankBean) list.get(i)).getBankName());
                        }

                        showBankDialog();
                    }
                });
    }

    /**
     * The local path wraps the Gson-decoded list in a response with result "1", so zipBranches
     * treats local and network data the same way.
     */
    private ObservableSource loadBankList(Boolean enabled) {
        if( !enabled ) {
            //讀取本機儲存的銀行資料
            Type type = new TypeToken<List<BankBean>>() {}.getType();
            List response = new Gson().fromJson(WEUserManager.getBank(), type);
            BaseListResponse response2 = new BaseListResponse<>();
            response2.setResult("1");
            response2.setData(response);
            return Observable.just(response2);
        }

        return ApiClient.getInstance().getBank();
    }

    /**
     * A failed or empty response raises an exception carrying the BankNo_Error message. Because it
     * is thrown inside flatMap, RxJava delivers it to the observer's error path instead of
     * onSuccess.
     */
    private ObservableSource zipBranches(BaseListResponse response) {
        try {
            if (!response.isSuccess() || response.getDataList().isEmpty()) {
                throw new Exception(getString(R.string.BankNo_Error));
            }

            List bankData = ListStream.of(response.getDataList()).toList();

            List list = new ArrayList<>();

            BaseListResponse response2 = new BaseListResponse<>();
            response2.setResult("1");
            response2.setData(new ArrayList<>());

            // Only one source is zipped, and it emits a response whose data is an empty list, so
            // zip emits once and mergeBranches receives an array of length one.
            list.add(Observable.just(response2));
            return Observable.zip(
                    list,
                    array -> mergeBranches(bankData, array)
            );
        }catch(Throwable thrown) {
            // rethrow rethrows checked and unchecked throwables alike, without wrapping them.
            throw rethrow(thrown);
        }
    }

    /**
     * Pairs array[i] with bankData.get(i), so the array must not be longer than bankData. With the
     * one-element array from zipBranches, only the first bank gets a branch list (an empty one);
     * the other banks are not touched here.
     */
    private static List mergeBranches(List bankData, Object[] array) {
        for (int i = 0; i < array.length; i++) {
            Object item = array[i];
            if (item instanceof BaseListResponse) {
                List list = ((BaseListResponse<BankBranchBean>) item).getDataList();
                BankBean bb = (BankBean) bankData.get(i);
                bb.setBranchBeanList(list);
            }
        }
        return bankData;
    }

    /**
     * 取支行清單
     */
    private void loadBranchesOnline() {
        // On result "1", the branch state is reset, the list and names are refilled from the
        // response and the branch dialog opens; any other result does nothing visible.
        if( selectedBank != null ) {
            ApiClient.getInstance().getBankBranch(selectedBank.getBankNo())
                    .subscribe(new ApiObserver<BaseListResponse<BankBranchBean>>() {
                @Override
                protected void onSuccess(BaseListResponse response) {
                    if (response.getResult().equals("1")) {
                        bankList.clear();
                        selectedBranch = null;
                        branchList.clear();
                        branchNames.clear();
                        branchList.addAll(response.getDataList());

                        for (int i = 0; i < response.getDataList().size(); i++) {
                            branchNames.add(((BankBranchBean) response.getDataList().get(i)).getBankBranchName());
                        }
                        showBranchDialog();
                    }
                }
            });
        }
    }

    /**
     * Result "1" builds the road names and a new adapter, restores a pending road, decides whether
     * the text is hidden and attaches roadSelectListener again. Any other result shows resultDesc
     * in an error prompt. A null bean changes nothing. In every case addressLoading is cleared, so
     * the next town choice can query again.
     */
    private void applyAddress3(Address3Bean bean) {
        if (bean != null && TextUtils.equals(bean.getResult(), "1")) {
            roadNames = new String[bean.getAddress3().size()];
            for (int i = 0; i < bean.getAddress3().size(); i++) {
                roadNames[i] = bean.getAddress3().get(i).getCodeName();
            }

            roadAdapter = new RoadJoinAdapter(getSafeContext(), roadNames, 0);
            binding.roadSpinner.setAdapter(roadAdapter);

            // 套用暫存的地址內容（例如 HomeAddress.Road）
            if (!TextUtils.isEmpty(pendingRoad)) {
                // If pendingRoad is found, say at index 3, setSelection(3) is called and
                // skipRoadReset becomes false, so the resulting callback clears hideText. If it is
                // not found, skipRoadReset stays true from the town listener, and hideText is
                // turned on below.
                for (int i = 0; i < roadNames.length; i++) {
                    if (TextUtils.equals(pendingRoad, roadNames[i])) {
                        binding.roadSpinner.setSelection(i);
                        skipRoadReset = false; // 程式化設選項 → 不要取消高亮
                        break;
                    }
                }
                if (!sameAddress) pendingRoad = ""; // 同客戶資料：鄉鎮重複回呼再查路名時仍還原
            }

            // 僅在沒有成功還原路名時，才開啟隱藏
            if (skipRoadReset) {
                // Hidden text marks "no road chosen yet"; validateForm reports the road as missing
                // until the user picks one.
                roadAdapter.hideText = true;
                roadAdapter.notifyDataSetChanged();
            }

            // 設定監聽：使用者操作路名時取消隱藏
            binding.roadSpinner.setOnItemSelectedListener(roadSelectListener);

        } else if (bean != null && !TextUtils.equals(bean.getResult(), "1")) {
            new UserPromptDialog.Builder(requireContext(), UserPromptEnum.ERROR)
                    .setMessage(bean.getResultDesc())
                    .create()
                    .show();
        }
        addressLoading = false;
    }

    /**
     * 載入營業單位
     */
    private void loadOrganizations() {
        // A failed response leaves the current list as it is. Otherwise the list becomes a
        // placeholder at index 0 followed by the server's offices.
        ApiClient.getInstance().getOrganizations("", "Y", "Y").subscribe(new ApiObserver<BaseListResponse<OrganizationsBean>>() {
            @Override
            protected void onSuccess(BaseListResponse response) {
                if (!response.isSuccess()) {
                    return;
                }
                organizationList.clear();
                organizationList.add(new OrganizationsBean(false, getString(R.string.Select)));
                organizationList.addAll(response.getDataList());
                organizationAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 載入法規
     */
    private void loadRegulations() {
        ApiClient.getInstance().getRegulation("").subscribe(new ApiObserver<BaseListResponse<RegulationBean>>() {
            @Override
            protected void onSuccess(BaseListResponse response) {
                if (response.isSuccess() && !response.getDataList().isEmpty()) {

                    // firstOrDefault supplies an empty RegulationBean when a type is missing, so
                    // these lookups do not yield null; of the three, only the stronghold content
                    // is rendered.
                    RegulationBean joinBean =
                            (RegulationBean) ListStream.of(response.getDataList())
                                    .filter(value -> ((RegulationBean) value).getType().equals("APPJoinProvision"))
                                    .firstOrDefault(new RegulationBean());

                    RegulationBean personBean =
                            (RegulationBean) ListStream.of(response.getDataList())
                                    .filter(value -> ((RegulationBean) value).getType().equals("APPPersonalProvision"))
                                    .firstOrDefault(new RegulationBean());

                    RegulationBean strongholdBean =
                            (RegulationBean) ListStream.of(response.getDataList())
                                    .filter(value -> ((RegulationBean) value).getType().equals("APPConnectStronghold"))
                                    .firstOrDefault(new RegulationBean());

                    if( strongholdBean != null ) {
                        if( !TextUtils.isEmpty(strongholdBean.getContent())) {
                            // The HTML is shown at 80% text zoom with no base URL, and only when
                            // the content is non-empty.
                            binding.resultRegulationWebView.getSettings().setTextZoom(80);
                            binding.resultRegulationWebView.loadDataWithBaseURL(
                                    null, strongholdBean.getContent(), "text/html;charset=utf-8", "UTF-8", null);
                        }
                    }
                }
            }
        });
    }

    /**
     * 載入城市清單，選擇後再載入鄉鎮
     */
    private void setupCitySpinner() {
        // A new adapter is built over cityList on every call. The previous city is reselected by
        // codeId, which assumes selectedCity has a non-null codeId.
        cityAdapter = new CityAdapter(getSafeContext(), cityList, 0);
        binding.mailingCitySpinner.setAdapter(cityAdapter);
        if (selectedCity != null) {
            for (int i = 0; i < cityList.size(); i++) {
                AddressBean.Address1Bean city = (AddressBean.Address1Bean) cityList.get(i);
                if (selectedCity.getCodeId().equals(city.getCodeId())) {
                    binding.mailingCitySpinner.setSelection(i);
                    break;
                }
            }
        }
        binding.mailingCitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int textColor = FnToolString.Companion.getColor(getSafeContext(), R.color.black);
                // Each city selection stores the bean and recolours the shown text black. The town
                // list is rebuilt only when the city has an Address2 list; otherwise the old towns
                // stay.
                selectedCity = (AddressBean.Address1Bean) cityList.get(position);
                if (parent != null && parent.getChildCount() > 0) {
                    ((TextView) parent.getChildAt(0)).setTextColor(textColor);
                }
                if (selectedCity.getAddress2() != null) {
                    townList.clear();
                    townList.addAll(selectedCity.getAddress2());
                    setupTownSpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * 載入國家清單，選擇後再載入城市
     */
    private void setupCountrySpinner() {
        // A new adapter over countryList; the stored country is reselected by its country code.
        countryAdapter = new CountryAdapter(getSafeContext(), countryList);
        binding.mailingCountrySpinner.setAdapter(countryAdapter);
        if (selectedCountry != null) {
            for (int i = 0; i < countryList.size(); i++) {
                AddressBean country = (AddressBean) countryList.get(i);
                if (selectedCountry.getCountry().equals(country.getCountry())) {
                    binding.mailingCountrySpinner.setSelection(i);
                    break;
                }
            }
        }
        binding.mailingCountrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A country selection replaces the city list and rebuilds the city spinner. The
                // city spinner's selection is cleared first, so its listener later reports the
                // newly loaded list.
                selectedCountry = (AddressBean) countryList.get(position);
                if (selectedCountry.getAddress1() != null) {
                    cityList.clear();
                    cityList.addAll(selectedCountry.getAddress1());
                    binding.mailingCitySpinner.setSelection(-1);
                    setupCitySpinner();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // 攔截觸控，使用者無法切換國家
        binding.mailingCountrySpinner.setOnTouchListener((v, event) -> true);
    }

    /**
     * 載入鄉鎮清單，選擇後查詢路名
     */
    private void setupTownSpinner() {
        // A new adapter over townList; the previous town is reselected by codeId.
        townAdapter = new TownAdapter(getSafeContext(), townList, 0);
        binding.mailingTownSpinner.setAdapter(townAdapter);
        if (selectedTown != null) {
            for (int i = 0; i < townList.size(); i++) {
                AddressBean.Address1Bean.Address2Bean town = (AddressBean.Address1Bean.Address2Bean) townList.get(i);
                if (selectedTown.getCodeId().equals(town.getCodeId())) {
                    binding.mailingTownSpinner.setSelection(i);
                    break;
                }
            }
        }
        binding.mailingTownSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int textColor = FnToolString.Companion.getColor(getSafeContext(), R.color.black);
                if (parent != null && parent.getChildCount() > 0) {
                    ((TextView) parent.getChildAt(0)).setTextColor(textColor);
                }
                selectedTown = (AddressBean.Address1Bean.Address2Bean) townList.get(position);
                // The zip code field is filled with the chosen town's codeId.
                binding.mailingZipCodeEdit.setText(selectedTown.getCodeId());
                if (!TextUtils.isEmpty(selectedCity.getCodeId())
                        && !TextUtils.isEmpty(selectedTown.getCodeName())) {
                    // The road listener is detached while the query runs, so adapter changes in
                    // the meantime are not taken as user choices; applyAddress3 attaches it again.
                    binding.roadSpinner.setOnItemSelectedListener(null);
                    // 查詢中不重複送出路名查詢
                    if (!addressLoading) {
                        // A town chosen while a query is still pending sends no query; that
                        // choice's roads are not fetched until another town selection after
                        // applyAddress3 has run.
                        addressLoading = true;
                        address3ViewModel.queryAddress3(selectedCity.getCodeId(), selectedTown.getCodeName());
                    }
                    binding.roadSpinner.setEnabled(true);
                } else {
                    // With no city code or town name, the road spinner gets a single empty, hidden
                    // entry and is disabled, so validateForm reports the road as missing.
                    roadNames = new String[]{""};
                    roadAdapter = new RoadJoinAdapter(getSafeContext(), roadNames, 0);
                    roadAdapter.hideText = true;
                    binding.roadSpinner.setAdapter(roadAdapter);
                    binding.roadSpinner.setEnabled(false);
                }
                // Set after every town choice, so the first road callback after the next adapter
                // change is skipped unless applyAddress3 restores pendingRoad.
                skipRoadReset = Boolean.TRUE;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Because of type erasure the cast does nothing at run time, and T is inferred as an unchecked
     * type at the call site, so any Throwable, checked or not, is thrown without being declared.
     * The method never returns; its RuntimeException return type lets callers write "throw
     * rethrow(x)" so the compiler sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
