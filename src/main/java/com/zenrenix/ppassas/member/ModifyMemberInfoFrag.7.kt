package com.zenrenix.ppassas.member

import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.zenrenix.function.WEUserManager
import com.zenrenix.model.AddressBean
import com.zenrenix.model.BankBean
import com.zenrenix.model.BankBranchBean
import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.OrganizationsBean
import com.zenrenix.model.QueryMemberBean
import com.zenrenix.model.UpdMemberPWDBean
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.checkout.RoadAdapter
import com.zenrenix.ppassas.databinding.ModifyMemberInfoFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.ppassas.joinMember.OrganizationsAdapter
import com.zenrenix.tool.FnToolString
import com.zenrenix.tool.SharedPreferencesUtil
import com.zenrenix.viewModel.ModifyMemberInfoViewModel
import org.json.JSONArray
import org.json.JSONObject

class ModifyMemberInfoFrag : BaseFrag(), View.OnFocusChangeListener {

    private var companyMember = true
    private var cityAdapter: CityAdapter? = null
    private var cityAdapter2: CityAdapter? = null
    private var roadAdapter: RoadAdapter? = null
    private var organizationsAdapter: OrganizationsAdapter? = null
    private var organization: OrganizationsBean? = null
    private var organizations: ArrayList<OrganizationsBean> = ArrayList()
    private var cityEnabled = false
    private var passwordVisible = false
    private var confirmPasswordVisible = false
    private var cityNames = arrayListOf(
        "台灣",
        "中國"
    )
    private var countryOptions = arrayListOf(
        "台灣",
        "中國"
    )

    private lateinit var binding: ModifyMemberInfoFragBinding
    private var selectedBank: BankBean? = null
    private var selectedBankBranch: BankBranchBean? = null
    private var homePhone = ""
    private var mobilePhone = ""

    // Number of characters passed to the bank account masking
    private val maskLength = 0
    private var viewModel: ModifyMemberInfoViewModel? = null
    private var bankEditing = false

    /**
     * Switches the password field between hidden and plain text and updates the eye icon to match.
     */
    private fun togglePasswordVisibility(view: View) {
        if (!passwordVisible) {
            binding.passwordLayout.passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.passwordLayout.passwordEye.setBackgroundResource(R.drawable.icon_see_y)
        } else {
            binding.passwordLayout.passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.passwordLayout.passwordEye.setBackgroundResource(R.drawable.icon_see_n)
        }
        // The flag flips after the transformation is set, so the first tap shows the password in
        // plain text.
        passwordVisible = !passwordVisible
        binding.passwordLayout.passwordEdit.postInvalidate()
    }

    private fun toggleConfirmPasswordVisibility(view: View) {
        if (!confirmPasswordVisible) {
            binding.passwordLayout.confirmPasswordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.passwordLayout.confirmPasswordEye.setBackgroundResource(R.drawable.icon_see_y)
        } else {
            binding.passwordLayout.confirmPasswordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.passwordLayout.confirmPasswordEye.setBackgroundResource(R.drawable.icon_see_n)
        }
        confirmPasswordVisible = !confirmPasswordVisible
        binding.passwordLayout.confirmPasswordEdit.postInvalidate()
    }

    private fun toggleBankEditing(view: View) {
        bankEditing = !bankEditing
        setFieldsEnabled(bankEditing)
        // The button background follows the editing state so the user can tell whether bank fields
        // are unlocked.
        binding.bankEditButton.setBackgroundResource(if (bankEditing) R.drawable.edit_disable_bg else R.drawable.add_credit_card_bg)
        val accountText: TextView = binding.bankLayout.bankAccountText
        // While editing the full account is shown, otherwise it is masked
        accountText.text = if (bankEditing) {
            DefaultA.memberBean?.bankAccount2
        } else if ((DefaultA.memberBean?.bankAccount2 ?: "").length < maskLength) {
            DefaultA.memberBean?.bankAccount2
        } else {
            FnToolString.maskText(DefaultA.memberBean?.bankAccount2 ?: "", maskLength)
        }
    }

    private fun clearBankFields(view: View) {
        // Clearing is ignored unless bank editing is on, so the saved bank data cannot be wiped by
        // accident.
        if (!bankEditing) {
            return
        }
        binding.bankLayout.bankNameText.setText("")
        binding.bankLayout.bankBranchText.setText("")
        binding.bankLayout.bankAccountText.setText("")
        selectedBank = null
        selectedBankBranch = null
    }

    private fun requestBankList(view: View) {
        if (!bankEditing) {
            return
        }
        // The bank name field is disabled only when a request will really be sent, which keeps it
        // from being tapped again while waiting.
        if (viewModel != null) {
            binding.bankLayout.bankNameText.isEnabled = false
        }
        viewModel?.queryBankList()
    }

    private fun requestBankBranches(view: View) {
        if (!bankEditing) {
            return
        }
        val bank = selectedBank
        // Branches are requested only after a bank has been chosen, since the query needs its
        // bankNo.
        if (bank != null) {
            val model = viewModel
            if (model != null) {
                binding.bankLayout.bankBranchText.isEnabled = false
                val bankNo: String = bank.bankNo
                model.queryBankBranch(bankNo)
            }
        }
    }

    private fun fillOrganizationsList(response: BaseListResponse<OrganizationsBean>?) {
        // A null or failed response leaves the current organization list and selection untouched.
        if (response != null && response.isSuccess) {
            // The list is cleared and refilled in place because the adapter holds this same list
            // instance.
            organizations.clear()
            organizations.addAll(response.dataList)
            organizationsAdapter?.notifyDataSetChanged()
            val memberBean: QueryMemberBean? = DefaultA.memberBean
            if (memberBean != null && !TextUtils.isEmpty(memberBean.legalWork)) {
                // Preselect the organization stored on the member
                val matches = organizations.filter { it.orgNo == memberBean.legalWork }
                if (matches.isNotEmpty()) {
                    val index = organizations.indexOf(matches[0])
                    if (index != -1) {
                        organization = organizations[index]
                        binding.organizationSpinner.setSelection(index)
                    } else {
                        val adapter = organizationsAdapter
                        adapter?.isUnmatched = true
                        adapter?.notifyDataSetChanged()
                    }
                } else {
                    val adapter = organizationsAdapter
                    adapter?.isUnmatched = true
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun onUpdateMemberResult(bean: UpdMemberPWDBean?) {
        if (bean != null) {
            // Any result other than "1" is treated as a failure and shown with its description.
            if (bean.result != "1") {
                val result: String = bean.result
                val resultDesc: String = bean.resultDesc
                showResultError(result, resultDesc)
            } else {
                val memberId: String = DefaultA.MemberID
                // On success the member is reloaded so the screen reflects the saved data; the tag
                // carries the result description after a fixed prefix.
                loadMemberInfo(memberId, "updateMemberInfo!@#" + bean.resultDesc)
            }
        }
    }

    private fun onAddressResult(bean: AddressBean?) {
        val list = ArrayList<AddressBean>()
        val array: JSONArray?
        if (bean == null) {
            array = null
        } else {
            array = JSONArray()
            array.put(JSONObject(Gson().toJson(bean)))
            WEUserManager.saveAddress(array.toString())
        }
        val forceUpdate: Boolean = SharedPreferencesUtil.getBoolean(
            "ForceUpdateAddressStorage20221109",
            true
        )
        // The flag defaults to true, so it is true on first run and then stored as false once any
        // address result arrives.
        if (forceUpdate) {
            SharedPreferencesUtil.putBoolean("ForceUpdateAddressStorage20221109", false)
        }
        if (array != null) {
            // The stored bean is rebuilt from the JSON just written, so the displayed address
            // matches what was saved.
            list.add(Gson().fromJson(array.getJSONObject(0).toString(), AddressBean::class.java))
            DefaultA.addressList = list
            showAddress(list)
        }
    }

    private fun loadMemberInfo(memberId: String, tag: String) {
        viewModel?.queryMemberInfo(memberId, tag)
    }

    private fun loadDefaultData() {
        viewModel?.requestDefaultData("")
    }
}
