package com.zenrenix.ppassas;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrenix.Common.AppDefine;
import com.zenrenix.function.WEUserManager;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.default_pages.DefaultAFrag;
import com.zenrenix.ppassas.default_pages.StartPage;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.ServerStandIn;

/** Runs the app as a person starts it: the server stand-in, then StartPage until it opens DefaultA. */
public final class AppRun {
    private AppRun() {
    }

    /** The activity on screen; its window is drawn on every tick, as a device draws frames (drawer slides run there). */
    private static Activity shown;

    /** Lets the main looper and the app's background calls run until the condition holds (at most 20 s). */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, () -> "");
    }

    public static void waitFor(BooleanSupplier condition, java.util.function.Supplier<String> onTimeout) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out " + onTimeout.get());
            tick();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = shown == null ? null : shown.getWindow().getDecorView();
        if (root != null && root.getWidth() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Lets queued work and pending server answers settle (about half a second of app time). */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            tick();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** StartPage on a fresh server state. */
    public static ActivityController<StartPage> startPage() {
        shown = null;
        ServerStandIn.start();
        // a new process: nobody logged in, no cart, no back stack (earlier tests of this sandbox leave these statics set)
        DefaultA.memberId = "";
        DefaultA.memberBean = null;
        DefaultA.cartProducts = null;
        DefaultA.backStack.clear();
        DefaultAFrag.categoryPagerAdapter = null;
        WEUserManager.uid = "";
        WEUserManager.password = "";
        return Robolectric.buildActivity(StartPage.class).setup();
    }

    /** From StartPage to the home screen: the running DefaultA. */
    public static DefaultA home() {
        return homeFrom(startPage().get());
    }

    /** Waits until StartPage opens DefaultA, then runs it. */
    public static DefaultA homeFrom(StartPage start) {
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent next = shadowOf(start).getNextStartedActivity();
        DefaultA home = Robolectric.buildActivity(DefaultA.class, next).setup().get();
        shown = home;
        // The hot products come shuffled from start-up; the first one is shown on the home screen.
        waitFor(() -> !AppDefine.cartItems.isEmpty()
                && find(home.getWindow().getDecorView(), AppDefine.cartItems.get(0).getProductName()) != null, () -> text(home));
        return home;
    }

    /** Opens a screen the way the app does. */
    public static void open(DefaultA home, String message) {
        home.onMessage(message, home);
        settle();
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The dialog on top, if one is showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** All text the view tree shows, for messages and contains-checks. */
    public static String text(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
