package com.zenrenix.ppassas.member;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrenix.ppassas.AppDriver;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.default_pages.LoginPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ServerStandIn;

/** Forgot password from the login page, in the mode a store setting asks for: ID number, birthday and mobile, or member number. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    @Test
    public void byBirthdayAndMobileWhenTheStoreAsksForThem() {
        AppDriver app = forgetPage(true);
        // In this mode the member-number field is not shown.
        assertEquals(View.GONE, app.activity.findViewById(R.id.etMemberId).getVisibility());
        fill(app, R.id.etIdNo, "A123456789");
        fill(app, R.id.editDateYear, "1980");
        fill(app, R.id.editDateMonth, "05");
        fill(app, R.id.editDateDay, "20");
        fill(app, R.id.editTellHeader, "0912");
        fill(app, R.id.editTellContent, "345678");
        app.click(R.id.sBtnSend);
        // The result is HTML loaded into the dialog's WebView, so the test waits for loaded data
        // rather than for dialog text.
        app.until("reset message sent", () -> ShadowDialog.getLatestDialog() != null && shadowOf((WebView) ShadowDialog
                .getLatestDialog().findViewById(R.id.wv_msg2)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_msg2)).getLastLoadDataWithBaseURL().data.contains("簡訊已寄出"));
    }

    @Test
    public void byMemberNumberRefusesAWrongNumberAndMailsTheMember() {
        AppDriver app = forgetPage(false);
        fill(app, R.id.etMemberId, "A002");
        fill(app, R.id.etIdNo, "A123456789");
        app.click(R.id.sBtnSend);
        // Member A002 with this ID number is refused; the dialog is then dismissed so that the
        // next dialogText reads the next dialog.
        app.until("refused", () -> AppDriver.dialogText().contains("do not match"));
        ShadowDialog.getLatestDialog().dismiss();
        fill(app, R.id.etMemberId, "A001");
        app.click(R.id.sBtnSend);
        // The mail goes to A001 only, and the empty string for A002 shows nothing was sent to that
        // member.
        app.until("mailed", () -> !ServerStandIn.sentMail("A001").isEmpty());
        app.until("told", () -> AppDriver.dialogText().contains("a001@shop.example"));
        assertEquals("", ServerStandIn.sentMail("A002"));
    }

    private static AppDriver forgetPage(boolean byBirthday) {
        AppDriver app = AppDriver.start();
        // The setting is written before the page opens so that the page reads it on arrival.
        ServerStandIn.setting("Store", "IsUseResetPasswordValidate", byBirthday ? "Y" : "N");
        app.open(LoginPage.class);
        // The link is located by its visible text from the string resource.
        TextView link = AppDriver.find(app.fragment(LoginPage.class).getView(), app.activity.getString(R.string.Member_ForgetPassword));
        assertNotNull("the login page shows the forgot-password link", link);
        link.performClick();
        app.idle();
        // A visible scroll view marks the page as loaded, not just switched to.
        app.until("forgot-password page", () -> ForgetPasswordFrag.class.getName().equals(app.currentTab())
                && app.activity.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        return app;
    }

    private static void fill(AppDriver app, int id, String text) {
        ((EditText) app.activity.findViewById(id)).setText(text);
    }
}
