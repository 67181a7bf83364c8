/*
 * Walks the guest sign-up flow step by step under Robolectric, with ServerStandIn answering
 * lookups, checks and the submit. The helpers are chained: openJoin reaches the personal-data
 * step, and toContactStep, toReceiveStep, toConfirmStep and submit each finish one step and return
 * the next step's binding. Each test starts further along that chain. Every step writes into the
 * JoinMemberModel singleton, which the tests read back to check what was kept, so openJoin clears
 * it first. Waits go through AppDriver.until, and screens are matched by the tab host's current
 * tab, keyed by fragment class name.
 */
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
import com.zenrenix.ppassas.databinding.JoinMemberBonusFragBinding;
import com.zenrenix.ppassas.databinding.JoinMemberCheckFragBinding;
import com.zenrenix.ppassas.databinding.JoinMemberFirstFragBinding;
import com.zenrenix.ppassas.databinding.JoinMemberReceiverFragBinding;
import com.zenrenix.ppassas.databinding.JoinMemberSecondFragBinding;

import crypto.PayloadEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Joining as a guest, from StartPage and the bottom bar of DefaultA, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JoinMemberFlowTest {

    static AppDriver openJoin() {
        AppDriver app = AppDriver.home();                       // from StartPage, as a guest
        JoinMemberModel.getInstance().clear();                 // a new process holds no earlier sign-up
        // The bottom-bar favour button opens the join flow for a guest.
        app.click(R.id.ll_favor);
        // The screen is usable only once the marital radio group has its two options, since those
        // arrive after the fragment is shown.
        app.until("join screen", () -> JoinMemberFirstFrag.class.getName().equals(app.currentTab())
                && app.fragment(JoinMemberFirstFrag.class).binding.radioGroupMarital.getChildCount() == 2);
        return app;
    }

    /** Fills the personal data (single, Taipei) and goes on to the contact step. */
    static JoinMemberSecondFragBinding toContactStep(AppDriver app) {
        JoinMemberFirstFragBinding b = app.fragment(JoinMemberFirstFrag.class).binding;
        // This ID is not yet a member on ServerStandIn, so the server check passes.
        b.etMemberId.setText("A223456781");
        b.etMemberName.setText("林小美");
        b.tvDateMemberYear.setText("1990");
        b.tvDateMemberMonth.setText("5");
        b.tvDateMemberDay.setText("3");
        // Sex index 1 and marital index 0 give female and single, so no spouse part is asked.
        check(b.radioGroupSex, 1);
        check(b.radioGroupMarital, 0);
        app.until("cities", () -> b.spHomeCity.getAdapter() != null && b.spHomeTown.getAdapter() != null);
        // Row 0 is the "select" row, so index 1 is the first real city; its first town then offers
        // one road after the select row.
        app.select(b.spHomeCity, 1);
        app.until("roads", () -> b.spRoad.getAdapter() != null && b.spRoad.getAdapter().getCount() == 2);
        app.select(b.spRoad, 1);
        b.etHomeNeigh.setText("5");
        b.etHomeAddr.setText("10號");
        // All three consent boxes must be ticked for the step to move on.
        b.checkBoxMemberData.setChecked(true);
        b.checkBoxHomeAddr.setChecked(true);
        b.checkBoxSpouse.setChecked(true);
        b.btnNextStep.performClick();
        app.until("contact step", () -> JoinMemberSecondFrag.class.getName().equals(app.currentTab()));
        // A new binding is bound to the fragment's view rather than read from a fragment field.
        return JoinMemberSecondFragBinding.bind(app.fragment(JoinMemberSecondFrag.class).getView());
    }

    /** Fills the contact step (typed recommender, mailing address as at home, an office) and goes on to the receiver step. */
    static JoinMemberReceiverFragBinding toReceiveStep(AppDriver app) {
        JoinMemberSecondFragBinding b = toContactStep(app);
        b.recommendInputLabel.performClick();
        // The latest dialog is the recommender input opened by the click above.
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) input.findViewById(R.id.etMemberId)).setText("A004");
        ((android.widget.EditText) input.findViewById(R.id.etMemberName)).setText("張美麗");
        input.findViewById(R.id.btnNextStep).performClick();
        // The input dialog closes only when the recommender is accepted, so its dismissal is the
        // success signal.
        app.until("typed recommender", () -> !input.isShowing());
        b.mobileNoEdit.setText("0912");
        b.mobileNo2Edit.setText("345678");
        b.emailEdit.setText("amei@shop.example");
        // Ticking the box copies the home address into the mailing address; the short idle lets
        // that copy run before the road is checked.
        b.sameAddressCheckBox.setChecked(true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        app.until("home road shown", () -> homeRoadShown(b));
        app.until("organisations", () -> b.officeSpinner.getAdapter() != null && b.officeSpinner.getAdapter().getCount() > 2);
        // Row 2 is picked before row 1, so the final pick of row 1 is a change of selection.
        app.select(b.officeSpinner, 2);
        app.select(b.officeSpinner, 1);
        b.recommendCheckBox.setChecked(true);
        b.nextStepButton.performClick();
        // The receiver step is reached only when the contact step has been accepted.
        return JoinMemberReceiverFragBinding.bind(view(app, JoinMemberReceiveFrag.class));
    }

    /** The receiver typed by hand, then no bonus bank, on to the confirm step. */
    static JoinMemberCheckFragBinding toConfirmStep(AppDriver app) {
        JoinMemberReceiverFragBinding r = toReceiveStep(app);
        receiverTyped(app, r);
        // The bonus step is passed with no bank data.
        JoinMemberBonusFragBinding.bind(view(app, JoinMemberBonusFrag.class)).btnNextStep.performClick();
        view(app, JoinMemberCheckFrag.class);
        // The confirm step's binding is read from the fragment's own field once its view exists.
        return app.fragment(JoinMemberCheckFrag.class).binding;
    }

    /** Name, mobile, city and town from the lists (台北市 中正區), address and delivery time, typed as a user does. */
    static void receiverTyped(AppDriver app, JoinMemberReceiverFragBinding r) {
        // Three delivery-time choices and a city list with more than a select row show that the
        // step's server lists have loaded.
        app.until("receiver cities", () -> r.hopeTimeGroup.getChildCount() == 3 && r.homeCitySpinner.getAdapter() != null
                && r.homeCitySpinner.getAdapter().getCount() > 2);
        r.receiveNameEdit.setText("林大同");
        r.memberMobileEdit.setText("0912345678");
        // The second-to-last city row is the one the final assertion names as 台北市.
        app.select(r.homeCitySpinner, r.homeCitySpinner.getAdapter().getCount() - 2);
        // Two town rows mean the select row plus a single town, which index 1 then picks.
        app.until("receiver towns", () -> r.homeTownSpinner.getAdapter() != null && r.homeTownSpinner.getAdapter().getCount() == 2);
        app.select(r.homeTownSpinner, 1);
        // The zip code is filled from the chosen town, so 100 confirms that town was taken.
        app.until("receiver zip code", () -> r.homeZipCodeEdit.getText().toString().equals("100"));
        r.homeAddrEdit.setText("重慶南路一段1號");
        check(r.hopeTimeGroup, 0);
        r.nextStepButton.performClick();
        view(app, JoinMemberBonusFrag.class);
        // The model must hold the typed name and the picked city and town, joined with spaces as
        // in the expected string.
        com.zenrenix.model.JoinMemberAddress a = JoinMemberModel.getInstance().getReceiverReceiveInfo().getMailingAddress();
        assertEquals("林大同 台北市 中正區 重慶南路一段1號", JoinMemberModel.getInstance().getReceiverReceiveInfo().getName() + " "
                + a.getCity() + " " + a.getTown() + " " + a.getAddress());
    }

    static void receiverAsMember(AppDriver app, JoinMemberReceiverFragBinding r) {
        app.until("receiver choices", () -> r.hopeTimeGroup.getChildCount() == 3 && r.homeCountrySpinner.getAdapter() != null
                && r.homeCountrySpinner.getAdapter().getCount() == 1);
        // Receiver same as member copies the member's name and home address, and the copied zip
        // code 110 confirms the copy has landed.
        r.sameMemberCheckBox.setChecked(true);
        app.select(r.homeCountrySpinner, 0);
        app.until("receiver address", () -> r.homeZipCodeEdit.getText().toString().equals("110"));
        check(r.hopeTimeGroup, 0);
        r.nextStepButton.performClick();
    }

    /** Waits until the screen is the current tab and shows its view. */
    static android.view.View view(AppDriver app, Class<? extends androidx.fragment.app.Fragment> screen) {
        // Both the current tab and a created view are required, because the tab can switch before
        // the fragment's view exists.
        app.until(screen.getSimpleName(), () -> screen.getName().equals(app.currentTab())
                && app.fragment(screen) != null && app.fragment(screen).getView() != null);
        return app.fragment(screen).getView();
    }

    /** Picks a row of the bank or branch list dialog. */
    static void pickRow(AppDriver app, int row) {
        // The bank and branch lists are a RecyclerView inside the latest dialog.
        androidx.recyclerview.widget.RecyclerView list = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_sub_member);
        list.measure(0, 0);
        // A measure and layout pass makes the list bind view holders; without it
        // findViewHolderForAdapterPosition has no holder to return. The 1000 by 2000 bounds leave
        // room for the first rows.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        app.idle();
    }

    static void check(RadioGroup group, int index) {
        // The button is chosen by child index and checked by its id, so the group's change
        // listener runs as for a tap.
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
        // Index 1 is married, which makes the spouse fields required and loads the spouse types.
        check(b.radioGroupMarital, 1);                        // married: the spouse part is asked
        app.until("spouse types", () -> b.spSpouseType.getAdapter() != null && b.spSpouseType.getAdapter().getCount() == 2);
        app.select(b.spSpouseType, 1);
        b.etSpouseName.setText("林大同");
        b.etSpouseId.setText("A223456781");
        app.until("cities", () -> b.spHomeCity.getAdapter() != null && b.spHomeTown.getAdapter() != null);
        // The first town of this city is the one later stored as 信義區, and its road list has the
        // select row plus 松仁路.
        app.select(b.spHomeCity, 1);                          // row 0 is "select"
        app.until("roads of the first town", () -> b.spRoad.getAdapter() != null && b.spRoad.getAdapter().getCount() == 2);
        app.select(b.spRoad, 1);
        b.etHomeNeigh.setText("5");
        b.etHomeAddr.setText("10號");
        b.checkBoxMemberData.setChecked(true);
        b.checkBoxHomeAddr.setChecked(true);
        b.checkBoxSpouse.setChecked(true);

        b.btnNextStep.performClick();
        // The first attempt is refused because the ID already belongs to a member.
        app.until("used ID refused", () -> app.dialogText().contains("already a member"));
        b.etMemberId.setText("A223456781");
        b.btnNextStep.performClick();
        // With a new member ID, the spouse ID still equals it, and that is refused next.
        app.until("spouse ID the member's own", () -> app.dialogText().contains(app.activity.getString(R.string.JoinMember_Spouse_Id_Same_Msg)));
        b.etSpouseId.setText("D123456782");
        b.btnNextStep.performClick();                          // the name is still missing
        // The missing-name message contains the name field's title without its full-width colon.
        app.until("missing name", () -> app.dialogText().contains(app.activity.getString(R.string.JoinMember_Name_Title).replace("：", "")));
        b.etMemberName.setText("林小美");
        b.checkBoxMemberData.setChecked(true);
        b.checkBoxHomeAddr.setChecked(true);
        b.checkBoxSpouse.setChecked(true);
        b.btnNextStep.performClick();
        app.until("second step", () -> JoinMemberSecondFrag.class.getName().equals(app.currentTab()));
        JoinMemberModel m = JoinMemberModel.getInstance();
        // Year 1990, month 5 and day 3 are stored zero-padded as 1990/05/03.
        assertEquals("1990/05/03", m.getMemberReceiveInfo().getBirthDate());
        // Sex index 1 is stored as code F and marital index 1 as code Y.
        assertEquals("F", m.getMemberReceiveInfo().getSex().getCodeId());
        assertEquals("Y", m.getMemberReceiveInfo().getMarital().getCodeId());
        assertEquals("D123456782", m.getSpouseReceiveInfo().getIdentityCardId());
        // City row 1, its first town and road row 1 are stored as 台北市, 信義區 and 松仁路.
        assertEquals("台北市", m.getMemberReceiveInfo().getHomeAddress().getCity());
        assertEquals("信義區", m.getMemberReceiveInfo().getHomeAddress().getTown());
        assertEquals("松仁路", m.getMemberReceiveInfo().getHomeAddress().getRoad());
    }

    @Test
    public void anIdMistypedWithACommaIsAskedForAgain() {
        AppDriver app = openJoin();
        JoinMemberFirstFragBinding b = app.fragment(JoinMemberFirstFrag.class).binding;
        b.etMemberId.setText("A,23456781");                     // the comma slipped in for a digit
        b.btnIdentityCard.performClick();
        // The prompt asking for the ID again is read through AppDriver.lastPrompt, not from a
        // dialog.
        app.until("ID asked again", () -> app.activity.getString(R.string.JoinMember_ReInputIdentity_Card).equals(AppDriver.lastPrompt()));
    }

    @Test
    public void idCardScanEndsWithTheLicenceErrorAndLeavesTheCardSidesEmpty() {
        AppDriver app = openJoin();
        JoinMemberFirstFragBinding b = app.fragment(JoinMemberFirstFrag.class).binding;
        b.etMemberId.setText("A223456781");
        // A valid ID makes the ID-card button show the card side images instead of an error.
        b.btnIdentityCard.performClick();                      // checks the ID, then shows the card sides
        app.until("scan mode", () -> b.ivTop.getVisibility() == android.view.View.VISIBLE);
        // The front slot must also lie inside the visible screen, not just be VISIBLE.
        assertTrue("front slot on screen", b.ivTop.getGlobalVisibleRect(new android.graphics.Rect()));
        for (int i = 0; i < 2; i++) {                           // a second tap scans again
            b.ivTop.performClick();
            app.idle();
            // Each tap must start the scanning activity for a result.
            ShadowActivity.IntentForResult started = shadowOf(app.activity).getNextStartedActivityForResult();
            assertNotNull("scan started", started);
            // Building the scan activity runs it; it ends at once with its result intent, which
            // must carry error code 25130.
            Activity scan = Robolectric.buildActivity(
                    com.miterio.cgimagerecognitionsdk.ui.detect_activity.DetectActivity.class, started.intent).setup().get();
            Intent result = shadowOf(scan).getResultIntent();
            assertEquals(25130, result.getIntExtra("errCode", 0));
            // The scan's result is handed back to the join activity as the real return path would
            // do.
            shadowOf(app.activity).receiveResult(started.intent, shadowOf(scan).getResultCode(), result);
            app.idle();
        }
        // After two failed scans the front image stays empty and the upload button stays hidden.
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
        // The accepted scan shows the recommender's number and name joined by a space.
        app.until("scanned recommender", () -> b.recommendNameLabel.getText().toString().equals("A004 張美麗"));
        // typed: member number and name
        b.recommendInputLabel.performClick();
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) input.findViewById(R.id.etMemberId)).setText("a002");
        ((android.widget.EditText) input.findViewById(R.id.etMemberName)).setText("李小華");
        input.findViewById(R.id.btnNextStep).performClick();
        // A lowercase number with a name that does not match is refused inside the dialog, which
        // shows its error line and stays open.
        app.until("typed recommender checked", () -> input.findViewById(R.id.tvError).getVisibility() == android.view.View.VISIBLE);
        ((android.widget.EditText) input.findViewById(R.id.etMemberId)).setText("A004");
        ((android.widget.EditText) input.findViewById(R.id.etMemberName)).setText("張美麗");
        input.findViewById(R.id.btnNextStep).performClick();
        app.until("typed recommender", () -> !input.isShowing());
        // The typed recommender is kept in the model by member number.
        assertEquals("A004", JoinMemberModel.getInstance().getRecommendId());

        b.mobileNoEdit.setText("0912");
        b.mobileNo2Edit.setText("345678");
        b.emailEdit.setText("amei@shop.example");
        // a mailing address by hand: one "select" row before the cities, then a town with one road
        app.until("cities", () -> b.mailingCitySpinner.getAdapter() != null && b.mailingCitySpinner.getAdapter().getCount() == 3);
        app.select(b.mailingCitySpinner, 1);                   // 台北市
        app.until("roads of the first town", () -> b.roadSpinner.getAdapter() != null && b.roadSpinner.getAdapter().getCount() == 2);
        app.select(b.mailingTownSpinner, 1);                   // 中正區: one road
        // After the town change the road list drops to one row with no select row, so index 0 is
        // the only road.
        app.until("the one road", () -> b.roadSpinner.getAdapter().getCount() == 1);
        app.select(b.roadSpinner, 0);                          // picked, the only choice
        // With the single road picked, the adapter shows its text instead of the grey placeholder.
        app.until("one road shown", () -> !((RoadJoinAdapter) b.roadSpinner.getAdapter()).hideText);
        b.sameAddressCheckBox.setChecked(true);
        // The same-address copy then replaces the mailing road with the home road 松仁路, which is
        // checked below.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        app.until("home road shown", () -> homeRoadShown(b));   // copied, shown, not to be picked again
        app.until("organisations", () -> b.officeSpinner.getAdapter() != null && b.officeSpinner.getAdapter().getCount() > 2);
        app.select(b.officeSpinner, 2);
        app.select(b.officeSpinner, 1);
        b.recommendCheckBox.setChecked(true);
        // the passbook picture from the gallery
        android.net.Uri picture = android.net.Uri.parse("content://media/external/images/media/7");
        // A 40 by 30 bitmap is encoded as PNG and registered under the content URI, so the app can
        // read real image bytes when it opens that URI.
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.activity.getContentResolver()).registerInputStream(picture, new java.io.ByteArrayInputStream(png.toByteArray()));
        b.awardTitleCheckBox.setChecked(true);
        b.selectPhotoButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(app.activity).getNextStartedActivityForResult();
        // The photo button must start a gallery pick (ACTION_PICK), and the URI is returned as the
        // result's data.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        app.until("passbook shown", () -> b.bankFirstImage.getDrawable() != null);
        b.awardTitleCheckBox.setChecked(false);                 // no bonus bank: the step goes on without one
        b.awardTitleCheckBox.setChecked(true);
        b.nextStepButton.performClick();
        // The next step is refused for a missing bank branch, while the message must not ask for
        // the road, which the address copy already filled.
        app.until("bank missing", () -> app.dialogText().contains(app.activity.getString(R.string.JoinMember_Bank_Branch)));
        assertFalse(app.dialogText().contains(app.activity.getString(R.string.Checkout_Road_Street)));
    }

    @Test
    public void typedRecommenderNumberNotFoundIsToldInTheDialog() {
        AppDriver app = openJoin();
        JoinMemberSecondFragBinding b = toContactStep(app);
        b.recommendInputLabel.performClick();
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) input.findViewById(R.id.etMemberId)).setText("A999");   // no such member
        ((android.widget.EditText) input.findViewById(R.id.etMemberName)).setText("張美麗");
        input.findViewById(R.id.btnNextStep).performClick();
        android.widget.TextView error = input.findViewById(R.id.tvError);
        app.until("number refused", () -> error.getVisibility() == android.view.View.VISIBLE);
        // The error line shows the not-found message, and the dialog stays open so the number can
        // be corrected.
        assertEquals(app.activity.getString(R.string.JoinMember_Recommend_Number_Error_Msg), error.getText().toString());
        assertTrue(input.isShowing());
    }

    /** The mailing road copied from the home address (松仁路) and shown, not the grey road placeholder. */
    static boolean homeRoadShown(JoinMemberSecondFragBinding b) {
        // Position 1 is the copied road row, because row 0 is the placeholder; hideText false
        // means its text is actually drawn.
        return b.roadSpinner.getAdapter() != null && b.roadSpinner.getSelectedItemPosition() == 1
                && !((RoadJoinAdapter) b.roadSpinner.getAdapter()).hideText;
    }

    @Test
    public void confirmStepSubmitsTheNewMemberWhoCanThenBeQueried() {
        AppDriver app = openJoin();
        // A full submit creates the member on the server and ends on the payment page.
        submit(app);
        String memberId = JoinMemberModel.getInstance().getInsMemberVirtualBean().getMemberID();
        assertEquals(memberId, JoinMemberModel.getInstance().getOnlineMemberBean().getMemberID());   // queried by the temporary id
        // The queried online member carries the name entered in the first step.
        assertEquals("林小美", JoinMemberModel.getInstance().getOnlineMemberBean().getMemberName());
    }

    /** From the confirm step: pickup at an office, the provisions, submit; ends on the payment page. */
    static void submit(AppDriver app) {
        JoinMemberCheckFragBinding c = toConfirmStep(app);
        // The licence stops the card scan, so the pictures the first step keeps after a recognition
        // are put in place here, having gone to the server's recognition as the first step sends them.
        java.util.List<String> ids = new java.util.ArrayList<>();
        // Both card sides are posted to the recognition endpoint through ApiClient, and each
        // reply's image ID is collected.
        for (String side : new String[]{"front", "back"}) {
            com.zenrenix.http.ApiClient.getInstance().postIdCardIdentify("IDCard", side, "camera", "png", "30000", "card-" + side, "",
                    "true", "false", "true", "true", "false", "", "", "Android").subscribe(bean -> ids.add(bean.getImageID()));
        }
        // Both sides must be recognised before the model is given the same base64 texts that were
        // posted.
        app.until("pictures recognised", () -> ids.size() == 2);
        JoinMemberModel.getInstance().setIdNoPicBase64("card-front");
        JoinMemberModel.getInstance().setIdNoPic2Base64("card-back");

        // The wait needs the two receive methods and an already checked e-invoice type, which
        // shows the step's lists have loaded.
        app.until("shipment and invoice choices", () -> c.rgReceiveMethod.getChildCount() == 2 && c.rGpEInvoiceType.getCheckedRadioButtonId() != -1);
        check(c.rgReceiveMethod, 0);                           // "1": picked up at an office
        // Choosing office pickup loads the office list; more than two rows means at least the
        // select row and two offices.
        app.until("offices", () -> c.spPickUpOffice.getAdapter() != null && c.spPickUpOffice.getAdapter().getCount() > 2);
        app.select(c.spPickUpOffice, 1);
        c.btnNextPay.performClick();
        // The first submit is refused until the provisions are accepted.
        app.until("provisions asked", () -> app.dialogText().contains(app.activity.getString(R.string.JoinMember_Check_Join_Provision_Error_Msg)));
        c.checkBoxMemberName.setChecked(true);
        c.ckJoinRegulation.setChecked(true);
        // All three provision boxes must be ticked for the second submit to reach the payment web
        // page.
        c.ckJoinPersonal.setChecked(true);
        c.btnNextPay.performClick();
        view(app, JoinMemberWebFrag.class);
    }

    @Test
    public void joinFeeIsPaidOnTheWebPageAndTheSuccessPageShowsTheMemberNumber() throws Exception {
        AppDriver app = openJoin();
        submit(app);
        android.webkit.WebView pay = view(app, JoinMemberWebFrag.class).findViewById(R.id.wvPay);
        // The order number comes from the submit reply and is the key that ServerStandIn.markPaid
        // uses.
        String orderNo = JoinMemberModel.getInstance().getInsMemberVirtualBean().getSalesOrderNo();
        // AppDriver.browse loads the payment page; a page ending in status:2 means the fee is
        // unpaid, and the app must say so in a dialog.
        assertTrue(app.browse(pay).endsWith("status:2"));      // the stand-in's page: the join fee not paid
        app.until("not paid", () -> app.dialogText().contains(app.activity.getString(R.string.Checkout_TransactingFailed2)));
        stubs.server.ServerStandIn.markPaid(orderNo);
        // After the order is marked paid, the page ends in status:1 and the flow moves on to the
        // success screen.
        assertTrue(app.browse(pay).endsWith("status:1"));
        android.widget.TextView memberNo = view(app, JoinMemberSuccessFrag.class).findViewById(R.id.tvJoinMemberId);
        String memberId = JoinMemberModel.getInstance().getInsMemberVirtualBean().getMemberID();
        // The success screen shows the new member number and the name, joined by a space.
        app.until("member number", () -> memberNo.getText().toString().equals(memberId + " 林小美"));
    }


    @Test
    public void receiverAndBonusBankComeAfterTheContactStep() {
        AppDriver app = openJoin();
        JoinMemberReceiverFragBinding r = toReceiveStep(app);
        r.nextStepButton.performClick();
        // Moving on with an empty receiver is refused with the receiver-name message.
        app.until("receiver missing", () -> app.dialogText().contains(app.activity.getString(R.string.Checkout_ReceiverName)));
        receiverAsMember(app, r);
        // Receiver same as member copies the member's name, 林小美, into the receiver data.
        assertEquals("林小美", JoinMemberModel.getInstance().getReceiverReceiveInfo().getName());
        JoinMemberBonusFragBinding b = JoinMemberBonusFragBinding.bind(view(app, JoinMemberBonusFrag.class));
        // a passbook photographed: the bank fields are then required
        shadowOf(app.activity.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        b.btnPassbook.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The photo comes back as a bitmap in the "data" extra, the way ACTION_IMAGE_CAPTURE
        // returns a thumbnail.
        shadowOf(app.activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent()
                .putExtra("data", android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)));
        app.idle();
        b.btnNextStep.performClick();
        // Once a passbook picture is present, the bank fields become required, starting with the
        // bank.
        app.until("bank missing", () -> app.dialogText().contains(app.activity.getString(R.string.JoinMember_Bank_No)));
        b.EdBankName.performClick();                            // the server's banks
        pickRow(app, 0);
        // The first bank row is shown as its code followed by its name.
        assertEquals("812台新銀行", b.EdBankName.getText().toString());
        b.EdBranchName.performClick();                          // that bank's branches
        pickRow(app, 0);
        assertEquals("信義分行", b.EdBranchName.getText().toString());
        b.etBankAccount.setText("1234");
        b.btnNextStep.performClick();
        // A four-digit account is refused with a message whose placeholder is filled with 14, the
        // required length.
        app.until("account length", () -> app.dialogText().contains(String.format(app.activity.getString(R.string.Bank_Account_Error_1), "14")));
        b.etBankAccount.setText("12345678901234");
        b.btnNextStep.performClick();
        view(app, JoinMemberCheckFrag.class);
        // A 14-digit account is accepted, and the model keeps the picked branch's code 0017 and
        // the passbook picture.
        assertEquals("0017", JoinMemberModel.getInstance().getMemberBankData().getBranchBean().getBankBranch());
        assertFalse(JoinMemberModel.getInstance().getPassbookPic().isEmpty());
    }
}
