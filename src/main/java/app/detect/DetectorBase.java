/*
 * Subclasses supply onPreviewFrame. The constructor finds the box view, routes its drawing to the
 * layout through LayoutRenderer, and builds a default UiCallback over that view. The calls run in
 * this order: the constructor, then setCameraView, which registers startListener, then
 * startDetect, which adds this object as a second camera listener. release removes both listeners
 * together. Orientation changes are stored in rotation, which layoutDetectBox hands to the box
 * view.
 */
package app.detect;

import android.app.Activity;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import com.miterio.cgcameraview.camera_implementation.BaseCamera;
import com.miterio.cgcameraview.camera_view.CGCameraView;
import com.miterio.cgimagerecognitioncore.model.DetectBox;
import com.miterio.cgimagerecognitionsdk.R;
import com.miterio.cgimagerecognitionsdk.model.SDKConfig;
import com.miterio.cgimagerecognitionsdk.ui.detect_activity.DetectActivity;
import com.miterio.cgimagerecognitionsdk.ui.detect_activity.DetectBoxView;
import com.miterio.loggercore.CGLogger;

import app.detect.layout.BaseDetectBoxLayout;
import control.OrientationController;
import preview.DetectViewInfo;

/**
 * Base of the camera-screen detectors: wires the camera view, the guide box (laid out by the
 * detect-box layout once the camera runs, and kept in the session bundle in preview-frame
 * proportions, which the core requires) and the DetectBoxView showing it, and turns detection
 * results into the box's twinkle and hint states. Frames reach onPreviewFrame only after
 * startDetect.
 */
public abstract class DetectorBase implements BaseCamera.CameraListener, OrientationController.OrientationListener {
    /**
     * Carries detection outcomes to the screen; the default built in the constructor ignores them
     * when the layout has no detect_box view.
     */
    public interface UiCallback {
        void onDetected();

        void onDetectFailed();

        void onCorrectionResult(int resultCode);
    }

    public DetectActivity activity;
    public CGCameraView cameraView;
    /**
     * Last value given to onOrientationChanged, 0 until the first change.
     */
    public int rotation = 0;
    public SDKConfig config;
    public BaseDetectBoxLayout layout;
    public DetectBoxView detectBoxView;
    public UiCallback uiCallback;
    /**
     * Keeps startDetect from adding this listener twice; only release sets it back to false.
     */
    private boolean detecting = false;

    /** Lays out the guide box when the camera starts; it stays registered for the whole screen. */
    private final BaseCamera.CameraListener startListener = new BaseCamera.CameraListener() {
        @Override
        public void onCameraViewStart() {
            // Posted to the UI thread because layoutDetectBox changes the box view; it runs again
            // on every camera start.
            activity.runOnUiThread(DetectorBase.this::layoutDetectBox);
        }

        @Override
        public void onCameraViewStop() {
        }

        @Override
        public void onCameraViewFail(Exception exception) {
            CGLogger.e("DetectorBase", "camera fail: " + exception.getMessage());
        }

        @Override
        public void onPreviewFrame(byte[] bytes, int width, int height) {
        }
    };

    public DetectorBase(DetectActivity activity, BaseDetectBoxLayout layout, SDKConfig config) {
        this.activity = activity;
        this.layout = layout;
        this.config = config;
        // May be null when the layout lacks detect_box, which is why every later use checks it.
        detectBoxView = (DetectBoxView) activity.findViewById(R.id.detect_box);
        if (detectBoxView != null) {
            // From here the box view sends orientation, points, showing state, hint and drawing to
            // the layout.
            detectBoxView.setExtraDraw(new LayoutRenderer(layout));
            detectBoxView.setConfig(config);
        }
        uiCallback = new UiCallback() {
            @Override
            public void onDetected() {
                if (detectBoxView != null) {
                    detectBoxView.startTwinkling();
                }
            }

            @Override
            public void onDetectFailed() {
                if (detectBoxView != null) {
                    detectBoxView.reset();
                }
            }

            @Override
            public void onCorrectionResult(int resultCode) {
                // 4 blurry, 6 verify fail, 8 reflective light, 10 shadow: the next hint says so
                if (detectBoxView != null && (resultCode == 4 || resultCode == 6 || resultCode == 8 || resultCode == 10)) {
                    // Other result codes leave the current hint unchanged.
                    detectBoxView.setHintState(resultCode);
                }
            }
        };
        // Called last, so an override sees the fields above already set; since it runs inside this
        // constructor, a subclass's own field initializers have not run yet.
        onAttachActivity(activity);
    }

    public void onAttachActivity(Activity activity) {
    }

    public void setCameraView(CGCameraView cameraView) {
        this.cameraView = cameraView;
        cameraView.init(activity);
        // startListener stays registered until release, so each camera start lays the box out
        // again.
        cameraView.addCameraListener(startListener);
    }

    /** The guide box from the layout, in preview-frame proportions (axes swapped for a portrait screen). */
    public void layoutDetectBox() {
        int previewWidth = cameraView.getPreviewWidth(), previewHeight = cameraView.getPreviewHeight();
        // With no preview size yet (0 or less) nothing is laid out, and the next onCameraViewStart
        // tries again.
        if (previewWidth <= 0 || previewHeight <= 0) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The preview size is passed three times over, followed by the screen height; for example,
        // a 1280x720 preview on a 1920-pixel-high screen gives (1280, 720, 1280, 720, 1280, 1920).
        DetectViewInfo viewInfo = new DetectViewInfo(previewWidth, previewHeight, previewWidth, previewHeight,
                previewWidth, metrics.heightPixels);
        DetectBox detectBox = layout.buildDetectBox(viewInfo);
        // Stored in the session bundle before anything is shown, and CameraController.isReady
        // returns true from this point on.
        activity.getDetectBundle().setDetectBox(detectBox);
        if (detectBoxView != null) {
            // previewWidth goes in as the camera view width, and LayoutRenderer passes it on to
            // the layout.
            detectBoxView.setDetectBoxPoints(detectBox, rotation, previewWidth);
            detectBoxView.setShowing(true);
            detectBoxView.setHintText(config.getDetectGuideHint());
        }
        CGLogger.i("DetectorBase", "detect box: " + detectBox.getDetectBoxX() + "," + detectBox.getDetectBoxY() + " "
                + detectBox.getDetectBoxWidth() + "x" + detectBox.getDetectBoxHeight());
    }

    /** From now on camera frames go to onPreviewFrame. */
    public void startDetect() {
        // Without a camera view nothing happens and detecting stays false, so a later call can
        // still register.
        if (!detecting && cameraView != null) {
            detecting = true;
            cameraView.addCameraListener(this);
        }
    }

    public boolean takePicture() {
        // The base detector never captures on request; only an override can return true.
        return false;
    }

    /**
     * Undoes setCameraView and startDetect: both listeners are removed, detecting is reset so
     * startDetect can register again, and the box view's hints are cancelled.
     */
    public void release() {
        if (cameraView != null) {
            cameraView.removeCameraListener(this);
            cameraView.removeCameraListener(startListener);
        }
        detecting = false;
        if (detectBoxView != null) {
            detectBoxView.cancelHints();
        }
    }

    public void cancel(Activity activity) {
        // The listeners are removed first, so this detector gets no more camera callbacks while
        // the activity cancels.
        release();
        // The argument is passed on, while the call goes to the DetectActivity this detector was
        // built with.
        this.activity.cancelDetect(activity);
    }

    public void pause() {
        if (cameraView != null) {
            // Only the camera view is disabled; the listeners stay registered across pause and
            // resume.
            cameraView.disableView();
        }
    }

    public void resume() {
        if (cameraView != null) {
            cameraView.enableView();
        }
    }

    public void destroy() {
        release();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Kept for the next layoutDetectBox and passed to the box view right away.
        rotation = orientation;
        if (detectBoxView != null) {
            detectBoxView.setOrientation(orientation);
        }
    }

    @Override
    public void onCameraViewStart() {
    }

    @Override
    public void onCameraViewStop() {
    }

    @Override
    public void onCameraViewFail(Exception exception) {
    }

    /**
     * Called only between startDetect and release, with one raw frame of width by height.
     */
    @Override
    public abstract void onPreviewFrame(byte[] data, int width, int height);

    /** DetectBoxView draws through a DetectBoxRenderer; the layouts are DetectBoxDrawers. */
    static class LayoutRenderer implements DetectBoxView.DetectBoxRenderer {
        /**
         * Every renderer call is forwarded to this layout, except onConfigChanged, which does
         * nothing.
         */
        private final BaseDetectBoxLayout layout;

        LayoutRenderer(BaseDetectBoxLayout layout) {
            this.layout = layout;
        }

        @Override
        public void setOrientation(int orientation) {
            layout.setRotate(orientation);
        }

        @Override
        public void setDetectBox(DetectBox detectBox, int rotateCode, int cameraViewWidth) {
            // rotateCode is not passed on; the layout always gets 0 as its last argument.
            layout.setDetectBox(detectBox, cameraViewWidth, 0);
        }

        @Override
        public void setShowing(boolean status) {
            if (status) {
                layout.show();
            } else {
                layout.hide();
            }
        }

        @Override
        public void setHint(String message) {
            layout.setHint(message);
        }

        @Override
        public void drawDetectBox(Canvas canvas) {
            layout.draw(canvas);
        }

        @Override
        public int[] getDetectPoints() {
            return layout.getViewPoints();
        }

        @Override
        public void setStrokeWidth(int strokeWidth) {
            // The stroke width is applied as the layout's text size.
            layout.setTextSize(strokeWidth);
        }

        @Override
        public void reset() {
            // Only the hint text is cleared; the box position and showing state stay as they are.
            layout.setHint("");
        }

        @Override
        public void onConfigChanged() {
        }

        @Override
        public void setBorderColor(int color) {
            layout.setBorderColor(color);
        }
    }
}
