/*
 * Finds a card's four corners in a camera frame, straightens the frame around them, and in mode 1
 * reads the machine-readable zone (MRZ) with the recognizer each subclass supplies. detectBorder
 * is the entry point: it crops the frame to a region of interest and asks native code for eight
 * corner coordinates, and offsetToFrame checks them and moves them back into frame coordinates.
 * Found corners are compared with the reference corners held by the base class. The outcome goes
 * into one shared result object as a code: 0 busy, 1 success, 2 no border, 3 corners too far from
 * the reference, 5 recognition failed. The idle flag keeps two detections from running at once,
 * and the same result object and bitmaps are reused on every call.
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

import java.util.Arrays;

import org.json.JSONObject;
import org.opencv.android.Utils;
import org.opencv.core.CvException;
import org.opencv.core.Mat;

import org.opencv.core.Rect;

public abstract class AbstractCardDetector extends EdgeDetectBase {
	public static final String TAG = "core_c";

	public AbstractCardDetector(LicenseManager licenseManager) {
		super(licenseManager);
	}

	/**
	 * Set to false under the lock when a detection starts, so an overlapping call returns code 0
	 * at once; the normal exits and the two handled failures set it back to true.
	 */
	public boolean idle = true;

	/**
	 * Plain Euclidean distance, so (0,0) to (3,4) gives 5.
	 */
	private double dist(double x1, double y1, double x2, double y2) {
		double x = Math.abs(x1 - x2);
		double y = Math.abs(y1 - y2);
		double value = Math.sqrt(x * x + y * y);
		return value;
	}

	/**
	 * Returns corners in frame coordinates, or null when offsetToFrame rejects what the native
	 * search found; any failure is logged with the reference corners and rethrown as CvException,
	 * which detectBorder catches to reset idle.
	 */
	private int[] searchBorder(Mat mat, CGCoreConfig config) {
		Rect roi = null;
		try {
			double boxWidth = detectBox.getDetectBoxWidth();
			double boxHeight = detectBox.getDetectBoxHeight();
			roi = this.createRoi(mat);
			// The submat is an OpenCV view on mat's pixels, so releasing it afterward leaves mat
			// intact.
			Mat croppedMat = mat.submat(roi);
			long nativeObjAddr = croppedMat.getNativeObjAddr();
			CGLogger.d(TAG,"do SearchLine: "+nativeObjAddr);
			// Eight ints as x,y pairs in the order left-up, right-up, right-down, left-down,
			// relative to the cropped region.
			int[] points = CGICoreMobile.CardFrame_SearchLine(nativeObjAddr, config.getDetectType());
			points = offsetToFrame(points,(int)boxWidth,(int)boxHeight,roi);
			croppedMat.release();
			return points;
		} catch (Exception e) {
			CGLogger.e(TAG,"points: "+leftUpPoint);
			CGLogger.e(TAG,"points: "+rightUpPoint);
			CGLogger.e(TAG,"points: "+leftDownPoint);
			CGLogger.e(TAG,"points: "+rightDownPoint);
			CGLogger.e(TAG,"mat: "+mat.width()+","+mat.height());
			CGLogger.e(TAG,"roi: "+roi);
			throw new CvException(e.getLocalizedMessage());
		}

	}

	/**
	 * Each x must lie in [0, boxWidth] and each y in [0, boxHeight], and the quad must be upright:
	 * right x beyond left x on both edges, and bottom y below top y on both sides. With a 100x80
	 * box, {10,10, 90,12, 88,60, 12,58} passes.
	 */
	private boolean isValidCorners(int[] points,int boxWidth,int boxHeight){
		for(int i=0;i<points.length;i+=2){
			if(points[i] < 0 || points[i] > boxWidth)
				return false;
			if(points[i+1] < 0 || points[i+1] > boxHeight)
				return false;
		}
		if( !(points[2] > points[0] && points[4] > points[6] && points[7] > points[1] && points[5] > points[3]) ) //wrong angle
			return false;
		return true;
	}

	/**
	 * Returns null for a null or non-eight-length array, for one with no positive value (all zeros
	 * included), or for an invalid quad. Otherwise it shifts each pair by the crop origin, so with
	 * roi x=40,y=30 the point (10,10) becomes (50,40).
	 */
	private int[] offsetToFrame(int[] points,int boxWidth,int boxHeight, Rect croppedOffset){
		if(points == null || points.length != 8)
			return null;

		// no positive coordinate means no border was found
		boolean allM1 = true;
		for(int p:points){
			if(p > 0)
				allM1 = false;
		}

		if(allM1)
			return null;

		if(!isValidCorners(points,boxWidth,boxHeight))
			return null;

		// move the corners from the cropped region back into frame coordinates
		int[] result = new int[8];
		result[0] = croppedOffset.x + points[0];
		result[1] = croppedOffset.y + points[1];
		result[2] = croppedOffset.x + points[2];
		result[3] = croppedOffset.y + points[3];
		result[4] = croppedOffset.x + points[4];
		result[5] = croppedOffset.y + points[5];
		result[6] = croppedOffset.x + points[6];
		result[7] = croppedOffset.y + points[7];

		return result;
	}

	/**
	 * Caller must pass a frame whose aspect ratio matches the view; in mode 1 the frame is
	 * released here, so the caller must not use it afterward.
	 */
	public CGImage detectBorder(DetectBox detectBox, Mat mat,CGCoreConfig config) throws CGException {
		if(!isCoreAllowed(config.getDetectCore(),config.getDetectType())){
			throw new CGException(25132,"This license is not permit for detect core["+config.getDetectCore()+"] detect type["+config.getDetectType()+"]");
		}
		if (resultImage == null) {
			resultImage = new CGImageDebug();
		}
		// Only the test-and-set is locked; a call that finds a detection running gets the shared
		// result with code 0.
		synchronized (this) {
			if (idle) {
				idle = false;
			} else {
				resultImage.setResultCode(0);
				return resultImage;
			}
		}
		// Ratios are compared with exact equality, so any mismatch throws 25001 after freeing
		// idle.
		if ((double) mat.width() / (double) mat.height() != detectBox.getViewWidth() / detectBox.getViewHeight()) {
			idle = true;
			throw new CGException(25001, "Detect box and camera frame scale not the same [frame:" + mat.width() + "," + mat.height() + "][DetectBox:" + detectBox.getDetectBoxWidth() + "," + detectBox.getDetectBoxHeight() + "]");
		}
		scaleDetectBox(detectBox, mat.width(), mat.height());
		CGLogger.d(TAG,"[doDetectBorder]: "+mat);
		resultImage.setDetectCore(config.getDetectCore());
		CGLogger.d(TAG,"set detect type: "+config.getDetectType());
		resultImage.setDetectType(config.getDetectType());
		resultImage.setMode(config.getMode());
		// Allocated at the first frame's size and reused, so every returned result points at the
		// same bitmap, overwritten each call.
		if (detectBitmap == null) {
			detectBitmap = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888);
		}
		Utils.matToBitmap(mat, detectBitmap);

		resultImage.setDetectBitmap(detectBitmap);

		int[] rectArray;
		try {
			rectArray = this.searchBorder(mat,config);
		} catch (CvException e) {
			idle = true;
			throw e;
		}
		CGLogger.d(TAG,"detect result: "+ Arrays.toString(rectArray));
		CGLogger.d(TAG,"detect result: "+leftUpPoint+"\n"+rightUpPoint+"\n"+rightDownPoint+"\n"+leftDownPoint);
		int threshold = config.getAutoDetectThreshold();
		if(rectArray!= null){
			// Every corner must lie strictly within threshold of its reference. With threshold 20,
			// a detected left-up (100,100) against reference (110,108) is 12.8 away and passes;
			// one corner at 20 or more returns code 3 with the raw corners and no correction.
			if(!(dist(rectArray[0],rectArray[1],leftUpPoint.x,leftUpPoint.y) < threshold &&
			   dist(rectArray[2],rectArray[3],rightUpPoint.x,rightUpPoint.y) < threshold &&
			   dist(rectArray[4],rectArray[5],rightDownPoint.x,rightDownPoint.y) < threshold &&
			   dist(rectArray[6],rectArray[7],leftDownPoint.x,leftDownPoint.y) < threshold)){
				CGRect result = new CGRect();
				result.x = rectArray[0];
				result.y = rectArray[1];
				// Width comes from the top edge and height from the right edge, so corners
				// (10,10),(90,12),(88,60) give width 80 and height 48.
				result.width = rectArray[2] - rectArray[0];
				result.height = (double) rectArray[5] - (double) rectArray[3];
				result.setLeftUpPoint(new LeftUpPoint(rectArray[0], rectArray[1]));
				result.setRightUpPoint(new RightUpPoint(rectArray[2], rectArray[3]));
				result.setRightDownPoint(new RightDownPoint(rectArray[4], rectArray[5]));
				result.setLeftDownPoint(new LeftDownPoint(rectArray[6], rectArray[7]));
				resultImage.setDetectPoints(result);
				resultImage.setResultCode(3);
				idle = true;
				return resultImage;
			}

			// Runs on mat through its native address; the frame converted just below is whatever
			// the native call leaves in mat.
			CGICoreMobile.CardFrame_KeystoneCorrection(mat.getNativeObjAddr(), rectArray[0],rectArray[1],rectArray[2],rectArray[3],rectArray[4],rectArray[5],rectArray[6],rectArray[7], config.getDetectType());
			if (cropBitmap == null || cropBitmap.isRecycled())
				cropBitmap = Bitmap.createBitmap(mat.width(),mat.height(), Bitmap.Config.ARGB_8888);
			Utils.matToBitmap(mat, cropBitmap);
			resultImage.setCropBitmap(cropBitmap);

			// Only mode 1 recognizes; the MRZ must report Code "0" and a true CheckDigit to
			// succeed, and the raw JSON is attached only for detect core 2.
			if(resultImage.getMode() == 1){
				String result = this.recognizeMrz(mat.getNativeObjAddr());
				mat.release(); //release the frame after recognition
				try{
					JSONObject jsonObject = new JSONObject(result);
					String code = jsonObject.getString("Code");
					boolean checkDigit = jsonObject.getBoolean("CheckDigit");
					if("0".equals(code) && checkDigit){
						CGRect cgRect = new CGRect();
						cgRect.x = rectArray[0];
						cgRect.y = rectArray[1];
						cgRect.width = rectArray[2] - rectArray[0];
						cgRect.height = (double) rectArray[5] - (double) rectArray[3];
						cgRect.setLeftUpPoint(new LeftUpPoint(rectArray[0], rectArray[1]));
						cgRect.setRightUpPoint(new RightUpPoint(rectArray[2], rectArray[3]));
						cgRect.setRightDownPoint(new RightDownPoint(rectArray[4], rectArray[5]));
						cgRect.setLeftDownPoint(new LeftDownPoint(rectArray[6], rectArray[7]));
						resultImage.setDetectPoints(cgRect);
						if(config.getDetectCore() == 2) {
							resultImage.setResult(result);
						}
						resultImage.setResultCode(1);
					}else{
						resultImage.setDetectPoints(null);
						resultImage.setResultCode(5);
					}
				}catch (Exception e){
					CGLogger.e(TAG,"can't parse mrz result: "+e.getMessage());
					resultImage.setDetectPoints(null);
					resultImage.setResultCode(5);
				}
			}else{
				CGRect cgRect = new CGRect();
				cgRect.x = rectArray[0];
				cgRect.y = rectArray[1];
				cgRect.width = rectArray[2] - rectArray[0];
				cgRect.height = (double) rectArray[5] - (double) rectArray[3];
				cgRect.setLeftUpPoint(new LeftUpPoint(rectArray[0], rectArray[1]));
				cgRect.setRightUpPoint(new RightUpPoint(rectArray[2], rectArray[3]));
				cgRect.setRightDownPoint(new RightDownPoint(rectArray[4], rectArray[5]));
				cgRect.setLeftDownPoint(new LeftDownPoint(rectArray[6], rectArray[7]));
				resultImage.setDetectPoints(cgRect);
				resultImage.setResultCode(1);
			}
		}else{
			resultImage.setDetectPoints(null);
			resultImage.setResultCode(2);
		}
		idle = true;
		return resultImage;
	}

	/**
	 * Receives the native address of the straightened frame and must return JSON with "Code" and
	 * "CheckDigit" keys.
	 */
	public abstract String recognizeMrz(long nativeObjAddr);

}
