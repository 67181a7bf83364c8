/*
 * Lets the user adjust the four corners of a detected document box over the shot picture, then
 * checks the result and finishes. onCreate loads the CGImage from the detect bundle, finds views,
 * lets the subclass lay them out, wires the buttons and builds the paints. Once the overlay view
 * has its size, a posted task scales the image-space corners into view coordinates and draws the
 * first overlay. The touch listener moves a corner, or for detect type 7 a whole edge, inside
 * validity checks and repaints after each move. Save, finish and the checks scale the corners back
 * to image space and write them into the CGImage's CGRect first.
 */
package com.miterio.cgimagerecognitionsdk.ui.detect_preview_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.miterio.cgimagerecognitioncore.control.CGImage;
import com.miterio.cgimagerecognitioncore.exception.CGException;
import com.miterio.cgimagerecognitioncore.model.cgrect.CGRect;
import com.miterio.cgimagerecognitioncore.model.cgrect.LeftDownPoint;
import com.miterio.cgimagerecognitioncore.model.cgrect.LeftUpPoint;
import com.miterio.cgimagerecognitioncore.model.cgrect.RightDownPoint;
import com.miterio.cgimagerecognitioncore.model.cgrect.RightUpPoint;
import com.miterio.cgimagerecognitionsdk.R;
import com.miterio.cgimagerecognitionsdk.ui.BaseActivity;
import com.miterio.cgimagerecognitionsdk.ui.detect_activity.HintPanel;
import com.miterio.cgimagerecognitionsdk.ui.detect_result_activity.DetectResultActivity;
import com.miterio.externals.CGICoreMobile;
import com.miterio.loggercore.CGLogger;

import java.util.Vector;

import format.MatFormat;
import utils.ColorParser;
import control.ClickDebouncer;
import camera.ImageCorrector;

import org.json.JSONObject;
import org.opencv.android.Utils;
import org.opencv.core.Mat;

/**
 * Subclasses supply setupLayout, which runs after findViews, so it can size and place the view
 * fields set there.
 */
public abstract class BaseDetectPreviewActivity extends BaseActivity {

    ImageView resultImageView;
    ImageView adjustBoxImageView;
    HintPanel hintPanel;
    private ImageButton finishButton;
    private ImageButton reshotButton;
    private ImageButton cancelButton;

    //Point coordinates in image view.
    private float point0X, point0Y, point1X, point1Y, point2X, point2Y, point3X, point3Y;
    //Scaled detect point coordinates after user drag them
    private float detectLeftUpX, detectLeftUpY, detectRightUpX, detectRightUpY, detectRightDownX, detectRightDownY, detectLeftDownX, detectLeftDownY;
    /**
     * Finger position at ACTION_DOWN. Each ACTION_MOVE measures its offset from here, not from the
     * previous move, so the grabbed point is placed at its grab position plus the total drag.
     */
    private float touchDownX, touchDownY;
    /**
     * Last per-axis offsets that kept the grabbed point inside the panel margin. clampDx and
     * clampDy fall back to them when a new offset would leave the margin. They are not reset on
     * ACTION_DOWN, so they carry over between gestures.
     */
    private float lastValidDx, lastValidDy;
    /**
     * Bitmap pixels per view pixel, set in the task posted by setupPaints. Image points are
     * divided by them on load and view points multiplied by them in toImageCoordinates. Example: a
     * 2000-wide bitmap in a 1000-wide view gives scaleX 2.
     */
    private float scaleX, scaleY;
    /**
     * Built in setupPaints from sdkConfig colors and widths; drawOverlay uses all four, so it must
     * not run before setupPaints.
     */
    private Paint borderPaint, pointPaint, pointCorePaint, blackScreenPaint;
    /**
     * Created at the overlay view's size on the first drawOverlay and reused for every repaint;
     * onDestroy recycles it.
     */
    private Bitmap overlayBitmap;
    /**
     * Wraps overlayBitmap, created once on the first drawOverlay; every later frame draws into the
     * same canvas.
     */
    private Canvas overlayCanvas = null;
    /**
     * Margin in view pixels that a dragged point must keep from each panel edge. It is static, so
     * every instance shares it, and the task posted in setupPaints resets it from the detected
     * left-up corner.
     */
    private static float touchTolerance = 10;

    private float grabX, grabY; //This field is used to save the last point coordinate where user grab.
    private float grabX2, grabY2; //This field is used to save the second point coordinate when user drag a target edge.
    /**
     * Set by selectGrabPoint on each ACTION_DOWN and read by every ACTION_MOVE of that gesture, as
     * well as by isDragAllowed and isWithinDragBounds.
     */
    private int dragMode = 0; //0-3: corner point 0~3 is grabbed, 4-7: edge is grabbed, -1: no point is grab-able


    /**
     * Corner indexes in clockwise screen order: 0 left-up, 1 right-up, 2 right-down, 3 left-down.
     * This matches the point0..point3 fields as loaded in setupPaints and the modular neighbour
     * lookup in isDragAllowed.
     */
    private final int POINT1 = 0;
    private final int POINT2 = 1;
    private final int POINT3 = 2;
    private final int POINT4 = 3;

    /**
     * Half the side, in pixels, of the square around a corner or edge midpoint that accepts a
     * grab; onCreate sets it to 50dp.
     */
    private int touchRadius;
    /**
     * Number of verify-fail dialogs shown since the last reset. It is static, zeroed in onCreate
     * and again when showVerifyFailDialog lets the result through.
     */
    static int alertFailCount = 0;

    CGImage cgImage; //Image and detect points being edited

    // The views the preview layouts size and turn: the picture, its edit overlay and the bars.
    View previewContainer, frameView, overlay, guideFrame, bottomBar;

    /**
     * Blocks repeated clicks. The finish handler releases it after its work and complete resets
     * it; the reshoot and cancel handlers call neither.
     */
    ClickDebouncer clickGuard;

    /**
     * Taken from the CGImage in onCreate and shown in resultImageView by setupButtons.
     */
    Bitmap detectBitmap; //Source bitmap shown under the adjust box.

    /**
     * Returns the margin shared by all instances.
     */
    public static float getTouchTolerance() {
        return BaseDetectPreviewActivity.touchTolerance;
    }

    /**
     * Stores the new shared margin and returns it, so a caller can use the value in the same
     * expression.
     */
    public static float setTouchTolerance(float touchTolerance) {
        BaseDetectPreviewActivity.touchTolerance = touchTolerance;
        return BaseDetectPreviewActivity.touchTolerance;
    }

    public abstract void setupLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ColorParser.getResourceId(this, "layout", "activity_detect_preview"));
        ColorParser.initActivity(this);


        // Stops here when BaseActivity did not finish its own setup, leaving the screen unwired.
        if (!initialized) {
            return;
        }
        // 50dp in pixels; for example, density 2.75 gives 50 * 2.75 + 0.5 = 138.
        touchRadius = toPx(50);
        // The fail counter is static, so each new preview screen starts counting from zero.
        alertFailCount = 0;
        clickGuard = new ClickDebouncer();
        // Each missing prerequisite reports error 25001 through ColorParser and returns before any
        // view is wired, so the touch listener and buttons are never set.
        if (this.detectBundle == null) {
            ColorParser.handleError(this,25001, "發生非預期錯誤，bundle未設置");
            return;
        }

        this.detectBundle.setState(1);
        cgImage = this.detectBundle.getCGImage();
        if (cgImage == null) {
            ColorParser.handleError(this,25001, "發生非預期錯誤，CGImage為空");
            return;
        }
        if (this.getCore() == null) {
            ColorParser.handleError(this,25001, "發生非預期錯誤，sdk core為空");
            return;
        }
        detectBitmap = cgImage.getDetectBitmap();

        // Order matters. setupLayout uses the views found here, setupButtons shows detectBitmap
        // and sets the click listeners, and setupPaints builds the paints and posts the task that
        // reads the view sizes.
        findViews();
        setupLayout();
        setupButtons();
        setupPaints();

    }

    @Override
    public void onDestroy() {
        // Releases the overlay bitmap's pixels once the screen is gone.
        super.onDestroy();
        if (this.overlayBitmap != null) {
            this.overlayBitmap.recycle();
            this.overlayBitmap = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so the user can leave only through the finish, reshoot or cancel
        // buttons; other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // make the back key do nothing.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Converts the current on-screen corners to image coordinates before they are written into
        // the rect, so the saved bundle holds the edited box.
        toImageCoordinates();
        CGRect r = cgImage.getDetectPoints();
        r.x = detectLeftUpX;
        r.y = detectLeftUpY;
        // Width comes from the top edge and height from the right edge. Example: left-up (100,50),
        // right-up (500,60) and right-down (510,300) give width 400 and height 240.
        r.width = Math.abs(detectRightUpX - detectLeftUpX);
        r.height = Math.abs(detectRightDownY - detectRightUpY);

        LeftUpPoint leftUpPoint = new LeftUpPoint(detectLeftUpX, detectLeftUpY);
        r.setLeftUpPoint(leftUpPoint);

        RightUpPoint rightUpPoint = new RightUpPoint(detectRightUpX, detectRightUpY);
        r.setRightUpPoint(rightUpPoint);

        RightDownPoint rightDownPoint = new RightDownPoint(detectRightDownX, detectRightDownY);
        r.setRightDownPoint(rightDownPoint);

        LeftDownPoint leftDownPoint = new LeftDownPoint(detectLeftDownX, detectLeftDownY);
        r.setLeftDownPoint(leftDownPoint);

        cgImage.setDetectPoints(r);

        String cv = ColorParser.getJsonConverter(this).toJson(this.detectBundle);
        // The whole detect bundle, including the edited corners, is kept as JSON under
        // detect_bundle_tag.
        outState.putString("detect_bundle_tag", cv);
    }

    /**
     * Returns false for down, move and up, so the clickable view's own onTouchEvent still gets
     * each event and keeps the gesture coming; any other action returns true.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    // Touch down
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    // Decides once per gesture what is grabbed; ACTION_MOVE relies on the grabX,
                    // grabY and dragMode set here.
                    selectGrabPoint();


                    break;
                case MotionEvent.ACTION_MOVE:
                    // Move finger

                    float MoveX = event.getX();
                    float MoveY = event.getY();
                    // Offset from the down point, so move events need no accumulation.
                    float dx = MoveX - touchDownX;
                    float dy = MoveY - touchDownY;

                    //If finger drag out of object, return to boundary.
                    dx = clampDx(dx);
                    dy = clampDy(dy);
                    //Compute the new coordinate of the grabbed point
                    float P0x = grabX + dx;
                    float P0y = grabY + dy;

                    //Ignore the move if the point would leave the panel.
                    if (P0x <= touchTolerance || P0x >= hintPanel.getWidth() - touchTolerance)
                        break;
                    // The same margin applies vertically. A skipped move leaves the points and the
                    // overlay as they were.
                    if (P0y <= touchTolerance || P0y >= hintPanel.getHeight() - touchTolerance)
                        break;

                    // Rejects positions that would fold the quad or bring the point within two
                    // point radii of another corner. In edge modes only the first grabbed end is
                    // tested.
                    if (!isDragAllowed(dx, dy))
                        break;

                    // Horizontal order check; it only acts in corner modes 0 to 3.
                    if (!isWithinDragBounds(dx, dy))
                        break;

                    //Now the dx is correct. Update points.
                    switch (dragMode) {
                        //dragMode=0-3 means move point 0-3
                        case POINT1:
                            point0X = grabX + dx;
                            point0Y = grabY + dy;
                            break;

                        case POINT2:
                            point1X = grabX + dx;
                            point1Y = grabY + dy;
                            break;

                        case POINT3:
                            point2X = grabX + dx;
                            point2Y = grabY + dy;
                            break;

                        case POINT4:
                            point3X = grabX + dx;
                            point3Y = grabY + dy;
                            break;

                        //dragMode=4-7 means move edge point 0-1,1-2,2-3,3-0
                        case 4:
                            // Both ends move by the same offset from where they were grabbed, so
                            // the edge slides parallel to itself.
                            point0X = grabX + dx;
                            point0Y = grabY + dy;
                            point1X = grabX2 + dx;
                            point1Y = grabY2 + dy;
                            break;

                        case 5:
                            point1X = grabX + dx;
                            point1Y = grabY + dy;
                            point2X = grabX2 + dx;
                            point2Y = grabY2 + dy;
                            break;

                        case 6:
                            point2X = grabX + dx;
                            point2Y = grabY + dy;
                            point3X = grabX2 + dx;
                            point3Y = grabY2 + dy;
                            break;

                        case 7:
                            point3X = grabX + dx;
                            point3Y = grabY + dy;
                            point0X = grabX2 + dx;
                            point0Y = grabY2 + dy;
                            break;

                        // Reached for dragMode -1: no point changes, but the overlay below is
                        // still redrawn.
                        default:
                            break;
                    }
                    drawOverlay();
                    break;

                case MotionEvent.ACTION_UP:
                    // Lift finger
                    break;

                default:
                    return true;
            }

            return false;
        }

        // Picks the grab target from the down point. Corners are tried in order 0 to 3, and the
        // first within touchRadius on both axes wins, so when two corners are close the lower
        // index takes the touch. Example: with touchRadius 138, a corner at (100,100) and a touch
        // at (200,220), the offsets 100 and 120 both fit, so corner 0 is grabbed.
        private void selectGrabPoint() {
            if (Math.abs(touchDownX - point0X) <= touchRadius && Math.abs(touchDownY - point0Y) <= touchRadius) {
                grabX = point0X;
                grabY = point0Y;
                dragMode = POINT1;
                return;

            } else if (Math.abs(touchDownX - point1X) <= touchRadius && Math.abs(touchDownY - point1Y) <= touchRadius) {
                grabX = point1X;
                grabY = point1Y;
                dragMode = POINT2;
                return;

            } else if (Math.abs(touchDownX - point2X) <= touchRadius && Math.abs(touchDownY - point2Y) <= touchRadius) {
                grabX = point2X;
                grabY = point2Y;
                dragMode = POINT3;
                return;

            } else if (Math.abs(touchDownX - point3X) <= touchRadius && Math.abs(touchDownY - point3Y) <= touchRadius) {
                grabX = point3X;
                grabY = point3Y;
                dragMode = POINT4;
                return;

            }

            // For detect type 7, a whole edge can also be dragged by its middle.
            if (cgImage.getDetectType() == 7) {
                //Finding target edge0 to drag
                float px0 = point0X + (point1X - point0X) / 2;
                // Edge hits use the edge midpoint with the same square box as corners. A corner
                // hit has already returned above, so corner handles take priority over edge
                // handles.
                float dx0 = Math.abs(touchDownX - px0);
                if (dx0 <= touchRadius) {
                    float py0 = point0Y + (point1Y - point0Y) / 2;
                    float dy0 = Math.abs(touchDownY - py0);
                    if (dy0 <= touchRadius) {
                        // Both ends are remembered, so ACTION_MOVE can offset each one from its
                        // own start.
                        grabX = point0X;
                        grabY = point0Y;
                        grabX2 = point1X;
                        grabY2 = point1Y;
                        dragMode = 4;
                        return;
                    }
                }

                //Finding target edge1 to drag
                float px1 = point1X + (point2X - point1X) / 2;
                float dx1 = Math.abs(touchDownX - px1);
                if (dx1 <= touchRadius) {
                    float py1 = point1Y + (point2Y - point1Y) / 2;
                    float dy1 = Math.abs(touchDownY - py1);
                    if (dy1 <= touchRadius) {
                        grabX = point1X;
                        grabY = point1Y;
                        grabX2 = point2X;
                        grabY2 = point2Y;
                        dragMode = 5;
                        return;
                    }
                }

                //Finding target edge2 to drag
                float px2 = point2X + (point3X - point2X) / 2;
                float dx2 = Math.abs(touchDownX - px2);
                if (dx2 <= touchRadius) {
                    float py2 = point2Y + (point3Y - point2Y) / 2;
                    float dy2 = Math.abs(touchDownY - py2);
                    if (dy2 <= touchRadius) {
                        grabX = point2X;
                        grabY = point2Y;
                        grabX2 = point3X;
                        grabY2 = point3Y;
                        dragMode = 6;
                        return;
                    }
                }

                //Finding target edge3 to drag
                float px3 = point3X + (point0X - point3X) / 2;
                float dx3 = Math.abs(touchDownX - px3);
                if (dx3 <= touchRadius) {
                    float py3 = point3Y + (point0Y - point3Y) / 2;
                    float dy3 = Math.abs(touchDownY - py3);
                    if (dy3 <= touchRadius) {
                        grabX = point3X;
                        grabY = point3Y;
                        grabX2 = point0X;
                        grabY2 = point0Y;
                        dragMode = 7;
                        return;
                    }
                }
            }
            // Set when nothing was hit; later moves in this gesture then change no point.
            dragMode = -1; //no point can be drag
        }
    };

    /**
     * Maps a corner index 0 to 3 to its current view x; any other index throws CGException 25001,
     * which isDragAllowed turns into a refused move.
     */
    private float pointX(int index) throws CGException {
        switch (index) {
            case 0:
                return point0X;
            case 1:
                return point1X;
            case 2:
                return point2X;
            case 3:
                return point3X;
        }
        throw new CGException(25001,"invalid point number");
    }

    /**
     * Same mapping for the y coordinate, with the same exception for other indexes.
     */
    private float pointY(int index) throws CGException {
        switch (index) {
            case 0:
                return point0Y;
            case 1:
                return point1Y;
            case 2:
                return point2Y;
            case 3:
                return point3Y;
        }
        throw new CGException(25001,"invalid point number");
    }

    /**
     * Tests the candidate position of the grabbed point against the other three corners, taken in
     * cyclic order after it. The quad passed on therefore always starts at the moved point and
     * keeps the clockwise screen order. For mode 2, next1 to next3 are 3, 0, 1; edge modes wrap
     * the same way, so mode 5 gives 2, 3, 0.
     */
    private boolean isDragAllowed(float dx, float dy) {
        // Get the other three points to check that the shape stays convex
        try {
            int next1 = (dragMode + 1) % 4;
            int next2 = (dragMode + 2) % 4;
            int next3 = (dragMode + 3) % 4;

            float nextX = grabX + dx;
            float nextY = grabY + dy;

            float point1X = pointX(next1);
            float point1Y = pointY(next1);

            float point2X = pointX(next2);
            float point2Y = pointY(next2);

            float point3X = pointX(next3);
            float point3Y = pointY(next3);

            if (!isConvexQuad(nextX, nextY,
                    point1X, point1Y, point2X, point2Y, point3X, point3Y)) {
                return false;
            }

            if (!isClearOfCorners(nextX, nextY,
                    point1X, point1Y, point2X, point2Y, point3X, point3Y)) {
                return false;
            }
        } catch (CGException e) {
            return false;
        }

        return true;
    }

    /**
     * Keeps corners on their horizontal side. Modes 1 and 2 need the new x strictly right of both
     * point0X and point3X; modes 0 and 3 need it strictly left of both point1X and point2X. Edge
     * modes and -1 always pass. Example: in mode 1 with point0X 100 and point3X 120, a new x of
     * 115 is refused.
     */
    private boolean isWithinDragBounds(float dx, float dy) {
        float nextX = grabX + dx;

        boolean inLeftBounds = true;
        if (dragMode == 1 || dragMode == 2) {
            inLeftBounds = nextX > point0X && nextX > point3X;
        }

        boolean inTopBounds = true;
        if (dragMode == 0 || dragMode == 3) {
            inTopBounds = nextX < point1X && nextX < point2X;
        }

        return inLeftBounds && inTopBounds;
    }

    /**
     * Euclidean distance in view pixels.
     */
    private double distance(float x1, float y1, float x2, float y2) {
        double dx = Math.abs(x1 - x2);
        double dy = Math.abs(y1 - y2);

        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Checks the turn at every vertex with crossNotNegative, each vertex as the middle argument
     * between its two neighbours, and requires all four to pass. Points in clockwise screen order
     * (y pointing down) pass, so a point dragged across an edge or diagonal fails. A zero cross
     * product passes, so three collinear points are accepted.
     */
    private boolean isConvexQuad(float point0X, float point0Y,
                                 float point1X, float point1Y, float point2X, float point2Y, float point3X, float point3Y) {

        boolean fc1 = crossNotNegative(point1X, point1Y, point0X, point0Y, point3X, point3Y);
        boolean fc2 = crossNotNegative(point2X, point2Y, point1X, point1Y, point0X, point0Y);
        boolean fc3 = crossNotNegative(point3X, point3Y, point2X, point2Y, point1X, point1Y);
        boolean fc4 = crossNotNegative(point0X, point0Y, point3X, point3Y, point2X, point2Y);

        return fc1 && fc2 && fc3 && fc4;
    }

    /**
     * 2D cross product of (j - r) and (q - r). It is non-negative when the turn from j to q about
     * r is clockwise on screen, or when the points are collinear. Example: r (0,0), j (10,0) and q
     * (0,10) give 10 * 10 - 0 * 0 = 100, so the result is true.
     */
    private boolean crossNotNegative(float jX, float jY, float rX, float rY, float qX, float qY) {
        Vector<Float> temVector1 = new Vector<>(2);
        temVector1.add(jX - rX);
        temVector1.add(jY - rY);

        Vector<Float> temVector2 = new Vector<>(2);
        temVector2.add(qX - rX);
        temVector2.add(qY - rY);

        float cross = temVector1.get(0) * temVector2.get(1) - temVector1.get(1) * temVector2.get(0);
        return cross >= 0;
    }

    /**
     * Refuses a position closer than two point radii, in pixels, to any other corner, which keeps
     * the moved handle from sitting on another. Example: a 12dp radius at density 2 gives toPx(24)
     * = 48, so a corner 40 pixels from another is refused.
     */
    private boolean isClearOfCorners(float point0X, float point0Y,
                                     float point1X, float point1Y, float point2X, float point2Y, float point3X, float point3Y) {

        if (distance(point0X, point0Y, point1X, point1Y) < toPx(sdkConfig.getEditBorderPointRadius()*2))
            return false;

        if (distance(point0X, point0Y, point2X, point2Y) < toPx(sdkConfig.getEditBorderPointRadius()*2))
            return false;

        if (distance(point0X, point0Y, point3X, point3Y) < toPx(sdkConfig.getEditBorderPointRadius()*2))
            return false;

        return true;
    }

    /**
     * Returns the offset if it keeps the grabbed x inside the margin and records it; otherwise
     * returns the last recorded offset, so a finger running past the edge leaves the point at its
     * last good spot. Example: width 1000, tolerance 25 and grabX 900 keep dx 50, while dx 90
     * would reach 990 and is replaced by 50.
     */
    private float clampDx(float dx) {

        if ((grabX + dx) <= touchTolerance || (grabX + dx) >= hintPanel.getWidth() - touchTolerance) {
            dx = lastValidDx;
        } else {
            lastValidDx = dx;
        }

        return dx;

    }

    /**
     * Same rule on the y axis, against the panel height.
     */
    private float clampDy(float dy) {

        if ((grabY + dy) <= touchTolerance || (grabY + dy) >= hintPanel.getHeight() - touchTolerance) {
            dy = lastValidDy;
        } else {
            lastValidDy = dy;
        }

        return dy;

    }

    /**
     * Converts dp to pixels rounded to the nearest integer, since the cast truncates; for example,
     * 9dp at density 1.5 gives 13.5 + 0.5 = 14.
     */
    private int toPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5); // Tip: +0.5 round to an integer
    }

    /**
     * Multiplies each view point by the scale to get bitmap pixels. It must run before the detect
     * fields are read, as finish and save do. Example: scaleX 2 turns view x 150 into 300.
     */
    private void toImageCoordinates() {

        detectLeftUpX = point0X * scaleX;
        detectLeftUpY = point0Y * scaleY;
        detectRightUpX = point1X * scaleX;
        detectRightUpY = point1Y * scaleY;
        detectRightDownX = point2X * scaleX;
        detectRightDownY = point2Y * scaleY;
        detectLeftDownX = point3X * scaleX;
        detectLeftDownY = point3Y * scaleY;
    }

    /**
     * Repaints the whole overlay from the four view points into one bitmap sized to
     * adjustBoxImageView. It must first run after that view has its size, which the task posted in
     * setupPaints ensures.
     */
    private void drawOverlay() {
        //The point variable is used to draw the line on the top of preview
        float pointA0X = point0X;
        float pointA0Y = point0Y;
        float pointA1X = point1X;
        float pointA1Y = point1Y;
        float pointA2X = point2X;
        float pointA2Y = point2Y;
        float pointA3X = point3X;
        float pointA3Y = point3Y;

        if (overlayBitmap == null) {
            overlayBitmap = Bitmap.createBitmap(
                    adjustBoxImageView.getWidth(),
                    adjustBoxImageView.getHeight(),
                    Bitmap.Config.ARGB_8888
            );
        }

        if (overlayCanvas == null) {
            overlayCanvas = new Canvas(overlayBitmap);
        }

        // Clear previous frame
        overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // Darken the area outside the box
        Path backGroundPath = new Path();
        // The outer rectangle runs clockwise on screen, while the box is traced in reverse (A, D,
        // C, B). Under the default non-zero winding fill, the box gets zero winding and stays
        // clear while everything around it is dimmed. The lines to and from the top-left corner
        // cancel out.
        backGroundPath.moveTo(0f, 0f);               // to top left corner
        backGroundPath.lineTo(pointA0X, pointA0Y);          // to point A
        backGroundPath.lineTo(pointA3X, pointA3Y);        // to point D
        backGroundPath.lineTo(pointA2X, pointA2Y);        // to point C
        backGroundPath.lineTo(pointA1X, pointA1Y);        // to point B
        backGroundPath.lineTo(pointA0X, pointA0Y);          // back to point A
        backGroundPath.lineTo(0f, 0f);               // back to top left corner
        backGroundPath.lineTo(overlayCanvas.getWidth(), 0f);   // to top right corner
        backGroundPath.lineTo(overlayCanvas.getWidth(), overlayCanvas.getHeight());   //to bottom right corner
        backGroundPath.lineTo(0f, overlayCanvas.getHeight());   // to bottom left corner
        backGroundPath.lineTo(0f, 0f);               // back to top left corner
        overlayCanvas.drawPath(backGroundPath, blackScreenPaint);

        // draw border line
        overlayCanvas.drawLine(pointA0X, pointA0Y, pointA1X, pointA1Y, borderPaint);
        overlayCanvas.drawLine(pointA1X, pointA1Y, pointA2X, pointA2Y, borderPaint);
        overlayCanvas.drawLine(pointA2X, pointA2Y, pointA3X, pointA3Y, borderPaint);
        overlayCanvas.drawLine(pointA3X, pointA3Y, pointA0X, pointA0Y, borderPaint);

        // draw the point
        overlayCanvas.drawCircle(pointA0X, pointA0Y, toPx(sdkConfig.getEditBorderPointRadius()), pointPaint);
        // Rings are drawn before cores, so each core circle sits on top of its ring.
        overlayCanvas.drawCircle(pointA1X, pointA1Y, toPx(sdkConfig.getEditBorderPointRadius()), pointPaint);
        overlayCanvas.drawCircle(pointA2X, pointA2Y, toPx(sdkConfig.getEditBorderPointRadius()), pointPaint);
        overlayCanvas.drawCircle(pointA3X, pointA3Y, toPx(sdkConfig.getEditBorderPointRadius()), pointPaint);
        overlayCanvas.drawCircle(pointA0X, pointA0Y, toPx(sdkConfig.getEditBorderPointCoreRadius()), pointCorePaint);
        overlayCanvas.drawCircle(pointA1X, pointA1Y, toPx(sdkConfig.getEditBorderPointCoreRadius()), pointCorePaint);
        overlayCanvas.drawCircle(pointA2X, pointA2Y, toPx(sdkConfig.getEditBorderPointCoreRadius()), pointCorePaint);
        overlayCanvas.drawCircle(pointA3X, pointA3Y, toPx(sdkConfig.getEditBorderPointCoreRadius()), pointCorePaint);

        // For detect type 7, draw the edge handles
        if (cgImage.getDetectType() == 7) {
            // Handles sit on the edge midpoints, the same spots selectGrabPoint tests for edge
            // drags.
            drawEdgeHandle(pointA0X, pointA0Y, pointA1X, pointA1Y, borderPaint);
            drawEdgeHandle(pointA1X, pointA1Y, pointA2X, pointA2Y, borderPaint);
            drawEdgeHandle(pointA2X, pointA2Y, pointA3X, pointA3Y, borderPaint);
            drawEdgeHandle(pointA3X, pointA3Y, pointA0X, pointA0Y, borderPaint);
        }
        // Hands the repainted bitmap to the overlay view.
        adjustBoxImageView.setImageBitmap(overlayBitmap);
    }

    /**
     * Resolves most views by name through ColorParser at run time, and the hint and button panels
     * through R. previewContainer, frameView, overlay and guideFrame are aliases of these same
     * views for setupLayout.
     */
    void findViews() {
        resultImageView = (ImageView) findViewById(ColorParser.getResourceId(this, "id", "detectResultImageView"));
        adjustBoxImageView = (ImageView) findViewById(ColorParser.getResourceId(this, "id", "adjustBoxImageView"));
        finishButton = (ImageButton) findViewById(ColorParser.getResourceId(this, "id", "finish_button"));
        reshotButton = (ImageButton) findViewById(ColorParser.getResourceId(this, "id", "reshot_button"));
        cancelButton = (ImageButton) findViewById(ColorParser.getResourceId(this, "id", "cancel_button"));
        hintPanel = (HintPanel) findViewById(R.id.hint_panel);
        previewContainer = resultImageView;
        frameView = adjustBoxImageView;
        overlay = adjustBoxImageView;
        guideFrame = hintPanel;
        bottomBar = findViewById(R.id.button_panel);

    }

    /**
     * Builds the four paints from sdkConfig, then attaches the touch listener and posts the first
     * step that depends on layout.
     */
    private void setupPaints() {
        borderPaint = new Paint(Paint.DITHER_FLAG);
        borderPaint.setColor(ColorParser.parseColor(sdkConfig.getEditBorderColor()));
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(sdkConfig.getEditBorderWidth());

        pointPaint = new Paint(Paint.DITHER_FLAG);
        pointPaint.setColor(ColorParser.parseColor(sdkConfig.getEditBorderPointColor()));
        pointPaint.setAntiAlias(true);

        pointCorePaint = new Paint(Paint.DITHER_FLAG);
        pointCorePaint.setColor(ColorParser.parseColor(sdkConfig.getEditBorderPointCoreColor()));
        pointCorePaint.setAntiAlias(true);

        blackScreenPaint = new Paint(Paint.DITHER_FLAG);
        blackScreenPaint.setColor(Color.BLACK);
        blackScreenPaint.setAntiAlias(true);
        blackScreenPaint.setStrokeWidth(5f);
        // Transparency is a percentage mapped to 0 to 255 with integer math; for example, 60 gives
        // 60 * 255 / 100 = 153.
        blackScreenPaint.setAlpha(sdkConfig.getBlackScreenTransparency() * 255 / 100);

        adjustBoxImageView.setClickable(true);
        adjustBoxImageView.setOnTouchListener(touchListener);
        // Posted so it runs after the view is laid out and has a non-zero size; the scales and
        // starting points depend on that size.
        adjustBoxImageView.post(new Runnable() {
            @Override
            public void run() {
                // Ratio of bitmap size to overlay view size on each axis; dividing an image point
                // by it gives its place in the view.
                scaleX = (float) cgImage.getDetectBitmap().getWidth() / adjustBoxImageView.getWidth();
                scaleY = (float) cgImage.getDetectBitmap().getHeight() / adjustBoxImageView.getHeight();
                // The margin is half of the left-up corner's smaller image coordinate, in view
                // pixels. Example: with scales 2 and left-up (200,100), y is smaller, 100 / 2 =
                // 50, so touchTolerance becomes 25.
                double temp = cgImage.getDetectPoints().getLeftUpPoint().y < cgImage.getDetectPoints().getLeftUpPoint().x ?
                        cgImage.getDetectPoints().getLeftUpPoint().y / scaleY : cgImage.getDetectPoints().getLeftUpPoint().x / scaleX;
                setTouchTolerance((float) (temp / 2));
                // Corner 0 starts from the rect's x and y, which the save, finish and complete
                // paths write equal to the left-up point.
                point0X = (float) (cgImage.getDetectPoints().x) / scaleX;
                point0Y = (float) (cgImage.getDetectPoints().y) / scaleY;
                point1X = (float) (cgImage.getDetectPoints().getRightUpPoint().x) / scaleX;
                point1Y = (float) (cgImage.getDetectPoints().getRightUpPoint().y) / scaleY;
                point2X = (float) (cgImage.getDetectPoints().getRightDownPoint().x) / scaleX;
                point2Y = (float) (cgImage.getDetectPoints().getRightDownPoint().y) / scaleY;
                point3X = (float) (cgImage.getDetectPoints().getLeftDownPoint().x) / scaleX;
                point3Y = (float) (cgImage.getDetectPoints().getLeftDownPoint().y) / scaleY;

                drawOverlay();
            }
        });
    }

    /**
     * Shows the source bitmap and wires the three buttons through the shared ClickDebouncer.
     */
    private void setupButtons() {

        resultImageView.setImageBitmap(detectBitmap);

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the debounce check, so even an ignored click refreshes the
                // image-space corners.
                toImageCoordinates();
                if (!clickGuard.shouldIgnore(v)) {
                    try {
                        // Types 1, 2, 4, 5, 6 and 8 go through the keystone check, types 3 and 101
                        // complete directly, and type 9 runs the MRZ check. Any other type does
                        // nothing beyond releasing the guard.
                        switch (cgImage.getDetectType()) {
                            case 1:
                            case 2:
                            case 4:
                            case 5:
                            case 6:
                            case 8: {
                                checkKeystone();
                                break;
                            }
                            case 3: {
                                complete();
                                break;
                            }
                            case 9: {
                                checkResidentMrz();
                                break;
                            }

                           case 101: {
                                complete();
                                break;
                            }

                            default:
                                break;
                        }
                    } catch (CGException e) {
                        // A CGException from any of these paths, including complete, is reported
                        // through ColorParser, and the guard is still released below.
                        ColorParser.handleError(BaseDetectPreviewActivity.this, e.getErrorCode(), e.getMessage());
                    }
                    clickGuard.release(v);
                }
            }
        });

        reshotButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickGuard.shouldIgnore(v)) {
                    // Reshoot goes back to step 1 through BaseActivity.
                    BaseDetectPreviewActivity.this.startByStep(BaseDetectPreviewActivity.this, 1);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickGuard.shouldIgnore(v)) {
                    BaseDetectPreviewActivity.this.cancelDetect(BaseDetectPreviewActivity.this);
                }
            }
        });

        cancelButton.setImageResource(ColorParser.getResourceId(this, "drawable", "ic_cancel"));

    }



    /**
     * Writes the image-space corners into the CGImage's rect, corrects the image with
     * ImageCorrector against the bundle, resets the debouncer and moves to the result screen. It
     * reads the detect fields, so toImageCoordinates must have run since the last drag; the finish
     * handler does that first.
     */
    protected void complete() throws CGException {
        CGLogger.d("DetectPreviewActivity", "onComplete: " + this.cgImage.getDetectBitmap().getWidth() + "," + this.cgImage.getDetectBitmap().getHeight());
        CGRect r = this.cgImage.getDetectPoints();
        r.x = detectLeftUpX;
        r.y = detectLeftUpY;
        r.width = Math.abs(detectRightUpX - detectLeftUpX);
        r.height = Math.abs(detectRightDownY - detectRightUpY);

        LeftUpPoint leftUpPoint = new LeftUpPoint(detectLeftUpX, detectLeftUpY);
        r.setLeftUpPoint(leftUpPoint);

        RightUpPoint rightUpPoint = new RightUpPoint(detectRightUpX, detectRightUpY);
        r.setRightUpPoint(rightUpPoint);

        RightDownPoint rightDownPoint = new RightDownPoint(detectRightDownX, detectRightDownY);
        r.setRightDownPoint(rightDownPoint);

        LeftDownPoint leftDownPoint = new LeftDownPoint(detectLeftDownX, detectLeftDownY);
        r.setLeftDownPoint(leftDownPoint);

        this.cgImage.setDetectPoints(r);

        new ImageCorrector().correct(this.cgImage, this.detectBundle);
        this.clickGuard.reset();
        this.goToResult(this);

    }

    /**
     * Opens DetectResultActivity and finishes this one, unless sdkConfig's detect type is 101, in
     * which case it throws UnsupportedOperationException.
     */
    void goToResult(Activity activity) {
        if (this.sdkConfig.getDetectType() == 101)
            throw new UnsupportedOperationException("Secondary certificate does not have edit page.");
        else {
            this.startActivityAndFinish(activity, DetectResultActivity.class);
        }
    }

    /**
     * Draws a rounded bar 2 * length by 2 * height, centered on the edge midpoint and turned along
     * the edge. Example: edge (0,0) to (100,100) gives atan2 = π/4, so the canvas turns 45
     * degrees; the int cast drops fractions of a degree.
     */
    private void drawEdgeHandle(float x1, float y1, float x2, float y2, Paint paint) {

        int length = toPx(25);
        int height = toPx(9);
        float arcRadius = 10;

        // Edge center
        float cx = x1 + (x2 - x1) / 2f;
        float cy = y1 + (y2 - y1) / 2f;

        // 角度
        double angle = Math.atan2(y2 - y1, x2 - x1);

        // 轉換到邊框中心點位置
        overlayCanvas.save();

        // Move drew point to center
        overlayCanvas.translate(cx, cy);

        // Rotate angle
        overlayCanvas.rotate((int) (angle * 180 / Math.PI));

        // 畫圓角矩形（中心為原點）
        RectF rect = new RectF(
                -length,
                -height,
                +length,
                +height
        );
        // Drawn in the translated and rotated frame, so the rect is defined around the origin.
        overlayCanvas.drawRoundRect(rect, arcRadius, arcRadius, paint);

        // Restores the transform, so later drawing uses plain view coordinates.
        overlayCanvas.restore();
    }

    /**
     * Lets a result through after enough refusals: once alertFailCount reaches the configured pass
     * count, the counter resets and complete runs with no dialog. Example: with pass count 2, the
     * first two failures show dialogs and raise the count to 1 and then 2, and the third failure
     * completes.
     */
    private void showVerifyFailDialog(CGImage cgImage) throws CGException {
        if (alertFailCount >= sdkConfig.getAlertMessagePassByFailCount()) {
            alertFailCount = 0;
            this.complete();
            return;
        } else {
            alertFailCount++;

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CgDialogTheme);
            builder.setCancelable(false);

            CgDialog cgDialog = new CgDialog(this);
            // The message follows the result code set by the check. Codes other than 4, 8 and 10,
            // including 6 from the MRZ check, use the card type message.
            switch (cgImage.getResultCode()) {
                case 4:
                    cgDialog.setMessage(this.sdkConfig.getAlertMessageVerifyBlurryFail());
                    break;
                case 8:
                    cgDialog.setMessage(this.sdkConfig.getAlertMessageVerifyReflectiveLightFail());
                    break;
                case 10:
                    cgDialog.setMessage(this.sdkConfig.getAlertMessageVerifyShadowFail());
                    break;
                default:
                    cgDialog.setMessage(this.sdkConfig.getAlertMessageVerifyCardTypeFail());
                    break;
            }

            cgDialog.setDialogBackgroundColor(ColorParser.parseColor(sdkConfig.getAlertMessageBackgroundColor()));
            cgDialog.setOkButtonTextColor(ColorParser.parseColor(sdkConfig.getAlertMessageButtonTextColor()));
            cgDialog.setMessageColor(ColorParser.parseColor(sdkConfig.getAlertMessageTextColor()));

            // Turns the dialog content with the screen when the bundle records a 180 rotation.
            if(this.detectBundle.getRotation() == 180) {
                cgDialog.setRotation(180);
            }

            // Glue the view to the dialog
            builder.setView(cgDialog);
            AlertDialog dialog = builder.create();
            // If the window is missing, the NullPointerException is only logged and the dialog
            // shows with its default background.
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            catch(NullPointerException e) {
                CGLogger.e("alert dialog can not set to transparent");
            }
            dialog.show();

            cgDialog.setClickListener(dialog, new CgDialog.OkListener() {
                @Override
                public void onOk() {
                    //check if stay preview
                    if(!sdkConfig.isStayPreviewIfVerifyFail()) {
                        // When the config does not keep the preview, OK restarts from step 1;
                        // otherwise the user stays on this screen with the corners as they are.
                        BaseDetectPreviewActivity.this.startByStep(BaseDetectPreviewActivity.this, 1);
                    }
                }
            });
        }
    }

    /**
     * Writes the image-space corners into the rect, then runs keystoneCorrection on a copy of the
     * CGImage. Result code 1 completes; any other code goes to the fail dialog, which may still
     * complete after enough failures.
     */
    private void checkKeystone() throws CGException {
        CGRect r = cgImage.getDetectPoints();
        r.x = detectLeftUpX;
        r.y = detectLeftUpY;
        r.width = Math.abs(detectRightUpX - detectLeftUpX);
        r.height = Math.abs(detectRightDownY - detectRightUpY);

        LeftUpPoint leftUpPoint = new LeftUpPoint(detectLeftUpX, detectLeftUpY);
        r.setLeftUpPoint(leftUpPoint);

        RightUpPoint rightUpPoint = new RightUpPoint(detectRightUpX, detectRightUpY);
        r.setRightUpPoint(rightUpPoint);

        RightDownPoint rightDownPoint = new RightDownPoint(detectRightDownX, detectRightDownY);
        r.setRightDownPoint(rightDownPoint);

        LeftDownPoint leftDownPoint = new LeftDownPoint(detectLeftDownX, detectLeftDownY);
        r.setLeftDownPoint(leftDownPoint);

        cgImage.setDetectPoints(r);
        CGImage nextCGImage = new CGImage(cgImage);
        Mat mat = new Mat(nextCGImage.getDetectBitmap().getHeight(), nextCGImage.getDetectBitmap().getWidth(), MatFormat.DEFAULT_TYPE);
        Utils.bitmapToMat(nextCGImage.getDetectBitmap(), mat);

        nextCGImage = getCore().keystoneCorrection(nextCGImage);
        if (nextCGImage.getResultCode() == 1) {
            complete();
        } else {
            showVerifyFailDialog(nextCGImage);
        }

    }

    /**
     * For mode 1, the image is keystone corrected and the corrected bitmap is passed as a Mat to
     * the MRZ recognizer. Other modes get the same keystone check as checkKeystone.
     */
    private void checkResidentMrz() throws CGException {

        CGRect r = cgImage.getDetectPoints();
        r.x = detectLeftUpX;
        r.y = detectLeftUpY;
        r.width = Math.abs(detectRightUpX - detectLeftUpX);
        r.height = Math.abs(detectRightDownY - detectRightUpY);

        LeftUpPoint leftUpPoint = new LeftUpPoint(detectLeftUpX, detectLeftUpY);
        r.setLeftUpPoint(leftUpPoint);

        RightUpPoint rightUpPoint = new RightUpPoint(detectRightUpX, detectRightUpY);
        r.setRightUpPoint(rightUpPoint);

        RightDownPoint rightDownPoint = new RightDownPoint(detectRightDownX, detectRightDownY);
        r.setRightDownPoint(rightDownPoint);

        LeftDownPoint leftDownPoint = new LeftDownPoint(detectLeftDownX, detectLeftDownY);
        r.setLeftDownPoint(leftDownPoint);

        cgImage.setDetectPoints(r);
        CGImage nextCGImage = new CGImage(cgImage);
        Mat mat = new Mat(nextCGImage.getDetectBitmap().getHeight(), nextCGImage.getDetectBitmap().getWidth(), MatFormat.DEFAULT_TYPE);
        Utils.bitmapToMat(nextCGImage.getDetectBitmap(), mat);

        if(nextCGImage.getMode() == 1) {

            nextCGImage = getCore().keystoneCorrection(nextCGImage);

            mat = new Mat(nextCGImage.getDetectBitmap().getHeight(), nextCGImage.getDetectBitmap().getWidth(), MatFormat.DEFAULT_TYPE);
            Utils.bitmapToMat(nextCGImage.getDetectBitmap(), mat);

            // The recognizer takes the Mat's native address and returns JSON text.
            String ls = CGICoreMobile.MRZRecognizer_ResidentCertificateMRZRecognize(mat.getNativeObjAddr());
            try {
                JSONObject jsonObject = new JSONObject(ls);
                String code = jsonObject.getString("Code");
                Boolean checkDigit = jsonObject.getBoolean("CheckDigit");
                // Passes only when Code is "0" and CheckDigit is true; otherwise result code 6
                // selects the default fail message.
                if ("0".equals(code) && checkDigit) {
                    complete();
                } else {
                    CGLogger.i("Resident certificate mrz not found");
                    nextCGImage.setResultCode(6);
                    showVerifyFailDialog(nextCGImage);
                }
            } catch (Exception e) {
                // Reached on bad JSON, a missing field, or any exception thrown inside the try,
                // including one from complete; each is handled as a result code 6 failure.
                CGLogger.e("DetectPreviewActivity", "can't parse mrz result: " + e.getMessage());
                nextCGImage.setResultCode(6);
                showVerifyFailDialog(nextCGImage);
            }
        }
        else {
            nextCGImage = getCore().keystoneCorrection(nextCGImage);
            if (nextCGImage.getResultCode() == 1) {
                complete();
            } else {
                showVerifyFailDialog(nextCGImage);
            }
        }


    }

}
