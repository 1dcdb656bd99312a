/*
 * Drives the real reporter window through Swing against a local HTTP server that records each
 * request. A test starts the server, opens the reporter, fills the visible fields by index and
 * clicks send. It then reads the recorded request from posted and the dialog text through
 * closeMessage; user.home stays one temp folder for the whole class.
 */
package com.solvato.logreporter;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import solvato.BugReporter;
import solvato.LocalServer;
import solvato.LogFileSendPanel;

/**
 * The log reporter sends the program's log files, with the user's e-mail, support code and
 * problem text, to the log-file server and shows the server's answer; what it refuses to send and
 * a server that can't be reached or fails end in a message, with the form ready again.
 */
class LogReporterTest {

    static File home;
    HttpServer server;
    final BlockingQueue<String> posted = new LinkedBlockingQueue<String>();
    /**
     * The handler reads both fields on every request, so a test may change them after startServer
     * and the next send gets the new reply.
     */
    int status = 200;
    String answer = "<message>Thank you, we received your log files.</message>";

    @BeforeAll
    static void home() throws Exception {
        home = Files.createTempDirectory("logreporter").toFile();
        // Set once before any test, so the program's files under the home folder land in the temp
        // folder for all tests.
        System.setProperty("user.home", home.getPath());
    }

    @AfterEach
    void close() throws Exception {
        if (server != null) {
            server.stop(0);
        }
        // Disposing every window keeps one test's frames and dialogs out of the next test's window
        // search.
        LocalServer.dispose(Window.class);
    }

    /** Starts the local log-file server and points the program at it. */
    void startServer() throws Exception {
        // The body is read as ISO-8859-1, one char per byte, so the base64 text arrives unchanged.
        server = LocalServer.start(0, "logfiles.server", "/contact/logfiles.php", ex -> {
            posted.add(ex.getRequestMethod() + " "
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
            ex.getResponseHeaders().add("Content-Type", "text/xml");
            LocalServer.answer(ex, status, answer.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Opens the reporter the way its main does and returns its form. */
    static LogFileSendPanel openReporter() throws Exception {
        LogReporter[] reporter = new LogReporter[1];
        SwingUtilities.invokeAndWait(() -> reporter[0] = new LogReporter());
        assertTrue(SwingUtilities.getWindowAncestor(reporter[0]).isShowing());
        return find(reporter[0], LogFileSendPanel.class, 0);
    }

    static void fill(LogFileSendPanel form, String mail, String code, String problem) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // the fields in the order the form shows them: e-mail, support code (order number hidden)
            find(form, JTextField.class, 0).setText(mail);
            // find counts only visible fields, so the hidden order-number field does not shift
            // index 1 away from the support code.
            find(form, JTextField.class, 1).setText(code);
            find(form, JTextArea.class, 0).setText(problem);
        });
    }

    static void send(LogFileSendPanel form) throws Exception {
        // invokeLater, not invokeAndWait: the click may open a modal dialog, and waiting for the
        // click would block this thread before closeMessage could close that dialog.
        SwingUtilities.invokeLater(() -> form.getSendButton().doClick());
    }

    @Test
    void sendsTheLogFilesAndShowsTheServersAnswer() throws Exception {
        // Logging is set up first so the severe record below is already in a log file when the
        // reporter collects the logs.
        BugReporter.getInstance().initLogging();
        Logger.getLogger("logreportertest").severe("the deck stopped with a crackle");
        startServer();
        LogFileSendPanel form = openReporter();
        String sendLabel = form.getSendButton().getText();
        fill(form, "dj@example.org", "4711", "Crackles <at> 128 BPM & more");

        send(form);

        String request = posted.poll(10, TimeUnit.SECONDS);
        assertNotNull(request, "nothing arrived at the log-file server");
        assertTrue(request.startsWith("POST "));
        // substring(5) drops the "POST " the handler put in front; the rest is the posted body,
        // which is base64 of the XML.
        String xml = new String(Base64.getMimeDecoder().decode(request.substring(5)), StandardCharsets.ISO_8859_1);
        assertTrue(xml.contains("<mail>dj@example.org</mail>"), xml);
        assertTrue(xml.contains("<supportcode>4711</supportcode>"), xml);
        assertTrue(xml.contains("<problem>Crackles &lt;at&gt; 128 BPM &amp; more</problem>"), xml);
        // 10 is the length of "<logfiles>". The text between the tags is base64 again, of the logs
        // with a "--- name ---" line per file.
        String logs = xml.substring(xml.indexOf("<logfiles>") + 10, xml.indexOf("</logfiles>"));
        String logText = new String(Base64.getMimeDecoder().decode(logs), StandardCharsets.ISO_8859_1);
        assertTrue(logText.contains("--- log.txt ---"), logText);
        assertTrue(logText.contains("the deck stopped with a crackle"), logText);

        assertEquals("Thank you, we received your log files.", closeMessage());
        assertEquals(sendLabel, form.getSendButton().getText(), "form ready to send again");
    }

    @Test
    void refusesAFormWithoutMailOrSupportCode() throws Exception {
        startServer();
        LogFileSendPanel form = openReporter();

        // Each invalid pair is refused in turn, and a code made only of blanks counts as missing.
        fill(form, "no address", "4711", "x");
        send(form);
        assertEquals("Please enter a valid e-mail address.", closeMessage());

        fill(form, "dj@example.org", "   ", "x");
        send(form);
        assertEquals("Please enter a valid support code.", closeMessage());

        assertNull(posted.poll(1, TimeUnit.SECONDS), "an invalid form was sent");
    }

    @Test
    void tellsWhenTheServerIsUnreachableOrFails() throws Exception {
        startServer();
        server.stop(0); // nothing listens on the set port any more
        LogFileSendPanel form = openReporter();
        String sendLabel = form.getSendButton().getText();
        fill(form, "dj@example.org", "4711", "x");
        send(form);
        assertEquals("Sending needs an internet connection.", closeMessage());
        assertEquals(sendLabel, form.getSendButton().getText());

        // The new server takes a new free port, and a fresh reporter is opened to use it.
        startServer();
        status = 404;
        answer = "<HTML><HEAD><TITLE>404 Not Found</TITLE></HEAD><BODY><P>gone<HR></BODY></HTML>"; // a web server's page, no XML
        form = openReporter();
        fill(form, "dj@example.org", "4711", "x");
        send(form);
        // The request does arrive, so the message below comes from the 404 answer and not from a
        // failed connection.
        assertNotNull(posted.poll(10, TimeUnit.SECONDS));
        assertEquals("The server reported an error.", closeMessage());
    }

    /** Waits for the program's message dialog, closes it and returns its text. */
    static String closeMessage() throws Exception {
        // Polls every 50 ms for up to 10 seconds; null on timeout makes the caller's assertEquals
        // fail with a clear mismatch.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = find((JDialog) w, JOptionPane.class, 0);
                    if (pane != null) {
                        String text = String.valueOf(pane.getMessage()).replaceAll("<[^>]*>", "").trim();
                        SwingUtilities.invokeAndWait(w::dispose);
                        return text;
                    }
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The index-th component of the given type under c, depth first. */
    static <T extends Component> T find(Container c, Class<T> type, int index) {
        // The counter sits in an array so the predicate can count down, and each visible candidate
        // uses one step. For index 1, the first candidate sees 1 and is passed over; the second
        // sees 0 and is returned.
        int[] left = {index};
        return LocalServer.find(c, type, t -> t.isVisible() && left[0]-- == 0);
    }
}
