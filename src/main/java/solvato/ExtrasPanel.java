/*
 * Setup-dialog page offering a support page, a misc page and, when test flags allow, remote
 * control and user management pages, each chosen through a named toolbar button. Each button's
 * listener builds its content wrapper on the first click, stores it in a package-private field
 * here and passes it to setContentPanel, so later clicks reuse the same panel. load() clicks the
 * support button. applyChanges() copies remote control settings into SystemPreferences and saves
 * user groups, but only for panels already built. Cache statistics come from CacheInfoThread,
 * which refreshCacheInfo() starts.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.waveformcontrol.WaveformCache;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * This panel provides access to extra features and other relevant information.
 */
public final class ExtrasPanel extends BasePanel implements ActionListener {
    private SystemPreferences preferences;

    /**
     * Holds language resources.
     */
    ConfigLookup resources;

    /**
     * A reference to the parent setup dialog.
     */
    SetupDialog host;

    /**
     * The log file / support panel.
     */
    LogFileSendPanel supportPanel;

    /**
     * The content wrapper for the support panel.
     */
    ContentPanel2 supportWrapper;

    /**
     * A label showing information about files contained in the cache folder.
     */
    AntialiasedLabel cacheInfoLabel;

    /**
     * Button of the support entry.
     */
    private NamedToolbarButton supportButton;

    /**
     * Button of the misc entry.
     */
    private NamedToolbarButton miscButton;

    /**
     * ID of the support button panel entry.
     */
    private static String SUPPORT_ID = "support";

    /**
     * ID of the misc button panel entry.
     */
    private static String MISC_ID = "misc";

    /**
     * ID of the remote control button panel entry.
     */
    private static String REMOTE_CONTROL_ID = "remotecontrol";

    /**
     * ID of the user management button panel entry.
     */
    private static String USER_MANAGEMENT_ID = "usermanagement";

    /**
     * Button of the remote control entry.
     */
    private NamedToolbarButton remoteControlButton;

    /**
     * The remote control panel.
     */
    RemoteControlPanel remoteControlPanel;

    /**
     * Button of the user management entry.
     */
    private NamedToolbarButton userManagementButton;

    /**
     * The content wrapper for the remoteControl panel.
     */
    ContentPanel2 remoteControlWrapper;

    /**
     * The content wrapper for the userManagement panel.
     */
    ContentPanel2 userManagementWrapper;

    /**
     * The user management panel.
     */
    UserGroupPanel userManagementPanel;

    /**
     * Constructor. Loads the language resources.
     */
    public ExtrasPanel(SetupDialog host) {
        this.host = host;
        // Language lookup shared with the listeners, which read it through this field for button
        // and border texts.
        this.resources = ConfigLookup.getInstance();
        SystemPreferences.getInstance();
    }

    /**
     * Not neccessary.
     */
    @Override
    public final void layoutContent() {

    }

    /**
     * Action handler. Not neccessary.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {

    }

    /**
     * Saves the settings of the remote control and user management panels.
     * Always returns false.
     */
    @Override
    public final boolean applyChanges() {
        // Each block runs only when the matching panel has been built by its button listener,
        // since the fields stay null until then.
        if (remoteControlPanel != null) {
            SystemPreferences.getInstance().setRemoteControlEnabled(remoteControlPanel.enabledBox.isSelected());
            // getPassword returns a char array, which String.valueOf turns into the string stored
            // as the remote control password.
            SystemPreferences.getInstance().setRemoteControlPassword(String.valueOf(remoteControlPanel.passwordField.getPassword()));
        }

        if (userManagementPanel != null) {
            userManagementPanel.saveAll();
        }

        return false;
    }

    /**
     * Saves the settings of the remote control and user management panels.
     */
    private void saveSettings() {
        // Performs the same saves as applyChanges, with the same null guards for panels not yet
        // built.
        if (remoteControlPanel != null) {
            SystemPreferences.getInstance().setRemoteControlEnabled(remoteControlPanel.enabledBox.isSelected());
            SystemPreferences.getInstance().setRemoteControlPassword(String.valueOf(remoteControlPanel.passwordField.getPassword()));
        }

        if (userManagementPanel != null) {
            userManagementPanel.saveAll();
        }
    }

    /**
     * Resets the state, same as close().
     */
    @Override
    public final void discardChanges() {
        close();
    }

    /**
     * Resets the state of the first sub panel that has been built.
     */
    @Override
    public final void close() {
        // The else-if chain resets at most one panel, checking support first, then remote control,
        // then user management. Example: with support and remote control both built, only
        // supportPanel.doNothing() runs.
        if (supportPanel != null) {
            supportPanel.doNothing();
        } else if (remoteControlPanel != null) {
            remoteControlPanel.resetRemoteControlSettings();
        } else if (userManagementPanel != null) {
            userManagementPanel.selectDefaultRow();
        }
    }

    /**
     * Create radio button panel.
     */
    @Override
    protected final RadioButtonPanel createButtonPanel() {
        // remote control entry
        remoteControlButton = new NamedToolbarButton(REMOTE_CONTROL_ID, resources.getText("setup/extras/remoteControl/jbutton[@id='remoteControl']/text"));
        // The listener builds the remote control page on the first click and shows it; the button
        // is created whether or not its flag later adds it to the panel.
        remoteControlButton.addActionListener(new RemoteControlListener(this));
        // user management entry
        userManagementButton = new NamedToolbarButton(USER_MANAGEMENT_ID, resources.getText("setup/extras/userManagement/jbutton[@id='userManagement']/text"));
        // Same lazy build-and-show pattern, through UserManagementListener.
        userManagementButton.addActionListener(new UserManagementListener(this));
        // The key is assembled from SUPPORT_ID, giving setup/extras/jbutton[@id='support']/text;
        // unlike the other keys it has no sub-section path.
        supportButton = new NamedToolbarButton(SUPPORT_ID, resources.getText("setup/extras/jbutton[@id='" + SUPPORT_ID + "']/text"));
        // the result of this query is not used
        NativeAudioPlayer.isFeatureEnabled(4);

        supportButton.addActionListener(new SupportListener(this));
        miscButton = new NamedToolbarButton(MISC_ID, resources.getText("setup/extras/misc/jbutton[@id='" + MISC_ID + "']/text"));
        // MiscListener builds the cache, tools and preferences sections on the first click.
        miscButton.addActionListener(new MiscListener(this));

        // The base class supplies the panel; the flagged entries go in before support and misc,
        // which are always added.
        RadioButtonPanel buttonPanel = super.createButtonPanel();
        // The remote control entry is added only when this test property reads true; false is
        // passed as the default.
        if (FeatureFlags.getBooleanProperty("test.enable_solvato_remote", false)) {
            buttonPanel.addItem(remoteControlButton);
        }
        // Same rule for user management, under its own test property.
        if (FeatureFlags.getBooleanProperty("test.enable_usermanagement", false)) {
            buttonPanel.addItem(userManagementButton);
        }
        buttonPanel.addItem(supportButton);
        buttonPanel.addItem(miscButton);
        return buttonPanel;
    }

    /**
     * Builds the user management panel.
     */
    private void buildUserManagementPanel() {
        // The wrapper doubles as the built flag: once it is set, later calls return without
        // rebuilding, and UserManagementListener checks the same field.
        if (userManagementWrapper != null) {
            return;
        }


        userManagementWrapper = new ContentPanel2(this, this);
        // Zero insets and one column constrained fill,grow let the single child take the wrapper's
        // full width.
        userManagementWrapper.setLayout(new MigLayout("insets 0 0 0 0", "[fill,grow]", "[]"));

        userManagementPanel = new UserGroupPanel();
        userManagementWrapper.add(userManagementPanel);
    }

    /**
     * Builds the remote control panel.
     */
    private void buildRemoteControlPanel() {
        // Same once-only guard; RemoteControlListener checks and sets this field too, so either
        // path builds the page only once.
        if (remoteControlWrapper != null) {
            return;
        }

        remoteControlWrapper = new ContentPanel2(this, this);
        remoteControlWrapper.setLayout(new MigLayout("insets 0 0 0 0", "[fill,grow]", "[]"));

        remoteControlPanel = new RemoteControlPanel();
        remoteControlWrapper.add(remoteControlPanel);


    }

    /**
     * Builds the log file send / support panel.
     */
    private void buildSupportPanel() {
        // Once-only guard shared with SupportListener, which load() triggers through
        // supportButton.
        if (supportWrapper != null) {
            return;
        }

        supportWrapper = new ContentPanel2(this, this);
        supportWrapper.setLayout(new MigLayout("insets 0 0 0 0", "[fill,grow]", "[]"));

        supportPanel = new LogFileSendPanel();

        supportWrapper.add(supportPanel);
    }
    /**
     * Misc page wrapper; null until MiscListener or buildMiscPanel first builds it, and that null
     * check is what keeps the page from being built twice.
     */
    ContentPanel2 miscWrapper;

    /**
     * Builds the misc panel.
     */
    private void buildMiscPanel() {
        if (miscWrapper != null) {
            return;
        }
        miscWrapper = new ContentPanel2(this, this);
        miscWrapper.setLayout(new MigLayout("insets 0 0 0 0", "[fill,grow]", "[]"));
        ContentPanel2 wrapper = miscWrapper;

        /* Caching panel */
        JPanel cachePanel = new JPanel(new MigLayout("insets 0, flowx", "", ""));
        cachePanel.setOpaque(false);
        cachePanel.setBorder(PanelBorders.createTitledBorderFor(resources.getText("setup/extras/misc/border[@id='caching']/text"), cachePanel));
        ActionButton clearCacheButton = new ActionButton("Clear Cache");
        resources.translateButton(clearCacheButton, "setup/extras/misc/jbutton[@id='clear_cache']");
        // Clearing goes through ClearCacheListener, which empties the cache and then calls
        // refreshCacheInfo.
        clearCacheButton.addActionListener(new ClearCacheListener(this));
        // Replaces the shared label field the updater runnables write to, so it must be assigned
        // before refreshCacheInfo starts a scan that reports into it.
        cacheInfoLabel = new AntialiasedLabel();
        cacheInfoLabel.setForeground(new Color(0x999999));
        cacheInfoLabel.setFont(cacheInfoLabel.getFont().deriveFont(10.0f));
        cachePanel.add(clearCacheButton);
        cachePanel.add(cacheInfoLabel);
        // The scan runs on its own thread; the label text is set only when the updaters run on the
        // event dispatch thread, count first and size second.
        refreshCacheInfo();


        /* Tools panel */
        JPanel toolPanel = new JPanel(new MigLayout("ins 0", "", ""));
        toolPanel.setOpaque(false);
        toolPanel.setBorder(PanelBorders.createTitledBorderFor(resources.getText("setup/extras/misc/border[@id='tools']/text"), toolPanel));
        ActionButton startMusicCheckerButton = new ActionButton("Start MusicChecker");
        resources.translateButton(startMusicCheckerButton, "setup/extras/misc/jbutton[@id='start_musicchecker']");
        // Each click opens a new MusicCheckerFrame through StartMusicCheckerListener.
        startMusicCheckerButton.addActionListener(new StartMusicCheckerListener(this));
        toolPanel.add(startMusicCheckerButton);


        /* Preferences panel */
        JPanel prefPanel = new JPanel(new MigLayout("ins 0", "", ""));
        prefPanel.setOpaque(false);
        prefPanel.setBorder(PanelBorders.createTitledBorderFor(resources.getText("setup/extras/misc/border[@id='preferences']/text"), prefPanel));
        ActionButton resetPrefsButton = new ActionButton("Reset Preferences");
        resources.translateButton(resetPrefsButton, "setup/extras/misc/jbutton[@id='reset_preferences']");
        // ResetPreferencesListener resets the preferences and closes every active page of the host
        // dialog.
        resetPrefsButton.addActionListener(new ResetPreferencesListener(this));
        ActionButton showDataDirButton = new ActionButton("Data-Verzeichnis anzeigen");
        resources.translateButton(showDataDirButton, "setup/extras/misc/jbutton[@id='show_data_directory']");
        // ShowDataDirectoryListener runs AppDataDirectoryThread off the event dispatch thread.
        showDataDirButton.addActionListener(new ShowDataDirectoryListener(this));
        prefPanel.add(resetPrefsButton);
        prefPanel.add(showDataDirButton);

        JXPanel content = new JXPanel();
        content.setOpaque(false);
        // flowy stacks the three titled sections top to bottom in one column that fills and grows;
        // each section is added with grow.
        content.setLayout(new MigLayout("insets 0, flowy", "[fill,grow]", "[]"));
        content.add(cachePanel, "grow");
        content.add(toolPanel, "grow");
        content.add(prefPanel, "grow");

        wrapper.add(content);
    }

    /**
     * Builds the same three sections as buildMiscPanel but returns them instead of adding them to
     * miscWrapper; calling it still replaces cacheInfoLabel and starts a cache scan.
     */
    private Component createMiscContent() {
        /* Caching panel */
        JPanel cachePanel = new JPanel(new MigLayout("insets 0, flowx", "", ""));
        cachePanel.setOpaque(false);
        cachePanel.setBorder(PanelBorders.createTitledBorderFor(resources.getText("setup/extras/misc/border[@id='caching']/text"), cachePanel));
        ActionButton clearCacheButton = new ActionButton("Clear Cache");
        resources.translateButton(clearCacheButton, "setup/extras/misc/jbutton[@id='clear_cache']");
        clearCacheButton.addActionListener(new ClearCacheListener(this));
        cacheInfoLabel = new AntialiasedLabel();
        cacheInfoLabel.setForeground(new Color(0x999999));
        cacheInfoLabel.setFont(cacheInfoLabel.getFont().deriveFont(10.0f));
        cachePanel.add(clearCacheButton);
        cachePanel.add(cacheInfoLabel);
        refreshCacheInfo();


        /* Tools panel */
        JPanel toolPanel = new JPanel(new MigLayout("ins 0", "", ""));
        toolPanel.setOpaque(false);
        toolPanel.setBorder(PanelBorders.createTitledBorderFor(resources.getText("setup/extras/misc/border[@id='tools']/text"), toolPanel));
        ActionButton startMusicCheckerButton = new ActionButton("Start MusicChecker");
        resources.translateButton(startMusicCheckerButton, "setup/extras/misc/jbutton[@id='start_musicchecker']");
        startMusicCheckerButton.addActionListener(new StartMusicCheckerListener(this));
        toolPanel.add(startMusicCheckerButton);


        /* Preferences panel */
        JPanel prefPanel = new JPanel(new MigLayout("ins 0", "", ""));
        prefPanel.setOpaque(false);
        prefPanel.setBorder(PanelBorders.createTitledBorderFor(resources.getText("setup/extras/misc/border[@id='preferences']/text"), prefPanel));
        ActionButton resetPrefsButton = new ActionButton("Reset Preferences");
        resources.translateButton(resetPrefsButton, "setup/extras/misc/jbutton[@id='reset_preferences']");
        resetPrefsButton.addActionListener(new ResetPreferencesListener(this));
        ActionButton showDataDirButton = new ActionButton("Data-Verzeichnis anzeigen");
        resources.translateButton(showDataDirButton, "setup/extras/misc/jbutton[@id='show_data_directory']");
        showDataDirButton.addActionListener(new ShowDataDirectoryListener(this));
        prefPanel.add(resetPrefsButton);
        prefPanel.add(showDataDirButton);

        JXPanel content = new JXPanel();
        content.setOpaque(false);
        content.setLayout(new MigLayout("insets 0, flowy", "[fill,grow]", "[]"));
        content.add(cachePanel, "grow");
        content.add(toolPanel, "grow");
        content.add(prefPanel, "grow");

        return content;
    }

    private void startDataDirectoryTask() {
        // Each call starts another thread, so the data directory work runs off the calling thread
        // even if an earlier run has not finished.
        AppDataDirectoryThread thread = new AppDataDirectoryThread(this);
        thread.start();
    }

    /**
     * Resets preferences first, then closes each host page whose isActive() is true and leaves
     * inactive pages alone; these are the same steps as ResetPreferencesListener.
     */
    private void resetPreferencesAndRefresh() {
        // reset preferences
        SystemPreferences.getInstance().resetPreferences();
        // now reset the state of all active pages
        for (BasePanel page : host.pages.values()) {
            if (page.isActive()) {
                page.close();
            }
        }
    }

    private static void showMusicCheckerDialog() {
        // The new frame is parented to whatever WindowUtils2 reports as the active frame, and
        // every call opens a separate instance.
        MusicCheckerFrame dialog = new MusicCheckerFrame(WindowUtils2.getActiveFrame());
        dialog.setVisible(true);
    }


    private void clearCache() {
        // Clears before rescanning, so the scan counts what remains after the clear.
        WaveformCache.clearCache();
        refreshCacheInfo();
    }

    final void refreshCacheInfo() {
        // Each call starts a separate CacheInfoThread, so overlapping calls scan in parallel and
        // their label updates land in the order the threads post them.
        CacheInfoThread task = new CacheInfoThread(this);
        task.start();
    }

    /**
     * Counts the files in the waveform cache directory and their total size
     * and shows the result in the cache info label.
     */
    private void scanCacheDirectory() {
        int numFiles = 0;
        long totalSpace = 0;
        ArrayList<File> cachedFiles = null;
        File cacheDir = SystemPreferences.getInstance().sp_getWaveformCacheDirectory();

        // A missing cache directory posts nothing, leaving the label unchanged.
        if (cacheDir.exists()) {
            FilesOnlyFilter fof = new FilesOnlyFilter(this);

            try {
                cachedFiles = FileUtils3.listFilesParallel(cacheDir, fof, false);
            } catch (Exception e) {
                // A failed listing leaves cachedFiles null, so the count and size both report
                // zero.
                logger.log(Level.WARNING, "", e);
            }

            if (cachedFiles != null) {
                numFiles = cachedFiles.size();
            }

            final int files = numFiles;

            Runnable updateFileCount = new FileCountUpdater(this, files);

            // Swing components are updated only on the event dispatch thread: inline when already
            // on it, otherwise queued with invokeLater.
            if (SwingUtilities.isEventDispatchThread()) {
                updateFileCount.run();
            } else {
                SwingUtilities.invokeLater(updateFileCount);
            }

            // Sizes are summed in a second pass after the count is posted, so the label shows the
            // count before all lengths are read. Example: files of 100, 200 and 700 bytes show (3
            // Files) first, then 3 files with 1000 bytes formatted by FileUtils2.formatSize.
            if (cachedFiles != null) {
                for (File f : cachedFiles) {
                    totalSpace += f.length();
                }
            }

            Runnable updateFileSize = new FileCountSizeUpdater(this, files, totalSpace);

            if (SwingUtilities.isEventDispatchThread()) {
                updateFileSize.run();
            } else {
                SwingUtilities.invokeLater(updateFileSize);
            }
        }
    }

    /**
     * After the base load, clicking the support button runs SupportListener, which builds the
     * support page on first use and passes it to setContentPanel.
     */
    @Override
    protected final void load() {
        super.load();
        supportButton.doClick();
    }
}
