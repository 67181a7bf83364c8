/*
 * Lists stored push messages and reloads them from the database on every resume and whenever the
 * fragment becomes visible again. onCreateView builds the binding and list. loadMessages then
 * fetches through RoomHelper and switches between the list and the no-result view. The adapter is
 * created on the first result and reused through updateData afterwards. The fragment is the
 * adapter's listener, so a delete that empties the list can show the empty view.
 */
package com.zenrenix.ppassas.member

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.PushMsgListFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.room.RoomHelper
import com.zenrenix.ppassas.room.RxSingleObserver
import com.zenrenix.ppassas.room.entity.MsgEntity
import com.zenrenix.tool.DividerItemDecoration

/**
 * 推播訊息列表頁面
 */

class PushMsgListFrag : BaseFrag(), PushMsgListFragAdapter.EventListener {
    /**
     * Null until onCreateView runs; loadMessages returns early while it is null, and every other
     * access uses safe calls.
     */
    private var binding: PushMsgListFragBinding? = null
    /**
     * Created by the first load that returns a result and kept for later loads, so the
     * RecyclerView keeps one adapter.
     */
    private var adapter: PushMsgListFragAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PushMsgListFragBinding.inflate(inflater, container, false)
        setupRecyclerView()
        return binding?.root
    }

    /**
     * 為 true 時將列表捲回頂端，否則重新載入訊息。
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadMessages()
        } else {
            binding?.lvQuestion?.scrollToPosition(0);
        }
    }

    /**
     * 重新載入訊息。
     */
    override fun onResume() {
        super.onResume()
        loadMessages()
    }

    /**
     * 設置 RecyclerView。
     */
    private fun setupRecyclerView() {
        binding?.lvQuestion?.layoutManager = LinearLayoutManager(safeContext)
        val dividerItemDecoration =
            DividerItemDecoration(safeContext, LinearLayoutManager.VERTICAL, ColorDrawable(ContextCompat.getColor(safeContext, R.color.G_pagingColor)))
        dividerItemDecoration.setDividerHeight(2);
        binding?.lvQuestion?.addItemDecoration(dividerItemDecoration)
    }

    /**
     * 顯示無資料提示。
     */
    override fun showEmptyView() {
        binding?.noResultMsgView?.visibility = View.VISIBLE
    }

    /**
     * 取得選取的訊息 ID，沒有時回傳空字串。
     */
    fun getSelectedId(): String {
        return adapter?.getSelectedId() ?: ""
    }

    /**
     * 從資料庫載入訊息並更新列表。
     */
    fun loadMessages() {
        // Nothing is fetched before a binding exists, since the result handler writes straight
        // into it.
        if (binding == null) {
            return
        }
        RoomHelper.getInstance().getMessages()
            .subscribe(object : RxSingleObserver<List<MsgEntity>>() {
                override fun onValue(entityList: List<MsgEntity>) {
                    // An empty result hides the list and shows the no-result message; INVISIBLE
                    // keeps the list's layout space. A non-empty result reverses both.
                    if (entityList.isEmpty()) {
                        binding?.noResultMsgView?.visibility = View.VISIBLE
                        binding?.lvQuestion?.visibility = View.INVISIBLE

                    } else {
                        binding?.noResultMsgView?.visibility = View.INVISIBLE
                        binding?.lvQuestion?.visibility = View.VISIBLE

                    }
                    if (adapter != null) {
                        adapter?.updateData(entityList)
                    } else {
                        // On the first load the list goes into the constructor and also through
                        // submitList, because ListAdapter displays only lists handed to
                        // submitList.
                        adapter =
                            PushMsgListFragAdapter(
                                safeContext,
                                entityList,
                                this@PushMsgListFrag
                            )
                        binding?.lvQuestion?.adapter = adapter
                        adapter?.submitList(entityList)
                    }
                }
            })
    }
}
