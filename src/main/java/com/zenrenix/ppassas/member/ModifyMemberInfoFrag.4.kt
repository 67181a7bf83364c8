package com.zenrenix.ppassas.member

import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import com.google.gson.Gson
import com.zenrenix.function.WEUserManager
import com.zenrenix.model.AddressBean
import com.zenrenix.model.BankBranchBean
import com.zenrenix.model.OrganizationsBean
import com.zenrenix.model.QueryMemberBean
import com.zenrenix.model.UpdMemberPWDBean
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.ModifyMemberInfoFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.ppassas.joinMember.JoinMemberBankAdapter
import com.zenrenix.ppassas.joinMember.JoinMemberBankDialog
import com.zenrenix.ppassas.joinMember.OrganizationsAdapter
import com.zenrenix.ppassas.util.WebService
import com.zenrenix.tool.DisplayUtil
import com.zenrenix.tool.SharedPreferencesUtil
import com.zenrenix.viewModel.ModifyMemberInfoViewModel
import org.json.JSONArray
import tool.common.jtool.ValidateUtil
import java.util.logging.Level

class ModifyMemberInfoFrag : BaseFrag(), View.OnFocusChangeListener {

    private lateinit var binding: ModifyMemberInfoFragBinding
    private var viewModel: ModifyMemberInfoViewModel? = null

    private var bankBranchList: ArrayList<BankBranchBean>? = null
    private var bankBranchNameList: ArrayList<String>? = null
    private var selectedBankBranch: BankBranchBean? = null // 銀行分行
    private var bankBranchDialog: JoinMemberBankDialog? = null

    private var organizations = ArrayList<OrganizationsBean>() // 組織

    private var homePhone: String = ""
    private var cachedText: String = ""

    private var organizationsAdapter: OrganizationsAdapter? = null
    private var cityAdapter: CityAdapter? = null

    private fun checkHomePhone(isCheckChecked: Boolean)
    {
        // When isCheckChecked is true and both number parts are empty, nothing is built or
        // validated, and homePhone keeps its previous value.
        if (isCheckChecked && (TextUtils.isEmpty(binding.o.text.toString()) &&
                    TextUtils.isEmpty(binding.l.text.toString())))
        {

        } else {
            // Joins the parts with "-", adding the third part only when it is non-empty, so "02",
            // "12345678" and "" give "02-12345678".
            homePhone = binding.e.text.toString() + "-" + binding.o.text.toString()

            if (!TextUtils.isEmpty(binding.l.text.toString())) {
                homePhone += "-" + binding.l.text.toString()
            }

            // If all three fields are empty, homePhone becomes empty rather than "-", so a blank
            // phone skips validation.
            if (TextUtils.isEmpty(binding.e.text.toString()) &&
                TextUtils.isEmpty(binding.o.text.toString()) &&
                TextUtils.isEmpty(binding.l.text.toString())
            ) {
                homePhone = ""
            }

            if (!TextUtils.isEmpty(homePhone.trim())) {
                // A non-blank number that fails the area phone check shows the error prompt and
                // returns early, so the field backgrounds are not reset.
                if (!ValidateUtil.isTownAreaPhone(homePhone.trim())) {
                    val string = resources.getString(R.string.home_Phone_Error_Msg)
                    showPrompt("-1", string)
                    return
                }
            }

            binding.e.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            binding.o.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            binding.l.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }
    }

    private fun showBankBranchDialog() {
        // A dialog that is already showing is left as is, so repeated taps do not stack dialogs.
        if (bankBranchDialog?.isShowing != true) {
            val adapter = JoinMemberBankAdapter(safeContext, bankBranchNameList)

            bankBranchDialog = JoinMemberBankDialog(G1(), adapter)

            // Width is four fifths and height two thirds of the screen; integer division runs
            // first, so a 1080 x 1920 screen gives 864 x 1280.
            val wh = DisplayUtil.getScreenSize(G1())
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(bankBranchDialog?.window!!.attributes)
            layoutParams.width = (wh[0] / 5 * 4)
            layoutParams.height = wh[1] / 3 * 2
            bankBranchDialog?.window?.attributes = layoutParams
            bankBranchDialog?.setInputListener { content ->
                bankBranchDialog?.cancel()

                var highlight: BankBranchBean? = null

                // Picks the first branch whose name equals the chosen text; with no match, the
                // selection becomes null while the field still shows the text.
                for (i in bankBranchList!!) {
                    if (i.bankBranchName == content) {
                        highlight = i
                        break
                    }
                }
                selectedBankBranch = highlight

                binding.c.f.setText(content)
            }

            bankBranchDialog?.show()

            bankBranchDialog?.setHintText(Y(R.string.JoinMember_Bonus_Branch))
        }
    }

    private fun loadRegionAddress() {
        val addressList = ArrayList<AddressBean>()

        try {
            // Cached address data is used only when it exists and the forced update switch is
            // false; the switch defaults to true, so the region is queried from the service unless
            // it has been stored as false.
            if (!WEUserManager.isAddressEmpty() &&
                // 強制更新儲存行政區開關
                !SharedPreferencesUtil.getBoolean2("ForceUpdateAddressStorage20221109", true)
            ) {

                val address = WEUserManager.getAddress()

                val addressJSONArray = JSONArray(address)

                // Only the first element of the stored array is parsed, so the spinners get a
                // one-item list.
                val addressJSONObject = addressJSONArray.getJSONObject(0)

                val addressJSONString = addressJSONObject.toString()

                val addressBean =
                    Gson().fromJson(addressJSONString, AddressBean::class.java)

                addressList.add(addressBean)

                DefaultA.cachedLists = addressList

                initAddressSpinners(addressList)
            } else {
                (viewModel?.queryRegion(WebService.getRegionNo))
            }
        } catch (e: Exception) {
            logger.log(Level.WARNING, "發生異常", e)
        }
    }

    private fun queryMemberInfo() {
        (viewModel?.queryTradeType("", "Y", "Y"))
    }

    private fun setCreditCardBackground() {
        binding.d.setBackgroundResource(R.drawable.add_credit_card_bg)
    }

    private fun initOrganizationSpinner() {
        if (organizationsAdapter == null) {
            organizationsAdapter = OrganizationsAdapter(safeContext, organizations, 0)
            binding.T.setAdapter(organizationsAdapter)
        } else {
            organizationsAdapter?.notifyDataSetChanged()
        }

        // The listener is reassigned on each call, so calling this again replaces it instead of
        // adding a second one.
        binding.T.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                // At index 0, the adapter text is hidden only when the member has no legalWork,
                // and mode is set to 1 instead of storing a selection.
                if (currentIndex == 0) {
                    val memberBean: QueryMemberBean? = DefaultA.memberBean
                    if (memberBean != null && TextUtils.isEmpty(memberBean.legalWork)) {
                        organizationsAdapter?.hideText = TextUtils.isEmpty(memberBean.legalWork)

                        organizationsAdapter?.notifyDataSetChanged()
                    }
                    mode = 1
                } else {
                    organizationsAdapter?.hideText = false
                    organizationsAdapter?.notifyDataSetChanged()

                    // Any other index takes the organization from pendingItems at the same
                    // position, so pendingItems must stay aligned with the spinner's items.
                    selectedOrganization = pendingItems[position] as OrganizationsBean
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    private fun handlePasswordUpdate(bean: UpdMemberPWDBean) {
        (onPasswordUpdated(bean))
    }


    private fun handleUpdateMemberResult(bean: UpdMemberPWDBean) {
        (onUpdateMemberResult(bean))
    }
}
