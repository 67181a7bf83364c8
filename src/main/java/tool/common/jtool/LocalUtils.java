/*
 * Static helpers that read device and display information through MyApplication.getInstance(),
 * plus a way to run code on the main thread. getUniqueDeviceId builds an id from a caller prefix,
 * a marker digit and a name-based UUID. That UUID comes from ANDROID_ID when it can be read ("2"),
 * or else from a random UUID stored once in SharedPreferences ("3").
 */
package tool.common.jtool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import com.zenrenix.ppassas.MyApplication;

import java.util.UUID;

/**
 * 描述 : 自訂本機資訊工具
 */
public class LocalUtils {


    @SuppressLint("HardwareIds")
    public static String getUniqueDeviceId() {
        return getUniqueDeviceId("");
    }

    @SuppressLint("HardwareIds")
    public static String getUniqueDeviceId(String usr) {
        // A null prefix is treated as an empty one.
        if(usr==null){
            usr="";
        }
        String androidID = getAndroidID();
        if (!TextUtils.isEmpty(androidID)) {
            // nameUUIDFromBytes gives the same UUID for the same bytes, and removing dashes leaves
            // 32 hex digits, so prefix "ab" yields a 35-character id starting "ab2".
            return usr + "2" + UUID.nameUUIDFromBytes(androidID.getBytes()).toString().replace("-","");
        }
        return usr + "3" + UUID.nameUUIDFromBytes(getUUID().getBytes()).toString().replace("-","");
    }

    @SuppressLint("HardwareIds")
    private static String getAndroidID() {
        try {
            return Settings.Secure.getString(MyApplication.getInstance().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // Any failure returns "", which sends the caller to the stored-UUID fallback.
            return "";
        }
    }

    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            // -1 means no window manager was available.
            return -1;
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    private static String getUUID() {
        SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("device_utils", Context.MODE_PRIVATE);
        String uuid = preferences.getString("device_uuid", "");
        // Only the first call generates and stores an id; later calls reuse it until the app's
        // preferences are cleared.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("device_uuid", uuid).apply();
        }
        return uuid;
    }

    public static boolean isTablet() {
        // The masked size class must be at least LARGE, so both large and xlarge screens count.
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable r) {
        // On the main thread the runnable runs at once; from any other thread it is queued and
        // runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            HANDLER.post(r);
        }
    }





}
