/*
 * Fills a list with payment types, one row per entry of a JSON array. Each row shows that entry's
 * PaymentTypeName. getView builds every row straight from the array by position.
 */
package com.zenrenix.ppassas.shoppingCart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrenix.ppassas.R;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayTypeAdapter extends BaseAdapter {


    /**
     * Used to log JSON errors without interrupting the list.
     */
    private final Logger logger = Logger.getLogger(PayTypeAdapter.class.getName());

    private Context context;
    private JSONArray items;
    /**
     * One holder is shared by every getView call and replaced on each call, so it keeps nothing
     * from one row to the next.
     */
    private ViewHolder holder = null;

    public PayTypeAdapter(Context context, JSONArray items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // If items is null, length() throws; the exception is caught and the list shows zero rows.
        try {
            return items.length();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is used again as it is; otherwise a new row is inflated with no
        // parent.
        holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pay_type_item, null);
        }
        // The views are looked up again on every call because the holder is never stored on the
        // row.
        holder.icon = convertView.findViewById(R.id.iv_pay_type);
        holder.label = convertView.findViewById(R.id.txt_pay_type);

        try {

            JSONObject item = items.getJSONObject(position);

            // If position is past the end or the key is missing, the exception is logged and the
            // label keeps whatever text the row already had.
            holder.label.setText(item.getString("PaymentTypeName"));

        } catch (JSONException e) {
            logger.log(Level.WARNING, "發生異常", e);
        }


        return convertView;
    }


    static class ViewHolder {
        ImageView icon;
        TextView label;
    }
}
