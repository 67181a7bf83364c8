/*
 * Feeds a spinner with city names held in its own ArrayList; the super constructor gets no
 * objects, so getCount counts that list. Both view methods inflate or reuse a single-text-view row
 * and show the name at that position. Only the closed spinner view applies the optional text size
 * and forces the text to black.
 */
package com.zenrenix.ppassas.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrenix.ppassas.R;
import com.zenrenix.tool.FnToolString;

import java.util.ArrayList;

public class CityAdapter extends ArrayAdapter<String[]>
{

    private ArrayList<String> cityNames;
    private Context                      context;
    private int         textSize;
    /**
     * A public flag that is neither read nor written by this class.
     */
    public  boolean                      selected = false;

    /**
     * A textSize of 0 keeps the layout's own size; any other value sets the closed view's size in
     * scaled pixels.
     */
    public CityAdapter(Context context, ArrayList<String> cityNames, int textSize)
    {
        super(context, R.layout.string_spinner_item);
        this.cityNames = cityNames;
        this.context = context;
        this.textSize = textSize;
    }

    @Override
    public int getCount()
    {
        // Based on cityNames, because ArrayAdapter's internal list is empty.
        return cityNames.size();
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        TextView tvItem;
        // A recycled row gets its TextView back from the tag; only a missing convertView leads to
        // inflation.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.string_spinner_item, parent, false);
            tvItem = convertView.findViewById(R.id.tvSpinnerTitle);
            tvItem.setTag(tvItem);
        }
        else
        {
            tvItem = (TextView) convertView.getTag();
        }
        // Drop-down rows keep the layout's text colour and size.
        tvItem.setText(cityNames.get(position));
        return convertView;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
    {
        TextView tvItem;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.string_spinner_item, parent, false);
            tvItem = convertView.findViewById(R.id.tvSpinnerTitle);
            tvItem.setTag(tvItem);
        }
        else
        {
            tvItem = (TextView) convertView.getTag();
        }
        if (textSize != 0)
        {
            tvItem.setTextSize(textSize);
        }
        tvItem.setText(cityNames.get(position));
        // The closed view is set to black on every call, so a recycled view never keeps an earlier
        // colour.
        tvItem.setTextColor(FnToolString.Companion.getColor(context, R.color.black));
        return convertView;
    }
}
