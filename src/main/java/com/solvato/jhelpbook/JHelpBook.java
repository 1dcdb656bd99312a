/*
 * Shows the bundled HTML help in one reusable window. launchHelpViewer moves itself onto the Swing
 * event thread, builds the frame and its editor pane the first time, and only reshows the frame
 * afterwards. Links clicked in the pane load into the same pane through show. Closing the window
 * drops the static frame, so the next call starts again at the first page.
 */
package com.solvato.jhelpbook;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * The help book: HTML pages that ship with the program (res/help/index.html and the pages it
 * links to), shown in a window of their own where the links can be followed.
 */
public final class JHelpBook {

    /** The first page of the book on the class path. */
    public static final String START_PAGE = "/res/help/index.html";

    /**
     * The open help window, or null. It is only touched on the event thread.
     */
    private static JFrame viewer;

    private JHelpBook() {
    }

    /** Opens the help window (or brings it to the front) at the first page. */
    public static void launchHelpViewer() {
        // Swing components must be built and changed on the event thread, so a call from any other
        // thread reposts itself there and returns at once.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    launchHelpViewer();
                }
            });
            return;
        }
        URL start = JHelpBook.class.getResource(START_PAGE);
        // A missing resource is reported in a message box instead of opening an empty window.
        if (start == null) {
            JOptionPane.showMessageDialog(null, "The help book is not installed.", "Help", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if (viewer == null) {
            final JEditorPane pane = new JEditorPane();
            pane.setEditable(false);
            pane.addHyperlinkListener(new HyperlinkListener() {
                public void hyperlinkUpdate(HyperlinkEvent e) {
                    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
                        show(pane, e.getURL());
                    }
                }
            });
            viewer = new JFrame("Help");
            // DISPOSE_ON_CLOSE is what makes windowClosed fire and clear viewer; with a frame that
            // only hides, the closed frame would be reused.
            viewer.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            viewer.getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
            viewer.setSize(700, 600);
            viewer.setLocationRelativeTo(null);
            viewer.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    viewer = null;
                }
            });
            show(pane, start);
        }
        viewer.setVisible(true);
        viewer.toFront();
    }

    private static void show(JEditorPane pane, URL page) {
        try {
            pane.setPage(page);
        } catch (IOException ex) {
            // A page that cannot be loaded replaces the pane's content with a plain-text note
            // naming its URL, so the previous page does not stay on screen.
            pane.setContentType("text/plain");
            pane.setText("This help page cannot be shown: " + page);
        }
    }
}
