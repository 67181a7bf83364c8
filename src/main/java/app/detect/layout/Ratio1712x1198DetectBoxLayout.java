/*
 * Sizes the detect box to a 1712:1198 width-to-height shape; buildDetectBox then centers it.
 */
package app.detect.layout;

import android.content.res.Configuration;
import android.util.Size;

import com.miterio.cgimagerecognitionsdk.model.SDKConfig;

public class Ratio1712x1198DetectBoxLayout extends DetectBoxOverlay {

    public Ratio1712x1198DetectBoxLayout(SDKConfig config) {
        super(config);
    }

    @Override
    public Size computeSize(int orientation, int parentWidth, int parentHeight) {
        int layoutHeight, layoutWidth;
        // Portrait fixes height at 80% of the parent and any other orientation fixes width at 85%.
        // Height 1000 gives 1143 by 800, and width 1080 gives 918 by 642.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutHeight = parentHeight * 80 / 100;
            layoutWidth = layoutHeight * 1712 / 1198;
        } else {
            layoutWidth = parentWidth * 85 / 100;
            layoutHeight = layoutWidth * 1198 / 1712;
        }
        return new Size(layoutWidth, layoutHeight);
    }
}
