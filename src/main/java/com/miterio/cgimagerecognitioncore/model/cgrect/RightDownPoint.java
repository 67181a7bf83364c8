/*
 * Public x and y doubles that can be changed in place; the copy constructor gives an independent
 * point with the same values.
 */
package com.miterio.cgimagerecognitioncore.model.cgrect;

/**
 * One corner of a CGRect, in image pixels.
 */
public class RightDownPoint {
    public double x;
    public double y;

    public RightDownPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public RightDownPoint(RightDownPoint point) {
        this(point.x, point.y);
    }

    @Override
    public String toString() {
        return "RightDownPoint(" + x + "," + y + ")";
    }
}
