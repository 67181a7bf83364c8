package com.zenrenix.ppassas.member

import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import com.zenrenix.model.AddressBean
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.ModifyMemberInfoFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.viewModel.ModifyMemberInfoViewModel

// This file is one section of the ModifyMemberInfoFrag class. It holds the focus-change
// handling of the phone fields and the reset helpers. These members are declared
// in other sections of the class and are used here:
//   private fun onMobileFocusChange(view: View, hasFocus: Boolean)
//   private fun showErrorMessage(code: String, message: String)
//   private fun checkMobile()
//   private fun validateOrgPhone(showError: Boolean)
//   private fun validateHomePhone(showError: Boolean)
//   private fun refreshPhoneFields()
class ModifyMemberInfoFrag : BaseFrag(),
    View.OnFocusChangeListener{
    private lateinit var binding: ModifyMemberInfoFragBinding
    private lateinit var viewModel: ModifyMemberInfoViewModel

    private var passwordVisible = false
    private var confirmPasswordVisible = false
    private var cityEnabled = false
    private var curCountryList: ArrayList<String> = arrayListOf("\u53f0\u7063", "\u4e2d\u570b")
    private var contactTitle: String = ""
    private var addressBean: AddressBean? = null
    private var address1Bean: AddressBean.Address1Bean? = null
    private var address2List: List<AddressBean.Address1Bean.Address2Bean>? = null
    private var selectedAddress2: AddressBean.Address1Bean.Address2Bean? = null
    private var roadList: Array<String>? = null

    // Selects the entry of the country spinner that matches the current country.
    private fun selectCurrentCountry() {
        // The loop does not stop at the first match, so if the same title appears twice the last
        // index wins. If nothing matches, the spinner keeps whatever selection it already had.
        for (i in 0 until curCountryList.size) {
            if (curCountryList[i] == contactTitle) {
                binding.spinnerCountry.setSelection(i)
            }
        }
    }

    /**
     * Fills the hint and the current values before attaching the focus listeners. Each field then
     * validates only its own phone group when it loses focus.
     */
    private fun initPhoneFields() {
        // Wraps the resource text in parentheses, so a hint text of "abc" shows as "(abc)".
        binding.tvPhoneHint.text = StringBuilder().append("(")
            .append(Y(R.string.ModifyMemberInfo_PhoneEmpty3)).append(")")
        refreshPhoneFields()
        binding.etHomeAreaCode.setOnFocusChangeListener { view, hasFocus ->
            onHomeAreaCodeFocusChange(view, hasFocus)
        }
        binding.etHomePhone.setOnFocusChangeListener { view, hasFocus ->
            onHomePhoneFocusChange(view, hasFocus)
        }
        binding.etHomeExt.setOnFocusChangeListener { view, hasFocus ->
            onHomeExtFocusChange(view, hasFocus)
        }
        binding.etOrgAreaCode.setOnFocusChangeListener { view, hasFocus ->
            onOrgAreaCodeFocusChange(view, hasFocus)
        }
        binding.etOrgPhone.setOnFocusChangeListener { view, hasFocus ->
            onOrgPhoneFocusChange(view, hasFocus)
        }
        binding.etOrgExt.setOnFocusChangeListener { view, hasFocus ->
            onOrgExtFocusChange(view, hasFocus)
        }
        binding.etMobilePrefix.setOnFocusChangeListener { view, hasFocus ->
            onMobilePrefixFocusChange(view, hasFocus)
        }
        binding.etMobile.setOnFocusChangeListener { view, hasFocus ->
            onMobileFocusChange(view, hasFocus)
        }
    }

    /**
     * Only the area-code field reports errors when it loses focus; the number and extension fields
     * call the same check with showError false. Gaining focus never validates.
     */
    private fun onHomeAreaCodeFocusChange(view: View, hasFocus: Boolean) {
        // Nothing to validate while the whole home phone is empty
        if (TextUtils.isEmpty(binding.etHomeAreaCode.text.toString()) &&
            TextUtils.isEmpty(binding.etHomePhone.text.toString()) &&
            TextUtils.isEmpty(binding.etHomeExt.text.toString())) {
            return
        }

        // An area code of zero or one character fails with the fixed code "-1" and skips the full
        // home-phone check. Two or more characters go on to that check.
        if (!hasFocus && binding.etHomeAreaCode.text.toString().length < 2) {
            showErrorMessage(
                "-1",
                resources.getString(R.string.home_Phone_Error_Msg))
            return
        }

        if (!hasFocus) {
            validateHomePhone(true)
        }
    }

    /**
     * Checks quietly with showError false, so leaving the number field alone never shows a
     * message.
     */
    private fun onHomePhoneFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            validateHomePhone(false)
        }
    }

    private fun onHomeExtFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            validateHomePhone(false)
        }
    }

    /**
     * Same rules as the home area code, applied to the organization phone fields and their own
     * error text.
     */
    private fun onOrgAreaCodeFocusChange(view: View, hasFocus: Boolean) {
        // Nothing to validate while the whole organization phone is empty
        if (TextUtils.isEmpty(binding.etOrgAreaCode.text.toString()) &&
            TextUtils.isEmpty(binding.etOrgPhone.text.toString()) &&
            TextUtils.isEmpty(binding.etOrgExt.text.toString())) {
            return
        }

        // Zero or one character fails with "-1", as for the home area code. The fuller check is
        // not run in that case.
        if (!hasFocus && binding.etOrgAreaCode.text.toString().length < 2) {
            showErrorMessage(
                "-1",
                resources.getString(R.string.org_Phone_Error_Msg))
            return
        }

        if (!hasFocus) {
            validateOrgPhone(true)
        }
    }

    private fun onOrgPhoneFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            validateOrgPhone(false)
        }
    }

    private fun onOrgExtFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            validateOrgPhone(false)
        }
    }

    private fun onMobilePrefixFocusChange(view: View, hasFocus: Boolean) {
        // The prefix is rechecked on blur only once a mobile number has been typed. An empty
        // number with any prefix passes here unflagged.
        if (!hasFocus && !TextUtils.isEmpty(binding.etMobile.text.toString())) {
            checkMobile()
        }
    }

    /**
     * Puts every contact and address field back on the selector0 border, removing any other
     * background set on them.
     */
    private fun resetBorderBackgrounds() {
        binding.etMobilePrefix.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.etMobile.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.etEmail.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.etAddress.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.tvCity.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.tvDistrict.setBackgroundResource(R.drawable.border_bg_edittext_selector0)

        binding.tvRoad.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.etAddressDetail.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
    }

    /**
     * Clears the current, new and confirm password inputs and re-masks each one. It also resets
     * each eye icon to its hidden state.
     */
    private fun resetPasswordFields() {
        // Passing null empties the field, so the grey hint shows again.
        binding.passwordLayout.etPassword.setText(null)
        binding.passwordLayout.etPassword.setHintTextColor(ContextCompat.getColor(
            H1(), R.color.light_gray_enable))
        passwordVisible = false
        // Re-masks the field even if the user had toggled it to plain text.
        binding.passwordLayout.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.passwordLayout.ivPasswordEye.setBackgroundResource(R.drawable.icon_see_n)
        // Queues a redraw on the UI thread so the masked state shows at once.
        binding.passwordLayout.etPassword.postInvalidate()

        binding.passwordLayout.etNewPassword.setText(null)
        binding.passwordLayout.etNewPassword.setHintTextColor(ContextCompat.getColor(
            H1(), R.color.light_gray_enable))
        cityEnabled = false
        binding.passwordLayout.etNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.passwordLayout.ivNewPasswordEye.setBackgroundResource(R.drawable.icon_see_n)
        binding.passwordLayout.etNewPassword.postInvalidate()

        binding.passwordLayout.etConfirmPassword.setText(null)
        binding.passwordLayout.etConfirmPassword.setHintTextColor(ContextCompat.getColor(
            H1(), R.color.light_gray_enable))
        confirmPasswordVisible = false
        binding.passwordLayout.etConfirmPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.passwordLayout.ivConfirmPasswordEye.setBackgroundResource(R.drawable.icon_see_n)
        binding.passwordLayout.etConfirmPassword.postInvalidate()

        // Both the wrapping layouts and the inputs themselves get the selector0 border, so no
        // error outline is left on either.
        binding.passwordLayout.layoutPassword.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.passwordLayout.layoutNewPassword.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.passwordLayout.layoutConfirmPassword.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.passwordLayout.etPassword.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.passwordLayout.etNewPassword.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.passwordLayout.etConfirmPassword.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
    }
}
