/*
 * A settings fragment where the user picks a region and a language, then restarts the app to apply
 * them. On creation, and whenever it is shown again, it copies the current ApiConfig region and
 * language into StartPage's static fields and asks the view model for the region and culture code
 * lists. Observers store each list in AppDefine and refresh the matching text in the selection
 * dialog. Confirming the notice writes StartPage's codes to ApiConfig and WEUserManager, then
 * restarts the process.
 */
package com.zenrenix.ppassas.default_pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiConfig;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.SettingFragBinding;
import com.zenrenix.ppassas.view.AreaRegionLangDialog;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.viewModel.StartPageViewModel;

public class SettingFrag extends BaseFrag implements View.OnClickListener {

    private SettingFragBinding binding = null;
    private AreaRegionLangDialog acsD = null;

    /**
     * Once set, further taps on either field do nothing until something clears it to false.
     */
    public boolean dialogOpen = false;

    private StartPageViewModel viewModel = null;

    /**
     * 請求語系代碼清單
     */
    private void loadCultureInfo() {
        viewModel.loadCodeTypes("CultureInfo");
    }

    /**
     * 請求地區代碼清單
     */
    private void loadRegion() {
        viewModel.loadCodeTypeDetails("Region");
    }

    /**
     * 重新啟動應用程式
     */
    private void restartApp() {
        ProcessPhoenix.triggerRebirth(getSafeContext());
    }

    /**
     * Saves the codes before closing the dialog. The restart is posted to the main looper 50 ms
     * later, so it runs in a later message, after this listener has returned.
     */
    private void clearCacheAndRestart(UserPromptDialog dialog) {

        ApiConfig.getInstance().setVersion(StartPage.regionCode);
        ApiConfig.getInstance().setLanguage(StartPage.cultureCode);
        WEUserManager.setRegion(StartPage.regionCode);
        WEUserManager.setCulture(StartPage.cultureCode);
        dialog.cancel();

        Runnable runnable = () -> restartApp();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(runnable, 50);
    }


    /**
     * Fed from the code-types result, which is requested as "CultureInfo", so this handler
     * receives the culture list, and it updates the culture text.
     */
    private void onCultureListLoaded(BaseListResponse response) {
        // A null response or list leaves the previous AppDefine list and the dialog text
        // unchanged.
        if (response != null && response.getDataList() != null) {
            AppDefine.cultureList = response.getDataList();
            acsD.updateCultureText();
        }
    }

    private void onRegionListLoaded(BaseListResponse response) {
        if (response != null && response.getDataList() != null) {
            AppDefine.regionList = response.getDataList();
            acsD.updateRegionText();
        }
    }

    private void initViews() {

        // The saved preferences win, with "01" and "zh-TW" as defaults when none are stored.
        // StartPage's codes then start from these saved values.
        ApiConfig.getInstance().setVersion(WEUserManager.getPref("Region", "01"));
        ApiConfig.getInstance().setLanguage(WEUserManager.getPref("Culture", "zh-TW"));

        StartPage.regionCode = ApiConfig.getInstance().getVersion();
        StartPage.cultureCode = ApiConfig.getInstance().getLanguage();

        // Created before the lists are requested, because both observers call acsD.
        acsD = new AreaRegionLangDialog(getSafeContext(), R.style.MyDialog2, binding.txtRegionNo, binding.txtCultureInfo);

        loadRegion();
        loadCultureInfo();

        binding.txtRegionNo.setOnClickListener(this);
        binding.txtCultureInfo.setOnClickListener(this);
        binding.sBtnClear.setOnClickListener(this);
        binding.sBtnSure.setOnClickListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = SettingFragBinding.inflate(inflater, container, false);

        // Scoped to this fragment, and observed with the view lifecycle so updates stop when the
        // view is destroyed.
        viewModel = new ViewModelProvider(this).get(StartPageViewModel.class);

        viewModel.getCodeTypesResult().observe(getViewLifecycleOwner(), result -> {
            onCultureListLoaded(result);
        });


        viewModel.getCodeTypeDetailsResult().observe(getViewLifecycleOwner(), result -> {
            onRegionListLoaded(result);
        });

        initViews();

        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {

            // Reseeds the codes from ApiConfig, dropping any choice that was never confirmed, and
            // reloads both lists.
            StartPage.regionCode = ApiConfig.getInstance().getVersion();
            StartPage.cultureCode = ApiConfig.getInstance().getLanguage();

            loadRegion();
            loadCultureInfo();
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.txt_RegionNo || v.getId() == R.id.txt_CultureInfo) {

            if (!dialogOpen) {

                dialogOpen = true;

                // One dialog serves both fields. The type tells it which list to offer.
                acsD.setType(v.getId() == R.id.txt_RegionNo ? "RegionNo" : "CultureInfo");
                acsD.show();
            }

        } else if (v.getId() == R.id.sBtnClear) {

            // Passes DefaultAFrag's class name to callBack.onMessage.
            callBack.onMessage(DefaultAFrag.class.getName(), getSafeContext());

        } else if (v.getId() == R.id.sBtnSure) {

            // Only confirming this reminder applies the choices and restarts the app.
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.REMIND)
                    .setMessageRes(R.string.Settings_Notice1)
                    .setTitle("1")
                    .setOnConfirmListener(dialog -> clearCacheAndRestart(dialog))
                    .create()
                    .show();
        }
    }
}
