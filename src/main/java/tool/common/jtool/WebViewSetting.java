/*
 * Applies one shared set of WebView settings and returns the same view so calls can be chained.
 * setWeb3 sets the cache mode on top of setWeb.
 */
package tool.common.jtool;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 描述 : WebView 共用設定。回傳同一個 WebView (null 時回傳 null)。
 */
public class WebViewSetting {

    /**
     * 開啟 JavaScript 與 DOM storage，UTF-8 編碼；zoom 為 true 時 (付款、條款頁) 頁面依寬度縮放並可手勢縮放。
     */
    public static <T extends WebView> T setWeb(T webView, boolean zoom) {
        if (webView == null) return null;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(zoom);
        settings.setLoadWithOverviewMode(zoom);
        settings.setSupportZoom(zoom);
        settings.setBuiltInZoomControls(zoom);
        // Pinch zoom stays available when zoom is true, but the on-screen zoom buttons are always
        // hidden.
        settings.setDisplayZoomControls(false);
        return webView;
    }

    /** 同 setWeb；noCache 為 true 時不使用快取。 */
    public static void setWeb3(WebView webView, boolean zoom, boolean noCache) {
        // setWeb returns null only for a null view, so this returns here before getSettings is
        // reached.
        if (setWeb(webView, zoom) == null) return;
        webView.getSettings().setCacheMode(noCache ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT);
    }
}
