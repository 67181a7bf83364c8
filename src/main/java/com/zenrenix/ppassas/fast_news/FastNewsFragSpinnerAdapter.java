/*
 * Spinner adapter over CodeTypeBean entries that shows each code name, with one layout for the
 * closed spinner and another for dropdown rows. getCount and both view methods read this class's
 * own list, because ArrayAdapter's internal list stays empty when the constructor is given no
 * objects. Each call inflates a new view and does not reuse convertView.
 */
package com.zenrenix.ppassas.fast_news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.ppassas.R;

import java.util.List;

public class FastNewsFragSpinnerAdapter extends ArrayAdapter {

    private final Context context;
    private final List codeTypes;

    public FastNewsFragSpinnerAdapter(Context context, List<CodeTypeBean> codeTypes) {
        super(context, R.layout.spinner_center_item_green);
        this.context = context;
        this.codeTypes = codeTypes;
    }

    /**
     * Indexes the given list directly; the list page relies on index 0 being the all-news entry.
     */
    public CodeTypeBean getCodeType(int position) {
        return (CodeTypeBean) codeTypes.get(position);
    }

    @Override
    public int getCount() {
        return this.codeTypes.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.spinner_center_item_green, parent, false);
        TextView textView = view.findViewById(R.id.txtItem);
        CodeTypeBean x = getCodeType(position);
        textView.setText(x.getCodeName());
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.spinner_center_group_item_green, parent, false);
        TextView textView = view.findViewById(R.id.txtItem);
        CodeTypeBean x = getCodeType(position);
        textView.setText(x.getCodeName());
        return view;
    }
}
