/*
 * Entry point for host apps. A process-wide instance stores a JSON configuration string, launches
 * DetectActivity with it as an intent extra, and turns the JSON result back into an array of
 * CGImage. readConfig must be called before startDetect; otherwise an empty string is sent and
 * BaseActivity.readOriginConfig rejects it with error 25005.
 */
package com.miterio.cgimagerecognitionsdk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.miterio.cgimagerecognitioncore.control.CGImage;
import com.miterio.cgimagerecognitionsdk.ui.detect_activity.DetectActivity;
import com.miterio.loggercore.CGLogger;
import com.google.gson.reflect.TypeToken;

import utils.ColorParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CGImageRecognitionSDK {

    public static final String CG_IMAGE_EXTRA_TAG = "CGImage";
    public static final String CG_ERROR_CODE_EXTRA_TAG = "errCode";
    public static final String CG_ERROR_MSG_TAG = "errMsg";
    /**
     * Raw JSON kept as given and not checked here; parsing happens in the launched activity.
     */
    public String originConfig;

    public CGImageRecognitionSDK() {
        CGLogger.setModuleVersionInfo("FastID_View", "4.0.9", 95);
    }

    /**
     * Returns the singleton SDK instance, created lazily by the holder class.
     *
     * @return the SDK instance
     */
    public static CGImageRecognitionSDK getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * static inner class that holds singleton SDK instance
     */
    public static class InstanceHolder {
        public static CGImageRecognitionSDK INSTANCE = new CGImageRecognitionSDK();
    }

    public CGImage[] getCGImageFromResult(String result, Context context) {
        // An anonymous TypeToken subclass keeps the generic element type, so parsing yields
        // CGImage objects rather than untyped maps.
        Type type = new TypeToken<ArrayList<CGImage>>() {
        }.getType();
        List<CGImage> list = ColorParser.getInstance(context).parseJson(result, type);
        CGImage[] cgImages = new CGImage[list.size()];
        ColorParser.clear(context);
        return list.toArray(cgImages);
    }

    public void readConfig(String json) {
        originConfig = json;
    }

    public void startDetect(Activity activity, int requestCode) {
        if (originConfig == null) {
            // Null becomes an empty string so the extra is always present; the detect screen then
            // fails with the "config is empty" message rather than the missing-extra one.
            originConfig = "";
        }

        Intent intent = new Intent();
        intent.setClass(activity, DetectActivity.class);
        intent.putExtra("origin_config_tag", originConfig);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the request-code variant, but the result arrives through the given launcher's
     * callback.
     */
    public void startDetect(Activity activity, ActivityResultLauncher<Intent> launcher) {
        if (originConfig == null) {
            originConfig = "";
        }

        Intent intent = new Intent();
        intent.setClass(activity, DetectActivity.class);
        intent.putExtra("origin_config_tag", originConfig);
        launcher.launch(intent);
    }

}
