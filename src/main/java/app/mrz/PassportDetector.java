/*
 * Locates a passport page from its MRZ and reads the MRZ. The top reference corners are taken as
 * the MRZ width, and fixed proportions widen that to a page of 125 by 88 units. That page is
 * cropped and handed to the native passport recognizer. If recognition succeeds and reports a
 * plausible MRZ region, the page is rebuilt from that region; otherwise it keeps the first
 * estimate or is built from the detect box, and the code is 5. The final rectangle is written into
 * the shared corner objects and attached to the shared result object. There is no idle guard here.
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
import com.miterio.externals.CGICoreMobile;
import com.miterio.loggercore.CGLogger;

import org.json.JSONException;
import org.json.JSONObject;
import org.opencv.android.Utils;
import org.opencv.core.Mat;

import org.opencv.core.Rect;

public class PassportDetector extends EdgeDetectBase{

	public static final String TAG = "core_d";

	public PassportDetector(LicenseManager licenseManager) {
		super(licenseManager);
	}

	public CGImage detectPassport(DetectBox detectBox, Mat mat, CGCoreConfig cgCoreConfig) throws CGException {
		if(!isCoreAllowed(cgCoreConfig.getDetectCore(),cgCoreConfig.getDetectType())){
			throw new CGException(25132,"This license is not permit for detect core["+cgCoreConfig.getDetectCore()+"] detect type["+cgCoreConfig.getDetectType()+"]");
		}
		if (resultImage == null) {
			resultImage = new CGImageDebug();
		}
		if ((double) mat.width() / (double) mat.height() != detectBox.getViewWidth() / detectBox.getViewHeight()) {
			throw new CGException(25001, "Detect box and camera frame scale not the same [frame:" + mat.width() + "," + mat.height() + "][DetectBox:" + detectBox.getDetectBoxWidth() + "," + detectBox.getDetectBoxHeight() + "]");
		}
		scaleDetectBox(detectBox, mat.width(), mat.height());

		resultImage.setDetectCore(cgCoreConfig.getDetectCore());
		CGLogger.d(TAG,"set detect type: "+cgCoreConfig.getDetectType());
		resultImage.setDetectType(cgCoreConfig.getDetectType());
		resultImage.setMode(cgCoreConfig.getMode());

		if (detectBitmap == null) {
			detectBitmap = Bitmap.createBitmap(mat.width(), mat.height(), Bitmap.Config.ARGB_8888);
		}
		Utils.matToBitmap(mat, detectBitmap);
		resultImage.setDetectBitmap(detectBitmap);

		CGRect cgRect = new CGRect();
		// Worked numbers: top corners (200,600) and (656,600) give 456, then width 500, height
		// 352, x 200-22=178 and y 600-288.4=311.6.
		double expWidth = rightUpPoint.x - leftUpPoint.x;

		// widen the MRZ width to the whole page, keeping a 125:88 proportion
		expWidth = expWidth * 125 / 114;
		cgRect.width = expWidth;
		double expHeight = expWidth * 88 / 125;
		cgRect.height = expHeight;
		cgRect.x = leftUpPoint.x - expWidth / 125 * 5.5;
		cgRect.y = leftUpPoint.y - expHeight / 88 * 72.1;
		// Values are truncated to int; the crop must lie inside the frame, since OpenCV rejects a
		// region past its edges and that exception leaves this method.
		Rect crop = new Rect((int)(cgRect.x),(int)(cgRect.y),(int)expWidth,(int)expHeight);
		Mat subMat = new Mat(mat,crop);
		// The clone is an independent copy, so the view can be released at once and the copy
		// released after recognition.
		Mat croppedMat = subMat.clone();
		subMat.release();
		// A new bitmap sized to the crop is made each call, as crop size varies with the corners.
		cropBitmap = Bitmap.createBitmap(croppedMat.width(), croppedMat.height(), Bitmap.Config.ARGB_8888);
		Utils.matToBitmap(croppedMat, cropBitmap);
		resultImage.setCropBitmap(cropBitmap);
		long nativeObjAddr = croppedMat.getNativeObjAddr();

		String output = CGICoreMobile.MRZRecognizer_PassportMRZRecognize(nativeObjAddr);
		croppedMat.release();
		if(output != null){
			try{
				JSONObject jsonObject = new JSONObject(output);
				String code = jsonObject.getString("Code");
				boolean checkDigit = jsonObject.getBoolean("CheckDigit");
				// Code 1 is set first and downgraded to 5 if the reported region is rejected.
				if("0".equals(code) && checkDigit){
					resultImage.setResultCode(1);
					JSONObject mrzRegion = jsonObject.getJSONObject("MRZRegion");
					// Region values arrive as strings; a non-numeric one throws
					// NumberFormatException and falls to the generic catch.
					int w = Integer.parseInt(mrzRegion.getString("w"));
					int h = Integer.parseInt(mrzRegion.getString("h"));
					int x = Integer.parseInt(mrzRegion.getString("x"));
					int y = Integer.parseInt(mrzRegion.getString("y"));
					// The region must fit the detect box and start inside the crop; otherwise the
					// first page estimate stays.
					if(w > detectBox.getDetectBoxWidth() ||
							h > detectBox.getDetectBoxHeight() ||
							x < 0 ||
							y < 0 ||
							x > cgRect.width ||
							y > cgRect.height){
						//dont adjust, out of region detection
						resultImage.setResultCode(5);
					}else{
						// Same proportions, measured from the crop origin: with crop x 178, region
						// x 22 and w 456, width is 500 and x stays 178.
						expWidth = w;
						expWidth = expWidth * 125 / 114;
						cgRect.width = expWidth;
						expHeight = expWidth * 88 / 125;
						cgRect.height = expHeight;
						cgRect.x = cgRect.x + x - expWidth / 125 * 5.5;
						cgRect.y = cgRect.y + y - expHeight / 88 * 72.1;
					}
				}else{
					resultImage.setResultCode(5);
				}
			}catch (JSONException e){
				// Parse failure rebuilds the page from the detect box with the same width rule but
				// shifts up by 70.1/88 of the height.
				CGLogger.e("mrz result json parse fail: "+output);
				cgRect.width = this.detectBox.getDetectBoxWidth() * 125 / 114;
				cgRect.height = cgRect.width * 88 / 125;
				cgRect.x = this.detectBox.getDetectBoxX() - cgRect.width / 125 * 5.5;
				cgRect.y = this.detectBox.getDetectBoxY() - cgRect.height / 88 * 70.1;
				resultImage.setResultCode(5);
			}catch (Exception e){
				CGLogger.e("Check mrz valid fail: "+e.getMessage());
				cgRect.width = this.detectBox.getDetectBoxWidth() * 125 / 114;
				cgRect.height = cgRect.width * 88 / 125;
				cgRect.x = this.detectBox.getDetectBoxX() - cgRect.width / 125 * 5.5;
				cgRect.y = this.detectBox.getDetectBoxY() - cgRect.height / 88 * 70.1;
				resultImage.setResultCode(5);
			}
			// The corner objects are updated in place, and the next call reads its starting width
			// from these same objects.
			leftUpPoint.x = cgRect.x;
			leftUpPoint.y = cgRect.y;
			cgRect.setLeftUpPoint(leftUpPoint);
			rightUpPoint.x = cgRect.x + cgRect.width;
			rightUpPoint.y = cgRect.y;
			cgRect.setRightUpPoint(rightUpPoint);
			rightDownPoint.x = rightUpPoint.x;
			rightDownPoint.y = rightUpPoint.y + cgRect.height;
			cgRect.setRightDownPoint(rightDownPoint);
			leftDownPoint.x = leftUpPoint.x;
			leftDownPoint.y = rightDownPoint.y;
			cgRect.setLeftDownPoint(leftDownPoint);
			resultImage.setDetectPoints(cgRect);
			// Raw JSON is attached for detect core 2 even when the code is 5.
			if(cgCoreConfig.getDetectCore() == 2){
				resultImage.setResult(output);
			}
		}else{
			//no recognition output, fall back to the detect box
			cgRect.width = this.detectBox.getDetectBoxWidth() * 125 / 114;
			cgRect.height = cgRect.width * 88 / 125;
			cgRect.x = this.detectBox.getDetectBoxX() - cgRect.width / 125 * 5.5;
			cgRect.y = this.detectBox.getDetectBoxY() - cgRect.height / 88 * 70.1;
			leftUpPoint.x = cgRect.x;
			leftUpPoint.y = cgRect.y;
			cgRect.setLeftUpPoint(leftUpPoint);
			rightUpPoint.x = cgRect.x + cgRect.width;
			rightUpPoint.y = cgRect.y;
			cgRect.setRightUpPoint(rightUpPoint);
			rightDownPoint.x = rightUpPoint.x;
			rightDownPoint.y = rightUpPoint.y + cgRect.height;
			cgRect.setRightDownPoint(rightDownPoint);
			leftDownPoint.x = leftUpPoint.x;
			leftDownPoint.y = rightDownPoint.y;
			cgRect.setLeftDownPoint(leftDownPoint);
			resultImage.setDetectPoints(cgRect);
			resultImage.setResultCode(5);
		}

		return resultImage;
	}
}
