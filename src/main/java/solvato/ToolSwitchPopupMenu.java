/*
 * Builds the singleton file archive popup of the tool switch panel from the
 * 'toolswitchpanel/popupmenu' configuration. It passes each chosen command to the FileArchivePanel
 * given to the first getInstance call. The constructor fills the menu, then shows, hides, disables
 * and relabels items according to the application version, the edition checks on NativeAudioPlayer
 * and the numbered feature checks. It also attaches a PopupCloseListener and appends shortcut
 * hints to labels that have no parenthesis. actionPerformed hides the menu and picks one branch by
 * the clicked item's component name. All lookups and enable calls work by those names, so they
 * only succeed after the menu has been built.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

/**
 * Popup menu of the tool switch panel with file archive tasks.
 */
public final class ToolSwitchPopupMenu extends MixerPopupMenu implements ActionListener {
	/**
	 * Created by the first getInstance call; later calls return it and ignore their controller
	 * argument. Unlike MainMenu.getInstance, the method is not synchronized.
	 */
	public static ToolSwitchPopupMenu instance;
	// Group tree of the file archive
	private FileArchiveTree controller;
	// File archive panel the menu actions are passed to
    private FileArchivePanel archivePanel;
    private Logger logger;
    // Commands
    private static String calcBpmCommand      = "calc_bpm";
    private static String editCommand         = "edit";
    private static String analyzeCommand      = "analyze";
    private static String readId3Command      = "read_id3tags";
    private static String importBpmCommand    = "import_bpm_fa";
    private static String importUmCommand     = "import_um_fa";
    private static String importUmBackupCommand = "import_um_fa_backup";
    private static String exportUmCommand     = "export_um_fa";
    private static String syncFaCommand       = "sync_fa";
    private static String resetHitsCommand       = "reset_hits";
    private static String exportUmCsvCommand  = "export_um_fa_csv";
    private static String importIpodCommand    = "import_from_ipod";
    private static String importItunesCommand = "import_itunes";
    private static String searchYoutubeCommand = "search_in_youtube";
    private static String searchCommand = "search";
    private static String statisticsCommand = "statistics";
    private static String undockCommand = "undock";

    // Note appended to items that are not available in this edition
    private static String proOnlyNote = ComponentFactory.getInstance().getText("setup/audio/message[@id='pro_basic_only']");
    // True for home editions, which have some menu items disabled
    private boolean restricted;
    
    /**
     * Get singleton instance of ToolSwitchPopupMenu
     *
     * @return ToolSwitchPopupMenu instance.
     */
    public static ToolSwitchPopupMenu getInstance(final FileArchivePanel controller) {
        if (instance == null) {
            instance = new ToolSwitchPopupMenu(controller);
        }
        return instance;
    }

    /**
     * Creates the toolswitch popupmenu 
     */
    private ToolSwitchPopupMenu(final FileArchivePanel controller) {
        Logger.getLogger(getClass().getName());
        // Check for a home edition
        restricted = NativeAudioPlayer.isHome() || NativeAudioPlayer.isHomeDemo();

    	// Every action except import_from_ipod, export_itunes and undock is forwarded to this
    	// panel.
    	this.archivePanel = controller;

    	controller.getGroupTree();
    	
        // Fills this popup from the configuration; every lookup and enable call below depends on
        // this running first.
        ComponentFactory.getMenuFactory().createMenu("toolswitchpanel/popupmenu", this, this);
        
        JMenuItem importIpodMenu = ComponentFactory.getMenuFactory().findMenuItem(this, importIpodCommand);
        String appVersion = SystemPreferences.getInstance().getAppVersion();
        // compareVersions is read like compareTo: a result of 0 or more shows the
        // importIpodCommand item and a negative one hides it, so an app version of exactly 3.1.0
        // shows it. The item is used without a null check, so the configuration must define it.
        if (LicenceKeyStore.compareVersions(appVersion, "3.1.0") >= 0) {
            importIpodMenu.setVisible(true);
        } else {
            importIpodMenu.setVisible(false);
        }
        JMenuItem youtubeMenu = ComponentFactory.getMenuFactory().findMenuItem(this, searchYoutubeCommand);
        // Free, home and home demo editions get the searchYoutubeCommand item disabled; the note
        // is appended directly with no separating space, unlike the waveform label in MainMenu.
        if (NativeAudioPlayer.isFree() || NativeAudioPlayer.isHome() || NativeAudioPlayer.isHomeDemo()) {
        	//disable youtube menu item
            youtubeMenu.setEnabled(false);
            String text = youtubeMenu.getText() + proOnlyNote;
            youtubeMenu.setText(text);
        } else {
        	youtubeMenu.setEnabled(true);
        }
        JMenuItem mi = null;
        // When feature check 3 fails, normalize_fa is disabled and its label names the required
        // edition; the null check tolerates a configuration without that item.
        if (!NativeAudioPlayer.isFeatureEnabled(3)) {
            setActionEnabled("normalize_fa", false);
            mi = ComponentFactory.getInstance().findMenuItem(this, "normalize_fa");
            if (mi != null) {
                mi.setText(mi.getText() + " (MixStudio Professional" + ")");
            }
        }

        // Import of BPM data is not available in basic and home editions
        setActionEnabled("import_bpm_fa", canImportBpm());

        // When feature check 10 fails, five archive commands are disabled, but only the
        // import_um_fa and export_um_fa labels get the edition note.
        if (!NativeAudioPlayer.isFeatureEnabled(10)) {
        	setActionEnabled("calc_bpm", false);
            setActionEnabled("analyze", false);
            setActionEnabled("import_um_fa", false);
            setActionEnabled("import_um_fa_backup", false);
            setActionEnabled("export_um_fa", false);
            mi = ComponentFactory.getInstance().findMenuItem(this, "import_um_fa");
            if (mi != null) {
                mi.setText(mi.getText() + " (>= MixStudio Basic" + ")");
            }
            mi = ComponentFactory.getInstance().findMenuItem(this, "export_um_fa");
            if (mi != null) {
                mi.setText(mi.getText() + " (>= MixStudio Basic" + ")");
            }
        }
        // On close this listener deselects the invoking check box.
        addPopupMenuListener(new PopupCloseListener(this));

        // Add keyboard shortcuts to buttons
        Component[] comp = getComponents();
        // Items whose label already holds a '(' are skipped, so labels given an edition note above
        // get no shortcut hint and no label gets two. For example Search with shortcut Ctrl+F
        // becomes Search (Ctrl+F). Unlike MainMenu, a null or empty shortcut leaves the label as
        // is.
        for (Component c : comp) {
            if ((c instanceof JMenuItem)) {
                JMenuItem item = ((JMenuItem) c);
                String text = item.getText();
                int ind = text.indexOf('(');
                if (ind < 0) {
                    String sc = ActionRegistry3.getInstance().getShortcut(item.getName());
                    if (sc != null && sc.length() > 0) {
                        item.setText(text.concat(" (".concat(sc).concat(")")));
                    }
                }
            }
        }
        if (restricted) {
            JMenuItem undockItem = ComponentFactory.getInstance().findMenuItem(this, undockCommand);
            if (undockItem != null) {
                undockItem.setText(undockItem.getText());
            }
            // Restricted editions cannot undock the file archive.
            setActionEnabled(undockCommand, false);
        }
    }
    
    /**
     * Builds the menu items from the configuration.
     */
    private void buildMenu() {
        // Repeats the constructor's setup once the configuration is built; unlike
        // MainMenu.refreshMenu it also adds a PopupCloseListener, so each call registers one more.
        ComponentFactory.getMenuFactory().createMenu("toolswitchpanel/popupmenu", this, this);
        
        JMenuItem importIpodMenu = ComponentFactory.getMenuFactory().findMenuItem(this, importIpodCommand);
        String appVersion = SystemPreferences.getInstance().getAppVersion();
        if (LicenceKeyStore.compareVersions(appVersion, "3.1.0") >= 0) {
            importIpodMenu.setVisible(true);
        } else {
            importIpodMenu.setVisible(false);
        }
        JMenuItem youtubeMenu = ComponentFactory.getMenuFactory().findMenuItem(this, searchYoutubeCommand);
        if (NativeAudioPlayer.isFree() || NativeAudioPlayer.isHome() || NativeAudioPlayer.isHomeDemo()) {
            //disable youtube menu item
            youtubeMenu.setEnabled(false);
            String text = youtubeMenu.getText() + proOnlyNote;
            youtubeMenu.setText(text);
        } else {
            youtubeMenu.setEnabled(true);
        }
        JMenuItem mi = null;
        if (!NativeAudioPlayer.isFeatureEnabled(3)) {
            setActionEnabled("normalize_fa", false);
            mi = ComponentFactory.getInstance().findMenuItem(this, "normalize_fa");
            if (mi != null) {
                mi.setText(mi.getText() + " (MixStudio Professional" + ")");
            }
        }

        // Import of BPM data is not available in basic and home editions
        setActionEnabled("import_bpm_fa", canImportBpm());

        if (!NativeAudioPlayer.isFeatureEnabled(10)) {
            setActionEnabled("calc_bpm", false);
            setActionEnabled("analyze", false);
            setActionEnabled("import_um_fa", false);
            setActionEnabled("import_um_fa_backup", false);
            setActionEnabled("export_um_fa", false);
            mi = ComponentFactory.getInstance().findMenuItem(this, "import_um_fa");
            if (mi != null) {
                mi.setText(mi.getText() + " (>= MixStudio Basic" + ")");
            }
            mi = ComponentFactory.getInstance().findMenuItem(this, "export_um_fa");
            if (mi != null) {
                mi.setText(mi.getText() + " (>= MixStudio Basic" + ")");
            }
        }
        addPopupMenuListener(new PopupCloseListener(this));
        
        // Add keyboard shortcuts to buttons
        Component[] comp = getComponents();
        for (Component c : comp) {
            if ((c instanceof JMenuItem)) {
                JMenuItem item = ((JMenuItem) c);
                String text = item.getText();
                int ind = text.indexOf('(');
                if (ind < 0) {
                    String sc = ActionRegistry3.getInstance().getShortcut(item.getName());
                    if (sc != null && sc.length() > 0) {
                        item.setText(text.concat(" (".concat(sc).concat(")")));
                    }
                }
            }
        }
        if (restricted) {
            JMenuItem undockItem = ComponentFactory.getInstance().findMenuItem(this, undockCommand);
            if (undockItem != null) {
                undockItem.setText(undockItem.getText());
            }
            setActionEnabled(undockCommand, false);
        }
        
    }
    
    /**
     * Calculates if we may import BPM data 
     * 
     * @return True if we may, False otherwise. 
     */
    private static boolean canImportBpm() {
    	// Basic, basic demo, home and home demo editions return false; every other edition returns
    	// true.
    	if (NativeAudioPlayer.isBasic() || NativeAudioPlayer.isBasicDemo() || NativeAudioPlayer.isHome() || NativeAudioPlayer.isHomeDemo()) {
    		return false;
    	}
    	return true;
    }
    
    /**
     * Check command and pass execution to controller.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // The source must be a named Component; its name selects one branch below.
        Component comp = (Component) e.getSource();
        String name = comp.getName();
        // The menu is hidden before dispatch, so it closes even when no branch matches.
        setVisible(false);
        // Import of file archive (falls through to the next check)
        if (name.equals(importUmCommand)) {
        	// No return follows, but import_um_fa matches no later check, so only this call runs.
        	archivePanel.openWidgetDialog();
        }
        // Import of file archive backup
        if (name.equals(importUmBackupCommand)) {
        	archivePanel.openSettingsDialog();
        	return;
        }
        // Import from iTunes
        if (name.equals(importItunesCommand)) {
        	archivePanel.showGroupDialog(true);
        	return;
        }
        // Import from iPod
        if (name.equals(importIpodCommand)) {
        	// The dialog for this command is a shared instance shown directly, not routed through
        	// the archive panel.
        	IPodUploadDialog dialog = IPodUploadDialog.getInstance();
            dialog.setVisible(true);
            return;
        }
        // Import of BPM data
        if (name.equals(importBpmCommand)) {
            archivePanel.openBpmStudio();
            return;
        }
        // Export of file archive
        if (name.equals(exportUmCommand)) {
            archivePanel.chooseFileAndRun();
            return;
        }
        // Export group as CSV file
        if (name.equals(exportUmCsvCommand)) {
        	archivePanel.exportGroupToCsv();
        	return;
        }
        // This command only closes the menu.
        if (name.equals("export_itunes")) {
            return;
        }
        if (name.equals("clear")) {
            archivePanel.resetLayout();
            return;
        }
        if (name.equals(searchCommand)) {
            archivePanel.showSearchDialog();
            return;
        }
        if (name.equals(searchYoutubeCommand)) {
        	archivePanel.downloadFromYoutube();
        	return;
        }
        if (name.equals("check_consistency")) {
            archivePanel.resetFileArchive();
            return;
        }
        // From here on the constant is the receiver of equals; name was already dereferenced
        // above, so it cannot be null at this point.
        if (resetHitsCommand.equals(name)) {
            archivePanel.resetHits();
            return;
        }
            
        if (statisticsCommand.equals(name)) {
            archivePanel.openFileArchiveWindow();
            return;
        }
        if (analyzeCommand.equals(name)) {
            archivePanel.reanalyzeAll();
            return;
        }
        if (calcBpmCommand.equals(name)) {
            archivePanel.startAnalysis();
            return;
        }
        if (readId3Command.equals(name)) {
            archivePanel.updateAllTags();
            return;
        }
        if (undockCommand.equals(name)) {
            // Undocking goes through the main window's panel rather than the archive panel.
            MainWindow2.getInstance().getMainPanel().setFileArchiveUndocked(true);
            return;
        }
        if (syncFaCommand.equals(name)) {
            // Last check: any unmatched name ends here with the menu hidden and nothing else done.
            archivePanel.editGroup();
        }
    }

    /**
     * Enables or disables the item with this component name through ComponentFactory.getInstance,
     * not the menu factory used to build the items.
     */
    private void setActionEnabled(final String name,
            final boolean enable) {
        ComponentFactory.getInstance().setItemEnabled(this, name, enable);
    }

}
