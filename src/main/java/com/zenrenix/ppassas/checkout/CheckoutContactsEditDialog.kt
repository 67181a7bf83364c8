/*
 * Shows a dialog for editing one checkout receiver, filled from a ReceiverListModel.ListsBean, and
 * saves the changes through ApiClient.updateReceiver. The address is picked from four cascading
 * spinners. Country choices come from DefaultA.cachedLists. A country selection rebuilds the city
 * spinner, a city selection rebuilds the town spinner, and a town selection sets the zip code and
 * fetches the roads with getAddress3. The selection listeners share the selected beans, the lists
 * and the name arrays, so each one relies on the state the one before it left behind. bind must
 * run before the dialog is shown, because onCreate and the listeners read receiverEntry, and the
 * caller learns of a successful save through the LiveData passed to bind.
 */
package com.zenrenix.ppassas.checkout

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import com.zenrenix.Common.AppDefine
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.Address3Bean
import com.zenrenix.model.AddressBean
import com.zenrenix.model.AddressBean.Address1Bean
import com.zenrenix.model.AddressBean.Address1Bean.Address2Bean
import com.zenrenix.model.BaseResponse
import com.zenrenix.model.ReceiverListModel
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.CheckoutContactsEditBinding
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.ppassas.shoppingCart.StringArrayAdapter
import com.zenrenix.ppassas.util.MemberDataTool
import com.zenrenix.ppassas.view.UserPromptDialog
import com.zenrenix.ppassas.view.UserPromptEnum
import java.util.logging.Level
import java.util.logging.Logger
import org.json.JSONException
import tool.common.jtool.ValidateUtil

/**
 * Create the dialog, call bind, then show it; reading receiverEntry before bind sets it throws
 * UninitializedPropertyAccessException.
 */
@SuppressLint("NotifyDataSetChanged")
class CheckoutContactsEditDialog(context: Activity) : Dialog(context) {
    /**
     * Supplies the saved name, phone, mobile, zip, city, town, road and address that prefill the
     * form, and the ReceiverNo sent back on save.
     */
    lateinit var receiverEntry: ReceiverListModel.ListsBean
    private lateinit var binding: CheckoutContactsEditBinding

    // Adapters
    private var countryAdapter: StringArrayAdapter? = null
    private var cityAdapter: StringArrayAdapter? = null
    private var townAdapter: StringArrayAdapter? = null
    /**
     * Besides listing roads, its showPlaceholder flag tells validateForm whether a real road has
     * been chosen.
     */
    private var roadAdapter: RoadAdapter? = null

    // 資料清單
    private var cityList: List<Address1Bean>? = null
    /**
     * Holds the towns of selectedCity; the town listener maps spinner position p to townList[p -
     * 1].
     */
    private var townList: List<Address2Bean>? = null

    // 當前選中
    private var selectedAddress: AddressBean? = null
    private var selectedCity: Address1Bean? = null
    /**
     * Its codeId becomes the zip code and its codeName is sent to getAddress3, together with
     * selectedCity.codeId.
     */
    private var selectedTown: Address2Bean? = null

    // UI state
    private var roadBusy = false
    /**
     * Only the first successful road load tries to restore receiverEntry.CurRoad; later loads keep
     * the default or placeholder choice.
     */
    private var firstLoad = true
    /** 為 true 時，道路選單的下一次選擇觸發會被略過 */
    private var autoSelecting = true

    private val logger: Logger = Logger.getLogger(CheckoutContactsEditDialog::class.java.name)
    private val TAG = "CheckoutDialog"

    // 資料陣列
    private var countryNames: Array<String?> = arrayOfNulls(2)
    private var cityNames: Array<String?> = arrayOfNulls(2)
    private var townNames: Array<String?> = arrayOfNulls(2)
    private var roadNames: Array<String?> = arrayOfNulls(1)


    //---------------------------------
    /* 傳輸介面 */
    //---------------------------------
    private var resultLiveData = MutableLiveData<Boolean>()



    //---------------------------------
    /* 實作 */
    //---------------------------------

    /** 設定傳輸內容與傳輸介面 */
    fun bind(obj: ReceiverListModel.ListsBean, ob: MutableLiveData<Boolean>) {
        // Replaces the dialog's default LiveData, so the caller receives the true posted after a
        // successful save.
        receiverEntry = obj
        resultLiveData = ob
    }

    /** 對話框建立 */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the view binding here, and every later access to binding depends on this having
        // run.
        binding = CheckoutContactsEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 設置對話視窗大小
        val window = window
        // Lets the dialog span the screen width and size its height to the form.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, // 寬度填滿
            WindowManager.LayoutParams.WRAP_CONTENT // 高度設置為內容的大小
        )

        // Member's Name
        binding.etMemberName.setText(receiverEntry.Receiver)
        // 限制 EditText 輸入文字長度，超過部份要刪除
        binding.etMemberName.addTextChangedListener(object : TextWatcher {
            // Only afterTextChanged is used; the other two callbacks are required by TextWatcher.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // 檢查文字長度
                if (s.toString().length > AppDefine.shortTimeout) {
                    // Removes the span from one character before the cursor start to the cursor
                    // end. With no selection and the cursor at 11 after an 11th character, this
                    // deletes 10..11, the newly typed character.
                    val cursorStartPosition = binding.etMemberName.selectionStart - 1
                    val cursorEndPosition = binding.etMemberName.selectionEnd
                    // 刪除超過的部份
                    s.delete(cursorStartPosition, cursorEndPosition)
                }
            }
        })

        // ---------------------------------------------------------------------------------------------
        // 電話 (地區號碼 - 電話號碼 - 分機號碼)
        // ---------------------------------------------------------------------------------------------
        val bean0 = MemberDataTool.parsePhone(receiverEntry.ReceiverTel)
        // Phone
        // 先放寬輸入長度限制
        binding.etPhoneFirst.filters = arrayOf<InputFilter>(LengthFilter(200))
        // The filters are widened to 200 before setText because TextView filters also apply to
        // setText and would otherwise cut longer parsed values.
        binding.etPhoneSecond.filters = arrayOf<InputFilter>(LengthFilter(200))
        binding.etPhoneThird.filters = arrayOf<InputFilter>(LengthFilter(200))
        // 填入地區號碼
        binding.etPhoneFirst.setText(bean0.areaCode)
        // 填入電話號碼
        binding.etPhoneSecond.setText(bean0.phone)
        // 填入電話分機號碼
        binding.etPhoneThird.setText(bean0.extension)
        // 設定輸入內容為數字
        setNumericInput(binding.etPhoneFirst)
        // Switching the input type to numeric does not alter text that was already set.
        setNumericInput(binding.etPhoneSecond)
        setNumericInput(binding.etPhoneThird)
        // 限制輸入字元長度
        binding.etPhoneFirst.filters = arrayOf<InputFilter>(LengthFilter(3))
        // Filters set after setText only limit later edits, so stored values longer than 3, 8 or 7
        // digits remain as they are until the user edits them.
        binding.etPhoneSecond.filters = arrayOf<InputFilter>(LengthFilter(8))
        binding.etPhoneThird.filters = arrayOf<InputFilter>(LengthFilter(7))

        // ---------------------------------------------------------------------------------------------
        // 手機 (地區號碼 - 電話號碼)
        // ---------------------------------------------------------------------------------------------
        val bean1 = MemberDataTool.parsePhone(receiverEntry.MobileNo)
        // MobileNo
        // 先放寬輸入長度限制
        binding.etMobileNoFirst.filters = arrayOf<InputFilter>(LengthFilter(200))
        binding.etMobileNoSecond.filters = arrayOf<InputFilter>(LengthFilter(200))
        // 填入地區號碼
        binding.etMobileNoFirst.setText(bean1.areaCode)
        // 填入電話號碼
        binding.etMobileNoSecond.setText(bean1.phone)
        // 設定輸入內容為數字
        setNumericInput(binding.etMobileNoFirst)
        setNumericInput(binding.etMobileNoSecond)
        // 限制輸入字元長度
        binding.etMobileNoFirst.filters = arrayOf<InputFilter>(LengthFilter(4))
        // Mobile parts are limited to 4 and 6 digits; the parsed areaCode and phone are set before
        // these limits take effect.
        binding.etMobileNoSecond.filters = arrayOf<InputFilter>(LengthFilter(6))

        // ---------------------------------------------------------------------------------------------
        // 郵遞區號 ZipCode
        // ---------------------------------------------------------------------------------------------
        binding.etCurZipCode.setText(receiverEntry.CurZipCode)

        // ---------------------------------------------------------------------------------------------
        // 收件人地址 - 地址2
        // ---------------------------------------------------------------------------------------------
        binding.etAddress2.setText(receiverEntry.CurAddress)


        // 存檔按鈕
        binding.btnSave.setOnClickListener(View.OnClickListener { v: View? -> validateForm() })

        // 關閉按鈕
        binding.imgClose.setOnClickListener(View.OnClickListener { v: View? -> dismiss() })

        // Each text field hides the soft keyboard when it loses focus, using that field's window
        // token.
        binding.etMemberName.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                if (!hasFocus) {
                    hideKeyboard(v)
                }
            }
        binding.etPhoneFirst.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                if (!hasFocus) {
                    hideKeyboard(v)
                }
            }
        binding.etPhoneSecond.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                if (!hasFocus) {
                    hideKeyboard(v)
                }
            }
        binding.etPhoneThird.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                if (!hasFocus) {
                    hideKeyboard(v)
                }
            }
        binding.etMobileNoFirst.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                if (!hasFocus) {
                    hideKeyboard(v)
                }
            }
        binding.etMobileNoSecond.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                if (!hasFocus) {
                    hideKeyboard(v)
                }
            }
        binding.etAddress2.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                if (!hasFocus) {
                    hideKeyboard(v)
                }
            }
    }

    /** 對話框開始時設定地址選單 */
    override fun onStart() {
        super.onStart()
        // Runs each time the dialog starts, so the spinner adapters and listeners are rebuilt and
        // the cascade runs again from the country spinner.
        setupAddressSpinners()
    }

    /** 設定Adapters */
    private fun setupAddressSpinners() {
        // Country
        try {
            // With no cached country data, no adapter or listener is set, so the city, town and
            // road spinners stay empty and the road check in validateForm reports an error.
            if (DefaultA.cachedLists == null) return  // 如果資料為空就不做下面operation
            if (DefaultA.cachedLists.isEmpty()) return  // 如果資料為空就不做下面operation

            // 取 cachedLists 的第一筆資料來初始化 selectedAddress 並檢查其結果是否為 "1"
            selectedAddress = DefaultA.cachedLists[0] as AddressBean
            // Only a result of "1" loads the first city and that city's first town. Otherwise
            // cityList and townList stay as they were, and the name arrays hold only their
            // prompts.
            if (selectedAddress?.result == "1") {
                // 從 AddressBean 物件取得第一筆 Address1 集合並存入 cityList
                cityList = selectedAddress?.address1
                // 將 cityList 的第一筆資料賦值給 selectedCity
                selectedCity = cityList?.get(0)
                // 從 selectedCity 取得第一筆 Address2 集合並存入 townList
                townList = selectedCity?.address2
                // 將 townList 的第一筆資料賦值給 selectedTown
                selectedTown = townList?.get(0)
            }
        } catch (e: JSONException) {
            logger.log(Level.WARNING, "發生異常", e)
        }

        // One entry per cached country with no prompt, so country spinner position i is
        // cachedLists[i].
        countryNames = arrayOfNulls<String>(DefaultA.cachedLists.size)
        // A null list gives size 0, so the array is just the prompt; three cities give a length of
        // 4.
        cityNames = arrayOfNulls<String>((cityList?.size ?: 0) + 1)
        townNames = arrayOfNulls<String>((townList?.size ?: 0) + 1)
        cityNames[0] = "縣市"
        townNames[0] = "鄉鎮市區"
        try {
            // 把 DefaultA.cachedLists 每個元素（轉為 AddressBean 型態）的 countryName 存入陣列 countryNames 中
            for (i in DefaultA.cachedLists.indices) {
                // The city and town fills are nested inside the country loop and write the same
                // values on each pass, so the result matches filling each array once.
                countryNames[i] = (DefaultA.cachedLists[i] as AddressBean).countryName
                // 把 cityList 每個 Address1Bean 物件的 codeName 存入陣列 cityNames 中
                if (cityList != null) {
                    for (_i in cityList!!.indices) {
                        cityNames[_i + 1] = cityList!![_i].codeName
                        // 把 townList 每個 Address2Bean 物件的 codeName 存入陣列 townNames 中
                        if (townList != null) {
                            for (__i in townList!!.indices) {
                                townNames[__i + 1] = townList!![__i].codeName
                            }
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            logger.log(Level.WARNING, "發生異常", e)
        }

        // 縣市名稱
        try {
            // Attaching the adapter and listener makes the spinner fire an initial selection,
            // which starts the country, city, town and road cascade.
            countryAdapter = StringArrayAdapter(getContext(), countryNames)
            binding.spCountry.adapter = countryAdapter
            binding.spCountry.onItemSelectedListener = this.countrySelectedListener
        } catch (e: Exception) {
            logger.log(Level.WARNING, "發生異常", e)
        }

        // 縣市區域
        cityAdapter = StringArrayAdapter(getContext(), cityNames)
        // Adapters built here are replaced by the country and city listeners once their selections
        // fire.
        binding.spCity.adapter = cityAdapter
        binding.spCity.onItemSelectedListener = this.citySelectedListener

        // 鄉鎮市區
        townAdapter = StringArrayAdapter(getContext(), townNames)
        binding.spTown.adapter = townAdapter
        binding.spTown.onItemSelectedListener = this.townSelectedListener

        // 道路街道
        // 由 townSelectedListener 呼叫 loadRoads 觸發
    }

    /** 監聽縣市選擇 */
    private val countrySelectedListener: OnItemSelectedListener = object : OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, i: Int, l: Long) {
            // Reads the spinner's current position instead of the callback argument; both refer to
            // the same spinner.
            val countryPosition = binding.spCountry.selectedItemPosition
            val cityPosition = 0

            try {
                selectedAddress = AddressBean()

                // Country，取所選到的縣市位置
                selectedAddress = (DefaultA.cachedLists[countryPosition]) as AddressBean

                //--------------------------------------------------------
                // City
                // 重新設定所選到的縣市
                //--------------------------------------------------------
                cityList = selectedAddress?.address1
                // The placeholder beans are overwritten on the next line and serve only as
                // defaults before the lookups.
                selectedCity = Address1Bean()
                // 取縣市清單的第一筆
                selectedCity = cityList?.getOrNull(cityPosition)

                // 把 cityList 每個 Address1Bean 物件的 codeName 存入陣列 cityNames 中
                cityNames = arrayOfNulls<String>((cityList?.size ?: 0) + 1)
                // Town 重設
                townNames = arrayOfNulls<String>((townList?.size ?: 0) + 1)
                // townNames is sized from the townList left by an earlier step, so until the city
                // listener runs, the town names reflect the previous city.
                cityNames[0] = "縣市"
                townNames[0] = "鄉鎮市區"
                if (cityList != null) {
                    for (i_city in cityList!!.indices) {
                        cityNames[i_city + 1] = cityList!![i_city].codeName
                        // Town
                        if (townList != null) {
                            for (i_town in townList!!.indices) townNames[i_town + 1] =
                                townList!![i_town].codeName
                        }
                    }
                }
                // 縣市區域重建
                cityAdapter = StringArrayAdapter(context,cityNames)
                binding.spCity.adapter = cityAdapter
                // Since cityNames[0] is the prompt, indexOf returns the spinner position directly.
                // A saved city at cityNames[5] selects position 5, and a city that is missing
                // falls back to position 0, the prompt.
                val position = cityNames.indexOf(receiverEntry.CurCity)
                if (position != -1) {
                    // 如果找到位置，設置 Spinner 的選擇
                    binding.spCity.setSelection(position)
                } else {
                    // 如果未找到位置，設置為第一項
                    binding.spCity.setSelection(cityPosition)
                }
            } catch (e: Exception) {
                logger.log(Level.WARNING, "發生異常", e)
            }
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {}
    }

    /** 監聽縣市區域選擇 */
    private val citySelectedListener: OnItemSelectedListener = object : OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
            val countryPosition = binding.spCountry.selectedItemPosition
            // A programmatic setSelection from the country listener also reaches here, so the town
            // list is rebuilt each time the city changes.
            val cityPosition = binding.spCity.selectedItemPosition

            try {
                selectedAddress = AddressBean()

                // Country
                // 重設selectedAddress
                selectedAddress = (DefaultA.cachedLists[countryPosition]) as AddressBean

                //--------------------------------------------------------
                // City
                // 重新設定所選到的縣市
                //--------------------------------------------------------
                cityList = ArrayList<Address1Bean>()
                cityList = selectedAddress?.address1
                selectedCity = Address1Bean()
                // 依選擇位置取縣市（第 0 項為提示文字）
                if ((cityList?.size ?: 0) > 0) {
                    // Position 0 is the prompt. Position 3 maps to cityList[2], and position 0
                    // also takes cityList[0], so a city bean is still set with the prompt showing.
                    if (cityPosition > 0) {
                        selectedCity = cityList?.get(cityPosition - 1)
                    } else {
                        selectedCity = cityList?.get(cityPosition)
                    }
                } else {
                    // An empty city list clears the zip code; it is cleared again below in every
                    // case.
                    binding.etCurZipCode.setText("")
                }

                // Town
                // 重設townList
                townList = ArrayList<Address2Bean>()
                townList = selectedCity?.address2
                selectedTown = Address2Bean()
                // 清空郵遞區號
                binding.etCurZipCode.setText("")
                // 鄉鎮市區動態設定
                cityNames = arrayOfNulls<String>((cityList?.size ?: 0)+ 1)  // 重設cityNames
                // Sized as town count plus the prompt; five towns give a length of 6.
                townNames = arrayOfNulls<String>((townList?.size ?: 0)+ 1)  // 重設townNames
                cityNames[0] = "縣市"
                townNames[0] = "鄉鎮市區"
                if (cityList != null) {
                    for (_i2 in cityList!!.indices) {
                        cityNames[_i2 + 1] = cityList!![_i2].codeName
                        // With the city prompt selected, the town spinner shrinks to its prompt
                        // alone, and townList stays the first city's towns for the town listener.
                        if (cityPosition != 0) {
                            if (townList != null) {
                                for (_i3 in townList!!.indices) {
                                    townNames[_i3+1] = townList!![_i3].codeName
                                }
                            }
                        } else {
                            townNames = arrayOfNulls<String>(1)
                            townNames[0] = "鄉鎮市區"
                        }
                    }
                }
            } catch (e: Exception) {
                logger.log(Level.WARNING, "發生異常", e)
            }

            // Town (選單建立)
            townAdapter = StringArrayAdapter(context,townNames)
            binding.spTown.adapter = townAdapter
            // Restores receiverEntry.CurTown when it appears in the new list; otherwise the prompt
            // is selected, which clears the zip and disables the road spinner.
            val townPosition = townNames.indexOf(receiverEntry.CurTown)
            if (townPosition != -1) {
                // 如果找到位置，設置 Spinner 的選擇
                binding.spTown.setSelection(townPosition)
            } else {
                binding.spTown.setSelection(0)
            }
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {}
    }

    /**
     * townSelectedListener
     * 鄉鎮市區選單選擇監聽，設定郵遞區號並載入道路選單
     */
    private val townSelectedListener: OnItemSelectedListener = object : OnItemSelectedListener {
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
            // townPosition 0 is the prompt, and any position p > 0 selects townList[p - 1].
            val townPosition = binding.spTown.selectedItemPosition
            try {
                selectedTown = Address2Bean()
                if (townList == null || townList!!.size <= 0 || townPosition <= 0) {
                    binding.etCurZipCode.setText("")
                } else {
                    // 郵遞區號
                    selectedTown = townList!![townPosition - 1]
                    // The zip code shown comes from the town's codeId, so choosing a town
                    // overwrites any zip the user typed.
                    binding.etCurZipCode.setText(selectedTown?.codeId)
                }
            } catch (e: Exception) {
                logger.log(Level.WARNING, "發生異常", e)
            }
            // If no town row was picked, selectedTown is still the newly built Address2Bean, so
            // whether roads are loaded depends on its codeName. A null or empty value leaves a
            // single empty road entry with the placeholder shown, and validateForm reports it.
            if (TextUtils.isEmpty(selectedCity?.codeId) || TextUtils.isEmpty(selectedTown?.codeName)) {
                // 清空 Road Adapter
                roadNames = arrayOf<String?>("")
                // The 0 passed here and in loadRoads is the same third RoadAdapter argument in
                // both places.
                roadAdapter = RoadAdapter(context, roadNames, 0)
                roadAdapter?.showPlaceholder = true
                binding.spRoad.adapter = roadAdapter
                binding.spRoad.isEnabled = false
                autoSelecting = true
                return
            }
            // While a request is pending, another town choice starts no new load, and its roads
            // are not fetched until a later selection.
            if (!roadBusy) {
                roadBusy = true
                loadRoads(selectedCity?.codeId?:"", selectedTown?.codeName?:"")
            }
            binding.spRoad.isEnabled = true
            // Set to true so that roadSelectedListener ignores the selection the road spinner
            // fires when the new adapter is attached.
            autoSelecting = true
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {}
    }

    /** 資料回調 - 道路街道 roads array */
    fun loadRoads(city: String, town: String) {
        // Fetches the roads for a city codeId and town codeName. Every outcome clears roadBusy and
        // reattaches the town listener, so later town choices can load roads again.
        ApiClient.getInstance().getAddress3(city, town).subscribe(object : ApiObserver<Address3Bean?>() {
            override fun onFailed(code: Int, msg: String) {
                roadBusy = false
                binding.spTown.onItemSelectedListener = townSelectedListener
            }

            override fun onSuccess(addressBean: Address3Bean?) {
                if (addressBean != null) {
                    // Only a Result of "1" replaces the road list; any other result shows
                    // ResultDesc and keeps the previous road adapter.
                    if (TextUtils.equals(addressBean.Result, "1")) {
                        // 給 roadNames 數量
                        roadNames = arrayOfNulls<String>(addressBean.Address3.size)
                        // 把 address3 每個物件的 codeName 存入陣列 roadNames 中
                        for (i in addressBean.Address3.indices) {
                            // roadNames has no prompt, so spinner position i is Address3[i].
                            roadNames[i] = addressBean.Address3[i].CodeName
                        }
                        // 重設 Road Adapter
                        roadAdapter = RoadAdapter(context, roadNames, 0)
                        binding.spRoad.adapter = roadAdapter
                        // The road listener is attached only after roads load, so the placeholder
                        // adapter set by the town listener has no road listener of its own.
                        binding.spRoad.onItemSelectedListener = roadSelectedListener
                        // 編輯會員資料時的initial：找到原本的資料顯示
                        if (firstLoad) {
                            firstLoad = false
                            // Looks up the receiver's saved road in the first loaded list. When it
                            // is found, the flag is cleared, so the selection event from
                            // setSelection hides the placeholder.
                            val pos = roadNames.indexOf(receiverEntry.CurRoad)
                            if (pos != -1) {
                                binding.spRoad.setSelection(pos)
                                // 找到原本的道路：之後的選擇觸發會關閉 placeholder
                                autoSelecting = false
                            } else {
                                // roads 已載入完成但原本的 curRoad 不在新名單中
                                roadAdapter?.showPlaceholder = true
                                // The roads are listed, but the placeholder stays visible until
                                // the user picks a road, so validateForm still reports the road as
                                // missing.
                                roadAdapter?.notifyDataSetChanged()
                            }
                        }
                        // 縣市或鄉鎮變動後 autoSelecting 為 true，把 placeholder 顯示出來
                        if (autoSelecting) {
                            // After a city or town change, the placeholder is shown again, so a
                            // road chosen for the previous town does not count as a selection.
                            roadAdapter?.showPlaceholder = true
                            roadAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        // The prompt cannot be cancelled, so the user must close it with its
                        // single button.
                        UserPromptDialog.Builder(context, UserPromptEnum.ERROR).setMessage(addressBean.ResultDesc).setSingleListener { dialog -> dialog.dismiss() }.setCancelable(false).create().show()
                    }
                }
                // Runs after both the success and the error-result branch, and also when the
                // response body is null.
                roadBusy = false
                binding.spTown.onItemSelectedListener = townSelectedListener
            }

            override fun onError(e: Throwable) {
                roadBusy = false
                binding.spTown.onItemSelectedListener = townSelectedListener
            }
        })
    }

    /** roadSelectedListener */
    private val roadSelectedListener: OnItemSelectedListener = object : OnItemSelectedListener {
        // Each call after the first one that was skipped counts as a user choice and hides the
        // placeholder.
        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
            // autoSelecting 為 true 時略過這次觸發並重設旗標
            if (autoSelecting) {
                // The flag covers one event only, so the next selection counts as real.
                autoSelecting = false
                return
            }
            // 使用者選擇道路，隱藏 placeholder
            roadAdapter?.showPlaceholder = false
            // Redraws the spinner so it shows the chosen road in place of the placeholder text.
            roadAdapter?.notifyDataSetChanged()
        }

        override fun onNothingSelected(adapterView: AdapterView<*>?) {}
    }

    /** 檢查輸入資料 */
    private fun validateForm() {
        // 錯誤訊息
        val error = StringBuilder()
        // error collects empty required fields and wrong collects format or length problems; both
        // are joined into one message at the end.
        val wrong = StringBuilder()

        // Member's Name check
        if (TextUtils.isEmpty(binding.etMemberName.text.toString())) {
            error.append(context.getString(R.string.Checkout_ReceiverName)).append("\n")
            binding.etMemberName.setBackgroundResource(R.drawable.edittext_bg_error)
        } else {
            binding.etMemberName.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }
        // Runs after the empty check and sets the background again, so an empty or one-character
        // name ends up with the error background either way.
        if (binding.etMemberName.text.toString().length < 2) {
            wrong.append(context.getString(R.string.EditTextHint_MemberNameLengthLimit)).append("\n")
            binding.etMemberName.setBackgroundResource(R.drawable.edittext_bg_error)
        } else {
            binding.etMemberName.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }

        // 電話至少要填一支
        if (TextUtils.isEmpty(binding.etPhoneFirst.text.toString())) {
            // The nested checks add the message only when all four of phone area, phone number,
            // mobile prefix and mobile number are empty; the extension is not considered.
            if (TextUtils.isEmpty(binding.etPhoneSecond.text.toString())) {
                if (TextUtils.isEmpty(binding.etMobileNoFirst.text.toString())) {
                    if (TextUtils.isEmpty(binding.etMobileNoSecond.text.toString())) {
                        wrong.append(context.getString(R.string.Phone_MobileNo_at_least_one)).append("\n")
                    }
                }
            }
        }

        // 取得電話號碼的值 validation
        var tel = binding.etPhoneFirst.text.toString() + '-' + binding.etPhoneSecond.text
        // Area "02" and number "12345678" give "02-12345678"; an extension "99" makes it
        // "02-12345678-99".
        if (!TextUtils.isEmpty(binding.etPhoneThird.text.toString())) {
            tel = tel + '-' + binding.etPhoneThird.text
        }
        // 取得手機號碼的值 validation
        val mobile = binding.etMobileNoFirst.text.toString() + '-' + binding.etMobileNoSecond.text
        // If everything but the dashes is empty, the number is skipped. The mobile check is an
        // else-if, so it runs only when the phone is blank or valid, and both add the same
        // message.
        if (!TextUtils.isEmpty(tel.replace("-", "")) && !ValidateUtil.isTownAreaPhone(tel)) {
            wrong.append(context.getString(R.string.Checkout_TelOrMobileFormateError)).append("\n")
        } else if (!TextUtils.isEmpty(mobile.replace("-", "")) && !ValidateUtil.isMobileValid(mobile)) {
            wrong.append(context.getString(R.string.Checkout_TelOrMobileFormateError)).append("\n")
        }

        // ZipCode
        if (TextUtils.isEmpty(binding.etCurZipCode.text.toString())) {
            // A zip code normally comes from the town choice, though the field can still be edited
            // by hand.
            error.append(context.getString(R.string.Member_ZipCode)).append("\n")
            binding.etCurZipCode.setBackgroundResource(R.drawable.edittext_bg_error)
        } else {
            binding.etCurZipCode.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }

        // Check Spinner
        // City
        if (binding.spCity.selectedItemPosition == 0 && cityNames.size > 0) {
            // The prompt text itself is the message, so an unchosen city adds "縣市" to the list of
            // empty fields.
            error.append(cityNames[0]).append("\n")
            binding.relativeCityBg.setBackgroundResource(R.drawable.edittext_bg_error)
        } else {
            binding.relativeCityBg.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }

        // Town
        if (binding.spTown.selectedItemPosition == 0 && townNames.size > 0) {
            error.append(townNames[0]).append("\n")
            binding.relativeTownBg.setBackgroundResource(R.drawable.edittext_bg_error)
        } else {
            binding.relativeTownBg.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }

        // Road
        if (roadAdapter == null || binding.spRoad.selectedItemPosition == -1 || roadAdapter!!.showPlaceholder) {
            // A road counts as missing when roads never loaded, nothing is selected, or the
            // placeholder is still showing.
            error.append(context.getString(R.string.Checkout_Road_Street)).append("\n")
            binding.relativeRoadBg.setBackgroundResource(R.drawable.edittext_bg_error)
        } else {
            binding.relativeRoadBg.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }

        // ReceiverAddress
        if (TextUtils.isEmpty(binding.etAddress2.text.toString())) {
            error.append(context.getString(R.string.Checkout_ReceiverAddress)).append("\n")
            binding.etAddress2.setBackgroundResource(R.drawable.edittext_bg_error)
        } else {
            // An address that is present but fails ValidateUtil.isAddress adds a format message
            // without marking the field red.
            if (!ValidateUtil.isAddress(binding.etAddress2.text.toString())) {
                wrong.append(context.getString(R.string.Member_CheckAddressStyleError)).append("\n")
            }
        }
        if (!TextUtils.isEmpty(binding.etAddress2.text.toString())) {
            binding.etAddress2.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        }

        // 檢查完成
        if (binding.spCity.selectedItemPosition != -1 && binding.spTown.selectedItemPosition != -1 && binding.spRoad.selectedItemPosition != -1) {
            // If any spinner reports -1, meaning no selection, the method ends without showing any
            // message and without saving.
            val city = cityNames[binding.spCity.selectedItemPosition]
            val town = townNames[binding.spTown.selectedItemPosition]
            val road = roadNames[binding.spRoad.selectedItemPosition]
            val address = binding.etAddress2.text.toString()
            // 檢查字串長度：
            // 縣市 + 鄉鎮市區 + 道路街道 + 會員填的住址
            if (ValidateUtil.byteLength(city) + ValidateUtil.byteLength(town) +
                ValidateUtil.byteLength(road) + ValidateUtil.byteLength(address) >
                AppDefine.longTimeout
            ) {
                // The byte lengths of city, town, road and the typed address are added up and
                // compared with AppDefine.longTimeout; a larger sum adds a length message.
                wrong.append(context.getString(R.string.Checkout_Address_Length)).append("\n")
            }
            if(!TextUtils.isEmpty(error)) {
                // The heading goes before the empty-field names, and the format problems are added
                // after them, so a single dialog lists both.
                error.insert(0,(context.getString(R.string.EditTextHint_Empty) + "\n"))
            }
            if(!TextUtils.isEmpty(wrong)) {
                error.append(wrong)
            }
            if(!TextUtils.isEmpty(error)) {
                // Saving happens only when neither builder collected any text.
                UserPromptDialog.Builder(context, UserPromptEnum.ERROR).setMessage(error.toString()).create().show()
            } else {
                // 存檔
                submitAddress()
            }
        }
    }

    /**
     * 設定ET輸入欄數字輸入內容
     * @param editText 輸入欄位
     */
    private fun setNumericInput(editText: EditText) {
        // Replaces any previous input type with plain digits.
        editText.inputType = InputType.TYPE_CLASS_NUMBER
    }

    /**
     * 隱藏鍵盤
     * @param view 鍵盤位置容器
     */
    private fun hideKeyboard(view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The flag 0 hides the keyboard without any special hide flags.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }


    /** 送出變更的收件人地址 */
    private fun submitAddress() {
        // 電話號碼的值
        var tel = binding.etPhoneFirst.text.toString() + '-' + binding.etPhoneSecond.text
        // Built the same way as in validateForm, so the number saved matches the one that was
        // checked.
        if(!TextUtils.isEmpty(binding.etPhoneThird.text.toString())) {
            tel = tel + '-' + binding.etPhoneThird.text
        }
        // All-empty parts would give "-" or "--"; those are sent as an empty string.
        tel = if(TextUtils.isEmpty(tel.replace("-", ""))) {
            ""
        } else {
            tel
        }
        // 手機號碼的值
        var mobile = binding.etMobileNoFirst.text.toString() + '-' + binding.etMobileNoSecond.text
        // Both mobile parts empty gives "-", which is sent as an empty string.
        mobile = if(TextUtils.isEmpty(mobile.replace("-", ""))) {
            ""
        } else {
            mobile
        }

        // The spinner positions index straight into the name arrays, so the city and town are sent
        // as display names and the road as roadNames[position].
        ApiClient.getInstance().updateReceiver(
            DefaultA.memberId,
            binding.etMemberName.text.toString(),
            binding.etCurZipCode.text.toString(),
            cityNames[binding.spCity.selectedItemPosition],
            townNames[binding.spTown.selectedItemPosition],
            roadNames[binding.spRoad.selectedItemPosition],
            binding.etAddress2.text.toString(),  // 當前地址2
            tel,  // 電話號碼
            mobile,  // 手機號碼
            receiverEntry.ReceiverNo
        )  // 收件人編號
            .subscribe(object : ApiObserver<BaseResponse?>() {
                override fun onSuccess(baseResponse: BaseResponse?) {
                    if (baseResponse != null) {
                        // 回傳結果
                        if (TextUtils.equals(baseResponse.result, "1")) {
                            // resultLiveData is set to true only after the user confirms the
                            // success prompt, and then both the prompt and this dialog are closed.
                            UserPromptDialog.Builder(context, UserPromptEnum.FINISH).setMessage(baseResponse.resultDesc).setSingleListener { dialog: UserPromptDialog ->
                                // 異動OK
                                resultLiveData.value = true
                                // The prompt is closed first, and then the edit dialog through the
                                // outer reference.
                                dialog.dismiss()
                                // 關閉對話框
                                this@CheckoutContactsEditDialog.dismiss()
                            }.setCancelable(false).create().show()
                        } else {
                            UserPromptDialog.Builder(context, UserPromptEnum.ERROR).setMessage(baseResponse.resultDesc).create().show()
                        }
                    }
                }

                // Transport failures and errors run no code here, so the form stays open with no
                // message.
                override fun onFailed(code: Int, msg: String) {
                }

                override fun onError(e: Throwable) {
                }
            })
    }
}
