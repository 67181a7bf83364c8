/*
 * Runs the product search screen: a search field, a hot keyword tab fed by the activity-shared
 * ProductSearchViewModel, and a history tab read from Room through RoomHelper. onCreateView
 * inflates the binding, observes categoriesResult to fill the hot list, sizes the title bar for
 * the status bar on Android 15 and later, then calls setupViews, which wires clicks, shows the hot
 * tab and asks the view model to query. Tapping a keyword in either list copies it into the search
 * field and resubmits the list with only that keyword selected. submitSearch records the keyword
 * in history and in the view model, then asks the host through callBack to show
 * ProductSearchResultFrag.
 */
package com.zenrenix.ppassas.productBrowse

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrenix.model.PopularKeywordBean
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.ProductSearchFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.room.RoomHelper
import com.zenrenix.ppassas.room.RxSingleObserver
import com.zenrenix.ppassas.room.entity.TKeywordEntity
import com.zenrenix.viewModel.ProductSearchViewModel
import java.util.logging.Level
import tool.common.jtool.LogJ
import tool.common.jtool.StringProcessing

class ProductSearchFrag : BaseFrag(), View.OnClickListener {

    /**
     * Null outside the view's lifetime; requireBinding throws if reached while it is null.
     */
    private var binding: ProductSearchFragBinding? = null
    /**
     * Latest hot keyword result, replaced on every non-null emission and returned by
     * getKeywordBean.
     */
    private var keywordBean: PopularKeywordBean? = null
    /**
     * Scoped to the activity, so keyword and categoriesResult are shared with any fragment that
     * gets this view model from the same activity.
     */
    private lateinit var viewModel: ProductSearchViewModel

    private fun requireBinding(): ProductSearchFragBinding {
        return binding!!
    }

    /**
     * Reads stored keywords, wraps each in an unselected ListsBean and installs a fresh adapter on
     * historyList; runs whenever the fragment is shown again and on each history tab tap.
     */
    private fun getHistory() {
        try {
            val rxSingleObserver = object : RxSingleObserver<List<String>>() {
                override fun onValue(t: List<String>) {
                    // The result can arrive after onDestroyView, when no views may be touched.
                    if (binding == null) {//被清除了
                        return
                    }

                    // 轉換為 PopularKeywordBean.ListsBean
                    val array = PopularKeywordBean()
                    val lists = t.map { keyword ->
                        val bean = PopularKeywordBean.ListsBean()
                        bean.keyword = keyword
                        bean.selected = false
                        bean
                    }
                    array.lists = lists.toMutableList()

                    // Tapping "b" in ["a", "b"] puts "b" in the search field and submits a=false,
                    // b=true.
                    val callback: (String) -> Unit = { keyword ->
                        requireBinding().searchEdit.setText(keyword)
                        // 更新選中狀態
                        val updatedLists = array.lists!!.map { bean ->
                            PopularKeywordBean.ListsBean().also { newBean ->
                                newBean.keyword = bean.keyword
                                newBean.selected = (bean.keyword == keyword)
                            }
                        }
                        array.lists = updatedLists.toMutableList()
                        // 更新 Adapter 數據
                        val adapter = requireBinding().historyList.adapter as? ProductSearchFragAdapter
                        adapter?.submitList(updatedLists)
                    }
                    // Every call replaces the previous adapter, so an earlier selection is
                    // dropped.
                    val adapter = ProductSearchFragAdapter(callback)
                    requireBinding().historyList.adapter = adapter
                    adapter.submitList(array.lists)

                    LogJ.e(t)
                }
            }
            // The try covers only building and subscribing; onValue runs later, outside it.
            RoomHelper.getInstance().getKeywords().subscribe(rxSingleObserver)
        } catch (e: Exception) {
            logger.log(Level.WARNING, "發生異常", e)
        }
    }

    /**
     * Mirror of showHotTab: the active tab gets a white background and S_hotFontColor text, the
     * inactive one light_gray_line and S_historyFontColor.
     */
    private fun showHistoryTab() {
        requireBinding().hotList.visibility = View.GONE
        requireBinding().historyList.visibility = View.VISIBLE
        requireBinding().historyButton.setTextColor(
            ContextCompat.getColor(
                safeContext, R.color.S_hotFontColor
            )
        )
        requireBinding().historyButton.setBackgroundColor(
            ContextCompat.getColor(
                safeContext, R.color.white
            )
        )
        requireBinding().keyButton.setTextColor(
            ContextCompat.getColor(
                safeContext, R.color.S_historyFontColor
            )
        )
        requireBinding().keyButton.setBackgroundColor(
            ContextCompat.getColor(
                safeContext, R.color.light_gray_line
            )
        )
    }

    private fun showHotTab() {
        requireBinding().hotList.visibility = View.VISIBLE
        requireBinding().historyList.visibility = View.GONE
        requireBinding().keyButton.setTextColor(
            ContextCompat.getColor(
                safeContext, R.color.S_hotFontColor
            )
        )
        requireBinding().keyButton.setBackgroundColor(
            ContextCompat.getColor(
                safeContext, R.color.white
            )
        )
        requireBinding().historyButton.setTextColor(
            ContextCompat.getColor(
                safeContext, R.color.S_historyFontColor
            )
        )
        requireBinding().historyButton.setBackgroundColor(
            ContextCompat.getColor(
                safeContext, R.color.light_gray_line
            )
        )
    }

    private fun setupViews() {

        // RecyclerView needs a layout manager before it can lay out rows from the adapters set
        // later.
        requireBinding().hotList.layoutManager = LinearLayoutManager(safeContext)
        requireBinding().historyList.layoutManager = LinearLayoutManager(safeContext)

        requireBinding().searchButton.setOnClickListener(this)
        requireBinding().cancelButton.setOnClickListener(this)
        requireBinding().keyButton.setOnClickListener(this)
        requireBinding().historyButton.setOnClickListener(this)

        showHotTab()
        // The result arrives through the categoriesResult observer registered in onCreateView.
        refreshViewModel()
    }

    private fun refreshViewModel(){
        viewModel.queryCategories()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = ProductSearchFragBinding.inflate(inflater, container, false)

        // 初始化 ViewModel
        viewModel = ViewModelProvider(requireActivity())[ProductSearchViewModel::class.java]

        // Bound to the view lifecycle, so updates stop after onDestroyView.
        viewModel.categoriesResult.observe(viewLifecycleOwner) { bean ->
            if(bean != null) {
                keywordBean = bean
                // 更新 Adapter 选中状态
                try{
                    // 重置所有选中状态
                    keywordBean?.lists?.forEach {
                        // Clears flags left by earlier taps so a new result starts with nothing
                        // underlined.
                        it.selected = false
                    }
                    val len = keywordBean?.lists?.size ?: 0
                    // A null or empty keyword list leaves whatever adapter hotList already has.
                    if (len > 0) {
                        val callback: (String) -> Unit = { keyword ->
                            requireBinding().searchEdit.setText(keyword)
                            // 更新选中状态
                            val updatedLists = keywordBean
                                ?.lists
                                ?.map { bean ->
                                    PopularKeywordBean.ListsBean().apply {
                                        this.keyword = bean.keyword
                                        selected = bean.keyword == keyword
                                    }
                                }
                                ?: ArrayList()
                            keywordBean?.lists = updatedLists.toMutableList()
                            // 更新 Adapter 数据
                            val adapter = requireBinding().hotList.adapter
                            if (adapter is ProductSearchFragAdapter) {
                                adapter.submitList(updatedLists)
                            }
                        }
                        val adapter = ProductSearchFragAdapter(callback)
                        requireBinding().hotList.adapter = adapter
                        adapter.submitList(keywordBean?.lists)
                    }
                }catch (e: Exception){
                    LogJ.e("fetchPopularKeywords UI update", e.toString())
                }
            } else {
                LogJ.e("ProductSearchFrag", "Data received: null")
            }
        }

        // android 15
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Light status bar appearance draws dark status bar icons.
            WindowCompat
                .getInsetsController(
                    requireActivity().window,
                    requireActivity().window.decorView)
                .isAppearanceLightStatusBars = true

            // With density 3 and a 72 px status bar inset, the title bar becomes 60 dp = 180 px
            // plus 72, so 252 px, and its top padding becomes 72. The insets are returned
            // unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(requireBinding().titleLayout) { v, insets ->
                val statusBarInsets =
                    insets!!.getInsets(WindowInsetsCompat.Type.statusBars())
                // 调整顶部栏高度和内边距
                val params = requireBinding().titleLayout.layoutParams
                params.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    60f, resources.displayMetrics
                ).toInt() + statusBarInsets.top
                requireBinding().titleLayout.layoutParams = params

                // 内边距处理（避免内容被遮挡）
                v?.setPadding(
                    v.paddingLeft, statusBarInsets.top,
                    v.paddingRight, v.paddingBottom
                )

                insets
            }
        }

        setupViews()
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so later callbacks see null and skip their view work.
        binding = null
    }

    /**
     * Called when a fragment transaction hides or shows this fragment; history is reloaded each
     * time it becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden)
            getHistory()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The keyboard is hidden with the root's window token before searching.
            R.id.sBtnSearch -> {
                if (activity != null) { // 隱藏鍵盤
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager
                    imm.hideSoftInputFromWindow(requireBinding().root.windowToken, 0)
                }
                submitSearch()
            }

            R.id.sBtnHistory -> {
                // History is read again on every tab tap, so new searches appear.
                getHistory()
                showHistoryTab()
            }

            R.id.sBtnKey -> {
                // Each tap re-queries the view model; the observer then rebuilds the hot adapter.
                refreshViewModel()
                showHotTab()
            }

            R.id.sBtnCancel -> {
                if (activity != null) { // 隱藏鍵盤
                    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager
                    imm.hideSoftInputFromWindow(requireBinding().root.windowToken, 0)
                }
                handleBackNavigation()
            }

            else -> {} // 不處理其他視圖點擊事件
        }
    }

    @SuppressLint("CheckResult")
    private fun submitSearch(){
        val sKeyword = requireBinding().searchEdit.text.toString()
        // Only an exactly empty string is skipped; spaces alone still pass.
        if (sKeyword != "") {
            val tKeywordEntity = TKeywordEntity()
            // Insert and delete use the same filtered text. Because of onErrorComplete, a failed
            // delete still completes, so addKeyword runs after it either way.
            tKeywordEntity.keyword = StringProcessing.InsSqliteFilter(sKeyword)
            // 新增歷史關鍵字
            RoomHelper.getInstance().deleteKeyword(StringProcessing.InsSqliteFilter(sKeyword)) // 刪除可能的相同資料

                .onErrorComplete()
                .andThen(RoomHelper.getInstance().addKeyword(tKeywordEntity))

                .subscribe()

            // 保存搜尋的關鍵字
            viewModel.keyword = sKeyword
            // keyword is saved first, so the result screen can read it from the shared view model
            // once shown.
            callBack.onMessage(ProductSearchResultFrag::class.java.name, safeContext)
        }
    }

    /**
     * Null until the first non-null hot keyword result arrives.
     */
    fun getKeywordBean(): PopularKeywordBean? {
        return keywordBean
    }
}
