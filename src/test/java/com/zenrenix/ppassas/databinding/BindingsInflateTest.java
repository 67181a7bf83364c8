/*
 * Checks that every view binding class in the databinding source folder can inflate its layout
 * inside a Robolectric activity. Source files whose path begins with a prefix listed in
 * build/out-of-build.txt are skipped. The rest are loaded by class name, and their static
 * inflate(LayoutInflater, ViewGroup, boolean) is invoked reflectively. Failures are collected
 * instead of thrown, so one run reports every broken layout, and a minimum count stops an empty
 * folder from passing.
 */
package com.zenrenix.ppassas.databinding;

import static org.junit.Assert.*;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    /** Every binding in the build inflates its layout and finds each view it binds. */
    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // A parent lets inflate resolve the root's layout params; with attach false the inflated
        // view is never added to it.
        ViewGroup parent = new FrameLayout(activity);
        List<String> out = new ArrayList<>();
        for (String line : Files.readAllLines(new File("build/out-of-build.txt").toPath())) {
            // Only the first whitespace-separated token of each matching line is kept, so anything
            // after the path on that line is ignored.
            if (line.startsWith("com/zenrenix/ppassas/databinding/")) out.add(line.split("\\s+")[0]);
        }
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        // Both paths are relative, so the test must run with the module directory as its working
        // directory.
        for (File f : new File("src/main/java/com/zenrenix/ppassas/databinding").listFiles()) {
            String path = "com/zenrenix/ppassas/databinding/" + f.getName();
            // This is a prefix match, so an entry naming a directory or a shorter stem excludes
            // every file that begins with it.
            if (out.stream().anyMatch(path::startsWith)) continue;
            Class<?> c = Class.forName("com.zenrenix.ppassas.databinding." + f.getName().replace(".java", ""));
            Method inflate;
            try {
                // Bindings without this overload are skipped by the catch below; they are inflated
                // through the layout that includes them.
                inflate = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            } catch (NoSuchMethodException includeOnly) {
                continue;   // bound through the layout that includes it
            }
            try {
                ViewBinding b = (ViewBinding) inflate.invoke(null, inflater, parent, false);
                assertNotNull(b.getRoot());
                inflated++;
            } catch (Exception e) {
                // Method.invoke wraps anything thrown by inflate in InvocationTargetException, so
                // the cause carries the real inflation error.
                failed.add(c.getSimpleName() + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        // The failure message lists one failing binding per line with its error.
        assertEquals(String.join("\n", failed), 0, failed.size());
        // This floor keeps the test from passing when few or no bindings were found or tried.
        assertTrue(inflated > 70);
    }
}
