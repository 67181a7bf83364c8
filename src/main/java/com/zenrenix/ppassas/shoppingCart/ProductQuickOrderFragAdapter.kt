/*
 * Shows a list of quick-order products, lets the user tick items and pick quantities, and reports
 * running totals back to the owning fragment. bindItem fills each row from its bean and wires its
 * clicks. toggleChecked and the quantity dialog change the beans in the shared list in place and
 * then call updateTotals, which sums the ticked items and hands formatted price and PV strings to
 * fragment.setTotals. Tick state is kept as the strings "Y" and "N" on each bean. Login status
 * picks member or retail price, both in the rows and in the totals.
 */
package com.zenrenix.ppassas.shoppingCart

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenrenix.Common.AppDefine
import com.zenrenix.function.WEUserManager
import com.zenrenix.model.ProductQuickOrderBean
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.ProductQuickOrderFragItemBinding
import com.zenrenix.ppassas.util.Utils
import org.json.JSONException
import tool.common.jtool.LogJ
import tool.common.jtool.SAutoBgButton
import tool.common.jtool.StringProcessing
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.logging.Level
import java.util.logging.Logger

class ProductQuickOrderFragAdapter(
    private val fragment: ProductQuickOrderFrag,
    private var items: ArrayList<ProductQuickOrderBean>
) : RecyclerView.Adapter<ProductQuickOrderFragAdapter.ViewHolder>() {

    private val logger = Logger.getLogger(ProductQuickOrderFragAdapter::class.java.name)

    override fun getItemCount() = items.size

    /**
     * Every row reports the same view type, so a single item layout serves the whole list.
     */
    override fun getItemViewType(position: Int): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ProductQuickOrderFragItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Swaps the list reference and redraws every row; totals are not recomputed here, so the
     * fragment's totals change only on the next toggle or quantity change.
     */
    fun setData(data: ArrayList<ProductQuickOrderBean>) {
        items = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    inner class ViewHolder(val binding: ProductQuickOrderFragItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Sums only ticked items, using the member price when logged in and the retail price
     * otherwise; a price that does not parse counts as zero. For example, ticked rows of "10.5" ×
     * 2 and "3" × 1 give 24.0 before scaling.
     */
    private fun updateTotals() {
        val checkedItems = items.filter { it.isChecked == "Y" }

        var packagePrice = BigDecimal.ZERO
        checkedItems.forEach { item ->
            val itemPrice: BigDecimal
            val qty: Int

            if (WEUserManager.isLoggedIn()) {
                itemPrice = item.memberPrice.toBigDecimalOrNull() ?: BigDecimal.ZERO
                // Qty must hold an integer string, because toInt throws on anything else.
                qty = item.Qty.toInt()
            } else {
                itemPrice = item.retailPrice.toBigDecimalOrNull() ?: BigDecimal.ZERO
                qty = item.Qty.toInt()
            }

            packagePrice += itemPrice * BigDecimal(qty)
        }

        /**
         * The sum is accumulated as BigDecimal and then truncated, not rounded; for example, 3
         * items at 33.33 give exactly 99.99 at two places.
         */
        val totalPrice = packagePrice.setScale(AppDefine.amtScale, RoundingMode.DOWN)

        /**
         * PV is summed as a Double rather than a BigDecimal, and a PV that does not parse counts
         * as zero.
         */
        var packagePV = 0.0
        checkedItems.forEach { item ->
            val pv: Double = item.pv.toDoubleOrNull() ?: 0.0
            val qty: Int = item.Qty.toInt()
            packagePV += pv * qty
        }

        /**
         * PV uses the pvScale scale while price uses amtScale, matching the per-row display
         * in bindItem.
         */
        val totalPV = BigDecimal(packagePV).setScale(AppDefine.pvScale, RoundingMode.DOWN)

        val priceString = StringProcessing.FormatThousands(totalPrice.toString())
        val pvString = StringProcessing.FormatThousands(totalPV.toString())

        fragment.setTotals(priceString, pvString)
    }

    /**
     * The visuals are set from the state before it flips: an "N" row gets the selected icon and
     * highlight because it is about to become "Y". Then the count and the totals are pushed to the
     * fragment. Any exception is logged and swallowed.
     */
    private fun toggleChecked(bean: ProductQuickOrderBean, holder: ViewHolder) {
        try {
            if (bean.isChecked == "N") {
                holder.binding.ivSelect.setImageResource(R.drawable.icon_select_1)
                holder.binding.rootLayout.setBackgroundColor(
                    ContextCompat.getColor(fragment.safeContext, R.color.G_itemBgColor2)
                )
            } else {
                holder.binding.ivSelect.setImageResource(R.drawable.icon_select_0)
                holder.binding.rootLayout.setBackgroundColor(
                    ContextCompat.getColor(fragment.safeContext, R.color.G_itemBgColor)
                )
            }
            bean.isChecked = if (bean.isChecked == "N") "Y" else "N"
            // The count is recomputed over the whole list rather than incremented, so it cannot
            // drift from the flags.
            val count = items.count { it.isChecked == "Y" }
            fragment.updateCartCount(count)

            updateTotals()
        } catch (e: Exception) {
            LogJ.e(e)
        }
    }

    /**
     * Opens a 1–99 picker that starts at the bean's current quantity. On OK it stores the value,
     * redraws the rows so txtQty shows it, and recomputes totals. Changing an unticked item's
     * quantity leaves the totals unchanged, since updateTotals reads only ticked items.
     */
    private fun showQtyDialog(bean: ProductQuickOrderBean) {
        val dialog = Dialog(fragment.safeContext, R.style.MyDialog3)
        dialog.setContentView(R.layout.dialog_numberpicker)
        val qtyPicker = dialog.findViewById<NumberPicker>(R.id.NumberPickerQty)!!
        qtyPicker.maxValue = 99
        qtyPicker.minValue = 1
        qtyPicker.value = bean.Qty.toInt()
        val ok = dialog.findViewById<SAutoBgButton>(R.id.dialog_button_ok)!!
        ok.setOnClickListener {
            // Clearing focus commits any number typed into the picker's text field before value is
            // read.
            qtyPicker.clearFocus()
            try {
                bean.Qty = qtyPicker.value.toString()
            } catch (e: JSONException) {
                logger.log(Level.WARNING, "發生異常", e)
            }
            notifyDataSetChanged()

            updateTotals()

            dialog.cancel()
        }
        dialog.show()
    }

    /**
     * The index comes from adapterPosition at bind time, and the quantity click looks up its bean
     * by that captured index. Rows must therefore be rebound after the list changes, which setData
     * and the dialog do through notifyDataSetChanged.
     */
    private fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder

        val itemsI = holder.adapterPosition
        viewHolder.binding.flQty.setOnClickListener {
            try {
                val bean = items[itemsI]
                showQtyDialog(bean)
                viewHolder.binding.flQty.requestFocus()
            } catch (e: Exception) {
                LogJ.e(e)
            }
        }
        try {
            // This bean is captured by both toggle listeners below, so a tap flips the item that
            // was bound, not whatever occupies the position later.
            val bean = items[itemsI]

            val remindMemo = bean.remindMemo
            viewHolder.binding.tvRemindMemo.visibility = if (remindMemo.isEmpty()) View.GONE else View.VISIBLE
            viewHolder.binding.tvRemindMemo.text = remindMemo

            viewHolder.binding.ivSelect.setOnClickListener {
                toggleChecked(bean, viewHolder)
            }

            viewHolder.itemView.setOnClickListener{
                toggleChecked(bean, viewHolder)
            }

            // Background and icon are reset on every bind because row views are recycled;
            // otherwise a reused row would keep the previous item's highlight.
            if (bean.isChecked == "N") {
                viewHolder.binding.rootLayout.setBackgroundColor(
                    ContextCompat.getColor(fragment.safeContext, R.color.G_itemBgColor)
                )
                viewHolder.binding.ivSelect.setImageResource(R.drawable.icon_select_0)
            } else {
                viewHolder.binding.rootLayout.setBackgroundColor(
                    ContextCompat.getColor(fragment.safeContext, R.color.G_itemBgColor2)
                )
                viewHolder.binding.ivSelect.setImageResource(R.drawable.icon_select_1)
            }

            // Out-of-stock rows show a notice instead of the quantity and disable quantity,
            // checkbox and row clicks. The else branch re-enables them because a recycled view may
            // still be disabled.
            if (bean.isFrontOutOfStock() == "Y") {
                viewHolder.binding.txtQty.setText(R.string.Product_OverQty2)

                viewHolder.binding.flQty.isEnabled = false
                viewHolder.binding.ivSelect.isEnabled = false
                viewHolder.itemView.isEnabled = false
            } else {
                viewHolder.binding.txtQty.text = bean.Qty

                viewHolder.binding.flQty.isEnabled = true
                viewHolder.binding.ivSelect.isEnabled = true
                viewHolder.itemView.isEnabled = true
            }

            viewHolder.binding.txtProductNo.text = bean.productNo
            viewHolder.binding.txtProductName.text = if (bean.productName == "") "" else bean.productName

            // An empty PV or price falls back to "0.00". A non-empty string that is not a number
            // makes BigDecimal throw, and the catch below then leaves the rest of the row
            // unfilled. At a scale of 2, "12.349" shows as 12.34, since the value is truncated.
            val defaultStr = "0.00"
            val pVString = if (bean.pv == "") defaultStr else bean.pv
            var price = BigDecimal(pVString).setScale(AppDefine.pvScale, RoundingMode.DOWN)
            viewHolder.binding.txtPV.text = price.toString()

            if (WEUserManager.isLoggedIn()) {
                val memberPriceString = if (bean.memberPrice != "") bean.memberPrice else defaultStr
                price = BigDecimal(memberPriceString).setScale(AppDefine.amtScale, RoundingMode.DOWN)
                viewHolder.binding.txtPrice.text = price.toString()

                // The PV block is shown only to logged-in users, who also see member prices.
                viewHolder.binding.clPvBv.visibility = View.VISIBLE
            } else {
                val priceString = if (bean.retailPrice != "") bean.retailPrice else defaultStr
                price = BigDecimal(priceString).setScale(AppDefine.amtScale, RoundingMode.DOWN)
                viewHolder.binding.txtPrice.text = price.toString()

                viewHolder.binding.clPvBv.visibility = View.GONE
            }

            if (bean.remindPic.isEmpty()) {
                viewHolder.binding.imgFoodType.visibility = View.GONE
            } else {
                viewHolder.binding.imgFoodType.visibility = View.VISIBLE
                // The extension is read from the text after the last dot, compared without regard
                // to case.
                val remindPic = bean.remindPic.split(".")
                // SVG icons need a separate loader; other formats go through Glide
                if (remindPic[remindPic.size - 1].endsWith("svg", ignoreCase = true)) {
                    fragment.context?.let {
                        Utils().fetchSVG(it, bean.remindPic, viewHolder.binding.imgFoodType)
                    }
                } else {
                    // Disk and memory caching are both turned off, so every bind fetches the image
                    // again.
                    Glide.with(fragment)
                        .load(bean.remindPic)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(viewHolder.binding.imgFoodType)
                }
            }
        } catch (e: Exception) {
            // Binding errors are logged to both LogJ and java.util.logging and then swallowed, so
            // one bad bean does not stop the list from drawing.
            LogJ.e(toString(), e.toString())
            logger.log(Level.WARNING, "發生異常", e)
        }
    }
}
