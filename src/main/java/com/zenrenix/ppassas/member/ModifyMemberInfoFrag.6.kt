package com.zenrenix.ppassas.member

import android.app.Dialog
import android.content.DialogInterface
import android.text.Html
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.p_2
import com.zenrenix.function.WEUserManager
import com.zenrenix.model.Address3Bean
import com.zenrenix.model.AddressBean
import com.zenrenix.model.BankBean
import com.zenrenix.model.BankBranchBean
import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.QueryMemberBean
import com.zenrenix.model.RegulationBean
import com.zenrenix.model.UpdMemberPWDBean
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.checkout.RoadAdapter
import com.zenrenix.ppassas.databinding.ModifyMemberInfoFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.ppassas.joinMember.OrganizationsAdapter
import com.zenrenix.ppassas.view.UserPromptDialog
import com.zenrenix.ppassas.view.UserPromptEnum
import com.zenrenix.viewModel.GetAddress3ViewModel
import com.zenrenix.viewModel.ModifyMemberInfoViewModel
import e2.b_2
import java.util.logging.Level

class ModifyMemberInfoFrag : BaseFrag(), View.OnFocusChangeListener {
    private lateinit var binding: ModifyMemberInfoFragBinding
    private var viewModel: ModifyMemberInfoViewModel? = null
    private var address3ViewModel: GetAddress3ViewModel? = null
    private var addressBean: AddressBean? = null
    private var address1List: MutableList<Any?>? = null
    private var address2List: MutableList<Any>? = null
    private var address1Bean: AddressBean.Address1Bean? = null
    private var selectedAddress2: AddressBean.Address1Bean.Address2Bean? = null
    private var companyMember: Boolean = true
    private lateinit var organizationsAdapter: OrganizationsAdapter
    private var organizations = ArrayList<Any>()
    private var companyName = ""
    private var cachedText = ""

    private var cityName = ""

    private var cityAdapter2: CityAdapter? = null
    private var cityLiveData: p_2<Any?> = p_2<Any?>()
    private var cityNames = arrayListOf<String>("台灣", "中國")
    private var secondaryCityNames = arrayListOf<String>("台灣", "中國")
    private var currentIndex = 0
    private lateinit var roadList: Array<String>
    private var roadAdapter: RoadAdapter? = null
    private var addressLoaded = false

    private var bankList = ArrayList<BankBean>()
    private var bankNameList = ArrayList<String>()
    private var bankBranchList = ArrayList<BankBranchBean>()
    private var bankBranchNameList = ArrayList<String>()
    private var selectedBank: BankBean? = null
    private var selectedBankBranch: BankBranchBean? = null

    private var passwordVisible: Boolean = false
    private var newPassword = ""

    private var bankEditing: Boolean = false

    private val roadListener: AdapterView.OnItemSelectedListener

    private fun onSaveClick(frag: ModifyMemberInfoFrag, view: View) {
        // Saving only happens while bank editing is on; the button stays disabled until a dismiss
        // or password response re-enables it.
        if (frag.bankEditing) {
            frag.binding.saveButton.isEnabled = false
            frag.validateMemberInfo()
        }
    }

    private fun onBackClick(frag: ModifyMemberInfoFrag, view: View) {
        callBack.onMessage(MemberTabFrag::class.java.name, frag.j2())
    }

    private fun onTogglePasswordVisibility(frag: ModifyMemberInfoFrag, view: View) {
        if (!frag.passwordVisible) {
            frag.binding.passwordInfo.newPasswordInput.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            frag.binding.passwordInfo.passwordVisibilityIcon
                .setBackgroundResource(R.drawable.icon_see_y)
        } else {
            frag.binding.passwordInfo.newPasswordInput.transformationMethod =
                PasswordTransformationMethod.getInstance()
            frag.binding.passwordInfo.passwordVisibilityIcon
                .setBackgroundResource(R.drawable.icon_see_n)
        }
        // The flag flips after the transformation changes, so the branch above reads the state
        // from before the tap.
        frag.passwordVisible = !frag.passwordVisible
        frag.binding.passwordInfo.newPasswordInput.postInvalidate()
    }

    private fun onUpdateConfirmed(frag: ModifyMemberInfoFrag, dialog: UserPromptDialog): Unit {
        // A member whose mail is not confirmed ("Y") is sent back to login; otherwise control
        // returns to the member tab.
        if (DefaultA.memberBean.mailConfirm != "Y") {
            WEUserManager.resetToLogin(frag.j2())
        } else {
            callBack.onMessage(MemberTabFrag::class.java.name, frag.j2())
        }
        dialog.dismiss()
    }

    private fun onRoadListLoaded(frag: ModifyMemberInfoFrag, response: Address3Bean?): Unit {
        if (response != null && TextUtils.equals(response.result, "1")) {
            // Placeholder entries only size the array; every slot is overwritten with the matching
            // codeName in the loop below.
            frag.roadList = Array(response.address3.size) { i -> "it = $i" }
            for (i in 0 until response.address3.size) {
                frag.roadList[i] = (response.address3[i] as Address3Bean.Address3Item).codeName
            }
            frag.roadAdapter = RoadAdapter(frag.j2(), frag.roadList, 0)
            frag.binding.roadSpinner.setAdapter(frag.roadAdapter)
            val memberBean: QueryMemberBean? = DefaultA.memberBean
            if (memberBean != null) {
                if (memberBean.curRoad.length > 0) {
                    for (i in frag.roadList.indices) {
                        if (TextUtils.equals(memberBean.curRoad, frag.roadList[i])) {
                            frag.binding.roadSpinner.setSelection(i)
                            // A saved road that matches an entry marks the member as not a company
                            // member, which keeps the spinner from showing the placeholder.
                            frag.companyMember = false
                            break
                        }
                    }
                }
            }

            // No saved road matched (or none was saved), so the adapter shows its placeholder row
            // instead of preselecting the first road.
            if (frag.companyMember) {
                val adapter = frag.roadAdapter
                if (adapter != null) {
                    adapter.showPlaceholder = true
                }
                adapter?.notifyDataSetChanged()
            }
            // The listener is attached only after the initial selection is set.
            frag.binding.roadSpinner.setOnItemSelectedListener(frag.roadListener)
        } else {
            if (response != null) if (!TextUtils.equals(response.result, "1")) {
                UserPromptDialog.Builder(frag.H1(), UserPromptEnum.ERROR)
                    .setMessage(response.resultDesc)
                    .create()
                    .show()
            }
        }
        // Cleared on every response, including null or failed ones, so another road-list request
        // can start even after an error.
        frag.addressLoaded = false
    }

    /**
     * Treats null and empty strings as equal, so null vs "" gives true; otherwise falls back to
     * ordinary equality.
     */
    private fun isSameText(text: String?, text2: String?): Boolean {
        return (((text == null) && (text2 == null))
                || (((text == null) || (text.length == 0))
                && (((text2 == null) || (text2.length == 0)))) || text == text2)
    }

    private fun onMemberEvent(frag: ModifyMemberInfoFrag, text: String?): Unit {
        if (TextUtils.equals(text, "updatePassword")) {
            WEUserManager.applyMember(DefaultA.memberBean)
        } else if (TextUtils.equals(text, "onCreateView")) {
            frag.setupFocusListeners()
            frag.updateViews()
        } else if (TextUtils.equals(text, "onHiddenChanged")) {
            frag.populateFromBean()
            frag.resetPasswordFields()
            frag.updateViews()
        } else if (text!!.startsWith("updateMemberInfo")) {
            frag.populateFromBean()
            // The message after the "updateMemberInfo!@#" prefix is shown to the user
            val result: Dialog = UserPromptDialog.Builder(
                frag.H1(),
                UserPromptEnum.SUCCESS
            )
                .setSecondaryMessage(frag.j2().getString(R.string.Alert_Finish))
                .setMessage(text.replace("updateMemberInfo!@#", ""))
                .setSingleListener { dialog -> onUpdateConfirmed(frag, dialog) }
                .create()

            result.setOnDismissListener { di -> onUpdateDialogDismissed(frag, di) }

            // When both password fields are filled, continue with the password update instead
            if (0 < frag.binding.passwordInfo.newPasswordInput.getText().toString().length) {
                if (0 < frag.binding.passwordInfo.confirmPasswordInput
                        .getText()
                        .toString()
                        .length
                ) {
                    frag.requestBankUpdate()
                    return
                }
            }

            result.show()
        }
    }

    private fun onUpdateDialogDismissed(frag: ModifyMemberInfoFrag, di: DialogInterface): Unit {
        frag.binding.saveButton.isEnabled = true
    }

    private fun onBankBranchListLoaded(
        frag: ModifyMemberInfoFrag,
        response: BaseListResponse?
    ): Unit {
        // Re-enabled before any checks, so a failed or empty response still leaves the selector
        // usable.
        frag.binding.bankInfo.bankBranchSelector.isEnabled = true
        if (response != null) {
            if (response.isSuccess) {
                if (!response.dataList.isEmpty()) {
                    // Clears bankList as well as the branch lists, so the bank list must be
                    // reloaded before the bank dialog is used again.
                    frag.bankList.clear()
                    frag.selectedBankBranch = null
                    frag.bankBranchList.clear()
                    frag.bankBranchNameList.clear()
                    frag.bankBranchList.addAll(response.dataList as Collection<BankBranchBean>)
                    frag.bankBranchNameList.addAll(
                        (response.dataList as List<BankBranchBean>).map { it.bankBranchName }.toList()
                    )
                    // Outside editing, this only restores the member's saved branch (bankBranch2)
                    // into the selector text; while editing, the branch picker opens instead.
                    if (!frag.bankEditing) {
                        frag.selectedBankBranch = frag.bankBranchList.firstOrNull { bankBranch ->
                            bankBranch.bankBranch == DefaultA.memberBean?.bankBranch2
                        }
                        val branch = frag.selectedBankBranch
                        if (branch != null) {
                            frag.binding.bankInfo.bankBranchSelector.text =
                                branch.bankBranch + " " + branch.genBankName
                        }
                        return
                    }
                    frag.showBankBranchDialog()
                    return
                }
            }
        }
    }

    private fun onBankListLoaded(frag: ModifyMemberInfoFrag, response: BaseListResponse?): Unit {
        // Re-enabled up front so a failed load does not lock the bank selector.
        frag.binding.bankInfo.bankSelector.isEnabled = true
        if (response != null) {
            if (response.isSuccess) {
                if (!response.dataList.isEmpty()) {
                    frag.bankList = ArrayList<BankBean>(response.dataList as Collection<BankBean>)
                    frag.bankNameList.clear()
                    frag.bankNameList.addAll(
                        (response.dataList as List<BankBean>).map { it.bankNoName }.toList()
                    )
                    // Outside editing, only the saved bank (bankNo2) is matched; the dialog opens
                    // only while editing.
                    if (!frag.bankEditing) {
                        frag.selectedBank = frag.bankList.firstOrNull { bank ->
                            bank.bankNo == DefaultA.memberBean?.bankNo2
                        }
                        return
                    }
                    frag.showBankDialog()
                    return
                }
            }
        }
        // Reached for a null response, a failure, or an empty list; every successful non-empty
        // path returns before this.
        UserPromptDialog.Builder(frag.H1(), UserPromptEnum.ERROR)
            .setMessage(frag.Y(R.string.BankNo_Error))
            .create()
            .show()
    }

    private fun onMemberQueried(frag: ModifyMemberInfoFrag, bean: QueryMemberBean?) {
        if (bean != null) {
            if (TextUtils.equals(bean.result, "1")) {
                try {
                    // This repeats the outer result check; any exception while storing the bean or
                    // posting to cityLiveData is logged and does not reach the caller.
                    if ("1" == bean.result) {
                        DefaultA.memberBean = bean
                        // Posting viewModelType lets observers of cityLiveData react after
                        // DefaultA.memberBean has been replaced.
                        frag.cityLiveData.k(bean.viewModelType)
                    }
                } catch (e: Exception) {
                    frag.logger.log(Level.WARNING, "發生異常", e)
                }
            }
        }
    }

    private fun onPromptCancel(frag: ModifyMemberInfoFrag, dialog: UserPromptDialog): Unit {
        // Dismissing the prompt through cancel still submits the bank info before the dialog
        // closes.
        frag.submitBankInfo()
        dialog.cancel()
    }

    private fun onPasswordUpdateDialogOk(
        response: UpdMemberPWDBean,
        frag: ModifyMemberInfoFrag,
        dialog: UserPromptDialog
    ) {
        dialog.dismiss()
        // Navigation happens only after a successful update; on an error the user stays on this
        // screen.
        if ("1" == response.result) {
            if (DefaultA.memberBean.mailConfirm != "Y") {
                WEUserManager.resetToLogin(frag.j2())
            } else {
                callBack.onMessage(MemberTabFrag::class.java.name, frag.j2())
            }
        }
    }

    private fun showRegulation(frag: ModifyMemberInfoFrag, response: BaseListResponse?): Unit {
        // A null response passes this check but then does nothing; only a successful, non-empty
        // list reaches the regulation lookup.
        if (response == null || response.isSuccess) {
            if (response != null) {
                if (!response.dataList.isEmpty()) {
                    // Picks the first matching regulation, with an empty RegulationBean as the
                    // default, so the content check below covers the no-match case.
                    val regulationBean: RegulationBean? = b_2.f(response.dataList as Iterable<Any?>)
                        .c { regulation -> isStrongholdFilter(regulation as RegulationBean) }
                        .d(RegulationBean()) as RegulationBean?
                    if (regulationBean != null) {
                        // Existing text is kept when the content is empty; the content is parsed
                        // as legacy-mode HTML.
                        if (!TextUtils.isEmpty(regulationBean.content)) {
                            frag.binding.regulationContent
                                .setText(Html.fromHtml(regulationBean.content, Html.FROM_HTML_MODE_LEGACY))
                        }
                    }
                }
            }
        }
    }

    private fun onPasswordUpdated(
        frag: ModifyMemberInfoFrag,
        response: UpdMemberPWDBean?
    ): Unit {
        // Re-enabled for every response, including failures, because onSaveClick disabled it.
        frag.binding.saveButton.isEnabled = true
        if (response != null) {
            if (TextUtils.equals(response.result, "1")) {
                // On success the fields are cleared, member data is reloaded with the
                // "updatePassword" tag, and the new password is stored and saved for later logins.
                frag.resetPasswordFields()
                frag.loadMemberInfo(DefaultA.MemberID, "updatePassword")
                WEUserManager.setPassword(frag.newPassword)
                WEUserManager.saveCredentials()
            }
            // The dialog is shown for both outcomes; on failure the server's resultDesc is the
            // message.
            val result: UserPromptDialog = UserPromptDialog.Builder(
                frag.j2(),
                if ("1" == response.result) UserPromptEnum.SUCCESS else UserPromptEnum.ERROR
            )
                .setMessage(
                    if ("1" ==
                        response.result
                    ) frag.Y(R.string.Member_ModifySuccess) else response.resultDesc
                )
                .setTitle("0")
                .setCancelable(false)
                .setSingleListener { dialog ->
                    onPasswordUpdateDialogOk(
                        response,
                        frag,
                        dialog
                    )
                }
                .create()

            result.show()
        }
    }

    companion object {
        @JvmStatic
        private fun isStrongholdRegulation(regulationBean: RegulationBean): Boolean {
            // Matches the type exactly, so any case difference fails the check.
            return regulationBean.type == "APPConnectStronghold"
        }
    }
}
