/*
 * Robolectric tests that fix the detect-box geometry of the card, full-size and passport layouts
 * on a 1280x720 view and on a 720x1280 view. The expected values come from fixed ratios of the
 * view size.
 */
package app.detect.layout;

import static org.junit.Assert.*;

import com.miterio.cgimagerecognitioncore.model.DetectBox;
import com.miterio.cgimagerecognitionsdk.model.SDKConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import preview.DetectViewInfo;

@RunWith(RobolectricTestRunner.class)
public class DetectBoxLayoutTest {
    /**
     * Builds a config that differs only in orientation; the tests use 1 with the landscape view
     * and 0 with the portrait one.
     */
    private static SDKConfig config(int orientation) {
        SDKConfig config = new SDKConfig();
        config.setOrientation(orientation);
        return config;
    }

    /**
     * Compares within 0.01, so fractional expectations such as the passport strip can be written
     * as formulas.
     */
    private static void assertBox(DetectBox box, double x, double y, double w, double h) {
        assertEquals(x, box.getDetectBoxX(), 0.01);
        assertEquals(y, box.getDetectBoxY(), 0.01);
        assertEquals(w, box.getDetectBoxWidth(), 0.01);
        assertEquals(h, box.getDetectBoxHeight(), 0.01);
    }

    @Test
    public void cardBoxesAreCentredInTheirCardShape() {
        DetectViewInfo landscape = new DetectViewInfo(1280, 720, 1280, 720, 1280, 720);
        Ratio1000x635DetectBoxLayout idCard = new Ratio1000x635DetectBoxLayout(config(1));
        DetectBox box = idCard.buildDetectBox(landscape);
        // 540 is 75% of 720, and 540*1000/635 = 850.4 is expected as 850, with x = (1280-850)/2 =
        // 215 and y = (720-540)/2 = 90.
        assertBox(box, 215, 90, 850, 540);          // 75% of the height, 1000:635
        assertEquals(1280, box.getViewWidth(), 0);

        idCard.setDetectBox(box, 1280, 720);
        // Corners run clockwise from the top-left; the far edges are 215+850 = 1065 and 90+540 =
        // 630.
        assertArrayEquals(new int[]{215, 90, 1065, 90, 1065, 630, 215, 630}, idCard.getViewPoints());

        DetectViewInfo portrait = new DetectViewInfo(720, 1280, 720, 1280, 720, 1280);
        // 684 is 95% of 720, and 684*635/1000 = 434.3 is expected as 434, with x = (720-684)/2 =
        // 18 and y = (1280-434)/2 = 423.
        assertBox(new Ratio1000x635DetectBoxLayout(config(0)).buildDetectBox(portrait), 18, 423, 684, 434);   // 95% of the width
        // The full-size layout is expected to cover the whole view.
        assertBox(new FullSizeDetectBoxLayout(config(1)).buildDetectBox(landscape), 0, 0, 1280, 720);
    }

    @Test
    public void passportBoxIsTheMrzStripOfThePage() {
        PassportDetectBoxLayout passport = new PassportDetectBoxLayout(config(1));
        DetectBox strip = passport.buildDetectBox(new DetectViewInfo(1280, 720, 1280, 720, 1280, 720));
        // page 767x540 at (256,90), 125:88; the strip is 114/125 wide and 10.65/88 high, 72.1/88 down
        assertArrayEquals(new int[]{256, 90, 1023, 90, 1023, 630, 256, 630}, passport.getDetectPoints());
        // Page height 540 gives a width of 540*125/88 = 767 and x = (1280-767)/2 = 256. The strip
        // starts about 289.7 across and about 532.4 down.
        assertBox(strip, 256 + 767 * 5.5 / 125, 90 + 540 * 72.1 / 88, 767 * 114.0 / 125, 540 * 10.65 / 88);
    }
}
