/*
 * Supplies spinner rows for a list of OrganizationsBean, showing each company name and graying out
 * entries that are not enabled. The base ArrayAdapter gets no objects, so the count and the rows
 * come from the stored list, which must hold only OrganizationsBean. The closed view can blank its
 * text through hideText and can apply a custom size; the drop-down rows use neither.
 */
package com.zenrenix.ppassas.joinMember;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenrenix.model.OrganizationsBean;
import com.zenrenix.ppassas.R;

import java.util.List;

public class OrganizationsAdapter extends ArrayAdapter<OrganizationsBean> {

    private List items;
    private Context context;
    private int textSize = 0;
    public boolean hideText = false;

    /**
     * A size of 0 keeps the layout's text size. obj is held rather than copied, so the caller's
     * list drives getCount.
     */
    public OrganizationsAdapter(Context ctx, List obj, int size) {

        super(ctx, R.layout.code_type_spinner_item);
        items = obj;
        context = ctx;
        textSize = size;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public View getDropDownView(int position, View row, ViewGroup parent) {

        TextView itemDisplay;
        if (row == null) {

            row = LayoutInflater.from(context).inflate(R.layout.code_type_spinner_item, parent, false);
            itemDisplay = row.findViewById(R.id.tvItem);
            // The TextView is stored as its own row's tag, so a recycled row reaches it without
            // another findViewById.
            itemDisplay.setTag(itemDisplay);

        }
        else {

            itemDisplay = (TextView)row.getTag();
        }

        OrganizationsBean item = (OrganizationsBean)items.get(position);

        itemDisplay.setText((item.getCompanyName()));

        if (!item.isEnable()) {
            itemDisplay.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }
        else {
            itemDisplay.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        return row;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {

        TextView itemDisplay;
        if (row == null) {

            row = LayoutInflater.from(context).inflate(R.layout.code_type_spinner_item, parent, false);
            itemDisplay = row.findViewById(R.id.tvItem);
            itemDisplay.setTag(itemDisplay);

        }
        else {

            itemDisplay = (TextView)row.getTag();
        }

        if (textSize != 0) {

            // TextView.setTextSize takes scaled pixels, so size is given in sp.
            itemDisplay.setTextSize(textSize);
        }

        OrganizationsBean item = (OrganizationsBean)items.get(position);

        // hideText blanks only the selected item's text; the row still takes its color from
        // isEnable.
        if (hideText) {

            itemDisplay.setText("");
        }
        else {

            itemDisplay.setText((item.getCompanyName()));
        }

        if (!item.isEnable()) {
            itemDisplay.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }
        else {
            itemDisplay.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        return row;
    }
}
