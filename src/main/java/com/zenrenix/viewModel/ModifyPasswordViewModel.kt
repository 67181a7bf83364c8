/*
 * Checks a member and changes their password through ModifyPasswordRepository, with a LiveData for
 * each step. checkPassword sends only memberID, via getQueryMember.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.repository.ModifyPasswordRepository

class ModifyPasswordViewModel : ViewModel() {
    val changePasswordResult: MutableLiveData<Any?> = MutableLiveData()
    val checkPasswordResult: MutableLiveData<Any?> = MutableLiveData()
    private val spareResult: MutableLiveData<Any?> = MutableLiveData()

    fun checkPassword(memberID: String) {
        ModifyPasswordRepository().getQueryMember(memberID,checkPasswordResult)
    }

    /**
     * Uses the same updMemberPWD call name as ModifyMemberInfoViewModel.changePassword, but on a
     * different repository class.
     */
    fun changePassword(memberID: String, oPassword: String, password: String) {
        ModifyPasswordRepository().updMemberPWD(
            memberID,
            oPassword,
            password,
            changePasswordResult
        )
    }
}
