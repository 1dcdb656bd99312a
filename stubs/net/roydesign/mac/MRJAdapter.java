/*
 * Stand-in for net.roydesign.event / net.roydesign.mac (Mac application menu and document
 * events), which no registry serves; used by StartupTimer, ApplicationFileListener,
 * MacIntegration and MusicCheckerFrame. The work is done by java.awt.Desktop's application
 * handlers where the desktop offers them (the Mac); elsewhere the events never come.
 */
package net.roydesign.mac;

import java.awt.Desktop;
import java.awt.desktop.AboutEvent;
import java.awt.desktop.AboutHandler;
import java.awt.desktop.OpenFilesEvent;
import java.awt.desktop.OpenFilesHandler;
import java.awt.desktop.PreferencesEvent;
import java.awt.desktop.PreferencesHandler;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.roydesign.event.ApplicationEvent;

/**
 * Registers listeners for the application menu (About, Preferences, Quit) and for documents
 * opened from the desktop. Each listener gets an ApplicationEvent. Where java.awt.Desktop does
 * not offer an action the listeners are kept but not called, as there is no such menu.
 */
public final class MRJAdapter {

    private static final List<ActionListener> aboutListeners = new CopyOnWriteArrayList<ActionListener>();
    private static final List<ActionListener> preferencesListeners = new CopyOnWriteArrayList<ActionListener>();
    private static final List<ActionListener> quitListeners = new CopyOnWriteArrayList<ActionListener>();
    private static final List<ActionListener> openDocumentListeners = new CopyOnWriteArrayList<ActionListener>();

    private static boolean aboutInstalled;
    private static boolean preferencesInstalled;
    private static boolean quitInstalled;
    private static boolean openInstalled;

    private MRJAdapter() {
    }

    private static boolean supports(Desktop.Action action) {
        try {
            return Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(action);
        } catch (RuntimeException e) {
            return false;
        }
    }

    private static void fire(List<ActionListener> listeners, ApplicationEvent event) {
        for (ActionListener l : listeners) {
            l.actionPerformed(event);
        }
    }

    public static synchronized void addAboutListener(ActionListener l) {
        aboutListeners.add(l);
        if (!aboutInstalled && supports(Desktop.Action.APP_ABOUT)) {
            Desktop.getDesktop().setAboutHandler(new AboutHandler() {
                public void handleAbout(AboutEvent e) {
                    fire(aboutListeners, new ApplicationEvent(MRJAdapter.class, ApplicationEvent.ABOUT));
                }
            });
            aboutInstalled = true;
        }
    }

    public static synchronized void addPreferencesListener(ActionListener l) {
        preferencesListeners.add(l);
        if (!preferencesInstalled && supports(Desktop.Action.APP_PREFERENCES)) {
            Desktop.getDesktop().setPreferencesHandler(new PreferencesHandler() {
                public void handlePreferences(PreferencesEvent e) {
                    fire(preferencesListeners, new ApplicationEvent(MRJAdapter.class, ApplicationEvent.PREFERENCES));
                }
            });
            preferencesInstalled = true;
        }
    }

    /**
     * The quit listeners decide themselves whether to exit; the desktop's own quit is cancelled
     * once they have run and the program is still alive.
     */
    public static synchronized void addQuitApplicationListener(ActionListener l) {
        quitListeners.add(l);
        if (!quitInstalled && supports(Desktop.Action.APP_QUIT_HANDLER)) {
            Desktop.getDesktop().setQuitHandler(new QuitHandler() {
                public void handleQuitRequestWith(QuitEvent e, QuitResponse response) {
                    fire(quitListeners, new ApplicationEvent(MRJAdapter.class, ApplicationEvent.QUIT_APPLICATION));
                    response.cancelQuit();
                }
            });
            quitInstalled = true;
        }
    }

    public static synchronized void addOpenDocumentListener(ActionListener l) {
        openDocumentListeners.add(l);
        if (!openInstalled && supports(Desktop.Action.APP_OPEN_FILE)) {
            Desktop.getDesktop().setOpenFileHandler(new OpenFilesHandler() {
                public void openFiles(OpenFilesEvent e) {
                    for (File f : e.getFiles()) {
                        fire(openDocumentListeners, new ApplicationEvent(MRJAdapter.class, ApplicationEvent.OPEN_DOCUMENT, f));
                    }
                }
            });
            openInstalled = true;
        }
    }
}
