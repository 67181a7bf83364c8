/*
 * Static helpers for runtime permissions, from either an Activity or a Fragment. The check methods
 * return true at once when the permission is granted. Otherwise they request it and return false,
 * so the caller waits for the result callback, where verifyPermissions reads the grant array.
 */
package tool.common.jtool;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * 描述 : 執行期權限: 已授權回傳 true；未授權時提出要求 (結果回到 onRequestPermissionsResult 的
 * requestCode) 並回傳 false。
 */
public interface PermissionInterface {

    static boolean checkPermission(Context context, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // A Context that is not an Activity cannot show the request, so in that case it reports
        // false without asking.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        }
        return false;
    }

    static boolean checkPermission(Fragment fragment, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request goes through the Fragment, so the result arrives at the Fragment's own
        // onRequestPermissionsResult.
        fragment.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }

    /** 全部授權才回傳 true；空陣列 (要求被取消) 為 false。 */
    static boolean verifyPermissions(int[] grantResults) {
        if (grantResults == null || grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
