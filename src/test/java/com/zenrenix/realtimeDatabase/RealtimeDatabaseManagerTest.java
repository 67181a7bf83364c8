/*
 * Checks the record RealtimeDatabaseManager writes under FrontResultLog, keyed by order number.
 * One call passes a time stamp, and one passes an empty string and must be stamped with the
 * current local time. The default time zone is swapped only around that second call. The main
 * looper is then idled so the sign-in finishes before both records are read back through
 * FirebaseDatabase.
 */
package com.zenrenix.realtimeDatabase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The payment audit record that CheckOutComplete writes after a card payment. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeDatabaseManagerTest {
    @Test
    public void writesPaymentAuditRecordAfterAnonymousSignIn() {
        RealtimeDatabaseManager.INSTANCE.saveRealtimeRecord("A0001", "M001", "2026/12/14 10:00:00", "http://127.0.0.1/pay");
        // stamped in a zone where it is now afternoon, which a 12-hour clock would write as morning
        TimeZone zone = TimeZone.getDefault();
        // Current UTC hour from the epoch milliseconds; at 20:xx UTC this is 20.
        int utcHour = (int) (System.currentTimeMillis() / 3_600_000 % 24);
        // Chooses the whole-hour offset, kept within -12 to +11, that puts local time at 15:xx.
        // For UTC hour 20, floorMod(15 - 20 + 12, 24) - 12 = -5, which gives GMT-05:00 and a local
        // hour of 15.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", Math.floorMod(15 - utcHour + 12, 24) - 12)));
        // Minute precision, taken before and after the call, lets the stamp match by prefix even
        // if the call crosses a minute boundary.
        SimpleDateFormat minute = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN);
        String before, after;
        try {
            before = minute.format(new Date());
            RealtimeDatabaseManager.INSTANCE.saveRealtimeRecord("A0002", "M001", "", "http://127.0.0.1/pay");
            after = minute.format(new Date());
        } finally {
            // Restored in finally so a failure does not leave later tests in the shifted zone.
            TimeZone.setDefault(zone);
        }
        shadowOf(Looper.getMainLooper()).idle();   // the sign-in task completes on the main thread

        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        Map<?, ?> record = (Map<?, ?>) read("A0001");
        assertEquals("M001", record.get("MemberID"));
        assertEquals("2026/12/14 10:00:00", record.get("Datetime"));
        assertEquals("http://127.0.0.1/pay", record.get("ResponseURL"));
        // Source is not passed in, so the manager sets it itself.
        assertEquals("02", record.get("Source"));
        // no server time: stamped now
        String stamped = (String) ((Map<?, ?>) read("A0002")).get("Datetime");
        assertTrue(stamped, stamped.matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}") && (stamped.startsWith(before) || stamped.startsWith(after)));
    }

    private static Object read(String orderNo) {
        // Both records are read from the path FrontResultLog/order number.
        return FirebaseDatabase.getInstance().getReference().child("FrontResultLog").child(orderNo).get().getResult().getValue();
    }
}
