/*
 * Drives the start-up past its jar check on a thread of its own and answers its dialogs from the
 * test thread. First come a fresh home, the splash and the licence activated from the bundle. Then
 * continueStartup is invoked by reflection while a security manager records each System.exit
 * status and throws instead of letting the JVM end. The test waits for the invalid-licence pane,
 * clicks the demo button found by its localized text, and waits for the restart pane. It closes
 * that pane's window and expects the start thread to finish with one exit of status 0. The
 * security manager is removed in finally, before the engine is asked about the licence path read
 * at the start.
 */
package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.preferences.SystemPreferences;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The start after its jar check (StartupTimer.continueStartup) with the licence file the start
 * installs: the engine refuses it and the invalid-licence dialog offers the demo edition. "Use
 * demo edition" installs the bundled demo key, asks for a restart and ends the start (exit 0);
 * the engine still refuses the installed key.
 */
class DemoEditionTest {

    @Test
    void useDemoEditionAsksForARestartAndEndsTheStart() throws Exception {
        BehindTheChecks.newHome();
        StartupTimer timer = BehindTheChecks.texts(false);
        I18nManager2 texts = I18nManager2.getInstance();
        // StartupTimer.init up to the jar check: the splash, the licence file from the bundle
        SwingUtilities.invokeAndWait(() -> SplashWindow4.getInstance().showSplash());
        StartupTimer.activateLicence(0, 4);
        // The path is read once activateLicence has run and kept, so the last check asks the
        // engine about the file at this path after the demo key has been installed.
        String licence = LicenceKeyStore.getInstance().getLicenceFilePath();

        // Exits are recorded on the start thread (or whichever thread calls System.exit) and read
        // on the test thread, hence the concurrent list and the atomic reference.
        List<Integer> exits = new CopyOnWriteArrayList<Integer>();
        AtomicReference<Throwable> ended = new AtomicReference<Throwable>();
        // The no-op checkPermission allows every other permission, including the
        // setSecurityManager(null) in finally; only exits are intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Recording and then throwing keeps the JVM alive. The SecurityException unwinds
                // continueStartup and reaches the start thread as the cause of an
                // InvocationTargetException.
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Method continueStartup = StartupTimer.class.getDeclaredMethod("continueStartup");
            continueStartup.setAccessible(true);
            // continueStartup blocks while its dialogs are open, so it runs here while the test
            // thread finds and answers them. It is a daemon thread so that a start that never ends
            // cannot hold the JVM open.
            Thread start = new Thread(() -> {
                try {
                    continueStartup.invoke(timer);
                } catch (InvocationTargetException e) {
                    // The unwrapped cause is normally the "exit 0" SecurityException; it goes into
                    // the failure message if the exit list is wrong.
                    ended.set(e.getCause());
                } catch (IllegalAccessException e) {
                    ended.set(e);
                }
            }, "start");
            start.setDaemon(true);
            start.start();

            // Panes are matched by the localized texts from I18nManager2, so the test follows
            // whatever the texts file says rather than fixed strings.
            JOptionPane offer = waitForPane(texts.getText("activation/jdialog[@id='invalid_licence_key']/message"));
            String demo = texts.getText("activation/jdialog[@id='invalid_licence_key']/jbutton[@id='use_demo_edition']/text");
            // The first button whose text equals the demo label is clicked on the event thread, as
            // a user's click would be.
            SwingUtilities.invokeAndWait(() -> LocalServer.find(offer, AbstractButton.class,
                    b -> demo.equals(b.getText())).doClick());

            JOptionPane restart = waitForPane(texts.getText("activation/messages/message[@id='restart_to_use_demo_edition']"));
            // Disposing the restart pane's window ends that modal dialog, which lets the start
            // carry on to its exit.
            SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(restart).dispose());
            start.join(10000);
            assertFalse(start.isAlive());
            // Exactly one exit with status 0 must have been seen; a second exit or another status
            // fails.
            assertEquals(List.of(0), exits, "the start did not end: " + ended.get());
        } finally {
            System.setSecurityManager(null);
        }
        assertNotEquals(1, NativeAudioPlayer.tkf(licence, SystemPreferences.getInstance().getPurchaseID()));
    }

    /** The option pane of the first showing dialog with the message. */
    private static JOptionPane waitForPane(String message) throws Exception {
        // An empty text would match any pane whose message is the empty string, so it is rejected
        // before polling.
        assertFalse(message.isEmpty());
        // Polls every 100 ms for up to 15 s over all windows, looking only at showing JDialogs. A
        // pane matches only when its message equals the string, so a pane whose message is a
        // component never matches.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane pane = LocalServer.find(w, JOptionPane.class, p -> message.equals(p.getMessage()));
                    if (pane != null) {
                        return pane;
                    }
                }
            }
        }
        // fail throws, so the null return is never reached; it is there only because the method
        // must return a value.
        fail("no dialog with: " + message);
        return null;
    }
}
