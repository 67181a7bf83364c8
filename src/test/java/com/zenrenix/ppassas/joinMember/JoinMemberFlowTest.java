package com.zenrenix.ppassas.joinMember;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenrenix.model.JoinMemberModel;
import com.zenrenix.ppassas.AppDriver;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.databinding.JoinMemberFirstFragBinding;
import com.zenrenix.ppassas.databinding.JoinMemberSecondFragBinding;

import crypto.PayloadEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Joining as a guest, from the bottom bar of the running DefaultA, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JoinMemberFlowTest {

    static AppDriver openJoin() {
        AppDriver app = AppDriver.start();
        app.click(R.id.ll_favor);
        app.until("join screen", () -> JoinMemberFirstFrag.class.getName().equals(app.currentTab())
                && app.fragment(JoinMemberFirstFrag.class).binding.radioGroupMarital.getChildCount() == 2);
        return app;
    }

    /** Fills the personal data (single, Taipei) and goes on to the contact step. */
    static JoinMemberSecondFragBinding toContactStep(AppDriver app) {
        JoinMemberFirstFragBinding b = app.fragment(JoinMemberFirstFrag.class).binding;
        b.etMemberId.setText("A223456781");
        b.etMemberName.setText("林小美");
        b.tvDateMemberYear.setText("1990");
        b.tvDateMemberMonth.setText("5");
        b.tvDateMemberDay.setText("3");
        check(b.radioGroupSex, 1);
        check(b.radioGroupMarital, 0);
        app.until("cities", () -> b.spHomeCity.getAdapter() != null && b.spHomeTown.getAdapter() != null);
        app.select(b.spHomeCity, 1);
        app.until("roads", () -> b.spRoad.getAdapter() != null && b.spRoad.getAdapter().getCount() == 2);
        app.select(b.spRoad, 1);
        b.etHomeNeigh.setText("5");
        b.etHomeAddr.setText("10號");
        b.checkBoxMemberData.setChecked(true);
        b.checkBoxHomeAddr.setChecked(true);
        b.checkBoxSpouse.setChecked(true);
        b.btnNextStep.performClick();
        app.until("contact step", () -> JoinMemberSecondFrag.class.getName().equals(app.currentTab()));
        return JoinMemberSecondFragBinding.bind(app.fragment(JoinMemberSecondFrag.class).getView());
    }

    static void check(RadioGroup group, int index) {
        group.check(((RadioButton) group.getChildAt(index)).getId());
    }

    @Test
    public void personalDataIsCheckedByTheServerAndKeptForTheNextStep() {
        AppDriver app = openJoin();
        JoinMemberFirstFragBinding b = app.fragment(JoinMemberFirstFrag.class).binding;
        b.etMemberId.setText("A123456789");                 // already a member on the stand-in
        b.tvDateMemberYear.setText("1990");
        b.tvDateMemberMonth.setText("5");
        b.tvDateMemberDay.setText("3");
        check(b.radioGroupSex, 1);
        check(b.radioGroupMarital, 1);                        // married: the spouse part is asked
        app.until("spouse types", () -> b.spSpouseType.getAdapter() != null && b.spSpouseType.getAdapter().getCount() == 2);
        app.select(b.spSpouseType, 1);
        b.etSpouseName.setText("林大同");
        b.etSpouseId.setText("A223456781");
        app.until("cities", () -> b.spHomeCity.getAdapter() != null && b.spHomeTown.getAdapter() != null);
        app.select(b.spHomeCity, 1);                          // row 0 is "select"
        app.until("roads of the first town", () -> b.spRoad.getAdapter() != null && b.spRoad.getAdapter().getCount() == 2);
        app.select(b.spRoad, 1);
        b.etHomeNeigh.setText("5");
        b.etHomeAddr.setText("10號");
        b.checkBoxMemberData.setChecked(true);
        b.checkBoxHomeAddr.setChecked(true);
        b.checkBoxSpouse.setChecked(true);

        b.btnNextStep.performClick();
        app.until("used ID refused", () -> app.dialogText().contains("already a member"));
        b.etMemberId.setText("A223456781");
        b.btnNextStep.performClick();
        app.until("spouse ID the member's own", () -> app.dialogText().contains(app.activity.getString(R.string.JoinMember_Spouse_Id_Same_Msg)));
        b.etSpouseId.setText("D123456782");
        b.btnNextStep.performClick();                          // the name is still missing
        app.until("missing name", () -> app.dialogText().contains(app.activity.getString(R.string.JoinMember_Name_Title).replace("：", "")));
        b.etMemberName.setText("林小美");
        b.checkBoxMemberData.setChecked(true);
        b.checkBoxHomeAddr.setChecked(true);
        b.checkBoxSpouse.setChecked(true);
        b.btnNextStep.performClick();
        app.until("second step", () -> JoinMemberSecondFrag.class.getName().equals(app.currentTab()));
        JoinMemberModel m = JoinMemberModel.getInstance();
        assertEquals("1990/05/03", m.getMemberReceiveInfo().getBirthDate());
        assertEquals("F", m.getMemberReceiveInfo().getSex().getCodeId());
        assertEquals("Y", m.getMemberReceiveInfo().getMarital().getCodeId());
        assertEquals("D123456782", m.getSpouseReceiveInfo().getIdentityCardId());
        assertEquals("台北市", m.getMemberReceiveInfo().getHomeAddress().getCity());
        assertEquals("信義區", m.getMemberReceiveInfo().getHomeAddress().getTown());
        assertEquals("松仁路", m.getMemberReceiveInfo().getHomeAddress().getRoad());
    }

    @Test
    public void idCardScanEndsWithTheLicenceErrorAndLeavesTheCardSidesEmpty() {
        AppDriver app = openJoin();
        JoinMemberFirstFragBinding b = app.fragment(JoinMemberFirstFrag.class).binding;
        b.etMemberId.setText("A223456781");
        b.btnIdentityCard.performClick();                      // checks the ID, then shows the card sides
        app.until("scan mode", () -> b.ivTop.getVisibility() == android.view.View.VISIBLE);
        for (int i = 0; i < 2; i++) {                           // a second tap scans again
            b.ivTop.performClick();
            app.idle();
            ShadowActivity.IntentForResult started = shadowOf(app.activity).getNextStartedActivityForResult();
            assertNotNull("scan started", started);
            Activity scan = Robolectric.buildActivity(
                    com.miterio.cgimagerecognitionsdk.ui.detect_activity.DetectActivity.class, started.intent).setup().get();
            Intent result = shadowOf(scan).getResultIntent();
            assertEquals(25130, result.getIntExtra("errCode", 0));
            shadowOf(app.activity).receiveResult(started.intent, shadowOf(scan).getResultCode(), result);
            app.idle();
        }
        assertNull(b.ivTop.getDrawable());
        assertEquals(android.view.View.GONE, b.btnUpload.getVisibility());
    }

    @Test
    public void contactStepTakesTheRecommenderTypedOrScannedTheOrganisationAndThePassbook() throws Exception {
        AppDriver app = openJoin();
        JoinMemberSecondFragBinding b = toContactStep(app);
        // the recommender's QR code, handed back the way zxing's IntentIntegrator does
        b.recommendScanLabel.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(ToolbarCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(app.activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", PayloadEncoder.encode("A003")).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        app.until("flagged recommender refused", () -> app.dialogText().contains(app.activity.getString(R.string.Member_Recommender_Error)));
        b.recommendScanLabel.performClick();
        scan = shadowOf(app.activity).getNextStartedActivityForResult();
        shadowOf(app.activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", PayloadEncoder.encode("A004")).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        app.until("scanned recommender", () -> b.recommendNameLabel.getText().toString().equals("A004 張美麗"));
        // typed: member number and name
        b.recommendInputLabel.performClick();
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) input.findViewById(R.id.etMemberId)).setText("a002");
        ((android.widget.EditText) input.findViewById(R.id.etMemberName)).setText("李小華");
        input.findViewById(R.id.btnNextStep).performClick();
        app.until("typed recommender checked", () -> input.findViewById(R.id.tvError).getVisibility() == android.view.View.VISIBLE);
        ((android.widget.EditText) input.findViewById(R.id.etMemberId)).setText("A004");
        ((android.widget.EditText) input.findViewById(R.id.etMemberName)).setText("張美麗");
        input.findViewById(R.id.btnNextStep).performClick();
        app.until("typed recommender", () -> !input.isShowing());
        assertEquals("A004", JoinMemberModel.getInstance().getRecommendId());

        b.mobileNoEdit.setText("0912");
        b.mobileNo2Edit.setText("345678");
        b.emailEdit.setText("amei@shop.example");
        b.sameAddressCheckBox.setChecked(true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        app.until("mailing road", () -> b.roadSpinner.getAdapter() != null && b.roadSpinner.getSelectedItemPosition() == 1);
        app.until("organisations", () -> b.officeSpinner.getAdapter() != null && b.officeSpinner.getAdapter().getCount() > 2);
        app.select(b.officeSpinner, 2);
        app.select(b.officeSpinner, 1);
        b.recommendCheckBox.setChecked(true);
        // the passbook picture from the gallery
        android.net.Uri picture = android.net.Uri.parse("content://media/external/images/media/7");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.activity.getContentResolver()).registerInputStream(picture, new java.io.ByteArrayInputStream(png.toByteArray()));
        b.awardTitleCheckBox.setChecked(true);
        b.selectPhotoButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        app.until("passbook shown", () -> b.bankFirstImage.getDrawable() != null);
        b.awardTitleCheckBox.setChecked(false);                 // no bonus bank: the step goes on without one
        b.awardTitleCheckBox.setChecked(true);
        b.nextStepButton.performClick();
        app.until("bank missing", () -> app.dialogText().contains(app.activity.getString(R.string.JoinMember_Bank_Branch)));
    }
}
