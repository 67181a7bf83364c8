package com.miterio.loggercore.printer;

import android.util.Log;

/**
 * AndroidLogCatPrinter
 *
 * Prints the logs to Android LogCat.
 *
 */

public class AndroidLogCatPrinter implements LogPrinter {

    @Override
    public void log(int priority,String tag, String msg) {
        // tag and msg pass to Log.println unchanged.
        Log.println(priority, tag, msg);
    }
}
