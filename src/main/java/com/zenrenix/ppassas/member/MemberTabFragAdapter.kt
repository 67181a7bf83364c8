/*
 * Binds a list of menu category rows into a RecyclerView. Each row shows a short name and an icon
 * loaded with Glide. A row whose URL contains "PushNotification" can also show a badge with the
 * current push count. updatePushCount stores that count, which every binding reads, and asks the
 * RecyclerView to rebind the matching row so only that badge redraws. A click passes the bound row
 * to openItemUrl in the companion, which either starts MemberBonus or hands the URL to
 * BaseFrag.callBack.
 */
package com.zenrenix.ppassas.member

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zenrenix.Common.AppDefine
import com.zenrenix.function.changeTab
import com.zenrenix.http.ApiConfig
import com.zenrenix.model.GetMenuCategoryBean
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.MemberTabListItemBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.default_pages.DefaultA
import org.json.JSONException
import java.util.logging.Level
import java.util.logging.Logger

class MemberTabFragAdapter(private val context: Context, private val items: List<GetMenuCategoryBean.ListsBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val logger = Logger.getLogger(MemberTabFragAdapter::class.java.name)
    /**
     * The badge reads this count and shows it only when it is above zero; it starts at 0, so the
     * badge stays hidden until updatePushCount supplies a positive number.
     */
    private var pushCount = 0

    /**
     * Stores the new count, then scans items in order and rebinds only the first row whose URL
     * holds "PushNotification" starting after its first character. For example, with URLs [a,
     * x/PushNotification, y/PushNotification] only index 1 is rebound.
     */
    fun updatePushCount(count: Int) {
        pushCount = count
        for (i in items.indices) {
            try {
                val jo = items[i]
                if (jo.url.indexOf("PushNotification") > 0) {
                    notifyItemChanged(i)
                    break
                }
            } catch (e: JSONException) {
                logger.log(Level.WARNING, "發生異常", e)
            }

        }
    }

    /**
     * Every row uses the same view type, so onCreateViewHolder never needs to look at viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Items are indexed by the holder's current adapter position rather than by the position
        // argument.
        val p = holder.adapterPosition //現在指標
        if (holder is ItemViewHolder) {
            try {
                val jo = items[p]
                holder.binding.txtMemberTab.text = jo.categoryShortName
                holder.binding.txtPushMsgNum.text = "?"
                var CategoryPicture: String
                if (jo.categoryPicture != "") {
                    // When AppDefine.storageMenuContent is "Y", the picture field is used as a
                    // complete address; otherwise it is a path appended to ApiConfig's
                    // menuCategoryUrl.
                    if (AppDefine.storageMenuContent == "Y")
                        CategoryPicture = jo.categoryPicture
                    else {
                        CategoryPicture = ApiConfig.getInstance().menuCategoryUrl + jo.categoryPicture
                        // point the internal host name at its LAN address
                        if (CategoryPicture.indexOf("intranet-host.example") > 0) {
                            CategoryPicture = CategoryPicture.replace("http://intranet-host.example/".toRegex(), "http://192.168.40.127/");
                            // the setting ppassas.server, when set, stands for that address
                            System.getProperty("ppassas.server")?.let { CategoryPicture = CategoryPicture.replace("http://192.168.40.127/", it) }
                        }
                    }
                    // Disk caching is turned off while the memory cache stays on, so an icon is
                    // fetched again once its in-memory copy is gone; file_empty shows while the
                    // image loads.
                    Glide.with(context)
                            .load(CategoryPicture)
                            .placeholder(R.drawable.file_empty)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(holder.binding.ivMemberTab)
                }
                val CmdUrl = jo.url
                // The badge is visible only when the URL matches and pushCount is above zero.
                // Every other case sets it to GONE, which matters because holders are reused
                // between rows.
                if (CmdUrl.indexOf("PushNotification") > 0) {
                    if (pushCount > 0) {
                        holder.binding.txtPushMsgNum.visibility = View.VISIBLE
                        holder.binding.txtPushMsgNum.text = pushCount.toString()
                    } else {
                        holder.binding.txtPushMsgNum.visibility = View.GONE
                    }
                } else {
                    holder.binding.txtPushMsgNum.visibility = View.GONE
                }
                // The listener captures this row's bean, so a click opens the item that was bound
                // here rather than one looked up again by position.
                holder.itemView.setOnClickListener { view -> openItemUrl(jo, this, view) }
            } catch (e: JSONException) {
                logger.log(Level.WARNING, "發生異常", e)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MemberTabListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    /**
     * Keeps the row binding so onBindViewHolder can set text, the image and badge visibility
     * directly.
     */
    inner class ItemViewHolder(binding: MemberTabListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding: MemberTabListItemBinding

        init {
            this.binding = binding
        }

    }

    companion object {

        /**
         * Does nothing when the URL is null or empty. On a DefaultA host it first sets
         * joinEnabledFlag. If changeTab maps the URL to MemberBonus's class name, that Activity is
         * started from the adapter's context; any other URL goes to BaseFrag.callBack.onMessage
         * with the same context.
         */
        private fun openItemUrl(jo: GetMenuCategoryBean.ListsBean, adapter: MemberTabFragAdapter, view: View) {
            try {
                if (!TextUtils.isEmpty(jo.url)) {
                    val cmdUrl = jo.url
                    val context = adapter.context
                    if (context is DefaultA) {
                        context.joinEnabledFlag = true
                    }
                    // The bonus row names an Activity, not a tab: it is started.
                    if (changeTab.mapToMenuCategory(cmdUrl) == MemberBonus::class.java.name) {
                        context.startActivity(Intent(context, MemberBonus::class.java))
                    } else {
                        BaseFrag.callBack.onMessage(cmdUrl, context)
                    }
                }
            } catch (e: JSONException) {
                adapter.logger.log(Level.WARNING, "發生異常", e)
            }

        }
    }
}
