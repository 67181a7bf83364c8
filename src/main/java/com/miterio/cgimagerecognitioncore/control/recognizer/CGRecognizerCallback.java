/*
 * Implemented by callers of CGRecognizer.execute to receive its outcome.
 */
package com.miterio.cgimagerecognitioncore.control.recognizer;

/**
 * Receives the JSON result of a recognizer, or its error code and message.
 */
public interface CGRecognizerCallback {
    void success(String result);

    void error(int errorCode, String message);
}
