/*
 * Renders MsgEntity rows, opens the detail page on a row tap and deletes a message after a
 * confirmation dialog. DiffCallback lets each submitList update only rows whose msgId or content
 * changed. A tap stores the message id in selectedId before the host callback moves to
 * PushMsgDetailFrag, so the fragment's getSelectedId can read it afterwards. A delete goes through
 * RoomHelper, reloads all messages into this adapter and notifies the EventListener when none
 * remain.
 */
package com.zenrenix.ppassas.member

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.QuestionListFragItemBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.ppassas.room.RoomHelper
import com.zenrenix.ppassas.room.RxSingleObserver
import com.zenrenix.ppassas.room.entity.MsgEntity
import com.zenrenix.ppassas.view.UserPromptDialog
import com.zenrenix.ppassas.view.UserPromptEnum
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import java.util.logging.Level
import java.util.logging.Logger
import tool.common.jtool.LogJ
import tool.common.jtool.StringProcessing

class PushMsgListFragAdapter(
    private val context: Context,
    private var data: List<MsgEntity>,
    private val listener: EventListener?
) :
    ListAdapter<MsgEntity, RecyclerView.ViewHolder>(DiffCallback()) {
    private val logger: Logger = Logger.getLogger(PushMsgListFragAdapter::class.java.name)
    /**
     * Empty until a row is tapped while the context is a DefaultA; it is only ever assigned in
     * openDetail.
     */
    private var selectedId: String = ""


    class DiffCallback : DiffUtil.ItemCallback<MsgEntity>() {
        fun isEqualEntity(oldItem: MsgEntity, newItem: MsgEntity): Boolean {
            return oldItem == newItem
        }

        fun hasSameId(oldItem: MsgEntity, newItem: MsgEntity): Boolean {
            return oldItem.msgId == newItem.msgId
        }

        /**
         * Contents compare whole entities and items compare msgId only, so a message whose content
         * changes under the same msgId is redrawn in place rather than removed and re-inserted.
         */
        override fun areContentsTheSame(oldItem: MsgEntity, newItem: MsgEntity): Boolean {
            return isEqualEntity(oldItem, newItem)
        }

        override fun areItemsTheSame(oldItem: MsgEntity, newItem: MsgEntity): Boolean {
            return hasSameId(oldItem, newItem)
        }
    }

    inner class ViewHolder(val binding: QuestionListFragItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            QuestionListFragItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder produces only this ViewHolder type, and
        // getItemViewType returns one value for every row.
        bindItem(holder as ViewHolder, position)
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    /**
     * 綁定項目
     *
     * @param holder 項目的 ViewHolder
     * @param position 項目的位置
     */
    fun bindItem(holder: ViewHolder, position: Int) {
        // getItem reads the list last given to submitList, not the constructor's data field.
        val messageEntity = getItem(position)
        // A failure while filling the text views is logged and skipped, so the click listeners
        // below are still attached.
        try {
            holder.binding.nameText.text =
                StringProcessing.Html2Text(messageEntity.content)
            holder.binding.newCountText.setText("N")
            holder.binding.typeText.setText(messageEntity.title)
            LogJ.error("IsRead", messageEntity.time)
            // The badge is shown only when the entity's time field equals "N"; INVISIBLE keeps row
            // heights identical either way.
            if (messageEntity.time == "N") {
                holder.binding.newCountLayout.visibility = View.VISIBLE
            } else {
                holder.binding.newCountLayout.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            logger.log(Level.WARNING, "發生異常", e)
        }

        // Listeners are reattached on every bind so a recycled holder acts on the entity now at
        // this position, not the one it showed before.
        holder.itemView.setOnClickListener { view ->
            openDetail(messageEntity, view)
        }
        holder.binding.deleteButton.setOnClickListener { view ->
            confirmDelete(messageEntity, view)
        }
    }

    /**
     * 更新數據
     *
     * @param newData 新的數據
     */
    fun updateData(newData: List<MsgEntity>) {
        data = newData
        // A new ArrayList is submitted because ListAdapter ignores a submit of the list instance
        // it already holds.
        submitList(ArrayList(data))
    }

    /**
     * 打開項目的詳細信息
     *
     * @param messageEntity 要檢視其詳細信息的訊息實體
     * @param view 點擊操作的視圖
     */
    private fun openDetail(messageEntity: MsgEntity, view: View) {
        try {
            // The id is recorded only for a DefaultA context, while the navigation below runs
            // either way.
            if (context is DefaultA) {
                selectedId = messageEntity.msgId.toString()
            }
            BaseFrag.callBack.onMessage(PushMsgDetailFrag::class.java.name, context)
        } catch (e: Exception) {
            LogJ.error(e)
            logger.log(Level.WARNING, "發生異常", e)
        }
    }

    /**
     * 顯示確認刪除的用戶提示對話框
     *
     * @param messageEntity 要刪除的訊息實體
     * @param view 點擊操作的視圖
     */
    private fun confirmDelete(messageEntity: MsgEntity, view: View) {
        UserPromptDialog.Builder(context, UserPromptEnum.DELETE)
            .setMessage(context.resources.getString(R.string.PushMsg_confirm_Delete))
            .setOkListener { dialog ->
                deleteMessage(messageEntity, this, dialog)
            }
            .create().show()
    }

    /**
     * 刪除訊息
     *
     * @param messageEntity 要刪除的訊息實體
     * @param adapter 當前的適配器
     * @param view 點擊操作的對話框
     */
    private fun deleteMessage(messageEntity: MsgEntity, adapter: PushMsgListFragAdapter, view: UserPromptDialog) {
        val msgId = messageEntity.msgId
        try {
            // The delete runs asynchronously; the dialog is cancelled at the end of this method as
            // soon as the subscription is made, without waiting for the delete to finish.
            RoomHelper.getInstance().deleteMessageById(msgId.toString())
                .subscribe(object : CompletableObserver {

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {
                        // When the delete completes, onFinish runs for a DefaultA context, then
                        // the whole list is reloaded rather than one row removed locally, so the
                        // rows match the database.
                        if (adapter.context is DefaultA) {
                            BaseFrag.callBack.onFinish(adapter.context)
                        }
                        RoomHelper.getInstance().getMessages()
                            .subscribe(object : RxSingleObserver<List<MsgEntity>>() {
                                override fun onValue(entityList: List<MsgEntity>) {
                                    adapter.updateData(entityList)
                                    if (entityList.isEmpty()) {
                                        // Only an empty reload notifies the listener, which then
                                        // shows its no-result view.
                                        adapter.listener?.showEmptyView()
                                    }
                                }
                            })
                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })

        } catch (e: Exception) {
            LogJ.error("DEL MSG ", e)
            adapter.logger.log(Level.WARNING, "發生異常", e)
        }
        view.cancel()
    }

    fun getSelectedId(): String {
        return selectedId
    }

    /**
     * Implemented by PushMsgListFrag; called only after a delete leaves no messages.
     */
    interface EventListener {
        fun showEmptyView()
    }
}
