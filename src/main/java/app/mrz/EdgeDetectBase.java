/*
 * Holds the state that edge detectors share: the detect box in frame pixels, its four expected
 * corners, the scale from view to frame, reusable bitmaps and one result object. scaleDetectBox or
 * a subclass sets the box and corners. createRoi and createRoiWithMargin turn those corners into a
 * crop rectangle clipped to the frame. releaseBitmaps frees the bitmaps so that later calls create
 * new ones, and license checks go through the LicenseManager given at construction.
 */
package app.mrz;

import android.graphics.Bitmap;

import com.miterio.cgimagerecognitioncore.control.CGImageDebug;
import com.miterio.cgimagerecognitioncore.control.license.LicenseManager;
import com.miterio.cgimagerecognitioncore.exception.CGException;
import com.miterio.cgimagerecognitioncore.model.DetectBox;
import com.miterio.cgimagerecognitioncore.model.cgrect.LeftDownPoint;
import com.miterio.cgimagerecognitioncore.model.cgrect.LeftUpPoint;
import com.miterio.cgimagerecognitioncore.model.cgrect.RightDownPoint;
import com.miterio.cgimagerecognitioncore.model.cgrect.RightUpPoint;
import com.miterio.loggercore.CGLogger;

import org.opencv.core.Rect;

import org.opencv.core.Mat;

public abstract class EdgeDetectBase {
    public static final String logTag = PassportDetector.class.getSimpleName();
    public DetectBox detectBox;
    public Bitmap cropBitmap;
    /**
     * Frame size divided by view size for each axis, written by scaleDetectBox.
     */
    public double scaleX, scaleY;
    public Bitmap detectBitmap;
    public LicenseManager licenseManager;
    /**
     * Expected corners in frame pixels. They must be set, by scaleDetectBox or by a subclass,
     * before either ROI method is called.
     */
    public LeftUpPoint leftUpPoint;
    public RightUpPoint rightUpPoint;
    public RightDownPoint rightDownPoint;
    public LeftDownPoint leftDownPoint;
    public CGImageDebug resultImage;

    public EdgeDetectBase(LicenseManager licenseManager) {
        this.licenseManager = licenseManager;
        this.detectBox = new DetectBox();
    }

    /**
     * Clamps the corners to the frame and builds the rect from the left-up corner. The width comes
     * from the top edge, and the height runs from the right-up y to the right-down y.
     */
    public Rect createRoi(Mat mat){
        CGLogger.d(logTag,"[createRoi] input: "+mat.width()+","+mat.height());
        CGLogger.d(logTag,"[createRoi] points: \n" +
                 leftUpPoint +","+
                 rightUpPoint+ "\n" +
                 leftDownPoint +","+
                rightDownPoint);

        final int x1, x2, y1, y2, x3, x4, y3, y4;
        x1 = (int) Math.max(leftUpPoint.x,0);
        y1 = (int) Math.max(leftUpPoint.y,0);

        x2 = (int) Math.min(rightUpPoint.x,mat.width());
        y2 = (int) Math.max(rightUpPoint.y,0);

        x3 = (int) Math.min(rightDownPoint.x,mat.width());
        y3 = (int) Math.min(rightDownPoint.y,mat.height());

        x4 = (int) Math.max(leftDownPoint.x,0);
        y4 = (int) Math.min(leftDownPoint.y,mat.height());

        return new Rect(x1,y1, Math.abs(x2-x1), Math.abs(y3-y2));
    }
    /**
     * Works like createRoi but first grows the box by margin on every side, then clamps. Example:
     * corners (100,50), (500,50), (500,300), (100,300) with margin 20 in a 640x480 frame give
     * Rect(80,30,440,290).
     */
    public Rect createRoiWithMargin(Mat mat,double margin){
        CGLogger.d(logTag,"[createRoi] input: "+mat.width()+","+mat.height());
        CGLogger.d(logTag,"[createRoi] points: \n" +
                leftUpPoint +","+
                rightUpPoint+ "\n" +
                leftDownPoint +","+
                rightDownPoint);

        final int x1, x2, y1, y2, x3, x4, y3, y4;
        x1 = (int) Math.max(leftUpPoint.x-margin,0);
        y1 = (int) Math.max(leftUpPoint.y-margin,0);

        x2 = (int) Math.min(rightUpPoint.x+margin,mat.width());
        y2 = (int) Math.max(rightUpPoint.y-margin,0);

        x3 = (int) Math.min(rightDownPoint.x+margin,mat.width());
        y3 = (int) Math.min(rightDownPoint.y+margin,mat.height());

        x4 = (int) Math.max(leftDownPoint.x-margin,0);
        y4 = (int) Math.min(leftDownPoint.y+margin,mat.height());

        return new Rect(x1,y1, Math.abs(x2-x1), Math.abs(y3-y2));
    }

public void scaleDetectBox(DetectBox box,int width,int height) throws CGException{
    // Example: a 320x240 view and a 640x480 frame give a scale of 2 on both axes. A box at (40,30)
    // of size 200x100 then becomes (80,60) of size 400x200, with corners (80,60), (480,60),
    // (480,260) and (80,260).
    if(box.getViewWidth()>0&&box.getViewHeight()>0) {
        scaleX = width / box.getViewWidth();
        scaleY = height / box.getViewHeight();
        CGLogger.d(logTag,"[CardShapeEdgeDetect] resize ratio:"+scaleX+","+scaleY);
        detectBox.setDetectBoxX(box.getDetectBoxX() * scaleX);
        detectBox.setDetectBoxY(box.getDetectBoxY() * scaleY);
        detectBox.setDetectBoxWidth(box.getDetectBoxWidth() * scaleX);
        detectBox.setDetectBoxHeight(box.getDetectBoxHeight() * scaleY);
        detectBox.setViewWidth(box.getViewWidth() * scaleX);
        detectBox.setViewHeight(box.getViewHeight() * scaleY);
        leftUpPoint = new LeftUpPoint(
                detectBox.getDetectBoxX(), detectBox.getDetectBoxY());
        rightUpPoint = new RightUpPoint(
                leftUpPoint.x + detectBox.getDetectBoxWidth(), leftUpPoint.y);
        rightDownPoint = new RightDownPoint(
                rightUpPoint.x, rightUpPoint.y + detectBox.getDetectBoxHeight());
        leftDownPoint=new LeftDownPoint(leftUpPoint.x,rightDownPoint.y);
    }else{
        throw new CGException(25001,"Detect box view size error: [w:"+
                box.getViewWidth()+
                ",h:"+
                box.getViewHeight()+"]");
    }
}

    /**
     * Each recycled bitmap is also set to null, so the detect methods and searchLines allocate
     * fresh ones on the next frame.
     */
    public void releaseBitmaps(){
        if (detectBitmap != null) {
            detectBitmap.recycle();
            detectBitmap = null;
        }
        if(cropBitmap!=null) {
            cropBitmap.recycle();
            cropBitmap = null;
        }
    }
    /**
     * Delegates the decision to the license manager, passing the type before the core.
     */
    public boolean isCoreAllowed(int detectCore,int detectType){
        return licenseManager.isCoreAllowForEdgeDetect(detectType,detectCore);
    }
}
