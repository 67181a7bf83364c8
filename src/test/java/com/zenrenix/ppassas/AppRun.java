package com.zenrenix.ppassas;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.default_pages.StartPage;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.ServerStandIn;

/** Runs the app as a person starts it: the server stand-in, then StartPage until it opens DefaultA. */
public final class AppRun {
    private AppRun() {
    }

    /** Lets the main looper and the app's background calls run until the condition holds (at most 20 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** StartPage on a fresh server state; returns it once it has asked for DefaultA. */
    public static ActivityController<StartPage> startPage() {
        ServerStandIn.start();
        ActivityController<StartPage> start = Robolectric.buildActivity(StartPage.class).setup();
        return start;
    }

    /** From StartPage to the home screen: the running DefaultA. */
    public static DefaultA home() {
        ActivityController<StartPage> start = startPage();
        waitFor(() -> shadowOf(start.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        DefaultA home = Robolectric.buildActivity(DefaultA.class, next).setup().get();
        waitFor(() -> true);
        return home;
    }
}
