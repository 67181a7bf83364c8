/*
 * Shows a bottom sheet listing the member's receiver contacts at checkout, capped at
 * AppDefine.pageLimit entries. onCreateDialog creates the ReceiverListViewModel. onCreateView then
 * observes two things: the selection LiveData, which is shared with the adapter and re-queries the
 * list for DefaultA.memberId on every change, and the view model's result, which rebuilds the
 * adapter. onStart shows whatever contacts are held, so setContacts only takes effect if called
 * before the sheet starts. Loading results and dismissing the sheet both reach the CheckOutInfo
 * fragment by casting the context to DefaultA.
 */
package com.zenrenix.ppassas.checkout

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenrenix.Common.AppDefine
import com.zenrenix.model.ReceiverListModel
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.BottomSheetContactBinding
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.tool.DividerItemDecoration
import com.zenrenix.viewModel.ReceiverListViewModel
import tool.common.jtool.LocalUtils

class CheckOutContactDialog : BottomSheetDialogFragment() {
    private val tag = "CheckOutContactDialog"

    /**
     * Handed to each adapter; any value posted here triggers refreshContacts, and the value itself
     * is ignored.
     */
    private val selection = MutableLiveData<Boolean>()


    /**
     * Displayed by onStart; replaced by setContacts or by the trimmed list from onContactsLoaded.
     */
    private var contacts: List<ReceiverListModel.ListsBean> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogCircle)
    }

    private lateinit var binding: BottomSheetContactBinding

    private var adapter: CommonContactsAdapter? = null


    /**
     * False when no dialog has been created yet, as well as when it is hidden.
     */
    fun isDialogShowing():Boolean{
        val dialog = dialog

        val dialogShowing = dialog?.isShowing ?: false
        return dialogShowing
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetContactBinding.inflate(inflater, container, false)
        val manager = LinearLayoutManager(requireContext())
        binding.lvOrderCom.layoutManager = manager
        binding.lvOrderCom.addItemDecoration(DividerItemDecoration(
            requireContext(),
            1,
            ColorDrawable(ContextCompat.getColor(requireContext(), R.color.G_button2Color))
        ).apply {
            // Divider is 2 pixels high, drawn in G_button2Color.
            setDividerHeight(2)
        })

        selection.observe(this.viewLifecycleOwner) {
            refreshContacts( it)
        }

        // viewModel is already set here because onCreateDialog runs before onCreateView; if it
        // were null, no results would ever be observed.
        viewModel?.receiverListResult?.observe(viewLifecycleOwner) {
            onContactsLoaded(it as ReceiverListModel?)
        }

        return binding.root
    }

    private fun onContactsLoaded(it: ReceiverListModel?) {
        it?.apply {
            // Keeps only the first pageLimit entries; for example, with a limit of 10 and 25
            // entries, 10 are shown.
            val enableContacts =
                Lists.asSequence().filterIndexed { index, listsBean ->
                    index < AppDefine.pageLimit

                }.toList()
            contacts = enableContacts
            adapter = CommonContactsAdapter(requireContext(), enableContacts, selection)
            binding.lvOrderCom.isNestedScrollingEnabled = false;
            binding.lvOrderCom.adapter = adapter
            val infoFragment = ((context) as DefaultA).supportFragmentManager.findFragmentByTag(
                CheckOutInfo::class.java.name
            ) as CheckOutInfo?
            infoFragment?.let { info ->
                info.itemList = ArrayList(Lists)
            }
        }

    }

    /**
     * Being a member function, it needs an existing instance and returns a fresh dialog carrying
     * no arguments.
     */
    fun newInstance():CheckOutContactDialog{
        return CheckOutContactDialog()
    }

    fun setContacts(contacts: List<ReceiverListModel.ListsBean>) {
        this.contacts = contacts
    }
    override fun onStart() {
        super.onStart()
        // This shows the latest contacts, from setContacts or onContactsLoaded, and the adapter is replaced again once
        // onContactsLoaded delivers server data.
        adapter = CommonContactsAdapter(context, contacts, selection)
        binding.lvOrderCom.isNestedScrollingEnabled = false;
        binding.lvOrderCom.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let {


            // Sets the sheet to 80% of screen height; for example, a 2000 px screen gives 1600 px.
            it.getLayoutParams().height = (LocalUtils.getScreenHeight() * 0.8).toInt()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // On dismiss, CheckOutInfo unchecks its common-receiver box, if it is attached under
        // its class name tag.
        val checkcheckOutInfo = ((context) as DefaultA).supportFragmentManager.findFragmentByTag(
            CheckOutInfo::class.java.name
        ) as CheckOutInfo?
        checkcheckOutInfo?.setUseOrderComChecked(false)
    }



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Get the dialog
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            // Get the bottomsheet view
            val bottomSheet: FrameLayout =
                (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            val deviceHeight = requireContext().resources.displayMetrics.heightPixels
            // Peek height is 90% of the display height; for example, 2000 px gives 1800 px, so the
            // sheet opens nearly fully.
            val peekHeight = (deviceHeight*0.9).toInt()
            val irc = BottomSheetBehavior.from(bottomSheet)
            irc.setPeekHeight(peekHeight)
        }
        viewModel =
            ViewModelProvider(this).get(ReceiverListViewModel::class.java)
        return dialog
    }
    private var viewModel: ReceiverListViewModel? = null

    /**
     * Results come back through the receiverListResult observer from onCreateView, which passes
     * them to onContactsLoaded and so replaces the adapter.
     */
    private fun refreshContacts( enable: Boolean?) {

        // The query always uses DefaultA.memberId, and the enable flag is not passed on.
        viewModel?.queryReceiverList(
           DefaultA.memberId

        )


    }



}
