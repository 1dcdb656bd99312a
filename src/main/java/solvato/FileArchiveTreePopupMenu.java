/*
 * Builds and maintains the right-click menu of the file archive's group tree as one shared
 * instance, and turns item clicks into actions on the selected group. Items come from a menu
 * definition and are addressed only by name: the static strings serve both as lookup keys for
 * enabling, relabeling or hiding items and as the action names compared in actionPerformed. Before
 * each showing, the registered PopupVisibilityListener calls updateMenuState, which picks an
 * enable/disable profile from the kind of group selected. Clicks go to FileArchivePanel methods,
 * the two players, the waitlist or wishlist, or start a GroupLoadWorker that spreads a group
 * across the decks.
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

public final class FileArchiveTreePopupMenu extends BasePopupMenu implements ActionListener
{
	// ------------------------------------------------------------------------
	//  Item names
	// ------------------------------------------------------------------------

	private static String addMusic = "add_music";

	private static String addFiles = "add_files";

	private static String addDir = "add_dir";

	private static String addCd = "add_cd";

	private static String addItunesPlaylists = "add_itunes_playlists";

	private static String addM3uPlaylists = "add_m3u_playlists";

	// ------------------------------------------------------------------------
	//  Group items
	// ------------------------------------------------------------------------

	private static String spreadToLists = "spread_to_lists";

	/**
	 * The four playlist items are shown only outside waitlist mode and the two waitlist items only
	 * inside it; updateWaitlistItems switches them each time a profile is applied.
	 */
	private static String addToPlaylist1 = "add_to_playlist1";

	private static String addToPlaylist2 = "add_to_playlist2";

	private static String addToPlaylist1and2Equally = "add_to_playlist_1and2_equally";

	private static String addToPlaylist1and2Randomly = "add_to_playlist_1and2_randomly";

	private static String addToWaitlist = "add_to_waitlist";

	private static String addToWaitlistRandomly = "add_to_waitlist_randomly";

	private static String addToWishlist = "add_to_wishlist";

	private static String groups = "groups";

	private static String newGroup = "new_group";

	private static String newIntelligentGroup = "new_intelligent_group";

	private static String editIntelligentGroup = "edit_intelligent_group";

	private static String remove = "remove";

	private static String rename = "rename";

	private static String syncGroup = "sync_group";

	private static String sortGroup = "sort_group";

	private static String autoSyncGroup = "auto_sync_group";

	private static String saveGroup = "save_group";

	private static String exportTracks = "export_tracks";

	private static String setFgcolor = "set_fgcolor";

	private static String edit = "edit";

	private static String editId3tags = "edit_id3tags";

	private static String readId3tags = "read_id3tags";

	private static String analyse = "analyse";

	private static String normalizeGroup = "normalize_group";

	private static String calcBpmGroup = "calc_bpm_group";

	private static String clearSearch = "clear_search";

	// ------------------------------------------------------------------------
	//  History Items
	// ------------------------------------------------------------------------

	private static String playHistory = "play_history";

	private static String playHistoryClear = "play_history_clear";

	// ------------------------------------------------------------------------
	//  Extras items
	// ------------------------------------------------------------------------

	private static String extras = "extras";

	// ------------------------------------------------------------------------
	//  General
	// ------------------------------------------------------------------------

	private static String showLocation = "show_location";

	private static String collapseAllGroups = "collapse_all_groups";

	private static String exportItunes = "export_itunes";

	private static String expandAllGroups = "expand_all_groups";

	private static String syncFa = "sync_fa";

	private static String searchCover = "search_cover";

	// ------------------------------------------------------------------------
	//  Static local instance
	// ------------------------------------------------------------------------

    public static FileArchiveTreePopupMenu instance;

	/**
	 * Lazily creates the shared menu; synchronized so two first callers can't build two menus. The
	 * panel argument is used only by the creating call; later calls return the existing instance
	 * and ignore it.
	 */
	public static synchronized FileArchiveTreePopupMenu getInstance(FileArchivePanel panel)
    {
	    if (instance == null) {
			instance = new FileArchiveTreePopupMenu(panel);
	    }
		return instance;
    }

	/**
	 * Package-visible so GroupLoadWorker can log its failures through it.
	 */
	Logger logger = Logger.getLogger(getClass().getName());

	// ------------------------------------------------------------------------
	//  Instance fields
	// ------------------------------------------------------------------------

    FileArchiveTree tree;
	/**
	 * Package-visible: GroupLoadWorker reads panel and tree to find the selected group and the
	 * table's sort column.
	 */
	FileArchivePanel panel;

	/**
	 * Resolved once when the class loads and appended to the labels of the items that basicOnly
	 * disables.
	 */
	private static String proOnlyLabel = ComponentFactory.getInstance().getText("setup/audio/message[@id='pro_basic_only']");

	/**
	 * True when NativeAudioPlayer reports isHome or isHomeDemo; it keeps new intelligent group and
	 * the CD item disabled wherever a profile would otherwise enable them.
	 */
	private boolean basicOnly = NativeAudioPlayer.isHome() || NativeAudioPlayer.isHomeDemo();

	/**
	 * Order matters: every lookup below finds items by name, so it only works after buildPopupMenu
	 * has created them. These adjustments run once; per-showing state is set later by
	 * updateMenuState.
	 */
	private FileArchiveTreePopupMenu(FileArchivePanel panel)
    {

		this.panel = panel;
        tree = panel.getGroupTree();

		// The listener calls updateMenuState each time the menu is about to show, so item states
		// follow the current selection.
		addPopupMenuListener(new PopupVisibilityListener(this));

		// Build the popup items from the menu definition
		I18nManager2.getInstance().buildPopupMenu("filearchive/tree/popupmenu[@id='tree']", this, this);

		// When feature 3 is off, the normalize and BPM items get an edition suffix;
		// setNormalizeEnabled and setCalcBpmEnabled also keep them disabled.
		if (!NativeAudioPlayer.isFeatureEnabled(3)) {
			JMenuItem normalizeGroup = ComponentFactory.getInstance().findPopupItem(this, this.normalizeGroup);
			if (normalizeGroup != null) {
				normalizeGroup.setText(normalizeGroup.getText() + " (SolvaTo Professional" + ")");
			}
			JMenuItem calcBpmGroup = I18nManager2.getInstance().findPopupItem(this, this.calcBpmGroup);
			if (calcBpmGroup != null) {
				calcBpmGroup.setText(calcBpmGroup.getText() + " (SolvaTo Professional" + ")");
			}
		}

		// For feature 10 only the labels change here; the profiles set the enabled state of these
		// items directly.
		if (!NativeAudioPlayer.isFeatureEnabled(10)) {
			JMenuItem setFgcolor = ComponentFactory.getInstance().findPopupItem(this, this.setFgcolor);
			if (setFgcolor != null) {
				setFgcolor.setText(setFgcolor.getText() + " (>=SolvaTo Basic" + ")");
			}
			JMenuItem playHistoryClear = ComponentFactory.getInstance().findPopupItem(this, this.playHistoryClear);
			if (playHistoryClear != null) {
				playHistoryClear.setText(playHistoryClear.getText() + " (>= SolvaTo Basic" + ")");
			}
		}

		// The CD item is hidden on macOS when Platform.getArchIndex() returns 0.
		if (OS.isMacintosh()) {
			if (Platform.getArchIndex() == 0) {
				JMenuItem cdItem = ComponentFactory.getInstance().findPopupItem(this, addCd);
				cdItem.setVisible(false);
			}
		}

		// Auto sync is shown only when compareVersions puts the app version at or above 4.0.1;
		// save and export are always made visible.
		boolean showAutoSync = LicenceKeyStore.compareVersions(SystemPreferences.getInstance().getAppVersion(), "4.0.1") >= 0;
		setItemVisible(autoSyncGroup, showAutoSync);
		setItemVisible(saveGroup, true);
		setItemVisible(exportTracks, true);

		// These items get the pro-only suffix and start disabled.
		if (basicOnly) {
			JMenuItem newIntelligentGroup = ComponentFactory.getInstance().findPopupItem(this, this.newIntelligentGroup);
			if (newIntelligentGroup != null) {
				newIntelligentGroup.setText(newIntelligentGroup.getText() + proOnlyLabel);
			}

			JMenuItem editIntelligentGroup = ComponentFactory.getInstance().findPopupItem(this, this.editIntelligentGroup);
			if (editIntelligentGroup != null) {
				editIntelligentGroup.setText(editIntelligentGroup.getText() + proOnlyLabel);
			}
			JMenuItem burnCD = ComponentFactory.getInstance().findPopupItem(this, addCd);
			if (burnCD != null) {
				burnCD.setText(burnCD.getText() + proOnlyLabel);
			}

			setItemEnabled(this.newIntelligentGroup, false);
			setItemEnabled(this.editIntelligentGroup, false);
			setItemEnabled(addCd, false);
		}
	}

	/**
	 * The branches are tested in order and the first match wins, so a group that
	 * FileArchive.isSpecialGroup accepts never reaches the search-results or unsorted tests. After
	 * the branch, the auto-sync check mark and the edit-intelligent item are set for every
	 * selection, overriding what the branch chose for that item.
	 */
	public final void updateMenuState()
	{
        final Playlist3 selection = panel.getSelectedGroup();

        // The null test must come first because the second operand dereferences selection. No
        // selection and the root share one profile, the same one applyDefaultState sets.
        if (selection == null || selection.getUniqueId().equals(SystemGroup.ROOT.getGroupId())) {

            updateWaitlistItems();

            setItemEnabled(spreadToLists, SystemPreferences.getInstance().fa_isShowGroupAndSubgroups());

            setItemEnabled(addMusic, true);
            setItemEnabled(addFiles, false);
            setItemEnabled(addDir, true);
            setItemEnabled(addCd, false);
            setItemEnabled(addItunesPlaylists, true);
            setItemEnabled(addM3uPlaylists, true);

            setItemEnabled(groups, true);
            setItemEnabled(newGroup, true);
            setItemEnabled(newIntelligentGroup, !basicOnly);
            setItemEnabled(editIntelligentGroup, !basicOnly);

            setItemEnabled(remove, false);
            setItemEnabled(rename, false);
            setItemEnabled(sortGroup, true);
            setItemEnabled(syncGroup, false);
            setItemEnabled(autoSyncGroup, false);
            setItemEnabled(saveGroup, false);
            setItemEnabled(exportTracks, false);

            setItemEnabled(setFgcolor, false);

            setItemEnabled(analyse, false);
            setItemEnabled(edit, false);

            setItemEnabled(clearSearch, true);
            setItemEnabled(playHistory, true);

            setItemEnabled(showLocation, false);

            setNormalizeEnabled(false);
            setCalcBpmEnabled(false);

        } else if (FileArchive.isSpecialGroup(selection)) {
            // Passes the group's own id as type, so add items are enabled only if that id is the
            // unsorted group's.
            applyPlaylistState(selection.getUniqueId(), false);
        } else if (FileArchivePanel.isSpecialGroup(selection)) {
            // Play history itself gets the non-removable profile; any other panel-level special
            // group gets the removable play-history profile, with rename and remove enabled and
            // every add item disabled.
            if (selection.getUniqueId().equals(SystemGroup.PLAY_HISTORY.getGroupId())) {
                applyPlaylistState(SystemGroup.PLAY_HISTORY.getGroupId(), false);
            } else  {
                applyPlaylistState(SystemGroup.PLAY_HISTORY.getGroupId(), true);
            }
        } else if (FileArchiveTree.matchesItem(selection, SystemGroup.SEARCH_RESULTS.getGroupId())) {
            // matchesItem is tested before the plain id comparison below, so a group it accepts
            // gets the removable profile even if its id equals the search-results id.
            applyPlaylistState(SystemGroup.SEARCH_RESULTS.getGroupId(), true);
        } else if (selection.getUniqueId().equals(SystemGroup.SEARCH_RESULTS.getGroupId())) {
            applyPlaylistState(SystemGroup.SEARCH_RESULTS.getGroupId(), false);
        } else if (selection.getUniqueId().equals(SystemGroup.UNSORTED.getGroupId())) {

	        // For the unsorted group, checkGroupRemovable picks the track or group profile, then
	        // the parent test overrides groups and remove: without a parent both are disabled.
	        boolean hasParent = selection.getParent() != null;

            if (panel.checkGroupRemovable(selection, true)) {
                applyTrackMenuState();
            } else {
                applyGroupMenuState();
            }

            if (hasParent) {
                setItemEnabled(groups, true);
                setItemEnabled(remove, true);
            } else {
                setItemEnabled(groups, false);
                setItemEnabled(remove, false);
            }
		} else {
            // Other groups get the group profile when the show-groups-and-subgroups preference is
            // on or the group isn't removable; only a removable group with the preference off gets
            // the track profile.
            if (SystemPreferences.getInstance().fa_isShowGroupAndSubgroups() || !panel.checkGroupRemovable(selection, true))
            {
                applyGroupMenuState();
            }
            else
            {
                applyTrackMenuState();
            }
		}

		// The check mark reflects whether FolderWatcher contains the selected group.
		JMenuItem autoSyncGroup = I18nManager2.getInstance().findPopupItem(this, FileArchiveTreePopupMenu.autoSyncGroup);
		if (FolderWatcher.getInstance().containsGroup(selection)) {
			autoSyncGroup.setSelected(true);
		} else {
			autoSyncGroup.setSelected(false);
		}

		// Runs last, so edit intelligent group ends up enabled exactly when the selection is a
		// MediaItem, whatever basicOnly or the branch set.
		updateIntelligentGroupState(selection);
	}

	/**
	 * A null selection fails instanceof, leaving the item disabled.
	 */
	private void updateIntelligentGroupState(Playlist3 selection) {
		boolean isItunes = selection instanceof MediaItem;
		setItemEnabled(editIntelligentGroup, isItunes);
	}

	/**
	 * Same check-mark logic as at the end of updateMenuState.
	 */
	private void updateAutoSyncState(Playlist3 selection) {
		JMenuItem autoSyncGroup = I18nManager2.getInstance().findPopupItem(this, FileArchiveTreePopupMenu.autoSyncGroup);
		if (FolderWatcher.getInstance().containsGroup(selection)) {
			autoSyncGroup.setSelected(true);
		} else {
			autoSyncGroup.setSelected(false);
		}
	}

	/**
	 * Same profile choice as the unsorted branch of updateMenuState.
	 */
	private void updateGroupActions(Playlist3 selection) {
		boolean hasParent = selection.getParent() != null;

		if (panel.checkGroupRemovable(selection, true)) {
			applyTrackMenuState();
		} else {
			applyGroupMenuState();
		}

		if (hasParent) {
			setItemEnabled(groups, true);
			setItemEnabled(remove, true);
		} else {
			setItemEnabled(groups, false);
			setItemEnabled(remove, false);
		}
	}

	/**
	 * Profile for system groups: type selects the special cases and removable decides the editing
	 * items. Example: type equal to the play-history id with removable true enables groups,
	 * remove, rename, sort, color and the clear item, and disables every add item because type
	 * isn't the unsorted id.
	 */
	private void applyPlaylistState(String type, boolean removable) {
        updateWaitlistItems();
		setItemEnabled(spreadToLists, true);

		// Add items are enabled only for a non-removable unsorted type; CD import also needs
		// basicOnly to be false.
		if (type.equals(SystemGroup.UNSORTED.getGroupId()) && !removable) {
			setItemEnabled(addMusic, true);
			setItemEnabled(addFiles, true);
			setItemEnabled(addDir, true);
			setItemEnabled(addCd, !basicOnly);
			setItemEnabled(addItunesPlaylists, true);
			setItemEnabled(addM3uPlaylists, true);
		} else {
			setItemEnabled(addMusic, false);
			setItemEnabled(addFiles, false);
			setItemEnabled(addDir, false);
			setItemEnabled(addCd, false);
			setItemEnabled(addItunesPlaylists, false);
			setItemEnabled(addM3uPlaylists, false);
		}

		if (removable) {
			setItemEnabled(groups, true);
			setItemEnabled(remove, true);
			setItemEnabled(rename, true);
			setItemEnabled(sortGroup, true);
			setItemEnabled(setFgcolor, true);
		} else {
			setItemEnabled(groups, false);
			setItemEnabled(remove, false);
			setItemEnabled(rename, false);
			setItemEnabled(sortGroup, false);
			setItemEnabled(setFgcolor, false);
		}

		// New groups, intelligent groups and sync are never available in this profile, while save
		// and export always are.
		setItemEnabled(newGroup, false);
		setItemEnabled(newIntelligentGroup, false);
		setItemEnabled(editIntelligentGroup, false);

		setItemEnabled(syncGroup, false);
		setItemEnabled(autoSyncGroup, false);
		setItemEnabled(saveGroup, true);
		setItemEnabled(exportTracks, true);

		// Only the play-history type enables the clear item; the else branch leaves it untouched,
		// and no other method here changes it.
		if (type.equals(SystemGroup.PLAY_HISTORY.getGroupId())) {
			setItemEnabled(clearSearch, true);
			setItemEnabled(playHistory, true);
			setItemEnabled(playHistoryClear, true);
		} else {
			setItemEnabled(clearSearch, true);
			setItemEnabled(playHistory, true);
		}

		setItemEnabled(analyse, false);
		setItemEnabled(edit, false);

		setItemEnabled(showLocation, false);

		setNormalizeEnabled(false);
		setCalcBpmEnabled(false);
	}

	/**
	 * The location item is enabled only when the group from getSelectedGroup has a description. A
	 * null group leaves it disabled.
	 */
	private void applyTrackMenuState() {
        // Differs from applyGroupMenuState only in disabling spread, save, export, analyse and
        // edit; both enable normalize and BPM subject to feature 3.
        updateWaitlistItems();

		// Reads the selection from the tree, not from panel.getSelectedGroup as updateMenuState
		// does.
		Playlist3 item = panel.getGroupTree().getSelectedGroup();

		if (item != null && item.getDescription() != null) {
			setItemEnabled(showLocation, true);
		} else {
			setItemEnabled(showLocation, false);
		}

		setItemEnabled(addMusic, true);
		setItemEnabled(addFiles, true);
		setItemEnabled(addDir, true);
		setItemEnabled(addCd, !basicOnly);
		setItemEnabled(addItunesPlaylists, true);
		setItemEnabled(addM3uPlaylists, true);
		setItemEnabled(spreadToLists, false);

		setItemEnabled(groups, true);
		setItemEnabled(newGroup, true);
		setItemEnabled(newIntelligentGroup, !basicOnly);
		setItemEnabled(editIntelligentGroup, !basicOnly);
		setItemEnabled(remove, true);
		setItemEnabled(rename, true);
		setItemEnabled(sortGroup, true);
		setItemEnabled(syncGroup, true);
		setItemEnabled(autoSyncGroup, true);
		setItemEnabled(saveGroup, false);
		setItemEnabled(exportTracks, false);

		setItemEnabled(setFgcolor, true);

		setItemEnabled(analyse, false);
		setItemEnabled(edit, false);

		setItemEnabled(clearSearch, true);
		setItemEnabled(playHistory, true);

		setNormalizeEnabled(true);
		setCalcBpmEnabled(true);
	}

	/**
	 * Fullest profile: every item it touches is enabled except those gated by basicOnly and the
	 * feature checks.
	 */
	private void applyGroupMenuState() {
        updateWaitlistItems();

		Playlist3 item = null;

		if (panel.getGroupTree().getSelectedGroup() != null) {
			item = panel.getGroupTree().getSelectedGroup();
		}
		if (item != null && item.getDescription() != null) {
			setItemEnabled(showLocation, true);
		} else {
			setItemEnabled(showLocation, false);
		}

		setItemEnabled(addMusic, true);
		setItemEnabled(addFiles, true);
		setItemEnabled(addDir, true);
		setItemEnabled(addCd, !basicOnly);
		setItemEnabled(addItunesPlaylists, true);
		setItemEnabled(addM3uPlaylists, true);
		setItemEnabled(spreadToLists, true);

		setItemEnabled(groups, true);
		setItemEnabled(newGroup, true);
		setItemEnabled(newIntelligentGroup, !basicOnly);
		setItemEnabled(editIntelligentGroup, !basicOnly);
		setItemEnabled(remove, true);
		setItemEnabled(rename, true);
		setItemEnabled(sortGroup, true);
		setItemEnabled(syncGroup, true);
		setItemEnabled(autoSyncGroup, true);
		setItemEnabled(saveGroup, true);
		setItemEnabled(exportTracks, true);

		setItemEnabled(setFgcolor, true);

		setItemEnabled(analyse, true);
		setItemEnabled(edit, true);

		setItemEnabled(clearSearch, true);
		setItemEnabled(playHistory, true);

		setNormalizeEnabled(true);
		setCalcBpmEnabled(true);
	}

	/**
	 * Same profile as the null/root branch of updateMenuState.
	 */
	private void applyDefaultState() {
        updateWaitlistItems();

		setItemEnabled(spreadToLists, SystemPreferences.getInstance().fa_isShowGroupAndSubgroups());

		setItemEnabled(addMusic, true);
		setItemEnabled(addFiles, false);
		setItemEnabled(addDir, true);
		setItemEnabled(addCd, false);
		setItemEnabled(addItunesPlaylists, true);
		setItemEnabled(addM3uPlaylists, true);

		setItemEnabled(groups, true);
		setItemEnabled(newGroup, true);
		setItemEnabled(newIntelligentGroup, !basicOnly);
		setItemEnabled(editIntelligentGroup, !basicOnly);
		setItemEnabled(remove, false);
		setItemEnabled(rename, false);
		setItemEnabled(sortGroup, true);
		setItemEnabled(syncGroup, false);
		setItemEnabled(autoSyncGroup, false);
		setItemEnabled(saveGroup, false);
		setItemEnabled(exportTracks, false);
		setItemEnabled(setFgcolor, false);

		setItemEnabled(clearSearch, true);
		setItemEnabled(playHistory, true);

		setItemEnabled(analyse, false);
		setItemEnabled(edit, false);

		setItemEnabled(showLocation, false);

		setNormalizeEnabled(false);
		setCalcBpmEnabled(false);
	}

    /**
     * Reads the waitlist preference on each call, so a mode switch takes effect at the next
     * showing. Items absent from the menu are skipped.
     */
    private void updateWaitlistItems() {
        boolean isWaitlistMode = SystemPreferences.getInstance().isWaitlistMode();

        String[] listItems = new String[]{addToPlaylist1, addToPlaylist2,
                addToPlaylist1and2Equally, addToPlaylist1and2Randomly
        };

        for (String item : listItems) {
            JMenuItem menuItem = ComponentFactory.getInstance().findPopupItem(this, item);
            if (menuItem != null) {
                menuItem.setVisible(!isWaitlistMode);
            }
        }

        String[] waitlistItems = new String[]{addToWaitlist, addToWaitlistRandomly};
        for (String item : waitlistItems) {
            JMenuItem menuItem = ComponentFactory.getInstance().findPopupItem(this, item);
            if (menuItem != null) {
                menuItem.setVisible(isWaitlistMode);
            }
        }
    }

    /**
     * Feature 3 overrides b: without it the item stays disabled even when applyGroupMenuState
     * passes true.
     */
    private void setNormalizeEnabled(boolean b) {
		if (!NativeAudioPlayer.isFeatureEnabled(3)) {
			setItemEnabled(normalizeGroup, false);
		} else {
			setItemEnabled(normalizeGroup, b);
		}
	}

	/**
	 * Same feature-3 gate as setNormalizeEnabled.
	 */
	private void setCalcBpmEnabled(boolean b) {
		if (!NativeAudioPlayer.isFeatureEnabled(3)) {
			setItemEnabled(calcBpmGroup, false);
		} else {
			setItemEnabled(calcBpmGroup, b);
		}
	}

	/**
	 * Builds the items again from the same definition and repeats the constructor's label,
	 * visibility and basicOnly steps, which must follow the build because they find items by name.
	 */
	private void rebuildMenu() {
		I18nManager2.getInstance().buildPopupMenu("filearchive/tree/popupmenu[@id='tree']", this, this);

		if (!NativeAudioPlayer.isFeatureEnabled(3)) {
			JMenuItem normalizeGroup = ComponentFactory.getInstance().findPopupItem(this, this.normalizeGroup);
			if (normalizeGroup != null) {
				normalizeGroup.setText(normalizeGroup.getText() + " (SolvaTo Professional" + ")");
			}
			JMenuItem calcBpmGroup = I18nManager2.getInstance().findPopupItem(this, this.calcBpmGroup);
			if (calcBpmGroup != null) {
				calcBpmGroup.setText(calcBpmGroup.getText() + " (SolvaTo Professional" + ")");
			}
		}

		if (!NativeAudioPlayer.isFeatureEnabled(10)) {
			JMenuItem setFgcolor = ComponentFactory.getInstance().findPopupItem(this, this.setFgcolor);
			if (setFgcolor != null) {
				setFgcolor.setText(setFgcolor.getText() + " (>=SolvaTo Basic" + ")");
			}
			JMenuItem playHistoryClear = ComponentFactory.getInstance().findPopupItem(this, this.playHistoryClear);
			if (playHistoryClear != null) {
				playHistoryClear.setText(playHistoryClear.getText() + " (>= SolvaTo Basic" + ")");
			}
		}

		if (OS.isMacintosh()) {
			if (Platform.getArchIndex() == 0) {
				JMenuItem cdItem = ComponentFactory.getInstance().findPopupItem(this, addCd);
				cdItem.setVisible(false);
			}
		}

		boolean showAutoSync = LicenceKeyStore.compareVersions(SystemPreferences.getInstance().getAppVersion(), "4.0.1") >= 0;
		setItemVisible(autoSyncGroup, showAutoSync);
		setItemVisible(saveGroup, true);
		setItemVisible(exportTracks, true);

		if (basicOnly) {
			JMenuItem newIntelligentGroup = ComponentFactory.getInstance().findPopupItem(this, this.newIntelligentGroup);
			if (newIntelligentGroup != null) {
				newIntelligentGroup.setText(newIntelligentGroup.getText() + proOnlyLabel);
			}

			JMenuItem editIntelligent = ComponentFactory.getInstance().findPopupItem(this, this.editIntelligentGroup);
			if (editIntelligent != null) {
				editIntelligent.setText(editIntelligent.getText() + proOnlyLabel);
			}
			JMenuItem burnCD = ComponentFactory.getInstance().findPopupItem(this, addCd);
			if (burnCD != null) {
				burnCD.setText(burnCD.getText() + proOnlyLabel);
			}

			setItemEnabled(this.newIntelligentGroup, false);
			setItemEnabled(this.editIntelligentGroup, false);
			setItemEnabled(addCd, false);
		}
	}

	/**
	 * Dispatches on the clicked component's name, so each item's name in the menu definition must
	 * equal one of the strings tested here, and the event source must be a Component. Three chains
	 * run in turn, but no name passes tests in more than one.
	 */
	public final void actionPerformed(ActionEvent e)
	{
		Component src = (Component) e.getSource();
		String name = src.getName();

		// tree is fetched again if it was null when the menu was built.
		if (tree == null) {
            tree = panel.getGroupTree();
		}

        if (name.equals(addToPlaylist1)) {
            // Tracks come from the tree's selection at click time and are appended to player 1's
            // playlist model; the next branch does the same for player 2.
            ArrayList list = FileArchive.getInstance().getFiles(tree.getSelectedGroup(), true);
            DualSoundPlayer dualSoundPlayer = DualSoundPlayer.getInstance();
            dualSoundPlayer.getPlayer1().getPlaylistView().getPlaylistModel().addTracks(list);
        } else if (name.equals(addToPlaylist2)) {
            ArrayList list = FileArchive.getInstance().getFiles(tree.getSelectedGroup(), true);
            DualSoundPlayer dualSoundPlayer = DualSoundPlayer.getInstance();
            dualSoundPlayer.getPlayer2().getPlaylistView().getPlaylistModel().addTracks(list);
        } else if (name.startsWith("add_to_waitlist")) {
            ArrayList list = FileArchive.getInstance().getFiles(tree.getSelectedGroup(), true);
            if (name.equals("add_to_waitlist_randomly")) {
                if (list != null) {
                    Collections.shuffle(list);
                }
            }
            PanelRegistry panelRegistry = PanelRegistry.getInstance();
            panelRegistry.waitlistPanel.getPlaylistPanel().getTable().addTracks(list);
        }

		// Both spread items call showSpreadDialog with the same argument.
		if (name.equals("add_to_playlist_1and2_randomly")) {
			showSpreadDialog(false);
		}

		if (name.equals("add_to_playlist_1and2_equally")) {
			showSpreadDialog(false);
		} else if (name.equals(addToWishlist)) {
			ArrayList list = FileArchive.getInstance().getFiles(tree.getSelectedGroup(), true);
            PanelRegistry panelRegistry = PanelRegistry.getInstance();
            panelRegistry.wishListPanel.getPlaylistPanel().getPlaylistTable().addTracks(list);
		} else if (name.equals(addFiles)) {
            panel.startBackgroundJob();
		} else if (name.equals(addDir)) {
            panel.importFromChooser();
        } else if (name.equals(addCd)) {
		    panel.refreshTable();
		} else if (name.equals(addM3uPlaylists)) {
            panel.runGroupJob(true);
		} else if (name.equals(addItunesPlaylists)) {
            panel.showGroupDialog(true);
		} else if (name.equals(newGroup)) {
            panel.addNewGroup();
		} else if (name.equals(newIntelligentGroup)) {
            FileArchivePanel.openNewGroupDialog();
		} else if (name.equals(editIntelligentGroup)) {
            panel.openEditGroupDialog();
		} else if (name.equals(rename)) {
            panel.updateSelectedGroupNode();
		} else if (name.equals(syncGroup)) {
            panel.editSelectedGroup();
		} else if (name.equals(autoSyncGroup)) {
            panel.toggleGroupFlag();
		} else if (name.equals(saveGroup)) {
			panel.startBackgroundWorker();
        } else if (name.equals(exportTracks)) {
			panel.exportGroupDialog();
		} else if (name.equals(remove)) {
			panel.removeSelectedGroup();
		} else if (name.equals(clearSearch)) {
			panel.clearSearchGroup(false);
		} else if (name.equals(normalizeGroup)) {
			panel.analyzeFiles(true);
		} else if (name.equals(readId3tags)) {
			panel.reloadId3Tags(true);
		} else if (name.equals(editId3tags)) {
			panel.editID3Tags(true);
		} else if (name.equals(searchCover)) {
			panel.reloadFilesOfGroup(true);
        } else if (name.equals(calcBpmGroup)) {
			panel.startBpmCalculation(true);
		} else if (name.equals(exportItunes)) {
            // no action for this item
        } else if (name.equals(setFgcolor)) {
			panel.setGroupColor();
		} else if (name.equals(playHistoryClear)) {
			FileArchivePanel.reloadSpecialGroup();
		} else if (name.equals(showLocation)) {
			panel.startAnalysisThread();
		} else if (name.equals(collapseAllGroups)) {
			panel.getGroupTree().collapseAll();
		} else if (name.equals(expandAllGroups)) {
			panel.getGroupTree().expandAll();
		} else if (name.equals(sortGroup)) {
			panel.sortGroupTree();
        }
	}

    /**
     * Starts a GroupLoadWorker with replace false, which loads the selected group in the
     * background and then distributes its tracks across the decks; the progress dialog takes its
     * texts from the spreadOnPlaylistsEqually entries.
     */
    private void showSpreadDialog(boolean forcePlayer1) {
	    GroupLoadWorker loadWorker = new GroupLoadWorker(this, false);
	    String title = I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='spreadOnPlaylistsEqually']/title");
	    String msg = I18nManager2.getInstance().getText("general/dialogs/jdialog[@id='spreadOnPlaylistsEqually']/message");
	    ProgressDialog3 progress = new ProgressDialog3(loadWorker, title, msg);
	    progress.show();

	}

	/**
	 * Only delegates; JPopupMenu's fire methods notify the registered listeners, including
	 * PopupVisibilityListener.
	 */
	protected final void firePopupMenuCanceled()
	{
		super.firePopupMenuCanceled();
	}

	protected final void firePopupMenuWillBecomeInvisible()
	{
		super.firePopupMenuWillBecomeInvisible();
	}

	protected final void firePopupMenuWillBecomeVisible()
	{
		super.firePopupMenuWillBecomeVisible();
	}

	/**
	 * Feature-10 gate for the color item, built like setNormalizeEnabled.
	 */
	private void setSetFgcolorEnabled(boolean b) {
		if (!NativeAudioPlayer.isFeatureEnabled(10)) {
			setItemEnabled(setFgcolor, false);
		} else {
			setItemEnabled(setFgcolor, b);
		}
	}

	/**
	 * Enabling goes through ComponentFactory by name; how an unknown name is handled is decided
	 * there.
	 */
	private void setItemEnabled(String name, boolean b) {
		ComponentFactory.getInstance().setPopupItemEnabled(this, name, b);
	}

	/**
	 * Names with no matching item are ignored.
	 */
	private void setItemVisible(String name, boolean b) {
		JMenuItem item = ComponentFactory.getInstance().findPopupItem(this, name);
		if (item != null) {
			item.setVisible(b);
		}
	}

}
