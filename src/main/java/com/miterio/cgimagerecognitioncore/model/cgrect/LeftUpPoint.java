/*
 * Public, mutable x and y doubles; the copy constructor makes a separate point, so changing one
 * never changes the other.
 */
package com.miterio.cgimagerecognitioncore.model.cgrect;

/**
 * One corner of a CGRect, in image pixels.
 */
public class LeftUpPoint {
    public double x;
    public double y;

    public LeftUpPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public LeftUpPoint(LeftUpPoint point) {
        this(point.x, point.y);
    }

    @Override
    public String toString() {
        return "LeftUpPoint(" + x + "," + y + ")";
    }
}
