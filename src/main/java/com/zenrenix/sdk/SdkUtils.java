/*
 * Holds static helpers for a rooted-device check and a stack of loading dialogs. showLoadingDialog
 * records each dialog both as the latest one and in a list. cancelLoadingDialog closes only the
 * latest dialog, while cancelAllDialog closes every recorded one.
 */
package com.zenrenix.sdk;

import android.app.Activity;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the app's side of the scan SDK: the rooted-device check and the modal loading dialog
 * (LoadingDialog) that long server calls show.
 */
public class SdkUtils {
    /**
     * Holds every dialog that has been shown and not yet cancelled. Each one keeps a reference to
     * its activity until it is cancelled.
     */
    private static final List<LoadingDialog> dialogs = new ArrayList<>();
    /**
     * The dialog shown most recently. After cancelLoadingDialog it is null even if earlier dialogs
     * are still open, so a second cancelLoadingDialog does nothing and only cancelAllDialog closes
     * those.
     */
    private static LoadingDialog loadingDialog;

    /** A device is taken as rooted when its build is signed with test keys or an su binary is present. */
    public static boolean isDeviceRooted() {
        String tags = Build.TAGS;
        // The "test-keys" tag marks a build that is not signed with release keys.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/app/Superuser.apk", "/system/bin/su", "/system/xbin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"};
        for (String path : paths) {
            // Finding any single one of these paths is enough to report a rooted device.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Shows a loading dialog with the message over the activity; it stays until cancelled. */
    public static void showLoadingDialog(String message, Activity activity) {
        // For a missing or finishing activity nothing is shown, and loadingDialog keeps its
        // previous value.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        loadingDialog = new LoadingDialog.Builder(activity).setMessage(message).create();
        loadingDialog.show();
        dialogs.add(loadingDialog);
    }

    /** Closes the loading dialog shown last. */
    public static void cancelLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            dialogs.remove(loadingDialog);
            loadingDialog = null;
        }
    }

    /** Closes every loading dialog still open. */
    public static void cancelAllDialog() {
        for (LoadingDialog dialog : dialogs) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // The list is cleared after the loop, so the loop itself never modifies the list it
        // iterates.
        dialogs.clear();
        loadingDialog = null;
    }
}
