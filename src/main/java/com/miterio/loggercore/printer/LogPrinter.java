package com.miterio.loggercore.printer;

/**
 * LogPrinter
 *
 * The actual place to print the logs for each purpose.
 * For example, LogCat, Logger Server, File.
 *
 */

public interface LogPrinter {
    /**
     * Implementations receive every message the formatter forwards, with no further filtering.
     */
    void log(final int priority,final String tag,final String msg);
}
