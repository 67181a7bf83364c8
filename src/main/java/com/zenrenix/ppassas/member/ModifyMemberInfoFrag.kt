/*
 * Edits the logged-in member's profile and sends the changes through ModifyMemberInfoViewModel.
 * The profile covers the address (chained country, city, district and road spinners), email, home,
 * organization and mobile phones, organization, bank account and password. onCreateView connects
 * every ViewModel result to a handler and asks for the member record; that record's viewModelType
 * comes back through cityLiveData to onMemberEvent, which refills the form with loadDefaultData
 * and decides the next step. The form stays locked until editButton turns bankEditing on. Saving
 * then runs validateMemberInfo, which gathers missing-field and format messages, and on a clean
 * result submitBankInfo sends the update. A successful update queries the member again and, when
 * the old and confirm password fields are both filled, goes on to a password change.
 */
package com.zenrenix.ppassas.member

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.zenrenix.function.WEUserManager
import com.zenrenix.model.Address3Bean
import com.zenrenix.model.AddressBean
import com.zenrenix.model.AddressBean.Address1Bean
import com.zenrenix.model.AddressBean.Address1Bean.Address2Bean
import com.zenrenix.model.BankBean
import com.zenrenix.model.BankBranchBean
import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.FieldUpdate
import com.zenrenix.model.OrganizationsBean
import com.zenrenix.model.QueryMemberBean
import com.zenrenix.model.RegulationBean
import com.zenrenix.model.UpdMemberPWDBean
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.checkout.RoadAdapter
import com.zenrenix.ppassas.databinding.ModifyMemberInfoFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.ppassas.joinMember.JoinMemberBankAdapter
import com.zenrenix.ppassas.joinMember.JoinMemberBankDialog
import com.zenrenix.ppassas.joinMember.OrganizationsAdapter
import com.zenrenix.ppassas.util.MemberDataTool
import com.zenrenix.ppassas.util.WebService
import com.zenrenix.ppassas.view.UserPromptDialog
import com.zenrenix.ppassas.view.UserPromptEnum
import com.zenrenix.tool.DisplayUtil
import com.zenrenix.tool.FnToolString
import com.zenrenix.tool.SharedPreferencesUtil
import com.zenrenix.viewModel.GetAddress3ViewModel
import com.zenrenix.viewModel.ModifyMemberInfoViewModel
import stream.ListStream
import java.util.ArrayList
import java.util.logging.Level
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tool.common.jtool.Modules
import tool.common.jtool.Modules.dip2px
import tool.common.jtool.ValidateUtil

/**
 * Implements View.OnFocusChangeListener so onCreateView can install the fragment itself on the
 * three password fields. Every private helper that takes a frag parameter is called with this, so
 * frag and this are the same instance in all of them.
 */
class ModifyMemberInfoFrag : BaseFrag(), View.OnFocusChangeListener {

    private lateinit var binding: ModifyMemberInfoFragBinding

    private var cityAdapter: CityAdapter? = null  // 城市
    private var cityAdapter2: CityAdapter? = null  // 行政區
    private var roadAdapter: RoadAdapter? = null  // 馬路
    private var cityList = arrayListOf("台灣", "中國")
    private var countryList = arrayListOf("台灣", "中國")  // 城市名稱清單
    /**
     * Carries the viewModelType of each member record with result "1" from onMemberQueried to
     * onMemberEvent. Each assignment is observed by onMemberEvent while the view lifecycle is
     * active.
     */
    private val cityLiveData = MutableLiveData<String>()
    /**
     * Holds the member's curCity after loadDefaultData, and bankSpinnerListener uses it to
     * preselect the city. validateMemberInfo overwrites it with the selected city's codeName
     * before submitBankInfo sends it.
     */
    private var cityName: String = ""
    private var arrayAdapter: ArrayAdapter<*>? = null
    /**
     * Plain-text state of the new-password field. togglePasswordVisibility flips it and
     * resetPasswordFields sets it back to false.
     */
    private var cityEnabled = false
    /**
     * Supplies the road list for a city code and district name. It is created in onCreateView and
     * queried from addressListener, and its result reaches onRoadListLoaded.
     */
    private var address3ViewModel: GetAddress3ViewModel? = null
    private var addressBean: AddressBean? = null  //全部地址庫
    private var address1Bean: AddressBean.Address1Bean? = null  //地址1庫
    private var address1List: List<AddressBean.Address1Bean>? = null //地址1清單
    private var selectedAddress2: AddressBean.Address1Bean.Address2Bean? = null //地址2庫
    private var address2List: List<AddressBean.Address1Bean.Address2Bean>? = null //地址2清單
    private lateinit var roadList: Array<String>  //馬路清單
    /**
     * Plain-text state of the old-password field, flipped by onTogglePasswordVisibility and
     * cleared by resetPasswordFields.
     */
    private var passwordVisible = false
    /**
     * Plain-text state of the confirm-password field, flipped by toggleConfirmPasswordVisibility.
     */
    private var confirmPasswordVisible = false
    private var organizationsAdapter: OrganizationsAdapter? = null
    /**
     * Backing list of organizationsAdapter. fillOrganizationsList clears and refills this same
     * object, and office2Spinner positions index straight into it, so the spinner items and this
     * list must stay in the same order.
     */
    private var organizations = arrayListOf<OrganizationsBean>()
    /**
     * Organization picked in office2Spinner or preselected from the member's legalWork.
     * validateMemberInfo reports it as missing unless it is non-null, has an orgNo and is enabled,
     * and submitBankInfo reads its orgNo with !!.
     */
    private var organization: OrganizationsBean? = null
    private var countryOptions = arrayListOf("台灣", "中國")  // 行政區名稱清單
    /**
     * Number of trailing bank-account characters left unmasked.
     */
    private val addressLevelCount = 4
    /**
     * Stays zero until the first office2Spinner selection event has been consumed; setMode can set
     * it from outside. While it is zero, a selection never changes organization.
     */
    private var currentIndex = 0
    /**
     * Issues every member, bank, region and update request, and onCreateView observes its LiveData
     * results. Every call goes through ?., so requests made before onCreateView assigns it are
     * skipped.
     */
    private var viewModel: ModifyMemberInfoViewModel? = null
    /**
     * Edit mode for the whole form, not only the bank section. toggleBankEditing flips it and
     * setFieldsEnabled follows it, onSaveClick validates only while it is true, and the bank and
     * branch responses open pick dialogs only while it is true. onHiddenChanged resets it to
     * false.
     */
    private var bankEditing = false
    /**
     * Banks from the last successful bank-list response. bankNameList holds their bankNoName
     * values in the same order for the pick dialog.
     */
    private var bankList = ArrayList<BankBean>()
    private var bankNameList = ArrayList<String>()
    /**
     * Bank picked in the dialog through selectBank, or matched to the member's bankNo2 when not
     * editing. A null value counts as no bank, which validateMemberInfo reports once any other
     * bank field has input.
     */
    private var selectedBank: BankBean? = null
    /**
     * Kept so showBankDialog does not open a second dialog while one is already showing.
     */
    private var bankDialog: JoinMemberBankDialog? = null
    /**
     * Branches of the current bank, refilled either by selectBank from that bank's branchBeanList
     * or by onBankBranchListLoaded from the server. bankBranchNameList mirrors their names in the
     * same order.
     */
    private var bankBranchList = ArrayList<BankBranchBean>()
    private var bankBranchNameList = ArrayList<String>()
    /**
     * Branch matched by name in the branch dialog, or preselected from bankBranch2 outside edit
     * mode. It is reset whenever the bank changes.
     */
    private var selectedBankBranch: BankBranchBean? = null
    private var bankBranchDialog: JoinMemberBankDialog? = null
    private var companyMember = true  // 略過馬路選單的第一次選取
    /**
     * Email address loaded from the member record. validateMemberInfo compares it with the typed
     * email to decide whether saving needs the email-change confirmation.
     */
    private var countryCode = ""
    /**
     * Trimmed email text captured by validateMemberInfo. It is assigned only when the email field
     * is not empty.
     */
    private var addressLine1 = ""
    /**
     * Home phone joined as area-number[-extension], or empty when all three parts are empty.
     */
    private var homePhone = ""
    private var districtName = ""
    private var addressDetail = ""
    /**
     * Text of the zip code field as captured by validateMemberInfo. It is required, and an empty
     * value adds Member_ZipCode to the missing list.
     */
    private var email = ""
    /**
     * Holds the member's curTown after loadDefaultData, and citySpinnerListener uses it to
     * preselect the district. On save it is replaced by the selected district's codeName.
     */
    private var companyName = ""
    /**
     * Free-text address captured on save. It is required and is checked with
     * ValidateUtil.isAddress when not empty.
     */
    private var address = ""
    /**
     * Holds the member's curCountry for selectCurrentCountry. On save it is replaced by
     * addressBean.country.
     */
    private var contactTitle = ""
    private var bankAccountName = ""
    /**
     * Road name taken from roadList at the road spinner position on save. It stays empty, and the
     * road is reported missing, while the placeholder is showing.
     */
    private var bankAccountNo = ""
    /**
     * Old and new passwords captured by validateMemberInfo and later sent by requestBankUpdate.
     * onPasswordUpdated stores newPassword through WEUserManager after the password fields have
     * already been cleared.
     */
    private var oldPassword = ""
    private var newPassword = ""
    /**
     * Blocks a second road query while one is pending. addressListener sets it before calling
     * queryAddress3, and onRoadListLoaded clears it for every response.
     */
    private var addressLoaded = false

    private var curCountryList: ArrayList<String> = arrayListOf("\u53f0\u7063", "\u4e2d\u570b")
    private var cachedText = ""//(招待單位)組織-電話 (住家)組織-電話
    /**
     * Mobile number joined as prefix-number, e.g. 1234 and 567890 give 1234-567890. validateMobile
     * and validateMemberInfo both rebuild it.
     */
    private var addressDetail2 = ""
    private var cityNames = arrayListOf("台灣", "中國")
    private var secondaryCityNames = arrayListOf<String>("台灣", "中國")
    /**
     * True when the typed email differs from countryCode. Saving then shows the email-change
     * confirmation before calling submitBankInfo.
     */
    private var cityPrepared = false
    private var dataLoaded = false
    private var itemList: ArrayList<Any>? = null
    private var mobilePhone = ""

    /**
     * Country spinner listener. It takes the cached AddressBean at the country position, rebuilds
     * countryList from its city codeNames, installs a fresh CityAdapter on curCitySpinner and
     * selects the entry equal to cityName. Setting that adapter and selection leads on to
     * citySpinnerListener, which rebuilds the districts.
     */
    private val bankSpinnerListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>,
            view: View?,
            position: Int,
            id: Long
        ) {
            // Read from the spinner rather than from position. When loadRegionAddress or
            // onAddressResult filled cachedLists, it holds a single AddressBean.
            val selectedRegion = binding.curCountrySpinner.selectedItemPosition
           try {
                addressBean = AddressBean()
                // Replaces the empty bean created on the line above. The cast expects every
                // cachedLists entry to be an AddressBean.
                addressBean = DefaultA.cachedLists.get(selectedRegion) as AddressBean
               address1List = addressBean?.address1

                address1Bean = AddressBean.Address1Bean()  //地址1庫
                address1Bean = address1List?.get(selectedRegion)  //找出縣市
                // Built from address1List, so it holds only the cities of the current country.
                countryList = arrayListOf<String>()
                if (address1List != null) {
                    for (i in address1List!!.indices) {
                        countryList.add(address1List!![i].codeName)
                    }
                }
                if (address2List != null) {
                    for (i in address2List!!.indices) {
                        countryOptions.add(address2List!![i].codeName)
                    }
                }
            } catch (e: JSONException) {
                logger.log(Level.WARNING, "發生異常", e)
            }
            cityAdapter = CityAdapter(safeContext, countryList, 0)
           binding.curCitySpinner.adapter = cityAdapter
            // The loop does not break, so if cityName appears more than once the last match stays
            // selected. With no match, the spinner keeps its default position.
            for (i in countryList.indices) {
                if (countryList[i] == cityName) { //  選中居住城市
                   binding.curCitySpinner.setSelection(i)
                }
            }
        }

        override fun onNothingSelected(arg0: AdapterView<*>?) {
        }
    }

    /**
     * City spinner listener. It picks the address1Bean at the city position, defaults the district
     * to the first entry (or clears the zip code when there is none), rebuilds both name lists,
     * installs a fresh district adapter and selects the district equal to companyName. That
     * selection in turn reaches addressListener.
     */
    private val citySpinnerListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>,
            view: View?,
            position: Int,
            id: Long
        ) {
            val selectedRegion = binding.curCountrySpinner.selectedItemPosition
            val selectedAddress1 =
                binding.curCitySpinner.selectedItemPosition
           try {
                addressBean = AddressBean()
                addressBean = DefaultA.cachedLists.get(selectedRegion) as AddressBean
                address1List = arrayListOf<AddressBean.Address1Bean>()
               address1List = addressBean?.address1

               address1Bean = AddressBean.Address1Bean()  //地址1庫
                // With no cities, the zip code is cleared and address1Bean stays an empty bean, so
                // address2List falls back to an empty list below.
                if ((address1List?.size ?: 0) > 0) {
                    address1Bean =
                        address1List?.get(selectedAddress1) //address1List 找出city
                } else {
                   binding.curZipCode.setText(null)
                }
                address2List = arrayListOf<AddressBean.Address1Bean.Address2Bean>()
                address2List = address1Bean?.address2 ?: arrayListOf() //address2List 找出dist

               selectedAddress2 = AddressBean.Address1Bean.Address2Bean()  // address2
                // Defaults to the first district, so the zip code and the road lookup have a
                // district even before the district spinner reports a selection.
                if ((address2List?.size ?: 0) > 0) {
                    selectedAddress2 = address2List?.get(0)
                } else {
                   binding.curZipCode.setText(null)  //  無選定分區
                }
                // Both lists are replaced rather than appended to, so names from the previously
                // selected city do not carry over.
                countryList = arrayListOf()
                countryOptions = arrayListOf()
               if (address1List != null) {
                    for (i in address1List!!.indices) {
                        countryList.add(address1List!![i].codeName)
                    }
                }
               if (address2List != null) {
                    for (i in address2List!!.indices) {
                        countryOptions.add(address2List!![i].codeName)
                    }
                }
            } catch (e: JSONException) {
                logger.log(Level.WARNING, "發生異常", e)
            }
            cityAdapter2 = CityAdapter(safeContext, countryOptions, 0)
         binding.curTownSpinner.adapter = cityAdapter2
           // The last match wins. companyName holds the member's curTown until validateMemberInfo
           // overwrites it with the selected district.
           for (i in countryOptions.indices) {
                if (countryOptions[i] == companyName) { // 選中行政區
                   binding.curTownSpinner.setSelection(i)
                }
            }
        }

        override fun onNothingSelected(arg0: AdapterView<*>?) {
        }
    }

    /**
     * District spinner listener. It stores the district at the spinner position and shows its
     * codeId as the zip code. It then requests roads for the city code and district name, or, if
     * either is empty, installs a one-entry placeholder road adapter and disables the road
     * spinner.
     */
    private val addressListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>,
            view: View?,
            position: Int,
            id: Long
        ) {
            val districtIndex =   //地址2
                binding.curTownSpinner.selectedItemPosition
            try {
                selectedAddress2 = AddressBean.Address1Bean.Address2Bean()  // address2
                if ((address2List?.size ?: 0) > 0) {
                    // E.g. position 2 in a five-district list picks address2List[2], whose codeId
                    // is then written into curZipCode.
                    selectedAddress2 = address2List?.get(districtIndex)
                } else {
 binding.curZipCode.setText(null)  }

             // Runs even after the empty branch cleared the zip code; with no district, the codeId
             // of the empty bean is written.
             binding.curZipCode.setText(selectedAddress2?.codeId)
            } catch (e: JSONException) {
                logger.log(Level.WARNING, "發生異常", e)
            }
            if (!TextUtils.isEmpty(address1Bean?.codeId) && !TextUtils.isEmpty(selectedAddress2?.codeName)) {
                // Detached while the new road list loads. onRoadListLoaded reattaches roadListener
                // after installing the new adapter, so the adapter swap does not reach it.
                binding.roadSpinner.onItemSelectedListener = null
                // Only one query runs at a time. addressLoaded stays true until onRoadListLoaded
                // handles the response, so repeated district callbacks before then are ignored.
                if (!addressLoaded) {
                    addressLoaded = true
                    address3ViewModel?.queryAddress3(
                        address1Bean?.codeId ?: "",
                        selectedAddress2?.codeName ?: ""
                    )
                }
                // The road spinner is re-enabled only in edit mode; otherwise it stays as
                // setFieldsEnabled left it.
                if (bankEditing) {
                    binding.roadSpinner.isEnabled = true
                }
                // Re-arms the skip, so the first road selection event after this change keeps the
                // placeholder state.
                companyMember = true
            } else {
                // No city code or no district name: a one-item road list with the placeholder
                // showing, which validateMemberInfo treats as a missing road.
                roadList = arrayOf("")
                roadAdapter = RoadAdapter(
                    safeContext,
                    roadList,
                    0
                )
                roadAdapter?.showPlaceholder = true

              binding.roadSpinner.adapter = roadAdapter
                binding.roadSpinner.isEnabled = false
                companyMember = true
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    /**
     * Road spinner listener. The first selection after a reset (companyMember true) only clears
     * the flag. Any later selection hides the placeholder, so the chosen road text appears and
     * validateMemberInfo counts the road as set.
     */
    private val roadListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>,
            view: View?,
            position: Int,
            id: Long
        ) {
            if (companyMember) {
                companyMember = false
            } else {
            roadAdapter?.showPlaceholder = false

            roadAdapter?.notifyDataSetChanged()
            }
        }


        override fun onNothingSelected(arg0: AdapterView<*>) {}
    }

    // Selects the entry of the country spinner that matches the current country.
    private fun selectCurrentCountry() {
        // Compares each entry with contactTitle, which loadDefaultData set from the member's
        // curCountry. Every match calls setSelection, so the last match wins, and no match leaves
        // the spinner unchanged.
        for (i in 0 until curCountryList.size) {
            if (curCountryList[i] == contactTitle) {
                binding.curCountrySpinner.setSelection(i)
            }
        }
    }

    /**
     * Shows the phone note, fills the three phone groups from the member record and attaches the
     * focus handlers for each part. onMemberEvent calls it for the onCreateView tag, after the
     * member record has arrived.
     */
    private fun initPhoneFields() {
        // Builds the note as the ModifyMemberInfo_PhoneEmpty3 text wrapped in parentheses.
        binding.contactPhoneNoteText.text = StringBuilder().append("(")
            .append(getString(R.string.ModifyMemberInfo_PhoneEmpty3)).append(")")
        refreshPhoneFields()
        binding.areaCode.setOnFocusChangeListener { view, hasFocus ->
            onHomeAreaCodeFocusChange(view, hasFocus)
        }
        binding.phone.setOnFocusChangeListener { view, hasFocus ->
            onHomePhoneFocusChange(view, hasFocus)
        }
        binding.extension.setOnFocusChangeListener { view, hasFocus ->
            onHomeExtFocusChange(view, hasFocus)
        }
        binding.companyAreaCode.setOnFocusChangeListener { view, hasFocus ->
            onOrgAreaCodeFocusChange(view, hasFocus)
        }
        binding.companyPhone.setOnFocusChangeListener { view, hasFocus ->
            onOrgPhoneFocusChange(view, hasFocus)
        }
        binding.companyExtension.setOnFocusChangeListener { view, hasFocus ->
            onOrgExtFocusChange(view, hasFocus)
        }
        binding.mobileNo.setOnFocusChangeListener { view, hasFocus ->
            onMobilePrefixFocusChange(view, hasFocus)
        }
        binding.mobileNo2.setOnFocusChangeListener { view, hasFocus ->
            onMobileFocusChange(hasFocus)
        }
    }

    /**
     * Runs on both focus gain and loss, but checks only on loss. An area code under two
     * characters, e.g. just 2, shows the home phone error and stops; otherwise
     * checkHomePhone(true) checks the joined number.
     */
    private fun onHomeAreaCodeFocusChange(view: View, hasFocus: Boolean) {
        // Nothing to validate while the whole home phone is empty
        if (TextUtils.isEmpty(binding.areaCode.text.toString()) &&
            TextUtils.isEmpty(binding.phone.text.toString()) &&
            TextUtils.isEmpty(binding.extension.text.toString())) {
            return
        }

        if (!hasFocus && binding.areaCode.text.toString().length < 2) {
            showPrompt(
                "-1",
                resources.getString(R.string.home_Phone_Error_Msg))
            return
        }

        if (!hasFocus) {
            // The true flag lets checkHomePhone skip checking while only the area code has been
            // typed.
            checkHomePhone(true)
        }
    }

    /**
     * Leaving the number field checks with the flag false, so an entry made of only an area code
     * is still joined and checked.
     */
    private fun onHomePhoneFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            checkHomePhone(false)
        }
    }

    /**
     * Same as leaving the number field: the extension is checked only as part of the whole home
     * number.
     */
    private fun onHomeExtFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            checkHomePhone(false)
        }
    }

    /**
     * Organization-phone counterpart of onHomeAreaCodeFocusChange: skips when all three parts are
     * empty, rejects an area code under two characters on focus loss and otherwise runs
     * validateCompanyPhone(true).
     */
    private fun onOrgAreaCodeFocusChange(view: View, hasFocus: Boolean) {
        // Nothing to validate while the whole organization phone is empty
        if (TextUtils.isEmpty(binding.companyAreaCode.text.toString()) &&
            TextUtils.isEmpty(binding.companyPhone.text.toString()) &&
            TextUtils.isEmpty(binding.companyExtension.text.toString())) {
            return
        }

        if (!hasFocus && binding.companyAreaCode.text.toString().length < 2) {
            showPrompt(
                "-1",
                resources.getString(R.string.org_Phone_Error_Msg))
            return
        }

        if (!hasFocus) {
            validateCompanyPhone(true)
        }
    }

    private fun onOrgPhoneFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            validateCompanyPhone(false)
        }
    }

    private fun onOrgExtFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            validateCompanyPhone(false)
        }
    }

    /**
     * Leaving the prefix field checks only once the second part is filled, so typing the prefix
     * alone raises no prompt.
     */
    private fun onMobilePrefixFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus && !TextUtils.isEmpty(binding.mobileNo2.text.toString())) {
            validateMobile()
        }
    }

    /**
     * Restores the neutral background on the mobile, email, zip code, city, town, road and address
     * fields. resetForm uses it before checkMissingFields marks again what is missing; the home
     * and organization phone fields and the password fields are not touched here.
     */
    private fun resetBorderBackgrounds() {
        binding.mobileNo.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.mobileNo2.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.email.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.curZipCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.cityBgLayout.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.townBgLayout.setBackgroundResource(R.drawable.border_bg_edittext_selector0)

        binding.roadBgLayout.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.curAddress.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
    }

    /**
     * Clears all three password fields, masks them again, resets their eye icons and visibility
     * flags, and removes any red hint or error background. It runs after a successful password
     * change and whenever the fragment is shown again.
     */
    private fun resetPasswordFields() {
        binding.passwordBinding.etOpw.setText(null)
        binding.passwordBinding.etOpw.setHintTextColor(ContextCompat.getColor(
            requireContext(), R.color.light_gray_enable))
        passwordVisible = false
        binding.passwordBinding.etOpw.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.passwordBinding.ivShowOpw.setBackgroundResource(R.drawable.icon_see_n)
        binding.passwordBinding.etOpw.postInvalidate()

        binding.passwordBinding.etNpw.setText(null)
        binding.passwordBinding.etNpw.setHintTextColor(ContextCompat.getColor(
            requireContext(), R.color.light_gray_enable))
        // cityEnabled is the new-password visibility flag toggled by togglePasswordVisibility, so
        // it is reset together with etNpw.
        cityEnabled = false
        binding.passwordBinding.etNpw.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.passwordBinding.ivShowNpw.setBackgroundResource(R.drawable.icon_see_n)
        binding.passwordBinding.etNpw.postInvalidate()

        binding.passwordBinding.etNpw2.setText(null)
        binding.passwordBinding.etNpw2.setHintTextColor(ContextCompat.getColor(
            requireContext(), R.color.light_gray_enable))
        confirmPasswordVisible = false
        binding.passwordBinding.etNpw2.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.passwordBinding.ivShowNpw2.setBackgroundResource(R.drawable.icon_see_n)
        binding.passwordBinding.etNpw2.postInvalidate()

        binding.passwordBinding.llOpw.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.passwordBinding.llNpw.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.passwordBinding.llNpw2.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.passwordBinding.etOpw.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.passwordBinding.etNpw.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.passwordBinding.etNpw2.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
    }

    /**
     * Takes defaults from the first AddressBean when its result is "1": its first city and that
     * city's first district. It then builds the country names from every cached bean and the city
     * and district names from those defaults. Finally it installs the three adapters with their
     * listeners, which starts the country, city, district and road chain.
     */
    private fun initAddressSpinners(addressBeanList: ArrayList<AddressBean>) {
        try{
            // An empty list, or a bean with another result, leaves the earlier address1List and
            // address2List in place for the name lists below.
            if (addressBeanList.isNotEmpty()) {
                addressBean = addressBeanList[0]
                if (addressBean == null) return
                if (addressBean?.result == "1") {
                    address1List = addressBean?.address1
                    address1List?.let { address1Bean = it[0] }
                    address1Bean?.let { address2List = it.address2 }
                    address2List?.let { selectedAddress2 = it[0] }
                }
            }
        }catch (e:JSONException){
            logger.log(Level.WARNING, "發生異常", e)
        }
        cityList = arrayListOf()
        cityNames = arrayListOf()
        countryOptions = arrayListOf()
        try{
            // Country names come from DefaultA.cachedLists, not from addressBeanList; both callers
            // set cachedLists to the same list first.
            for (i in 0 until DefaultA.cachedLists.size) {
                val addressBean = DefaultA.cachedLists[i] as AddressBean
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
        // The country spinner uses the platform's simple item layout, while the city and district
        // spinners use CityAdapter.
        arrayAdapter = ArrayAdapter(safeContext, android.R.layout.simple_spinner_item, cityList)
        binding.curCountrySpinner.adapter = arrayAdapter
        binding.curCountrySpinner.onItemSelectedListener = bankSpinnerListener


        cityAdapter = CityAdapter(safeContext, cityNames, 0)
        binding.curCitySpinner.adapter = cityAdapter
        binding.curCitySpinner.onItemSelectedListener = citySpinnerListener

        cityAdapter2 = CityAdapter(safeContext, countryOptions, 0)
        binding.curTownSpinner.adapter = cityAdapter2
        binding.curTownSpinner.onItemSelectedListener = addressListener
    }

    /**
     * Mirror of onMobilePrefixFocusChange: leaving the number part checks only when the prefix is
     * filled.
     */
    private fun onMobileFocusChange(hasFocus: Boolean) {
        if (!hasFocus) {
            if (!TextUtils.isEmpty(binding.mobileNo.text.toString())) {
                validateMobile()
            }
        }
    }

    /**
     * Sends the whole profile to updateMemberInfo. Bank number, branch and account go as
     * FieldUpdate.NoChange when isSameText finds them equal to the stored bankNo2, bankBranch2 and
     * bankAccount2, and otherwise as Update with the new value, which may be null.
     * validateMemberInfo reaches it only when organization is set, so organization!! has a value.
     */
    private fun submitBankInfo() {
        val bankNo = selectedBank?.bankNo //戶頭銀行-銀行代號
        val bankBranch = selectedBankBranch?.bankBranch //戶頭銀行-分行代號
        val bankAccount = binding.bankBinding.etBankAccount.text?.toString() //戶頭銀行-帳號
        val accountName: String = DefaultA.memberBean.accountName2 //戶頭銀行-戶名
        val idNo: String = DefaultA.memberBean.idNo //戶頭銀行-身分證號
        // E.g. a stored bankNo2 of null with no bank selected gives NoChange, while a stored 004
        // with 812 selected gives Update(812).
        val bankNoUpdate  :FieldUpdate<String?> = if (isSameText(DefaultA.memberBean?.bankNo2, bankNo)) FieldUpdate.NoChange else FieldUpdate.Update(bankNo) //戶頭銀行-銀行代號
        val bankBranchUpdate :FieldUpdate<String?> = if (isSameText(DefaultA.memberBean?.bankBranch2, bankBranch)) FieldUpdate.NoChange else FieldUpdate.Update(bankBranch) //戶頭銀行-分行代號
        // Reached only in edit mode, where toggleBankEditing put the full bankAccount2 into this
        // field, so an untouched account compares equal and yields NoChange.
        val bankAccountUpdate:FieldUpdate<String?> = if (isSameText(DefaultA.memberBean?.bankAccount2, bankAccount)) FieldUpdate.NoChange else FieldUpdate.Update(bankAccount) //戶頭銀行-帳號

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
        // The click runs toggleBankEditing, which here leaves edit mode, locks the form and masks
        // the account again while the update request is pending.
        binding.editButton.performClick()
    }

    /**
     * Sends the old and new passwords captured by the last validateMemberInfo to changePassword;
     * the result reaches onPasswordUpdated through changePasswordResult. onMemberEvent calls it
     * after a successful profile update when the old and confirm password fields are both filled.
     */
    private fun requestBankUpdate() {
        viewModel?.changePassword(
            DefaultA.memberId,
            oldPassword,
            newPassword
        )
    }

    /**
     * Finds the bank by its display name, which is what the bank dialog returns, drops any chosen
     * branch and refills the branch lists from that bank's own branchBeanList. An unknown name
     * leaves selectedBank null and both branch lists empty.
     */
    private fun selectBank(bankNoName: String) {
        selectedBank = bankList.firstOrNull { it.bankNoName == bankNoName }
        selectedBankBranch = null
        bankBranchList.clear()
        bankBranchNameList.clear()
        selectedBank?.let {
            bankBranchList.addAll(it.branchBeanList)
        }
        for (bankBranchBean in bankBranchList) {
            bankBranchNameList.add(bankBranchBean.bankBranchName)
        }
    }

    /**
     * Joins prefix and number with a dash, keeps the result in addressDetail2 and checks it with
     * ValidateUtil.isMobileValid. A failure shows the mobile error prompt; success clears any
     * error background on both parts.
     */
    private fun validateMobile(){
        // Validate mobile.
        this.addressDetail2 =  binding.mobileNo.text.toString() + "-" + binding.mobileNo2.text
        if (!ValidateUtil.isMobileValid(addressDetail2)) {
            val prompt = resources.getString(R.string.mobile_Error_Msg)
            showPrompt("-1", prompt)
        } else {
            binding.mobileNo.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            binding.mobileNo2.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }
    }

    /**
     * Opens the bank pick dialog over bankNameList unless one is already showing, sized to four
     * fifths of the screen width and two thirds of its height. Picking a name writes it to the
     * bank field, clears the branch field and calls selectBank to load that bank's branches.
     */
    private fun showBankDialog() {
        if (bankDialog == null || !bankDialog!!.isShowing) {
            val adapter =
                JoinMemberBankAdapter(
                    safeContext,
                    bankNameList
                )
            bankDialog =
                JoinMemberBankDialog(
                    requireActivity(),
                    adapter
                )
            val screenSize = DisplayUtil.getScreenSize(requireActivity())
            val dialogParams = WindowManager.LayoutParams()
            // copyFrom keeps the dialog's existing window attributes, so only the width and height
            // change.
            dialogParams.copyFrom(bankDialog?.window?.attributes)
            // Integer division runs first: a screenSize[0] of 1080 gives 1080 / 5 * 4 = 864, and
            // 1082 also gives 864. A screenSize[1] of 1920 gives 1920 / 3 * 2 = 1280.
            dialogParams.width = screenSize[0] / 5 * 4
            dialogParams.height = screenSize[1] / 3 * 2
            bankDialog?.window?.attributes = dialogParams
            bankDialog?.setInputListener { s -> // 转发结果，更新UI
                bankDialog?.cancel()
                binding.bankBinding.etBankNo.setText(s)
                //更改分行
                binding.bankBinding.etBonusRemitachBankno.setText(null)
                selectBank(s)
            }
            bankDialog?.show()
            bankDialog?.setHintText(getString(R.string.JoinMember_Bonus_Bank))
        }
    }

    /***
     * 帶入false是onFocusChange/true是onClick
     */
    private fun validateCompanyPhone(b: Boolean) {
        // With the true flag, and both number and extension empty, nothing is checked, so an area
        // code typed alone passes without a prompt.
        if (b) {
            if (TextUtils.isEmpty(binding.companyPhone.text.toString())){
                if(TextUtils.isEmpty(binding.companyExtension.text.toString())){
                    return
                }
            }
        }
        // E.g. area 02, number 23456789 and extension 12 give 02-23456789-12; without an extension
        // the result is 02-23456789.
        cachedText = binding.companyAreaCode.text.toString()+"-"+binding.companyPhone.text.toString()
        if(!TextUtils.isEmpty(binding.companyExtension.text.toString())){
            cachedText+="-"
            cachedText+=binding.companyExtension.text.toString()
        }
        // The value becomes empty only when all three parts are empty. A number without an area
        // code keeps its leading dash, e.g. -23456789, and is checked as such.
        if (TextUtils.isEmpty(binding.companyAreaCode.text.toString())){
            if (TextUtils.isEmpty(binding.companyPhone.text.toString())){
                if(TextUtils.isEmpty(binding.companyExtension.text.toString())){
                    cachedText = ""
                }
            }
        }
        if(!TextUtils.isEmpty(cachedText)){
            // trim with it <= ' ' strips spaces and control characters at both ends before
            // ValidateUtil.isTownAreaPhone checks the number.
            if (!ValidateUtil.isTownAreaPhone(cachedText.trim { it <= ' ' })) {
                val prompt = resources.getString(R.string.org_Phone_Error_Msg)
                showPrompt("-1", prompt)
                return
            }
        }
        binding.companyAreaCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.companyPhone.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.companyExtension.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
    }

    /**
     * Shows an ERROR dialog for RtnCode -1 and a FINISH dialog for any other code. Dismissing it
     * re-enables nextStepButton, which onSaveClick disabled before validating, so each validation
     * or failure prompt unlocks saving again.
     */
    private fun showPrompt(RtnCode: String, message: String?) {
        val promptBuilder = UserPromptDialog.Builder(requireContext(),
            if (RtnCode == "-1"){UserPromptEnum.ERROR}else{ UserPromptEnum.FINISH}
        )
        val promptDialog: Dialog = promptBuilder.setMessage(message).create()
        promptDialog.show()
        promptDialog.setOnDismissListener { dialog: DialogInterface? ->
            //按鈕開啟
            binding.nextStepButton.isEnabled = true
        }
    }

    /**
     * Home-phone counterpart of validateCompanyPhone. It joins area-number[-extension] into
     * homePhone, blanks it when all parts are empty, checks it with isTownAreaPhone, and then
     * either prompts or clears the error backgrounds. With the flag true and both number and
     * extension empty, it does nothing.
     */
    private fun checkHomePhone(isCheckChecked: Boolean)
    {
        if (isCheckChecked && (TextUtils.isEmpty(binding.phone.text.toString()) &&
                    TextUtils.isEmpty(binding.extension.text.toString())))
        {

        } else {
            homePhone = binding.areaCode.text.toString() + "-" + binding.phone.text.toString()

            if (!TextUtils.isEmpty(binding.extension.text.toString())) {
                homePhone += "-" + binding.extension.text.toString()
            }

            if (TextUtils.isEmpty(binding.areaCode.text.toString()) &&
                TextUtils.isEmpty(binding.phone.text.toString()) &&
                TextUtils.isEmpty(binding.extension.text.toString())
            ) {
                homePhone = ""
            }

            if (!TextUtils.isEmpty(homePhone.trim())) {
                if (!ValidateUtil.isTownAreaPhone(homePhone.trim())) {
                    val string = resources.getString(R.string.home_Phone_Error_Msg)
                    showPrompt("-1", string)
                    return
                }
            }

            binding.areaCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            binding.phone.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            binding.extension.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }
    }

    /**
     * Branch counterpart of showBankDialog, over bankBranchNameList and with the same sizing. The
     * picked name is looked up in bankBranchList to set selectedBankBranch; a name with no match
     * leaves it null, which validateMemberInfo reports as a missing branch.
     */
    private fun showBankBranchDialog() {
        // isShowing != true covers both a dialog that was never created and one that has been
        // closed.
        if (bankBranchDialog?.isShowing != true) {
            val adapter = JoinMemberBankAdapter(safeContext, bankBranchNameList)

            bankBranchDialog = JoinMemberBankDialog(requireActivity(), adapter)

            val wh = DisplayUtil.getScreenSize(requireActivity())
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(bankBranchDialog?.window!!.attributes)
            layoutParams.width = (wh[0] / 5 * 4)
            layoutParams.height = wh[1] / 3 * 2
            bankBranchDialog?.window?.attributes = layoutParams
            bankBranchDialog?.setInputListener { content ->
                bankBranchDialog?.cancel()

                var highlight: BankBranchBean? = null

                for (i in bankBranchList!!) {
                    if (i.bankBranchName == content) {
                        highlight = i
                        break
                    }
                }
                selectedBankBranch = highlight

                binding.bankBinding.etBonusRemitachBankno.setText(content)
            }

            bankBranchDialog?.show()

            bankBranchDialog?.setHintText(getString(R.string.JoinMember_Bonus_Branch))
        }
    }

    /**
     * Uses the address tree stored by WEUserManager when it is not stale and the force-update
     * preference is false; otherwise it asks queryRegion for a fresh tree, which returns through
     * onAddressResult. The preference defaults to true, so the network path is taken until
     * onAddressResult has cleared it. The stored JSON is an array whose first object Gson parses
     * into one AddressBean.
     */
    private fun loadRegionAddress() {
        val addressList = ArrayList<AddressBean>()

        try {
            if (!WEUserManager.isAddressStale() &&
                // 強制更新儲存行政區開關
                !SharedPreferencesUtil.getBoolean2("ForceUpdateAddressStorage20221109", true)
            ) {

                val address = WEUserManager.getAddress()

                val addressJSONArray = JSONArray(address)

                val addressJSONObject = addressJSONArray.getJSONObject(0)

                val addressJSONString = addressJSONObject.toString()

                val addressBean =
                    Gson().fromJson(addressJSONString, AddressBean::class.java)

                addressList.add(addressBean)

                // This path and onAddressResult both set cachedLists before calling
                // initAddressSpinners, whose country names and spinner listeners read it.
                DefaultA.cachedLists = addressList

                initAddressSpinners(addressList)
            } else {
                (viewModel?.queryRegion(WebService.regionNo))
            }
        } catch (e: Exception) {
            logger.log(Level.WARNING, "發生異常", e)
        }
    }

    /**
     * Asks queryTradeType for the organization list; the result reaches fillOrganizationsList
     * through tradeTypeResult.
     */
    private fun queryMemberInfo() {
        (viewModel?.queryTradeType("", "Y", "Y"))
    }

    private fun setCreditCardBackground() {
        binding.editButton.setBackgroundResource(R.drawable.add_credit_card_bg)
    }

    /**
     * Creates the organization adapter on the first call and only notifies it on later calls; the
     * selection listener is replaced on every call.
     */
    private fun initOrganizationSpinner() {
        if (organizationsAdapter == null) {
            organizationsAdapter = OrganizationsAdapter(safeContext, organizations, 0)
            binding.office2Spinner.setAdapter(organizationsAdapter)
        } else {
            organizationsAdapter?.notifyDataSetChanged()
        }

        binding.office2Spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {

                // At index 0, the adapter text is hidden only when the member has no legalWork,
                // and currentIndex is set to 1 instead of storing a selection.
                if (currentIndex == 0) {
                    val memberBean: QueryMemberBean? = DefaultA.memberBean
                    if (memberBean != null && TextUtils.isEmpty(memberBean.legalWork)) {
                        organizationsAdapter?.hideText = TextUtils.isEmpty(memberBean.legalWork)

                        organizationsAdapter?.notifyDataSetChanged()
                    }
                    currentIndex = 1
                } else {
                    organizationsAdapter?.hideText = false
                    organizationsAdapter?.notifyDataSetChanged()

                    // Any other index takes the organization from organizations at the same
                    // position, so organizations must stay aligned with the spinner's items.
                    organization = organizations[position]
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    /**
     * Forwards a password-change result to onPasswordUpdated with this fragment.
     */
    private fun handlePasswordUpdate(bean: UpdMemberPWDBean) {
        (onPasswordUpdated(this, bean))
    }

    /**
     * Forwards a profile-update result to onUpdateMemberResult.
     */
    private fun handleUpdateMemberResult(bean: UpdMemberPWDBean) {
        (onUpdateMemberResult(bean))
    }

    
    /**
     * Copies every field into the shared values that submitBankInfo sends, marks missing and
     * malformed input, and builds one message. Missing items collect in t, format problems in
     * formatError and the password result in passwordError. Any text shows a single error prompt;
     * otherwise a changed email asks for confirmation first and an unchanged one submits at once.
     */
    private fun validateMemberInfo() {
        // E.g. 02, 23456789 and no extension give 02-23456789. Three empty parts give a lone dash,
        // which is blanked below.
        homePhone = "${binding.areaCode.text}-${binding.phone.text}"
        if (!TextUtils.isEmpty(binding.extension.text.toString())) {
            homePhone += "-"
            homePhone += binding.extension.text
        }

        if (TextUtils.isEmpty(binding.areaCode.text.toString())) {//沒有區碼&&沒有住家電話
            if (TextUtils.isEmpty(binding.phone.text.toString())) {
                if (TextUtils.isEmpty(binding.extension.text.toString())) {
                    homePhone = ""
                }
            }
        }
        
        //暫存區碼+電話+分機
        cachedText = "${binding.companyAreaCode.text}-${binding.companyPhone.text}"
        if (!TextUtils.isEmpty(binding.companyExtension.text.toString())) {
            cachedText += "-"
            cachedText += binding.companyExtension.text
        }
        
        if (TextUtils.isEmpty(binding.companyAreaCode.text.toString())) {//沒有區碼&&沒有機構電話
            if (TextUtils.isEmpty(binding.companyPhone.text.toString())) {
                if (TextUtils.isEmpty(binding.companyExtension.text.toString())) {
                    cachedText = ""
                }
            }
        }
        
        // Unlike the phone numbers, the mobile value is never blanked: two empty parts give a
        // single dash.
        addressDetail2 = "${binding.mobileNo.text}-${binding.mobileNo2.text}"
        // This value comes from the zip code field; the typed email itself is stored in
        // addressLine1 further down.
        email =
            if (binding.curZipCode.text.toString() == "") "" else binding.curZipCode.text.toString()
        address =
            if (binding.curAddress.text.toString() == "") "" else binding.curAddress.text.toString()

        var t = ""

        //        [現在地址]
        
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        
        // 隱藏軟鍵盤
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
        
        // Address names come from the current spinner state, not from the member record: the
        // country from addressBean, the city and district from the selected beans.
        try {
            contactTitle = addressBean?.country ?: "" //國家名稱
            cityName = address1Bean?.codeName ?: "" //縣市
            companyName = selectedAddress2?.codeName ?: ""
        } catch (e: JSONException) {
            logger.log(Level.WARNING, "發生異常", e)
        }
        
        // Address and zip code are reported together. E.g. with both empty, Checkout_Address and
        // Member_ZipCode are added joined by 、 and both error texts are shown.
        if (address.isEmpty()) {
            binding.curAddress.setBackgroundResource(R.drawable.edittext_bg_error)
            if (email.isEmpty()) {
                binding.curZipCode.setBackgroundResource(R.drawable.edittext_bg_error)
                t += resources.getString(R.string.Checkout_Address) + "、"
                t += resources.getString(R.string.Member_ZipCode) + "\n"
                binding.curZipCodeErrorText.visibility = View.VISIBLE
            } else {
                t += resources.getString(R.string.Checkout_Address) + "\n"
                binding.curZipCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.curZipCode.setPadding(dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f))
                binding.curZipCodeErrorText.visibility = View.GONE
            }
            binding.curAddressErrorText.visibility = View.VISIBLE
        } else {
            binding.curAddress.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            binding.curAddress.setPadding(dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f))
            binding.curAddressErrorText.visibility = View.GONE
            if (email.isEmpty()) {
                binding.curZipCode.setBackgroundResource(R.drawable.edittext_bg_error)
                binding.curZipCode.setPadding(dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f))
                t += resources.getString(R.string.Member_ZipCode) + "\n"
                binding.curZipCodeErrorText.visibility = View.VISIBLE
            } else {
                binding.curZipCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.curZipCode.setPadding(dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f))
                binding.curZipCodeErrorText.visibility = View.GONE
            }
        }

        // 格式錯誤訊息
        var formatError = if(address.isNotEmpty() && !ValidateUtil.isAddress(address)) "${resources.getString(R.string.Member_CheckCurAddressStyleError)}\n" else ""

        //        [街道]
        if (roadAdapter!=null&& binding.roadSpinner.selectedItemPosition != -1&&!roadAdapter!!.showPlaceholder) {
            bankAccountNo = roadList[binding.roadSpinner.selectedItemPosition]
            binding.roadBgLayout.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        } else {
            bankAccountNo = ""
            t += "${getString(R.string.Checkout_Road_Street)}\n"
            binding.roadBgLayout.setBackgroundResource(R.color.G_inputXBgColor)
        }

        //        [電子信箱]
        if (binding.email.text.toString().isEmpty()) {
            binding.email.setBackgroundResource(R.drawable.edittext_bg_error)
            t += resources.getString(R.string.Member_EmailAddress) + "\n"
            binding.emailErrorText.visibility = View.VISIBLE
        } else {
            binding.email.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            binding.email.setPadding(dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f), dip2px(safeContext, 10f))
            binding.emailErrorText.visibility = View.GONE
            // addressLine1 keeps the trimmed email; the cityPrepared comparison below uses it.
            addressLine1 = if (binding.email.text.toString() != "") binding.email.text.toString().trim { it <= ' ' } else ""
        }

        //        [所屬據點]

        if (organization == null || TextUtils.isEmpty(organization!!.orgNo) || !organization!!.isEnable) {
            t += resources.getString(R.string.JoinMember_Stronghold) + "\n"
        }

        if(binding.email.text.toString().isNotEmpty() && !ValidateUtil.isEmailValid(binding.email.text.toString().trim { it <= ' ' })) formatError += "${resources.getString(R.string.Member_CheckEMailStyleError)}\n"

        //        [住家電話]
        if (!TextUtils.isEmpty(homePhone) && ((!TextUtils.isEmpty(binding.areaCode.text.toString()) && TextUtils.isEmpty(binding.phone.text.toString())) || (TextUtils.isEmpty(
                binding.areaCode.text.toString()
            ) && !TextUtils.isEmpty(binding.phone.text.toString())) || (!TextUtils.isEmpty(binding.extension.text.toString()) && (TextUtils.isEmpty(
                binding.areaCode.text.toString()
            ) || TextUtils.isEmpty(binding.phone.text.toString()))))
        ) {
            if (TextUtils.isEmpty(binding.areaCode.text.toString())) {
                binding.areaCode.setBackgroundResource(R.drawable.edittext_bg_error)
            }
            if (TextUtils.isEmpty(binding.phone.text.toString())) {
                binding.phone.setBackgroundResource(R.drawable.edittext_bg_error)
            }

        } else {
            binding.areaCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            binding.phone.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }

        if (!TextUtils.isEmpty(homePhone.trim { it <= ' ' }) && !ValidateUtil.isTownAreaPhone(
                homePhone.trim { it <= ' ' }
            )
        ) {
            formatError += resources.getString(R.string.home_Phone_Error_Msg) + "\n"
        }

//        [服務機構電話]
        if ((!TextUtils.isEmpty(cachedText) && !TextUtils.isEmpty(binding.companyAreaCode.text.toString()) && TextUtils.isEmpty(binding.companyPhone.text.toString())) || (TextUtils.isEmpty(
                binding.companyAreaCode.text.toString()
            ) && !TextUtils.isEmpty(binding.companyPhone.text.toString())) || (!TextUtils.isEmpty(binding.companyExtension.text.toString())
            && (TextUtils.isEmpty(
                binding.companyAreaCode.text.toString()
            ) || TextUtils.isEmpty(binding.companyPhone.text.toString())))
        ) {
            if (TextUtils.isEmpty(binding.companyAreaCode.text.toString())) {
                binding.companyAreaCode.setBackgroundResource(R.drawable.edittext_bg_error)
            }
            if (TextUtils.isEmpty(binding.companyPhone.text.toString())) {
                binding.companyPhone.setBackgroundResource(R.drawable.edittext_bg_error)
            }

        } else {
            binding.companyAreaCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            binding.companyPhone.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }

        if (!TextUtils.isEmpty(cachedText) && !ValidateUtil.isTownAreaPhone(
                cachedText.trim { it <= ' ' }
            )
        ) {
            formatError += resources.getString(R.string.org_Phone_Error_Msg) + "\n"
        }
        //        [行動電話]
        if (binding.mobileNo.text.toString().isEmpty() && binding.mobileNo2.text.toString()
                .isEmpty()
        ) {
            t += resources.getString(R.string.Member_MobileNo) + "、"
        }
        // Each empty part is marked red on its own, even when the other part is filled.
        if (binding.mobileNo.text.toString().isEmpty()) {
            binding.mobileNo.setBackgroundResource(R.drawable.edittext_bg_error)
        } else {
            binding.mobileNo.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }

        if (binding.mobileNo2.text.toString().isEmpty()) {
            binding.mobileNo2.setBackgroundResource(R.drawable.edittext_bg_error)
        } else {
            binding.mobileNo2.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }

        // The format is checked as soon as either part has input, using the addressDetail2 value
        // joined above.
        if((binding.mobileNo.text.toString().length > 0 || binding.mobileNo2.text.toString().length > 0) && !ValidateUtil.isMobileValid(addressDetail2)) formatError += "${resources.getString(R.string.mobile_Error_Msg)}\n"

        if (!TextUtils.isEmpty(binding.mobileNo.text.toString()) || !TextUtils.isEmpty(binding.mobileNo2.text.toString())) {
            if (TextUtils.isEmpty(binding.mobileNo.text.toString())) {
                binding.mobileNo.setBackgroundResource(R.drawable.edittext_bg_error)
                binding.mobileNoErrorText.visibility = View.VISIBLE
            } else {
                if (TextUtils.isEmpty(binding.mobileNo2.text.toString())) {
                    binding.mobileNo2.setBackgroundResource(R.drawable.edittext_bg_error)
                    binding.mobileNoErrorText.visibility = View.VISIBLE
                } else {
                    binding.mobileNo.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                    binding.mobileNo2.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                    binding.mobileNoErrorText.visibility = View.GONE
                }
            }
        }
        
        
        // countryCode holds the email loaded from the member, so a different addressLine1 means
        // the email is being changed. With an empty email field addressLine1 keeps its earlier
        // value, but that case already stops at the missing-email prompt.
        if (countryCode != addressLine1) {
            cityPrepared = true
        } else {
            cityPrepared = false
        }

        if((binding.passwordBinding.etOpw.text.toString().length > 0) || (binding.passwordBinding.etNpw.text.toString().length > 0) || (binding.passwordBinding.etNpw2.text.toString().length > 0)){//只要有任何一個欄位不為空值的;不齊，才顯示這個檢查
            // These branches only colour the empty password fields red; the message text comes
            // from passwordError below.
            if(binding.passwordBinding.etOpw.text.toString()==""){
                binding.passwordBinding.etOpw.setHintTextColor(ContextCompat.getColor(requireContext(),R.color.pp_red))
                binding.passwordBinding.etOpw.setBackgroundResource(R.drawable.edittext_bg_error);
                
            }
            if(binding.passwordBinding.etNpw.text.toString()==""){
                binding.passwordBinding.etNpw.setHintTextColor(ContextCompat.getColor(requireContext(),R.color.pp_red))
                binding.passwordBinding.etNpw.setBackgroundResource(R.drawable.edittext_bg_error);
                
            }
            if(binding.passwordBinding.etNpw2.text.toString()==""){
                binding.passwordBinding.etNpw2.setHintTextColor(ContextCompat.getColor(requireContext(),R.color.pp_red))
                binding.passwordBinding.etNpw2.setBackgroundResource(R.drawable.edittext_bg_error);
                
            }
        }
        
        //修改密碼
        oldPassword = binding.passwordBinding.etOpw.text.toString()
        newPassword = binding.passwordBinding.etNpw.text.toString()

        // A mismatch between new and confirm is checked first and wins. Otherwise, once the old or
        // new field has text, the new password must pass the check for the current codeType
        // (isNewPassword for NEW, isOldPassword otherwise), be 6 to 10 characters long and come
        // with an old password. E.g. old filled with new and confirm both 12345: they match, but 5
        // < 6 gives the format message.
        val passwordError = if (binding.passwordBinding.etNpw.text.toString() != binding.passwordBinding.etNpw2.text.toString())
            resources.getString(R.string.ModifyPassword_pw_not_the_same) + "\n"
        else if (((binding.passwordBinding.etOpw.text.toString().length > 0) || (binding.passwordBinding.etNpw.text.toString().length > 0)) && ((TextUtils.equals(WEUserManager.passwordPolicy.codeType, "NEW") && !ValidateUtil.isNewPassword(newPassword)) || (!TextUtils.equals(WEUserManager.passwordPolicy.codeType, "NEW") && !ValidateUtil.isOldPassword(newPassword)) || (newPassword?.length ?: 0) < 6 || (newPassword?.length ?: 0) > 10 || binding.passwordBinding.etOpw.text.toString().isEmpty())) {
            if (TextUtils.equals(WEUserManager.passwordPolicy.codeType, "NEW"))
                "${resources.getString(R.string.ModifyPassword_pw_wrong_format)}\n"
            else
                "${resources.getString(R.string.ModifyPassword_pw_wrong_format2)}\n"
        } else {
            ""
        }

        // The bank backgrounds are reset before the checks, so only current problems stay marked.
        binding.bankBinding.etBankNo.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.bankBinding.etBonusRemitachBankno.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding.bankBinding.etBankAccount.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        
        val input: CharSequence = binding.bankBinding.etBankAccount.text ?: ""

        // 有填任一銀行欄位才檢查
        if (selectedBank!= null || selectedBankBranch != null || input.isNotEmpty()) {
            // Once any bank field has input, all three parts are required: a missing bank or
            // branch gets a red background and the account field gets the error background.
            if (selectedBank == null) {
                t += "${resources.getString(R.string.BankNoID)}\n"
                binding.bankBinding.etBankNo.setBackgroundResource(R.color.G_inputXBgColor)
            }
            if (selectedBankBranch == null) {
                t += "${resources.getString(R.string.BonusRemitACH_BankNo)}\n"
                binding.bankBinding.etBonusRemitachBankno.setBackgroundResource(R.color.G_inputXBgColor)
            }
            // 銀行帳號
            if (input.isEmpty()) {
                t += "${resources.getString(R.string.JoinMember_BankAccount)}\n"
                binding.bankBinding.etBankAccount.setBackgroundResource(R.drawable.edittext_bg_error)
            }
        }

        if (selectedBank != null) {
            // Without a configured accountLen, an account longer than 16 characters is rejected;
            // 17 characters give the message filled with 16.
            if(selectedBank?.accountLen.isNullOrEmpty() && input.length > 16){
                formatError += (String.format(getString(R.string.Bank_Account_Length_Too_Long),"16")+ "\n")
            }
        }
        
        if (selectedBank != null) {
            // A numeric accountLen requires exactly that length. E.g. 14 with 12 characters typed
            // adds Bank_Account_Error_1 filled with 14; a missing or non-numeric value becomes -1
            // and skips this check.
            if (selectedBank?.accountLen?.toIntOrNull() ?: -1 != -1) {
                if (input.length != selectedBank?.accountLen?.toIntOrNull() ?: -1) {
                    formatError += (String.format(getString(R.string.Bank_Account_Error_1), selectedBank?.accountLen)+ "\n")

                }
            }
        }
        
        // When any missing item was found, the list gets the EditTextHint_Empty heading. If t
        // contains a 、 anywhere, its last character is dropped; when the mobile entry was added
        // last, that is its trailing 、, e.g. X、 becomes X.
        if (!TextUtils.isEmpty(t)) { // 有問題
            if (t.contains("、")) {
                t = t.substring(0, t.length - 1)
            }
            t = resources.getString(R.string.EditTextHint_Empty) + "\n" + t
        }

        t += formatError
        // t already includes formatError at this point, and passwordError is separated from any
        // earlier text by a blank line.
        t += if(passwordError.isNotEmpty()) (if(t.isNotEmpty() || formatError.isNotEmpty()) "\n\n$passwordError" else passwordError) else passwordError
        

        if (!TextUtils.isEmpty(t)) { // 有問題
            showPrompt("-1", t)
        } else {
            // A changed email first shows a confirmation whose OK runs onPromptCancel, which
            // submits and then closes the dialog; setCancelable(false) keeps it from being
            // cancelled. An unchanged email submits directly.
            if (cityPrepared) {
                UserPromptDialog.Builder(safeContext,UserPromptEnum(0, R.drawable.notice_warning, R.string.Empty_String)).setMessage(
                    safeContext.getString(
                        R.string.Message_ModifyEmailConfirm
                    )
                ).setTitleVisible(false).setTitle("1").setCancelable(false).setOkListener { dialog ->
                    onPromptCancel(this, dialog)
                }.create().show()
            } else {
                submitBankInfo()
            }
        }
        
    }

    /**
     * Outside edit mode a click does nothing. Otherwise the button is disabled before validating;
     * showPrompt and the update success dialog re-enable it when they are dismissed.
     */
    private fun onSaveClick(frag: ModifyMemberInfoFrag, view: View) {
        if (frag.bankEditing) {
            frag.binding.nextStepButton.isEnabled = false
            frag.validateMemberInfo()
        }
    }

    /**
     * Asks the host callback to switch to MemberTabFrag; nothing on the form is sent first.
     */
    private fun onBackClick(frag: ModifyMemberInfoFrag, view: View) {
        callBack.onMessage(MemberTabFrag::class.java.name, frag.safeContext)
    }

    /**
     * Switches the old-password field between plain and masked text and swaps its eye icon; the
     * flag is flipped afterwards, and postInvalidate redraws the field.
     */
    private fun onTogglePasswordVisibility(frag: ModifyMemberInfoFrag, view: View) {
        if (!frag.passwordVisible) {
            frag.binding.passwordBinding.etOpw.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            frag.binding.passwordBinding.ivShowOpw
                .setBackgroundResource(R.drawable.icon_see_y)
        } else {
            frag.binding.passwordBinding.etOpw.transformationMethod =
                PasswordTransformationMethod.getInstance()
            frag.binding.passwordBinding.ivShowOpw
                .setBackgroundResource(R.drawable.icon_see_n)
        }
        frag.passwordVisible = !frag.passwordVisible
        frag.binding.passwordBinding.etOpw.postInvalidate()
    }

    /**
     * Button handler of the profile-update success dialog. If the member's mailConfirm is not Y,
     * WEUserManager.resetToLogin sends the user back to login; otherwise the host switches to
     * MemberTabFrag.
     */
    private fun onUpdateConfirmed(frag: ModifyMemberInfoFrag, dialog: UserPromptDialog): Unit {
        if (DefaultA.memberBean.mailConfirm != "Y") {
            WEUserManager.resetToLogin(frag.safeContext)
        } else {
            callBack.onMessage(MemberTabFrag::class.java.name, frag.safeContext)
        }
        dialog.dismiss()
    }

    /**
     * Handles the road query result. On result "1" it copies each Address3 item's CodeName into
     * roadList, installs a new RoadAdapter and selects the member's curRoad when present, which
     * clears companyMember so the placeholder stays hidden. It shows the placeholder otherwise and
     * only then attaches roadListener. Other results show ResultDesc, a null response shows
     * nothing, and addressLoaded is cleared in every case so the next district selection can query
     * again.
     */
    private fun onRoadListLoaded(frag: ModifyMemberInfoFrag, response: Address3Bean?): Unit {
        if (response != null && TextUtils.equals(response.Result, "1")) {
            // The initial strings are overwritten by the loop below; the array only fixes the
            // size.
            frag.roadList = Array(response.Address3.size) { i -> "it = $i" }
            for (i in 0 until response.Address3.size) {
                frag.roadList[i] = (response.Address3[i] as Address3Bean.Address3Item).CodeName
            }
            frag.roadAdapter = RoadAdapter(frag.safeContext, frag.roadList, 0)
            frag.binding.roadSpinner.setAdapter(frag.roadAdapter)
            val memberBean: QueryMemberBean? = DefaultA.memberBean
            if (memberBean != null) {
                if (memberBean.curRoad.length > 0) {
                    for (i in frag.roadList.indices) {
                        if (TextUtils.equals(memberBean.curRoad, frag.roadList[i])) {
                            frag.binding.roadSpinner.setSelection(i)
                            frag.companyMember = false
                            break
                        }
                    }
                }
            }

            // companyMember is still true when no curRoad matched, so the placeholder shows and
            // roadListener will let the first selection event pass without effect.
            if (frag.companyMember) {
                val adapter = frag.roadAdapter
                if (adapter != null) {
                    adapter.showPlaceholder = true
                }
                adapter?.notifyDataSetChanged()
            }
            // Attached last, after the adapter and selection are set, matching the detach in
            // addressListener.
            frag.binding.roadSpinner.setOnItemSelectedListener(frag.roadListener)
        } else {
            if (response != null) if (!TextUtils.equals(response.Result, "1")) {
                UserPromptDialog.Builder(frag.requireContext(), UserPromptEnum.ERROR)
                    .setMessage(response.ResultDesc)
                    .create()
                    .show()
            }
        }
        frag.addressLoaded = false
    }

    /**
     * Treats null and empty as equal and otherwise compares contents: (null, "") and ("", null)
     * are true, ("004", "004") is true, and ("004", null) is false.
     */
    private fun isSameText(text: String?, text2: String?): Boolean {
        return (((text == null) && (text2 == null))
                || (((text == null) || (text.length == 0))
                && (((text2 == null) || (text2.length == 0)))) || text == text2)
    }

    /**
     * Branches on the member record's viewModelType, compared with the same tag strings this class
     * passes to loadMemberInfo. updatePassword stores the new record through
     * WEUserManager.applyMember, and onCreateView fills the phones and the form. onHiddenChanged
     * refills the form, clears the password fields and refills again through updateViews; the
     * updateMemberInfo prefix refills the form and shows the success dialog.
     */
    private fun onMemberEvent(frag: ModifyMemberInfoFrag, text: String?): Unit {
        if (TextUtils.equals(text, "updatePassword")) {
            WEUserManager.applyMember(DefaultA.memberBean)
        } else if (TextUtils.equals(text, "onCreateView")) {
            frag.initPhoneFields()
            frag.updateViews()
        } else if (TextUtils.equals(text, "onHiddenChanged")) {
            frag.loadDefaultData()
            frag.resetPasswordFields()
            frag.updateViews()
        } else if (text!!.startsWith("updateMemberInfo")) {
            frag.loadDefaultData()
            // The message after the "updateMemberInfo!@#" prefix is shown to the user
            val result: Dialog = UserPromptDialog.Builder(
                frag.requireContext(),
                UserPromptEnum.SUCCESS
            )
                .setSecondaryMessage(frag.safeContext.getString(R.string.Alert_Finish))
                .setMessage(text.replace("updateMemberInfo!@#", ""))
                .setSingleListener { dialog -> onUpdateConfirmed(frag, dialog) }
                .create()

            // Dismissing the dialog re-enables the save button, as showPrompt does.
            result.setOnDismissListener { di -> onUpdateDialogDismissed(frag, di) }

            // When both password fields are filled, continue with the password update instead
            if (0 < frag.binding.passwordBinding.etOpw.getText().toString().length) {
                if (0 < frag.binding.passwordBinding.etNpw2
                        .getText()
                        .toString()
                        .length
                ) {
                    // The success dialog is not shown in this case; onPasswordUpdated shows its
                    // own result dialog instead.
                    frag.requestBankUpdate()
                    return
                }
            }

            result.show()
        }
    }

    private fun onUpdateDialogDismissed(frag: ModifyMemberInfoFrag, di: DialogInterface): Unit {
        frag.binding.nextStepButton.isEnabled = true
    }

    /**
     * Re-enables the branch field that requestBankBranches disabled. A successful non-empty
     * response replaces the branch lists. Outside edit mode it then preselects the branch equal to
     * bankBranch2 and shows its code followed by genBankName; in edit mode it opens the branch
     * dialog. Failed, null or empty responses only re-enable the field.
     */
    private fun onBankBranchListLoaded(
        frag: ModifyMemberInfoFrag,
        response: BaseListResponse<BankBranchBean>?
    ): Unit {
        frag.binding.bankBinding.etBonusRemitachBankno.isEnabled = true
        if (response != null) {
            if (response.isSuccess) {
                if (!response.dataList.isEmpty()) {
                    frag.bankList.clear()
                    frag.selectedBankBranch = null
                    frag.bankBranchList.clear()
                    frag.bankBranchNameList.clear()
                    frag.bankBranchList.addAll(response.dataList as Collection<BankBranchBean>)
                    frag.bankBranchNameList.addAll(
                        (response.dataList as List<BankBranchBean>).map { it.bankBranchName }.toList()
                    )
                    if (!frag.bankEditing) {
                        frag.selectedBankBranch = frag.bankBranchList.firstOrNull { bankBranch ->
                            bankBranch.bankBranch == DefaultA.memberBean?.bankBranch2
                        }
                        val branch = frag.selectedBankBranch
                        if (branch != null) {
                            frag.binding.bankBinding.etBonusRemitachBankno.setText(
                                branch.bankBranch + " " + branch.genBankName)
                        }
                        return
                    }
                    frag.showBankBranchDialog()
                    return
                }
            }
        }
    }

    /**
     * Re-enables the bank field, then, on a successful non-empty response, replaces bankList and
     * the display names. Outside edit mode it only preselects the bank whose bankNo equals
     * bankNo2; in edit mode it opens the bank dialog. Null, failed or empty responses show the
     * BankNo_Error prompt.
     */
    private fun onBankListLoaded(frag: ModifyMemberInfoFrag, response: BaseListResponse<BankBean>?): Unit {
        frag.binding.bankBinding.etBankNo.isEnabled = true
        if (response != null) {
            if (response.isSuccess) {
                if (!response.dataList.isEmpty()) {
                    frag.bankList = ArrayList<BankBean>(response.dataList as Collection<BankBean>)
                    frag.bankNameList.clear()
                    frag.bankNameList.addAll(
                        (response.dataList as List<BankBean>).map { it.bankNoName }.toList()
                    )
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
        UserPromptDialog.Builder(frag.requireContext(), UserPromptEnum.ERROR)
            .setMessage(frag.getString(R.string.BankNo_Error))
            .create()
            .show()
    }

    /**
     * Stores a record with result "1" as DefaultA.memberBean before posting its viewModelType to
     * cityLiveData, so onMemberEvent's handlers read the new record. Other results and null are
     * ignored.
     */
    private fun onMemberQueried(frag: ModifyMemberInfoFrag, bean: QueryMemberBean?) {
        if (bean != null) {
            if (TextUtils.equals(bean.result, "1")) {
                try {
                    if ("1" == bean.result) {
                        DefaultA.memberBean = bean
                        frag.cityLiveData.value = bean.viewModelType
                    }
                } catch (e: Exception) {
                    frag.logger.log(Level.WARNING, "發生異常", e)
                }
            }
        }
    }

    /**
     * OK handler of the email-change confirmation: submits the profile, then cancels the dialog.
     */
    private fun onPromptCancel(frag: ModifyMemberInfoFrag, dialog: UserPromptDialog): Unit {
        frag.submitBankInfo()
        dialog.cancel()
    }

    /**
     * After a successful password change it routes like onUpdateConfirmed: back to login when
     * mailConfirm is not Y, otherwise to MemberTabFrag. After a failure it only dismisses the
     * dialog.
     */
    private fun onPasswordUpdateDialogOk(
        response: UpdMemberPWDBean,
        frag: ModifyMemberInfoFrag,
        dialog: UserPromptDialog
    ) {
        dialog.dismiss()
        if ("1" == response.result) {
            if (DefaultA.memberBean.mailConfirm != "Y") {
                WEUserManager.resetToLogin(frag.safeContext)
            } else {
                callBack.onMessage(MemberTabFrag::class.java.name, frag.safeContext)
            }
        }
    }

    /**
     * Puts into officeRemindText, as HTML, the content of the first regulation whose type is
     * APPConnectStronghold. With no match firstOrDefault returns a new RegulationBean, and the
     * text is set only when its content is non-empty. Null, failed or empty responses leave the
     * text alone.
     */
    private fun showRegulation(frag: ModifyMemberInfoFrag, response: BaseListResponse<RegulationBean>?): Unit {
        if (response == null || response.isSuccess) {
            if (response != null) {
                if (!response.dataList.isEmpty()) {
                    val regulationBean: RegulationBean? = ListStream.of(response.dataList as Iterable<Any?>)
                        .filter { regulation -> isStrongholdRegulation(regulation as RegulationBean) }
                        .firstOrDefault(RegulationBean()) as RegulationBean?
                    if (regulationBean != null) {
                        if (!TextUtils.isEmpty(regulationBean.content)) {
                            frag.binding.officeRemindText
                                .setText(Html.fromHtml(regulationBean.content, Html.FROM_HTML_MODE_LEGACY))
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the password-change result. It re-enables saving and, on result "1", clears the
     * password fields, queries the member again with updatePassword so onMemberEvent stores the
     * record, and saves newPassword as the stored credential. A dialog that cannot be cancelled
     * then shows Member_ModifySuccess or resultDesc.
     */
    private fun onPasswordUpdated(
        frag: ModifyMemberInfoFrag,
        response: UpdMemberPWDBean?
    ): Unit {
        frag.binding.nextStepButton.isEnabled = true
        if (response != null) {
            if (TextUtils.equals(response.result, "1")) {
                frag.resetPasswordFields()
                frag.loadMemberInfo(DefaultA.memberId, "updatePassword")
                // newPassword still holds the value captured by validateMemberInfo; clearing the
                // fields above does not change it.
                WEUserManager.setPassword(frag.newPassword)
                WEUserManager.saveCredentials()
            }
            val result: UserPromptDialog = UserPromptDialog.Builder(
                frag.safeContext,
                if ("1" == response.result) UserPromptEnum.SUCCESS else UserPromptEnum.ERROR
            )
                .setMessage(
                    if ("1" ==
                        response.result
                    ) frag.getString(R.string.Member_ModifySuccess) else response.resultDesc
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

    /**
     * Same as onTogglePasswordVisibility, but for the new-password field, with cityEnabled as its
     * state.
     */
    private fun togglePasswordVisibility(view: View) {
        if (!cityEnabled) {
            binding.passwordBinding.etNpw.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.passwordBinding.ivShowNpw.setBackgroundResource(R.drawable.icon_see_y)
        } else {
            binding.passwordBinding.etNpw.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.passwordBinding.ivShowNpw.setBackgroundResource(R.drawable.icon_see_n)
        }
        cityEnabled = !cityEnabled
        binding.passwordBinding.etNpw.postInvalidate()
    }

    /**
     * Same toggle for the confirm-password field, with confirmPasswordVisible as its state.
     */
    private fun toggleConfirmPasswordVisibility(view: View) {
        if (!confirmPasswordVisible) {
            binding.passwordBinding.etNpw2.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.passwordBinding.ivShowNpw2.setBackgroundResource(R.drawable.icon_see_y)
        } else {
            binding.passwordBinding.etNpw2.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.passwordBinding.ivShowNpw2.setBackgroundResource(R.drawable.icon_see_n)
        }
        confirmPasswordVisible = !confirmPasswordVisible
        binding.passwordBinding.etNpw2.postInvalidate()
    }

    /**
     * Switches the whole form between view and edit mode and swaps the edit button image. In edit
     * mode the full stored account is shown so it can be changed. In view mode accounts shorter
     * than addressLevelCount, e.g. 123, are shown as they are, and longer ones go through
     * FnToolString.maskString.
     */
    private fun toggleBankEditing(view: View) {
        bankEditing = !bankEditing
        setFieldsEnabled(bankEditing)
        binding.editButton.setBackgroundResource(if (bankEditing) R.drawable.edit_disable_bg else R.drawable.add_credit_card_bg)
        val accountText: TextView = binding.bankBinding.etBankAccount
        // While editing the full account is shown, otherwise it is masked
        accountText.text = if (bankEditing) {
            DefaultA.memberBean?.bankAccount2
        } else if ((DefaultA.memberBean?.bankAccount2 ?: "").length < addressLevelCount) {
            DefaultA.memberBean?.bankAccount2
        } else {
            FnToolString.maskString(DefaultA.memberBean?.bankAccount2 ?: "", addressLevelCount)
        }
    }

    /**
     * In edit mode, empties the three bank fields and drops the chosen bank and branch, so
     * validateMemberInfo skips the bank checks unless something is entered again.
     */
    private fun clearBankFields(view: View) {
        if (!bankEditing) {
            return
        }
        binding.bankBinding.etBankNo.setText("")
        binding.bankBinding.etBonusRemitachBankno.setText("")
        binding.bankBinding.etBankAccount.setText("")
        selectedBank = null
        selectedBankBranch = null
    }

    /**
     * In edit mode, disables the bank field until onBankListLoaded re-enables it and requests the
     * bank list; the response then opens the bank dialog.
     */
    private fun requestBankList(view: View) {
        if (!bankEditing) {
            return
        }
        if (viewModel != null) {
            binding.bankBinding.etBankNo.isEnabled = false
        }
        viewModel?.queryBankList()
    }

    /**
     * Needs a chosen bank, so without one a click does nothing. Otherwise it disables the branch
     * field and requests that bank's branches, which open the branch dialog in edit mode.
     */
    private fun requestBankBranches(view: View) {
        if (!bankEditing) {
            return
        }
        val bank = selectedBank
        if (bank != null) {
            val model = viewModel
            if (model != null) {
                binding.bankBinding.etBonusRemitachBankno.isEnabled = false
                val bankNo: String = bank.bankNo
                model.queryBankBranch(bankNo)
            }
        }
    }

    /**
     * On success, clears and refills organizations, the list handed to OrganizationsAdapter, and
     * notifies the adapter. When the member has a legalWork, the first organization with that
     * orgNo is stored in organization and selected in office2Spinner; when none matches, the
     * adapter hides its text. Null or failed responses change nothing.
     */
    private fun fillOrganizationsList(response: BaseListResponse<OrganizationsBean>?) {
        if (response != null && response.isSuccess) {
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
                        binding.office2Spinner.setSelection(index)
                    } else {
                        val adapter = organizationsAdapter
                        adapter?.hideText = true
                        adapter?.notifyDataSetChanged()
                    }
                } else {
                    val adapter = organizationsAdapter
                    adapter?.hideText = true
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Any result other than "1" goes to showPrompt, which re-enables saving when dismissed. On
     * success the member is queried again with the tag updateMemberInfo!@# followed by resultDesc;
     * onMemberEvent strips the prefix and shows the rest.
     */
    private fun onUpdateMemberResult(bean: UpdMemberPWDBean?) {
        if (bean != null) {
            if (bean.result != "1") {
                val result: String = bean.result
                val resultDesc: String = bean.resultDesc
                showPrompt(result, resultDesc)
            } else {
                val memberId: String = DefaultA.memberId
                loadMemberInfo(memberId, "updateMemberInfo!@#" + bean.resultDesc)
            }
        }
    }

    /**
     * Handles a fresh address tree. Gson serialises the bean into a one-element JSON array, which
     * is stored through WEUserManager.saveAddress. The force-update preference is cleared, and the
     * stored object is parsed back into an AddressBean for cachedLists and initAddressSpinners. A
     * null bean still clears the preference but leaves the stored tree and the spinners unchanged.
     */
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
        val forceUpdate: Boolean = SharedPreferencesUtil.getBoolean2(
            "ForceUpdateAddressStorage20221109",
            true
        )
        // Cleared so that later loadRegionAddress calls can use the stored tree instead of
        // querying again.
        if (forceUpdate) {
            SharedPreferencesUtil.putBoolean2("ForceUpdateAddressStorage20221109", false)
        }
        if (array != null) {
            list.add(Gson().fromJson(array.getJSONObject(0).toString(), AddressBean::class.java))
            DefaultA.cachedLists = list
            initAddressSpinners(list)
        }
    }

    /**
     * Queries the member record with tag passed along; onMemberEvent branches on the returned
     * record's viewModelType using these same tag strings.
     */
    private fun loadMemberInfo(memberId: String, tag: String) {
        viewModel?.queryMemberType(memberId, tag)
    }

	/**
	 * Refills the form from DefaultA.memberBean: it seeds the city, district and country names,
	 * the zip code, address, email, the three phone groups and the bank fields, and asks for the
	 * bank and branch lists when the member has them. Whether or not a member record exists, it
	 * then applies the edit lock, sets up the organization spinner, requests organizations, loads
	 * the address tree and selects the country.
	 */
	private fun loadDefaultData() {
        DefaultA.memberBean?.let { bean ->
            try {
                cityName = bean.curCity
                companyName = bean.curTown
                contactTitle = bean.curCountry
                //郵遞區號
                binding.curZipCode.setText(bean.curZipCode)
                binding.curZipCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.curZipCode.setPadding(
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f)
                )
                binding.curZipCodeErrorText.visibility = View.GONE
                //地址
                binding.curAddress.setText(bean.curAddress)
                binding.curAddress.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.curAddress.setPadding(
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f)
                )
                binding.curAddressErrorText.visibility = View.GONE
                //聯絡人資料
                //姓名
                binding.memberNameText.text = bean.memberName
                //會員ID
                binding.memberIdText.text = bean.memberID
                // Keeps the loaded email for the change check in validateMemberInfo.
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
                binding.emailErrorText.visibility = View.GONE
                //聯絡電話
                binding.areaCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                binding.phone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                binding.extension.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                val phone = MemberDataTool.parsePhone(bean.phoneNo)
                binding.areaCode.setText(phone.areaCode)
                binding.phone.setText(phone.phone)
                binding.extension.setText(phone.extension)
                setNumericInput(binding.areaCode)
                setNumericInput(binding.phone)
                setNumericInput(binding.extension)
                binding.areaCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
                binding.phone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
                binding.extension.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(7))

                //服務單位聯絡電話
                binding.companyAreaCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                binding.companyPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                binding.companyExtension.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                val orgPhone = MemberDataTool.parsePhone(bean.orgPhoneNo)
                binding.companyAreaCode.setText(orgPhone.areaCode)
                binding.companyPhone.setText(orgPhone.phone)
                binding.companyExtension.setText(orgPhone.extension)

                setNumericInput(binding.companyAreaCode)
                setNumericInput(binding.companyPhone)
                setNumericInput(binding.companyExtension)
                binding.companyAreaCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
                binding.companyPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
                binding.companyExtension.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(7))
                //聯絡手機
                binding.mobileNo.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                binding.mobileNo2.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
                val mobile = MemberDataTool.parsePhone(bean.mobileNo)
                binding.mobileNo.setText(mobile.areaCode)
                binding.mobileNo2.setText(mobile.phone)
                setNumericInput(binding.mobileNo)
                setNumericInput(binding.mobileNo2)
                // The prefix is limited to 4 characters, which matches the TextWatcher in
                // onCreateView that moves focus to mobileNo2 at length 4.
                binding.mobileNo.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
                binding.mobileNo2.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
                binding.mobileNo.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.mobileNo2.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.mobileNo2.clearFocus()
                binding.mobileNo.setPadding(
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f),
                    Modules.dip2px(safeContext, 10f)
                )
                binding.mobileNoErrorText.visibility = View.GONE
                //收件人銀行資料
                val bankResource : String = "${bean.bankNo2} ${bean.bankName2}"
                if (bankResource.trim().isNotEmpty()) {
                    binding.bankBinding.etBankNo.setText(bankResource)
                } else {
                    binding.bankBinding.etBankNo.setText("")
                }
                // 分行資訊
                binding.bankBinding.etBonusRemitachBankno.setText("")
                // 銀行帳號：檢視時遮罩顯示，修改時明碼顯示
                val bankAccount2Resource = if (bankEditing) {
                    bean.bankAccount2
                } else {
                    FnToolString.maskString(bean.bankAccount2, addressLevelCount)
                }
                binding.bankBinding.etBankAccount.setText(bankAccount2Resource)
                // 戶名、資料更新時間
                binding.bankBinding.etBankAccountName.setText(bean.accountName2)
                binding.bankBinding.etUpdateTime.setText(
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
        // These steps run even when memberBean is null.
        initViewState()
        initOrganizationSpinner()
        queryMemberInfo()
        loadRegionAddress()
        selectCurrentCountry()
    }

    /**
     * Enables or disables every editable control, including the save and clear buttons, and dims
     * disabled ones to half opacity.
     */
    private fun setFieldsEnabled(enabled: Boolean) {
        val alpha = if (enabled) 1.0f else 0.5f

        val fields = listOf(
            binding.curAddress, binding.email, binding.areaCode, binding.phone, binding.extension,
            binding.companyAreaCode, binding.companyPhone, binding.companyExtension,
            binding.mobileNo, binding.mobileNo2,
            binding.bankBinding.etBankNo, binding.bankBinding.etBonusRemitachBankno, binding.bankBinding.etBankAccount,
            binding.curCountrySpinner, binding.curCitySpinner, binding.curTownSpinner, binding.roadSpinner, binding.office2Spinner,
            binding.passwordBinding.etOpw, binding.passwordBinding.etNpw, binding.passwordBinding.etNpw2,
            binding.nextStepButton, binding.bankBinding.btnClear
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
        // reset first clears the error backgrounds of an earlier check; the form is then refilled
        // from the member record before the empty required fields are marked.
        if (reset) {
            resetForm()
        }
        updateViews()
        val bundle = arguments
        if (bundle != null && bundle.getBoolean("missing", false)) {
            DefaultA.memberBean?.let {
                if (it.mobileNo.isEmpty()) {
                    binding.mobileNo.setBackgroundResource(R.drawable.edittext_bg_error)
                    binding.mobileNo2.setBackgroundResource(R.drawable.edittext_bg_error)
                }
                if (it.emailAddress.isEmpty()) {
                    binding.email.setBackgroundResource(R.drawable.edittext_bg_error)
                }
                if (it.curAddress.isEmpty()) {
                    binding.curAddress.setBackgroundResource(R.drawable.edittext_bg_error)
                }
                if (it.curRoad.isEmpty()) {
                    binding.roadBgLayout.setBackgroundResource(R.color.G_inputXBgColor)
                }
            }
            // The flag is turned off in the bundle the tab host keeps for this fragment, so the
            // marks are applied only once per request.
            DefaultA.tabHost.getFragmentBundle(ModifyMemberInfoFrag::class.java.name)?.putBoolean("missing", false)
        }
    }

    /**
     * Inflates the view and connects each ViewModel result to its handler on the view lifecycle.
     * It then asks for the member record with the onCreateView tag, and the form is filled when
     * that record arrives. Click, focus and text listeners are attached afterwards, and the
     * initial lock follows bankEditing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ModifyMemberInfoFragBinding.inflate(inflater, container, false)

        viewModel = ViewModelProvider(this).get(ModifyMemberInfoViewModel::class.java)
        // Each result is cast to the type its handler expects; the handlers check for null
        // themselves.
        viewModel?.passwordTypeResult?.observe(viewLifecycleOwner) { showRegulation(this, it as BaseListResponse<RegulationBean>?) }
        viewModel?.tradeTypeResult?.observe(viewLifecycleOwner) { fillOrganizationsList(it as BaseListResponse<OrganizationsBean>?) }
        viewModel?.updateMemberInfoResult?.observe(viewLifecycleOwner) { onUpdateMemberResult(it as UpdMemberPWDBean?) }
        viewModel?.regionResult?.observe(viewLifecycleOwner) { onAddressResult(it as AddressBean?) }
        viewModel?.changePasswordResult?.observe(viewLifecycleOwner) { onPasswordUpdated(this, it as UpdMemberPWDBean?) }
        viewModel?.memberTypeResult?.observe(viewLifecycleOwner) { onMemberQueried(this, it as QueryMemberBean?) }
        viewModel?.bankListResult?.observe(viewLifecycleOwner) { onBankListLoaded(this, it as BaseListResponse<BankBean>?) }
        viewModel?.bankBranchResult?.observe(viewLifecycleOwner) { onBankBranchListLoaded(this, it as BaseListResponse<BankBranchBean>?) }
        cityLiveData.observe(viewLifecycleOwner) { onMemberEvent(this, it) }

        val memberId = DefaultA.memberId
        loadMemberInfo(memberId, "onCreateView")

        address3ViewModel = ViewModelProvider(this).get(GetAddress3ViewModel::class.java)
        address3ViewModel?.address3Result?.observe(viewLifecycleOwner) { onRoadListLoaded(this, it as Address3Bean?) }

        binding.backStepButton.setOnClickListener { onBackClick(this, it) }
        binding.nextStepButton.setOnClickListener { onSaveClick(this, it) }
        binding.passwordBinding.ivShowOpw.setOnClickListener { onTogglePasswordVisibility(this, it) }
        binding.passwordBinding.ivShowNpw.setOnClickListener { togglePasswordVisibility(it) }
        binding.passwordBinding.ivShowNpw2.setOnClickListener { toggleConfirmPasswordVisibility(it) }

        binding.mobileNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                // Moves focus on only while the user is typing in the prefix, so filling the field
                // with setText in loadDefaultData does not move focus.
                if (text.length == 4 && binding.mobileNo.isFocused) {
                    binding.mobileNo2.requestFocus()
                }
            }
        })

        // The fragment itself handles focus for the three password fields through onFocusChange.
        binding.passwordBinding.etOpw.onFocusChangeListener = this
        binding.passwordBinding.etNpw.onFocusChangeListener = this
        binding.passwordBinding.etNpw2.onFocusChangeListener = this

        binding.editButton.setOnClickListener { toggleBankEditing(it) }
        binding.bankBinding.btnClear.setOnClickListener { clearBankFields(it) }
        binding.bankBinding.etBankNo.setOnClickListener { requestBankList(it) }
        binding.bankBinding.etBonusRemitachBankno.setOnClickListener { requestBankBranches(it) }

        setCreditCardBackground()
        setFieldsEnabled(bankEditing)

        return binding.root
    }

    /**
     * When hidden, scrolls to the top and hides the keyboard. When shown again, it drops any bank
     * and branch choice, leaves edit mode and locks the form, but keeps the save button enabled.
     * It then queries the member with the onHiddenChanged tag, so the form is refilled and the
     * password fields cleared.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            binding.scrollView.scrollTo(0, 0)
            activity?.let {
                val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
            }
        } else {
            selectedBank = null
            selectedBankBranch = null
            binding.bankBinding.etBankNo.isEnabled = true
            binding.bankBinding.etBonusRemitachBankno.isEnabled = true
            setCreditCardBackground()

            bankEditing = false
            setFieldsEnabled(false)
            binding.nextStepButton.isEnabled = true
            // Member data is reloaded only when isAdded holds. Otherwise the values already on screen
            // are kept.
            if (isAdded) {
                val memberId = DefaultA.memberId
                loadMemberInfo(memberId, "onHiddenChanged")
            }
        }
    }

    // Restyles the backgrounds and hint colours of the password fields when one of them changes focus.
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Applies on both focus gain and loss: all three borders return to normal and only the
        // changed field's hint colour is reset, undoing the red marks left by validateMemberInfo.
        when{
            v.id == R.id.etOpw -> {
                binding.passwordBinding.llOpw.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.passwordBinding.etOpw.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.light_gray_enable))
                binding.passwordBinding.llNpw.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.passwordBinding.llNpw2.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            }
            v.id == R.id.etNpw -> {
                binding.passwordBinding.llNpw.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.passwordBinding.etNpw.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.light_gray_enable))
                binding.passwordBinding.llOpw.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.passwordBinding.llNpw2.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            }
            v.id == R.id.etNpw2 -> {
                binding.passwordBinding.llNpw2.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.passwordBinding.etNpw2.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.light_gray_enable))
                binding.passwordBinding.llOpw.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding.passwordBinding.llNpw.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            }
        }
    }


    /** The form starts locked or open as bankEditing says. */
    private fun initViewState() {
        setFieldsEnabled(bankEditing)
    }

    /** Clears the error marks of a previous check. */
    private fun resetForm() {
        resetBorderBackgrounds()
    }

    /** Fills the form again from the member data. */
    private fun updateViews() {
        loadDefaultData()
    }

    /** Fills the three phone groups with the member's current numbers. */
    private fun refreshPhoneFields() {
        DefaultA.memberBean?.let { bean ->
            val phone = MemberDataTool.parsePhone(bean.phoneNo)
            binding.areaCode.setText(phone.areaCode)
            binding.phone.setText(phone.phone)
            binding.extension.setText(phone.extension)
            val orgPhone = MemberDataTool.parsePhone(bean.orgPhoneNo)
            binding.companyAreaCode.setText(orgPhone.areaCode)
            binding.companyPhone.setText(orgPhone.phone)
            binding.companyExtension.setText(orgPhone.extension)
            val mobile = MemberDataTool.parsePhone(bean.mobileNo)
            binding.mobileNo.setText(mobile.areaCode)
            binding.mobileNo2.setText(mobile.phone)
        }
    }
    companion object {
        /**
         * Matches regulations whose type is APPConnectStronghold; showRegulation uses it to choose
         * the text shown in officeRemindText.
         */
        @JvmStatic
        private fun isStrongholdRegulation(regulationBean: RegulationBean): Boolean {
            return regulationBean.type == "APPConnectStronghold"
        }

		/**
		 * Lets other code set currentIndex; a non-zero value makes the next office2Spinner
		 * selection store an organization at once instead of being consumed as the first event.
		 */
		@JvmStatic
		fun setMode(currentFrag: ModifyMemberInfoFrag, idx: Int) {
			currentFrag.currentIndex = idx
		}
    }
}
