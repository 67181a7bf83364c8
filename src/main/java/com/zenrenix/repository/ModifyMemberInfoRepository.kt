/*
 * Wraps member-profile, lookup-list and password requests to ApiClient so that each answer lands
 * in a MutableLiveData the caller supplies. Every method subscribes once with an ApiObserver and
 * maps its three callbacks to three values: the response on success, a new bean with result "-1"
 * and the server message on failure, and null on error. Observers must therefore handle null and
 * check result before reading any data. The class holds no state, so each call stands alone, and
 * when calls overlap on one LiveData, the last callback to run sets the value observers see.
 */
package com.zenrenix.repository

import androidx.lifecycle.MutableLiveData
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.AddressBean
import com.zenrenix.model.BankBean
import com.zenrenix.model.BankBranchBean
import com.zenrenix.model.BaseListResponse
import com.zenrenix.model.FieldUpdate
import com.zenrenix.model.OrganizationsBean
import com.zenrenix.model.QueryMemberBean
import com.zenrenix.model.RegulationBean
import com.zenrenix.model.UpdMemberPWDBean

class ModifyMemberInfoRepository {

    /**
     * The region is forwarded unchanged. The in-projection on the LiveData type lets a caller pass
     * a LiveData declared for a supertype of AddressBean. A null failure message becomes an empty
     * resultDesc.
     */
    fun getAddress(region: String, observe: MutableLiveData<in AddressBean?>) {
        ApiClient.getInstance().getAddressBean(region).subscribe(object:ApiObserver<AddressBean>(){
            override fun onSuccess(result: AddressBean) { observe.setValue(result) }
            override fun onFailed(errorCode: Int, message: String?) {
                val data = AddressBean(); data.result = "-1"; data.resultDesc = message ?: ""
                observe.setValue(data)
            }
            override fun onError(e: Throwable) { observe.setValue(null) }
        })
    }

    /**
     * The callbacks use setValue rather than postValue, and LiveData requires setValue to be
     * called on the main thread, so these callbacks must be delivered there.
     */
    fun getBank(observe: MutableLiveData<in BaseListResponse<BankBean>?>) {
        ApiClient.getInstance().bank.subscribe(object : ApiObserver<BaseListResponse<BankBean>>() {
            override fun onSuccess(result: BaseListResponse<BankBean>) {
                observe.setValue(result)
            }
            override fun onFailed(errorCode: Int, message: String?) {
                val data = BaseListResponse<BankBean>()
                data.result = "-1"
                data.resultDesc = message ?: ""
                observe.setValue(data)
            }
            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }

    /**
     * Nothing here checks bankNo, so an empty or unknown value goes to the server as is.
     */
    fun getBankBranch(bankNo: String, observe: MutableLiveData<in BaseListResponse<BankBranchBean>?>) {
        ApiClient.getInstance().getBankBranch(bankNo).subscribe(object : ApiObserver<BaseListResponse<BankBranchBean>>() {
            override fun onSuccess(result: BaseListResponse<BankBranchBean>) {
                observe.setValue(result)
            }
            override fun onFailed(errorCode: Int, message: String?) {
                val data = BaseListResponse<BankBranchBean>()
                data.result = "-1"
                data.resultDesc = message ?: ""
                observe.setValue(data)
            }
            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }

    /**
     * All three flags are Strings passed by position, so the compiler will not catch swapped
     * arguments; keep the order tradeType, isFrontSite, attendSales.
     */
    fun getOrganizations(tradeType: String,  isFrontSite: String,attendSales: String,
                         observe: MutableLiveData<in BaseListResponse<OrganizationsBean>?>) {
        ApiClient.getInstance().getOrganizations(tradeType, isFrontSite, attendSales).subscribe(object : ApiObserver<BaseListResponse<OrganizationsBean>>() {
            override fun onSuccess(result: BaseListResponse<OrganizationsBean>) {
                observe.setValue(result)
            }
            override fun onFailed(errorCode: Int, message: String?) {
                val data = BaseListResponse<OrganizationsBean>()
                data.result = "-1"
                data.resultDesc = message ?: ""
                observe.setValue(data)
            }
            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }

    /**
     * The failure bean is built with only result and resultDesc set, so observers must check
     * result before reading any list from it.
     */
    fun getRegulation(type: String, observe: MutableLiveData<in BaseListResponse<RegulationBean>?>) {
        ApiClient.getInstance().getRegulation(type).subscribe(object : ApiObserver<BaseListResponse<RegulationBean>>() {
            override fun onSuccess(result: BaseListResponse<RegulationBean>) {
                observe.setValue(result)
            }
            override fun onFailed(errorCode: Int, message: String?) {
                val data = BaseListResponse<RegulationBean>()
                data.result = "-1"
                data.resultDesc = message ?: ""
                observe.setValue(data)
            }
            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }

    /**
     * The type argument is never sent to the server. It is written into viewModelType on both the
     * success and the failure bean, so every non-null value carries it, while an error posts null
     * and carries nothing.
     */
    fun queryMember(memberID: String, type : String, observe: MutableLiveData<in QueryMemberBean?>) {
        ApiClient.getInstance().queryMember(memberID).subscribe(object : ApiObserver<QueryMemberBean>() {
            override fun onSuccess(result: QueryMemberBean) {
                // The bean that came back from the server is modified in place before it is
                // posted.
                result.viewModelType = type
                observe.setValue(result)
            }
            override fun onFailed(errorCode: Int, message: String?) {
                val data = QueryMemberBean()
                data.result = "-1"
                data.resultDesc = message ?: ""
                data.viewModelType = type
                observe.setValue(data)
            }
            override fun onError(e: Throwable) {
                observe.setValue(null)
            }
        })
    }

    /**
     * Builds a form map of the member fields to change and sends it together with memberID. Plain
     * String fields go in only when they have content. The three bank fields go in when their
     * FieldUpdate asks for it. Account name, ID number and type are always sent.
     */
    fun updMember(
        memberID: String,
        EmailAddress: String?,
        PhoneNo: String?,
        OrgPhoneNo: String?,
        MobileNo: String?,
        CurZipCode: String?,
        CurCity: String?,
        CurTown: String?,
        CurNeighbor: String?,
        CurRoad: String?,
        CurAddress: String?,
        CurCountry: String?,
        LegalWork: String?,
        bankNo: FieldUpdate<String?>,
        bankBranch: FieldUpdate<String?>,
        bankAccount: FieldUpdate<String?>,
        AccountName: String?,
        AccountIdNo: String?,
        observe: MutableLiveData<in UpdMemberPWDBean?>
    ) {
        // Keys are the server's field names, and each key appears at most once.
        val map = HashMap<String, String>()
        // Treats both null and whitespace-only input as absent, so for example "  " leaves that
        // key out of the map entirely.
        fun String?.takeIfNotBlank(): String? = this?.takeIf { it.isNotBlank() }
        EmailAddress.takeIfNotBlank()?.let { map["EmailAddress"] = it }
        PhoneNo.takeIfNotBlank()?.let { map["PhoneNo"] = it }
        OrgPhoneNo.takeIfNotBlank()?.let { map["OrgPhoneNo"] = it }
        MobileNo.takeIfNotBlank()?.let { map["MobileNo"] = it }
        CurZipCode.takeIfNotBlank()?.let { map["CurZipCode"] = it }
        CurCity.takeIfNotBlank()?.let { map["CurCity"] = it }
        CurTown.takeIfNotBlank()?.let { map["CurTown"] = it }
        CurNeighbor.takeIfNotBlank()?.let { map["CurNeighbor"] = it }
        CurRoad.takeIfNotBlank()?.let { map["CurRoad"] = it }
        CurAddress.takeIfNotBlank()?.let { map["CurAddress"] = it }
        CurCountry.takeIfNotBlank()?.let { map["CurCountry"] = it }
        LegalWork.takeIfNotBlank()?.let { map["LegalWork"] = it }
        // A bank field is sent only when shouldUpdate() is true, and a null value is then sent as
        // an empty string rather than left out. For BankAccount, "012-345 678" becomes
        // "012345678".
        bankNo.takeIf { it.shouldUpdate() }?.let { map["BankNo"] = it.valueOrNull.orEmpty() }
        bankBranch.takeIf { it.shouldUpdate() }?.let { map["BankBranch"] = it.valueOrNull.orEmpty() }
        // Only the digits of the account number are sent
        bankAccount.takeIf { it.shouldUpdate() }?.let { map["BankAccount"] = it.valueOrNull.orEmpty().replace("\\D".toRegex(), "") }
        // Unlike the optional fields above, these two keys are always present, and null becomes an
        // empty string.
        map["AccountName"] = AccountName.orEmpty()
        map["AccountIdNo"] = AccountIdNo.orEmpty()
        // AccountType is fixed at "1" on every call and does not depend on any argument.
        map["AccountType"] = "1"
        // memberID travels as its own argument to updateMember, not inside the map.
        ApiClient.getInstance().updateMember(memberID, map).subscribe(object : ApiObserver<UpdMemberPWDBean>() {
                override fun onSuccess(data: UpdMemberPWDBean) {
                    observe.setValue(data)
                }
                override fun onFailed(code: Int, message: String?) {
                    val fail = UpdMemberPWDBean().apply { result = "-1"; resultDesc = message ?: "" }
                    observe.setValue(fail)
                }
                override fun onError(e: Throwable) {
                    observe.setValue(null)
                }
            })
    }

    /**
     * Both passwords go to ApiClient exactly as given; nothing here compares them or checks that
     * they are non-empty.
     */
    fun updMemberPWD(memberID: String, oPassword: String, password: String , observe: MutableLiveData<in UpdMemberPWDBean?>) {
        ApiClient.getInstance().updateMemberPassword(memberID, oPassword ,password).subscribe(object : ApiObserver<UpdMemberPWDBean>() {
            override fun onSuccess(data: UpdMemberPWDBean) { observe.setValue(data) }
            override fun onFailed(code: Int, message: String?) {
                val fail = UpdMemberPWDBean().apply { result = "-1"; resultDesc = message ?: "" }
                observe.setValue(fail)
            }
            override fun onError(e: Throwable) { observe.setValue(null) }
        })
    }
}
