/*
 * A list adapter for an order's delivery numbers, which are read from a JSON array held in a
 * static field shared by all instances. Each row shows an entry's DeliveryNumber and stores the
 * entry as its tag. Tapping a row builds a tracking URL from the QueryOrder fragment's tcatUrl or
 * tcatUrl2, chosen by DeliveryVendor, and passes it to BaseFrag.callBack. The array is replaced by
 * the constructor or by setDeliveryNumbers, and the most recent write wins.
 */
package com.zenrenix.ppassas.shoppingCart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;

import org.json.JSONArray;
import org.json.JSONObject;

import tool.common.jtool.LogJ;

public class SalesOrderDetailFragAdapter extends BaseAdapter {
    private Context context;
    /**
     * Static, so assigning it through this in the constructor changes the data every instance
     * reads.
     */
    private static JSONArray deliveryNumbers;


    public SalesOrderDetailFragAdapter(Context cx, JSONArray delivery_numbers) {
        this.context = cx;
        this.deliveryNumbers = delivery_numbers;
    }

    @Override
    public int getCount() {


        // A null array makes length() throw, and that is reported here as zero rows.
        try {
            return deliveryNumbers.length();
        } catch (Exception exp) {
            return 0;
        }
    }

    /**
     * Rows do not go through getItem or getItemId; getView reads the array by position directly.
     */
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
        // A new row is only inflated when no recycled view is passed in.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView =
                    inflater.inflate(R.layout.sales_order_detail_frag_delivery_no_item, null);
        }
        TextView txtItem = (TextView) convertView.findViewById(R.id.txt_delivery_no);
        try {
            JSONObject item = deliveryNumbers.getJSONObject(position);
            txtItem.setText(item.optString("DeliveryNumber"));
            // The row's JSON object is kept as the tag so the click handler can read its vendor
            // and number.
            txtItem.setTag(item);
            txtItem.setOnClickListener (
                    (v) -> {
                        onDeliveryNumberClick(v);
                    }
            );
        } catch (Exception e) {
            LogJ.e(e);
        }
        return convertView;
    }

    /**
     * The context must be a DefaultA, or the cast throws. If no QueryOrder fragment is found,
     * tcatUrl stays "" and only the delivery number is sent. A DeliveryVendor of "2" selects
     * tcatUrl2, and any other value selects tcatUrl.
     */
    private void onDeliveryNumberClick(View v) {
        JSONObject json = (JSONObject) v.getTag();
        String tcatUrl = "";
        QueryOrder queryOrder = (QueryOrder) ((DefaultA)context).getSupportFragmentManager().
                findFragmentByTag(QueryOrder.class.getName());
        if (queryOrder != null) {
            if(json.optString("DeliveryVendor").equals("2")){
                tcatUrl = queryOrder.tcatUrl2;
            }else{
                tcatUrl = queryOrder.tcatUrl;
            }
        }
        BaseFrag.callBack.onMessage(tcatUrl + json.optString("DeliveryNumber"), context);
    }

    public static void setDeliveryNumbers(JSONArray delivery_numbers){
        deliveryNumbers = delivery_numbers;
    }
}
