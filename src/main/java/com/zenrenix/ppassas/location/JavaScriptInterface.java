/*
 * Exposes the location fields shared by LocationMapFrag to JavaScript in a WebView. Each getter
 * reads the static field at the moment the page calls it, so a change made before the call shows
 * up on the next read.
 */
package com.zenrenix.ppassas.location;

import android.webkit.JavascriptInterface;

public class JavaScriptInterface
{
    @JavascriptInterface
    public String getTitle()
    {
        return LocationMapFrag.defaultTitle;
    }

    @JavascriptInterface
    public String getAddr()
    {
        return LocationMapFrag.defaultAddress;
    }

    @JavascriptInterface
    public double getLatitude()
    {
        return LocationMapFrag.defaultLatitude;
    }

    @JavascriptInterface
    public double getLongitude()
    {
        return LocationMapFrag.defaultLongitude;
    }
}
