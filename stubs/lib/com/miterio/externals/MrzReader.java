package com.miterio.externals;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

/**
 * Part of the CGICoreMobile stand-in: finds the machine-readable zone at the foot of an image,
 * reads its characters by matching them against OpenCV's Hershey glyphs (no OCR-B engine is to be
 * had, so print in other faces reads poorly), and checks the ICAO 9303 check digits (TD3 passport:
 * 2 lines of 44; TD1 cards: 3 lines of 30). Answers in the JSON the callers parse:
 * {"Code":"0","CheckDigit":bool,"MRZRegion":{"x","y","w","h"},"MRZ":"..."}, Code "1" when no zone is read.
 */
class MrzReader {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789<";
    private static Mat[] templates;
    private static double[] templateAspect, templateHeight;

    static String recognize(Mat image, int lineCount, int charCount) {
        Mat g = new Mat(), bin = new Mat();
        if (image.channels() == 1) image.copyTo(g);
        else Imgproc.cvtColor(image, g, image.channels() == 4 ? Imgproc.COLOR_RGBA2GRAY : Imgproc.COLOR_RGB2GRAY);
        Imgproc.threshold(g, bin, 0, 255, Imgproc.THRESH_BINARY_INV | Imgproc.THRESH_OTSU);
        int w = bin.width(), h = bin.height();
        // text rows in the lower half, grouped into bands
        int[] bandTop = new int[lineCount], bandBottom = new int[lineCount];
        int found = 0, start = -1;
        for (int y = h - 1; y >= h / 2 - 1 && found < lineCount; y--) {
            boolean ink = y >= h / 2 && Core.countNonZero(bin.row(y)) > w * 0.03;
            if (ink && start < 0) start = y;
            if (!ink && start >= 0) {
                if (start - y >= 4) {
                    bandTop[lineCount - 1 - found] = y + 1;
                    bandBottom[lineCount - 1 - found] = start;
                    found++;
                }
                start = -1;
            }
        }
        if (found < lineCount) return "{\"Code\":\"1\",\"CheckDigit\":false}";
        String[] lines = new String[lineCount];
        int minX = w, maxX = 0;
        for (int l = 0; l < lineCount; l++) {
            Mat band = bin.submat(bandTop[l], bandBottom[l] + 1, 0, w);
            StringBuilder text = new StringBuilder();
            int x = 0;
            while (x < w) {
                while (x < w && Core.countNonZero(band.col(x)) == 0) x++;
                int x0 = x;
                while (x < w && Core.countNonZero(band.col(x)) > 0) x++;
                if (x > x0) {
                    text.append(classify(band.submat(0, band.rows(), x0, x)));
                    minX = Math.min(minX, x0);
                    maxX = Math.max(maxX, x);
                }
            }
            if (text.length() != charCount) return "{\"Code\":\"1\",\"CheckDigit\":false}";
            lines[l] = text.toString();
        }
        boolean valid = lineCount == 2 ? td3Valid(lines[1]) : td1Valid(lines[0], lines[1]);
        return "{\"Code\":\"0\",\"CheckDigit\":" + valid + ",\"MRZRegion\":{\"x\":\"" + minX + "\",\"y\":\"" + bandTop[0]
                + "\",\"w\":\"" + (maxX - minX) + "\",\"h\":\"" + (bandBottom[lineCount - 1] + 1 - bandTop[0])
                + "\"},\"MRZ\":\"" + String.join("\\n", lines) + "\"}";
    }

    /** The glyph (white on black, full band height) compared with each template by shape, width and height. */
    private static char classify(Mat cell) {
        Rect box = Imgproc.boundingRect(cell);
        Mat glyph = normalised(cell.submat(box));
        double aspect = (double) box.width / box.height, height = (double) box.height / cell.rows();
        synchronized (MrzReader.class) {
            if (templates == null) buildTemplates();
        }
        int best = 0;
        double bestScore = Double.MAX_VALUE;
        for (int i = 0; i < templates.length; i++) {
            double score = Core.norm(glyph, templates[i], Core.NORM_L1) / (255.0 * 256)
                    + 0.5 * Math.abs(aspect - templateAspect[i]) + 0.5 * Math.abs(height - templateHeight[i]);
            if (score < bestScore) {
                bestScore = score;
                best = i;
            }
        }
        return CHARS.charAt(best);
    }

    private static void buildTemplates() {
        int n = CHARS.length();
        templates = new Mat[n];
        templateAspect = new double[n];
        templateHeight = new double[n];
        double capHeight = 0;
        Rect[] boxes = new Rect[n];
        Mat[] canvases = new Mat[n];
        for (int i = 0; i < n; i++) {
            canvases[i] = Mat.zeros(80, 80, CvType.CV_8UC1);
            Imgproc.putText(canvases[i], String.valueOf(CHARS.charAt(i)), new Point(15, 60), Imgproc.FONT_HERSHEY_SIMPLEX, 1.5, new Scalar(255), 3);
            boxes[i] = Imgproc.boundingRect(canvases[i]);
            capHeight = Math.max(capHeight, boxes[i].height);
        }
        for (int i = 0; i < n; i++) {
            templates[i] = normalised(canvases[i].submat(boxes[i]));
            templateAspect[i] = (double) boxes[i].width / boxes[i].height;
            templateHeight[i] = boxes[i].height / capHeight;
        }
    }

    private static Mat normalised(Mat glyph) {
        Mat out = new Mat();
        Imgproc.resize(glyph, out, new Size(16, 16), 0, 0, Imgproc.INTER_AREA);
        return out;
    }

    static int value(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'A' && c <= 'Z') return c - 'A' + 10;
        return 0;
    }

    /** ICAO 9303 check digit: weights 7, 3, 1 over the characters, modulo 10. */
    static int checkDigit(String s) {
        int[] weights = {7, 3, 1};
        int sum = 0;
        for (int i = 0; i < s.length(); i++) sum += value(s.charAt(i)) * weights[i % 3];
        return sum % 10;
    }

    private static boolean digitOk(String field, char check) {
        return checkDigit(field) == value(check);
    }

    /** TD3 second line: document number, birth date, expiry, personal number and the composite. */
    static boolean td3Valid(String l) {
        return digitOk(l.substring(0, 9), l.charAt(9)) && digitOk(l.substring(13, 19), l.charAt(19))
                && digitOk(l.substring(21, 27), l.charAt(27)) && digitOk(l.substring(28, 42), l.charAt(42))
                && digitOk(l.substring(0, 10) + l.substring(13, 20) + l.substring(21, 43), l.charAt(43));
    }

    /** TD1: document number (line 1), birth date and expiry (line 2), and the composite. */
    static boolean td1Valid(String l1, String l2) {
        return digitOk(l1.substring(5, 14), l1.charAt(14)) && digitOk(l2.substring(0, 6), l2.charAt(6))
                && digitOk(l2.substring(8, 14), l2.charAt(14))
                && digitOk(l1.substring(5, 30) + l2.substring(0, 7) + l2.substring(8, 15) + l2.substring(18, 29), l2.charAt(29));
    }
}
