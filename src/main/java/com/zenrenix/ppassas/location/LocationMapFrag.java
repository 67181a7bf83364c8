/*
 * Shows a map for a street address inside a WebView by building a small HTML page around an
 * embedded Google Maps iframe. onCreateView inflates the layout, initWebView finds the WebView,
 * and setupWebView configures it, registers JavaScriptInterface and calls loadMap. Hiding the
 * fragment loads an empty URL, and showing it again rebuilds the page. The public static location
 * fields are shared with JavaScriptInterface, and loadMap reads defaultAddress each time it runs.
 */
package com.zenrenix.ppassas.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.util.WebService;

import java.net.URLEncoder;
import java.util.logging.Level;
import java.util.logging.Logger;

import tool.common.jtool.LogJ;

public class LocationMapFrag extends BaseFrag
{
    private static final Logger logger4 = Logger.getLogger(LocationMapFrag.class.getName());
    /**
     * These static fields are read both by loadMap and, through JavaScriptInterface, by page
     * script; writing to them changes what the next load or script call sees.
     */
    public static double                             defaultLatitude        = 25.0331460;
    public static double                             defaultLongitude       = 121.5637343;
    public static String                             defaultTitle           = "test";
    public static String                             defaultAddress         = "範例市示範路一段1號";
    private View                             rootView;
    private Context                          context;
    private WebView                          webView;
    private String                           htmlContent;

    /**
     * Works only after onCreateView has assigned rootView.
     */
    @SuppressWarnings ("SameParameterValue")
    private View findRootViewById(int resId)
    {
        return rootView.findViewById(resId);
    }

    /**
     * Must run after rootView is inflated and before setupWebView, which uses webView.
     */
    private void initWebView()
    {
        webView = (WebView) findRootViewById(R.id.wv);
    }

    @SuppressLint({"JavascriptInterface"})
    private void setupWebView()
    {
        // The progress dialog stays up until onPageFinished dismisses it.
        showProgressDialog(getString(R.string.app_loading));

        // Returning true consumes the long press, so the WebView's own long-press handling does
        // not run.
        webView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true); // 可用JS
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 設置緩衝
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webView.setScrollbarFadingEnabled(true);

        // onPageFinished fires after each load, including the empty load in loadMap, and any
        // exception from the dismissal is discarded.
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                try
                {
                    dismissProgressDialog();
                }
                catch (Exception ignored)
                {
                }

            }
        });
        // The bridge is visible to script as window.android on pages loaded after this call, which
        // is why it is added before loadMap.
        webView.addJavascriptInterface(new JavaScriptInterface(), "android");

        loadMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.location_map_frag, container, false);
        context = getSafeContext();

        initWebView();
        setupWebView();

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (hidden)
        {
            // When hidden, the map page is replaced by an empty load; onHiddenChanged(false)
            // builds it again.
            webView.loadUrl("");
        }
        else
        {
            loadMap();
        }

    }

    public void loadMap()
    {
        // Shows the dialog, clears the current page, then builds the HTML string from scratch, so
        // repeated calls never add to an older page.
        LogJ.e("setData");
        try
        {
            showProgressDialog(getString(R.string.app_loading));
            webView.loadUrl("");
            // The CSS reset removes borders, margins and padding, so the iframe fills the whole
            // WebView.
            htmlContent = "<style>*,body,html,div,p,img"
                    + "{border:0;margin:0;padding:0;} </style>";

            // The address goes into the iframe's query string URL-encoded as UTF-8, so spaces and
            // non-ASCII characters survive; the language parameter comes from WebService.lang.
            htmlContent += "<iframe " + "width=\"100%\" " +
                    "height=\"100%\" " +
                    "frameborder=\"0\" " +
                    "scrolling=\"no\" " +
                    "marginheight=\"0\" " +
                    "marginwidth=\"0\" " +
                    "src=" +
                    "http://maps.google.com.tw" +
                    "/maps?f=q&hl="+ WebService.lang +"&geocode=&q=" +
                    URLEncoder.encode(defaultAddress,"UTF-8") +
                    "&z=16&output=embed&t=p></iframe>";

            // A null base URL loads the string straight in as HTML, without a page URL of its own.
            webView.loadDataWithBaseURL(null, htmlContent, "text/html;charset=utf-8", "UTF-8", null);
        }
        catch (Exception ex)
        {
            LogJ.e(ex);
            logger4.log(Level.WARNING,"發生異常", ex);
        }
    }
}
