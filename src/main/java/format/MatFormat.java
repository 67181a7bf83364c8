/*
 * Names the OpenCV element types: one 8-bit channel for NV21 bytes, three for the RGB preview, and
 * four for RGBA bitmaps and the default.
 */
package format;

import org.opencv.core.CvType;

/**
 * The Mat types the SDK allocates: camera NV21 bytes, the RGB preview made from them by
 * cvtColor(COLOR_YUV2RGB_NV21, 3), and RGBA images from bitmapToMat.
 */
public class MatFormat {
    public static final int NV21_TYPE = CvType.CV_8UC1;
    public static final int PREVIEW_TYPE = CvType.CV_8UC3;
    public static final int BITMAP_TYPE = CvType.CV_8UC4;
    public static final int DEFAULT_TYPE = CvType.CV_8UC4;
}
