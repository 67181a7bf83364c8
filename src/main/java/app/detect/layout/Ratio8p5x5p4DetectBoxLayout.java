/*
 * Sizes the detect box from an 8.5:5.4 proportion, with height at 75% of the parent in every
 * orientation; buildDetectBox then centers it.
 */
package app.detect.layout;

import android.content.res.Configuration;
import android.util.Size;

import com.miterio.cgimagerecognitionsdk.model.SDKConfig;

public class Ratio8p5x5p4DetectBoxLayout extends DetectBoxOverlay {

    public Ratio8p5x5p4DetectBoxLayout(SDKConfig config) {
        super(config);
    }

    @Override
    public Size computeSize(int orientation, int parentWidth, int parentHeight) {
        int layoutHeight, layoutWidth;
        // Portrait makes the box wider than tall and any other orientation makes it narrower, with
        // the (int) cast truncating. Height 1000 gives 750 tall and 1180 or 476 wide.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutHeight = parentHeight * 75 / 100;
            layoutWidth = (int) ((double) layoutHeight * 8.5 / 5.4);
        } else {
            layoutHeight = parentHeight * 75 / 100;
            layoutWidth = (int) ((double) layoutHeight / 8.5 * 5.4);
        }
        return new Size(layoutWidth, layoutHeight);
    }
}
