package detector;

import com.miterio.cgimagerecognitionsdk.model.SDKConfig;
import com.miterio.cgimagerecognitionsdk.ui.detect_activity.DetectActivity;

import app.detect.PreviewDetector;
import app.detect.layout.FullSizeDetectBoxLayout;

/**
 * Detector of the secondary certificate (type 101): the guide covers the whole preview, and the
 * capture is made by the button (the card's type is chosen on the result screen), so frames are
 * only kept for takePicture and never searched automatically.
 */
public class SecondaryCertificateDetector extends PreviewDetector {
    public SecondaryCertificateDetector(DetectActivity activity, FullSizeDetectBoxLayout layout, SDKConfig config) {
        super(activity, layout, config);
    }

    @Override
    public void onPreviewFrame(byte[] data, int imageWidth, int imageHeight) {
        if (nv21Mat == null) {
            nv21Mat = new org.opencv.core.Mat((int) (imageHeight * 1.5f), imageWidth, format.MatFormat.NV21_TYPE);
        }
        synchronized (this) {
            nv21Mat.put(0, 0, data);
        }
    }
}
