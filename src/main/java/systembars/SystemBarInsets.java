/*
 * Adds the system-bar insets to the view's own padding each time insets are applied.
 */
package systembars;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a view by the system bars' insets (status bar on top, navigation bar below), for windows
 * that are not yet drawn edge-to-edge by the platform.
 */
public class SystemBarInsets {

    public static void apply(View view) {
        if (view == null) return;
        // The original padding is captured once, so each insets pass starts from it instead of
        // adding the bars again to padding that was already increased.
        int left = view.getPaddingLeft(), top = view.getPaddingTop(), right = view.getPaddingRight(), bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom);
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
    }
}
