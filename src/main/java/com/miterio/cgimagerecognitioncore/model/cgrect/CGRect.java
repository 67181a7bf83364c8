/*
 * Rectangle with public position and size fields plus four separately stored corner objects, one
 * type per corner. The copy constructor copies the four numbers and wraps each source corner in a
 * new object built by that corner type's copy constructor, so the copy holds no corner instance
 * shared with the source. The numbers and the corners are set independently, and nothing here
 * keeps them consistent with each other.
 */
package com.miterio.cgimagerecognitioncore.model.cgrect;

public class CGRect {
    public double x;
    public double y;
    public double width;
    public double height;
    private LeftDownPoint leftDownPoint;
    private LeftUpPoint leftUpPoint;
    private RightDownPoint rightDownPoint;
    private RightUpPoint rightUpPoint;

    /**
     * Leaves x, y, width and height at 0.0 and every corner null until a setter assigns it.
     */
    public CGRect() {
    }

    public CGRect(CGRect rect) {
        this.x = rect.x;
        this.y = rect.y;
        this.width = rect.width;
        this.height = rect.height;
        setLeftDownPoint(new LeftDownPoint(rect.getLeftDownPoint()));
        setRightDownPoint(new RightDownPoint(rect.getRightDownPoint()));
        setRightUpPoint(new RightUpPoint(rect.getRightUpPoint()));
        setLeftUpPoint(new LeftUpPoint(rect.getLeftUpPoint()));
    }

    public LeftDownPoint getLeftDownPoint() {
        return leftDownPoint;
    }

    public LeftUpPoint getLeftUpPoint() {
        return leftUpPoint;
    }

    public RightDownPoint getRightDownPoint() {
        return rightDownPoint;
    }

    public RightUpPoint getRightUpPoint() {
        return rightUpPoint;
    }

    public void setLeftDownPoint(LeftDownPoint leftDownPoint) {
        this.leftDownPoint = leftDownPoint;
    }

    public void setLeftUpPoint(LeftUpPoint leftUpPoint) {
        this.leftUpPoint = leftUpPoint;
    }

    public void setRightDownPoint(RightDownPoint rightDownPoint) {
        this.rightDownPoint = rightDownPoint;
    }

    public void setRightUpPoint(RightUpPoint rightUpPoint) {
        this.rightUpPoint = rightUpPoint;
    }

    /**
     * Lists the corners first, each through its own toString, and then x, y, width and height.
     */
    @Override
    public String toString() {
        return "CGRect{" +
                "leftDownPoint=" + leftDownPoint +
                ", leftUpPoint=" + leftUpPoint +
                ", rightDownPoint=" + rightDownPoint +
                ", rightUpPoint=" + rightUpPoint +
                ", x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
