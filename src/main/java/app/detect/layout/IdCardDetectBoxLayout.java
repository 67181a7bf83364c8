/*
 * Sizes the detect box from a 3.37:2.125 proportion, with height at 75% of the parent in every
 * orientation; buildDetectBox then centers it.
 */
package app.detect.layout;

import android.content.res.Configuration;
import android.util.Size;

import com.miterio.cgimagerecognitionsdk.model.SDKConfig;

public class IdCardDetectBoxLayout extends DetectBoxOverlay {

    public IdCardDetectBoxLayout(SDKConfig config) {
        super(config);
    }

    @Override
    public Size computeSize(int orientation, int parentWidth, int parentHeight) {
        int layoutHeight, layoutWidth;
        // Portrait makes the box wider than tall and any other orientation makes it narrower. For
        // example, height 1000 gives 750 tall and 1189 or 472 wide.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutHeight = parentHeight * 75 / 100;
            layoutWidth = (int) ((double) layoutHeight * 3.37 / 2.125);
        } else {
            layoutHeight = parentHeight * 75 / 100;
            layoutWidth = (int) ((double) layoutHeight / 3.37 * 2.125);
        }
        return new Size(layoutWidth, layoutHeight);
    }
}
