package com.zenrenix.ppassas.member;

import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.ppassas.AppDriver;
import com.zenrenix.ppassas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The member centre: reached from the bottom bar, after the login it guards. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {
    @Test
    public void bottomBarLeadsThroughLoginToTheServerMenuWhoseRowsOpenTheirScreens() {
        AppDriver app = AppDriver.start();
        app.click(R.id.rl_membercenter);
        app.login("A001", "pass1234");
        app.until("member centre", () -> MemberTabFrag.class.getName().equals(app.currentTab()));
        RecyclerView rows = app.fragment(MemberTabFrag.class).getView().findViewById(R.id.lv_member_tab);
        app.until("menu rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 8);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        app.idle();
        assertEquals(ModifyPasswordFrag.class.getName(), app.currentTab());
    }
}
