/*
 * Shared base for the detection screens. On creation it rebuilds the SDK configuration and camera
 * controller state from intent or saved-instance JSON, merges any page-specific settings, checks
 * the license, and initializes the recognition core. Subclasses move between screens with
 * startByStep, and every hop goes through startActivityAndFinish. That method releases the core,
 * serializes config and controller into the new intent, and forwards the result so the host app
 * receives it from the last screen.
 */
package com.miterio.cgimagerecognitionsdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.miterio.cgimagerecognitioncore.control.license.LicenseManager;
import com.miterio.cgimagerecognitioncore.exception.CGException;
import com.miterio.cgimagerecognitioncore.model.CGCoreConfig;
import com.miterio.cgimagerecognitioncore.sdk.CGImageRecognitionCore;
import com.miterio.cgimagerecognitionsdk.model.DetectOrientation;
import com.miterio.cgimagerecognitionsdk.model.PageConfig;
import com.miterio.cgimagerecognitionsdk.model.SDKConfig;
import com.miterio.cgimagerecognitionsdk.sdk.DetectCallBack;
import com.miterio.cgimagerecognitionsdk.ui.detect_activity.DetectActivity;
import com.miterio.cgimagerecognitionsdk.ui.detect_preview_activity.LandscapeDetectPreviewActivity;
import com.miterio.cgimagerecognitionsdk.ui.detect_preview_activity.PortraitDetectPreviewActivity;
import com.miterio.loggercore.CGLogger;
import com.google.android.play.core.splitcompat.SplitCompat;

import java.util.ArrayList;

import camera.CameraController;
import config.ConfigMerger;
import utils.ColorParser;

public class BaseActivity extends AppCompatActivity {

    /**
     * Stays false when any step of onCreate throws CGException.
     */
    public boolean initialized = false;
    public SDKConfig sdkConfig;
    public CGImageRecognitionCore core;
    /**
     * Holds either the merged page-specific config or the same object as sdkConfig when no page
     * matches.
     */
    public SDKConfig detectConfig;
    public CameraController detectBundle;

    /**
     * Static, so it is shared by every instance and kept across the activity hops within the
     * process.
     */
    public static DetectCallBack detectCallBack;

    @Override
    public void attachBaseContext(Context baseContext) {
        super.attachBaseContext(baseContext);
        // Class.forName probes for the Play Core class first, so apps without it skip
        // SplitCompat.install.
        try {
            Class.forName("com.google.android.play.core.splitcompat.SplitCompat");
            SplitCompat.install(this);
            CGLogger.i("using SplitCompat");
        } catch (ClassNotFoundException e) {
            CGLogger.i("without SplitCompat");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Order matters: initDetectConfig needs both sdkConfig and detectBundle, which the two
            // preceding calls set.
            readOriginConfig();
            restoreDetectBundle(savedInstanceState);
            initDetectConfig();
            core = CGImageRecognitionCore.getInstance();
            CGCoreConfig coreConfig = new CGCoreConfig();
            LicenseManager licenseManager = new LicenseManager(this);
            // The license is checked against the merged detect type and core before core.init, so
            // a disallowed combination never initializes the core.
            boolean isCoreAllow =
                    licenseManager.isCoreAllowForEdgeDetect(detectConfig.getDetectType(), detectConfig.getDetectCore());
            if (!isCoreAllow) {
                throw new CGException(25132,
                        "This license is not permit for detect core[" + detectConfig.getDetectCore() + "] detect type[" + detectConfig.getDetectType() + "]");
            }

            core.init(this);

            coreConfig.setDetectCore(detectConfig.getDetectCore());
            coreConfig.setDetectType(detectConfig.getDetectType());
            coreConfig.setMode(detectConfig.getMode());
            coreConfig.setAutoDetectThreshold(detectConfig.getAutoDetectThreshold());
            coreConfig.setAutoDetectTwinklingThreshold(detectConfig.getAutoDetectTwinklingThreshold());
            coreConfig.setEnableQualityCheck(detectConfig.isEnableQualityCheck());
            core.readConfig(coreConfig);
            initialized = true;
        } catch (CGException e) {
            // Any CGException from config reading, the license check, or core setup ends here with
            // its own code and message.
            ColorParser.returnError(this, e.getErrorCode(), e.getMessage());
            initialized = false;
        }
    }

    public final void readOriginConfig() throws CGException {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("origin_config_tag")) {
            String jsonString = intent.getStringExtra("origin_config_tag");
            // An empty string is what startDetect sends when readConfig was never called.
            if ("".equals(jsonString)) {
                throw new CGException(25005, "config is empty, read config first");
            }
            sdkConfig = ColorParser.getInstance(this).fromJson(jsonString, SDKConfig.class);
        } else {
            throw new CGException(25005, "無法取得 origin config");
        }
    }

    public CGImageRecognitionCore getCore() {
        return core;
    }

    public final void initDetectConfig() {
        // Linear search where the first page whose index equals the controller's page index wins.
        // For example, page index 1 with pages indexed 0 and 1 merges the second entry, while page
        // index 2 falls through to sdkConfig.
        ArrayList<PageConfig> pageConfigList = sdkConfig.getPages();
        if (pageConfigList != null) {
            for (PageConfig pageConfig : pageConfigList) {
                if (detectBundle.getPageIndex() == pageConfig.getIndex()) {
                    detectConfig = ConfigMerger.merge(pageConfig, sdkConfig);
                    CGLogger.i("Detect Strategy Config: " + detectConfig);
                    return;
                }
            }
        }
        detectConfig = sdkConfig;
        CGLogger.i("Detect Strategy Config: " + detectConfig);
    }

    public final void restoreDetectBundle(Bundle savedInstanceState) {
        // Saved-instance state takes precedence over the intent, so a recreated activity resumes
        // with the controller saved at recreation rather than the one it was launched with.
        if (savedInstanceState != null && savedInstanceState.containsKey("detect_bundle_tag")) {
            detectBundle = ColorParser.getInstance(this)
                    .fromJson(savedInstanceState.getString("detect_bundle_tag"), CameraController.class);
        } else {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("detect_bundle_tag")) {
                detectBundle = ColorParser.getInstance(this).fromJson(intent.getStringExtra("detect_bundle_tag"), CameraController.class);
            }
            // A fresh controller is used when the intent carries none, as on the first screen
            // launched by startDetect.
            if (detectBundle == null) {
                detectBundle = new CameraController();
            }
        }
    }

    public void startByStep(Activity activity, int step) {
        // For example, detect type 5 at step 2 with step state 1 returns to DetectActivity, and
        // any other state opens the portrait preview. Type 101 returns to DetectActivity for every
        // step.
        final int current_detect_type = detectConfig.getDetectType();
        switch (current_detect_type) {
            case 5:
                if (step == 1) {
                    startActivityAndFinish(activity, DetectActivity.class);
                } else if (step == 2) {
                    if (detectBundle.getStepState() == 1) {
                        startActivityAndFinish(activity, DetectActivity.class);
                    } else {
                        startActivityAndFinish(activity, PortraitDetectPreviewActivity.class);
                    }
                }
                break;
            case 101:
                startActivityAndFinish(activity, DetectActivity.class);
                break;
            // Steps other than 1 and 2 start nothing. At step 2 any orientation other than
            // Portrait, including -999, opens the landscape preview.
            default:
                if (step == 1) {
                    startActivityAndFinish(activity, DetectActivity.class);
                } else if (step == 2) {
                    switch (detectBundle.getStepState()) {
                        case 1:
                            startActivityAndFinish(activity, DetectActivity.class);
                            break;
                        default:
                            if (detectConfig.getOrientation() == DetectOrientation.Portrait) {
                                startActivityAndFinish(activity, PortraitDetectPreviewActivity.class);
                            } else {
                                startActivityAndFinish(activity, LandscapeDetectPreviewActivity.class);
                            }
                            break;
                    }
                }
                break;
        }
    }

    public CameraController getDetectBundle() {
        return detectBundle;
    }

    public void startActivityAndFinish(Activity activity, Class<?> tClass) {
        CGLogger.i("Release sdk core sdk");
        // The core is released before the next screen starts, since that screen's onCreate
        // initializes it again.
        if (core != null) {
            core.release();
            core = null;
        }

        Intent intent = new Intent();
        // FORWARD_RESULT passes the pending result target on, so the activity that called
        // startDetect receives the final result even after several finished screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

        intent.setClass(activity, tClass);
        // Both objects go out as JSON because the next screen rebuilds them in readOriginConfig
        // and restoreDetectBundle.
        try {
            intent.putExtra("origin_config_tag", ColorParser.getInstance(this).toJson(sdkConfig));
            intent.putExtra("detect_bundle_tag", ColorParser.getInstance(this).toJson(detectBundle));
        } catch (Exception e) {
            ColorParser.returnError(this, 25001,
                    "Json轉換錯誤: " + e.getMessage());
            // On serialization failure the current activity is neither replaced nor finished here.
            return;
        }
        activity.startActivity(intent);
        activity.finish();
    }

    public void cancelDetect(Activity activity) {
        // Cancellation is reported like any error, with its own code.
        ColorParser.returnError(activity, 25028, "User cancel detect");
    }

}
