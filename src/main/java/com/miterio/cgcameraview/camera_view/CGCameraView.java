/*
 * Shows a camera preview in a TextureView and hands start, stop, focus, capture and settings calls
 * to a camera implementation. When the texture surface becomes available, the camera is set up and
 * a matrix is applied so the preview fits inside the view, centered, with its aspect ratio kept;
 * enableView starts the camera and reapplies that matrix. Camera events reach every registered
 * listener through a bridge. Captured images are turned into a Bitmap on a worker thread, rotated
 * when the camera orientation is UP or DOWN, and passed to the picture callback. init(Activity)
 * supplies the screen size that enableView falls back on while the view has no size.
 */
package com.miterio.cgcameraview.camera_view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.TextureView;

import com.miterio.cgcameraview.camera_implementation.BaseCamera;
import com.miterio.cgcameraview.camera_implementation.BaseImage;
import com.miterio.cgcameraview.camera_implementation.Camera1;
import com.miterio.cgimagerecognitioncore.exception.CGException;
import com.miterio.loggercore.CGLogger;
import com.miterio.loggercore.controller.BaseLogController;
import com.miterio.loggercore.controller.BasicLogController;
import com.miterio.loggercore.formatter.BasicFormatter;
import com.miterio.loggercore.printer.AndroidLogCatPrinter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CGCameraView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG;
    private CameraListenerBridge mCallbacks;
    private Nv21ToBitmap nv21ToBitmap;
    private TakePictureCallback takePictureCallback;
    /**
     * Full display size in pixels, filled only by init(Activity); it stays 0 until then, and
     * enableView uses it only while the view has no laid-out size.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Always a Camera1 here, since every constructor runs init(Context), which creates it with the
     * listener bridge and this view.
     */
    private BaseCamera cameraIml; //Camera 1 or Camera2
    /**
     * Set only after setupCamera and the first transform succeed, so size changes before that do
     * not reconfigure the transform.
     */
    private boolean isSurfaceTextureAvailable = false;

    static {
        CGLogger.setModuleVersionInfo("CGCamera", "4.0.9", 95);
        TAG = CGCameraView.class.getSimpleName();
    }

    /**
     * Receives the final, possibly rotated, Bitmap, or the exception when capture or conversion
     * fails.
     */
    public interface TakePictureCallback{
        void onPictureTaken(Bitmap bitmap);
        void pictureTakenFail(Exception e);
    }

    /**
     * Converts NV21 byte frames to ARGB_8888 bitmaps with RenderScript and keeps its input and
     * output allocations between frames of the same size.
     */
    public class Nv21ToBitmap {
        private RenderScript rs;
        private ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic;
        private Type.Builder yuvType, rgbaType;
        private Allocation in, out;

        /**
         * The RenderScript context and YUV-to-RGB intrinsic are created once per instance; the
         * allocations are created on the first conversion.
         */
        public Nv21ToBitmap(Context context) {
            rs = RenderScript.create(context);
            yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
        }

        /**
         * Allocations are rebuilt whenever a frame's byte length, width or height differs from
         * the previous one.
         */
        public synchronized Bitmap nv21ToBitmap(byte[] nv21, int width, int height){
            // yuvType is null only before the first call, and testing it first keeps the later
            // checks from reading null allocations.
            if (yuvType == null || in.getType().getX() != nv21.length
                    || out.getType().getX() != width || out.getType().getY() != height){
                // The input is a flat byte allocation holding the whole NV21 buffer; a 640x480
                // frame has 640*480*3/2 = 460800 bytes.
                yuvType = new Type.Builder(rs, Element.U8(rs)).setX(nv21.length);
                in = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);

                // The output is a 2D RGBA allocation whose size has to match the bitmap it is
                // copied into.
                rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
                out = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);
            }

            // The intrinsic reads the whole NV21 buffer from "in", which is sized to this frame.
            in.copyFrom(nv21);

            yuvToRgbIntrinsic.setInput(in);
            yuvToRgbIntrinsic.forEach(out);

            // A new bitmap is made on each call, so a returned bitmap is not overwritten by later
            // conversions that reuse the allocations.
            Bitmap bmpout = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            out.copyTo(bmpout);
            return bmpout;
        }
    }

    public CGCameraView(Context context) {
        super(context);
        init(context);
    }

    /**
     * All three constructors share this setup. It mutes the default log controller and routes
     * logging to logcat, registers this view as its own surface listener, and builds the bridge
     * before the camera so that Camera1 receives it.
     */
    private void init(Context context){
        CGLogger.getDefaultController().setLoggable(false);
        BaseLogController controller = new BasicLogController(new BasicFormatter(new AndroidLogCatPrinter()));  //Use AndroidLogCatPrinter to print log
        controller.setTag("CGLog");       //Log tag string
        controller.setLogLevel(4);  //Set log level

        CGLogger.setModuleVersionInfo("CGCamera", "4.0.9", 95);   //Set module name and version
        CGLogger.addController("log", controller, true);
        CGLogger.d(TAG, "init");

        setSurfaceTextureListener(this);
        mCallbacks = new CameraListenerBridge();
        cameraIml = new Camera1(mCallbacks, this);
        CGLogger.i("Camera using camera1");
        nv21ToBitmap = new Nv21ToBitmap(context);
    }

    /**
     * Passes the touched point and area to the camera implementation without converting
     * coordinates.
     */
    public void doFocus(float x, float y, float touchWidth, float touchHeight){
        cameraIml.doFocus(x,y,touchWidth,touchHeight);
    }

    /**
     * Same as the four-argument form, but the focus result is reported through
     * cgAutoFocusCallback.
     */
    public void doFocus(float x, float y, float touchWidth, float touchHeight, BaseCamera.CgAutoFocusCallback cgAutoFocusCallback){
        cameraIml.doFocus(x,y,touchWidth,touchHeight,cgAutoFocusCallback);
    }

    public CGCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CGCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The camera orientation comes from the configuration, not from the display rotation, which is
     * only logged. Portrait maps to UP, and anything else, landscape included, maps to LEFT. The
     * real display size, which includes system bars, is stored as the fallback for enableView.
     */
    public void init(Activity activity){
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        CGLogger.d(TAG, "activity rotation: " + rotation);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            cameraIml.setCameraRotation(BaseCamera.CGCameraOrientation.UP);
        } else {
            cameraIml.setCameraRotation(BaseCamera.CGCameraOrientation.LEFT);
        }

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        CGLogger.d(TAG, "Screen [width, height]: [" + screenWidth + ", " + screenHeight + "]");
    }

    /**
     * Conversion runs on a new single-thread executor, so the camera callback returns at once.
     * Nothing happens when no TakePictureCallback is set. Failures go to callback, the wrapper
     * made in setTakePictureCallback, which forwards them to the user's pictureTakenFail.
     */
    private void doPictureTaken(BaseImage image, BaseCamera.PictureCallback callback) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                byte[] data = image.getData();
                int width = image.getWidth();
                int height = image.getHeight();
                CGLogger.d(TAG, "onPictureTaken: " + data.length);
                if (takePictureCallback != null){
                    Bitmap bitmap = null;
                    // format 0: NV21, format 1: encoded image
                    if (image.getFormat() == 0){
                        bitmap = nv21ToBitmap.nv21ToBitmap(data, width, height);
                    } else if (image.getFormat() == 1){
                        // decodeByteArray returns null for data it cannot decode, which leads to
                        // the failure branch below.
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    } else {
                        // Any format other than 0 or 1 fails with code 25001, and no bitmap is
                        // produced.
                        callback.pictureTakenFail(new CGException(25001, "Picture format [" + image.getFormat() + "] not support"));
                        return;
                    }
                    if (bitmap != null){
                        CGLogger.d(TAG, "create bitmap to send: " + bitmap.getWidth() + "," + bitmap.getHeight());
                        // For UP or DOWN the bitmap is mirrored horizontally and then rotated 90
                        // degrees clockwise, because preScale applies before postRotate; a 640x480
                        // image comes out as 480x640.
                        if (cameraIml.getCameraOrientation() == BaseCamera.CGCameraOrientation.UP || cameraIml.getCameraOrientation() == BaseCamera.CGCameraOrientation.DOWN){
                            Matrix m = new Matrix();
                            m.postRotate(90);
                            m.preScale(-1,1);
                            Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                            bitmap = resultBitmap;
                        }
                        takePictureCallback.onPictureTaken(bitmap);
                    } else {
                        callback.pictureTakenFail(new CGException(25001, "take picture fail: can't convert data to bitmap"));
                    }
                }
            }
        });
    }

    public void addCameraListener(BaseCamera.CameraListener cameraListener){
        mCallbacks.add(cameraListener);
    }

    /**
     * Fits the preview inside the view at its own aspect ratio, centered, and maps the texture
     * onto that rectangle. While either preview size is 0 it returns without changing the
     * transform, which also avoids dividing by that size.
     */
    public void configureTransform(){
        if (getPreviewWidth() == 0 || getPreviewHeight() == 0){
            return;
        }
        CGLogger.d(TAG, "configureTransform: view size [" + getWidth() + "," + getHeight()
                 + "]  preview size [" + getPreviewWidth() + "," + getPreviewHeight() + "]");

        Matrix matrix = new Matrix();
        float[] src;
        float[] dst;

        int rotation = cameraIml.getCameraOrientation().getDegree();
        CGLogger.d(TAG, "configureTransform: " + rotation);
        int newCameraViewHeight;
        int newCameraViewWidth;
        int width = getPreviewWidth();
        int height = getPreviewHeight();
        float aspectViewRatio = (float) getWidth() / getHeight();
        float aspectPreviewRatio = (float) getPreviewWidth() / getPreviewHeight();
        // Example: a 1080x1920 view (ratio 0.5625) and a 480x640 preview (0.75). The preview is
        // wider, so its width fills 1080 and its height becomes 640*1080/480 = 1440. Integer
        // arithmetic truncates any remainder.
        if (aspectPreviewRatio > aspectViewRatio){
            newCameraViewWidth = getWidth();
            newCameraViewHeight = height * getWidth() / width;
        } else if (aspectViewRatio > aspectPreviewRatio){
            newCameraViewWidth = width * getHeight() / height;
            newCameraViewHeight = getHeight();
        } else {
            newCameraViewWidth = getWidth();
            newCameraViewHeight = getHeight();
        }

        CGLogger.i(TAG, "newCameraView: " + newCameraViewWidth + "," + newCameraViewHeight);
        // The margins center the fitted rectangle and are 0 on the axis that fills the view; in
        // the example marginY = (1920-1440)/2 = 240.
        int marginX = (getWidth() - newCameraViewWidth) / 2;
        int marginY = (getHeight() - newCameraViewHeight) / 2;
        CGLogger.i(TAG, "Margin: " + marginX + "," + marginY);

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // For 90 or 270 degrees, the view corners map to the fitted rectangle with the axes
        // swapped, which gives a quarter turn. In the example, (0,0) lands at (0,1680) and
        // (1080,0) at (0,240).
        if (rotation % 180 == 90){
            src = new float[]{
                    0,0,
                    viewWidth,0,
                    0,viewHeight,
                    viewWidth,viewHeight
            };
            if (rotation == 270){
                dst = new float[]{
                        0 + marginX, newCameraViewHeight + marginY,
                        0 + marginX, 0 + marginY,
                        newCameraViewWidth + marginX, newCameraViewHeight + marginY,
                        newCameraViewWidth + marginX, 0 + marginY};
            } else {
                dst = new float[]{
                        0 + marginX, newCameraViewHeight + marginY,
                        0 + marginX, 0 + marginY,
                        newCameraViewWidth + marginX, newCameraViewHeight + marginY,
                        newCameraViewWidth + marginX, 0 + marginY};
            }
            matrix.setPolyToPoly(src, 0, dst, 0, 4);

            // At 90 degrees the mapped image is also turned half a turn about the view center.
            if (rotation == 90){
                matrix.postRotate(180, getWidth() / 2, getHeight() / 2);
            }
        } else if (rotation % 180 == 0){
            src = new float[]{
                    0,0,
                    viewWidth,0,
                    0,viewHeight,
                    viewWidth,viewHeight
            };
            dst = new float[]{
                    marginX, newCameraViewHeight + marginY,
                    marginX, 0 + marginY,
                    newCameraViewWidth + marginX, newCameraViewHeight + marginY,
                    newCameraViewWidth + marginX, 0 + marginY};
            matrix.setPolyToPoly(src, 0, dst, 0, 4);
        }
        setTransform(matrix);
    }

    public void disableView(){
        CGLogger.d(TAG, "disableView");
        cameraIml.stopCamera();
    }

    /**
     * Starts the camera at the view's size, or at the screen size from init(Activity) while the
     * view is not laid out, and then refits the preview. An IOException or runtime failure stops
     * the camera and is reported to every listener instead of being thrown.
     */
    public void enableView(){
        CGLogger.d(TAG, "enableView: " + getWidth() + "," + getHeight());
        try {
            if (getWidth() != 0 && getHeight() != 0){
                cameraIml.startCamera(this, getWidth(), getHeight());
            } else {
                cameraIml.startCamera(this, screenWidth, screenHeight);
            }
            configureTransform();
        } catch (IOException | RuntimeException e) {
            cameraIml.stopCamera();
            mCallbacks.onCameraViewFail(e);
        }
    }

    /**
     * In portrait the camera's width and height are swapped in both getters, so configureTransform
     * compares aspect ratios in the view's orientation.
     */
    public int getPreviewHeight(){
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return cameraIml.getPreviewWidth();
        }
        return cameraIml.getPreviewHeight();
    }

    public int getPreviewWidth(){
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return cameraIml.getPreviewHeight();
        }
        return cameraIml.getPreviewWidth();
    }

    /**
     * Sets up the camera for the surface size and fits the preview. On failure the camera is
     * stopped, listeners are notified and the flag stays false.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        CGLogger.d(TAG, "onSurfaceTextureAvailable: " + width + "," + height);
        try {
            cameraIml.setupCamera(width, height);
            configureTransform();
            isSurfaceTextureAvailable = true;
        } catch (IOException | RuntimeException e) {
            cameraIml.stopCamera();
            mCallbacks.onCameraViewFail(e);
        }
    }

    /**
     * Skipped until setup has succeeded, so a failed or pending setup is never followed by a
     * transform.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        CGLogger.d(TAG, "onSurfaceTextureSizeChanged: " + width + "," + height);
        if (isSurfaceTextureAvailable){
            configureTransform();
        }
    }

    /**
     * Returning false leaves releasing the SurfaceTexture to the application rather than the view;
     * the camera is not stopped here.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void removeCameraListener(BaseCamera.CameraListener cameraListener){
        mCallbacks.remove(cameraListener);
    }

    public void setCameraId(int cameraId){
        cameraIml.setCameraId(cameraId);
    }

    public void setCameraRotation(BaseCamera.CGCameraOrientation orientation){
        cameraIml.setCameraRotation(orientation);
    }

    public void setPortraitDisplayOrientation(boolean isPortrait){
        cameraIml.setPortraitDisplayOrientation(isPortrait);
    }

    public void setPreviewFrameHighRes(boolean isHighRes){
        cameraIml.setPreviewFrameHighRes(isHighRes);
    }

    /**
     * Stores the user callback and registers a camera callback that wraps it. Images go through
     * doPictureTaken, and camera failures pass straight to the user's pictureTakenFail. Inside the
     * wrapper, this is the wrapper itself, which doPictureTaken uses to report conversion
     * failures.
     */
    public void setTakePictureCallback(TakePictureCallback callback){
        takePictureCallback = callback;
        cameraIml.setPictureCallBack(new BaseCamera.PictureCallback() {
            @Override
            public void onPictureTaken(BaseImage image) {
                doPictureTaken(image, this);
            }

            @Override
            public void pictureTakenFail(Exception e) {
                callback.pictureTakenFail(e);
            }
        });
    }

    public void takePicture(){
        cameraIml.takePicture();
    }

    public void triggerPreviewOneTime(){
        cameraIml.getOneFrameFromPreview();
    }

    /**
     * The single listener given to the camera; it forwards each event to all registered listeners
     * in the order they were added.
     */
    public class CameraListenerBridge implements BaseCamera.CameraListener {
        private final ArrayList<BaseCamera.CameraListener> mCallbacks = new ArrayList<>();

        private CameraListenerBridge(){}

        /**
         * Duplicates are not checked, so a listener added twice gets every event twice; remove
         * drops only the first occurrence.
         */
        public void add(BaseCamera.CameraListener cameraListener) {
            mCallbacks.add(cameraListener);
        }

        @Override
        public void onCameraViewFail(Exception e) {
            for (BaseCamera.CameraListener callback : mCallbacks){
                callback.onCameraViewFail(e);
            }
        }

        @Override
        public void onCameraViewStart() {
            for (BaseCamera.CameraListener callback : mCallbacks){
                callback.onCameraViewStart();
            }
        }

        @Override
        public void onCameraViewStop() {
            for (BaseCamera.CameraListener callback : mCallbacks){
                callback.onCameraViewStop();
            }
        }

        @Override
        public void onPreviewFrame(byte[] data, int width, int height) {
            for (BaseCamera.CameraListener callback : mCallbacks){
                callback.onPreviewFrame(data, width, height);
            }
        }

        public void remove(BaseCamera.CameraListener cameraListener) {
            mCallbacks.remove(cameraListener);
        }
    }
}
