/*
 * Differs from PreviewDetector only in its constructor's layout type. Requiring a
 * FullSizeDetectBoxLayout ties this detector to a guide box over the whole preview, and all
 * detection behaviour comes from the superclass.
 */
package detector;

import com.miterio.cgimagerecognitionsdk.model.SDKConfig;
import com.miterio.cgimagerecognitionsdk.ui.detect_activity.DetectActivity;

import app.detect.PreviewDetector;
import app.detect.layout.FullSizeDetectBoxLayout;

/**
 * Detector of the secondary certificate (type 101): the preview detector over a guide box that
 * covers the whole preview; its result screen lets the user correct the certificate's type.
 */
public class SecondaryCertificateDetector extends PreviewDetector {
    public SecondaryCertificateDetector(DetectActivity activity, FullSizeDetectBoxLayout layout, SDKConfig config) {
        super(activity, layout, config);
    }
}
