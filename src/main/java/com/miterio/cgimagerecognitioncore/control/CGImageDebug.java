/*
 * Extends CGImage with a cropped bitmap and an int array of debug points. Its copy constructor
 * duplicates the base image through the CGImage copy constructor but shares the same crop bitmap
 * and array object with the source.
 */
package com.miterio.cgimagerecognitioncore.control;

import android.graphics.Bitmap;

public class CGImageDebug extends CGImage {
    private int[] debugPoints;
    private Bitmap cropBitmap;

    public CGImageDebug() {

    }

    public CGImageDebug(final CGImageDebug result) {
        super(result);
        setCropBitmap(result.getCropBitmap());
        setDebugPoints(result.getDebugPoints());
    }

    public Bitmap getCropBitmap() {
        return cropBitmap;
    }

    public int[] getDebugPoints() {
        return debugPoints;
    }

    public void setCropBitmap(final Bitmap bitmap) {
        cropBitmap = bitmap;
    }

    public void setDebugPoints(final int[] debuginfo) {
        debugPoints = debuginfo;
    }
}
