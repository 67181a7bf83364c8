/*
 * Sizes the detect box to a 3510:2482 width-to-height shape; buildDetectBox then centers it.
 */
package app.detect.layout;

import android.content.res.Configuration;
import android.util.Size;

import com.miterio.cgimagerecognitionsdk.model.SDKConfig;

public class Ratio3510x2482DetectBoxLayout extends DetectBoxOverlay {

    public Ratio3510x2482DetectBoxLayout(SDKConfig config) {
        super(config);
    }

    @Override
    public Size computeSize(int orientation, int parentWidth, int parentHeight) {
        int layoutHeight, layoutWidth;
        // Portrait fixes height at 80% of the parent and any other orientation fixes width at 90%.
        // Height 1000 gives 1131 by 800, and width 1080 gives 972 by 687.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutHeight = parentHeight * 80 / 100;
            layoutWidth = layoutHeight * 3510 / 2482;
        } else {
            layoutWidth = parentWidth * 90 / 100;
            layoutHeight = layoutWidth * 2482 / 3510;
        }
        return new Size(layoutWidth, layoutHeight);
    }
}
