/*
 * Subclasses implement both steps. The public image and errorCode fields are open to callers as
 * well as subclasses, and init takes an untyped Map.
 */
package com.miterio.cgimagerecognitioncore.control.recognizer;

import com.miterio.cgimagerecognitioncore.control.CGImage;

import java.util.Map;

/**
 * A recognizer reading one CGImage: init with its parameters, then execute with a callback.
 */
public abstract class CGRecognizer {
    public CGImage image;
    public int errorCode;

    public abstract int init(Map context);

    public abstract void execute(CGRecognizerCallback callback);
}
