/*
 * The loading view and the hint view are looked up and hidden in prepare, then start builds a new
 * endless ObjectAnimator for the type, shows the view and may schedule stop, and stop cancels the
 * animator and hides the view again. The three enum maps are keyed by type and shared by these
 * calls. getView throws CGException for a type not yet prepared, so start and stop must follow
 * prepare for that type.
 */
package animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;

import com.miterio.cgimagerecognitioncore.exception.CGException;
import com.miterio.cgimagerecognitionsdk.R;

import java.util.EnumMap;
import java.util.Map;

/**
 * The two animations of the camera screen: the detect hint (a pulsing picture, hidden after its
 * timeout in seconds) and the loading spinner shown until capture is possible.
 */
public class AnimationManager {
    public enum AnimationType {
        DetectHint, TakePictureLoading
    }

    /**
     * Filled only by prepare; an absent entry is what getView reports as not prepared.
     */
    private final Map<AnimationType, View> views = new EnumMap<>(AnimationType.class);
    private final Map<AnimationType, Integer> timeouts = new EnumMap<>(AnimationType.class);
    private final Map<AnimationType, ObjectAnimator> animators = new EnumMap<>(AnimationType.class);

    public void prepare(AnimationType type, Activity activity, int timeout) throws CGException {
        // Only DetectHint maps to animation_view; every other type uses the loading view.
        View view = activity.findViewById(type == AnimationType.DetectHint ? R.id.animation_view : R.id.loading_animation_view);
        if (view == null) {
            throw new CGException(25001, "animation view of " + type + " not found");
        }
        view.setVisibility(View.GONE);
        views.put(type, view);
        timeouts.put(type, timeout);
    }

    public View getView(AnimationType type) throws CGException {
        View view = views.get(type);
        if (view == null) {
            throw new CGException(25001, "animation " + type + " not prepared");
        }
        return view;
    }

    public void start(AnimationType type) throws CGException {
        final View view = getView(type);
        ObjectAnimator animator = type == AnimationType.TakePictureLoading
                ? ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
                : ObjectAnimator.ofFloat(view, "alpha", 1f, 0.3f);
        // One cycle lasts 1000 ms: with REVERSE the hint fades to 0.3 in one second and back in
        // the next, while the spinner jumps back to 0 degrees after each full turn.
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        if (type == AnimationType.DetectHint) {
            animator.setRepeatMode(ValueAnimator.REVERSE);
        }
        view.setVisibility(View.VISIBLE);
        animator.start();
        animators.put(type, animator);
        // prepare stores a timeout together with the view, so once getView has passed this entry
        // exists and unboxing it cannot meet null.
        int timeout = timeouts.get(type);
        // The timeout is in seconds, and 0 or less keeps the animation until stop is called; for
        // example, 5 posts stop after 5000 ms.
        if (timeout > 0) {
            final AnimationType finalType = type;
            view.postDelayed(() -> {
                try {
                    // stop only throws when the view is missing, and prepare already stored it, so
                    // the exception is dropped.
                    stop(finalType);
                } catch (CGException ignored) {
                }
            }, timeout * 1000L);
        }
    }

    public void stop(AnimationType type) throws CGException {
        View view = getView(type);
        // Removing the entry means a second stop, such as the delayed one after a manual stop,
        // only hides the view again.
        ObjectAnimator animator = animators.remove(type);
        if (animator != null) {
            animator.cancel();
        }
        view.setVisibility(View.GONE);
    }
}
