/*
 * Finds the four corners of a card in a camera frame by cropping the frame around an expected
 * detect box, running the native CardFrame_SearchLine search on that crop, and grading the result.
 * detectBorder maps a view-space DetectBox onto the frame and compares the found corners with the
 * box corners. detectQuick uses the whole frame as the box and accepts any valid quad. Both share
 * searchLines, mapToFrame and isValidPoints, and reuse the inherited bitmaps and the single
 * resultImage across calls. The detecting flag makes a call that arrives while another is running
 * return at once with result code 0.
 */
package app.mrz;

import android.graphics.Bitmap;

import com.miterio.cgimagerecognitioncore.control.CGImage;
import com.miterio.cgimagerecognitioncore.control.CGImageDebug;
import com.miterio.cgimagerecognitioncore.control.license.LicenseManager;
import com.miterio.cgimagerecognitioncore.exception.CGException;
import com.miterio.cgimagerecognitioncore.model.CGCoreConfig;
import com.miterio.cgimagerecognitioncore.model.DetectBox;
import com.miterio.cgimagerecognitioncore.model.cgrect.CGRect;
import com.miterio.cgimagerecognitioncore.model.cgrect.LeftDownPoint;
import com.miterio.cgimagerecognitioncore.model.cgrect.LeftUpPoint;
import com.miterio.cgimagerecognitioncore.model.cgrect.RightDownPoint;
import com.miterio.cgimagerecognitioncore.model.cgrect.RightUpPoint;
import com.miterio.externals.CGICoreMobile;
import com.miterio.loggercore.CGLogger;

import org.opencv.core.Rect;

import java.util.Arrays;

import org.opencv.android.Utils;
import org.opencv.core.CvException;
import org.opencv.core.Mat;

public class CoreEdgeDetector extends EdgeDetectBase {
    public static final String coreTag = "core_b";
    /**
     * Cleared under the object lock when a detection starts and set back on the normal return and
     * exception paths of the detect methods. While it is false, new calls return the previous
     * resultImage with code 0 instead of starting a second search.
     */
    public boolean detecting = true;
    public  CoreEdgeDetector(LicenseManager licenseManager) {
        super(licenseManager);
    }

    /**
     * Euclidean distance between two points; for (0,0) and (3,4) it returns 5. Used to measure how
     * far each found corner lies from its expected detect-box corner.
     */
    public final double pointDistance(double x1, double y1, double x2, double y2){
        double dx = Math.abs(x1-x2);
        double dy = Math.abs(y1-y2);
        return Math.sqrt(dx*dx+dy*dy);
    }
    /**
     * Throws 25132 when the license does not allow the configured core and type, and 25001 when
     * the frame aspect ratio differs from the aspect ratio of the view the box was drawn in.
     */
    public CGImage detectBorder(DetectBox box,Mat mat, CGCoreConfig detectConfig) throws CGException {

        if(!isCoreAllowed(detectConfig.getDetectCore(),detectConfig.getDetectType()))
            throw new CGException(25132, "This license is not permit for detect core["
                    +detectConfig.getDetectCore()+"] detect type["+detectConfig.getDetectType()+"]");

        if(resultImage==null){
            resultImage=new CGImageDebug();

        }
        // The check and the clear of detecting happen together under the lock, so two frames
        // cannot both pass the gate.
        synchronized (this){
            if(!detecting) {
                resultImage.setResultCode(0);
                return resultImage;
            }
            detecting=false;
        }
        int[] points=null;
        double ratio=((double)mat.width()/mat.height());
        // The view and the frame must have the same shape because scaleDetectBox scales each axis
        // separately. detecting is restored before throwing so that later frames are not all
        // answered with code 0.
        if(ratio!=(box.getViewWidth()/box.getViewHeight())) {
            detecting=true;
            throw new CGException(25001,"Detect box and camera frame scale not the same " +
                    "[frame:"+mat.width()+","+mat.height()+"]" +"[DetectBox:"+box.getDetectBoxWidth()+","+box.getDetectBoxHeight()+"]");
        }
        // Sets detectBox and the four expected corner fields in frame pixels. createRoiWithMargin
        // inside searchLines and the distance checks below both read these values.
        scaleDetectBox(box,mat.width(),mat.height());
        CGLogger.d(coreTag,"[doDetectBorder]: "+mat);

        resultImage.setDetectCore(detectConfig.getDetectCore());
        CGLogger.d(coreTag,"set detect type: "+ detectConfig.getDetectType());
        resultImage.setDetectType(detectConfig.getDetectType());
        resultImage.setMode(detectConfig.getMode());
        // Allocated once, at the size of the first frame, and then reused for later frames.
        if(detectBitmap ==null){
            detectBitmap =Bitmap.createBitmap(mat.width(),mat.height(), Bitmap.Config.ARGB_8888);
        }
        Utils.matToBitmap(mat,detectBitmap);
        resultImage.setDetectBitmap(detectBitmap);
        try {
            points = searchLines(mat,detectConfig);
        } catch (RuntimeException e) {
            detecting=true;
            throw e;
        }
        CGLogger.d(coreTag,"detect result: "+ Arrays.toString(points));
        CGLogger.d(coreTag,"detect result: "+
                leftUpPoint+"\n"+
                rightUpPoint+"\n"+
                rightDownPoint+"\n"+
                leftDownPoint);
        // The same autoDetectThreshold also serves as the crop margin in searchLines.
        int debugThreshold=detectConfig.getAutoDetectThreshold();
        int twinklingThreshold=detectConfig.getAutoDetectTwinklingThreshold();
        if(points!=null){
                    resultImage.setDebugPoints(points);
                    // points holds the corners as x,y pairs in the order left-up, right-up,
                    // right-down, left-down. The width comes from the top edge and the height from
                    // the right edge.
                    CGRect rect = new CGRect();
                    rect.x = points[0];
                    rect.y = points[1];
                    rect.width = points[2] - rect.x;
                    rect.height = points[5] - points[3];
                    rect.setLeftUpPoint(new LeftUpPoint(points[0], points[1]));
                    rect.setRightUpPoint(new RightUpPoint(points[2], points[3]));
                    rect.setRightDownPoint(new RightDownPoint(points[4], points[5]));
                    rect.setLeftDownPoint(new LeftDownPoint(points[6], points[7]));
                    resultImage.setDetectPoints(rect);
            // All four corners must lie within debugThreshold pixels of their expected corners.
            // Example: an expected left-up of (80,60) and a found (85,64) are about 6.4 apart,
            // which passes a threshold of 10.
            if(pointDistance(points[0],points[1],leftUpPoint.x,leftUpPoint.y)<debugThreshold
                    &&pointDistance(points[2],points[3],rightUpPoint.x,rightUpPoint.y)<debugThreshold
                    &&pointDistance(points[4],points[5],rightDownPoint.x,rightDownPoint.y)<debugThreshold
                    &&pointDistance(points[6],points[7],leftDownPoint.x,leftDownPoint.y)<debugThreshold){
                resultImage.setResultCode(1);
                detecting=true;
                return resultImage;
            }else if(pointDistance(points[0],points[1],leftUpPoint.x,leftUpPoint.y)<twinklingThreshold
                    &&pointDistance(points[2],points[3],rightUpPoint.x,rightUpPoint.y)<twinklingThreshold
                    &&pointDistance(points[4],points[5],rightDownPoint.x,rightDownPoint.y)<twinklingThreshold
                    &&pointDistance(points[6],points[7],leftDownPoint.x,leftDownPoint.y)<twinklingThreshold) {
                resultImage.setResultCode(9);
            }else{
                resultImage.setResultCode(3);
            }
        }else {
            // No valid quad was found, so the points are cleared and callers cannot read the rect
            // from a previous frame.
            resultImage.setDetectPoints(null);
            resultImage.setResultCode(2);
        }

        detecting=true;
        return resultImage;
    }
    /**
     * Requires every x to lie in 0..width and every y in 0..height, with both ends included. Then
     * checks the orientation: right-up is right of left-up, right-down is right of left-down,
     * left-down is below left-up, and right-down is below right-up. Expects an even-length array
     * of at least eight entries.
     */
    public final boolean isValidPoints(int[] points,int width,int height){
        for(int i=0;i<points.length;i=i+2){
            if(points[i]<0||points[i]>width)return false;
            if(points[i+1]<0||points[i+1]>height)return false;
        }

        return points[2]>points[0]&&
                points[4]>points[6]&&
                points[7]>points[1]&&
                points[5]>points[3];
    }
    /**
     * Crops the frame to the expected box widened by the threshold margin, runs the native search
     * on the crop, and returns the corners in full-frame coordinates, or null.
     */
    public final int[] searchLines(Mat mat,CGCoreConfig detectConfig){
        int srcW,srcH;
        srcW=(int) detectBox.getDetectBoxWidth();
        srcH=(int) detectBox.getDetectBoxHeight();
        int margin=detectConfig.getAutoDetectThreshold();
        Rect roi=null;
        try {

            roi=createRoiWithMargin(mat,margin);

            Mat subMat=mat.submat(roi);
            // Reused across frames. A new one is allocated when the field is null, has been
            // recycled by releaseBitmaps, or no longer matches the crop size after the box or
            // frame changed.
            if(cropBitmap ==null|| cropBitmap.isRecycled()){
                cropBitmap =Bitmap.createBitmap(subMat.width(),subMat.height(), Bitmap.Config.ARGB_8888);
            }
            if(cropBitmap.getWidth()!=subMat.width()||cropBitmap.getHeight()!=subMat.height()){
                cropBitmap.recycle();
                cropBitmap =Bitmap.createBitmap(subMat.width(),subMat.height(), Bitmap.Config.ARGB_8888);
            }

            Utils.matToBitmap(subMat,cropBitmap);
            resultImage.setCropBitmap(cropBitmap);
            // The native search gets the submatrix through its native address, so it sees only the
            // ROI pixels and returns coordinates relative to the ROI.
            long matAddr=subMat.getNativeObjAddr();
            CGLogger.d(coreTag,"do SearchLine: "+matAddr);
            int[] roiPoints=CGICoreMobile.CardFrame_SearchLine(matAddr,detectConfig.getDetectType());

                // srcW and srcH come from the detect box set before this call.
                int[] finalPoints= mapToFrame(roiPoints,srcW,srcH,roi);
                subMat.release();
                return finalPoints;

        }catch (Exception e){
            CGLogger.e(coreTag,"points: "+ leftUpPoint);
            CGLogger.e(coreTag,"points: "+ rightUpPoint);
            CGLogger.e(coreTag,"points: "+ leftDownPoint);
            CGLogger.e(coreTag,"points: "+ rightDownPoint);
            CGLogger.e(coreTag,"mat: "+mat.width()+","+mat.height());
            CGLogger.e(coreTag,"roi: "+roi);
            throw new CvException(e.getLocalizedMessage());
        }
    }

    // Shifts points found inside the crop region back into full-frame coordinates
    public final int[] mapToFrame(int[] roiPoints, int frameW, int frameH, Rect roi){

        int[] mappedPoints=null;

        // Any result other than exactly eight values, null included, gives null.
        if(roiPoints !=null&& roiPoints.length==8){

            // A result with no positive value is treated as nothing found and gives null.
            boolean isAllZeros=true;
            for (int val:roiPoints) {
                if(val>0){
                    isAllZeros=false;
                    break;
                }
            }
            if(isAllZeros)
                return null;
            else{
                // Validation uses the ROI size because the points are still ROI-relative. Each x
                // is then shifted by roi.x and each y by roi.y; an ROI at (80,30) maps a left-up
                // of (12,8) to (92,38).
                if( !isValidPoints(roiPoints,roi.width,roi.height))return null;
                        mappedPoints=new int[]{
                                roiPoints[0]+roi.x,roiPoints[1]+roi.y,
                                roiPoints[2]+roi.x,roiPoints[3]+roi.y,
                                roiPoints[4]+roi.x,roiPoints[5]+roi.y,
                                roiPoints[6]+roi.x,roiPoints[7]+roi.y
                        };
            }
        }
        return mappedPoints;
    }
    /**
     * Uses the same gating, license check and result layout as detectBorder, but treats the whole
     * frame as the expected box and does no distance grading. Any valid quad gives code 1, and no
     * quad gives code 2.
     */
    public CGImage detectQuick(Mat mat,CGCoreConfig detectConfig) throws CGException {

        if(!isCoreAllowed(detectConfig.getDetectCore(),detectConfig.getDetectType()))
            throw new CGException(25132, "This license is not permit for detect core["
                    +detectConfig.getDetectCore()+"] detect type["+detectConfig.getDetectType()+"]");
        if(resultImage==null){
            resultImage=new CGImageDebug();

        }
        synchronized (this){
            if(!detecting) {
                resultImage.setResultCode(0);
                return resultImage;
            }
            detecting=false;
        }
        int[] points=null;
        // The expected corners become the frame corners, so the margin ROI in searchLines clips to
        // the whole frame.
        resetDetectBox(mat.width(),mat.height());
        CGLogger.d(coreTag,"[doDetectBorder]: "+mat);

        resultImage.setDetectCore(detectConfig.getDetectCore());
        CGLogger.d(coreTag,"set detect type: "+detectConfig.getDetectType());
        resultImage.setDetectType(detectConfig.getDetectType());
        resultImage.setMode(detectConfig.getMode());
        if(detectBitmap ==null){
            detectBitmap =Bitmap.createBitmap(mat.width(),mat.height(), Bitmap.Config.ARGB_8888);
        }
        try {
            Utils.matToBitmap(mat,detectBitmap);
            resultImage.setDetectBitmap(detectBitmap);
            points = searchLines(mat,detectConfig);
        } catch (RuntimeException e) {
            detecting=true;
            throw e;
        }
        CGLogger.d(coreTag,"detect result: "+Arrays.toString(points));
        CGLogger.d(coreTag,"detect result: "+
                leftUpPoint+"\n"+
                rightUpPoint+"\n"+
                rightDownPoint+"\n"+
                leftDownPoint);

        if(points!=null){

            CGRect rect=new CGRect();
            rect.x=points[0];
            rect.y=points[1];
            rect.width=points[2]-rect.x;
            rect.height=points[5]-points[3];
            rect.setLeftUpPoint(new LeftUpPoint(points[0],points[1]));
            rect.setRightUpPoint(new RightUpPoint(points[2],points[3]));
            rect.setRightDownPoint(new RightDownPoint(points[4],points[5]));
            rect.setLeftDownPoint(new LeftDownPoint(points[6],points[7]));
            resultImage.setDetectPoints(rect);
            resultImage.setResultCode(1);

        }else {
            resultImage.setDetectPoints(null);
            resultImage.setResultCode(2);
        }

        detecting=true;
        return resultImage;
    }
    /**
     * Makes detectBox cover the whole frame, sets the view size equal to the frame size, and
     * places the corners at (0,0), (w,0), (w,h) and (0,h). For a 640x480 frame the right-down
     * corner is (640,480).
     */
    public final void resetDetectBox(int width,int height) {
        detectBox.setDetectBoxX(0);
        detectBox.setDetectBoxY(0);
        detectBox.setDetectBoxWidth(width);
        detectBox.setDetectBoxHeight(height);
        detectBox.setViewWidth(width);
        detectBox.setViewHeight(height);
        leftUpPoint = new LeftUpPoint(
                detectBox.getDetectBoxX(), detectBox.getDetectBoxY());
        rightUpPoint = new RightUpPoint(
                leftUpPoint.x + detectBox.getDetectBoxWidth(), leftUpPoint.y);
        rightDownPoint = new RightDownPoint(
                rightUpPoint.x, rightUpPoint.y + detectBox.getDetectBoxHeight());
        leftDownPoint=new LeftDownPoint(leftUpPoint.x,rightDownPoint.y);
    }
}
