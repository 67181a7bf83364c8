/*
 * Shows one activity's details and sets the sign-up buttons to match the date the server reports.
 * The activity comes from the static activityDetail field, which is read on every bind. On each
 * bind, the server date is fetched and compared with the activity's posting window and apply
 * window. That choice sets the next-step button's text and whether it is enabled, and whether the
 * cancel and check-info buttons are shown. A date outside the posting window shows a dialog that
 * leads back. The buttons lead to the agreement page once the member's record is loaded, to a
 * cancel confirmation, or to the finish page.
 */
package com.zenrenix.ppassas.member;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrenix.http.ApiClient;
import com.zenrenix.http.ApiObserver;
import com.zenrenix.model.LocalDateBean;
import com.zenrenix.model.QueryMarketActivityDetailBean;
import com.zenrenix.model.QueryMarketActivityMemberBean;
import com.zenrenix.model.UpdateMarketActivityMemberBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.EventRegistrationDetailBinding;
import com.zenrenix.ppassas.default_pages.BaseFrag;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;

import org.json.JSONArray;

import tool.common.jtool.SAutoBgButton;

public class EventRegistrationDetailFrag extends BaseFrag implements View.OnClickListener {
    private EventRegistrationDetailBinding binding = null;
    /**
     * Static, so it is shared by all instances. bindData does nothing while it is null, and
     * loadApplyStatus and the button handlers read it without a null check.
     */
    public static QueryMarketActivityDetailBean activityDetail;

    /* ---------------------------------------------------------
     *   確認是否在這段時間
     * --------------------------------------------------------- */
    private boolean isWithinPeriod(Date checkDate, Date beginDate, Date endDate) {
        // Equal millisecond values count as inside, so both ends are inclusive. Otherwise
        // checkDate must be strictly after beginDate and strictly before endDate. For example,
        // with begin 100 and end 200, a check of 200 returns true here, 150 returns true below,
        // and 250 returns false.
        if(checkDate.getTime() == beginDate.getTime() || checkDate.getTime() == endDate.getTime())
            return true;
        // 将日期转换为 Calendar 对象
        Calendar checkCalendar = Calendar.getInstance();
        checkCalendar.setTime(checkDate);

        Calendar exchangeCalendar = Calendar.getInstance();
        exchangeCalendar.setTime(beginDate);

        Calendar surveyCalendar = Calendar.getInstance();
        surveyCalendar.setTime(endDate);

        // 判断日期是否在这两个日期之间
        return checkCalendar.after(exchangeCalendar) && checkCalendar.before(surveyCalendar);
    }

    /**
     * Asks the server for its current date and uses it rather than the device clock to decide what
     * the buttons show. The reply is asynchronous, so the buttons keep their layout state until it
     * arrives.
     */
    private void loadApplyStatus()
    {
        ApiClient.getInstance().getLocalDatetime()
            .subscribe(new ApiObserver<LocalDateBean>() {
                /* ---------------------------------------------------------
                 *   關閉對話框並返回上一頁
                 * --------------------------------------------------------- */
                private void closeAndGoBack(Dialog dialog, View v) {
                    dialog.dismiss();
                    handleBackNavigation();
                }

                @Override
                protected void onSuccess(LocalDateBean response) {
                    // A failed or empty date response, or one that comes after the page is gone,
                    // returns early and leaves the buttons in their layout default state.
                    if (!isAdded() || !response.isSuccess())
                    {
                        return;
                    }
                    // All dates are parsed as year/month/day with no time, so each becomes
                    // midnight and comparisons work in whole days. A string that does not parse
                    // ends in the ParseException catch below, and the buttons are left unchanged.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                    try {
                        // An empty server date returns before any parsing, so neither the buttons
                        // nor the dialog change.
                        if(response.getSystemDatetime().isEmpty()) return;
                        //當前日期
                        Date checkDate = formatter.parse(response.getSystemDatetime());

                        //活動公告起始日期
                        Date beginDate = formatter.parse(activityDetail.getActivityPostBeginDate());

                        //活動公告結束日期
                        Date endDate = formatter.parse(activityDetail.getActivityPostEndDate());

                        //是否在這段時間
                        if(isWithinPeriod(checkDate, beginDate, endDate) && !activityDetail.getIsOpen().equals("N")) {
                            // Reached when today is inside the posting window and the open flag is
                            // not "N". The Calendars below compare today with the apply window,
                            // which can differ from the posting window.
                            Calendar currentDate = Calendar.getInstance();
                            Calendar generalStart = Calendar.getInstance();
                            Calendar generalEnd = Calendar.getInstance();
                            Calendar goodStoreStart = Calendar.getInstance();
                            Calendar goodStoreEnd = Calendar.getInstance();

                            // 将日期转换为 Calendar 对象
                            currentDate.setTime(checkDate);
                            generalStart.setTime(formatter.parse(activityDetail.getActivityPostBeginDate()));
                            generalEnd.setTime(formatter.parse(activityDetail.getActivityPostEndDate()));
                            goodStoreStart.setTime(formatter.parse(activityDetail.getActivityApplyBeginDate()));
                            goodStoreEnd.setTime(formatter.parse(activityDetail.getActivityApplyEndDate()));

                            //判斷是否開放報名
                            if(activityDetail.getIsOpen().equals("Y") && isWithinPeriod(checkDate, beginDate, endDate)) {
                                // The apply window begins later than today: signing up is not yet
                                // possible, so the next-step button is disabled and the other two
                                // buttons are hidden.
                                if (goodStoreStart.after(currentDate) && goodStoreStart.getTime() != currentDate.getTime()) {
                                    //報名尚未開始
                                    //按鈕disable
                                    binding.nextStepButton.setText(getString(R.string.not_open));
                                    binding.nextStepButton.setEnabled(false);
                                    binding.checkInfoButton.setVisibility(View.GONE);
                                    binding.cancelButton.setVisibility(View.GONE);
                                } else if (goodStoreEnd.before(currentDate) && goodStoreEnd.getTime() != currentDate.getTime()) {
                                    //已經過報名截止時間
                                    //按鈕disable
                                    binding.nextStepButton.setText(getString(R.string.apply_deadline));
                                    // The apply window ended before today. Cancelling is hidden,
                                    // but a member whose apply status is "1" can still open the
                                    // check-info page.
                                    binding.nextStepButton.setEnabled(false);
                                    binding.cancelButton.setVisibility(View.GONE);
                                    if(activityDetail.getMarketApplyStatus().equals("1")){
                                        binding.checkInfoButton.setVisibility(View.VISIBLE);
                                    }else{
                                        binding.checkInfoButton.setVisibility(View.GONE);
                                    }
                                } else if (goodStoreStart.getTimeInMillis() <= currentDate.getTimeInMillis() && currentDate.getTimeInMillis() <= goodStoreEnd.getTimeInMillis()) {
                                    //報名期間內
                                    if(activityDetail.getMarketApplyStatus().equals("1")){
                                        // Apply status "1" is treated as already signed up: cancel
                                        // and check-info are shown, and next-step is relabelled
                                        // for editing. Any other value shows only the sign-up
                                        // label.
                                        binding.cancelButton.setVisibility(View.VISIBLE);
                                        binding.checkInfoButton.setVisibility(View.VISIBLE);
                                        binding.nextStepButton.setText(getString(R.string.editing_question));
                                    }else{
                                        binding.cancelButton.setVisibility(View.GONE);
                                        binding.nextStepButton.setText(getString(R.string.apply_BtnValue));
                                        binding.checkInfoButton.setVisibility(View.GONE);
                                    }

                                    binding.nextStepButton.setEnabled(true);
                                }
                            }
                        } else {
                            // Outside the posting window, or the open flag is "N": a dialog that
                            // cannot be dismissed from outside the dialog offers only a back
                            // button, so the user must leave the page.
                            Dialog popDialog = new Dialog(requireContext(), R.style.MyDialog2);
                            popDialog.setCancelable(false); // 禁止外部元件點選關閉
                            popDialog.setContentView(R.layout.default_a_dialog);

                            TextView txt10 = popDialog.findViewById(R.id.txt_msg);
                            TextView txt20 = popDialog.findViewById(R.id.txt_msg2);
                            LinearLayout llIMG = popDialog.findViewById(R.id.lldialogIMG);
                            SAutoBgButton button0 = popDialog.findViewById(R.id.dialog_button_cancel);
                            SAutoBgButton button1 = popDialog.findViewById(R.id.dialog_button_ok);
                            SAutoBgButton button2 = popDialog.findViewById(R.id.dialog_button_single);
                            // The shared dialog layout is reused. The error icon and texts are
                            // set, and the two-button row and the web area are hidden so only the
                            // single button remains.
                            llIMG.setBackgroundResource(R.drawable.notice_error);
                            txt10.setText(getString(R.string.Alert_Error));
                            txt20.setText(getString(R.string.noEventData));
                            button1.setVisibility(View.GONE);
                            button0.setVisibility(View.GONE);
                            popDialog.findViewById(R.id.scroll_wv).setVisibility(View.GONE);
                            button2.setText(getString(R.string.apply_BtnBack));
                            // The dismiss comes before handleBackNavigation, so the dialog does
                            // not outlive the page it was opened on.
                            button2.setOnClickListener(v -> closeAndGoBack(popDialog, v));
                            popDialog.show();
                        }

                    } catch (ParseException e) {
                        // 異常内容記入LOG
                        logger.log(Level.WARNING, "發生異常", e);
                    }
                }
            });
    }

    /* ---------------------------------------------------------
     *   取消報名
     *   API -> updateMarketActivityMember()
     * --------------------------------------------------------- */
    private void cancelApply()
    {
        // Sends action "2" with an empty JSON array for the current member and this activity. The
        // result comes back asynchronously in the observer.
        ApiClient.getInstance().updateMarketActivityMember(
                        DefaultA.memberBean.getMemberID(),
                        activityDetail.getMarketActivityNo(),
                        "2",
                        new JSONArray())
                .subscribe(new ApiObserver<UpdateMarketActivityMemberBean>() {
                    /* ---------------------------------------------------------
                     *   關閉對話框並返回上一頁
                     * --------------------------------------------------------- */
                    private void closeAndGoBack(Dialog dialog, View v) {
                        dialog.dismiss();
                        handleBackNavigation();
                    }

                    @Override
                    protected void onFailed(int code, String errorMsg) {
                        super.onFailed(code, errorMsg);
                    }

                    @Override
                    protected void onSuccess(UpdateMarketActivityMemberBean response) {
                        // On success the confirmation dialog's only button navigates back, so this
                        // page is not shown again with stale status. A page already gone shows nothing.
                        if (!isAdded()) return;
                        // A reply the server marks as failed shows its description and leaves the
                        // page as it is.
                        if(!response.isSuccess())
                        {
                            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                                    .setMessage(response.getResultDesc())
                                    .create()
                                    .show();
                        }
                        else {
                            // The confirmation dialog has no setCancelable(false) call, so it
                            // follows the Dialog default. The back button set below is its only
                            // visible button.
                            Dialog popDialog2 = new Dialog(requireContext(), R.style.MyDialog2);
                            popDialog2.setContentView(R.layout.default_a_dialog);

                            TextView txt10 = popDialog2.findViewById(R.id.txt_msg);
                            TextView txt20 = popDialog2.findViewById(R.id.txt_msg2);
                            LinearLayout llIMG = popDialog2.findViewById(R.id.lldialogIMG);
                            SAutoBgButton button0 = popDialog2.findViewById(R.id.dialog_button_cancel);
                            SAutoBgButton button1 = popDialog2.findViewById(R.id.dialog_button_ok);
                            SAutoBgButton button2 = popDialog2.findViewById(R.id.dialog_button_single);

                            llIMG.setBackgroundResource(R.drawable.notice_ok);
                            txt10.setText(getString(R.string.Alert_Finish));
                            txt20.setText(getString(R.string.apply_already_cancel));

                            button1.setVisibility(View.GONE);
                            button0.setVisibility(View.GONE);
                            popDialog2.findViewById(R.id.scroll_wv).setVisibility(View.GONE);
                            button2.setText(getString(R.string.apply_BtnBack));

                            button2.setOnClickListener(v -> closeAndGoBack(popDialog2, v));
                            popDialog2.show();
                        }
                    }
                });
    }

    /* ---------------------------------------------------------
     *   點擊下一步事件
     * --------------------------------------------------------- */
    private void goToAgreement(QueryMarketActivityDetailBean activityDetail)
    {
        //-- 跳轉至注意事項填寫表格頁
        String memberID = DefaultA.memberBean.getMemberID();
        // Loads the member's record for this activity before moving on. On a failed reply the user
        // stays on this page.
        ApiClient.getInstance().getQueryMarketActivityMember(memberID, activityDetail.getMarketActivityNo())
            .subscribe(new ApiObserver<QueryMarketActivityMemberBean>() {
                @Override
                protected void onFailed(int code, String errorMsg) {
                    super.onFailed(code, errorMsg);
                }

                @Override
                protected void onSuccess(QueryMarketActivityMemberBean response) {
                    if (!response.isSuccess()) {
                        new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                            .setMessage(response.getResultDesc())
                            .create()
                            .show();
                        return;
                    }
                    // The record is stored in the sign-up page's static field before the agreement
                    // page is requested.
                    EventRegistrationSignUpFrag.memberBean = response;
                    callBack.onMessage(EventRegistrationAgreementFrag.class.getName(),
                        getSafeContext()
                    );
                }
            });
    }

    /* ---------------------------------------------------------
     *   關閉 AlertDialog
     * --------------------------------------------------------- */
    private static void dismissDialog(AlertDialog dialog, View v) {
        // Bound to the dialog's cancel button, so it only closes the dialog and nothing is sent.
        dialog.dismiss();
    }

    /* ---------------------------------------------------------
     *   按下確定取消報名時
     * --------------------------------------------------------- */
    private void confirmCancel(AlertDialog dialog, View view) {
        // The cancel request is only started here; its result is handled in cancelApply's
        // observer, which opens its own dialog.
        cancelApply();
        dialog.dismiss();
    }

    /* ---------------------------------------------------------
     *   將資料重新填回畫面
     * --------------------------------------------------------- */
    private void bindData()
    {
        // Returns before anything else when no activity is set, so no server call is made and the
        // texts keep their layout values.
        if(activityDetail == null) return;
        // The status request is started before the texts are filled in. Its reply always comes
        // later and changes only the buttons.
        loadApplyStatus();
        // The apply window is shown as its two raw strings joined by "~".
        String date = activityDetail.getActivityApplyBeginDate() + "~" + activityDetail.getActivityApplyEndDate();
        binding.eventTitle.setText(activityDetail.getMarketActivityName());
        binding.eventStartEndData.setText(date);
        binding.eventDateData.setText(activityDetail.getActivityCheckDate());
        binding.eventLocationData.setText(activityDetail.getMarketActivityArea());
        binding.eventDescriptionData.setText(activityDetail.getActivityMemo());
        binding.eventMemoData.setText(activityDetail.getMemo());
    }

    /* ---------------------------------------------------------
     *   建立畫面時執行
     * --------------------------------------------------------- */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding =
            EventRegistrationDetailBinding.inflate(inflater, container, false);

        // Runs once here on creation. Later shows are handled in onHiddenChanged.
        bindData();

        //-- 確認事件註冊
        binding.backStepButton.setOnClickListener (this);
        binding.nextStepButton.setOnClickListener (this);
        binding.cancelButton.setOnClickListener (this);
        binding.checkInfoButton.setOnClickListener (this);
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /* ---------------------------------------------------------
     *   切換Fragment (顯示、隱藏Fragment時會調用此方法)
     * --------------------------------------------------------- */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Binding again on each show updates both the texts and the buttons, in case
        // activityDetail or the server date has changed since the last show.
        if (!hidden) {
            bindData();
        }
    }

    /* ---------------------------------------------------------
     *   使用者按下畫面元件時觸發 (綁定 onClickListener 的元件)
     * --------------------------------------------------------- */
    @Override
    public void onClick(View v) {
        // 返回Event-Page
        if (v.getId() == R.id.btnBackStep) {
            handleBackNavigation();
        }
        // 下一步
        else if (v.getId() == R.id.btnNextStep) {
            // The static activityDetail is passed in; goToAgreement reads only its activity number
            // from it.
            goToAgreement(activityDetail);
        }
        // 取消報名
        else if (v.getId() == R.id.btn_cancel) {
            // The confirmation uses the same dialog layout as the other dialogs here. The title
            // text, web area and single button are hidden, leaving the warning icon, the question,
            // and the cancel and OK buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            View view = getLayoutInflater().inflate(R.layout.default_a_dialog, null);
            builder.setView(view);

            TextView txtMsg2 = view.findViewById(R.id.txt_msg2);
            LinearLayout llIMG = view.findViewById(R.id.lldialogIMG);
            SAutoBgButton button0 = view.findViewById(R.id.dialog_button_cancel);
            SAutoBgButton button1 = view.findViewById(R.id.dialog_button_ok);
            view.findViewById(R.id.txt_msg).setVisibility(View.GONE);
            view.findViewById(R.id.scroll_wv).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_button_single).setVisibility(View.GONE);
            llIMG.setBackgroundResource(R.drawable.notice_warning);
            txtMsg2.setText(getString(R.string.event_confirmCancel));
            final AlertDialog dialog = builder.create();
            // The cancel button only closes the dialog. The OK button starts the cancellation
            // through confirmCancel.
            button0.setOnClickListener(v1 -> dismissDialog(dialog, v1));
            button1.setOnClickListener(v1 -> confirmCancel(dialog, v1));
            dialog.show();
        }
        else if (v.getId() == R.id.btnCheckInfo){
            // 前往報名完成頁
            callBack.onMessage(EventRegistrationFinishFrag.class.getName(),
                    getSafeContext()
            );
        }
    }
}
