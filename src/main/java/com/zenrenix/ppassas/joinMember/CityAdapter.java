/*
 * Supplies the rows of a spinner of address entries, each showing the entry's code name, in black
 * when the entry has a code ID and in light gray when it has none. The entries live in the list
 * passed to the constructor, not in ArrayAdapter's own storage, so getCount and both view methods
 * read that list by position. The closed spinner view can take a custom text size, while the
 * drop-down rows keep the layout's size.
 */
package com.zenrenix.ppassas.joinMember;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenrenix.model.AddressBean;
import com.zenrenix.ppassas.R;

import java.util.List;

public class CityAdapter extends ArrayAdapter<AddressBean.Address1Bean> {

    /**
     * Raw list that is cast to AddressBean.Address1Bean on each read, so every element must be of
     * that type or binding throws ClassCastException.
     */
    private List items;
    private Context context;
    /**
     * Applied to the closed view only; 0 means keep the size set in the row layout.
     */
    private int textSize;

    public CityAdapter(Context context, List items, int textSize) {
        super(context, R.layout.code_type_spinner_item);
        this.items = items;
        this.context = context;
        this.textSize = textSize;
    }

    @Override
    public int getCount() {
        // The superclass is built without data, so this count is what makes the spinner show any
        // entries at all.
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
            // A recycled row already carries its TextView in the tag, so no second findViewById is
            // needed.
            itemNameTv = (TextView) convertView.getTag();
        }
        AddressBean.Address1Bean tempItem = (AddressBean.Address1Bean) items.get(position);
        itemNameTv.setText(tempItem.getCodeName());
        // TextUtils.isEmpty is true for both null and "", so either gives the gray color.
        itemNameTv.setTextColor(!TextUtils.isEmpty(tempItem.getCodeId())?ContextCompat.getColor(getContext(), R.color.black):ContextCompat.getColor(getContext(), R.color.light_gray_enable));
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
        if (textSize != 0){
            itemNameTv.setTextSize(textSize);
        }
        AddressBean.Address1Bean tempItem = (AddressBean.Address1Bean) items.get(position);
        itemNameTv.setText(tempItem.getCodeName());
        itemNameTv.setTextColor(!TextUtils.isEmpty(tempItem.getCodeId())?ContextCompat.getColor(getContext(), R.color.black):ContextCompat.getColor(getContext(), R.color.light_gray_enable));
        return convertView;
    }
}
