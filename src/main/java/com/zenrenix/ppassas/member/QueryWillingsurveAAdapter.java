/*
 * Lists surveys in a RecyclerView through an AsyncListDiffer. Each row shows the name, a date
 * range and a badge that depends on the fill-in flag. setItems submits a new list, and the differ
 * dispatches the changes to this adapter. A row click puts that row's survey into the static
 * QueryWillingsurveDetailFrag.currentSurvey and then asks the static BaseFrag.callBack to open
 * that fragment by class name.
 */
package com.zenrenix.ppassas.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.model.QueryWillingsurveABean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.QueryWillingsurveItemWidgetBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;

import java.util.ArrayList;
import java.util.List;

public class QueryWillingsurveAAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * getItemCount and onBindViewHolder read the differ's current list, which follows this one with the updates it dispatches.
     */
    private List items = new ArrayList<>();
    private final AsyncListDiffer<QueryWillingsurveABean> differ;

    public QueryWillingsurveAAdapter(Context context) {
        this.context = context;
        differ = new AsyncListDiffer<>(this, new MyDiffCallback());
        // Starts with an empty list, so the count is zero until setItems is called.
        differ.submitList(items);
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        QueryWillingsurveItemWidgetBinding binding;

        public ItemViewHolder(QueryWillingsurveItemWidgetBinding inflate) {
            super(inflate.getRoot());
            binding = inflate;
        }
    }

    /**
     * Rows match by survey number, and their contents compare only the fill-in flag. A change to
     * the name or dates with the same number and flag does not rebind the row.
     */
    private static class MyDiffCallback extends DiffUtil.ItemCallback<QueryWillingsurveABean> {
        @Override
        public boolean areItemsTheSame(@androidx.annotation.NonNull QueryWillingsurveABean oldItem, @androidx.annotation.NonNull QueryWillingsurveABean newItem) {
            return oldItem.getWillingsurveNo().equals(newItem.getWillingsurveNo());
        }

        @Override
        public boolean areContentsTheSame(@androidx.annotation.NonNull QueryWillingsurveABean oldItem, @androidx.annotation.NonNull QueryWillingsurveABean newItem) {
            return java.util.Objects.equals(oldItem.getIsFillin(), newItem.getIsFillin());
        }
    }


    private void onItemClick(View view) {
        // The survey comes from the tag set during binding. It is stored before the message is
        // sent, so it is in place when the message is handled.
        QueryWillingsurveDetailFrag.currentSurvey = ((QueryWillingsurveABean) view.getTag());

        BaseFrag.callBack.onMessage(QueryWillingsurveDetailFrag.class.getName(), context);
    }

    public void setItems(List items) {
        this.items = items;
        // AsyncListDiffer ignores a submit of the list object it already holds, so changes made in
        // place need a new list to show.
        differ.submitList(items);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Uses the holder's current adapter position rather than the position argument.
            final int pos = holder.getAdapterPosition();
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            QueryWillingsurveABean item = differ.getCurrentList().get(pos);
            // Only the text before the first space of each date is kept. For example, begin "A
            // 10:00" and end "B 18:00" give "A ~ B". A value with no space is kept whole.
            String[] sDate = item.getWillingBeginDate().split(" ");
            String[] eDate = item.getWillingEndDate().split(" ");
            String date = sDate[0] + " ~ " + eDate[0];
            holder1.binding.titleText.setText(item.getWillingsurveName());
            holder1.binding.postDateText.setText(date);
            // Only "Y" shows the filled badge; null or any other value shows the join badge with
            // the other background.
            if (null != item.getIsFillin() &&
                    item.getIsFillin().equals("Y")) {
                holder1.binding.fillInText.setBackgroundResource(R.drawable.bg_query_will_surve_isfillin_false);
                holder1.binding.fillInText.setText(context.getString(R.string.filled));
            } else {
                holder1.binding.fillInText.setBackgroundResource(R.drawable.bg_query_will_surve_isfillin);
                holder1.binding.fillInText.setText(context.getString(R.string.Willingsurve_Join));
            }
            // Set on every bind, so a recycled row is always visible.
            holder1.binding.fillInText.setVisibility(View.VISIBLE);
            // The tag is what onItemClick reads to know which survey was clicked.
            holder1.binding.rootAlias.setTag(item);
            holder1.binding.rootAlias.setOnClickListener(this::onItemClick);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        QueryWillingsurveItemWidgetBinding binding = QueryWillingsurveItemWidgetBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }
}
