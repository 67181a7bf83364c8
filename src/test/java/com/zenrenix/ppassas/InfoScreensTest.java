/*
 * Drives the app from its home screen through five information screens and checks each one against
 * fixed server data. The screens are a news list filtered by type, a member's question threads, a
 * company's pick-up status board, the member QR code for oneself and for a downline member, and
 * the store map with its phone call. Each test starts its own AppDriver.home() and reaches a
 * fragment by opening it or tapping through menus. It then waits with run.until for adapters or
 * text that load later, and asserts only after that wait.
 */
package com.zenrenix.ppassas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.default_pages.LoginPage;
import com.zenrenix.ppassas.fast_news.FastNewsDetailFrag;
import com.zenrenix.ppassas.fast_news.FastNewsFrag;
import com.zenrenix.ppassas.location.LocationMapFrag;
import com.zenrenix.ppassas.question.QuestionAskFrag;
import com.zenrenix.ppassas.question.QuestionDetailFrag;
import com.zenrenix.ppassas.question.QuestionListFrag;
import com.zenrenix.ppassas.shoppingCart.ImmediateGetStatusFrag;
import com.zenrenix.ppassas.system.CreateQRCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** News, questions, pick-up status, the member QR code and the store map, from the running DefaultA. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    @Test
    public void listsNewsByTypeAndReadsOne() {
        AppDriver run = AppDriver.home();
        FastNewsFrag news = run.open(FastNewsFrag.class, "");
        RecyclerView list = news.getView().findViewById(R.id.rvNews);
        Spinner types = news.getView().findViewById(R.id.spNewType);
        // The type spinner and the news list both fill later, so one wait covers both: three types
        // and two news items in the list before any filtering.
        run.until("news types and news", () -> types.getAdapter() != null && types.getAdapter().getCount() == 3
                && list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Selecting spinner position 2 filters the list to a type with one item, so the next wait
        // expects the count to drop from 2 to 1.
        types.setSelection(2);
        run.until("one news of the type", () -> list.getAdapter().getItemCount() == 1);
        // AppDriver.row gives row 0 as laid out in the list, so its click opens the detail; the
        // caption check shows it is that news item that opened.
        AppDriver.row(list, 0).performClick();
        FastNewsDetailFrag detail = run.shown(FastNewsDetailFrag.class);
        assertEquals("滿額免運", ((TextView) detail.getView().findViewById(R.id.txtCaption)).getText().toString());
    }

    @Test
    public void asksReadsRepliesAndDeletesQuestions() {
        AppDriver run = AppDriver.home();
        run.menuRow("我的提問");                                 // a guest is led to the login first
        run.login("A001", "pass1234");
        // The same menu row is tapped again after logging in, because the first tap ended on the
        // login page, not the list.
        run.menuRow("我的提問");
        QuestionListFrag page = run.shown(QuestionListFrag.class);
        ListView questions = page.getView().findViewById(R.id.lv_question);
        run.until("questions", () -> questions.getAdapter() != null && questions.getAdapter().getCount() == 1);

        // The row view is built straight from the ListView adapter with no convertView, and its
        // click opens the thread.
        questions.getAdapter().getView(0, null, questions).performClick();
        QuestionDetailFrag thread = run.shown(QuestionDetailFrag.class);
        ListView messages = thread.getView().findViewById(R.id.lv_msg);
        // The thread starts with two messages, so a sent reply must raise the count to 3.
        run.until("thread's messages", () -> messages.getAdapter() != null && messages.getAdapter().getCount() == 2);
        ((EditText) thread.getView().findViewById(R.id.et_msg)).setText("謝謝");
        run.click(QuestionDetailFrag.class, R.id.btnSend);
        run.until("reply sent", () -> messages.getAdapter().getCount() == 3);

        // The list is opened again so that the ask button clicked next belongs to the fragment now
        // on screen.
        page = run.open(QuestionListFrag.class, "");
        run.click(QuestionListFrag.class, R.id.sBtnAsk);
        QuestionAskFrag ask = run.shown(QuestionAskFrag.class);
        ListView askTypes = ask.getView().findViewById(R.id.lv_question_type);
        run.until("question types", () -> askTypes.getAdapter() != null && askTypes.getAdapter().getCount() == 3);
        // Picks the type at position 1 with id 1; the subject is left empty here, so the first
        // Done is expected to fail.
        askTypes.performItemClick(null, 1, 1);
        ((EditText) ask.getView().findViewById(R.id.et_mail)).setText("a001@shop.example");
        ((EditText) ask.getView().findViewById(R.id.et_content)).setText("何時出貨？");
        run.click(QuestionAskFrag.class, R.id.sBtnDone);
        AppDriver.idle(run.activity, Duration.ofSeconds(1));
        // Without a subject the page must stay put: after a second of idling, the current tab is
        // still QuestionAskFrag.
        assertEquals(QuestionAskFrag.class.getName(), DefaultA.tabHost.getCurrentTabTag());
        ((EditText) ask.getView().findViewById(R.id.et_subject)).setText("出貨");
        run.click(QuestionAskFrag.class, R.id.sBtnDone);
        QuestionListFrag listed = run.shown(QuestionListFrag.class);
        ListView again = listed.getView().findViewById(R.id.lv_question);
        run.until("question asked", () -> again.getAdapter() != null && again.getAdapter().getCount() == 2);

        // Deleting needs the confirm dialog; the count then goes back from 2 to 1.
        again.getAdapter().getView(0, null, again).findViewById(R.id.sBtnDel).performClick();
        run.confirm();
        run.until("question deleted", () -> again.getAdapter().getCount() == 1);
    }

    @Test
    public void showsACompanysPickUpStatus() {
        AppDriver run = AppDriver.home();
        // The bundle is taken from the tab host and filled before open, so the fragment has
        // ShipOrgNo and CompanyName when it starts.
        Bundle bundle = DefaultA.tabHost.getFragmentBundle(ImmediateGetStatusFrag.class.getName());
        bundle.putString("ShipOrgNo", "G");
        bundle.putString("CompanyName", "總公司");
        ImmediateGetStatusFrag board = run.open(ImmediateGetStatusFrag.class, ";G");
        TextView waiting = board.getView().findViewById(R.id.textWaitCount);
        run.until("waiting count", () -> waiting.getText().toString().equals("3"));
        RecyclerView called = board.getView().findViewById(R.id.tvRecycler);
        // Read only after the waiting count has arrived, so the called list is checked once the
        // board has loaded.
        assertEquals(3, called.getAdapter().getItemCount());
    }

    @Test
    public void makesTheMemberQrCodeForOneselfAndADownlineMember() {
        AppDriver run = AppDriver.home();
        run.memberRow(9);                                       // the member centre's QR code row
        CreateQRCode page = run.shown(CreateQRCode.class);
        ImageView qr = page.getView().findViewById(R.id.qrcode_bitmap);
        TextView shown = page.getView().findViewById(R.id.result);
        // The self button puts the member's own id A001 into the result text; buttonQRCode then
        // renders a bitmap into the image view.
        run.click(CreateQRCode.class, R.id.ButtonMemberSelf);
        run.until("own member id", () -> shown.getText().toString().contains("A001"));
        run.click(CreateQRCode.class, R.id.buttonQRCode);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);

        // The downline button first asks for confirmation, and its search dialog is then read from
        // the page's qrDialog field.
        run.click(CreateQRCode.class, R.id.ButtonMemberDown);
        run.confirm();
        android.app.Dialog search = page.qrDialog;
        ((EditText) search.findViewById(R.id.et_member_id)).setText("A004");
        search.findViewById(R.id.sBtnSearch).performClick();
        RecyclerView members = search.findViewById(R.id.lv_sub_member);
        // Searching A004 gives one member; its Use button moves that id into the result text, and
        // generating again gives a new bitmap.
        run.until("downline member found", () -> members.getAdapter() != null && members.getAdapter().getItemCount() == 1);
        AppDriver.row(members, 0).findViewById(R.id.sbtnUse).performClick();
        run.until("downline member used", () -> shown.getText().toString().contains("A004"));
        run.click(CreateQRCode.class, R.id.buttonQRCode);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void showsTheStoreMapAndCallsTheCompany() {
        AppDriver run = AppDriver.home();
        LocationMapFrag map = run.open(LocationMapFrag.class, ";台北市信義區市府路1號");
        WebView web = map.getView().findViewById(R.id.wv);
        // Robolectric's shadow records the last loadDataWithBaseURL call, so the test reads the
        // HTML the fragment built.
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("%E5%8F%B0%E5%8C%97%E5%B8%82")); // the address, URL-encoded

        // The permission is granted on the shadow, callPhoneNumber is set, and
        // onRequestPermissionsResult is called directly with request code 3112 and a granted
        // result; the number must be set first because the started intent's tel: URI is expected
        // to carry it.
        shadowOf(run.activity).grantPermissions(android.Manifest.permission.CALL_PHONE);
        run.activity.callPhoneNumber = "02-27201234";
        run.activity.onRequestPermissionsResult(3112, new String[]{android.Manifest.permission.CALL_PHONE},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        // The call intent is the next activity started by the shadow, with ACTION_CALL and "tel:"
        // followed by the set number.
        Intent call = shadowOf(run.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02-27201234", call.getDataString());
    }
}
