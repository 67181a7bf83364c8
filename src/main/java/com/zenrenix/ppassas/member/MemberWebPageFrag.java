/*
 * Shows a member web page in a WebView. The page is reached by encoding the member ID, password
 * and the static pageType into a URL built on ApiConfig's auth login URL. onCreateView inflates
 * the layout, binds the WebView, applies WebViewSetting and calls loadPage. loadPage builds the
 * URL, installs a WebChromeClient that shows JavaScript alerts as native dialogs, and starts the
 * load behind a progress dialog. The WebViewClient closes the dialog when the page finishes and
 * injects a viewport meta tag plus some page tweaks. Hiding the fragment blanks the view, and
 * showing it again rebuilds the URL and reloads.
 */
package com.zenrenix.ppassas.member;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ch.boye.httpclientandroidlib.NameValuePair;
import ch.boye.httpclientandroidlib.message.BasicNameValuePair;

import com.zenrenix.http.ApiConfig;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;

import crypto.PayloadEncoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

import tool.common.jtool.CustomWebView2;
import tool.common.jtool.LogJ;
import tool.common.jtool.WebViewSetting;

public class MemberWebPageFrag extends BaseFrag {
    /**
     * Static and read each time loadPage runs, so a value set before the fragment is shown again
     * takes effect on that reload.
     */
    public static String pageType;
    View rootView;
    private CustomWebView2 webView;

    private String url;
    private String encryptedData;

    /**
     * Looks views up in the inflated root, so it works only after onCreateView has set rootView.
     */
    private View findViewById(int id) {
        return rootView.findViewById(id);
    }

    private void bindWebView() {
        webView = (CustomWebView2) findViewById(R.id.wv);
    }

    private void loadPage() {
        // The pairs become keys MemberID, Password and PageType of one JSON object, which is the
        // encoded payload.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("MemberID", DefaultA.memberId));
        nameValuePairs.add(new BasicNameValuePair("Password", DefaultA.memberBean.getPassword()));
        nameValuePairs.add(new BasicNameValuePair("PageType", pageType));
        // The log line carries the member ID and page type only.
        LogJ.e("nameValuePairs", "MemberID=" + DefaultA.memberId + ", PageType=" + pageType);

        JSONObject jsonObject = new JSONObject();
        // A JSONException on one put is logged and only that key is left out; the rest are still
        // added.
        for (int i = 0; i < nameValuePairs.size(); i++) {
            try {
                jsonObject.put(nameValuePairs.get(i).getName(), nameValuePairs.get(i).getValue());
            } catch (JSONException e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }
        url = ApiConfig.getInstance().getAuthLoginUrl();
        LogJ.e("url", url);
        encryptedData = "";

        // The JSON text is encoded first, then URL-escaped. This way any reserved characters in
        // the encoder's output reach the server percent-escaped.
        encryptedData = PayloadEncoder.encode(jsonObject.toString());

        try {
            // UTF-8 is always available on Java, so the catch does not run in practice. If it did,
            // the unescaped payload would be appended.
            encryptedData = URLEncoder.encode(encryptedData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
        // The payload is joined directly onto the base URL, with no separator added here.
        url += encryptedData;
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Replaces the page's JavaScript alerts with a non-cancelable native dialog. The page
        // script stays blocked until OK calls result.confirm(), and returning true tells the
        // WebView the alert is handled.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(getSafeContext())
                        .setMessage(message)
                        .setPositiveButton(
                                android.R.string.ok,
                                new DialogInterface.OnClickListener() {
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

        webView.loadUrl(url);
        // The loading dialog opened here is closed in onPageFinished, or by onHiddenChanged when
        // the fragment is hidden.
        showProgressDialog(getString(R.string.app_loading));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    // Errors while dismissing are ignored, for example when no dialog is open.
                    dismissProgressDialog();
                } catch (Exception e) {
                }
                // After every finished page, appends a viewport meta tag that disables zoom and
                // sets the width to the device width.
                view.loadUrl("javascript:"
                        + "var newMeta = document.createElement('meta');"
                        + "newMeta.setAttribute('name', 'viewport');"
                        + "newMeta.setAttribute('content', 'user-scalable=no, width=device-width');"
                        + "document.getElementsByTagName('head')[0].appendChild(newMeta);");
                // Only for URLs containing that marker: three jQuery calls widen the first table
                // and one nested span to 100% and hide the grandparent of one image. These calls
                // depend on jQuery being present on that page.
                if (url.indexOf("FOCAS_WEBPOS") > -1) {
                    webView.loadUrl("javascript:console.log($('table:eq(0)').attr('width', '100%'));");
                    webView.loadUrl("javascript:console.log($('#inputFormTable > tbody:nth-child(1) > tr:nth-child(2) > td:nth-child(1) > table:nth-child(1) > tbody:nth-child(1) > tr:nth-child(1) > td:nth-child(1) > span:nth-child(4)').css('width', '100%'));");
                    webView.loadUrl("javascript:console.log($('img[src=\"../resources/images/gif/visa.gif\"]').parent().parent().hide());");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets the WebView itself load every navigation instead of handing
                // it to another app.
                return false;
            }
        });
    }

    private void setupWebView() {
        // Settings are applied to the view before loadPage starts the first load; setWeb's return
        // value replaces the field.
        webView = WebViewSetting.setWeb(webView, false);
        loadPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.member_web_page_frag, container, false);
        bindWebView();
        setupWebView();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Loading an empty URL stops the current page while hidden. Showing the fragment again
            // calls loadPage, which re-encodes the current credentials and pageType.
            webView.loadUrl("");
            dismissProgressDialog();
        } else {
            loadPage();
        }
    }
}
