package com.zenrenix.ppassas.member

import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.p_2
import com.zenrenix.model.AddressBean
import com.zenrenix.model.BankBean
import com.zenrenix.model.BankBranchBean
import com.zenrenix.model.OrganizationsBean
import com.zenrenix.ppassas.checkout.RoadAdapter
import com.zenrenix.ppassas.databinding.ModifyMemberInfoFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.ppassas.joinMember.JoinMemberBankDialog
import com.zenrenix.ppassas.joinMember.OrganizationsAdapter
import com.zenrenix.viewModel.GetAddress3ViewModel
import com.zenrenix.viewModel.ModifyMemberInfoViewModel
import java.util.logging.Level
import org.json.JSONException

class ModifyMemberInfoFrag : BaseFrag(), View.OnFocusChangeListener {

    private lateinit var binding: ModifyMemberInfoFragBinding

    private var cityAdapter: CityAdapter? = null  // 城市
    private var cityAdapter2: CityAdapter? = null  // 行政區
    private var roadAdapter: RoadAdapter? = null  // 馬路
    private var cityList = arrayListOf("台灣", "中國")
    private var countryList = arrayListOf("台灣", "中國")  // 城市名稱清單
    private var cityLiveData = p_2<String>()
    private var cityName: String = ""
    private var arrayAdapter: ArrayAdapter<*>? = null
    private var cityEnabled = false
    private var address3ViewModel: GetAddress3ViewModel? = null
    private var addressBean: AddressBean? = null  //全部地址庫
    private var address1Bean: AddressBean.Address1Bean? = null  //地址1庫
    private var address1List: List<AddressBean.Address1Bean>? = null //地址1清單
    private var selectedAddress2: AddressBean.Address1Bean.Address2Bean? = null //地址2庫
    private var address2List: List<AddressBean.Address1Bean.Address2Bean>? = null //地址2清單
    private lateinit var roadList: Array<String>  //馬路清單
    private var passwordVisible = false
    private var confirmPasswordVisible = false
    private var organizationsAdapter: OrganizationsAdapter? = null
    private var organizations = arrayListOf<OrganizationsBean>()
    private var organization: OrganizationsBean? = null
    private var countryOptions = arrayListOf("台灣", "中國")  // 行政區名稱清單
    /**
     * Four address levels: region, city, district and road.
     */
    private val addressLevelCount = 4
    private var currentIndex = 0
    private var viewModel: ModifyMemberInfoViewModel? = null
    private var bankEditing = false
    private var bankList = ArrayList<BankBean>()
    private var bankNameList = ArrayList<String>()
    private var selectedBank: BankBean? = null
    private var bankDialog: JoinMemberBankDialog? = null
    private var bankBranchList = ArrayList<BankBranchBean>()
    private var bankBranchNameList = ArrayList<String>()
    private var selectedBankBranch: BankBranchBean? = null
    private var bankBranchDialog: JoinMemberBankDialog? = null
    /**
     * True means the next road selection event is the automatic one after an adapter swap and is
     * ignored.
     */
    private var companyMember = true  // 略過馬路選單的第一次選取
    private var countryCode = ""
    private var addressLine1 = ""
    private var homePhone = ""
    private var districtName = ""
    private var addressDetail = ""
    private var email = ""
    private var companyName = ""
    private var address = ""
    private var contactTitle = ""
    private var bankAccountName = ""
    private var bankAccountNo = ""
    private var oldPassword = ""
    private var newPassword = ""
    /**
     * Guards the road query so it is issued only once.
     */
    private var addressLoaded = false


    private val bankSpinnerListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>,
            view: View?,
            position: Int,
            id: Long
        ) {
            val selectedRegion = binding.spinnerCountry.selectedItemPosition
           try {
                addressBean = AddressBean()
                // cachedLists is indexed by the region spinner position, so its order must match
                // the region entries.
                addressBean = DefaultA.cachedLists.get(selectedRegion) as AddressBean
               address1List = addressBean?.address1

                address1Bean = AddressBean.Address1Bean()  //地址1庫
                // The region position is also used as a city index here; the city spinner's own
                // selection is applied below by name.
                address1Bean = address1List?.get(selectedRegion)  //找出縣市
                countryList = arrayListOf<String>()
                if (address1List != null) {
                    for (i in address1List!!.indices) {
                        countryList.add(address1List!![i].codeName)
                    }
                }
                // countryOptions is appended to, not reset, so repeated region changes can add the
                // same districts again; citySpinnerListener rebuilds it from scratch.
                if (address2List != null) {
                    for (i in address2List!!.indices) {
                        countryOptions.add(address2List!![i].codeName)
                    }
                }
            } catch (e: JSONException) {
                logger.log(Level.WARNING, "發生異常", e)
            }
            // Replacing the adapter makes spinnerCity fire citySpinnerListener, which in turn
            // fills the district spinner.
            cityAdapter = CityAdapter(safeContext, countryList, 0)
           binding.spinnerCity.adapter = cityAdapter
            // Selects the member's saved city by name; with no match the spinner stays on its
            // default first entry.
            for (i in countryList.indices) {
                if (countryList[i] == cityName) { //  選中居住城市
                   binding.spinnerCity.setSelection(i)
                }
            }
        }

        override fun onNothingSelected(arg0: AdapterView<*>?) {
        }
    }

    private val citySpinnerListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>,
            view: View?,
            position: Int,
            id: Long
        ) {
            val selectedRegion = binding.spinnerCountry.selectedItemPosition
            val selectedAddress1 =
                binding.spinnerCity.selectedItemPosition
           try {
                addressBean = AddressBean()
                addressBean = DefaultA.cachedLists.get(selectedRegion) as AddressBean
                address1List = arrayListOf<AddressBean.Address1Bean>()
               address1List = addressBean?.address1

               address1Bean = AddressBean.Address1Bean()  //地址1庫
                // An empty city list keeps the fresh bean from the line above; the district code
                // is cleared because no district can belong to it.
                if ((address1List?.size ?: 0) > 0) {
                    address1Bean =
                        address1List?.get(selectedAddress1) //address1List 找出city
                } else {
                   binding.tvDistrictCode.text = null
                }
                address2List = arrayListOf<AddressBean.Address1Bean.Address2Bean>()
                // A null district list becomes empty, so the spinners below get an empty adapter
                // instead of keeping stale entries.
                address2List = address1Bean?.address2 ?: arrayListOf() //address2List 找出dist

               selectedAddress2 = AddressBean.Address1Bean.Address2Bean()  // address2
                if ((address2List?.size ?: 0) > 0) {
                    // The first district is taken as default until addressListener reads the real
                    // spinner position.
                    selectedAddress2 = address2List?.get(0)
                } else {
                   binding.tvDistrictCode.text = null  //  無選定分區
                }
                // Both name lists are rebuilt from scratch so names from a previously selected
                // region or city do not pile up.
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
         binding.spinnerDistrict.adapter = cityAdapter2
           // Restores the member's saved district; the loop keeps going, so the last matching name
           // wins if names repeat.
           for (i in countryOptions.indices) {
                if (countryOptions[i] == districtName) { // 選中行政區
                   binding.spinnerDistrict.setSelection(i)
                }
            }
        }

        override fun onNothingSelected(arg0: AdapterView<*>?) {
        }
    }

    private val addressListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>,
            view: View?,
            position: Int,
            id: Long
        ) {
            val districtIndex =   //地址2
                binding.spinnerDistrict.selectedItemPosition
            try {
                selectedAddress2 = AddressBean.Address1Bean.Address2Bean()  // address2
                if ((address2List?.size ?: 0) > 0) {
                    // districtIndex comes from spinnerDistrict, whose adapter is built from
                    // countryOptions, which mirrors address2List, so the index stays in range
                    // while both were filled by the same city selection.
                    selectedAddress2 = address2List?.get(districtIndex)
                } else {
 binding.tvDistrictCode.text = null  }

             // Runs after both branches; on an empty list selectedAddress2 is a fresh bean, so the
             // district code text becomes that bean's codeId.
             binding.tvDistrictCode.text = selectedAddress2?.codeId
            } catch (e: JSONException) {
                logger.log(Level.WARNING, "發生異常", e)
            }
            if (!TextUtils.isEmpty(address1Bean?.codeId) && !TextUtils.isEmpty(selectedAddress2?.codeName)) {
                // The road listener is detached before the query so that the adapter swap it
                // causes does not trigger roadListener.
                binding.spinnerRoad.onItemSelectedListener = null
                // addressLoaded makes the road query run at most once for this fragment; later
                // district changes do not re-query, so the road list stays the one from the first
                // complete city and district pair.
                if (!addressLoaded) {
                    addressLoaded = true
                    address3ViewModel?.queryAddress3(
                        address1Bean?.codeId ?: "",
                        selectedAddress2?.codeName ?: ""
                    )
                }
                if (bankEditing) {
                    binding.spinnerRoad.isEnabled = true
                }
                // Re-arms the skip in roadListener so the selection event caused by the next road
                // adapter is not taken as a user pick.
                companyMember = true
            } else {
                // With no city code or district name there is nothing to query; a single empty
                // entry shown as placeholder keeps the spinner drawable while it is disabled.
                roadList = arrayOf("")
                roadAdapter = RoadAdapter(
                    safeContext,
                    roadList,
                    0
                )
                roadAdapter?.showPlaceholder = true

              binding.spinnerRoad.adapter = roadAdapter
                binding.spinnerRoad.isEnabled = false
                companyMember = true
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    private val roadListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>,
            view: View?,
            position: Int,
            id: Long
        ) {
            // The first selection after each adapter reset is skipped: setting an adapter fires
            // onItemSelected once, and only a later, user-made pick should hide the placeholder.
            if (companyMember) {
                companyMember = false
            } else {
            roadAdapter?.showPlaceholder = false

            roadAdapter?.notifyDataSetChanged()
            }
        }


        override fun onNothingSelected(arg0: AdapterView<*>) {}
    }

}
