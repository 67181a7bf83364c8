/*
 * Shows the product rows of one survey in a RecyclerView and takes a wanted quantity for each row.
 * Rows come from setItems and go through an AsyncListDiffer, which compares them by product number
 * and input quantity. Each bound row shows the name, unit, HTML description, a price label, the SV
 * figure (both truncated to fixed scales) and a Glide-loaded picture. A text watcher on the
 * quantity box writes each edit back into that row's bean, so the list from getItems carries what
 * the user typed.
 */
package com.zenrenix.ppassas.member;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenrenix.Common.AppDefine;
import com.zenrenix.model.QueryWillingsurveDetailBean;
import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.QueryWillingsurveDetailItemWidgetBinding;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class QueryWillingsurveDetailAdapter extends RecyclerView.Adapter {
    private final Logger logger = Logger.getLogger(QueryWillingsurveDetailAdapter.class.getName());

    private Context context;
    /**
     * The list last given to setItems. getItems returns this same object, and the beans in it are
     * the ones the text watchers update.
     */
    private List items = new ArrayList<>();
    /**
     * Reports list changes to this adapter; MyDiffCallback decides which rows count as the same
     * and which need a rebind.
     */
    private final AsyncListDiffer differ = new AsyncListDiffer(this, new MyDiffCallback());

    /**
     * The differ is handed the same list object that items holds, and getItemCount and
     * onBindViewHolder read the differ's current list, not items directly.
     */
    public QueryWillingsurveDetailAdapter(Context context) {
        this.differ.submitList(this.items);
        this.context = context;
    }

    public List getItems() {
        return items;
    }

    /**
     * The differ diffs the new list against the one it shows and then updates this adapter.
     */
    public void setItems(List items) {
        this.items = items;
        this.differ.submitList(this.items);
    }

    @Override
    public int getItemCount() {
        // Counts the differ's list rather than items, so the count follows what the differ has
        // already applied.
        return this.differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Position is captured once here; the watcher below looks the row up again at the
            // holder's current position, so typing still reaches this row's bean if rows move or
            // the list is replaced without a rebind.
            int itemPosition = holder.getAdapterPosition();
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            QueryWillingsurveDetailBean item = (QueryWillingsurveDetailBean) this.differ.getCurrentList().get(itemPosition);

            // RoundingMode.DOWN truncates instead of rounding: with a scale of 2, an SV of 12.349
            // shows as 12.34.
            String pv = BigDecimal.valueOf(item.getSV()).setScale(AppDefine.pvScale, RoundingMode.DOWN).toString();
            String unitPrice = BigDecimal.valueOf(item.getUnitPrice()).setScale(AppDefine.amtScale, RoundingMode.DOWN).toString();
            // Builds the price label from the Product_UnitPrice resource, "：$ ", the truncated
            // price and the yuan resource.
            String unitPriceStr = MyApplication.getInstance().getString(R.string.Product_UnitPrice) + "：$ " + unitPrice + MyApplication.getInstance().getString(R.string.yuan);
            String qty = "";
            try {
                // A quantity of -1 leaves the box empty; any other value goes through an int cast,
                // which drops a fraction.
                if (item.getQty() != -1) {
                    qty = String.valueOf((int) item.getQty());
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
            // Text already entered for this row is shown again when the row is bound anew; the
            // empty input quantity a fresh server row carries leaves the quantity above.
            if (!TextUtils.isEmpty(item.getInputQty())) {
                qty = String.valueOf(item.getInputQty());
            }

            // A new watcher per bind closes over this holder, so it always edits the bean at the
            // holder's current position.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                // Stores the raw text on every change. The watcher is attached before the quantity
                // text is set further down, so binding itself also stores the shown quantity into
                // the bean's input quantity.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    ((QueryWillingsurveDetailBean) differ.getCurrentList().get(itemHolder.getAdapterPosition())).setInputQty(s.toString());
                }

                // Caps the box at 999: typing 1500 resets it to "999". That setText runs the
                // watcher again, which stores "999" and stops, because 999 is not over the cap.
                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Reads the box, not s. A number too large for int, such as 99999999999,
                        // fails to parse; the failure is logged and the text stays.
                        if (!TextUtils.isEmpty(itemHolder.binding.qtyInput.getText().toString())) {
                            if (Integer.parseInt(itemHolder.binding.qtyInput.getText().toString()) > 999) {
                                itemHolder.binding.qtyInput.setText(String.valueOf(999));
                            }
                        }
                    } catch (NumberFormatException ex) {
                        logger.log(Level.WARNING, "發生異常", ex);
                    }
                }
            };

            // The tag holds the watcher added on the last bind of this holder. Removing it stops a
            // recycled view from feeding its text into a row it no longer shows and stops watchers
            // from piling up.
            if (itemHolder.binding.qtyInput.getTag() instanceof TextWatcher) {
                itemHolder.binding.qtyInput.removeTextChangedListener((TextWatcher) itemHolder.binding.qtyInput.getTag());
            }
            itemHolder.binding.qtyInput.addTextChangedListener(watcher);
            itemHolder.binding.qtyInput.setTag(watcher);

            // Clears the picture left by a previous row before the new load starts.
            itemHolder.binding.imageView.setImageBitmap(null);
            // Numbering is 1-based: position 0 shows "1.".
            itemHolder.binding.positionText.setText((itemPosition + 1) + ".");
            itemHolder.binding.nameText.setText(item.getProductName());
            itemHolder.binding.unitText.setText(item.getUnit());
            itemHolder.binding.descriptionText.setText(Html.fromHtml(item.getProductDescription()));
            itemHolder.binding.priceText.setText(unitPriceStr);
            itemHolder.binding.pvText.setText(pv);
            itemHolder.binding.qtyInput.setText(qty);

            // With no context the row keeps the empty picture. DiskCacheStrategy.NONE skips the
            // disk cache, so a picture no longer in memory is fetched again.
            if (context != null) {
                Glide.with(context)
                        .load(item.getPicURL())
                        .placeholder(R.drawable.file_empty)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(itemHolder.binding.imageView);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        QueryWillingsurveDetailItemWidgetBinding binding = QueryWillingsurveDetailItemWidgetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    /**
     * Rows with the same product number are the same item, and a rebind happens only when the
     * input quantity differs. Changes to other fields alone do not redraw a row.
     */
    private static class MyDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return hasSameInputQty((QueryWillingsurveDetailBean) oldItem, (QueryWillingsurveDetailBean) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return hasSameProductNo((QueryWillingsurveDetailBean) oldItem, (QueryWillingsurveDetailBean) newItem);
        }

        public boolean hasSameInputQty(QueryWillingsurveDetailBean oldItem, QueryWillingsurveDetailBean newItem) {
            return oldItem.getInputQty().equals(newItem.getInputQty());
        }

        public boolean hasSameProductNo(QueryWillingsurveDetailBean oldItem, QueryWillingsurveDetailBean newItem) {
            return oldItem.getProductNo().equals(newItem.getProductNo());
        }
    }

    /**
     * The binding field is package-private so the adapter can reach the row's views straight from
     * the holder.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        QueryWillingsurveDetailItemWidgetBinding binding;

        public ItemViewHolder(QueryWillingsurveDetailItemWidgetBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;

        }
    }
}
