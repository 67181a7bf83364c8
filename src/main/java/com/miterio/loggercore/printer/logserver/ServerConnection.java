/*
 * Performs blocking HTTP requests and wraps the response body and status code in an HttpResponse.
 * httpsGET and httpsPOST only pick the method; the scheme comes from the URL passed in. Callers
 * share one eager static instance and its connect timeout, though the public constructor also
 * allows separate instances.
 */
package com.miterio.loggercore.printer.logserver;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServerConnection {
    private final String TAG = "ServerConnection";
    private static ServerConnection currentRuntime = new ServerConnection();

    /**
     * Connect timeout in milliseconds, applied to each new connection; no read timeout is set
     * here.
     */
    private int timeOut = 5000;
    private String accessToken = "";

    public static ServerConnection getInstance() {
        return currentRuntime;
    }

    public ServerConnection() {
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    private HttpResponse createConnection(String path, String requestMethod) throws IOException {
        // Logs the full URL, query string included, at debug level.
        Log.d(TAG, "Path : " + path);
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod(requestMethod);
        conn.setConnectTimeout(timeOut);
        conn.connect();
        InputStreamReader in;
        // A status of 400 or above reads the error stream instead, and falls back to an empty
        // stream when there is none, so a bodiless error gives an empty string.
        if (conn.getResponseCode() >= 400) {
            in = new InputStreamReader(conn.getErrorStream() != null ? conn.getErrorStream() : new ByteArrayInputStream(new byte[0]));
        } else {
            in = new InputStreamReader(conn.getInputStream());
        }
        BufferedReader br = new BufferedReader(in);
        StringBuilder responseContent = new StringBuilder();
        String inputLine;
        // Lines are joined without separators, so a body "a\nb" becomes "ab".
        while ((inputLine = br.readLine()) != null) {
            responseContent.append(inputLine);
        }
        conn.disconnect();

        HttpResponse response = new HttpResponse(responseContent.toString(), conn.getResponseCode());

        return response;
    }

    private HttpResponse createConnection(String path, String requestMethod, String postBody) throws IOException {
        Log.d(TAG, "Path : " + path);
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod(requestMethod);

        conn.setDoInput(true);
        conn.setDoOutput(true);

        conn.setRequestProperty("Content-Type", "application/json");
        conn.setConnectTimeout(timeOut);

        // getBytes uses the platform default charset, while the Content-Type header names no
        // charset.
        byte[] requestBody = postBody.getBytes();

        // getOutputStream connects implicitly, so the body is written before any response is read
        // and the later connect does nothing more.
        DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
        wr.write(requestBody);
        wr.flush();
        wr.close();

        conn.connect();
        InputStreamReader in;
        if (conn.getResponseCode() >= 400) {
            in = new InputStreamReader(conn.getErrorStream() != null ? conn.getErrorStream() : new ByteArrayInputStream(new byte[0]));
        } else {
            in = new InputStreamReader(conn.getInputStream());
        }
        BufferedReader br = new BufferedReader(in);
        StringBuilder responseContent = new StringBuilder();
        String inputLine;
        while ((inputLine = br.readLine()) != null) {
            responseContent.append(inputLine);
        }
        conn.disconnect();

        HttpResponse response = new HttpResponse(responseContent.toString(), conn.getResponseCode());

        return response;
    }

    public HttpResponse httpsGET(String path) throws IOException {
        return createConnection(path, "GET");
    }

    public HttpResponse httpsPOST(String path, String requestMessage) throws IOException {
        return createConnection(path, "POST", requestMessage);
    }
}
