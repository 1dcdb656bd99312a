package solvato;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.JMenuItem;

/*!
  Menu for some actions within the playlist: loading into the player,
  adding to wishlist, delete.
*/
public final class TableContextMenu extends BasePopupMenu implements ActionListener
{
  /*! The parent table */
  private WaitListTable table;

  /**
   * Assigned in the constructor.
   */
  private Logger logger = null;

  /*! The name of the item to load into the first player */
  private static String loadPlayer1Name = "load_into_player1";

  /*! The name of the item to load into the second player */
  private static String loadPlayer2Name = "load_into_player2";

  /*! The name of the item that adds the track(s) to the wishlist */
  private static String wishlistName = "add_to_wishlist";

  /*! The name of the item that adds sound files */
  private static String addFilesName = "add_files";

  /*! The name of the shuffle item */
  private static String shuffleName = "shuffle";

  /*! The name of the item that saves the playlist */
  private static String saveName = "save";

  /*! The name of the load item */
  private static String loadName = "load";

  /*! The name of the item that adds a directory */
  private static String addDirName = "add_dir";

  /*! The name of the item that adds a CD */
  private static String addCdName = "add_cd";

  /*! The name of the item that imports tracks from iTunes */
  private static String addItunesTracksName = "add_itunes_tracks";

  /*! The name of the item that imports playlists from iTunes */
  private static String addItunesPlaylistsName = "add_itunes_playlists";

  /*! The name of the item that imports .m3u playlists */
  private static String addM3uPlaylistsName = "add_m3u_playlists";

  /*! The name of the item that selects all tracks within the playlist */
  private static String selectAllName = "select_all";

  /*! The name of the item that shows the location of a track */
  private static String showLocationName = "show_location";

  /*! The name of the item that clears the entire playlist */
  private static String removeAllName = "remove_all";

  /*! The name of the item that removes the selected track(s) from the playlist */
  private static String removeName = "remove";

  /*! The name of the item that deletes the selected track(s) */
  private static String deleteName = "delete";

  /*! The name of the item that edits tags */
  private static String editId3TagsName = "edit_id3tags";

  /*! The name of the item that reads ID3 tags */
  private static String readId3TagsName = "read_id3tags";

  /*! The name of the item that searches a cover */
  private static String searchCoverName = "search_cover";

  /*! The name of the analyse item */
  private static String analyseName = "analyse";

  /*! The name of the normalize item */
  private static String normalizeGroupName = "normalize_group";
  
  /*! The name of the BPM calculation item */
  private static String calcBpmGroupName = "calc_bpm_group";

  /**
   * The single menu, created by getInstance().
   */
  private static TableContextMenu instance = null;

  /*! The menu text for disabled pro features */
  private static String proUpgradeText = ConfigLookup.getInstance().getText("setup/audio/message[@id='pro_basic_only']");

  /**
   * Evaluated once, when the menu is built.
   */
  private boolean proBasicOnly = (AudioEngine.isHome() || AudioEngine.isHomeDemo());
  /****************************************************************************
   *!ctor
   ***************************************************************************/
  private TableContextMenu(WaitListTable waitListTable)
  {
    logger = Logger.getLogger(getClass().getName());
    table = waitListTable;

    // This object is both the menu that gets filled and the listener for its items.
    ConfigLookup.getInstance().loadMenu("playlist/waitlist/popupmenu[@id='table_menu_waitlist']", this, this);

    // The normalize and BPM items stay hidden while feature 3 is off. updateItemStates repeats
    // this check.
    if (!AudioEngine.isFeatureEnabled(3))
    {
      ConfigLookup.getInstance().setItemVisible(this, normalizeGroupName, false);
      JMenuItem mi1 = ConfigLookup.getInstance().findItem(this, normalizeGroupName);
      if (mi1 != null)
        mi1.setText(mi1.getText() + " (SolvaTo Professional" + ")");

      ConfigLookup.getInstance().setItemVisible(this, calcBpmGroupName, false);
      JMenuItem mi = ConfigLookup.getInstance().findItem(this, calcBpmGroupName);
      if (mi != null)
        mi.setText(mi.getText() + " (SolvaTo Professional" + ")");
    }

    // The CD item is hidden for these editions. Its label also gets the upgrade text.
    if (proBasicOnly) {
      JMenuItem mi = ConfigLookup.getInstance().findItem(this, addCdName);
      if (mi != null)
        mi.setText(mi.getText() + proUpgradeText);
      int i = 0;
      ConfigLookup.getInstance().setItemVisible(this, addCdName, false);
    }
  }

  /**
   * Repeats the constructor's steps on the existing menu. Labels get their suffix again if the
   * loaded items keep their old text.
   */
  private void applyMenuState()
  {
    ConfigLookup.getInstance().loadMenu("playlist/waitlist/popupmenu[@id='table_menu_waitlist']", this, this);

    if (!AudioEngine.isFeatureEnabled(3))
    {
      ConfigLookup.getInstance().setItemVisible(this, normalizeGroupName, false);
      JMenuItem mi1 = ConfigLookup.getInstance().findItem(this, normalizeGroupName);
      if (mi1 != null)
        mi1.setText(mi1.getText() + " (SolvaTo Professional" + ")");

      ConfigLookup.getInstance().setItemVisible(this, calcBpmGroupName, false);
      JMenuItem mi = ConfigLookup.getInstance().findItem(this, calcBpmGroupName);
      if (mi != null)
        mi.setText(mi.getText() + " (SolvaTo Professional" + ")");
    }

    if (proBasicOnly) {
      JMenuItem mi = ConfigLookup.getInstance().findItem(this, addCdName);
      if (mi != null)
        mi.setText(mi.getText() + proUpgradeText);
      int i = 0;
      ConfigLookup.getInstance().setItemVisible(this, addCdName, false);
    }
  }

  /****************************************************************************
   *!Disable the given menu item.
   ***************************************************************************/
  private void setItemVisible(String name, boolean visible0)
  {
    // The argument is replaced by false, so this method always hides the item.
    boolean visible = visible0;
    visible = false;

    ConfigLookup.getInstance().setItemVisible(this, name, visible);
  }

  /****************************************************************************
   *!Handle a menu item event.
   ***************************************************************************/
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    // The source must be a Component with a name; a null name throws on equals.
    Component item = (Component) event.getSource();
    String name = item.getName();

    // Dispatch goes by item name, and the first matching branch wins.
    if (name.equals(loadPlayer1Name))
      loadIntoPlayer(loadPlayer1Name);
    else if (name.equals(loadPlayer2Name))
      loadIntoPlayer(loadPlayer2Name);
    else if (name.equals(wishlistName)) {
      // Each selected track already in the wishlist is taken out of it first, so it comes back at
      // the end; the tracks leave the waitlist (a playing deck's track only if confirmed) and go to
      // the end of the wishlist.
      Application2 app = Application2.getInstance();
      WishListTable wishlist = app.wishListPanel.getPlaylistPanel().getPlaylistTable();
      ArrayList files = table.getSelectedTrackList();
      Iterator iterator = files.iterator();
      while (iterator.hasNext()) {
        Track file = (Track) iterator.next();
        wishlist.removeFile(file);
      }
      table.addTracks(files, false);
      wishlist.addTracks(files);
      table.refreshTable();
    } else if (name.equals(selectAllName))
      table.selectAll();
    else if (name.equals(editId3TagsName))
      table.editId3Tags();
    else if (name.equals(readId3TagsName))
      table.readId3Tags();
    else if (name.equals(searchCoverName))
      table.searchCover();
    else if (name.equals(deleteName))
      table.deleteSelectedFiles();
    else if (name.equals(normalizeGroupName))
      table.addSelectedTracks();
    else if (name.equals(calcBpmGroupName))
      table.playSelectedTracks();
    else if (name.equals(removeName))
      table.loadSelectedTracks(false);
    else if (name.equals(removeAllName))
      table.removeAllTracks(false);
    else if (name.equals(deleteName))
      table.deleteSelectedFiles();
    else if (name.equals(addFilesName))
      table.addFilesFromDialog();
    else if (name.equals(addDirName))
      table.addFromFolder();
    else if (name.equals(addCdName))
      table.showPreview().onActivate();
    else if ("add_itunes_tracks".equals(name))
      table.importFromItunes();
    else if ("add_itunes_playlists".equals(name))
      table.importItunesPlaylists();
    else if ("add_m3u_playlists".equals(name))
      table.importM3uPlaylists();
    else if (name.equals("load_pl"))
      table.showPreview().savePlaylistWorker();
    else if (name.equals("save_pl"))
      table.showPreview().savePlaylist();
    else if (name.equals(shuffleName)) {
      table.showPreview().clearPlaylist();
    } else if (name.equals(showLocationName))
      table.showLocation();
    else if (name.equals(saveName))
      table.showPreview().savePlaylist();
    else if (name.equals("export_tracks"))
      table.exportTracks();

    // Runs after every action, including names that match no branch.
    setVisible(false);

    AppContext.getInstance().getMainWindow().restoreFocus();
  }

  /****************************************************************************
   *!Load the selected track from the table into the given player.
   ***************************************************************************/
  private void loadIntoPlayer(String name)
  {
    // Any name other than loadPlayer1Name loads into player 2.
    int playerNumber = 2;
    if (name.equals(loadPlayer1Name))
      playerNumber = 1;

    Deck player;
    // If the player is missing or nothing is selected, nothing happens.
    if ((player = AppRegistry.getInstance().getPlayer(playerNumber)) != null) {
      if (table.getSelectedTrack() == null)
        return;

      Track track = table.getSelectedTrack();

      // is the selected track held by another player?
      if (AppRegistry.getInstance().getPlayerFor(track) != null && !AppRegistry.getInstance().getPlayerFor(track).equals(player)) {
        Deck playerCurrentlyHoldingTheSelectedTrack = AppRegistry.getInstance().getPlayerFor(track);
        boolean okayToLoad = true;

        // ask before taking the track from a playing player
        if (playerCurrentlyHoldingTheSelectedTrack.isPlaying())
          okayToLoad = AppRegistry.getInstance().confirmUnload(playerCurrentlyHoldingTheSelectedTrack, track, false);

        // The holder is passed as targetDeck and the receiving player as sourceDeck. If the user
        // declines, the task is built but never run.
        DeckSwapTask swapTask = new DeckSwapTask(this, playerCurrentlyHoldingTheSelectedTrack, player, track);
        if (okayToLoad)
          player.setTrack(track, true, new Runnable[]{swapTask});
      } else {
        // load the track
        player.setTrack(track, true, new Runnable[0]);
      }
    }
  }

  /**
   * Visibility is set before showing, so the popup is sized for the visible items.
   */
  @Override
  public final void show(Component component, int x, int y)
  {
    updateItemStates(new Point(x, y));
    super.show(component, x, y);
  }

  /**
   * updateItemStates runs here and again inside show(); the second run gives the same result.
   */
  public final void showAt(Component parent, Point offset)
  {
    updateItemStates(offset);
    show(parent, offset.x, offset.y);
  }

  /**
   * Any cell edit is cancelled first, so an open editor does not stay active under the menu.
   */
  private void updateItemStates(Point offset)
  {
    table.getDefaultEditor(Object.class).cancelCellEditing();

    int index = table.rowAtPoint(offset);
    if (index == -1) {
      int selectedRow = table.getSelectedRow();
    }

    // These items are visible whatever the selection.
    ConfigLookup.getInstance().setItemVisible(this, addFilesName, true);
    ConfigLookup.getInstance().setItemVisible(this, addDirName, true);
    ConfigLookup.getInstance().setItemVisible(this, removeAllName, true);

    // are files selected in the table?
    if (table.getSelectedRowCount() > 0) {
      ConfigLookup.getInstance().setItemVisible(this, editId3TagsName, true);
      ConfigLookup.getInstance().setItemVisible(this, readId3TagsName, true);
      ConfigLookup.getInstance().setItemVisible(this, calcBpmGroupName, true);
      ConfigLookup.getInstance().setItemVisible(this, normalizeGroupName, true);
      ConfigLookup.getInstance().setItemVisible(this, deleteName, true);
      ConfigLookup.getInstance().setItemVisible(this, removeName, true);
      ConfigLookup.getInstance().setItemVisible(this, "load_pl", true);
    } else {
      ConfigLookup.getInstance().setItemVisible(this, deleteName, false);
      ConfigLookup.getInstance().setItemVisible(this, removeName, false);
      ConfigLookup.getInstance().setItemVisible(this, "load_pl", false);
      ConfigLookup.getInstance().setItemVisible(this, editId3TagsName, false);
      ConfigLookup.getInstance().setItemVisible(this, readId3TagsName, false);
      ConfigLookup.getInstance().setItemVisible(this, calcBpmGroupName, false);
      ConfigLookup.getInstance().setItemVisible(this, normalizeGroupName, false);
    }

    // This check comes last so it overrides the selection-based visibility above.
    if (!AudioEngine.isFeatureEnabled(3))
    {
      ConfigLookup.getInstance().setItemVisible(this, normalizeGroupName, false);
      ConfigLookup.getInstance().setItemVisible(this, calcBpmGroupName, false);
    }
  }

  /**
   * The table argument is used only on the first call. Later calls return the menu bound to that
   * first table.
   */
  public static synchronized TableContextMenu getInstance(WaitListTable table)
  {
    if (instance == null)
      instance = new TableContextMenu(table);

    return instance;
  }

  /**
   * Same steps as the wishlist branch of actionPerformed.
   */
  private void addSelectionToWishlist()
  {
    Application2 app = Application2.getInstance();
    WishListTable wishlist = app.wishListPanel.getPlaylistPanel().getPlaylistTable();
    ArrayList files = table.getSelectedTrackList();
    Iterator iterator = files.iterator();
    while (iterator.hasNext()) {
      Track file = (Track) iterator.next();
      wishlist.removeFile(file);
    }
    table.addTracks(files, false);
    wishlist.clearPlaylist();
    table.refreshTable();
  }

  /** Same as {@link #getInstance(WaitListTable)}. */
  public static TableContextMenu create(WaitListTable table)
  {
    return getInstance(table);
  }
}
