/*
 * Lets a member change their password in a fragment with three masked fields for the current, new
 * and confirmation passwords. Sending first checks the fields locally. It then runs two view-model
 * requests in a fixed order. checkPassword is called with the member ID from the fragment
 * arguments. When its observed result has code "1", changePassword is called with the returned
 * member ID, the typed current password and the new one. The changePassword result clears the form
 * and shows a dialog, and on success that dialog leads back to the member tab. Showing the
 * fragment again resets the form and rereads the member ID, and hiding it empties the shared back
 * stack.
 */
package com.zenrenix.ppassas.member

import android.content.Context
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.zenrenix.model.QueryMemberBean
import com.zenrenix.model.UpdMemberPWDBean
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.ModifyPasswordFragBinding
import com.zenrenix.ppassas.default_pages.BaseFrag
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.ppassas.view.UserPromptDialog
import com.zenrenix.ppassas.view.UserPromptEnum
import com.zenrenix.viewModel.ModifyPasswordViewModel
import java.util.logging.Level
import tool.common.jtool.ValidateUtil

/**
 * Serves as the single click and focus listener for its own views, so onClick and onFocusChange
 * branch on the view ID.
 */
class ModifyPasswordFrag : BaseFrag(), View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Set in onCreateView. Every access uses safe calls, so calls made before inflation do
     * nothing.
     */
    private var binding: ModifyPasswordFragBinding? = null
    private var viewModel: ModifyPasswordViewModel? = null

    /**
     * Copied from the new-password field at send time and read again in handleQueryMemberResult,
     * so it must be set before checkPassword is called.
     */
    private var newPassword: String? = null
    /**
     * Receives the typed current password once the check returns code "1".
     */
    private var memberPassword: String? = null

    /**
     * Each flag records whether its field shows plain text. False means masked, which matches the
     * layout's start state and resetPasswordFields.
     */
    private var isOldPasswordVisible = false
    private var isNewPasswordVisible = false
    private var isConfirmPasswordVisible = false
    /**
     * Stays empty unless the arguments carry a "memberID" key.
     */
    private var memberId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ModifyPasswordFragBinding.inflate(inflater, container, false)

        // Both heights are forced to match the parent. Assigning layoutParams back is what applies
        // the change, since editing the object alone requests no new layout.
        binding?.contentLayout?.let {
            val layoutParams = it.layoutParams
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = layoutParams
        }

        binding?.scrollview?.let {
            val layoutParams = it.layoutParams
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = layoutParams
        }

        // Shows the clear and send buttons, textView31 and the old-password row, and hides
        // textView30.
        binding?.sBtnClear?.visibility = View.VISIBLE
        binding?.sBtnSend?.visibility = View.VISIBLE
        binding?.textView31?.visibility = View.VISIBLE
        binding?.llOpw?.visibility = View.VISIBLE
        binding?.textView30?.visibility = View.GONE

        binding?.sBtnClear?.setOnClickListener(this)
        binding?.sBtnSend?.setOnClickListener(this)
        binding?.llShowOpw?.setOnClickListener(this)
        binding?.llShowNpw?.setOnClickListener(this)
        binding?.llShowNpw2?.setOnClickListener(this)
        // The focus listeners undo the red hints that a failed send leaves on empty fields.
        binding?.etOpw?.onFocusChangeListener = this
        binding?.etNpw?.onFocusChangeListener = this
        binding?.etNpw2?.onFocusChangeListener = this

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not stacked when the view is created again.
        viewModel = ViewModelProvider(this)[ModifyPasswordViewModel::class.java]
        viewModel?.checkPasswordResult?.observe(viewLifecycleOwner) { result ->
            handleQueryMemberResult(result as QueryMemberBean?)
        }
        viewModel?.changePasswordResult?.observe(viewLifecycleOwner) { result ->
            handleUpdatePasswordResult(result as UpdMemberPWDBean?)
        }
        arguments?.let { bundle ->
            if (bundle.containsKey("memberID")) {
                memberId = bundle.getString("memberID", "") ?: ""
            }
        }
        return binding?.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Hiding the fragment pops every entry from DefaultA.backStack, which is shared state
            // outside this fragment.
            while (!DefaultA.backStack.empty()) {
                DefaultA.backStack.pop()
            }
        } else {
            // Showing the fragment again starts from empty, masked fields with grey hints.
            resetPasswordFields()
            // Cleared first so that a bundle without the key does not keep the previous member's
            // ID.
            memberId = ""
            arguments?.let { bundle ->
                if (bundle.containsKey("memberID")) {
                    memberId = bundle.getString("memberID", "") ?: ""
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.sBtnClear -> {
                // Passes MemberTabFrag's class name to callBack.onMessage, the same call the
                // success dialog makes. It does not empty the fields itself.
                callBack.onMessage(MemberTabFrag::class.java.name, safeContext)
            }

            R.id.sBtnSend -> {
                // Every empty field gets a red hint before returning, so all blank fields are
                // marked at once rather than only the first.
                if (binding?.etOpw?.text.toString() == "" || binding?.etNpw?.text.toString() == "" || binding?.etNpw2?.text.toString() == "") {
                    if (binding?.etOpw?.text.toString() == "") {
                        binding?.etOpw?.setHintTextColor(
                            ContextCompat.getColor(requireContext(), R.color.pp_red)
                        )
                    }
                    if (binding?.etNpw?.text.toString() == "") {
                        binding?.etNpw?.setHintTextColor(
                            ContextCompat.getColor(requireContext(), R.color.pp_red)
                        )
                    }
                    if (binding?.etNpw2?.text.toString() == "") {
                        binding?.etNpw2?.setHintTextColor(
                            ContextCompat.getColor(requireContext(), R.color.pp_red)
                        )
                    }
                    return
                }
                // The two new-password fields must match exactly. For example, "abc123" against
                // "abc124" shows the mismatch error and sends nothing.
                if (binding?.etNpw?.text.toString() != binding?.etNpw2?.text.toString()) {
                    val content = safeContext.getString(R.string.ModifyPassword_pw_not_the_same)
                    showResultPrompt("-1", content)
                    return
                } else {
                    // Hides the keyboard before any dialog or request that follows.
                    val inputMethodManager =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(binding?.root?.windowToken, 0)
                    newPassword = binding?.etNpw?.text.toString()
                    // The new password must pass ValidateUtil.isNewPassword and be 6 to 10
                    // characters long, both ends inclusive. For example, "abc12" (5 characters)
                    // and "abcdefghijk" (11) fail the length test, while "abc123" passes it. The
                    // old password gets no format check here.
                    if (ValidateUtil.isNewPassword(newPassword)
                        && newPassword!!.length >= 6 && newPassword!!.length <= 10
                    ) {
                        // Only the check request starts here. changePassword is sent later, from
                        // handleQueryMemberResult.
                        viewModel?.checkPassword(memberId)
                    } else {
                        val content = safeContext.getString(R.string.ModifyPassword_pw_wrong_format)
                        showResultPrompt("-1", content)
                        return
                    }
                }
            }

            R.id.llShowOpw -> {
                // The branch reads the state from before the click and the flag flips afterwards.
                // A first click therefore shows plain text and the see-yes icon.
                if (!isOldPasswordVisible) {
                    binding?.etOpw?.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    binding?.ivShowOpw?.setBackgroundResource(R.drawable.icon_see_y)
                } else {
                    binding?.etOpw?.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    binding?.ivShowOpw?.setBackgroundResource(R.drawable.icon_see_n)
                }
                isOldPasswordVisible = !isOldPasswordVisible
                // Redraws the field so the new transformation appears at once.
                binding?.etOpw?.postInvalidate()
            }

            R.id.llShowNpw -> {
                if (!isNewPasswordVisible) {
                    binding?.etNpw?.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    binding?.ivShowNpw?.setBackgroundResource(R.drawable.icon_see_y)
                } else {
                    binding?.etNpw?.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    binding?.ivShowNpw?.setBackgroundResource(R.drawable.icon_see_n)
                }
                isNewPasswordVisible = !isNewPasswordVisible
                binding?.etNpw?.postInvalidate()
            }

            R.id.llShowNpw2 -> {
                if (!isConfirmPasswordVisible) {
                    binding?.etNpw2?.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    binding?.ivShowNpw2?.setBackgroundResource(R.drawable.icon_see_y)
                } else {
                    binding?.etNpw2?.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    binding?.ivShowNpw2?.setBackgroundResource(R.drawable.icon_see_n)
                }
                isConfirmPasswordVisible = !isConfirmPasswordVisible
                binding?.etNpw2?.postInvalidate()
            }
        }
    }

    /**
     * Runs both when a field gains and when it loses focus, since hasFocus is not read. Each case
     * restores that field's grey hint and gives all three rows the same background.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v.id) {
            R.id.etOpw -> {
                binding?.llOpw?.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding?.etOpw?.setHintTextColor(
                    ContextCompat.getColor(requireContext(), R.color.light_gray_enable)
                )
                binding?.llNpw?.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding?.llNpw2?.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            }

            R.id.etNpw -> {
                binding?.llNpw?.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding?.etNpw?.setHintTextColor(
                    ContextCompat.getColor(requireContext(), R.color.light_gray_enable)
                )
                binding?.llOpw?.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding?.llNpw2?.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            }

            R.id.etNpw2 -> {
                binding?.llNpw2?.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding?.etNpw2?.setHintTextColor(
                    ContextCompat.getColor(requireContext(), R.color.light_gray_enable)
                )
                binding?.llOpw?.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
                binding?.llNpw?.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
            }
        }
    }

    /**
     * Empties and re-masks all three fields, resets their icons, hint colours, row backgrounds and
     * visibility flags. Used when the fragment is shown again and after a successful change.
     */
    private fun resetPasswordFields() {
        binding?.etOpw?.setText("")
        binding?.etOpw?.setHintTextColor(
            ContextCompat.getColor(requireContext(), R.color.light_gray_enable)
        )
        isOldPasswordVisible = false
        binding?.etOpw?.transformationMethod = PasswordTransformationMethod.getInstance()
        binding?.ivShowOpw?.setBackgroundResource(R.drawable.icon_see_n)
        binding?.etNpw?.setText("")
        binding?.etNpw?.setHintTextColor(
            ContextCompat.getColor(requireContext(), R.color.light_gray_enable)
        )
        isNewPasswordVisible = false
        binding?.etNpw?.transformationMethod = PasswordTransformationMethod.getInstance()
        binding?.ivShowNpw?.setBackgroundResource(R.drawable.icon_see_n)
        binding?.etNpw?.postInvalidate()
        binding?.etNpw2?.setText("")
        binding?.etNpw2?.setHintTextColor(
            ContextCompat.getColor(requireContext(), R.color.light_gray_enable)
        )
        isConfirmPasswordVisible = false
        binding?.etNpw2?.transformationMethod = PasswordTransformationMethod.getInstance()
        binding?.ivShowNpw2?.setBackgroundResource(R.drawable.icon_see_n)
        binding?.etNpw2?.postInvalidate()
        binding?.llOpw?.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding?.llNpw?.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
        binding?.llNpw2?.setBackgroundResource(R.drawable.border_bg_edittext_selector0)
    }

    private fun showResultPrompt(code: String, message: String) {
        // Code "1" shows a finish dialog whose button returns to the member tab. Code "-1" shows
        // an error dialog with no listener. Any other code shows nothing.
        if (code == "1") {
            UserPromptDialog.Builder(safeContext, UserPromptEnum.FINISH)
                .setMessage(message)
                .setSingleListener { userPromptDialog -> navigateToMemberTab(userPromptDialog) }
                .create()
                .show()
        } else if (code == "-1") {
            UserPromptDialog.Builder(safeContext, UserPromptEnum.ERROR)
                .setMessage(message)
                .create()
                .show()
        }
    }

    /**
     * Leaves through callBack first, then cancels the dialog that triggered it.
     */
    private fun navigateToMemberTab(userPromptDialog: UserPromptDialog) {
        callBack.onMessage(MemberTabFrag::class.java.name, safeContext)
        userPromptDialog.cancel()
    }

    private fun handleQueryMemberResult(result: QueryMemberBean?) {
        try {
            // handled stays false for a null result or for missing inputs. Both cases end in the
            // non-cancelable network-check dialog.
            val handled = if (result == null) {
                false
            } else {
                // Only code "1" moves on to changePassword. Any other code is shown through
                // showResultPrompt with the server's description.
                if (result.result == "1") {
                    // The current password is the one typed; the server checks it
                    val currentPassword = binding?.etOpw?.text?.toString()
                    memberPassword = currentPassword
                    val target = newPassword
                    val model = viewModel
                    if (currentPassword != null && target != null && model != null) {
                        // Uses the member ID from the check result, not the memberId field.
                        model.changePassword(result.memberID, currentPassword, target)
                        true
                    } else {
                        false
                    }
                } else {
                    showResultPrompt(result.result, result.resultDesc)
                    true
                }
            }
            if (!handled) {
                UserPromptDialog.Builder(safeContext, UserPromptEnum.ERROR)
                    .setMessage(getString(R.string.app_check_net))
                    .setCancelable(false)
                    .create()
                    .show()
            }
        } catch (e: Exception) {
            // Any exception while handling the result, including one from building a dialog, is
            // logged as a warning and the user sees no dialog.
            logger.log(Level.WARNING, "發生異常", e)
        }
    }

    private fun handleUpdatePasswordResult(result: UpdMemberPWDBean?) {
        try {
            val handled = if (result == null) {
                false
            } else {
                // The fields are cleared before the success dialog opens, so the form is already
                // empty behind it.
                if (result.result == "1") {
                    resetPasswordFields()
                }
                // Every non-null result reaches showResultPrompt, so the code decides whether a
                // finish dialog, an error dialog or nothing is shown.
                showResultPrompt(result.result, result.resultDesc)
                true
            }
            // A null result means no response object was received. The user is told to check the
            // network and must press the dialog's button to close it.
            if (!handled) {
                UserPromptDialog.Builder(safeContext, UserPromptEnum.ERROR)
                    .setMessage(getString(R.string.app_check_net))
                    .setCancelable(false)
                    .create()
                    .show()
            }
        } catch (e: Exception) {
            // Logs with the same warning level and message as the check handler.
            logger.log(Level.WARNING, "發生異常", e)
        }
    }
}
