/*
 * Shows a list of styled text lines, one per row. AsyncListDiffer works out the changes between
 * lists in the background so that only changed rows are redrawn. The init block and setData both
 * submit lists to the differ, and the row count and binding read differ.currentList instead of
 * items.
 */
package com.zenrenix.ppassas.shoppingCart

import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrenix.ppassas.databinding.PickUpStatusItemsBinding

class RVPickUpStatusAdapter(dataList: List<SpannableString>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the list given to the constructor so init can submit it; rendering never reads this
     * field.
     */
    private var items: List<SpannableString> = dataList

    fun setData(data: List<SpannableString>) {
        items = data
        differ.submitList(data)
    }

    /**
     * Property initialisers and init blocks run in textual order, so differ is created before the
     * init block below submits to it, even though setData appears above it.
     */
    private val differ = AsyncListDiffer(this, DiffCallback())

    init {
        differ.submitList(items)
    }

    /**
     * The count follows the differ's current list, which changes only once a diff has been
     * applied, so it matches what onBindViewHolder reads.
     */
    override fun getItemCount(): Int = differ.currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemsI = holder.adapterPosition
        val bean = differ.currentList[itemsI] as SpannableString
        when (holder) {
            is ViewHolder -> {
                (holder as ViewHolder).binding.textNumber.text = bean
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PickUpStatusItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: PickUpStatusItemsBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Both checks compare only the plain text and ignore spans. A row whose styling changes but
     * whose text stays the same, such as bold "A" replaced by plain "A", counts as unchanged and
     * is not rebound.
     */
    inner class DiffCallback : DiffUtil.ItemCallback<Any>() {

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return contentEquals(oldItem as SpannableString, newItem as SpannableString)
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return textEquals(oldItem as SpannableString, newItem as SpannableString)
        }

        private fun contentEquals(oldItem: SpannableString, newItem: SpannableString): Boolean =
            oldItem.toString() == newItem.toString()

        private fun textEquals(oldItem: SpannableString, newItem: SpannableString): Boolean =
            TextUtils.equals(oldItem.toString(), newItem.toString())
    }
}
