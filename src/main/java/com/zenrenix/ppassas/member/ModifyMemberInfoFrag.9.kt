package com.zenrenix.ppassas.member

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.zenrenix.model.BankBean
import com.zenrenix.model.BankBranchBean
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.ModifyMemberInfoFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.viewModel.GetAddress3ViewModel
import com.zenrenix.viewModel.ModifyMemberInfoViewModel

/**
 * Member profile edit screen. Inputs start locked and are unlocked as a group through
 * setFieldsEnabled, keyed on bankEditing.
 */
class ModifyMemberInfoFrag: BaseFrag(), View.OnFocusChangeListener {
    private lateinit var binding: ModifyMemberInfoFragBinding
    private var viewModel: ModifyMemberInfoViewModel? = null
    private var address1List: List<*>? = null

    private var address3ViewModel: GetAddress3ViewModel? = null
    private var cityAdapter2: CityAdapter? = null

    private var cachedText = ""

    private val cityLiveData = MutableLiveData<String>()
    private var countryCode = ""

    private var selectedBank: BankBean? = null
    private var selectedBankBranch: BankBranchBean? = null

    private var bankEditing = false
    private var roadList: Array<String>? = null

    private fun setFieldsEnabled(enabled: Boolean) {
        // Disabled inputs are drawn at half opacity so the locked state is visible, not just
        // unresponsive.
        val alpha = if (enabled) 1.0f else 0.5f

        val fields = listOf(
            binding.etCurAddress, binding.etEmail, binding.etAreaCode, binding.etPhone, binding.etExtension,
            binding.etCompanyAreaCode, binding.etCompanyPhone, binding.etCompanyExtension,
            binding.etMobileNo, binding.etMobileNo2,
            binding.bankLayout.etBankNo, binding.bankLayout.etBonusRemitachBankno, binding.bankLayout.etBankAccount,
            binding.spCurCountry, binding.spCurCity, binding.spCurTown, binding.spRoad, binding.spOffice2,
            binding.passwordLayout.etOpw, binding.passwordLayout.etNpw, binding.passwordLayout.etNpw2,
            binding.sbtnNextStep, binding.bankLayout.btnClear
        )

        fields.forEach {
            it.isEnabled = enabled
            it.alpha = alpha
        }
    }

    private fun setNumericInput(et: EditText) {
        et.inputType = InputType.TYPE_CLASS_NUMBER
    }

    // When opened with the "missing" flag, marks the required fields that are still empty
    fun checkMissingFields(reset: Boolean) {
        // The reset happens before updateViews so the highlights below land on freshly refreshed
        // fields, not on leftover state.
        if (reset) {
            resetForm()
        }
        updateViews()
        val bundle = t()
        // A missing flag counts as false, so normal opening never marks fields.
        if (bundle != null && bundle.getBoolean("missing", false)) {
            DefaultA.memberBean?.let {
                // Both mobile boxes are marked together because one value is shown across the two
                // inputs.
                if (it.mobileNo.isEmpty()) {
                    binding.etMobileNo.setBackgroundResource(R.drawable.edittext_bg_error)
                    binding.etMobileNo2.setBackgroundResource(R.drawable.edittext_bg_error)
                }
                if (it.emailAddress.isEmpty()) {
                    binding.etEmail.setBackgroundResource(R.drawable.edittext_bg_error)
                }
                if (it.curAddress.isEmpty()) {
                    binding.etCurAddress.setBackgroundResource(R.drawable.edittext_bg_error)
                }
                if (it.curRoad.isEmpty()) {
                    // The road input is marked through its container's colour rather than the
                    // error drawable used for text fields.
                    binding.roadContainer.setBackgroundResource(R.color.G_inputXBgColor)
                }
            }
            // Clears the flag in the stored bundle once the marks are applied, so later calls with
            // the same bundle don't highlight the fields again.
            DefaultA.fragmentHost.getFragmentBundle(ModifyMemberInfoFrag::class.java.name)?.putBoolean("missing", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ModifyMemberInfoFragBinding.inflate(inflater, container, false)

        viewModel = ViewModelProvider(this).get(ModifyMemberInfoViewModel::class.java)
        viewModel?.passwordTypeResult?.observe(e0()) { onPasswordTypeResult(this, it) }
        viewModel?.tradeTypeResult?.observe(e0()) { onTradeTypeResult(this, it) }
        viewModel?.updateMemberInfoResult?.observe(e0()) { onUpdateMemberInfoResult(this, it) }
        viewModel?.regionResult?.observe(e0()) { onRegionResult(this, it) }
        viewModel?.changePasswordResult?.observe(e0()) { onChangePasswordResult(this, it) }
        viewModel?.memberTypeResult?.observe(e0()) { onMemberTypeResult(this, it) }
        viewModel?.bankListResult?.observe(e0()) { onBankListResult(this, it) }
        viewModel?.bankBranchResult?.observe(e0()) { onBankBranchResult(this, it) }
        cityLiveData.observe(e0()) { onCityChanged(this, it) }

        val memberId = DefaultA.MemberID
        loadMemberInfo(memberId, "onCreateView")

        address3ViewModel = ViewModelProvider(this).get(GetAddress3ViewModel::class.java)
        address3ViewModel?.address3Result?.observe(e0()) { onRoadListLoaded(this, it) }

        binding.btnBack.setOnClickListener { onBackClick(this, it) }
        binding.sbtnNextStep.setOnClickListener { onSaveClick(this, it) }
        binding.passwordLayout.ivOpwToggle.setOnClickListener { onTogglePasswordVisibility(this, it) }
        binding.passwordLayout.ivNpwToggle.setOnClickListener { togglePasswordVisibility(this, it) }
        binding.passwordLayout.ivNpw2Toggle.setOnClickListener { toggleConfirmPasswordVisibility(this, it) }

        binding.etMobileNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                // The focus check keeps text set from code, such as loading saved data, from
                // moving focus. Only typing the fourth character moves to the second mobile field.
                if (text.length == 4 && binding.etMobileNo.isFocused) {
                    binding.etMobileNo2.requestFocus()
                }
            }
        })

        // All three password inputs share this fragment as their focus listener.
        binding.passwordLayout.etOpw.onFocusChangeListener = this
        binding.passwordLayout.etNpw.onFocusChangeListener = this
        binding.passwordLayout.etNpw2.onFocusChangeListener = this

        binding.btnEditBank.setOnClickListener { toggleBankEditing(this, it) }
        binding.bankLayout.btnClear.setOnClickListener { clearBankFields(this, it) }
        binding.bankLayout.etBankNo.setOnClickListener { submitAccountChange(this, it) }
        binding.bankLayout.etBonusRemitachBankno.setOnClickListener { loadBankBranches(this, it) }

        setCreditCardBackground()
        // bankEditing is false here, so every listed field starts disabled until editing is turned
        // on.
        setFieldsEnabled(bankEditing)

        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Scrolls back to the top while hidden so the next showing starts at the top of the
            // form.
            binding.scrollView.scrollTo(0, 0)
            o()?.let {
                // Hides the keyboard so it doesn't stay open over the screen that replaces this
                // one.
                val imm = G1().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
            }
        } else {
            // Bank choices from an earlier visit are dropped so a stale bank or branch is never
            // reused.
            selectedBank = null
            selectedBankBranch = null
            binding.bankLayout.etBankNo.isEnabled = true
            binding.bankLayout.etBonusRemitachBankno.isEnabled = true
            setCreditCardBackground()

            bankEditing = false
            // Each time the screen is shown again it returns to the locked state, whatever editing
            // state it was left in.
            setFieldsEnabled(false)
            // Must come after setFieldsEnabled(false), which also disables this button; swapping
            // the two lines would leave it disabled.
            binding.sbtnNextStep.isEnabled = true
            // Member data is reloaded only when j0() holds. Otherwise the values already on screen
            // are kept.
            if (j0()) {
                val memberId = DefaultA.MemberID
                loadMemberInfo(memberId, "onHiddenChanged")
            }
        }
    }
}
