/*
 * Shows the sign-up questions of one activity, checks that each has an answer, submits them and
 * leads to the finish page. The questions come from the static memberBean, which has to be set
 * before this view is created, and the adapter stores answers on those question beans. The
 * next-step button runs validateAnswers, which calls submitAnswers only when no answer is empty;
 * the server's reply then shows either an error notice or a completion dialog whose button moves
 * the host to the finish page. The back button drops the agreement and detail pages from the
 * shared back stack before going back.
 */
package com.zenrenix.ppassas.member;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.QueryMarketActivityMemberBean;
import com.zenrenix.model.UpdateMarketActivityMemberBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.DefaultADialogBinding;
import com.zenrenix.ppassas.databinding.EventRegistrationSignupListBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;

import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tool.common.jtool.SAutoBgButton;

public class EventRegistrationSignUpFrag extends BaseFrag implements View.OnClickListener {
    /**
     * Set from outside before this page is shown; setupRecycler reads it on creation and on each
     * show.
     */
    public static QueryMarketActivityMemberBean memberBean;
    private EventRegistrationSignUpAdapter adapter;
    private EventRegistrationSignupListBinding binding = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EventRegistrationSignupListBinding.inflate(inflater, container, false);
        setupRecycler();
        binding.backButton.setOnClickListener(this);
        binding.nextStepButton.setOnClickListener(this);
        return binding.getRoot();
    }

    private void setupRecycler() {
        binding.eventRegistrationList.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        // validateAnswers and submitAnswers read the answers back through this adapter's items.
        adapter = new EventRegistrationSignUpAdapter(memberBean.getListsB());
        binding.eventRegistrationList.setAdapter(adapter);
    }

    /** 驗證所有題目皆已作答 */
    private void validateAnswers() {
        if (adapter != null) {
            // Stops at the first empty answer with a warning dialog; submitAnswers runs only when
            // the loop reaches the last index, so with three questions and the second empty
            // nothing is sent, and with no questions nothing happens.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i).getAns().isEmpty()) {
                    // Only the second message line and the single button of the shared dialog
                    // layout are left visible.
                    Dialog dialog = new Dialog(requireContext(), R.style.MyDialog2);
                    DefaultADialogBinding dialogBinding = DefaultADialogBinding.inflate(LayoutInflater.from(getSafeContext()));
                    dialog.setContentView(dialogBinding.getRoot());
                    dialogBinding.txtMsg.setVisibility(View.GONE);
                    dialogBinding.dialogButtonOk.setVisibility(View.GONE);
                    dialogBinding.dialogButtonCancel.setVisibility(View.GONE);
                    dialogBinding.scrollWv.setVisibility(View.GONE);
                    dialogBinding.lldialogIMG.setBackgroundResource(R.drawable.notice_warning);
                    dialogBinding.txtMsg2.setText(getString(R.string.noAnswer));
                    dialogBinding.dialogButtonSingle.setText(getString(R.string.Confirm));
                    dialogBinding.dialogButtonSingle.setOnClickListener(v-> {
                        dismissDialog(dialog, v);
                    });
                    dialog.show();
                    return;
                } else {
                    if (i == adapter.getItemCount() - 1) {
                        submitAnswers();
                    }
                }
            }
        }
    }
    private static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }
    private void submitAnswers() {
        JSONArray userAnsArray = new JSONArray();
        try {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                JSONObject object = new JSONObject();
                // Each entry pairs the question's item number with its answer string, e.g. "3,5"
                // for a multiple choice or the typed text for a custom question.
                object.put("ActivityBItemNo", adapter.getItem(i).getItemNo());
                object.put("ActivityCItemNo", adapter.getItem(i).getAns());
                userAnsArray.put(object);
            }
        } catch (JSONException e) {
            // A JSON error is only logged, and the request below is still sent with the entries
            // built so far.
            logger.log(Level.WARNING, "發生異常", e);
        }
        // The activity number comes from the detail page's static detail, which the list page
        // stored before navigating.
        ApiClient.getInstance().updateMarketActivityMember(
                DefaultA.memberBean.getMemberID(), EventRegistrationDetailFrag.activityDetail.getMarketActivityNo(),
                "1", userAnsArray
        ).subscribe(new ApiObserver<UpdateMarketActivityMemberBean>() {
            private void goToFinish(Dialog dialog, View v) {
                callBack.onMessage(EventRegistrationFinishFrag.class.getName(), getSafeContext());
                dialog.dismiss();
            }

            @Override
            protected void onFailed(int responseCode, String atcSN) {
                super.onFailed(responseCode, atcSN);
            }

            @Override
            protected void onSuccess(UpdateMarketActivityMemberBean data) {
                // An answer that comes after the page is gone shows nothing.
                if (!isAdded()) return;
                // An error whose description equals the Event_Not_Open text shows the apply_error
                // message; any other error shows the noAnswer message.
                if (!data.isSuccess()) {
                    UserPromptDialog.Builder builder = new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.NOTICE_ERROR);
                    boolean isClose = data.getResultDesc().equals(getString(R.string.Event_Not_Open));
                    builder.setMessage(getString(isClose ? R.string.apply_error : R.string.noAnswer))
                            .create()
                            .show();
                } else {
                    // The apply number goes into the finish page's detail, which is the same
                    // object the detail page holds because the list page assigned one response to
                    // both.
                    EventRegistrationFinishFrag.activityDetail.setMarketActivityApplyNo(data.getMarketActivityApplyNo());
                    Dialog dialog = new Dialog(requireContext(), R.style.MyDialog2);
                    dialog.setContentView(R.layout.default_a_dialog);
                    TextView txtMsg = dialog.findViewById(R.id.txt_msg);
                    TextView txtMsg2 = dialog.findViewById(R.id.txt_msg2);
                    LinearLayout ll_dialogIMG = dialog.findViewById(R.id.lldialogIMG);
                    SAutoBgButton btnCancel = dialog.findViewById(R.id.dialog_button_cancel);
                    SAutoBgButton btnOK = dialog.findViewById(R.id.dialog_button_ok);
                    SAutoBgButton btnSingle = dialog.findViewById(R.id.dialog_button_single);
                    ll_dialogIMG.setBackgroundResource(R.drawable.notice_ok);
                    txtMsg.setText(getString(R.string.Alert_Finish));
                    txtMsg2.setText(getString(R.string.ActivityInfo_ApplyComplete));
                    btnSingle.setText(getString(R.string.Confirm));
                    btnOK.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.GONE);
                    dialog.findViewById(R.id.scroll_wv).setVisibility(View.GONE);
                    // Confirm asks the host for the finish page first and then closes the dialog.
                    btnSingle.setOnClickListener(v-> {
                        goToFinish(dialog, v);
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Rebuilding on show makes the list follow whatever memberBean holds now.
            setupRecycler();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sBtnNextStep) {
            validateAnswers();
        } else if (v.getId() == R.id.sBtnBack) {
            // Agreement and detail entries are removed so back leaves the sign-up flow; each
            // matched index is removed and the loop index steps back to follow the shrinking size.
            for (int i = 0; i < DefaultA.backStack.size(); i++) {
                if (TextUtils.equals(EventRegistrationAgreementFrag.class.getName(), DefaultA.backStack.get(i)) ||
                        TextUtils.equals(EventRegistrationDetailFrag.class.getName(), DefaultA.backStack.get(i))) {
                    // Example: a back stack of list, detail, agreement, sign-up loses detail at
                    // index 1; the index steps back so agreement, now at index 1, is checked and
                    // removed too, leaving list and sign-up.
                    DefaultA.backStack.remove(i--);
                }
            }
            handleBackNavigation();
        }
    }
}
