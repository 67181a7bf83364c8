/*
 * Turns touch events into left and right swipe callbacks. onTouch forwards every event to a
 * GestureDetector, whose listener decides on each fling. Subclasses override onSwipeLeft and
 * onSwipeRight, which do nothing here.
 */
package tool.common.jtool;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 描述 : 左右滑動偵測。水平移動超過螢幕寬度的 1/6 且快於最低速度才算一次滑動。
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Minimum horizontal fling speed, in pixels per second as GestureDetector reports it.
     */
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;
    private final GestureDetector gestureDetector;
    private final int swipeThreshold;

    public OnSwipeTouchListener(Context context, int screenWidth) {
        // On a 1080px-wide screen, a swipe must travel more than 180px.
        swipeThreshold = screenWidth / 6;
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down is needed for the detector to keep reporting the rest of the
            // gesture, including onFling.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // e1 can be null when the detector did not see the down event.
            if (e1 == null || e2 == null) return false;
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            // The move must be mostly horizontal: a fling 200px right and 250px down is rejected
            // however fast it is.
            if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > swipeThreshold
                    && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffX > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                return true;
            }
            return false;
        }
    }
}
