/*
 * Tracks locked views in a set. The first shouldIgnore call for a view locks it, and later calls
 * are ignored until release or reset. Every method synchronizes on the instance.
 */
package control;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Lets one tap through per view until it is released, so a double tap cannot start a step twice.
 */
public class ClickDebouncer {
    private final Set<View> locked = new HashSet<>();

    /** True when the view is already locked; otherwise locks it and lets the tap through. */
    public synchronized boolean shouldIgnore(View view) {
        // Set.add returns false when the view is already present.
        return !locked.add(view);
    }

    public synchronized void release(View view) {
        locked.remove(view);
    }

    public synchronized void reset() {
        locked.clear();
    }
}
