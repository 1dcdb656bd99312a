package solvato;

import solvato.SoundPlayerPanel.PlayerView;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXPanel;

/**
 * The playlist panel, containing the table with a player's track list.
 */
public final class PlaylistPanel3 extends PlayerPanelBase implements ActionListener, PlaylistAccessor
{
  /**
   * The single panel, created by create().
   */
  private static PlaylistPanel3 instance;
  private WaitListTable table;
  private ListItemPanel scrollPane;
  private Playlist2 settings;
  private Deck player1, player2;
  private Dimension fixedSize;
  private ChooserWithVersionFilters chooser;
  Logger logger;
  private ResourceManager skin;
  private AppRegistry deckManager;
  private MiddleConsolePanel consolePanel;
  private SkinnableButton button;
  private ImportDialog importDialog;
  private String lastPath;
  private JXPanel panel;
  private ActionButton actionButton;

  /**
   * The arguments are used only on the first call. Later calls return the first panel unchanged.
   */
  public static synchronized PlaylistPanel3 create(Deck player1, Deck player2, AppRegistry deckManager, MiddleConsolePanel consolePanel)
  {
    if (instance == null)
      instance = new PlaylistPanel3(player1, player2, deckManager, consolePanel);
    return instance;
  }

  /*! ctor */
  private PlaylistPanel3(Deck player1, Deck player2, AppRegistry deckManager, MiddleConsolePanel consolePanel)
  {
    // Fixed size of 355 by 160 pixels.
    fixedSize = new Dimension(355, 160);
    this.deckManager = deckManager;
    logger = Logger.getLogger(getClass().getName());
    skin = ResourceManager.getInstance();
    // The table gets this same settings object, so exports through getSettings() reflect the
    // table's list.
    settings = new Playlist2(3);
    table = new WaitListTable(this, deckManager, settings);
    this.player1 = player1;
    this.player2 = player2;

    setOpaque(false);

    // add the table into a scrollpane
    scrollPane = new ListItemPanel(table);
  }

  /**
   * Only replaces the field. An earlier scroll pane stays in any container it was added to.
   */
  private void rebuildScrollPane()
  {
    scrollPane = new ListItemPanel(table);
  }

  public final AppRegistry getDeckManager()
  {
    return deckManager;
  }

  /****************************************************************************
   *!Create the file chooser.
   ***************************************************************************/
  private JFileChooser createFileChooser()
  {
     return null;
  }

  /****************************************************************************
   *!Get the first player.
   ***************************************************************************/
  public final Deck getPlayer1()
  {
    return player1;
  }

  /****************************************************************************
   *!Get the second player.
   ***************************************************************************/
  public final Deck getPlayer2()
  {
    return player2;
  }

  /****************************************************************************
   *!Get the scrollpane containing the playlist table.
   ***************************************************************************/
  public final ListItemPanel getScrollPane()
  {
    return scrollPane;
  }

  /****************************************************************************
   *!Get the playlist settings.
   ***************************************************************************/
  public final Playlist2 getSettings()
  {
    return settings;
  }

  public final WaitListTable getTable()
  {
    return table;
  }

  /*******************************************************************************
   *Handle clicks on the skinable buttons.
   *@param event Event describing the click.
   ******************************************************************************/
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    // Commands other than the save button are ignored. A null command throws on equals.
    String command = event.getActionCommand();

    // Save button
    if (command.equals("soundplayer,playlist,b_save"))
      savePlaylist();
  }

  @Override
  public final void onActivate()
  {
  }

  /**
   * The dialog and its texts are set up only on first use and reused afterwards.
   */
  private void initItunesDialog()
  {
    // create the iTunes import dialog first time it is to be shown
    if (importDialog == null) {
      importDialog = new ImportDialog();
      GuiConfig cfg = ConfigLookup.getInstance();
      importDialog.setDialogTitle(cfg.getText("general/dialogs/jdialog[@id='itunes_chooser']/title"));
      importDialog.setAddButtonText(cfg.getText("general/dialogs/jdialog[@id='itunes_chooser']/jbutton[@id='add']/text"));
      importDialog.setCancelButtonText(cfg.getText("general/dialogs/jdialog[@id='itunes_chooser']/jbutton[@id='cancel']/text"));
      importDialog.setItemCountText(cfg.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='statusTextNoOfItems']"));
      importDialog.setLibraryText(cfg.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='iTunesLibrary']"));
      importDialog.setSearchText(cfg.getText("general/dialogs/jdialog[@id='itunes_chooser']/message[@id='search']"));
      // These headers are written into the shared TrackColumn constants, so every user of those
      // constants sees the new text.
      TrackColumn.TITLE.header = cfg.getText("soundplayer/playlist/jlabel[@id='col_title']");
      TrackColumn.ARTIST.header = cfg.getText("soundplayer/playlist/jlabel[@id='col_artist']");
      TrackColumn.LENGTH.header = cfg.getText("soundplayer/playlist/jlabel[@id='col_length']");
      TrackColumn.GENRE.header = cfg.getText("soundplayer/playlist/jlabel[@id='col_genre']");
    }

    // ask the user which tracks to add to the playlist
    int retval = importDialog.showDialog(MainWindow2.getInstance());

    // Tracks are added only on OK with a non-null selection.
    if (retval == JOptionPane.OK_OPTION) {
      ArrayList files = importDialog.getSelectedTracks();
      if (files != null)
        table.addListAndRun(files, true, new Runnable[0]);
    }
  }

  /****************************************************************************
   *!Mark the selected row of the table inactive.
   ***************************************************************************/
  public final SwingWorker savePlaylistWorker()
  {
    // With no selection the row is -1, and nothing is marked.
    int row = table.getSelectedRow();
    if (row == -1)
      return null;
    // The result is always null.
    return markRowInactive(table.convertRowIndexToModel(row));
  }

  private SwingWorker markRowInactive(int row)
  {
    table.loadRowIntoDeck(row);
    return null;
  }

  private static AbstractButton getLeftButton()
  {
     return  null;
  }

  private static AbstractButton getRightButton()
  {
     return  null;
  }

  private Track pickTrack(Deck player, boolean ascending)
  {
    // Reads the deck's track field directly. The next row in the given direction is looked up from
    // that track's row.
    Track loadedTrack = player.getTrack();

    int trackPositionInAllList = table.rowOfTrack(loadedTrack);
    int trackPositionInCustomList = table.getTrackAfter(trackPositionInAllList, ascending, false);
    Track itemToBeLoaded = table.getTrackAtRow(trackPositionInCustomList);

    return itemToBeLoaded;
  }

  private static PlayerView getPlayer()
  {
     return  null;
  }

  /****************************************************************************
   *!Get the index to load the track into.
   ***************************************************************************/
  private static int getDefaultIndex()
  {
     return 0;
  }

  private static Track getNullTrack()
  {
    return null;
  }

  /****************************************************************************
   *!Get the number of rows in the playlist table.
   ***************************************************************************/
  private int getRowCount()
  {
    return table.getRowCount();
  }

  @Override
  public final Deck getPlayerDeck()
  {
    return  null;
  }

  private static boolean isReadyState()
  {
    return false;
  }

  /**
   * Returns null when the table has no track at that index. Otherwise returns the worker from
   * setTrack.
   */
  private SwingWorker loadTrackWorker(int playerNumber0)
  {
    Track loadTrack;
    loadTrack = table.getTrackAt(playerNumber0);
    if (loadTrack != null) {
      Deck player = deckManager.getPlayer(playerNumber0);
      boolean avoidManualStopSeek = false;
      return player.setTrack(loadTrack, avoidManualStopSeek, new Runnable[0]);
    }
    return null;
  }

  private static SwingWorker createWorker()
  {
      return  null;
  }

  /****************************************************************************
   *!Scroll to the top of the table.
   ***************************************************************************/
  private void scrollToTop()
  {
    table.scrollToTop();
  }

  /****************************************************************************
   *!Scroll to the bottom of the table.
   ***************************************************************************/
  private void scrollToBottom()
  {
    table.scrollToBottom();
  }

  public final void clearSelection()
  {
    table.restoreHiddenColumns();
  }

  /****************************************************************************
   *!Load the given track.
   ***************************************************************************/
  public final void loadTrack(Track track, boolean saveOldCuePoints)
  {
    table.loadTrack(track, saveOldCuePoints);
  }

  private void removeFromParentPanel()
  {
    Container container;
    if ((container = getParent()) != null)
        container.remove(this);
  }

  /*! Saves the current playlist to a file */
  @Override
  public final void savePlaylist()
  {
    // Each call starts a new thread, so the file dialog and the writing do not block the caller.
    new PlaylistSaveThread2(this).start();
  }

  public final void selectAll()
  {
    table.saveHiddenColumns();
  }

  /*! Shows the context menu */
  private void showContextMenu()
  {
    // The menu is bound to the table it was first created with.
    TableContextMenu menu = TableContextMenu.getInstance(table);
    menu.showAt(this, button.getLocation());
  }

  @Override
  public final void clearPlaylist()
  {
    // The flag is set before the refresh, so the refresh already sees it.
    settings.setSuppressed(true);
    table.refreshTable();
  }

  @Override
  public final void refresh()
  {

  }

  @Override
  public final void reset()
  {
  }

  private static void reloadDefaults()
  {
  }

  @Override
  public final void updateUI()
  {
    super.updateUI();
    ResourceManager currentSkin = skin;
  }

  /**
   * The panel once created, or null before that.
   */
  static synchronized PlaylistPanel3 getInstance()
  {
    return instance;
  }


  /** At program end: stores the waitlist's list (its settings). */
  public final void updateWaitListSettings()
  {
    settings.persist();
  }

  /** Makes the track current: loads it through the waitlist table. */
  public final void setCurrentItem(Track track, boolean startAutomatically)
  {
    table.setCurrentItem(track, startAutomatically);
  }

  public final Playlist2 getModel()
  {
    return getSettings();
  }

  // ----- the names the waitlist's tasks and listeners call -----

  /** Takes the track out of the waitlist (see {@link WaitListTable#dropTrack(Track, boolean)}). */
  public final void removeTrack(Track track, boolean playNext)
  {
    table.dropTrack(track, playNext);
  }

  /** Loads the selected row of the waitlist into a deck (a double click on a row). */
  public final void open()
  {
    int row = table.getSelectedRow();
    if (row != -1)
      table.loadRowIntoDeck(table.convertRowIndexToModel(row));
  }

  /** The model of the waitlist table. */
  public final PlaylistTableModel getGroupModel()
  {
    return table.getTableModel();
  }

  /** The deck the waitlist mode acts on: the active deck (see AppRegistry.getLeastLoadedPlayer). */
  public final Deck getActiveDeck()
  {
    return deckManager.getLeastLoadedPlayer();
  }

  /** The part of the panel that takes the keyboard focus: the waitlist table. */
  public final java.awt.Component getComponent()
  {
    return table;
  }
}
