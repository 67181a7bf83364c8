/*
 * Takes a manual shot for a passport capture screen: takePicture converts the last copied NV21
 * preview buffer to RGB and has the core search it with the camera controller's detect box. For
 * result codes 0, 2 or 5 it then overwrites the corner points with the box drawn by the layout,
 * scaled into the detect bitmap. Frame-by-frame searching is inherited from PreviewDetector
 * unchanged. The shot shares the parent's static LOCK, captured flag and Mat buffers, so it never
 * overlaps a search started by onPreviewFrame, and whichever path first sets captured stores the
 * result and navigates.
 */
package app.detect;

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

import app.detect.layout.PassportDetectBoxLayout;

import format.MatFormat;
import utils.ColorParser;
import camera.CameraController;

import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class CaptureDetector extends PreviewDetector {
    public static final String TAG = "view_d";
    /**
     * Layout whose getDetectPoints array supplies the corner coordinates that buildDetectBox
     * reads; it is held with its passport layout type rather than the base layout type the parent
     * takes.
     */
    public PassportDetectBoxLayout pointSource;

    public CaptureDetector(DetectActivity activity, PassportDetectBoxLayout pointSource, SDKConfig detectConfig) {
        super(activity, pointSource, detectConfig);
        this.pointSource = pointSource;
    }

    @Override
    public synchronized boolean takePicture() {
        synchronized (LOCK) {
            CameraController con = activity.getDetectBundle();
            // Returns false with no state change until the camera is ready and a first preview
            // frame has arrived, because nv21Mat is only created in onPreviewFrame.
            if (!con.isReady() || nv21Mat == null) return false;
            try {
                con.setCaptureMode(0);
                CGLogger.i("Manual take picture[complete]:  " + captured);
                // Nothing in these classes clears captured, so after one shot, manual or
                // automatic, every later call returns false.
                if (captured) return false;
                captured = true;
                if (previewMat == null) {
                    previewMat = new Mat(cameraView.getPreviewHeight(), cameraView.getPreviewWidth(),
                            MatFormat.PREVIEW_TYPE);
                    CGLogger.d(TAG, "create  cameraPreviewSizeMat: " + previewMat.width() + "," + previewMat.height());
                }
                // NV21 轉 RGB
                Imgproc.cvtColor(nv21Mat, previewMat, Imgproc.COLOR_YUV2RGB_NV21, 3);
                // Unlike the parent's manual path, the controller's box goes to the search as is,
                // with no orientation swap or 180-degree mirror.
                CGImage cgImage = activity.getCore().search(con.getDetectBox(),
                        previewMat);
                CGImageDebug cgImageDebug = (CGImageDebug) cgImage;
                ColorParser.reportDebugImage(activity, config, cgImageDebug);

                // The corner points below come from this layout-derived box, which may differ from
                // the controller's box just used for the search.
                DetectBox detectBox = buildDetectBox();

                if (cgImage.getResultCode() == 0
                        || cgImage.getResultCode() == 2
                        || cgImage.getResultCode() == 5) {
                    //設定四個角落座標
                    CGRect rect = new CGRect();
                    // Scale from view pixels to detect bitmap pixels: with a 2160-pixel-wide
                    // bitmap and a 1080-pixel view width the rate is 2, so a box x of 100 becomes
                    // 200.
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
                con.setResultImage(new CGImage(cgImage));
                activity.navigateAfterDetect(activity);
                return true;
            } catch (CGException e) {
                ColorParser.reportError(activity, e.getErrorCode(), e.getMessage());
                // True means the shot was handled: the error is reported, captured stays set, and
                // no retry follows.
                return true;
            }
        }
    }

    /**
     * 依版面的偵測點建立偵測框，畫面旋轉 180 度時水平翻轉
     */
    public final DetectBox buildDetectBox() {
        // The values are read as x,y pairs for the left-up, right-up, right-down and left-down
        // corners.
        int[] boxPoints = pointSource.getDetectPoints();
        int leftUpX = boxPoints[0];
        int leftUpY = boxPoints[1];
        int rightUpX = boxPoints[2];
        int rightUpY = boxPoints[3];
        int rightDownX = boxPoints[4];
        int rightDownY = boxPoints[5];
        int leftDownX = boxPoints[6];
        int leftDownY = boxPoints[7];

        CameraController cameraController = activity.getDetectBundle();
        DetectBox detectBox = new DetectBox();

        detectBox.setViewWidth(cameraController.getDetectBox().getViewWidth());
        detectBox.setViewHeight(cameraController.getDetectBox().getViewHeight());
        // Width is measured along the top edge and height along the right edge: left-up (100,300),
        // right-up (900,300) and right-down (900,800) give an 800 by 500 box at (100,300).
        detectBox.setDetectBoxWidth(rightUpX - leftUpX);
        detectBox.setDetectBoxHeight(rightDownY - rightUpY);
        detectBox.setDetectBoxX(leftUpX);
        detectBox.setDetectBoxY(leftUpY);

        // At 180 degrees the box is mirrored about the vertical centre line, so x becomes
        // viewWidth minus x; with a 1080 view, a point at x 900 maps to 180.
        if (rotation == 180) {
            Matrix matrix = new Matrix();
            matrix.postScale(-1f, 1f,
                    (float) cameraController.getDetectBox().getViewWidth() / 2,
                    0f);
            int[] detectPoint = detectBox.toPoints();
            float[] point = new float[detectPoint.length];
            for (int i = 0; i < detectPoint.length; i++) {
                point[i] = detectPoint[i];
            }
            matrix.mapPoints(point);

            // The mirrored pair at indices 2 and 3 becomes the new origin; the mirror leaves y
            // unchanged, and width and height stay as set above.
            detectBox.setDetectBoxX(point[2]);
            detectBox.setDetectBoxY(point[3]);
        }
        return detectBox;
    }
}
