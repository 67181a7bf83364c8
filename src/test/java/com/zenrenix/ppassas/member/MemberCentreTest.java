/*
 * Tests the member centre reached from the home bottom bar, which requires login first. After
 * login, the MemberTabFrag menu fills its RecyclerView from the server; its rows are clicked to
 * open their screens. The password row is exercised against the server state, read back through
 * WebService.queryMember after both a refused change and an accepted one. A content row is checked
 * through the data recorded by Robolectric's WebView shadow.
 */
package com.zenrenix.ppassas.member;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.AppDriver;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.util.WebService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The member centre: reached from the bottom bar, after the login it guards; its rows open their screens and content pages. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {
    @Test
    public void bottomBarLeadsThroughLoginToTheServerMenuWhoseRowsOpenTheirScreens() throws Exception {
        AppDriver app = AppDriver.home();
        app.click(R.id.rl_membercenter);
        app.login("A001", "pass1234");
        app.until("member centre", () -> MemberTabFrag.class.getName().equals(app.currentTab()));
        RecyclerView rows = app.fragment(MemberTabFrag.class).getView().findViewById(R.id.lv_member_tab);
        // The adapter is set only after the server answers, so the wait checks for a non-null
        // adapter before counting its eleven rows.
        app.until("menu rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 11);
        // Laying out by hand makes the holders exist, so findViewHolderForAdapterPosition does not
        // return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        app.idle();
        assertEquals(ModifyPasswordFrag.class.getName(), app.currentTab());

        // the password row changes the signed-in member's password, given the current one
        View page = app.fragment(ModifyPasswordFrag.class).getView();
        ((EditText) page.findViewById(R.id.etOpw)).setText("wrong123");
        ((EditText) page.findViewById(R.id.etNpw)).setText("abc12345");
        ((EditText) page.findViewById(R.id.etNpw2)).setText("abc12345");
        page.findViewById(R.id.sBtnSend).performClick();
        // A wrong current password is refused in a dialog, and the next line confirms the server
        // still holds the old password.
        app.until("refused", () -> AppDriver.dialogText().contains("The old password is incorrect"));
        assertEquals("pass1234", WebService.queryMember("A001").getString("Password"));
        // Dismissing the dialog lets the later wait see the new dialog rather than this one.
        AppDriver.dialog().dismiss();
        ((EditText) page.findViewById(R.id.etOpw)).setText("pass1234");
        // Only the current-password field was retyped; both new-password fields still hold their
        // earlier values.
        page.findViewById(R.id.sBtnSend).performClick();
        app.until("changed", () -> AppDriver.dialog() != null && AppDriver.dialogText().contains(app.activity.getString(R.string.Alert_Finish)));
        // After the success dialog, the server now holds the new password.
        assertEquals("abc12345", WebService.queryMember("A001").getString("Password"));
    }

    @Test
    public void aContentRowShowsTheContentTheServerGivesForIt() {
        AppDriver app = AppDriver.start();
        app.memberRow(8);
        assertEquals(MenuContentFrag.class.getName(), app.currentTab());
        // The title is set from the row that was chosen, so the test compares it with the expected
        // heading.
        assertEquals("會員須知", ((TextView) app.activity.findViewById(R.id.txtTitle)).getText().toString());
        WebView page = app.fragment(MenuContentFrag.class).getView().findViewById(R.id.wvMemberBenefits);
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call instead of
        // rendering it, so the wait checks that this call's data contains the expected text.
        app.until("content shown", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("會員資格每年續約一次"));
    }
}
