/*
 * Spinner adapter over a fixed String array. Both constructors wrap the array with Arrays.asList
 * and remember which layout to inflate; the first constructor uses R.layout.string_spinner_item.
 * getCount, getView and getDropDownView read only that wrapped list. The superclass's own item
 * store is left empty by super(context, resource) and plays no part in what the spinner shows. The
 * closed row and the drop-down rows go through the same inflate-and-bind steps.
 */
package com.zenrenix.ppassas.shoppingCart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenrenix.ppassas.R;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StringArrayAdapter extends ArrayAdapter<String> {
    private final Logger logger = Logger.getLogger(StringArrayAdapter.class.getName());
    private List items;
    private Context context;
    private int layoutResId;

    public StringArrayAdapter(Context context, String[] items) {
        super(context, R.layout.string_spinner_item);
        this.items = Arrays.asList(items);
        this.context = context;
        layoutResId = R.layout.string_spinner_item;

    }

    public StringArrayAdapter(Context context, int resource, String[] items) {

        super(context, resource);
        this.items = Arrays.asList(items);
        this.context = context;
        layoutResId = resource;
    }

    /**
     * 目前數據筆數.
     *
     * @return 數據筆數.
     */
    @Override
    public int getCount() {
        // Size of the wrapped array. Arrays.asList gives a fixed-size list, so the count changes
        // only when a new adapter is built.
        return items.size();
    }

    /**
     * 下拉選的view.
     *
     * @param position    項目.
     * @param convertView 重複利用view.
     * @param parent      parent.
     * @return view.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView txtSpinner;
        // A fresh row is inflated without being attached to parent. Its text view is either the
        // root itself or the child with id tvSpinnerTitle, and that view is stored as its own tag
        // so a recycled row is read back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    layoutResId, parent, false);
            if (convertView instanceof TextView) {
                txtSpinner = (TextView) convertView;
            } else {
                txtSpinner = convertView.findViewById(R.id.tvSpinnerTitle);
            }
            txtSpinner.setTag(txtSpinner);
        } else {
            txtSpinner = (TextView) convertView.getTag();
        }

        try {
            // A failure here, such as a position outside the list, is logged, and the row is
            // returned with whatever text it already held.
            txtSpinner.setText((String) items.get(position));
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
        return convertView;
    }

    /**
     * view.
     *
     * @param position    項目.
     * @param convertView 重複利用view.
     * @param parent      parent.
     * @return view.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView txtSpinner;
        // Same steps as getDropDownView, so the selected row and the list rows are bound alike.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    layoutResId, parent, false);
            if (convertView instanceof TextView) {
                txtSpinner = (TextView) convertView;
            } else {
                txtSpinner = convertView.findViewById(R.id.tvSpinnerTitle);
            }
            txtSpinner.setTag(txtSpinner);
        } else {
            txtSpinner = (TextView) convertView.getTag();
        }
        try {
            txtSpinner.setText((String) items.get(position));
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
        return convertView;
    }
}
