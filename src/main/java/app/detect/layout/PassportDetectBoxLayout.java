/*
 * Draws a passport frame with a filled MRZ strip near its bottom. computeSize gives the frame a
 * 125:88 shape. buildDetectBox keeps the frame's points and returns a box shrunk to the strip, and
 * scalePoints swaps the frame points back in so the inherited overlay outlines the whole frame.
 * draw lets the inherited mask, border and tip paint first, then fills the frame around the strip
 * and the strip itself.
 */
package app.detect.layout;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Size;

import com.miterio.cgimagerecognitioncore.model.DetectBox;
import com.miterio.cgimagerecognitionsdk.model.SDKConfig;

import preview.DetectViewInfo;
import utils.ColorParser;

public class PassportDetectBoxLayout extends DetectBoxOverlay {

    /**
     * Full frame corners from buildDetectBox; stays null until that method runs.
     */
    public int[] originDetectBoxPoints;
    public Paint tipPaint;

    public PassportDetectBoxLayout(SDKConfig config) {
        super(config);
        // Creates tipPaint. DetectBoxOverlay's own initPaint is private and already ran inside
        // super, so this one adds to it rather than replacing it.
        initPaint();
    }

    @Override
    public Size computeSize(int orientation, int parentWidth, int parentHeight) {
        int layoutHeight, layoutWidth;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutHeight = parentHeight * 75 / 100;
            // Portrait fixes height at 75% of the parent and landscape fixes width at 95%. For
            // example, height 1000 gives 1065 by 750, and width 1080 gives 1026 by 722.
            layoutWidth = layoutHeight * 125 / 88;
        } else {
            layoutWidth = parentWidth * 95 / 100;
            layoutHeight = layoutWidth * 88 / 125;
        }
        return new Size(layoutWidth, layoutHeight);
    }

    @Override
    public DetectBox buildDetectBox(DetectViewInfo viewInfo) {
        DetectBox detectBox = super.buildDetectBox(viewInfo);
        // Taken before the setters below shrink the box to the strip, so it describes the full
        // frame.
        originDetectBoxPoints = detectBox.toPoints();
        // The strip is 114/125 of the width and 10.65/88 of the height, inset 5.5/125 from the
        // left and 72.1/88 from the top. A 1250 by 880 frame at (40,100) gives a 1140 by 106.5
        // strip at (95,821).
        double passportWidth = detectBox.getDetectBoxWidth() * 114d / 125;
        double passportHeight = detectBox.getDetectBoxHeight() * 10.65d / 88;
        double passportX = detectBox.getDetectBoxX() + (passportWidth / 114 * 5.5);
        double passportY = detectBox.getDetectBoxY() + (passportHeight / 10.65d * 72.1);
        detectBox.setDetectBoxX(passportX);
        detectBox.setDetectBoxY(passportY);
        detectBox.setDetectBoxWidth(passportWidth);
        detectBox.setDetectBoxHeight(passportHeight);
        return detectBox;
    }

    public final void initPaint() {
        tipPaint = new Paint();
        tipPaint.setColor(ColorParser.parseColor("#FF1F1F1F"));
        tipPaint.setAntiAlias(true);
        tipPaint.setTextSize(textSize);
        tipPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void scalePoints() {
        // Scales the full frame instead of the strip so viewPoint outlines the whole passport,
        // then restores imgPoint. buildDetectBox must have run first, or the swapped-in array is
        // null.
        int[] points = imgPoint;
        imgPoint = originDetectBoxPoints;
        super.scalePoints();
        imgPoint = points;
    }

    public int[] getDetectPoints() {
        return originDetectBoxPoints;
    }

    /**
     * Builds a closed rounded rectangle without drawing it, from corners given clockwise from
     * top-left, with 35-pixel corner arcs. It overwrites cornerPath, so callers draw it before
     * building another path.
     */
    public final void drawDetectBox(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        cornerPath.reset();
        cornerPath.moveTo(x1 + 35, y1);                         // top-left, right arc
        cornerPath.lineTo(x2 - 35, y2);                         // top edge
        cornerRect.set(x2 - 70, y2, x2, y2 + 70);               // top-right arc
        cornerPath.arcTo(cornerRect, -90, 90, false);
        cornerPath.lineTo(x3, y3 - 35);                         // right edge
        cornerRect.set(x3 - 70, y3 - 70, x3, y3);               // bottom-right arc
        cornerPath.arcTo(cornerRect, 0, 90, false);
        cornerPath.lineTo(x4 + 35, y4);                         // bottom edge
        cornerRect.set(x4, y4 - 70, x4 + 70, y4);               // bottom-left arc
        cornerPath.arcTo(cornerRect, 90, 90, false);
        cornerPath.lineTo(x1, y1 + 35);                         // left edge
        cornerRect.set(x1, y1, x1 + 70, y1 + 70);               // top-left arc
        cornerPath.arcTo(cornerRect, 180, 90, false);
    }

    /**
     * Builds four subpaths in cornerPath that together cover the frame minus the strip: bands
     * above, left, right and below it. Points 1 to 4 are frame corners and 5 to 8 are strip
     * corners, clockwise from top-left. Filling closes each open subpath.
     */
    public final void constructAreaPath(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
                                        float x5, float y5, float x6, float y6, float x7, float y7, float x8, float y8) {

        // Start drawing new paths
        cornerPath.reset();
        // Area above the MRZ region
        cornerPath.moveTo(x1 + 35, y1);
        cornerPath.lineTo(x2 - 35, y2);
        cornerRect.set(x2 - 70, y2, x2, y2 + 70);
        cornerPath.arcTo(cornerRect, -90, 90, false);
        cornerPath.lineTo(x2, y6);
        cornerPath.lineTo(x4, y5);
        cornerPath.lineTo(x1, y1 + 35);
        cornerRect.set(x1, y1, x1 + 70, y1 + 70);
        cornerPath.arcTo(cornerRect, 180, 90, false);

        // Area left of the MRZ region
        cornerPath.moveTo(x1, y5);
        cornerPath.lineTo(x5 + 35, y5);
        cornerRect.set(x5, y5, x5 + 70, y5 + 70);
        // The negative sweep runs from the arc's top to its left point, so the band's inner edge
        // follows the strip's rounded corner.
        cornerPath.arcTo(cornerRect, -90, -90, false);
        cornerPath.lineTo(x8, y8 - 35);
        cornerRect.set(x8, y8 - 70, x8 + 70, y8);
        cornerPath.arcTo(cornerRect, -180, -90, false);
        cornerPath.lineTo(x5 + 35, y8);
        cornerPath.lineTo(x1, y8);

        // Area right of the MRZ region
        cornerPath.moveTo(x2, y6);
        cornerPath.lineTo(x6 - 35, y6);
        cornerRect.set(x6 - 70, y6, x6, y6 + 70);
        cornerPath.arcTo(cornerRect, -90, 90, false);
        cornerPath.lineTo(x7, y7 - 35);
        cornerRect.set(x7 - 70, y7 - 70, x7, y7);
        cornerPath.arcTo(cornerRect, 0, 90, false);
        cornerPath.lineTo(x6 + 35, y7);
        cornerPath.lineTo(x2, y7);

        // Area below the MRZ region
        cornerPath.moveTo(x4, y8);
        cornerPath.lineTo(x3, y7);
        cornerPath.lineTo(x3, y3 - 35);
        cornerRect.set(x3 - 70, y3 - 70, x3, y3);
        cornerPath.arcTo(cornerRect, 0, 90, false);
        cornerPath.lineTo(x4 + 35, y4);
        cornerRect.set(x4, y4 - 70, x4 + 70, y4);
        cornerPath.arcTo(cornerRect, 90, 90, false);
    }

    public final void drawPassportPath(Canvas canvas) {
        int sx = viewPoint[0];
        int sy = viewPoint[1];
        int ex = viewPoint[2];
        int ey = viewPoint[3];
        int gx = viewPoint[4];
        int gy = viewPoint[5];
        int xx = viewPoint[6];
        int xy = viewPoint[7];
        // MRZ region inside the passport box
        float passportWidth = (ex - sx) * 114f / 125;
        float passportHeight = (gy - ey) * 10.65f / 88;
        float passportX = sx + ((passportWidth / 114) * 5.5f);
        float passportY = sy + ((passportHeight / 10.65f) * 72.1f);

        float mrzUpLeft = passportX;
        float mrzUpRight = passportX + passportWidth;
        float mrzDownRight = passportX + passportWidth;
        float mrzDownLeft = passportX;

        float mrzUpY = passportY;
        float mrzDownY = passportY + passportHeight;


        // At 180 the contents are turned about the box center; the restore below must stay paired
        // with this save.
        if (rotate == 180) {
            canvas.save();
            canvas.rotate(180, (viewPoint[0] + viewPoint[2]) / 2, (viewPoint[5] + viewPoint[3]) / 2);
        }
        // Draw passport background around the MRZ region
        constructAreaPath(sx, sy, ex, ey, gx, gy, xx, xy, mrzUpLeft, mrzUpY, mrzUpRight, mrzUpY, mrzDownRight,
                mrzDownY, mrzDownLeft, mrzDownY);
        canvas.drawPath(cornerPath, passportPaint);

        // Draw MRZ rectangular area
        drawDetectBox(mrzUpLeft, mrzUpY, mrzUpRight, mrzUpY, mrzDownRight, mrzDownY, mrzDownLeft, mrzDownY);
        canvas.drawPath(cornerPath, mrzPaint);

        // ascent is negative, so subtracting it lowers the baseline. For example, a strip 106.5
        // high at 821 with ascent -56 puts the baseline at 902.25.
        canvas.drawText(config.getPassportMRZHint(), mrzUpLeft + ((mrzDownRight - mrzUpLeft) / 2), mrzUpY + ((mrzDownY - mrzUpY - fontsPaint.ascent()) / 2), tipPaint);
        if (rotate == 180) {
            canvas.restore();
        }
    }


    @Override
    public void draw(Canvas canvas) {
        // The early returns in super.draw do not end this method, so the same guards are repeated
        // before the strip is painted.
        super.draw(canvas);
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
        drawPassportPath(canvas);
    }

    @Override
    public void setTextSize(int textSize) {
        super.setTextSize(textSize);
        // Keeps tipPaint the same size as fontsPaint, since drawPassportPath draws with tipPaint
        // but positions the text by fontsPaint's ascent.
        tipPaint.setTextSize(textSize);
    }
}
