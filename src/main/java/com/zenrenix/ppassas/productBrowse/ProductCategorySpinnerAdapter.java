/*
 * Supplies spinner rows for product categories from a list of ProductCategoryBean held by
 * reference, showing each category's name. The closed spinner uses the group layout and the open
 * dropdown uses the item layout.
 */
package com.zenrenix.ppassas.productBrowse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenrenix.model.ProductCategoryBean;
import com.zenrenix.ppassas.R;

import java.util.List;

/**
 * Adapter class for the product category spinner view in
 * <code>ProductCategoryFrag</code>.
 *
 */
public class ProductCategorySpinnerAdapter extends ArrayAdapter {
	private final Context context;
	private List categories;

	public ProductCategorySpinnerAdapter(Context context, List categories) {
		// The superclass gets no items; the row count and row contents come from the held list
		// through the overrides below.
		super(context, R.layout.spinner_center_item_green);
		this.context = context;
		this.categories = categories;
	}

	public ProductCategoryBean getCategory(int position) {
		return (ProductCategoryBean) categories.get(position);
	}

	public void setCategories(List categories) {
		// Only swaps the reference; callers must call notifyDataSetChanged afterwards for the
		// spinner to redraw.
		this.categories=categories;
	}

	@Override
	public int getCount() {
		// Throws if the list is null, so a list must be supplied before the spinner asks for rows.
		return categories.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call and ignores convertView.
		View row = LayoutInflater.from(context).inflate(R.layout.spinner_center_item_green, parent, false);
		TextView label = (TextView) row.findViewById(R.id.txtItem);
		label.setText(getCategory(position).getName());
		return row;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = LayoutInflater.from(context).inflate(R.layout.spinner_center_group_item_green, parent, false);
		TextView label = (TextView) row.findViewById(R.id.txtItem);
		label.setText(getCategory(position).getName());
		return row;
	}
}
