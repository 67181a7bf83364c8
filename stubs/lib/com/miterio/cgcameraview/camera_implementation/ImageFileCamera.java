/*
 * Test helper that reads the private cameraIml of a CGCameraView by reflection and feeds it from
 * an image file. nextFrame resizes the image to the preview size and turns OpenCV's I420 planes
 * into NV21 (Y, then interleaved V and U). takePicture sends a JPEG.
 */
package com.miterio.cgcameraview.camera_implementation;

import android.hardware.Camera;

import com.miterio.cgcameraview.camera_view.CGCameraView;

import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

import java.lang.reflect.Field;

/**
 * Stand-in for the camera device (android.hardware.Camera, which Camera1 drives; this machine has
 * none): it hands the camera implementation of a CGCameraView what the device would, made from an
 * image file on the served OpenCV: preview frames in NV21 at the preview size the camera chose,
 * and pictures as JPEG.
 */
public class ImageFileCamera {
    private final BaseCamera camera;
    private final String imageFile;

    private ImageFileCamera(BaseCamera camera, String imageFile) {
        this.camera = camera;
        this.imageFile = imageFile;
    }

    /** Feeds the camera of the view (started with enableView) from the image file. */
    public static ImageFileCamera attach(CGCameraView view, String imageFile) {
        try {
            Field field = CGCameraView.class.getDeclaredField("cameraIml");
            field.setAccessible(true);
            return new ImageFileCamera((BaseCamera) field.get(view), imageFile);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no camera in the view", e);
        }
    }

    /** One preview frame, delivered as the device delivers it (NV21, the camera's own landscape size). */
    public void nextFrame() {
        Mat image = Imgcodecs.imread(imageFile), frame = new Mat(), yuv = new Mat();
        Imgproc.resize(image, frame, new Size(camera.previewWidth, camera.previewHeight));
        Imgproc.cvtColor(frame, yuv, Imgproc.COLOR_BGR2YUV_I420);
        int w = camera.previewWidth, h = camera.previewHeight, ySize = w * h, quarter = ySize / 4;
        byte[] i420 = new byte[(int) (yuv.total() * yuv.channels())];
        yuv.get(0, 0, i420);
        byte[] nv21 = new byte[ySize + 2 * quarter];
        System.arraycopy(i420, 0, nv21, 0, ySize);
        for (int i = 0; i < quarter; i++) {
            nv21[ySize + 2 * i] = i420[ySize + quarter + i];   // V
            nv21[ySize + 2 * i + 1] = i420[ySize + i];         // U
        }
        ((Camera.PreviewCallback) camera).onPreviewFrame(nv21, null);
    }

    /** A picture of the image file, as a JPEG, to the picture callback set on the view. */
    public void takePicture() {
        Mat image = Imgcodecs.imread(imageFile);
        MatOfByte jpeg = new MatOfByte();
        Imgcodecs.imencode(".jpg", image, jpeg);
        camera.pictureCallback.onPictureTaken(new BaseImage(jpeg.toArray(), image.width(), image.height(), 1));
    }
}
