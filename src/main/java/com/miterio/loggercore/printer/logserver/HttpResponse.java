/*
 * An immutable pair set once in the constructor; both fields are private and final.
 */
package com.miterio.loggercore.printer.logserver;

/**
 * The body and status code of one answer from the log server.
 */
public class HttpResponse {
    private final String body;
    private final int code;

    public HttpResponse(String body, int code) {
        this.body = body;
        this.code = code;
    }
}
