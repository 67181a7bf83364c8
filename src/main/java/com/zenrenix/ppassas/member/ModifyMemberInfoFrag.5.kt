package com.zenrenix.ppassas.member

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.zenrenix.function.WEUserManager
import com.zenrenix.model.AddressBean
import com.zenrenix.model.BankBean
import com.zenrenix.model.BankBranchBean
import com.zenrenix.model.OrganizationsBean
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.checkout.RoadAdapter
import com.zenrenix.ppassas.databinding.ModifyMemberInfoFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.view.UserPromptDialog
import com.zenrenix.ppassas.view.UserPromptEnum
import java.util.logging.Level
import org.json.JSONException
import tool.common.jtool.Modules.dip2px
import tool.common.jtool.ValidateUtil

class ModifyMemberInfoFrag : BaseFrag(), View.OnFocusChangeListener {
    
    private lateinit var binding: ModifyMemberInfoFragBinding
    private lateinit var roadList: Array<String>
    private var roadAdapter: RoadAdapter? = null
    
    private var address1List: MutableList<AddressBean.Address1Bean>? = null
    private var addressBean: AddressBean? = null
    private var address1Bean: AddressBean.Address1Bean? = null
    
    private var countryCode = ""
    private var addressLine1 = ""
    private var homePhone = ""
    private var cachedText = ""
    private var addressDetail = ""
    private var email = ""
    private var cityName = ""
    private var companyName = ""
    private var address = ""
    private var contactTitle = ""
    private var bankAccountNo = ""
    private var oldPassword = ""
    private var newPassword: String? = ""
    
    private var organization: OrganizationsBean? = null
    
    private var selectedAddress2: AddressBean.Address1Bean.Address2Bean? = null
    private var selectedBank: BankBean? = null
    private var selectedBankBranch: BankBranchBean? = null
    
    private val addressLevelCount = 0
    private var cityPrepared = false
    
    private fun validateMemberInfo() {
        // Builds the home phone as area-number[-extension], for example "02-1234567" or
        // "02-1234567-89". The extension segment is added only when the extension is filled in.
        homePhone = "${binding.e.text}-${binding.o.text}"
        if (!TextUtils.isEmpty(binding.l.text.toString())) {
            homePhone += "-"
            homePhone += binding.l.text
        }

        // The phone is cleared only when area code, number and extension are all empty. A partial
        // entry such as "-1234567" stays in homePhone, so the format check below still rejects it.
        if (TextUtils.isEmpty(binding.e.text.toString())) {//沒有區碼&&沒有住家電話
            if (TextUtils.isEmpty(binding.o.text.toString())) {
                if (TextUtils.isEmpty(binding.l.text.toString())) {
                    homePhone = ""
                }
            }
        }
        
        //暫存區碼+電話+分機
        cachedText = "${binding.f.text}-${binding.h.text}"
        if (!TextUtils.isEmpty(binding.g.text.toString())) {
            cachedText += "-"
            cachedText += binding.g.text
        }
        
        // Cleared only when all three organization fields are empty. Otherwise the partial string
        // is kept for validation.
        if (TextUtils.isEmpty(binding.f.text.toString())) {//沒有區碼&&沒有機構電話
            if (TextUtils.isEmpty(binding.h.text.toString())) {
                if (TextUtils.isEmpty(binding.g.text.toString())) {
                    cachedText = ""
                }
            }
        }
        
        // Mobile prefix and number are joined with "-", for example "0912-345678". The joined
        // value is what isMobileValid checks below.
        addressDetail = "${binding.m.text}-${binding.n.text}"
        email =
            if (binding.j.text.toString() == "") "" else binding.j.text.toString()
        address =
            if (binding.i.text.toString() == "") "" else binding.i.text.toString()

        var t = ""

        //        [現在地址]
        
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        
        // 隱藏軟鍵盤
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
        
        try {
            contactTitle = addressBean?.country ?: "" //國家名稱
            cityName = address1Bean?.codeName ?: "" //縣市
            companyName = selectedAddress2?.codeName ?: ""
        } catch (e: JSONException) {
            logger.log(Level.WARNING, "發生異常", e)
        }
        
        // Address and zip code are checked together. When both are missing, their names are joined
        // with "、" on one line of the missing-field list.
        if (address.isEmpty()) {
            binding.i.setBackgroundResource(R.drawable.edittext_bg_error)
            if (email.isEmpty()) {
                binding.j.setBackgroundResource(R.drawable.edittext_bg_error)
                t += resources.getString(R.string.Checkout_Address) + "、"
                t += resources.getString(R.string.Member_ZipCode) + "\n"
                binding.s0.visibility = View.VISIBLE
            } else {
                t += resources.getString(R.string.Checkout_Address) + "\n"
                binding.j.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.j.setPadding(dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f))
                binding.s0.visibility = View.GONE
            }
            binding.r0.visibility = View.VISIBLE
        } else {
            binding.i.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            binding.i.setPadding(dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f))
            binding.r0.visibility = View.GONE
            if (email.isEmpty()) {
                binding.j.setBackgroundResource(R.drawable.edittext_bg_error)
                binding.j.setPadding(dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f))
                t += resources.getString(R.string.Member_ZipCode) + "\n"
                binding.s0.visibility = View.VISIBLE
            } else {
                binding.j.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.j.setPadding(dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f))
                binding.s0.visibility = View.GONE
            }
        }

        // 格式錯誤訊息
        var formatError = if(address.isNotEmpty() && !ValidateUtil.isAddress(address)) "${resources.getString(R.string.Member_CheckCurAddressStyleError)}\n" else ""

        //        [街道]
        if (roadAdapter!=null&& binding.V.selectedItemPosition != -1&&!roadAdapter!!.showPlaceholder) {
            bankAccountNo = roadList[binding.V.selectedItemPosition]
            binding.z.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        } else {
            bankAccountNo = ""
            t += "${getString(R.string.Checkout_Road_Street)}\n"
            binding.z.setBackgroundResource(R.color.G_inputXBgColor)
        }

        //        [電子信箱]
        if (binding.k.text.toString().isEmpty()) {
            binding.k.setBackgroundResource(R.drawable.edittext_bg_error)
            t += resources.getString(R.string.Member_EmailAddress) + "\n"
            binding.t0.visibility = View.VISIBLE
        } else {
            binding.k.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            binding.k.setPadding(dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f))
            binding.t0.visibility = View.GONE
            // addressLine1 holds the trimmed email and is compared with countryCode further down.
            // It is updated only when the field is non-empty.
            addressLine1 = if (binding.k.text.toString() != "") binding.k.text.toString().trim { it <= ' ' } else ""
        }

        //        [所屬據點]

        if (organization == null || TextUtils.isEmpty(organization!!.orgNo) || !organization!!.isEnable) {
            t += resources.getString(R.string.JoinMember_Stronghold) + "\n"
        }

        if(binding.k.text.toString().isNotEmpty() && !ValidateUtil.isEmailValid(binding.k.text.toString().trim { it <= ' ' })) formatError += "${resources.getString(R.string.Member_CheckEMailStyleError)}\n"

        //        [住家電話]
        if (!TextUtils.isEmpty(homePhone) && ((!TextUtils.isEmpty(binding.e.text.toString()) && TextUtils.isEmpty(binding.o.text.toString())) || (TextUtils.isEmpty(
                binding.e.text.toString()
            ) && !TextUtils.isEmpty(binding.o.text.toString())) || (!TextUtils.isEmpty(binding.l.text.toString()) && (TextUtils.isEmpty(
                binding.e.text.toString()
            ) || TextUtils.isEmpty(binding.o.text.toString()))))
        ) {
            if (TextUtils.isEmpty(binding.e.text.toString())) {
                binding.e.setBackgroundResource(R.drawable.edittext_bg_error)
            }
            if (TextUtils.isEmpty(binding.o.text.toString())) {
                binding.o.setBackgroundResource(R.drawable.edittext_bg_error)
            }

        } else {
            binding.e.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            binding.o.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }

        if (!TextUtils.isEmpty(homePhone.trim { it <= ' ' }) && !ValidateUtil.isTownAreaPhone(
                homePhone.trim { it <= ' ' }
            )
        ) {
            formatError += resources.getString(R.string.home_Phone_Error_Msg) + "\n"
        }

//        [服務機構電話]
        if ((!TextUtils.isEmpty(cachedText) && !TextUtils.isEmpty(binding.f.text.toString()) && TextUtils.isEmpty(binding.h.text.toString())) || (TextUtils.isEmpty(
                binding.f.text.toString()
            ) && !TextUtils.isEmpty(binding.h.text.toString())) || (!TextUtils.isEmpty(binding.g.text.toString())
            && (TextUtils.isEmpty(
                binding.f.text.toString()
            ) || TextUtils.isEmpty(binding.h.text.toString())))
        ) {
            if (TextUtils.isEmpty(binding.f.text.toString())) {
                binding.f.setBackgroundResource(R.drawable.edittext_bg_error)
            }
            if (TextUtils.isEmpty(binding.h.text.toString())) {
                binding.h.setBackgroundResource(R.drawable.edittext_bg_error)
            }

        } else {
            binding.f.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            binding.h.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }

        if (!TextUtils.isEmpty(cachedText) && !ValidateUtil.isTownAreaPhone(
                cachedText.trim { it <= ' ' }
            )
        ) {
            formatError += resources.getString(R.string.org_Phone_Error_Msg) + "\n"
        }
        //        [行動電話]
        if (binding.m.text.toString().isEmpty() && binding.n.text.toString()
                .isEmpty()
        ) {
            t += resources.getString(R.string.Member_MobileNo) + "、"
        }
        if (binding.m.text.toString().isEmpty()) {
            binding.m.setBackgroundResource(R.drawable.edittext_bg_error)
        } else {
            binding.m.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }

        if (binding.n.text.toString().isEmpty()) {
            binding.n.setBackgroundResource(R.drawable.edittext_bg_error)
        } else {
            binding.n.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }

        // The joined mobile string is validated as soon as either part has text. This means
        // "0912-" is rejected by format as well as being highlighted.
        if((binding.m.text.toString().length > 0 || binding.n.text.toString().length > 0) && !ValidateUtil.isMobileValid(addressDetail)) formatError += "${resources.getString(R.string.mobile_Error_Msg)}\n"

        if (!TextUtils.isEmpty(binding.m.text.toString()) || !TextUtils.isEmpty(binding.n.text.toString())) {
            if (TextUtils.isEmpty(binding.m.text.toString())) {
                binding.m.setBackgroundResource(R.drawable.edittext_bg_error)
                binding.w0.visibility = View.VISIBLE
            } else {
                if (TextUtils.isEmpty(binding.n.text.toString())) {
                    binding.n.setBackgroundResource(R.drawable.edittext_bg_error)
                    binding.w0.visibility = View.VISIBLE
                } else {
                    binding.m.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                    binding.n.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                    binding.w0.visibility = View.GONE
                }
            }
        }
        
        
        // A differing email sets cityPrepared. The flow then shows the email-change confirmation
        // instead of calling submitBankInfo.
        if (countryCode != addressLine1) {
            cityPrepared = true
        } else {
            cityPrepared = false
        }

        // Password fields are checked only when at least one of old, new or confirm has text.
        // Leaving all three empty skips the password change.
        if((binding.v.d.text.toString().length > 0) || (binding.v.b.text.toString().length > 0) || (binding.v.c.text.toString().length > 0)){//只要有任何一個欄位不為空值的;不齊，才顯示這個檢查
            if(binding.v.d.text.toString()==""){
                binding.v.d.setHintTextColor(ContextCompat.getColor(requireContext(),R.color.pp_red))
                binding.v.d.setBackgroundResource(R.drawable.edittext_bg_error);
                
            }
            if(binding.v.b.text.toString()==""){
                binding.v.b.setHintTextColor(ContextCompat.getColor(requireContext(),R.color.pp_red))
                binding.v.b.setBackgroundResource(R.drawable.edittext_bg_error);
                
            }
            if(binding.v.c.text.toString()==""){
                binding.v.c.setHintTextColor(ContextCompat.getColor(requireContext(),R.color.pp_red))
                binding.v.c.setBackgroundResource(R.drawable.edittext_bg_error);
                
            }
        }
        
        //修改密碼
        oldPassword = binding.v.d.text.toString()
        newPassword = binding.v.b.text.toString()

        // A mismatch between new and confirm is reported first. Otherwise the new password must
        // pass the rule for the policy codeType ("NEW" or the other rule) and be 6 to 10
        // characters inclusive. The old password must also be non-empty.
        val passwordError = if (binding.v.b.text.toString() != binding.v.c.text.toString())
            resources.getString(R.string.ModifyPassword_pw_not_the_same) + "\n"
        else if (((binding.v.d.text.toString().length > 0) || (binding.v.b.text.toString().length > 0)) && ((TextUtils.equals(WEUserManager.passwordPolicy.codeType, "NEW") && !ValidateUtil.isNewPassword(newPassword)) || (!TextUtils.equals(WEUserManager.passwordPolicy.codeType, "NEW") && !ValidateUtil.isOldPassword(newPassword)) || (newPassword?.length ?: 0) < 6 || (newPassword?.length ?: 0) > 10 || binding.v.d.text.toString().isEmpty())) {
            if (TextUtils.equals(WEUserManager.passwordPolicy.codeType, "NEW"))
                "${resources.getString(R.string.ModifyPassword_pw_wrong_format)}\n"
            else
                "${resources.getString(R.string.ModifyPassword_pw_wrong_format2)}\n"
        } else {
            ""
        }

        // Bank backgrounds are reset on every run, so marks from an earlier attempt do not linger.
        binding.c.e.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.c.f.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.c.c.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        
        val input: CharSequence = binding.c.c.text ?: ""

        // 有填任一銀行欄位才檢查
        if (selectedBank!= null || selectedBankBranch != null || input.isNotEmpty()) {
            if (selectedBank == null) {
                t += "${resources.getString(R.string.BankNoID)}\n"
                binding.c.e.setBackgroundResource(R.color.G_inputXBgColor)
            }
            if (selectedBankBranch == null) {
                t += "${resources.getString(R.string.BonusRemitACH_BankNo)}\n"
                binding.c.f.setBackgroundResource(R.color.G_inputXBgColor)
            }
            // 銀行帳號
            if (input.isEmpty()) {
                t += "${resources.getString(R.string.JoinMember_BankAccount)}\n"
                binding.c.c.setBackgroundResource(R.drawable.edittext_bg_error)
            }
        }

        if (selectedBank != null) {
            // When the bank gives no accountLen, the account may be at most 16 characters.
            if(selectedBank?.accountLen.isNullOrEmpty() && input.length > 16){
                formatError += (String.format(getString(R.string.Bank_Account_Length_Too_Long),"16")+ "\n")
            }
        }
        
        if (selectedBank != null) {
            // A numeric accountLen requires an exact length, so "14" accepts only 14 characters. A
            // non-numeric or missing accountLen maps to -1 and skips this check.
            if (selectedBank?.accountLen?.toIntOrNull() ?: -1 != -1) {
                if (input.length != selectedBank?.accountLen?.toIntOrNull() ?: -1) {
                    formatError += (String.format(getString(R.string.Bank_Account_Error_1), selectedBank?.accountLen)+ "\n")

                }
            }
        }
        
        // When t contains "、", its last character is dropped. This removes the separator when the
        // mobile entry ends the list. The heading line is then put in front.
        if (!TextUtils.isEmpty(t)) { // 有問題
            if (t.contains("、")) {
                t = t.substring(0, t.length - 1)
            }
            t = resources.getString(R.string.EditTextHint_Empty) + "\n" + t
        }

        // Format errors follow the missing-field list. The password error gets a blank line before
        // it whenever any other message comes first.
        t += formatError
        t += if(passwordError.isNotEmpty()) (if(t.isNotEmpty() || formatError.isNotEmpty()) "\n\n$passwordError" else passwordError) else passwordError
        

        // Any message blocks saving and is shown in one prompt.
        if (!TextUtils.isEmpty(t)) { // 有問題
            showPrompt("-1", t)
        } else {
            if (cityPrepared) {
                UserPromptDialog.Builder(safeContext,UserPromptEnum(0, R.drawable.notice_warning, R.string.Empty_String)).setMessage(
                    safeContext.getString(
                        R.string.Message_ModifyEmailConfirm
                    )
                ).setTitleVisible(false).setTitle("1").setCancelable(false).setOkListener { dialog ->
                    dialog.dismiss()
                }.create().show()
            } else {
                submitBankInfo()
            }
        }
        
    }
}
