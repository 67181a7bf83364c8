/*
 * Shows a pageable list of quick-order products for the current shipping org, lets the user tick
 * products and set quantities, and adds the ticked ones to the cart through a chain of server
 * calls. Each call goes through a ViewModel, and its LiveData observer, registered in
 * onCreateView, starts the next call: confirm click, then the bsnam approval lookup, then the
 * shopping-time check, then add-to-cart, then the cart reload, then a quantity reset. Product rows
 * live in the hosting DefaultA's pendingCartItems, which the adapter, the reset routines and the
 * observers all change in place. While a request runs, a loading overlay is shown and
 * setChildClickable(false) blocks input; later handlers hide the overlay and unblock input again.
 */
package com.zenrenix.ppassas.shoppingCart

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenrenix.Common.AppDefine
import com.zenrenix.function.ShoppingCartFunction
import com.zenrenix.function.WEUserManager
import com.zenrenix.model.CartObjBean
import com.zenrenix.model.GetBWEXResponse
import com.zenrenix.model.GetCartItemBeanItem
import com.zenrenix.model.ProductQuickOrderBean
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.ProductQuickOrderFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.ppassas.util.BwexHelper
import com.zenrenix.ppassas.view.UserPromptDialog
import com.zenrenix.ppassas.view.UserPromptEnum
import com.zenrenix.tool.DividerItemDecoration
import com.zenrenix.viewModel.CheckOutViewModel
import com.zenrenix.viewModel.GetCartItemViewModel
import com.zenrenix.viewModel.QuickProductOrderViewModel
import com.zenrenix.viewModel.bwex.GetBwexViewModel
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import tool.common.jtool.LogJ
import tool.common.jtool.Modules

/**
 * All four ViewModels are scoped to this fragment, and their observers are bound to
 * viewLifecycleOwner, so results arriving after the view is destroyed are not delivered.
 */
class ProductQuickOrderFrag : BaseFrag() {
    private var binding: ProductQuickOrderFragBinding? = null
    private var adapter: ProductQuickOrderFragAdapter? = null
    private var bwexViewModel: GetBwexViewModel? = null
    private var cartItemViewModel: GetCartItemViewModel? = null
    private var quickOrderViewModel: QuickProductOrderViewModel? = null
    private var checkOutViewModel: CheckOutViewModel? = null
    /**
     * Written on every scroll by onScrolled and read when scrolling stops, to tell whether the
     * last adapter row is on screen.
     */
    private var lastVisiblePosition = 0
    private var lastLoadPosition = 0
    private val logger5 = Logger.getLogger(ProductQuickOrderFrag::class.java.name)
    /**
     * Holds the selection built by onConfirmClick for the whole approval and shopping-time chain;
     * the webShoppingTime observer later submits this same list, so it must not be cleared before
     * that.
     */
    private var cartItems = ArrayList<CartObjBean.AddCartItemBean>()
    /**
     * Set before a page request and cleared only when the list result is "1" or "-1"; while it is
     * true, the scroll-end refresh does not start.
     */
    private var isLoading = false
    /**
     * Every assignment in this class sets it to 0, so isFirstPage is true for each list response.
     */
    private var page = 0 // 從第 0 頁開始
    private var pageIndex = "0"

    /**
     * Outside a DefaultA host, each read returns a new empty list, so clear and addAll on it are
     * not kept between calls.
     */
    private val orderList: ArrayList<ProductQuickOrderBean>
        get() = if (activity is DefaultA) (activity as DefaultA).pendingCartItems else ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ProductQuickOrderFragBinding.inflate(inflater, container, false)
        // ViewModelProvider(this) returns the same instance for this fragment across configuration
        // changes, so pending results are still delivered to the new view.
        bwexViewModel = ViewModelProvider(this)[GetBwexViewModel::class.java]
        cartItemViewModel = ViewModelProvider(this)[GetCartItemViewModel::class.java]
        quickOrderViewModel = ViewModelProvider(this)[QuickProductOrderViewModel::class.java]
        checkOutViewModel = ViewModelProvider(this)[CheckOutViewModel::class.java]
        // Checkout data requested by loadCheckOutState arrives here and is passed unchanged to
        // BwexHelper.
        checkOutViewModel?.getBwexData()?.observe(viewLifecycleOwner) { response ->
            handleBwexResponse(response)
        }
        loadCheckOutState()


        // Approval step of the add-to-cart chain: a result whose bsnam is not ALL only allows
        // members listed in it; an allowed member goes on to the shopping-time check.
        bwexViewModel?.bwexResult?.observe(viewLifecycleOwner) { result ->
            result?.let { Bwex ->
                try {
                    // The list is forced to end with a comma so that every entry, including the
                    // last, can be matched as ",ID," once a leading comma is added. For example,
                    // "A1,B2" becomes "A1,B2," and member "B2" is found as ",B2," in ",A1,B2,".
                    val bsNam = Bwex.bsnam.uppercase(Locale.getDefault()).let { if (it.endsWith(",")) it else "$it," }
                    // Compared without the added trailing comma, so only a bare "ALL" in any
                    // letter case skips the member check.
                    if (Bwex.bsnam.uppercase(Locale.getDefault()) != "ALL") {
                        // A guest gets a null id, so allowed is false and the guest always sees
                        // the not-shopping-time prompt when bsnam is not ALL.
                        val memberId = if (WEUserManager.isLoggedIn())
                            DefaultA.memberId.uppercase(Locale.getDefault()) else null
                        val allowed = memberId != null && ",$bsNam".indexOf(",$memberId,") >= 0
                        if (!allowed) {
                            // On refusal the overlay shown by onConfirmClick is removed here,
                            // since the chain stops at this point.
                            binding?.loadingLayout?.visibility = View.GONE

                            binding?.quickOrderLayout?.setChildClickable(true)
                            UserPromptDialog.Builder(requireContext(), UserPromptEnum.REMIND)
                                .setMessage(requireContext().resources.getString(R.string.app_not_shoppingtime2))
                                .setTextColor(Color.BLACK)
                                .setGravity(Gravity.START)
                                .create().show()
                            return@observe
                        }
                    }
                    // Starts the shopping-time check; its result is handled by the
                    // webShoppingTimeResult observer.
                    refreshOrderState()
                } catch (ex: JSONException) {
                    logger5.log(Level.WARNING, "發生異常", ex)
                }
            }
        }

        // Last step of the add-to-cart chain: once the cart has been reloaded, promotion items are
        // marked, the cart product list is replaced, and the form is cleared.
        cartItemViewModel?.cartItemResult?.observe(viewLifecycleOwner) { result ->
            result?.let {
                if (it.Result == "1") {
                    // The raw products are stored before DefaultA.cartItemsJson() is read on the
                    // next lines, then replaced by the list parsed back from the marked JSON.
                    DefaultA.cartProducts = it.Products
                    val gson = Gson()
                    val json = ShoppingCartFunction.markPromotionItems(DefaultA.cartItemsJson(), "2", 1)
                    // The TypeToken keeps the generic List element type, so Gson builds Product
                    // objects rather than untyped maps.
                    val products = gson.fromJson<List<GetCartItemBeanItem.Product>>(
                        json.toString(),
                        object : TypeToken<List<GetCartItemBeanItem.Product>>() {}.type
                    )
                    DefaultA.cartProducts = products
                    LogJ.e("productCount", products.size)
                    callBack.onDismiss()
                    // Clears the ticks and quantities, so after a successful add the list looks as
                    // it did when first loaded.
                    resetQuantities()
                    adapter?.notifyDataSetChanged() // 刷新列表
                    binding?.loadingLayout?.visibility = View.GONE
                    binding?.quickOrderLayout?.setChildClickable(true)
                }
            }
        }

        // Page result: on "1" every row is reset to quantity 1 and unticked, then copied into
        // orderList; on "-1" the server's message is shown.
        quickOrderViewModel?.productQuickOrderResult?.observe(viewLifecycleOwner) { result ->
            result?.let {
                if(it.result == "1") {
                    isLoading = false
                    binding?.loadingLayout?.visibility = View.GONE
                    binding?.quickOrderLayout?.setChildClickable(true)
                    it.dataList?.let { orders ->
                        orders.takeIf { it.isNotEmpty() }?.forEach { order ->
                            order.Qty = "1"
                            order.isChecked = "N"
                        }
                    }
                    // orderList is cleared and refilled in place rather than reassigned, because
                    // the adapter holds the same list object.
                    orderList.clear()
                    orderList.addAll(it.dataList)
                    // The adapter is built only for the first page; later results reuse it and
                    // only call notifyDataSetChanged.
                    if(isFirstPage) {
                        adapter = ProductQuickOrderFragAdapter(this@ProductQuickOrderFrag, orderList)
                        binding?.productsList?.adapter = adapter
                    }
                    adapter?.notifyDataSetChanged()
                    binding?.swipeRefreshLayout?.let {
                        if (it.isRefreshing) {
                            it.isRefreshing = false // 刷新完成后停止刷新动画
                        }
                    }
                }
                else if(it.result == "-1") {
                    isLoading = false
                    binding?.loadingLayout?.visibility = View.GONE
                    binding?.quickOrderLayout?.setChildClickable(true)
                    LogJ.i("TAG", "❌onFail:" + it.resultDesc)
                    UserPromptDialog.Builder(requireContext(), UserPromptEnum.ERROR)
                        .setMessage(it.resultDesc)
                        .create().show()
                }
            }
            // Runs for every emission, including null or unknown codes, so the empty-result text
            // always matches the current orderList.
            binding?.noResultText?.visibility = if (orderList.isEmpty()) View.VISIBLE else View.GONE
        }

        // Shopping-time step: when shopping is closed an HTML notice is shown and the chain stops;
        // otherwise the stored selection is sent to the cart.
        quickOrderViewModel?.webShoppingTimeResult?.observe(viewLifecycleOwner) { result ->
            result?.let {
                if(it.result == "1") {
                    // The whole response is kept in AppDefine.shoppingHours, but only when result
                    // is "1".
                    AppDefine.shoppingHours = it
                    try {
                        if (it.open == "N") {
                            binding?.loadingLayout?.visibility = View.GONE
                            binding?.quickOrderLayout?.setChildClickable(true)

                            // Only the heading that exactly matches this H4 text is recoloured;
                            // other markup in the regulation content is kept as it is.
                            val NotifyString = AppDefine.regulation.content.replace(
                                "<H4>重要提醒!</H4>".toRegex(),
                                "<H4>" + "<FONT color=#C44900>" + "重要提醒!" + "</FONT></H4>"
                            )

                            var bMessage: String
                            // With no regulation content, a fallback notice is built from three
                            // string resources; trimIndent removes the first line and the shared
                            // leading spaces of the literal.
                            bMessage =
                                if (AppDefine.regulation.content.isEmpty()) {
                                    ("\n" +
                                            "                                         <H4><FONT color=#C44900>" +
                                            requireContext().resources.getString(R.string.Alert_ImportantNote) +
                                            "\n" +
                                            "                                         </FONT></H4>\n" +
                                            "                                         ").trimIndent() +
                                            requireContext().resources.getString(R.string.app_not_shoppingtime2) +
                                            "\n" +
                                            requireContext().resources.getString(R.string.Checkout_NotOpenShopping1)
                                } else {
                                    NotifyString
                                }

                            LogJ.e("暫停線上購物說明提醒", "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"user-scalable=no, width=device-width\"><style type=\"text/css\">img {max-width:100%;} table {max-width:100%;}</style></head><body id=\"body\" style=\"width:95%;overflow: hidden;max-width:95%;\">"
                                    + bMessage
                                    + "</body></html>"
                            )

                            // The message is wrapped in a full HTML page whose styles cap image
                            // and table widths, and the dialog renders it in web mode with no
                            // image or title.
                            UserPromptDialog.Builder(requireContext(), UserPromptEnum.ERROR)
                                .setImageVisible(false)
                                .setTitleVisible(false)
                                .setMessage("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"user-scalable=no, width=device-width\"><style type=\"text/css\">img {max-width:100%;} table {max-width:100%;}</style></head><body id=\"body\" style=\"width:95%;overflow: hidden;max-width:95%;\">"
                                        + bMessage
                                        + "</body></html>")
                                .setWebMode(true)
                                .create().show()
                        } else {
                            // Only an open shop reaches this call, so cartItems is submitted only
                            // after both the approval and the time check pass.
                            submitCartItems(cartItems)
                        }
                    } catch (e: Exception) {
                        // Any exception in the handler, including one thrown while building the
                        // dialog, is only logged and the chain stops here.
                        try {
                            logger5
                                .log(Level.WARNING, "發生異常", e)

                        } catch (ex2: Exception) {
                            LogJ.e("AsyncTaskIsWebShoppingTime,onpost", ex2.toString())
                            logger5.log(
                                Level.WARNING, "發生異常", ex2
                            )
                        }
                    }

                }
            }
        }

        // Add-to-cart result: on success the cart is reloaded; on failure an error dialog is shown
        // and the product list is fetched again from page 0.
        quickOrderViewModel?.addCartItemResult?.observe(viewLifecycleOwner) { result ->
            result?.let {
                if(it.result == "1") {
                    binding?.loadingLayout?.visibility = View.GONE
                    binding?.quickOrderLayout?.setChildClickable(true)
                    // The overlay is hidden before fetchCartItems, and the cart result observer
                    // does not show it again.
                    fetchCartItems()
                }
                else {
                    UserPromptDialog.Builder(
                        requireContext(),
                        UserPromptEnum.ERROR
                    )
                        .setMessage(it.resultDesc)
                        .setTitle("0")
                        .setCancelable(false)
                        .setSingleListener { dialog: UserPromptDialog ->
                            dialog.cancel()
                        }
                        .create().show()
                    // Same reset as onRefresh: orderList is emptied first, so resetQuantities here
                    // only resets the button label, the adapter and the totals.
                    orderList.clear()
                    isLoading = true
                    page = "0".toInt()
                    resetQuantities()
                    loadPage(page.toString())
                }
            }
        }

        setupRecyclerView()
        setListeners()

        return binding?.root
    }

    /**
     * Each time the fragment is shown again, the list is scrolled to the top and every row returns
     * to quantity 1, unticked.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            binding?.productsList?.scrollToPosition(0)
            for (order in orderList) {
                // pendingUpdate is set only when at least one row changed, so the adapter is
                // refreshed at most once and only when needed.
                if (  order.Qty != "1" || order.isChecked != "N") {
                    pendingUpdate = true
                    order.Qty = "1"
                    order.isChecked = "N"
                }
            }

            if (pendingUpdate) {
                refreshAdapter()
                pendingUpdate = false
            }
            binding?.addButton?.text = resources.getString(R.string.Button_AddToCart)
            setTotals("0", "0")

            binding?.swipeRefreshLayout?.let {
                if (it.isRefreshing) {
                    it.isRefreshing = false
                }
            }
        }
    }

    companion object {
        /**
         * A companion field: one value is shared by every instance of this fragment and can be
         * read from Java as a plain static field.
         */
        @JvmField
        var pendingUpdate = false
        /**
         * Bound to the checkout observer; it passes the response straight to BwexHelper.
         */
        private fun handleBwexResponse(bwexResponse: GetBWEXResponse?) {
            BwexHelper.handleBwexResponse(bwexResponse)
        }
    }

    private fun setupRecyclerView() {
        binding?.productsList?.setLayoutManager(LinearLayoutManager(requireContext()))
        // Uses the DividerItemDecoration from com.zenrenix.tool with a light-gray line of height
        // 2.
        val itemDecoration: DividerItemDecoration = DividerItemDecoration(requireContext(), 1, ColorDrawable(ContextCompat.getColor(requireContext(), R.color.light_gray_line)))
        itemDecoration.setDividerHeight(2)
        binding?.productsList?.addItemDecoration(itemDecoration)
    }

    /**
     * Appends the count in brackets only when it is positive: a count of 3 shows the add-to-cart
     * label followed by "(3)", and 0 shows the plain label.
     */
    fun updateCartCount(count: Int) {
        binding?.addButton?.text = if (count > 0) "${getString(R.string.Button_AddToCart)}($count)" else getString(R.string.Button_AddToCart)
    }

    /**
     * Both values are shown exactly as passed; the reset routines pass "0" and "0".
     */
    fun setTotals(price: String, pv: String) {
        binding?.totalAmtValueText?.text = price
        binding?.totalPvText?.text = pv
    }

    private val isFirstPage: Boolean
        get() = page == 0

    /**
     * Posts to the UI thread so it can be called from the IO coroutine in the scroll listener;
     * does nothing once the fragment is detached.
     */
    private fun refreshAdapter() {
        activity?.let { act ->
            act.runOnUiThread {
                adapter?.setData(orderList)
            }
        }
    }

    /**
     * With no network, nothing is requested and no overlay is shown, so the list stays empty until
     * a pull-to-refresh.
     */
    private fun loadFirstPage() {
        if (Modules.isNetworkAvailable(requireContext())) {
            binding?.loadingLayout?.visibility = View.VISIBLE
            binding?.quickOrderLayout?.setChildClickable(false)
            isLoading = true
            loadPage("0")
        }
    }

    private fun setListeners() {
        binding?.addButton?.setOnClickListener { onConfirmClick(it) }
        binding?.productsList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Only a LinearLayoutManager is read; with any other layout manager
            // lastVisiblePosition keeps its last value.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = binding?.productsList?.layoutManager
                layoutManager?.let {
                    if (it is LinearLayoutManager) {
                        lastVisiblePosition = it.findLastVisibleItemPosition()
                    }
                }
            }

            // Refreshes the list only when scrolling stops on the last adapter row, the adapter
            // reports fewer rows than orderList holds, and no load is running.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                adapter?.let { adapter ->
                    val lastItem = adapter.getItemCount() - 1
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 停止滾動時
                        if (lastVisiblePosition == lastItem) { // 最後可見 item 為最後一個
                            if (adapter.getItemCount() < orderList.size) { // Adapter item 總數少於完整的 listData
                                if (!isLoading) {
                                    binding?.loadingLayout?.visibility = View.VISIBLE
                                    binding?.quickOrderLayout?.setChildClickable(false)
                                    lastLoadPosition = lastVisiblePosition // 紀錄目前最後一個 item 的 ListData 位置
                                    // refreshAdapter posts its work to the UI thread; the short
                                    // sleep keeps the overlay visible briefly before the Main
                                    // context hides it.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        refreshAdapter()
                                        Thread.sleep(50)

                                        withContext(Dispatchers.Main) {
                                            binding?.loadingLayout?.visibility = View.GONE
                                            binding?.quickOrderLayout?.setChildClickable(true)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
        // The first page is requested only after all observers in onCreateView are attached and
        // the scroll listener is set.
        loadFirstPage()
        binding?.swipeRefreshLayout?.setOnRefreshListener { onRefresh() }
    }

    /**
     * Collects every ticked row with a positive quantity into cartItems and starts the approval
     * chain; with nothing selected it only shows a warning.
     */
    private fun onConfirmClick(view: View?) {
        cartItems.clear()
        for (order in orderList) {
            // Qty must be an integer string; toInt throws on any other text. A row with Qty "2"
            // and isChecked "Y" becomes an entry with quantity 2.
            if (order.Qty.toInt() > 0 && order.isChecked == "Y") {
                val item = CartObjBean.AddCartItemBean(order.productNo, order.Qty.toInt())
                cartItems.add(item)
            }
        }

        if (cartItems.isNotEmpty()) {
            binding?.loadingLayout?.visibility = View.VISIBLE
            binding?.quickOrderLayout?.setChildClickable(false)
            approveShoppingCart()
        } else {
            UserPromptDialog.Builder(requireContext(), UserPromptEnum.WARNING)
                .setTitleVisible(false)
                .setMessage(requireContext().getString(R.string.ShoppingCart_NotSelected))
                .setTitle("0")
                .setSingleListener { dialog -> dialog.cancel() }
                .create().show()
        }
    }

    /**
     * Pull-to-refresh: with a network connection it clears the rows and requests page 0; without
     * one it stops the spinner and warns the user.
     */
    private fun onRefresh() {
        if (Modules.isNetworkAvailable(requireContext())) {
            orderList.clear()
            isLoading = true
            page = "0".toInt()
            resetQuantities()
            loadPage(page.toString())
        } else {
            binding?.swipeRefreshLayout?.let {
                if (it.isRefreshing) {
                    it.isRefreshing = false
                }
            }
            UserPromptDialog.Builder(requireContext(), UserPromptEnum.WARNING)
                .setTitleVisible(false)
                .setMessage(requireContext().getString(R.string.app_check_net))
                .setTitle("0")
                .setCancelable(false)
                .setSingleListener { dialog -> dialog.cancel() }
                .create().show()
        }
    }

    /**
     * Sends the shipping org with page and pageIndex converted to Int, so both strings must hold
     * digits.
     */
    private fun loadPage(page: String) {
        quickOrderViewModel?.queryProductQuickOrder(AppDefine.shipOrgNo, page.toInt(), pageIndex.toInt())
    }

    private fun refreshOrderState() {
        quickOrderViewModel?.checkWebShoppingTime()
    }

    /**
     * Guests are identified by the device id from Modules.DevId instead of a member id.
     */
    private fun fetchCartItems() {
       val memberId = if (WEUserManager.isLoggedIn()) DefaultA.memberId else Modules.DevId

        //GetCartItem
        val custNo = AppDefine.shipOrgNo

        cartItemViewModel?.queryCartItem(memberId, "APP",custNo,"", "01", "")
    }

    /**
     * Starts the chain; its answer is handled by the bwexResult observer in onCreateView.
     */
    private fun approveShoppingCart() {//檢查購物車
        bwexViewModel?.loadBwex("Store", "ApproveShoppingCart")
    }

    /**
     * The result arrives in the addCartItemResult observer, which triggers the cart reload.
     */
    private fun submitCartItems(orders: ArrayList<CartObjBean.AddCartItemBean>) {
        val memberId = if (WEUserManager.isLoggedIn()) DefaultA.memberId else Modules.DevId
        quickOrderViewModel?.addCartItem(memberId, orders)
    }

    /**
     * The checkout ViewModel is passed to BwexHelper; its data comes back through the getBwexData
     * observer set up just before this call.
     */
    private fun loadCheckOutState() {
        checkOutViewModel?.let { BwexHelper.requestBwex(it) }
    }

    //清除數量/已勾選數量/總金額/累積點數
    private fun resetQuantities() {
        // Changes the shared row objects in place, so the adapter sees the defaults without a new
        // list being built.
        for (order in orderList) {
            order.Qty = "1"
            order.isChecked = "N"
        }
        binding?.addButton?.text = resources.getString(R.string.Button_AddToCart)
        // Called after the rows are reset, so the adapter is given the list with every quantity at
        // 1 and every row unticked.
        refreshAdapter()
        setTotals("0","0")
    }
}
