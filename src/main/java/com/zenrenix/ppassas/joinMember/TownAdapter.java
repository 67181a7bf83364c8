/*
 * Feeds a spinner with town entries held in its own list rather than in ArrayAdapter's internal
 * storage, which the super constructor leaves empty. getCount reports that list's size, and both
 * view methods read entries from it by position. Each row shows the entry's code name, in black
 * when the entry has a code id and in light grey when it does not. Only the closed spinner view
 * applies the optional text size.
 */
package com.zenrenix.ppassas.joinMember;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zenrenix.model.AddressBean;
import com.zenrenix.ppassas.R;

import java.util.List;

public class TownAdapter extends ArrayAdapter<AddressBean.Address1Bean.Address2Bean>
{

    /**
     * Holds the rows to show; getCount and both view methods read it, so its size and order decide
     * the spinner's contents.
     */
    private List<AddressBean.Address1Bean.Address2Bean> addressList;
    private Context                                context;
    private int         textSize;

    /**
     * A textSize of 0 keeps the size set in the item layout; any other value is applied to the
     * closed spinner view only.
     */
    public TownAdapter(final Context context, List<AddressBean.Address1Bean.Address2Bean> addressList, int textSize)
    {
        super(context, R.layout.code_type_spinner_item);
        this.addressList = addressList;
        this.context = context;
        this.textSize = textSize;
    }

    @Override
    public int getCount()
    {
        // Counts the list passed in, because the super constructor was given no objects.
        return addressList.size();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        TextView tvItem;
        // A new row is inflated only when there is no recycled view; a recycled view gets its
        // TextView back through getTag instead of another lookup.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.code_type_spinner_item, parent, false);
            tvItem = convertView.findViewById(R.id.tvItem);
            tvItem.setTag(tvItem);
        }
        else
        {
            tvItem = (TextView) convertView.getTag();
        }
        AddressBean.Address1Bean.Address2Bean bean = addressList.get(position);
        // Text and colour are set on every call, because a recycled view still carries the
        // previous entry's values.
        tvItem.setText(bean.getCodeName());

        // TextUtils.isEmpty is true for a null or empty code id, so such entries are drawn light
        // grey and all others black.
        tvItem.setTextColor(!TextUtils.isEmpty(bean.getCodeId()) ? ContextCompat.getColor(getContext(), R.color.black)
                : ContextCompat.getColor(getContext(), R.color.light_gray_enable));

        return convertView;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        TextView tvItem;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.code_type_spinner_item, parent, false);
            tvItem = convertView.findViewById(R.id.tvItem);
            tvItem.setTag(tvItem);
        }
        else
        {
            tvItem = (TextView) convertView.getTag();
        }

        // setTextSize(int) works in scaled pixels; a size of 14, for example, renders at 14sp,
        // while 0 leaves the layout's size alone.
        if (textSize != 0)
        {
            tvItem.setTextSize(textSize);
        }

        AddressBean.Address1Bean.Address2Bean bean = addressList.get(position);
        tvItem.setText(bean.getCodeName());

        tvItem.setTextColor(!TextUtils.isEmpty(bean.getCodeId()) ? ContextCompat.getColor(getContext(), R.color.black)
                : ContextCompat.getColor(getContext(), R.color.light_gray_enable));
        return convertView;
    }

}
