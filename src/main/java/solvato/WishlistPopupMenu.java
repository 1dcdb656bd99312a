/*
 * Builds the wishlist table's context menu from a component-factory menu definition and sends each
 * item click, by the item's component name, to the wishlist table, a deck, the waitlist or the
 * table's file actions. One shared instance exists, bound to the table given on the first
 * getInstance call. Before it is shown, the menu cancels cell editing, enables items by how many
 * rows are selected, and swaps the deck items for the waitlist item when waitlist mode is on.
 * Moving tracks to a deck or the waitlist adds them to the target first, then removes them from
 * the wishlist.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

public final class WishlistPopupMenu extends MixerPopupMenu implements ActionListener {

    /**
     * The table every action works on, fixed when the shared instance is created.
     */
    private WishListTable playlistTable;

    private Logger logger = Logger.getLogger(getClass().getName());

    /**
     * These action names are the component names of the menu items. actionPerformed and the enable
     * and visibility calls find items by these strings.
     */
    private static String LOAD_INTO_PLAYER1 = "load_into_player1";
    private static String LOAD_INTO_PLAYER2 = "load_into_player2";
    private static String ADD_TO_PLAYLIST1 = "add_to_playlist1";
    private static String ADD_TO_PLAYLIST2 = "add_to_playlist2";
    private static String ADD_TO_PLAYLIST_1AND2_EQUALLY = "add_to_playlist_1and2_equally";
    private static String ADD_TO_PLAYLIST_1AND2_RANDOMLY = "add_to_playlist_1and2_randomly";
    private static String ADD_TO_WAITLIST = "add_to_waitlist";
    private static String ADD_FILES = "add_files";
    private static String SHUFFLE = "shuffle";
    private static String SAVE = "save";
    private static String LOAD = "load";
    private static String ADD_DIR = "add_dir";
    private static String ADD_CD = "add_cd";
    private static String ADD_ITUNES_TRACKS = "add_itunes_tracks";
    private static String ADD_ITUNES_PLAYLISTS = "add_itunes_playlists";
    private static String ADD_M3U_PLAYLISTS = "add_m3u_playlists";
    private static String SELECT_ALL = "select_all";
    private static String SHOW_LOCATION = "show_location";
    private static String REMOVE_ALL = "remove_all";
    private static String REMOVE = "remove";
    private static String DELETE = "delete";
    private static String EDIT_ID3TAGS = "edit_id3tags";
    private static String READ_ID3TAGS = "read_id3tags";
    private static String ANALYSE = "analyse";
    private static String NORMALIZE_GROUP = "normalize_group";
    private static String CALC_BPM_GROUP = "calc_bpm_group";

    /**
     * Shared menu, created lazily by getInstance.
     */
    private static WishlistPopupMenu instance;

    private WishlistPopupMenu(WishListTable playlist) {
        super();

        playlistTable = playlist;
        // The selector picks the wishlist table menu from the factory's definitions. This menu is
        // passed both as the container and as the listener of the created items.
        ComponentFactory.getInstance().populateMenu("playlist/wishlist/popupmenu[@id='table_menu_wishlist']", this,this);

        // When the native player reports feature 3 as not enabled, the normalize and BPM group
        // items are disabled and their labels get a premium suffix. The null checks allow for
        // items missing from the definition.
        if (!NativeAudioPlayer.isFeatureEnabled(3)) {
            ComponentFactory.getInstance().setPopupItemEnabled(this, NORMALIZE_GROUP, false);
            JMenuItem mi = ComponentFactory.getInstance().findPopupItem(this, NORMALIZE_GROUP);
            if (mi != null) {
                mi.setText(mi.getText() + " (SampleMixer Premium" + ")");
            }
            ComponentFactory.getInstance().setPopupItemEnabled(this, CALC_BPM_GROUP, false);
            mi = ComponentFactory.getInstance().findPopupItem(this, CALC_BPM_GROUP);
            if (mi != null) {
                mi.setText(mi.getText() + " (SampleMixer Premium" + ")");
            }
        }

        // On a Macintosh whose platform arch index is 0, the CD item is hidden. This call expects
        // the item to exist.
        if (OS.isMacintosh() && (Platform.getArchIndex() == 0)) {
            ComponentFactory.getInstance().findPopupItem(this, ADD_CD).setVisible(false);
        }
    }

    /**
     * Repeats the constructor's setup: populates the menu again, then reapplies the premium labels
     * and the CD visibility.
     */
    private void refreshMenuLabels() {
        ComponentFactory.getInstance().populateMenu("playlist/wishlist/popupmenu[@id='table_menu_wishlist']", this,this);

        if (!NativeAudioPlayer.isFeatureEnabled(3)) {
            ComponentFactory.getInstance().setPopupItemEnabled(this, NORMALIZE_GROUP, false);
            JMenuItem mi = ComponentFactory.getInstance().findPopupItem(this, NORMALIZE_GROUP);
            if (mi != null) {
                mi.setText(mi.getText() + " (SampleMixer Premium" + ")");
            }
            ComponentFactory.getInstance().setPopupItemEnabled(this, CALC_BPM_GROUP, false);
            mi = ComponentFactory.getInstance().findPopupItem(this, CALC_BPM_GROUP);
            if (mi != null) {
                mi.setText(mi.getText() + " (SampleMixer Premium" + ")");
            }
        }

        if (OS.isMacintosh() && (Platform.getArchIndex() == 0)) {
            ComponentFactory.getInstance().findPopupItem(this, ADD_CD).setVisible(false);
        }
    }

    /**
     * Shows one set of destinations: the waitlist item in waitlist mode, otherwise the four deck
     * items. The results of findPopupItem are used without checks, so all five items must exist in
     * the menu definition.
     */
    private void updateWaitlistVisibility() {
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            ComponentFactory.getInstance().findPopupItem(this, ADD_TO_PLAYLIST1).setVisible(false);
            ComponentFactory.getInstance().findPopupItem(this, ADD_TO_PLAYLIST2).setVisible(false);
            ComponentFactory.getInstance().findPopupItem(this, ADD_TO_PLAYLIST_1AND2_EQUALLY).setVisible(false);
            ComponentFactory.getInstance().findPopupItem(this, ADD_TO_PLAYLIST_1AND2_RANDOMLY).setVisible(false);
            ComponentFactory.getInstance().findPopupItem(this, ADD_TO_WAITLIST).setVisible(true);
        } else {
            ComponentFactory.getInstance().findPopupItem(this, ADD_TO_WAITLIST).setVisible(false);
            ComponentFactory.getInstance().findPopupItem(this, ADD_TO_PLAYLIST1).setVisible(true);
            ComponentFactory.getInstance().findPopupItem(this, ADD_TO_PLAYLIST2).setVisible(true);
            ComponentFactory.getInstance().findPopupItem(this, ADD_TO_PLAYLIST_1AND2_EQUALLY).setVisible(true);
            ComponentFactory.getInstance().findPopupItem(this, ADD_TO_PLAYLIST_1AND2_RANDOMLY).setVisible(true);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public final void actionPerformed(ActionEvent e) {
        // The item's component name selects the action. It must not be null, since equals is
        // called on it. A name matching no branch only hides the menu.
        Component source = (Component) e.getSource();
        String s = source.getName();

        if (s.equals(LOAD_INTO_PLAYER1)) {
            playlistTable.playTrack(1, true);
        } else if (s.equals(LOAD_INTO_PLAYER2)) {
            playlistTable.playTrack(2, true);
        } else if (s.equals(ADD_TO_WAITLIST)) {
            // The selection list is read once and used both to add the tracks to the waitlist and
            // to remove them from the wishlist. Both tables refresh after the move.
            WaitListTable p = PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable();
            int oldrowcount = p.getRowCount();
            final ArrayList selectedRowsList = playlistTable.getSelectedRowsList();
            p.addTracks(selectedRowsList);

            playlistTable.removeEntries(selectedRowsList, false);
            p.refreshTable();
            playlistTable.refreshTable();
        } else if (s.equals(ADD_TO_PLAYLIST1)) {
            addToPlaylist(1);
        } else if (s.equals(ADD_TO_PLAYLIST2)) {
            addToPlaylist(2);
        } else if (s.equals(ADD_TO_PLAYLIST_1AND2_EQUALLY)) {
            // Spreads the selection across both decks, with false here and true in the random
            // branch. The selection is read again from the table for the removal, so it must still
            // be unchanged at that point.
            FileArchivePanel.getInstance().distributeToDecks(playlistTable.getSelectedRowsList(), false);
            playlistTable.removeEntries(playlistTable.getSelectedRowsList(), false);
            playlistTable.refreshTable();
        } else if (s.equals(ADD_TO_PLAYLIST_1AND2_RANDOMLY)) {
            FileArchivePanel.getInstance().distributeToDecks(playlistTable.getSelectedRowsList(), true);
            playlistTable.removeEntries(playlistTable.getSelectedRowsList(), false);
            playlistTable.refreshTable();
        } else if (s.equals(SELECT_ALL)) {
            playlistTable.selectAll();
        } else if (s.equals(EDIT_ID3TAGS)) {
            playlistTable.showTagEditor();
        } else if (s.equals(READ_ID3TAGS)) {
            playlistTable.executeFirstAction();
        } else if (s.equals(DELETE)) {
            playlistTable.confirmDeleteFiles();
        } else if (s.equals(NORMALIZE_GROUP)) {
            playlistTable.normalizeSelection();
        } else if (s.equals(CALC_BPM_GROUP)) {
            playlistTable.calculateBpmSelection();
        } else if (s.equals(REMOVE)) {
            playlistTable.removeSelected(false);
        } else if (s.equals(REMOVE_ALL)) {
            playlistTable.clearPlaylist();
        } else if (s.equals(DELETE)) {
            playlistTable.confirmDeleteFiles();
        } else if (s.equals(ADD_FILES)) {
            playlistTable.addFiles();
        } else if (s.equals(ADD_DIR)) {
            playlistTable.getFileActions().addDirectory();
        } else if (s.equals(ADD_CD)) {
            playlistTable.getFileActions().addCd();
        } else if (ADD_ITUNES_TRACKS.equals(s)) {
            playlistTable.importItunesTracks();
        } else if (ADD_ITUNES_PLAYLISTS.equals(s)) {
            playlistTable.importItunesPlaylists();
        } else if (ADD_M3U_PLAYLISTS.equals(s)) {
            playlistTable.addM3uPlaylists();
        } else if (s.equals(SAVE)) {
            playlistTable.getFileActions().saveList();
        } else if (s.equals(SHUFFLE)) {
            playlistTable.getFileActions().shuffle();
        } else if (s.equals(SHOW_LOCATION)) {
            playlistTable.openFolderInExplorer();
        } else if (s.equals("export_tracks")) {
            playlistTable.exportTracks();
        }

        // Runs after every action, including unmatched names.
        this.setVisible(false);
    }

    /**
     * Refreshes the enabled states for the click point and the waitlist item visibility before the
     * normal popup show.
     */
    public final void show(Component ow, int x, int y) {
        updateMenuState(new Point(x, y));
        updateWaitlistVisibility();
        super.show(ow, x, y);
    }

    /**
     * The state update runs here and again inside show, so it happens twice per call.
     */
    public final void showAt(Component parent, Point position) {
        updateMenuState(position);
        show(parent, position.x, position.y);
    }

    private void updateMenuState(Point position) {
        int row = -1;
        // Cancels any edit in progress in the table's default editor before the menu works on the
        // rows.
        playlistTable.getDefaultEditor(Object.class).cancelCellEditing();
        // Takes the row under the point, falling back to the selected row when the point is over
        // no row.
        if ((row = playlistTable.rowAtPoint(position)) == -1) {
            row = playlistTable.getSelectedRow();
        }

        updateWaitlistVisibility();

        // These four items are enabled on every show. DELETE is then set again by the selection
        // check below.
        ComponentFactory.getInstance().setPopupItemEnabled(this, ADD_FILES, true);
        ComponentFactory.getInstance().setPopupItemEnabled(this, ADD_DIR, true);
        ComponentFactory.getInstance().setPopupItemEnabled(this, REMOVE_ALL, true);
        ComponentFactory.getInstance().setPopupItemEnabled(this, DELETE, true);

        int selectedCount = playlistTable.getSelectedRowCount();

        // One or more selected rows enable the items that work on the selection. With none they
        // are disabled, which also turns off the DELETE item enabled just above.
        if (selectedCount > 0) {
            ComponentFactory.getInstance().setPopupItemEnabled(this, CALC_BPM_GROUP, true);
            ComponentFactory.getInstance().setPopupItemEnabled(this, NORMALIZE_GROUP, true);
            ComponentFactory.getInstance().setPopupItemEnabled(this, DELETE, true);
            ComponentFactory.getInstance().setPopupItemEnabled(this, REMOVE, true);
            ComponentFactory.getInstance().setPopupItemEnabled(this, LOAD, true);
            ComponentFactory.getInstance().setPopupItemEnabled(this, EDIT_ID3TAGS, true);

        } else {
            ComponentFactory.getInstance().setPopupItemEnabled(this, EDIT_ID3TAGS, false);
            ComponentFactory.getInstance().setPopupItemEnabled(this, LOAD, false);
            ComponentFactory.getInstance().setPopupItemEnabled(this, REMOVE, false);
            ComponentFactory.getInstance().setPopupItemEnabled(this, CALC_BPM_GROUP, false);
            ComponentFactory.getInstance().setPopupItemEnabled(this, NORMALIZE_GROUP, false);
            ComponentFactory.getInstance().setPopupItemEnabled(this, DELETE, false);
        }
    }


    /**
     * Synchronized, so concurrent first calls create only one menu. Later calls ignore their
     * argument and return the menu bound to the first table.
     */
    public static synchronized WishlistPopupMenu getInstance(WishListTable playlist) {
        if (instance == null) {
            instance = new WishlistPopupMenu(playlist);
        }
        return instance;
    }

    /**
     * Looks up deck i, which actionPerformed passes as 1 or 2. If the deck manager returns no
     * player, nothing moves. Otherwise the tracks are added and that deck's view refreshed before
     * they are removed from the wishlist.
     */
    private void addToPlaylist(int i) {
        MainWindow2 mainFrame = MainWindow2.getInstance();
        SoundPlayerPanel player = mainFrame.getDeckManager().getPlayer(i);
        if (player != null) {

            final ArrayList selectedRowsList = playlistTable.getSelectedRowsList();
            player.getPlaylistView().getTable().addTracks(selectedRowsList);
            player.getPlaylistView().refreshTable();

            playlistTable.removeEntries(selectedRowsList, false);
            playlistTable.refreshTable();
        }
    }

    /**
     * Same steps, in the same order, as the waitlist branch of actionPerformed.
     */
    private void addSelectionToWaitlist() {
        WaitListTable p = PanelRegistry.getInstance().waitlistPanel.getPlaylistPanel().getTable();
        int oldrowcount = p.getRowCount();
        final ArrayList selectedRowsList = playlistTable.getSelectedRowsList();
        p.addTracks(selectedRowsList);
        playlistTable.removeEntries(selectedRowsList, false);
        p.refreshTable();
        playlistTable.refreshTable();
    }


    /** Same as {@link #getInstance(WishListTable)}. */
    public static WishlistPopupMenu create(WishListTable playlist) {
        return getInstance(playlist);
    }
}
