/*
 * Draws the detect box as a custom view, handing all geometry and painting to a pluggable
 * DetectBoxRenderer and driving timed effects with Runnables. setExtraDraw must install the
 * renderer before any other call that touches it, and setConfig must run before hint or twinkle
 * runnables read config. Blinking, the hint chain and twinkling are three separate loops. The hint
 * chain starts when setHintText posts hintRunnable and keeps itself going: it shows a
 * state-specific message or the latest text, then re-posts about every second until cancelHints.
 * Twinkling alternates the border colour and is guarded by the twinkling flag.
 */
package com.miterio.cgimagerecognitionsdk.ui.detect_activity;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.miterio.cgimagerecognitioncore.model.DetectBox;
import com.miterio.cgimagerecognitionsdk.model.SDKConfig;

import utils.ColorParser;

public class DetectBoxView extends View {
    /**
     * What a detect-box layout draws and is told: the box, its rotation, showing, hint and colours.
     */
    public interface DetectBoxDrawer {
        void draw(Canvas canvas);

        void setDetectBox(DetectBox detectBox, int parentWidth, int parentHeight);

        int[] getViewPoints();

        void showAutoDetectingHint(boolean isShow);

        void show();

        void setTextSize(int textSize);

        void setRotate(int rotate);

        void hide();

        void setHint(String tipText);

        void setBorderColor(int borderColor);
    }

    /**
     * The renderer does all the work behind this view's methods. setExtraDraw installs it and
     * passes it the stroke width.
     */
    public interface DetectBoxRenderer {
        void setOrientation(final int orientation);

        void setDetectBox(final DetectBox detectBox, final int rotateCode, int cameraViewWidth);

        void setShowing(final boolean status);

        void setHint(final String message);

        void drawDetectBox(final Canvas canvas);

        int[] getDetectPoints();

        void setStrokeWidth(final int strokeWidth);

        void reset();

        void onConfigChanged();

        void setBorderColor(final int color);
    }

    /**
     * Carries text that is set before the runnable is posted. Each run of hintRunnable copies its
     * text into hintTimeoutRunnable.
     */
    public abstract class HintRunnable implements Runnable {
        public String text;

        public void setText(final String s) {
            text = s;
        }
    }

    public int strokeWidth;
    public DetectBoxRenderer renderer;
    /**
     * Blink and hint runnables go through this handler. The twinkle pair uses the view's own post
     * and removeCallbacks instead.
     */
    public Handler handler = new Handler();
    public Runnable blinkOff, blinkOn, shadowHint, blurryHint, verifyFailHint, reflectiveHint, twinkleOn, twinkleOff;
    public HintRunnable hintRunnable;
    public HintRunnable hintTimeoutRunnable;
    /**
     * When true, showHint still blinks and hides the box but does not start the hint chain.
     */
    public boolean suppressHint = false;
    public SDKConfig config;
    /**
     * Checked and flipped under synchronized(this), so startTwinkling and reset each run their
     * body once per change of state.
     */
    public boolean twinkling = false;

    public DetectBoxView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public DetectBoxView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DetectBoxView(final Context context) {
        super(context);
        init(context);
    }

    private void init(final Context context) {

        hintState = HINT_STATE_NORMAL;
        // 20 units scaled by scaledDensity, for example 2.0 → 40 px.
        strokeWidth = dpToPx(context, 20);

        blinkOn = new Runnable() {
            @Override
            public void run() {
                setShowing(true);
                handler.postDelayed(blinkOff, 1000);
            }
        };

        blinkOff = new Runnable() {
            @Override
            public void run() {
                setShowing(false);
                handler.postDelayed(blinkOn, 1000);
            }
        };

        hintRunnable = new HintRunnable() {
            @Override
            public void run() {
                // Copying the text makes the fallback show the text from the latest setHintText.
                hintTimeoutRunnable.setText(text);
                // Each special runnable sets the state back to NORMAL after showing its message,
                // so one setHintState gives one message. For example, BLURRY shows the blurry
                // message, and after the configured timeout the normal text returns.
                switch (hintState) {
                    case HINT_STATE_REFLECTIVE:
                        handler.post(reflectiveHint);
                        break;
                    case HINT_STATE_VERIFY_FAIL:
                        handler.post(verifyFailHint);
                        break;
                    case HINT_STATE_BLURRY:
                        handler.post(blurryHint);
                        break;
                    case HINT_STATE_SHADOW:
                        handler.post(shadowHint);
                        break;
                    default:
                        handler.post(hintTimeoutRunnable);
                }
            }
        };

        hintTimeoutRunnable = new HintRunnable() {
            @Override
            public void run() {
                renderer.setHint(text);
                invalidate();
                hintState = HINT_STATE_NORMAL;
                // Re-posting hintRunnable every 1000 ms keeps the loop going, so a state set in
                // the meantime is shown on the next cycle.
                handler.postDelayed(hintRunnable, 1000);
            }
        };

        blurryHint = new Runnable() {
            @Override
            public void run() {
                renderer.setHint(config.getDetectGuideHintBlurryMessage());
                invalidate();
                hintState = HINT_STATE_NORMAL;
                // The message timeout is in seconds, so 2 keeps the blurry message up for 2000 ms
                // before the normal text returns.
                handler.postDelayed(hintTimeoutRunnable, config.getDetectGuideMessageTimeout() * 1000);
            }
        };

        reflectiveHint = new Runnable() {
            @Override
            public void run() {
                renderer.setHint(config.getDetectGuideHintReflectiveLightMessage());
                invalidate();
                hintState = HINT_STATE_NORMAL;
                handler.postDelayed(hintTimeoutRunnable, config.getDetectGuideMessageTimeout() * 1000);
            }
        };

        shadowHint = new Runnable() {
            @Override
            public void run() {
                renderer.setHint(config.getDetectGuideHintShadowMessage());
                invalidate();
                hintState = HINT_STATE_NORMAL;
                handler.postDelayed(hintTimeoutRunnable, config.getDetectGuideMessageTimeout() * 1000);
            }
        };

        verifyFailHint = new Runnable() {
            @Override
            public void run() {
                renderer.setHint(config.getDetectGuideHintVerifyFailMessage());
                invalidate();
                hintState = HINT_STATE_NORMAL;
                handler.postDelayed(hintTimeoutRunnable, config.getDetectGuideMessageTimeout() * 1000);
            }
        };

        twinkleOn = new Runnable() {
            @Override
            public void run() {
                renderer.setBorderColor(ColorParser.parseColor(config.getDetectBorderTwinklingColor()));
                invalidate();
                // The twinkling frequency is passed as the delay in milliseconds, and each
                // runnable schedules the other.
                postDelayed(twinkleOff, config.getAutoDetectTwinklingFrequency());
            }
        };

        twinkleOff = new Runnable() {
            @Override
            public void run() {
                renderer.setBorderColor(ColorParser.parseColor(config.getDetectBorderColor()));
                invalidate();
                postDelayed(twinkleOn, config.getAutoDetectTwinklingFrequency());
            }
        };
    }

    public void setConfig(final SDKConfig config) {
        this.config = config;
        // The renderer must already be installed.
        renderer.onConfigChanged();
        invalidate();
    }

    public int[] getDetectBoxPoints() {
        return renderer.getDetectPoints();
    }

    /**
     * Converts a value in scaled pixels to pixels.
     */
    public final int dpToPx(final Context context, float dpValue) {
        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel, for example 20 ×
        // 2.625 = 52.5 → 53.
        return (int) (dpValue * scaledDensity + 0.5f);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        renderer.drawDetectBox(canvas);
    }

    public void setDetectBoxPoints(final DetectBox msg, final int rotateCode, int cameraViewWidth) {
        renderer.setDetectBox(msg, rotateCode, cameraViewWidth);
        invalidate();
    }

    public void setExtraDraw(final DetectBoxRenderer renderer) {
        this.renderer = renderer;
        this.renderer.setStrokeWidth(strokeWidth);
    }

    /**
     * Callers pass these values to setHintState. Any other value takes the default branch in
     * hintRunnable.
     */
    private static final int HINT_STATE_NORMAL = 0;
    private static final int HINT_STATE_BLURRY = 4;
    private static final int HINT_STATE_VERIFY_FAIL = 6;
    private static final int HINT_STATE_REFLECTIVE = 8;
    private static final int HINT_STATE_SHADOW = 10;

    public int hintState;

    public void cancelHints() {
        handler.removeCallbacks(blinkOff);
        handler.removeCallbacks(blinkOn);
        handler.removeCallbacks(shadowHint);
        handler.removeCallbacks(blurryHint);
        handler.removeCallbacks(reflectiveHint);
        handler.removeCallbacks(verifyFailHint);
        handler.removeCallbacks(hintTimeoutRunnable);
        handler.removeCallbacks(hintRunnable);
        // This stops the blink and hint loops but not the twinkle pair, which is posted on the
        // view itself. Only reset stops twinkling.
        renderer.reset();
        invalidate();
    }

    public void setHintState(final int state) {
        hintState = state;
    }

    public void setHintText(final String text) {
        hintRunnable.setText(text);
        // The text is shown through the handler loop rather than directly, so it goes through the
        // hint-state check first.
        handler.post(hintRunnable);
    }

    // This method doesn't trigger setShowing method of detectBoxRenderer.
    public void setOrientation(final int orientation) {
        renderer.setOrientation(orientation);
        invalidate();
    }

    // Show blink animation for a certain period of time before display the message.
    public void showHint(int delay, final String message) {
        // Blinking starts at once and toggles every second. With delay 3 the box is on at 0 s, off
        // at 1 s and on at 2 s. At 3 s the blink callbacks are removed, the box is hidden and the
        // hint starts.
        handler.post(blinkOn);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(blinkOff);
                handler.removeCallbacks(blinkOn);
                setShowing(false);
                if (!suppressHint) {
                    setHintText(message);
                }
            }
        }, delay * 1000);
    }

    public void setShowing(final boolean showing) {
        renderer.setShowing(showing);
        invalidate();
    }

    /**
     * Reset color of border to defined detectBoxColor in config.
     */
    public void reset() {
        synchronized (this) {
            // Only the caller that clears the flag restores the colour. Removing the callbacks
            // happens outside the lock.
            if (!twinkling) {
                return;
            }
            twinkling = false;
        }
        removeCallbacks(twinkleOn);
        removeCallbacks(twinkleOff);
        renderer.setBorderColor(ColorParser.parseColor(config.getDetectBorderColor()));
        invalidate();
    }

    public void startTwinkling() {
        synchronized (this) {
            if (twinkling) {
                return;
            }
            twinkling = true;
        }
        // Pending twinkle callbacks are removed first, so only one alternating chain runs.
        removeCallbacks(twinkleOn);
        removeCallbacks(twinkleOff);
        renderer.setBorderColor(ColorParser.parseColor(config.getDetectBorderTwinklingColor()));
        invalidate();
        // Start twinkling process.
        postDelayed(twinkleOff, config.getAutoDetectTwinklingFrequency());
    }
}
