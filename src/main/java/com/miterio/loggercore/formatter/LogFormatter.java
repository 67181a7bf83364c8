package com.miterio.loggercore.formatter;

/**
 * LogFormatter
 *
 * The formatter is in charge of formatting the log, let the log
 * readable in specific format.
 *
 */

public interface LogFormatter {
    /**
     * priority uses the android.util.Log constants.
     */
    void log(final int priority,final String tag,final String msg);
}
