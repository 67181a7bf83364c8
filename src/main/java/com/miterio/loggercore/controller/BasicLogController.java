package com.miterio.loggercore.controller;

import com.miterio.loggercore.formatter.LogFormatter;

/**
 * The log controller of CGLogger,
 * Basic log controller will send the log to formatter directly.
 */
public class BasicLogController extends BaseLogController {
    public BasicLogController(LogFormatter formatter) {
        super(formatter);
    }

    /**
     * Hands the message straight to the formatter. If the formatter is null this throws.
     */
    @Override
    public void log(final int priority,final String tag, final String msg) {
        formatter.log(priority,tag,msg);
    }
}
