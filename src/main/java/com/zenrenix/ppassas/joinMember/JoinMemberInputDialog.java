/*
 * Checks a recommending member: the user enters a member ID plus that member's name or a principal
 * name, and the ID is looked up through ApiClient. If the returned record matches, the dialog
 * closes and the ID and name go to the InputListener. onNextClick validates the fields and starts
 * queryMember. Either onQuerySuccess or onQueryError then dismisses the shared loading dialog and
 * sets errorText. cancel disposes a pending lookup.
 */
package com.zenrenix.ppassas.joinMember;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentManager;

import com.zenrenix.http.ApiClient;
import com.zenrenix.model.QueryMemberBean;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.default_pages.DefaultA;

import io.reactivex.rxjava3.disposables.Disposable;

import tool.common.jtool.SAutoBgButton;

public class JoinMemberInputDialog extends Dialog {
    private TextView errorText;  // 错误提示文本框
    private TextView memberIdHintText;  // 会员编号提示文本框

    private AppCompatEditText memberIdEdit;  // 会员编号输入框
    private AppCompatEditText memberNameEdit;  // 会员姓名输入框
    private AppCompatEditText principalEdit;  // 法人姓名输入框
    private SAutoBgButton nextButton;  // 下一步按钮
    private Activity activity;  // 父活动
    /**
     * Kept so cancel can dispose a lookup that is still running.
     */
    private Disposable queryDisposable;  // 查询请求的订阅对象
    private AlertDialog loadingDialog;  // 加载进度对话框
    private InputListener inputListener;  // 输入监听回调接口

    public JoinMemberInputDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.join_member_input_dialog);  // 设置布局
        this.activity = activity;
        initViews();  // 初始化视图
    }

    /**
     * The isShowing check avoids calling show on a dialog that is already visible.
     */
    private void showLoading(Disposable disposable) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();  // 显示加载进度对话框
        }
    }

    private void onQueryError(Throwable throwable) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();  // 关闭加载进度对话框
        }
        errorText.setVisibility(View.VISIBLE);  // 显示错误提示文本框
    }

    /**
     * Flags come from flagSet split on semicolons. For example, "A1;S14" gives ["A1","S14"], and
     * S14 sets isSpecial.
     */
    private void onQuerySuccess(String memberName, QueryMemberBean queryMemberBean) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();  // 关闭加载进度对话框
        }
        boolean isSpecial = false;
        String flagSet = queryMemberBean.getFlagSet();
        String[] flags = flagSet.split(";");

        for (String flag : flags) {
            if (flag.equals("S44") || flag.equals("S14") || flag.equals("S45") || flag.equals("S11")) {
                isSpecial = true;
                break;  // 提前跳出循环找到匹配项
            }
        }

        // Because && binds tighter than ||, this accepts two cases. The first is a record whose
        // type is not "2", with status "N", not special, and a non-empty entered name equal to its
        // name. The second is a type-"2" record, not special, whose company names equal the
        // principal field or whose name equals the entered name. Type "2" needs no status "N".
        if (queryMemberBean.getMemberStatus().equals("N") && !isSpecial && !TextUtils.isEmpty(memberName) &&
                !queryMemberBean.getMemberType().equals("2") && queryMemberBean.getMemberName().equals(memberName) ||
                queryMemberBean.getMemberType().equals("2") && !isSpecial &&
                        (principalEdit.getText().toString().equals(queryMemberBean.getCompanyNames()) ||
                                queryMemberBean.getMemberName().equals(memberName))) {
            errorText.setVisibility(View.GONE);  // 隐藏错误提示文本框
            // The overridden cancel also disposes queryDisposable, and the dialog is closed before
            // the listener runs.
            this.cancel();  // 取消对话框
            if (inputListener != null) {
                inputListener.onMemberFound(queryMemberBean.getMemberID(), queryMemberBean.getMemberName());
            }
        } else if (isSpecial && !queryMemberBean.getMemberType().equals("2") &&
                queryMemberBean.getMemberName().equals(memberName) ||
                queryMemberBean.getMemberType().equals("2") &&
                        (principalEdit.getText().toString().equals(queryMemberBean.getCompanyNames()) ||
                                queryMemberBean.getMemberName().equals(memberName))) {
            errorText.setText(activity.getString(R.string.Member_Recommender_Error));
            errorText.setVisibility(View.VISIBLE);  // 显示推荐人错误提示文本框
        } else {
            errorText.setText(activity.getString(R.string.JoinMember_Recommend_Number_Error_Msg));
            errorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The ID is required, plus at least one of the name and principal fields. An ID with both of
     * those fields empty shows the hint and sends nothing.
     */
    private void onNextClick(View view) {
        if (TextUtils.isEmpty(memberIdEdit.getText().toString())
                || (TextUtils.isEmpty(memberNameEdit.getText().toString())
                && TextUtils.isEmpty(principalEdit.getText().toString()))) {
            memberIdHintText.setVisibility(View.VISIBLE);  // 显示会员编号提示文本框
        } else {
            memberIdHintText.setVisibility(View.GONE);
            queryMember();
        }
    }

    /**
     * The member name is captured here, but principalEdit is read again only when the response
     * arrives.
     */
    private void queryMember() {
        errorText.setVisibility(View.GONE);  // 隐藏错误提示文本框
        String memberId = memberIdEdit.getText().toString();
        String memberName = memberNameEdit.getText().toString();
        // onQueryError only makes errorText visible, so this text is what a failed request shows.
        errorText.setText(activity.getString(R.string.JoinMember_Recommend_Number_Error_Msg));
        queryDisposable = ApiClient.getInstance().queryMember(memberId)
                .doOnSubscribe(disposable -> showLoading((Disposable) disposable))  // 订阅时显示加载对话框
                .subscribe(queryMemberBean -> onQuerySuccess(memberName, queryMemberBean),  // 成功时处理
                        throwable -> onQueryError(throwable));  // 错误时处理
    }

    private void initViews() {
        loadingDialog = new AlertDialog.Builder(activity).create();
        loadingDialog.setMessage(activity.getString(R.string.loading));
        errorText = findViewById(R.id.tvError);
        memberIdHintText = findViewById(R.id.textView18);
        memberIdEdit = findViewById(R.id.etMemberId);
        memberNameEdit = findViewById(R.id.etMemberName);
        principalEdit = findViewById(R.id.txtPrincipal);
        nextButton = findViewById(R.id.btnNextStep);
        memberIdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 不需要实现
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Calling setText fires this watcher again. The second pass finds the text already
                // upper case, which stops the recursion. The cursor is then placed after the last
                // character.
                String input = editable.toString();
                // 检查输入字符串是否已经是大写的
                if (!input.equals(input.toUpperCase())) {
                    // 将输入文本转换为大写
                    String upperCase = input.toUpperCase();
                    // 设置输入文本为大写
                    memberIdEdit.setText(upperCase);
                    // 将光标移动到文本的末尾
                    memberIdEdit.setSelection(memberIdEdit.length());
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 不需要实现
            }
        });
        nextButton.setOnClickListener(view -> onNextClick(view));
        // This cast requires the host activity to be a DefaultA; any other activity throws
        // ClassCastException while the dialog is being built.
        FragmentManager fm = ((DefaultA) activity).getSupportFragmentManager();
        JoinMemberFirstFrag accountGradeFrg = (JoinMemberFirstFrag) fm.findFragmentByTag(JoinMemberFirstFrag.class.getName());
        if (accountGradeFrg != null) {
            accountGradeFrg.binding.enableView.getVisibility();
        }
    }

    @Override
    public void cancel() {
        // Disposing keeps onQuerySuccess and onQueryError from running against a cancelled dialog.
        super.cancel();
        if (queryDisposable != null && !queryDisposable.isDisposed()) {
            queryDisposable.dispose();
        }
    }

    /**
     * The listener is optional; with none set, a match just closes the dialog.
     */
    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    interface InputListener {
        void onMemberFound(String memberId, String memberName);
    }
}
