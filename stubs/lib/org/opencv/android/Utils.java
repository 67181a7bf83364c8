package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * Stand-in for OpenCV's Android-only org.opencv.android.Utils (not in the served
 * org.openpnp:opencv jar): Bitmap pixels to and from a Mat, through pixel arrays, handing the work
 * on to the served OpenCV. Bitmaps become CV_8UC4 RGBA; 1-, 3- and 4-channel 8-bit Mats become
 * ARGB_8888 pixels.
 */
public class Utils {
    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // getPixels works for any bitmap config and gives unpremultiplied colours, whereas
        // OpenCV's bitmapToMat accepts only ARGB_8888 and RGB_565 and copies ARGB_8888 pixels as
        // stored, premultiplied.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            rgba[i * 4] = (byte) (c >> 16);
            rgba[i * 4 + 1] = (byte) (c >> 8);
            rgba[i * 4 + 2] = (byte) c;
            rgba[i * 4 + 3] = (byte) (c >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        int w = mat.cols(), h = mat.rows(), ch = mat.channels();
        if (w != bitmap.getWidth() || h != bitmap.getHeight() || mat.depth() != CvType.CV_8U
                || (ch != 1 && ch != 3 && ch != 4)) {
            throw new IllegalArgumentException("matToBitmap: " + mat + " does not fit bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
        }
        byte[] data = new byte[w * h * ch];
        Mat continuous = mat.isContinuous() ? mat : mat.clone();
        continuous.get(0, 0, data);
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int o = i * ch;
            int r = data[o] & 255, g = ch == 1 ? r : data[o + 1] & 255, b = ch == 1 ? r : data[o + 2] & 255;
            int a = ch == 4 ? data[o + 3] & 255 : 255;
            pixels[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
