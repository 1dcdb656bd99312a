/*
 * Each test starts a local HTTP server through LocalServer under the name "update.server". Its
 * handler records every request's method and path in asked, then answers with the current status
 * and answer fields. The fields are read at request time, so a test can change the reply between
 * checks without restarting the server. Checks run on threads of their own, and shownPane polls
 * the open windows for the option pane a check shows. After each test the server is stopped and
 * open dialogs are disposed, so a leftover pane cannot be found by the next test.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.preferences.SystemPreferences;
import com.sun.net.httpserver.HttpServer;

import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The update check the main window starts in the background reads upgrade.txt from the update
 * server and, when it names a newer version with something to announce, asks whether to open the
 * download page; an answer with no newer version, a failing or unreachable server offer nothing.
 * The check from the menu also says when the running version is the newest.
 */
class UpdateCheckTest {

    static String localVersion;
    HttpServer server;
    final BlockingQueue<String> asked = new LinkedBlockingQueue<String>();
    /**
     * JUnit makes a new instance for each test, so status is back to 200 and answer back to null
     * at every test's start. Each test sets answer before its first request.
     */
    int status = 200;
    String answer;

    @BeforeAll
    static void startBehindTheChecks() throws Exception {
        BehindTheChecks.newHome();
        BehindTheChecks.texts(false);
        // Read once for the class, after the fresh home and the texts are set up.
        localVersion = SystemPreferences.getInstance().getAppVersion();
    }

    @AfterEach
    void close() throws Exception {
        if (server != null) {
            server.stop(0);
        }
        LocalServer.dispose(JDialog.class);
    }

    void startServer() throws Exception {
        server = LocalServer.start(0, "update.server", "/", ex -> {
            asked.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            LocalServer.answer(ex, status, answer.getBytes(StandardCharsets.ISO_8859_1));
        });
    }

    /** A version one above the program's own, with a suffix after a blank as the server writes it. */
    static String newerVersion() {
        // For a local version of "3.1.2 pro", the part before the blank is "3.1.2", its major
        // number is 3, and the result is "4.0 beta". A major part that is not a number throws
        // NumberFormatException.
        String[] parts = localVersion.split(" ")[0].split("\\.");
        return (Integer.parseInt(parts[0]) + 1) + ".0 beta";
    }

    /** Runs the check the way the main window starts it and waits for it to end. */
    static Thread startCheck() {
        Thread check = new BackgroundThread(null);
        // The started thread is returned so the caller can watch whether the check has ended.
        check.start();
        return check;
    }

    /** The option pane shown by the check, waited for up to ten seconds; null when none came. */
    static JOptionPane shownPane(Thread check, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = LocalServer.find(w, JOptionPane.class, p -> true);
                    if (pane != null) {
                        return pane;
                    }
                }
            }
            // Once the check thread has ended without showing a pane, this returns null at once
            // instead of waiting out the timeout.
            if (!check.isAlive()) {
                return null;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    void aNewerVersionOnTheServerIsOffered() throws Exception {
        answer = "\"solvato.version=" + newerVersion() + "\nnews=Faster decks\n";
        startServer();

        Thread check = startCheck();
        JOptionPane pane = shownPane(check, 10000);
        assertNotNull(pane, "no update offer was shown");
        // Waits up to one second for the recorded request, and gets null if the check made none.
        assertEquals("GET /_release/upgrade.txt", asked.poll(1, TimeUnit.SECONDS));
        assertEquals("A new version is available.", pane.getMessage());
        assertEquals("Update available",
                ((JDialog) SwingUtilities.getWindowAncestor(pane)).getTitle());

        // "No" leaves the download page closed and ends the check
        SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.NO_OPTION));
        check.join(5000);
        assertFalse(check.isAlive());
    }

    @Test
    void theMenusCheckSaysWhenNoneIsNewer() throws Exception {
        answer = "\"solvato.version=" + localVersion + "\nnews=Same\n";
        startServer();

        MainWindow2 window = MainWindow2.getInstance();
        // The menu's check runs on its own thread, so the test thread is free to find and answer
        // its pane.
        Thread check = new Thread(window::checkForUpdates); // MainMenu's check_for_updates
        check.start();
        JOptionPane pane = shownPane(check, 10000);
        assertNotNull(pane, "the menu's check said nothing");
        // The message must quote the program's own version exactly as getAppVersion gives it.
        assertEquals("You run " + localVersion + ", the newest version.", pane.getMessage());
        SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
        check.join(5000);
        assertFalse(check.isAlive());
    }

    @Test
    void noNewerVersionOrNoAnswerOffersNothing() throws Exception {
        startServer();
        String[] answers = {
                "\"solvato.version=" + localVersion + "\nnews=Same\n", // not newer
                "\"solvato.version=" + newerVersion() + "\n",          // nothing to announce
                "<html>maintenance</html>\n",                           // no version at all
        };
        for (String a : answers) {
            answer = a;
            Thread check = startCheck();
            // A null here together with the dead thread at 489 means the check ended without an
            // offer, not that the wait ran out.
            assertNull(shownPane(check, 5000), "offered an update for: " + a);
            assertFalse(check.isAlive());
            // Taking each request out of the queue leaves it empty for the next answer, so every
            // pass sees only its own request.
            assertEquals("GET /_release/upgrade.txt", asked.poll(1, TimeUnit.SECONDS));
        }

        // the server fails the request, then it is gone
        status = 404;
        answer = "<html><title>404 Not Found</title></html>";
        Thread check = startCheck();
        assertNull(shownPane(check, 5000), "offered an update for a failed request");
        assertFalse(check.isAlive());
        // The server is stopped and its name taken down, so this last check cannot reach it; it
        // must still end within five seconds without an offer.
        server.stop(0);
        // Setting the field to null keeps close() from stopping the server a second time.
        server = null;
        LocalServer.down("update.server");
        check = startCheck();
        assertNull(shownPane(check, 5000), "offered an update with the server down");
        assertFalse(check.isAlive());
    }
}
