package solvato;

import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Popup menu of the file archive table.
 */
public class FileArchivePopupMenu extends MixerPopupMenu
		implements
			ActionListener,
			PopupMenuListener {

	/** The single instance. */
	public static FileArchivePopupMenu instance = null;
	
	/** The table. */
	private TrackTable table;
	
	/** The controller. */
	private FileArchivePanel controller;

	/** The normalize group name. */
	private static String normalizeGroupName = "normalize_group";
	
	/** The calc bpm group name. */
	private static String calcBpmGroupName = "calc_bpm_group";
	
	/** The read id3 tags name. */
	private static String readId3TagsName = "read_id3tags";
	
	/** The edit id3 tags name. */
	private static String editId3TagsName = "edit_id3tags";

	/** The spread to lists name. */
	private static String spreadToListsName = "spread_to_lists";
	
	/** The add to playlist1 name. */
	private static String addToPlaylist1Name = "add_to_playlist1";
	
	/** The add to playlist2 name. */
	private static String addToPlaylist2Name = "add_to_playlist2";

	/** The add equally name. */
	private static String addEquallyName = "add_to_playlist_1and2_equally";
	
	/** The add randomly name. */
	private static String addRandomlyName = "add_to_playlist_1and2_randomly";

	/** The add to waitlist name. */
	private static String addToWaitlistName = "add_to_waitlist";
	
	/** The add to waitlist randomly name. */
	private static String addToWaitlistRandomlyName = "add_to_waitlist_randomly";
	
	/** The add to wishlist name. */
	private static String addToWishlistName = "add_to_wishlist";

	/** The add files name. */
	private static String addFilesName = "add_files";
	
	/** The add dir name. */
	private static String addDirName = "add_dir";
	
	/** The add cd name. */
	private static String addCdName = "add_cd";
	
	/** The add m3u playlists name. */
	private static String addM3uPlaylistsName = "add_m3u_playlists";

	/** The add itunes tracks name. */
	private static String addItunesTracksName = "add_itunes_tracks";
	
	/** The add itunes playlists name. */
	private static String addItunesPlaylistsName = "add_itunes_playlists";

	/** The remove name. */
	private static String removeName = "remove";
	
	/** The remove all name. */
	private static String removeAllName = "remove_all";
	
	/** The delete name. */
	private static String deleteName = "delete";

	/** The load player1 name. */
	private static String loadPlayer1Name = "load_into_player1";
	
	/** The load player2 name. */
	private static String loadPlayer2Name = "load_into_player2";
	
	/** The select all name. */
	private static String selectAllName = "select_all";
	
	/** The show location name. */
	private static String showLocationName = "show_location";

	/** The save list name. */
	private static String saveListName = "save_list";

    private static Logger LOG;

	private static String searchCoverName = "search_cover";

	/**
	 * Computed once per instance; since getInstance only ever builds one menu, the edition seen at
	 * first use governs the menu for its whole lifetime.
	 */
	private boolean basicEdition = (NativeAudioPlayer.isHome() || NativeAudioPlayer.isHomeDemo());

	private static String exportTracksName = "export_tracks";
	private static String proBasicOnlyMessage;

	static {
		Logger.getLogger(FileArchivePopupMenu.class.getName());
		// Read once when the class loads and appended to the CD item's label in basic editions, so
		// a later change of language does not reach the suffix.
		proBasicOnlyMessage = ConfigLookup.getInstance().getText("setup/audio/message[@id='pro_basic_only']");
	}

	/**
	 * Gets the single instance of FileArchivePopupMenu.
	 * 
	 * @param controller the controller
	 * 
	 * @return single instance of FileArchivePopupMenu
	 */
	public static synchronized FileArchivePopupMenu getInstance(
			FileArchivePanel controller) {

		// The controller is only used by the first call; later calls return the existing menu even
		// when given a different controller.
		if (instance == null)
			instance = new FileArchivePopupMenu(controller);
		return instance;
	}

	/**
	 * Instantiates a new file archive popup menu.
	 * 
	 * @param controller the controller
	 */
	private FileArchivePopupMenu(FileArchivePanel controller) {
		this.controller = controller;

		FileArchivePopupMenu thisMenu = this;
		ConfigLookup cl = ConfigLookup.getInstance();
		// The lookups below search this menu for items by name, so they rely on the items bound
		// here and must come after this call.
		cl.bindPopupMenu("filearchive/table/popupmenu[@id='table']",
				thisMenu, thisMenu);

		/* Disable and label the normalizing and bpm items if required */
		if (!NativeAudioPlayer.isFeatureEnabled(3)) {
			// Without feature 3 the normalize and BPM items are disabled and labelled with a
			// suffix; every later state update keeps them disabled.
			thisMenu.setItemEnabled(normalizeGroupName,
					false);
			JMenuItem normalizeGroup = ConfigLookup
					.getInstance().findPopupItem(thisMenu,
							normalizeGroupName);
			if (normalizeGroup != null)
				normalizeGroup.setText(normalizeGroup
						.getText()
						+ " (DeckMaster Pro"
						+ ")");

			{
				// A missing BPM item only skips the label change; disabling it is still attempted
				// by name.
				final JMenuItem t = I18nManager2.getInstance().findPopupItem(thisMenu, "calc_bpm_group");
				if (t != null) {
					t.setText(t.getText() + " (DeckMaster Pro" + ")");
				}
				thisMenu.setItemEnabled("calc_bpm_group", false);
			}
        }

		// Both items are used without a null check, so the bound menu has to contain them whenever
		// this platform condition holds.
		if (OS.isMacintosh() && Platform.getArchIndex() == 0) {
			JMenuItem jmi = ConfigLookup.getInstance().findPopupItem(thisMenu, addCdName);
			jmi.setVisible(false);
			jmi = ConfigLookup.getInstance().findPopupItem(thisMenu, deleteName);
			jmi.setVisible(false);
		}

		// In basic editions the CD item stays visible but disabled, with the pro-only message
		// appended to its label.
		if (basicEdition) {
			JMenuItem jmi = ConfigLookup.getInstance().findPopupItem(thisMenu, addCdName);
			if (jmi != null) {
				jmi.setText(jmi.getText() + proBasicOnlyMessage);
			}
			thisMenu.setItemEnabled(addCdName, false);
		}

		// Listening to itself lets every opening recompute item states in
		// popupMenuWillBecomeVisible.
		addPopupMenuListener(this);
	}

	/**
	 * Binds and labels the menu items.
	 */
	private void initMenuItems() {
		// Repeats the constructor's setup step for step; keep the two in step when changing
		// either.
		FileArchivePopupMenu thisMenu = this;
		ConfigLookup cl = ConfigLookup.getInstance();
		cl.bindPopupMenu("filearchive/table/popupmenu[@id='table']",
				thisMenu, thisMenu);

		/* Disable and label the normalizing and bpm items if required */
		if (!NativeAudioPlayer.isFeatureEnabled(3)) {
			thisMenu.setItemEnabled(normalizeGroupName,
					false);
			JMenuItem normalizeGroup = ConfigLookup
					.getInstance().findPopupItem(thisMenu,
							normalizeGroupName);
			if (normalizeGroup != null)
				normalizeGroup.setText(normalizeGroup
						.getText()
						+ " (DeckMaster Pro"
						+ ")");

			{
				final JMenuItem t = I18nManager2.getInstance().findPopupItem(thisMenu, "calc_bpm_group");
				if (t != null) {
					t.setText(t.getText() + " (DeckMaster Pro" + ")");
				}
				thisMenu.setItemEnabled("calc_bpm_group", false);
			}
        }

		if (OS.isMacintosh() && Platform.getArchIndex() == 0) {
			JMenuItem jmi = ConfigLookup.getInstance().findPopupItem(thisMenu, addCdName);
			jmi.setVisible(false);
			jmi = ConfigLookup.getInstance().findPopupItem(thisMenu, deleteName);
			jmi.setVisible(false);
		}

		if (basicEdition) {
			JMenuItem jmi = ConfigLookup.getInstance().findPopupItem(thisMenu, addCdName);
			if (jmi != null) {
				jmi.setText(jmi.getText() + proBasicOnlyMessage);
			}
			thisMenu.setItemEnabled(addCdName, false);
		}

	}

	/**
	 * Dispatches the selected menu item.
	 * 
	 * @param e the action event
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Dispatch is keyed on the component's name, not on the event's command string, so each
		// bound item must carry its id as name and the source must be a Component.
		Component source = (Component)e.getSource();
		String actionCommand = source.getName();

		// First match wins. A source without a name throws here. The wait list branch uses
		// startsWith, so both waitlist ids reach it and any new id with that prefix would too.
		// Every path, including unknown names, ends by hiding the menu.
		if (actionCommand.equals(addToPlaylist1Name)) {
			// Transfer tracks to playlist 1
			controller.removeFilesFromWidget(1);
		}
		
		else if (actionCommand.equals(addToPlaylist2Name)) {
			// Transfer tracks to playlist 2
			controller.removeFilesFromWidget(2);
		}
		
		else if (actionCommand.startsWith(addToWaitlistName)) {
			// Transfer tracks to wait list
			controller.playGroup(actionCommand.equals(addToWaitlistRandomlyName));
		}

		else if (actionCommand.equals(addToWishlistName)) {
			// Transfer tracks to wish list
			controller.processGroupFiles();
		}
		
		else if (actionCommand.equals(addEquallyName)) {
			// Equally distribute tracks to playlist 1 and playlist 2
			addSplitToPlaylists(false);
		}
		
		else if (actionCommand.equals(addRandomlyName)) {
			// Randomly distribute tracks to playlist 1 and playlist 2
			addSplitToPlaylists(true);
		}
		
		else if (actionCommand.equals(loadPlayer1Name)) {
			// Load track into player 1
			loadIntoPlayer(1);
		}
		
		else if (actionCommand.equals(loadPlayer2Name)) {
			// Load track into player 2
			loadIntoPlayer(2);
		}
		
		else if (actionCommand.equals(addFilesName))
			// Add files to table
			controller.startBackgroundJob();
		
		else if (actionCommand.equals(addDirName)) {
			// Add directory to table
			controller.reloadInBackground();
		}
		
		else if (actionCommand.equals(addCdName)) {
			// Add Audio CD to table
			controller.refreshTable();
		}
		
		else if (addM3uPlaylistsName.equals(actionCommand)) {
			// Adds M3U's to table model
			controller.getTableModel().addM3uPlaylistsFromDialog();
		}

		else if (addItunesTracksName.equals(actionCommand)) {
			// Adds iTunes tracks to table model
			controller.getTableModel().importFromItunes();
		}

		else if (addItunesPlaylistsName.equals(actionCommand)) {
			// Adds iTunes playlists
			controller.showGroupDialog(false);
		}

		else if (actionCommand.equals(removeName))
			// Remove files from table
			table.queueSelected();
		
		else if (actionCommand.equals(removeAllName)) {
			// Only reachable with rows present, since the item is disabled for an empty table.
			controller.removeAllFiles();
		}
		
		else if (actionCommand.equals(saveListName)) {
			// Export table into playlist
			controller.startBackgroundWorker();
		}
		
		else if (actionCommand.equals(deleteName)) {
			// Delete files from disk
			table.deleteFilesFromDisk();
		}
		
		else if (actionCommand.equals(editId3TagsName))
			// Show ID3 dialog
			controller.showFileInfo();
		
		else if (actionCommand.equals(readId3TagsName)) {
			// Update ID3 tags for current group
			controller.updateCurrentGroupTags();
        } else if (actionCommand.equals(searchCoverName)) {
            // Search for covers
			controller.startTagAnalysis();
        }
		
		else if (actionCommand.equals(normalizeGroupName)) {
			// Normalize current group
			controller.reanalyzeCurrentGroup();
		}
		
		else if (actionCommand.equals(calcBpmGroupName)) {
			// Calculate BPM for current group
			controller.analyzeCurrentGroup();
		}
		
		else if (actionCommand.equals(selectAllName)) {
            controller.selectAllFiles();
        }
		
		else if (actionCommand.equals(showLocationName))
			controller.startYoutubeSearch();
		
		else if (actionCommand.equals(exportTracksName))
			controller.exportFiles();

		// Hide popup menu
		setVisible(false);

	}

	/**
	 * Load the selected track into the 
	 * specified player
	 * 
	 * @param configId player Id to load track into
	 */
	private void loadIntoPlayer(int configId) {
		// configId is the player number, 1 or 2, handed straight to playFromRow.
		controller.playFromRow(configId);
	}

	/**
	 * Distribute the playlist to playlist 1 and 2
	 */
	private void distributeToPlaylists() {
		SoundPlayerPanel player1 = MainWindow2.getInstance().getDeckArea()
				.getPlayer1();
		SoundPlayerPanel player2 = MainWindow2.getInstance().getDeckArea()
				.getPlayer2();
		// Rows alternate between decks by index: with 5 rows, rows 0, 2, 4 go to player 1 and rows
		// 1, 3 to player 2.
		Track3[] playlistFiles = table.getRows();
		AbstractTrackTable tTable1 = player1.getPlayerWindow()
				.getTrackTable();
		AbstractTrackTable tTable2 = player2.getPlayerWindow()
				.getTrackTable();
		// Counts are taken before appending so that a deck which was empty can be told apart
		// afterwards.
		int count1 = player1.getPlayerWindow().getTrackTable().getTable()
				.getRowCount();
		int count2 = player2.getPlayerWindow().getTrackTable().getTable()
				.getRowCount();

		// Add all tracks
		for (int i = 0; i < playlistFiles.length; i++)
			if (i % 2 == 0)
				tTable1.appendTrack(playlistFiles[i]);
			else
				tTable2.appendTrack(playlistFiles[i]);

		// Refresh track tables
		player1.getPlayerWindow().getTrackTable().refreshTable();
		player2.getPlayerWindow().getTrackTable().refreshTable();

		// Only a deck that had no tracks before the append starts playing its first track.
		if (count1 == 0)
			player1.playTrack(tTable1.getRowTrack(0),
					new Runnable[] {});
		if (count2 == 0)
			player2.playTrack(tTable2.getRowTrack(0),
					new Runnable[] {});

	}

	/**
	 * Add files to players based on the isRandom flag
	 * 
	 * @param isRandom whether to distribute randomly
	 */
	private void addSplitToPlaylists(boolean isRandom) {
		// The split itself happens in distributeToDecks; isRandom is passed through unchanged.
		ArrayList playlistFiles = table.configure();
		FileArchivePanel.distributeToDecks(
				playlistFiles, isRandom);
	}

	/**
	 * Sets the item enabled.
	 * 
	 * @param configId the config id
	 * @param isEnabled the is enabled
	 */
	private void setItemEnabled(String configId, boolean isEnabled) {
		// Every enable change goes through ConfigLookup by item id rather than by menu item
		// reference.
		ConfigLookup.getInstance().setPopupItemEnabled(this,
				configId, isEnabled);
	}
	
	/**
	 * Sets visibility and enabling of the list transfer items from the wait list mode and the
	 * selection size. Example: 1 selected row enables the plain transfers but disables the split
	 * ones, which need at least 2; 0 rows disables all of them.
	 */
	private void updateItemStates(int numSelectedRows) {
		Set itemsCommon = new HashSet( Arrays.asList(new String[] {
				addToPlaylist1Name, addToPlaylist2Name, 
				addEquallyName, addRandomlyName,
				addToWishlistName
		}) );
		Set itemsWaitList = new HashSet( Arrays.asList(new String[] {
			addToWaitlistName, addToWaitlistRandomlyName, 
			addToWishlistName
		}) );
		// The wish list id is in both sets, so it stays visible in either mode; every other item
		// is shown only in its own mode.
		Set itemsAll = new HashSet(itemsCommon);
		itemsAll.addAll( itemsWaitList );
		Set itemsSplit = new HashSet( Arrays.asList(new String[] {
				addEquallyName, addRandomlyName, 
				addToWaitlistRandomlyName
		}) );
		// Read on each call, so a mode switch takes effect at the next opening.
		boolean waitMode = SystemPreferences.getInstance().isWaitlistMode();
		for (Iterator itr = itemsAll.iterator();itr.hasNext();) {
			String cmd = (String)itr.next();
			JMenuItem item = ConfigLookup.getInstance().findPopupItem(this, cmd);
			if (item != null) {
				// Show/hide according to wait list mode and whether command belongs to wait list ones
				item.setVisible(waitMode ? itemsWaitList.contains(cmd) :  itemsCommon.contains(cmd));
				// Split items need more than one selected row, the others at least one
				item.setEnabled(
						numSelectedRows > (itemsSplit.contains(cmd) ? 1 : 0)
				);
			}
		}
	}

	/**
	 * Update items according to the selected file archive rows.
	 */
	public final void updateStateForSelection() {
		// archiveIsEmpty means no row is selected, even when the table holds rows.
		int rows = table.getSelectedRowCount();

		// No row selected
		boolean archiveIsEmpty = (rows <= 0);

		// Table has no rows
		boolean tableIsEmpty = (table.getRowCount() <= 0);

		// Adjust every item (from XML)
		
		updateItemStates(rows);
		
		setItemEnabled(addFilesName, true);
		setItemEnabled(addDirName, true);
		setItemEnabled(loadPlayer1Name, !archiveIsEmpty);
		setItemEnabled(loadPlayer2Name, !archiveIsEmpty);

		setItemEnabled(selectAllName, !tableIsEmpty);
		setItemEnabled(removeAllName, !tableIsEmpty);
		setItemEnabled(saveListName, !tableIsEmpty);
		
		// On this platform the CD item is hidden instead of disabled, and the lookup is not null
		// checked.
		if (OS.isMacintosh() && Platform.getArchIndex() == 0) {
			JMenuItem jmi = ConfigLookup.getInstance().findPopupItem(this, addCdName);
			jmi.setVisible(false);
		} else {
			setItemEnabled(addCdName, !basicEdition);
		}
		
		setItemEnabled(removeName, !archiveIsEmpty);
		setItemEnabled(deleteName, !archiveIsEmpty);

		setItemEnabled(readId3TagsName, !archiveIsEmpty);
		setItemEnabled(editId3TagsName, !archiveIsEmpty);

		setItemEnabled(calcBpmGroupName,
				// Without the feature the item stays disabled,
				// otherwise it needs a selection
				(!NativeAudioPlayer
						.isFeatureEnabled(3))
						?
						false

						:
						!archiveIsEmpty);
		
		// Disable normalizing if there is no selection
		setNormalizeEnabled(!archiveIsEmpty);

		// Show location only if the selected track's file has a parent directory
		JMenuItem showLocationItem = ConfigLookup.getInstance().findPopupItem(this, showLocationName);
		if (showLocationItem != null)
			showLocationItem.setVisible(true);
		try {
			// Any exception while reading the first selected track or its file leaves
			// show-location disabled; it is enabled only for a file with a parent directory.
			Track3 track = table.getFirstSelectedTrack();
			if (track != null && track.getFile().getParentFile() != null) {
				setItemEnabled(showLocationName, true);
				return;
			}
			setItemEnabled(showLocationName, false);
		} catch (Exception e) {
			setItemEnabled(showLocationName, false);
		}
	}

	/**
	 * Update items when a special group is selected
	 */
	public final void updateStateForPlaylistMode() {
		// In special groups adding, removing and deleting are always off; isUM25 chooses between
		// the mode-aware item handling and the fixed set that includes add_uniformly.
		int rows = table.getSelectedRowCount();

		// No row selected
		boolean archiveIsEmpty = (rows <= 0);

		// Table has no rows
		boolean tableIsEmpty = (table.getRowCount() <= 0);

		// Adjust every item (from XML)
		if (SystemPreferences.getInstance().isUM25()) {
			updateItemStates(rows);
		}
		else {
			setItemEnabled(addToPlaylist1Name, !archiveIsEmpty);
			setItemEnabled(addToPlaylist2Name, !archiveIsEmpty);
			setItemEnabled("add_uniformly", !archiveIsEmpty);
		}

		setItemEnabled(addFilesName, false);
		setItemEnabled(addDirName, false);
		setItemEnabled(addCdName, false);
		setItemEnabled(removeName, false);
		setItemEnabled(removeAllName, false);
		setItemEnabled(deleteName, false);

		// Passing true still requires feature 3 and a selected row inside setNormalizeEnabled.
		setNormalizeEnabled(true);

		setItemEnabled(readId3TagsName, !archiveIsEmpty);

        setItemEnabled(loadPlayer1Name, !archiveIsEmpty);
		setItemEnabled(loadPlayer2Name, !archiveIsEmpty);
        setItemEnabled(selectAllName, !tableIsEmpty);

		setItemEnabled(saveListName, !tableIsEmpty);

		setItemEnabled(calcBpmGroupName,
				// Without the feature the item stays disabled,
				// otherwise it needs a selection
				(!NativeAudioPlayer
						.isFeatureEnabled(3))
						?
						false

						:
						!archiveIsEmpty);

		// Editing tags is enabled for exactly one selected row.
		setItemEnabled(editId3TagsName,
				// Only available for a single selected item
				(table.getSelectedRowCount() > 1) ? false :
						!archiveIsEmpty);

		// Cannot show the file location within a special group
		JMenuItem jmi = ConfigLookup.getInstance().findPopupItem(this, showLocationName);
		// Hidden rather than disabled until the next selection update shows it again, and the
		// lookup is not null checked.
		jmi.setVisible(false);
	}

	/**
	 * Disable all available items.
	 */
	private void disableAllItems() {
		// Adjust every item (from XML)
		if (SystemPreferences.getInstance().isUM25()) {
			// A count of 0 disables every list item while leaving their visibility tied to the
			// wait list mode.
			updateItemStates(0);
		} 
		else {
			setItemEnabled(addToPlaylist1Name, false);
			setItemEnabled(addToPlaylist2Name, false);
		}

		setItemEnabled(addFilesName, false);
		setItemEnabled(addDirName, false);
		setItemEnabled(addCdName, false);
		setItemEnabled(removeName, false);
		setItemEnabled(removeAllName, false);
		setItemEnabled(deleteName, false);

		setNormalizeEnabled(false);

		setItemEnabled(readId3TagsName, false);
		setItemEnabled(editId3TagsName, false);

		setItemEnabled(loadPlayer1Name, false);
		setItemEnabled(loadPlayer2Name, false);
        setItemEnabled(selectAllName, false);
		setItemEnabled(saveListName, false);

		// Disabled whether or not the feature is enabled
		if (!NativeAudioPlayer.isFeatureEnabled(3))
			setItemEnabled(calcBpmGroupName, false);
		else
			setItemEnabled(calcBpmGroupName, false);

		setItemEnabled(showLocationName, false);
	}

	/**
	 * Sets the normalize enabled.
	 * 
	 * @param isEnabled the new normalize enabled
	 */
	private void setNormalizeEnabled(boolean isEnabled) {
		// The feature check wins over isEnabled, and the selection is checked again, so a caller
		// passing true still gets a disabled item when nothing is selected.
		if (!NativeAudioPlayer.isFeatureEnabled(3)) {
			setItemEnabled(normalizeGroupName, false);
			return;
		}

		if (!isEnabled) {
			setItemEnabled(normalizeGroupName, false);
			return;
		}

		if (table.getSelectedRowCount() <= 0)
			setItemEnabled(normalizeGroupName, false);
		else
			setItemEnabled(normalizeGroupName, true);
	}

	/**
	 * Show popup at the given position.
	 * 
	 * @param parent the parent
	 */
	private void showPopupAt(FileArchivePanel2 parent, int mx, int my) {

		// Adjust every item ( take list modus into consideration )
		updateWaitlistItems();

		// Coordinates are relative to parent.
		show(parent, mx, my);
	}

	/**
	 * Update menu items for wait list operations. 
	 */
	private void updateWaitlistItems() {
		// Runs before show; popupMenuWillBecomeVisible then recomputes the same items, so its
		// values are the ones shown.
		if (SystemPreferences.getInstance().isWaitlistMode()) {
			setItemEnabled(addToPlaylist1Name, false);
			setItemEnabled(addToPlaylist2Name, false);
			setItemEnabled(addToWaitlistName, true);
		}
		else {
			setItemEnabled(addToPlaylist1Name, true);
			setItemEnabled(addToPlaylist2Name, true);
			setItemEnabled(addToWaitlistName, false);
		}
		// This is always available
		setItemEnabled(addToWishlistName, true);
	}
	
	/**
	 * Show popup attached to the given component.
	 * 
	 * @param src
	 */
	public final void showPopupFor(final JComponent src) {
		// Adjust every item ( take list mode into consideration )
		updateWaitlistItems();
		// Show popup above the component
		show(src, 0, - getPreferredSize().height);
	}

	/**
	 * Popup menu will become visible.
	 * 
	 * @param e the popup menu event
	 */
	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		
		// Get table from controller
        table = controller.getTableModel();

        // The table was just re-read from the controller; actionPerformed acts on the table
        // captured at the most recent opening.
        Playlist3 selectedGroup = controller
				.getSelectedGroup();

        // Special groups get the playlist-mode rules, all other groups the selection rules.
        if (FileArchivePanel.isSpecialGroup(selectedGroup)) {

			updateStateForPlaylistMode();

		} else {
			updateStateForSelection();
		}
	}

	/**
	 * Popup menu will become invisible.
	 * 
	 * @param e the popup menu event
	 */
	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		// Nothing to do
	}

	
	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
		// Nothing to do
	}

}
