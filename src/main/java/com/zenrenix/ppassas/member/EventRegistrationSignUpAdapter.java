/*
 * Binds each question of an activity sign-up form and writes the user's answer back into the
 * question bean as it changes. convert reads the stored answer, rebuilds the option views for the
 * question type and checks the options named in that answer: type "1" becomes check boxes, "2"
 * radio buttons and "3" a free-text field. Listeners on those views then call the update helpers,
 * which look up the bean at the holder's current position and set its answer string, so the
 * fragment can later read every answer from the adapter. Multiple choices are kept as item numbers
 * joined by commas.
 */
package com.zenrenix.ppassas.member;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zenrenix.model.QueryMarketActivityMemberBean;
import com.zenrenix.ppassas.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class EventRegistrationSignUpAdapter extends BaseQuickAdapter<QueryMarketActivityMemberBean.ListsB, BaseViewHolder> {

    public EventRegistrationSignUpAdapter(List<QueryMarketActivityMemberBean.ListsB> data) {
        super(R.layout.event_signup_list_item, data);
        addChildClickViewIds(R.id.itemView);
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryMarketActivityMemberBean.ListsB item) {
        // Questions are numbered from the holder position, e.g. position 0 shows "1." before the
        // content.
        holder.setText(R.id.txtTitle, (holder.getAdapterPosition() + 1) + "." + item.getContent());
        RadioGroup radioGroup = holder.getView(R.id.rGp_RadioQuestion);
        LinearLayout checkLayout = holder.getView(R.id.ll_MultipleQuestion);
        AppCompatEditText editText = holder.getView(R.id.et_CustomChoice);
        String[] userAnsArray = null;
        // The answer is split into item numbers, e.g. "3,5" marks two options as chosen; an empty
        // answer leaves the array null and nothing is checked.
        if (!item.getAns().isEmpty()) {
            userAnsArray = item.getAns().split(",");
        }
        // Both containers are emptied first because a recycled row can still hold the option views
        // of another question.
        checkLayout.removeAllViews();
        radioGroup.removeAllViews();
        // A question type other than "1", "2" or "3" only gets its containers emptied; the
        // visibility of the three answer views is left as it was.
        switch (item.getQuestionType()) {
            case "1": { //複選題
                editText.setVisibility(View.GONE);
                for (QueryMarketActivityMemberBean.ListsC listsC : item.getListsC()) {
                    CheckBox checkBox = new CheckBox(getContext());
                    checkBox.setTag(listsC);
                    checkBox.setId(listsC.hashCode());
                    checkBox.setText(listsC.getOptionsContent());
                    checkBox.setTextSize(12);
                    if (userAnsArray != null) {
                        for (String selected : userAnsArray) {
                            if (TextUtils.equals(selected, listsC.getItemNo())) {
                                // The stored answer is applied before the listener is set below,
                                // so restoring a check does not call updateCheckboxAnswer.
                                checkBox.setChecked(true);
                            }
                        }
                    }
                    checkBox.setOnCheckedChangeListener(((buttonView, isChecked) -> {
                        updateCheckboxAnswer(holder, listsC, buttonView, isChecked);
                    }));
                    checkLayout.addView(checkBox);
                }
                editText.setVisibility(View.GONE);
                checkLayout.setVisibility(View.VISIBLE);
                radioGroup.setVisibility(View.GONE);
                break;
            }
            case "2": { //單選題
                editText.setVisibility(View.GONE);
                for (QueryMarketActivityMemberBean.ListsC listsC : item.getListsC()) {
                    RadioButton radioButton = new RadioButton(getContext());
                    radioButton.setTag(listsC);
                    // The RadioGroup tracks its checked child by view id, so each option gets one
                    // from its hash code.
                    radioButton.setId(listsC.hashCode());
                    radioButton.setText(listsC.getOptionsContent());
                    radioButton.setTextSize(12);
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(5, 0, 5, 0); // 自定義間距
                    radioButton.setLayoutParams(params);
                    if (userAnsArray != null) {
                        for (String selected : userAnsArray) {
                            if (TextUtils.equals(selected, listsC.getItemNo())) {
                                // As with the check boxes, this runs before the listener exists,
                                // so restoring the choice writes nothing back.
                                radioButton.setChecked(true);
                            }
                        }
                    }
                    radioButton.setOnCheckedChangeListener(((buttonView, isChecked) -> {
                        updateRadioAnswer(holder, listsC, buttonView, isChecked);
                    }));
                    radioGroup.addView(radioButton);
                }
                editText.setVisibility(View.GONE);
                checkLayout.setVisibility(View.GONE);
                radioGroup.setVisibility(View.VISIBLE);
                break;
            }
            case "3": { //自訂
                editText.setVisibility(View.VISIBLE);
                checkLayout.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                if (!item.getAns().isEmpty()) {
                    // The stored text is put back before the watcher below is added, so this
                    // setText is not written back through that watcher.
                    editText.setText(item.getAns());
                } else {
                    editText.setText("");
                }
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each change writes the whole text of the field into the bean at the
                        // holder's current position.
                        getItem(holder.getAdapterPosition()).setAns(Objects.requireNonNull(editText.getText()).toString());
                    }
                });
                break;
            }
        }


    }

    private void updateRadioAnswer(BaseViewHolder holder, QueryMarketActivityMemberBean.ListsC listsC, CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button writes, so the answer holds a single item number; the
        // uncheck event from the previous choice is ignored.
        if (isChecked) {
            getItem(holder.getAdapterPosition()).setAns(listsC.getItemNo());
        }
    }

    private void updateCheckboxAnswer(BaseViewHolder holder, QueryMarketActivityMemberBean.ListsC listsC, CompoundButton buttonView, boolean isChecked) {
        // Checking item "5" when the answer is "3" gives "3,5", and with an empty answer gives
        // just "5".
        QueryMarketActivityMemberBean.ListsB item = getItem(holder.getAdapterPosition());
        String userAns = "";
        if (isChecked) {
            if (item.getAns().isEmpty()) {
                userAns = item.getAns().concat(listsC.getItemNo());
            } else {
                userAns = item.getAns().concat(",").concat(listsC.getItemNo());
            }
        } else {
            // Unchecking removes the first matching item number and joins the rest with commas,
            // e.g. "3,5,7" without "5" gives "3,7"; an item not in the answer leaves it as it was.
            List<String> ansList = Arrays.asList(item.getAns().split(","));
            ArrayList<String> userList = new ArrayList<>(ansList);
            int unselectedIndex = userList.indexOf(listsC.getItemNo());
            if (unselectedIndex != -1) {
                userList.remove(unselectedIndex);
            }
            for (String ans : userList) {
                if (userAns.isEmpty()) {
                    userAns = userAns.concat(ans);
                } else {
                    userAns = userAns.concat(",").concat(ans);
                }
            }
        }
        item.setAns(userAns);
    }

}
