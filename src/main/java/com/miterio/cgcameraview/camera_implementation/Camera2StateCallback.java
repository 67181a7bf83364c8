/*
 * Receives device lifecycle events on behalf of a Camera2 instance, which it holds only weakly.
 * When the device opens, the callback hands it to the owner and starts the preview session. On
 * disconnect or error it clears the owner's device. If the owner is already gone when the device
 * opens, the device is closed.
 */
package com.miterio.cgcameraview.camera_implementation;

import android.hardware.camera2.CameraDevice;

import com.miterio.loggercore.CGLogger;

import java.lang.ref.WeakReference;

public class Camera2StateCallback extends CameraDevice.StateCallback {

    private static final String TAG = Camera2StateCallback.class.getSimpleName();

    /**
     * Held weakly so that a pending open doesn't keep the owner alive.
     */
    private WeakReference<Camera2> camera2;

    public Camera2StateCallback(Camera2 camera2) {
        this.camera2 = new WeakReference<>(camera2);
    }

    @Override
    public void onClosed(CameraDevice camera) {
        CGLogger.d(TAG, "onClosed");
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        CGLogger.d(TAG, "onDisconnected");
        if (camera2 != null && camera2.get() != null) {
            camera2.get().setCamera(null);
        }
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        CGLogger.e(TAG, "onError: " + camera.getId() + " (" + error + ")");
        if (camera2 != null && camera2.get() != null) {
            camera2.get().setCamera(null);
        }
    }

    @Override
    public void onOpened(CameraDevice camera) {
        CGLogger.d(TAG, "onOpened");
        if (camera2 != null && camera2.get() != null) {
            camera2.get().setCamera(camera);

            camera2.get().startPreviewSession();
        } else {
            // No owner is left to use or close this device.
            camera.close();
        }
    }


}
