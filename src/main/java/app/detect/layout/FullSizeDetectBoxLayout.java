/*
 * Uses the whole parent area as the detect box, so buildDetectBox places it at offset zero,
 * spanning the scaled preview width and view height.
 */
package app.detect.layout;

import android.util.Size;

import com.miterio.cgimagerecognitionsdk.model.SDKConfig;

public class FullSizeDetectBoxLayout extends DetectBoxOverlay {
    public FullSizeDetectBoxLayout(SDKConfig config) {
        super(config);
    }

    @Override
    public Size computeSize(int orientation, int parentWidth, int parentHeight) {
        return new Size(parentWidth, parentHeight);
    }
}
