/*
 * Drives the forgot-password screen, which checks an identity number against either a member
 * number or a birth date plus mobile number. onCreateView shows a progress dialog, wires field
 * listeners, loads the explanatory regulation HTML and a reset-rule text, and asks
 * GetBwexViewModel for a store setting. applyBwexResult picks the form's mode from that setting by
 * showing or hiding fields, then reveals the form. On send, onClick validates only the visible
 * fields and calls either checkIdentity or sendResetPassword, depending on that mode. The
 * ForgetPasswordViewModel results come back through LiveData observers and are shown by
 * showPrompt, whose dialogs can lead back to the login page.
 */
package com.zenrenix.ppassas.member;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.BaseResponse;
import com.zenrenix.model.BwexBean;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.model.SendReSetPasswordBeanItem;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.ForgetPasswordFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.LoginPage;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.viewModel.ForgetPasswordViewModel;
import com.zenrenix.viewModel.bwex.GetBwexViewModel;

import java.util.logging.Level;

import tool.common.jtool.LogJ;
import tool.common.jtool.StringProcessing;
import tool.common.jtool.WebViewSetting;

/**
 * Handles click and focus callbacks itself, so sBtnClear, sBtnSend and the focus listeners set in
 * setupListeners all point at this instance.
 */
public class ForgetPasswordFrag extends BaseFrag implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Assigned in onCreateView, so every method that touches views depends on onCreateView having
     * run first.
     */
    private ForgetPasswordFragBinding binding = null;

    //region 變數宣告
    private RegulationBean regulation = null;//條款
    /**
     * Checked together with regulation in loadRegulation, which fetches only while both are unset.
     */
    private Boolean regulationLoaded = false;
    /**
     * Both view models are created in onCreateView with this fragment as scope, and their results
     * reach the handlers in the APIResult callback region.
     */
    private ForgetPasswordViewModel passwordViewModel = null;
    private GetBwexViewModel bwexViewModel = null;
    /**
     * Filled asynchronously by loadResetRule and stays null until a non-empty list arrives;
     * handleSendResult prepends its content to success messages when present.
     */
    private RegulationBean resetRule = null;
    //endregion

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Clears the form each time the fragment becomes visible again, so values from an earlier
        // attempt are not shown.
        if (!hidden) {
            clearInputs();
        }
    }

    public void recordValidateSetting() {
        // The answer comes back through the getBwexResult observer registered in onCreateView,
        // which calls applyBwexResult; bwexViewModel must already exist, so this only works after
        // onCreateView.
        bwexViewModel.loadBwex("Store", "IsUseResetPasswordValidate");
    }

    //region 清除輸入列內容
    private void clearInputs() {
        // Empties every field, restores the hint colours and removes any error tint. A colour
        // filter of 0 is transparent, and with SRC_ATOP a transparent source leaves the background
        // as drawn, which undoes the G_inputXBgColor tint set in onClick.
        binding.etIdNo.setText("");
        binding.etIdNo.setHintTextColor(ContextCompat.getColor(getSafeContext(), R.color.light_gray_enable));
        binding.etMemberId.setText("");
        binding.etMemberId.setHintTextColor(ContextCompat.getColor(getSafeContext(), R.color.light_gray_enable));

        binding.editDateYear.setText("");
        binding.editDateMonth.setText("");
        binding.editDateDay.setText("");
        binding.editTellHeader.setText("");
        binding.editTellContent.setText("");

        //重置輸入框邊框顏色
        binding.etIdNo.getBackground().setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        binding.etMemberId.getBackground().setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        binding.editDateYear.getBackground().setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        binding.editDateMonth.getBackground().setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        binding.editDateDay.getBackground().setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        binding.editTellHeader.getBackground().setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        binding.editTellContent.getBackground().setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        binding.editDateMonth.clearFocus();
    }
    //endregion

    @Override
    public void onClick(View view) {
        // sBtnClear returns to the login page without sending anything, and sBtnSend runs the
        // validation below.
        int viewID = view.getId();
        if (viewID == R.id.sBtnClear) {
            //返回登入畫面
            callBack.onMessage(LoginPage.class.getName(), getSafeContext());
        } else if (viewID == R.id.sBtnSend) {
            // Every check runs even after one fails, so all invalid visible fields are tinted in
            // one tap; the request is sent only while this stays 0.
            int flag = 0;
            //身分證字號
            if (binding.etIdNo.getText().toString().isEmpty()) {
                binding.etIdNo.getBackground().setColorFilter(ContextCompat.getColor(getSafeContext(), R.color.G_inputXBgColor), PorterDuff.Mode.SRC_ATOP);
                flag = 1;
            }

            //會員編號
            if (binding.etMemberId.getVisibility() == View.VISIBLE) {
                if (binding.etMemberId.getText().toString().isEmpty()) {
                    binding.etMemberId.getBackground().setColorFilter(ContextCompat.getColor(getSafeContext(), R.color.G_inputXBgColor), PorterDuff.Mode.SRC_ATOP);
                    flag = 1;
                }
            }

            //生日年位數
            if (binding.editDateYear.getVisibility() == View.VISIBLE) {
                // The year needs exactly four characters and must not be "0000"; "199" and "0000"
                // are tinted, while "1990" passes.
                if (binding.editDateYear.getText().toString().length() != 4 || TextUtils.equals(binding.editDateYear.getText().toString(), "0000")) {
                    binding.editDateYear.getBackground().setColorFilter(ContextCompat.getColor(getSafeContext(), R.color.G_inputXBgColor), PorterDuff.Mode.SRC_ATOP);
                    flag = 1;
                }
            }

            //生日月份
            if (binding.editDateMonth.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(binding.editDateMonth.getText().toString())) {
                    binding.editDateMonth.getBackground().setColorFilter(ContextCompat.getColor(getSafeContext(), R.color.G_inputXBgColor), PorterDuff.Mode.SRC_ATOP);
                    flag = 1;
                }
            }

            //生日日期
            if (binding.editDateDay.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(binding.editDateDay.getText().toString())) {
                    binding.editDateDay.getBackground().setColorFilter(ContextCompat.getColor(getSafeContext(), R.color.G_inputXBgColor), PorterDuff.Mode.SRC_ATOP);
                    flag = 1;
                }
            }

            //電話號碼前四碼
            if (binding.editTellHeader.getVisibility() == View.VISIBLE) {
                // The phone number is split into two fields of exactly 4 and 6 characters, 10 in
                // all.
                if (binding.editTellHeader.getText().toString().length() != 4) {
                    binding.editTellHeader.getBackground().setColorFilter(ContextCompat.getColor(getSafeContext(), R.color.G_inputXBgColor), PorterDuff.Mode.SRC_ATOP);
                    flag = 1;
                }
            }

            //電話號碼六碼
            if (binding.editTellContent.getVisibility() == View.VISIBLE) {
                if (binding.editTellContent.getText().toString().length() != 6) {
                    binding.editTellContent.getBackground().setColorFilter(ContextCompat.getColor(getSafeContext(), R.color.G_inputXBgColor), PorterDuff.Mode.SRC_ATOP);
                    flag = 1;
                }
            }

            if (flag == 0) {
                //收鍵盤
                ((InputMethodManager) getSafeContext().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
                // A visible year field marks birth-date mode: the request sends identity number,
                // date and phone. Otherwise the member number and identity number are checked
                // instead.
                if (binding.editDateYear.getVisibility() == View.VISIBLE) {
                    // Each date part goes through StringProcessing.addZero, and the parts are then
                    // joined as year/month/day with slashes.
                    String joinDate = StringProcessing.addZero(binding.editDateYear.getText().toString()) + "/" + StringProcessing.addZero(binding.editDateMonth.getText().toString()) + "/" + StringProcessing.addZero(binding.editDateDay.getText().toString());
                    // For example, "0912" and "345678" become "0912345678".
                    String cellphone = binding.editTellHeader.getText().toString().concat(binding.editTellContent.getText().toString());
                    passwordViewModel.sendResetPassword(binding.etIdNo.getText().toString(), joinDate, cellphone);
                } else {
                    passwordViewModel.checkIdentity(binding.etMemberId.getText().toString(), binding.etIdNo.getText().toString());
                }
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Restores the light grey hint colour of the identity or member number field on any focus
        // change, whether gained or lost.
        int focusViewID = v.getId();
        if (focusViewID == R.id.etIdNo) {
            binding.etIdNo.setHintTextColor(ContextCompat.getColor(getSafeContext(), R.color.light_gray_enable));
        } else if (focusViewID == R.id.etMemberId) {
            binding.etMemberId.setHintTextColor(ContextCompat.getColor(getSafeContext(), R.color.light_gray_enable));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before setupListeners and loadRegulation touch views, and the
        // observers are registered before recordValidateSetting starts the request whose result
        // they handle.
        binding = ForgetPasswordFragBinding.inflate(inflater, container, false);
        // Shown before any request starts and closed in applyBwexResult, whatever its result.
        showProgressDialog(getString(R.string.app_loading));

        setupListeners();
        loadRegulation();

        bwexViewModel = new ViewModelProvider(this).get(GetBwexViewModel.class);
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // handlers never touch a stale binding.
        bwexViewModel.getBwexResult().observe(getViewLifecycleOwner(), result -> applyBwexResult(result));

        passwordViewModel = new ViewModelProvider(this).get(ForgetPasswordViewModel.class);
        // The check result is cast to BaseResponse, and handleResetResponse ignores a null value.
        passwordViewModel.getCheckIdentityResult().observe(getViewLifecycleOwner(), result -> handleResetResponse((BaseResponse) result));

        passwordViewModel.getSendResetResult().observe(getViewLifecycleOwner(), result -> handleSendResult((SendReSetPasswordBeanItem) result));

        recordValidateSetting();
        return binding.getRoot();
    }

    //region setupListeners
    private void setupListeners() {
        // setFilters replaces the field's whole filter array, so identity number letters are
        // forced to upper case as they are typed.
        InputFilter.AllCaps allCaps = new InputFilter.AllCaps();
        //設定身分證字號英數全大寫
        binding.etIdNo.setFilters(new InputFilter[]{allCaps});
        //取得焦點
        binding.etIdNo.setOnFocusChangeListener(this);
        //取得焦點
        binding.etMemberId.setOnFocusChangeListener(this);
        //清除按鈕
        binding.sBtnClear.setOnClickListener(this);
        //送出按鈕
        binding.sBtnSend.setOnClickListener(this);

        // When the identity field loses focus, any error tint left by onClick is removed.
        binding.etIdNo.setOnFocusChangeListener((view, b) -> {
            onIdNoFocusChange(view, b);
        });


        binding.editTellHeader.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After the fourth character of the phone prefix, focus jumps to the six-character
                // field.
                if (s.toString().length() == 4) {
                    binding.editTellContent.requestFocus();
                }
            }
        });

        // Each of the remaining fields gets its own focus handler, and all of them act only on
        // losing focus.
        binding.editTellHeader.setOnFocusChangeListener((v, hasFocus) -> {
            onPhoneFocusChange(v, hasFocus);
        });

        binding.editTellContent.setOnFocusChangeListener((v, hasFocus) -> {
            onSerialFocusChange(v, hasFocus);
        });
        binding.editDateYear.setOnFocusChangeListener((v, hasFocus) -> {
            onYearFocusChange(v, hasFocus);
        });
        binding.editDateMonth.setOnFocusChangeListener((v, hasFocus) -> {
            onMonthFocusChange(v, hasFocus);
        });
        binding.editDateDay.setOnFocusChangeListener((v, hasFocus) -> {
            onDayFocusChange(v, hasFocus);
        });

        // The watchers are fields, not inline objects, so validateDate can detach and reattach
        // them while clearing a bad value.
        binding.editDateYear.addTextChangedListener(yearWatcher);
        binding.editDateMonth.addTextChangedListener(monthWatcher);
        binding.editDateDay.addTextChangedListener(dayWatcher);
    }

    /**
     * Clears the tint of the field that lost focus, then checks year, month and day in that order.
     * It stops at the first failure, which clears that part and shows the date error. Month must
     * be 1 to 12 and day 1 to 31, each checked on its own.
     */
    private void validateDate(View v) {
        v.getBackground().setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        String year = binding.editDateYear.getText().toString();
        String month = binding.editDateMonth.getText().toString();
        String day = binding.editDateDay.getText().toString();

        if (TextUtils.equals(year, "0000")) {
            // Clearing the year needs no detach, because yearWatcher acts only at four characters.
            binding.editDateYear.setText("");
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(getString(R.string.JoinMember_Member_DateOver_Error_Msg))
                    .setTitleVisibleInWeb(true)
                    .setWebMode(false)
                    .create()
                    .show();
            return;
        }
        if (!TextUtils.isEmpty(month)) {
            if (Integer.parseInt(month) > 12 || Integer.parseInt(month) < 1) {
                // monthWatcher moves focus back to the year when the month becomes empty, so it is
                // detached while the bad month is cleared; for example, "13" is cleared and focus
                // does not jump.
                binding.editDateMonth.removeTextChangedListener(monthWatcher);
                binding.editDateMonth.setText("");
                binding.editDateMonth.addTextChangedListener(monthWatcher);
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                        .setMessage(getString(R.string.JoinMember_Member_DateOver_Error_Msg))
                        .setTitleVisibleInWeb(true)
                        .setWebMode(false)
                        .create()
                        .show();
                return;
            }
        }
        if (!TextUtils.isEmpty(day)) {
            if (Integer.parseInt(day) > 31 || Integer.parseInt(day) < 1) {
                // The same applies here: dayWatcher would move focus to the month on an empty day,
                // so it is detached while "32" or "0" is cleared.
                binding.editDateDay.removeTextChangedListener(dayWatcher);
                binding.editDateDay.setText("");
                binding.editDateDay.addTextChangedListener(dayWatcher);
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                        .setMessage(getString(R.string.JoinMember_Member_DateOver_Error_Msg))
                        .setTitleVisibleInWeb(true)
                        .setWebMode(false)
                        .create()
                        .show();
                return;
            }
        }

    }

    private void loadResetRule() {
        // Only the first item of a non-empty list is kept; a null or empty list leaves resetRule
        // unchanged.
        ApiClient.getInstance().queryRegulation("SendReSetPasswordOK", "Phone")
                .subscribe(new ApiObserver<BaseListResponse<RegulationBean>>() {
                    @Override
                    protected void onSuccess(BaseListResponse response) {
                        if (response.getDataList() != null && !response.getDataList().isEmpty()) {
                            resetRule = (RegulationBean) response.getDataList().get(0);
                        }
                    }
                });
    }

    //身份證字號
    private static void onIdNoFocusChange(View v, boolean hasFocus) {
        // Only losing focus matters: the error tint is removed.
        if (!hasFocus) {
            //失去焦點
            v.getBackground().setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        }
    }

    //手機前號碼
    private void onPhoneFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            //失去焦點
            v.getBackground().setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
            // The prefix check runs only when exactly two characters are present. For example,
            // "08" brings up the phone error prompt, while one, three or four characters never do.
            if (!TextUtils.isEmpty(binding.editTellHeader.getText().toString())) {
                if (binding.editTellHeader.getText().toString().length() == 2) {
                    if (!TextUtils.equals(binding.editTellHeader.getText().toString().substring(0, 2), "09")) {
                        new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setMessage(getString(R.string.JoinMember_Phone_Error_Msg)).setTitleVisibleInWeb(true).setWebMode(false).create().show();
                        return;
                    }
                }
            }
        }
    }

    //手機後號碼
    private static void onSerialFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            //失去焦點
            v.getBackground().setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        }
    }

    //生日年
    private void onYearFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            //失去焦點
            validateDate(v);
        }
    }

    //生日月
    private void onMonthFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            //失去焦點
            validateDate(v);
        }
    }

    //生日日
    private void onDayFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            //失去焦點
            validateDate(v);
        }
    }

    //endregion setupListeners

    //生日輸入框自動切換焦點
    TextWatcher yearWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Once the year reaches four characters, focus moves on to the month.
        @Override
        public void afterTextChanged(Editable editable) {
            String value = editable.toString();
            if (value.length() == 4) {
                binding.editDateMonth.requestFocus();
            }
        }
    };

    TextWatcher monthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Two characters move focus forward to the day, and deleting the month down to empty
            // moves it back to the year, so backspacing walks through the date fields.
            String value = editable.toString();
            if (value.length() == 2) {
                binding.editDateDay.requestFocus();
            } else if (value.isEmpty()) {
                binding.editDateYear.requestFocus();
            }
        }
    };

    TextWatcher dayWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String value = editable.toString();
            // The day only steps backward, to the month, when emptied; it has no forward jump.
            if (value.isEmpty()) {
                binding.editDateMonth.requestFocus();
            }
        }
    };

    //region APIResult callback
    private void applyBwexResult(BwexBean result) {
        // A BSNAM of "Y" switches to birth-date mode by hiding the member number and showing the
        // date and phone fields. Those visibilities later decide both which checks onClick runs
        // and which request it sends.
        try {
            // The layout is adjusted only when the result is "1". The progress dialog opened in
            // onCreateView is dismissed, and the form shown, in every case.
            if (TextUtils.equals(result.getResult(), "1")) {
                //region 依條件調整畫面
                //會員編號或證號
                binding.textView6.setText("*" + getString(R.string.Member_IDNo3));
                //是否使用出生日期驗證
                if (TextUtils.equals(result.getBSNAM(), "Y")) {
                    //隱藏會員編號
                    binding.textView7.setVisibility(View.GONE);
                    binding.etMemberId.setVisibility(View.GONE);
                    //顯示出生日期輸入框
                    binding.textView8.setVisibility(View.VISIBLE);
                    binding.editDateYear.setVisibility(View.VISIBLE);
                    binding.textView9.setVisibility(View.VISIBLE);
                    binding.editDateMonth.setVisibility(View.VISIBLE);
                    binding.textView10.setVisibility(View.VISIBLE);
                    binding.editDateDay.setVisibility(View.VISIBLE);
                    binding.textView11.setVisibility(View.VISIBLE);
                    //手機號碼輸入框
                    binding.textView18.setVisibility(View.VISIBLE);
                    binding.textView12.setVisibility(View.VISIBLE);
                    binding.textView13.setVisibility(View.VISIBLE);
                    binding.textView14.setVisibility(View.VISIBLE);
                    binding.editTellHeader.setVisibility(View.VISIBLE);
                    binding.editTellContent.setVisibility(View.VISIBLE);

                    //調整條款的位置
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(binding.constraintLayout);
                    constraintSet.connect(R.id.wvRegulation, ConstraintSet.TOP, R.id.textView14, ConstraintSet.BOTTOM, 30);
                    constraintSet.applyTo(binding.constraintLayout);

                } else {
                    //會員編號
                    binding.textView7.setText("*" + getString(R.string.Member_MemberID));
                }
                //endregion
            }
        } catch (Exception e) {
            // A failure is only logged; the finally block still dismisses the dialog and shows the
            // form in its default layout.
            logger.log(Level.WARNING, "發生異常", e);
        } finally {
            dismissProgressDialog();
            binding.scrollView.setVisibility(View.VISIBLE);
        }
    }

    private void handleResetResponse(BaseResponse response) {
        // A null response is ignored. A result of "1" also clears the form before prompting, while
        // any other result only prompts.
        if (response != null && response.getResult().equals("1")) {
            clearInputs();
            // With an empty code and isToastOverride true, showPrompt uses the FINISH state and
            // the plain dialog whose confirm button returns to login.
            showPrompt(response.getResult(), response.getResultDesc(), "", true);
            Toast.makeText(getSafeContext(), getSafeContext().getString(R.string.app_sucess), Toast.LENGTH_SHORT).show();
        } else if (response != null && !response.getResult().equals("1")) {
            showPrompt(response.getResult(), response.getResultDesc(), "", true);
        }
    }

    private void handleSendResult(SendReSetPasswordBeanItem response) {
        // A null response is ignored.
        if (response != null) {
            try {
                // resetRule is filled asynchronously by loadResetRule. If it has not arrived,
                // the description is shown without the rule text.
                if (TextUtils.equals(response.getResult(), "1") && TextUtils.equals(response.getResultCode(), "SendReSetPassword00")) {  //寄發成功
                    // The "、" separators become "<br>" because these codes open a web-mode dialog
                    // that renders HTML; for example, "A、B" shows as two lines.
                    showPrompt(response.getResult(), (resetRule != null ? resetRule.getContent() + "<br>" : "") + response.getResultDesc().replace("、", "<br>"), response.getResultCode(), false);
                    clearInputs();
                    Toast.makeText(getSafeContext(), getSafeContext().getString(R.string.app_sucess), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.equals(response.getResult(), "1") && (TextUtils.equals(response.getResultCode(), "SendReSetPassword11") || TextUtils.equals(response.getResultCode(), "SendReSetPassword12"))) {
                    // Codes 11 and 12 show the same web-mode message as 00 but keep the entered
                    // values.
                    showPrompt(response.getResult(), (resetRule != null ? resetRule.getContent() + "<br>" : "") + response.getResultDesc().replace("、", "<br>"), response.getResultCode(), false);
                } else {
                    // Other outcomes use a plain-text dialog, so the separators become newlines
                    // instead.
                    showPrompt(response.getResult(), response.getResultDesc().replace("、", "\n"), response.getResultCode(), false);
                }

            } catch (Exception e) {
                // Any exception while building the prompt is logged, and no dialog is shown for
                // that response.
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
    }


    //endregion APIResult callback

    private void returnToLogin(final UserPromptDialog dialog) {
        //返回登入畫面
        callBack.onMessage(LoginPage.class.getName(), getSafeContext());
        dialog.cancel();
    }

    private void returnToLoginAfterSuccess(final UserPromptDialog dialog) {
        //返回登入畫面
        callBack.onMessage(LoginPage.class.getName(), getSafeContext());
        dialog.cancel();
    }

    /**
     * Any failure, including a regulation that has not arrived yet, is caught and logged. An empty
     * content hides the web view; otherwise the content is wrapped in a page with a fixed viewport
     * and width limits, so images and tables fit the screen.
     */
    public void loadWebContent() {//載入忘記密碼說明
        try {
            String html = regulation.getContent();
            if (!html.isEmpty()) {
                binding.wvRegulation.setVisibility(View.VISIBLE);
                WebViewSetting.setWeb(binding.wvRegulation, true);
                html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"user-scalable=no, width=device-width\"><style type=\"text/css\">img {max-width:100%;} table {max-width:100%;}</style></head><body id=\"body\" style=\"width:95%;overflow: hidden;max-width:95%;\">" + html + "</body></html>";
                // A null base URL loads the HTML as data, without resolving relative links against
                // any site.
                binding.wvRegulation.loadDataWithBaseURL(null, html, "text/html;charset=utf-8", "UTF-8", null);
                LogJ.error("設定忘記密碼說明資料", html);
            } else {
                binding.wvRegulation.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            logger.log(Level.WARNING, "發生異常", ex);
        }
    }

    /**
     * Fetches the regulation the first time and renders the cached one on later calls. The reset
     * rule is requested again on every call.
     */
    private void loadRegulation() {
        if (regulation == null && !regulationLoaded) {
            fetchRegulation();
        } else {
            loadWebContent();
        }
        loadResetRule();
    }

    //region 提示訊息
    private void showPrompt(final String result, String desc, String code, boolean isToastOverride) {
        // A result of "1" gives FINISH, except that REMIND is used when isToastOverride is false
        // and the code is not SendReSetPassword00. So codes 11 and 12 remind, 00 finishes, and
        // handleResetResponse always finishes.
        if (result.equals("1")) {
            UserPromptEnum state = UserPromptEnum.FINISH;

            if (!isToastOverride && !TextUtils.equals(code, "SendReSetPassword00")) {
                state = UserPromptEnum.REMIND;
            }

            // The three send codes use a non-cancelable web-mode dialog without title or message
            // view; its single listener leads back to login.
            if (TextUtils.equals(code, "SendReSetPassword00") || TextUtils.equals(code, "SendReSetPassword11") || TextUtils.equals(code, "SendReSetPassword12")) {
                new UserPromptDialog.Builder(getSafeContext(), state).setTitleVisible(false).setWebMode(true).setMessageVisible(false).setMessage(desc).setCancelable(false).setTitle("0").setSingleListener(dialog -> returnToLoginAfterSuccess(dialog)).create().show();
            } else {
                // Other successes show a plain dialog whose confirm button also returns to login.
                new UserPromptDialog.Builder(getSafeContext(), state).setMessage(desc).setTitleVisibleInWeb(true).setWebMode(false).setTitle("0").setSingleButtonText(getString(R.string.Button_Confirm)).setSingleListener(dialog -> returnToLogin(dialog)).create().show();
            }
        } else {
            // Any result other than "1" shows an error dialog with no listener, so no navigation
            // is started from here and the entered values remain.
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR).setMessage(desc).setTitleVisibleInWeb(true).setWebMode(false).setTitle("0").setSingleButtonText(getString(R.string.Button_Confirm)).create().show();
        }
    }
    //endregion

    //region API
    public void fetchRegulation() {
        // The callback value is cast to RegulationBean and handed to setRegulation, which renders
        // it.
        WEUserManager.fetchRegulation("ForgetPassword", v -> {
            setRegulation((RegulationBean) v);
        });
    }
    //endregion

    private void setRegulation(RegulationBean bean) {
        // Stores the bean and renders it at once, so the web view updates as soon as the fetch
        // completes.
        regulation = bean;
        regulationLoaded = false;
        loadWebContent();
    }
}
