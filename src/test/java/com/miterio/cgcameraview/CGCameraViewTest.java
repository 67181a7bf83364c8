/*
 * Drives CGCameraView with ImageFileCamera, which feeds PNG images in place of a device camera.
 * The view is built and enabled on a Robolectric activity, and a CameraListener collects preview
 * frames into a blocking queue. The NV21 bytes are converted back to RGB to check the image at
 * known spots, and a TakePictureCallback collects the picture the same way. The landscape test
 * checks frame size and content. The portrait test checks that a later frame leaves the bytes of
 * an earlier one unchanged.
 */
package com.miterio.cgcameraview;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;

import com.miterio.cgcameraview.camera_implementation.BaseCamera;
import com.miterio.cgcameraview.camera_implementation.ImageFileCamera;
import com.miterio.cgcameraview.camera_view.CGCameraView;

import java.io.File;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CGCameraViewTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    @Config(qualifiers = "land")
    public void deliversPreviewFramesAndPicturesOfAnImageFile() throws Exception {
        // OpenCV's Java library is needed both to write the PNG and to convert the NV21 frame
        // back.
        System.loadLibrary("opencv_java4");
        File file = tmp.newFile("card.png");
        Mat scene = new Mat(720, 1280, CvType.CV_8UC3, new Scalar(40, 40, 40));
        // A 640 x 360 light rectangle centred in a dark scene, so the centre pixel and a corner
        // pixel tell card from background.
        Imgproc.rectangle(scene, new Point(320, 180), new Point(960, 540), new Scalar(200, 200, 200), -1);
        Imgcodecs.imwrite(file.getPath(), scene);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CGCameraView view = new CGCameraView(activity);
        view.init(activity);
        // With capacity 1, offer drops any later frames, so poll gets the first one delivered;
        // size is an array so the anonymous listener can write into it.
        BlockingQueue<byte[]> frames = new ArrayBlockingQueue<>(1);
        int[] size = new int[2];
        view.addCameraListener(new BaseCamera.CameraListener() {
            public void onCameraViewStart() { }
            public void onCameraViewStop() { }
            public void onCameraViewFail(Exception e) { }
            public void onPreviewFrame(byte[] data, int width, int height) {
                size[0] = width;
                size[1] = height;
                frames.offer(data);
            }
        });
        // The listener is added and the view enabled before the file camera is attached and asked
        // for a frame, so the first frame already has a receiver.
        view.enableView();
        ImageFileCamera device = ImageFileCamera.attach(view, file.getPath());
        device.nextFrame();

        // Waits up to 5 s; null means no frame arrived.
        byte[] nv21 = frames.poll(5, TimeUnit.SECONDS);
        assertNotNull(nv21);
        assertEquals(view.getPreviewWidth(), size[0]);
        assertEquals(view.getPreviewHeight(), size[1]);
        // the frame as the detectors read it: NV21 to RGB
        Mat yuv = new Mat(size[1] * 3 / 2, size[0], CvType.CV_8UC1), rgb = new Mat();
        // NV21 is a full Y plane followed by half-height rows of interleaved V/U, hence height*3/2
        // rows: 1080 rows for a 720-high frame.
        yuv.put(0, 0, nv21);
        Imgproc.cvtColor(yuv, rgb, Imgproc.COLOR_YUV2RGB_NV21, 3);
        // Grey pixels come back with about the same value in every channel; the tolerance of 8
        // covers YUV rounding.
        assertEquals(200, rgb.get(size[1] / 2, size[0] / 2)[0], 8);   // the card in the middle
        assertEquals(40, rgb.get(2, 2)[0], 8);                         // the background at the edge

        BlockingQueue<Bitmap> pictures = new ArrayBlockingQueue<>(1);
        view.setTakePictureCallback(new CGCameraView.TakePictureCallback() {
            public void onPictureTaken(Bitmap bitmap) { pictures.offer(bitmap); }
            public void pictureTakenFail(Exception e) { }
        });
        // The picture must be as wide as the image file, 1280 px.
        device.takePicture();
        Bitmap picture = pictures.poll(5, TimeUnit.SECONDS);
        assertNotNull(picture);
        assertEquals(1280, picture.getWidth());
    }

    @Test
    @Config(qualifiers = "port")
    public void portraitPreviewFramesKeepTheirOwnImages() throws Exception {
        System.loadLibrary("opencv_java4");
        File dark = tmp.newFile("dark.png"), light = tmp.newFile("light.png");
        Imgcodecs.imwrite(dark.getPath(), new Mat(720, 1280, CvType.CV_8UC3, new Scalar(40, 40, 40)));
        Imgcodecs.imwrite(light.getPath(), new Mat(720, 1280, CvType.CV_8UC3, new Scalar(200, 200, 200)));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CGCameraView view = new CGCameraView(activity);
        view.init(activity);
        // Capacity 2 so both frames are kept.
        BlockingQueue<byte[]> frames = new ArrayBlockingQueue<>(2);
        view.addCameraListener(new BaseCamera.CameraListener() {
            public void onCameraViewStart() { }
            public void onCameraViewStop() { }
            public void onCameraViewFail(Exception e) { }
            public void onPreviewFrame(byte[] data, int width, int height) { frames.offer(data); }
        });
        view.enableView();
        ImageFileCamera.attach(view, dark.getPath()).nextFrame();
        byte[] first = frames.poll(5, TimeUnit.SECONDS);
        // The second image is attached only after the first frame has been taken, so first is
        // already held when the second arrives.
        ImageFileCamera.attach(view, light.getPath()).nextFrame();
        byte[] second = frames.poll(5, TimeUnit.SECONDS);

        assertNotNull(first);
        assertNotNull(second);
        // & 255 reads the signed byte as 0 to 255. Byte 0 is the brightness (Y) of the top-left
        // pixel, low for the dark image and high for the light one.
        assertTrue((first[0] & 255) < 100);     // the first frame still shows the dark image
        assertTrue((second[0] & 255) > 150);
    }
}
