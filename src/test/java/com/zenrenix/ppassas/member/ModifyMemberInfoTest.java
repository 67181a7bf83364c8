package com.zenrenix.ppassas.member;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrenix.ppassas.AppDriver;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.util.WebService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Modify member info: the mobile number (with the address, the e-mail address and the bank account) and the password, each refused when wrong and saved when right. */
@RunWith(RobolectricTestRunner.class)
public class ModifyMemberInfoTest {
    @Test
    public void badMobileRefusedGoodOneSavedWithNewAddressAndBank() throws Exception {
        AppDriver app = profile("A001", "pass1234");
        // A number split as two digits and one digit is refused with the mobile error message, and
        // the stored number stays unchanged.
        mobile(app, "12", "3");
        app.click(R.id.sbtnNextStep);
        assertTrue(AppDriver.dialogText().contains(app.activity.getString(R.string.mobile_Error_Msg)));
        assertEquals("0912-345678", mobileOnServer());
        // Dismissed so that the next dialogText call reads the dialog that follows.
        ShadowDialog.getLatestDialog().dismiss();

        mobile(app, "0922", "111222");
        Spinner road = app.activity.findViewById(R.id.sp_Road);
        app.select(app.activity.findViewById(R.id.sp_CurCity), 1);   // 台中市: its towns, the first one's road
        // The roads of the first town are awaited before the town is changed, so that the later
        // road choice acts on a filled adapter.
        app.until("roads of 中區", () -> road.getAdapter().getCount() == 1);
        app.select(app.activity.findViewById(R.id.sp_CurTown), 1);   // 西屯區
        app.click(R.id.et_bank_no);
        // The bank and branch are each picked from a list dialog opened by clicking the field, and
        // the branch list follows the bank chosen.
        app.clickRow(AppDriver.dialog().findViewById(R.id.lv_sub_member), 1);   // 700中華郵政
        app.click(R.id.et_bonus_remitach_bankno);
        app.clickRow(AppDriver.dialog().findViewById(R.id.lv_sub_member), 0);   // its only branch, 0021
        ((EditText) app.activity.findViewById(R.id.et_bank_account)).setText("00012345678901");
        app.select(road, 0);   // 台灣大道
        ((EditText) app.activity.findViewById(R.id.et_CurAddress)).setText("99號");
        ((EditText) app.activity.findViewById(R.id.et_email)).setText("wang@shop.example");
        app.click(R.id.sbtnNextStep);
        // A changed e-mail address needs a confirmation before it is saved.
        assertTrue(AppDriver.dialogText().contains(app.activity.getString(R.string.Message_ModifyEmailConfirm)));
        app.confirm();   // a changed e-mail address is saved once confirmed
        // The test polls through mobile() because saving is asynchronous, and a lookup failure
        // counts as not saved yet.
        app.until("saved", () -> "0922-111222".equals(mobile()));
        assertEquals("wang@shop.example", WebService.queryMember("A001").getString("EmailAddress"));
        JSONObject m = WebService.queryMember("A001");
        // The stored address and bank fields are joined with spaces so one assertion compares them
        // all; the zip code was never typed, so it must come from the chosen town.
        assertEquals("台中市 西屯區 407 台灣大道 99號 700 0021 00012345678901 王大明", String.join(" ", m.getString("CurCity"),
                m.getString("CurTown"), m.getString("CurZipCode"), m.getString("CurRoad"), m.getString("CurAddress"),
                m.getString("BankNo"), m.getString("BankBranch"), m.getString("BankAccount"), m.getString("AccountName")));
        TextView account = app.activity.findViewById(R.id.et_bank_account);
        // After saving, the account number is shown masked except for its last four digits: the 14
        // characters become ten asterisks followed by 8901.
        app.until("account masked", () -> "**********8901".contentEquals(account.getText()));
    }

    @Test
    public void wrongCurrentPasswordRefusedRightOneChangesIt() throws Exception {
        AppDriver app = profile("A005", "pass5555");   // no road and address yet: they are saved with the password change
        app.select(app.activity.findViewById(R.id.sp_Road), 0);   // 重慶南路, the one road of 中正區
        ((EditText) app.activity.findViewById(R.id.et_CurAddress)).setText("3號");
        password(app, "wrong99", "abc12345");
        app.click(R.id.sbtnNextStep);
        // A wrong current password is refused, yet the road and address sent with it are still
        // saved and the old password kept, as the next assertion shows.
        app.until("refused", () -> AppDriver.dialogText().contains("The old password is incorrect"));
        JSONObject m = WebService.queryMember("A005");
        assertEquals("重慶南路 3號 pass5555", m.getString("CurRoad") + " " + m.getString("CurAddress") + " " + m.getString("Password"));
        ShadowDialog.getLatestDialog().dismiss();

        app.click(R.id.edit_button);   // a save ends editing
        password(app, "pass5555", "abc12345");
        app.click(R.id.sbtnNextStep);
        app.until("changed", () -> AppDriver.dialogText().contains(app.activity.getString(R.string.Member_ModifySuccess)));
        // With the right current password the change goes through and the server holds the new
        // one.
        assertEquals("abc12345", WebService.queryMember("A005").getString("Password"));
    }

    /** Signs in, opens the profile and unlocks it for editing with an organisation chosen. */
    private static AppDriver profile(String id, String password) {
        AppDriver app = AppDriver.home();
        app.open(ModifyMemberInfoFrag.class);
        app.login(id, password);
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

    /**
     * Returns null on any failure, so app.until retries instead of failing the test.
     */
    private static String mobile() {
        try {
            return mobileOnServer();
        } catch (Exception e) {
            return null;
        }
    }

    private static String mobileOnServer() throws Exception {
        // Always reads member A001, the only member whose mobile number this test changes.
        return WebService.queryMember("A001").getString("MobileNo");
    }
}
