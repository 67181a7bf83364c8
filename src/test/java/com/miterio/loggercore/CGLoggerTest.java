/*
 * Registers three BasicLogControllers with the static CGLogger. One prints to logcat under tag
 * CGLog at INFO and above. One writes run.log in a temporary folder. One sends to a loopback HTTP
 * server named by the ppassas.server system property. One info and one debug line are logged.
 * Logcat must drop the debug line, while the file and the server get both, the server in call
 * order.
 */
package com.miterio.loggercore;

import static org.junit.Assert.*;

import android.util.Log;

import com.miterio.loggercore.controller.BasicLogController;
import com.miterio.loggercore.formatter.BasicFormatter;
import com.miterio.loggercore.printer.FileLogPrinter;
import com.miterio.loggercore.printer.logserver.LogServerPrinter;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CGLoggerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void printsToLogcatFileAndLogServer() throws Exception {
        BasicLogController logcat = new BasicLogController(new BasicFormatter(new com.miterio.loggercore.printer.AndroidLogCatPrinter()));
        logcat.setTag("CGLog");
        logcat.setLogLevel(Log.INFO);
        CGLogger.addController("log", logcat, true);

        FileLogPrinter file = new FileLogPrinter();
        File dir = tmp.newFolder("CGLog");
        file.setPath(dir.getPath());
        file.setFileName("run");
        CGLogger.addController("file", new BasicLogController(new BasicFormatter(file)), true);

        BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
        // Port 0 lets the system pick a free port, read back below for the property.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/log", ex -> {
            // Keeps the query after its first four characters, URL-decoded; add throws once the
            // queue of 4 is full. The 200 answer with length -1 has no body.
            received.add(URLDecoder.decode(ex.getRequestURI().getRawQuery().substring(4), "UTF-8"));
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        // The old value is kept for the finally block; the new one is set before the server
        // printer is built and before any log call.
        String setting = System.getProperty("ppassas.server");
        System.setProperty("ppassas.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        LogServerPrinter serverPrinter = new LogServerPrinter();
        // The two polls at the end rely on order: the info line first.
        serverPrinter.setLogInOrder(true);
        CGLogger.addController("server", new BasicLogController(new BasicFormatter(serverPrinter)), true);
        try {
            CGLogger.i("Core", "card found");
            CGLogger.d("frame skipped");   // below the logcat controller's INFO level
        } finally {
            // Runs even if logging throws, so no server keeps running and the property is
            // restored.
            server.stop(0);
            if (setting == null) System.clearProperty("ppassas.server"); else System.setProperty("ppassas.server", setting);
            // CGLogger is static and has no removal: take this test's controllers out, so that later tests
            // log to no printer of this one (unset, the log server's address is the code's fixed one)
            Field controllers = CGLogger.class.getDeclaredField("controllers");
            controllers.setAccessible(true);
            ((Map<?, ?>) controllers.get(null)).keySet().removeAll(Arrays.asList("log", "file", "server"));
        }

        assertTrue(ShadowLog.getLogsForTag("Core").stream().anyMatch(l -> l.type == Log.INFO && l.msg.equals("card found")));
        assertFalse(ShadowLog.getLogsForTag("CGLog").stream().anyMatch(l -> l.msg.equals("frame skipped")));
        String written = new String(Files.readAllBytes(new File(dir, "run.log").toPath()));
        // (?s) lets .* cross the first line's end. The debug line, logged without a tag, carries
        // BasicLogController as its tag, and the file controller, with no level set, still writes
        // it.
        assertTrue(written, written.matches("(?s)\\d\\d-\\d\\d [0-9:.]+ I/Core: card found\n.* D/BasicLogController: frame skipped\n"));
        // Each poll waits up to 5 s for the server thread.
        assertEquals("card found", received.poll(5, TimeUnit.SECONDS));
        assertEquals("frame skipped", received.poll(5, TimeUnit.SECONDS));
    }
}
