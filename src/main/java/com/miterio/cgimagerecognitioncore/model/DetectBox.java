/*
 * Holds a detection rectangle's position and size, together with the size of the view it sits in,
 * as doubles set one at a time. toPoints turns the rectangle into integer corner coordinates. The
 * view size is only stored and read back, and toPoints never uses it.
 */
package com.miterio.cgimagerecognitioncore.model;

public class DetectBox {
    private double viewWidth;
    private double viewHeight;
    private double detectBoxX;
    private double detectBoxY;
    private double detectBoxWidth;
    private double detectBoxHeight;

    public double getDetectBoxHeight() {
        return detectBoxHeight;
    }

    public double getDetectBoxWidth() {
        return detectBoxWidth;
    }

    public double getDetectBoxX() {
        return detectBoxX;
    }

    public double getDetectBoxY() {
        return detectBoxY;
    }

    public double getViewHeight() {
        return viewHeight;
    }

    public double getViewWidth() {
        return viewWidth;
    }

    public void setDetectBoxHeight(double detectBoxHeight) {
        this.detectBoxHeight = detectBoxHeight;
    }

    public void setDetectBoxWidth(double detectBoxWidth) {
        this.detectBoxWidth = detectBoxWidth;
    }

    public void setDetectBoxX(double detectBoxX) {
        this.detectBoxX = detectBoxX;
    }

    public void setDetectBoxY(double detectBoxY) {
        this.detectBoxY = detectBoxY;
    }

    public void setViewHeight(double viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setViewWidth(double viewWidth) {
        this.viewWidth = viewWidth;
    }

    /**
     * Returns eight ints as four x,y pairs in the order (x,y), (x1,y), (x1,y1), (x,y1), walking
     * the corners around the rectangle.
     */
    public int[] toPoints(){
        int[] fourPoints = new int[8];
        int x , y, x1, y1;
        x = (int) detectBoxX;
        y = (int) detectBoxY;

        // The sum is cast after adding, so fractions combine first: x=10.6 and width=20.6 give
        // x1=(int)31.2=31, while x itself becomes 10.
        x1 = (int) (detectBoxX + detectBoxWidth);
        // Height is added to the already truncated y: y=10.6 and height=20.6 give 10+20.6=30.6,
        // which casts to 30.
        y1 = (int) (y + detectBoxHeight);
        fourPoints[0] = x;
        fourPoints[1] = y;
        fourPoints[2] = x1;
        fourPoints[3] = y;
        fourPoints[4] = x1;
        fourPoints[5] = y1;
        fourPoints[6] = x;
        fourPoints[7] = y1;
        return fourPoints;
    }
}
