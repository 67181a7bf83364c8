package com.miterio.loggercore.formatter;

import com.miterio.loggercore.printer.LogPrinter;

/**
 * BaseFormatter
 *
 * The formatter is in charge of formatting the log, let the log
 * readable in specific format.
 *
 */

public abstract class BaseFormatter implements LogFormatter {
    /**
     * Package-private, so subclasses in this package call it directly.
     */
    LogPrinter printer;
    public BaseFormatter(LogPrinter printer){
        this.printer = printer;
    }
}
