/*
 * Gives every screen activity a shared setup: onCreate applies the app font scale, creates a
 * Modules helper, records the process id and binds WEUserManager to the app's shared preferences.
 * It also prepares a confirm/cancel exit dialog builder. Confirming records an operation time,
 * finishes the activity and kills the process. Configuration changes reapply the font scale before
 * the framework handles them.
 */
package com.zenrenix.ppassas.default_pages;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;

import androidx.fragment.app.FragmentActivity;

import com.zenrenix.function.WEUserManager;
import com.zenrenix.ppassas.MyApplication;
import com.zenrenix.ppassas.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Logger;

import tool.common.jtool.Modules;

public class BaseActivity extends FragmentActivity {
    public final Logger logger = Logger.getLogger(getClass().getName());
    public Modules modules;
    public AlertDialog.Builder exitDialogBuilder;
    /**
     * Static, so every instance shares it; each onCreate overwrites it with the current pid, and
     * exitApp kills whichever pid was stored last.
     */
    private static int processId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Configuration newConfig = getResources().getConfiguration();
        MyApplication.resetFontScale(getBaseContext(), newConfig);

        // Create an instance of Modules
        modules = new Modules(this);
        processId = Process.myPid();

        // The editor is taken from these preferences, so the preferences must be set first.
        WEUserManager.setPreferences(this.getSharedPreferences(WEUserManager.appName, MODE_MULTI_PROCESS));
        WEUserManager.setEditor(WEUserManager.getPreferences().edit());

        // Only builds the dialog into exitDialogBuilder; showing it is up to whoever reads that
        // field.
        showExitConfirmDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // resetFontScale gets a copy, so any change it makes to its argument never reaches the
        // newConfig passed to super.
        Configuration fontConfig = new Configuration(newConfig);
        MyApplication.resetFontScale(getBaseContext(), fontConfig);
        super.onConfigurationChanged(newConfig);
    }

    private void showExitConfirmDialog() {
        exitDialogBuilder = new AlertDialog.Builder(getHostContext());
        // Texts come from getHostContext, so a subclass that overrides it also changes where the
        // strings and dialog theme come from.
        exitDialogBuilder.setTitle(getHostContext().getString(R.string.app_plz_confirm_exit));
        exitDialogBuilder.setPositiveButton(getHostContext().getString(R.string.Button_Confirm), (dialog, id) -> exitApp(dialog, id));
        exitDialogBuilder.setNegativeButton(getHostContext().getString(R.string.Button_Cancel), (dialog, id) -> cancelExit(dialog, id));
    }

    private void exitApp(DialogInterface dialog, int id) {
        // The time is stored as text in the form year-month-day hour:minute:second, 24-hour, in
        // the device's default locale.
        WEUserManager.setOptTime(new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
        this.finish();
        Process.killProcess(processId);
    }

// Define a separate method to handle onClick event
private static void cancelExit(DialogInterface dialog, int id) {
    // Do nothing
}

    protected Context getHostContext() {
        return this;
    }
}
