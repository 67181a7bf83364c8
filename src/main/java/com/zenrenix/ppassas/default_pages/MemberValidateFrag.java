/*
 * A fragment where a member who is not yet verified sends a verification code to an email address
 * and then submits that code to confirm the account. onCreateView inflates the layout and binds
 * the views. It fills the email field and, if a pending "APPMailAuthenticate" item has content,
 * shows that HTML in the web view, sized to the content's height. onClick checks the input and
 * calls sendRequest, which runs one web-service call in doInBackground and reports its result in
 * onPostExecute. Static state in DefaultA (unvalidatedMemberId, memberBean, backStack, memberId)
 * is read and updated, and the static emailVerified flag records success.
 */
package com.zenrenix.ppassas.default_pages;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.zenrenix.function.WEUserManager;
import com.zenrenix.model.RegulationBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.util.WebService;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;
import com.zenrenix.tool.BackgroundThread;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.json.JSONObject;

import tool.common.jtool.CustomWebView2;
import tool.common.jtool.LogJ;
import tool.common.jtool.ValidateUtil;

public class MemberValidateFrag extends BaseFrag implements View.OnClickListener {

    private Button validateButton, sendButton;

    private EditText emailEdit, codeEdit;

    View rootView;

    /**
     * Static, so every instance shares it. It is set true once the code is accepted, and reset to
     * false if handling the response throws.
     */
    public static boolean emailVerified = false;

    private CountDownTimer countDownTimer;

    /**
     * Undoes the red hint colour that onClick sets on an empty field, as well as clearing the
     * text.
     */
    private void clearInputs() {
        emailEdit.setText("");
        codeEdit.setText("");

        // 清空時也要還原顏色
        emailEdit.setBackgroundResource(R.drawable.border_bg_edittext_selector1);
        emailEdit.setHintTextColor(ContextCompat.getColor(getSafeContext(), R.color.light_gray_enable));

        codeEdit.setBackgroundResource(R.drawable.border_bg_edittext_selector1);
        codeEdit.setHintTextColor(ContextCompat.getColor(getSafeContext(), R.color.light_gray_enable));
    }

    private View findView(int viewId) {
        return rootView.findViewById(viewId);
    }

    /**
     * Must run before setupWebView and the listeners, which use these fields.
     */
    private void bindViews() {
        emailEdit = (EditText) findView(R.id.et_email);
        sendButton = (Button) findView(R.id.btnSendMail);
        codeEdit = (EditText) findView(R.id.et_Validate);
        validateButton = (Button) findView(R.id.btnValidate);

        webView = (CustomWebView2) findView(R.id.wv);
    }

    /**
     * For type "MemberValidate", content is the typed code and goes to validateMember. Any other
     * type uses isMyMail: true mails a code to content through sendValidateCodeMail, and false
     * calls updateMember with content as the new address and the stored mobile number.
     */
    private void sendRequest(String type, String content, final Boolean isMyMail) {

        BackgroundThread bt = new BackgroundThread((Activity) getSafeContext()) {

            // doInBackground fills only the field for the branch it took, and the others stay
            // null. onPostExecute uses that to tell which call ran. If the call throws, all three
            // stay null and no prompt appears.
            JSONObject validateResult;
            JSONObject sendResult;
            JSONObject mailResult;
            String eMail = "";
            String oldMail = "";

            @Override
            public void doInBackground() {
                try {
                    // In the MemberValidate case, oldMail holds the code text, not an address.
                    eMail = content;
                    oldMail = eMail;

                    if (type.equals("MemberValidate")) {

                        validateResult = WebService.validateMember(WebService.lang, WebService.regionNo, DefaultA.unvalidatedMemberId, oldMail);

                    } else if (isMyMail) {

                        sendResult = WebService.sendValidateCodeMail(WebService.lang, WebService.regionNo, DefaultA.unvalidatedMemberId, eMail);

                    } else {

                        mailResult = WebService.updateMember(DefaultA.unvalidatedMemberId, eMail, DefaultA.memberBean.getMobileNo());

                    }

                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }
            }

            @Override
            public void onPostExecute() {
                try {
                    // Only a Result of "1" counts as success. Any other value, including a missing
                    // key (optString gives ""), shows ResultDesc as an error.
                    if (sendResult != null) {
                        String result = sendResult.optString("Result");
                        if (!result.equals("1")) {
                            showPrompt(UserPromptEnum.ERROR, sendResult.getString("ResultDesc"));
                        } else {
                            showPrompt(UserPromptEnum.FINISH, getSafeContext().getString(R.string.MemberValidate_SendSuccess));
                        }
                    } else if (mailResult != null) {
                        String result = mailResult.optString("Result");
                        if (!result.equals("1")) {
                            showPrompt(UserPromptEnum.ERROR, mailResult.getString("ResultDesc"));
                        } else {
                            // A successful updateMember shows the send-success text followed by
                            // the change-email message on a new line.
                            showPrompt(UserPromptEnum.FINISH, getSafeContext().getString(R.string.MemberValidate_SendSuccess) + "\n"
                                    + getSafeContext().getString(R.string.Message_ChangeAuthenticationEmail));

                        }
                    } else if (validateResult != null) {
                        String result = validateResult.optString("Result");
                        if (!result.equals("1")) {
                            showPrompt(UserPromptEnum.ERROR, validateResult.getString("ResultDesc"));
                        } else {

                            emailVerified = true;
                            // Every entry for this page or LoginPage is removed from the stack.
                            for (int i = 0; i < DefaultA.backStack.size(); i++) {
                                String backStackName = DefaultA.backStack.get(i);
                                if (backStackName.equals(MemberValidateFrag.class.getName()) || backStackName.equals(LoginPage.class.getName())) {
                                    // The i-- makes the loop recheck the slot that the next entry
                                    // shifts into. For example, with [A, LoginPage,
                                    // MemberValidateFrag, B], removing index 1 moves
                                    // MemberValidateFrag to index 1, and i-- then i++ checks index
                                    // 1 again, so both entries go.
                                    DefaultA.backStack.remove(i--);
                                }
                            }

                            // After a successful check the pending unvalidatedMemberId becomes the member
                            // id.
                            DefaultA.memberId = DefaultA.unvalidatedMemberId;

                            // The dialog cannot be cancelled by the user. Only confirming closes
                            // it, and checkMemberStatus runs before the dialog is cancelled.
                            new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.FINISH)
                                    .setMessage(getResources().getString(R.string.Message_AuthenticationSuccess))
                                    .setCancelable(false)
                                    .setConfirmText(getResources().getString(R.string.Button_Confirm))
                                    .setOnConfirmListener(dialog -> {

                                        WEUserManager.checkMemberStatus(getSafeContext());

                                        dialog.cancel();
                                    })
                                    .create()
                                    .show();

                        }

                    }

                } catch (Exception e) {
                    // For example, a JSONException from getString when ResultDesc is missing lands
                    // here. Any failure in handling the response clears emailVerified, even if it
                    // was already set true above.
                    logger.log(Level.WARNING, "發生異常", e);
                    emailVerified = false;
                }
            }
        };

        bt.execute();
    }

    /**
     * Assigned in bindViews from the layout's web view.
     */
    private CustomWebView2 webView;

    /**
     * WebView 資料設置
     */
    private void setupWebView() {

        if (DefaultA.memberBean != null) {

            emailEdit.setText(DefaultA.memberBean.getEmailAddress());
        }

        sendButton.setOnClickListener(this);
        validateButton.setOnClickListener(this);

        try {
            // Only the first item of type APPMailAuthenticate with non-empty content is shown,
            // because the return stops the loop. If none matches, the web view keeps its layout
            // defaults.
            if (DefaultA.pendingItems != null) {
                for (int i = 0; i < DefaultA.pendingItems.size(); i++) {
                    RegulationBean bean = DefaultA.pendingItems.get(i);
                    if (bean.getType().equals("APPMailAuthenticate") && !TextUtils.isEmpty(bean.getContent())) {

                        // Pins text zoom at 100 percent and enables JavaScript, which the height
                        // script run in onPageFinished needs.
                        webView.getSettings().setTextZoom(100);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.setVerticalScrollBarEnabled(false);

                        // 使用WebView的loadDataWithBaseURL方法加载富文本数据。
                        webView.loadDataWithBaseURL(null, bean.getContent(), "text/html;charset=utf-8", "UTF-8", null);

                        // 设置WebViewClient来监听页面加载完成的事件。
                        webView.setWebViewClient(new WebViewClient() {
                            // After loading, a script returns the largest of the body and document
                            // height measures. evaluateJavascript delivers the value as a JSON
                            // string.
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);

                                // 使用evaluateJavascript来获取内容高度
                                view.evaluateJavascript(
                                        "(function() {" +
                                                "   var body = document.body, html = document.documentElement;" + // 获取document对象
                                                "  return Math.max(body.scrollHeight, body.offsetHeight,                   html.clientHeight, html.scrollHeight, html.offsetHeight);" + // 返回内容高度
                                                "})();", // JavaScript代码来计算高度
                                        height -> {
                                            // 计算完成后回调，根据返回高度设置WebView的高度
                                            int contentHeight = 0;

                                            try {
                                                // 安全检查
                                                if (height != null && !height.equals("null") && !height.trim().isEmpty()) {

                                                    // 移除可能的引号
                                                    String cleanHeight = height.replaceAll("[\"']", "").trim();

                                                    // For example, "523" parses to 523, and at a density
                                                    // of 2.75 it becomes (int) 1438.25 = 1438 px. A
                                                    // null, "null", empty, non-positive or unparseable
                                                    // value falls back to measureWebViewHeight.
                                                    contentHeight = Integer.parseInt(cleanHeight);

                                                    // 确保高度值合理
                                                    if (contentHeight > 0) {
                                                        // 将JavaScript返回的dp高度转换为px
                                                        int heightInPx = (int) (contentHeight * getResources().getDisplayMetrics().density);
                                                        ViewGroup.LayoutParams params = view.getLayoutParams();
                                                        params.height = heightInPx;
                                                        view.setLayoutParams(params);
                                                    } else {
                                                        // 高度值不合理，使用其他方法
                                                        measureWebViewHeight(view);
                                                    }
                                                } else {
                                                    // 高度为null或空字符串，使用其他方法
                                                    measureWebViewHeight(view);
                                                }
                                            } catch (NumberFormatException e) {
                                                // The log repeats the cleanup so it shows the exact
                                                // text that failed to parse.
                                                LogJ.e("WebView", "解析高度失敗: " + height.replaceAll("[\"']", "").trim());
                                                measureWebViewHeight(view);
                                            } catch (Exception e) {
                                                LogJ.e("WebView", "設定高度時發生錯誤", e);
                                                measureWebViewHeight(view);
                                            }
                                        }
                                );
                            }
                        });

                        // Leaves setupWebView once a matching item is loaded.
                        return;
                    }
                }
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "發生異常", e);
        }
    }

    /**
     * 使用 measure 方法測量高度
     */
    private void measureWebViewHeight(WebView webView) {
        // Measures at the view's current width with no height limit. It applies the result only
        // when positive, so a zero height leaves the layout unchanged. If the view has not been
        // laid out yet, getWidth is 0 and the measure uses that width.
        try {
            // 設置固定寬度，高度不限制
            webView.measure(
                    View.MeasureSpec.makeMeasureSpec(webView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );

            int measuredHeight = webView.getMeasuredHeight();

            if (measuredHeight > 0) {
                ViewGroup.LayoutParams params = webView.getLayoutParams();
                params.height = measuredHeight;
                webView.setLayoutParams(params);
                LogJ.d("WebView", "使用 measure 方法設定高度: " + measuredHeight);
            }
        } catch (Exception e) {
            LogJ.e("WebView", "measure 方法也失敗", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is not attached to container here. The fragment system adds the returned
        // view.
        rootView = inflater.inflate(R.layout.member_validate_frag, container, false);

        bindViews();
        setupWebView();

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding resets the page: it stops the countdown, unlocks the email field and send button,
        // restores the button label and clears both inputs. Showing it again only refills the
        // email from memberBean.
        if (hidden) {

            if (countDownTimer != null) countDownTimer.cancel(); //如果計時器正在進行則重置所有

            emailEdit.setEnabled(true);
            sendButton.setEnabled(true);
            sendButton.setText(getResources().getString(R.string.MemberValidate_SendMail));

            clearInputs();

        } else {

            try {

                if (DefaultA.memberBean != null)
                    emailEdit.setText(DefaultA.memberBean.getEmailAddress());

            } catch (Exception e) {
                logger.log(Level.WARNING, "發生異常", e);
            }
        }

    }

    @Override
    public void onClick(View v) {

        // Read for both buttons. For btnValidate it only sets isMyMail, which the MemberValidate
        // branch of sendRequest does not use.
        String sendMail = emailEdit.getText().toString().trim();

        if (v.getId() == R.id.btnSendMail) {

            if (sendMail.isEmpty()) {

                emailEdit.setHintTextColor(ContextCompat.getColor(getSafeContext(), R.color.pp_red));

            } else if (!ValidateUtil.isEmailValid(sendMail)) {
                showPrompt(UserPromptEnum.ERROR, getSafeContext().getString(R.string.Member_CheckEMailStyleError));

            } else {

                // 180000 ms is three minutes, ticking every 1000 ms. The timer starts before the
                // request, so the button stays locked even if sending fails. Seconds are the
                // remainder after whole minutes, e.g. 125000 ms gives 2 and 125-120=5, shown as
                // "(2:5)"; %d adds no zero padding.
                countDownTimer = new CountDownTimer(180000, 1000) {
                    @Override
                    public void onTick(long millis) {

                        sendButton.setText(getSafeContext().getString(R.string.MemberValidate_SendMail)
                                + String.format("(%d:%d)",
                                TimeUnit.MILLISECONDS.toMinutes(millis),
                                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                                        TimeUnit.MILLISECONDS.toMinutes(millis))
                        ));

                        // The lock is applied in each tick, not when the timer starts.
                        emailEdit.setEnabled(false);
                        sendButton.setEnabled(false);

                    }

                    @Override
                    public void onFinish() {
                        emailEdit.setEnabled(true);
                        sendButton.setEnabled(true);
                        sendButton.setText(getSafeContext().getString(R.string.MemberValidate_SendMail));
                    }
                }.start(); //計時器開始

                try {

                    // isMyMail is true when the entered address matches the stored one after
                    // trimming, which sends a code. Otherwise the member's email is updated. If
                    // memberBean is null, this throws and is only logged, while the countdown
                    // already runs.
                    sendRequest("SendValidateCodeMail", sendMail, DefaultA.memberBean.getEmailAddress().trim().equals(sendMail));

                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }

            }

        } else if (v.getId() == R.id.btnValidate) {

            // The code is not trimmed, so whitespace alone counts as input and is sent.
            if (codeEdit.getText().toString().isEmpty()) {

                codeEdit.setHintTextColor(ContextCompat.getColor(getSafeContext(), R.color.pp_red));

            } else {

                try {
                    sendRequest("MemberValidate", codeEdit.getText().toString(), DefaultA.memberBean.getEmailAddress().trim().equals(sendMail));
                } catch (Exception e) {
                    logger.log(Level.WARNING, "發生異常", e);
                }

            }

        }

    }

    /**
     * Unlike the success dialog, this one can be dismissed by the user.
     */
    void showPrompt(UserPromptEnum upe, String prompt) {
        new UserPromptDialog.Builder(getSafeContext(), upe)
                .setMessage(prompt)
                .setCancelable(true)
                .setConfirmText(getResources().getString(R.string.Button_Confirm))
                .create()
                .show();
    }

}
