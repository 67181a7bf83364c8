/*
 * A spinner that tells its item-selected listener about a selection even when the chosen position
 * is already selected. The base spinner fires that listener only when the position changes. Both
 * setSelection overloads therefore check for a repeat before calling super, and then call the
 * listener themselves.
 */
package com.zenrenix.ppassas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

public class NDSpinner extends AppCompatSpinner {

    public NDSpinner(Context context) {
        super(context);
    }

    public NDSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NDSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // This must be read before super runs, because afterwards the current position always
        // equals the requested one.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected && getOnItemSelectedListener() != null) {
            View v = getSelectedView();
            if (v != null) {
                getOnItemSelectedListener().onItemSelected(this, v, position, getSelectedItemId());
            } else {
                // If no selected view exists yet, for example before layout, a new blank View is
                // passed so the listener never receives null.
                getOnItemSelectedListener().onItemSelected(this, new View(getContext()), position, getSelectedItemId());
            }
        }
    }

    @Override
    public void setSelection(int position) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected && getOnItemSelectedListener() != null) {
            View v = getSelectedView();
            if (v != null) {
                getOnItemSelectedListener().onItemSelected(this, v, position, getSelectedItemId());
            } else {
                getOnItemSelectedListener().onItemSelected(this, new View(getContext()), position, getSelectedItemId());
            }
        }
    }

}
