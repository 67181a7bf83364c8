/*
 * Displays one stored push message chosen in PushMsgListFrag, lets the user step the WebView font
 * size, then deletes that message and refreshes the launcher badge count. loadMessage reads the
 * selected ID from the list fragment, found by its class-name tag, and fetches the message from
 * RoomHelper. When at least one row comes back, it calls setData. setData renders the title and
 * HTML body and resets the font to 16 and the button states. It then deletes the message by ID and
 * applies the remaining count through ShortcutBadger and BaseFrag.callBack. Hiding the fragment
 * clears the page, and showing it again repeats the whole load.
 */
package com.zenrenix.ppassas.member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.PushMsgDetailFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.ppassas.room.RoomHelper
import com.zenrenix.ppassas.room.RxSingleObserver
import com.zenrenix.ppassas.room.entity.MsgEntity
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import me.leolin.shortcutbadger.ShortcutBadger
import tool.common.jtool.LogJ
import tool.common.jtool.WebViewSetting
import java.util.logging.Level

/**
 * 推播訊息內容頁
 */
class PushMsgDetailFrag : BaseFrag(), View.OnClickListener {
    private var binding: PushMsgDetailFragBinding? = null
    private var webView: WebView? = null
    private var msgEntity: MsgEntity? = null
    private var msgId = ""
    private var webSettings: WebSettings? = null
    /**
     * A copy of the WebView's default font size, read again before each change; it is 0 only when
     * the settings are absent.
     */
    private var fontSize = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = PushMsgDetailFragBinding.inflate(inflater, container, false)
        initViews()
        return binding?.root
    }

    //初始化View
    private fun initViews() {
        // webSettings is taken from the WebView that setWeb returns, so the font controls act on
        // that same view.
        webView = WebViewSetting.setWeb(binding?.contentWebView, false)
        webSettings = webView?.settings
        binding?.zoomInText?.setOnClickListener(this)
        binding?.zoomOutText?.setOnClickListener(this)
        loadMessage()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When hidden, the message and page are cleared so the next show starts from a blank page;
        // both branches reset the scroll position.
        if (hidden) {
            binding?.scrollView?.scrollTo(0, 0)
            msgEntity = null
            webView?.loadDataWithBaseURL(null, "", "text/html;charset=utf-8", "UTF-8", null)
        } else {
            binding?.scrollView?.scrollTo(0, 0)
            loadMessage()
        }
    }

    private fun loadMessage() {
        try {
            // Without a FragmentManager, msgId keeps its previous value; a missing list fragment
            // or an absent selection gives an empty ID.
            if (fragmentManager != null) {
                val frag: PushMsgListFrag? = fragmentManager?.findFragmentByTag(PushMsgListFrag::class.java.name) as PushMsgListFrag?
                msgId = frag?.getSelectedId() ?: ""
            }
            RoomHelper.getInstance().getMessage(msgId).subscribe(object : RxSingleObserver<List<MsgEntity>>() {
                override fun onValue(t: List<MsgEntity>) {
                    // Only the first returned row is used. An empty result leaves msgEntity unset
                    // and skips setData, so nothing is deleted and the badge is not touched.
                    if (!t.isNullOrEmpty()) {
                        msgEntity = t.get(0)
                        setData()
                    }
                }
            })
        } catch (e: Exception) {
            LogJ.e("SELECT MSG", e.toString())
            logger.log(Level.WARNING, "發生異常", e)
        }
    }

    /**
     * 將頁面載入選定訊息，並將資料寫入webView
     * 更新已讀數
     */
    private fun setData() {
        // Each opened message starts at font size 16, halfway between the 14 and 18 limits checked
        // in updateFontSizeButtons.
        webSettings?.defaultFontSize = 16
        msgEntity?.let {
            try {
                binding?.postDateText?.setText(it.title)
                binding?.pushMsgImage?.visibility = View.GONE
                var htmlStr = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"user-scalable=no, width=device-width\">" +
                        "<style type=\"text/css\">img {max-width:100%;} " +
                        "table {max-width:100%;}</style></head><body id=\"body\" " +
                        "style=\"width:95%;overflow: hidden;max-width:95%;word-wrap:break-word;\">" +
                        it.content + "</body></html>"
                webView?.loadDataWithBaseURL(null, htmlStr, "text/html;charset=utf-8", "UTF-8", null)
                LogJ.e(htmlStr)
            } catch (e: Exception) {
                LogJ.e(e)
                logger.log(Level.WARNING, "發生異常", e)
            }
        }
        updateFontSizeButtons()
        //已讀數減1
        try {
            // msgId.toInt() throws NumberFormatException for an empty or non-numeric ID; the outer
            // catch logs it, and the badge is then not updated.
            RoomHelper.getInstance().deleteMessage(msgId.toInt())
                    .subscribe(object : CompletableObserver {

                        override fun onError(e: Throwable) {
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                        // The count is read only after the delete completes, so the badge reflects
                        // the removal; a delete error goes to an empty onError and leaves the
                        // badge unchanged.
                        override fun onComplete() {
                            try {
                                RoomHelper.getInstance().getMessageCount()
                                        .subscribe(object : RxSingleObserver<Int>() {
                                            override fun onValue(value: Int) {
                                                updateBadgeCount(value)
                                            }

                                            //更新已讀數
                                            private fun updateBadgeCount(messageCount: Int) {
                                                // ShortcutBadger receives the remaining message
                                                // count, while callBack.onFinish runs only when the
                                                // host is a DefaultA.
                                                val context = safeContext
                                                ShortcutBadger.applyCount(context, messageCount)
                                                if (context is DefaultA) {
                                                    BaseFrag.callBack.onFinish(context)
                                                }
                                            }
                                        })
                            } catch (e: Exception) {
                                LogJ.e("update MsgNum", e.toString())
                                logger.log(Level.WARNING, "發生異常", e)
                            }
                        }
                    })
        } catch (e: Exception) {
            LogJ.e("update MsgNum", e.toString())
            logger.log(Level.WARNING, "發生異常", e)
        }
    }

    override fun onClick(v: View) {
        // Each tap moves the size by 2 from its current value. For example, zooming in from 16
        // gives 18, after which updateFontSizeButtons disables zoom in.
        fontSize = webSettings?.defaultFontSize ?: 0
        when (v.id) {
            R.id.txtZoomIn -> {
                webSettings?.defaultFontSize = fontSize + 2
                updateFontSizeButtons()
            }
            R.id.txtZoomOut -> {
                webSettings?.defaultFontSize = fontSize - 2
                updateFontSizeButtons()
            }
        }
    }

    /**
     * 更新字型大小控制按鈕
     */
    private fun updateFontSizeButtons() {
        // Both buttons first get the normal color. At exactly 14, zoom out is dimmed and disabled;
        // at exactly 18, zoom in is; any other size enables both. Starting from 16 with steps of
        // 2, this keeps the size between 14 and 18.
        fontSize = webSettings?.defaultFontSize ?: 0
        binding?.zoomInText?.setTextColor(ContextCompat.getColor(safeContext!!, R.color.N_fontSizeFont2Color))
        binding?.zoomOutText?.setTextColor(ContextCompat.getColor(safeContext!!, R.color.N_fontSizeFont2Color))
        if (fontSize == 14) {
            binding?.zoomOutText?.setTextColor(ContextCompat.getColor(safeContext!!, R.color.N_fontSizeFontColor))
            binding?.zoomOutText?.setEnabled(false)
            binding?.zoomInText?.setEnabled(true)
        } else if (fontSize == 18) {
            binding?.zoomInText?.setTextColor(ContextCompat.getColor(safeContext!!, R.color.N_fontSizeFontColor))
            binding?.zoomInText?.setEnabled(false)
            binding?.zoomOutText?.setEnabled(true)
        } else {
            binding?.zoomInText?.setEnabled(true)
            binding?.zoomOutText?.setEnabled(true)
        }
    }
}
