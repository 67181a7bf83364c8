/*
 * Collects the member-profile editing screen's lookups into one ViewModel over
 * ModifyMemberInfoRepository: region, bank, bank branch, trade type, password rules and member
 * type. It also holds the screen's two writes, the profile update and the password change. Each
 * method builds a new repository and passes along its own LiveData, so results for different
 * requests never share a field. No state is kept here besides the LiveData, so the screen decides
 * the order of calls.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.model.FieldUpdate
import com.zenrenix.repository.ModifyMemberInfoRepository

class ModifyMemberInfoViewModel : ViewModel() {
    private val TAG = "ModifyMemberInfoViewModel"
    val passwordTypeResult: MutableLiveData<Any?> = MutableLiveData()
    val tradeTypeResult: MutableLiveData<Any?> = MutableLiveData()
    val updateMemberInfoResult: MutableLiveData<Any?> = MutableLiveData()
    val regionResult: MutableLiveData<Any?> = MutableLiveData()
    val changePasswordResult: MutableLiveData<Any?> = MutableLiveData()
    val memberTypeResult: MutableLiveData<Any?> = MutableLiveData()
    val bankListResult: MutableLiveData<Any?> = MutableLiveData()
    val bankBranchResult: MutableLiveData<Any?> = MutableLiveData()

    fun queryRegion(regionNo: String) {
        ModifyMemberInfoRepository().getAddress(regionNo,regionResult)
    }

    fun queryBankList() {
        ModifyMemberInfoRepository().getBank(bankListResult)
    }

    fun queryBankBranch(bankNo: String) {
        ModifyMemberInfoRepository().getBankBranch(bankNo, bankBranchResult)
    }

    /**
     * The three filter strings go to getOrganizations in the same order, with no conversion.
     */
    fun queryTradeType(tradeType: String, isFrontSite: String, attendSales: String) {
        ModifyMemberInfoRepository().getOrganizations(
            tradeType,
            isFrontSite,
            attendSales,
            tradeTypeResult
        )
    }

    fun queryPasswordType(type: String) {
        ModifyMemberInfoRepository().getRegulation(type,passwordTypeResult)
    }

    fun queryMemberType(memberID: String, type: String) {
        ModifyMemberInfoRepository().queryMember(memberID,type,memberTypeResult)
    }

    /**
     * Most fields are plain String? values passed as they are, but the three bank fields come
     * wrapped in FieldUpdate<String?>, so callers must build that wrapper for them. All eighteen
     * values go to updMember in declared order, and the reply lands on updateMemberInfoResult.
     */
    fun updateMemberInfo(
        memberID: String,
        avatar: String?,
        localName: String?,
        choiceSign: String?,
        sex: String?,
        part: String?,
        organ: String?,
        brisk: String?,
        inmail: String?,
        eMail: String?,
        company: String?,
        childlike: String?,
        tel: String?,
        bankNo: FieldUpdate<String?>,
        bankBranch: FieldUpdate<String?>,
        bankAccount: FieldUpdate<String?>,
        accountHolder: String?,
        remark: String?
    ) {
        ModifyMemberInfoRepository().updMember(
            memberID,
            avatar,
            localName,
            choiceSign,
            sex,
            part,
            organ,
            brisk,
            inmail,
            eMail,
            company,
            childlike,
            tel,
            bankNo,
            bankBranch,
            bankAccount,
            accountHolder,
            remark,
            updateMemberInfoResult
        )
    }

    /**
     * Sends the old and new password to updMemberPWD without comparing them or checking their
     * format here.
     */
    fun changePassword(
        memberID: String,
        oPassword: String,
        password: String
    ) {
        ModifyMemberInfoRepository().updMemberPWD(
            memberID,
            oPassword,
            password,
            changePasswordResult
        )
    }
}
