/*
 * All state is static. A static block puts the default logcat controller under "default" before
 * any logging, and addController adds to an insertion-ordered map. Each log call copies the
 * controllers while holding the class lock, then calls them after releasing it. A controller added
 * during a call is therefore used from the next call on, and a slow controller never holds the
 * lock.
 */
package com.miterio.loggercore;

import android.util.Log;

import com.miterio.loggercore.controller.BaseLogController;
import com.miterio.loggercore.controller.BasicLogController;
import com.miterio.loggercore.controller.LogController;
import com.miterio.loggercore.formatter.BasicFormatter;
import com.miterio.loggercore.printer.AndroidLogCatPrinter;
import com.miterio.loggercore.printer.FilePathListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * CGLogger
 *
 * The logger facade: every message goes to each controller added, the default (logcat) one first.
 */
public class CGLogger {
    private static final BaseLogController defaultController =
            new BasicLogController(new BasicFormatter(new AndroidLogCatPrinter()));
    /**
     * A LinkedHashMap keeps insertion order, and a replaced entry keeps its old position.
     */
    private static final Map<String, LogController> controllers = new LinkedHashMap<>();
    private static FilePathListener filePathListener;

    static {
        defaultController.setTag("CGLogger");
        controllers.put("default", defaultController);
    }

    public static BaseLogController getDefaultController() {
        return defaultController;
    }

    /**
     * Adds a controller under a name; with replace false an existing controller of that name stays.
     */
    public static synchronized void addController(String name, LogController controller, boolean replace) {
        // Example: adding "default" with replace false keeps the logcat controller. With replace
        // true the new controller takes its place, and getDefaultController still returns the old
        // one, which is no longer in the map.
        if (replace || !controllers.containsKey(name)) {
            controllers.put(name, controller);
        }
    }

    /**
     * Logs which module and version is running.
     */
    public static void setModuleVersionInfo(String module, String version, int build) {
        // Logged at info level with the tag CGLogger through every controller.
        i("CGLogger", module + " version " + version + " (" + build + ")");
    }

    public static void setFilePathListener(FilePathListener listener) {
        filePathListener = listener;
    }

    public static String getLogLevelSimpleName(int priority) {
        switch (priority) {
            case Log.VERBOSE: return "V";
            case Log.DEBUG: return "D";
            case Log.INFO: return "I";
            case Log.WARN: return "W";
            case Log.ERROR: return "E";
            case Log.ASSERT: return "A";
            // Unknown priorities come back as the number itself; for example, 9 gives "9".
            default: return String.valueOf(priority);
        }
    }

    private static synchronized LogController[] all() {
        // Synchronized with addController, so the copy never sees the map while it is being
        // changed.
        return controllers.values().toArray(new LogController[0]);
    }

    public static void d(String msg) { for (LogController c : all()) c.d(msg); }

    public static void d(String tag, String msg) { for (LogController c : all()) c.d(tag, msg); }

    public static void i(String msg) { for (LogController c : all()) c.i(msg); }

    public static void i(String tag, String msg) { for (LogController c : all()) c.i(tag, msg); }

    public static void w(String msg) { for (LogController c : all()) c.w(msg); }

    public static void w(String tag, String msg) { for (LogController c : all()) c.w(tag, msg); }

    public static void e(String msg) { for (LogController c : all()) c.e(msg); }

    public static void e(String tag, String msg) { for (LogController c : all()) c.e(tag, msg); }
}
