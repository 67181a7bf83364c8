package com.zenrenix.ppassas.member;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.Spinner;

import com.zenrenix.ppassas.AppDriver;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.util.WebService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Modify member info: the mobile number and the password, each refused when wrong and saved when right. */
@RunWith(RobolectricTestRunner.class)
public class ModifyMemberInfoTest {
    @Test
    public void badMobileRefusedGoodMobileSaved() throws Exception {
        AppDriver app = profile();
        mobile(app, "12", "3");
        app.click(R.id.sbtnNextStep);
        assertTrue(AppDriver.dialogText().contains(app.activity.getString(R.string.mobile_Error_Msg)));
        assertEquals("0912-345678", mobileOnServer());
        ShadowDialog.getLatestDialog().dismiss();

        mobile(app, "0922", "111222");
        app.click(R.id.sbtnNextStep);
        app.until("saved", () -> "0922-111222".equals(mobile()));
    }

    @Test
    public void wrongCurrentPasswordRefusedRightOneChangesIt() throws Exception {
        AppDriver app = profile();
        password(app, "wrong99", "abc12345");
        app.click(R.id.sbtnNextStep);
        app.until("refused", () -> AppDriver.dialogText().length() > 0 && !AppDriver.dialogText().contains(app.activity.getString(R.string.Member_ModifySuccess)));
        assertEquals("pass1234", WebService.queryMember("A001").getString("Password"));
        ShadowDialog.getLatestDialog().dismiss();

        app.click(R.id.edit_button);   // a save ends editing
        password(app, "pass1234", "abc12345");
        app.click(R.id.sbtnNextStep);
        app.until("changed", () -> AppDriver.dialogText().contains(app.activity.getString(R.string.Member_ModifySuccess)));
        assertEquals("abc12345", WebService.queryMember("A001").getString("Password"));
    }

    /** Signs in, opens the profile and unlocks it for editing with an organisation chosen. */
    private static AppDriver profile() {
        AppDriver app = AppDriver.start();
        app.open(ModifyMemberInfoFrag.class);
        app.login("A001", "pass1234");
        app.open(ModifyMemberInfoFrag.class);
        app.until("profile shown", () -> ModifyMemberInfoFrag.class.getName().equals(app.currentTab()));
        app.click(R.id.edit_button);
        ((Spinner) app.activity.findViewById(R.id.spOffice2)).setSelection(1);
        app.idle();
        return app;
    }

    private static void password(AppDriver app, String current, String next) {
        ((EditText) app.activity.findViewById(R.id.etOpw)).setText(current);
        ((EditText) app.activity.findViewById(R.id.etNpw)).setText(next);
        ((EditText) app.activity.findViewById(R.id.etNpw2)).setText(next);
    }

    private static void mobile(AppDriver app, String first, String second) {
        ((EditText) app.activity.findViewById(R.id.et_MobileNo)).setText(first);
        ((EditText) app.activity.findViewById(R.id.et_MobileNo2)).setText(second);
    }

    private static String mobile() {
        try {
            return mobileOnServer();
        } catch (Exception e) {
            return null;
        }
    }

    private static String mobileOnServer() throws Exception {
        return WebService.queryMember("A001").getString("MobileNo");
    }
}
