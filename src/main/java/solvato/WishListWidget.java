/*
 * Expandable panel for a wish list: a playlist table in a scroll pane on top and, below it, a
 * control row with add, remove, menu and expand buttons and a track summary. The constructor only
 * sets the two-row layout and the display name; update() creates the table and controls, and
 * getPlaylistPanel() and getTable() call it on first use. Once update() has run, selection changes
 * in the table toggle the remove button, and player events about this table refresh the summary.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

public final class WishListWidget extends ExpandablePanel implements ListSelectionListener, PlayerStateListener {
  
  private static String NAME = "wishlist";
  /**
   * Replaced in the constructor by the configured wishlist message and returned by getName(),
   * while getTitle() returns a fixed string.
   */
  private String title = "WishList";
  private ColoredCheckBox widgetTitle;
  private SystemPreferences preferences;
  
  /**
   * Null until update() runs; package-visible so that the button listeners can reach the table.
   */
  PlaylistPanel4 playlistPanel;
  private RemoveButtonBase removeButton;
  private PlaylistSummaryPanel summaryPanel;

  public WishListWidget() {
    
    SystemPreferences.getInstance();       
    this.title = ConfigLookup.getInstance().lookup("widgetchooser/dialogs/message[@id='wishlist']");

    // One column with vertical flow: row 0 grows to hold the table's scroll pane and row 1 takes
    // its preferred height for the controls, with a fixed zero gap between them.
    String layoutConstraints = "flowy, insets 0 0 0 0, hidemode 2";
    String colConstraints = "[fill,grow]";
    String rowConstraints = "[fill,grow]0![]";

    this.setLayout(new MigLayout(layoutConstraints, colConstraints, rowConstraints));
  }
  
  /**
   * Builds the panel below the table with the control buttons
   * (add, remove, menu and expand) and the summary panel.
   */
  private void buildWidget() {
    
    String migLayout;
    
      // create a new panel to control (add/remove etc.) table contents below
      contentPanel = createContentPanel();
      contentPanel.setBackground(Theme.toggleBackground);
      summaryPanel = new PlaylistSummaryPanel();
    

      // create control buttons
      WishListAddButton addButton = new WishListAddButton(this);
      addButton.addActionListener(new WishListAddListener(this, addButton));
      removeButton = new WishListRemoveButton(this);
      removeButton.addActionListener(new WishListRemoveListener(this));
      removeButton.setEnabled(false);
      WishListMenuButton menuButton = new WishListMenuButton(this);
      menuButton.addActionListener(new ExpandButtonListener(this, menuButton));
      expandButton = new WishlistExpandButton(this, this);
      
      // layout controls panel
      migLayout = "insets 0 0 0 0, flowx";
      // Five columns: the four buttons are separated by -1 pixel gaps so their edges overlap, and
      // push gaps on both sides of the summary panel share the spare width.
      String colConstr = "0![]-1![]-1![]-1![]-1:push[]2:push";
      String rowConstr = "[]";

      contentPanel.setLayout(new MigLayout(migLayout, colConstr, rowConstr));

      // add buttons to button panel
      contentPanel.add(addButton, "");
      contentPanel.add(removeButton, "");
      contentPanel.add(menuButton, "");
      contentPanel.add(expandButton, "");
      contentPanel.add(summaryPanel, "");
    
  }
  
  /**
   * The first call builds the whole widget through update(), so callers do not get null before the
   * widget exists.
   */
  public final PlaylistPanel4 getPlaylistPanel() {
      if (playlistPanel == null) {
          update(); // instantiate the playlist panel
      }
      return playlistPanel;
  }

  @Override
  public String getTitle() {
    return "wishlist";
  }

  @Override
  public void reset() {
  }

  @Override
  public String getLabelKey() {
    return null;
  }

  @Override
  public String getName() {
    return title;
  }

  @Override
  public boolean isCollapsible() {
    return false;
  }

  @Override
  public void showAt(Point point) {
  }

  /**
   * Each call creates a new playlist panel, content panel and buttons, adds the scroll pane and
   * the control row to the layout, and then registers for selection and player events.
   * summaryPanel and playlistPanel must exist before refreshSummary() runs at the end.
   */
  @Override
  public void update() {
      MigLayout migLayout;
      
      playlistPanel = new PlaylistPanel4();

      // create a new panel to control (add/remove etc.) table contents below
      contentPanel = createContentPanel();
      contentPanel.setBackground(Theme.toggleBackground);
      summaryPanel = new PlaylistSummaryPanel();
    

      // create control buttons
      WishListAddButton addButton = new WishListAddButton(this);
      addButton.addActionListener(new WishListAddListener(this, addButton));
      removeButton = new WishListRemoveButton(this);
      removeButton.addActionListener(new WishListRemoveListener(this));
      // Starts disabled; valueChanged() enables it once a table row is selected.
      removeButton.setEnabled(false);
      WishListMenuButton menuButton = new WishListMenuButton(this);
      menuButton.addActionListener(new ExpandButtonListener(this, menuButton));
      expandButton = new WishlistExpandButton(this, this);
      
      // layout controls panel
      migLayout = new MigLayout("insets 0 0 0 0, flowx", "0![]-1![]-1![]-1![]-1:push[]2:push", "[]");

      contentPanel.setLayout(migLayout);

      // add buttons to button panel
      contentPanel.add(addButton, "");
      contentPanel.add(removeButton, "");
      contentPanel.add(menuButton, "");
      contentPanel.add(expandButton, "");
      contentPanel.add(summaryPanel, "");

      // add panels/components to playlistpanel layout
      if(playlistPanel != null){
          add(playlistPanel.getScrollPane(), "cell 0 0,grow");
          // Registering on the table's selection model keeps the remove button's enabled state in
          // step with the selection.
          playlistPanel.getPlaylistTable().getSelectionModel().addListSelectionListener(this);
      }
      if(contentPanel != null) add(contentPanel, "cell 0 1");

      // A PrioException during registration is printed and swallowed, so the widget is still built
      // but receives no player events.
      try {
        PlayerStateBroadcaster.getInstance().addListener(this, 0);
      } catch (PrioException e) {
        e.printStackTrace();
      }
      
      refreshSummary();
      
  }
  
  @Override
  public void playerStateChanged(PlayerEvent event) {
    // Reacts only to event id 17 whose data is this widget's own table, and only while that table
    // is showing.
    if (event.eventId == 17 && playlistPanel.getPlaylistTable().isShowing()) {
      AbstractTrackTable table = (AbstractTrackTable) event.data;
      if (playlistPanel.getPlaylistTable() != null && table != null && table.equals(playlistPanel.getPlaylistTable())) {
          refreshSummary();
      }
    }

  }

  @Override
  public void onCollapse() {
  }

  @Override
  public void onExpand() {
  }
  
  private void refreshSummary() {
    // Needs update() to have run first, because it reads summaryPanel and the table's model
    // tracks.
    summaryPanel.updateSummary(playlistPanel.getPlaylistTable().getModelTracks(), playlistPanel.getPlaylistTable());
  }
  
  public void valueChanged(ListSelectionEvent lse) {

      // getSelectedRow() returns -1 when no row is selected.
      if (playlistPanel.getPlaylistTable().getSelectedRow() == -1) {
          removeButton.setEnabled(false);
      } else {
          removeButton.setEnabled(true);
      }

  }

  /** The wish list table. */
  public final WishListTable getTable() {
      // Goes through getPlaylistPanel(), so calling this first also builds the widget.
      return getPlaylistPanel().getPlaylistTable();
  }
}
