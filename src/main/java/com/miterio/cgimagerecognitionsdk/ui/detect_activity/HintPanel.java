/*
 * Draws a guide title and a wrapped, centered hint over an image view once showHint is called,
 * placing both around a detection box given as an int array of point coordinates. Callers set the
 * title, hint, box points and orientation, then call showHint, since onDraw skips the text until
 * then. drawPanel takes a rotated branch for 90 or 270 degrees and an upright or upside-down
 * branch otherwise. The two baseline helpers place the title from one box coordinate.
 */
package com.miterio.cgimagerecognitionsdk.ui.detect_activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HintPanel extends ImageView {
    public Paint titlePaint;
    public String title = "";
    public String hint = "";
    /**
     * Read at indices 0, 1, 2, 5 and 7 while drawing, so it needs at least eight entries; setting
     * it does not request a redraw.
     */
    public int[] detectBoxPoints;
    public int orientation = 0;
    public boolean hintVisible = false;
    /**
     * When zero, drawPanel falls back to the view's own width; displayHeight follows the same rule
     * for height.
     */
    public int displayWidth;
    public int displayHeight;

    public HintPanel(Context context) {
        super(context);
        initPaint();
    }

    public HintPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public HintPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public HintPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public final void initPaint() {
        titlePaint = new Paint();
        titlePaint.setColor(0xFFFFFFFF);
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(spToPx(20));
        titlePaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void drawText(String str, float width, float height, Canvas canvas, Paint paint) {
        canvas.drawText(str, width, height, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (hintVisible) {
            drawPanel(canvas);
        }
    }

    public final float spToPx(float sp) {
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // The added 0.5 is kept in the float result, so 20 sp at a scaledDensity of 3 gives 60.5
        // px.
        return sp * scale + 0.5f;
    }

    public final float titleBaseline() {
        // A box touching the top edge leaves no room above it, so the baseline sits one text size
        // down; otherwise the title is centered between 0 and the box top plus one text size,
        // lifted by half the descent, e.g. y 200, size 60, descent 15 gives 260/2 - 7.5 = 122.5.
        if(detectBoxPoints[1] == 0) {
            return detectBoxPoints[1] + titlePaint.getTextSize();
        }
        else {
            return (detectBoxPoints[1] + titlePaint.getTextSize())/2 -titlePaint.descent()/2;
        }
    }

    public final float hintBaseline() {
        // Same rule as titleBaseline but on the box's first coordinate, which the rotated branch
        // of drawPanel uses for the title's vertical position.
        if(detectBoxPoints[0] == 0) {
            return detectBoxPoints[0] + titlePaint.getTextSize();
        }
        else {
            return (detectBoxPoints[0] + titlePaint.getTextSize())/2 -titlePaint.descent()/2;
        }
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public void setHint(String hint) {
        this.hint = hint;
        invalidate();
    }

    public void setDetectBoxPoints(int[] detectBoxPoints) {
        this.detectBoxPoints = detectBoxPoints;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    public final void drawPanel(Canvas canvas) {

        float width = displayWidth == 0 ? this.getWidth() : displayWidth;
        float height = displayHeight == 0 ? this.getHeight() : displayHeight;

        // Rotating by 270 and shifting by -height maps the view's height onto the drawing x axis,
        // so the title centers on height/2 and the hint wraps to getHeight().
        if(orientation == 90 || orientation == 270){
            canvas.save();
            canvas.rotate(270);
            canvas.translate(-height, 0);
            titlePaint.setTextSize(spToPx(20));
            drawText(title, height/2, hintBaseline(), canvas, titlePaint);

            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(spToPx(20));

            StaticLayout textLayout = StaticLayout.Builder.obtain(hint, 0, hint.length(), textPaint, this.getHeight())
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0.0f, 1.0f)
                    .setIncludePad(false).build();
            // A box reaching the full view width leaves no gap, so the hint sits flush with the
            // far edge; otherwise it is centered in the gap past detectBoxPoints[2], e.g. width
            // 1000, box 700, layout height 100 gives 700 + 200/2 = 800.
            if(detectBoxPoints[2] == getWidth()) {
                canvas.translate(0, getWidth() - textLayout.getHeight());
            }
            else{
                canvas.translate(0, detectBoxPoints[2] + (getWidth() - detectBoxPoints[2] - textLayout.getHeight()) / 2.0f);
            }
            textLayout.draw(canvas);

            // Restoring undoes the rotation and shifts so later drawing on this canvas is
            // unaffected.
            canvas.restore();
        }
        else {
            canvas.save();
            // Turning 180 degrees about the origin and shifting by the full size flips the panel
            // in place; orientation 0 and any other value draw upright.
            if(orientation == 180) {
                canvas.rotate(orientation);
                canvas.translate(-width, -height);
            }
            titlePaint.setTextSize(spToPx(20));
            drawText(title, width/2, titleBaseline(), canvas, titlePaint);

            titlePaint.setTextSize(spToPx(20));

            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTextSize(spToPx(20));

            StaticLayout textLayout = StaticLayout.Builder.obtain(hint, 0, hint.length(), textPaint, this.getWidth())
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .setLineSpacing(0.0f, 1.0f)
                    .setIncludePad(false).build();
            // If the box bottom lies within one hint height of the view bottom, the hint is drawn
            // ending at detectBoxPoints[7]; otherwise it is centered below it, e.g. height 1600,
            // box 1200, layout height 120 gives 1200 + 280/2 = 1340.
            if(Math.abs(detectBoxPoints[5] - getHeight()) < textLayout.getHeight()) {
                canvas.translate(0, detectBoxPoints[7] - textLayout.getHeight());
            }
            else {
                canvas.translate(0, detectBoxPoints[7] + (getHeight() - detectBoxPoints[7] - textLayout.getHeight()) / 2.0f);
            }
            textLayout.draw(canvas);

            canvas.restore();
        }
    }

    public void showHint(){
        // Only this call requests a redraw with the text shown, so box points and display size
        // should be set before it.
        hintVisible = true;
        invalidate();
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    public void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }
}
