/*
 * Shows the results of a product search held in a ProductSearchViewModel scoped to the activity,
 * so the keyword and results are shared with other fragments that ask the activity's provider.
 * onCreateView wires the click listener and the LiveData observer before it fires the first
 * search. Each result arrives through handleIt, which either fills the grid adapter or shows a
 * no-result dialog. Hiding the fragment swaps in an empty adapter, and showing it again repeats
 * the search, so the grid does not keep results from an earlier search.
 */
package com.zenrenix.ppassas.productBrowse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.zenrenix.model.ProductListResponse
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.ProductSearchResultFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.view.UserPromptDialog
import com.zenrenix.ppassas.view.UserPromptEnum
import com.zenrenix.viewModel.ProductSearchViewModel
import tool.common.jtool.LogJ

class ProductSearchResultFrag : BaseFrag() {

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding() throws outside that
     * window, so code that may run late uses binding?. or checks for null first.
     */
    private var binding: ProductSearchResultFragBinding? = null

    private lateinit var viewModel: ProductSearchViewModel
    private var adapter: ProductListFragAdapter? = null

    private fun getBinding() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProductSearchResultFragBinding.inflate(inflater, container, false)
        // Taken from the activity's provider rather than the fragment's, so searchResult and
        // keyword are the same instances any other fragment of this activity gets.
        viewModel = ViewModelProvider(requireActivity()).get(ProductSearchViewModel::class.java)

        initItemClick()
        initObserver()
        getProductList()

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) { // 隱藏畫面時清除產品列表
        super.onHiddenChanged(hidden)
        if (hidden) {
            // The adapter is replaced rather than cleared, so on re-show handleIt finds this
            // non-null empty adapter and passes the new results to its updateList instead of
            // creating another one.
            adapter = ProductListFragAdapter(safeContext, emptyList())

            binding?.gvProduct?.adapter = adapter
        } else {
            getBinding().textNoData.isVisible = false
            getProductList()
        }


    }

    private fun getProductList() {
        try {
            // Searches with an empty first argument, the view model's current keyword, and the
            // fixed values 0 and 999999. Results come back through searchResult rather than a
            // return value, so only a synchronous throw is caught here.
            viewModel.searchProducts("", viewModel.keyword, 0, 999999)
        } catch (e: Exception) {
            LogJ.e("ProductSearchResultFrag fetchProducts", e.toString())
        }
    }

    private fun initItemClick() {
        getBinding().gvProduct.setOnItemClickListener { parent, view, position, id ->
            try {
                // The position indexes the adapter's own list. For product number P001 the action
                // becomes the full ProductDetailFrag class name followed by ;0;P001;0, and it is
                // handed to the base class callBack.
                adapter?.getItem(position)?.let { bean ->
                    // 格式: 頁面類別;0;產品編號;0
                    val action = "${ProductDetailFrag::class.java.name};0;${bean.productNo};0"
                    callBack.onMessage(action, safeContext)
                }
            } catch (e: Exception) {
                LogJ.e("ProductSearchResultFrag ItemClick", e.toString())
            }
        }
    }

    private fun initObserver() {
        viewModel.searchResult.observe(viewLifecycleOwner) {
            handleIt(it)

        }
    }

    private fun handleIt(response: ProductListResponse?) {

        val errVisible = { bool:Boolean ->   getBinding().textNoData.isVisible = bool }

        if (response == null) {
            LogJ.e("ProductSearchResultFrag","initObserver Error")
            return
        }

        // Skips the update if the result arrives after onDestroyView has released the binding.
        if (binding == null) return

        try {
            if (response.totalCount > 0) {
                errVisible(false)

                val list = response.dataList.orEmpty()
                // The run block executes only when the left side is null. A first result, with the
                // adapter still null, creates and attaches the adapter, and later results update
                // it in place. A totalCount above 0 with a null dataList shows an empty grid.
                adapter?.updateList(list)
                    ?: run {
                        val errAd = ProductListFragAdapter(safeContext, list)
                        adapter = errAd
                        getBinding().gvProduct.adapter = adapter
                    }
            } else {
                // Reached for a totalCount of 0 or less. The dialog cannot be cancelled by back or
                // by an outside touch, so its single button is the only way out, and that button
                // leaves this page.
                UserPromptDialog.Builder(safeContext, UserPromptEnum.REMIND) // 回傳搜尋錯誤
                    .setMessage(getString(R.string.Product_NoResult))
                    .setCancelable(false)
                    .setSingleListener { dialog ->
                        dialog.cancel()
                        handleBackNavigation() // 關閉錯誤視窗直接回上一頁
                    }
                    .create()
                    .show()

                errVisible(true)
            }
        }catch (e: Exception){
            LogJ.e("ProductSearchResultFrag handleProductResponse",e.toString())
        }
    }

    override fun onResume() {
        super.onResume()

        try {
            // Redraws the grid from the adapter's current list whenever the fragment returns to
            // the foreground.
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            LogJ.e("ProductSearchResultFrag onResume", e.toString())
        }

    }
}
