/*
 * Signs member A001 in from the member tab, opens the benefits screen and waits for its WebView to
 * be loaded with the expected content. It then presses delete account. In this confirmation
 * dialog, the button with the cancel id is the one the test clicks to go on with the deletion. The
 * test passes once WEUserManager reports no login and DefaultA.memberId has been cleared to an
 * empty string.
 */
package com.zenrenix.ppassas.member;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zenrenix.function.WEUserManager;
import com.zenrenix.ppassas.AppDriver;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.default_pages.DefaultA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Member benefits: the content of the menu's benefits entry, and deleting the account, which logs out. */
@RunWith(RobolectricTestRunner.class)
public class MemberBenefitsTest {
    @Test
    public void showsTheBenefitsAndDeletingTheAccountLogsOut() {
        AppDriver app = AppDriver.start();
        app.open(MemberTabFrag.class);
        app.login("A001", "pass1234");
        app.open(MemberBenefitsFrag.class);
        WebView page = app.activity.findViewById(R.id.wvMemberBenefits);
        // The content arrives through loadDataWithBaseURL, so its data field is checked for the
        // expected text.
        app.until("benefits shown", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("會員生日禮"));

        app.activity.findViewById(R.id.btnDeleteAccount).performClick();
        // idle lets the confirmation dialog appear before its button is clicked.
        app.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_cancel).performClick();
        app.until("logged out", () -> !WEUserManager.isLoggedIn());
        assertEquals("", DefaultA.memberId);
    }
}
