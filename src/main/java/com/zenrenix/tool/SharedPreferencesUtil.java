/*
 * Wraps one private SharedPreferences file named sp_PP, opened from the application instance on
 * first use and cached in a static field. Each put writes with apply, which updates memory at once
 * and saves to disk asynchronously.
 */
package com.zenrenix.tool;

public abstract class SharedPreferencesUtil {

    public static android.content.SharedPreferences preferences;

    public static android.content.SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = com.zenrenix.ppassas.MyApplication.getInstance().getSharedPreferences("sp_PP", android.content.Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static void putString2(String key, String str) {
        getPreferences().edit().putString(key, str).apply();
    }

    public static String getString2(String key, String defaultStr) {
        return getPreferences().getString(key, defaultStr);
    }

    public static void putLong2(String key, long str) {
        getPreferences().edit().putLong(key, str).apply();
    }

    public static long getLong2(String key, long defaultStr) {
        return getPreferences().getLong(key, defaultStr);
    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException; getBoolean2 does the
     * same with a null default.
     */
    public static void putBoolean2(String key, Boolean setting) {
        getPreferences().edit().putBoolean(key, setting).apply();
    }

    public static Boolean getBoolean2(String key, Boolean defaultSetting) {
        return getPreferences().getBoolean(key, defaultSetting);
    }
}
