/*
 * Starts the app with AppDriver.home() and draws the home activity's decor view into an ARGB_8888
 * bitmap the size of that view. It then writes the bitmap as a PNG under target and prints its
 * absolute path. The Robolectric config fixes a 360x640dp xhdpi screen, and native graphics mode
 * makes drawing yield real pixels.
 */
package com.zenrenix.ppassas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenrenix.ppassas.default_pages.DefaultA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): the server stand-in on 127.0.0.1, then MyApplication and StartPage until DefaultA
 * shows the home screen, saved as target/start-home.png.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        DefaultA home = AppDriver.home().activity;
        View root = home.getWindow().getDecorView();
        // The decor view must already be laid out when home() returns, because createBitmap throws
        // on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-home.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen: " + png);
    }
}
