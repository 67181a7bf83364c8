/*
 * Drives the login screen: it checks the entered account and password before handing them to
 * WEUserManager, shows maintenance and regulation notices, and controls whether the join button
 * appears. onCreateView wires four LoginViewModel results to handlers (logout result to
 * handleMaintainMessage, check-login-type result to showJoinPrompt, login result to
 * updateJoinButton, login error to handleShoppingTime), then loads the initial state and requests
 * the join status. The regulation and its request flag are static, so every instance shares them
 * across view rebuilds, and AppDefine holds the shared maintenance list and custom keyboard.
 * Showing or hiding the fragment refreshes or resets the form and adds or clears the activity's
 * lock-screen window flags.
 */
package com.zenrenix.ppassas.default_pages;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProvider;

import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiConfig;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.BwexBean;
import com.zenrenix.model.IsWebShoppingTimeBean;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.LoginPageFgBinding;
import com.zenrenix.ppassas.joinMember.JoinMemberFirstFrag;
import com.zenrenix.ppassas.member.ForgetPasswordFrag;
import com.zenrenix.ppassas.util.Utils;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.tool.FnToolString;
import com.zenrenix.viewModel.DefaultAViewModel;
import com.zenrenix.viewModel.LoginViewModel;

import stream.ListStream;

import java.util.ArrayList;
import java.util.logging.Level;

import tool.common.jtool.KeyBoardUtil;
import tool.common.jtool.LogJ;
import tool.common.jtool.Modules;
import tool.common.jtool.Trans2UPPER;
import tool.common.jtool.WebViewSetting;

public class LoginPage extends BaseFrag implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Shared by all instances and set by applyRegulation, so once fetched the regulation is reused
     * after the view is rebuilt instead of being requested again.
     */
    public static RegulationBean regulation = null;
    /**
     * Set before the asynchronous fetch starts and cleared when its result arrives, so
     * loadInitialState does not start a second request while one is pending.
     */
    public static Boolean regulationRequested = false;

    private LoginPageFgBinding binding = null;
    private Context context;

    private boolean passwordVisible = false;  //密碼可視狀態,false表示隱藏密碼

    private InputMethodManager inputMethodManager = null;    //鍵盤管理員  (用來隱藏鍵盤)
    private LoginViewModel loginViewModel = null;
    private DefaultAViewModel defaultViewModel = null;

    /**
     * Written only by onLayoutChanged; the login and join touch handlers read it to decide whether
     * to consume a touch.
     */
    private boolean keyboardVisible = false;


    private void setupListeners() {
        binding.btnLogin.setOnClickListener(this);
        binding.btnJoin.setOnClickListener(this);
        binding.ivShowPw.setOnClickListener(this);
        binding.txtForgetPassword.setOnClickListener(this);
        binding.etId.setTransformationMethod(new Trans2UPPER());

        binding.etId.setOnFocusChangeListener(this);
        binding.etPw.setOnFocusChangeListener(this);

        // keyBoardUtil is static and rebuilt for each binding that reaches here, so it is tied to
        // the keyboard and account views of the current view.
        AppDefine.keyBoardUtil = new KeyBoardUtil(binding.customKeyboard, binding.etId);

        // Returning false from onAccountTouch lets the account field still take focus and handle
        // the touch after the system keyboard is hidden.
        binding.etId.setOnTouchListener((v, event) -> onAccountTouch(v, event));
        binding.btnLogin.setOnTouchListener((v, event) -> onLoginTouch(v, event));
        binding.btnJoin.setOnTouchListener((v, event) -> onJoinTouch(v, event));
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(this::onLayoutChanged);
    }

    private void checkJoinStatus(boolean isJoin) {
        loginViewModel.login(isJoin);
    }

    private void applyRegulation(RegulationBean regulation) {
        // Both fields are static, so assigning through this updates the shared values; clearing
        // the flag lets a later requestRegulation start a new fetch.
        this.regulation = regulation;
        this.regulationRequested = false;
        loadRegulationContent();
    }

    private boolean onAccountTouch(View v, MotionEvent event) {
        // The system keyboard is hidden so only the custom keyboard is used for the account field,
        // and the custom keyboard opens only if the field already has focus.
        inputMethodManager.hideSoftInputFromWindow(requireActivity().getWindow()
                .getDecorView().getWindowToken(), 0);
        if (binding.etId.hasFocus()) {
            AppDefine.keyBoardUtil.showKeyboard();
        }
        return false;
    }

    /**
     * This runs on ACTION_DOWN only while the password field has focus and the keyboard was
     * measured as open. It then runs login and returns true, which consumes the touch, so onClick
     * never fires for it. Otherwise the touch carries on to onClick.
     */
    private boolean onLoginTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && binding.etPw.hasFocus() && keyboardVisible) {
            if(keyboardVisible) {
                attemptLogin();
            }
            // The system keyboard is hidden even after login has run, so it closes on the same
            // touch that submits.
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    /**
     * This mirrors onLoginTouch for the join button: the join check runs and the touch is consumed
     * only when the keyboard is open. Otherwise the touch carries on to onClick.
     */
    private boolean onJoinTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && binding.etPw.hasFocus() && keyboardVisible) {
            if(keyboardVisible) {
                checkJoinStatus(true);
            }
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    private void onLayoutChanged() {
        // The difference between the window's root view and this page's root grows when something
        // takes screen space, such as an open keyboard; for example 2000 minus 1200 is 800, over
        // 200 pixels, so the keyboard counts as open, while 2000 minus 1900 is 100, so it counts
        // as closed.
        int heightDiff = binding.getRoot().getRootView().getHeight() - binding.getRoot().getHeight();
        if (heightDiff > 200) {
            keyboardVisible = true;
        } else {
            keyboardVisible = false;
        }
    }

    private void handleMaintainMessage(BaseListResponse response) {
        try {
            // Only a result of "1" stores and shows the list, and the same messages are also
            // pushed to a DefaultAFrag found by its class-name tag if that fragment exists; a null
            // or other response replaces the shared list with an empty one, and any exception is
            // logged rather than thrown.
            if(response!=null && response.getResult().equals("1")){
                AppDefine.maintainMessages = response.getDataList();
                showMaintainMessage();
                DefaultAFrag defaultAFrag = (DefaultAFrag) DefaultA.fragmentManager.findFragmentByTag(DefaultAFrag.class.getName());
                if(defaultAFrag !=null ) {
                    defaultAFrag.showMaintainMessage();
                }
            } else {
                AppDefine.maintainMessages = new ArrayList<>();
            }
        } catch (Exception e) {
            LogJ.e("getMaintainMessage,onpost", e.toString());
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    private static boolean isJoinDisableMessage(RegulationBean regulation) {
        return regulation.getType().equals("APPJoinDisableMsg");
    }

    private void showJoinPrompt(BaseListResponse response) {
        // Only a successful, non-empty list is searched, and only for an entry whose type marks
        // join as disabled; its content is shown in an error dialog in web mode.
        if (response.isSuccess() && !response.getDataList().isEmpty()) {
            RegulationBean regulation = (RegulationBean) ListStream.of(response.getDataList())
                    .filter(o -> isJoinDisableMessage((RegulationBean) o))
                    .firstOrDefault(new RegulationBean());
            if (regulation != null) {
                new UserPromptDialog.Builder(requireContext(), UserPromptEnum.ERROR)
                        .setMessage(regulation.getContent())
                        .setTitleVisibleInWeb(true)
                        .setWebMode(true)
                        .create()
                        .show();
            }
        }
    }

    private void updateJoinButton(BwexBean bwexBean) {
        // The shared, activity-scoped view model gets true only when the bean is present,
        // successful and BSNAM is "Y", the same case in which the join button is shown below.
        defaultViewModel.getDefaultData().setValue(bwexBean != null && bwexBean.isSuccess() && "Y".equals(bwexBean.getBSNAM()));

        if (bwexBean == null) {
            binding.btnJoin.setVisibility(View.GONE);
        } else if (bwexBean.isSuccess() && bwexBean.getBSNAM().equals("Y")) {
            binding.btnJoin.setVisibility(View.VISIBLE);
        } else {
            binding.btnJoin.setVisibility(View.GONE);
            // When join is hidden and BSITM is "1", checkLoginType is requested, and its result
            // reaches showJoinPrompt through the observer set in onCreateView.
            if (TextUtils.equals(bwexBean.getBSITM(), "1")) {
                fetchBwex();
            }
        }
    }

    private void handleShoppingTime(IsWebShoppingTimeBean isWebShoppingTimeBean) {
        // A null bean or result "-1" stops the join flow; only the non-null case shows a
        // non-cancelable reminder with the result description, and any other result opens the
        // first join page with ";LoginPage" added to its class name.
        if (isWebShoppingTimeBean == null || TextUtils.equals(isWebShoppingTimeBean.getResult(), "-1")) {
            if (isWebShoppingTimeBean != null) {
                new UserPromptDialog.Builder(requireContext(), UserPromptEnum.REMIND)
                        .setMessage(isWebShoppingTimeBean.getResultDesc())
                        .setCancelable(false)
                        .create()
                        .show();
            }
        } else {
            callBack.onMessage(JoinMemberFirstFrag.class.getName() + ";LoginPage", requireContext());
        }
    }

    private void attemptLogin() {
        // If either field is empty, no login is attempted, and only the empty field's hint turns
        // red; for example, an empty password with a filled account colours only the password
        // hint.
        if (this.binding.etId.getText().toString().isEmpty() || this.binding.etPw.getText().toString().isEmpty()) {
            //無輸入帳號或密碼文字
            if (this.binding.etId.getText().toString().isEmpty()) {
                this.binding.etId.setHintTextColor(FnToolString.Companion.getColor(requireContext(), R.color.pp_red));
            }
            if (this.binding.etPw.getText().toString().isEmpty()) {
                this.binding.etPw.setHintTextColor(FnToolString.Companion.getColor(requireContext(), R.color.pp_red));
            }
        } else {
            WEUserManager.setUid(this.binding.etId.getText().toString());
            WEUserManager.setPassword(this.binding.etPw.getText().toString());
            // The account is remembered only when the checkbox is ticked; otherwise the remembered
            // value is overwritten with an empty string.
            if (this.binding.cbRememberAccount.isChecked()) {
                WEUserManager.setRAccount(this.binding.etId.getText().toString());
            } else {
                WEUserManager.setRAccount("");
            }
            WEUserManager.loginAs(context, "Login", binding.etId, binding.etPw);
        }
    }

    private void showMaintainMessage() {
        binding.txtMaintainMessage.setVisibility(View.GONE);
        // The text view is shown only when the built message is non-empty and hidden otherwise.
        StringBuilder maintainMessage = Utils.Companion.buildReleaseMessage();
        if(!TextUtils.isEmpty(maintainMessage)) {
            binding.txtMaintainMessage.setVisibility(View.VISIBLE);
            binding.txtMaintainMessage.setText(maintainMessage.toString());
        } else {
            binding.txtMaintainMessage.setVisibility(View.GONE);
        }
    }

    private void loadInitialState() {
        // Cached maintenance messages are shown at once; an empty or null list starts a fetch
        // whose result arrives through handleMaintainMessage.
        if (!(AppDefine.maintainMessages == null) && !AppDefine.maintainMessages.isEmpty()) {
            showMaintainMessage();
        } else {
            fetchMaintainMessages();
        }

        // If a request is already pending and regulation is still null, loadRegulationContent runs
        // anyway; the NullPointerException it raises is caught and logged there, and the content
        // appears later through applyRegulation.
        if (regulation == null && !regulationRequested) {
            requestRegulation();
        } else {
            loadRegulationContent();
        }

        callBack.onCode(2);

        // In debug builds both fields are prefilled from the ApiConfig values; a remembered
        // account then overwrites the account field because it is set afterwards.
        if (AppDefine.getVersion().endsWith("-debug")) {
            ApiConfig config = ApiConfig.getInstance();
            binding.etId.setText(config.getSecondaryBaseUrl());
            binding.etPw.setText(config.getTertiaryBaseUrl());
        }

        if (!WEUserManager.getRAccount().isEmpty()) {
            binding.etId.setText(WEUserManager.getRAccount());
        }

        binding.cbRememberAccount.setChecked(true);
    }

    private void resetForm() {
        // Called when the page is hidden, so a later showing starts with empty fields, default
        // borders and hint colours, and a masked password.
        binding.etId.setText("");
        binding.etPw.setText("");
        binding.etIdCL.setBackgroundResource(R.drawable.border_bg_edittext_selector1);
        binding.etId.setHintTextColor(FnToolString.Companion.getColor(requireContext(), R.color.light_gray_enable));
        binding.etPwCL.setBackgroundResource(R.drawable.border_bg_edittext_selector1);
        binding.etPw.setHintTextColor(FnToolString.Companion.getColor(requireContext(), R.color.light_gray_enable));
        //密碼隱藏
        passwordVisible = false;
        binding.etPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.ivShowPw.setBackgroundResource(R.drawable.icon_see_n);
        binding.etPw.postInvalidate();
    }

    /**
     * Starts the logout request; its result is routed to handleMaintainMessage by the observer in
     * onCreateView.
     */
    private void fetchMaintainMessages() { loginViewModel.logout(); }

    /**
     * Starts checkLoginType with an empty argument; its result is routed to showJoinPrompt.
     */
    private void fetchBwex() { loginViewModel.checkLoginType(""); }

    private void requestRegulation() {
        // The flag is set before the call so that it is already set while the callback is
        // outstanding.
        regulationRequested = true;
        WEUserManager.fetchRegulation("APPLoginContent", result -> applyRegulation((RegulationBean) result));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoginPageFgBinding.inflate(inflater, container, false);
        context = requireContext();

        modules = new Modules(requireContext());

        // This view model is scoped to the activity so the join-availability value set in
        // updateJoinButton is shared with other fragments, while the login view model below is
        // scoped to this fragment.
        defaultViewModel = new ViewModelProvider(requireActivity()).get(DefaultAViewModel.class);

        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // The observers use the view lifecycle owner, so they are removed when the view is
        // destroyed and added again for a new view.
        loginViewModel.getLogoutResult().observe(this.getViewLifecycleOwner(), detData -> handleMaintainMessage((BaseListResponse) detData));
        loginViewModel.getCheckLoginTypeResult().observe(this.getViewLifecycleOwner(), response -> showJoinPrompt((BaseListResponse) response));
        loginViewModel.getLoginResult().observe(this.getViewLifecycleOwner(), bwex -> updateJoinButton((BwexBean) bwex));
        loginViewModel.getLoginErrorResult().observe(this.getViewLifecycleOwner(), isWebShoppingTimeBean -> handleShoppingTime((IsWebShoppingTimeBean) isWebShoppingTimeBean));

        // This is fetched before setupListeners, because the touch and click handlers it installs
        // call inputMethodManager.
        inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        setupListeners();

        loadInitialState();

        Window window = requireActivity().getWindow();
        // These window flags let this page appear over the lock screen and wake the display. They
        // apply to the whole activity window, so they are cleared while this page is hidden or
        // its view is destroyed.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Requests the join status last, once the observers are in place; its result arrives in
        // updateJoinButton.
        checkJoinStatus(false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding resets the form and clears the window flags; showing restores them and refreshes
        // the account, the join status, the regulation and the maintenance messages.
        if (hidden) {
            resetForm();
            setLockScreenFlags(false);
        } else {
            setLockScreenFlags(true);
            //保留上次登入帳號
            if (!WEUserManager.getRAccount().isEmpty()) {
                binding.etId.setText(WEUserManager.getRAccount());
            } else if (AppDefine.getVersion().endsWith("-debug")) {
                ApiConfig config = ApiConfig.getInstance();
                binding.etId.setText(config.getSecondaryBaseUrl());
                binding.etPw.setText(config.getTertiaryBaseUrl());
            }
            binding.cbRememberAccount.setChecked(true);
            checkJoinStatus(false);
            // Unlike loadInitialState, this always starts a new regulation request, whatever the
            // static flag holds.
            this.requestRegulation();
            fetchMaintainMessages();
        }
    }

    public void loadRegulationContent() {
        try {
            String content = regulation.getContent();
            // An empty regulation hides the web view; otherwise the content is wrapped in a page
            // whose style limits images and tables to the view width and wraps long words, then
            // loaded with no base URL.
            if (!content.isEmpty()) {
                WebViewSetting.setWeb(binding.wvResultRegulation, false);
                binding.wvResultRegulation.setVisibility(WebView.VISIBLE);
                String mCss = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"user-scalable=no, width=device-width\">" +
                        "<style type=\"text/css\">img {max-width:100%;} table {max-width:100%;}" +
                        "</style></head><body id=\"body\" " +
                        "style=\"width:95%;overflow: hidden;max-width:95%;word-wrap:break-word;\">";
                content = mCss + content + "</body></html>";

                binding.wvResultRegulation.loadDataWithBaseURL(null, content, "text/html;charset=utf-8", "UTF-8", null);
            } else {
                binding.wvResultRegulation.setVisibility(WebView.GONE);
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action, so it is not passed to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing focus and hiding the custom keyboard keeps it from staying open once the page
        // is paused; the null check covers the static keyboard not yet being built.
        binding.getRoot().clearFocus();
        if (AppDefine.keyBoardUtil != null && AppDefine.keyBoardUtil.isShowKeyboard()) {
            AppDefine.keyBoardUtil.hideKeyboard();
        }
    }

    @Override
    public void onDestroyView() {
        // The flags are cleared before the view goes away, since they belong to the whole activity
        // window and would otherwise outlive this page.
        setLockScreenFlags(false);
        super.onDestroyView();
    }

    private void setLockScreenFlags(boolean enable) {
        Window window = requireActivity().getWindow();
        // The same three flags that onCreateView adds, combined into one mask so they are always
        // added or cleared together.
        int flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
        if (enable) {
            window.addFlags(flags);
        } else {
            window.clearFlags(flags);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the system keyboard and the custom keyboard are closed before any button action
        // runs.
        inputMethodManager.hideSoftInputFromWindow(requireActivity().getWindow()
                .getDecorView().getWindowToken(), 0);
        AppDefine.keyBoardUtil.hideKeyboard();

        int id = v.getId();
        if (id == R.id.btnJoin){
            checkJoinStatus(true);
        } else if (id == R.id.btnLogin) {
            attemptLogin();
        } else if (id == R.id.ivShowPw) {
            if (!passwordVisible) {
                // HideReturnsTransformationMethod shows the password as plain text; the flag is
                // flipped after the icon changes, so each tap switches between visible and masked.
                binding.etPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.ivShowPw.setBackgroundResource(R.drawable.icon_see_y);
            } else {
                binding.etPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.ivShowPw.setBackgroundResource(R.drawable.icon_see_n);
            }
            passwordVisible = !passwordVisible;
            binding.etPw.postInvalidate();
        }else if (id == R.id.txtForgetPassword) {
            callBack.onMessage(ForgetPasswordFrag.class.getName(), requireContext());
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //CL預設背景
        binding.etIdCL.setBackgroundResource(R.drawable.border_bg_edittext_selector1);
        binding.etPwCL.setBackgroundResource(R.drawable.border_bg_edittext_selector1);

        // The branch depends only on which view changed, not on hasFocus, so losing focus runs the
        // same highlighting and keyboard step as gaining it.
        int id = v.getId();
        if (id == R.id.etId) {
            LogJ.e("isFocused", binding.etId.isFocused());
            binding.etIdCL.setBackgroundResource(R.drawable.border_bg_edittext_selector2);
            binding.etId.setHintTextColor(FnToolString.Companion.getColor(requireContext(), R.color.light_gray_enable));
            // The account field uses the custom keyboard, while the password field closes it and
            // is left to the system keyboard.
            AppDefine.keyBoardUtil.showKeyboard();
        } else if (id == R.id.etPw) {
            AppDefine.keyBoardUtil.hideKeyboard();
            binding.etPwCL.setBackgroundResource(R.drawable.border_bg_edittext_selector2);
            binding.etPw.setHintTextColor(FnToolString.Companion.getColor(requireContext(), R.color.light_gray_enable));
        }
    }
}
