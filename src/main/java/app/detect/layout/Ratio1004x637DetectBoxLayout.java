/*
 * Sizes the detect box to a 1004:637 width-to-height shape; buildDetectBox then centers it.
 */
package app.detect.layout;

import android.content.res.Configuration;
import android.util.Size;

import com.miterio.cgimagerecognitionsdk.model.SDKConfig;

public class Ratio1004x637DetectBoxLayout extends DetectBoxOverlay {

    public Ratio1004x637DetectBoxLayout(SDKConfig config) {
        super(config);
    }

    @Override
    public Size computeSize(int orientation, int parentWidth, int parentHeight) {
        int layoutHeight, layoutWidth;
        // Portrait fixes height at 75% of the parent and any other orientation fixes width at 95%.
        // Height 1000 gives 1182 by 750, and width 1080 gives 1026 by 650.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutHeight = parentHeight * 75 / 100;
            layoutWidth = layoutHeight * 1004 / 637;
        } else {
            layoutWidth = parentWidth * 95 / 100;
            layoutHeight = layoutWidth * 637 / 1004;
        }
        return new Size(layoutWidth, layoutHeight);
    }
}
