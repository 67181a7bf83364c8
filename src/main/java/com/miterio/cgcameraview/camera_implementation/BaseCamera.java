/*
 * Defines the shared contract for camera backends. A subclass opens the device, chooses the
 * preview and picture sizes, and stores the preview dimensions in the fields here. It reports
 * lifecycle events, preview frames, captures and focus results through the three nested callback
 * interfaces. The orientation and the display flags are plain fields that callers set and the
 * subclass reads, so it matters when they are set relative to camera setup and frame delivery.
 */
package com.miterio.cgcameraview.camera_implementation;

import android.view.View;

import com.miterio.cgcameraview.camera_view.CGCameraView;
import com.miterio.loggercore.CGLogger;

import java.io.IOException;

public abstract class BaseCamera {

    private static final String TAG = BaseCamera.class.getSimpleName();

    public enum CGCameraOrientation {
        UP, DOWN, LEFT, RIGHT;

        /**
         * Maps each orientation to a rotation in degrees. For example, RIGHT gives 90 and LEFT
         * gives 270.
         */
        public int getDegree() {
            switch (this) {
                case UP:
                    return 0;
                case LEFT:
                    return 270;
                case RIGHT:
                    return 90;
                case DOWN:
                    return 180;
                default:
                    return 0;
            }
        }

    }

    /**
     * Package-private so subclasses call it directly; it receives start, stop and failure events
     * and every processed preview frame.
     */
    CameraListener cameraListener;

    CGCameraView cameraView;

    /**
     * The subclass fills this in once it has chosen a preview size; until then it stays 0.
     */
    int previewHeight;

    int previewWidth;

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    /**
     * Starts as UP. Camera1 reads it when it sizes the preview and again for each frame it
     * processes.
     */
    BaseCamera.CGCameraOrientation cameraOrientation = BaseCamera.CGCameraOrientation.UP;

    public CGCameraOrientation getCameraOrientation() {
        return cameraOrientation;
    }

    abstract public void setCameraId(int cameraId);

    abstract public void setupCamera(int width, int height) throws IOException, RuntimeException;


    abstract public void startCamera(View view, int width, int height) throws IOException, RuntimeException;


    abstract public void stopCamera();

    abstract public void doFocus(float pointX, float pointY, float width, float height);

    abstract public void doFocus(float pointX, float pointY, float width, float height, CgAutoFocusCallback cgAutoFocusCallback);


    abstract public void getOneFrameFromPreview();

    abstract public void takePicture();

    public BaseCamera(CameraListener cameraListener, CGCameraView cgCameraView) {
        this.cameraView = cgCameraView;
        this.cameraListener = cameraListener;
    }

    /**
     * Must be set before a capture, because the subclass calls it without a null check.
     */
    PictureCallback pictureCallback;

    public void setPictureCallBack(PictureCallback pictureCallback) {
        this.pictureCallback = pictureCallback;
    }

    public interface CameraListener {

        void onCameraViewStart();

        void onCameraViewStop();

        void onCameraViewFail(Exception exception);

        void onPreviewFrame(byte[] bytes, int width, int height);
    }

    public interface PictureCallback {

        void onPictureTaken(BaseImage baseImage);

        void pictureTakenFail(Exception e);
    }

    public interface CgAutoFocusCallback {
        void onSuccessFocus();

        void onFailFocus();
    }

    boolean isTakeOneFrame = true;
    boolean isPreviewFrameHighRes = false;
    /**
     * Camera1 reads this only while opening the camera, so a later change has no effect until the
     * camera is reopened.
     */
    boolean isPortraitDisplayOrientation = false;

    public void setCameraRotation(CGCameraOrientation cameraOrientation) {
        this.cameraOrientation = cameraOrientation;
        CGLogger.d(TAG, "Set Camera Rotation: " + cameraOrientation);
    }

    public void setPortraitDisplayOrientation(boolean isPortraitDisplayOrientation) {
        this.isPortraitDisplayOrientation = isPortraitDisplayOrientation;
    }


    public void setPreviewFrameHighRes(boolean previewFrameHighRes) {
        isPreviewFrameHighRes = previewFrameHighRes;
    }
}
