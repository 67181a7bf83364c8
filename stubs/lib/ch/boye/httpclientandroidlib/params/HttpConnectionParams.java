/* Stand-in for ch.boye:httpclientandroidlib (Apache HttpClient for Android), which the registry does not serve:
 * only the members WebService and the web-page screens call; requests are handed on to OkHttp. */
package ch.boye.httpclientandroidlib.params;

public final class HttpConnectionParams {
    static final String CONNECTION_TIMEOUT = "http.connection.timeout";
    static final String SO_TIMEOUT = "http.socket.timeout";

    private HttpConnectionParams() {
    }

    public static void setConnectionTimeout(HttpParams params, int timeout) {
        params.setParameter(CONNECTION_TIMEOUT, timeout);
    }

    public static void setSoTimeout(HttpParams params, int timeout) {
        params.setParameter(SO_TIMEOUT, timeout);
    }

    /**
     * Only the two timeouts are ever read back, by DefaultHttpClient; this flag is stored and
     * never used.
     */
    public static void setTcpNoDelay(HttpParams params, boolean value) {
        params.setParameter("http.tcp.nodelay", value);
    }

    public static int getConnectionTimeout(HttpParams params) {
        Object value = params.getParameter(CONNECTION_TIMEOUT);
        return value == null ? 0 : (Integer) value;
    }

    public static int getSoTimeout(HttpParams params) {
        Object value = params.getParameter(SO_TIMEOUT);
        return value == null ? 0 : (Integer) value;
    }
}
