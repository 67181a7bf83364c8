/*
 * Runs the camera detection screen. Once camera permission is held, it inflates the detect layout,
 * builds a detector and box layout from the configured detect type, and wires the buttons, view
 * rotation and orientation guide around them. Control runs onCreate → setupDetector → setupViews →
 * setupAnimations → scheduleResultScreen, whose delayed task shows the take-picture button and
 * starts detection. The detector, orientation controller and initialized flag are shared by the
 * lifecycle callbacks, and pause, resume and destroy reach the detector only after initialized is
 * set. navigateAfterDetect picks the next screen from the detect type, preview mode and
 * orientation.
 */
package com.miterio.cgimagerecognitionsdk.ui.detect_activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.miterio.cgcameraview.camera_view.CGCameraView;
import com.miterio.cgimagerecognitioncore.exception.CGException;
import com.miterio.cgimagerecognitionsdk.R;
import com.miterio.cgimagerecognitionsdk.ui.BaseActivity;
import com.miterio.cgimagerecognitionsdk.ui.detect_preview_activity.LandscapeDetectPreviewActivity;
import com.miterio.cgimagerecognitionsdk.ui.detect_preview_activity.PortraitDetectPreviewActivity;
import com.miterio.cgimagerecognitionsdk.ui.detect_result_activity.DetectResultActivity;
import com.miterio.cgimagerecognitionsdk.ui.detect_result_activity.DetectSecondaryCertificateResultActivity;
import com.miterio.loggercore.CGLogger;

import app.detect.CaptureDetector;
import app.detect.DetectorBase;
import app.detect.FocusDetector;
import app.detect.PreviewDetector;
import detector.SecondaryCertificateDetector;

import app.detect.layout.Ratio1000x635DetectBoxLayout;
import app.detect.layout.FullSizeDetectBoxLayout;
import app.detect.layout.IdCardDetectBoxLayout;
import app.detect.layout.PassportDetectBoxLayout;
import app.detect.layout.Ratio1712x1198DetectBoxLayout;
import app.detect.layout.Ratio8p5x5p4DetectBoxLayout;
import app.detect.layout.Ratio1004x637DetectBoxLayout;
import app.detect.layout.Ratio93x67DetectBoxLayout;
import app.detect.layout.Ratio1000x705DetectBoxLayout;
import app.detect.layout.Ratio3510x2482DetectBoxLayout;

import utils.ColorParser;
import control.ClickDebouncer;
import control.OrientationController;
import control.ViewRotator;
import guide.ButtonPanel;
import guide.GuideController;
import guide.OrientationGuide;

import animation.AnimationManager;

public class DetectActivity extends BaseActivity {

    public ImageButton takePictureButton;
    public LinearLayout guideLayout;
    public AnimationManager animationManager;
    public ViewRotator rotator;
    public DetectorBase detector;
    public OrientationController orientationController;
    /**
     * Created in onCreate before setupDetector, because the cancel and take-picture listeners read
     * it on every click.
     */
    public ClickDebouncer clickDebouncer;
    /**
     * False until setupDetector has built the detector, so onPause, onResume and onDestroy skip a
     * detector that is still null, for example while the permission dialog is open.
     */
    public boolean initialized = false;
    /**
     * Stays null until setupViews runs. onResume enables it and onPause and onDestroy disable it,
     * so sensor updates arrive only while the screen is in the foreground.
     */
    public OrientationEventListener orientationListener;

    // The detectors hand the activity they run in; nothing more is kept of it.
    public void attachActivity(Activity activity) {
        CGLogger.i("detector attached to " + activity.getClass().getSimpleName());
    }

    // Opens the screen that follows detection, chosen by the detect type.
    public void navigateAfterDetect(Activity activity) {
        // Types 1–9 go to the result screen when preview mode is 1, and otherwise to the portrait
        // preview (orientation 0) or the landscape preview (any other orientation). Type 101 has
        // its own result screen. Any other type, such as 19, goes straight to DetectResultActivity
        // whatever the preview mode is.
        switch (sdkConfig.getDetectType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                if (detectBundle.getPreviewMode() == 1) {
                    startActivityAndFinish(activity, DetectResultActivity.class);
                } else {
                    if (sdkConfig.getOrientation() == 0) {
                        startActivityAndFinish(activity, PortraitDetectPreviewActivity.class);
                    } else {
                        startActivityAndFinish(activity, LandscapeDetectPreviewActivity.class);
                    }
                }
                break;
            case 101:
                startActivityAndFinish(activity, DetectSecondaryCertificateResultActivity.class);
                break;
            default:
                startActivityAndFinish(activity, DetectResultActivity.class);
                break;
        }
    }

    public final void setupDetector() {

        //檢查是否獲取權限
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 101 must match the case handled in onRequestPermissionsResult, which
            // calls this method again on grant. Returning here leaves initialized false.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 101);
            return;
        }
        // Inflating the layout must come first, because setupViews and setupAnimations look up
        // views in it.
        setContentView(R.layout.activity_detect);

        // Type 3 uses CaptureDetector, type 8 FocusDetector, type 101
        // SecondaryCertificateDetector, and every other case uses PreviewDetector. Type 1 and
        // unknown types reach the default branch, which builds the same 1000x635 preview setup as
        // type 9.
        switch (sdkConfig.getDetectType()) {
            case 2:
                Ratio8p5x5p4DetectBoxLayout type2DetectBoxLayout = new Ratio8p5x5p4DetectBoxLayout(sdkConfig);
                detector = new PreviewDetector(this, type2DetectBoxLayout, sdkConfig);
                break;
            case 3:
                PassportDetectBoxLayout passportDetectBoxLayout = new PassportDetectBoxLayout(sdkConfig);
                detector = new CaptureDetector(this, passportDetectBoxLayout, sdkConfig);
                break;
            case 4:
                Ratio1004x637DetectBoxLayout type4DetectBoxLayout = new Ratio1004x637DetectBoxLayout(sdkConfig);
                detector = new PreviewDetector(this, type4DetectBoxLayout, sdkConfig);
                break;
            case 5:
                Ratio93x67DetectBoxLayout type5DetectBoxLayout = new Ratio93x67DetectBoxLayout(sdkConfig);
                detector = new PreviewDetector(this, type5DetectBoxLayout, sdkConfig);
                break;
            case 6:
                Ratio1000x705DetectBoxLayout type6DetectBoxLayout = new Ratio1000x705DetectBoxLayout(sdkConfig);
                detector = new PreviewDetector(this, type6DetectBoxLayout, sdkConfig);
                break;
            case 7:
                Ratio3510x2482DetectBoxLayout type7DetectBoxLayout = new Ratio3510x2482DetectBoxLayout(sdkConfig);
                detector = new PreviewDetector(this, type7DetectBoxLayout, sdkConfig);
                break;
            case 8:
                IdCardDetectBoxLayout idCardDetectBoxLayout = new IdCardDetectBoxLayout(sdkConfig);
                detector = new FocusDetector(this, idCardDetectBoxLayout, sdkConfig);
                break;
            case 9:
                Ratio1000x635DetectBoxLayout type9DetectBoxLayout = new Ratio1000x635DetectBoxLayout(sdkConfig);
                detector = new PreviewDetector(this, type9DetectBoxLayout, sdkConfig);
                break;
            case 19:
                Ratio1712x1198DetectBoxLayout type19DetectBoxLayout = new Ratio1712x1198DetectBoxLayout(sdkConfig);
                detector = new PreviewDetector(this, type19DetectBoxLayout, sdkConfig);
                break;
            case 101:
                FullSizeDetectBoxLayout fullSizeDetectBoxLayout = new FullSizeDetectBoxLayout(sdkConfig);
                detector = new SecondaryCertificateDetector(this, fullSizeDetectBoxLayout, sdkConfig);
                break;
            default:
                Ratio1000x635DetectBoxLayout defaultDetectBoxLayout = new Ratio1000x635DetectBoxLayout(sdkConfig);
                detector = new PreviewDetector(this, defaultDetectBoxLayout, sdkConfig);
                break;
        }

        // It must exist before setupViews and setupAnimations, which register listeners on it.
        orientationController = new OrientationController();

        ColorParser.setupWindow(this);

        // This is set before setupViews, so if setupViews finishes early with an error, later
        // lifecycle callbacks still pause or destroy the detector.
        initialized = true;

        setupViews();
    }

    private void setupViews() {

        final CGCameraView cameraView = (CGCameraView) findViewById(R.id.camera_view);
        detector.setCameraView(cameraView);

        // A CGException from preparing the animations finishes the activity with its error code.
        // Returning skips the remaining wiring, so the buttons and orientationListener are never
        // set up.
        try {
            setupAnimations();
        } catch (CGException e) {
            ColorParser.finishWithError(this, e.getErrorCode(), e.getMessage());
            return;
        }

        final ImageButton cancelButton = (ImageButton) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickDebouncer.shouldIgnore(v)) {
                    return;
                }
                // Cancel never releases the debouncer, so later taps after a cancel are ignored.
                detector.cancel(DetectActivity.this);
            }
        });

        takePictureButton = (ImageButton) findViewById(R.id.take_picture_button);
        // Hidden until the loading delay in scheduleResultScreen has passed.
        takePictureButton.setVisibility(ImageButton.INVISIBLE);

        takePictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickDebouncer.shouldIgnore(v)) {
                    return;
                }

                // When takePicture returns true the debouncer stays locked, so repeated taps are
                // ignored. On false it is released so the user can tap again.
                if (detector.takePicture()) {
                    return;
                }

                clickDebouncer.release(v);
            }
        });

        rotator = new ViewRotator();
        rotator.addView(takePictureButton);
        rotator.addView(cancelButton);

        // Orientation 1 gets offset 0 and orientation 0 gets 270. Any other value leaves the
        // rotator's own default.
        if (sdkConfig.getOrientation() == 1) {
            rotator.setRotationOffset(0f);
        }
        if (sdkConfig.getOrientation() == 0) {
            rotator.setRotationOffset(270f);
        }
        orientationController.addListener(rotator);
        // The detector is also an orientation listener, so it gets the same updates as the rotated
        // buttons.
        orientationController.addListener(detector);

        // orientation guide
        OrientationGuide guide;
        ButtonPanel buttonPanel;
        guideLayout = (LinearLayout) findViewById(ColorParser.getResourceId(this, "id", "orientationGuideLinearLayout"));
        guideLayout.setBackgroundColor(ColorParser.parseColor("#4C000000"));
        guide = new OrientationGuide(guideLayout, this, sdkConfig);
        // The same button_panel layout is passed for both constructor arguments.
        buttonPanel = new ButtonPanel((RelativeLayout) findViewById(R.id.button_panel), (RelativeLayout) findViewById(R.id.button_panel));

        final GuideController guideController = new GuideController(guide, buttonPanel, sdkConfig);

        // Orientation 0 allows only 270 and seeds the controller with 0. Orientation 1 allows 0
        // and 180 and seeds it with 270. The guide gets the same seed only when it is enabled.
        if (sdkConfig.getOrientation() == 0) {
            orientationController.setOrientationAllowed(0, false);
            orientationController.setOrientationAllowed(180, false);
            orientationController.setOrientationAllowed(90, false);
            orientationController.setOrientationAllowed(270, true);
            orientationController.updateOrientation(0);
            if (sdkConfig.isOrientationGuideEnable()) {
                guideController.updateOrientation(0);
            }
        }

        if (sdkConfig.getOrientation() == 1) {
            orientationController.setOrientationAllowed(0, true);
            orientationController.setOrientationAllowed(180, true);
            orientationController.setOrientationAllowed(90, false);
            orientationController.setOrientationAllowed(270, false);
            orientationController.updateOrientation(270);
            if (sdkConfig.isOrientationGuideEnable()) {
                guideController.updateOrientation(270);
            }
        }

        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Raw sensor degrees go to the controller, which applies the allowed-orientation
                // rules set above.
                orientationController.updateOrientation(orientation);
                if (sdkConfig.isOrientationGuideEnable()) {
                    guideController.updateOrientation(orientation);
                }
            }
        };

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CGLogger.i("onCreate");
        // super.initialized is BaseActivity's own flag, not the field of the same name here. When
        // it is false, nothing is set up and this class's initialized stays false.
        if (!super.initialized) {
            return;
        }
        clickDebouncer = new ClickDebouncer();
        setupDetector();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (initialized) {
            detector.destroy();
        }

        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key goes through the same cancel path as the cancel button and is consumed.
            detector.cancel(DetectActivity.this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (initialized) {
            detector.pause();
        }

        if (orientationListener != null) {
            orientationListener.disable();
        }
    }


    /**
     * Calls after the user is prompted for the runtime permission dialog.
     *
     * @param requestCode  The request code passed in requestPermissions(activity,string[],int).
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions which is either PackageManager#PERMISSION_GRANTED or PackageManager#PERMISSION_DENIED. Never null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101: {
                // An empty grantResults array is treated as a denial and ends the activity with
                // error 25001.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupDetector();
                } else {
                    ColorParser.finishWithError(this, 25001, "SDK does not have permission");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (initialized) {
            detector.resume();
        }

        if (orientationListener != null) {
            orientationListener.enable();
        }
    }

    public final void setupAnimations() throws CGException {
        // This local rotator is separate from the rotator field and turns only the animation
        // views. It is registered on orientationController, which setupDetector must already have
        // created.
        final ViewRotator rotator = new ViewRotator();

        animationManager = new AnimationManager();

        // The hint animation runs only for a positive timeout. The loading animation is always
        // prepared, with -1 as its timeout.
        if (sdkConfig.getDetectHintAnimatedTimeout() > 0) {
            animationManager.prepare(AnimationManager.AnimationType.DetectHint, this, sdkConfig.getDetectHintAnimatedTimeout());
            rotator.addView(animationManager.getView(AnimationManager.AnimationType.DetectHint));
        }

        animationManager.prepare(AnimationManager.AnimationType.TakePictureLoading, this, -1);
        rotator.addView(animationManager.getView(AnimationManager.AnimationType.TakePictureLoading));

        if (sdkConfig.getOrientation() == 1) {
            rotator.setRotationOffset(0f);
        }
        if (sdkConfig.getOrientation() == 0) {
            rotator.setRotationOffset(270f);
        }
        orientationController.addListener(rotator);
        scheduleResultScreen();
    }

    public void scheduleResultScreen() throws CGException {

        if (sdkConfig.getDetectHintAnimatedTimeout() > 0) {
            animationManager.start(AnimationManager.AnimationType.DetectHint);
        }
        animationManager.start(AnimationManager.AnimationType.TakePictureLoading);

        // The task runs later on the view's thread, after setupViews has finished, so
        // takePictureButton is assigned by then. The timeout is in seconds, so 3 gives a 3000 ms
        // delay. Inside the task a failed stop is only logged, so the button is still shown and
        // detection still starts.
        animationManager.getView(AnimationManager.AnimationType.TakePictureLoading).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    animationManager.stop(AnimationManager.AnimationType.TakePictureLoading);
                } catch (CGException e) {
                    CGLogger.e("stop animation [" + AnimationManager.AnimationType.TakePictureLoading + "] fail: " + e.getMessage());
                }
                takePictureButton.setVisibility(ImageButton.VISIBLE);
                detector.startDetect();
            }
        }, sdkConfig.getPhotographLoadingTimeout() * 1000);
    }
}
