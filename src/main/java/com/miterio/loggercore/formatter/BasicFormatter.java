package com.miterio.loggercore.formatter;

import com.miterio.loggercore.printer.LogPrinter;

/**
 * BasicFormatter
 *
 * It is the basic formatter of CGLogger.
 * That will actually send the log to LogPrinter to print.
 *
 */

public class BasicFormatter extends BaseFormatter {

    public BasicFormatter(LogPrinter printer) {
        super(printer);
    }

    /**
     * Synchronized so that one formatter shared by several controllers never writes to its printer
     * concurrently.
     */
    @Override
    public synchronized void log(int priority, String tag, String msg) {
        this.printer.log(priority, tag, msg);
    }
}
