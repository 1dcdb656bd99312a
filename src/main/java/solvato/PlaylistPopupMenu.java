/*
 * Context menu for a track table whose items come from a configuration path and whose clicks are
 * forwarded to the table. The constructor registers the items; when NativeAudioPlayer reports
 * feature 3 off, it disables the normalize and BPM items and adds a suffix in parentheses to their
 * labels. On macOS, when Platform.getArchIndex() is 0, the CD item is hidden. Each show sets item
 * states from the table's current selection before the menu appears. actionPerformed picks the
 * table call from the clicked item's component name, then hides the menu and refreshes
 * FileArchivePanel's table model.
 */
package solvato;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

import com.l2fprod.util.OS;

public final class PlaylistPopupMenu extends BasePopupMenu implements ActionListener {

    /**
     * Target of every menu action. Its selected-row count also decides which items show as
     * enabled.
     */
    private AbstractTrackTable playlistTable;
    private Logger logger;
    /**
     * Item names used for ConfigLookup lookups. show and actionPerformed compare against the same
     * strings written out as literals, so renaming an item means changing both places.
     */
    private static String editId3TagsName = "edit_id3tags";
    private static String readId3TagsName = "read_id3tags";
    private static String spreadRandomlyName = "spread_randomly";

    private static String removeName = "remove";
    private static String removeAllName = "remove_all";
    private static String spreadEquallyName = "spread_equally";

    private static String deleteName = "delete";
    private static String addFilesName = "add_files";
    private static String shuffleName = "shuffle";

    private static String savePlaylistName = "save_pl";
    private static String loadPlaylistName = "load_pl";
    private static String addDirName = "add_dir";
    private static String addCdName = "add_cd";
    private static String addItunesTracksName = "add_itunes_tracks";
    private static String addItunesPlaylistsName = "add_itunes_playlists";
    private static String addM3uPlaylistsName = "add_m3u_playlists";
    private static String selectAllName = "select_all";
    private static String showLocationName = "show_location";
    private static String exportTracksName = "export_tracks";
    private static String analyseName = "analyse";
    private static String normalizeGroupName = "normalize_group";
    private static String calcBpmGroupName = "calc_bpm_group";

    public PlaylistPopupMenu(final AbstractTrackTable table) {
        Logger.getLogger(getClass().getName());
        this.playlistTable = table;
        // Builds this menu's items from the XPath-style selector. The setItemEnabled and findItem
        // calls that follow look items up by name, so registration has to come first.
        ConfigLookup.getInstance().registerMenu("playlist/twoplaylist/popupmenu[@id='table_menu']", this, this);

        // With feature 3 off, both items are disabled and get the suffix. A label is changed only
        // when findItem returns an item.
        if (!NativeAudioPlayer.isFeatureEnabled(3)) {
            ConfigLookup.getInstance().setItemEnabled(this, normalizeGroupName, false);
            final JMenuItem menuItem = ConfigLookup.getInstance().findItem(this, normalizeGroupName);

            if (menuItem != null) {
                menuItem.setText(new StringBuilder().append(menuItem.getText()).append(" (").append("DeckMaster Premium").append(")").toString());
            }
            ConfigLookup.getInstance().setItemEnabled(this, calcBpmGroupName, false);
            final JMenuItem menuItem2 = ConfigLookup.getInstance().findItem(this, calcBpmGroupName);

            if (menuItem2 != null) {
                menuItem2.setText(new StringBuilder().append(menuItem2.getText()).append(" (").append("DeckMaster Premium").append(")").toString());
            }
        }
        // The CD item is hidden only on macOS when Platform.getArchIndex() returns 0. This lookup
        // has no null check, so the configuration must define add_cd.
        if (OS.isMacintosh() && Platform.getArchIndex() == 0) {
            final JMenuItem item = ConfigLookup.getInstance().findItem(this, addCdName);
            item.setVisible(false);
        }
    }

    /**
     * Cancels the table's running cell edit first, which discards any uncommitted value, then sets
     * item states and shows the menu. Add files, add directory and remove all are always enabled.
     * The tag, BPM, normalize, delete, remove and load items follow whether any row is selected.
     */
    @Override
    public final void show(final Component component, final int x, final int y) {
        final Point mousePosition = new Point(x, y);
        this.playlistTable.getDefaultEditor(Object.class).cancelCellEditing();

        final int selectionIndex = this.playlistTable.rowAtPoint(mousePosition);
        if (selectionIndex == -1) {
            this.playlistTable.getSelectedRow();
        }
        ConfigLookup.getInstance().setItemEnabled(this, "add_files", true);
        ConfigLookup.getInstance().setItemEnabled(this, "add_dir", true);
        ConfigLookup.getInstance().setItemEnabled(this, "remove_all", true);

        final int selectionTotal = this.playlistTable.getSelectedRowCount();
        if (selectionTotal > 0) {
            ConfigLookup.getInstance().setItemEnabled(this, "read_id3tags", true);
            ConfigLookup.getInstance().setItemEnabled(this, "calc_bpm_group", true);
            ConfigLookup.getInstance().setItemEnabled(this, "normalize_group", true);
            ConfigLookup.getInstance().setItemEnabled(this, "delete", true);
            ConfigLookup.getInstance().setItemEnabled(this, "remove", true);
            ConfigLookup.getInstance().setItemEnabled(this, "load_pl", true);
            ConfigLookup.getInstance().setItemEnabled(this, "edit_id3tags", true);
        }
        else {
            ConfigLookup.getInstance().setItemEnabled(this, "read_id3tags", false);
            ConfigLookup.getInstance().setItemEnabled(this, "edit_id3tags", false);
            ConfigLookup.getInstance().setItemEnabled(this, "load_pl", false);
            ConfigLookup.getInstance().setItemEnabled(this, "remove", false);
            ConfigLookup.getInstance().setItemEnabled(this, "calc_bpm_group", false);
            ConfigLookup.getInstance().setItemEnabled(this, "normalize_group", false);
            ConfigLookup.getInstance().setItemEnabled(this, "delete", false);
        }

        // Runs after the selection branch, so it overrides it. Example: with feature 3 off and two
        // rows selected, normalize and BPM are first enabled, then disabled again.
        if (!NativeAudioPlayer.isFeatureEnabled(3)) {
            ConfigLookup.getInstance().setItemEnabled(this, "normalize_group", false);
            ConfigLookup.getInstance().setItemEnabled(this, "calc_bpm_group", false);
        }
        super.show(component, x, y);
    }

    /**
     * Applies the same item states as show, without displaying the menu.
     */
    private void updateMenuState(final Point mousePosition) {
        this.playlistTable.getDefaultEditor(Object.class).cancelCellEditing();
        final int selectionIndex = this.playlistTable.rowAtPoint(mousePosition);
        if (selectionIndex == -1) {
            this.playlistTable.getSelectedRow();
        }
        ConfigLookup.getInstance().setItemEnabled(this, "add_files", true);
        ConfigLookup.getInstance().setItemEnabled(this, "add_dir", true);
        ConfigLookup.getInstance().setItemEnabled(this, "remove_all", true);

        final int selectionTotal = this.playlistTable.getSelectedRowCount();
        if (selectionTotal > 0) {
            ConfigLookup.getInstance().setItemEnabled(this, "read_id3tags", true);
            ConfigLookup.getInstance().setItemEnabled(this, "calc_bpm_group", true);
            ConfigLookup.getInstance().setItemEnabled(this, "normalize_group", true);
            ConfigLookup.getInstance().setItemEnabled(this, "delete", true);
            ConfigLookup.getInstance().setItemEnabled(this, "remove", true);
            ConfigLookup.getInstance().setItemEnabled(this, "load_pl", true);
            ConfigLookup.getInstance().setItemEnabled(this, "edit_id3tags", true);
        }
        else {
            ConfigLookup.getInstance().setItemEnabled(this, "read_id3tags", false);
            ConfigLookup.getInstance().setItemEnabled(this, "edit_id3tags", false);
            ConfigLookup.getInstance().setItemEnabled(this, "load_pl", false);
            ConfigLookup.getInstance().setItemEnabled(this, "remove", false);
            ConfigLookup.getInstance().setItemEnabled(this, "calc_bpm_group", false);
            ConfigLookup.getInstance().setItemEnabled(this, "normalize_group", false);
            ConfigLookup.getInstance().setItemEnabled(this, "delete", false);
        }
        if (!NativeAudioPlayer.isFeatureEnabled(3)) {
            ConfigLookup.getInstance().setItemEnabled(this, "normalize_group", false);
            ConfigLookup.getInstance().setItemEnabled(this, "calc_bpm_group", false);
        }
    }

    /**
     * Repeats the constructor's registration and its feature and platform handling. On an item
     * that already has the suffix, the suffix is appended again, because the new text is built
     * from the current label.
     */
    private void initMenu() {
        ConfigLookup.getInstance().registerMenu("playlist/twoplaylist/popupmenu[@id='table_menu']", this, this);

        if (!NativeAudioPlayer.isFeatureEnabled(3)) {
            ConfigLookup.getInstance().setItemEnabled(this, normalizeGroupName, false);
            final JMenuItem menuItem = ConfigLookup.getInstance().findItem(this, normalizeGroupName);

            if (menuItem != null) {
                menuItem.setText(new StringBuilder().append(menuItem.getText()).append(" (").append("DeckMaster Premium").append(")").toString());
            }
            ConfigLookup.getInstance().setItemEnabled(this, calcBpmGroupName, false);
            final JMenuItem menuItem2 = ConfigLookup.getInstance().findItem(this, calcBpmGroupName);

            if (menuItem2 != null) {
                menuItem2.setText(new StringBuilder().append(menuItem2.getText()).append(" (").append("DeckMaster Premium").append(")").toString());
            }
        }
        if (OS.isMacintosh() && Platform.getArchIndex() == 0) {
            final JMenuItem item = ConfigLookup.getInstance().findItem(this, addCdName);
            item.setVisible(false);
        }
    }

    /**
     * Dispatches on the name of the event's source component, which must be a Component with a
     * name set. A name with no branch does nothing itself, but every click still hides the menu
     * and refreshes the archive panel.
     */
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        final Component source = (Component) actionEvent.getSource();
        final String actionComponentName = source.getName();
        if (actionComponentName.equals("edit_id3tags")) {
            final Track[] fileArchiveEntries = this.playlistTable.updateStripeColors();
            final FileRenamer renamer = FileRenamer.prepareFor(fileArchiveEntries);
            renamer.setVisible(true);
        }
        else if (actionComponentName.equals("normalize_group")) {
            this.playlistTable.normalizeSelected();
        }
        else if (actionComponentName.equals("calc_bpm_group")) {
            this.playlistTable.calculateBpmSelected();
        }
        else if (actionComponentName.equals("remove")) {
            this.playlistTable.removeTracks(false);
        }
        else if (actionComponentName.equals("remove_all")) {
            this.playlistTable.removeAll(false);
        }
        else if (actionComponentName.equals("delete")) {
            this.playlistTable.deleteSelected();
        }
        else if (actionComponentName.equals("edit_id3tags")) {
            this.playlistTable.showTagEditor();
        }
        else if (actionComponentName.equals("read_id3tags")) {
            this.playlistTable.executeFirstAction();
        }
        else if (actionComponentName.equals("add_files")) {
            this.playlistTable.addAudioFilesFromDialog();
        }
        else if (actionComponentName.equals("add_dir")) {
            this.playlistTable.addFilesFromChooser();
        }
        else if (actionComponentName.equals("add_cd")) {
            // CD import and the playlist-wide operations (save, spread, shuffle) go through
            // getPlaylistActions() rather than the table itself.
            this.playlistTable.getPlaylistActions().addFromCd();
        }
        else if ("add_itunes_tracks".equals(actionComponentName)) {
            this.playlistTable.importFromItunes();
        }
        else if ("add_itunes_playlists".equals(actionComponentName)) {
            this.playlistTable.importFromItunesPlaylists();
        }
        else if ("add_m3u_playlists".equals(actionComponentName)) {
            this.playlistTable.addM3uPlaylistsFromDialog();
        }
        else if (actionComponentName.equals("load_pl")) {
            // Adds the selected track to the table's target playlist only when both exist.
            // Otherwise the click only hides the menu and refreshes.
            final Track track = this.playlistTable.getSelectedTrack();
            if (this.playlistTable.getTargetPlaylist() != null && track != null) {
                this.playlistTable.getTargetPlaylist().addItem(track, new Runnable[0]);
            }
        }
        else if (actionComponentName.equals("save_pl")) {
            this.playlistTable.getPlaylistActions().savePlaylist();
        }
        else if (actionComponentName.equals("spread_randomly")) {
            this.playlistTable.getPlaylistActions().spreadRandomly();
        }
        else if (actionComponentName.equals("spread_equally")) {
            this.playlistTable.getPlaylistActions().spreadEqually();
        }
        else if (actionComponentName.equals("shuffle")) {
            this.playlistTable.getPlaylistActions().shuffle();
        }
        else if (actionComponentName.equals("select_all")) {
            this.playlistTable.selectAll();
        }
        else if (actionComponentName.equals("show_location")) {
            this.playlistTable.openFolderInExplorer();
        }
        else if (actionComponentName.equals("export_tracks")) {
            this.playlistTable.addSelectedToQueue();

        }
        // Runs after every branch, including unknown names: it hides the menu, then reloads
        // FileArchivePanel's table model so the archive view picks up what the action changed.
        this.setVisible(false);
        final FileArchivePanel fileArchiveEditor = FileArchivePanel.getInstance();
        fileArchiveEditor.getTableModel().refresh();
    }
}
