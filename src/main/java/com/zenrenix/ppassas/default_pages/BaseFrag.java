/*
 * Acts as the base for the app's tab fragments: it sets up shared HTML wrapper strings, a lazily
 * built progress dialog and the back-navigation logic. handleBackNavigation reads and changes the
 * static DefaultA.backStack and DefaultA.tabHost state, then reports the target tag through the
 * static callBack. Several checkout and registration pages get special back rules. getSafeContext
 * supplies the activity while the fragment is attached, or the application otherwise.
 */
package com.zenrenix.ppassas.default_pages;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenrenix.callback.CallBackUtil;
import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.checkout.CheckOutComplete;
import com.zenrenix.ppassas.checkout.CheckOutConfirm;
import com.zenrenix.ppassas.checkout.CheckOutFrag;
import com.zenrenix.ppassas.checkout.CheckOutInfo;
import com.zenrenix.ppassas.joinMember.JoinMemberWebFrag;
import com.zenrenix.ppassas.member.EventRegistrationFinishFrag;
import com.zenrenix.ppassas.member.EventRegistrationListFrag;
import com.zenrenix.ppassas.member.EventRegistrationSignUpFrag;
import com.zenrenix.ppassas.shoppingCart.ProductQuickOrderFrag;
import com.zenrenix.ppassas.shoppingCart.QueryAssistOrder;
import com.zenrenix.ppassas.shoppingCart.QueryOrder;
import com.zenrenix.ppassas.shoppingCart.SalesOrderFrag;
import com.zenrenix.ppassas.view.SetProgressBarDialog;
import com.zenrenix.ppassas.view.UserPromptDialog;
import com.zenrenix.ppassas.view.UserPromptEnum;

import java.util.logging.Logger;

import tool.common.jtool.LogJ;
import tool.common.jtool.Modules;

public class BaseFrag extends Fragment {
    public final Logger logger = Logger.getLogger(getClass().getName());
    public Modules modules;
    /**
     * Static and rebuilt by every constructor, so all fragments share one HTML head and tail for
     * wrapping body content.
     */
    public static String htmlHead = "";
    public static String htmlTail = "";
    /**
     * Static and must be set before handleBackNavigation runs; it receives the tag of the page to
     * show plus a context.
     */
    public static CallBackUtil.DefaultA_CallBack callBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        processId = Process.myPid();
        Configuration newConfig = new Configuration();
        // A fresh Configuration is passed here, not the resources' current one as in BaseActivity.
        MyApplication.resetFontScale(getSafeContext(), newConfig);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        LogJ.e("DEBUG", "OnPause of BaseFrag");
        super.onPause();
    }

    @Override
    public void onResume() {
        LogJ.e("DEBUG", "onResume of BaseFrag");
        super.onResume();
    }

    /**
     * Reassigns the static HTML strings on each construction; the result is always the same text.
     */
    public BaseFrag() {
        htmlHead = "<!DOCTYPE html>";
        htmlHead += "<html><head>";
        htmlHead += "<style type=\"text/css\">img {max-width:100%;} table {max-width:100%;} iframe {width:100%;}</style>";
        htmlHead += "<meta name=\"viewport\" content=\"user-scalable=no, width=device-width\">";
        htmlHead += "</head><body id=\"body\" style=\"width:95%;overflow: hidden;max-width:95%;\">";
        htmlTail = "</body></html>";
    }

    private static int processId;
    private AlertDialog progressDialog;

    /**
     * Uses cancel, so a cancel listener on the dialog, if any, also fires.
     */
    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * Pops the tag of the page to return to and asks callBack to show it. Most cases set
     * DefaultA.tabHost.isBack to true during the work and false at the end; the JoinMemberWebFrag
     * and CheckOutComplete branches return before it is reset. Any exception is logged, not
     * thrown.
     */
    public void handleBackNavigation() {
        try {
            // From CheckOutFrag the back stack is left untouched and the user goes straight to
            // quick order.
            if (DefaultA.tabHost.getCurrentTabTag().equals(CheckOutFrag.class.getName())) {
                callBack.onMessage(ProductQuickOrderFrag.class.getName(), getSafeContext());
                return;
            }
            // backStack 有資料時才處理返回
            if (!DefaultA.backStack.empty()) {

                LogJ.d(DefaultA.backStack.toString());

                // 開始處理back的邏輯
                // 將isBack設為true
                DefaultA.tabHost.isBack = true;

                // 將backStack的tag取出
                String lastTag = DefaultA.backStack.pop();

                // Going back from SalesOrderFrag clears the reset flags, so the earlier order
                // query page keeps its state when shown again.
                if ((DefaultA.tabHost.getCurrentTabTag().equals(SalesOrderFrag.class.getName()))) {
                    if (lastTag.equals(QueryOrder.class.getName())) {
                        QueryOrder queryOrder = (QueryOrder) ((DefaultA) requireActivity())
                                .getSupportFragmentManager()
                                .findFragmentByTag(QueryOrder.class.getName());
                        if (queryOrder != null) queryOrder.resetOnShow = false;
                    } else if (lastTag.equals(QueryAssistOrder.class.getName())) {
                        QueryAssistOrder queryAssistOrder = (QueryAssistOrder) ((DefaultA) requireActivity())
                                .getSupportFragmentManager()
                                .findFragmentByTag(QueryAssistOrder.class.getName());
                        if (queryAssistOrder != null) queryAssistOrder.suppressReset = false;
                    }
                }
                // handle selectStyle
                if (DefaultA.tabHost.getCurrentTabTag().equals(CheckOutInfo.class.getName()) ||
                        DefaultA.tabHost.getCurrentTabTag().equals(CheckOutConfirm.class.getName())) {
                    // Moving back between CheckOutInfo and CheckOutConfirm keeps the current
                    // selection and forces delivery mode; any other move asks CheckOutInfo to
                    // select afresh.
                    if (lastTag.equals(CheckOutInfo.class.getName()) ||
                            lastTag.equals(CheckOutConfirm.class.getName())) {
                        CheckOutInfo.initialSelect = false;
                        CheckOutInfo.isDeliveryMode = true;
                    } else {
                        CheckOutInfo.initialSelect = true;
                    }
                } else {
                    CheckOutInfo.initialSelect = true;
                }
                // Back is blocked on JoinMemberWebFrag: the popped tag is pushed back, so the
                // stack is unchanged, and an error prompt is shown.
                if (DefaultA.tabHost.getCurrentTabTag().equals(JoinMemberWebFrag.class.getName())) {
                    DefaultA.backStack.push(lastTag);
                    new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                            .setMessage(getSafeContext().getResources()
                                    .getString(R.string.Checkout_TransactingNote2))
                            .setCancelable(false).create().show();
                    return;
                }
                // Complete page: only orderSuccess 2 leaves to quick order; otherwise back is blocked
                // with a note. The tag is restored in both cases.
                if (DefaultA.tabHost.getCurrentTabTag().equals(CheckOutComplete.class.getName())) {
                    CheckOutInfo.initialSelect = true;
                    DefaultA.backStack.push(lastTag);
                    // checkOutComplete 作為最後一頁，禁止返回
                    if (CheckOutComplete.orderSuccess == 2) {
                        callBack.onMessage(ProductQuickOrderFrag.class.getName(), getSafeContext());
                    } else {
                        new UserPromptDialog.Builder(getSafeContext(), UserPromptEnum.ERROR)
                                .setMessage(getSafeContext().getResources()
                                        .getString(R.string.Checkout_TransactingNote2))
                                .setCancelable(false).create().show();
                    }
                    return;
                }
                // 在報名頁或報名完成頁時，返回至報名列表頁
                if (DefaultA.tabHost.getCurrentTabTag().equals(EventRegistrationSignUpFrag.class.getName()) ||
                        DefaultA.tabHost.getCurrentTabTag().equals(EventRegistrationFinishFrag.class.getName())) {
                    // Pushing and then popping the list tag throws away the popped tag and makes
                    // the list page the target.
                    DefaultA.backStack.push(EventRegistrationListFrag.class.getName());
                    lastTag = DefaultA.backStack.pop();
                }
                // Counts pops so that a stack full of the current tag cannot loop forever.
                int i = 0;
                while (DefaultA.tabHost.getCurrentTabTag().equals(lastTag)) {
                    try {
                        // The check comes before the pop, so at most 51 pops run, for i from 0 to
                        // 50. When the stack runs empty, pop throws, the error is logged and i
                        // still grows, so the loop ends.
                        if (i > 50) {
                            break;
                        }
                        lastTag = DefaultA.backStack.pop();
                        // 如果要返回的頁面已是目前的頁面
                        // 返回上上頁，以此類推
                    } catch (Exception e) {
                        LogJ.e(e);
                    }
                    i++;
                }
                // If every pop gave the current tag, nothing is navigated.
                if (!DefaultA.tabHost.getCurrentTabTag().equals(lastTag))
                    callBack.onMessage(lastTag, getSafeContext());
                DefaultA.tabHost.isBack = false;
            }
        } catch (Exception e) {
            LogJ.e(e);
        }
    }

    /**
     * Returns the activity only while the fragment is attached. Otherwise, or if requireActivity
     * throws, it returns the application instance, so the result is never tied to a detached
     * fragment.
     */
    public Context getSafeContext() {
        try {
            if (isAdded()) {
                return requireActivity();
            } else {
                return MyApplication.getInstance();
            }
        } catch (IllegalStateException ex) {
            return MyApplication.getInstance();
        }
    }

    // 預設不做任何事
    public void onNetworkRetry() {

    }

    public void showProgressDialog(String msg) {
        // The message is used only when the dialog is first built; later calls reuse it and their
        // msg is ignored. An empty msg falls back to the app_loading string.
        if (progressDialog == null) {
            progressDialog = (new SetProgressBarDialog()).createProgressDialog(getSafeContext(),
                    msg.isEmpty() ? getString(R.string.app_loading) : msg);
        }
        // Shows the dialog only while the fragment is attached and has a view, and never shows it
        // twice.
        if (isAdded()) {
            if (getView() != null) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        }
    }
}
