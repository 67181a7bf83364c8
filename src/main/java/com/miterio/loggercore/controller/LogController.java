/*
 * Logging contract: e, w, i and d each take an optional tag, the two log methods take an explicit
 * priority, and setters control the level threshold, the on/off switch, the auto-detect flag and
 * the default tag.
 */
package com.miterio.loggercore.controller;

/**
 * LogController
 *
 * This is the abstract logging interface to deal with logging.
 *
 */

public interface LogController {

    void e(String msg);

    void e(String tag, String msg);

    void w(String msg);

    void w(String tag, String msg);

    void i(String msg);

    void i(String tag, String msg);

    void d(String msg);

    void d(String tag, String msg);

    String getTag();

    boolean isLoggable();

    void log(int priority, String msg);

    void log(int priority, String tag, String msg);

    void setAutoDetectBuildType(boolean autoDetectBuildConfig);

    void setLogLevel(int level);

    void setLoggable(boolean loggable);

    void setTag(String tag);
}
