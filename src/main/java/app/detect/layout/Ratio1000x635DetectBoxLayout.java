/*
 * Sizes the detect box to a 1000:635 width-to-height shape; buildDetectBox then centers it.
 */
package app.detect.layout;

import android.content.res.Configuration;
import android.util.Size;

import com.miterio.cgimagerecognitionsdk.model.SDKConfig;

public class Ratio1000x635DetectBoxLayout extends DetectBoxOverlay {

    public Ratio1000x635DetectBoxLayout(SDKConfig config) {
        super(config);
    }

    @Override
    public Size computeSize(int orientation, int parentWidth, int parentHeight) {
        int layoutHeight, layoutWidth;
        // Portrait fixes height at 75% of the parent and any other orientation fixes width at 95%.
        // Height 1000 gives 1181 by 750, and width 1080 gives 1026 by 651.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutHeight = parentHeight * 75 / 100;
            layoutWidth = layoutHeight * 1000 / 635;
        } else {
            layoutWidth = parentWidth * 95 / 100;
            layoutHeight = layoutWidth * 635 / 1000;
        }
        return new Size(layoutWidth, layoutHeight);
    }
}
