/*
 * Fills a spinner of countries from a constructor-supplied list of AddressBean elements, showing
 * each one's country name in both the closed view and the drop-down, with the same row layout for
 * both. Rows are recycled by keeping their TextView in the view tag. The count comes from the
 * supplied list because ArrayAdapter itself receives no data.
 */
package com.zenrenix.ppassas.joinMember;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenrenix.model.AddressBean;
import com.zenrenix.ppassas.R;

import java.util.List;

public class CountryAdapter extends ArrayAdapter<AddressBean> {

    /**
     * Every element must be an AddressBean, because each read casts it.
     */
    private List items;
    private Context context;

    public CountryAdapter(Context context, List items) {
        super(context, R.layout.code_type_spinner_item);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // An empty list gives a spinner with no rows.
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView itemNameTv;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.code_type_spinner_item, parent, false);
            itemNameTv = (TextView) convertView.findViewById(R.id.tvItem);
            // the tag holds the item's TextView itself
            itemNameTv.setTag(itemNameTv);
        } else {
            itemNameTv = (TextView) convertView.getTag();
        }
        itemNameTv.setText(((AddressBean) items.get(position)).getCountryName());
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView itemNameTv;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.code_type_spinner_item, parent, false);
            itemNameTv = (TextView) convertView.findViewById(R.id.tvItem);
            // the tag holds the item's TextView itself
            itemNameTv.setTag(itemNameTv);
        } else {
            itemNameTv = (TextView) convertView.getTag();
        }
        // Only the name is bound, so a recycled row needs no other reset before reuse.
        itemNameTv.setText(((AddressBean) items.get(position)).getCountryName());
        return convertView;
    }
}
