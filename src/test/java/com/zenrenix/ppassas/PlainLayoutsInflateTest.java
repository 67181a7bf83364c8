/*
 * Inflates every layout file under src/main/res/layout that has no generated binding class. It
 * collects the failures so one run reports all of them, then requires both no failures and exactly
 * 41 inflated layouts.
 */
package com.zenrenix.ppassas;

import static org.junit.Assert.*;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlainLayoutsInflateTest {
    /** Every layout that no binding class inflates (adapters' rows, dialogs, the scan SDK's screens) inflates. */
    @Test
    public void everyLayoutWithoutABindingInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (File f : new File("src/main/res/layout").listFiles()) {
            String name = f.getName().replace(".xml", "");
            StringBuilder binding = new StringBuilder();
            // The binding name capitalises each underscore-separated part and joins them, so
            // cg_dialog is looked up as CgDialogBinding.java.
            for (String part : name.split("_")) binding.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            if (new File("src/main/java/com/zenrenix/ppassas/databinding/" + binding + "Binding.java").exists()) continue;
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            try {
                // cg_dialog is a <merge>: CgDialog inflates it into itself
                assertNotNull(name.equals("cg_dialog") ? inflater.inflate(id, new FrameLayout(activity), true) : inflater.inflate(id, null));
                inflated++;
            } catch (Exception e) {
                failed.add(name + ": " + e + (e.getCause() != null ? " / " + e.getCause() : ""));
            }
        }
        // All failure messages are joined into the assertion message, so one run lists every
        // broken layout.
        assertEquals(String.join("\n", failed), 0, failed.size());
        // The fixed count also fails the test when a layout file is added or removed, or gains or
        // loses a binding.
        assertEquals(41, inflated);
    }
}
