/*
 * Checks that a scan started through CGImageRecognitionSDK opens DetectActivity, and that this
 * activity finishes at once, before any camera setup, with an error code and message in its result
 * intent. The first test builds a one-page request, passes it to readConfig, then calls
 * startDetect on a plain activity. The second test calls startDetect with no config, once through
 * the activity overload and once through an ActivityResultLauncher. In each case Robolectric
 * records the launch on the host's shadow, and that intent is replayed into a real DetectActivity
 * lifecycle.
 */
package com.miterio.cgimagerecognitionsdk.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.miterio.cgimagerecognitionsdk.ui.detect_activity.DetectActivity;
import com.zenrenix.sdk.config.DetectConfig;
import com.zenrenix.sdk.config.PageConfig;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CGImageRecognitionSDKTest {
    @Test
    public void scanEndsWithTheLicenceErrorBeforeTheCamera() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // the front-side request as the join-member screen builds it
        ArrayList<PageConfig> pages = new ArrayList<>();
        PageConfig page = new PageConfig();
        page.setIndex(0);
        page.setMode(0);
        page.setDetectGuideTitle("ID card front");
        pages.add(page);
        CGImageRecognitionSDK sdk = new CGImageRecognitionSDK();
        // readConfig has to run before startDetect; the second test shows that a scan started with
        // no config ends with a different error code.
        sdk.readConfig(new DetectConfig().setDetectType(1).setDetectCore(1).setOrientation(1)
                .setDetectPageSize(pages.size()).setPages(pages).build());
        sdk.startDetect(host, 7);

        // This takes the recorded launch off the shadow; if startDetect launched nothing, it
        // returns null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(DetectActivity.class.getName(), started.intent.getComponent().getClassName());
        // Building from the captured intent hands DetectActivity the extras that the SDK put on
        // it, so the activity reads the same request.
        DetectActivity scan = Robolectric.buildActivity(DetectActivity.class, started.intent).setup().get();

        assertTrue(scan.isFinishing());
        assertNull(scan.detector);   // the camera screen was never set up
        // The failure comes back as RESULT_OK, so a caller has to read the error-code extra rather
        // than rely on the result code.
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        Intent result = shadowOf(scan).getResultIntent();
        // The default of 0 makes a missing extra fail the comparison.
        assertEquals(25130, result.getIntExtra(CGImageRecognitionSDK.CG_ERROR_CODE_EXTRA_TAG, 0));
        assertTrue(result.getStringExtra(CGImageRecognitionSDK.CG_ERROR_MSG_TAG).startsWith("License is not working"));
    }

    @Test
    public void aScanStartedBeforeAnyConfigEndsWithTheEmptyConfigError() {
        androidx.activity.ComponentActivity host = Robolectric.buildActivity(androidx.activity.ComponentActivity.class).setup().get();
        // The keyed register on the registry takes no lifecycle owner, so it can be called on an
        // already resumed host; the callback is empty because the test reads the launched intent,
        // not the result.
        androidx.activity.result.ActivityResultLauncher<Intent> launcher = host.getActivityResultRegistry().register("scan",
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> { });
        new CGImageRecognitionSDK().startDetect(host, 7);
        new CGImageRecognitionSDK().startDetect(host, launcher);

        // Both launches are recorded on the host's shadow in start order, so the loop checks each
        // one the same way.
        for (int i = 0; i < 2; i++) {
            Intent started = shadowOf(host).getNextStartedActivity();
            assertNotNull("scan " + i + " started", started);
            DetectActivity scan = Robolectric.buildActivity(DetectActivity.class, started).setup().get();
            assertTrue(scan.isFinishing());
            assertEquals(25005, shadowOf(scan).getResultIntent().getIntExtra(CGImageRecognitionSDK.CG_ERROR_CODE_EXTRA_TAG, 0));
        }
    }
}
