/*
 * Turns camera preview frames into detection and capture. onPreviewFrame copies each NV21 frame
 * into nv21Mat and, once the previous search has finished, converts it to RGB in previewMat. It
 * then hands the frame to searchFrame, which picks a detect box for the screen orientation, asks
 * the core to search and drives the detected and failed UI callbacks. On a corrected code 1
 * result, searchFrame stores the image and navigates. takePicture runs the same search on demand
 * from the latest copied frame. The static LOCK keeps searches and manual shots apart, frameReady
 * gates frames, and captured lets one result through.
 */
package app.detect;

import android.app.Activity;
import android.graphics.Matrix;

import com.miterio.cgimagerecognitioncore.control.CGImage;
import com.miterio.cgimagerecognitioncore.control.CGImageDebug;
import com.miterio.cgimagerecognitioncore.exception.CGException;
import com.miterio.cgimagerecognitioncore.model.DetectBox;
import com.miterio.cgimagerecognitioncore.model.cgrect.CGRect;
import com.miterio.cgimagerecognitioncore.model.cgrect.LeftDownPoint;
import com.miterio.cgimagerecognitioncore.model.cgrect.LeftUpPoint;
import com.miterio.cgimagerecognitioncore.model.cgrect.RightDownPoint;
import com.miterio.cgimagerecognitioncore.model.cgrect.RightUpPoint;
import com.miterio.cgimagerecognitionsdk.model.SDKConfig;
import com.miterio.cgimagerecognitionsdk.ui.detect_activity.DetectActivity;
import com.miterio.loggercore.CGLogger;

import app.detect.layout.BaseDetectBoxLayout;

import format.MatFormat;
import utils.ColorParser;
import camera.CameraController;
import camera.ImageCorrector;

import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class PreviewDetector extends DetectorBase {
    public static final String TAG = "view_b";
    /**
     * Static, so it is shared by every detector instance: a search started by onPreviewFrame and a
     * manual shot never run at the same time, even from different detectors.
     */
    public static final Object LOCK = new Object();

    /**
     * Counts consecutive frames whose search returned neither 1 nor 9; it is reset to 0 on any 1
     * or 9.
     */
    public int failCount = 0;
    public ImageCorrector corrector = new ImageCorrector();
    /**
     * Raw preview buffer, created on the first frame and overwritten by every frame after it;
     * takePicture reads the most recent copy.
     */
    public Mat nv21Mat;
    public Mat previewMat;
    /**
     * Cleared when a frame is taken for searching and set again at the end of searchFrame; while
     * it is false, frames are only copied, not converted or searched.
     */
    public boolean frameReady = true;
    /**
     * Set by the first automatic or manual capture; both paths check it under LOCK, so at most one
     * result is stored per detector.
     */
    public boolean captured = false;

    public PreviewDetector(DetectActivity activity, BaseDetectBoxLayout pointSource, SDKConfig detectConfig) {
        super(activity, pointSource, detectConfig);
    }

    @Override
    public void onAttachActivity(Activity activity) {
        this.activity.attachActivity(activity);
    }

    @Override
    public void onPreviewFrame(byte[] data, int imageWidth, int ImageHeight) {
        if (nv21Mat == null) {
            // NV21 stores a full-resolution Y plane followed by an interleaved VU plane with half
            // the rows, so a 1280 by 720 frame needs 1080 rows of 1280 bytes.
            nv21Mat = new Mat((int) (ImageHeight * 1.5f), imageWidth, MatFormat.NV21_TYPE);
            CGLogger.d(TAG, "create nv21Mat");
        }
        // Frames are dropped until the camera view and the recognition core exist, though the
        // buffer above is already created.
        if (cameraView == null || activity.getCore() == null)
            return;
        if (previewMat == null) {
            previewMat = new Mat(cameraView.getPreviewHeight(), cameraView.getPreviewWidth(), MatFormat.PREVIEW_TYPE);
            CGLogger.d(TAG, "create cameraPreviewSizeMat: " + imageWidth + "," + ImageHeight);
        }
        if (!activity.getDetectBundle().isReady())
            return;
        synchronized (this) {
            // The latest bytes are copied even when frameReady is false, and those bytes are what
            // takePicture converts.
            nv21Mat.put(0, 0, data);
            if (!frameReady)
                return;
            frameReady = false;
            // NV21 轉 RGB
            Imgproc.cvtColor(nv21Mat, previewMat, Imgproc.COLOR_YUV2RGB_NV21, 3);
            activity.getDetectBundle().setRotation(rotation);
        }
        // The search runs outside the monitor on this, so a frame delivered on another thread
        // meanwhile can still be copied.
        synchronized (LOCK) {
            try {
                searchFrame(previewMat);
            } catch (CGException e) {
                ColorParser.reportError(activity, e.getErrorCode(), e.getMessage());
            } catch (NullPointerException e) {
                // A NullPointerException during the search is reported with error code 25001
                // instead of propagating.
                ColorParser.reportError(activity, 25001, e.getMessage());
            }
        }
    }

    /**
     * 執行手動拍攝照片，有處理拍攝（包含發生錯誤）時返回 true，否則返回 false
     */
    @Override
    public synchronized boolean takePicture() {
        synchronized (LOCK) {
            if (!activity.getDetectBundle().isReady() || nv21Mat == null || activity.getCore() == null)
                return false;
            try {
                CameraController cameraController = activity.getDetectBundle();
                // The detect core and manual mode 0 are set before the captured check, so a repeat
                // call that is then refused still sets them.
                cameraController.setDetectCore(config.getDetectCore());
                cameraController.setCaptureMode(0);
                CGLogger.i("Manual take picture[complete]:  " + captured);
                if (captured)
                    return false;
                captured = true;
                if (previewMat == null) {
                    previewMat = new Mat(cameraView.getPreviewHeight(), cameraView.getPreviewWidth(),
                            MatFormat.PREVIEW_TYPE);
                    CGLogger.d(TAG, "create  cameraPreviewSizeMat: " + previewMat.width() + "," + previewMat.height());
                }
                // NV21 轉 RGB
                Imgproc.cvtColor(nv21Mat, previewMat, Imgproc.COLOR_YUV2RGB_NV21, 3);
                DetectBox detectBox;
                // Orientation 0 swaps the box into the rotated frame: a 1080 by 1920 view with an
                // 800 by 500 box at (100,300) becomes a 1920 by 1080 view with a 500 by 800 box at
                // x 1920-300-500 = 1120, y 100.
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
                // The freshly converted frame is searched directly; this path neither checks nor
                // changes frameReady.
                CGImage cgImage = activity.getCore().search(detectBox, previewMat);
                CGImageDebug cgImageDebug = (CGImageDebug) cgImage;
                ColorParser.reportDebugImage(activity, config, cgImageDebug);
                // For codes 0, 2 and 5, the corner points are replaced with the detect box itself,
                // scaled into bitmap pixels; other codes keep what the search set.
                if (cgImage.getResultCode() == 0
                        || cgImage.getResultCode() == 2
                        || cgImage.getResultCode() == 5) {
                    //設定四個角落座標
                    CGRect rect = new CGRect();
                    // Ratio of bitmap to view: a 2160-pixel-wide bitmap over a 1080-pixel view
                    // gives 2, so a box x of 100 maps to 200 and a width of 500 to 1000.
                    double rateWidth = cgImage.getDetectBitmap().getWidth() / detectBox.getViewWidth();
                    double rateHeight = cgImage.getDetectBitmap().getHeight() / detectBox.getViewHeight();
                    rect.x = detectBox.getDetectBoxX() * rateWidth;
                    rect.y = detectBox.getDetectBoxY() * rateHeight;
                    rect.width = detectBox.getDetectBoxWidth() * rateWidth;
                    rect.height = detectBox.getDetectBoxHeight() * rateHeight;
                    rect.setLeftUpPoint(new LeftUpPoint(detectBox.getDetectBoxX() * rateWidth, detectBox.getDetectBoxY() * rateHeight));
                    rect.setRightUpPoint(new RightUpPoint((detectBox.getDetectBoxX() + detectBox.getDetectBoxWidth()) * rateWidth, detectBox.getDetectBoxY() * rateHeight));
                    rect.setRightDownPoint(new RightDownPoint((detectBox.getDetectBoxX() + detectBox.getDetectBoxWidth()) * rateWidth, (detectBox.getDetectBoxY() + detectBox.getDetectBoxHeight()) * rateHeight));
                    rect.setLeftDownPoint(new LeftDownPoint(detectBox.getDetectBoxX() * rateWidth, (detectBox.getDetectBoxY() + detectBox.getDetectBoxHeight()) * rateHeight));
                    cgImage.setDetectPoints(rect);
                }
                CGLogger.d(TAG, "search line result: " + cgImage.getResultCode());
                activity.getDetectBundle().setResultImage(new CGImage(cgImage));
                activity.navigateAfterDetect(activity);
                return true;
            } catch (CGException e) {
                ColorParser.reportError(activity, e.getErrorCode(), e.getMessage());
                // Returns true because the shot was handled: the error is reported and captured
                // stays set.
                return true;
            }
        }
    }

    @Override
    public void release() {
        // Both Mats are freed after the base release; either may still be null if no frame was
        // ever processed.
        super.release();
        if (nv21Mat != null)
            nv21Mat.release();
        if (previewMat != null)
            previewMat.release();
    }

    /**
     * 從camera frames傳入的影像搜尋物件偵測框
     *
     * @param frameImage camera傳入的影像
     */
    public void searchFrame(Mat frameImage) throws CGException {
        CameraController cameraController = activity.getDetectBundle();
        DetectBox detectBox;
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
        CGLogger.d("search line result: " + cgImage.getResultCode());
        CGImageDebug cgImageDebug = (CGImageDebug) cgImage;
        if (cgImage.getResultCode() == 9
                || cgImage.getResultCode() == 1) {
            activity.runOnUiThread(() -> {
                uiCallback.onDetected();
            });
            failCount = 0;
        } else {
            // The failed callback fires from the seventh straight failure on: counts 0 through 5
            // pass silently, and it then repeats for every failure after that.
            if (failCount > 5) {
                activity.runOnUiThread(() -> {
                    uiCallback.onDetectFailed();
                });
            }
            failCount++;
        }
        // Correction runs on every code 1 frame, even after a capture, because captured is only
        // checked afterwards.
        if (cgImage.getResultCode() == 1) {
            //校正影像
            CGImage finalImage = corrector.correct(cgImage, cameraController);
            finalImage = activity.getCore().keystoneCorrection(finalImage);
            // Called directly on the searching thread, not through runOnUiThread like the other
            // callbacks.
            uiCallback.onCorrectionResult(finalImage.getResultCode());
            if (finalImage.getResultCode() == 1) {
                // Returning here skips the frameReady reset below, so once a capture exists later
                // frames are copied but never searched again.
                if (captured)
                    return;
                captured = true;
                cameraController.setCaptureMode(1);
                ColorParser.reportDebugImage(activity, config, cgImageDebug);
                cameraController.setResultImage(new CGImage(finalImage));
                activity.navigateAfterDetect(activity);
            }
        }
        // Lets onPreviewFrame take the next frame; this is reached only when no return happened
        // above and no exception was thrown.
        frameReady = true;
    }
}
