/*
 * Declares a camera view contract: setup from an Activity, camera selection, start and stop, a
 * preview frame and lifecycle listener, still capture with a Bitmap callback, and focus from a
 * touch event.
 */
package com.miterio.cgcameraview.camera_view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.MotionEvent;

public interface CGCameraViewBase {

    interface CameraListener {
        void onPreviewFrame(byte[] data, int width, int height);

        void onCameraViewStart(int width, int height);

        void onCameraViewStop();
    }

    interface TakePictureCallback {
        void onPictureTaken(Bitmap bitmap);
    }

    void init(Activity activity);

    void setCameraId(int id);

    void enableView();

    void disableView();

    void setCameraListener(CameraListener listener);

    void takePicture();

    void setTakePictureCallback(TakePictureCallback callback);

    public void doFocus(MotionEvent motionEvent);
}
