/*
 * Switches a fixed set of panels between shown and hidden together.
 */
package guide;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * The capture buttons, hidden while the orientation guide asks the user to turn the phone.
 */
public class ButtonPanel {
    private final RelativeLayout[] panels;

    public ButtonPanel(RelativeLayout... panels) {
        this.panels = panels;
    }

    public void setVisible(boolean visible) {
        for (RelativeLayout panel : panels) {
            if (panel != null) {
                // INVISIBLE, rather than GONE, keeps the panels' space, so the layout does not
                // shift when the guide appears. Null panels are skipped.
                panel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
