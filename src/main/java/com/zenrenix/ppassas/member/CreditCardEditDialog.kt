/*
 * Lets the user change a saved card's nickname in a dialog. setCardInfo stores the card token and
 * current nickname before the dialog is created, and onCreate puts that nickname into the text
 * field. Save checks the text's length, then passes the token and the new name to
 * CreditCardFrag.updateCardInfo.
 */
package com.zenrenix.ppassas.member

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.CreditCardEditDialogBinding
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.ppassas.view.UserPromptDialog
import com.zenrenix.ppassas.view.UserPromptEnum
import tool.common.jtool.ValidateUtil

class CreditCardEditDialog(context: Activity) : Dialog(
    context
) {
    private var tag: String = "CreditCardEditDialog"
    private lateinit var binding: CreditCardEditDialogBinding
    private var cardToken: String = ""
    private var cardName2: String = ""

    /**
     * This must run before onCreate, that is before the first show(), because onCreate reads
     * cardName2 only once. Without it the field starts empty and the token is blank.
     */
    fun setCardInfo(cardToken: String, cardName2: String) {
        this.cardToken = cardToken
        this.cardName2 = cardName2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreditCardEditDialogBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())


        val window = window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)



        binding.btnSave.setOnClickListener { v: View? ->
            val length =
                ValidateUtil.byteLength(binding.etCreditCardName.getText().toString())
            // Any ValidateUtil.byteLength result above 14, such as 15, shows the size hint and
            // leaves the dialog open for editing.
            if (length > 14) {
                UserPromptDialog.Builder(
                    context,
                    UserPromptEnum.REMIND
                )
                    .setMessage(context.getString(R.string.Credit_CardName2_Size_Hint))
                    .create()
                    .show()
                return@setOnClickListener
            }
            // Uses DefaultA's static fragmentManager rather than the dialog's context. If the
            // manager or CreditCardFrag is missing, nothing is saved, but the dialog still closes
            // below.
            val manager: FragmentManager? =
                DefaultA.fragmentManager
            val creditCardFrag = manager
                ?.findFragmentByTag(CreditCardFrag::class.java.name) as CreditCardFrag?
            if (creditCardFrag != null) {
                creditCardFrag.updateCardInfo(
                    cardToken, binding.etCreditCardName.getText().toString()
                )
            }
            dismiss()
        }
        binding.etCreditCardName.setText(cardName2)
        binding.imgClose.setOnClickListener { v: View? -> dismiss() }
    }
}
