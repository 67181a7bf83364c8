/*
 * Routes the two forgotten-password steps, an identity check and a reset request, to separate
 * repositories. Each step writes into its own LiveData, so the screen can watch the steps apart.
 */
package com.zenrenix.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenrenix.repository.ForgetPasswordRepository
import com.zenrenix.repository.SendResetPasswordRepository

class ForgetPasswordViewModel : ViewModel() {
    private val TAG = "ForgetPasswordViewModel"
    val checkIdentityResult: MutableLiveData<Any?> = MutableLiveData()
    val sendResetResult: MutableLiveData<Any?> = MutableLiveData()

    fun checkIdentity(memberId: String, idNo: String) {
        ForgetPasswordRepository().forgetPassword(memberId,idNo, checkIdentityResult)
    }

    /**
     * Uses SendResetPasswordRepository, not the ForgetPasswordRepository that checkIdentity uses.
     */
    fun sendResetPassword(idNo: String, birthday: String, mobileNo: String) {
        SendResetPasswordRepository().sendResetPassword(
            idNo,
            birthday,
            mobileNo,
            sendResetResult
        )
    }
}
