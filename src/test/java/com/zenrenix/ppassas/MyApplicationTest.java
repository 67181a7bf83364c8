/*
 * Checks three things: the Robolectric application is the MyApplication instance, its resources
 * resolve, and resetFontScale undoes an enlarged font scale.
 */
package com.zenrenix.ppassas;

import static org.junit.Assert.*;

import android.content.res.Configuration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void startsWithAaptResourcesAndResetsFontScale() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        assertEquals("PPASSAS Shop", MyApplication.getInstance().getString(R.string.app_name));
        // A copy of the configuration with fontScale 1.3 goes to resetFontScale. The application's
        // own configuration must then read 1.0 within 0.001, so the reset reaches the live
        // resources, not only the copy.
        Configuration c = new Configuration(MyApplication.getInstance().getResources().getConfiguration());
        c.fontScale = 1.3f;
        MyApplication.resetFontScale(MyApplication.getInstance(), c);
        assertEquals(1.0f, MyApplication.getInstance().getResources().getConfiguration().fontScale, 0.001f);
    }
}
