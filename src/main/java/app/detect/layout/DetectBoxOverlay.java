package app.detect.layout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.miterio.cgimagerecognitioncore.model.DetectBox;
import com.miterio.cgimagerecognitionsdk.model.SDKConfig;
import com.miterio.loggercore.CGLogger;

import utils.ColorParser;

/**
 * Renders a configurable detect-box overlay on the preview canvas.
 * <p>
 * Paints are allocated once and reused on every draw call.
 */
public abstract class DetectBoxOverlay extends BaseDetectBoxLayout {

    /**
     * Size of the square that bounds each corner arc.
     */
    private static final int CORNER_RADIUS = 70;

    /**
     * Corner arc radius; straight edges start this far from each corner.
     */
    private static final int CORNER_HALF_RADIUS = 35;


    // -------------------------------------------------------------------------
    // Instance fields
    // -------------------------------------------------------------------------

    public SDKConfig config;
    /**
     * The paints below are built once in initPaint and reused on every draw. setBorderColor and
     * setTextSize change them in place.
     */
    public Paint linePaint;
    public Paint cornerPaint;
    public Paint maskPaint;
    public Paint fontsPaint;
    public Paint tipBgPaint;
    public Paint mrzPaint;
    public Paint passportPaint;

    public Path cornerPath;
    public RectF cornerRect;
    public RectF arcRect;

    /**
     * Only 180 and 270 change how the tip is drawn. Any other value draws it unrotated.
     */
    public int rotate = 0;
    public boolean isShow = false;

    /**
     * Ratio of the cropped image width to the preview view width.
     */
    public float scaleRate = 1f;
    /**
     * An empty string means no tip is drawn. setHint turns null into "", so drawTip can call
     * equals without a null check.
     */
    public String tipText = "";
    public boolean isShowAlignTip = true;
    /**
     * Preview view width in pixels.
     */
    public int viewWidth;

    /**
     * Preview view height in pixels.
     */
    public int viewHeight;

    /**
     * Scaled detect box corners as x, y pairs:
     * top-left, top-right, bottom-right, bottom-left.
     */
    public int[] viewPoint;

    /**
     * Detect box corner points before scaling.
     */
    public int[] imgPoint;
    /**
     * Passed to fontsPaint when the paints are built. Later changes must go through setTextSize so
     * the paint is updated too.
     */
    public int textSize = 60;

    public DetectBoxOverlay(SDKConfig config) {
        super(config.getOrientation());
        this.config = config;
        initPaint();
    }

    private void initPaint() {
        int lineWidth = config.getDetectBorderWidth();

        // Border line paint
        linePaint = new Paint(Paint.DITHER_FLAG);
        linePaint.setColor(ColorParser.parseColor(config.getDetectBorderColor()));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);

        // Corner arc paint (stroke only)
        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setColor(ColorParser.parseColor(config.getDetectBorderColor()));
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(lineWidth);

        // Outside-area mask paint; alpha maps the transparency percentage (0–100) to 0–255
        maskPaint = new Paint(Paint.DITHER_FLAG);
        maskPaint.setColor(ColorParser.parseColor(config.getBlackScreenColor()));
        maskPaint.setAntiAlias(true);
        // Takes a percentage. Example: 50 gives 50 * 255 / 100 = 127. Values outside 0 to 100 go
        // straight into setAlpha without clamping.
        maskPaint.setAlpha(config.getBlackScreenTransparency() * 255 / 100);

        // Tip background paint
        tipBgPaint = new Paint(Paint.DITHER_FLAG);
        tipBgPaint.setColor(Color.BLACK);
        tipBgPaint.setAntiAlias(true);
        tipBgPaint.setAlpha(config.getBlackScreenTransparency() * 255 / 100);

        // Tip text paint
        fontsPaint = new Paint();
        fontsPaint.setColor(Color.WHITE);
        fontsPaint.setAntiAlias(true);
        fontsPaint.setTextSize(textSize);
        fontsPaint.setTextAlign(Paint.Align.CENTER);

        // Passport MRZ inner region paint
        mrzPaint = new Paint(Paint.DITHER_FLAG);
        mrzPaint.setColor(ColorParser.parseColor(config.getPassportMRZInsideBackgroundColor()));
        mrzPaint.setAntiAlias(true);
        mrzPaint.setStyle(Paint.Style.FILL);

        // Passport non-MRZ area paint
        passportPaint = new Paint(Paint.DITHER_FLAG);
        passportPaint.setColor(ColorParser.parseColor(config.getPassportInsideBackgroundColor()));
        passportPaint.setAntiAlias(true);
        passportPaint.setStyle(Paint.Style.FILL);

        // Reusable drawing objects
        cornerPath = new Path();
        cornerRect = new RectF();
        arcRect = new RectF();
    }

    /**
     * Draw the tip label centered over the detect box.
     */
    public final void drawTip(Canvas canvas, float left, float top, float right, float rightTop,
                              float bottomRightX, float bottomRightY, float bottomLeftX, float bottom) {

        if ("".equals(tipText)) {
            return;
        }

        // Measure text bounds (height and width)
        Rect textBounds = new Rect();
        // Measured on every call because tipText and the text size can change between draws.
        fontsPaint.getTextBounds(tipText, 0, tipText.length(), textBounds);
        float tipTextHeight = textBounds.height();
        float tipTextWidth = textBounds.width();

        // Detect box center and size
        float centerX = left + (right - left) / 2f;
        float height = bottom - top;
        float centerY = top + height / 2;

        // Adds 20 px of padding on each side of the text, which matches the 20 px corner radius of
        // the rounded background below.
        float leftInner = centerX - (tipTextWidth / 2f) - 20;
        float topInner = centerY - tipTextHeight / 2f - 20;
        float rightInner = centerX + (tipTextWidth / 2f) + 20;
        float bottomInner = centerY + tipTextHeight / 2f + 20;

        // Draw tip label background as a rounded rectangle path
        cornerPath.reset();
        cornerPath.moveTo(leftInner + 20, topInner);                            // top-left, right arc
        cornerPath.lineTo(rightInner - 20, topInner);                           // top edge
        cornerRect.set(rightInner - 40, topInner, rightInner, topInner + 40);   // top-right arc
        cornerPath.arcTo(cornerRect, -90, 90, false);
        cornerPath.lineTo(rightInner, bottomInner - 20);                        // right edge
        cornerRect.set(rightInner - 40, bottomInner - 40, rightInner, bottomInner); // bottom-right arc
        cornerPath.arcTo(cornerRect, 0, 90, false);
        cornerPath.lineTo(leftInner + 20, bottomInner);                         // bottom edge
        cornerRect.set(leftInner, bottomInner - 40, leftInner + 40, bottomInner);   // bottom-left arc
        cornerPath.arcTo(cornerRect, 90, 90, false);
        cornerPath.lineTo(leftInner, topInner + 20);                            // left edge
        cornerRect.set(leftInner, topInner, leftInner + 40, topInner + 40);     // top-left arc
        cornerPath.arcTo(cornerRect, 180, 90, false);
        canvas.drawPath(cornerPath, tipBgPaint);

        // Center text horizontally within the detect box
        canvas.drawText(tipText, centerX, top + ((height + tipTextHeight - fontsPaint.descent()) / 2), fontsPaint);
    }

    /**
     * Draw the detect box: dark mask over the outside area, corner arcs, border lines,
     * and an optional tip label.
     */
    public final void drawBox(Canvas canvas) {
        // Top-left corner coordinates
        int sx = viewPoint[0];
        int sy = viewPoint[1];
        // Top-right corner coordinates
        int ex = viewPoint[2];
        int ey = viewPoint[3];
        // Bottom-right corner coordinates
        int gx = viewPoint[4];
        int gy = viewPoint[5];
        // Bottom-left corner coordinates
        int xx = viewPoint[6];
        int xy = viewPoint[7];

        //左上角弧線
        cornerPath.reset();
        // Each corner path fills the gap between the square mask corner and the rounded arc with
        // maskPaint, so the box looks rounded inside the mask.
        cornerPath.moveTo(sx + CORNER_HALF_RADIUS, sy);  // Start at top edge after corner
        cornerPath.lineTo(sx, sy);                       // Horizontal line to corner
        cornerPath.lineTo(sx, sy + CORNER_HALF_RADIUS);  // Vertical line from corner
        cornerRect.set(sx, sy, sx + CORNER_RADIUS, sy + CORNER_RADIUS);
        cornerPath.arcTo(cornerRect, 180, 90, false);
        canvas.drawPath(cornerPath, maskPaint);

        //左下角弧線
        cornerPath.reset();
        cornerPath.moveTo(xx, xy - CORNER_HALF_RADIUS);
        cornerPath.lineTo(xx, xy);
        cornerPath.lineTo(xx + CORNER_HALF_RADIUS, xy);
        cornerRect.set(xx, xy - CORNER_RADIUS, xx + CORNER_RADIUS, xy);
        cornerPath.arcTo(cornerRect, 90, 90, false);
        canvas.drawPath(cornerPath, maskPaint);

        //右下角弧線
        cornerPath.reset();
        cornerPath.moveTo(gx, gy - CORNER_HALF_RADIUS);     // Start near bottom-right corner
        cornerPath.lineTo(gx, gy);                          // Line to corner
        cornerPath.lineTo(gx - CORNER_HALF_RADIUS, gy);     // Line toward bottom-left
        cornerRect.set(gx - CORNER_RADIUS, gy - CORNER_RADIUS, gx, gy);
        // A negative sweep runs the arc back from 90 to 0 degrees, which joins the path ending at
        // gx - 35 to the right edge.
        cornerPath.arcTo(cornerRect, 90, -90, false);
        canvas.drawPath(cornerPath, maskPaint);

        //右上角弧線
        cornerPath.reset();
        cornerPath.moveTo(ex, ey + CORNER_HALF_RADIUS);     // Start near top-right corner
        cornerPath.lineTo(ex, ey);                          // Line to corner
        cornerPath.lineTo(ex - CORNER_HALF_RADIUS, ey);     // Line toward top-left
        cornerRect.set(ex - CORNER_RADIUS, ey, ex, ey + CORNER_RADIUS);
        cornerPath.arcTo(cornerRect, -90, 90, false);
        canvas.drawPath(cornerPath, maskPaint);

        // Mask the area left of the box
        canvas.drawRect(0, 0, xx, canvas.getHeight(), maskPaint);
        // Mask the area below the box
        canvas.drawRect(xx, xy, gx, canvas.getHeight(), maskPaint);
        // Mask the area above the box
        canvas.drawRect(sx, 0, ex, sy, maskPaint);
        // Mask the area right of the box
        canvas.drawRect(ex, 0, canvas.getWidth(), canvas.getHeight(), maskPaint);

        //上邊框
        canvas.drawLine(sx + 35, sy, ex - 35, ey, linePaint);
        arcRect.set(sx, sy, sx + 70, sy + 70);
        canvas.drawArc(arcRect, -90, -90, false, cornerPaint);

        //右邊框
        canvas.drawLine(ex, ey + 35, gx, gy - 35, linePaint);
        arcRect.set(ex - 70, ey, ex, ey + 70);
        canvas.drawArc(arcRect, 0, -90, false, cornerPaint);

        //下邊框
        canvas.drawLine(gx - 35, gy, xx + 35, xy, linePaint);
        arcRect.set(gx - 70, gy - 70, gx, gy);
        canvas.drawArc(arcRect, 0, 90, false, cornerPaint);

        //左邊框
        canvas.drawLine(xx, xy - 35, sx, sy + 35, linePaint);
        arcRect.set(xx, xy - 70, xx + 70, xy);
        canvas.drawArc(arcRect, 90, 90, false, cornerPaint);

        //偵測中提示語
        if (isShowAlignTip) {
            switch (rotate) {
                case 180:
                    canvas.save();
                    canvas.rotate(180);
                    // Rotating 180 about the origin moves the box off screen. Translating by minus
                    // twice the box centre X and minus the display height brings the tip back over
                    // the box.
                    canvas.translate(-2 * (viewPoint[0] + (viewPoint[2] - viewPoint[0]) / 2), -viewInfo.getDisplayHeight());
                    drawTip(canvas, sx, sy, ex, ey, gx, gy, xx, xy);
                    canvas.restore();
                    break;
                case 270:
                    canvas.save();
                    canvas.rotate(-90);
                    canvas.translate(-(viewPoint[1] + (viewPoint[7] - viewPoint[1]) / 2) +
                            -(viewPoint[0] + (viewPoint[2] - viewPoint[0]) / 2), -(viewPoint[1] + (viewPoint[7] - viewPoint[1]) / 2) +
                            (viewPoint[0] + (viewPoint[2] - viewPoint[0]) / 2));
                    drawTip(canvas, sx, sy, ex, ey, gx, gy, xx, xy);
                    canvas.restore();
                    break;
                default:
                    drawTip(canvas, sx, sy, ex, ey, gx, gy, xx, xy);
                    break;
            }
        }
    }

    /**
     * Requires viewInfo, imgPoint, viewWidth and viewHeight to be set first, as setDetectBox does.
     * Image coordinates are mapped into a centre crop of the image that has the view's aspect
     * ratio.
     */
    public void scalePoints() {
        int originalWidth = viewInfo.getImageWidth();
        int originalHeight = viewInfo.getImageHeight();
        CGLogger.i("Detect box load complete [view size1]: " + originalWidth + "," + originalHeight);
        CGLogger.i("Detect box load complete [view size2]: " + viewWidth + "," + viewHeight);
        viewPoint = new int[8];

        float originRatio = (float) originalWidth / originalHeight;
        float viewRatio = (float) viewWidth / viewHeight;

        // Scale to crop the image to match the view aspect ratio (center-cropped).
        int newWidth;
        int newHeight;
        // If the view is wider, the full image width is kept and the height is cropped. Example: a
        // 1000x1000 image in a 2:1 view gives 1000x500, so y0 = 250.
        if (viewRatio > originRatio) {
            newWidth = originalWidth;
            newHeight = originalWidth * viewHeight / viewWidth;
        } else if (originRatio > viewRatio) {
            newHeight = originalHeight;
            newWidth = originalHeight * viewWidth / viewHeight;
        } else {
            newWidth = originalWidth;
            newHeight = originalHeight;
        }
        int x0 = (originalWidth - newWidth) / 2;
        int y0 = (originalHeight - newHeight) / 2;

        CGLogger.i("New detect view size: " + newWidth + "," + newHeight);

        double xRate = (double) newWidth / viewWidth;
        double yRate = (double) newHeight / viewHeight;
        scaleRate = (float) newWidth / (float) viewWidth;

        // Scale the detect box points and offset them by the crop origin
        viewPoint[0] = (int) (((double) imgPoint[0] * xRate) + x0);
        viewPoint[1] = (int) (((double) imgPoint[1] * yRate) + y0);
        viewPoint[2] = (int) (((double) imgPoint[2] * xRate) + x0);
        viewPoint[3] = viewPoint[1];
        viewPoint[4] = viewPoint[2];
        viewPoint[5] = (int) (((double) imgPoint[5] * yRate) + y0);
        viewPoint[6] = viewPoint[0];
        viewPoint[7] = viewPoint[5];

        // Keep a copy of the scaled points
        viewPointCopy = new int[viewPoint.length];
        System.arraycopy(viewPoint, 0, viewPointCopy, 0, viewPoint.length);
    }

    public int[] viewPointCopy;


    /**
     * Draws nothing until show() has been called and setDetectBox has filled viewPoint.
     */
    @Override
    public void draw(Canvas canvas) {
        //未開啟顯示時不繪製
        if (!isShow) {
            return;
        }
        //當沒有取到預覽畫面大小,不顯示偵測框
        if (viewPoint == null) {
            return;
        }

        if (config == null) {
            return;
        }

        drawBox(canvas);
    }

    @Override
    public void setDetectBox(DetectBox detectBox, int parentWidth, int parentHeight) {
        // Needs buildDetectBox to have run first, because that is where viewInfo is set. The
        // method ignores parentWidth and parentHeight.
        imgPoint = detectBox.toPoints();
        viewWidth = viewInfo.getViewWidth();
        viewHeight = viewInfo.getViewHeight();
        scalePoints();
    }

    @Override
    public int[] getViewPoints() {
        return viewPoint;
    }

    @Override
    public void showAutoDetectingHint(boolean isShow) {
        // Replaces any text set through setHint with the configured hint, even when isShow is
        // false.
        tipText = config.getAutoDetectingHint();
        isShowAlignTip = isShow;
    }

    @Override
    public void show() {
        isShow = true;
    }

    @Override
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        fontsPaint.setTextSize(this.textSize);
    }

    @Override
    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    @Override
    public void hide() {
        isShow = false;
    }

    @Override
    public void setHint(String tipText) {
        this.tipText = tipText;
        if (tipText == null) {
            this.tipText = "";
        }
        // Setting any hint, including null, turns the align tip back on.
        isShowAlignTip = true;
    }

    @Override
    public void setBorderColor(int borderColor) {
        linePaint.setColor(borderColor);
        cornerPaint.setColor(borderColor);
    }
}
