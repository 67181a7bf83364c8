package com.zenrenix.ppassas.member

import android.text.InputFilter
import android.view.View
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.ModifyMemberInfoFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.ppassas.util.MemberDataTool
import com.zenrenix.tool.FnToolString
import com.zenrenix.viewModel.ModifyMemberInfoViewModel
import java.util.ArrayList
import java.util.logging.Level
import org.json.JSONException
import tool.common.jtool.Modules

class ModifyMemberInfoFrag : BaseFrag(), View.OnFocusChangeListener {
	private var dataLoaded = false
	private var viewModel: ModifyMemberInfoViewModel? = null
	private lateinit var binding: ModifyMemberInfoFragBinding
	private var currentIndex: Int = 0
	private var bankEditing = false
	private var countryCode: String = ""
	private var cityName: String = ""
	private var companyName: String = ""
	private var contactTitle: String = ""
	private val addressLevelCount = 0
	private var itemList: ArrayList<Any>? = null

	private fun loadDefaultData() {
        // Copies the cached member data into the form. Each editable field gets the same bordered
        // background and 10dp padding, and its label is hidden.
        DefaultA.memberBean?.let { bean ->
            try {
                cityName = bean.curCity
                companyName = bean.curTown
                contactTitle = bean.curCountry
                //郵遞區號
                binding.etZipCode.setText(bean.curZipCode)
                binding.etZipCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.etZipCode.setPadding(
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f)
                )
                binding.zipCodeLabel.visibility = View.GONE
                //地址
                binding.etAddress.setText(bean.curAddress)
                binding.etAddress.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.etAddress.setPadding(
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f)
                )
                binding.addressLabel.visibility = View.GONE
                //聯絡人資料
                //姓名
                binding.memberName.text = bean.memberName
                //會員ID
                binding.memberId.text = bean.memberID
                countryCode = bean.emailAddress
                //E-mail
                binding.email.setText(bean.emailAddress)
                binding.email.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.email.setPadding(
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f)
                )
                binding.emailLabel.visibility = View.GONE
                //聯絡電話
                binding.etAreaCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                binding.etPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                binding.etExtension.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                val phone = MemberDataTool.parsePhone(bean.phoneNo)
                binding.etAreaCode.setText(phone.areaCode)
                binding.etPhone.setText(phone.phone)
                binding.etExtension.setText(phone.extension)
                setNumericInput(binding.etAreaCode)
                setNumericInput(binding.etPhone)
                setNumericInput(binding.etExtension)
                // Setting the filters array replaces any earlier filters. The 200-character limits
                // above are installed before setText, so stored values load in full even if an
                // earlier narrow limit is still present. These tighter limits then apply only to
                // new edits: area code up to 3 digits, number up to 8, extension up to 7. Text
                // already loaded is not cut.
                binding.etAreaCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
                binding.etPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
                binding.etExtension.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(7))

                //服務單位聯絡電話
                binding.etCompanyAreaCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                binding.etCompanyPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                binding.etCompanyExtension.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                val orgPhone = MemberDataTool.parsePhone(bean.orgPhoneNo)
                binding.etCompanyAreaCode.setText(orgPhone.areaCode)
                binding.etCompanyPhone.setText(orgPhone.phone)
                binding.etCompanyExtension.setText(orgPhone.extension)

                setNumericInput(binding.etCompanyAreaCode)
                setNumericInput(binding.etCompanyPhone)
                setNumericInput(binding.etCompanyExtension)
                // Same order as the contact phone: load with the wide limit, then narrow to 3/8/7
                // for editing.
                binding.etCompanyAreaCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
                binding.etCompanyPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
                binding.etCompanyExtension.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(7))
                //聯絡手機
                binding.etMobileNo.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                binding.etMobileNo2.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                val mobile = MemberDataTool.parsePhone(bean.mobileNo)
                binding.etMobileNo.setText(mobile.areaCode)
                binding.etMobileNo2.setText(mobile.phone)
                setNumericInput(binding.etMobileNo)
                setNumericInput(binding.etMobileNo2)
                // Mobile uses only the parsed areaCode and phone parts. Any extension is ignored.
                // Edits are limited to 4 and 6 digits.
                binding.etMobileNo.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
                binding.etMobileNo2.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
                binding.etMobileNo.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.etMobileNo2.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                // Clear focus so the second mobile field does not open in editing state after it
                // is filled.
                binding.etMobileNo2.clearFocus()
                binding.etMobileNo.setPadding(
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f)
                )
                binding.bankLabel.visibility = View.GONE
                //收件人銀行資料
                val bankResource : String = "${bean.bankNo2} ${bean.bankName2}"
                if (bankResource.trim().isNotEmpty()) {
                    binding.bankSection.bankInfo.setText(bankResource)
                } else {
                    binding.bankSection.bankInfo.setText("")
                }
                // 分行資訊
                binding.bankSection.bankBranch.setText("")
                // 銀行帳號：檢視時遮罩顯示，修改時明碼顯示
                val bankAccount2Resource = if (bankEditing) {
                    bean.bankAccount2
                } else {
                    FnToolString.maskString(bean.bankAccount2, addressLevelCount)
                }
                binding.bankSection.bankAccount.setText(bankAccount2Resource)
                // 戶名、資料更新時間
                binding.bankSection.accountName.setText(bean.accountName2)
                binding.bankSection.accountUpdateTime.setText(
                    FnToolString.convertUtcToLocal(bean.accountUpdateDatetime)
                )
                // 觸發 bankList API
                if (bean.bankNo2.isNotEmpty()) {
                    viewModel?.queryBankList()
                    // 若有分行代碼，先撈取分行列表
                    if (bean.bankBranch2.isNotEmpty()) {
                        viewModel?.queryBankBranch(bean.bankNo2)
                    }
                }
            } catch (e: JSONException) {
                logger.log(Level.WARNING, "\u767c\u751f\u7570\u5e38", e)
            }
        }
        // These steps run even when memberBean is null, so the view is still initialised with
        // empty fields.
        initViewState()
        initOrganizationSpinner()
        queryMemberInfo()
        loadRegionAddress()
        selectCountryInSpinner()
    }

    companion object {
		@JvmStatic
		fun setMode(currentFrag: ModifyMemberInfoFrag, idx: Int) {
			currentFrag.currentIndex = idx
		}
	}
}
