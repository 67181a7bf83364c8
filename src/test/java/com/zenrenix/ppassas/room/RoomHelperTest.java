/*
 * Exercises RoomHelper's Rx operations directly, blocking on each Completable or Single, for
 * favourites, search keywords and push messages. setUp sends main-thread delivery to the
 * trampoline, forgets the database and empties favourites and messages, so each test starts from
 * an empty store. tearDown restores the scheduler hooks. The push test feeds two pushes through
 * PushMsgService and checks the broadcast, the ordering, the unread count, the read flag and
 * deletion.
 */
package com.zenrenix.ppassas.room;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.PushMsgService;
import com.zenrenix.ppassas.room.entity.FavEntity;
import com.zenrenix.ppassas.room.entity.MsgEntity;
import com.zenrenix.ppassas.room.entity.TKeywordEntity;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The local jobs of RoomHelper (favourites, search keywords, push messages) on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
public class RoomHelperTest {
    private RoomHelper room;

    @Before
    public void setUp() {
        // results are delivered on the worker thread, so the test (on the main thread) can wait for them
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Called before getInstance, so the instance fetched next is obtained after the reset.
        com.zenrenix.ppassas.AppDriver.forgetDatabase();
        room = RoomHelper.Companion.getInstance();
        // blockingAwait holds setUp until both tables are empty; keywords are not cleared here,
        // and the keyword test removes its own words before it ends.
        room.clearFavorites().blockingAwait();
        room.clearMessages().blockingAwait();
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
    }

    @Test
    public void addFindAndRemoveFavourite() {
        String tag = "com.zenrenix.ppassas.productBrowse.ProductDetailFrag;0;P100";   // as ProductDetailFrag keys it
        FavEntity fav = new FavEntity();
        fav.setName("M001");
        fav.setShopName("0");
        fav.setNote(tag);
        fav.setImageUrl("P100");
        // A favourite is matched on the shop value, the note tag and the value kept in imageUrl;
        // isFavorite and deleteFavorite take these three in that order.
        room.addFavorite(fav).blockingAwait();

        List<FavEntity> found = room.isFavorite("0", tag, "P100").blockingGet();
        assertEquals(1, found.size());
        assertEquals("M001", found.get(0).getName());
        // Changing only the last key finds nothing, so all three parts take part in the match.
        assertTrue(room.isFavorite("0", tag, "P200").blockingGet().isEmpty());

        room.deleteFavorite("0", tag, "P100").blockingAwait();
        assertTrue(room.getFavorites().blockingGet().isEmpty());
    }

    @Test
    public void keepsAndClearsSearchKeywords() {
        for (String word : new String[] {"tea", "milk", "tea"}) {   // as ProductSearchFrag: drop the same word, then add it
            TKeywordEntity entity = new TKeywordEntity();
            entity.setKeyword(word);
            // Deleting before adding stores a repeated word once: the second tea removes the first
            // and is then added again.
            room.deleteKeyword(word).andThen(room.addKeyword(entity)).blockingAwait();
        }
        // Newest first: tea was added again last, so it leads, and it appears only once although
        // it was entered twice.
        assertEquals(Arrays.asList("tea", "milk"), room.getKeywords().blockingGet());
        room.deleteKeyword("tea").blockingAwait();
        room.deleteKeyword("milk").blockingAwait();
        assertTrue(room.getKeywords().blockingGet().isEmpty());
    }

    @Test
    public void pushMessagesAreStoredCountedReadAndDeleted() {
        PushMsgService service = Robolectric.setupService(PushMsgService.class);
        service.onMessageReceived(push("2026/12/01 09:00:00", "<p>Sale</p>"));
        service.onMessageReceived(push("2026/12/02 09:00:00", "<p>New items</p>"));

        // Only the last broadcast on the application is checked, so any earlier broadcast does not
        // matter.
        List<Intent> sent = shadowOf(MyApplication.getInstance()).getBroadcastIntents();
        assertEquals("PUSH_MSG", sent.get(sent.size() - 1).getAction());
        List<MsgEntity> msgs = room.getMessages().blockingGet();
        assertEquals(2, msgs.size());
        assertEquals("<p>New items</p>", msgs.get(0).getContent());   // newest first
        // Both new pushes start unread.
        assertEquals(2, (int) room.getUnreadCount().blockingGet());

        // Message ids are assigned when rows are stored, so the id is read back rather than
        // assumed.
        int id = msgs.get(0).getMsgId();
        room.deleteMessage(id).blockingAwait();                        // opening a message marks it read
        assertEquals(1, (int) room.getUnreadCount().blockingGet());
        // getMessage takes the id as a string and returns a list; the flag read through getTime
        // has become Y.
        assertEquals("Y", room.getMessage(String.valueOf(id)).blockingGet().get(0).getTime());

        // deleteMessageById removes the row, unlike deleteMessage; one read message remains and
        // getMessageCount gives 0, so read messages are not counted by it.
        room.deleteMessageById(String.valueOf(msgs.get(1).getMsgId())).blockingAwait();
        assertEquals(1, room.getMessages().blockingGet().size());
        assertEquals(0, (int) room.getMessageCount().blockingGet());
    }

    /**
     * Builds a data-only RemoteMessage with the same two keys that PushMsgTest uses.
     */
    private static RemoteMessage push(String datetime, String content) {
        Bundle data = new Bundle();
        data.putString("MsgDatetime", datetime);
        data.putString("MsgContent", content);
        return new RemoteMessage(data);
    }
}
