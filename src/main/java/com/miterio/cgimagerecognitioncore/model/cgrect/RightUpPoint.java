/*
 * Public, mutable x and y doubles, plus a copy constructor that yields a separate point; toString
 * prints both coordinates.
 */
package com.miterio.cgimagerecognitioncore.model.cgrect;

/**
 * One corner of a CGRect, in image pixels.
 */
public class RightUpPoint {
    public double x;
    public double y;

    public RightUpPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public RightUpPoint(RightUpPoint point) {
        this(point.x, point.y);
    }

    @Override
    public String toString() {
        return "RightUpPoint(" + x + "," + y + ")";
    }
}
