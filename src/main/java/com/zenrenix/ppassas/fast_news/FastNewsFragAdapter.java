/*
 * Binds each NewsBean's caption and post date to a row and sends a row tap to openDetail.
 * openDetail hands the index to the detail page, either by setting the position field of an
 * existing fragment or by putting it in the tab host's stored argument bundle, then asks
 * BaseFrag.callBack to switch to that page. The context must be a DefaultA, because openDetail
 * casts it to reach the fragment manager.
 */
package com.zenrenix.ppassas.fast_news;

import android.content.Context;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.model.NewsBean;
import com.zenrenix.ppassas.databinding.FastNewsFragItemRowBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;

import java.util.List;

/**
 * Rows of news items; a row tap hands the index to FastNewsDetailFrag, and that index must match
 * AppDefine.newsList.
 */
public class FastNewsFragAdapter extends RecyclerView.Adapter  {
    private final Context context;
    private final List items;
    /**
     * Maximum number of rows to show; -1 means no limit.
     */
    private final int limit;

    public FastNewsFragAdapter(Context context, List<NewsBean> itemList, int limit) {
        super();

        this.context = context;
        this.items = itemList;
        this.limit = limit;
    }

    // 回朝列項目點擊
    private void onItemClick(int position, View view) {
        openDetail(position);
    }

    public List getItems() {
        return items;
    }

    /**
     * An existing fragment re-renders from position when it is shown again, so setting the field
     * is enough; if there is neither a fragment nor a bundle the index is dropped, but the page
     * still switches.
     */
    public void openDetail(int position) {
        // 設置DetailFrag資料位置
        FastNewsDetailFrag fragment = (FastNewsDetailFrag) ((DefaultA) context).getSupportFragmentManager().findFragmentByTag(FastNewsDetailFrag.class.getName());
        if (fragment != null) { // 找的到fragment
            fragment.position = position;
        } else {
            BaseBundle bundle = DefaultA.tabHost.getFragmentBundle(FastNewsDetailFrag.class.getName());
            if (bundle != null) {
                bundle.putInt("position",position);
            }
        }
        BaseFrag.callBack.onMessage(FastNewsDetailFrag.class.getName(),context);
    }

    @Override
    public int getItemCount() {
        // With a limit, e.g. 10 items and limit 3, only 3 rows show; with -1, a null list gives 0
        // rows.
        if (limit != -1) {
            return Math.min(items.size(), limit);
        } else {
            return (items == null ? 0 : items.size());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ItemViewHolder) {
            // The click lambda captures the position at bind time.
            final int position = viewHolder.getAdapterPosition();
            ItemViewHolder x = (ItemViewHolder) viewHolder;
            NewsBean item = (NewsBean) this.items.get(position);
            x.binding.txtTitle.setText(item.getCaption());
            x.binding.txtPostDate.setText(item.getPostDate());
            x.binding.getRoot().setOnClickListener(view -> onItemClick(position , view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FastNewsFragItemRowBinding binding = FastNewsFragItemRowBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new ItemViewHolder(binding);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        FastNewsFragItemRowBinding binding;
        public ItemViewHolder(FastNewsFragItemRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
