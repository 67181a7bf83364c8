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

/** Modify member info: a bad mobile number is refused, a good one is saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class ModifyMemberInfoTest {
    @Test
    public void badMobileRefusedGoodMobileSaved() throws Exception {
        AppDriver app = AppDriver.start();
        app.open(ModifyMemberInfoFrag.class);
        app.login("A001", "pass1234");
        app.open(ModifyMemberInfoFrag.class);
        app.until("profile shown", () -> ModifyMemberInfoFrag.class.getName().equals(app.currentTab()));
        app.click(R.id.edit_button);
        ((Spinner) app.activity.findViewById(R.id.spOffice2)).setSelection(1);
        mobile(app, "12", "3");
        app.click(R.id.sbtnNextStep);
        assertTrue(AppDriver.dialogText().contains(app.activity.getString(R.string.mobile_Error_Msg)));
        assertEquals("0912-345678", mobileOnServer());
        ShadowDialog.getLatestDialog().dismiss();

        mobile(app, "0922", "111222");
        app.click(R.id.sbtnNextStep);
        app.until("saved", () -> "0922-111222".equals(mobile()));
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
