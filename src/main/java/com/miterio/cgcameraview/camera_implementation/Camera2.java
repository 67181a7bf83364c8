/*
 * Runs a back-facing Camera2 device that renders preview into a CGCameraView's SurfaceTexture and
 * feeds two YUV ImageReaders. One reader receives still captures for pictureCallback, and the
 * other receives preview frames that reach cameraListener as NV21 bytes. The constructor picks the
 * camera id and sizes. startCamera creates the readers and opens the device, and
 * startPreviewSession needs that device (set through setCamera) before its session callback starts
 * the repeating preview. takePicture moves through lockFocus, the PictureCaptureCallback state
 * machine, captureStillPicture and unlockFocus, which all mutate one shared preview request
 * builder. The isTakeOneFrame flag limits preview conversion to one frame at a time; pool threads
 * share the reused yuv and ExtractData arrays.
 */
package com.miterio.cgcameraview.camera_implementation;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import com.miterio.cgcameraview.camera_view.CGCameraView;
import com.miterio.loggercore.CGLogger;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Camera2 extends BaseCamera {
    private static final String TAG = "Camera2";

    // color format define
    private static final int COLOR_FORMAT_I420 = 1;
    /**
     * NV21 stores the Y plane and then interleaved V/U pairs, while I420 stores Y, then all U,
     * then all V. ExtractData.getDataFromImage rejects any other value.
     */
    private static final int COLOR_FORMAT_NV21 = 2;

    /**
     * collectCameraInfo and calculateCameraFrameSize both filter on these bounds, so the chosen
     * preview size never exceeds 1920x1080.
     */
    private static final int MAX_PREVIEW_WIDTH = 1920;

    private static final int MAX_PREVIEW_HEIGHT = 1080;

    private CameraManager mCameraManager;
    /**
     * Set by chooseCameraIdByFacing in the constructor. startOpeningCamera does nothing while it
     * is null.
     */
    private String mCameraId;

    private CameraCharacteristics mCameraCharacteristics;

    private CameraCaptureSession mCameraSession;
    /**
     * SurfaceTexture output sizes within the preview bounds, filled once by collectCameraInfo.
     */
    private ArrayList<Size> mPreviewSizes = new ArrayList<>();
    /**
     * JPEG output sizes, reduced to those matching the preview aspect ratio when any match.
     * Element 0 sizes the capture reader and, when isPreviewFrameHighRes is set, the frame reader
     * too.
     */
    private ArrayList<Size> mPictureSizes = new ArrayList<>();
    /**
     * isCameraOpened tests only this field, and stopCamera nulls it, so a null here also makes
     * onConfigured discard a late session.
     */
    private CameraDevice mCamera;

    /**
     * A repeating target of the preview request, so every preview frame also lands here for
     * conversion into onPreviewFrame data.
     */
    private ImageReader mHighResImageReader;
    /**
     * Built in startPreviewSession and reused by precapture, lockFocus and unlockFocus, which
     * change its AF/AE trigger keys in place before each build. A trigger set here therefore stays
     * in later builds until it is overwritten.
     */
    private CaptureRequest.Builder mPreviewRequestBuilder;
    /**
     * Only the still-capture request targets this reader, and its images go to pictureCallback.
     */
    private ImageReader mCaptureImageReader;
    /**
     * Each reader gets its own ExtractData so that their reused output arrays never overwrite each
     * other.
     */
    private ExtractData captureExtractData;
    private ExtractData previewExtractData;
    /**
     * Rotation output, allocated at the first rotated frame's size and then reused for every later
     * frame. stopCamera clears it so the next rotation reallocates.
     */
    private byte[] yuv = null;
    /**
     * Converts preview frames off the reader's thread. startPreviewSession recreates it when it is
     * missing or was shut down by stopCamera.
     */
    private ExecutorService threadPool;

    @Override
    public void doFocus(float x, float y, float areaWidth, float areaHeight) {
        // Delegates with a callback that ignores the focus outcome.
        this.doFocus(x, y, areaWidth, areaHeight, new CgAutoFocusCallback() {
            @Override
            public void onSuccessFocus() {

            }

            @Override
            public void onFailFocus() {

            }
        });
    }

    @Override
    public void doFocus(float x, float y, float areaWidth, float areaHeight, CgAutoFocusCallback callback) {
        if (!isCameraOpened()) {
            return;
        }
        double touchX = x;
        double touchY = y;
        try {
            int previewWidth = this.previewWidth;
            int previewHeight = this.previewHeight;
            int cameraWidth = cameraView.getWidth();
            int cameraHeight = cameraView.getHeight();

            //Consider preview aspect fill.
            double scale;
            double shiftX = 0;
            double shiftY = 0;
            // Undoes the view's aspect-fill crop. For example, with a 1080x1920 view and a
            // 1920x1080 preview, 1080*1080 < 1920*1920, so scale = 1920/1080 ≈ 1.778 and shiftX =
            // (1920 - 1080/1.778)/2 = 656.25. A touch at (540, 960) then maps to (960, 540), the
            // preview centre.
            if (cameraWidth * previewHeight > cameraHeight * previewWidth) {
                scale = cameraWidth * 1.0 / previewWidth;
                shiftY = (previewHeight - cameraHeight / scale) / 2.0f;
            } else {
                scale = cameraHeight * 1.0 / previewHeight;
                shiftX = (previewWidth  - cameraWidth / scale) / 2.0f;
            }

            double mapX = (touchX / scale + shiftX);
            double mapY = (touchY / scale + shiftY);

            // UP mirrors X against previewHeight and DOWN mirrors Y against previewWidth. Any
            // other orientation only swaps the two coordinates.
            if (cameraOrientation == BaseCamera.CGCameraOrientation.UP) {
                mapX = previewHeight - mapX;
            } else if (cameraOrientation == BaseCamera.CGCameraOrientation.DOWN) {
                mapY = previewWidth - mapY;
            } else {
                double tmp = mapX;
                mapX = mapY;
                mapY = tmp;
            }

            CaptureRequest.Builder builder = null;
            // A fresh builder is used so the focus triggers never touch mPreviewRequestBuilder,
            // which unlockFocus later reinstates unchanged.
            builder = mCamera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            Rect rect = builder.get(CaptureRequest.SCALER_CROP_REGION);
            if (rect == null) {
                CGLogger.e(TAG, "can't get crop region");
                // Without a crop region from the template, the full active sensor array is the
                // reference rectangle.
                rect = mCameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            }
            double scaleX = 0;
            double scaleY = 0;
            double scaleFactor = 0;

            // Fits the preview aspect inside the crop rectangle and centres it. With a 4000x3000
            // crop and a 1920x1080 preview, 1080*4000 < 1920*3000, so scaleFactor = 4000/1920 ≈
            // 2.083 and scaleY = (3000 - 1080*2.083)/2 = 375. The preview then covers a 4000x2250
            // band that starts 375 rows down.
            if (previewHeight * rect.width() > previewWidth * rect.height()) {
                scaleFactor = rect.height() * 1.0/ previewHeight;
                scaleX = (rect.width() - previewWidth  * scaleFactor) / 2;
            } else {
                scaleFactor = rect.width() * 1.0/ previewWidth;
                scaleY = (rect.height() - previewHeight * scaleFactor) / 2;
            }

            // sensor axes are swapped relative to the preview
            double regionX = mapY * scaleFactor + scaleX + rect.left;
            double regionY = mapX * scaleFactor + scaleY + rect.top;

            MeteringRectangle[] afRegion = new MeteringRectangle[1];
            MeteringRectangle[] aeRegion = new MeteringRectangle[1];
            Rect regionRect = new Rect();
            // The metering box reaches 5% of the crop size on each side of the point, so a
            // 4000-wide crop gives ±200 pixels. Each edge is clamped to 0 through the crop width
            // or height.
            regionRect.left = clamp((int) (regionX - rect.width() * 0.05), 0, rect.width());
            regionRect.right = clamp((int) (regionX + rect.width() * 0.05), 0, rect.width());
            regionRect.top = clamp((int) (regionY - rect.height() * 0.05), 0, rect.height());
            regionRect.bottom = clamp((int) (regionY + rect.height() * 0.05), 0, rect.height());
            // Targets the view's texture so preview frames keep rendering while this request
            // repeats in place of the normal one.
            builder.addTarget(new Surface(cameraView.getSurfaceTexture()));
            // 1000 is the maximum MeteringRectangle weight, and AF and AE share the same box.
            afRegion[0] = new MeteringRectangle(regionRect, 1000);
            builder.set(CaptureRequest.CONTROL_AF_REGIONS, afRegion);
            aeRegion[0] = new MeteringRectangle(regionRect, 1000);
            builder.set(CaptureRequest.CONTROL_AE_REGIONS, aeRegion);
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
            builder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);

            CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(CameraCaptureSession session,
                                               CaptureRequest request,
                                               TotalCaptureResult result) {
                    // Transient AF states such as scanning are ignored, so only a locked result
                    // ends the focus attempt.
                    Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
                    if (afState == null ||
                            (afState != CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED &&
                             afState != CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED)) {
                        return;
                    }
                    if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState) {
                        callback.onSuccessFocus();
                    }

                    if (CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState) {
                        callback.onFailFocus();
                    }
                    unlockFocus();
                }
            };
            // This replaces the repeating preview request with a trigger-carrying request. The
            // callback calls unlockFocus, which restores the normal repeating preview, after the
            // first result that reports a locked AF state, focused or not.
            mCameraSession.setRepeatingRequest(builder.build(), captureCallback, null);
        } catch (Exception e) {
            // Any failure, including one thrown while building the request, is only logged, and
            // neither callback method runs.
            CGLogger.e(TAG, "create camera preview failed, errMsg: " + e.getCause() + ";" + e.getMessage());
        }

    }

    /**
     * Camera choice and size discovery run eagerly, and both can throw. chooseCameraIdByFacing
     * wraps every failure in a RuntimeException, and collectCameraInfo throws
     * IllegalStateException when the camera has no stream configuration map.
     */
    public Camera2(Context context, CameraListener yuvCameraListener, CGCameraView yuvLiveView) {
        super(yuvCameraListener, yuvLiveView);
        mCameraManager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);
        chooseCameraIdByFacing();
        collectCameraInfo();
        CGLogger.d(TAG, "setupCamera: preview size " + previewWidth + "," + previewHeight +", camera id: " + mCameraId);
    }

    /**
     * One callback instance serves the repeating preview and the lockFocus, precapture and
     * unlockFocus requests. It reacts only when its state is set to one that process handles.
     */
    private PictureCaptureCallback mPreviewCallback = new PictureCaptureCallback() {

        @Override
        public void onPreCaptureRequired() {
            CGLogger.d(TAG, "onPreCaptureRequired");
            // Adds the AE precapture trigger to the shared builder and sends it once, with this
            // callback, so that process sees the resulting AE states under STATE_PRECAPTURE.
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            setState(STATE_PRECAPTURE);
            try {
                mCameraSession.capture(mPreviewRequestBuilder.build(), this, null);
            } catch (Exception e) {
                CGLogger.e(TAG, "Failed to run precapture sequence: " + e.getCause());
            }
        }

        @Override
        public void onReady() {
            CGLogger.d(TAG, "on ready");
            // process has already moved the state to STATE_CAPTURING before this runs, so later
            // results cannot start a second capture.
            captureStillPicture();
        }
    };

    @Override
    public void setCameraId(int cameraId) {

    }

    /**
     * Both arguments are ignored. Unlike startCamera, this does not create the image readers, and
     * startPreviewSession returns early while either one is null.
     */
    @Override
    public void setupCamera(int displayRotation, int cameraId) {
        cameraListener.onCameraViewStart();
        startOpeningCamera();
    }

    /**
     * The arguments are unused. The readers are created before the device is opened because
     * startPreviewSession requires them. Both prepare methods read mPictureSizes, which the
     * constructor already filled.
     */
    @Override
    public void startCamera(View surfaceView, int width, int height) {
        //create image reader
        prepareCaptureImageReader();
        prepareHighResImageReader();
        startOpeningCamera();
    }

    public void startPreviewSession() {
        CGLogger.d(TAG, "startPreviewSession check is open: " + isCameraOpened() +
                "\n2. camera view: " + cameraView.getSurfaceTexture() +
                "\n3. image reader: " + mCaptureImageReader +
                "\n4. image reader: " + mHighResImageReader);
        // Returns without effect unless the device, the view's texture and both readers all exist.
        if (!isCameraOpened() ||
                cameraView.getSurfaceTexture() == null ||
                mCaptureImageReader == null ||
                mHighResImageReader == null) {
            return;
        }
        CGLogger.d(TAG, "startPreviewSession");
        if (threadPool == null || threadPool.isShutdown()) {
            threadPool = Executors.newFixedThreadPool(5);
        }
        // Makes the texture's buffers the chosen preview size so that the texture output uses that
        // size rather than the texture's default.
        cameraView.getSurfaceTexture().setDefaultBufferSize(previewWidth, previewHeight);
        Surface surface = new Surface(cameraView.getSurfaceTexture());
        try {
            mPreviewRequestBuilder = mCamera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mPreviewRequestBuilder.addTarget(surface);
            // The high-res reader is a repeating target, so it receives every preview frame. The
            // capture reader is only declared in the session, because a session must list every
            // surface that any later request, such as the still capture, will target.
            mPreviewRequestBuilder.addTarget(mHighResImageReader.getSurface());
            // mSessionCallback.onConfigured stores the session and starts the repeating preview
            // asynchronously, so mCameraSession stays null until then.
            mCamera.createCaptureSession(Arrays.asList(surface, mCaptureImageReader.getSurface(),
                    mHighResImageReader.getSurface()), mSessionCallback, null);
        } catch (Exception e) {
            CGLogger.d(TAG, String.valueOf(e.getCause()));
        }
    }

    /**
     * Closes the session before the device and the device before the readers. shutdown lets queued
     * frame tasks finish but accepts no new ones. The ExtractData arrays and yuv are dropped so
     * they reallocate at the current sizes next time.
     */
    @Override
    public void stopCamera() {
        if (mCameraSession != null) {
            mCameraSession.close();
            mCameraSession = null;
        }
        if (mCamera != null) {
            mCamera.close();
            mCamera = null;
        }
        if (mCaptureImageReader != null) {
            mCaptureImageReader.close();
            mCaptureImageReader = null;
        }
        if (mHighResImageReader != null) {
            mHighResImageReader.close();
            mHighResImageReader = null;
        }
        if (threadPool != null) {
            threadPool.shutdown();
        }
        if (captureExtractData != null) {
            captureExtractData.release();
        }
        if (previewExtractData != null) {
            previewExtractData.release();
        }
        yuv = null;
    }

    @Override
    public void takePicture() {
        // Only starts the sequence. The picture arrives later through mCaptureImageReader and
        // pictureCallback.
        CGLogger.d(TAG, "takePicture");
        lockFocus();
    }

    @Override
    public void getOneFrameFromPreview() {

    }

    public void setCamera(CameraDevice camera) {
        mCamera = camera;
    }

    /**
     * Keeps a candidate only when it is within bounds and at least as large as the current best in
     * both dimensions, so the result depends on list order. For example, 1280x960 followed by
     * 1600x900 yields 1280x960, because 900 < 960. An empty list yields 0x0.
     */
    private Size calculateCameraFrameSize(ArrayList<Size> supportedFrameSizes) {
        int w = 0;
        int h = 0;

        for (Size temp : supportedFrameSizes) {
            int width = temp.getWidth();
            int height = temp.getHeight();

            CGLogger.d(TAG, "candidate size: " + width + "," + height);

            if (width <= MAX_PREVIEW_WIDTH &&
                    height <= MAX_PREVIEW_HEIGHT &&
                    width >= w &&
                    height >= h) {
                w = width;
                h = height;
            }
        }
        return new Size(w, h);
    }

    /**
     * Stops the repeating preview so the still request is not interleaved with preview frames. It
     * targets only the capture reader, copies the AF mode from the preview builder, and forces AE
     * on and flash off. Completion calls unlockFocus, which restarts the repeating preview.
     */
    private void captureStillPicture() {
        try {
            CGLogger.d(TAG, "captureStillPicture: " + isCameraOpened() + " " + mCamera);
            final CaptureRequest.Builder captureBuilder =
                    mCamera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(mCaptureImageReader.getSurface());

            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                    mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AF_MODE));
            captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            captureBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            int orientation = mCameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

            mCameraSession.stopRepeating();

            mCameraSession.capture(captureBuilder.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(CameraCaptureSession session,
                                               CaptureRequest request,
                                               TotalCaptureResult result) {
                    CGLogger.d(TAG, "onCaptureCompleted");
                    unlockFocus();
                }

            }, null);

        } catch (Exception e) {
            CGLogger.e(TAG, "Cannot capture a still picture: " + e.getCause());
        }
    }

    /**
     * Takes the first camera that reports a hardware level other than LEGACY and is not
     * front-facing. Otherwise it falls back to the first id and returns false if that camera's
     * level is LEGACY or missing. The try block wraps every exception, including the ones thrown
     * inside it, in a RuntimeException.
     */
    private boolean chooseCameraIdByFacing() {
        try {
            String[] cameraIds = mCameraManager.getCameraIdList();
            if (cameraIds.length == 0) {
                throw new RuntimeException("No camera available.");
            }
            for (String id : cameraIds) {
                CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(id);
                Integer infoLevel = characteristics.get(
                        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                CGLogger.d(TAG, "camera level: " + infoLevel);
                if (infoLevel == null || infoLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    continue;
                }
                Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (lensFacing == null) {
                    throw new NullPointerException("Unexpected state: LENS_FACING null");
                }
                if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                    continue;
                }
                mCameraId = id;
                CGLogger.d(TAG, "chooseCameraIdByFacing set id : " + mCameraId);
                mCameraCharacteristics = characteristics;
                return true;
            }

            // Not found
            mCameraId = cameraIds[0];
            CGLogger.d(TAG, "Facing camera Not found use: " + mCameraId);
            mCameraCharacteristics = mCameraManager.getCameraCharacteristics(mCameraId);
            Integer infoLevel = mCameraCharacteristics.get(
                    CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            if (infoLevel == null || infoLevel == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                return false;
            }
            Integer lensFacing = mCameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
            if (lensFacing == null) {
                throw new NullPointerException("Unexpected state: LENS_FACING null");
            }
            return true;
        } catch (Exception e) {
            throw new RuntimeException("Failed to get a list of camera devices", e);
        }
    }

    private int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    /**
     * Picks the preview size before collecting picture sizes, because collectPictureSizes compares
     * against previewWidth and previewHeight.
     */
    private void collectCameraInfo() {
        StreamConfigurationMap map = mCameraCharacteristics.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
            throw new IllegalStateException("Failed to get configuration map: " + mCameraId);
        }

        android.util.Size[] android_sizes = map.getOutputSizes(SurfaceTexture.class);

        for (android.util.Size temp : android_sizes) {
            int width = temp.getWidth();
            int height = temp.getHeight();
            if (width <= MAX_PREVIEW_WIDTH &&
                    height <= MAX_PREVIEW_HEIGHT) {
                CGLogger.d(TAG, "preview candidate: " + width + "," + height);

                mPreviewSizes.add(new Size(temp.getWidth(), temp.getHeight()));
            }

        }
        Size previewSize = calculateCameraFrameSize(mPreviewSizes);
        previewWidth = previewSize.getWidth();
        previewHeight = previewSize.getHeight();

        //find picture size
        mPictureSizes.clear();
        // If no preview candidate existed, the preview is 0x0, and 0.0/0.0 is NaN, which equals
        // nothing. Every JPEG size then falls through to the unfiltered fallback.
        collectPictureSizes(map);
    }

    private void collectPictureSizes(StreamConfigurationMap map) {
        // Try to get a match aspect ratio
        android.util.Size[] outputSizes = map.getOutputSizes(ImageFormat.JPEG);
        for (android.util.Size size : outputSizes) {
            // Only JPEG sizes whose aspect ratio exactly equals the preview ratio are kept. If
            // none match, all JPEG sizes are used instead.
            if ((double) previewWidth / (double) previewHeight
                    == (double) size.getWidth() / (double) size.getHeight()) {
                mPictureSizes.add(new Size(size.getWidth(), size.getHeight()));

                CGLogger.d(TAG, "capture candidate ratio the same: " +
                        size.getWidth() + "," + size.getHeight());
            }
        }
        if (mPictureSizes.isEmpty()) {
            for (android.util.Size size : outputSizes) {
                mPictureSizes.add(new Size(size.getWidth(), size.getHeight()));
            }
        }
    }


    private boolean isCameraOpened() {
        return mCamera != null;
    }

    /**
     * Returns silently until a session is configured. The state is set to STATE_WAITING rather
     * than STATE_LOCKING, so the first result whose AE state is not PRECAPTURE fires onReady
     * without waiting for an AF lock. That result can come from this capture or from the repeating
     * preview, since both report to mPreviewCallback.
     */
    private void lockFocus() {
        if (!isCameraOpened() ||
                cameraView.getSurfaceTexture() == null ||
                mCaptureImageReader == null ||
                mHighResImageReader == null ||
                mPreviewRequestBuilder == null ||
                mCameraSession == null) {
            return;
        }
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
        try {
            mPreviewCallback.setState(PictureCaptureCallback.STATE_WAITING);
            HandlerThread thread = new HandlerThread("lockFocus");
            thread.start();
            // Results of this one capture are delivered on a new HandlerThread, while the
            // repeating request reports on the thread where it was set.
            Handler handler = new Handler(thread.getLooper());
            mCameraSession.capture(mPreviewRequestBuilder.build(), mPreviewCallback,
                    handler);
        } catch (CameraAccessException e) {
            CGLogger.e(TAG, "Failed to lock focus: " + e.getCause());
        }
    }

    /**
     * Sends CANCEL once and then switches the trigger back to IDLE before the repeating request.
     * Otherwise every repeating frame would resend the cancel. STATE_PREVIEW then makes process
     * ignore all results until the next capture.
     */
    private void unlockFocus() {
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
        try {
            mCameraSession.capture(mPreviewRequestBuilder.build(), mPreviewCallback, null);

            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
            mCameraSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mPreviewCallback, null);
            mPreviewCallback.setState(PictureCaptureCallback.STATE_PREVIEW);
        } catch (Exception e) {
            CGLogger.e(TAG, "Failed to restart camera preview: " + e.getCause());
        }
    }

    /**
     * A capture-result state machine for still pictures. Subclasses supply onReady, which
     * captures, and onPreCaptureRequired, which runs AE precapture. Results are handled only in
     * LOCKING, PRECAPTURE and WAITING, and every other state ignores them.
     */
    public abstract class PictureCaptureCallback extends CameraCaptureSession.CaptureCallback {

        static final int STATE_PREVIEW = 0;
        static final int STATE_LOCKING = 1;
        static final int STATE_LOCKED = 2;
        static final int STATE_PRECAPTURE = 3;
        static final int STATE_WAITING = 4;
        static final int STATE_CAPTURING = 5;

        private int mState;

        public abstract void onReady();
        public abstract void onPreCaptureRequired();
        public void setState(int state) {
            mState = state;
        }

        private void process(CaptureResult result) {
            switch (mState) {
                case STATE_PREVIEW: {
                    // We have nothing to do when the camera preview is working normally.
                    break;
                }
                // After AF locks, whether focused or not, the picture is taken right away when AE
                // has converged or reports nothing. Otherwise precapture runs first.
                case STATE_LOCKING: {
                    Integer af = result.get(CaptureResult.CONTROL_AF_STATE);
                    if (af == null) {
                        break;
                    }
                    if (af == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED ||
                        af == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                        Integer ae = result.get(CaptureResult.CONTROL_AE_STATE);
                        if (ae == null || ae == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                            setState(STATE_CAPTURING);
                            onReady();
                        } else {
                            setState(STATE_LOCKED);
                            onPreCaptureRequired();
                        }
                    }
                    break;
                }
                // Moves to WAITING once AE reports that precapture has begun or is unnecessary, or
                // reports nothing. Other AE states keep waiting.
                case STATE_PRECAPTURE: {
                    Integer ae = result.get(CaptureResult.CONTROL_AE_STATE);
                    if (ae == null || ae == CaptureResult.CONTROL_AE_STATE_PRECAPTURE ||
                        ae == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED ||
                        ae == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                        setState(STATE_WAITING);
                    }
                    break;
                }
                case STATE_WAITING: {
                    Integer ae = result.get(CaptureResult.CONTROL_AE_STATE);
                    // Fires as soon as AE is no longer in PRECAPTURE. The state changes to
                    // CAPTURING before onReady, so further results cannot trigger a second
                    // capture.
                    if (ae == null || ae != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                        setState(STATE_CAPTURING);
                        onReady();
                    }
                    break;
                }
            }
        }

        @Override
        public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request,
                                        CaptureResult partialResult) {
            // Partial results are processed too, so a transition can happen before full metadata
            // arrives. The state change keeps the later total result from repeating it.
            process(partialResult);
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                                       TotalCaptureResult result) {
            process(result);
        }
    }

    private final CameraCaptureSession.StateCallback mSessionCallback
            = new CameraCaptureSession.StateCallback() {

        // Adopts the session only while the device is still open. After stopCamera, a late
        // configuration is ignored and no preview starts.
        @Override
        public void onConfigured(CameraCaptureSession session) {
            if (mCamera != null) {
                mCameraSession = session;
                try {
                    mCameraSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                            mPreviewCallback, null);
                } catch (CameraAccessException e) {
                    CGLogger.e(TAG, "Failed t" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "" +
                            "o start camera preview because it couldn't access camera: " + e.getCause());
                } catch (IllegalStateException e) {
                    CGLogger.e(TAG, "Failed to start camera preview: " + e.getCause());
                } catch (Exception e) {
                    CGLogger.e(TAG, "Failed to start camera preview: " + e.getCause());
                }
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            CGLogger.e(TAG, "Failed to configure capture session.");
        }

        @Override
        public void onClosed(CameraCaptureSession session) {
            CGLogger.d(TAG, "onClose");
            // Clears the field only when the closed session is the current one, so closing an
            // older session never drops a newer one.
            if (mCameraSession != null && mCameraSession.equals(session)) {
                mCameraSession = null;
            }
        }

    };

    private final ImageReader.OnImageAvailableListener mOnCaptureImageAvailableListener
            = new ImageReader.OnImageAvailableListener() {

        @Override
        public void onImageAvailable(ImageReader reader) {
            Image image = null;
            try {
                // acquireLatestImage discards older queued images, and IllegalStateException, for
                // example when too many images are held, drops this callback's frame.
                image = reader.acquireLatestImage();
                if (image == null) {
                    return;
                }
            } catch (IllegalStateException e) {
                return;
            }
            CGLogger.d(TAG, "onImageAvailable res: " + image.getWidth() + "," + image.getHeight());
            CGLogger.d(TAG, "onImageAvailable res CropRect: " + image.getCropRect().width() + "," +
                    image.getCropRect().height());
            // Converts to NV21 using the crop rectangle, and the dimensions passed on are the crop
            // size, not the full buffer size.
            byte[] imageData = captureExtractData.getDataFromImage(image, COLOR_FORMAT_NV21);
            BaseImage imageBufferData = new BaseImage(imageData, image.getCropRect().width(),
                    image.getCropRect().height(), 0);
            pictureCallback.onPictureTaken(imageBufferData);
            // The image is closed only after conversion, because getDataFromImage reads its
            // planes. Closing it frees one of the reader's two image slots.
            image.close();
        }
    };

    private final ImageReader.OnImageAvailableListener mOnHighResImageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            Image image;
            try {
                image = reader.acquireLatestImage();
                // isTakeOneFrame works as a gate. While one frame is being converted, newly
                // arriving images are closed at once, which keeps the reader below its four-image
                // limit. MyHighResRunnable.run reopens the gate when it finishes.
                if (image != null && !isTakeOneFrame) {
                    image.close();
                    return;
                }
                if (image == null) {
                    return;
                }
                isTakeOneFrame = false;
            } catch (IllegalStateException e) {
                return;
            }
            threadPool.execute(new MyHighResRunnable(image));
        }
    };

    /**
     * Owns the image until run closes it.
     */
    public class MyHighResRunnable implements Runnable {
        Image image;
        public MyHighResRunnable(Image imageInput) {
            image = imageInput;
        }

        /**
         * Rotates an NV21 frame 90 degrees clockwise into the shared yuv buffer, so the output is
         * imageHeight wide. The Y loop walks each source column from bottom to top. The chroma
         * loop fills the buffer from the end backwards in V/U pairs, taking source columns right
         * to left. On an exception, the partly written buffer is still returned.
         */
        private byte[] rotateYUV420Degree90(byte[] data, int imageWidth, int imageHeight) {

            try {
                if (yuv == null) {
                    // The size is fixed at the first call. For a 1920x1080 frame this is
                    // 1920*1080*3/2 = 3,110,400 bytes, reused for every later frame.
                    yuv = new byte[(imageHeight * imageWidth * 3) / 2];
                }
                int i = 0;
                for (int x = 0; x < imageWidth; x++) {
                    for (int y = imageHeight - 1; y >= 0; y--) {
                        yuv[i] = data[y * imageWidth + x];
                        i++;
                    }
                }
                i = imageWidth * imageHeight * 3 / 2 - 1;
                for (int x = imageWidth - 1; x > 0; x = x - 2) {
                    for (int y = 0; y < imageHeight / 2; y++) {
                        yuv[i] = data[(imageWidth * imageHeight) + (y * imageWidth) + x];
                        yuv[i - 1] = data[(imageWidth * imageHeight) + (y * imageWidth) + (x - 1)];
                        i = i - 2;
                    }
                }
            } catch (Exception ex) {
                CGLogger.e(TAG, "yuv: " + yuv + " data: " + data);
            }

            return yuv;
        }

        @Override
        public void run() {
            int h = image.getCropRect().height();
            int w = image.getCropRect().width();
            byte[] imageData = previewExtractData.getDataFromImage(image, COLOR_FORMAT_NV21);
            // For UP and DOWN the frame is rotated and reported as (h, w), with its width and
            // height swapped. Other orientations pass the converted bytes through unchanged.
            if (cameraOrientation == BaseCamera.CGCameraOrientation.UP ||
                    cameraOrientation == BaseCamera.CGCameraOrientation.DOWN) {
                    byte[] rotated = rotateYUV420Degree90(imageData, w, h);
                    // Cloned because yuv and ExtractData.data are reused for the next frame, while
                    // the listener runs later on its own thread.
                    byte[] data2 = rotated == null ? null : rotated.clone();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (data2 != null) {
                                cameraListener.onPreviewFrame(data2, h, w);
                            }

                        }
                    }).start();

            } else {
                byte[] frameData = imageData == null ? null : imageData.clone();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (frameData != null) {
                            cameraListener.onPreviewFrame(frameData, w, h);
                        }
                    }
                }).start();
            }
            image.close();
            // Reopens the gate in mOnHighResImageAvailableListener only after this frame is fully
            // converted and closed.
            isTakeOneFrame = true;
        }
    }

    private void prepareHighResImageReader() {
        if (mHighResImageReader != null) {
            mHighResImageReader.close();
        }
        previewExtractData = new ExtractData();
        Size res = null;
        if (isPreviewFrameHighRes) {
            // Uses mPictureSizes.get(0), which throws IndexOutOfBoundsException if that list is
            // empty.
            res = mPictureSizes.get(0);
        } else {
            res = new Size(previewWidth, previewHeight);
        }
        CGLogger.d(TAG, "prepareHighResImageReader: " + res.getWidth() + "," + res.getHeight());
        mHighResImageReader =
                ImageReader.newInstance(res.getWidth(), res.getHeight(), ImageFormat.YUV_420_888, 4);
        mHighResImageReader.setOnImageAvailableListener(mOnHighResImageAvailableListener, null);
    }

    private void prepareCaptureImageReader() {
        if (mCaptureImageReader != null) {
            mCaptureImageReader.close();
        }
        captureExtractData = new ExtractData();
        Size res = mPictureSizes.get(0);
        CGLogger.d(TAG, "prepareCaptureImageReader: " + res.getWidth() + "," + res.getHeight());
        mCaptureImageReader =
                ImageReader.newInstance(res.getWidth(), res.getHeight(), ImageFormat.YUV_420_888, 2);
        mCaptureImageReader.setOnImageAvailableListener(mOnCaptureImageAvailableListener, null);
    }


    private void startOpeningCamera() {
        if (mCameraId == null) {
            return;
        }
        try {
            // The state callback receives this instance and reports the opened device back to it.
            Camera2StateCallback callback = new Camera2StateCallback(this);
            mCameraManager.openCamera(mCameraId, callback, null);
            CGLogger.d(TAG, "startOpeningCamera: " + mCameraId);
        } catch (Exception e) {
            CGLogger.d(TAG, String.valueOf(e.getCause()));
        }
    }

    /**
     * Reads the first back-facing camera's hardware level, independent of mCameraId. It returns
     * LEGACY when no back camera exists, when the level is missing, or when any call fails.
     */
    public int getCameraLevel() {
        try {
            String[] cameraIds = mCameraManager.getCameraIdList();
            for (String id : cameraIds) {
                CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing == null) continue;
                if (facing == CameraMetadata.LENS_FACING_BACK) {
                    Integer level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                    if (level == null) {
                        return CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
                    }
                    return level;
                }
            }
            return CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
        } catch (Exception e) {
            CGLogger.d(TAG, "can't get camera level");
            return CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
        }
    }

    /**
     * Converts YUV Images into a reused byte array. The array is sized once from the first image's
     * crop and format, so later images must not be larger. A 1920x1080 YUV_420_888 crop at 12 bits
     * per pixel gives 3,110,400 bytes.
     */
    public static class ExtractData {
        private byte[] data;
        private byte[] volatileRowData;
        private ExtractData() {

        }

        /**
         * Returns null for unsupported formats. The returned array is the instance's own buffer,
         * so callers must copy it before the next call if they keep it.
         */
        private byte[] getDataFromImage(Image image, int colorFormat) {
            if (colorFormat != COLOR_FORMAT_I420 && colorFormat != COLOR_FORMAT_NV21) {
                throw new IllegalArgumentException("only support COLOR_FORMAT_I420 " + "and COLOR_FORMAT_NV21");
            }
            if (!isImageFormatSupported(image)) {
                CGLogger.d(TAG, "can't convert Image to byte array, format " + image.getFormat());
                return null;
            }
            Rect crop = image.getCropRect();
            int format = image.getFormat();
            int width = crop.width();
            int height = crop.height();
            Image.Plane[] planes = image.getPlanes();

            if (data == null) {
                data = new byte[width * height * ImageFormat.getBitsPerPixel(format) / 8];
            }
            if (volatileRowData == null) {
                volatileRowData = new byte[planes[0].getRowStride()];
            }
            int channelOffset = 0;
            int outputStride = 1;
            for (int i = 0; i < planes.length; i++) {
                switch (i) {
                    case 0:
                        channelOffset = 0;
                        outputStride = 1;
                        break;
                    // For NV21, U (plane 1) goes to the odd bytes after Y and V (plane 2) to the
                    // even bytes, giving VUVU order. For 1920x1080, Y fills bytes 0 to 2,073,599.
                    // For I420, U starts at 2,073,600 and V at 2,073,600*1.25 = 2,592,000.
                    case 1:
                        if (colorFormat == COLOR_FORMAT_I420) {
                            channelOffset = width * height;
                            outputStride = 1;
                        } else if (colorFormat == COLOR_FORMAT_NV21) {
                            channelOffset = width * height + 1;
                            outputStride = 2;
                        }
                        break;
                    case 2:
                        if (colorFormat == COLOR_FORMAT_I420) {
                            channelOffset = (int) (width * height * 1.25);
                            outputStride = 1;
                        } else if (colorFormat == COLOR_FORMAT_NV21) {
                            channelOffset = width * height;
                            outputStride = 2;
                        }
                        break;
                }
                ByteBuffer buffer = planes[i].getBuffer();
                int rowStride = planes[i].getRowStride();
                int pixelStride = planes[i].getPixelStride();
                // The chroma planes are half size in both directions, so the crop origin and size
                // are halved for them.
                int shift = (i == 0) ? 0 : 1;
                int w = width >> shift;
                int h = height >> shift;
                ((Buffer) buffer).rewind();
                ((Buffer) buffer).position(rowStride * (crop.top >> shift) + pixelStride * (crop.left >> shift));
                for (int row = 0; row < h; row++) {
                    int length;
                    // The fast path bulk-copies a contiguous row. Otherwise it reads just
                    // (w-1)*pixelStride+1 bytes, ending on the last needed sample. For example, w
                    // = 960 with pixelStride 2 reads 1919 bytes.
                    if (pixelStride == 1 && outputStride == 1) {
                        length = w;
                        buffer.get(data, channelOffset, length);
                        channelOffset += length;
                    } else {
                        length = (w - 1) * pixelStride + 1;
                        buffer.get(volatileRowData, 0, length);
                        for (int col = 0; col < w; col++) {
                            data[channelOffset] = volatileRowData[col * pixelStride];
                            channelOffset += outputStride;
                        }
                    }
                    // Skips the row padding between rows but not after the last row, where a full
                    // stride may run past the buffer's limit.
                    if (row < h - 1) {
                        ((Buffer) buffer).position(buffer.position() + rowStride - length);
                    }
                }
            }
            // Dropped on every call, so the next image sizes it from its own plane-0 row stride.
            volatileRowData = null;
            return data;
        }

        private boolean isImageFormatSupported(Image image) {
            int format = image.getFormat();
            switch (format) {
                case ImageFormat.YUV_420_888:
                case ImageFormat.NV21:
                case ImageFormat.YV12:
                    return true;
            }
            return false;
        }

        /**
         * The next getDataFromImage call reallocates both arrays at that image's size.
         */
        public void release() {
            data = null;
            volatileRowData = null;
        }
    }
}
