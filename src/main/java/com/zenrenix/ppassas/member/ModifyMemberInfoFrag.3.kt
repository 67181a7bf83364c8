package com.zenrenix.ppassas.member

import android.app.Dialog
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.zenrenix.model.AddressBean
import com.zenrenix.model.AddressBean.Address1Bean
import com.zenrenix.model.AddressBean.Address1Bean.Address2Bean
import com.zenrenix.model.BankBean
import com.zenrenix.model.BankBranchBean
import com.zenrenix.model.FieldUpdate
import com.zenrenix.model.OrganizationsBean
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.ModifyMemberInfoFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.ppassas.joinMember.JoinMemberBankAdapter
import com.zenrenix.ppassas.joinMember.JoinMemberBankDialog
import com.zenrenix.ppassas.view.UserPromptDialog
import com.zenrenix.ppassas.view.UserPromptEnum
import com.zenrenix.tool.DisplayUtil
import com.zenrenix.viewModel.ModifyMemberInfoViewModel
import java.util.logging.Level
import org.json.JSONException
import tool.common.jtool.ValidateUtil

class ModifyMemberInfoFrag : BaseFrag(), View.OnFocusChangeListener {
    private lateinit var binding: ModifyMemberInfoFragBinding
    private var arrayAdapter: ArrayAdapter<String>? = null

    /***
     * addressBean ：縣市
     * address1Bean ：區域
     * address2Bean ：路段
     */
    private var addressBean: AddressBean? = null
    private var address1List :List<Address1Bean>? = null
    private var address1Bean :Address1Bean? = null
    private var address2List :List<Address2Bean>? = null
    private var selectedAddress2 : Address2Bean? = null
    private var cityList = arrayListOf("台灣", "中國")
    private var cityNames = arrayListOf("台灣", "中國")
    private var countryOptions = arrayListOf<String>("台灣", "中國")
    private var cityAdapter: CityAdapter? = null
    private var cityAdapter2: CityAdapter? = null

    private var organization: OrganizationsBean? = null
    private var viewModel: ModifyMemberInfoViewModel? = null

    private var homePhone = ""
    private var cachedText = ""//(招待單位)組織-電話 (住家)組織-電話
    private var addressLine1 = "" //(招待單位)組織-地址 (住家)通訊地址
    private var addressDetail2 = ""
    private var email = ""
    private var cityName = "" //(招待單位)組織-地址-縣市

    private var companyName = "" //(招待單位)組織-統一編編
    private var address = "" //(招待單位)組織-單位名稱-名稱
    private var contactTitle = "" //(招待單位)組織-單位名稱-職稱
    private var bankAccountName = "" //(招待單位)組織-單位名稱-銀行戶名
    private var bankAccountNo = ""//(招待單位)組織-單位名稱-銀行帳號

    private var oldPassword = ""
    private var newPassword = ""

    private lateinit var bankList :ArrayList<BankBean>
    private lateinit var bankNameList :ArrayList<String>
    private lateinit var bankBranchList : ArrayList<BankBranchBean>
    private lateinit var bankBranchNameList :ArrayList<String>
    private var bankDialog: JoinMemberBankDialog? = null
    private var bankBranchDialog: JoinMemberBankDialog? = null
    private var selectedBank: BankBean? = null
    private var selectedBankBranch: BankBranchBean? = null
    private lateinit var bankSpinnerListener: AdapterView.OnItemSelectedListener
    private lateinit var citySpinnerListener: AdapterView.OnItemSelectedListener
    private lateinit var addressListener:AdapterView.OnItemSelectedListener
    /**
     * Fills the three cascading address spinners from the first entry of the list, and only when
     * its result is "1". If that entry is null, the method returns before any adapter or listener
     * is set.
     */
    private fun initAddressSpinners(addressBeanList: ArrayList<AddressBean>) {
        try{
            if (addressBeanList.isNotEmpty()) {
                addressBean = addressBeanList[0]
                if (addressBean == null) return
                if (addressBean?.result == "1") {
                    address1List = addressBean?.address1
                    // Only the first district is taken as the default, and only its road list
                    // feeds the third spinner. An empty address1 or address2 list throws here
                    // rather than leaving the default null.
                    address1List?.let { address1Bean = it[0] }
                    address1Bean?.let { address2List = it.address2 }
                    address2List?.let { selectedAddress2 = it[0] }
                }
            }
        }catch (e:JSONException){
            logger.log(Level.WARNING, "發生異常", e)
        }
        // All three lists are replaced, not cleared, so each adapter built below always wraps the
        // new list and never the initial placeholder values.
        cityList = arrayListOf()
        cityNames = arrayListOf()
        countryOptions = arrayListOf()
        try{
            // The first spinner is filled from DefaultA.cachedLists, not from addressBean. Its
            // entries do not depend on whether the result above was "1".
            for (i in 0 until DefaultA.cachedLists.size) {
                val addressBean = DefaultA.cachedLists[i]
                cityList.add(addressBean.countryName)
            }
            address1List?.let {
                for(address1Bean in it){
                    cityNames.add(address1Bean.codeName)
                }
            }
            address2List?.let {
                for(address2Bean in it){
                    countryOptions.add(address2Bean.codeName)
                }
            }
        }catch (e:JSONException){
            logger.log(Level.WARNING, "發生異常", e)
        }
        arrayAdapter = ArrayAdapter(safeContext, android.R.layout.simple_spinner_item, cityList)
        binding.spinnerCountry.adapter = arrayAdapter
        // The listener fields are lateinit, so this method must only run after all three listeners
        // have been assigned, or it throws.
        binding.spinnerCountry.onItemSelectedListener = bankSpinnerListener


        cityAdapter = CityAdapter(safeContext, cityNames, 0)
        binding.spinnerCity.adapter = cityAdapter
        binding.spinnerCity.onItemSelectedListener = citySpinnerListener

        cityAdapter2 = CityAdapter(safeContext, countryOptions, 0)
        binding.spinnerArea.adapter = cityAdapter2
        binding.spinnerArea.onItemSelectedListener = addressListener
    }

    private fun onMobileFocusChange(hasFocus: Boolean) {
        if (!hasFocus) {
            if (!TextUtils.isEmpty(binding.etMobileCode.text.toString())) {
                validateMobile()
            }
        }
    }


    private fun submitBankInfo() {
        val bankNo = selectedBank?.bankNo //戶頭銀行-銀行代號
        val bankBranch = selectedBankBranch?.bankBranch //戶頭銀行-分行代號
        val bankAccount = binding.includeBank.etBankAccount.text?.toString() //戶頭銀行-帳號
        val accountName: String = DefaultA.memberBean.accountName2 //戶頭銀行-戶名
        val idNo: String = DefaultA.memberBean.idNo //戶頭銀行-身分證號
        // A field whose value equals the one stored on the member is sent as NoChange, so the
        // update carries only the bank fields that were really edited.
        val bankNoUpdate  :FieldUpdate = if (isSameText(DefaultA.memberBean?.bankNo2, bankNo)) FieldUpdate.NoChange else FieldUpdate.Update(bankNo) //戶頭銀行-銀行代號
        val bankBranchUpdate :FieldUpdate = if (isSameText(DefaultA.memberBean?.bankBranch2, bankBranch)) FieldUpdate.NoChange else FieldUpdate.Update(bankBranch) //戶頭銀行-分行代號
        val bankAccountUpdate:FieldUpdate = if (isSameText(DefaultA.memberBean?.bankAccount2, bankAccount)) FieldUpdate.NoChange else FieldUpdate.Update(bankAccount) //戶頭銀行-帳號

        viewModel?.updateMemberInfo(
            DefaultA.memberId,
            addressLine1,
            homePhone,
            cachedText,
            addressDetail2,
            email,
            cityName,
            companyName,
            bankAccountName,
            bankAccountNo,
            address,
            contactTitle,
            organization!!.orgNo,
            bankNoUpdate,
            bankBranchUpdate,
            bankAccountUpdate,
            accountName,
            idNo
        )
        // The done button is clicked programmatically right after the update request is issued, so
        // whatever that button does starts without waiting for the result.
        binding.btnDone.performClick()
    }


    private fun requestBankUpdate() {
        viewModel?.changePassword(
            DefaultA.memberId,
            oldPassword,
            newPassword
        )
    }

    /**
     * Matching is by the displayed bankNoName text. If no bank matches, selectedBank stays null
     * and both branch lists end up empty. The branch selection is always reset, so a branch from
     * the previous bank can never stay selected.
     */
    private fun selectBank(bankNoName: String) {
        selectedBank = bankList.firstOrNull { it.bankNoName == bankNoName }
        selectedBankBranch = null
        // The lists are cleared in place rather than replaced, so any adapter already holding
        // bankBranchNameList sees the new contents.
        bankBranchList.clear()
        bankBranchNameList.clear()
        selectedBank?.let {
            bankBranchList.addAll(it.branchBeanList)
        }
        for (bankBranchBean in bankBranchList) {
            bankBranchNameList.add(bankBranchBean.bankBranchName)
        }
    }

    private fun validateMobile(){
        // Validate mobile.
        this.addressDetail2 =  binding.etMobileCode.text.toString() + "-" + binding.etMobile.text
        if (!ValidateUtil.isMobileValid(addressDetail2)) {
            val prompt = resources.getString(R.string.mobile_Error_Msg)
            showPrompt("-1", prompt)
        } else {
            binding.etMobileCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            binding.etMobile.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }
    }

    private fun showBankDialog() {
        // A new dialog is built only when none exists or the current one is hidden. While a dialog
        // is showing, a repeated tap does nothing.
        if (bankDialog == null || !bankDialog!!.isShowing) {
            val adapter =
                JoinMemberBankAdapter(
                    safeContext,
                    bankNameList
                )
            bankDialog =
                JoinMemberBankDialog(
                    G1(),
                    adapter
                )
            val screenSize = DisplayUtil.getScreenSize(G1())
            val dialogParams = WindowManager.LayoutParams()
            dialogParams.copyFrom(bankDialog?.window?.attributes)
            // The dialog takes four fifths of the screen width and two thirds of its height.
            // Integer division is applied first, so a width of 1080 gives 1080/5*4 = 864.
            dialogParams.width = screenSize[0] / 5 * 4
            dialogParams.height = screenSize[1] / 3 * 2
            bankDialog?.window?.attributes = dialogParams
            bankDialog?.setInputListener { s -> // 转发结果，更新UI
                bankDialog?.cancel()
                binding.includeBank.tvBankName.setText(s)
                //更改分行
                binding.includeBank.tvBankBranch.setText(null)
                selectBank(s)
            }
            bankDialog?.show()
            bankBranchDialog?.setHintText(Y(R.string.JoinMember_Bonus_Bank))
        }
    }

    /***
     * 帶入false是onFocusChange/true是onClick
     */
    private fun validateCompanyPhone(b: Boolean) {
        // On click, if both the phone and the extension are empty, validation is skipped entirely
        // and cachedText keeps its previous value. On focus change, the check always runs.
        if (b) {
            if (TextUtils.isEmpty(binding.etCompanyPhone.text.toString())){
                if(TextUtils.isEmpty(binding.etCompanyExtension.text.toString())){
                    return
                }
            }
        }
        // The result takes the form area-phone or area-phone-extension, for example
        // "02-12345678-99".
        cachedText = binding.etCompanyAreaCode.text.toString()+"-"+binding.etCompanyPhone.text.toString()
        if(!TextUtils.isEmpty(binding.etCompanyExtension.text.toString())){
            cachedText+="-"
            cachedText+=binding.etCompanyExtension.text.toString()
        }
        // When all three parts are empty, the value becomes "" and is not validated, so an empty
        // company phone is accepted.
        if (TextUtils.isEmpty(binding.etCompanyAreaCode.text.toString())){
            if (TextUtils.isEmpty(binding.etCompanyPhone.text.toString())){
                if(TextUtils.isEmpty(binding.etCompanyExtension.text.toString())){
                    cachedText = ""
                }
            }
        }
        if(!TextUtils.isEmpty(cachedText)){
            if (!ValidateUtil.isTownAreaPhone(cachedText.trim { it <= ' ' })) {
                val prompt = resources.getString(R.string.org_Phone_Error_Msg)
                showPrompt("-1", prompt)
                // On failure, the field backgrounds are left unchanged and cachedText keeps the
                // invalid value.
                return
            }
        }
        binding.etCompanyAreaCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.etCompanyPhone.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.etCompanyExtension.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
    }
    private fun showPrompt(RtnCode: String, message: String?) {
        val promptBuilder = UserPromptDialog.Builder(H1(),
            if (RtnCode == "-1"){UserPromptEnum.ERROR}else{ UserPromptEnum.FINISH}
        )
        val promptDialog: Dialog = promptBuilder.setMessage(message).create()
        promptDialog.show()
        // Dismissing the prompt always re-enables the submit button, whether it showed an error or
        // a finished message.
        promptDialog.setOnDismissListener { dialog: DialogInterface? ->
            //按鈕開啟
            binding.btnSubmit.isEnabled = true
        }
    }


}
