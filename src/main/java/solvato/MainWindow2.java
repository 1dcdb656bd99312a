/*
 * Keeps one lazily built main window, reached through many static and instance aliases, and the
 * content panel, which is absent until initGlassPane runs. Methods that touch mainPanel without a
 * null check (shutdown, showPrimaryOverlay with true, setWaveformVisible) need initGlassPane
 * first; the others fall back or skip. Full-screen state lives in a field, in the preferences and
 * in the frame's extended state, and each change is announced to observers through ChangeNotifier.
 * Quitting runs the caller's tasks, then queues ShutdownTask2 on the event thread and shows its
 * progress in a dialog; tracks whose tags failed wait in savingQueue for saveId3Tags.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.Toolkit;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The main window: holds the {@link SolvaToPanel} (decks, middle console, mixer, playlists,
 * music library) and runs the window's part of the start and of the shutdown.
 * <p>
 * The start (StartupTimer) gets it first, builds its content with {@link #initGlassPane()} once
 * the skin is read, restores the panel states with {@link #shutdown()}, shows it, calls
 * {@link #onShown()}, and finally {@link #startup()}.
 */
public class MainWindow2 extends AppStateFrame {

    /** The single main window; null until first asked for. */
    public static MainWindow2 instance;

    /** Set by the start once the main window is shown. */
    public static boolean sharedFlag = false;

    /**
     * Holds the last value passed to setMacMenubarHidden; off a Mac it changes while nothing on
     * screen does.
     */
    private static boolean macMenubarHidden = false;

    /** The content: decks, mixer, playlists and library. Null until initGlassPane. */
    SolvaToPanel mainPanel;

    /**
     * Read once in the constructor; the title, the full-screen setting, the quit question, the
     * update check and the waveform state all come from it.
     */
    SystemPreferences preferences;

    /** Empty, transparent glass pane that takes the place of an overlay when none is shown. */
    final JPanel blankPanel;

    /** Size of the current skin; the window never grows beyond it (MainWindowListener). */
    Dimension skinSize;

    /** Tracks whose ID3 tags could not be written yet; written again at shutdown. */
    private final ArrayList<Track3> savingQueue = new ArrayList<Track3>();

    private final ChangeNotifier changes = new ChangeNotifier();

    /**
     * Changed only by setFullscreen; while it is true, reloadSkin leaves the maximised size alone.
     */
    private boolean fullscreen = false;

    /**
     * Set by the first startup call; later calls return at once.
     */
    private boolean started = false;

    /**
     * Created by the first minimizeToTray and reused after that.
     */
    private TrayManager trayManager;

    /** The overlays (master section, inputs); built on first use. */
    private InfoPanel infoPanel;

    /** Returns the main window, creating it on first use. */
    public static synchronized MainWindow2 getInstance() {
        // Synchronized on the class, so two threads asking first still build a single window; code
        // that reads the public instance field directly may see null before this has run.
        if (instance == null) {
            instance = new MainWindow2();
        }
        return instance;
    }

    /**
     * getMainWindow, getMainFrame, getFrame, getParentFrame and getDialogParent all return the
     * same window as getInstance.
     */
    public static MainWindow2 getMainWindow() {
        return getInstance();
    }

    public static MainWindow2 getMainFrame() {
        return getInstance();
    }

    public static MainWindow2 getFrame() {
        return getInstance();
    }

    /** The active window, falling back to the main window. */
    public static Window getActiveWindow() {
        Window w = WindowUtils2.getActiveFrame();
        return (w != null) ? w : getInstance();
    }

    /** The two decks. */
    public static DualSoundPlayer getWorkspace() {
        return DualSoundPlayer.getInstance();
    }

    /** Stops both decks. */
    public static void stopPlayback() {
        // Reads the static field instead of calling getInstance, so nothing is touched before the
        // decks exist.
        if (DualSoundPlayer.instance != null) {
            DualSoundPlayer.getInstance().getPlayer1().setPlaying(false);
            DualSoundPlayer.getInstance().getPlayer2().setPlaying(false);
        }
    }

    /** Owner for dialogs and file choosers. */
    public static MainWindow2 getParentFrame() {
        return getInstance();
    }

    public static MainWindow2 getDialogParent() {
        return getInstance();
    }

    public static Frame getActiveFrame() {
        Frame f = WindowUtils2.getActiveFrame();
        return (f != null) ? f : getInstance();
    }

    public static boolean isMacMenubarHidden() {
        return macMenubarHidden;
    }

    /** Hides the menu bar and dock (Mac only) by showing the main window full screen. */
    public static void setMacMenubarHidden(boolean hidden) {
        // The flag is stored first; setDockHidden then returns at once off a Mac.
        macMenubarHidden = hidden;
        getInstance().setDockHidden(hidden);
    }

    MainWindow2() {
        super();
        preferences = SystemPreferences.getInstance();
        setTitle(preferences.getAppNameAndVersion());
        // The close button neither hides nor disposes the frame by itself; what happens on close
        // is up to the listeners added below.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        blankPanel = new JPanel();
        blankPanel.setOpaque(false);
        // Read here too, so isScreenSizeMatched and setFullscreen(false) have a size before
        // initGlassPane runs.
        skinSize = ResourceManager.getInstance().getSize();
        // One listener object takes window, window-state and component events.
        MainWindowListener listener = new MainWindowListener(this);
        addWindowListener(listener);
        addWindowStateListener(listener);
        addComponentListener(listener);
        if (OS.isMacintosh()) {
            // Made only on a Mac, given this window, and not kept in a field.
            new com.solvato.main.view.MacIntegration(this);
        }
    }

    /** Folder of the saved window snapshot; asked while the frame is built, so not via a field. */
    @Override
    public final File getStateDirectory() {
        return SystemPreferences.getInstance().getUMDataDirectory();
    }

    /**
     * Builds the content of the window (the decks report their progress to the splash) and sizes
     * the window to the skin.
     */
    public final void initGlassPane() {
        // Must run before shutdown, showPrimaryOverlay(true) and setWaveformVisible, which use
        // mainPanel without a null check.
        mainPanel = new SolvaToPanel();
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        // Read again because the skin may have been loaded after the constructor read it; the
        // window then takes that size and is centred on the screen.
        skinSize = ResourceManager.getInstance().getSize();
        setSize(skinSize);
        setLocationRelativeTo(null);
    }

    /**
     * Restores the saved state before the window is shown: the last key mapping (the keyboard
     * shortcuts), then decks, mixer and playlists.
     */
    public final void shutdown() {
        // mainPanel must exist; called before initGlassPane, this throws a NullPointerException.
        mainPanel.loadKeyMapping();
        mainPanel.shutdown();
    }

    /** Runs once the window is on screen: clears the snapshot shown while it was built. */
    public final void onShown() {
        hideGlass();
        // Either the saved setting or an exact match turns full screen on, for example a 1920x1080
        // skin on a 1920x1080 screen; otherwise the window stays as it is.
        if (preferences.g_getFullscreen() || isScreenSizeMatched()) {
            setFullscreen(true);
        }
    }

    /**
     * Last step of the start (StartupTask): the window takes input, the update check runs and,
     * with the setting debug.show_performance_monitor, the performance monitor opens. MIDI control
     * is started by the start itself (EngineStartThread). Runs once.
     */
    public final void startup() {
        if (started) {
            return;
        }
        started = true;
        setEnabled(true);
        StatusMonitor.getInstance().start(); // polls the playing decks (time, mix point, end)
        if (preferences.isCheckForUpdatesOnStartup()) {
            new BackgroundThread(this).start();
        }
        // An absent setting reads as false, so the monitor opens only when the setting is true.
        if (FeatureFlags.getBooleanProperty("debug.show_performance_monitor", false)) {
            new PerformanceMonitorPanel();
        }
    }

    /** Re-reads the skin size and lays the content out again (called after a skin change). */
    public final void reloadSkin() {
        skinSize = ResourceManager.getInstance().getSize();
        // In full screen only the stored size changes, so leaving full screen later uses the new
        // skin's size.
        if (!fullscreen) {
            setSize(skinSize);
        }
        // Before initGlassPane, only the size, layout and repaint steps are done.
        if (mainPanel != null) {
            mainPanel.updateUI();
        }
        // Layout is redone before the repaint, so the paint shows the new positions.
        validate();
        repaint();
    }

    public final void refresh() {
        validate();
        repaint();
    }

    /** The panel with decks, mixer, playlists and library. */
    public final SolvaToPanel getMainPanel() {
        return mainPanel;
    }

    /** The two decks. */
    public final DualSoundPlayer getDeckManager() {
        // Before the content exists the decks come from DualSoundPlayer.getInstance(); getPlayers,
        // getDeckArea and getPlayerArea return the same thing.
        return mainPanel != null ? mainPanel.getDualSoundPlayer() : DualSoundPlayer.getInstance();
    }

    public final DualSoundPlayer getPlayers() {
        return getDeckManager();
    }

    public final DualSoundPlayer getDeckArea() {
        return getDeckManager();
    }

    public final SolvaToPanel getSolvaToPanel() {
        return mainPanel;
    }

    /** Lays the content out again for the current main mode. */
    public final void updateLayout() {
        if (mainPanel != null) {
            mainPanel.refreshMainModeVisibility();
        }
        validate();
        repaint();
    }

    /** With true the window fills the screen, as in full screen. */
    public final void setFitToScreen(boolean fit) {
        setFullscreen(fit);
    }

    /** Runs the tasks on the event thread, after what is queued now. */
    public final void runLater(Runnable... tasks) {
        // Each task is posted as its own event, and the event queue runs them in the order given.
        for (Runnable r : tasks) {
            SwingUtilities.invokeLater(r);
        }
    }

    /**
     * Shows the busy cursor (the message goes to the log), then runs the tasks on the event
     * thread after what is queued now, and restores the cursor.
     */
    public final void runAfterGlass(String message, final Runnable... tasks) {
        logger.info(message);
        // The cursor reset is queued after the tasks on the same queue, so it runs once they have
        // run; any work a task queues in turn comes after the reset.
        setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
        runLater(tasks);
        runLater(new CursorResetTask(this));
    }

    /** The overlays that slide in over the bottom of the window (master section, inputs). */
    public final synchronized InfoPanel getInfoPanel() {
        // Synchronized, so concurrent first calls make only one InfoPanel, built on the layered
        // pane.
        if (infoPanel == null) {
            infoPanel = new InfoPanel(getLayeredPane());
        }
        return infoPanel;
    }

    /**
     * Slides the master section in or out (tool switch bar: Master). Shown, it is told so, as the
     * main panel tells it (its level meters refresh from then on).
     */
    public final void showPrimaryOverlay(boolean show) {
        getInfoPanel().showMaster(show);
        // Hiding only slides the section out and tells the main panel nothing; showing needs
        // mainPanel to exist.
        if (show) {
            mainPanel.showMasterEffects(true);
        }
    }

    /** Slides the inputs in or out (tool switch bar: Inputs). */
    public final void showSecondaryOverlay(boolean show) {
        getInfoPanel().showInputs(show);
    }

    /** Shows or hides the waveform above the decks (tool switch bar: Waveform). */
    public final void setSidebarVisible(boolean visible) {
        setWaveformVisible(visible);
    }

    /** The mixer (its crossfader section is what the serial input device moves). */
    public final MixerPanel2 getModel() {
        return getMixerPanel();
    }

    /** The decks' area (both players). */
    public final DualSoundPlayer getPlayerArea() {
        return getDeckManager();
    }

    public final MixerPanel2 getMixerPanel() {
        return MixerPanel2.getInstance();
    }

    /** The track table of the music library. */
    public final TrackTable getFileArchiveTable() {
        return FileArchivePanel.getInstance().getTableModel();
    }

    public final Window getWindow() {
        return this;
    }

    /** The glass pane now shown over the content. */
    public final Component getOverlay() {
        return getGlassPane();
    }

    /** The shortcut overlay while it is shown, else null. */
    public final ShortcutOverlay getShortcutOverlay() {
        Component c = getGlassPane();
        // instanceof is also false for a null glass pane, which gives null.
        return (c instanceof ShortcutOverlay) ? (ShortcutOverlay) c : null;
    }

    /** Shows the given component as glass pane over the content. */
    public final void setGlassPanel(Component c) {
        setGlassPane(c);
        // blankPanel is set but kept invisible, so setting it removes any overlay from view; every
        // other component is made visible.
        c.setVisible(c != blankPanel);
        validate();
        repaint();
    }

    /** Shows or hides the keyboard shortcuts over the window. */
    public final void setShortcutsVisible(boolean visible) {
        if (visible) {
            // the overlay draws the shortcuts when it is painted (it has no graphics before that)
            setGlassPanel(ShortcutOverlay.getInstance());
        } else {
            // Hiding is not done here but handed to OwnerRefresher on the event queue.
            SwingUtilities.invokeLater(new OwnerRefresher(this));
        }
    }

    public final boolean isWaveformVisible() {
        // Answers from the stored preference, not from the panel.
        return preferences.gui_isWaveformEnabled();
    }

    public final void setWaveformVisible(boolean visible) {
        mainPanel.setWaveformEnabled(visible);
    }

    public final boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Full screen: the window is maximised and kept on its screen; off: back to the skin size.
     * Observers (the main menu) get 0.
     */
    public final void setFullscreen(boolean on) {
        // The preference is written on every call, so onShown at the next start sees the choice.
        fullscreen = on;
        preferences.g_setFullscreen(on);
        if (on) {
            // Only the MAXIMIZED_BOTH bits (2 and 4, together 6) are set or cleared, and other
            // state bits stay: a NORMAL state of 0 becomes 6 here, and 6 goes back to 0 below.
            setExtendedState(getExtendedState() | Frame.MAXIMIZED_BOTH);
        } else {
            setExtendedState(getExtendedState() & ~Frame.MAXIMIZED_BOTH);
            // Leaving full screen also resizes the window to the skin size.
            setSize(skinSize);
        }
        // Observers get the same code, 0, for both on and off; they must ask isFullscreen for the
        // state.
        changes.fire(0);
    }

    /** True when the screen has exactly the size of the skin. */
    public final boolean isScreenSizeMatched() {
        // Compares with the default toolkit's screen size; with no skin size the result is false.
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        return skinSize != null && screen.width == skinSize.width && screen.height == skinSize.height;
    }

    /** On a Mac, hides menu bar and dock by making this the full-screen window. */
    public final void setDockHidden(boolean hidden) {
        if (!OS.isMacintosh()) {
            return;
        }
        GraphicsDevice device = getGraphicsConfiguration().getDevice();
        // Where the device has no full-screen support nothing happens; passing null ends
        // full-screen mode.
        if (device.isFullScreenSupported()) {
            device.setFullScreenWindow(hidden ? this : null);
        }
    }

    public final void addObserver(Observer o) {
        changes.addObserver(o);
    }

    /** Minimises to the system tray. */
    public final void startIdleTimer() {
        minimizeToTray();
    }

    public final void minimizeToTray() {
        if (trayManager == null) {
            trayManager = new TrayManager();
        }
        trayManager.setMinimizedToTray(true);
    }

    /** Switches to the mini window. */
    public final void deprecatedNoOp() {
        switchToMiniMode();
    }

    public final void switchToMiniMode() {
        // The main window is hidden, not disposed, and a new MiniWindow is made on every call.
        setVisible(false);
        new MiniWindow().setVisible(true);
    }

    public final void showPreferences() {
        SetupDialog.getInstance().showDefault();
    }

    /** The menu's check: unlike the background check at start it also says when none is newer. */
    public final void checkForUpdates() {
        new UpdateChecker().checkForUpdates(true);
    }

    /** Queues a track whose tags could not be written; shutdown tries again. */
    public final void addToSavingQueue(Track3 track) {
        // Guarded by the list's own lock; contains uses Track3.equals, so a track equal to one
        // already queued is not added twice.
        synchronized (savingQueue) {
            if (!savingQueue.contains(track)) {
                savingQueue.add(track);
            }
        }
    }

    /** Writes the tags of the queued tracks (shutdown). */
    final void saveId3Tags() {
        ArrayList<Track3> tracks;
        // Copies and empties the queue under the lock, then writes outside it, so addToSavingQueue
        // is not blocked while tags are written; tracks queued meanwhile wait for the next call.
        synchronized (savingQueue) {
            tracks = new ArrayList<Track3>(savingQueue);
            savingQueue.clear();
        }
        for (Track3 t : tracks) {
            TagManager.getInstance().writeTags(t, false);
        }
    }

    /** Same as confirmQuit. */
    public final boolean quit(boolean quitDirectly, Runnable... beforeShutdown) {
        return confirmQuit(quitDirectly, beforeShutdown);
    }

    /**
     * Ends the program the normal way and starts it again with the same command line. When that
     * command can't be found, the restart dialog says so and the program goes on.
     */
    public final void restartApplication() {
        ProcessHandle.Info info = ProcessHandle.current().info();
        // ProcessHandle may not know the command; in that case the failure dialog is shown and
        // nothing quits.
        if (!info.command().isPresent()) {
            RestartDialog dialog = new RestartDialog();
            dialog.showRestartFailure(null);
            dialog.display();
            return;
        }
        ArrayList<String> command = new ArrayList<String>();
        command.add(info.command().get());
        if (info.arguments().isPresent()) {
            command.addAll(java.util.Arrays.asList(info.arguments().get()));
        }
        // The new process is started from a shutdown hook, so only when this JVM exits;
        // confirmQuit(true) skips the quit question.
        Runtime.getRuntime().addShutdownHook(new Thread(new RelaunchTask(command)));
        confirmQuit(true);
    }

    /** Lets another user log in (user management): the user cards over the main window. */
    public final void changeUser() {
        // Modal, so setVisible below blocks until the dialog closes, which LoginDoneListener does
        // on a log-in; pack sizes the dialog from LoginPanel's preferred size.
        javax.swing.JDialog dialog = new javax.swing.JDialog(this, true);
        dialog.setTitle(getTitle());
        LoginPanel login = new LoginPanel(this);
        login.addActionListener(new LoginDoneListener(dialog));
        dialog.getContentPane().add(login);
        dialog.pack();
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    /** Gives the focus back to the component that had it last. */
    public final void restoreFocus() {
        Component last = FocusCyclePolicy.getInstance().getLastFocused();
        // Nothing happens when no component was recorded.
        if (last != null) {
            last.requestFocusInWindow();
        }
    }

    public final boolean confirmQuit(boolean quitDirectly) {
        // An empty array, so no tasks run before the shutdown.
        return confirmQuit(quitDirectly, new Runnable[0]);
    }

    /**
     * Ends the program: unless quitDirectly, asks first when the preferences say so. Then runs
     * the given tasks and the shutdown (ShutdownTask2) while a progress dialog shows its steps.
     *
     * @return false if the user chose to stay
     */
    public final boolean confirmQuit(boolean quitDirectly, Runnable... beforeShutdown) {
        if (!quitDirectly && preferences.isShowConfirmationOnQuit()) {
            I18nManager2 texts = I18nManager2.getInstance();
            String title = texts.getText("general/dialogs/jdialog[@id='quit_confirmation']/title");
            String msg = texts.getText("general/dialogs/jdialog[@id='quit_confirmation']/message");
            int answer = MessageBoxes.showChoice(this, msg, title, JOptionPane.YES_NO_OPTION);
            // Any answer other than YES_OPTION keeps the program running.
            if (answer != JOptionPane.YES_OPTION) {
                return false;
            }
        }
        // The tasks run on the calling thread, in order, before the shutdown task is even queued.
        for (Runnable r : beforeShutdown) {
            r.run();
        }
        final SaveProgressDialog progress = new SaveProgressDialog(this);
        ShutdownTask2 task = new ShutdownTask2(this);
        task.addPropertyChangeListener(new ShutdownProgressListener(progress));
        // Queued rather than run, so when this is called on the event thread the progress dialog
        // is shown before the shutdown starts.
        SwingUtilities.invokeLater(new ExecTask(this, task));
        progress.setVisible(true);
        return true;
    }

    /** Shows the shutdown steps in the progress dialog. */
    private static final class ShutdownProgressListener implements PropertyChangeListener {
        private final SaveProgressDialog dialog;

        ShutdownProgressListener(SaveProgressDialog dialog) {
            this.dialog = dialog;
        }

        public void propertyChange(PropertyChangeEvent evt) {
            if ("progress".equals(evt.getPropertyName())) {
                // progress carries an Integer; other property names are ignored.
                dialog.setProgress(((Integer) evt.getNewValue()).intValue());
            } else if ("progress_msg".equals(evt.getPropertyName())) {
                dialog.setMessage((String) evt.getNewValue());
            }
        }
    }

    /** Closes the login dialog once a user logged in. */
    private static final class LoginDoneListener implements java.awt.event.ActionListener {
        private final java.awt.Window dialog;

        LoginDoneListener(java.awt.Window dialog) {
            this.dialog = dialog;
        }

        public void actionPerformed(java.awt.event.ActionEvent e) {
            // Disposing ends the modal setVisible in changeUser.
            dialog.dispose();
        }
    }

    /** Starts the program again while this one exits. */
    private static final class RelaunchTask implements Runnable {
        private final ArrayList<String> command;

        RelaunchTask(ArrayList<String> command) {
            this.command = command;
        }

        /**
         * Runs on the shutdown hook's thread as the JVM exits; a failed start is only logged.
         */
        public void run() {
            try {
                new ProcessBuilder(command).start();
            } catch (java.io.IOException e) {
                java.util.logging.Logger.getLogger(MainWindow2.class.getName())
                        .log(java.util.logging.Level.WARNING, "restart failed", e);
            }
        }
    }

    private static final class CursorResetTask implements Runnable {
        private final MainWindow2 window;

        CursorResetTask(MainWindow2 window) {
            this.window = window;
        }

        public void run() {
            window.setCursor(java.awt.Cursor.getDefaultCursor());
        }
    }

    /** Tells the observers of the window (the main menu) about a change, by code. */
    private static final class ChangeNotifier extends Observable {
        void fire(int code) {
            // notifyObservers sends nothing unless setChanged was called first, and it clears the
            // flag again.
            setChanged();
            notifyObservers(Integer.valueOf(code));
        }
    }
}
