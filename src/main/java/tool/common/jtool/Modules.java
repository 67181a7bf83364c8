/*
 * Static helpers for unit conversion, network state, removing a JSONArray entry and scaling
 * bitmaps, plus two static fields. The device id is read once when the class loads. The screen
 * width is set only when a Modules instance is constructed, so displayWidth stays 0 until then.
 */
package tool.common.jtool;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

import org.json.JSONArray;

/**
 * 描述 : 共用模組
 */
public class Modules {
    /**
     * This device's id: the cart id of a guest (not logged in), merged into the member's cart
     * after login.
     */
    public static String DevId = LocalUtils.getUniqueDeviceId();
    /** 螢幕寬度 (px)，建立 Modules 時取得。 */
    public static int displayWidth;

    public Modules(Context context) {
        displayWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value for positive input: 10dp at
        // density 2.625 gives 26.25 + 0.5, which casts to 26.
        return (int) (dpValue * scale + 0.5f);
    }

    /** 不需 Context，以系統螢幕密度換算。 */
    public static int dip2px(int dpValue) {
        // Uses the device display metrics from Resources.getSystem(), so it can run where no
        // Context is at hand.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as dip2px: 100px at density 3 gives 33.33 + 0.5, which casts to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /** 將 unit (TypedValue.COMPLEX_UNIT_*) 的值換成 px。 */
    public static float applyDimension(int unit, float value) {
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        // getActiveNetworkInfo returns null when there is no default network, and that counts as
        // unavailable.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 回傳去掉第 index 筆的新陣列，原陣列不變。 */
    public static JSONArray RemoveJSONArray(JSONArray array, int index) {
        JSONArray result = new JSONArray();
        // An index that is negative or past the end removes nothing, so the result is a full copy.
        for (int i = 0; i < array.length(); i++) {
            if (i != index) result.put(array.opt(i));
        }
        return result;
    }

    /** 縮放 Bitmap 至指定寬高。 */
    public static Bitmap setImgSize(Bitmap bm, int newWidth, int newHeight) {
        // The last argument turns on filtering for smoother scaling.
        return Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
    }
}
