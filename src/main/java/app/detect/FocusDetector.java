/*
 * Runs PreviewDetector's frame search with an autofocus step added. The first frame the core
 * scores with code 1 starts a focus request, and the callback records success and its time.
 * Keystone correction and capture only happen on a code 1 frame at least 500 ms after focus
 * succeeded. A failed focus, or losing the target after a good focus, clears the focus flags so
 * the next code 1 frame focuses again. Box selection, the detected and failed UI callbacks and the
 * frameReady handshake work as in the parent.
 */
package app.detect;

import android.graphics.Matrix;

import com.miterio.cgcameraview.camera_implementation.BaseCamera;
import com.miterio.cgimagerecognitioncore.control.CGImage;
import com.miterio.cgimagerecognitioncore.control.CGImageDebug;
import com.miterio.cgimagerecognitioncore.exception.CGException;
import com.miterio.cgimagerecognitioncore.model.DetectBox;
import com.miterio.cgimagerecognitionsdk.model.SDKConfig;
import com.miterio.cgimagerecognitionsdk.ui.detect_activity.DetectActivity;
import com.miterio.loggercore.CGLogger;

import app.detect.layout.BaseDetectBoxLayout;

import utils.ColorParser;
import camera.CameraController;

import org.opencv.core.Mat;

public class FocusDetector extends PreviewDetector {
    /**
     * Time of the last successful focus, from System.currentTimeMillis; it only matters once
     * focusSucceeded is true.
     */
    public long focusTime = 0;
    /**
     * Set when a focus request is issued; while it is true, no further request is made.
     */
    public boolean focusStarted = false;
    public boolean focusSucceeded = false;

    public FocusDetector(DetectActivity activity, BaseDetectBoxLayout pointSource, SDKConfig detectConfig) {
        super(activity, pointSource, detectConfig);
    }

    @Override
    public void searchFrame(Mat frameImage) throws CGException {
        CameraController cameraController = activity.getDetectBundle();
        DetectBox detectBox;
        // Box selection matches PreviewDetector.searchFrame; the orientation swap and 180-degree
        // mirror are explained there.
        if (config.getOrientation() == 0) {
            detectBox = new DetectBox();
            //顛倒長寬設置偵測框
            detectBox.setViewWidth(cameraController.getDetectBox().getViewHeight());
            detectBox.setViewHeight(cameraController.getDetectBox().getViewWidth());
            detectBox.setDetectBoxWidth(cameraController.getDetectBox().getDetectBoxHeight());
            detectBox.setDetectBoxHeight(cameraController.getDetectBox().getDetectBoxWidth());
            detectBox.setDetectBoxX(cameraController.getDetectBox().getViewHeight()
                    - cameraController.getDetectBox().getDetectBoxY() - cameraController.getDetectBox().getDetectBoxHeight());
            detectBox.setDetectBoxY(cameraController.getDetectBox().getDetectBoxX());
        } else if (rotation == 180) {
            Matrix matrix = new Matrix();
            matrix.postScale(-1f, 1f,
                    (float) cameraController.getDetectBox().getViewWidth() / 2,
                    0f);
            int[] detectPoint = cameraController.getDetectBox().toPoints();
            float[] point = new float[detectPoint.length];
            for (int i = 0; i < detectPoint.length; i++) {
                point[i] = detectPoint[i];
            }
            matrix.mapPoints(point);
            detectBox = new DetectBox();
            detectBox.setViewWidth(cameraController.getDetectBox().getViewWidth());
            detectBox.setViewHeight(cameraController.getDetectBox().getViewHeight());
            detectBox.setDetectBoxWidth(cameraController.getDetectBox().getDetectBoxWidth());
            detectBox.setDetectBoxHeight(cameraController.getDetectBox().getDetectBoxHeight());
            detectBox.setDetectBoxX(point[2]);
            detectBox.setDetectBoxY(point[3]);
        } else {
            detectBox = cameraController.getDetectBox();
        }

        CGImage cgImage = activity.getCore().search(detectBox, frameImage);
        if(!focusStarted && cgImage.getResultCode() == 1){
            focusStarted = true;
            // The focus point is offset 300 pixels right and down from the preview centre: a 1280
            // by 720 preview focuses at (940, 660).
            cameraView.doFocus(cameraView.getPreviewWidth()/2.0f+300,cameraView.getPreviewHeight()/2.0f+300,cameraView.getPreviewWidth(),cameraView.getPreviewHeight(),new BaseCamera.CgAutoFocusCallback() {
                @Override
                public void onSuccessFocus() {
                    focusSucceeded = true;
                    focusTime = System.currentTimeMillis();
                }

                @Override
                public void onFailFocus() {
                    // A failed focus clears both flags, so the next code 1 frame issues a new
                    // request.
                    focusStarted = false;
                    focusSucceeded = false;
                }
            });
        }else if(focusStarted && focusSucceeded && cgImage.getResultCode() != 1 && cgImage.getResultCode() != 9){
            focusStarted = false;
            focusSucceeded = false;
        }

        CGLogger.d("search line result: " + cgImage.getResultCode());
        CGImageDebug cgImageDebug = (CGImageDebug) cgImage;
        if (cgImage.getResultCode() == 9
                || cgImage.getResultCode() == 1) {
            activity.runOnUiThread(() -> {
                uiCallback.onDetected();
            });
            failCount = 0;
        } else {
            if (failCount > 5) {
                activity.runOnUiThread(() -> {
                    uiCallback.onDetectFailed();
                });
            }
            failCount++;
        }

        // 對焦成功並等待 500 毫秒後才進行校正
        if(focusSucceeded && (System.currentTimeMillis() - focusTime) >= 500 && cgImage.getResultCode() == 1) {
            //校正影像
            CGImage finalImage = activity.getCore().keystoneCorrection(cgImage);
            uiCallback.onCorrectionResult(finalImage.getResultCode());
            if (finalImage.getResultCode() == 1) {
                // Returning here skips the frameReady reset at the end, so after a capture later
                // frames are copied but no longer searched.
                if (captured)
                    return;
                captured = true;
                cameraController.setCaptureMode(1);
                // Unlike the parent's automatic path, this path also hands the detect core from
                // the config to the controller.
                cameraController.setDetectCore(config.getDetectCore());
                ColorParser.reportDebugImage(activity, config, cgImageDebug);
                cameraController.setResultImage(new CGImage(finalImage));
                activity.navigateAfterDetect(activity);
            }
        }
        frameReady = true;
    }
}
