/*
 * Keeps a static reference to the running Application, set in onCreate. It also offers static
 * helpers that force the font scale back to 1 and push a configuration into a context's resources.
 */
package com.zenrenix.ppassas;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * The application: the process-wide Context that the rest of the app reaches through getInstance(),
 * and the font-scale rule that keeps the layouts at the size they were drawn for.
 */
public class MyApplication extends Application {

    /**
     * This is null until onCreate runs. A getInstance call made earlier, for example from a
     * ContentProvider (providers are created before Application.onCreate), returns null.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** Keeps the system font size from scaling the app's text: fontScale back to 1 and applied. */
    public static void resetFontScale(Context context, Configuration configuration) {
        // The float comparison is exact, so only a scale of exactly 1.0 skips the update. A scale
        // of 1.15 is set to 1.0 and applied. The Configuration passed in is modified in place.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            updateConfiguration(context, configuration);
        }
    }

    /** Applies the configuration to the context's resources. */
    @SuppressWarnings("deprecation")
    public static void updateConfiguration(Context context, Configuration configuration) {
        Resources resources = context.getResources();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
