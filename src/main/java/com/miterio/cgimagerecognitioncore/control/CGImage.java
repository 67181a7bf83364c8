/*
 * Holds one image under processing with its detection settings, a numeric and text result and an
 * optional CGRect, and renders watermarked copies of that image. Both watermark methods draw
 * detectBitmap onto a fresh bitmap of the same size and config, then paint text or a scaled image
 * on top, leaving detectBitmap unchanged. They share one static lock, so watermark rendering is
 * serialized across all instances. getByteArray encodes the unmodified detectBitmap, and the copy
 * constructor duplicates the bitmap and rectangle so the copy can change independently.
 */
package com.miterio.cgimagerecognitioncore.control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.miterio.cgimagerecognitioncore.exception.CGException;
import com.miterio.cgimagerecognitioncore.model.cgrect.CGRect;

import java.io.ByteArrayOutputStream;

public class CGImage {
    private Bitmap detectBitmap;
    private int detectCore = 1;
    private int detectType = 1;
    private int detectMode = 1;
    private int mode=0;
    private int resultCode = 0;
    private String result;
    private CGRect detectPoints;
    private boolean isWaterMarkSingleLine=true;
    public int index;
    /**
     * Static, so drawing a watermark on one instance blocks watermark drawing on every other
     * instance until it finishes.
     */
    private static final Object LOCK_FOR_WATERMARK = new Object();

    public CGImage(){}

    /**
     * Requires target to hold a non-null bitmap, since its config is read for the copy; the bitmap
     * is copied as mutable and the rectangle through CGRect's copy constructor, while the
     * immutable result string is shared.
     */
    public CGImage(CGImage target) {
        setDetectBitmap(target.getDetectBitmap().copy(target.getDetectBitmap().getConfig(),true));
        setDetectMode(target.getDetectMode());
        setResult(target.getResult());
        setResultCode(target.getResultCode());
        setDetectCore(target.getDetectCore());
        setDetectType(target.getDetectType());
        if (target.getDetectPoints() != null) {
            setDetectPoints(new CGRect(target.getDetectPoints()));
        }
        setMode(target.getMode());
        setIndex(target.getIndex());
    }

    public Bitmap getWatermarkImage(String watermarkText,String colorCode,int angle) throws CGException {
        if(angle>359||angle<0){
            throw new CGException(25005,"Input wrong watermark angle, value need between 0 to 359: "+angle);
        }
        if(watermarkText==null){
            throw new CGException(25005,"Watermark text is null");
        }
        if(colorCode==null){
            throw new CGException(25005,"Watermark color is null");
        }
        Bitmap bitmap_new = null;
        synchronized (LOCK_FOR_WATERMARK) {
            bitmap_new = Bitmap.createBitmap(detectBitmap.getWidth(), detectBitmap.getHeight(), detectBitmap.getConfig());
            Canvas canvas = new Canvas(bitmap_new);
            canvas.drawBitmap(detectBitmap, new Matrix(), null);

            int canvasLength;
            if (detectBitmap.getWidth() > detectBitmap.getHeight()) {
                canvasLength = detectBitmap.getWidth();
            } else {
                canvasLength = detectBitmap.getHeight();
            }

            int shortBorder=detectBitmap.getWidth()>detectBitmap.getHeight()?
                            detectBitmap.getHeight():detectBitmap.getWidth();
            // Text size is a fifth of the shorter side minus 50, with a floor of 10: a 1080x1920
            // image gives 216 and paint size 166, while a 200x300 image gives 40 and falls back to
            // 10.
            int text_size=shortBorder/5;
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            if (text_size<=50) {
                paint.setTextSize(10);
            }else{
                paint.setTextSize(text_size-50);
            }
            try{
                // A colour without a leading # gets one, so "FF0000" and "#FF0000" both parse;
                // Color.parseColor throws on any other format, and that becomes code 25005.
                if(!colorCode.startsWith("#")){
                    colorCode="#"+colorCode;
                }
                paint.setColor(Color.parseColor(colorCode));
            }catch (Exception e){
                throw new CGException(25005, "Input wrong watermark color format: #" + colorCode);
            }
            canvas.save();
    		 
    		// Rotating by -angle about the canvas centre and translating back turns the text about
    		// the image middle; subtracting half of ascent plus descent (ascent is negative)
    		// centres the glyphs vertically rather than their baseline.
    		if(isWaterMarkSingleLine){
               canvas.translate(canvas.getWidth() / 2.0f, canvas.getHeight() / 2f);
               canvas.rotate(-angle);
               canvas.translate(-canvas.getWidth() / 2.0f, -canvas.getHeight() / 2f);
               paint.setTextAlign(Paint.Align.CENTER);
               int y = (int) (canvas.getHeight() / 2 - (paint.descent() + paint.ascent()) / 2.0f);
               canvas.drawText(watermarkText, canvas.getWidth() / 2, y, paint);
    		}else{
                canvas.translate(canvasLength/ 2.0f, canvasLength / 2.0f);
                canvas.rotate(-angle);
                canvas.translate(-canvasLength/ 2.0f, -canvasLength / 2.0f);
                canvas.translate(-text_size,-text_size);
                // Translations accumulate, so rows alternate between x offsets 0 and -text_size,
                // staggering them; each row repeats the text 100 times with three-space gaps. A
                // shorter side under 5 pixels makes text_size 0, and this division then throws.
                for( int i=0;i<(canvasLength/text_size)+3;i++){
                	if(i%2==0){
                		canvas.translate(text_size,0);
                	}else{
                		canvas.translate(-text_size,0);
                	}
               	     StringBuilder stringBuilder=new StringBuilder();
                	 for(int j=0;j<100;j++){
                	  stringBuilder.append(watermarkText);
                      stringBuilder.append("   ");
                	 }
                    canvas.drawText(stringBuilder.toString(),0, i * text_size, paint);
                }
    		} 
            canvas.restore();
        }
        return bitmap_new;
    }

    /**
     * Draws watermarkImage over a copy of detectBitmap at the given alpha, scaled to fit inside
     * the image with its aspect ratio kept; alpha outside 0 to 255 or a null image fails with code
     * 25005.
     */
    public Bitmap getWatermarkImage(Bitmap watermarkImage,int alpha) throws CGException {

        if(alpha>255||alpha<0){
            throw new CGException(25005,"Input wrong watermark alpha, value need between 0 to 255: "+alpha);
        }
        if(watermarkImage==null){
            throw new CGException(25005,"Input image is null");
        }
        Bitmap bitmap_new = null;
        synchronized (LOCK_FOR_WATERMARK) {
            bitmap_new = Bitmap.createBitmap(detectBitmap.getWidth(), detectBitmap.getHeight(), detectBitmap.getConfig());
            Canvas canvas = new Canvas(bitmap_new);
            canvas.drawBitmap(detectBitmap, new Matrix(), null);

            Paint paint=new Paint();
            paint.setAlpha(alpha);
            float watermarkWidth=watermarkImage.getWidth();
            float watermarkHeight=watermarkImage.getHeight();
            int pasteLeft = 0;
            int pasteTop = 0;
            int pasteRight = 0;
            int pasteDown = 0;
            // Compares the watermark's height at full image width with the image height. For a
            // 1000x500 image and a 400x400 watermark, 1000*400/400 = 1000 exceeds 500, so the
            // watermark becomes 500x500 from x = 250 to 750; pasteRight and pasteDown hold width
            // and height, not edges.
            if (detectBitmap.getWidth() * watermarkHeight / watermarkWidth > detectBitmap.getHeight()){
                //fit watermark to the full height, centred horizontally
                pasteRight = (int) (watermarkWidth * detectBitmap.getHeight() / watermarkHeight);
                pasteDown = detectBitmap.getHeight();
                pasteLeft = (detectBitmap.getWidth() - pasteRight) / 2;
                pasteTop = 0;
            }else{
                //fit watermark to the full width, centred vertically
                pasteRight = detectBitmap.getWidth();
                pasteDown = (int) (watermarkHeight * detectBitmap.getWidth() / watermarkWidth);
                pasteTop = (detectBitmap.getHeight() - pasteDown) / 2;
                pasteLeft = 0;
            }
            
            canvas.drawBitmap(watermarkImage, new Rect(0, 0, watermarkImage.getWidth(), watermarkImage.getHeight()),
                    new Rect(pasteLeft, pasteTop, pasteRight+pasteLeft, pasteDown+pasteTop),paint);
        }
        return bitmap_new;
    }

    public byte[] getByteArray(){
        final ByteArrayOutputStream byteArrayOutputStream;
        byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 gives the least JPEG loss; the format drops any alpha channel, and no
        // watermark is included since only detectBitmap is encoded.
        detectBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public Bitmap getDetectBitmap() {
        return detectBitmap;
    }

    public int getDetectCore() {
        return detectCore;
    }

    public int getDetectMode() {
        return detectMode;
    }

    public CGRect getDetectPoints() {
        return detectPoints;
    }

    public int getDetectType() {
        return detectType;
    }

    public int getIndex() {
        return index;
    }

    public int getMode() {
        return mode;
    }

    public String getResult() {
        return result;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setDetectBitmap(Bitmap detectBitmap) {
        this.detectBitmap = detectBitmap;
    }

    public void setDetectCore(int detectCore) {
        this.detectCore = detectCore;
    }

    public void setDetectMode(int detectMode) {
        this.detectMode = detectMode;
    }

    public void setDetectPoints(CGRect detectPoints) {
        this.detectPoints = detectPoints;
    }

    public void setDetectType(int detectType) {
        this.detectType = detectType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
