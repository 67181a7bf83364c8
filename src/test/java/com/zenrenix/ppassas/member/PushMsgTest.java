/*
 * Drives the app through AppDriver to check push messages end to end. The message table is
 * emptied, two pushes are fed to PushMsgService from a background thread, and then the member
 * menu's message list, detail and delete dialog are worked through while the unread badge is
 * watched. Every screen check polls with app.until, because storage and list updates arrive
 * asynchronously. The surviving record is finally read straight back from RoomHelper.
 */
package com.zenrenix.ppassas.member;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.zenrenix.ppassas.AppDriver;
import com.zenrenix.ppassas.PushMsgService;
import com.zenrenix.ppassas.R;
import com.zenrenix.ppassas.room.RoomHelper;

import com.zenrenix.ppassas.room.entity.MsgEntity;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Push messages from the member menu: listed, one read (marked read, badge down), one deleted. */
@RunWith(RobolectricTestRunner.class)
public class PushMsgTest {
    @Test
    public void listReadOneThenDeleteOne() {
        AppDriver app = AppDriver.start();
        RoomHelper room = RoomHelper.Companion.getInstance();
        // clearMessages completes asynchronously, so a flag is set in its completion callback and
        // the test waits on it; messages left by an earlier test would otherwise break the counts
        // of two below.
        AtomicBoolean cleared = new AtomicBoolean();
        room.clearMessages().subscribe(() -> cleared.set(true));
        app.until("no messages", cleared::get);
        // setupService creates the service under Robolectric, so onMessageReceived can be called
        // directly without a messaging connection.
        PushMsgService service = Robolectric.setupService(PushMsgService.class);
        Thread worker = new Thread(() -> {   // as the messaging worker thread delivers them
            service.onMessageReceived(push("2026/12/01 09:00:00", "<p>Sale</p>"));
            service.onMessageReceived(push("2026/12/02 09:00:00", "<p>New items</p>"));
        });
        worker.start();
        // The thread ending only means both calls returned, so the list and badge checks below
        // still poll rather than assume the screen has caught up.
        app.until("two pushes stored", () -> !worker.isAlive());
        // The badge is found on the activity, not in a fragment, so the same view is reread before
        // and after the tab changes.
        TextView badge = app.activity.findViewById(R.id.txtPushMsgNum);
        // Row 5 of the member menu is expected to open PushMsgListFrag, as the next wait checks.
        app.memberRow(5);
        app.until("message list", () -> PushMsgListFrag.class.getName().equals(app.currentTab()));
        RecyclerView rows = app.fragment(PushMsgListFrag.class).getView().findViewById(R.id.lv_question);
        // The adapter may still be null when the fragment first appears, hence the null check
        // before counting.
        app.until("two messages", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        app.until("badge 2", () -> "2".contentEquals(badge.getText()));

        // Row 0 is the newest push, so the detail is expected to show the second push's time
        // stamp, and opening it should drop the badge from 2 to 1.
        app.clickRow(rows, 0);
        app.until("detail", () -> PushMsgDetailFrag.class.getName().equals(app.currentTab()));
        TextView title = app.fragment(PushMsgDetailFrag.class).getView().findViewById(R.id.txtPostDate);
        app.until("message shown", () -> "2026/12/02 09:00:00".contentEquals(title.getText()));
        app.until("badge 1", () -> "1".contentEquals(badge.getText()));

        // The checks below keep using rows from the first visit, so they rely on the list
        // fragment's view still being in use when it is shown again.
        app.open(PushMsgListFrag.class);
        app.until("still two", () -> rows.getAdapter().getItemCount() == 2);
        // Position 1 is the older push, which was never opened; idle lets the confirm dialog
        // appear before it is fetched.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sBtnDel).performClick();
        app.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        app.until("one left", () -> rows.getAdapter().getItemCount() == 1);
        AtomicReference<List<MsgEntity>> left = new AtomicReference<>();
        // Errors are swallowed, so a failing read shows up as a timeout of the wait below rather
        // than as an exception.
        room.getMessages().subscribe(left::set, e -> { });
        app.until("stored", () -> left.get() != null);
        assertEquals(1, left.get().size());
        assertEquals("<p>New items</p>", left.get().get(0).getContent());
        // The read flag is read through getTime; the message opened earlier is the one kept, so it
        // must carry Y.
        assertEquals("Y", left.get().get(0).getTime());   // marked read
    }

    /**
     * Builds a data-only RemoteMessage with the two keys the service takes the time stamp and HTML
     * content from.
     */
    private static RemoteMessage push(String datetime, String content) {
        Bundle data = new Bundle();
        data.putString("MsgDatetime", datetime);
        data.putString("MsgContent", content);
        return new RemoteMessage(data);
    }
}
