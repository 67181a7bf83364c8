/*
 * Spinner adapter that shows one string per entry of the road array it is given, with getCount
 * returning that array's length. The closed spinner row can be swapped for a gray placeholder text
 * through setShowPlaceholder. The constructor's text size is applied to the closed row only when
 * it is nonzero.
 */
package com.zenrenix.ppassas.checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenrenix.ppassas.R;
import com.zenrenix.tool.FnToolString;

/**
 * 街道spinner
 */
public class RoadAdapter extends ArrayAdapter<String[]> {

    /**
     * Backing data for every row; the ArrayAdapter's own list stays empty because the super call
     * passes no objects, so getCount and both view methods read this array instead.
     */
    private String[] roads;
    private Context context;
    private int textSize;//为0时不设置字体大小
    public boolean showPlaceholder = false;

    public RoadAdapter(Context ctx, String[] rs, int textSize) {
        super(ctx, R.layout.string_spinner_item);
        roads = rs;
        context = ctx;
        this.textSize = textSize;
    }

    /**
     * Redraws at once, so the closed spinner switches between the placeholder and the selected
     * road without waiting for a new selection.
     */
    public void setShowPlaceholder(Boolean b) {
        showPlaceholder = b;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return roads.length;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.string_spinner_item, parent, false);
            textView = (TextView) convertView.findViewById(R.id.tvSpinnerTitle);
            textView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        textView.setText(roads[position]);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.string_spinner_item, parent, false);
            textView = (TextView) convertView.findViewById(R.id.tvSpinnerTitle);
            textView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        if (textSize != 0) {
            textView.setTextSize(textSize);//字体大小
        }
        // The placeholder replaces the text for whatever position is selected; the drop-down list
        // still shows the real roads because getDropDownView ignores this flag.
        if (showPlaceholder) {
            textView.setText(context.getString(R.string.Checkout_Road_Street));
            textView.setTextColor(FnToolString.Companion.getColor(context, R.color.gray));
        } else {
            textView.setText(roads[position]);
            textView.setTextColor(FnToolString.Companion.getColor(context, R.color.black));
        }
        return convertView;
    }
}
