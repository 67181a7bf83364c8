/*
 * Shows member benefit content in a WebView and lets a logged-in member ask to delete their
 * account. On view creation the fragment prepares the WebView, looks up the benefit category from
 * the hosting DefaultA and asks GetMenuContentViewModel for its content. The content observer
 * wraps the first returned item in an HTML page and loads it. The delete button opens a
 * confirmation dialog that calls updateBrowseStatus with "N", and the browse-status observer then
 * logs out or shows an error. Companion functions take the fragment as a parameter and use its
 * private binding and viewModel.
 */
package com.zenrenix.ppassas.member

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider

import com.zenrenix.function.WEUserManager
import com.zenrenix.model.GetMenuCategoryBean
import com.zenrenix.model.GetMenuContentBean
import com.zenrenix.model.UpdMemberLoginAuthorityBeanItem
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.MemberBenefitsFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.ppassas.view.UserPromptDialog
import com.zenrenix.ppassas.view.UserPromptEnum
import com.zenrenix.viewModel.GetMenuContentViewModel

import tool.common.jtool.WebViewSetting

class MemberBenefitsFrag : BaseFrag() {
    private var viewModel : GetMenuContentViewModel? = null
    private var binding : MemberBenefitsFragBinding? = null

    private fun setupWebView() {
        WebViewSetting.setWeb(binding?.wvMemberBenefits, false)
        val context = safeContext
        loadBenefitCategory(context)
    }

    private fun loadBenefitCategory(context : Context) {
        // If the context is not a DefaultA, the method returns without querying, so the WebView
        // stays empty.
        if (context !is DefaultA) return

        // Picks the first ListsBean whose url contains "Benifit", spelled exactly that way; if the
        // list is null or nothing matches, no query is sent.
        val bean = context.menuCategories?.filterIsInstance<GetMenuCategoryBean.ListsBean>()?.firstOrNull {
            it.url.contains("Benifit")
        } ?: return

        val vm = viewModel ?: return
        vm.queryMenuContent(bean.categoryID, "Phone")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MemberBenefitsFragBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[GetMenuContentViewModel::class.java]
        // viewModel must be assigned before this call, because loadBenefitCategory returns early
        // while it is still null.
        setupWebView()
        // Null content or a result other than "1" is ignored, so a failed query leaves the WebView
        // unchanged.
        viewModel?.menuContentResult?.observe(viewLifecycleOwner) { val content = it as GetMenuContentBean?; if ( content != null  && content.result == "1" ){ showBenefitContent( this, content) } }
        // A null result is still passed on, and handleDeleteResult treats it as a network error.
        viewModel?.browseStatusResult?.observe(viewLifecycleOwner)  { bean-> handleDeleteResult( this,bean as UpdMemberLoginAuthorityBeanItem? ) }
        binding?.wvMemberBenefits?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // The delete button's visibility is set only after a page finishes loading, so
                // until then it keeps the layout's setting.
                binding?.btnDeleteAccount?.visibility = if (WEUserManager.isLoggedIn()) View.VISIBLE else View.GONE
            }
        }
        //刪除按鈕,點擊後顯示確認對話框
        binding?.btnDeleteAccount?.setOnClickListener { view-> showDeleteConfirm( this,view) }
        return binding?.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Each time the fragment is shown again it scrolls back to the top and rechecks login,
            // covering a login or logout that happened while it was hidden.
            binding?.scroll?.scrollTo(0, 0)
            binding?.btnDeleteAccount?.visibility = if (WEUserManager.isLoggedIn()) View.VISIBLE else View.GONE               //依登入狀態設定顯示刪除按鈕
        }
    }

    companion object {
        private fun showDeleteConfirm(frag : MemberBenefitsFrag, v: View) {
            // When the user is not logged in, a click does nothing.
            if ( WEUserManager.isLoggedIn()) {
                // 用戶已登錄，弹出对话框
                val message = StringBuilder().append(frag.getString(R.string.Member_MemberID)).append(" : ").append(DefaultA.memberId).append("\n")
                    .append(frag.getString(R.string.Member_MemberName)).append(" : ").append(DefaultA.memberBean?.memberName).append("\n").append("\n")
                    .append(frag.getString(R.string.delete_confirmation_message)).toString()

                // The button labelled confirm-delete is the cancel button, so confirmDelete is
                // wired to the cancel listener.
                UserPromptDialog.Builder(frag.safeContext, UserPromptEnum.NOTICE).setMessage(message).setGravity(GravityCompat.START).setTitle("1")
                        .setOkButtonText(frag.getString(R.string.Button_Cancel)).setCancelButtonText(frag.getString(R.string.confirm_delete)).setCancelListener{ dialog-> confirmDelete( frag,dialog)  }.create().show()
            }
        }

        private fun confirmDelete( frag: MemberBenefitsFrag,dialog: UserPromptDialog) {
          // The dialog closes right after the request is sent; the outcome comes later through
          // browseStatusResult.
          frag.viewModel?.updateBrowseStatus( DefaultA.memberId,  "N")
            dialog.dismiss() // 关闭对话框
        }

        private fun handleDeleteResult( frag : MemberBenefitsFrag,result: UpdMemberLoginAuthorityBeanItem?) {
            if ( result == null) {
                // 无法访问网络或发生错误
                UserPromptDialog.Builder(frag.safeContext, UserPromptEnum.ERROR).setMessage(frag.getString(R.string.app_check_net)).create().show()
            } else if ( result.Result == "1") {
                // 注销成功
                WEUserManager.logoutToHome( frag.safeContext)
                // Logout runs before this notice is built; the notice cannot be cancelled and
                // closes only through its single listener.
                UserPromptDialog.Builder(frag.safeContext, UserPromptEnum.NOTICE) .setMessage(frag.getString(R.string.delete_member_account_finish)).setCancelable(false).setSingleListener { dialog-> dismissDialog( dialog)  }.create().show()
            } else {
                // 注销失败
                val msg = result.ResultDesc ?: frag.getString(R.string.app_check_net)
                UserPromptDialog.Builder(frag.safeContext, UserPromptEnum.ERROR).setMessage(msg).create().show()
            }
        }

        private fun dismissDialog(dialog :UserPromptDialog) {
            dialog.dismiss()
        }

        private fun showBenefitContent( frag: MemberBenefitsFrag,bean: GetMenuContentBean?) {
            if (bean != null && bean.result == "1") {
                if (bean.lists.isNotEmpty()) {

                    // Only the first list item is shown, wrapped in a page that fixes the viewport
                    // width and caps images and tables at full width.
                    val html = "<!DOCTYPE html>" +
                            "<html><head><meta name=\"viewport\" content=\"user-scalable=no, width=device-width\"><style type=\"text/css\">" +
                            "img {max-width:100%;} table {max-width:100%;}" +
                            "</style></head><body id=\"body\" style=\"width:100%;overflow: hidden;max-width:95%;\">" + bean.lists[0].content +
                            "</body></html>"

                    // The base URL is null, so the content is loaded with no base for relative
                    // links.
                    frag.binding?.wvMemberBenefits?.loadDataWithBaseURL(null, html, "text/html;charset=utf-8", "UTF-8", null)
                }
            }
        }
    }
}
