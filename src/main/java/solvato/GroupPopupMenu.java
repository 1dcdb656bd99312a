/*
 * Context menu for the file archive group tree, built once from the resource config and shared
 * through create. The constructor fills the items from the config and adds an edition suffix to
 * the labels of feature-gated items. The private showStateFor methods enable, disable or hide
 * items by name for each kind of selected group, and updateWaitlistItems swaps the player entries
 * and waitlist entries according to the waitlist preference. actionPerformed dispatches on the
 * clicked item's component name: it reads the selected group's files from FileArchive and routes
 * them to a player, the waitlist or the wishlist, or it hands group edits to the GroupTree kept in
 * a static field.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

/**
 * The popup menu for the FileArchive tree.
 * A lazily created singleton.
 */
public final class GroupPopupMenu extends BasePopupMenu implements ActionListener {

    private Logger logger;
    /**
     * The single shared menu; the first create call sets it and nothing replaces it afterwards.
     */
    private static GroupPopupMenu instance = null;
    /**
     * Static, so every call sees the tree passed to the first create; trees passed to later create
     * calls are ignored.
     */
    private static GroupTree archivePanel;
    private AppContext appContext;
    /**
     * These names must match the names the config gives the menu items, because lookups, enabling
     * and the actionPerformed dispatch all match on component name.
     */
    private static String ADD_MUSIC = "add_music";
    private static String ADD_FILES = "add_files";
    private static String ADD_DIR = "add_dir";
    private static String ADD_CD = "add_cd";
    private static String ADD_ITUNES_PLAYLISTS = "add_itunes_playlists";
    private static String SPREAD_TO_LISTS = "spread_to_lists";
    private static String ADD_TO_PLAYLIST1 = "add_to_playlist1";
    private static String ADD_TO_PLAYLIST2 = "add_to_playlist2";
    private static String ADD_TO_WAITLIST = "add_to_waitlist";
    private static String ADD_TO_WAITLIST_RANDOMLY = "add_to_waitlist_randomly";
    private static String ADD_TO_WISHLIST = "add_to_wishlist";
    private static String GROUPS = "groups";
    private static String NEW_GROUP = "new_group";
    private static String REMOVE = "remove";
    private static String RENAME = "rename";
    private static String SYNC_GROUP = "sync_group";
    private static String SET_FGCOLOR = "set_fgcolor";
    private static String EDIT = "edit";
    private static String EDIT_ID3TAGS = "edit_id3tags";
    private static String READ_ID3TAGS = "read_id3tags";
    private static String ANALYSE = "analyse";
    private static String NORMALIZE_GROUP = "normalize_group";
    private static String CALC_BPM_GROUP = "calc_bpm_group";
    private static String CLEAR_SEARCH = "clear_search";
    private static String PLAY_HISTORY = "play_history";
    private static String PLAY_HISTORY_CLEAR = "play_history_clear";
    private static String PLAY_HISTORY_SAVE_AS_PLAYLIST = "play_history_save_as_playlist";
    private static String PLAY_HISTORY_SAVE_AS_CSV = "play_history_save_as_csv";
    private static String EXTRAS = "extras";
    private static String SHOW_LOCATION = "show_location";
    private static String COLLAPSE_ALL_GROUPS = "collapse_all_groups";
    private static String EXPAND_ALL_GROUPS = "expand_all_groups";
    private static String SYNC_FA = "sync_fa";

    /**
     * Builds the items from the config, then appends an edition suffix to the labels of
     * feature-gated items. The lookups search this menu, so they must follow buildPopupMenu.
     */
    private GroupPopupMenu(GroupTree p) {
        Logger.getLogger(getClass().getName());
        archivePanel = p;
        appContext = AppContext.getInstance();
        // this is passed both as the menu to fill and as the ActionListener, so the built items
        // report their clicks to actionPerformed.
        ConfigResolver.getInstance().buildPopupMenu("filearchive/tree/popupmenu[@id='tree']", this, this);
        // mark the items that need SolvaTo Professional
        if (!AudioEngine.isFeatureEnabled(3)) {
            JMenuItem m = ConfigLookup.getInstance().findMenuItem(this, NORMALIZE_GROUP);
            if (m != null) {
                m.setText(m.getText() + " (SolvaTo Professional" + ")");
            }
            // The BPM item is found through ConfigResolver.getMenuItem, not
            // ConfigLookup.findMenuItem; both results are null-checked, so an item missing from
            // the config just keeps its label.
            JMenuItem bpm = ConfigResolver.getInstance().getMenuItem(this, CALC_BPM_GROUP);
            if (bpm != null) {
                bpm.setText(bpm.getText() + " (SolvaTo Professional" + ")");
            }
        }
        // mark the items that need at least SolvaTo Basic
        if (!AudioEngine.isFeatureEnabled(10)) {
            JMenuItem m = ConfigLookup.getInstance().findMenuItem(this, SET_FGCOLOR);
            if (m != null) {
                m.setText(m.getText() + " (>=SolvaTo Basic" + ")");
            }
            // PLAY_HISTORY_CLEAR
            JMenuItem clearHistory = ConfigLookup.getInstance().findMenuItem(this, PLAY_HISTORY_CLEAR);
            if (clearHistory != null) {
                clearHistory.setText(clearHistory.getText() + " (>= SolvaTo Basic" + ")");
            }
            // PLAY_HISTORY_SAVE_AS_CSV
            JMenuItem saveAsCsv = ConfigLookup.getInstance().findMenuItem(this, PLAY_HISTORY_SAVE_AS_CSV);
            if (saveAsCsv != null) {
                saveAsCsv.setText(saveAsCsv.getText() + " (>= SolvaTo Basic" + ")");
            }
            // PLAY_HISTORY_SAVE_AS_PLAYLIST
            JMenuItem saveAsPlaylist = ConfigLookup.getInstance().findMenuItem(this, PLAY_HISTORY_SAVE_AS_PLAYLIST);
            if (saveAsPlaylist != null) {
                saveAsPlaylist.setText(saveAsPlaylist.getText() + " (>= SolvaTo Basic" + ")");
            }
        }
        // On macOS with arch index 0 the CD item is hidden instead of labelled. The lookup result
        // is used without a null check, so the config must define add_cd.
        if (OS.isMacintosh() && Platform.getArchIndex() == 0) {
            JMenuItem m = ConfigLookup.getInstance().findMenuItem(this, ADD_CD);
            m.setVisible(false);
        }
    }

    /**
     * Lazy singleton: only the first call builds the menu and stores p, and every later call
     * returns that same instance whatever tree it is given.
     */
    public static GroupPopupMenu create(GroupTree p) {
        if (instance == null) {
            instance = new GroupPopupMenu(p);
        }
        return instance;
    }

    /** Unused. Reloads the menu items and their labels.
     */
    private void updateMenuLabels() {

        // Repeats the constructor's build and labelling sequence step for step, so a change to
        // either gating block has to be made in both places.
        ConfigResolver.getInstance().buildPopupMenu("filearchive/tree/popupmenu[@id='tree']", this, this);

        // mark the items that need SolvaTo Professional
        if (!AudioEngine.isFeatureEnabled(3)) {
            JMenuItem m = ConfigLookup.getInstance().findMenuItem(this, NORMALIZE_GROUP);
            if (m != null) {
                m.setText(m.getText() + " (SolvaTo Professional" + ")");
            }
            JMenuItem bpm = ConfigResolver.getInstance().getMenuItem(this, CALC_BPM_GROUP);
            if (bpm != null) {
                bpm.setText(bpm.getText() + " (SolvaTo Professional" + ")");
            }
        }
        // mark the items that need at least SolvaTo Basic
        if (!AudioEngine.isFeatureEnabled(10)) {
            JMenuItem m = ConfigLookup.getInstance().findMenuItem(this, SET_FGCOLOR);
            if (m != null) {
                m.setText(m.getText() + " (>=SolvaTo Basic" + ")");
            }
            // PLAY_HISTORY_CLEAR
            JMenuItem clearHistory = ConfigLookup.getInstance().findMenuItem(this, PLAY_HISTORY_CLEAR);
            if (clearHistory != null) {
                clearHistory.setText(clearHistory.getText() + " (>= SolvaTo Basic" + ")");
            }
            // PLAY_HISTORY_SAVE_AS_CSV
            JMenuItem saveAsCsv = ConfigLookup.getInstance().findMenuItem(this, PLAY_HISTORY_SAVE_AS_CSV);
            if (saveAsCsv != null) {
                saveAsCsv.setText(saveAsCsv.getText() + " (>= SolvaTo Basic" + ")");
            }
            // PLAY_HISTORY_SAVE_AS_PLAYLIST
            JMenuItem saveAsPlaylist = ConfigLookup.getInstance().findMenuItem(this, PLAY_HISTORY_SAVE_AS_PLAYLIST);
            if (saveAsPlaylist != null) {
                saveAsPlaylist.setText(saveAsPlaylist.getText() + " (>= SolvaTo Basic" + ")");
            }
        }
        if (OS.isMacintosh() && Platform.getArchIndex() == 0) {
            JMenuItem m = ConfigLookup.getInstance().findMenuItem(this, ADD_CD);
            m.setVisible(false);
        }
    }

    /**
     * With feature flag 10 off, the item is forced disabled whatever state is requested; otherwise
     * the requested state is applied as given.
     */
    private void setFgColorState(boolean state) {
        // the color item stays disabled if the feature is not available
        if (!AudioEngine.isFeatureEnabled(10)) {
            setItemState(SET_FGCOLOR, false);
        } else {
            setItemState(SET_FGCOLOR, state);
        }
    }

    /**
     * Enables or disables an item by its component name through ConfigLookup; every state method
     * in this class goes through here.
     */
    private void setItemState(String name, boolean enabled) {
        ConfigLookup.getInstance().setItemEnabled(this, name, enabled);
    }

    /**
     * Waitlist mode shows both waitlist entries and hides both player entries, and the reverse
     * applies when the mode is off. Items the lookup cannot find are skipped.
     */
    private void updateWaitlistItems() {
        boolean enabled = SystemPreferences.getInstance().isWaitlistMode();
        String playlistItems[] = {ADD_TO_PLAYLIST1, ADD_TO_PLAYLIST2};
        for (String item : playlistItems) {
            JMenuItem i = ConfigLookup.getInstance().findMenuItem(
                    this, item);
            if (i != null) {
                i.setVisible(!enabled);
            }
        }
        String waitlistItems[] = {ADD_TO_WAITLIST, ADD_TO_WAITLIST_RANDOMLY};
        for (String item : waitlistItems) {
            JMenuItem i = ConfigLookup.getInstance().findMenuItem(
                    this, item);
            if (i != null) {
                i.setVisible(enabled);
            }
        }
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        // The item's component name serves as the command, so the source must be a Component; any
        // other source type fails at this cast.
        Component item = (Component) e.getSource();

        String cmd = item.getName();

        FileArchive archive =
                FileArchive.getInstance();

        // The selected group's files are fetched before dispatch for every command, including
        // commands that never use them, such as new group, rename or remove.
        ArrayList<Track3> selectedFiles = archive.getFiles(archivePanel.getSelectedGroup(), true);


        // Each file is added to Player 1's table model in turn, and the model fires one data
        // change at the end, so the table refreshes once per action rather than once per file.
        if (cmd.equals(ADD_TO_PLAYLIST1)) {

            // add selected archive files to Player 1
            for (Track3 archiveFile : selectedFiles) {

                AppRegistry.getInstance().getPlayer1().getTableSlicer().getModel().addFile(archiveFile);
            }
            AppRegistry.getInstance().getPlayer1().getTableSlicer().getModel().fireDataChanged();
        } else if (cmd.equals(ADD_TO_PLAYLIST2)) {
            // add selected archive files to Player 2
            for (Track3 archiveFile : selectedFiles) {
                AppRegistry.getInstance().getPlayer2().getTableSlicer().getModel().addFile(archiveFile);
            }
            AppRegistry.getInstance().getPlayer2().getTableSlicer().getModel().fireDataChanged();
        } else if (cmd.startsWith("add_to_waitlist")) {
            if (cmd.equals(ADD_TO_WAITLIST_RANDOMLY)) {
                if (selectedFiles != null) {
                    // Collections.shuffle reorders the list in place, so the waitlist receives the
                    // files in random order; for example, A, B, C may arrive as C, A, B.
                    Collections.shuffle(selectedFiles);
                }
            }
            Application2.getInstance().waitlistPanel.getPlaylistPanel().getSettings().addFiles(selectedFiles);

        } else if (cmd.equals(ADD_TO_WISHLIST)) {
            for (Track3 archiveFile : selectedFiles) {
                Application2.getInstance().wishListPanel.getPlaylistPanel().getPlaylist().appendFile(archiveFile);
            }
            Application2.getInstance().wishListPanel.getPlaylistPanel().getPlaylist().fireDataChanged();
        } else if (cmd.equals(ADD_FILES)) {
            // add_files only starts a background job through AppContext and does not use
            // selectedFiles.
            appContext.startBackgroundJob();
        } else if (cmd.equals(NEW_GROUP)) {
            // Creating, renaming and removing groups are handed to the GroupTree stored by create.
            archivePanel.addNewGroup();
        } else if (cmd.equals(RENAME)) {
            archivePanel.renameSelectedGroup();
        } else if (cmd.equals(REMOVE)) {
            // remove selected group from FileArchive tree
            archivePanel.removeSelectedGroup();
        }

        // Runs after every command, including names that no branch matches, so any click closes
        // the menu.
        this.setVisible(false);
    }

    /**
     * These three overrides only forward to BasePopupMenu, so popup listeners are notified exactly
     * as in the base class.
     */
    @Override
    protected final void firePopupMenuCanceled() {
        super.firePopupMenuCanceled();
    }

    @Override
    protected final void firePopupMenuWillBecomeInvisible() {
        super.firePopupMenuWillBecomeInvisible();
    }

    @Override
    protected final void firePopupMenuWillBecomeVisible() {
        super.firePopupMenuWillBecomeVisible();
    }

    /**
     * Works like setFgColorState but is gated on feature flag 3: with the flag off, the normalize
     * item stays disabled even for groups with valid children.
     */
    private void setNormalizeState(boolean groupsWithValidChildren) {
        if (!AudioEngine.isFeatureEnabled(3)) {
            setItemState(NORMALIZE_GROUP, false);
        } else {
            setItemState(NORMALIZE_GROUP, groupsWithValidChildren);
        }
    }

    /**
     * Applies the same flag-3 gate as setNormalizeState, here to the BPM item.
     */
    private void setCalcBpmState(boolean groupsWithValidChildren) {
        if (!AudioEngine.isFeatureEnabled(3)) {
            setItemState(CALC_BPM_GROUP, false);
        } else {
            setItemState(CALC_BPM_GROUP, groupsWithValidChildren);
        }
    }

    /**
     * Search results: adding music and the group submenu are off, and clear search is on. The CD
     * item is hidden on macOS with arch index 0 and disabled elsewhere. Items not named here, such
     * as add_files or rename, keep whatever state the previous call left them in.
     */
    private void showStateForSearchGroup() {
        System.out.println("showStateForSearchGroup");
        updateWaitlistItems();

        if (OS.isMacintosh() && Platform.getArchIndex() == 0) {
            JMenuItem m = ConfigLookup.getInstance().findMenuItem(this, ADD_CD);
            m.setVisible(false);
        } else {
            setItemState(ADD_CD, false);
        }
        setItemState(ADD_MUSIC, false);
        setItemState(SPREAD_TO_LISTS, true);
        setItemState(GROUPS, false);
        setItemState(ANALYSE, true);
        setItemState(EDIT, true);
        setItemState(CLEAR_SEARCH, true);
        setItemState(SHOW_LOCATION, false);
        setNormalizeState(true);
        setCalcBpmState(true);
    }

    /**
     * Play history root: the same as the search group except that clear search is off. The CD item
     * and the individual add and group items are left as they were.
     */
    private void showStateForPlayHistoryRootGroup() {
        System.out.println("showStateForPlayHistoryRootGroup");
        updateWaitlistItems();
        setItemState(ADD_MUSIC, false);
        setItemState(SPREAD_TO_LISTS, true);
        setItemState(GROUPS, false);
        setItemState(ANALYSE, true);
        setItemState(EDIT, true);
        setItemState(CLEAR_SEARCH, false);
        setItemState(SHOW_LOCATION, false);
        setNormalizeState(true);
        setCalcBpmState(true);
    }

    /**
     * A single play history session can be renamed, removed and coloured, but creating new groups
     * and syncing the group are off.
     */
    private void showStateForPlayHistorySession() {
        System.out.println("showStateForPlayHistorySession");
        updateWaitlistItems();
        setItemState(ADD_MUSIC, false);
        setItemState(SPREAD_TO_LISTS, true);
        setItemState(GROUPS, true);
        setItemState(NEW_GROUP, false);
        setItemState(REMOVE, true);
        setItemState(RENAME, true);
        setItemState(SYNC_GROUP, false);
        setItemState(SET_FGCOLOR, true);
        setItemState(ANALYSE, true);
        setItemState(EDIT, true);
        setItemState(CLEAR_SEARCH, false);
        setItemState(SHOW_LOCATION, false);
        setNormalizeState(true);
        setCalcBpmState(true);
    }

    /**
     * The unsorted group enables nearly every item. The later setItemState(ADD_CD, true) enables
     * the CD item on every platform, so the branch here only decides whether that item is visible.
     */
    private void showStateForUnsortedGroup() {
        System.out.println("showStateForUnsortedGroup");
        updateWaitlistItems();
        if (OS.isMacintosh() && Platform.getArchIndex() == 0) {
            JMenuItem m = ConfigLookup.getInstance().findMenuItem(this, ADD_CD);
            m.setVisible(false);
        } else {
            setItemState(ADD_CD, true);
        }
        setItemState(ADD_MUSIC, true);
        setItemState(ADD_FILES, true);
        setItemState(ADD_DIR, true);
        setItemState(ADD_CD, true);
        setItemState(ADD_ITUNES_PLAYLISTS, true);
        setItemState(SPREAD_TO_LISTS, true);
        setItemState(GROUPS, true);
        setItemState(NEW_GROUP, true);
        setItemState(REMOVE, true);
        setItemState(RENAME, true);
        setItemState(SYNC_GROUP, true);
        setItemState(SET_FGCOLOR, true);
        setItemState(ANALYSE, true);
        setItemState(EDIT, true);
        setItemState(CLEAR_SEARCH, false);
        setItemState(SHOW_LOCATION, true);
        setNormalizeState(true);
        setCalcBpmState(true);
    }

    /**
     * User groups get the same item states as the unsorted group, but with no platform check, so
     * the CD item is enabled and its visibility is left unchanged.
     */
    private void showStateForUserGroups() {
        System.out.println("showStateForUserGroups");
        updateWaitlistItems();
        setItemState(ADD_MUSIC, true);
        setItemState(ADD_FILES, true);
        setItemState(ADD_DIR, true);
        setItemState(ADD_CD, true);
        setItemState(ADD_ITUNES_PLAYLISTS, true);
        setItemState(SPREAD_TO_LISTS, true);
        setItemState(GROUPS, true);
        setItemState(NEW_GROUP, true);
        setItemState(REMOVE, true);
        setItemState(RENAME, true);
        setItemState(SYNC_GROUP, true);
        setItemState(SET_FGCOLOR, true);
        setItemState(ANALYSE, true);
        setItemState(EDIT, true);
        setItemState(CLEAR_SEARCH, false);
        setItemState(SHOW_LOCATION, true);
        setNormalizeState(true);
        setCalcBpmState(true);
    }

    /**
     * With no group selected, only adding music, adding a directory, add_itunes_playlists, the
     * group submenu, new group and clear search stay enabled; every action on a group's files is
     * disabled.
     */
    private void showStateForNoGroup() {
        System.out.println("showStateForNoGroup");
        updateWaitlistItems();
        setItemState(ADD_MUSIC, true);
        setItemState(ADD_FILES, false);
        setItemState(ADD_DIR, true);
        setItemState(ADD_CD, false);
        setItemState(ADD_ITUNES_PLAYLISTS, true);
        setItemState(SPREAD_TO_LISTS, false);
        setItemState(GROUPS, true);
        setItemState(NEW_GROUP, true);
        setItemState(REMOVE, false);
        setItemState(RENAME, false);
        setItemState(SYNC_GROUP, false);
        setItemState(SET_FGCOLOR, false);
        setItemState(ANALYSE, false);
        setItemState(EDIT, false);
        setItemState(CLEAR_SEARCH, true);
        setItemState(SHOW_LOCATION, false);
        setNormalizeState(false);
        setCalcBpmState(false);
    }
}
