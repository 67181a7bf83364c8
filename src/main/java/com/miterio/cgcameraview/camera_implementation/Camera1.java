/*
 * Drives a device through the legacy android.hardware.Camera API. initCamera opens the camera,
 * picks a 16:9 preview size within 1920x1080 and a picture size of the same ratio, and registers a
 * single NV21 callback buffer. Each preview frame is copied into one slot of a ten-slot ring so
 * the buffer can go straight back to the camera. The copy is then rotated on a pooled thread
 * according to the current orientation and handed to the listener. Setup, start, stop and focus
 * all synchronize on the instance, and startCamera creates the pool before it starts the preview.
 */
package com.miterio.cgcameraview.camera_implementation;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Size;
import android.view.View;

import com.miterio.cgcameraview.camera_view.CGCameraView;
import com.miterio.loggercore.CGLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Camera1 extends BaseCamera implements Camera.PreviewCallback {
    private static final String TAG = Camera1.class.getSimpleName();

    private Camera camera;

    private SurfaceTexture surface;

    /**
     * Set in initCamera and used to label captured JPEG data with its dimensions.
     */
    private Size pictureSize;

    private static final String FOCUS_MODE = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;

    /**
     * Together with the height, this bounds the preview size search; their ratio is the 16:9
     * target that candidate sizes must match.
     */
    private static final int MAX_PREVIEW_WIDTH = 1920;

    private static final int MAX_PREVIEW_HEIGHT = 1080;

    /**
     * The only buffer handed to the camera. Its size follows from NV21's bits per pixel, e.g.
     * 1920*1080*12/8 = 3,110,400 bytes.
     */
    private byte[] previewBuffer;


    /**
     * Defaults to back-facing; setCameraId takes effect at the next initCamera.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * Recreated by each startCamera and shut down in stopCamera; rotation work runs here so the
     * camera callback isn't held up.
     */
    private ExecutorService threadPool;

    private static final int DATA_POOL_SIZE = 10;
    private int dataPoolIndex = 0; // 記錄現在放進第幾組data

    /**
     * Slots are allocated lazily at the first frame's length and reused each time the index comes
     * round again; stopCamera clears them.
     */
    private byte[][] dataPool = new byte[DATA_POOL_SIZE][];

    public Camera1(CameraListener cameraListener, CGCameraView cgCameraView) {
        super(cameraListener, cgCameraView);
    }

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                CGLogger.d(TAG, "myAutoFocusCallback:success...");
            } else {
                CGLogger.d(TAG, "myAutoFocusCallback: fail...");
            }

            try {
                Camera.Parameters mParams = camera.getParameters();
                List<String> supprotFocusModeList = mParams.getSupportedFocusModes();
                if (supprotFocusModeList != null && supprotFocusModeList.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    mParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    camera.setParameters(mParams);
                    CGLogger.d(TAG, "set auto focus: " +FOCUS_MODE);
                }
            } catch (Exception e) {
                CGLogger.e("autoFocusCallback: " + e.getMessage());
            }
        }
    };

    /**
     * Overriding methods.
     */

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        // 把data放到空的data pool
        if (dataPool[dataPoolIndex] == null) {
            // First use of this slot, so allocate an array matching the frame length.
            byte[] data = new byte[bytes.length];
            dataPool[dataPoolIndex] = data;
            System.arraycopy(bytes,0,data,0,bytes.length);

        } else {
            // Reusing the slot relies on the frame length staying the same, which holds while the
            // preview size is fixed.
            System.arraycopy(bytes,0,dataPool[dataPoolIndex],0,bytes.length);
        }


        // Width and height are captured now, while the orientation is read later, when the task
        // runs.
        threadPool.submit(new PreviewFrameRunnable(dataPool[dataPoolIndex], previewWidth, previewHeight));

        // Wraps the ring index: after slot 9 the next frame goes to slot 0.
        dataPoolIndex = (dataPoolIndex + 1) % DATA_POOL_SIZE;

        if (camera != null) {
            // With setPreviewCallbackWithBuffer the buffer must be returned. Without it the camera
            // has nothing to fill, and frame callbacks stop.
            camera.addCallbackBuffer(previewBuffer);
        }
    }


    /**
     * Auto focus call.
     */
    @Override
    public void doFocus(float pointX, float pointY, float width, float height) {
        // Delegates with a callback that ignores the result.
        doFocus(pointX, pointY, width, height, new CgAutoFocusCallback() {
            @Override
            public void onSuccessFocus() {

            }

            @Override
            public void onFailFocus() {

            }
        });
    }

    @Override
    public void doFocus(float pointX, float pointY, float width, float height, CgAutoFocusCallback cgAutoFocusCallback) {
        // Shares the instance lock with setup, start and stop, so the camera can't be released
        // partway through this call.
        synchronized (this) {
            if (camera == null) {
                return;
            }
            try {
                // The metering area is 1.5 times the focus area, e.g. 150 units wide against 100.
                Rect focusRect = calculateTapArea(pointX, pointY, width, height, 1f);
                Rect meteringRect = calculateTapArea(pointX, pointY, width, height, 1.5f);

                Camera.Parameters parameters = camera.getParameters();
                // Switches to single-shot auto focus so that autoFocus uses the tap areas; the
                // result callback restores continuous-video mode afterwards.
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                // Areas are set only when the device reports support for them; 1000 is the highest
                // weight the Area API accepts.
                if (parameters.getMaxNumFocusAreas() > 0) {
                    List<Camera.Area> mFocusAreas = new ArrayList<>();
                    mFocusAreas.add(new Camera.Area(focusRect, 1000));
                    parameters.setFocusAreas(mFocusAreas);
                }
                if (parameters.getMaxNumMeteringAreas() > 0) {
                    List<Camera.Area> meteringAreas = new ArrayList<>();
                    meteringAreas.add(new Camera.Area(meteringRect, 1000));
                    parameters.setMeteringAreas(meteringAreas);
                }

                camera.setParameters(parameters);
                // When the focus attempt ends, this callback restores continuous-video focus where
                // supported, then reports success or failure to the caller's callback.
                camera.autoFocus((success, camera) -> {


                    try {
                        Camera.Parameters mParams = camera.getParameters();
                        List<String> supprotFocusModeList = mParams.getSupportedFocusModes();
                        if (supprotFocusModeList != null && supprotFocusModeList.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                            mParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                            camera.setParameters(mParams);
                            CGLogger.d(TAG, "set auto focus: " + FOCUS_MODE);
                        }
                    } catch (Exception e) {
                        CGLogger.e("autoFocusCallback: " + e.getMessage());
                    }

                    if (success) {
                        cgAutoFocusCallback.onSuccessFocus();
                        CGLogger.d(TAG, "camera1 auto focus success");
                    } else {
                        cgAutoFocusCallback.onFailFocus();
                        CGLogger.d(TAG, "camera1 auto focus fail");
                    }
                });
            } catch (Exception e) {
                // Errors from the parameters or from autoFocus are only logged, and the caller's
                // callback is not invoked in that case.
                CGLogger.e("doFocus: " + e.getMessage());
            }
        }

    }


    /**
     * Private methods.
     */


    private Size calculateCameraFrameSize(List<?> supportSize, int surfaceWidth, int surfaceHeight)
            throws IOException {
        // Picks the largest supported size whose ratio equals 16:9 and that fits within 1920x1080;
        // the surface dimensions don't enter the choice. Example: from 2560x1440, 1920x1080 and
        // 1280x720, the first exceeds the bound and 1920x1080 beats 1280x720.
        Size calculatedSize = null;
        int calculatedWidth = 0;
        int calculatedHeight = 0;

        // An empty list throws before the loop, so the fallback below can read index 0.
        if (supportSize.isEmpty()) {
            throw new IOException("Camera can't find preview support size");
        }

        for (Object obj : supportSize) {
            Camera.Size size = (Camera.Size) obj;
            int width = size.width;
            int height = size.height;
            CGLogger.i("Support preview size: " + width + "," + height);
            float target = (float) width / height;
            // Both sides are float quotients, so 1280/720 and 1920/1080 round to the same value
            // and compare equal.
            if (target == (float) MAX_PREVIEW_WIDTH / MAX_PREVIEW_HEIGHT) {
                if (width <= MAX_PREVIEW_WIDTH && height <= MAX_PREVIEW_HEIGHT && width >= calculatedWidth &&
                        height >= calculatedHeight) {
                    calculatedWidth = width;
                    calculatedHeight = height;
                }
            }
        }


        // With no 16:9 match within bounds, this falls back to the first listed size, whatever its
        // ratio.
        if (calculatedWidth == 0 || calculatedHeight == 0) {
            Camera.Size size = (Camera.Size) supportSize.get(0);
            calculatedWidth = size.width;
            calculatedHeight = size.height;
            CGLogger.e("Can't find 16:9 preview size, use first support size [" + calculatedWidth + ", "
                    + calculatedHeight + "]");
        }
        CGLogger.i("Preview size: " + calculatedWidth + "," + calculatedHeight);
        calculatedSize = new Size(calculatedWidth, calculatedHeight);

        return calculatedSize;
    }


    private Size calculatePictureSize(List<?> supportSize, int previewWidth, int previewHeight)
            throws IOException {
        // Picks the widest supported picture size whose ratio exactly equals the preview's, and
        // falls back to the first entry if none matches. Example: with a 1920x1080 preview,
        // 4000x2250 wins over 1920x1080, while 4000x3000 is skipped.
        Size calculatedSize = null;
        int calculatedWidth = 0;
        int calculatedHeight = 0;
        Camera.Size size = null;

        double frameRatio2 = (double) previewWidth / previewHeight;
        CGLogger.d(TAG, "frame ratio: " + frameRatio2);
        if (supportSize.isEmpty()) {
            throw new IOException("Camera can't find picture support size");
        }

        for (Object obj : supportSize) {
            size = (Camera.Size) obj;
            int width = size.width;
            int height = size.height;
            CGLogger.d(TAG, "support size: " + width + "," + height);
            double supportRatio = (double) width / height;
            CGLogger.d(TAG, "candidateRatio: " + supportRatio);

            if (frameRatio2 == supportRatio && width > calculatedWidth) {
                calculatedWidth = width;
                calculatedHeight = height;
            }
        }


        if (calculatedWidth == 0 || calculatedHeight == 0) {
            size = (Camera.Size) supportSize.get(0);
            calculatedWidth = size.width;
            calculatedHeight = size.height;
            CGLogger.e(
                    "Can't find 16:9 picture size, use first support size [" + calculatedWidth + ", " + calculatedHeight + "]");
        }
        CGLogger.i("Picture size: " + calculatedWidth + "," + calculatedHeight);
        calculatedSize = new Size(calculatedWidth, calculatedHeight);


        return calculatedSize;
    }


    private Rect calculateTapArea(float pointX, float pointY, float width, float height, float coefficient) {
        // Maps a view coordinate into the camera's -1000..1000 area space as a square of
        // 100*coefficient units. Example: pointX 540 in a width of 1080 gives centerX 0, so left
        // is -50 and right is 50.
        int areaSize = Float.valueOf(100 * coefficient).intValue();

        int centerX = (int) (pointX / width * 2000 - 1000);

        int left = clamp(centerX - areaSize / 2, -1000, 1000);
        // Right and bottom are derived from the clamped left and top. A square at the left or top
        // edge keeps its full size, but near the right or bottom it is trimmed: pointX 1080 gives
        // left 950 and right 1000.
        int right = clamp(left + areaSize, -1000, 1000);

        int centerY = (int) (pointY / height * 2000 - 1000);

        int top = clamp(centerY - areaSize / 2, -1000, 1000);
        int bottom = clamp(top + areaSize, -1000, 1000);

        return new Rect(left, top, right, bottom);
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

    private Camera.Size getResolution() {
        Camera.Parameters params = camera.getParameters();
        Camera.Size s = params.getPreviewSize();
        return s;
    }

    private void initCamera(int desiredWidth, int desiredHeight) throws IOException, RuntimeException {
        // Camera.open throws a RuntimeException if the device is unavailable or in use, and that
        // propagates to the caller.
        camera = Camera.open(cameraId);
        Camera.Parameters mParams = camera.getParameters();

        mParams.setPreviewFormat(ImageFormat.NV21);

        List<Camera.Size> cameraSizeList = mParams.getSupportedPreviewSizes();
        Size previewSize = new Size(MAX_PREVIEW_WIDTH, MAX_PREVIEW_HEIGHT);

        if (cameraOrientation == CGCameraOrientation.UP || cameraOrientation == CGCameraOrientation.DOWN) {
            // UP and DOWN pass the requested dimensions swapped.
            previewSize = calculateCameraFrameSize(cameraSizeList, desiredHeight, desiredWidth);
        } else if (cameraOrientation == CGCameraOrientation.LEFT || cameraOrientation == CGCameraOrientation.RIGHT) {
            previewSize = calculateCameraFrameSize(cameraSizeList, desiredWidth, desiredHeight);
        }

        CGLogger.d(TAG, "calculateCameraFrameSize: " + previewSize.getWidth() + "," + previewSize.getHeight());

        mParams.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());


        List<Camera.Size> pictureSupportSize = mParams.getSupportedPictureSizes();
        pictureSize = calculatePictureSize(pictureSupportSize, previewSize.getWidth(), previewSize.getHeight());
        CGLogger.d(TAG, "Picture size: " + pictureSize);

        mParams.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());

        List<String> supprotFocusModeList = mParams.getSupportedFocusModes();
        if (supprotFocusModeList != null && supprotFocusModeList.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            mParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            CGLogger.d(TAG, "set auto focus: " + FOCUS_MODE);
        }

        // Stored here so that onPreviewFrame and the rotation code know the frame dimensions.
        previewHeight = previewSize.getHeight();
        previewWidth = previewSize.getWidth();

        int pictureFormat = mParams.getPreviewFormat();
        // NV21 has 12 bits per pixel, so the buffer holds exactly one frame of width*height*3/2
        // bytes.
        previewBuffer = new byte[previewSize.getWidth() * previewSize.getHeight() * ImageFormat.getBitsPerPixel(pictureFormat) / 8];


        synchronized (this) {
            // Display orientation affects only the on-screen preview, not the bytes delivered to
            // onPreviewFrame; those are rotated separately in PreviewFrameRunnable.
            if (isPortraitDisplayOrientation) {
                camera.setDisplayOrientation(180);
            } else {
                camera.setDisplayOrientation(90);
            }

            camera.setParameters(mParams);
            camera.addCallbackBuffer(previewBuffer);
            camera.setPreviewCallbackWithBuffer(this);

            // The texture is attached only if setupCamera has already fetched it, and the preview
            // is not started here.
            if (surface != null) {
                camera.setPreviewTexture(surface);
            }
        }

    }

    //逆时针旋转180度
    private byte[] rotateYUV420Degree180(byte[] data, int imageWidth, int imageHeight) {
        // Reverses the Y plane byte by byte, then walks the chroma pairs from the end, copying
        // each pair in its original byte order so the V/U interleaving is kept. For a 4x2 frame,
        // the output reads data[7] down to data[0], then data[10], data[11], data[8], data[9].
        int frameSize = imageWidth * imageHeight;
        byte[] yuv = new byte[frameSize * 3 / 2];
        // Rotate the Y luma
        int i = 0;

        for (int j = frameSize - 1; j >= 0; j--) {
            yuv[i] = data[j];
            i++;
        }

        //U,V数据
        for (int j = frameSize * 3 / 2 - 1; j >= frameSize; j -= 2) {
            yuv[i] = data[j - 1];
            i++;
            yuv[i] = data[j];
            i++;
        }
        return yuv;
    }

    //顺时针90
    private byte[] rotateYUV420Degree90(byte[] data, int imageWidth, int imageHeight) {
        // Rotate the Y luma

        byte[] yuv = new byte[imageWidth * imageHeight * 3 / 2];

        // The output is imageHeight wide and imageWidth tall. Each source column x becomes an
        // output row, read from the bottom row to the top; for a 4x2 frame the first output bytes
        // are data[4], then data[0].
        int i = 0;
        int currentPixelsIndex;
        for (int x = 0; x < imageWidth; x++) {
            for (int y = imageHeight - 1; y >= 0; y--) {
                currentPixelsIndex = y * imageWidth + x;

                yuv[i] = data[currentPixelsIndex];
                i++;
            }
        }
        // Rotate the U and V color components

        i = imageWidth * imageHeight * 3 / 2 - 1;

        // Chroma is filled backwards from the last byte. Source columns are taken in pairs from
        // the right, and each pair is written as data[idx], then data[idx-1], so the pair keeps
        // its original order.
        int dataStartIndex = imageWidth * imageHeight;

        // The loop stops at x > 0, so for even widths the last pair handled sits at columns 0 and
        // 1.
        for (int x = imageWidth - 1; x > 0; x = x - 2) {
            for (int y = 0; y < imageHeight / 2; y++) {
                //索引为（图片的长*图片的宽+y*图片的宽+x）
                currentPixelsIndex = dataStartIndex + (y) * imageWidth + x;
                yuv[i] = data[currentPixelsIndex];
                i--;
                yuv[i] = data[currentPixelsIndex - 1];
                i--;
            }
        }
        return yuv;
    }

    public byte[] rotateYUV420Degree270(byte[] data, int imageWidth, int imageHeight) {
        // Transposes both planes, with each source column becoming an output row read top to
        // bottom. The result then goes through rotateYUV420Degree180, which uses only the
        // width*height product, so the swapped dimensions don't matter to it.
        byte[] yuv = new byte[imageWidth * imageHeight * 3 / 2];
        // Rotate the Y luma
        int i = 0;
        int k = 0;
        int uv_height = 0;
        // With both dimensions zero the loops below don't run either way; otherwise k marks where
        // the chroma plane begins.
        if (imageWidth == 0 && imageHeight == 0) {
            uv_height = 0;
            k = 0;
        } else {
            uv_height = imageHeight >> 1;//uv数据高为y数据高的一半
            k = (imageWidth * imageHeight);
        }
        for (int j = 0; j < imageWidth; j++) {
            int nPos = 0;
            for (int m = 0; m < imageHeight; m++) {
                yuv[i] = data[nPos + j];
                i++;
                nPos += imageWidth;
            }
        }
        // Rotate the U and V color components
        for (int j = 0; j < imageWidth; j += 2) {
            int nPos = k;
            for (int m = 0; m < uv_height; m++) {
                yuv[i] = data[nPos + j];
                i++;
                yuv[i] = data[nPos + j + 1];
                i++;
                nPos += imageWidth;
            }
        }
        return rotateYUV420Degree180(yuv, imageWidth, imageHeight);
    }

    /**
     * Public methods.
     */
    @Override
    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public void setupCamera(int width, int height) throws IOException, RuntimeException {

        // Fetched first so that a fresh initCamera can attach it; on an already open camera it
        // replaces the previous texture.
        surface = cameraView.getSurfaceTexture();
        CGLogger.d(TAG, "setupCamera: " + surface);

        synchronized (this) {
            // If the camera is already open, the preview is stopped and rebound to the current
            // texture. The buffer and callback are re-registered, continuous-video focus is
            // reapplied, and the preview restarts.
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewTexture(surface);
                camera.addCallbackBuffer(previewBuffer);
                camera.setPreviewCallbackWithBuffer(this);


                Camera.Parameters mParams = camera.getParameters();

                List<String> supprotFocusModeList = mParams.getSupportedFocusModes();
                if (supprotFocusModeList != null && supprotFocusModeList.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    mParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    CGLogger.d(TAG, "set auto focus: " + FOCUS_MODE);
                }

                camera.setParameters(mParams);
                camera.startPreview();
            } else {
                // This only opens and configures the camera; the preview starts in startCamera.
                initCamera(width, height);
            }
        }
    }

    @Override
    public void startCamera(View view, int width, int height) throws IOException, RuntimeException {
        CGLogger.d(TAG, "startCamera: " + width + "," + height);

        synchronized (this) {
            if (camera == null) {
                initCamera(width, height);
            }

            // A new pool is created on each start, because stopCamera shuts the previous one down
            // and a shut-down executor rejects tasks.
            threadPool = Executors.newCachedThreadPool();

            // The preview starts only after the pool exists, because every frame is submitted to
            // it.
            camera.startPreview();
            cameraListener.onCameraViewStart();
        }
    }

    @Override
    public void stopCamera() {
        // When the camera was never opened there is nothing to stop, and the listener is not
        // notified.
        if (camera == null) {
            return;
        }

        synchronized (this) {
            if (camera != null) {
                camera.stopPreview();
                // Clears the frame callback before release, so no further frames are delivered.
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        }

        if (threadPool != null) {
            // shutdown lets tasks that are already queued finish; they hold their own references
            // to the slot arrays cleared below.
            threadPool.shutdown();
        }


        // 回收空間
        for (int i = 0; i < dataPool.length; i++) {
            // The next start allocates fresh slot arrays, so a new preview size gets buffers of
            // the matching length.
            dataPool[i] = null;
        }

        cameraListener.onCameraViewStop();
    }

    @Override
    public void getOneFrameFromPreview() {
    }

    @Override
    public void takePicture() {
        // Does nothing when the camera isn't open.
        if (camera == null) {
            return;
        }

        Camera.PictureCallback pictureCallbackC1 = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // Wraps the JPEG bytes with the picture size chosen in initCamera; pictureCallback
                // must already be set.
                BaseImage image = new BaseImage(data, pictureSize.getWidth(), pictureSize.getHeight(), 1);
                pictureCallback.onPictureTaken(image);
                // The camera stops its preview after a capture, so the preview is restarted here
                // to resume frames.
                camera.startPreview();
            }
        };

        // The null shutter and raw callbacks mean only the JPEG data is delivered.
        camera.takePicture(null, null, pictureCallbackC1);
    }

    /**
     * Rotates one copied NV21 frame off the camera thread and forwards it to the listener with the
     * dimensions of the rotated image.
     */
    public class PreviewFrameRunnable implements Runnable {
        byte[] data;
        int height;
        int width;

        public PreviewFrameRunnable(byte[] data, int width, int height) {
            this.data = data;
            this.height = height;
            this.width = width;
        }

        @Override
        public void run() {
            // Read once when the task runs, so a rotation change applies even to frames already
            // queued.
            CGCameraOrientation orientation = cameraOrientation;

            // UP rotates 90° clockwise and DOWN uses the 270 routine, both of which swap width and
            // height for the listener. RIGHT rotates 180° and keeps the dimensions.
            if (orientation == CGCameraOrientation.UP) {
                data = rotateYUV420Degree90(data, width, height);
                cameraListener.onPreviewFrame(data, height, width);
            } else if (orientation == CGCameraOrientation.DOWN) {
                data = rotateYUV420Degree270(data, width, height);
                cameraListener.onPreviewFrame(data, height, width);
            } else if (orientation == CGCameraOrientation.RIGHT) { //逆時針180度
                data = rotateYUV420Degree180(data, width, height);
                cameraListener.onPreviewFrame(data, width, height);
            } else if (orientation == CGCameraOrientation.LEFT) {
                // LEFT forwards the pooled array itself, unrotated, instead of a new array.
                cameraListener.onPreviewFrame(data, width, height);
            }
        }
    }
}
