/*
 * Wraps the guide layout. The constructor fills the hint text from the config and starts the
 * layout hidden. show sets the turn picture and reveals the layout, while hide and isShowing work
 * on its visibility.
 */
package guide;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miterio.cgimagerecognitionsdk.R;
import com.miterio.cgimagerecognitionsdk.model.SDKConfig;

/**
 * The "turn your phone" layer over the camera: the ScreenOrientationHint text with the picture of
 * the turn to make (90 or 180 degrees).
 */
public class OrientationGuide {
    private final LinearLayout layout;
    private final TextView textView;

    public OrientationGuide(LinearLayout layout, Activity activity, SDKConfig config) {
        this.layout = layout;
        this.textView = (TextView) layout.findViewById(R.id.orientationGuideTextView);
        // A layout without the text view still shows and hides; only the text and the picture are
        // skipped.
        if (textView != null) {
            textView.setText(config.getScreenOrientationHint());
        }
        layout.setVisibility(View.GONE);
    }

    /** Shows the guide for a turn of 90 or 180 degrees. */
    public void show(int turn) {
        if (textView != null) {
            // The picture is the text's top compound drawable. Any turn other than 180 uses the
            // 90-degree picture.
            textView.setCompoundDrawablesWithIntrinsicBounds(0,
                    turn == 180 ? R.drawable.rotate_smartphone_180 : R.drawable.rotate_smartphone_90, 0, 0);
        }
        layout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        layout.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return layout.getVisibility() == View.VISIBLE;
    }
}
