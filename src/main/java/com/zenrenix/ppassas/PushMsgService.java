/*
 * Turns each incoming data message into a stored row and then notifies the app and updates the
 * launcher badge. The steps run in that order, so the broadcast receiver and the badge count both
 * see the new row.
 */
package com.zenrenix.ppassas;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenrenix.ppassas.room.RoomHelper;
import com.zenrenix.ppassas.room.entity.MsgEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Receives a push message: stores it unread in the PushMsg table (the columns of the old MSG
 * table: MsgDatetime, MsgContent, MsgUrl), tells DefaultA through the "PUSH_MSG" broadcast, and
 * puts the unread count on the launcher icon. Runs on the messaging worker thread, so it waits for
 * each step.
 */
public class PushMsgService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        MsgEntity msg = new MsgEntity();
        String datetime = data.get("MsgDatetime");
        // When the payload has no MsgDatetime, the title falls back to the receive time in the
        // given format.
        msg.setTitle(datetime != null ? datetime
                : new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN).format(new Date()));
        msg.setContent(data.get("MsgContent"));
        msg.setSender(data.get("MsgUrl"));
        // The value "N" stored in the time field is the unread marker described in the class
        // comment.
        msg.setTime("N");
        // blockingAwait waits for the insert, so the unread count read below already includes this
        // message. An insert error is rethrown here.
        RoomHelper.Companion.getInstance().addMessage(msg).blockingAwait();
        // setPackage limits the broadcast to receivers inside this app.
        sendBroadcast(new Intent("PUSH_MSG").setPackage(getPackageName()));
        ShortcutBadger.applyCount(this, RoomHelper.Companion.getInstance().getUnreadCount().blockingGet());
    }
}
