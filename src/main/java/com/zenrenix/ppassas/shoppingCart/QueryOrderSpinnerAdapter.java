/*
 * Feeds a spinner from a JSONArray of objects with BonusName and BonusDate, showing only
 * BonusName. The count is the array length, and the closed view and the dropdown rows use
 * different layouts, both at text size 18. Each call inflates a fresh view instead of reusing
 * convertView.
 */
package com.zenrenix.ppassas.shoppingCart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrenix.ppassas.R;

import org.json.JSONArray;

import tool.common.jtool.LogJ;

public class QueryOrderSpinnerAdapter extends ArrayAdapter
{
    private Context context = null;
    private JSONArray bonusArray;

    public QueryOrderSpinnerAdapter(Context context, JSONArray bonusArray) {
        super(context, R.layout.spinner_center_item);
        this.context = context;
        this.bonusArray = bonusArray;

    }

    @Override
    public int getCount() {
        try {
            // A failure here, such as a null array, gives a count of zero, so the spinner shows no
            // entries.
            return bonusArray.length();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.spinner_center_item, parent, false);

        TextView tv = (TextView)convertView.findViewById(R.id.txtItem);

        try {
            // If the entry cannot be read, the error is logged and the row keeps the layout's
            // default text.
            tv.setText(bonusArray.getJSONObject(position).getString("BonusName"));
            tv.setTextSize(18);
        } catch (Exception e) {
            LogJ.e(e);
        }

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.spinner_center_group_item, parent, false);

        TextView tv = (TextView)convertView.findViewById(R.id.txtItem);
        // The closed spinner view fills its parent in both directions.
        convertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        try {
            tv.setText(bonusArray.getJSONObject(position).getString("BonusName"));
            tv.setTextSize(18);

        } catch (Exception e) {
            LogJ.e(e);
        }
        return convertView;
    }

}
