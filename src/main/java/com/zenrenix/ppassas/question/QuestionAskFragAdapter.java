/*
 * Lists question types from a JSONArray in a ListView. Each row shows a type's CodeName and an
 * icon loaded from its ImageURL. A missing or broken entry still yields a row, with the error
 * logged.
 */
package com.zenrenix.ppassas.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenrenix.ppassas.R;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import tool.common.jtool.LogJ;

public class QuestionAskFragAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; list positions index directly into this array.
     */
    private JSONArray askTypes;
    private final Logger logger = Logger.getLogger(QuestionAskFragAdapter.class.getName());

    public QuestionAskFragAdapter(Context context, JSONArray askTypes) {
        this.context = context;
        this.askTypes = askTypes;
        initViews();
        setupData();
    }

    private void initViews() {
    }

    void setupData() {
    }

    @Override
    public int getCount() {
        // A null array throws here, and the catch turns that into zero rows.
        try {
            return askTypes.length();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the JSON entry, so callers read the data from
        // the array by index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated with no parent on every call, and convertView is ignored.
        View itemView = LayoutInflater.from(context).inflate(R.layout.question_ask_frag_item, null);
        TextView txtType = (TextView) itemView.findViewById(R.id.txt_type);
        ImageView iconImage = (ImageView) itemView.findViewById(R.id.iv_ask_type);
        try {
            JSONObject type = askTypes.getJSONObject(position);
            txtType.setText(type.getString("CodeName"));
            // The inner try means a missing ImageURL only skips the icon, while the name set above
            // still shows.
            try {
                String imageUrl = type.getString("ImageURL");
                LogJ.e(imageUrl);
                // Shows the empty-file placeholder while loading and skips the disk cache.
                Glide.with(context)
                        .load(imageUrl)
                        .placeholder(R.drawable.file_empty)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(iconImage);
            } catch (Exception ex) {
                LogJ.e(ex);
            }
        } catch (Exception e) {
            LogJ.e("wrong");
            LogJ.e(this.toString(), e.toString());
            logger.log(Level.WARNING, "發生異常", e);
        }
        return itemView;
    }
}
