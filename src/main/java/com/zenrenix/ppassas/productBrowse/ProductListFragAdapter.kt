/*
 * Supplies rows for a list view from a list of ProductBean, reusing each row's generated binding
 * through the view's tag. getView inflates or recycles a row, fixes its height, loads the
 * product's first image through Glide, and shows a price chosen by login state and truncated to
 * AppDefine.amtScale decimals. updateList swaps the backing list and tells the host to redraw, so
 * getCount and getItem read the newest list.
 */
package com.zenrenix.ppassas.productBrowse

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenrenix.Common.AppDefine
import com.zenrenix.function.WEUserManager
import com.zenrenix.model.ProductBean
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.ProductListFragItemBinding
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.logging.Level
import java.util.logging.Logger
import tool.common.jtool.Modules

class ProductListFragAdapter(private val context: Context,
                             private var list: List<ProductBean>) : BaseAdapter() {

    private val logger: Logger = Logger.getLogger(ProductListFragAdapter::class.java.name)

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): ProductBean = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * The caller's list is kept by reference, not copied; notifyDataSetChanged makes the host call
     * getView again for visible rows.
     */
    fun updateList(newList: List<ProductBean>) {
        list = newList
        notifyDataSetChanged()
    }

    override fun getView(position: Int,
                         convertView: View?,
                         parent: ViewGroup?): View {
        val binding: ProductListFragItemBinding
        val view =
            if (convertView == null) {
                binding = ProductListFragItemBinding.inflate(
                    LayoutInflater.from(context), parent, false)

                val view = binding.root
                // Keeping the binding in the tag lets the recycled-view branch rebind without
                // inflating again.
                view.tag = binding  // set tag
                view
            } else {
                binding = convertView.tag as ProductListFragItemBinding
                convertView
            }

        // Applied to new and recycled rows alike: full width, height Modules.dip2px(210).
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            Modules.dip2px(210)
        )

        try {
            // Any failure while binding this row is logged and clears the price; other fields may
            // keep whatever the recycled view held before.
            val item = list[position]

            // 圖片載入邏輯
            val url = if(item.productImages.isNotEmpty()){
                item.productImages[0].picURL ?: ""
            }else{
                ""
            }
            // picURL may hold several URLs joined by ';', and only the first is loaded, e.g.
            // "a.jpg;b.jpg" gives "a.jpg".
            val imgUrl = if(url.contains(";"))
                url.split(";")[0]
            else url

            // Memory caching stays on while disk caching is turned off, so images are fetched
            // again once evicted from memory.
            Glide.with(context)
                .load(imgUrl)
                .placeholder(R.drawable.file_empty)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.picImage)

            // 產品名稱
            binding.productNameText.text = item.productName

            // 價格顯示邏輯
            val priceStr = when {
                // Logged-in users see memberPrice, others retailPrice; a null or empty value
                // becomes "0".
                WEUserManager.isLoggedIn() -> item.memberPrice
                else -> item.retailPrice
            }.let { if (it.isNullOrEmpty()) "0" else it }
            // RoundingMode.DOWN truncates toward zero, e.g. with amtScale 2, "12.349" becomes
            // 12.34 and "-1.999" becomes -1.99; a non-numeric string throws here and falls into
            // the catch.
            val formattedPrice = BigDecimal(priceStr)
                .setScale(AppDefine.amtScale, RoundingMode.DOWN)
            binding.priceText.text = String.format("%.${AppDefine.amtScale}f", formattedPrice)
            binding.dollarSignText.text = "$"
        } catch (e: Exception) {
            logger.log(Level.WARNING, "發生異常", e)
            binding.priceText.text = ""
            binding.dollarSignText.text = ""
        }
        return view
    }
}
