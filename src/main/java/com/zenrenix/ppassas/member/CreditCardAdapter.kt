/*
 * Shows the user's saved credit cards in a RecyclerView and sends each row's actions back to
 * CreditCardFrag. The list lives in an AsyncListDiffer: updateItems hands it a new list,
 * DiffCallback decides which rows changed, and getItemCount and onBindViewHolder both read the
 * differ's current list. Row actions find CreditCardFrag by its class-name tag in the hosting
 * DefaultA activity's fragment manager, then call setDefaultCard, deleteCard or editCard with the
 * card token. The chooseDefaultMode flag, set through setChooseDefaultMode, decides whether the
 * delete icon can delete or only shows a prompt.
 */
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

class CreditCardAdapter(
    private val context: Context,
    private var items: MutableList<TSGetCreditCardListBean.ListA>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts true, so until setChooseDefaultMode(false) is called the delete icon only shows the
     * choose-default reminder.
     */
    private var chooseDefaultMode = true

    /**
     * Tells AsyncListDiffer how to match rows: first by identity, then by contents for each
     * matched pair.
     */
    class DiffCallback : DiffUtil.ItemCallback<TSGetCreditCardListBean.ListA>() {
        override fun areItemsTheSame(
            oldItem: TSGetCreditCardListBean.ListA,
            newItem: TSGetCreditCardListBean.ListA
        ): Boolean {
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
            // TextUtils.equals counts two nulls as equal, so a field that is null in both versions
            // does not mark the row as changed. CardToken is left out here because the identity
            // check already compares it.
            return TextUtils.equals(oldItem.AvailableAmount, newItem.AvailableAmount)
                    && TextUtils.equals(oldItem.BankNo, newItem.BankNo)
                    && TextUtils.equals(oldItem.CardHash, newItem.CardHash)
                    && TextUtils.equals(oldItem.CardName, newItem.CardName)
                    && TextUtils.equals(oldItem.CardName2, newItem.CardName2)
                    && TextUtils.equals(oldItem.CardNumber, newItem.CardNumber)
                    && TextUtils.equals(oldItem.CardStatus, newItem.CardStatus)
                    && TextUtils.equals(oldItem.CardType, newItem.CardType)
                    && TextUtils.equals(oldItem.CoBrandCardEndDate, newItem.CoBrandCardEndDate)
                    && TextUtils.equals(oldItem.CoBrandCardEventCode, newItem.CoBrandCardEventCode)
                    && TextUtils.equals(
                oldItem.CoBrandCardStartDate,
                newItem.CoBrandCardStartDate
            )
                    && TextUtils.equals(oldItem.CoBranded, newItem.CoBranded)
                    && TextUtils.equals(oldItem.ExpDate, newItem.ExpDate)
                    && TextUtils.equals(oldItem.IsDefaultCard, newItem.IsDefaultCard)
                    && TextUtils.equals(oldItem.PaymentType, newItem.PaymentType)
        }

        fun hasSameCardToken(
            oldItem: TSGetCreditCardListBean.ListA,
            newItem: TSGetCreditCardListBean.ListA
        ): Boolean {
            // Identity covers the default flag as well as the token, so when a card becomes
            // default or stops being default, DiffUtil treats the old and new rows as different
            // items (a remove plus an insert) rather than as a content change.
            return TextUtils.equals(oldItem.CardToken, newItem.CardToken) &&
                    TextUtils.equals(
                oldItem.IsDefaultCard,
                newItem.IsDefaultCard
            )
        }
    }

    /**
     * Bound to this adapter, the differ computes diffs off the main thread and sends the notify
     * calls itself; its current list is what the adapter shows.
     */
    private val differ: AsyncListDiffer<TSGetCreditCardListBean.ListA> =
        AsyncListDiffer(
            this,
            DiffCallback()
        )

    fun updateItems(newItems: MutableList<TSGetCreditCardListBean.ListA>) {
        this.items = newItems
        // AsyncListDiffer ignores a submit of the same list instance it already holds, so callers
        // must pass a new list object for their changes to appear.
        differ.submitList(newItems)
    }

    fun setChooseDefaultMode(chooseDefaultMode: Boolean) {
        this.chooseDefaultMode = chooseDefaultMode
    }

    override fun getItemViewType(position: Int): Int {
        // There is only one row type, and onCreateViewHolder ignores viewType.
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
            // The row's data is read at the holder's current adapter position in the differ's
            // list, not at the position passed in.
            position = holder.getAdapterPosition()
            val listA: TSGetCreditCardListBean.ListA = differ.getCurrentList().get(position)
            holder.binding.txtBankName.setText(listA.CardName)
            holder.binding.txtBankToken.setText(listA.CardNumber)
            // Clearing the listener first stops setChecked below from firing a listener left on a
            // recycled view.
            holder.binding.checkBoxDefaultCard.setOnCheckedChangeListener(null)
            holder.binding.checkBoxDefaultCard.setChecked(listA.IsDefaultCard == "Y")
            // The default card's box is disabled, so it cannot be unchecked. The user picks a new
            // default by checking another card's box.
            holder.binding.checkBoxDefaultCard.setEnabled(listA.IsDefaultCard != "Y")
            holder.binding.checkBoxDefaultCard.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                if (isChecked && listA.IsDefaultCard != "Y") {
                    // The cast requires the context to be a DefaultA; any other context throws
                    // ClassCastException.
                    val manager: FragmentManager? =
                        (context as DefaultA).getSupportFragmentManager()
                    val creditCardFrag = manager!!
                        .findFragmentByTag(CreditCardFrag::class.java.getName()) as CreditCardFrag?
                    if (creditCardFrag != null) {
                        creditCardFrag.setDefaultCard(listA.CardToken)
                    }
                }
            }
            holder.binding.imgDelete.setOnClickListener { v: View? ->
                if (!chooseDefaultMode) {
                    // The default card can be deleted only when it is the last card. With three
                    // cards and this one as default, the refusal prompt shows. With a single card,
                    // the confirmation prompt shows.
                    if (listA.IsDefaultCard == "Y" && differ.getCurrentList().size > 1) {
                        UserPromptDialog.Builder(context, UserPromptEnum.REMIND)
                            .setMessage(context.getString(R.string.cannot_delete_defaultCreditCard))
                            .create()
                            .show()
                    } else {
                        // In this prompt the Button_Confirm label is on the cancel button, so
                        // deletion runs from setCancelListener. The Button_Cancel label is set on
                        // the OK button.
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
                                creditCardFrag?.deleteCard(listA.CardToken)
                                dialog!!.dismiss()
                            }
                            .create()
                            .show()
                    }
                } else {
                    // This non-cancelable reminder shows whenever choose-default mode is on,
                    // whatever the card.
                    UserPromptDialog.Builder(context, UserPromptEnum.REMIND)
                        .setCancelable(false)
                        .setMessage(context.getString(R.string.choose_defaultCreditCard))
                        .create()
                        .show()
                }
            }
            // A null or empty CardName2 shows the generic creditCard_name text instead.
            holder.binding.txtCardNickName.setText(
                if (TextUtils.isEmpty(
                        listA
                            .CardName2
                    )
                ) context.getString(R.string.creditCard_name) else listA.CardName2
            )
            // Passes the token and the stored nickname, which may be null or empty, to
            // CreditCardFrag.editCard.
            holder.binding.btnEditCardNickName.setOnClickListener { v: View? ->
                val manager: FragmentManager? =
                    (context as DefaultA).getSupportFragmentManager()
                val creditCardFrag = manager
                    ?.findFragmentByTag(CreditCardFrag::class.java.getName()) as CreditCardFrag?
                creditCardFrag?.editCard(listA.CardToken, listA.CardName2)
            }
        }
    }
}
