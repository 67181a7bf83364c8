/*
 * Sizes the detect box from a 93:67 proportion, with height fixed at 80% of the parent;
 * buildDetectBox then centers it.
 */
package app.detect.layout;

import android.content.res.Configuration;
import android.util.Size;

import com.miterio.cgimagerecognitionsdk.model.SDKConfig;

public class Ratio93x67DetectBoxLayout extends DetectBoxOverlay {

    public Ratio93x67DetectBoxLayout(SDKConfig config) {
        super(config);
    }

    @Override
    public Size computeSize(int orientation, int parentWidth, int parentHeight) {
        int layoutHeight = parentHeight * 80 / 100;
        int layoutWidth;
        // Portrait makes the box narrower than tall and any other orientation makes it wider.
        // Height 1000 gives 800 tall and 576 or 1110 wide.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutWidth = layoutHeight * 67 / 93;
        } else {
            layoutWidth = layoutHeight * 93 / 67;
        }
        return new Size(layoutWidth, layoutHeight);
    }
}
