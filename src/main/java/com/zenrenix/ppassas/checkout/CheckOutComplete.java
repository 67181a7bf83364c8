/*
 * Runs the last step of checkout. It inserts the sales order on the server, sends the shopper to a
 * web payment page, reads the payment outcome, and then shows either a success panel with QR and
 * barcodes or a failure panel. The flow starts in onCreateView or onHiddenChanged(false), which
 * call checkAddressAndInsert only when orderSuccess is 1; a successful insert stores the order
 * number and amount and calls loadPage(). loadPage() either takes the card-authorisation path
 * (authLoadCallBack, loadPage(CheckOutConfirm), TSViewModel.tsAuth, handleAuthResult) or loads an
 * encoded login URL whose redirects are caught in shouldOverrideUrlLoading. Both paths end in
 * showSuccessInfo, queryOrderStatus or errorMsgDialog, and the static isFragmentHidden flag makes
 * background callbacks return early once the fragment is hidden.
 */
package com.zenrenix.ppassas.checkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import ch.boye.httpclientandroidlib.NameValuePair;
import ch.boye.httpclientandroidlib.message.BasicNameValuePair;

import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.ShoppingCartFunction;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiConfig;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.GetBWEXRequest;
import com.zenrenix.model.GetBWEXResponse;
import com.zenrenix.model.LocalDateBean;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.model.TSAuthBean;
import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.CheckOutCompleteBinding;
import com.zenrenix.ppassas.databinding.OrderStatusCompleteBinding;
import com.zenrenix.ppassas.databinding.PaymentFailBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.default_pages.DefaultAFrag;
import com.zenrenix.ppassas.shoppingCart.ProductQuickOrderFrag;
import com.zenrenix.ppassas.shoppingCart.QueryOrder;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.realtimeDatabase.RealtimeDatabaseManager;
import com.zenrenix.tool.BackgroundThread;
import com.zenrenix.tool.FnToolString;
import com.zenrenix.viewModel.TSViewModel;

import crypto.PayloadEncoder;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

import tool.common.jtool.EncodingUtils;
import tool.common.jtool.LogJ;
import tool.common.jtool.Modules;
import tool.common.jtool.WebViewSetting;

/**
 * Implements View.OnClickListener only for the two result-panel buttons handled in onClick.
 */
public class CheckOutComplete extends BaseFrag implements View.OnClickListener {

    private CheckOutCompleteBinding checkoutBinding = null;
    private OrderStatusCompleteBinding orderStatusBinding = null;
    private PaymentFailBinding paymentFailBinding = null;
    /**
     * Starts as the checkout login URL, but loadPage() replaces it with the login URL plus the
     * encoded parameters before loading it.
     */
    String paymentUrl = ApiConfig.getInstance().getCheckOutLoginUrl();
    /**
     * Static, so all instances share it. Only the value 1 makes setupViews and onHiddenChanged
     * insert an order. This class itself writes -1 when an insert starts, 0 when the server
     * answers and 2 when a payment callback arrives, so showing the fragment again cannot insert
     * the same order twice.
     */
    public static int orderSuccess = 0;
    /**
     * Holds the last login payload built in loadPage(), first PayloadEncoder output and then its
     * URL-encoded form; it is reset to empty before each rebuild.
     */
    public static String encodedParams = "";
    /**
     * Last order-complete regulation delivered to showCompleteRegulation.
     */
    public static RegulationBean currentRegulation;
    /**
     * Set false in onCreateView and mirrored from onHiddenChanged. Background callbacks and
     * dialogs return early while it is true, and because it is static it is a single flag for
     * every instance.
     */
    private static boolean isFragmentHidden;

    /**
     * Order number, paper number and total come from a successful insert. Both payment paths and
     * showSuccessInfo read them later, so they stay null until insertOrderThread succeeds.
     */
    private String salesOrderNo;
    private String paperNo;
    private String totalAmount;
    /**
     * Created in onCreateView; its tsAuth call publishes a TSAuthBean that handleAuthResult
     * receives through the observer registered there.
     */
    public TSViewModel viewModel = null;
    /**
     * Substrings that mark the card page's success and failure URLs. authLoadCallBack fills them
     * from server settings, and loadPage(CheckOutConfirm) gives them built-in defaults when they
     * are still blank.
     */
    private String successUrl = "";
    private String errorUrl = "";
    /**
     * Milliseconds to wait, 3000, after the success URL appears before querying the order status.
     */
    private final int delayTime = 3 * 1000;

    /**
     * 拿購物車資料
     */
    private void getCartItem() {
        // Refreshes the server-side cart on a background thread and then reloads the local cart.
        // It is called after an insert fails with result code InsSalesOrder68, so the local cart
        // is reloaded after that failure.
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject result = new JSONObject();
            String UserType = "APP";
            String UserKey = AppDefine.shipOrgNo;

            @Override
            public void doInBackground() {
                // Cart code "1" sends APP2 with the alternate code as the key. Any other code
                // sends APP with the shipping organisation number, the same values the field
                // initialisers hold.
                if (CheckOutInfo.cartCode.equals("1")) {
                    UserType = "APP2";
                    UserKey = CheckOutInfo.altCode;
                } else {
                    UserType = "APP";
                    UserKey = AppDefine.shipOrgNo;
                }

                // Only checkout mode 2 sends an alternate store id; every other mode passes null.
                String altStoreId = null;
                if (CheckOutInfo.checkoutMode == 2)
                    altStoreId = CheckOutInfo.alternateStoreId;
                try {
                    result = WebService.checkCartItem(
                            WebService.lang,
                            WebService.regionNo,
                            DefaultA.memberId,
                            UserType,
                            UserKey,
                            altStoreId);

                } catch (Exception e) {
                    // A failed call is only logged, and onPostExecute still reloads the cart.
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                // UI work is skipped once the fragment has been hidden.
                if (isFragmentHidden) {
                    return;
                }
                try {
                    ShoppingCartFunction.loadShoppingCart();
                } catch (Exception e) {
                    LogJ.e("AsyncTaskCheckCartItem,onpost", e.toString());
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }

    /**
     * 回退堆疊只留下DefaultAFrag
     */
    private void popBackStackExceptDefaultA() {
        // Empties the shared back stack and leaves only the DefaultAFrag name, so navigation back
        // from this screen has just that one entry to return to.
        while (!DefaultA.backStack.empty())
            DefaultA.backStack.pop();
        DefaultA.backStack.push(DefaultAFrag.class.getName());
    }


    /**
     * Shows an error dialog whose only button goes back to the quick-order screen. It returns
     * without showing while the fragment is hidden or detached, because getResources needs an
     * attached fragment.
     */
    private void errorMsgDialog(String error) {
        if (isFragmentHidden) {
            return;
        }
        if (isAdded()) {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(error)
                    .setCancelable(false)
                    .setSingleButtonText(getResources().getString(R.string.Confirm))
                    .setSingleListener(dialog -> returnToQuickOrderFromRetry(dialog)).create().show();
        }
    }

    /**
     * Clears DefaultA.pendingItems and asynchronously loads the payment-procedure regulation into
     * wvIllustrate through showRegulationContent; no URL is set here.
     */
    private void setBaseUrl() {
        DefaultA.pendingItems = null;
        WEUserManager.fetchRegulation("APPPaymentProcedure", bean -> showRegulationContent((RegulationBean) bean));
    }

    /**
     * Fetches the two settings that name the card page's success and failure URLs, then always
     * calls loadPage(checkOutConfirm), even on failure. Payment therefore proceeds with whatever
     * the fields hold, and loadPage fills defaults for any blanks.
     */
    private void authLoadCallBack(CheckOutConfirm checkOutConfirm) {
        GetBWEXRequest parameters = new GetBWEXRequest()
                .add("App", "TS_AuthResultAsyncCheckSuccess")
                .add("App", "TS_AuthResultAsyncCheckFail");
        ApiClient.getInstance().getMultiBwex(parameters).subscribe(new ApiObserver<GetBWEXResponse>() {
            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                loadPage(checkOutConfirm);
            }

            @Override
            protected void onSuccess(GetBWEXResponse bean) {
                // Only a response with Result "1" updates the fields, and a null setting leaves
                // the previous value in place.
                if (bean != null && bean.getResult().equals("1")) {
                    String successValue = bean.getBsnam("App", "TS_AuthResultAsyncCheckSuccess");
                    String errorValue = bean.getBsnam("App", "TS_AuthResultAsyncCheckFail");
                    if (successValue != null) {
                        successUrl = successValue;
                    }
                    if (errorValue != null) {
                        errorUrl = errorValue;
                    }
                }
                loadPage(checkOutConfirm);
            }
        });
    }

    /**
     * Records a payment callback in the realtime database, stamped with the server's local time.
     */
    private void uploadTsAuthData(String memberId, String orderNo, String url) {
        ApiClient.getInstance().getLocalDatetime().subscribe(new ApiObserver<LocalDateBean>() {

            @Override
            protected void onSuccess(LocalDateBean bean) {
                RealtimeDatabaseManager.INSTANCE.saveRealtimeRecord(orderNo, memberId, bean.getSystemDatetime(), url);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // When the time request fails, the record is still saved, with an empty timestamp.
                RealtimeDatabaseManager.INSTANCE.saveRealtimeRecord(orderNo, memberId, "", url);
            }
        });
    }

    /**
     * Inserts the sales order built from CheckOutInfo on a background thread and routes the reply.
     * Success starts payment through loadPage(); listed result codes show the server's own
     * description; everything else, including a null reply, shows a generic order-failed dialog.
     */
    private void insertOrderThread() {
        new BackgroundThread((Activity) getSafeContext()) {
            JSONObject result;
            String UserType = "APP";
            String UserKey = AppDefine.orgNo;
            String UserID = AppDefine.shipOrgNo;

            @Override
            public void doInBackground() {
                // Moves orderSuccess off 1 at once, so showing the fragment again cannot start a
                // second insert while this one runs.
                orderSuccess = -1;
                // Cart code "1" uses APP2 with the alternate code as both key and id. Otherwise
                // APP is used, with the organisation number as the key and the shipping
                // organisation number as the id.
                if (CheckOutInfo.cartCode.equals("1")) {
                    UserType = "APP2";
                    UserKey = UserID = CheckOutInfo.altCode;
                } else {
                    UserType = "APP";
                    UserKey = AppDefine.orgNo;
                    UserID = AppDefine.shipOrgNo;
                }
                try {
                    result = WebService.insertSalesOrder(
                            WebService.regionNo,
                            CheckOutInfo.ordererId,
                            CheckOutInfo.receiverName,
                            CheckOutInfo.receiverPhone,
                            CheckOutInfo.receiverMobile,
                            UserKey,
                            UserID,
                            "",
                            CheckOutInfo.bonusDate,
                            CheckOutInfo.countryName,
                            CheckOutInfo.zipCode,
                            CheckOutInfo.cityName,
                            CheckOutInfo.districtName,
                            CheckOutInfo.roadName,
                            CheckOutInfo.receiverAddress,
                            CheckOutInfo.cartCode,
                            UserType,
                            "",
                            "",
                            "",
                            CheckOutInfo.carrierNo,
                            CheckOutInfo.invoiceNo,
                            CheckOutInfo.deliveryCode,
                            CheckOutInfo.couponCode,
                            CheckOutInfo.checkoutType,
                            CheckOutFrag.selectedCodes,
                            CheckOutConfirm.paymentJson);
                } catch (Exception e) {
                    // On an exception, result stays null, and onPostExecute shows the order-failed
                    // dialog.
                    LogJ.e("AsyncTaskInsSalesOrder ", e.toString());
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                if (isFragmentHidden) {
                    return;
                }
                try {
                    if (result != null) {
                        // Any reply, successful or not, resets orderSuccess to 0.
                        orderSuccess = 0;
                        if (result.getString("Result").equals("1")) {
                            // The paper number is optional and becomes an empty string when
                            // missing. The order number and total are required; a missing one
                            // throws JSONException into the catch below, which only logs it.
                            salesOrderNo = result.getString("SalesOrderNo");
                            totalAmount = result.getString("TotalAmt");
                            paperNo = result.optString("Paperno");
                            loadPage();
                        } else if (result.getString("Result").equals("-1") && result.optString("ResultCode").equals("InsSalesOrder57") ||
                                result.optString("ResultCode").equals("InsSalesOrder71") ||
                                result.optString("ResultCode").equals("CheckCartItem08")) {
                            // These result codes show the server's own description, and that
                            // dialog leads back to quick order.
                            String desc = result.optString("ResultDesc");
                            errorMsgDialog(desc);

                        } else if (result.getString("Result").equals("-1") && result.optString("ResultCode").equals("InsSalesOrder68")) {
                            String desc = result.optString("ResultDesc");
                            errorMsgDialog(desc);
                            // InsSalesOrder68 also refreshes the cart after showing the message.
                            getCartItem();
                        } else {
                            errorMsgDialog(getResources().getString(R.string.Checkout_OrderFailed));
                        }
                    } else {
                        errorMsgDialog(getResources().getString(R.string.Checkout_OrderFailed));
                    }
                } catch (Exception e) {
                    LogJ.e("AsyncTaskInsSalesOrder,onpost", e.toString());
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }

    /**
     * True only when the CheckOutConfirm fragment is still registered in the fragment manager and
     * requires a credit card. A missing fragment selects the login-URL payment path.
     */
    private boolean isHpp() {
        CheckOutConfirm checkOutConfirm = (CheckOutConfirm) DefaultA.fragmentManager.findFragmentByTag(CheckOutConfirm.class.getName());
        if (checkOutConfirm != null) {
            return checkOutConfirm.creditCardRequired;
        }
        return false;
    }

    /**
     * Each of these dialog handlers sends the same quick-order navigation message and then cancels
     * its dialog; they differ only in which dialog uses them.
     */
    private void returnToQuickOrderFromIncomplete(UserPromptDialog dialog) {
        callBack.onMessage(ProductQuickOrderFrag.class.getName(), getSafeContext());
        dialog.cancel();
    }

    private void returnToQuickOrderFromRetry(UserPromptDialog dialog) {
        callBack.onMessage(ProductQuickOrderFrag.class.getName(), getSafeContext());
        dialog.cancel();
    }

    /**
     * Empty content leaves wvIllustrate untouched. The HTML is loaded with a null base URL, so
     * relative links in it have no server to resolve against.
     */
    private void showRegulationContent(RegulationBean bean) {
        if (!TextUtils.isEmpty(bean.getContent())) {
            checkoutBinding.wvIllustrate.setVerticalScrollBarEnabled(false);
            checkoutBinding.wvIllustrate.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            checkoutBinding.wvIllustrate.loadDataWithBaseURL(null, bean.getContent(), "text/html;charset=utf-8", "UTF-8", null);
        }
    }

    /**
     * Stores the bean in the static currentRegulation and shows it in the result panel. It is
     * skipped while hidden, and a failure such as a null bean is only logged.
     */
    private void showCompleteRegulation(RegulationBean bean) {
        if (isFragmentHidden) {
            return;
        }
        currentRegulation = bean;
        try {
            String content = bean.getContent();
            orderStatusBinding.wbResultRegulation.loadDataWithBaseURL(null, content, "text/html;charset=utf-8", "UTF-8", null);
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    /**
     * Used when authorisation succeeds without a payment page URL, sending the user to order query
     * instead.
     */
    private void goToQueryOrder(UserPromptDialog dialog) {
        callBack.onMessage(QueryOrder.class.getName(), getSafeContext());
        dialog.cancel();
    }

    private void returnToQuickOrderFromFail(UserPromptDialog dialog) {
        callBack.onMessage(ProductQuickOrderFrag.class.getName(), getSafeContext());
        dialog.cancel();
    }

    private void returnToQuickOrderFromNoNetwork(UserPromptDialog dialog) {
        callBack.onMessage(ProductQuickOrderFrag.class.getName(), getSafeContext());
        dialog.cancel();
    }

    /**
     * Receives the TSViewModel authorisation result. Result "1" with a payment page URL loads it
     * into wv, whose client was set in loadPage(CheckOutConfirm). Result "1" without a URL prompts
     * the user and leads to order query, other results show the returned message, and a null bean
     * is treated as a network error. Every error path goes back to quick order.
     */
    private void handleAuthResult(TSAuthBean tsAuthBean) {
        if (tsAuthBean != null) {
            if (TextUtils.equals(tsAuthBean.getResult(), "1")) {
                // The paying indicator is hidden before either branch runs.
                checkoutBinding.llPaying.setVisibility(View.GONE);
                if (TextUtils.isEmpty(tsAuthBean.getHppUrl())) {
                    if (isFragmentHidden) {
                        return;
                    }
                    new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.REMIND)
                            .setMessage(getResources().getString(R.string.AppWallet_HppUrl_Empty))
                            .setCancelable(false)
                            .setSingleButtonText(getResources().getString(R.string.Pop_closeBtnValue))
                            .setSingleListener(dialog -> goToQueryOrder(dialog)).create().show();
                } else {
                    checkoutBinding.wv.setVisibility(View.VISIBLE);
                    checkoutBinding.wv.loadUrl(tsAuthBean.getHppUrl());
                }
            } else {
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                        .setMessage(tsAuthBean.getRtnMessage())
                        .setCancelable(false)
                        .setSingleListener(dialog -> returnToQuickOrderFromFail(dialog)).create().show();
            }
        } else {
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(getString(R.string.internetError))
                    .setCancelable(false)
                    .setSingleListener(dialog -> returnToQuickOrderFromNoNetwork(dialog)).create().show();
        }
    }

    /**
     * Starts payment for the inserted order. With a credit-card CheckOutConfirm present, it hands
     * off to authLoadCallBack. Otherwise it builds a JSON login payload, encodes it with
     * PayloadEncoder, URL-encodes that, appends it to the login URL and loads it in wv, whose
     * client turns custom-scheme redirects into dialogs or result screens.
     */
    private void loadPage() {
        CheckOutConfirm checkOutConfirm = (CheckOutConfirm) DefaultA.fragmentManager.findFragmentByTag(CheckOutConfirm.class.getName());
        if (checkOutConfirm != null && isHpp()) {
            authLoadCallBack(checkOutConfirm);
            return;
        }

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("MemberID", DefaultA.memberId)); // 會員代號
        nameValuePairs.add(new BasicNameValuePair("Password", DefaultA.memberBean.getPassword()));
        nameValuePairs.add(new BasicNameValuePair("PageType", "Payment"));
        nameValuePairs.add(new BasicNameValuePair("VirtualMemberID", ""));
        nameValuePairs.add(new BasicNameValuePair("orderNo", salesOrderNo)); //salesOrderNo

        LogJ.e(new Object[]{"nameValuePairs", "MemberID=" + DefaultA.memberId + ", orderNo=" + salesOrderNo});

        // Each pair becomes one key of the JSON payload; a failing put only skips that key and
        // logs.
        JSONObject objTemp = new JSONObject();
        for (int i = 0; i < nameValuePairs.size(); i++) {
            try {
                objTemp.put(nameValuePairs.get(i).getName(), nameValuePairs.get(i).getValue());
            } catch (JSONException e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }

        // Rebuilt from the login URL on every call, so repeated calls do not stack payloads.
        paymentUrl = ApiConfig.getInstance().getLoginUrl();

        encodedParams = "";

        // 編碼登入參數後附加到網址
        encodedParams = PayloadEncoder.encode(objTemp.toString());

        try {
            // Escapes reserved characters in the encoded payload so it can be appended to the URL
            // as a parameter value. If UTF-8 were unsupported, the unescaped value would be
            // appended instead.
            encodedParams = URLEncoder.encode(encodedParams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.log(Level.WARNING, "發生異常", e);
        }

        paymentUrl += encodedParams;

        WebViewSetting.setWeb(checkoutBinding.wv, true);
        checkoutBinding.wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = checkoutBinding.wv.getSettings();
        checkoutBinding.wv.setScrollbarFadingEnabled(true);

        // 處理javascript 的alert
        checkoutBinding.wv.setWebChromeClient(new WebChromeClient() {
            private void handleJsConfirm(JsResult result, DialogInterface dialog, int which) {
                result.confirm();
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(getSafeContext())
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> handleJsConfirm(result, dialog, which))
                        .setCancelable(false);

                b.create().show();
                return true;
            }
        });

        checkoutBinding.wv.loadUrl(paymentUrl);
        // Loads the payment-procedure text into wvIllustrate alongside the payment page.
        setBaseUrl();

        LogJ.e("loadUrl", ApiConfig.getInstance().getLoginUrl());

        checkoutBinding.wv.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Turns automatic image loading back on after a page finishes, if it is off.
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }

                // Injects a viewport meta tag after each load, so the page takes the device width
                // and cannot be zoomed.
                String strNewMeta = "var newMeta = document.createElement('meta');" +
                        "newMeta.setAttribute('name', 'viewport');" +
                        "newMeta.setAttribute('content', 'user-scalable=no, width=device-width');" +
                        "document.getElementsByTagName('head')[0].appendChild(newMeta);";
                view.loadUrl("javascript:" + strNewMeta);

                // For URLs containing this marker, jQuery calls on the page widen its first table
                // and one form cell to 100% and hide the parent block of one card image. These
                // calls rely on the page's own $ function.
                if (url.contains("FOCAS_WEBPOS")) {
                    checkoutBinding.wv.loadUrl("javascript:console.log($('table:eq(0)').attr('width', '100%'));");
                    checkoutBinding.wv.loadUrl("javascript:console.log($('#inputFormTable > tbody:nth-child(1) > tr:nth-child(2) > td:nth-child(1) > table:nth-child(1) > tbody:nth-child(1) > tr:nth-child(1) > td:nth-child(1) > span:nth-child(4)').css('width', '100%'));");
                    checkoutBinding.wv.loadUrl("javascript:console.log($('img[src=\"../resources/images/gif/visa.gif\"]').parent().parent().hide());");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogJ.e("shouldOverrideUrlLoading", url);
                try {
                    // wvIllustrate is hidden on every navigation. It is shown again, together with
                    // wv, only when the target host equals the payment URL host, and the paying
                    // indicator is hidden at that point too.
                    checkoutBinding.wvIllustrate.setVisibility(View.GONE);
                    if (TextUtils.equals(FnToolString.Companion.extractHost(url), FnToolString.Companion.extractHost(ApiConfig.getInstance().getPaymentUrl()))) {
                        checkoutBinding.wv.setVisibility(View.VISIBLE);
                        checkoutBinding.wvIllustrate.setVisibility(View.VISIBLE);
                        checkoutBinding.llPaying.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }

                // The checks run in order and the first match wins. Returning true keeps the
                // WebView from loading the URL itself, while the final false lets ordinary pages
                // load.
                if (url.contains("zenrenix://stopShopping")) {
                    errorMsgDialog(getResources().getString(R.string.StopShopping));
                    return true;
                } else if (url.startsWith("zenrenix://paymentError")) {
                    LogJ.e("paymentError");
                    errorMsgDialog(getResources().getString(R.string.Checkout_PaymentError));
                    return true;
                } else if (url.startsWith("zenrenix://loginfail")) {
                    LogJ.e("loginfail");
                    errorMsgDialog(getResources().getString(R.string.Checkout_LoginFailed));
                    return true;
                } else if (url.toLowerCase().contains("errorpage")) {
                    if (url.toLowerCase().contains("taishinbank")) {
                        LogJ.e("TaiShin_ErrorPage");
                        errorMsgDialog(getResources().getString(R.string.Checkout_TaiShinError));
                    } else {
                        LogJ.e("ErrorPage");
                        errorMsgDialog(getResources().getString(R.string.Checkout_SystemError));
                    }
                    return true;
                } else if (url.toLowerCase().contains("login.aspx") && url.toLowerCase().contains("returnurl")) {
                    callBack.onMessage(CheckOutCompleteResult.class.getName(), getSafeContext());
                    return true;
                } else if (url.startsWith("zenrenix://checkmsgsuc")) {
                    // Payment callback, whose sData holds semicolon-separated key:value pairs. For
                    // example, sData "amount:100;orderNo:A1;status:1" gives amount 100, orderNo A1
                    // and status 1. Parts without a colon are skipped, and text after a second
                    // colon is dropped.
                    orderSuccess = 2;
                    Uri uri = Uri.parse(url);
                    String sData = uri.getQueryParameter("sData");
                    Map map = new HashMap();
                    if (sData != null) {
                        for (String splitTemp1 : sData.split(";")) {
                            if (splitTemp1.split(":").length > 1) {
                                map.put(splitTemp1.split(":")[0], splitTemp1.split(":")[1]);
                            }
                        }
                    }
                    String amount = (String) map.get("amount");
                    String orderNo = (String) map.get("orderNo");
                    String status = (String) map.get("status");

                    // The callback is stored only when the app setting saveCheckMsgSuccess is Y.
                    if (AppDefine.saveCheckMsgSuccess.equals("Y")) {
                        uploadTsAuthData(CheckOutInfo.ordererId, orderNo, url);
                    }
                    String payMsg = "";
                    // Status 1 with cart code 1, and status 3, both confirm through the server via
                    // showOrderSuccess. Status 1 for other carts shows the success panel directly,
                    // passing the discount text as the delivery label suffix. Status 2 shows the
                    // order-error panel. Status 0 and anything else, including a missing status,
                    // show the failure dialog.
                    if ("1".equals(status)) {
                        if (CheckOutInfo.cartCode.equals("1")) {
                            showOrderSuccess(orderNo);
                        } else {
                            // The panel uses salesOrderNo from the insert, not the callback's
                            // orderNo.
                            showSuccessInfo(CheckOutInfo.discountText);
                        }
                    } else if ("0".equals(status)) {
                        payMsg = getResources().getString(R.string.Checkout_TransactingFailed);
                        errorMsgDialog(payMsg);
                    } else if ("2".equals(status)) {
                        showOrderError();
                    } else if ("3".equals(status)) {
                        showOrderSuccess(orderNo);
                    } else {
                        payMsg = getResources().getString(R.string.Checkout_TransactingFailed);
                        errorMsgDialog(payMsg);
                        return true;
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Wires the two result buttons, trims the back stack and loads the order-complete regulation.
     * When orderSuccess is 1, it shows only the paying indicator and starts the address check and
     * insert.
     */
    private void setupViews() {
        checkoutBinding.sBtnCheck.setOnClickListener(this);
        checkoutBinding.sBtnQuery.setOnClickListener(this);
        popBackStackExceptDefaultA();
        loadOrderCompleteRegulation();

        // The same visibility reset and insert also run in onHiddenChanged(false), because a
        // hidden fragment that is shown again does not pass through onCreateView.
        if (orderSuccess == 1) {
            checkoutBinding.llResult.setVisibility(View.GONE);
            checkoutBinding.wv.setVisibility(View.GONE);
            checkoutBinding.wvIllustrate.setVisibility(View.GONE);
            checkoutBinding.llPaying.setVisibility(View.VISIBLE);
            checkAddressAndInsert();
            checkoutBinding.orderStatusCompleteView.getRoot().setVisibility(View.GONE);
            checkoutBinding.orderPaymentFailView.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Shows the failure panel with the order-error text and hides the payment page and the success
     * panel.
     */
    private void showOrderError() {
        checkoutBinding.wv.setVisibility(View.GONE);
        checkoutBinding.orderStatusCompleteView.getRoot().setVisibility(View.GONE);
        checkoutBinding.llResult.setVisibility(View.VISIBLE);
        checkoutBinding.orderPaymentFailView.getRoot().setVisibility(View.VISIBLE);
        paymentFailBinding.tvPaymentFail.setText(getString(R.string.ShoppingCart_OrderError));
    }

    /**
     * Keeps the paying indicator up while queryOrderStatus fetches the order; its result then
     * replaces the indicator with a panel or a dialog.
     */
    private void showOrderSuccess(String orderNo) {
        checkoutBinding.wv.setVisibility(View.GONE);
        checkoutBinding.llPaying.setVisibility(View.VISIBLE);
        checkoutBinding.orderStatusCompleteView.getRoot().setVisibility(View.GONE);
        queryOrderStatus(orderNo);
    }

    /**
     * Builds the success panel from the inserted order. It clears the cart first, draws QR and
     * barcode images of salesOrderNo, and fills the member, delivery, bonus date, amount, order
     * number and paper number texts. The parameter is appended to the delivery text only for cart
     * code 1. Each span block has its own try, so a failure in one leaves the others filled.
     */
    private void showSuccessInfo(String shipOrgName) {
        emptyShoppingCart();   //下單成功後清空購物車
        String orderNo = salesOrderNo;

        int QRwidth = (int) Math.ceil(Modules.applyDimension(5, 20));
        int QRheight = (int) Math.ceil(Modules.applyDimension(5, 20));
        Bitmap b = null;
        // With no order number, no codes are drawn, and the image views keep whatever they showed
        // before.
        if (orderNo != null && !orderNo.isEmpty())
            b = EncodingUtils.createQRCode(orderNo, QRwidth, QRheight, null);
        if (b != null)
            orderStatusBinding.ivQrCode.setImageBitmap(b);

        int BARwidth = (int) Math.ceil(Modules.applyDimension(5, 40));
        int BARheight = (int) Math.ceil(Modules.applyDimension(5, 15));
        b = null;
        if (orderNo != null && !orderNo.isEmpty())
            b = EncodingUtils.createBarcode(orderNo, BARwidth, BARheight, false);
        if (b != null)
            orderStatusBinding.ivBarCode.setImageBitmap(b);
        orderStatusBinding.txtMemberID.setText(MyApplication.getInstance().getString(R.string.Member_MemberID) + "：" + CheckOutInfo.ordererId);
        orderStatusBinding.txtMemberName.setText(MyApplication.getInstance().getString(R.string.Member_MemberName) + "：" + CheckOutInfo.ordererName);
        String shipOrg = MyApplication.getInstance().getString(R.string.Checkout_ReceiveMethod) + "：" + CheckOutInfo.shippingFeeText;
        if (CheckOutInfo.cartCode.equals("1")) {
            shipOrg = shipOrg + "(" + shipOrgName + ")";
        }
        orderStatusBinding.txtReceiveMethod.setText(shipOrg);

        try {
            String bonus = MyApplication.getInstance().getString(R.string.QueryOrder_BonusDate) + " " + CheckOutInfo.bonusDateLabel + getSafeContext().getResources().getString(R.string.Checkout_Month);
            //設置字體
            Spannable spanText = new SpannableString(bonus);
            int contentBegin = MyApplication.getInstance().getString(R.string.QueryOrder_BonusDate).length();
            // The span starts at the space after the prefix and covers that space, the bonus label
            // and one more character. For example, a prefix of length 4 and label "3" give a span
            // from 4 to 7, covering the space, "3" and the first character of the month text.
            int contentEnd = contentBegin + CheckOutInfo.bonusDateLabel.length() + 2;
            spanText.setSpan(new ForegroundColorSpan(FnToolString.Companion.getColor(getSafeContext(), R.color.pp_red)), contentBegin, contentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new AbsoluteSizeSpan(21, true), contentBegin, contentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderStatusBinding.txtBonusDate.setText(spanText, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            LogJ.e(e);
        }

        try {
            BigDecimal totalPayment = new BigDecimal(totalAmount);
            // Truncates rather than rounds to the app's amount scale: with amtScale 2, "120.567"
            // shows as $120.56. A null or non-numeric totalAmount throws here, and the amount text
            // is left unchanged.
            BigDecimal bigDecimal = totalPayment.setScale(AppDefine.amtScale, RoundingMode.DOWN);
            String resultString = String.format(MyApplication.getInstance().getString(R.string.Checkout_SuccessInfo_Price), "$" + bigDecimal.toString());
            Spannable orderSpan = new SpannableString(resultString);
            // The span starts where %s sits in the format string. For example, the format "Total
            // %s" gives a start of 6, and "$120.56" ends the span at 13.
            int priceBegin = (MyApplication.getInstance().getString(R.string.Checkout_SuccessInfo_Price)).split("%s")[0].length();
            int priceEnd = priceBegin + ("$" + bigDecimal).length();
            orderSpan.setSpan(new AbsoluteSizeSpan(18, true), priceBegin, priceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderStatusBinding.txtResultAmount.setText(orderSpan, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            LogJ.e(e);
        }

        try {
            String resultString = String.format(MyApplication.getInstance().getString(R.string.Checkout_SuccessInfo_OrderNo), salesOrderNo);
            Spannable orderSpan = new SpannableString(resultString);
            int orderBegin = (MyApplication.getInstance().getString(R.string.Checkout_SuccessInfo_OrderNo)).split("%s")[0].length();
            // The order number span is found the same way as the price span and is coloured blue.
            int orderEnd = orderBegin + salesOrderNo.length();
            orderSpan.setSpan(new ForegroundColorSpan(FnToolString.Companion.getColor(getSafeContext(), R.color.pp_blue)), orderBegin, orderEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            orderStatusBinding.txtResultOrderNo.setText(orderSpan, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            LogJ.e(e);
        }
        // The paper number row is shown only for cart code 1.
        if (CheckOutInfo.cartCode.equals("1")) {
            orderStatusBinding.llResultPaperNo.setVisibility(View.VISIBLE);
            orderStatusBinding.txtResultPaperNo.setText(String.format(MyApplication.getInstance().getString(R.string.QueryOrder_paper_no), paperNo));
        } else {
            orderStatusBinding.llResultPaperNo.setVisibility(View.GONE);
        }
        checkoutBinding.wv.setVisibility(View.GONE);
        checkoutBinding.llResult.setVisibility(View.VISIBLE);
        checkoutBinding.orderPaymentFailView.getRoot().setVisibility(View.GONE);
        checkoutBinding.orderStatusCompleteView.getRoot().setVisibility(View.VISIBLE);
        checkoutBinding.wvIllustrate.setVisibility(View.GONE);
    }

    /**
     * Card-authorisation path. It fills default success and failure URL markers when blank, shows
     * the procedure text and installs a client that watches for those markers. It then asks
     * TSViewModel to authorise; the result arrives in handleAuthResult, which loads the payment
     * page into wv.
     */
    private void loadPage(CheckOutConfirm checkOutConfirm) {

        if (TextUtils.isEmpty(successUrl.trim())) {
            successUrl = "App/ECSuccesspage.html";
        }

        if (TextUtils.isEmpty(errorUrl.trim())) {
            errorUrl = "App/ECFailpage.html";
        }

        checkoutBinding.wvIllustrate.setVisibility(View.VISIBLE);
        setBaseUrl();
        WebViewSetting.setWeb(checkoutBinding.wv, true);
        checkoutBinding.wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        checkoutBinding.wv.setScrollbarFadingEnabled(true);
        checkoutBinding.wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each intercepted URL is first loaded into the same view, so the target page
                // still displays while the marker checks run.
                view.loadUrl(url);
                // Matches are case-insensitive substrings. After a success marker, the order
                // status is queried once delayTime (3 seconds) has passed, on the main thread.
                if (url.toLowerCase().contains(successUrl.toLowerCase())) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        showOrderSuccess(salesOrderNo);
                    }, delayTime);

                    return true;
                } else if (url.toLowerCase().contains(errorUrl.toLowerCase())) {
                    errorMsgDialog(getResources().getString(R.string.AppWallet_Checkout_TransactingFailed));
                    return true;
                }
                return false;
            }
        });
        // Checkout mode 2 sends the checkout type as the first argument instead of the orderer id;
        // the card token comes from CheckOutConfirm.
        viewModel.tsAuth(CheckOutInfo.checkoutMode == 2 ? CheckOutInfo.checkoutType : CheckOutInfo.ordererId, totalAmount, checkOutConfirm.cardToken, salesOrderNo);
    }


    /**
     * Cart code 2 needs all six address parts. Each empty part adds its label on its own line, and
     * a header is put first; for example, an empty city and zip code give header, city and zip
     * lines. Any missing part shows a dialog back to quick order and no order is inserted. Other
     * cart codes insert at once.
     */
    private void checkAddressAndInsert() {
        if (CheckOutInfo.cartCode.equals("2")) {
            StringBuilder stringBuilder = new StringBuilder();
            if (TextUtils.isEmpty(CheckOutInfo.countryName)) {
                stringBuilder.append(getString(R.string.Member_Country));
                stringBuilder.append("\n");
            }

            if (TextUtils.isEmpty(CheckOutInfo.cityName)) {
                stringBuilder.append(getString(R.string.Member_City));
                stringBuilder.append("\n");
            }

            if (TextUtils.isEmpty(CheckOutInfo.zipCode)) {
                stringBuilder.append(getString(R.string.Member_ZipCode));
                stringBuilder.append("\n");
            }

            if (TextUtils.isEmpty(CheckOutInfo.districtName)) {
                stringBuilder.append(getString(R.string.Member_Town3));
                stringBuilder.append("\n");
            }

            if (TextUtils.isEmpty(CheckOutInfo.roadName)) {
                stringBuilder.append(getString(R.string.Checkout_Road_Street));
                stringBuilder.append("\n");
            }

            if (TextUtils.isEmpty(CheckOutInfo.receiverAddress)) {
                stringBuilder.append(getString(R.string.Checkout_Address));
                stringBuilder.append("\n");
            }

            if (!stringBuilder.toString().isEmpty()) {
                stringBuilder.insert(0, getString(R.string.EditTextHint_Empty) + "\n");
                new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                        .setMessage(stringBuilder.toString())
                        .setCancelable(false)
                        .setSingleListener(dialog -> returnToQuickOrderFromIncomplete(dialog)).create().show();
            } else {
                insertOrderThread();
            }
        } else {
            insertOrderThread();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The nested bindings for the success and failure panels are kept in fields so other
        // methods can reach them directly.
        checkoutBinding = CheckOutCompleteBinding.inflate(inflater, container, false);
        orderStatusBinding = checkoutBinding.orderStatusCompleteView;
        paymentFailBinding = checkoutBinding.orderPaymentFailView;
        viewModel = new ViewModelProvider(this).get(TSViewModel.class);
        // Observing with the view lifecycle owner stops deliveries once the view is destroyed.
        viewModel.getTsAuthResult().observe(getViewLifecycleOwner(), tsAuthBean -> handleAuthResult((TSAuthBean) tsAuthBean));
        // Cleared before setupViews, so the insert it may start is not suppressed by a flag left
        // over from an earlier hidden state.
        isFragmentHidden = false;
        setupViews();
        return checkoutBinding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // initialSelect is set to true on every hide and every show.
        CheckOutInfo.initialSelect = true;
        isFragmentHidden = hidden;
        if (hidden) {
            // Hiding gives all three WebViews an empty URL, and the hidden flag makes pending
            // callbacks return early.
            checkoutBinding.wv.loadUrl("");
            checkoutBinding.wvIllustrate.loadUrl("");
            orderStatusBinding.wbResultRegulation.loadUrl("");
        } else {
            // Showing again repeats the setupViews steps, except for setting the click listeners.
            popBackStackExceptDefaultA();
            if (orderSuccess == 1) {
                checkoutBinding.llResult.setVisibility(View.GONE);
                checkoutBinding.wv.setVisibility(View.GONE);
                checkoutBinding.wvIllustrate.setVisibility(View.GONE);
                checkoutBinding.llPaying.setVisibility(View.VISIBLE);
                checkAddressAndInsert();
                checkoutBinding.orderStatusCompleteView.getRoot().setVisibility(View.GONE);
                checkoutBinding.orderPaymentFailView.getRoot().setVisibility(View.GONE);
            }
            loadOrderCompleteRegulation();
        }
    }

    //清空購物車
    public void emptyShoppingCart() {
        // Empties the server cart for the member, or for the device id when logged out. On Result
        // "1", the local cart list is replaced with an empty one and the host is told through
        // callBack.onDismiss.
        new BackgroundThread((Activity) getSafeContext()) {
            String MemberID = "";
            JSONObject result;

            @Override
            public void doInBackground() {
                try {

                    if (WEUserManager.isLoggedIn())
                        MemberID = DefaultA.memberId;
                    else
                        MemberID = Modules.DevId;

                    result = WebService.emptyCart(WebService.lang, MemberID);
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                if (isFragmentHidden) {
                    return;
                }
                try {
                    if (result != null) {
                        if (result.getString("Result").equals("1")) {
                            DefaultA.cartProducts = new ArrayList<>();
                            callBack.onDismiss();
                        }
                    }
                } catch (Exception e) {
                    LogJ.e("AsyncTaskEmptyCart,onpost", e.toString());
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }
        }.execute();
    }

    public void queryOrderStatus(String orderNo) {
        // Fetches the order detail and replaces the paying indicator with the result area; it does
        // nothing when the fragment is detached.
        if (isAdded()) {
            new BackgroundThread((Activity) getSafeContext()) {
                JSONObject result = new JSONObject();

                @Override
                public void doInBackground() {
                    try {
                        result = WebService.getOrderDetail(
                                WebService.lang,
                                WebService.regionNo,     // 區別代號
                                orderNo      //訂單編號
                        );
                    } catch (Exception e) {
                        // A failed request sets result to null, so onPostExecute shows the
                        // transaction-failed dialog.
                        result = null;
                        logger.log(Level.WARNING, "發生異常", e);
                    }
                }

                @Override
                public void onPostExecute() {
                    checkoutBinding.wv.setVisibility(View.GONE);
                    checkoutBinding.llPaying.setVisibility(View.GONE);
                    checkoutBinding.llResult.setVisibility(View.VISIBLE);
                    checkoutBinding.orderStatusCompleteView.getRoot().setVisibility(View.GONE);
                    try {
                        if (result == null) {
                            errorMsgDialog(getResources().getString(R.string.Checkout_TransactingFailed));
                            return;
                        }
                        // A missing Result counts as -1 and shows the server's description; a
                        // missing OrderStatus counts as 3, which shows a failure dialog.
                        if (result.optString("Result", "-1").equals("1")) {
                            String orderStatus = result.optString("OrderStatus", "3");
                            // Status 1 shows the success panel with the returned shipping
                            // organisation name. Statuses 2 and 4 show the failure panel with
                            // different texts. Status 3 shows a failure dialog worded for the card
                            // path when isHpp() is true, and any other status shows the generic
                            // failure dialog.
                            switch (orderStatus) {
                                case "1":
                                    showSuccessInfo(result.optString("ShipOrgName"));
                                    break;
                                case "2":
                                    checkoutBinding.orderPaymentFailView.getRoot().setVisibility(View.VISIBLE);
                                    paymentFailBinding.tvPaymentFail.setText(getString(R.string.ShoppingCart_OrderError1));
                                    break;
                                case "3":
                                    errorMsgDialog(getString(isHpp() ? R.string.AppWallet_Checkout_TransactingFailed : R.string.Checkout_TransactingFailed));
                                    break;
                                case "4":
                                    checkoutBinding.orderPaymentFailView.getRoot().setVisibility(View.VISIBLE);
                                    paymentFailBinding.tvPaymentFail.setText(getString(R.string.ShoppingCart_OrderError));
                                    break;
                                default:
                                    errorMsgDialog(getString(R.string.Checkout_TransactingFailed));

                            }
                        } else {
                            errorMsgDialog(result.optString("ResultDesc"));
                        }
                    } catch (Exception e) {
                        errorMsgDialog(getResources().getString(R.string.Checkout_TransactingFailed));
                        logger.log(Level.WARNING, "發生異常", e);
                    }
                }
            }.execute();
        }
    }

    // 依購物車類型載入訂單完成規範
    public void loadOrderCompleteRegulation() {
        // Cart code 1 loads the APPOrderComplete regulation, and any other code loads
        // APPOrderCompleteR; the bean reaches showCompleteRegulation.
        WEUserManager.fetchRegulation(CheckOutInfo.cartCode.equals("1") ? "APPOrderComplete" : "APPOrderCompleteR",
                bean -> showCompleteRegulation((RegulationBean) bean));
    }

    @Override
    public void onClick(View view) {
        // sBtnQuery opens order query, and sBtnCheck navigates to DefaultAFrag.
        if (view.getId() == R.id.sBtnQuery) {
            callBack.onMessage(QueryOrder.class.getName(), getSafeContext());
        } else if (view.getId() == R.id.sBtnCheck) {
            callBack.onMessage(DefaultAFrag.class.getName(), getSafeContext());
        }
    }
}
