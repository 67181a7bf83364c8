package com.zenrenix.ppassas.member;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;

import com.zenrenix.ppassas.AppDriver;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.default_pages.LoginPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ServerStandIn;

/** Forgot password from the login page, in the mode a store setting asks for: ID number, birthday and mobile. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    @Test
    public void byBirthdayAndMobileWhenTheStoreAsksForThem() {
        AppDriver app = forgetPage(true);
        assertEquals(View.GONE, app.activity.findViewById(R.id.etMemberId).getVisibility());
        fill(app, R.id.etIdNo, "A123456789");
        fill(app, R.id.editDateYear, "1980");
        fill(app, R.id.editDateMonth, "05");
        fill(app, R.id.editDateDay, "20");
        fill(app, R.id.editTellHeader, "0912");
        fill(app, R.id.editTellContent, "345678");
        app.click(R.id.sBtnSend);
        app.until("answered", () -> AppDriver.dialogText().length() > 0);
        assertFalse(AppDriver.dialogText().contains("do not match"));
    }

    private static AppDriver forgetPage(boolean byBirthday) {
        AppDriver app = AppDriver.start();
        ServerStandIn.setting("Store", "IsUseResetPasswordValidate", byBirthday ? "Y" : "N");
        app.open(LoginPage.class);
        app.click(R.id.txtForgetPassword);
        app.until("forgot-password page", () -> ForgetPasswordFrag.class.getName().equals(app.currentTab())
                && app.activity.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        return app;
    }

    private static void fill(AppDriver app, int id, String text) {
        ((EditText) app.activity.findViewById(id)).setText(text);
    }
}
