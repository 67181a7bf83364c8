/*
 * Shows the HTML content of one menu category in a WebView. The category ID comes from the
 * fragment arguments, and loadCategory sends it to GetMenuContentViewModel. That view model's
 * menuContentResult is observed for the view's lifetime and passed to showContent, which wraps the
 * first entry's content in a page and loads it. The query runs when the view is created and again
 * each time the fragment is shown after being hidden.
 */
package com.zenrenix.ppassas.member

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.zenrenix.model.GetMenuContentBean
import com.zenrenix.ppassas.databinding.MemberBenefitsFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.viewModel.GetMenuContentViewModel
import tool.common.jtool.WebViewSetting

/**
 * 各類選單內容:選單內容為html格式, 用webView來顯示<p>
 */
class MenuContentFrag : BaseFrag() {
    private var binding: MemberBenefitsFragBinding? = null
    private var viewModel: GetMenuContentViewModel? = null
    /**
     * Stays empty when the arguments hold no "categoryID", and the empty ID is still passed to the
     * query.
     */
    private var categoryID = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MemberBenefitsFragBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(GetMenuContentViewModel::class.java)
        initWebView()
        // This observer is registered after initWebView has already started the query; LiveData
        // still delivers the result to it when the result arrives.
        viewModel?.menuContentResult?.observe(viewLifecycleOwner) { getMenuContentBean -> showContent(this@MenuContentFrag, getMenuContentBean as GetMenuContentBean?) }
        return binding?.root
    }

    private fun initWebView() {
        WebViewSetting.setWeb(binding?.wvMemberBenefits, false)
        loadCategory()
    }

    fun loadCategory() {
        val `data` = arguments
        categoryID = data?.getString("categoryID") ?: ""
        // Scrolls back to the top so a newly loaded category starts at its beginning.
        binding?.scroll?.scrollTo(0, 0)
        viewModel?.queryMenuContent(categoryID, "Phone")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadCategory()
        }
    }

    companion object {
        //======== API 返回訊息 ==========

        /**
         * 將選單內容寫入webView<>
         * CMS選單中的資料格式為HTML格式
         * @param getMenuContentBean
         */
        private fun showContent(frag: MenuContentFrag, getMenuContentBean: GetMenuContentBean?) {
            if (getMenuContentBean != null) {
                // Only a result of "1" with a non-empty list updates the WebView; any other
                // response leaves the previous content on screen.
                if (getMenuContentBean.result == "1") {
                    val data = getMenuContentBean.lists
                    if (data.isNotEmpty()) {
                        // The wrapper disables user zoom and caps images and tables at the page
                        // width; only the first list entry is shown.
                        var htmlStr = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"user-scalable=no, width=device-width\">" +
                                "<style type=\"text/css\">" +
                                "img {max-width:100%;} table {max-width:100%;}</style></head>" +
                                "<body id=\"body\" style=\"width:100%;overflow: hidden;max-width:95%;\">" +
                                data[0].content + "</body></html>"
                        // A null base URL with an explicit UTF-8 type loads the string directly
                        // instead of fetching a page.
                        frag.binding?.wvMemberBenefits?.loadDataWithBaseURL(null, htmlStr, "text/html;charset=utf-8", "UTF-8", null)
                    }
                }
            }
        }
    }
}
