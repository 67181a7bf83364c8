/*
 * Filters level-tagged log calls and passes the ones that survive to the three-argument log, which
 * this class leaves to subclasses. Each e, w, i or d call sends its Android priority through
 * check, which tests it against the minimum level and the loggable switch. execLog then uses the
 * per-call tag, or the instance tag when that one is empty. The formatter is kept here for
 * subclasses to write to.
 */
package com.miterio.loggercore.controller;

import android.util.Log;

import com.miterio.loggercore.formatter.LogFormatter;

/**
 * BaseLogController
 *
 * The base type of log controller
 *
 */

abstract public class BaseLogController implements LogController {

    /**
     * Lowest priority that passes check; with the default DEBUG (3) all four levels pass, while
     * setLogLevel(Log.WARN) drops i (4) and d (3).
     */
    private int logLevel = Log.DEBUG;
    private boolean loggable = true;
    private boolean autoDetectBuildConfig = false;
    /**
     * Defaults to the runtime class's simple name, so a BasicLogController logs as
     * "BasicLogController" unless setTag changes it.
     */
    private String tag = this.getClass().getSimpleName();
    protected LogFormatter formatter;

    @Override
    public void e(String msg) {
        if (check(6)) {
            execLog(Log.ERROR, "", msg);
        }
    }

    @Override
    public void e(String tag, String msg) {
        if (check(6)) {
            execLog(Log.ERROR, tag, msg);
        }
    }

    @Override
    public void w(String msg) {
        if (check(5)) {
            execLog(Log.WARN, "", msg);
        }
    }

    @Override
    public void w(String tag, String msg) {
        if (check(5)) {
            execLog(Log.WARN, tag, msg);
        }
    }

    @Override
    public void i(String msg) {
        if (check(4)) {
            execLog(Log.INFO, "", msg);
        }
    }

    @Override
    public void i(String tag, String msg) {
        if (check(4)) {
            execLog(Log.INFO, tag, msg);
        }
    }

    @Override
    public void d(String msg) {
        if (check(3)) {
            execLog(Log.DEBUG, "", msg);
        }
    }

    @Override
    public void d(String tag, String msg) {
        if (check(3)) {
            execLog(Log.DEBUG, tag, msg);
        }
    }

    public BaseLogController(LogFormatter formatter){
        this.formatter = formatter;
    }

    private boolean check(int priority) {
        // Because loggable is cleared here, isLoggable keeps reporting false after auto detection
        // is switched back off, until setLoggable(true) is called.
        if (autoDetectBuildConfig) {
            // auto detection turns logging off
            loggable = false;
            return false;
        }
        if (priority < logLevel) {
            return false;
        }
        if (!loggable) {
            return false;
        }
        return true;
    }

    private synchronized void execLog(final int priority, final String tag, final String msg) {

        // An empty tag selects the instance tag; a null tag throws a NullPointerException here.
        if (tag.equals("")) {
            log(priority, this.tag, msg);
        } else {
            log(priority, tag, msg);
        }
    }

    public String getTag() {
        return tag;
    }

    public boolean isLoggable() {
        return loggable;
    }

    public synchronized void log(int priority, String msg) {
        log(priority, tag, msg);
    }

    @Override
    public void setAutoDetectBuildType(boolean autoDetectBuildConfig){
        this.autoDetectBuildConfig = autoDetectBuildConfig;
    }

    public void setFormatter(LogFormatter formatter) {
        this.formatter = formatter;
    }

    public void setLogFormatter(LogFormatter formatter){
        this.formatter = formatter;
    }

    public void setLogLevel(int level){
        logLevel = level;
    }

    public void setLoggable(boolean loggable) {
        this.loggable = loggable;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
