package com.miterio.externals;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDouble;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor's native library behind CGICoreMobile (libCGICoreMobile.so, not to be
 * had). The natives of CGICoreMobile are bound by a small JNI library built from
 * stubs/native/CGICoreMobile.c, which hands each call on to the method of the same name here.
 * The work is done on the served OpenCV: card edge search, keystone correction, glare, shadow and
 * blur checks, and the MRZ answers (check digits after ICAO 9303; see MrzReader).
 */
public class CGICoreMobileStandIn {
    /** Views of the callers' Mats by native address; held for good so that no finalizer frees a header twice. */
    private static final Map<Long, Mat> VIEWS = new ConcurrentHashMap<>();

    static Mat mat(long addr) {
        return VIEWS.computeIfAbsent(addr, Mat::new);
    }

    private static Mat gray(Mat m) {
        Mat g = new Mat();
        if (m.channels() == 4) Imgproc.cvtColor(m, g, Imgproc.COLOR_RGBA2GRAY);
        else if (m.channels() == 3) Imgproc.cvtColor(m, g, Imgproc.COLOR_RGB2GRAY);
        else m.copyTo(g);
        return g;
    }

    /** Width:height of the corrected image per detect type (passport page, vehicle licences, A4, ID-1 card). */
    static double aspect(int type) {
        switch (type) {
            case 3: return 125.0 / 88;
            case 5: case 6: case 19: return 1000.0 / 705;
            case 7: return 3510.0 / 2482;
            default: return 1000.0 / 635;
        }
    }

    // ---- card frame ----

    /** The card's corners in the image: LU, RU, RD, LD as x,y; all 0 when no card-like quadrilateral is found. */
    public static int[] CardFrame_SearchLine(long addr, int type) {
        Mat m = mat(addr);
        Mat g = gray(m), edges = new Mat();
        Imgproc.GaussianBlur(g, g, new Size(5, 5), 0);
        Imgproc.Canny(g, edges, 40, 120);
        Imgproc.dilate(edges, edges, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3)));
        List<MatOfPoint> contours = new ArrayList<>();
        Imgproc.findContours(edges, contours, new Mat(), Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE);
        double minArea = 0.2 * m.width() * m.height(), best = 0;
        Point[] quad = null;
        for (MatOfPoint c : contours) {
            MatOfPoint2f c2 = new MatOfPoint2f(c.toArray()), approx = new MatOfPoint2f();
            Imgproc.approxPolyDP(c2, approx, 0.02 * Imgproc.arcLength(c2, true), true);
            double area = Math.abs(Imgproc.contourArea(approx));
            if (approx.rows() == 4 && area > minArea && area > best
                    && Imgproc.isContourConvex(new MatOfPoint(approx.toArray()))) {
                best = area;
                quad = approx.toArray();
            }
        }
        int[] out = new int[8];
        if (quad == null) return out;
        Point lu = quad[0], ru = quad[0], rd = quad[0], ld = quad[0];
        for (Point p : quad) {
            if (p.x + p.y < lu.x + lu.y) lu = p;
            if (p.x + p.y > rd.x + rd.y) rd = p;
            if (p.x - p.y > ru.x - ru.y) ru = p;
            if (p.x - p.y < ld.x - ld.y) ld = p;
        }
        Point[] ordered = {lu, ru, rd, ld};
        for (int i = 0; i < 4; i++) {
            out[i * 2] = (int) Math.round(ordered[i].x);
            out[i * 2 + 1] = (int) Math.round(ordered[i].y);
        }
        return out;
    }

    /** Replaces the image with the quadrilateral A (left-up), B, C, D warped flat, sized to the type's card shape. */
    public static void CardFrame_KeystoneCorrection(long addr, int ax, int ay, int bx, int by, int cx, int cy, int dx, int dy, int type) {
        Mat m = mat(addr);
        double top = Math.hypot(bx - ax, by - ay), bottom = Math.hypot(cx - dx, cy - dy);
        int w = (int) Math.round(Math.max(top, bottom));
        int h = (int) Math.round(w / aspect(type));
        if (w < 2 || h < 2) return;
        MatOfPoint2f src = new MatOfPoint2f(new Point(ax, ay), new Point(bx, by), new Point(cx, cy), new Point(dx, dy));
        MatOfPoint2f dst = new MatOfPoint2f(new Point(0, 0), new Point(w - 1, 0), new Point(w - 1, h - 1), new Point(0, h - 1));
        Mat warped = new Mat();
        Imgproc.warpPerspective(m, warped, Imgproc.getPerspectiveTransform(src, dst), new Size(w, h));
        warped.copyTo(m);
    }

    // ---- quality checks ----

    /** Glare: more than 1% of the card is blown-out, colourless light. */
    public static boolean ReflectiveLightDetector_Detect(long addr, int type, int mode) {
        Mat m = mat(addr), rgb = new Mat(), hsv = new Mat(), glare = new Mat();
        if (m.channels() == 4) Imgproc.cvtColor(m, rgb, Imgproc.COLOR_RGBA2RGB); else rgb = m;
        Imgproc.cvtColor(rgb, hsv, Imgproc.COLOR_RGB2HSV);
        Core.inRange(hsv, new org.opencv.core.Scalar(0, 0, 250), new org.opencv.core.Scalar(180, 25, 255), glare);
        return Core.countNonZero(glare) > 0.01 * m.total();
    }

    /** Shadow: on a 4x4 grid the darkest cell is under 60% of the median cell's brightness. */
    public static boolean ShadowDetector_Detect(long addr, int type, int mode) {
        Mat g = gray(mat(addr)), small = new Mat();
        Imgproc.resize(g, small, new Size(4, 4), 0, 0, Imgproc.INTER_AREA);
        double[] cells = new double[16];
        for (int i = 0; i < 16; i++) cells[i] = small.get(i / 4, i % 4)[0];
        double[] sorted = cells.clone();
        java.util.Arrays.sort(sorted);
        double median = (sorted[7] + sorted[8]) / 2;
        return sorted[0] < 0.6 * median;
    }

    /** Blurry: the variance of the Laplacian, at 800 px width, is under 50. */
    static boolean blurry(Mat m) {
        Mat g = gray(m), small = new Mat(), lap = new Mat();
        Imgproc.resize(g, small, new Size(800, Math.max(1, Math.round(800.0 * g.height() / g.width()))));
        Imgproc.Laplacian(small, lap, CvType.CV_64F);
        MatOfDouble mean = new MatOfDouble(), dev = new MatOfDouble();
        Core.meanStdDev(lap, mean, dev);
        double sd = dev.get(0, 0)[0];
        return sd * sd < 50;
    }

    /** No screen-recapture model is to be had: every image counts as photographed from the card itself. */
    public static boolean FullScreenDetection_Detect(long addr, int type, int mode, String dataDir) {
        return true;
    }

    public static void CardVerification_LoadModel(String dataDir) {
    }

    public static void CardVerification_ReleaseModel() {
    }

    /** No card-verification model is to be had: a card passes when it carries print (not a blank, even surface). */
    public static boolean CardVerification_Verify(long addr, int type, int mode, String dataDir) {
        MatOfDouble mean = new MatOfDouble(), dev = new MatOfDouble();
        Core.meanStdDev(gray(mat(addr)), mean, dev);
        return dev.get(0, 0)[0] > 8;
    }

    public static String NativeInterfaceFacade(String function, long addr, String json) {
        if ("BlurDetection".equals(function)) {
            return "{\"Code\":0,\"Message\":\"\",\"Result\":{\"Status\":" + blurry(mat(addr)) + "}}";
        }
        // Every function except BlurDetection answers Code -1 here, and the json argument is never
        // read.
        return "{\"Code\":-1,\"Message\":\"" + function + " is not available\"}";
    }

    public static void NativeInterfaceFacade_Release() {
    }

    // ---- MRZ ----

    public static void MRZRecognizer_LoadPassportMRZFeature(Object assetManager) {
    }

    public static void MRZRecognizer_ReleasePassportMRZFeature() {
    }

    public static void MRZRecognizer_LoadResidentCertificateMRZFeature(Object assetManager) {
    }

    public static void MRZRecognizer_ReleaseResidentCertificateMRZFeature() {
    }

    public static void MRZRecognizer_LoadTaiwanCompatriotPermitMRZFeature(Object assetManager) {
    }

    public static void MRZRecognizer_ReleaseTaiwanCompatriotPermitMRZFeature() {
    }

    public static String MRZRecognizer_PassportMRZRecognize(long addr) {
        return MrzReader.recognize(mat(addr), 2, 44);
    }

    public static String MRZRecognizer_ResidentCertificateMRZRecognize(long addr) {
        return MrzReader.recognize(mat(addr), 3, 30);
    }

    public static String MRZRecognizer_TaiwanCompatriotPermitMRZRecognize(long addr, String dataDir) {
        return MrzReader.recognize(mat(addr), 3, 30);
    }
}
