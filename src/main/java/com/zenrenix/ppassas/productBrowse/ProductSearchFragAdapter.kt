/*
 * Shows keyword rows through a ListAdapter, which compares each submitted list with the previous
 * one using the shared DiffCallback. Each row shows its keyword, underlined when selected, and
 * passes that keyword to the onItemClick lambda given by the host when tapped. Because the
 * selected flag is part of content equality, the host has to submit new beans with changed flags
 * for rows to redraw.
 */
package com.zenrenix.ppassas.productBrowse

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenrenix.model.PopularKeywordBean
import com.zenrenix.ppassas.databinding.ProductSearchFragItemBinding
import java.util.logging.Level
import java.util.logging.Logger

class ProductSearchFragAdapter(private val onItemClick: (String) -> Unit) :
    ListAdapter<PopularKeywordBean.ListsBean, ProductSearchFragAdapter.ItemViewHolder>(diffCallback) {

    private val logger: Logger = Logger.getLogger(ProductSearchFragAdapter::class.java.name)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ProductSearchFragItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // All rows share one layout, so every position reports the same type.
        return 1 // 單一 ViewType
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val lists = getItem(position)
        try {
            holder.binding.txtKeyword.text = lists.keyword
            if (lists.selected) {
                // Setting flags replaces every paint flag, not just underline. Both branches must
                // assign it because recycled holders keep the previous paint, and anti-aliasing is
                // switched back on right after.
                holder.binding.txtKeyword.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            } else {
                holder.binding.txtKeyword.paint.flags = 0
            }

            holder.binding.txtKeyword.paint.isAntiAlias = true

            holder.binding.itemLayout.setOnClickListener {
                // The lambda captures this row's bean, so a tap reports the keyword bound here.
                onItemClick(lists.keyword)
            }

        } catch (e: Exception) {
            logger.log(Level.WARNING, "發生異常", e)
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<PopularKeywordBean.ListsBean>() {
        override fun areContentsTheSame(oldItem: PopularKeywordBean.ListsBean, newItem: PopularKeywordBean.ListsBean) =
            oldItem.selected == newItem.selected && TextUtils.equals(oldItem.keyword, newItem.keyword)

        override fun areItemsTheSame(oldItem: PopularKeywordBean.ListsBean, newItem: PopularKeywordBean.ListsBean) =
            oldItem.keyword == newItem.keyword
    }

    class ItemViewHolder(val binding: ProductSearchFragItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * 关键词列表中的Item使用的DiffUtil
         */
        val diffCallback = DiffCallback()
    }

}
