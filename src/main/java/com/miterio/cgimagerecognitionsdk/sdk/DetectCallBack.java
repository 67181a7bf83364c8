package com.miterio.cgimagerecognitionsdk.sdk;

import com.miterio.cgimagerecognitioncore.control.CGImage;

/**
 * Receives either the detected images or an error code and message.
 */
public interface DetectCallBack {

    /**
     * Called with the detected images.
     * @param images detected images
     */
    void detectResult(CGImage[] images);

    /**
     * Called when detection fails or is cancelled by the user.
     * @param errorCode Error Code
     * @param errorMessage Error Message
     */
    void error(int errorCode, String errorMessage);
}
