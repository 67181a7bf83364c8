/*
 * Holds public, mutable x and y doubles. The copy constructor creates a separate point, so
 * changing the copy leaves the source unchanged.
 */
package com.miterio.cgimagerecognitioncore.model.cgrect;

/**
 * One corner of a CGRect, in image pixels.
 */
public class LeftDownPoint {
    public double x;
    public double y;

    public LeftDownPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public LeftDownPoint(LeftDownPoint point) {
        this(point.x, point.y);
    }

    @Override
    public String toString() {
        return "LeftDownPoint(" + x + "," + y + ")";
    }
}
