/*
 * Lists code entries for the region or language picker and writes the tapped entry's id into
 * StartPage's static regionCode or cultureCode. The type string, "RegionNo" or "CultureInfo",
 * picks which field is written and which text the owning AreaRegionLangDialog refreshes. After a
 * pick, the dialog passed as cancel is closed. Binding marks the current choice, and while nothing
 * is picked it marks the first entry of AppDefine's list.
 */
package com.zenrenix.ppassas.default_pages;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.Common.AppDefine;
import com.zenrenix.model.CodeTypeBean;
import com.zenrenix.ppassas.databinding.TypeItemBinding;
import com.zenrenix.ppassas.view.AreaRegionLangDialog;

import java.util.List;

public class TypeDialogAdapter extends RecyclerView.Adapter
{
    private final AreaRegionLangDialog dialog;
    /**
     * Raw list whose elements are cast to CodeTypeBean when bound.
     */
    private List items;
    private final Dialog parentDialog;
    private final String type;

    public TypeDialogAdapter(AreaRegionLangDialog dialog, List items, Dialog cancel, String type)
    {
        this.dialog = dialog;
        this.items = items;
        this.parentDialog = cancel;
        this.type = type;
    }

    /**
     * The tapped view carries its CodeTypeBean as a tag, set in onBindViewHolder. A type other
     * than the two names writes nothing but still closes the dialog.
     */
    private void onItemClick(View view) {
        CodeTypeBean bean = (CodeTypeBean) view.getTag();
        if (type.equals("CultureInfo")) {
            StartPage.cultureCode = bean.getCodeId();
            dialog.updateCultureText();
        } else if (type.equals("RegionNo")) {
            StartPage.regionCode = bean.getCodeId();
            dialog.updateRegionText();
        }
        parentDialog.cancel();
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        TypeItemBinding binding;

        ItemViewHolder(TypeItemBinding b) {
            super(b.getRoot());
            this.binding = b;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Single row layout, so every position reports the same view type.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(TypeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            final int pos = holder.getAdapterPosition();
            final ItemViewHolder vh = (ItemViewHolder) holder;
            CodeTypeBean item = (CodeTypeBean) items.get(pos);

            // While a code is empty, the first entry of its AppDefine list is marked as chosen;
            // otherwise the row whose id equals this type's stored code is marked. The two
            // empty-code checks run first and do not test type.
            if (StartPage.regionCode.isEmpty() && !AppDefine.regionList.isEmpty() &&
                    ((CodeTypeBean) AppDefine.regionList.get(0)).getCodeId().equals(item.getCodeId())) {
                vh.binding.ivArrowTitle.setVisibility(View.VISIBLE);
            } else if (StartPage.cultureCode.isEmpty() && !AppDefine.cultureList.isEmpty() &&
                    ((CodeTypeBean) AppDefine.cultureList.get(0)).getCodeId().equals(item.getCodeId())) {
                vh.binding.ivArrowTitle.setVisibility(View.VISIBLE);
            } else if (type.equals("CultureInfo") && StartPage.cultureCode.equals(item.getCodeId())) {
                vh.binding.ivArrowTitle.setVisibility(View.VISIBLE);
            } else if (type.equals("RegionNo") && StartPage.regionCode.equals(item.getCodeId())) {
                vh.binding.ivArrowTitle.setVisibility(View.VISIBLE);
            } else {
                vh.binding.ivArrowTitle.setVisibility(View.INVISIBLE);
            }

            vh.binding.txtContent.setText(item.getCodeName());
            // The tag lets onItemClick recover the bean without looking up a position.
            vh.binding.txtContent.setTag(item);
            vh.binding.txtContent.setOnClickListener(this::onItemClick);
        }
    }
}
