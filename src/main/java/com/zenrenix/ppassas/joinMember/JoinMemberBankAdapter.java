/*
 * Shows a list of bank-name strings in a RecyclerView with case-insensitive text filtering, and
 * reports a tapped name to an InputListener. The full list and the visible list start as the same
 * reference. Each filter pass builds a new list from the full one and swaps it in as the visible
 * list, so narrowing and widening both work from the complete set. Binding, counting and click
 * lookup all use the visible list.
 */
package com.zenrenix.ppassas.joinMember;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.R;

import java.util.ArrayList;
import java.util.List;

public class JoinMemberBankAdapter extends RecyclerView.Adapter implements Filterable {

    private LayoutInflater inflater;
    /**
     * Never replaced after construction, so it stays the source that every filter pass scans.
     */
    private List allItems;
    private List filteredItems;
    /**
     * While null, taps on rows do nothing.
     */
    private JoinMemberBankDialog.InputListener listener = null;
    private ItemFilter filter = new ItemFilter();

    public JoinMemberBankAdapter(Context context, List items) {
        this.filteredItems = items;
        this.allItems = items;
        inflater = LayoutInflater.from(context);
    }

    private void onItemClicked(int position, View view) {
        if (null != listener) {
            // getItem reads the filtered list, so the reported string is the one at that position
            // in what is currently shown.
            listener.onInput(getItem(position));
        }
    }

    public void setInputListener(JoinMemberBankDialog.InputListener listener) {
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.joinmember_bank_spinner_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int pos) {
        if (viewHolder instanceof ItemViewHolder) {
            final int position = viewHolder.getAdapterPosition();
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            holder.textView.setText((CharSequence) filteredItems.get(position));
            holder.itemView.setOnClickListener(view -> onItemClicked(pos, view));
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    public String getItem(int position) {
        // Elements must be Strings; the cast fails otherwise.
        return (String) filteredItems.get(position);
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvItem);
        }
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Both sides are lowercased, so matching ignores case. An empty constraint is
            // contained in every string and keeps all items. For example, with items "Alpha" and
            // "Beta", the text "AL" becomes "al" and keeps only "Alpha".
            String filterString = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            final List allItems = JoinMemberBankAdapter.this.allItems;
            final int count = allItems.size();
            // A fresh list, so filtering never changes allItems.
            final ArrayList filteredItems = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                final String filterableString = (String) allItems.get(i);
                if (filterableString.toLowerCase().contains(filterString)) {
                    filteredItems.add(filterableString);
                }
            }
            results.values = filteredItems;
            results.count = filteredItems.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the main thread after running performFiltering on a worker
            // thread, and notifyDataSetChanged then redraws every row from the new list.
            filteredItems = (ArrayList) results.values;
            notifyDataSetChanged();
        }

    }
}
