/*
 * Binds payment-method choices for the checkout-confirm step as a single row. getItemCount always
 * returns 1, so only codeList entry 0 is bound. When displayMode is "Y", the row offers two
 * buttons. One button takes its paymentType from codeList entry 0 and turns off the card
 * requirement. The other takes entry 1, shows a spinner of saved credit cards and asks the
 * CheckOutConfirm fragment to load them. In any other mode, the row shows the entry's CodeName,
 * and tapping it sets paymentType. Selections are written to the static
 * CheckOutConfirm.paymentType and to the CheckOutConfirm fragment, which is found by its
 * class-name tag.
 */
package com.zenrenix.ppassas.checkout;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.model.TSGetCreditCardListBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.CheckOutConfirmItemBinding;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.shoppingCart.StringArrayAdapter;
import com.zenrenix.tool.FnToolString;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import tool.common.jtool.LogJ;

public class CheckOutConfirmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Logger logger = Logger.getLogger(CheckOutConfirmAdapter.class.getName());
    private final JSONArray codeList;
    private String displayMode;
    private  Context context;
    private StringArrayAdapter creditCardAdapter;
    /**
     * Stays -1 until setCreditCards finds a card whose number equals the requested one. While it
     * is -1, binding leaves the spinner's default selection alone.
     */
    private int selectedCardIndex = -1;
    /**
     * Kept in the same order as cardLabels, so a spinner position indexes the matching card for
     * its token.
     */
    private List cardList;
    private String[] cardLabels;

    public CheckOutConfirmAdapter(JSONArray codeList,  String displayMode, Context context) {
        this.codeList = codeList;
        this.displayMode = displayMode;
        this.context = context;
    }
    /**
     * Switches the row to the first option. It hides the card label and spinner and clears
     * creditCardRequired, so no card is needed. If codeList is empty, getJSONObject throws, the
     * error is logged, and paymentType keeps its previous value.
     */
    private void selectFirstCode(ItemViewHolder holder, View v) {
        holder.binding.ivOkInput.setVisibility(View.GONE);
        holder.binding.ivOkFast.setVisibility(View.VISIBLE);
        holder.binding.btnInputCardNo.setBackgroundResource(R.drawable.corners_bg_list);
        holder.binding.btnFastCheckOut.setBackgroundResource(R.drawable.corners_bg_list_selected);
        holder.binding.label.setVisibility(View.GONE);
        holder.binding.cardTokenSpinner.setVisibility(View.GONE);
        CheckOutConfirm fragment = (CheckOutConfirm) DefaultA.fragmentManager.findFragmentByTag(CheckOutConfirm.class.getName());
        if (fragment != null) {
            fragment.creditCardRequired = false;
        }
        try {
            CheckOutConfirm.paymentType = codeList.getJSONObject(0).optString("CodeId");
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);

        }

    }

    /**
     * Switches the row to the second option. The spinner is first seeded with one placeholder card
     * whose number is empty. setCreditCards("", list) then matches that empty number, so
     * selectedCardIndex becomes 0. The fragment then requests the member's real card list.
     * codeList needs at least two entries, or the paymentType update is logged and skipped.
     */
    private void selectSecondCode(ItemViewHolder holder, View v) {
        holder.binding.ivOkInput.setVisibility(View.VISIBLE);
        holder.binding.ivOkFast.setVisibility(View.GONE);
        holder.binding.btnFastCheckOut.setBackgroundResource(R.drawable.corners_bg_list);
        holder.binding.btnInputCardNo.setBackgroundResource(R.drawable.corners_bg_list_selected);
        holder.binding.label.setVisibility(View.VISIBLE);
        holder.binding.cardTokenSpinner.setVisibility(View.VISIBLE);
        List list = new ArrayList();
        TSGetCreditCardListBean.ListA listA = new TSGetCreditCardListBean.ListA();
        listA.setCardNumber("");
        list.add(listA);
        setCreditCards("", list);
        CheckOutConfirm fragment = (CheckOutConfirm) DefaultA.fragmentManager.findFragmentByTag(CheckOutConfirm.class.getName());
        if (fragment != null) {
            fragment.creditCardRequired = true;
            fragment.updateCreditCardView();
            fragment.tsViewModel.getCreditCardList(DefaultA.memberId);
        }
        try {
            CheckOutConfirm.paymentType = codeList.getJSONObject(1).optString("CodeId");
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);

        }

    }

    /**
     * Only one row exists, so resetting this holder's background and tick before marking it
     * selected gives the same result on every pass.
     */
    private void selectCodeItem(ItemViewHolder holder, JSONObject jsonObject, View v) {
        for (int i = 0; i < codeList.length(); i++) {
            holder.itemView.setBackgroundResource(R.drawable.corners_bg_list);
            holder.binding.ivOkOld.setVisibility(View.INVISIBLE);
        }
        CheckOutConfirm.paymentType = jsonObject.optString("CodeId");
        holder.itemView.setBackgroundResource(R.drawable.corners_bg_list_selected);
        holder.binding.ivOkOld.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Matches the single ItemViewHolder type that onCreateViewHolder always builds, regardless
        // of viewType.
        return 1;
    }

    /**
     * Builds each spinner label from the card number masked by FnToolString with 6 and '*'. It
     * appends " " plus CardName2 when that name is not empty. For example, a card named "Visa"
     * yields the masked number followed by " Visa". If several cards match paymentCreditCard, the
     * last index wins. cardList must not be null. notifyDataSetChanged rebinds the row so the
     * spinner picks up the new adapter.
     */
    public void setCreditCards(String paymentCreditCard,List cardList) {
        this.cardList = cardList;
        this.cardLabels = new String[cardList.size()];
        for (int i = 0; i < cardList.size(); i++) {
            cardLabels[i] = FnToolString.Companion.maskString(((TSGetCreditCardListBean.ListA) cardList.get(i)).getCardNumber(), 6, '*')
                    + (TextUtils.isEmpty(((TSGetCreditCardListBean.ListA) cardList.get(i)).getCardName2()) ? "" : " " + ((TSGetCreditCardListBean.ListA) cardList.get(i)).getCardName2());
            if (TextUtils.equals(paymentCreditCard, ((TSGetCreditCardListBean.ListA) cardList.get(i)).getCardNumber())) {
                selectedCardIndex = i;
            }
        }
        creditCardAdapter = new StringArrayAdapter(context, R.layout.custom_spinner_item_credit_card, cardLabels);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            // With a single item, this is always 0, so the bound entry is codeList entry 0.
            int position1 = viewHolder.getAdapterPosition();
            ItemViewHolder holder = (ItemViewHolder) viewHolder;

            try {
                JSONObject jsonObject = codeList.getJSONObject(position1);
                holder.binding.paymentTypeText.setCompoundDrawables(null, null, null, null);
                // CheckOutConfirm.paymentType must be non-null here. Otherwise the rest of the
                // bind is skipped through the catch. The highlight only applies outside mode "Y".
                if (CheckOutConfirm.paymentType.equals(jsonObject.getString("CodeId"))) {
                    if (!TextUtils.equals(displayMode, "Y")) {
                        holder.itemView.setBackgroundResource(R.drawable.corners_bg_list_selected);
                        holder.binding.ivOkOld.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!TextUtils.equals(displayMode, "Y")) {
                        holder.itemView.setBackgroundResource(R.drawable.corners_bg_list);
                        holder.binding.ivOkOld.setVisibility(View.INVISIBLE);
                    }
                }
                // The spinner is wired only after setCreditCards has created an adapter. Before
                // that it stays empty.
                if (creditCardAdapter != null) {
                    holder.binding.cardTokenSpinner.setAdapter(creditCardAdapter);
                    if (selectedCardIndex != -1) {
                        holder.binding.cardTokenSpinner.setSelection(selectedCardIndex);
                    }
                    holder.binding.cardTokenSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            CheckOutConfirm fragment = (CheckOutConfirm) DefaultA.fragmentManager.findFragmentByTag(CheckOutConfirm.class.getName());
                            if (fragment != null && cardList != null && position >= 0 && position < cardList.size()) {
                                // A card with an empty token, such as the placeholder seeded by
                                // selectSecondCode, leaves the fragment's previous cardToken in
                                // place.
                                if (!TextUtils.isEmpty(((TSGetCreditCardListBean.ListA) cardList.get(position)).getCardToken())) {
                                    fragment.cardToken = ((TSGetCreditCardListBean.ListA) cardList.get(position)).getCardToken();
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
                holder.binding.btnFastCheckOut.setOnClickListener(v -> {
                    selectFirstCode(holder, v);
                });
                holder.binding.btnInputCardNo.setOnClickListener(v -> {
                    selectSecondCode(holder, v);
                });
                // Mode "Y" shows both option buttons with a narrow guideline at 0.2. The other
                // mode hides them, shows CodeName, uses 0.45 and makes the whole row tappable.
                if (TextUtils.equals(displayMode, "Y")) {
                    holder.binding.ivOkOld.setVisibility(View.INVISIBLE);
                    holder.binding.btnInputCardNo.setVisibility(View.VISIBLE);
                    holder.binding.btnFastCheckOut.setVisibility(View.VISIBLE);
                    holder.binding.guideline23.setGuidelinePercent(0.2f);
                } else {

                    holder.binding.paymentTypeText.setText(jsonObject.getString("CodeName"));
                    holder.binding.ivOkOld.setVisibility(View.VISIBLE);
                    holder.binding.btnInputCardNo.setVisibility(View.GONE);
                    holder.binding.btnFastCheckOut.setVisibility(View.GONE);
                    holder.binding.ivOkInput.setVisibility(View.GONE);
                    holder.binding.ivOkFast.setVisibility(View.GONE);
                    holder.binding.guideline23.setGuidelinePercent(0.45f);
                    holder.itemView.setOnClickListener((v) -> {
                        selectCodeItem(holder, jsonObject, v);
                    });
                }
            } catch (Exception e) {
                // A missing "CodeId" or "CodeName" key makes getString throw, which lands here.
                // The row is then left partly bound.
                LogJ.e(e);
                logger.log(Level.WARNING, "發生異常", e);

            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckOutConfirmItemBinding binding = CheckOutConfirmItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    /**
     * Holds the item binding so the bind code and click handlers can reach the row's child views
     * directly.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        CheckOutConfirmItemBinding binding;

        ItemViewHolder(CheckOutConfirmItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
