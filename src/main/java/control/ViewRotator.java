/*
 * Listens to OrientationController and sets every registered view's rotation to the orientation
 * plus the offset, taken modulo 360. rotate sets a fixed angle directly on the given views.
 */
package control;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns views so that they stay upright as the device turns: the device orientation plus a fixed
 * offset for the screen's own orientation.
 */
public class ViewRotator implements OrientationController.OrientationListener {
    private final List<View> views = new ArrayList<>();
    private float rotationOffset = 0f;

    public void addView(View view) {
        views.add(view);
    }

    public void setRotationOffset(float rotationOffset) {
        this.rotationOffset = rotationOffset;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        for (View view : views) {
            // An orientation of 270 with an offset of 180 gives 90. A negative offset can give a
            // negative result, because % keeps the sign.
            view.setRotation((orientation + rotationOffset) % 360);
        }
    }

    public void rotate(int degrees, View... targets) {
        for (View view : targets) {
            // Null targets are skipped.
            if (view != null) {
                view.setRotation(degrees);
            }
        }
    }
}
