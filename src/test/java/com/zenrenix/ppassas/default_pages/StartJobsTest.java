/*
 * Drives the app's start-up and home-screen jobs end to end under Robolectric, with ServerStandIn
 * answering the app's requests. Most tests begin at AppDriver.home() and act on the DefaultA it
 * returns; its static tabHost and memberId show the current screen and the logged-in member. The
 * first-run and update tests change ServerStandIn settings before building StartPage, because
 * start-up reads those settings. Login, culture, region and mail state are read back from
 * WEUserManager, and dialogs are reached through AppDriver's dialog() and find helpers.
 */
package com.zenrenix.ppassas.default_pages;

import static com.zenrenix.ppassas.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;

import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.ppassas.AppDriver;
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

import java.time.Duration;

import stubs.server.ServerStandIn;

/** The start-up jobs, each from StartPage (or the DefaultA it opens) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void startUpShowsTheHomeScreenWithTheServersContent() {
        AppDriver app = home();
        DefaultA home = app.activity;
        // Start-up must leave the home tab, keyed by the DefaultAFrag class name, as the current
        // tab.
        assertEquals(DefaultAFrag.class.getName(), DefaultA.tabHost.getCurrentTabTag());
        // the categories, the maintenance notice and the news arrive by separate requests
        app.until("home content", () -> text(home).contains("保健食品") && text(home).contains("系統維護公告") && text(home).contains("新年營業時間"));
        String shown = text(home);
        // The first popular product's name must be shown, which ties the home list to the data the
        // app loaded into AppDefine.
        assertTrue(shown, shown.contains(com.zenrenix.Common.AppDefine.popularProducts.get(0).getProductName()));
        assertTrue(shown, shown.contains("系統維護公告"));
        assertTrue(shown, shown.contains("新年營業時間"));
        assertTrue(shown, shown.contains("綜合維他命"));
    }

    @Test
    public void firstRunAsksForRegionAndLanguageAndKeepsTheChoice() {
        // The setting is made before StartPage is built, so the first-run branch is taken during
        // start-up.
        ServerStandIn.start();
        ServerStandIn.setting("App", "IsOpenFirstSetting", "Y");
        StartPage start = org.robolectric.Robolectric.buildActivity(StartPage.class).setup().get();
        // The wait ends only when the settings dialog's confirm button is present, not on any
        // earlier dialog.
        until(start, "region and language asked", () -> dialog() != null && dialog().findViewById(R.id.sBtnSure) != null);
        Dialog settings = dialog();
        settings.findViewById(R.id.txt_CultureInfo).performClick();
        // The language list opens as a second dialog, so the wait requires a showing dialog other
        // than the settings one that contains "English".
        until(start, "languages", () -> dialog() != settings && dialog() != null && find(dialog().getWindow().getDecorView(), "English") != null);
        find(dialog().getWindow().getDecorView(), "English").performClick();
        // One second of idle lets the language choice reach the settings dialog before it is
        // confirmed.
        idle(start, Duration.ofSeconds(1));
        settings.findViewById(R.id.sBtnSure).performClick();
        DefaultA home = homeFrom(start).activity;
        // Picking "English" stores the culture code en-US; region "01" is kept even though the
        // region was not touched.
        assertEquals("en-US", WEUserManager.getCulture());
        assertEquals("01", WEUserManager.getRegion());
        assertNotNull(home);
    }

    @Test
    public void aNewerVersionOnTheServerStopsStartUpAtTheUpdatePrompt() {
        ServerStandIn.start();
        // A server version of 999 is higher than the app's own, so start-up must stop at the
        // update prompt.
        ServerStandIn.setting("Store", "AppVersionAndroid", "999");
        StartPage start = org.robolectric.Robolectric.buildActivity(StartPage.class).setup().get();
        String hint = start.getString(R.string.app_update_hint);
        until(start, "update prompt", () -> dialog() != null && find(dialog().getWindow().getDecorView(), hint) != null);
        idle(start, Duration.ofSeconds(1));
        // No activity may have started, which shows that start-up went no further than the prompt.
        assertNull(shadowOf(start).peekNextStartedActivity());
        dialog().findViewById(R.id.dialog_button_single).performClick();
        // The single button opens the Play Store listing through an intent whose data URL is
        // checked by its prefix.
        assertTrue(shadowOf(start).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/details"));
    }

    @Test
    public void loginWithTheRightPasswordAndRefusedWithAWrongOne() {
        AppDriver app = home();
        DefaultA home = app.activity;
        app.open(LoginPage.class);
        // the password is masked from the first visit; the eye shows it and hides it again
        EditText pw = home.findViewById(R.id.etPw);
        // The password field must be masked on the first visit; each tap on the eye flips the
        // transformation method.
        assertTrue(pw.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        app.click(R.id.ivShowPw);
        assertFalse(pw.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        app.click(R.id.ivShowPw);
        assertTrue(pw.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        login(app, "A001", "wrong");
        // A wrong password must leave the user logged out and show an error dialog, which is
        // dismissed so the next login starts clean.
        assertFalse(WEUserManager.isLoggedIn());
        assertNotNull(dialog());
        dialog().dismiss();
        login(app, "A001", "pass1234");
        // Both the WEUserManager login flag and DefaultA's static memberId must change before the
        // test goes on.
        app.until("logged in", () -> WEUserManager.isLoggedIn() && "A001".equals(DefaultA.memberId));
        // after the login page, News is marked as the current tab and Member can be tapped again
        app.until("member centre", () -> MemberTabFrag.class.getName().equals(DefaultA.tabHost.getCurrentTabTag()));
        app.click(R.id.ll_fastnews);
        // The tab just tapped is disabled while it is current, and the member tab stays enabled so
        // it can be tapped again.
        assertFalse(home.findViewById(R.id.ll_fastnews).isEnabled());
        assertTrue(home.findViewById(R.id.rl_membercenter).isEnabled());
        app.click(R.id.rl_membercenter);
        assertEquals(MemberTabFrag.class.getName(), DefaultA.tabHost.getCurrentTabTag());
    }

    @Test
    public void aTapOnLoginWhileThePasswordHasFocusAndNoKeyboardLogsIn() {
        AppDriver app = home();
        app.open(LoginPage.class);
        ((EditText) app.activity.findViewById(R.id.etId)).setText("A001");
        EditText pw = app.activity.findViewById(R.id.etPw);
        pw.setText("pass1234");
        pw.requestFocus();
        View button = app.activity.findViewById(R.id.btnLogin);
        long now = android.os.SystemClock.uptimeMillis();
        // Real down and up touch events are sent instead of performClick, so the button goes
        // through the touch path while the password field has focus; the up event comes 50 ms
        // after the down event at the same point.
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        app.until("logged in", () -> WEUserManager.isLoggedIn() && "A001".equals(DefaultA.memberId));
    }

    @Test
    public void logoutFromTheMemberCentre() {
        AppDriver app = home();
        DefaultA home = app.activity;
        app.open(LoginPage.class);
        login(app, "A001", "pass1234");
        app.until("logged in", WEUserManager::isLoggedIn);
        app.open(MemberTabFrag.class);
        home.findViewById(R.id.txtLogout).performClick();
        // Logging out must clear the login and also return the tab host to the home tab.
        app.until("logged out", () -> !WEUserManager.isLoggedIn() && DefaultAFrag.class.getName().equals(DefaultA.tabHost.getCurrentTabTag()));
    }

    @Test
    public void aMemberWithAnUnconfirmedMailValidatesIt() {
        AppDriver app = home();
        DefaultA home = app.activity;
        app.open(LoginPage.class);
        // Member A003 on ServerStandIn has an unconfirmed mail, so login lands on
        // MemberValidateFrag instead of the member centre.
        login(app, "A003", "pass3333");
        app.until("mail validation", () -> MemberValidateFrag.class.getName().equals(DefaultA.tabHost.getCurrentTabTag()));
        ((EditText) home.findViewById(R.id.et_email)).setText("a003@shop.example");
        home.findViewById(R.id.btnSendMail).performClick();
        app.until("mail sent", () -> !ServerStandIn.sentMail("A003").isEmpty());
        String first = ServerStandIn.sentMail("A003");
        app.confirm();
        // Three minutes of looper time are played so the send button's lock expires before the
        // second send.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(3));   // the send button's lock runs out
        ((EditText) home.findViewById(R.id.et_email)).setText("a003.new@shop.example");   // another address: UpdMember, then a code to it
        home.findViewById(R.id.btnSendMail).performClick();
        String changed = home.getString(R.string.Message_ChangeAuthenticationEmail);
        app.until("changed address told", () -> dialog() != null && AppDriver.dialogText().contains(changed));
        // The second send must produce a different code from the first, and that newer code is the
        // one typed below.
        assertNotEquals(first, ServerStandIn.sentMail("A003"));
        app.confirm();
        ((EditText) home.findViewById(R.id.et_Validate)).setText(ServerStandIn.sentMail("A003"));
        home.findViewById(R.id.btnValidate).performClick();
        String success = home.getString(R.string.Message_AuthenticationSuccess);
        app.until("validated", () -> dialog() != null && find(dialog().getWindow().getDecorView(), success) != null);
        dialog().findViewById(R.id.dialog_button_single).performClick();
        // The dialog must be closed before the wait, and the wait ends only when WEUserManager
        // reports the mail as confirmed.
        app.until("mail confirmed", WEUserManager::isMailConfirmed);
    }

    @Test
    public void changingTheLanguageInSettingsRestartsTheAppInIt() {
        AppDriver app = home();
        DefaultA home = app.activity;
        // The settings screen is opened through the side menu row labelled 設定.
        app.menuRow("設定");
        app.shown(SettingFrag.class);
        home.findViewById(R.id.txt_CultureInfo).performClick();
        app.until("languages", () -> dialog() != null && find(dialog().getWindow().getDecorView(), "English") != null);
        find(dialog().getWindow().getDecorView(), "English").performClick();
        app.idle();
        home.findViewById(R.id.sBtnSure).performClick();
        // The wait requires the OK button to be shown, not just present, before it is clicked.
        app.until("restart asked", () -> dialog() != null && dialog().findViewById(R.id.dialog_button_ok).isShown());
        dialog().findViewById(R.id.dialog_button_ok).performClick();
        app.idle();
        assertEquals("en-US", WEUserManager.getCulture());
        // The restart intent may have been started from the application or from the activity, so
        // both are checked before asserting it targets ProcessPhoenix.
        android.content.Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (restart == null) restart = shadowOf(home).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void bothDrawersOpenAndCloseAndTheMenuTreeReachesAScreen() {
        AppDriver app = home();
        DefaultA home = app.activity;
        home.findViewById(R.id.sBtnShoppingCart).performClick();
        // The cart is the right-hand drawer and the menu is the left-hand one; each open and close
        // is waited on through sideDrawer.
        app.until("cart drawer open", home.sideDrawer::isRightSideOpened);
        home.findViewById(R.id.sBtnCloseCart).performClick();
        app.until("cart drawer closed", () -> !home.sideDrawer.isRightSideOpened());
        home.findViewById(R.id.sBtnMenu).performClick();
        RecyclerView menu = home.sideDrawer.leftMenuBinding.rvLeftMenu;
        app.until("menu open", () -> home.sideDrawer.isLeftSideOpened() && menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        View row = null;
        // The loop scrolls one position at a time and stops at the first attached row that shows
        // 會員權益; only rows that are laid out can be found.
        for (int i = 0; row == null && i < menu.getAdapter().getItemCount(); i++) {
            menu.scrollToPosition(i);
            app.idle();
            row = rowShowing(menu, "會員權益");
        }
        row.performClick();
        app.idle();
        app.until("menu content", () -> MenuContentFrag.class.getName().equals(DefaultA.tabHost.getCurrentTabTag()));
        // Choosing a menu entry must open MenuContentFrag and also close the left drawer.
        assertFalse(home.sideDrawer.isLeftSideOpened());
    }

    @Test
    public void theBackKeyWalksTheBackStackToTheExitDialog() {
        AppDriver app = home();
        DefaultA home = app.activity;
        app.open(FastNewsFrag.class);
        app.open(ProductSearchFrag.class);
        // Each back press pops one screen: ProductSearchFrag returns to FastNewsFrag, then to the
        // home tab, and the third press shows the exit dialog.
        back(app);
        assertEquals(FastNewsFrag.class.getName(), DefaultA.tabHost.getCurrentTabTag());
        back(app);
        assertEquals(DefaultAFrag.class.getName(), DefaultA.tabHost.getCurrentTabTag());
        back(app);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * Only the list's attached children are searched, so a row scrolled off screen is not found;
     * returns the first child whose views contain the text, or null.
     */
    static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    static void back(AppDriver app) {
        // The key is passed straight to the activity's onKeyDown instead of being dispatched
        // through the window, and the looper is then idled so the tab change has run before
        // callers assert.
        app.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.idle();
    }

    static void login(AppDriver app, String id, String password) {
        ((EditText) app.activity.findViewById(R.id.etId)).setText(id);
        ((EditText) app.activity.findViewById(R.id.etPw)).setText(password);
        app.activity.findViewById(R.id.btnLogin).performClick();
        // Only one second of looper time is played and nothing is waited on, so callers wait for
        // the login outcome themselves.
        AppDriver.idle(app.activity, Duration.ofSeconds(1));
    }
}
