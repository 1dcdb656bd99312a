/*
 * Start.main runs on its own thread while the test thread polls the window list for the dialog and
 * then checks it.
 */
package com.solvato.main.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

import solvato.I18nManager2;
import solvato.LocalServer;

/**
 * The start: run from the build's classes (not from the program's own jar), the start goes
 * through the splash, the data folders and the licence files to the jar check, and ends at the
 * "version manipulated" warning; no main window opens.
 */
class StartTest {

    @Test
    void startEndsAtVersionManipulatedWarning() throws Exception {
        // A fresh home folder, so the start creates its data folders from nothing.
        System.setProperty("user.home", Files.createTempDirectory("start").toString());
        Thread start = new Thread(() -> Start.main(new String[0]), "start");
        // A daemon thread, so a start still running afterwards can't keep the JVM alive.
        start.setDaemon(true);
        start.start();

        JOptionPane pane = null;
        // Sweeps every 200 ms for up to a minute; within one sweep, the last showing dialog with
        // an option pane wins.
        for (long end = System.currentTimeMillis() + 60000; pane == null && System.currentTimeMillis() < end;) {
            Thread.sleep(200);
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    pane = LocalServer.find(w, JOptionPane.class, p -> true);
        }
        assertNotNull(pane, "no dialog shown");
        String expected = I18nManager2.getInstance().getText("activation/messages/message[@id='version_manipulated']");
        // Guards against an empty text, which an empty dialog message could otherwise match.
        assertFalse(expected.isEmpty());
        assertEquals(expected, pane.getMessage());
        assertEquals(JOptionPane.WARNING_MESSAGE, pane.getMessageType());
        for (Window w : Window.getWindows())
            assertFalse(w.isShowing() && w.getClass().getSimpleName().startsWith("MainWindow"), "main window shown");
    }
}
