package com.zenrenix.ppassas;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenrenix.function.WEUserManager;
import com.zenrenix.ppassas.default_pages.DefaultA;
import com.zenrenix.ppassas.default_pages.LoginPage;
import com.zenrenix.ppassas.default_pages.StartPage;
import com.zenrenix.ppassas.view.UserPromptDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.ServerStandIn;

/** Test runs of the app: the server stand-in, StartPage until it opens DefaultA, then DefaultA running. */
final class ShopRun {
    final DefaultA app;

    private ShopRun(DefaultA app) {
        this.app = app;
    }

    /** A fresh server state, the launcher run until it starts DefaultA, and DefaultA started with that intent. */
    static ShopRun start() {
        ServerStandIn.start();
        // a new process: nobody logged in, no cart (other tests of this sandbox leave these statics set)
        DefaultA.memberId = "";
        DefaultA.memberBean = null;
        DefaultA.cartProducts = null;
        WEUserManager.uid = "";
        WEUserManager.password = "";
        Robolectric.buildActivity(StartPage.class).setup();
        Intent[] next = new Intent[1];
        assertTrue("StartPage opens DefaultA", until(() ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        ShopRun run = new ShopRun(Robolectric.buildActivity(DefaultA.class, next[0]).setup().get());
        settle();
        return run;
    }

    /** Idles the main looper (moving its clock) while the background calls run, until the condition holds. */
    static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Lets the background calls started so far answer and their results reach the main looper. */
    static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Moves to a screen the way the app does (DefaultA.onMessage) and returns its fragment once shown. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T open(Class<T> screen, String args) {
        app.onMessage(screen.getName() + args, app);
        return shown(screen);
    }

    /** Waits until the app has moved to the screen by itself and returns its fragment. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T shown(Class<T> screen) {
        boolean ok = until(() -> {
            Fragment f = app.getSupportFragmentManager().findFragmentByTag(screen.getName());
            return f != null && f.isVisible() && f.getView() != null;
        });
        assertTrue(screen.getSimpleName() + " shown, not " + DefaultA.tabHost.getCurrentTabTag(), ok);
        settle();
        return (T) app.getSupportFragmentManager().findFragmentByTag(screen.getName());
    }

    /** Logs in through LoginPage as a member does. */
    void login(String id, String password) {
        LoginPage page = open(LoginPage.class, "");
        ((TextView) page.getView().findViewById(R.id.etId)).setText(id);
        ((TextView) page.getView().findViewById(R.id.etPw)).setText(password);
        page.getView().findViewById(R.id.btnLogin).performClick();
        assertTrue("logged in", until(() -> id.equals(DefaultA.memberId)
                && !LoginPage.class.getName().equals(DefaultA.tabHost.getCurrentTabTag())));
        settle();
    }

    /** The message of the prompt dialog shown last, or null. */
    static String lastPrompt() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (!(d instanceof UserPromptDialog) || !d.isShowing()) {
            return null;
        }
        TextView msg = d.findViewById(R.id.txt_msg2);
        return msg == null ? "" : msg.getText().toString();
    }

    /** Presses the confirming button of the prompt dialog shown last (the single one, or OK of two). */
    static void confirm() {
        assertTrue("a prompt", until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        View ok = d.findViewById(R.id.dialog_button_ok);
        (ok != null && ok.isShown() ? ok : d.findViewById(R.id.dialog_button_single)).performClick();
        settle();
    }

    /** The row view of an adapter position, laid out as the list shows it. */
    static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(Fragment f, int id) {
        View v = f.getView().findViewById(id);
        v.performClick();
        settle();
    }
}
