/*
 * Drives the app under Robolectric as a user would. It first resets the app's static state and the
 * ServerStandIn server, then builds DefaultA, either directly or from the intent StartPage starts.
 * From there it clicks views, fills forms, opens screens by message, follows WebView redirects and
 * presses dialog buttons. Each action ends by running the main looper for a while, so server
 * answers and queued UI work land before the next step. Screens are fragments found by their class
 * name as tag. All waiting rests on tick: 20 ms of looper time, a drawn window and a short real
 * sleep.
 */
package com.zenrenix.ppassas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiClient;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.default_pages.DefaultAFrag;
import com.zenrenix.ppassas.default_pages.LoginPage;
import com.zenrenix.ppassas.default_pages.StartPage;
import com.zenrenix.ppassas.member.MemberTabFrag;
import com.zenrenix.ppassas.shoppingCart.QueryOrder;
import com.zenrenix.ppassas.shoppingCart.SalesOrderFrag;
import com.zenrenix.ppassas.view.UserPromptDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ServerStandIn;

/** Runs the app (DefaultA, or StartPage until it opens DefaultA) against the server stand-in and drives it the way a user does. */
public final class AppDriver {
    /**
     * The main activity all instance helpers act on.
     */
    public final DefaultA activity;

    private AppDriver(DefaultA activity) {
        this.activity = activity;
    }

    /** Starts the server stand-in and the main activity. */
    public static AppDriver start() {
        fresh();
        // fresh runs before the activity is built, so DefaultA starts on reset statics.
        AppDriver app = new AppDriver(Robolectric.buildActivity(DefaultA.class).setup().get());
        app.idle();
        return app;
    }

    /** Starts the server stand-in and the app as a person does: StartPage, until DefaultA shows the home screen. */
    public static AppDriver home() {
        fresh();
        return homeFrom(Robolectric.buildActivity(StartPage.class).setup().get());
    }

    /** Waits until StartPage opens DefaultA, then runs it until the home screen shows the first hot product. */
    public static AppDriver homeFrom(StartPage start) {
        // peek leaves the intent in place; getNextStartedActivity below takes it.
        until(start, "StartPage opens DefaultA", () -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        // DefaultA is built from StartPage's own intent, so it gets whatever StartPage put in it.
        AppDriver app = new AppDriver(Robolectric.buildActivity(DefaultA.class, next).setup().get());
        // The hot products come shuffled from start-up; the first one is shown on the home screen.
        View root = app.activity.getWindow().getDecorView();
        // The list is checked first; find then needs the first product's name as an exact, shown
        // text.
        app.until("home screen", () -> !AppDefine.popularProducts.isEmpty() && find(root, AppDefine.popularProducts.get(0).getProductName()) != null);
        return app;
    }

    /** The server stand-in on a fresh state; the app as a new process: nobody logged in, no cart, no back stack. */
    private static void fresh() {
        ServerStandIn.start();
        ApiClient.recreateInstance();
        // earlier tests of this sandbox leave these statics set
        DefaultA.memberId = "";
        DefaultA.memberBean = null;
        DefaultA.cartProducts = null;
        DefaultA.backStack.clear();
        DefaultAFrag.categoryPagerAdapter = null;
        WEUserManager.uid = "";
        WEUserManager.password = "";
        AppDefine.enabled = false;   // a push opened the app
        forgetDatabase();
    }

    /** RoomHelper keeps the database it opened with an earlier test's Application: a new process opens it again. */
    public static void forgetDatabase() {
        try {
            // Both static fields are cleared, so the next use opens the database again with the
            // current test's Application.
            for (String name : new String[] {"_instance", "db"}) {
                java.lang.reflect.Field field = com.zenrenix.ppassas.room.RoomHelper.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed field fails the test at once instead of leaving an old database in use.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (frames and other short delays too), letting the stand-in's answers arrive. */
    public void idle() {
        // 200 ms of app time is 10 ticks.
        idle(activity, Duration.ofMillis(200));
    }

    /** Runs the main looper for this much app time, drawing the activity's window on every tick as a device draws frames. */
    public static void idle(Activity shown, Duration time) {
        // Counts up to whole ticks: 50 ms gives 3 ticks, at 0, 20 and 40.
        for (long t = 0; t < time.toMillis(); t += 20) tick(shown);
    }

    /** Runs the main looper until the condition holds. */
    public void until(String what, BooleanSupplier condition) {
        until(activity, what, condition);
    }

    /** Runs the main looper (drawing the activity's window) until the condition holds, at most 20 s. */
    public static void until(Activity shown, String what, BooleanSupplier condition) {
        // The 20 s limit is wall-clock time, not looper time, and each tick also sleeps 15 ms. The
        // condition is checked once more at the end, and the failure message names the wait and
        // the top dialog's text.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) tick(shown);
        assertTrue(what + " (shown: " + dialogText() + ")", condition.getAsBoolean());
    }

    /** Waits until the app has moved to the screen and returns its fragment. */
    public <T extends Fragment> T shown(Class<T> screen) {
        // A fragment that is only added, or hidden behind another, does not count.
        until(screen.getSimpleName() + " shown", () -> {
            Fragment f = fragment(screen);
            return f != null && f.isVisible() && f.getView() != null;
        });
        // One more idle lets the new screen's first work finish; the fragment is then looked up
        // again.
        idle();
        return fragment(screen);
    }

    public String currentTab() {
        // The current tag is a fragment class name, which login and memberRow compare with
        // getName().
        return DefaultA.tabHost.getCurrentTabTag();
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T fragment(Class<T> type) {
        // null if that screen was never added.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    public void open(Class<?> screen) {
        // Sending the class name through onMessage is the app's own way of changing screens; this
        // overload only idles and does not wait for the screen.
        activity.onMessage(screen.getName(), activity);
        idle();
    }

    /** Moves to a screen with its arguments (";a;b") the way the app does and returns its fragment once shown. */
    public <T extends Fragment> T open(Class<T> screen, String args) {
        // args are appended straight after the class name, so they are empty or begin with ';'.
        activity.onMessage(screen.getName() + args, activity);
        return shown(screen);
    }

    public void click(int id) {
        View v = activity.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        idle();
    }

    /** Clicks a view of one screen (hidden screens keep views under the same ids). */
    public void click(Class<? extends Fragment> screen, int id) {
        // Searching under the fragment's own view avoids a same-id view of a hidden screen, which
        // activity.findViewById could return first.
        View v = fragment(screen).getView().findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        idle();
    }

    /** Does what a browser does with the page a WebView was last told to load: follows its meta refresh (returned). */
    public String browse(android.webkit.WebView web) throws java.io.IOException {
        // The last loaded URL is fetched over a real connection, so it must point at a server that
        // answers.
        String url = shadowOf(web).getLastLoadedUrl();
        assertNotNull("nothing loaded", url);
        String html;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        // Only a zero-delay refresh written exactly as content="0;url=..." matches, and the first
        // match is taken.
        java.util.regex.Matcher refresh = java.util.regex.Pattern.compile("content=\"0;url=([^\"]+)\"").matcher(html);
        String next = refresh.find() ? refresh.group(1) : null;
        // The target goes to the WebView's client, so the app's own URL handling decides what
        // happens. With no refresh found, nothing is passed on and null is returned.
        if (next != null) shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next);
        idle();
        return next;
    }

    /** Signs in on the login page, which the guarded screens lead to. */
    public void login(String id, String password) {
        // The guarded screen must already have switched to the login tab, and the page's view must
        // exist before its fields are filled.
        until("login page", () -> LoginPage.class.getName().equals(currentTab()) && fragment(LoginPage.class).getView() != null);
        View page = fragment(LoginPage.class).getView();
        ((EditText) page.findViewById(R.id.etId)).setText(id);
        ((EditText) page.findViewById(R.id.etPw)).setText(password);
        page.findViewById(R.id.btnLogin).performClick();
        // A non-empty DefaultA.memberId marks a finished login; fresh resets it to empty.
        until("logged in", () -> !DefaultA.memberId.isEmpty());
        idle();
    }

    /** Picks a spinner row; the spinner tells its listener when it is laid out. */
    public void select(android.widget.AdapterView<?> spinner, int position) {
        spinner.setSelection(position);
        // 1000 x 100 just gives the spinner room to lay out; idle then runs whatever its listener
        // posts.
        spinner.measure(0, 0);
        spinner.layout(0, 0, 1000, 100);
        idle();
    }

    /** Logs A001 in from the bottom bar's member centre and clicks the member menu's row at the position. */
    public void memberRow(int position) {
        click(R.id.rl_membercenter);
        // A fixed account, which the server must accept with this password.
        login("A001", "pass1234");
        until("member centre", () -> MemberTabFrag.class.getName().equals(currentTab()));
        RecyclerView rows = fragment(MemberTabFrag.class).getView().findViewById(R.id.lv_member_tab);
        // position must be below the row count, or the wait fails after 20 s.
        until("menu rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position);
        clickRow(rows, position);
    }

    /** Queries on QueryOrder with a period (a row of its bonus months) and an order number; returns the order list screen's list. */
    public ExpandableListView orders(int period, String orderNo) {
        QueryOrder form = open(QueryOrder.class, "");
        RadioGroup types = form.getView().findViewById(R.id.orderType);
        Spinner periods = form.getView().findViewById(R.id.spQueryDate);
        // The form is ready once the order type buttons exist and the period spinner has its three
        // rows, so period is 0, 1 or 2.
        until("query form", () -> types.getChildCount() > 0 && periods.getAdapter() != null && periods.getAdapter().getCount() == 3);
        periods.setSelection(period);
        ((TextView) form.getView().findViewById(R.id.eTxtQueryOrderNo)).setText(orderNo);
        // The query starts from the form's own button; the list screen is then opened and waited
        // for like any screen.
        click(QueryOrder.class, R.id.sBtnQuery);
        SalesOrderFrag list = open(SalesOrderFrag.class, "");
        ExpandableListView orders = list.getView().findViewById(R.id.elv_orders);
        View empty = list.getView().findViewById(R.id.txt_orders_empty);
        // Ends once the static pendingReload is false and either the list or the empty text shows,
        // so an empty result also returns.
        until("orders listed", () -> !SalesOrderFrag.pendingReload && (orders.isShown() || empty.isShown()));
        return orders;
    }

    /** Opens the side menu from the title bar and clicks its row showing the text (the server's menu rows). */
    public void menuRow(String text) {
        click(R.id.sBtnMenu);
        RecyclerView menu = activity.sideDrawer.leftMenuBinding.rvLeftMenu;
        // Waits for the drawer to be open with at least one row in its adapter.
        until("menu open", () -> activity.sideDrawer.isLeftSideOpened() && menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            if (find(row(menu, i), text) != null) {
                clickRow(menu, i);
                return;
            }
        }
        // Reached only when no row shows the exact text.
        fail("no menu row " + text);
    }

    /** Lays the list out and clicks its row at the position. */
    public void clickRow(RecyclerView rows, int position) {
        row(rows, position).performClick();
        idle();
    }

    /** The row view of an adapter position, laid out as the list shows it. */
    public static View row(RecyclerView rows, int position) {
        // Layout at 1000 x 4000 creates holders only for rows that fit, so the position's row must
        // lie within that height.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Presses the confirming button of the prompt dialog shown last (the single one, or OK of two). */
    public void confirm() {
        until("a prompt", () -> dialog() != null);
        View ok = dialog().findViewById(R.id.dialog_button_ok);
        (ok != null && ok.isShown() ? ok : dialog().findViewById(R.id.dialog_button_single)).performClick();
        idle();
    }

    /** The dialog on top, if one is showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog stays recorded after it is dismissed, hence the isShowing check.
        return d != null && d.isShowing() ? d : null;
    }

    /** The message of the prompt dialog shown last, or null. */
    public static String lastPrompt() {
        // null for no dialog or another dialog type, and an empty string for a prompt without
        // txt_msg2, so callers can tell these apart.
        if (!(dialog() instanceof UserPromptDialog)) return null;
        TextView msg = dialog().findViewById(R.id.txt_msg2);
        return msg == null ? "" : msg.getText().toString();
    }

    /** The texts of the dialog shown last, one string. */
    public static String dialogText() {
        StringBuilder sb = new StringBuilder();
        // Empty when no dialog shows; until puts this in its failure message.
        if (dialog() != null) texts(dialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** All text the activity's window shows, for messages and contains-checks. */
    public static String text(Activity shown) {
        StringBuilder sb = new StringBuilder();
        texts(shown.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        // A hidden view skips its whole subtree, so only visible text is gathered, depth-first,
        // one line per TextView.
        if (!v.isShown()) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView find(View root, String text) {
        // contentEquals compares the shown characters exactly; isShown also requires every
        // ancestor to be visible.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** One tick of 20 ms app time; the window is drawn (drawer slides run there) and the stand-in's threads get time. */
    private static void tick(Activity shown) {
        // idleFor runs everything due within the next 20 ms, delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View root = shown.getWindow().getDecorView();
        // Skipped until the window has been laid out (width 0). A new bitmap of the window's size
        // is drawn into on every tick and then dropped.
        if (root.getWidth() > 0) root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        try {
            // Looper time is simulated, so without this real pause, work on other threads could
            // still be unfinished after many ticks.
            Thread.sleep(15);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
