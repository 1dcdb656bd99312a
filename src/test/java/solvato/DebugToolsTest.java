/*
 * Starts the main window once, with the performance-monitor setting switched on, and then checks
 * two debug tools through the live Swing window list. The first test finds the monitor frame, sets
 * its refresh interval, keeps one thread busy and samples the percentage label until it settles
 * inside a plausible range. The second test writes a log that holds an exception line and opens
 * the bug report dialog from a separate thread. It answers yes, and catches the report thread's
 * failure through a temporary default uncaught-exception handler. A local HTTP server records any
 * request, so the test can check that no report ever arrived.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The debug tools of the shown main window: the performance monitor its setting opens at the
 * start, and the bug report offered when the log holds exceptions.
 */
class DebugToolsTest {

    /**
     * Volatile so that the load thread sees the finally block's false and leaves its loop.
     */
    static volatile boolean busy;

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("debug.show_performance_monitor", "true"); // as lib/config.ini sets it
        BehindTheChecks.startMainWindow();
    }

    /** The shown window of the type that the test accepts, waited for up to the given time. */
    static <T extends Window> T shown(Class<T> type, long millis, Predicate<T> test) throws Exception {
        // Polls every 50 ms and returns the first window that is showing, is of the given type and
        // passes the test. It returns null when the time runs out, and callers turn that null into
        // an assertion failure.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing() && test.test(type.cast(w))) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    static int figure(PerformanceMonitorPanel monitor) {
        // The label reads like "37 %", so removing " %" leaves the integer. Any other text makes
        // parseInt throw.
        return Integer.parseInt(monitor.titleLabel.getText().replace(" %", ""));
    }

    @Test
    void theMonitorShowsTheProgramsCpuLoad() throws Exception {
        // The main window opens the monitor at start, so it only has to be found here, not opened.
        DialogFrame frame = shown(DialogFrame.class, 5000, f -> "Performance Monitor".equals(f.getTitle()));
        assertNotNull(frame, "the setting opened no performance monitor");
        PerformanceMonitorPanel monitor = LocalServer.find(frame, PerformanceMonitorPanel.class, p -> true);

        // the input: a refresh interval of 2 s (the library keeps a process's times for 2 s, so a
        // shorter one reads 0 % every other time) and one thread of the program kept busy
        SwingUtilities.invokeAndWait(() -> monitor.refreshSpinner.setValue(2000d));
        busy = true;
        Thread load = new Thread(() -> {
            double x = 0;
            while (busy) {
                x += Math.sqrt(x + 1);
            }
        });
        load.setDaemon(true);
        load.start();
        try {
            // one busy core reads about 100 %, and never more than all cores give
            int most = 100 * Runtime.getRuntime().availableProcessors();
            long end = System.currentTimeMillis() + 20000;
            int percent = 0;
            // First waits up to 20 s for a reading between 50 and the bound. The four checks below
            // then need every later reading to stay in that range, one second apart.
            while ((percent < 50 || percent > most) && System.currentTimeMillis() < end) {
                Thread.sleep(200);
                percent = figure(monitor);
            }
            int[] seen = new int[4];
            for (int i = 0; i < seen.length; i++) {
                seen[i] = figure(monitor);
                Thread.sleep(1000);
            }
            for (int p : seen) {
                assertTrue(p >= 50 && p <= most, "the monitor showed " + Arrays.toString(seen) + " %");
            }
        } finally {
            // Stops the load thread even when an assertion fails. The thread is a daemon, so it
            // could not keep the JVM alive anyway.
            busy = false;
        }
    }

    @Test
    void theReportDialogAsksAndTheReportEndsAtItsEncryptedAddress() throws Exception {
        BlockingQueue<String> reached = new LinkedBlockingQueue<String>();
        // Port 0 lets the system choose a free port.
        HttpServer server = LocalServer.start(0, "bugreport.server", "/", ex -> {
            reached.add(ex.getRequestURI().toString());
            LocalServer.answer(ex, 200, null);
        });
        BlockingQueue<Throwable> ended = new LinkedBlockingQueue<Throwable>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The report runs on a thread of its own, and its exception can only be caught here. The
        // earlier handler is put back in the finally block.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> ended.add(e));
        try {
            File log = new File(BugReporter.getLogFilePath());
            log.getParentFile().mkdirs();
            // The log ends with an exception line, which is the condition for a report to be
            // offered.
            Files.writeString(log.toPath(), "INFO: start\njava.lang.IllegalStateException: boom\n");

            // Run off the test thread so that this thread can find and answer the dialog while it
            // is up. The thread is joined after the answer.
            Thread shutdown = new Thread(() -> BugReporter.getInstance().showDebugDialog());
            shutdown.start();
            JDialog dialog = shown(JDialog.class, 10000, d -> "Debug".equals(d.getTitle()));
            assertNotNull(dialog, "no bug report dialog");
            JOptionPane pane = LocalServer.find(dialog, JOptionPane.class, p -> true);
            assertEquals(JOptionPane.YES_NO_OPTION, pane.getOptionType());
            // The message must end with a question mark, meaning the dialog asks whether to send
            // the report.
            assertTrue(((String) pane.getMessage()).endsWith("?"), "it asks nothing: " + pane.getMessage());

            // Setting the pane's value on the event thread has the same effect as clicking Yes.
            SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.YES_OPTION));
            // the address doesn't decrypt with the build's passphrase: the report ends there
            Throwable e = ended.poll(10, TimeUnit.SECONDS);
            assertTrue(e instanceof SecurityException && e.getMessage().startsWith("Could not decrypt"),
                    "the report task ended with " + e);
            // The exception has to start in a method named decrypt, so it cannot come from some
            // later step of the report.
            assertEquals("decrypt", e.getStackTrace()[0].getMethodName());
            shutdown.join(5000);
            // Waits one more second to make sure no request reached the server after the failure.
            assertNull(reached.poll(1, TimeUnit.SECONDS), "the report reached the server");
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            server.stop(0);
        }
    }
}
