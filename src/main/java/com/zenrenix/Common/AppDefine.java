/*
 * Holds app-wide settings and cached data in public static fields that any class can read or
 * change. Most fields start empty or with fixed values. Three methods fill fields from
 * asynchronous callbacks: loadMemberCarrier sets methodType, which isMethodTypeB then checks;
 * fetchPushId sets pushId; registerNonShoppingHours stores regulation. Until a callback runs,
 * readers see the starting value. No locking guards these fields, so a write from a callback and a
 * read elsewhere can happen in either order.
 */
package com.zenrenix.Common;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.ProductBean;
import com.zenrenix.model.GetProductPopularBean;
import com.zenrenix.model.GetCustBusinessBean;
import com.zenrenix.model.IsWebShoppingTimeBean;
import com.zenrenix.model.MaintainMessageBean;
import com.zenrenix.model.NewsBean;
import com.zenrenix.model.ProductCategoryBean;
import com.zenrenix.model.RegulationBean;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import tool.common.jtool.KeyBoardUtil;
import tool.common.jtool.LogJ;

public abstract class AppDefine {

    private static final Logger logger = Logger.getLogger(AppDefine.class.getName());

    public static Boolean enabled = false;
    /**
     * The chained assignment sets started to true and then ready to that same value, so both start
     * as true.
     */
    public static Boolean started, ready = started = true;

    public static String methodType = "";
    public static String pushId = "";

    public static String serverUrl = "";
    public static int shortTimeout = 30;
    public static int mediumTimeout = 44;
    public static int longTimeout = 60;
    public static String storageMenuContent = "N";

    public static String orgNo = "";
    public static String shipOrgNo = "";
    public static int shoppingQtyLimit = -1;

    public static RegulationBean regulation = null;

    public static String saveCheckMsgSuccess = "";
    public static int pvScale = 0;
    public static int amtScale = 0;
    public static String appPrefix = "ppass";
    public static String packagePrefix = "";
    public static String testPackagePrefix = "";
    public static String packageNamePattern = "";
    public static String password = "";
    public static String authToken = "";
    public static List centerAds = null;
    public static List<NewsBean> newsList = null;
    public static List<GetProductPopularBean.CateListBean.ListBean> popularProducts = new ArrayList<>();
    public static List<ProductCategoryBean> productCategories = new ArrayList<>();
    public static List<ProductBean> allProducts = new ArrayList<>();
    public static RegulationBean defaultRegulation = null;
    public static List<MaintainMessageBean> maintainMessages = null;
    public static int pageLimit = 20;
    public static List regionList = new ArrayList();
    public static List cultureList = new ArrayList();
    public static IsWebShoppingTimeBean shoppingHours;
    public static KeyBoardUtil keyBoardUtil;

    /**
     * Returns a fixed string that no field or setting changes.
     */
    public static String getVersion() {
        return "14.7";
    }

    /**
     * This check, and isAllowed below, return true on every call; neither reads any state.
     */
    public static boolean isFeatureEnabled() {
        return true;
    }

    public static boolean isAllowed() {
        return true;
    }

    /**
     * Returns false on every call, so any branch guarded by it is not taken.
     */
    public static boolean isTestMode() {

        return false;
    }

    /**
     * Returns false if methodType was set to null, which loadMemberCarrier can do
     * when the bean's method type is null.
     */
    public static Boolean isMethodTypeB() {
        return "B".equals(methodType);
    }

    public static void loadMemberCarrier() {
        // Sends the service name and method name to the server. Only the success path is handled,
        // so on an error methodType keeps its old value.
        ApiClient.getInstance().getCustBusiness("RVSAService", "IsMemberCarrier").subscribe(new ApiObserver<GetCustBusinessBean>() {
            @Override
            protected void onSuccess(GetCustBusinessBean getCustBusinessBean) {
                // A null bean leaves methodType as it was. A bean whose method type is null
                // overwrites methodType with null.
                if (getCustBusinessBean != null) {

                    methodType = getCustBusinessBean.getMethodType();

                }
            }
        });
    }

    /**
     * Returns the value pushId held when the call started. The token arrives later through the
     * listener, so the first call on a fresh start returns the empty string it began with.
     */
    public static String fetchPushId() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // On a failed task, the exception is logged and pushId keeps its previous value.
                if (!task.isSuccessful()) {
                    LogJ.w("getInstanceId failed", task.getException());
                    return;
                }

                pushId = task.getResult();
                LogJ.d("getFCMtoken", "PushId: " + pushId);
            }
        });


        // Passing false asks for the installation token without forcing a refresh. The result is
        // not stored.
        FirebaseInstallations.getInstance()
                .getToken(false).addOnCompleteListener(new OnCompleteListener<InstallationTokenResult>() {
            @Override
            public void onComplete(Task<InstallationTokenResult> task) {
                // The installation token result is not used.
            }
        });

        return pushId;
    }

    public static void registerNonShoppingHours() {
        // Casts the callback value to RegulationBean. A value of any other type throws
        // ClassCastException inside the callback.
        WEUserManager.fetchRegulation("NonShoppingHours", value -> {
            setRegulation((RegulationBean) value);
        });
    }

    private static void setRegulation(RegulationBean regulation) {
        AppDefine.regulation = regulation;
    }

}
