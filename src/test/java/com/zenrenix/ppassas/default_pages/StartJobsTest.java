package com.zenrenix.ppassas.default_pages;

import static com.zenrenix.ppassas.AppRun.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;

import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.ppassas.fast_news.FastNewsFrag;
import com.zenrenix.ppassas.member.MemberTabFrag;
import com.zenrenix.ppassas.member.MenuContentFrag;
import com.zenrenix.ppassas.productBrowse.ProductSearchFrag;
import com.zenrenix.ppassas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.ServerStandIn;

/** Issue 7's jobs, each from StartPage (or the DefaultA it opens) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void startUpShowsTheHomeScreenWithTheServersContent() {
        DefaultA home = home();
        assertEquals(DefaultAFrag.class.getName(), DefaultA.tabHost.getCurrentTabTag());
        waitFor(() -> text(home).contains("保健食品"), () -> text(home));
        String shown = text(home);
        assertTrue(shown, shown.contains(com.zenrenix.Common.AppDefine.cartItems.get(0).getProductName()));
        assertTrue(shown, shown.contains("系統維護公告"));
        assertTrue(shown, shown.contains("新年營業時間"));
        assertTrue(shown, shown.contains("綜合維他命"));
    }

    @Test
    public void firstRunAsksForRegionAndLanguageAndKeepsTheChoice() {
        ServerStandIn.start();
        ServerStandIn.setting("App", "IsOpenFirstSetting", "Y");
        StartPage start = org.robolectric.Robolectric.buildActivity(StartPage.class).setup().get();
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.sBtnSure) != null,
                () -> WEUserManager.getRegion() + "/" + WEUserManager.getCulture() + " " + dialog() + " " + text(start));
        Dialog settings = dialog();
        settings.findViewById(R.id.txt_CultureInfo).performClick();
        waitFor(() -> dialog() != settings && dialog() != null && find(dialog().getWindow().getDecorView(), "English") != null);
        find(dialog().getWindow().getDecorView(), "English").performClick();
        settle();
        settings.findViewById(R.id.sBtnSure).performClick();
        DefaultA home = homeFrom(start);
        assertEquals("en-US", WEUserManager.getCulture());
        assertEquals("01", WEUserManager.getRegion());
        assertNotNull(home);
    }

    @Test
    public void aNewerVersionOnTheServerStopsStartUpAtTheUpdatePrompt() {
        ServerStandIn.start();
        ServerStandIn.setting("Store", "AppVersionAndroid", "999");
        StartPage start = org.robolectric.Robolectric.buildActivity(StartPage.class).setup().get();
        String hint = start.getString(R.string.app_update_hint);
        waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), hint) != null);
        settle();
        assertNull(shadowOf(start).peekNextStartedActivity());
        dialog().findViewById(R.id.dialog_button_single).performClick();
        assertTrue(shadowOf(start).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/details"));
    }

    @Test
    public void loginWithTheRightPasswordAndRefusedWithAWrongOne() {
        DefaultA home = home();
        open(home, LoginPage.class.getName());
        login(home, "A001", "wrong");
        assertFalse(WEUserManager.isLoggedIn());
        assertNotNull(dialog());
        dialog().dismiss();
        login(home, "A001", "pass1234");
        waitFor(() -> WEUserManager.isLoggedIn() && "A001".equals(DefaultA.memberId));
    }

    @Test
    public void logoutFromTheMemberCentre() {
        DefaultA home = home();
        open(home, LoginPage.class.getName());
        login(home, "A001", "pass1234");
        waitFor(WEUserManager::isLoggedIn);
        open(home, MemberTabFrag.class.getName());
        home.findViewById(R.id.txtLogout).performClick();
        waitFor(() -> !WEUserManager.isLoggedIn() && DefaultAFrag.class.getName().equals(DefaultA.tabHost.getCurrentTabTag()));
    }

    @Test
    public void aMemberWithAnUnconfirmedMailValidatesIt() {
        DefaultA home = home();
        open(home, LoginPage.class.getName());
        login(home, "A003", "pass3333");
        waitFor(() -> MemberValidateFrag.class.getName().equals(DefaultA.tabHost.getCurrentTabTag()));
        ((EditText) home.findViewById(R.id.et_email)).setText("a003@shop.example");
        home.findViewById(R.id.btnSendMail).performClick();
        waitFor(() -> !ServerStandIn.sentMail("A003").isEmpty());
        ((EditText) home.findViewById(R.id.et_Validate)).setText(ServerStandIn.sentMail("A003"));
        home.findViewById(R.id.btnValidate).performClick();
        String success = home.getString(R.string.Message_AuthenticationSuccess);
        waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), success) != null);
        dialog().findViewById(R.id.dialog_button_single).performClick();
        waitFor(WEUserManager::isMailConfirmed);
    }

    @Test
    public void changingTheLanguageInSettingsRestartsTheAppInIt() {
        DefaultA home = home();
        open(home, SettingFrag.class.getName());
        home.findViewById(R.id.txt_CultureInfo).performClick();
        waitFor(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "English") != null);
        find(dialog().getWindow().getDecorView(), "English").performClick();
        settle();
        home.findViewById(R.id.sBtnSure).performClick();
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.dialog_button_ok).isShown());
        dialog().findViewById(R.id.dialog_button_ok).performClick();
        settle();
        assertEquals("en-US", WEUserManager.getCulture());
        android.content.Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (restart == null) restart = shadowOf(home).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void bothDrawersOpenAndCloseAndTheMenuTreeReachesAScreen() {
        DefaultA home = home();
        home.findViewById(R.id.sBtnShoppingCart).performClick();
        waitFor(home.sideDrawer::isRightSideOpened);
        home.findViewById(R.id.sBtnCloseCart).performClick();
        waitFor(() -> !home.sideDrawer.isRightSideOpened());
        home.findViewById(R.id.sBtnMenu).performClick();
        RecyclerView menu = home.sideDrawer.leftMenuBinding.rvLeftMenu;
        waitFor(() -> home.sideDrawer.isLeftSideOpened() && menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        View row = null;
        for (int i = 0; row == null && i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            settle();
            row = rowShowing(menu, "會員權益");
        }
        row.performClick();
        settle();
        waitFor(() -> MenuContentFrag.class.getName().equals(DefaultA.tabHost.getCurrentTabTag()));
        assertFalse(home.sideDrawer.isLeftSideOpened());
    }

    @Test
    public void theBackKeyWalksTheBackStackToTheExitDialog() {
        DefaultA home = home();
        open(home, FastNewsFrag.class.getName());
        open(home, ProductSearchFrag.class.getName());
        back(home);
        assertEquals(FastNewsFrag.class.getName(), DefaultA.tabHost.getCurrentTabTag());
        back(home);
        assertEquals(DefaultAFrag.class.getName(), DefaultA.tabHost.getCurrentTabTag());
        back(home);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    static void back(DefaultA home) {
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
    }

    static void login(DefaultA home, String id, String password) {
        ((EditText) home.findViewById(R.id.etId)).setText(id);
        ((EditText) home.findViewById(R.id.etPw)).setText(password);
        home.findViewById(R.id.btnLogin).performClick();
        settle();
    }
}
