/*
 * Feeds a spinner of code-type choices from a list given to the constructor. Each choice shows its
 * code name, in a fixed gray when the item is not enabled for the spinner and with the
 * enable_color state list otherwise. The closed view and the drop-down use different row layouts,
 * and both reuse recycled rows through the TextView kept in the row's tag. Any exception while
 * binding a row is logged as a warning, and the row is still returned.
 */
package com.zenrenix.ppassas.joinMember;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.ppassas.R;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CodeTypeAdapter extends ArrayAdapter<CodeTypeBean> {

    /**
     * Used only to log failures caught while binding rows.
     */
    private final Logger logger = Logger.getLogger(CodeTypeAdapter.class.getName());
    private List items;
    private Context context;

    public CodeTypeAdapter(Context context, List items) {
        super(context, R.layout.code_type_spinner_item);
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // ArrayAdapter receives no data in the constructor, so the row count comes only from this
        // list.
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
        // If the lookup or cast fails, the row keeps whatever text and color it had, which for a
        // recycled row is the previous item's.
        try {
            CodeTypeBean tempItem = (CodeTypeBean) items.get(position);
            itemNameTv.setText(tempItem.getCodeName());
            if (!tempItem.isSpinnerEnable()) itemNameTv.setTextColor(ContextCompat.getColor(context, R.color.gray));
            else
                itemNameTv.setTextColor(ContextCompat.getColorStateList(context, R.color.enable_color));
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView itemNameTv;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Uses code_type_spinner_center_item rather than the drop-down's layout; the binding
            // below is otherwise the same.
            convertView = inflater.inflate(R.layout.code_type_spinner_center_item, parent, false);
            itemNameTv = (TextView) convertView.findViewById(R.id.tvItem);
            // the tag holds the item's TextView itself
            itemNameTv.setTag(itemNameTv);
        } else {
            itemNameTv = (TextView) convertView.getTag();
        }
        try {
            CodeTypeBean tempItem = (CodeTypeBean) items.get(position);
            itemNameTv.setText(tempItem.getCodeName());
            // A color state list resolves against the TextView's current state, unlike the single
            // gray used for items that are not enabled.
            if (!tempItem.isSpinnerEnable()) itemNameTv.setTextColor(ContextCompat.getColor(context, R.color.gray));
            else
                itemNameTv.setTextColor(ContextCompat.getColorStateList(context, R.color.enable_color));
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
        return convertView;
    }
}
