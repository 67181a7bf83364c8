package com.zenrenix.ppassas.member;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zenrenix.ppassas.AppDriver;
import com.zenrenix.ppassas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bonus row of the member menu starts MemberBonus, which shows the member's figures under their own names. */
@RunWith(RobolectricTestRunner.class)
public class MemberBonusTest {
    @Test
    public void bonusRowShowsTheMembersFigures() {
        AppDriver app = AppDriver.start();
        app.memberRow(4);
        // getNextStartedActivity returns the intent that the menu row fired.
        Intent started = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(MemberBonus.class.getName(), started.getComponent().getClassName());
        MemberBonus bonus = Robolectric.buildActivity(MemberBonus.class, started).setup().get();
        // The first figure is awaited because it comes from a server call; the other three are
        // asserted directly, on the expectation that they arrive with it.
        app.until("figures", () -> "1200".equals(text(bonus, R.id.txtTotalGBV)));
        assertEquals("120", text(bonus, R.id.txtPPV));
        assertEquals("400", text(bonus, R.id.txtPGBV));
        assertEquals("1500", text(bonus, R.id.txtTotalGPV));
    }

    private static String text(MemberBonus bonus, int id) {
        return ((TextView) bonus.findViewById(id)).getText().toString();
    }
}
