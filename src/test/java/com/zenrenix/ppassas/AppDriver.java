package com.zenrenix.ppassas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrenix.function.WEUserManager;
import com.zenrenix.http.ApiClient;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.default_pages.LoginPage;
import com.zenrenix.ppassas.member.MemberTabFrag;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ServerStandIn;

/** Runs DefaultA against the server stand-in and drives it the way a user does. */
public final class AppDriver {
    public final DefaultA activity;

    private AppDriver(DefaultA activity) {
        this.activity = activity;
    }

    /** Starts the server stand-in and the main activity. */
    public static AppDriver start() {
        ServerStandIn.start();
        ApiClient.recreateInstance();
        // as a new process: nobody logged in, no cart (earlier tests of this sandbox leave these statics set)
        DefaultA.memberId = "";
        DefaultA.memberBean = null;
        DefaultA.cartProducts = null;
        WEUserManager.uid = "";
        WEUserManager.password = "";
        AppDriver app = new AppDriver(Robolectric.buildActivity(DefaultA.class).setup().get());
        app.idle();
        return app;
    }

    /** Runs the main looper (frames and other short delays too), letting the stand-in's answers arrive. */
    public void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pause();
        }
    }

    /** Runs the main looper until the condition holds. */
    public void until(String what, BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pause();
        }
        assertTrue(what + " (shown: " + dialogText() + ")", condition.getAsBoolean());
    }

    public String currentTab() {
        return DefaultA.tabHost.getCurrentTabTag();
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T fragment(Class<T> type) {
        return (T) activity.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    public void open(Class<?> screen) {
        activity.onMessage(screen.getName(), activity);
        idle();
    }

    public void click(int id) {
        View v = activity.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        idle();
    }

    /** Clicks a view of one screen (hidden screens keep views under the same ids). */
    public void click(Class<? extends Fragment> screen, int id) {
        View v = fragment(screen).getView().findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        idle();
    }

    /** Does what a browser does with the page a WebView was last told to load: follows its meta refresh (returned). */
    public String browse(android.webkit.WebView web) throws java.io.IOException {
        String url = shadowOf(web).getLastLoadedUrl();
        assertNotNull("nothing loaded", url);
        String html;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        java.util.regex.Matcher refresh = java.util.regex.Pattern.compile("content=\"0;url=([^\"]+)\"").matcher(html);
        String next = refresh.find() ? refresh.group(1) : null;
        if (next != null) shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next);
        idle();
        return next;
    }

    /** Signs in on the login page, which the guarded screens lead to. */
    public void login(String id, String password) {
        until("login page", () -> LoginPage.class.getName().equals(currentTab()) && fragment(LoginPage.class).getView() != null);
        View page = fragment(LoginPage.class).getView();
        ((EditText) page.findViewById(R.id.etId)).setText(id);
        ((EditText) page.findViewById(R.id.etPw)).setText(password);
        page.findViewById(R.id.btnLogin).performClick();
        until("logged in", () -> !DefaultA.memberId.isEmpty());
        idle();
    }

    /** Picks a spinner row; the spinner tells its listener when it is laid out. */
    public void select(android.widget.AdapterView<?> spinner, int position) {
        spinner.setSelection(position);
        spinner.measure(0, 0);
        spinner.layout(0, 0, 1000, 100);
        idle();
    }

    /** Logs A001 in from the bottom bar's member centre and clicks the member menu's row at the position. */
    public void memberRow(int position) {
        click(R.id.rl_membercenter);
        login("A001", "pass1234");
        until("member centre", () -> MemberTabFrag.class.getName().equals(currentTab()));
        RecyclerView rows = fragment(MemberTabFrag.class).getView().findViewById(R.id.lv_member_tab);
        until("menu rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > position);
        clickRow(rows, position);
    }

    /** Lays the list out and clicks its row at the position. */
    public void clickRow(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The texts of the dialog shown last, one string. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder sb = new StringBuilder();
        if (d != null && d.isShowing()) texts(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    private static void pause() {
        try {
            Thread.sleep(15);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
