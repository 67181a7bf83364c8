/*
 * Checks the native image core on pictures drawn in memory with OpenCV. A card quad painted on a
 * dark frame must be found by CoreEdgeDetector.searchLines within 4 px per corner. The native
 * keystone call must then warp it into a card-shaped image holding only card. The glare, shadow
 * and blur checks must stay false on a clean card face and turn true once glare, shadow or blur is
 * added. The passport MRZ reader must return both lines and report a broken check digit. Every
 * native call takes a Mat by its native address.
 */
package app.mrz;

import static org.junit.Assert.*;

import com.miterio.cgimagerecognitioncore.control.CGImageDebug;
import com.miterio.cgimagerecognitioncore.model.CGCoreConfig;
import com.miterio.cgimagerecognitioncore.model.DetectBox;
import com.miterio.externals.CGICoreMobile;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;
import org.opencv.core.Rect;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Behind the licence: the edge search, keystone correction, quality checks and MRZ answers on images made here. */
@RunWith(RobolectricTestRunner.class)
public class CardImageTest {
    /**
     * Both libraries must be loaded before any Mat is made or any CGICoreMobile call runs; loading
     * once for the class is enough.
     */
    @BeforeClass
    public static void loadNatives() {
        System.loadLibrary("opencv_java4");
        System.loadLibrary("CGICoreMobile");
    }

    /** A card face: light ground with dark print lines. */
    private static Mat card() {
        // 1000 x 635 four-channel face, the width-to-height ratio the keystone test expects of a
        // warped card; channel 0 is 200 and channel 2 is 150.
        Mat m = new Mat(635, 1000, CvType.CV_8UC4, new Scalar(200, 185, 150, 255));
        // Eight dark 6 px lines, y = 120 to 540 in steps of 60, so the clean face is not a flat
        // colour.
        for (int y = 120; y < 560; y += 60) Imgproc.line(m, new Point(380, y), new Point(900, y), new Scalar(40, 40, 60, 255), 6);
        Imgproc.rectangle(m, new Point(70, 120), new Point(320, 480), new Scalar(120, 100, 90, 255), -1);
        return m;
    }

    @Test
    public void findsAndStraightensACardDrawnOnABackground() throws Exception {
        // Dark 1280 x 720 three-channel frame with the card as a filled, slightly skewed quad, so
        // no corner is axis-aligned.
        Mat frame = new Mat(720, 1280, CvType.CV_8UC3, new Scalar(50, 60, 55));
        // Corners in the order top-left, top-right, bottom-right, bottom-left; searchLines must
        // return them in this order as x,y pairs.
        Point[] corners = {new Point(300, 170), new Point(985, 160), new Point(1000, 600), new Point(290, 590)};
        Imgproc.fillPoly(frame, Collections.singletonList(new MatOfPoint(corners)), new Scalar(200, 185, 150));
        DetectBox box = new DetectBox();
        box.setViewWidth(1280); box.setViewHeight(720);
        // The box runs from (300,165) to (990,595), within a few pixels of the quad, whose corners
        // span x 290 to 1000 and y 160 to 600.
        box.setDetectBoxX(300); box.setDetectBoxY(165); box.setDetectBoxWidth(690); box.setDetectBoxHeight(430);
        CGCoreConfig config = new CGCoreConfig();
        config.setDetectType(1);
        config.setAutoDetectThreshold(85);
        // The detector runs outside its usual setup: it gets null in the constructor, and
        // resultImage is assigned by hand before searchLines.
        CoreEdgeDetector detector = new CoreEdgeDetector(null);
        detector.resultImage = new CGImageDebug();
        // View and frame are both 1280 x 720, so the box keeps its frame coordinates.
        detector.scaleDetectBox(box, 1280, 720);

        int[] found = detector.searchLines(frame, config);
        assertNotNull(found);
        for (int i = 0; i < 4; i++) {
            // found[i*2] is x and found[i*2+1] is y of corner i, and each may be off by up to 4
            // px.
            assertEquals(corners[i].x, found[i * 2], 4);
            assertEquals(corners[i].y, found[i * 2 + 1], 4);
        }

        // The warp changes frame in place: afterwards frame holds the straightened card, which the
        // asserts below measure.
        CGICoreMobile.CardFrame_KeystoneCorrection(frame.getNativeObjAddr(), found[0], found[1], found[2], found[3],
                found[4], found[5], found[6], found[7], 1);
        // The height must fit the 1000:635 ratio after rounding; a width of 700, for example,
        // needs Math.round(444.5) = 445.
        assertEquals(Math.round(frame.width() / (1000.0 / 635)), frame.height());
        assertTrue(frame.width() > 690);
        // A 5 px border is left out of the mean, so stray pixels along the warped edge do not
        // count.
        Scalar inside = Core.mean(frame.submat(new Rect(5, 5, frame.width() - 10, frame.height() - 10)));
        assertEquals(200, inside.val[0], 6);   // only card left after the warp
        assertEquals(150, inside.val[2], 6);
    }

    @Test
    public void glareShadowAndBlurChecks() throws Exception {
        // Each check draws on its own fresh card, since the changes below are written into the
        // Mat.
        Mat clean = card();
        assertFalse(CGICoreMobile.ReflectiveLightDetector_Detect(clean.getNativeObjAddr(), 1, 0));
        assertFalse(CGICoreMobile.ShadowDetector_Detect(clean.getNativeObjAddr(), 1, 0));
        assertFalse(blurry(clean));

        Mat glare = card();
        // A filled white ellipse with half-axes 120 x 60 at (600,300), over the print lines.
        Imgproc.ellipse(glare, new Point(600, 300), new Size(120, 60), 0, 0, 360, new Scalar(255, 255, 255, 255), -1);
        assertTrue(CGICoreMobile.ReflectiveLightDetector_Detect(glare.getNativeObjAddr(), 1, 0));

        Mat shadow = card();
        // The submat shares pixels with shadow, so the left 400 columns are darkened in place:
        // colour channels go to 40% (200,185,150 becomes 80,74,60) and alpha stays the same.
        Core.multiply(shadow.submat(new Rect(0, 0, 400, 635)), new Scalar(0.4, 0.4, 0.4, 1), shadow.submat(new Rect(0, 0, 400, 635)));
        assertTrue(CGICoreMobile.ShadowDetector_Detect(shadow.getNativeObjAddr(), 1, 0));

        Mat blurred = card();
        // A 31 x 31 kernel with sigma 0, so OpenCV derives sigma from the kernel size.
        Imgproc.GaussianBlur(blurred, blurred, new Size(31, 31), 0);
        assertTrue(blurry(blurred));
    }

    private static boolean blurry(Mat m) throws Exception {
        // The facade takes a command name, a Mat address and a JSON argument string, and answers
        // in JSON. Code must be 0 before Result.Status is read, so a failed call fails the test
        // instead of reading as not blurry.
        JSONObject answer = new JSONObject(CGICoreMobile.NativeInterfaceFacade("BlurDetection", m.getNativeObjAddr(), "{}"));
        assertEquals(0, answer.getInt("Code"));
        return answer.getJSONObject("Result").getBoolean("Status");
    }

    @Test
    public void passportMrzCheckDigits() throws Exception {
        String line1 = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<";
        String good = "L898902C36UTO7408122F1204159ZE184226B<<<<<10";
        JSONObject read = new JSONObject(CGICoreMobile.MRZRecognizer_PassportMRZRecognize(page(line1, good).getNativeObjAddr()));
        assertEquals("0", read.getString("Code"));
        assertEquals(line1 + "\n" + good, read.getString("MRZ"));
        assertTrue(read.getBoolean("CheckDigit"));
        // Index 19 holds the check digit of the birth date 740812. With weights 7,3,1 repeated:
        // 7*7+4*3+0*1+8*7+1*3+2*1 = 122, so the digit is 2. Putting 3 there must make CheckDigit
        // false.
        String badBirthDate = good.substring(0, 19) + "3" + good.substring(20);
        read = new JSONObject(CGICoreMobile.MRZRecognizer_PassportMRZRecognize(page(line1, badBirthDate).getNativeObjAddr()));
        assertFalse(read.getBoolean("CheckDigit"));
    }

    private static Mat page(String... lines) {
        // A light 1330 x 880 page with text baselines at y 780 and 830.
        Mat m = new Mat(880, 1330, CvType.CV_8UC3, new Scalar(235, 230, 220));
        // Each character is drawn on its own at a 29 px pitch, giving even columns whatever the
        // glyph widths. A 44-character line ends at x = 30 + 43*29 = 1277, inside the page.
        for (int l = 0; l < lines.length; l++)
            for (int i = 0; i < lines[l].length(); i++)
                Imgproc.putText(m, lines[l].substring(i, i + 1), new Point(30 + i * 29, 780 + l * 50),
                        Imgproc.FONT_HERSHEY_SIMPLEX, 1.0, new Scalar(20, 20, 20), 2);
        return m;
    }
}
