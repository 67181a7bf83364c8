/*
 * Supplies spinner rows from a fixed String array. Drop-down rows use string_spinner_item and
 * always show the entry. The closed view uses code_type_spinner_item and an optional text size.
 * When hideText is set, it shows the Checkout_Road_Street placeholder in gray instead of the
 * selection.
 */
package com.zenrenix.ppassas.joinMember;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenrenix.ppassas.R;
import com.zenrenix.tool.FnToolString;

public class RoadJoinAdapter extends ArrayAdapter<String[]> {

    private String[] items;
    private Context context;
    private int textSize = 0;
    public boolean hideText = false;

    /**
     * The base ArrayAdapter is given no objects, so getCount and both views read from obj, which
     * must not be null.
     */
    public RoadJoinAdapter(Context ctx, String[] obj, int size) {

        super(ctx, R.layout.string_spinner_item);
        items = obj;
        context = ctx;
        textSize = size;
    }

    @Override
    public int getCount() {

        return items.length;
    }

    @Override
    public View getDropDownView(int position, View row, ViewGroup parent) {

        TextView itemDisplay;
        if (row == null) {

            row = LayoutInflater.from(context).inflate(R.layout.string_spinner_item, parent, false);
            itemDisplay = row.findViewById(R.id.tvSpinnerTitle);
            itemDisplay.setTag(itemDisplay);

        }
        else {

            itemDisplay = (TextView)row.getTag();
        }

        itemDisplay.setText((items[position]));

        return row;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {

        TextView itemDisplay;
        if (row == null) {

            // Closed and drop-down rows inflate different layouts and find their TextView by
            // different IDs; the tag holds that TextView for recycled rows.
            row = LayoutInflater.from(context).inflate(R.layout.code_type_spinner_item, parent, false);
            itemDisplay = row.findViewById(R.id.tvItem);
            itemDisplay.setTag(itemDisplay);

        }
        else {

            itemDisplay = (TextView)row.getTag();
        }

        if (textSize != 0) {

            itemDisplay.setTextSize(textSize);
        }

        if (hideText) {

            itemDisplay.setText(context.getString(R.string.Checkout_Road_Street));
        }
        else {

            itemDisplay.setText((items[position]));
        }

        // Gray marks the placeholder and black marks a real selection.
        itemDisplay.setTextColor(FnToolString.Companion.getColor(context, hideText ? R.color.gray : R.color.black));

        return row;
    }
}
