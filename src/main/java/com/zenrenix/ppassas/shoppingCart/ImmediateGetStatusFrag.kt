/*
 * Shows the pick-up status for one shipping organization, taking ShipOrgNo and CompanyName from
 * the fragment arguments and asking ImmediateGetStatusViewModel to query it. The view model's
 * pickUpStatusResult is observed in onCreateView. A result of "1" fills the waiting-package count
 * and three three-column grids: error pick-ups with counter numbers, pick-up numbers and app2
 * numbers. Any other result shows an error dialog. Each list is padded with empty strings to a
 * multiple of three, turned into styled SpannableStrings and handed to its RVPickUpStatusAdapter.
 * Pull-to-refresh and becoming visible clear the screen and query again, while becoming hidden
 * empties the adapters.
 */
package com.zenrenix.ppassas.shoppingCart

import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.PickUpStatusBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.ppassas.view.UserPromptDialog
import com.zenrenix.ppassas.view.UserPromptEnum
import com.zenrenix.tool.FnToolString
import com.zenrenix.viewModel.ImmediateGetStatusViewModel

class ImmediateGetStatusFrag : BaseFrag() {
    private val TAG = "ImmediateGetStatusFrag"


    // 使用 viewBinding 快速綁定 layout
    private lateinit var binding : PickUpStatusBinding
    /**
     * Stays null until onCreateView, and loadPickUpStatus calls it through ?. so no query is sent
     * before then.
     */
    private var viewModel: ImmediateGetStatusViewModel? = null

    /**
     * Created again and reassigned by setupLayoutManagers on every successful result; being
     * lateinit, they are never read before that.
     */
    private lateinit var firstLayoutManager: GridLayoutManager
    private lateinit var secondLayoutManager: GridLayoutManager
    private lateinit var thirdLayoutManager: GridLayoutManager

    /**
     * Each adapter is built once, on the first result or the first refresh, and afterwards only
     * gets setData, so its RecyclerView keeps the same adapter instance.
     */
    private var pickUpAdapter: RVPickUpStatusAdapter? = null  // error pick-up RecyclerView
    private var secondAdapter: RVPickUpStatusAdapter? = null   // pick-up RecyclerView
    private var thirdAdapter: RVPickUpStatusAdapter? = null    // app2 RecyclerView

    /**
     * Both sizes are in dip, because every AbsoluteSizeSpan passes true and the count uses
     * COMPLEX_UNIT_DIP.
     */
    private val smallTextSize = 14
    private val largeTextSize = 20

    // 將單號字串建成 SpannableString，分隔字串之前的部分著色並放大
    private fun buildHighlightedText(number: String): SpannableString {
        // Colours and enlarges the text before the first Immediate_CounterCall separator. Pick-up
        // and app2 entries are bare PaperNo values with no separator, so split returns the whole
        // string and all of it is styled: "A123" gets spans 0..4.
        val spannable = SpannableString(number)
        spannable.setSpan(
            ForegroundColorSpan(
                FnToolString.getColor(
                    safeContext,
                    R.color.c1EAD4C
                )
            ),
            0,
            number.split(getString(R.string.Immediate_CounterCall))[0].length,
            0
        )

        // This uses the same range as the colour span, so any text after a separator keeps the
        // default size.
        spannable.setSpan(
            AbsoluteSizeSpan(largeTextSize, true),
            0,
            number.split(getString(R.string.Immediate_CounterCall))[0].length,
            0
        )
        return spannable
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 使用 viewBinding
        binding = PickUpStatusBinding.inflate(inflater, container, false)
        // ViewModelProvider(this) scopes the model to the fragment, so it outlives a recreated
        // view, while the observer below is tied to viewLifecycleOwner and is added again with
        // each view.
        viewModel = ViewModelProvider(this)[ImmediateGetStatusViewModel::class.java]
        // A null result is ignored completely, which also leaves the refresh indicator running.
        viewModel?.pickUpStatusResult?.observe(viewLifecycleOwner) { result ->
            result?.let { item ->
                if (item.Result == "1") {
                    // The grids are set up before the adapters are assigned, on every success.
                    setupLayoutManagers()

                    // 顯示件數
                    binding.textWaitCount.text = item.PackagesCnt
                    // Enlarges the count text to 20 dip.
                    binding.textWaitCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, largeTextSize.toFloat())

                    // 取得所有錯誤紙張號碼字串 (paperNo + 櫃臺號碼 + counter + 號)
                    val originalErrorNumbers = item.ErrorPaperNoLists?.map { data ->
                        data.PaperNo + getString(R.string.Immediate_CounterCall) + data.Counter +
                                getString(R.string.Immediate_Number)
                    } ?: emptyList()


                    // 確保三個清單都是3的倍數
                    val error_pick_up_Numbers = padToMultipleOfThree(originalErrorNumbers)

                    // A null list becomes empty and stays empty after padding, because 0 % 3 is 0.
                    val pick_up_Numbers = padToMultipleOfThree(item.TVDataLists?.map { it.PaperNo } ?: emptyList())
                    val app2_Numbers = padToMultipleOfThree(item.APP2DataLists?.map { it.PaperNo } ?: emptyList())


                    // 將所有號碼轉成 SpannableString

                    val highlightedItems = error_pick_up_Numbers.map { number ->
                        val spannable = SpannableString(number)
                        // Padding entries keep no spans, so they show as blank cells that square
                        // off the last grid row.
                        if (number.isEmpty()) {
                            spannable // 空白項目不做任何格式化
                        } else {
                            // Colours the paper-number part, up to the separator, in c1EAD4C.
                            spannable.setSpan(
                                ForegroundColorSpan(FnToolString.getColor(safeContext, R.color.c1EAD4C)),
                                0,
                                number.split(getString(R.string.Immediate_CounterCall))[0].length,
                                0
                            )
                            // 先統一使用較小的字體
                            spannable.setSpan(AbsoluteSizeSpan(smallTextSize, true), 0, spannable.length, 0)

                            // 取得分隔字串與「號」的位置
                            val counterCallIndex = number.indexOf(getString(R.string.Immediate_CounterCall))
                            // The search for the suffix starts at the separator, so the same text
                            // inside the paper number is not matched.
                            val numberIndex = number.indexOf(getString(R.string.Immediate_Number), counterCallIndex)

                            // 將單號部分放大
                            spannable.setSpan(AbsoluteSizeSpan(largeTextSize, true), 0, counterCallIndex, 0)
                            // 將櫃臺號碼部分放大
                            spannable.setSpan(AbsoluteSizeSpan(largeTextSize, true), counterCallIndex+1, numberIndex, 0)

                            // The grey range starts exactly where the green one ends, so they
                            // never overlap. For "A123" + separator + "5" + suffix, "A123" is
                            // green at 20 dip. The separator and suffix are grey at 14 dip. The
                            // counter, from one character past the separator's start up to the
                            // suffix, is grey and enlarged.
                            spannable.setSpan(ForegroundColorSpan(FnToolString.getColor(safeContext, R.color.c5A5A5A)),
                                number.split(getString(R.string.Immediate_CounterCall))[0].length,
                                spannable.length,
                                0)
                            spannable
                        }
                    }
                    val pickUpSpannables = ArrayList<SpannableString>().apply {
                        pick_up_Numbers.forEach { s: String ->
                            add(buildHighlightedText(s))
                        }
                    }
                    val app2Spannables = ArrayList<SpannableString>().apply {
                        app2_Numbers.forEach { s: String ->
                            add(buildHighlightedText(s))
                        }
                    }
                    // 將資料傳入對應的 Adapter
                    if (pickUpAdapter == null) {
                        // The first success creates and attaches the adapter; later results only
                        // replace its data.
                        pickUpAdapter = RVPickUpStatusAdapter(highlightedItems)
                        binding.errorRecycler.adapter = pickUpAdapter
                    } else {
                        pickUpAdapter?.setData(highlightedItems)
                    }

                    if (secondAdapter == null) {
                        secondAdapter = RVPickUpStatusAdapter(pickUpSpannables)
                        binding.tvRecycler.adapter = secondAdapter
                    } else {
                        secondAdapter?.setData(pickUpSpannables)
                    }
                    if (thirdAdapter == null) {
                        thirdAdapter = RVPickUpStatusAdapter(app2Spannables)
                        binding.appRecycler.adapter = thirdAdapter
                    } else {
                        thirdAdapter?.setData(app2Spannables)
                    }
                } else {
                    // Shows the server's ResultDesc in a dialog whose single button cancels it.
                    UserPromptDialog.Builder(safeContext, UserPromptEnum.ERROR)
                        .setMessage(item.ResultDesc)
                        .setCancelable(true)
                        .setTitle("0")
                        .setSingleListener { dlg ->
                            // Click callback
                            dlg.cancel()
                        }
                        .create()
                        .show()
                }
                // 結束刷新狀態
                binding.mSwipeRefreshLayout.isRefreshing = false
            }
        }


        // Sends the first query; its result arrives only through the observer above.
        loadPickUpStatus()
        // 設定下拉刷新
        binding.mSwipeRefreshLayout.setOnRefreshListener {
            // 重置資料
            binding.textWaitCount.text = ""


            // 清空各 adapter 的資料，尚未建立的則建立
            if (pickUpAdapter == null) {
                // Clearing before the reload stops old numbers showing while the query runs. It
                // also creates the adapters if a refresh comes before the first result.
                pickUpAdapter = RVPickUpStatusAdapter(ArrayList())
                binding!!.errorRecycler.adapter = pickUpAdapter
            } else {
                pickUpAdapter?.setData(ArrayList())
            }

            if (secondAdapter == null) {
                secondAdapter = RVPickUpStatusAdapter(ArrayList())
                binding!!.tvRecycler.adapter = secondAdapter
            } else {
                secondAdapter?.setData(ArrayList())
            }

            if (thirdAdapter == null) {
                thirdAdapter = RVPickUpStatusAdapter(ArrayList())
                binding!!.appRecycler.adapter = thirdAdapter
            } else {
                thirdAdapter?.setData(ArrayList())
            }
            // 重新讀取 PickUpStatus
            loadPickUpStatus()
        }

        return binding.root
    }
    // 確保清單長度是3的倍數，不足的部分填充空白字符串
    private fun padToMultipleOfThree(list: List<String>): MutableList<String> {
        // Works on a copy, so the caller's list is never changed. Size 7 gives remainder 1, so two
        // "" are added for 9; sizes 0 and 3 stay as they are.
        val result = list.toMutableList()
        val remainder = result.size % 3
        if (remainder != 0) {
            val pad = 3 - remainder
            repeat(pad) { result.add("") }
        }
        return result
    }


    /**
     * Gives each of the three RecyclerViews a fresh three-column GridLayoutManager.
     */
    private fun setupLayoutManagers() {
        // 每個 RecyclerView設置為 3 列
        firstLayoutManager = GridLayoutManager(safeContext, 3)
        secondLayoutManager = GridLayoutManager(safeContext, 3)
        thirdLayoutManager = GridLayoutManager(safeContext, 3)

        binding.errorRecycler .layoutManager = firstLayoutManager
        binding.tvRecycler.layoutManager = secondLayoutManager
        binding.appRecycler.layoutManager = thirdLayoutManager
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Data is reloaded when hidden is false and the lists are emptied when it is
        // true, following the flag exactly as passed in.
        if(!hidden){
            // 重置資料
            binding.textWaitCount.text = ""

            // 重新讀取 PickUpStatus
            loadPickUpStatus()
        } else {
            // 清空已建立的 adapters 資料
            pickUpAdapter?.setData(ArrayList())
            // The count text is left alone here; it is cleared only when the fragment is shown
            // again.
            secondAdapter?.setData(ArrayList())
            thirdAdapter?.setData(ArrayList())
        }
    }

    private fun loadPickUpStatus() {
        // Nothing happens when getArguments() returns null, including leaving any refresh indicator running.
        getArguments()?.let { updateCash ->
            if (updateCash.containsKey("ShipOrgNo") && updateCash.containsKey("CompanyName")) {
                (requireContext()as DefaultA).setTitleText(updateCash.getString("CompanyName")+getString(R.string.Immediate_Pickup_Status))
                // The host activity must be a DefaultA, or the cast above throws. A ShipOrgNo key
                // that holds null is sent as an empty string.
                viewModel?.queryPickUpStatus(updateCash.getString("ShipOrgNo") ?:"")
            } else {
                // When a key is missing, no query runs, so this branch has to stop the refresh
                // indicator itself.
                UserPromptDialog.Builder(safeContext, UserPromptEnum.ERROR)
                    .setMessage(safeContext.getString(R.string.internetError))
                    .setCancelable(true)
                    .setTitle("0")
                    .setSingleListener { dlg ->
                        // Click callback
                        dlg.cancel()
                    }
                    .create()
                    .show()

                // 結束刷新狀態
                binding.mSwipeRefreshLayout.isRefreshing = false
            }
        }
    }
}
