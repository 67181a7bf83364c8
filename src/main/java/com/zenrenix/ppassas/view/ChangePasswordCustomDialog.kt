/*
 * A non-cancelable dialog with three password choices: open member-info editing, go on to the
 * member tab, or keep the current password. Keeping it calls the server to update the password
 * update time for DefaultA.memberId. Navigation goes through BaseFrag.callBack.onMessage with the
 * target fragment's class name. Every choice dismisses the dialog, and the server path does so
 * only after its response arrives.
 */
package com.zenrenix.ppassas.view

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.zenrenix.function.WEUserManager
import com.zenrenix.http.ApiClient
import com.zenrenix.http.ApiObserver
import com.zenrenix.model.BaseResult
import com.zenrenix.ppassas.databinding.PasswordSecurtyDialogBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.ppassas.member.MemberTabFrag
import com.zenrenix.ppassas.member.ModifyMemberInfoFrag

class ChangePasswordCustomDialog(private val activity: Activity, themeResId: Int) :
    Dialog(activity, themeResId) {
    /**
     * This is null until onCreate inflates the layout, so every view access uses safe calls.
     */
    private var binding: PasswordSecurtyDialogBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PasswordSecurtyDialogBinding.inflate(activity.getLayoutInflater());
        binding?.root?.let { setContentView(it) }
        // Back press and outside touches cannot close it, so the user must pick a button.
        setCancelable(false)

        binding?.btnChange?.setOnClickListener { view -> openModifyInfo(view) }
        binding?.btnNext?.setOnClickListener { view -> openMemberTab(view) }
        // The "not change" button is the one that makes the server call.
        binding?.btnNotChange?.setOnClickListener { view -> requestPasswordChange(view) }

    }

    private fun openModifyInfo(view: View?) {
        BaseFrag.callBack.onMessage(ModifyMemberInfoFrag::class.java.getName(), getContext());
        dismiss()
    }
    private fun openMemberTab(view: View?) {
        // In "AutoLogin" mode no fragment is opened, and the dialog just closes.
        if (!WEUserManager.loginMode.equals("AutoLogin")) {
            BaseFrag.callBack.onMessage(MemberTabFrag::class.java.getName(), getContext());
        }
        this.dismiss()
    }

    private fun requestPasswordChange(view: View?) {
        val api = ApiClient.getInstance().updateWebPassWordUpdateTime(DefaultA.memberId)
        api.subscribe(object: ApiObserver<BaseResult>() {
            // The server's error text is shown in an error prompt, then this dialog closes.
            protected override fun onFailed(code: Int, errorMsg: String) {
                super.onFailed(code, errorMsg)
                (UserPromptDialog.Builder(context,UserPromptEnum.ERROR).setMessage(errorMsg).create().show());
                this@ChangePasswordCustomDialog.dismiss()
            }

            protected override fun onSuccess(baseResult: BaseResult) {
                // Success needs both isSuccess and a result of "1". Otherwise resultDesc is shown
                // as an error. Navigation is again skipped in "AutoLogin" mode.
                if (baseResult.isSuccess && baseResult.getResult() == "1") {
                    if (!WEUserManager.loginMode.equals("AutoLogin")) {
                        BaseFrag.callBack.onMessage(MemberTabFrag::class.java.getName(), getContext());
                    }
                } else {
                    (UserPromptDialog.Builder(context,UserPromptEnum.ERROR).setMessage(baseResult.getResultDesc()).create().show());
                }
                // The dialog is dismissed in both branches.
                this@ChangePasswordCustomDialog.dismiss()
            }
        })
    }
}
