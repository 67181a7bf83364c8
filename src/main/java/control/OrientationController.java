/*
 * Snaps raw sensor angles to the nearest quarter turn and notifies listeners only when the angle
 * changes to an allowed one. The allowed set starts empty, so nothing is reported until
 * setOrientationAllowed adds angles.
 */
package control;

import android.view.OrientationEventListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Turns the device angle into one of 0, 90, 180, 270 and tells the listeners when it moves to an
 * allowed one.
 */
public class OrientationController {
    public interface OrientationListener {
        void onOrientationChanged(int orientation);
    }

    private final List<OrientationListener> listeners = new ArrayList<>();
    private final Set<Integer> allowed = new HashSet<>();
    /**
     * Stays -1 until the first allowed orientation, so the first allowed reading always notifies.
     */
    private int current = -1;

    public void addListener(OrientationListener listener) {
        listeners.add(listener);
    }

    public void setOrientationAllowed(int degrees, boolean isAllowed) {
        if (isAllowed) {
            allowed.add(degrees);
        } else {
            allowed.remove(degrees);
        }
    }

    public void updateOrientation(int deviceAngle) {
        if (deviceAngle == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        // Rounds to the nearest multiple of 90. An angle of 44 gives 0 and 46 gives 90. An angle
        // of 330 gives 360, which the modulo wraps to 0.
        int orientation = ((deviceAngle + 45) / 90 * 90) % 360;
        // A disallowed angle is ignored without updating current, so returning to the previous
        // allowed angle does not notify again.
        if (!allowed.contains(orientation) || orientation == current) {
            return;
        }
        current = orientation;
        for (OrientationListener listener : listeners) {
            listener.onOrientationChanged(orientation);
        }
    }
}
