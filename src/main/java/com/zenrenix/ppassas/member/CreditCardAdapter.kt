package com.zenrenix.ppassas.member

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenrenix.model.TSGetCreditCardListBean
import com.zenrenix.ppassas.R
import com.zenrenix.ppassas.databinding.CreditCardItemBinding
import com.zenrenix.ppassas.default_pages.DefaultA
import com.zenrenix.ppassas.view.UserPromptDialog
import com.zenrenix.ppassas.view.UserPromptEnum

/**
 * Lists saved credit cards; the items passed here are not shown until updateItems submits a list,
 * because the view reads only differ's current list.
 */
class CreditCardAdapter(
    private val context: Context,
    private var items: MutableList<TSGetCreditCardListBean.ListA>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts true, so tapping delete only prompts to choose a default card until
     * setChooseDefaultMode(false) is called.
     */
    private var chooseDefaultMode = true

    class DiffCallback : DiffUtil.ItemCallback<TSGetCreditCardListBean.ListA>() {
        override fun areItemsTheSame(
            oldItem: TSGetCreditCardListBean.ListA,
            newItem: TSGetCreditCardListBean.ListA
        ): Boolean {
            // Identity includes the default flag, so a card whose default state flips counts as
            // removed and re-added rather than changed.
            return hasSameCardToken(oldItem, newItem)
        }

        override fun areContentsTheSame(
            oldItem: TSGetCreditCardListBean.ListA,
            newItem: TSGetCreditCardListBean.ListA
        ): Boolean {
            return hasSameContent(oldItem, newItem)
        }

        fun hasSameContent(
            oldItem: TSGetCreditCardListBean.ListA,
            newItem: TSGetCreditCardListBean.ListA
        ): Boolean {
            return TextUtils.equals(oldItem.availableAmount, newItem.availableAmount)
                    && TextUtils.equals(oldItem.bankNo, newItem.bankNo)
                    && TextUtils.equals(oldItem.cardHash, newItem.cardHash)
                    && TextUtils.equals(oldItem.cardName, newItem.cardName)
                    && TextUtils.equals(oldItem.cardName2, newItem.cardName2)
                    && TextUtils.equals(oldItem.cardNumber, newItem.cardNumber)
                    && TextUtils.equals(oldItem.cardStatus, newItem.cardStatus)
                    && TextUtils.equals(oldItem.cardType, newItem.cardType)
                    && TextUtils.equals(oldItem.coBrandCardEndDate, newItem.coBrandCardEndDate)
                    && TextUtils.equals(oldItem.coBrandCardEventCode, newItem.coBrandCardEventCode)
                    && TextUtils.equals(
                oldItem.coBrandCardStartDate,
                newItem.coBrandCardStartDate
            )
                    && TextUtils.equals(oldItem.coBranded, newItem.coBranded)
                    && TextUtils.equals(oldItem.expDate, newItem.expDate)
                    && TextUtils.equals(oldItem.isDefaultCard, newItem.isDefaultCard)
                    && TextUtils.equals(oldItem.paymentType, newItem.paymentType)
        }

        fun hasSameCardToken(
            oldItem: TSGetCreditCardListBean.ListA,
            newItem: TSGetCreditCardListBean.ListA
        ): Boolean {
            // Both values are compared with TextUtils.equals, so two nulls match and null never
            // equals an empty string.
            return TextUtils.equals(oldItem.cardToken, newItem.cardToken) &&
                    TextUtils.equals(
                oldItem.isDefaultCard,
                newItem.isDefaultCard
            )
        }
    }

    /**
     * Diffing runs off the main thread and the adapter is notified of changes, so getItemCount and
     * binding must read getCurrentList, not items.
     */
    private val differ: AsyncListDiffer<TSGetCreditCardListBean.ListA> =
        AsyncListDiffer(
            this,
            DiffCallback()
        )

    /**
     * items is replaced only for reference; what is displayed updates once the async diff
     * finishes.
     */
    fun updateItems(newItems: MutableList<TSGetCreditCardListBean.ListA>) {
        this.items = newItems
        differ.submitList(newItems)
    }

    fun setChooseDefaultMode(chooseDefaultMode: Boolean) {
        this.chooseDefaultMode = chooseDefaultMode
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    inner class ViewHolder(val binding: CreditCardItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())


    override fun getItemCount(): Int {
        return differ.getCurrentList().size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val creditCardBinding: CreditCardItemBinding = CreditCardItemBinding.inflate(
            LayoutInflater.from(
                parent.getContext()
            ), parent, false
        )
        return ViewHolder(creditCardBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var position = position
        if (holder is ViewHolder) {
            // Uses the holder's current adapter position instead of the bind argument, so the card
            // matches the differ's list even after items move.
            position = holder.getAdapterPosition()
            val listA: TSGetCreditCardListBean.ListA = differ.getCurrentList().get(position)
            holder.binding.txtBankName.setText(listA.cardName)
            holder.binding.txtBankToken.setText(listA.cardNumber)
            // A default card is shown checked and disabled, so it cannot be unchecked from here;
            // choosing a default only ever happens by checking a different card.
            holder.binding.checkBoxDefaultCard.setChecked(listA.isDefaultCard == "Y")
            holder.binding.checkBoxDefaultCard.setEnabled(listA.isDefaultCard != "Y")
            // The listener is set after setChecked, so the checked state written during binding
            // does not fire the previous card's listener.
            holder.binding.checkBoxDefaultCard.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                if (isChecked && listA.isDefaultCard != "Y") {
                    // Throws ClassCastException if the adapter was built with a context that is
                    // not a DefaultA.
                    val manager: FragmentManager? =
                        (context as DefaultA).getSupportFragmentManager()
                    val creditCardFrag = manager!!
                        .findFragmentByTag(CreditCardFrag::class.java.getName()) as CreditCardFrag?
                    if (creditCardFrag != null) {
                        creditCardFrag.setDefaultCard(listA.cardToken)
                    }
                }
            }
            holder.binding.imgDelete.setOnClickListener { v: View? ->
                if (!chooseDefaultMode) {
                    // The default card may be deleted only when it is the last card in the list.
                    if (listA.isDefaultCard == "Y" && differ.getCurrentList().size > 1) {
                        UserPromptDialog.Builder(context, UserPromptEnum.REMIND)
                            .setMessage(context.getString(R.string.cannot_delete_defaultCreditCard))
                            .create()
                            .show()
                    } else {
                        // The buttons are swapped: the Ok slot reads Cancel and the Cancel slot
                        // reads Confirm, so deletion runs in the cancel listener.
                        UserPromptDialog.Builder(context, UserPromptEnum.REMIND)
                            .setMessage(context.getString(R.string.confirm_deletion))
                            .setTitle("1")
                            .setOkButtonText(context.getString(R.string.Button_Cancel))
                            .setCancelButtonText(context.getString(R.string.Button_Confirm))
                            .setCancelListener { dialog: UserPromptDialog? ->

                                val manager: FragmentManager? =
                                    (context as DefaultA).getSupportFragmentManager()
                                val creditCardFrag = manager
                                    ?.findFragmentByTag(CreditCardFrag::class.java.getName()) as CreditCardFrag?
                                creditCardFrag?.deleteCard(listA.cardToken)
                                dialog!!.dismiss()
                            }
                            .create()
                            .show()
                    }
                } else {
                    UserPromptDialog.Builder(context, UserPromptEnum.REMIND)
                        .setCancelable(false)
                        .setMessage(context.getString(R.string.choose_defaultCreditCard))
                        .create()
                        .show()
                }
            }
            // An empty or null nickname falls back to the generic card-name label.
            holder.binding.txtCardNickName.setText(
                if (TextUtils.isEmpty(
                        listA
                            .cardName2
                    )
                ) context.getString(R.string.creditCard_name) else listA.cardName2
            )
            holder.binding.btnEditCardNickName.setOnClickListener { v: View? ->
                val manager: FragmentManager? =
                    (context as DefaultA).getSupportFragmentManager()
                val creditCardFrag = manager
                    ?.findFragmentByTag(CreditCardFrag::class.java.getName()) as CreditCardFrag?
                creditCardFrag?.editCard(listA.cardToken, listA.cardName2)
            }
        }
    }
}
