/*
 * Feeds a spinner with organization company names from its own list instead of ArrayAdapter's
 * internal storage, so getCount reports that list's size, or zero when the list is null. Both the
 * closed view and each drop-down row inflate a fresh custom_spinner_item without reusing
 * convertView. The closed view grays the first entry, and drop-down rows are switched to
 * multi-line through a posted call so long names can wrap.
 */
package com.zenrenix.ppassas.checkout;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenrenix.model.OrganizationsBean;
import com.zenrenix.ppassas.R;

import java.util.List;

import tool.common.jtool.LogJ;

public class PickUpAddressSpinnerAdapter extends ArrayAdapter<OrganizationsBean> {
    private Context context;
    private List organizations;

    public PickUpAddressSpinnerAdapter(Context context, List organizations) {
        super(context, R.layout.custom_spinner_item);
        this.context = context;
        this.organizations = organizations;
    }
    @Override
    public int getCount() {
        // 如果organizations為null，return size會出現例外
        try {
            // A null list throws here and is reported as zero items.
            return organizations.size();
        }
        catch (Exception ex) {
            return 0;
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.custom_spinner_item, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.txtItem);

        try {
            textView.setText(((OrganizationsBean)organizations.get(position)).getCompanyName());
        }
        catch (Exception ex) {
            LogJ.e(ex);
        }

        // The multi-line switch is posted to the view's queue, so the row is returned before it
        // applies.
        textView.post(() -> allowMultiLine(textView));
        return view;
    }

    private static void allowMultiLine(TextView textView) {
        textView.setSingleLine(false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.custom_spinner_item, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.txtItem);

        try {
            textView.setText(((OrganizationsBean)organizations.get(position)).getCompanyName());
            // Position 0 holds the pre-filled default and is drawn gray, all others black; an
            // element that cannot be read is logged and the view is returned without text.
            if (position == 0) { //把預設帶入樣式改為灰色
                textView.setTextColor(Color.GRAY);
            } else {
                textView.setTextColor(Color.BLACK);
            }
        }
        catch (Exception ex) {
            LogJ.e(ex);
        }

        return view;
    }
}
