/*
 * Manages the logged-in member session with static fields plus SharedPreferences keys such as
 * "uid", "upw", "OPT" and "uid_o". A login starts in loginAs, which records the mode and calls
 * login. A successful login sets DefaultA.memberId and calls loadSystemSettings, which fetches the
 * password policy and server time and then runs checkMemberStatus. That method copies the member
 * data into DefaultA, decides on mail-validation and password-expiry prompts, persists the
 * credentials and calls finishLogin. The logout paths (performLogout, resetToLogin,
 * checkSessionTimeout) clear the same state in a similar order. setPreferences and setEditor must
 * run before any preference getter or setter, because prefs and editor start as null.
 */
package com.zenrenix.function;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import app.function.ThrowingConsumer;

import com.zenrenix.Common.AppDefine;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiConfig;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.BWEXNewPasswordBean;
import com.zenrenix.model.BaseListResponse;
import com.zenrenix.model.GetBWEXRequest;
import com.zenrenix.model.GetBWEXResponse;
import com.zenrenix.model.LocalDateBean;
import com.zenrenix.model.LoginBean;
import com.zenrenix.model.QueryMemberBean;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.checkout.CheckOutInfo;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.default_pages.DefaultAFrag;
import com.zenrenix.ppassas.default_pages.LoginPage;
import com.zenrenix.ppassas.default_pages.MemberValidateFrag;
import com.zenrenix.ppassas.member.MemberTabFrag;
import com.zenrenix.ppassas.member.ModifyPasswordFrag;
import com.zenrenix.ppassas.room.RoomHelper;
import com.zenrenix.ppassas.shoppingCart.ProductQuickOrderFrag;
import com.zenrenix.ppassas.view.ChangePasswordCustomDialog;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.tool.SharedPreferencesUtil;

import io.reactivex.rxjava3.core.Observable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

/* 成員管理模組，包含登入授權、成員驗證、個人設定、登入記錄追蹤 */
public abstract class WEUserManager {
    // 系統偏好設定的 SharedPreferences 儲存與存取
    private static SharedPreferences prefs;
    /**
     * Shared writer for every setter below; each setter calls commit(), so the write finishes
     * before the setter returns.
     */
    private static SharedPreferences.Editor editor;
    private static final Logger logger = Logger.getLogger(WEUserManager.class.getName());

    // App 參數設定
    public static String appName = "app_name"; // App 名稱
    public static String userName = "";
    /**
     * Held in memory only; saveCredentials is the only place it is written to the "uid" key.
     */
    public static String uid = ""; // 當次登入帳號
    /**
     * Saved to the "upw" key only by saveCredentials; login sends this field, not the text typed
     * into the EditText.
     */
    public static String password = ""; // 當次登入密碼
    /**
     * The value "AutoLogin" hides the login error dialog, skips navigation to the member page and
     * limits finishLogin to resetAppState.
     */
    public static String loginMode = ""; // 登入類型
    /**
     * Parses and formats the "OPT" value in checkSessionTimeout with a 24-hour pattern.
     */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Set to true by performLogout; no method in this class sets it back to false.
     */
    public static Boolean logoutFlag = false; // 已登出
    /**
     * applyMemberInfo posts an empty string here; observers react to the change, not to the value.
     */
    public static MutableLiveData store;
    /**
     * Filled by loadSystemSettings and read by checkMemberStatus; a field keeps its earlier value
     * when the server returns null for its key.
     */
    public static BWEXNewPasswordBean passwordPolicy; // 密碼政策

    static {
        // Created when the class loads, so observers can attach before any login.
        store = new MutableLiveData();
        passwordPolicy = new BWEXNewPasswordBean();
    }


    /**
     * Returns text in dateTimeFormat's pattern, or an empty string when never set or cleared by a
     * logout.
     */
    public static String getLastOptTime() {
        return getPref("OPT", "");
    }
    /* SharedPreferences 資料儲存、存取 */
    public static SharedPreferences getPreferences() {
        return prefs;
    }

    /**
     * Throws NullPointerException if setPreferences has not been called yet.
     */
    public static String getPref(String m_str1, String m_str2) {
        return prefs.getString(m_str1, m_str2);
    }

    public static String getRAccount() {
        // Falls back to ApiConfig's secondary base URL until setRAccount stores a value.
        return getPref("RAccount", ApiConfig.getInstance().getSecondaryBaseUrl());
    }

    public static String getCulture() {
        return getPref("Culture", "");
    }

    public static String getAddress() {
        // Paired with the "threeMonthKey" timestamp that saveAddress writes, which isAddressStale
        // checks.
        return SharedPreferencesUtil.getString2("addressKey", "");
    }

    public static String getBank() {
        return SharedPreferencesUtil.getString2("bankKey", "");
    }

    public static String getUid() {
        // In-memory value, which can differ from getStoredUid until saveCredentials runs.
        return uid;
    }

    public static String getStoredUid() {
        return getPref("uid", "");
    }


    public static String getStoredPassword() {
        return getPref("upw", "");
    }



    /**
     * Linear search of DefaultA.pendingItems that passes the first item whose type matches to the
     * callback, or null when none matches. It runs the callback exactly once. For example, with
     * types ["A","B"] and type "B", the callback gets the second item. Any Throwable from the
     * callback is rethrown wrapped in a RuntimeException. pendingItems must already be non-null,
     * which fetchRegulation ensures.
     */
    private static void findRegulation(String type, ThrowingConsumer callback) {
        try {
            int i = 0;
            while (i < DefaultA.pendingItems.size()) {
                if (DefaultA.pendingItems.get(i).getType().equals(type)) {
                    callback.accept(DefaultA.pendingItems.get(i));
                    return;
                }
                i++;
            }
            callback.accept(null);
        } catch (Throwable thrown) {
            throw new RuntimeException(thrown);
        }
    }

    /**
     * Requests three policy settings and the server's local time together. onSuccess stores them
     * in passwordPolicy. onComplete then starts checkMemberStatus, so the member check always sees
     * the updated policy. If either request fails, the zip ends in onError, onComplete is not
     * reached, and the member check never runs.
     */
    private static void loadSystemSettings(Context context) {
        final GetBWEXRequest request = new GetBWEXRequest()
                .add("Store", "WebPasswordChangeDays")
                .add("Store", "IsUseResetPasswordValidate")
                .add("System", "CodeType");

        Observable<GetBWEXResponse> registerObservable = ApiClient.getInstance().getMultiBwex(request);
        Observable<LocalDateBean> resultObservable = ApiClient.getInstance().getLocalDatetime();

        // The zip waits for one emission from each source. toList fixes the order, with the
        // response at index 0 and the date at index 1, and the casts below depend on that order.
        Observable<List> observable = Observable.zip(registerObservable, resultObservable, (getBWEXResponse, localDateBean) -> toList(getBWEXResponse, localDateBean));

        observable.subscribe(new ApiObserver<List>() {
            @Override
            protected void onSuccess(List o) {
                GetBWEXResponse getBWEXResponse = (GetBWEXResponse) o.get(0);
                LocalDateBean localDate = (LocalDateBean) o.get(1);

                // 抓取設定
                String mobilePasswordChangeDays = getBWEXResponse.getBsnam("Store", "WebPasswordChangeDays");
                String useResetPasswordValidate = getBWEXResponse.getBsnam("Store", "IsUseResetPasswordValidate");
                String codeType = getBWEXResponse.getBsnam("System", "CodeType");

                // 將修改密碼天數記下
                if (mobilePasswordChangeDays != null) {
                    // The null checks keep the previous policy value whenever a setting is absent
                    // from the response.
                    passwordPolicy.setWebPasswordChangeDays(mobilePasswordChangeDays);
                }
                if (codeType != null) {
                    passwordPolicy.setCodeType(codeType);
                }
                if (useResetPasswordValidate != null) {
                    passwordPolicy.setUseResetPasswordValidate(useResetPasswordValidate);
                }

                // 將系統時間記下
                passwordPolicy.setSystemDatetime(localDate.getSystemDatetime());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // 查詢會員狀態
                WEUserManager.checkMemberStatus(context);
            }
        });
    }


    /* 是否有user */
    public static Boolean isLoggedIn() {
        // Either a persisted uid or an in-memory member id counts. So after login sets
        // DefaultA.memberId, the user counts as logged in before saveCredentials runs.
        return !getStoredUid().isEmpty() || !DefaultA.memberId.isEmpty();
    }

    public static Boolean isMailConfirmed() {
        // Only the exact value "Y" counts as confirmed; a null memberBean gives false.
        return DefaultA.memberBean!= null && DefaultA.memberBean.getMailConfirm().equals("Y");
    }

    /* 會員資訊與會員狀態是否有未存入 */
    public static Boolean isMemberInfoIncomplete() {
        // True if any one of the five fields is empty; applyMemberInfo fills them together and
        // resetRegistrationState empties them together.
        return DefaultA.memberId.isEmpty() || DefaultA.memberName.isEmpty() ||
                DefaultA.joinType.isEmpty() || DefaultA.memberType.isEmpty() ||
                DefaultA.memberStatus.isEmpty();
    }

    /* 帳號、密碼是否存入   */
    public static Boolean hasCredentials() {
        return !getStoredUid().isEmpty() && !getStoredPassword().isEmpty();
    }

    private static List toList(Object a, Object b){
        // Returns a fixed-size list in argument order, which loadSystemSettings relies on.
        return Arrays.asList(a, b);
    }

    //holding的地址比對
    public static boolean isAddressStale() {
        long OneDay = 7776000000L; //90day
        // Stale when no timestamp was saved (0), no address was saved, or the address is older
        // than the window. For example, saving 100 days ago gives 8,640,000,000 ms, which is
        // greater than 7,776,000,000, so the address is stale.
        long threeDayTime = SharedPreferencesUtil.getLong2("threeMonthKey", 0L);
        String s = SharedPreferencesUtil.getString2("addressKey", "");
        long nowTime = Calendar.getInstance().getTime().getTime();
        long timeDay = (nowTime - threeDayTime) > OneDay ? 1 : 0;
        return Long.valueOf(0L).equals(threeDayTime) || TextUtils.isEmpty(s) || timeDay != 0;
    }

    public static boolean isEnabled() {
        // Constant true with no condition.
        return true;
    }

    /**
     * Decides whether cached data under key must be fetched again by comparing param with the
     * "System_BWEX_TimeStamp" that saveResultWithTimestamp stored. It returns false only when
     * param is non-empty, the cache parses, "Result" is "1", "BSNAM" is non-empty and the
     * timestamps match. For example, param "T1" against a cache holding "T1" gives false, while
     * "T2" gives true. It is synchronized on the class.
     */
    public static synchronized boolean needsRefresh(String param, String key) {
        if (TextUtils.isEmpty(param)) {
            return true;
        }

        String savedData = SharedPreferencesUtil.getString2(key, "");
        if (TextUtils.isEmpty(savedData)) {
            return true;
        }

        String savedParam = "";
        try {
            JSONObject jsonObject = new JSONObject(savedData);
            savedParam = jsonObject.optString("System_BWEX_TimeStamp");
            // A missing "Result" defaults to "-1", so the cache counts as failed.
            if (!jsonObject.optString("Result", "-1").equals("1") || TextUtils.isEmpty(jsonObject.optString("BSNAM"))) {
                return true;
            }
        } catch (JSONException e) {
            logger.log(Level.WARNING, "發生異常", e);
            return true;
        }

        // Reaching here, param is non-empty, so an empty saved timestamp can never match.
        if (!TextUtils.isEmpty(savedParam) && savedParam.equals(param)) {
            return false;
        }
        return true;
    }

    public static String getOldUid() {
        // Holds the uid of the previous login, which finishLogin writes after comparing it.
        return getPref("uid_o", "");
    }


    /* 舊的 uid 是否與目前存入的不同 */
    public static Boolean hasDifferentOldUid() {
        // With no earlier account there is nothing to compare, so a first login is not treated as
        // an account switch.
        if (getOldUid().isEmpty()) {
            return false;
        }
        return !getOldUid().equals(getStoredUid());
    }

    public static void checkMemberStatus(Context context) {
        // Queries by the DefaultA.memberId that login set. Only a result of "1" is acted on; any
        // other result leaves all state unchanged.
        ApiClient.getInstance().queryMember(DefaultA.memberId).subscribe(new ApiObserver<QueryMemberBean>() {
            @Override
            protected void onSuccess(QueryMemberBean queryMemberBean) {
                try {
                    if (queryMemberBean != null && queryMemberBean.getResult().equals("1")) {
                        DefaultA.memberBean = queryMemberBean;
                        // Overwrites the DefaultA member fields and notifies store before any
                        // prompt is shown.
                        applyMember(queryMemberBean);
                        if (isMailConfirmed()) { // Mail 驗證通過
                            // 修改密碼
                            if (TextUtils.equals(passwordPolicy.getUseResetPasswordValidate(), "Y")) { // 啟用重設密碼驗證
                                // 若 WebPassWordUpdateTime 為空，需更新密碼
                                if (TextUtils.isEmpty(queryMemberBean.getWebPassWordUpdateTime())) {
                                    // The dialog cannot be cancelled, so its button is the only
                                    // way out. The button logs out and opens the password page.
                                    // The credentials are never saved on this branch.
                                    UserPromptDialog dialog = new UserPromptDialog.Builder(context, UserPromptEnum.REMIND)
                                            .setMessage(context.getString(R.string.Protect_Account_Reset_PWD))
                                            .setGravity(Gravity.START)
                                            .setSingleListener(dialog_close -> {
                                                openModifyPassword(context, dialog_close);
                                            })
                                            .setCancelable(false)
                                            .create();
                                    dialog.show();
                                } else {
                                    // 密碼更新時間
                                    DateFormat datetimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
                                    // A ParseException here jumps to the outer catch, which skips
                                    // the rest of the login, including saveCredentials and
                                    // finishLogin.
                                    Date loginTime = datetimeFormat.parse(queryMemberBean.getWebPassWordUpdateTime());

                                    // 改密碼限期
                                    int changeDays = 0;
                                    try {
                                        // If the setting is not a number, changeDays stays 0, so
                                        // the deadline equals the last update time.
                                        changeDays = Integer.parseInt(passwordPolicy.getWebPasswordChangeDays());
                                    } catch (NumberFormatException ex) {
                                        logger.log(Level.WARNING, "發生異常", ex);
                                    }

                                    // 密碼更新時間 + 改密碼期限
                                    Calendar calCompareTime = Calendar.getInstance();
                                    if (loginTime != null) {
                                        calCompareTime.setTime(loginTime);
                                        calCompareTime.add(Calendar.DATE, changeDays);
                                    }

                                    // 將目前時間換成系統時間
                                    Calendar calNow = Calendar.getInstance();
                                    // Server time arrives with "/" separators; they are turned
                                    // into "-" so the text matches the parser's pattern.
                                    Date systemTime = datetimeFormat.parse(passwordPolicy.getSystemDatetime().replaceAll("/", "-"));
                                    if (systemTime != null) {
                                        calNow.setTime(systemTime);
                                    }

                                    // For example, with changeDays 90 and a password updated 100
                                    // days before server time, the deadline has passed and the
                                    // change dialog appears. Either way, the login completion
                                    // steps below still run.
                                    if (calNow.getTimeInMillis() >= calCompareTime.getTimeInMillis()) { // 需修改密碼
                                        ChangePasswordCustomDialog changePasswordDialog = new ChangePasswordCustomDialog((Activity) context, R.style.AppCompatAlertDialogStyle);
                                        changePasswordDialog.show();
                                    } else { // 不需修改密碼，進入會員頁
                                        if (!loginMode.equals("AutoLogin")) {
                                            BaseFrag.callBack.onMessage(MemberTabFrag.class.getName(), context);
                                        }
                                    }
                                    // Credentials are persisted only after the member check
                                    // succeeds, so a failed check leaves nothing stored.
                                    saveCredentials();
                                    BaseFrag.callBack.onStart(context);
                                    finishLogin(context);

                                    if (context instanceof DefaultA) {
                                        ((DefaultA) context).requestJoinOrderState();
                                    }
                                }
                            } else { // 進入會員頁
                                if (!loginMode.equals("AutoLogin")) {
                                    BaseFrag.callBack.onMessage(MemberTabFrag.class.getName(), context);
                                }
                                saveCredentials();
                                BaseFrag.callBack.onStart(context);
                                finishLogin(context);

                                if (context instanceof DefaultA) {
                                    ((DefaultA) context).requestJoinOrderState();
                                }
                            }
                        } else { // 未通過 Mail 驗證，進入驗證頁
                            // Moves the id aside and empties DefaultA.memberId. Without a stored
                            // uid, isLoggedIn then reports false while validation is pending.
                            DefaultA.unvalidatedMemberId = DefaultA.memberId;
                            DefaultA.memberId = "";
                            BaseFrag.callBack.onMessage(MemberValidateFrag.class.getName(), context);
                        }
                        // Runs for every result-"1" outcome, whether mail is confirmed or not.
                        DefaultA.clearJoinMemberFlow();
                    }
                } catch (Exception ex) {
                    logger.log(Level.WARNING, "發生異常", ex);
                }
            }

            private static void openModifyPassword(Context context, UserPromptDialog dialog_close) {
                // The member id goes into the bundle first, because performLogout empties
                // DefaultA.memberId through resetRegistrationState.
                DefaultA.tabHost.getFragmentBundle(ModifyPasswordFrag.class.getName()).putString("memberID", DefaultA.memberId);
                performLogout(context, false);
                BaseFrag.callBack.onMessage(ModifyPasswordFrag.class.getName(), context);
                dialog_close.dismiss();
            }
        });
    }

    /**
     * Clears only the in-memory member fields and checkout order data; stored credentials and
     * memberBlocked are left as they are.
     */
    public static void resetRegistrationState() {
        DefaultA.memberId = "";
        DefaultA.memberName = "";
        DefaultA.joinType = "";
        DefaultA.memberType = "";
        DefaultA.memberStatus = "";
        DefaultA.memberBean = null;

        if (DefaultA.fragmentManager != null) {
            CheckOutInfo checkOutInfo = (CheckOutInfo) DefaultA.fragmentManager.findFragmentByTag(CheckOutInfo.class.getName());
            if (checkOutInfo != null) {
                checkOutInfo.clearOrderData();
                // Checkout data is cleared only if a CheckOutInfo fragment is currently registered
                // under its class-name tag.
                CheckOutInfo.initialSelect = true;
            }
        }
    }

    /* 存入 r_account */
    public static void setRAccount(String account) {
        editor.putString("RAccount", account).commit();
    }

    /* 存入必要資訊 */
    public static void saveResultWithTimestamp(String m_str1, String key, String item) {
        // item must be the text of a JSON object. The timestamp is added to it so needsRefresh can
        // compare it later. If item is not valid JSON, the error is logged and nothing is stored.
        try {
            JSONObject jsonObject = new JSONObject(item);
            jsonObject.put("System_BWEX_TimeStamp", m_str1);
            SharedPreferencesUtil.putString2(key, jsonObject.toString());
        } catch (JSONException e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    /* 存入語系 */
    public static void setCulture(String culture) {
        editor.putString("Culture", culture).commit();
    }

    /* 設定 SharedPreferences.Editor */
    public static void setEditor(SharedPreferences.Editor editor) {
        WEUserManager.editor = editor;
    }

    /* 快取 user 地址 */
    public static void saveAddress(String mobile) {
        // The timestamp is written together with the address, so isAddressStale measures age from
        // this call.
        SharedPreferencesUtil.putLong2("threeMonthKey", Calendar.getInstance().getTime().getTime());
        SharedPreferencesUtil.putString2("addressKey", mobile);
    }

    /* 快取 user 銀行資訊 */
    public static void saveBank(String user_AdaoBank) {
        // Saves the current time under "OneDayKey" together with the bank text.
        SharedPreferencesUtil.putLong2("OneDayKey", Calendar.getInstance().getTime().getTime());
        SharedPreferencesUtil.putString2("bankKey", user_AdaoBank);
    }

    /* 存入新的 uid info */
    public static void setUid(String uid) {
        // Changes only memory; the stored "uid" changes when saveCredentials runs.
        WEUserManager.uid = uid;
    }

    public static void applyMember(QueryMemberBean memberBean) {
        // Same as applyMemberInfo with store notified.
        applyMemberInfo(memberBean, true);
    }

    /**
     * Copies the member fields into DefaultA and derives memberBlocked. For example, FlagSet "A;B"
     * becomes "A;B;" and splits into A and B. If notAllowFlags contains "B;", memberBlocked
     * becomes "T"; otherwise it stays "F".
     */
    public static void applyMemberInfo(QueryMemberBean memberBean, boolean notifyStore) {
        DefaultA.memberId = memberBean.getMemberID();
        DefaultA.memberName = memberBean.getMemberName();
        DefaultA.joinType = memberBean.getJoinType();
        DefaultA.memberType = memberBean.getMemberType();
        DefaultA.memberStatus = memberBean.getMemberStatus();
        DefaultA.memberBlocked = "F";
        String flagSet = memberBean.getFlagSet();
        // An empty FlagSet becomes ";", which splits into no flags at all, so the member stays
        // unblocked.
        if (!flagSet.endsWith(";")) {
            flagSet += ";";
        }
        String[] flags = flagSet.split(";");
        for (String flag : flags) {
            if (DefaultA.notAllowFlags.contains(flag + ";")) {
                DefaultA.memberBlocked = "T";
                break;
            }
        }
        if (notifyStore) {
            // LiveData.setValue must be called on the main thread.
            WEUserManager.store.setValue("");
        }
    }

    public static void resetAppState(Context context) {
        // Reloads the cart, and clearing menuCategories makes refreshMenuView load the categories
        // again.
        ShoppingCartFunction.loadShoppingCart();

        if (context instanceof DefaultA) {
            ((DefaultA) context).menuCategories = null;
            ((DefaultA) context).refreshMenuView();
        }
    }

    public static void saveCredentials() {
        // Writes whatever is in memory; the logout paths call it with empty strings to erase the
        // stored login.
        editor.putString("uid", uid).putString("upw", password).commit();
    }

    /**
     * Acts only when logged in. It always writes the current time to "OPT", so each call extends
     * the session. If the previous time plus six hours is earlier than now, it logs out. For
     * example, a last action at 10:00 and a check at 16:30 gives a 16:00 deadline, so the session
     * is cleared. A missing or unparsable OPT only records the time.
     */
    public static void checkSessionTimeout(Context context) {
        if (isLoggedIn()) {
            Date reonline_time = null;
            try {
                if (!TextUtils.isEmpty(getLastOptTime())) {
                    reonline_time = dateTimeFormat.parse(getLastOptTime());
                }
            } catch (ParseException ex) {
                logger.log(Level.WARNING, "發生異常", ex);
            }

            // 距上次操作超過 6 小時就必須重新登入
            Date now = new Date();
            // ---- 儲存目前時間到設定檔 ----
            setOptTime(dateTimeFormat.format(now));
            if (reonline_time != null) {
                Calendar tempendtime = Calendar.getInstance();
                tempendtime.setTime(reonline_time);
                tempendtime.add(Calendar.HOUR, 6); // 加 6 小時
                reonline_time = tempendtime.getTime();
                if (now.compareTo(reonline_time) > 0) {
                    setUid("");
                    setPassword("");
                    saveCredentials();
                    setOptTime("");
                    resetRegistrationState();
                    refreshViews();

                    // Cart reset and navigation to the login page happen only once a fragment
                    // manager exists.
                    if (DefaultA.fragmentManager != null) {
                        DefaultA.cartProducts = new ArrayList<>();
                        BaseFrag.callBack.onDismiss();
                        BaseFrag.callBack.onStart(context);
                        BaseFrag.callBack.onMessage(LoginPage.class.getName(), context);
                    }
                    if (context instanceof DefaultA) {
                        ((DefaultA) context).requestJoinOrderState();
                    }
                }
            }
        }
    }

    public static void setOldUid(String uid) {
        editor.putString("uid_o", uid).commit();
    }

    /* uid 登入的用戶驗證 */
    public static void login(Context context, EditText txtUid, EditText txtPassword) {
        // Sends the static uid (trimmed) and password, so setUid and setPassword must run first. A
        // result of "-1" is a failure; any other result starts loadSystemSettings.
        ApiClient.getInstance().login(uid.trim(), WEUserManager.password).subscribe(new ApiObserver<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean dataBean) {
                try {
                    if (dataBean != null) {
                        if (dataBean.getResult().equals("-1")) {
                            if (!loginMode.equals("AutoLogin")) {
                                UserPromptDialog dialog = new UserPromptDialog.Builder(context, UserPromptEnum.ERROR)
                                        .setMessage(dataBean.getResultDesc())
                                        .setCancelable(true)
                                        .setTitle("0")
                                        .setSingleListener(Dialog::cancel)
                                        .create();
                                dialog.show();
                            }
                            // Both fields must be non-null; loginWithMode passes null, so they are
                            // not touched.
                            if (txtUid != null && txtPassword != null) {
                                txtUid.setText("");
                                txtPassword.setText("");
                            }
                            // Logs out without switching tabs, which also erases any stored
                            // credentials.
                            onLoginFailed(context);
                        } else {
                            DefaultA.memberId = dataBean.getMemberID();
                            // 查詢系統設定後再查詢會員狀態
                            loadSystemSettings(context);
                        }
                    } else {
                        onLoginFailed(context);
                    }
                } catch (Exception ex) {
                    logger.log(Level.WARNING, "發生異常", ex);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only delegates to ApiObserver; a network error does not log out, so the stored
                // credentials remain.
                super.onError(e);
            }
        });
    }

    /* 存入最後操作時間 */
    public static void setOptTime(String time) {
        editor.putString("OPT", time).commit();
    }

    /* 以 mode uid 登入 */
    public static void loginWithMode(Context context, String mode) {
        // Starts login with no input fields, so a failure has nothing to clear.
        loginAs(context, mode, null, null);
    }

    /* 系統偏好設定的 SharedPreferences 資料 */
    public static void setPreferences(SharedPreferences prefs) {
        WEUserManager.prefs = prefs;
    }

    /* 以成員資格登入 */
    public static void loginAs(Context context, String str, EditText txtUid, EditText txtPassword) {
        // The mode is set before the request, so every later callback in the chain reads this
        // value.
        loginMode = str;
        login(context, txtUid, txtPassword);
    }

    /* 存入新的 password info */
    public static void setPassword(String password) {
        WEUserManager.password = password;
    }

    /* 登入失敗 */
    public static void onLoginFailed(Context context) {
        performLogout(context, false);
    }

    public static void setRegion(String region) {
        editor.putString("Region", region).commit();
    }

    public static String getRegion() {
        return getPref("Region", "");
    }

    /* 登入->更新資訊 */
    public static void finishLogin(Context context) {
        // An auto login only refreshes cart and menu. A manual login also checks whether the
        // account changed; if so, it clears the Room cache, resets the badge and calls
        // DefaultA.onFinish.
        if (loginMode.equals("AutoLogin")) {
            resetAppState(context);
        } else {
            if (hasDifferentOldUid()) {
                clearRoomCache();
                ShortcutBadger.applyCount(context, 0);

                if (context instanceof DefaultA) {
                    ((DefaultA) context).onFinish(context);
                }
            }
            ShoppingCartFunction.refreshCart();
            // Written after the hasDifferentOldUid check, so that check saw the previous account.
            setOldUid(uid);
            refreshViews();

            // If the push id is still empty after fetchPushId, uploadDeviceToken skips the upload.
            if (AppDefine.pushId == null || AppDefine.pushId.isEmpty()) {
                AppDefine.fetchPushId();
            }

            uploadDeviceToken(AppDefine.pushId);


            if (context instanceof DefaultA) {
                ((DefaultA) context).menuCategories = null;
                ((DefaultA) context).refreshMenuView();
            }
        }
    }

    /**
     * Sends the push id together with the current DefaultA.memberId. When called from the logout
     * paths, memberId has already been emptied, so no member id is sent.
     */
    private static void uploadDeviceToken(String pushId) {
        if (pushId != null && !pushId.isEmpty()) {
            ApiClient.getInstance().updatePushData(AppDefine.pushId, DefaultA.memberId).subscribe();
        }
    }

    /* 登出 app */
    public static void logoutToHome(Context context) {
        performLogout(context, true);
    }

    /**
     * Clears credentials, OPT, member fields and views first. It then empties the cart and Room
     * caches, resets the badge and resends push data. The tab switch and back-stack reset happen
     * only when navigateTabHost is true, which logoutToHome passes.
     */
    public static void performLogout(Context context, Boolean navigateTabHost) {
        logoutFlag = true;
        setUid("");
        setPassword("");
        saveCredentials();
        setOptTime("");
        resetRegistrationState();
        refreshViews();

        DefaultA.cartProducts = new ArrayList<>();
        clearRoomCache();
        ShortcutBadger.applyCount(context, 0);
        uploadDeviceToken(AppDefine.pushId);

        if (navigateTabHost) {
            DefaultA.tabHost.setCurrentTabByTag(DefaultAFrag.class.getName());
            DefaultA.backStack = new Stack<>();
        }

        // Here callBack is checked for null, unlike the other navigation paths in this class.
        if (BaseFrag.callBack != null) {
            BaseFrag.callBack.onDismiss();

            if (context instanceof DefaultA) {
                BaseFrag.callBack.onFinish(context);
            }
            BaseFrag.callBack.onStart(context);
        }
    }

    public static void refreshViews() {
        // The flags mark pages so they reload login-dependent content.
        MemberTabFrag.loginPending = true;
        ProductQuickOrderFrag.pendingUpdate = true;
        CheckOutInfo.initialSelect = true;

        if (DefaultAFrag.hotProductAdapter != null) {
            DefaultAFrag.hotProductAdapter.notifyDataSetChanged();
        }
        if (DefaultAFrag.categoryPagerAdapter != null) {
            DefaultAFrag.categoryPagerAdapter.notifyDataSetChanged();
            DefaultAFrag.categoryPagerAdapter.notifyItemChanged(0);
        }
    }

    public static String trimSpaces(String str) {
        // Removes every ASCII space, then trims remaining edge whitespace; for example " a b "
        // becomes "ab".
        return str.replaceAll(" ", "").trim();
    }

    /**
     * Like performLogout, but it keeps OPT, the cart, the Room cache and the badge, leaves
     * logoutFlag unchanged, and always opens the login page.
     */
    public static void resetToLogin(Context context) {
        setUid("");
        setPassword("");
        saveCredentials();
        resetRegistrationState();
        refreshViews();
        uploadDeviceToken(AppDefine.pushId);

        DefaultA.tabHost.setCurrentTabByTag(DefaultAFrag.class.getName());
        DefaultA.backStack = new Stack<>();

        BaseFrag.callBack.onStart(context);
        BaseFrag.callBack.onMessage(LoginPage.class.getName(), context);
    }

    public static void clearRoomCache() {
        // Both clears are started without observing results or errors.
        RoomHelper.Companion.getInstance().clearFavorites().subscribe();
        RoomHelper.Companion.getInstance().clearMessages().subscribe();
    }

    /**
     * Loads the regulation list once and caches it in DefaultA.pendingItems. If the response list
     * is null, the callback is never called and the next call requests the list again.
     */
    public static void fetchRegulation(String type, ThrowingConsumer callback) {
        if (DefaultA.pendingItems == null) {
            ApiClient.getInstance().queryRegulation("", "Phone").subscribe(new ApiObserver<BaseListResponse<RegulationBean>>() {
                @Override
                protected void onSuccess(BaseListResponse<RegulationBean> regulationBeanBaseListResponse) {
                    if (regulationBeanBaseListResponse.getDataList() != null) {
                        DefaultA.pendingItems = regulationBeanBaseListResponse.getDataList();
                        findRegulation(type, callback);
                    }
                }
            }
        );
        } else {
            findRegulation(type, callback);
        }
    }

    /**
     * A missing key reads as "", which fails to parse, so missing and invalid values both give an
     * empty JSONObject.
     */
    public static JSONObject getJsonPreference(String key) {
        String param = SharedPreferencesUtil.getString2(key, "");
        try {
            return new JSONObject(param);
        } catch (JSONException e) {
            logger.log(Level.WARNING, "發生異常", e);
            return new JSONObject();
        }
    }
}
