/*
 * Runs the launch screen. It checks the network, asks the server for a first batch of BWEX
 * settings, and uses the reply to decide whether to ask for region and language, stop on rooted
 * devices, prompt for an update, or request a second batch of refreshed settings.
 * handleBwexResponse is fed by the view model's LiveData and uses requestStage to tell the first
 * reply (0) from the second (1); the settings dialog re-posts the first reply after confirmation,
 * so the stage-0 path runs again with region and culture stored. When settings are settled,
 * enterApp starts five loads that fill static AppDefine fields. Four of them count toward
 * completedCount, and the fourth to end starts a one-second timer that opens DefaultA and closes
 * this screen.
 */
package com.zenrenix.ppassas.default_pages;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiConfig;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.ADBean;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.BwexBean;
import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.model.GetBWEXRequest;
import com.zenrenix.model.GetBWEXResponse;
import com.zenrenix.model.GetProductPopularBean;
import com.zenrenix.model.NewsBean;
import com.zenrenix.model.ProductListResponse;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.AppStartPageBinding;
import com.zenrenix.ppassas.databinding.StartSettingsDialogBinding;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.ppassas.view.AreaRegionLangDialog;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.sdk.SdkUtils;
import com.zenrenix.viewModel.StartPageViewModel;

import io.reactivex.rxjava3.core.ObservableSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

import tool.common.jtool.Modules;

public class StartPage extends BaseActivity {
    /**
     * Public static flags, set true when the news or center-ad request starts. They are cleared
     * only when that request returns result "1" (and, for center ads, a non-null list); a failed
     * load leaves them true.
     */
    public static Boolean newsPending = false,centerPending = false;
    /**
     * Binding of the first-setting dialog. It stays null until showFirstSettingDialog inflates it,
     * and updateHotCodes and updateRegionCodes write into its text views.
     */
    private StartSettingsDialogBinding settingsBinding = null;
    private StartPageViewModel viewModel = null;
    /**
     * Number of counted loads from loadAllData that have ended, whether they succeeded or failed;
     * loadLocation is not counted.
     */
    private int completedCount = 0;
    /**
     * Region and culture codes picked in the settings dialog, written by TypeDialogAdapter. An
     * empty string means nothing was picked, so the first entry of the matching AppDefine list is
     * used instead.
     */
    public static String regionCode = "", cultureCode = "";
    /**
     * Set when the region/language picker opens, so a second tap on either text view does not open
     * another picker.
     */
    public boolean regionDialogOpen = false;
    /**
     * 0 while the first BWEX reply is awaited, 1 once the refresh request has been sent;
     * handleBwexResponse branches on it.
     */
    private int requestStage = 0;
    /**
     * True only when the refresh request holds exactly one item and that item is uNewsCategoryID;
     * in that case a "-1" reply to the second request still lets the app continue.
     */
    private boolean needsRetry = false;

    /**
     * Splash delay, started with a 1000 ms total and a 1000 ms interval, so ticks do nothing and
     * only the finish acts.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Opens DefaultA and finishes this activity, so Back does not return to the launch
            // screen.
            Intent intent = new Intent();
            intent.setClass(getHostContext(), DefaultA.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Adds section/key to the refresh request when WEUserManager.needsRefresh reports true for the
     * entry stored under flagKey, given the current BWEX timestamp in bsnam. The boolean lets the
     * caller count how many items were added.
     */
    private boolean addIfEnabled(GetBWEXRequest request, String bsnam, String flagKey, String section, String key) {
        if (WEUserManager.needsRefresh(bsnam, flagKey)) {
            request.add(section, key);
            return true;
        }
        return false;
    }

    /**
     * Called once per counted load, from onComplete or onError, since a stream ends with only one
     * of them. The equality test starts the timer on the fourth call only, and later calls cannot
     * start it again.
     */
    private void onRequestDone() {
        completedCount++;
        if (completedCount == 4) {
            startSplashTimer();
        }
    }

    /**
     * Fetches the "Center" ads into AppDefine.centerAds. TextUtils.equals lets a null result count
     * as failure instead of throwing.
     */
    private void loadCenterData() {
        centerPending = true;

        ApiClient.getInstance().getAd("Center").subscribe(new ApiObserver<BaseListResponse<ADBean>>() {
            @Override
            protected void onSuccess(BaseListResponse response) {
                if (response != null && TextUtils.equals(response.getResult(), "1")) {
                    try {
                        AppDefine.centerAds = response.getDataList();
                        if (AppDefine.centerAds != null) {
                            centerPending = false;
                        }
                    } catch (Exception e) {
                        logger.log(Level.WARNING, "發生異常", e);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                onRequestDone();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onRequestDone();
            }
        });
    }

    /**
     * Starts all post-settings loads at once, and they run concurrently. Only news, center ads,
     * all products and popular products report to onRequestDone, which is why the splash waits for
     * four.
     */
    private void loadAllData() {
        loadNews();
        loadCenterData();
        loadAllProducts();
        loadProductList();
        loadLocation();
    }

    private void loadNews() {
        newsPending = true;
        // When DefaultA.bwexInfo is still null, for example because the first reply had no
        // BWEX_TimeStamp, the timestamp is read through WebService.getBwex and parsed with Gson
        // before the news request.
        if (DefaultA.bwexInfo == null) {
            JSONObject jsonObject = WebService.getBwex("System", "BWEX_TimeStamp");
            if (jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())) {
                BwexBean resp = new Gson().fromJson(jsonObject.toString(), BwexBean.class);
                DefaultA.bwexInfo = resp;
            }
        }
        ApiClient.getInstance().getNewsDefault("uNews").subscribe(new ApiObserver<BaseListResponse<NewsBean>>() {
            @Override
            protected void onSuccess(final BaseListResponse response) {
                if (response.getResult().equals("1")) {
                    newsPending = false;
                    AppDefine.newsList = response.getDataList();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                onRequestDone();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onRequestDone();
            }
        });
    }

    /*
     * 取得熱門商品列表
     */
    private void loadProductList() {
        ApiClient.getInstance().getProductPopular().subscribe(new ApiObserver<GetProductPopularBean>() {
            @Override
            protected void onSuccess(final GetProductPopularBean response) {
                if (response != null && response.getResult().equals("1")) {
                    // Flattens every category's item list into one list, then shuffles it, so the
                    // popular order differs per launch. For example, categories [a, b] and [c]
                    // give a, b, c in random order.
                    List array = new ArrayList<>();
                    List<GetProductPopularBean.CateListBean> cateList = response.getCateList();
                    for (GetProductPopularBean.CateListBean item : cateList) {
                        array.addAll(item.getList());
                    }
                    Collections.shuffle(array);
                    AppDefine.popularProducts = array;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                onRequestDone();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onRequestDone();
            }
        });
    }

    /**
     * The callback stores the LocationInfo regulation in AppDefine.defaultRegulation. This load is
     * not counted by onRequestDone, so the splash can start before it returns.
     */
    private void loadLocation() {
        WEUserManager.fetchRegulation("LocationInfo", result -> saveRegulation((RegulationBean) result));
    }

    /**
     * The result arrives through getCodeTypesResult and is handled by updateHotCodes.
     */
    private void loadCultureInfo() {
        viewModel.loadCodeTypes("CultureInfo");
    }

    /**
     * The result arrives through getCodeTypeDetailsResult and is handled by updateRegionCodes.
     */
    private void loadRegion() {
        viewModel.loadCodeTypeDetails("Region");
    }

    private void loadAllProducts() {
        // Chains two requests. doOnNext saves the category list as it passes, then flatMap
        // replaces it with the products request. The observer sees only the product reply, and an
        // error in either step reaches onError, so this chain counts once.
        ApiClient.getInstance().getProductCategory("").doOnNext(response -> saveCategories((BaseListResponse) response))
                .flatMap(response -> requestProducts((BaseListResponse) response))
                .subscribe(new ApiObserver<ProductListResponse>() {
            @Override
            protected void onSuccess(ProductListResponse response) {
                if (response.isSuccess()) {
                    AppDefine.allProducts = response.getDataList();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                onRequestDone();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onRequestDone();
            }
        });
    }

    private static void saveRegulation(RegulationBean result) {
        AppDefine.defaultRegulation = result;
    }

    private static void saveCategories(BaseListResponse response) {
        AppDefine.productCategories = response.getDataList();
    }

    /**
     * The category response is not read; the method only makes the product request wait until
     * categories have arrived.
     */
    private static ObservableSource requestProducts(BaseListResponse response) {
        return ApiClient.getInstance().getProducts("%", "", 0, 0);
    }

    /**
     * Confirm handler for the rooted-device error: closes the activity, then dismisses the dialog.
     */
    private void finishWithDialog(UserPromptDialog dialog) {
        finish();
        dialog.cancel();
    }

    /**
     * Confirm handler for the update prompt: opens the app's store page with ACTION_VIEW. This
     * activity is not finished.
     */
    private void openStoreLink(UserPromptDialog dialog) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri contentUrl = Uri.parse("https://play.google.com/store/apps/details?id=com.zenrenix.ppassas");
        intent.setData(contentUrl);
        startActivity(intent);
    }

    /**
     * Confirm handler used when the first reply lacks AppVersionAndroid: closes the activity and
     * the dialog.
     */
    private void finishAfterError(UserPromptDialog dialog) {
        finish();
        dialog.cancel();
    }

    /**
     * Confirm handler for any BWEX reply whose result is not "1" and is not the tolerated stage-1
     * case.
     */
    private void finishAfterFailure(UserPromptDialog dialog) {
        finish();
        dialog.cancel();
    }

    /**
     * Runs for every value posted to the view model's BWEX LiveData, including the first reply
     * re-posted by the settings dialog.
     */
    private void handleBwexResponse(GetBWEXResponse response) {
        if (TextUtils.equals(response.getResult(), "1")) {
            if (requestStage == 0) {
                // 初次取得伺服器資訊
                String strIsOpenFirstSetting = response.getBsnam("App", "IsOpenFirstSetting");
                String strIsWalletPay = response.getBsnam("App", "IsWalletPay");
                String strAppVersionAndroid = response.getBsnam("Store", "AppVersionAndroid");
                String bwex = response.getBsnam("System", "BWEX_TimeStamp");
                String bwexCount = response.getBsnam("Store", "WebShoppingQtyLimit");
                // Keeps the server timestamp in DefaultA.bwexInfo; it is later passed to
                // addIfEnabled and saveBwexItem.
                if (bwex != null && !TextUtils.isEmpty(bwex)) {
                    BwexBean bwexBean = new BwexBean();
                    bwexBean.setResult("1");
                    bwexBean.setBSNAM(bwex);
                    DefaultA.bwexInfo = bwexBean;
                }

                if (strIsOpenFirstSetting != null && strIsOpenFirstSetting.equals("Y") && TextUtils.isEmpty(WEUserManager.getRegion())
                  && TextUtils.isEmpty(WEUserManager.getCulture())) {
                    // 第1次開APP 本地沒有國別 且伺服器開啟才可以選擇國別
                    showFirstSettingDialog(response);
                    // Stops here. The dialog's confirm button re-posts this same response once
                    // region and culture are stored, so the check above is false on the second
                    // pass.
                    return;
                }
                // Applies the stored region and culture to ApiConfig and WebService.
                // recreateInstance rebuilds the client so later requests use them.
                if (!TextUtils.isEmpty(WEUserManager.getRegion()) && !TextUtils.isEmpty(WEUserManager.getCulture())) {
                    ApiConfig.getInstance().setVersion(WEUserManager.getRegion());
                    ApiConfig.getInstance().setLanguage(WEUserManager.getCulture());
                    ApiClient.recreateInstance();
                    WebService.lang = WEUserManager.getCulture();
                    WebService.regionNo = WEUserManager.getRegion();
                }
                if (strIsOpenFirstSetting != null && !strIsOpenFirstSetting.equals("Y") && TextUtils.isEmpty(WEUserManager.getRegion())
                  && TextUtils.isEmpty(WEUserManager.getCulture())) {
                    // 伺服器關閉 預設中文繁體
                    ApiConfig.getInstance().setVersion("01");
                    ApiConfig.getInstance().setLanguage("zh-TW");
                    // The defaults are also stored in WEUserManager, so the branch above takes
                    // over afterwards.
                    WEUserManager.setRegion("01");
                    WEUserManager.setCulture("zh-TW");
                    ApiClient.recreateInstance();
                    WebService.lang = WEUserManager.getCulture();
                    WebService.regionNo = WEUserManager.getRegion();
                }
                if (strIsWalletPay != null && strIsWalletPay.equals("Y")) {
                    if (SdkUtils.isDeviceRooted()) {
                        // 使用Wallet付款有效
                        new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.ERROR)
                                .setMessage(getResources().getString(R.string.root_description)).setShowCancel(false).setTitle("0")
                                .setCancelable(false).setOnConfirmListener(this::finishWithDialog).create().show();
                        // Returns without loading any data; the only way on is the dialog's
                        // confirm, which finishes the activity.
                        return;
                    }
                }

                if (bwexCount != null) {
                    // A present but empty limit falls back to 99; a missing one leaves
                    // AppDefine.shoppingQtyLimit unchanged.
                    AppDefine.shoppingQtyLimit = Integer.parseInt(TextUtils.isEmpty(bwexCount) ? "99" : bwexCount);
                }

                try {
                    if (strAppVersionAndroid != null) {
                        // Compares the installed versionCode with the server's number as integers,
                        // and an empty server value becomes "0". For example, server "42" against
                        // installed 41 shows the update dialog, while 41 against 41 goes on.
                        final String currentAppVersion = getHostContext().getPackageManager().getPackageInfo(getHostContext().getPackageName(), 0).versionCode + "";
                        String newVersion = !strAppVersionAndroid.isEmpty() ? strAppVersionAndroid : "0";
                        int currentVersion = Integer.parseInt(currentAppVersion),
                          compareVersion = Integer.parseInt(newVersion);
                        if (compareVersion > currentVersion) {
                            new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.WARNING).setTitle(getString(R.string.app_update))
                              .setMessage(getString(R.string.app_update_hint)).setCancelable(false).setOnConfirmListener(this::openStoreLink).create()
                              .show();
                        } else {
                            // Builds the refresh request from nine cached items, each included
                            // only when addIfEnabled reports it for the current timestamp.
                            GetBWEXRequest request = new GetBWEXRequest();
                            String currentBwex = DefaultA.bwexInfo.getBSNAM();
                            int enabledCount = 0;

                            if (addIfEnabled(request, currentBwex, "App_IsSaveCheckmsgsuc", "App", "IsSaveCheckmsgsuc")) {
                                enabledCount++;
                            }
                            if (addIfEnabled(request, currentBwex, "AzureStorage_IsStorageMenuContent", "AzureStorage", "IsStorageMenuContent")) {
                                enabledCount++;
                            }
                            if (addIfEnabled(request, currentBwex, "SalesOrder_IsUnderPV", "SalesOrder", "IsUnderPV")) {
                                enabledCount++;
                            }
                            if (addIfEnabled(request, currentBwex, "Store_CategoryDocument", "Store", "CategoryDocument")) {
                                enabledCount++;
                            }
                            if (addIfEnabled(request, currentBwex, "Store_FrontAppName", "Store", "FrontAppName")) {
                                enabledCount++;
                            }
                            if (addIfEnabled(request, currentBwex, "Store_NotAllowShoppingFlagSet", "Store", "NotAllowShoppingFlagSet")) {
                                enabledCount++;
                            }
                            if (addIfEnabled(request, currentBwex, "Store_OrgNo", "Store", "OrgNo")) {
                                enabledCount++;
                            }
                            boolean needsNewsRetry = false;
                            if (addIfEnabled(request, currentBwex, "Store_uNewsCategoryID", "Store", "uNewsCategoryID")) {
                                enabledCount++;
                                needsNewsRetry = true;
                            }
                            if (addIfEnabled(request, currentBwex, "Store_ShipOrgNo", "Store", "ShipOrgNo")) {
                                enabledCount++;
                            }
                            // 只有 uNewsCategoryID 需要更新時 第二次查詢回傳 -1 仍可進入
                            needsRetry = enabledCount == 1 && needsNewsRetry;
                            // A non-empty request moves to stage 1, and its reply returns through
                            // this same method. When nothing was added, the app goes straight to
                            // enterApp.
                            if (!request.isEmpty()) {
                                requestStage = 1;
                                viewModel.loadBwex(request);
                            } else {
                                enterApp();
                            }
                        }
                    } else {
                        // Without AppVersionAndroid in the reply, the flow stops with the server's
                        // resultDesc and closes on confirm.
                        new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.REMIND).setMessage(response.getResultDesc()).setShowCancel(false).setTitle("0")
                                .setCancelable(false).setOnConfirmListener(this::finishAfterError).create().show();
                    }
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            } else {
                // 二次取得伺服器資訊
                saveBwexItem(response, "Store", "uNewsCategoryID", "Store_uNewsCategoryID");
                saveBwexItem(response, "Store", "NotAllowShoppingFlagSet", "Store_NotAllowShoppingFlagSet");
                saveBwexItem(response, "Store", "FrontAppName", "Store_FrontAppName");
                saveBwexItem(response, "Store", "CategoryDocument", "Store_CategoryDocument");
                saveBwexItem(response, "SalesOrder", "IsUnderPV", "SalesOrder_IsUnderPV");
                saveBwexItem(response, "App", "IsSaveCheckmsgsuc", "App_IsSaveCheckmsgsuc");
                saveBwexItem(response, "AzureStorage", "IsStorageMenuContent", "AzureStorage_IsStorageMenuContent");
                saveBwexItem(response, "Store", "OrgNo", "Store_OrgNo");
                saveBwexItem(response, "Store", "ShipOrgNo", "Store_ShipOrgNo");
                // The refreshed values are saved and applied before enterApp, so they are in place
                // when the data loads start.
                enterApp();
            }
        } else {
            // A stage-1 "-1" is tolerated only when uNewsCategoryID alone was requested. Every
            // other non-"1" reply shows resultDesc and closes the activity on confirm.
            if (requestStage == 1 && needsRetry && TextUtils.equals(response.getResult(), "-1")) {
                enterApp();
                return;
            }
            new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.REMIND).setMessage(response.getResultDesc()).setShowCancel(false).setTitle("0")
                    .setCancelable(false).setOnConfirmListener(this::finishAfterFailure).create().show();
        }
    }

    /**
     * Replaces AppDefine.cultureList with the CultureInfo codes and shows the first name as the
     * default in the settings dialog. A null list leaves both unchanged, and an empty list clears
     * the list but keeps the text.
     */
    private void updateHotCodes(BaseListResponse response) {
        if (response.getDataList() == null) return;
        AppDefine.cultureList.clear();
        AppDefine.cultureList.addAll(response.getDataList());
        if (!AppDefine.cultureList.isEmpty()) {
            settingsBinding.txtCultureInfo.setText(((CodeTypeBean) AppDefine.cultureList.get(0)).getCodeName());
        }
    }

    /**
     * Region codes, kept in AppDefine.regionList; the first entry is the default in the same way.
     */
    private void updateRegionCodes(BaseListResponse response) {
        if (response.getDataList() == null) return;
        AppDefine.regionList.clear();
        AppDefine.regionList.addAll(response.getDataList());
        if (!AppDefine.regionList.isEmpty()) {
            settingsBinding.txtRegionNo.setText(((CodeTypeBean) AppDefine.regionList.get(0)).getCodeName());
        }
    }

    /**
     * Confirm handler for the no-network prompt. It records the current time as yyyy-MM-dd
     * HH:mm:ss through setOptTime, finishes, then ends the process.
     */
    private void restartApp(UserPromptDialog dialog) {
        Date date = new Date();
        WEUserManager.setOptTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date));
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Registered only on Android 15 and later. It sets the root's bottom padding to the system-bar
     * inset and its top padding to zero, keeps left and right, and passes the insets on unchanged.
     */
    private static WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets) {
        Insets innerPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), innerPadding.bottom);
        return insets;
    }

    /**
     * Shared click handler for the settings dialog, which tells the views apart by id; response is
     * the stage-0 reply that opened the dialog.
     */
    private void handleSettingsClick(Dialog dialog, GetBWEXResponse response, View view) {
        int viewId = view.getId();
        if (viewId == R.id.txt_RegionNo || viewId == R.id.txt_CultureInfo) {
            // The picker receives both text views, and its type ("RegionNo" or "CultureInfo")
            // comes from the view that was tapped.
            if (!regionDialogOpen) {
                regionDialogOpen = true;
                AreaRegionLangDialog settingsDialog = new AreaRegionLangDialog(getHostContext(),
                  R.style.MyDialog2, settingsBinding.txtRegionNo, settingsBinding.txtCultureInfo);
                settingsDialog.setType(view.getId() == R.id.txt_RegionNo ? "RegionNo" : "CultureInfo");
                settingsDialog.show();
            }
        } else if (viewId == R.id.sBtnSure) {
            // Without a pick, the first entry of each loaded list is used, matching the names
            // shown by updateRegionCodes and updateHotCodes. If a list never loaded, the code
            // stays empty.
            if (regionCode.isEmpty() && !AppDefine.regionList.isEmpty()) {
                regionCode = ((CodeTypeBean) AppDefine.regionList.get(0)).getCodeId();
            }
            if (cultureCode.isEmpty() && !AppDefine.cultureList.isEmpty()) {
                cultureCode = ((CodeTypeBean) AppDefine.cultureList.get(0)).getCodeId();
            }

            // Same apply-and-rebuild steps as the stage-0 path, plus storing the choice in
            // WEUserManager.
            ApiConfig.getInstance().setVersion(regionCode);
            ApiConfig.getInstance().setLanguage(cultureCode);
            WEUserManager.setRegion(regionCode);
            WEUserManager.setCulture(cultureCode);
            ApiClient.recreateInstance();
            WebService.lang = WEUserManager.getCulture();
            WebService.regionNo = WEUserManager.getRegion();
            dialog.cancel();

            // Re-posts the original reply, re-entering handleBwexResponse at stage 0. Region and
            // culture are now stored, so it skips this dialog and continues with the root, version
            // and refresh checks.
            viewModel.getBwexResult().setValue(response);
        }
    }

    /**
     * Saves one refreshed item as JSON with Result "1", BSITM and BSNAM under storageKey, tagged
     * with the current timestamp, then applies it to the matching static setting. Items missing
     * from the reply are skipped.
     */
    private void saveBwexItem(GetBWEXResponse response, String module, String itemId, String storageKey) {
        String bsnam = response.getBsnam(module, itemId);
        if (bsnam != null) {
            try {
                JSONObject object = new JSONObject();
                object.put("Result", "1");
                object.put("BSITM", itemId);
                object.put("BSNAM", bsnam);
                WEUserManager.saveResultWithTimestamp(DefaultA.bwexInfo.getBSNAM(), storageKey, object.toString());

                if (itemId.equals("NotAllowShoppingFlagSet")) {
                    DefaultA.notAllowFlags = bsnam;
                    // Ensures a trailing separator: "A;B" becomes "A;B;", while "A;B;" stays as it
                    // is.
                    if (!bsnam.endsWith(";")) DefaultA.notAllowFlags += ";";
                }
                if (itemId.equals("FrontAppName")) {
                    ApiConfig.getInstance().setResolvedBaseUrl(bsnam);
                }
                if (itemId.equals("CategoryDocument")) {
                    // An empty value uses "MenuCategoryPhone/"; otherwise "Phone/" is appended, so
                    // "Menu" gives "MenuPhone/".
                    String categoryPath = bsnam.isEmpty() ? "MenuCategoryPhone/" : bsnam + "Phone/";
                    ApiConfig.getInstance().setMenuPath(categoryPath);
                }
                if (itemId.equals("IsUnderPV")) {
                    // A non-numeric value sets -1 instead of aborting the rest of the save.
                    try {
                        DefaultAFrag.selectedIndex = Integer.parseInt(bsnam);
                    } catch (Exception e) {
                        DefaultAFrag.selectedIndex = -1;
                        logger.log(Level.WARNING, "發生異常", e);
                    }
                }
                if (itemId.equals("IsSaveCheckmsgsuc")) AppDefine.saveCheckMsgSuccess = bsnam;
                if (itemId.equals("IsStorageMenuContent")) AppDefine.storageMenuContent = bsnam;
                if (itemId.equals("OrgNo")) AppDefine.orgNo = bsnam;
                // An empty ShipOrgNo falls back to "G".
                if (itemId.equals("ShipOrgNo")) AppDefine.shipOrgNo = TextUtils.isEmpty(bsnam) ? "G" : bsnam;
            } catch (JSONException e) {
                logger.log(Level.WARNING, "Save BWEX Error: " + itemId, e);
            }
        }
    }

    /**
     * One-shot 1000 ms delay before leaving for DefaultA; only onRequestDone starts it.
     */
    private void startSplashTimer() {
        new MyCountDownTimer(1000, 1000).start();
    }

    /**
     * Shared exit of the settings flow once no more BWEX queries are pending. It checks the
     * session timeout, fetches the push id, then starts the loads that lead to the splash timer.
     */
    private void enterApp() {
        WEUserManager.checkSessionTimeout(this);
        AppDefine.fetchPushId();
        loadAllData();
    }

    /**
     * 第1次安裝 顯示國別設定
     */
    private void showFirstSettingDialog(GetBWEXResponse response) {
        Dialog dialog = new Dialog(getHostContext(), R.style.MyDialog2);
        settingsBinding = StartSettingsDialogBinding.inflate(LayoutInflater.from(getHostContext()));
        dialog.setContentView(settingsBinding.getRoot());

        // The binding must exist before these loads, because their results are written into its
        // text views.
        loadRegion();
        loadCultureInfo();

        View.OnClickListener listener = view -> handleSettingsClick(dialog, response, view);
        settingsBinding.txtRegionNo.setOnClickListener(listener);
        settingsBinding.txtCultureInfo.setOnClickListener(listener);
        settingsBinding.sBtnSure.setOnClickListener(listener);
        // Touches outside do not close it; the confirm button cancels it after saving the choice.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppStartPageBinding binding = AppStartPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Each LiveData feeds one handler: BWEX replies go to handleBwexResponse, culture codes to
        // updateHotCodes, and region codes to updateRegionCodes.
        viewModel = new ViewModelProvider(this).get(StartPageViewModel.class);
        viewModel.getBwexResult().observe(this, result -> handleBwexResponse((GetBWEXResponse) result));
        viewModel.getCodeTypesResult().observe(this, result -> updateHotCodes((BaseListResponse) result));
        viewModel.getCodeTypeDetailsResult().observe(this, result -> updateRegionCodes((BaseListResponse) result));

        try {
            final String appVersionName = getPackageManager().getPackageInfo(getHostContext().getPackageName(), 0).versionName;
            binding.txtVerName.setText(String.format(getResources().getString(R.string.app_version_name), appVersionName));
        } catch (PackageManager.NameNotFoundException e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
        // Without a network nothing is requested; the only way out is the prompt, whose confirm
        // ends the process.
        if (!Modules.isNetworkAvailable(getHostContext())) {
            new UserPromptDialog.Builder(getHostContext(), UserPromptEnum.WARNING).setShowCancel(false)
                    .setMessage(getHostContext().getResources().getString(R.string.app_check_net)).setCancelable(false).setOnConfirmListener(this::restartApp).create()
                    .show();
            return;
        }
        // The first query asks for the wallet flag, required version, timestamp and quantity
        // limit. IsOpenFirstSetting is added only when neither region nor culture is stored, so
        // otherwise the reply lacks it and the dialog branch is skipped.
        GetBWEXRequest request = new GetBWEXRequest().add("App", "IsWalletPay").add("Store", "AppVersionAndroid")
          .add("System", "BWEX_TimeStamp").add("Store", "WebShoppingQtyLimit");
        if (TextUtils.isEmpty(WEUserManager.getRegion()) && TextUtils.isEmpty(WEUserManager.getCulture())) {
            request.add("App", "IsOpenFirstSetting");
        }
        viewModel.loadBwex(request);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), StartPage::applyInsets);
        }
    }
}
