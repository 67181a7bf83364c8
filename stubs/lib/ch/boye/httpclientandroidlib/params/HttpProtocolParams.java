/* Stand-in for ch.boye:httpclientandroidlib (Apache HttpClient for Android), which the registry does not serve:
 * only the members WebService and the web-page screens call; requests are handed on to OkHttp. */
package ch.boye.httpclientandroidlib.params;

import ch.boye.httpclientandroidlib.HttpVersion;

/**
 * These values are only stored; DefaultHttpClient never reads them, so they have no effect here.
 */
public final class HttpProtocolParams {
    private HttpProtocolParams() {
    }

    public static void setVersion(HttpParams params, HttpVersion version) {
        params.setParameter("http.protocol.version", version);
    }

    public static void setContentCharset(HttpParams params, String charset) {
        params.setParameter("http.protocol.content-charset", charset);
    }

    public static void setUseExpectContinue(HttpParams params, boolean value) {
        params.setParameter("http.protocol.expect-continue", value);
    }
}
