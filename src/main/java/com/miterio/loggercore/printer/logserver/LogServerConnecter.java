/*
 * Lazily created singleton that sends one message to a log server as a GET query.
 */
package com.miterio.loggercore.printer.logserver;

import java.io.IOException;
import java.net.URLEncoder;

public class LogServerConnecter {
    private final String TAG = "LogServerConnecter";

    private static class SingletonHolder {
        static LogServerConnecter instance = new LogServerConnecter();
    }

    public static LogServerConnecter getInstance() {
        return SingletonHolder.instance;
    }

    private LogServerConnecter() {
    }

    public HttpResponse sendLog(String message) throws IOException {
        String server = System.getProperty("ppassas.server");
        // The property value is joined directly to "log", so it needs a trailing slash; without
        // the property a fixed fallback URL is used.
        String path = server != null ? server + "log" : "http://192.168.1.105/log";
        final String query = path + "?log=" + URLEncoder.encode(String.valueOf(message), "UTF-8");
        return ServerConnection.getInstance().httpsGET(query);
    }
}
