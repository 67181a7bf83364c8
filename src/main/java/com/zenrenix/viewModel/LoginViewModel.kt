/*
 * Maps the login screen's actions onto LoginRepository calls with different names: login uses
 * getIsOpenAppJoinOrder, logout uses getMaintainMessage and checkLoginType uses getRegulation.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.repository.LoginRepository

class LoginViewModel : ViewModel() {
    private val TAG = "LoginViewModel"
    val logoutResult: MutableLiveData<Any?> = MutableLiveData()
    val checkLoginTypeResult: MutableLiveData<Any?> = MutableLiveData()
    val loginResult: MutableLiveData<Any?> = MutableLiveData()
    val loginErrorResult: MutableLiveData<Any?> = MutableLiveData()

    /**
     * Only login gets two LiveData, so success and error reach observers on separate channels; the
     * isNative flag is passed through untouched.
     */
    fun login(isNative: Boolean) {
        LoginRepository().getIsOpenAppJoinOrder(
            isNative,
            loginResult,
            loginErrorResult
        )
    }

    fun logout() {
        LoginRepository().getMaintainMessage(logoutResult)
    }

    fun checkLoginType(type: String) {
        LoginRepository().getRegulation(type, checkLoginTypeResult)
    }
}
