/*
 * The method works on a copy made by the CGImage copy constructor. It turns the copy's bitmap by
 * 180 degrees with a Matrix and maps every corner through (x, y) to (w - x, h - y). That mapping
 * also swaps the corners' roles, so the old right-down corner becomes the new left-up one. Any
 * other rotation keeps the capture as taken.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.miterio.cgimagerecognitioncore.control.CGImage;
import com.miterio.cgimagerecognitioncore.model.cgrect.CGRect;
import com.miterio.cgimagerecognitioncore.model.cgrect.LeftDownPoint;
import com.miterio.cgimagerecognitioncore.model.cgrect.LeftUpPoint;
import com.miterio.cgimagerecognitioncore.model.cgrect.RightDownPoint;
import com.miterio.cgimagerecognitioncore.model.cgrect.RightUpPoint;

/**
 * Puts a captured image into the session: a frame taken with the device upside down (rotation
 * 180) is turned upright with its corner points, the image gets the page index, and the copy is
 * stored in the bundle as the session's image.
 */
public class ImageCorrector {
    public CGImage correct(CGImage image, CameraController bundle) {
        CGImage corrected = new CGImage(image);
        // Any rotation other than 180, or a missing bitmap, leaves the pixels and points as they
        // are.
        if (bundle.getRotation() == 180 && corrected.getDetectBitmap() != null) {
            Bitmap bitmap = corrected.getDetectBitmap();
            // A half turn keeps width and height, so w and h read here also fit the rotated
            // bitmap.
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postRotate(180);
            corrected.setDetectBitmap(Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true));
            CGRect p = corrected.getDetectPoints();
            if (p != null) {
                CGRect r = new CGRect();
                // Example: with w 1000 and h 800, the old right-down corner (900, 700) becomes the
                // new left-up corner (100, 100).
                r.setLeftUpPoint(new LeftUpPoint(w - p.getRightDownPoint().x, h - p.getRightDownPoint().y));
                r.setRightUpPoint(new RightUpPoint(w - p.getLeftDownPoint().x, h - p.getLeftDownPoint().y));
                r.setRightDownPoint(new RightDownPoint(w - p.getLeftUpPoint().x, h - p.getLeftUpPoint().y));
                r.setLeftDownPoint(new LeftDownPoint(w - p.getRightUpPoint().x, h - p.getRightUpPoint().y));
                r.x = r.getLeftUpPoint().x;
                r.y = r.getLeftUpPoint().y;
                // A half turn does not change the box's width and height.
                r.width = p.width;
                r.height = p.height;
                corrected.setDetectPoints(r);
            }
        }
        // Set on every path, so the stored image always carries the current page index.
        corrected.index = bundle.getPageIndex();
        bundle.setResultImage(corrected);
        return corrected;
    }
}
