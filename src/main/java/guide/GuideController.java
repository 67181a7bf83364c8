/*
 * Rounds each sensor angle to a quarter turn the same way OrientationController does, decides
 * whether the phone is held the right way for config.getOrientation(), and switches the guide and
 * the button panel together. shownAt records when the wrong hold began, and only a right hold
 * resets it.
 */
package guide;

import android.view.OrientationEventListener;

import com.miterio.cgimagerecognitionsdk.model.SDKConfig;

/**
 * Shows the orientation guide (and hides the buttons) while the phone is held the wrong way for the
 * configured orientation (0: portrait screen, held at 270; 1: landscape, held at 0 or 180); after
 * OrientationGuideTimeout seconds the guide gives way even if the phone was not turned.
 */
public class GuideController {
    private final OrientationGuide guide;
    private final ButtonPanel buttonPanel;
    private final SDKConfig config;
    /**
     * -1 means no wrong hold is in progress.
     */
    private long shownAt = -1;

    public GuideController(OrientationGuide guide, ButtonPanel buttonPanel, SDKConfig config) {
        this.guide = guide;
        this.buttonPanel = buttonPanel;
        this.config = config;
    }

    public void updateOrientation(int deviceAngle) {
        if (deviceAngle == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        int orientation = ((deviceAngle + 45) / 90 * 90) % 360;
        boolean right = config.getOrientation() == 0 ? orientation == 270 : orientation == 0 || orientation == 180;
        long now = System.currentTimeMillis();
        if (!right && shownAt < 0) {
            shownAt = now;
        }
        // A timeout of 0 or less turns the timeout off. With a timeout of 5 and the first wrong
        // reading at time t, a reading at t+5000 ms hides the guide. The check only runs when a
        // new angle arrives.
        boolean timedOut = !right && config.getOrientationGuideTimeout() > 0
                && now - shownAt >= config.getOrientationGuideTimeout() * 1000L;
        if (right || timedOut) {
            if (right) {
                // A guide that timed out keeps shownAt, so it stays hidden for the rest of that
                // wrong hold, until a right reading resets it.
                shownAt = -1;
            }
            guide.hide();
            buttonPanel.setVisible(true);
        } else {
            // Portrait shows the 90-degree turn picture, and landscape shows the 180-degree one.
            guide.show(config.getOrientation() == 0 ? 90 : 180);
            buttonPanel.setVisible(false);
        }
    }
}
