package com.zenrenix.ppassas.joinMember;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModelProvider;

import ch.boye.httpclientandroidlib.NameValuePair;
import ch.boye.httpclientandroidlib.message.BasicNameValuePair;

import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiConfig;
import com.zenrenix.model.JoinMemberModel;
import com.zenrenix.model.OrderDetailBeanItem;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.checkout.CheckOutCompleteResult;
import com.zenrenix.ppassas.databinding.JoinMemberWebFragBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.default_pages.DefaultAFrag;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.tool.FnToolString;
import com.zenrenix.viewModel.GetOrderDetailViewModel;

import crypto.PayloadEncoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

import tool.common.jtool.LogJ;
import tool.common.jtool.WebViewSetting;

public class JoinMemberWebFrag extends BaseFrag {

    /**
     * Observed in onCreateView, and used only to re-query an order whose payment callback reported
     * status 3.
     */
    private GetOrderDetailViewModel viewModel = null;
    private JoinMemberWebFragBinding binding = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = JoinMemberWebFragBinding.inflate(inflater, container, false);
        // loadPaymentPage runs before viewModel is assigned below, and its status-3 branch checks
        // viewModel for null before querying.
        this.loadPaymentPage();

        viewModel = new ViewModelProvider(JoinMemberWebFrag.this).get(GetOrderDetailViewModel.class);
        viewModel.getOrderDetailResult().observe(getViewLifecycleOwner(), detail -> showOrderDetail((OrderDetailBeanItem)detail));

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding blanks both WebViews by loading an empty URL. Showing again rebuilds the payload
        // from the current model and reloads, so each return to this fragment starts a fresh
        // payment request.
        if (hidden) {
            binding.wvPay.loadUrl("");
            binding.wvIllustrate.loadUrl("");
        }
        else {
            this.loadPaymentPage();
        }
    }

    private void loadPaymentPage() {
        // The overlay stays up and both WebViews stay invisible until shouldOverrideUrlLoading
        // sees a URL on the payment host.
        binding.bgPaying.loadingLayout.setVisibility(View.VISIBLE);
        binding.wvPay.setVisibility(View.INVISIBLE);
        binding.wvIllustrate.setVisibility(View.INVISIBLE);
        JoinMemberModel joinMemberModel = JoinMemberModel.getInstance();
        // Without a sales order number no payment request is built and an error prompt is shown
        // instead.
        if ((joinMemberModel.getInsMemberVirtualBean() != null) && (!TextUtils.isEmpty(joinMemberModel.getInsMemberVirtualBean().getSalesOrderNo()))) {

            // Each pair becomes one key of the JSON payload; a repeated name would overwrite the
            // earlier value.
            List<NameValuePair> subPacket1 = new ArrayList<>();
            subPacket1.add(new BasicNameValuePair("orderNo", joinMemberModel.getInsMemberVirtualBean().getSalesOrderNo()));
            subPacket1.add(new BasicNameValuePair("MemberID", joinMemberModel.getOnlineMemberBean().getMemberID()));
            subPacket1.add(new BasicNameValuePair("Password", joinMemberModel.getOnlineMemberBean().getPassword()));
            subPacket1.add(new BasicNameValuePair("VirtualMemberID", joinMemberModel.getInsMemberVirtualBean().getMemberID()));
            subPacket1.add(new BasicNameValuePair("PageType", "Payment"));
            subPacket1.add(new BasicNameValuePair("TotalAmt", joinMemberModel.getInsMemberVirtualBean().getTotalAmt()));

            JSONObject jsonShipmentParam = new JSONObject();
            for (int i = 0; i < subPacket1.size(); i ++) {
                try {
                    // JSONObject.put with a null value removes the key rather than storing it, so
                    // a missing value is simply left out of the payload.
                    jsonShipmentParam.put(subPacket1.get(i).getName(), subPacket1.get(i).getValue());
                }
                catch (JSONException e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            String url = ApiConfig.getInstance().getLoginUrl();
            String cryptApiParam =  PayloadEncoder.encode(jsonShipmentParam.toString());
            try {
                // URL-encoding lets the encoded payload be appended straight onto the URL. UTF-8
                // is always available in Java, so the catch is not expected to run.
                cryptApiParam = URLEncoder.encode(cryptApiParam, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                logger.log(Level.WARNING, "發生異常", e);
            }

            WebViewSetting.setWeb(binding.wvPay, true);
            binding.wvPay.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
            final WebSettings settings = binding.wvPay.getSettings();

            binding.wvPay.setScrollbarFadingEnabled(true);
            // Page alert() calls become native dialogs, and returning true tells the WebView the
            // alert is handled. The dialog can only close through OK, which confirms the JsResult
            // so the page script continues.
            binding.wvPay.setWebChromeClient(new WebChromeClient(){
                @Override
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    new AlertDialog.Builder(getSafeContext())
                            .setMessage(message)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    result.confirm();
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();

                    return true;
                }
            });

            // The encoded payload is appended to the base URL with no separator, so getLoginUrl
            // must end exactly where the parameter value begins.
            binding.wvPay.loadUrl(url + cryptApiParam);
            // 加密參數內含會員密碼，只記錄基本網址
            LogJ.e("loadUrl", url);
            DefaultA.pendingItems = null;

            // The instructions load independently of the payment page and land in wvIllustrate
            // through loadPaymentMessage.
            WEUserManager.fetchRegulation("APPPaymentProcedure", response -> loadPaymentMessage((RegulationBean)response));

            binding.wvPay.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String paramString) {
                    // This runs on every page finish, so images load automatically from the first
                    // finished page onward.
                    if (!settings.getLoadsImagesAutomatically())
                        settings.setLoadsImagesAutomatically(true);

                    // Injects a viewport meta tag on each finished page so the content fits the
                    // device width and cannot be zoomed.
                    view.loadUrl("javascript:var newMeta = document.createElement('meta');newMeta.setAttribute('name', 'viewport');newMeta.setAttribute('content', 'user-scalable=no, width=device-width');document.getElementsByTagName('head')[0].appendChild(newMeta);");
                    // On pages whose URL contains FOCAS_WEBPOS, jQuery calls widen the first table
                    // and a nested span to 100% and hide the row holding the matching card image.
                    // These calls rely on the page providing $.
                    if (paramString.contains("FOCAS_WEBPOS")) {
                        binding.wvPay.loadUrl("javascript:console.log($('table:eq(0)').attr('width', '100%'));");
                        binding.wvPay.loadUrl("javascript:console.log($('#inputFormTable > tbody:nth-child(1) > tr:nth-child(2) > td:nth-child(1) > table:nth-child(1) > tbody:nth-child(1) > tr:nth-child(1) > td:nth-child(1) > span:nth-child(4)').css('width', '100%'));");
                        binding.wvPay.loadUrl("javascript:console.log($('img[src=\"../resources/images/gif/visa.gif\"]').parent().parent().hide());");
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                    try {
                        // The overlay is lifted only when a navigation reaches the same host as
                        // getPaymentUrl. If extracting the host throws, the error is logged and
                        // the URL checks below still run.
                        if (TextUtils.equals(FnToolString.Companion.extractHost(url), FnToolString.Companion.extractHost(ApiConfig.getInstance().getPaymentUrl()))) {
                            binding.wvPay.setVisibility(View.VISIBLE);
                            binding.wvIllustrate.setVisibility(View.VISIBLE);
                            binding.bgPaying.loadingLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                    catch (Exception e) {
                        logger.log(Level.WARNING, "發生異常", e);
                    }

                    // The checks run in order and the first match wins. Each match returns true so
                    // the WebView does not load the callback URL itself. Every error branch opens
                    // showErrorDialog, whose button leads back to the default page.
                    if (url.contains("zenrenix://stopShopping")) {
                        showErrorDialog(getString(R.string.StopShopping));
                        return true;
                    }
                    else if (url.startsWith("zenrenix://paymentError")) {
                        showErrorDialog(getString(R.string.Checkout_PaymentError));
                        return true;
                    }
                    else if (url.startsWith("zenrenix://loginfail")) {
                        showErrorDialog(getString(R.string.Checkout_LoginFailed));
                        return true;
                    }
                    else if (url.toLowerCase().contains("errorpage")) {
                        String errorMessage = getString(R.string.Checkout_SystemError);
                        // taishinbank(台新銀行) 失敗訊息
                        errorMessage = url.toLowerCase().contains("taishinbank") ? getString(R.string.Checkout_TaiShinError) : errorMessage;
                        showErrorDialog(errorMessage);
                        return true;
                    }
                    // 繳費完成頁
                    else if (url.toLowerCase().contains("login.aspx") && url.toLowerCase().contains("returnurl")) {
                        callBack.onMessage(CheckOutCompleteResult.class.getName(), getSafeContext());
                        DefaultA.clearJoinMemberFlow();
                        return true;
                    }
                    else if (url.toLowerCase().startsWith("zenrenix://checkmsgsuc")) {
                        // The whole URL is lowercased before parsing, so every key and value read
                        // from sdata is lowercase.
                        String sdata = Uri.parse(url.toLowerCase()).getQueryParameter("sdata");
                        Map<String, String> sdataMap = new HashMap<>();
                        if (sdata != null) {
                            // sdata 格式為 key:value;key:value
                            for (String pair : sdata.split(";")) {
                                // A pair without a colon is skipped, and only the first two
                                // colon-separated parts are kept, so "status:1;x" yields just
                                // {status=1}.
                                if (pair.split(":").length > 1) {
                                    sdataMap.put(pair.split(":")[0], pair.split(":")[1]);
                                }
                            }
                        }
                        String amount = sdataMap.get("amount");
                        String orderNo = sdataMap.get("orderNo");
                        String status = sdataMap.get("status");
                        // Status 1 goes to the success page. Any status other than 3, including a
                        // missing one, is a failure. Status 3 needs a sales order number to query,
                        // and that answer comes back through showOrderDetail.
                        if ("1".equals(status)) {
                            callBack.onMessage(JoinMemberSuccessFrag.class.getName(), getSafeContext());
                        }
                        else if (!"3".equals(status)) {
                            showErrorDialog(getString(R.string.Checkout_TransactingFailed2));
                        }
                        // 狀態 3 需再查詢訂單結果
                        else if (TextUtils.isEmpty(JoinMemberModel.getInstance().getInsMemberVirtualBean().getSalesOrderNo())) {
                            showErrorDialog(getString(R.string.Checkout_TransactingFailed2));
                        }
                        else if (viewModel != null) {
                            viewModel.queryOrderDetail(JoinMemberModel.getInstance().getInsMemberVirtualBean().getSalesOrderNo());
                        }
                        return true;
                    }
                    // Any other URL is loaded by the WebView normally.
                    return false;
                }
            });
        }
        else {
            // Unlike showErrorDialog, no listener is set on this prompt, so it does not navigate
            // away.
            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                    .setMessage(getString(R.string.Checkout_TransactingFailed2))
                    .create()
                    .show();
        }
    }

    /**
     * A null response or empty content leaves wvIllustrate untouched, and any exception is logged.
     */
    private void loadPaymentMessage(RegulationBean response) {
        try {
            if (!TextUtils.isEmpty(response.getContent())) {
                binding.wvIllustrate.setVerticalScrollBarEnabled(false);
                binding.wvIllustrate.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
                binding.wvIllustrate.loadDataWithBaseURL(null, response.getContent(), "text/html;charset=utf-8", "UTF-8", null);
            }
        }
        catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    private void showOrderDetail(OrderDetailBeanItem orderDetailBeanItem) {
        // Result "1" means the lookup itself succeeded, and OrderStatus "1" then means the order
        // went through. Any other status shows the failure dialog. A null item or any other result
        // does nothing and leaves the page as it is.
        if ((orderDetailBeanItem != null) && orderDetailBeanItem.getResult().equals("1")) {
            // 取得網路訂單結果
            if (orderDetailBeanItem.getOrderStatus().equals("1")) {
                // 成功
                callBack.onMessage(JoinMemberSuccessFrag.class.getName(), getSafeContext());
            }
            else {
                showErrorDialog(getString(R.string.Checkout_TransactingFailed2));
            }
        }
    }

    private void showErrorDialog(String message) {
        // The dialog cannot be cancelled, so its only exit is the confirm button, which runs
        // returnToDefaultPage.
        new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                .setMessage(message)
                .setSingleButtonText(getResources().getString(R.string.Confirm))
                .setSingleListener(this::returnToDefaultPage)
                .setCancelable(false)
                .create()
                .show();
    }

    private void returnToDefaultPage(UserPromptDialog dlg) {
        dlg.cancel();
        callBack.onMessage(DefaultAFrag.class.getName(), getSafeContext());
        DefaultA.clearJoinMemberFlow();
    }
}
