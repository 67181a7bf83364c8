/*
 * Static helpers for screen size and font scaling. getScreenSize measures the usable window area
 * by API level, and the font helpers set fontScale and build a configuration context.
 */
package com.zenrenix.tool;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Insets;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowMetrics;

public abstract class DisplayUtil {
    // Context上下文字体缩放
    public static Context withFontScale(Context context, float scale) {
        Configuration config = context.getResources().getConfiguration();
        config.fontScale = scale;
        return context.createConfigurationContext(config);
    }

    //屏宽高，0:宽，1:高
    public static int[] getScreenSize(Activity context) {
//        适配代码
        int[] point = new int[2];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {// 30
            WindowMetrics wm = context.getWindowManager().getCurrentWindowMetrics();
            // On API 30 and above, system bar insets are subtracted from the window bounds even
            // when the bars are hidden; e.g. a 1080x2400 window with 80px top and 120px bottom
            // bars gives 1080x2200.
            Insets inSets = wm.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            int w = wm.getBounds().width() - inSets.left - inSets.right;
            int h = wm.getBounds().height() - inSets.top - inSets.bottom;
            point[0] = w;
            point[1] = h;
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            // Below API 30 the default display metrics are used as reported, with no inset
            // subtraction.
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            point[0] = dm.widthPixels;
            point[1] = dm.heightPixels;
        }
        return point;
    }

    // Resources资源字体缩放
    public static Resources withResourcesFontScale(Context context, Resources resources, float scale) {
        Configuration config = resources.getConfiguration();
        // When the scale already matches, the same Resources object is returned and no new context
        // is created.
        if (config.fontScale != scale) {
            config.fontScale = scale;
            return context.createConfigurationContext(config).getResources();
        } else {
            return resources;
        }
    }
}
