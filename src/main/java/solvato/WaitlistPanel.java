/*
 * Shows the waitlist as a track table above a footer row. The footer holds add, remove and menu
 * buttons, an expand button, a summary and, outside home builds, a DJ party mode button. The
 * constructor only sets up preferences, resources and a two-row vertical layout. update() must
 * then create the playlist panel, build the footer, and hook up table selection and command bus
 * events. The footer summary is refreshed on player events about this table, on a play-time
 * preference change and through refresh(), but only while waitlist mode is on.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

/**
 * Waitlist panel view
 */
public final class WaitlistPanel extends ExpandablePanel 
    implements PreferenceChangeListener, ListSelectionListener, PlayerStateListener
{
  private static String waitlistId = "waitlist";

  private static String waitlistTitle = "WaitList";

  private DjPartyModeButton partyDjModeButton;

  private SystemPreferences prefs;

  PlaylistPanel3 playlistPanel;

  private PlaylistSummaryPanel summaryPanel;

  private RemoveButtonBase removeButton;

  private MigLayout contentLayout;

  private ResourceManager config;

  /**
   * Same build check as the add menu; when true, the DJ party button is still created but never
   * added to the footer.
   */
  private boolean basicOnly = NativeAudioPlayer.isHome() || NativeAudioPlayer.isHomeDemo();

  public WaitlistPanel()
  {
    super();

    prefs = SystemPreferences.getInstance();
    config = ResourceManager.getInstance();

    SystemPreferences.getInstance().addPreferencesChangeListener(this);

    // One column fills the width; the first row (the table) grows, and the second row (the footer)
    // takes its own height with no gap between them.
    setLayout(new MigLayout("insets 0 0 0 0, flowy", "[fill,grow]", "[fill,grow]0![]"));
  }

  /**
   * Build Panel UI
   */
  private void buildUi()
  {
    contentPanel = createContentPanel();
    contentPanel.setBackground(Theme.toggleBackground);
    partyDjModeButton = new DjPartyModeButton(false);
    summaryPanel = new PlaylistSummaryPanel();

    // AddButtonBase
    AddButtonBase addButton = new WaitlistAddButton(this);
    addButton.addActionListener(new WaitlistAddListener(this, addButton));

    // RemoveButtonBase
    removeButton = new WaitlistRemoveButton(this);
    removeButton.addActionListener(new WaitlistRemoveListener(this));
    // Starts disabled because no row is selected yet; valueChanged enables it once the table has a
    // selection.
    removeButton.setEnabled(false);
    // MenuButton
    MenuButtonBase menuButton = new WaitlistMenuButton(this);
    menuButton.addActionListener(new WaitlistExpandListener(this, menuButton));

    // Expand Button
    expandButton = new WaitlistExpandButton(this, this);

    // Six columns match the up to six components added below. The -1 gaps make neighbouring
    // buttons overlap by one pixel, and the push gaps move the summary and party button to the
    // right. These layout constraints are replaced in updateUI by the configured layoutparams.
    contentLayout = new MigLayout("insets 0 0 0 0,  flowx, height 24!, hidemode 2",
        "0![]-1![]-1![]-1![]-1:push[]2:push[]",
        "[]");
    contentPanel.setLayout(contentLayout);
    contentPanel.add(addButton, "");
    contentPanel.add(removeButton, "");
    contentPanel.add(menuButton, "");
    contentPanel.add(expandButton);
    contentPanel.add(summaryPanel, "");
    if(!basicOnly)
    {
      contentPanel.add(partyDjModeButton, "");
    }

    // Runs after contentLayout exists, so the configured footer constraints are applied to it.
    updateUI();
  }

  @Override
  public final void playerStateChanged(PlayerEvent playerEvent)
  {
    if(playerEvent.eventId == 32)
    {
      refreshSummary();
    }
    else if(playerEvent.eventId == 17)
    {
      // The event data is cast to a track table; when that table is null or is not this panel's
      // table, the summary stays unchanged.
      AbstractTrackTable tableData = (AbstractTrackTable) playerEvent.data;
      if(playlistPanel.getTable() != null)
      {
        if(tableData != null)
        {
          if(tableData.equals(playlistPanel.getTable()))
          {
            refreshSummary();
          }
        }
      }
    }
  }

  @Override
  public final String getTitle()
  {
    return waitlistId;
  }

  @Override
  public final void reset()
  {
  }

  @Override
  public final String getLabelKey()
  {
    return null;
  }

  @Override
  public final String getName()
  {
    return waitlistTitle;
  }

  @Override
  public final boolean isCollapsible()
  {
    return false;
  }


  @Override
  public final void showAt(Point point)
  {
  }

  public final PlaylistPanel3 getPlaylistPanel()
  {
    return playlistPanel;
  }

  @Override
  public final void update()
  {
    // The two players, the dual player and the DualSoundPlayer itself all come from the same
    // singleton; the table's scroll pane fills the first layout cell.
    playlistPanel = PlaylistPanel3.create(DualSoundPlayer.getInstance().getPlayer1(),
        DualSoundPlayer.getInstance().getPlayer2(), DualSoundPlayer.getInstance(),
        DualSoundPlayer.getInstance().getDualPlayer());
    add(playlistPanel.getScrollPane(), "cell 0 0, grow");

    // Creates contentPanel and the summary panel, which the footer cell below and refreshSummary
    // both need.
    buildUi();

    add(contentPanel, "cell 0 1");

    playlistPanel.getTable().getSelectionModel().addListSelectionListener(this);

    try
    {
      // A failed registration is only printed; the panel then receives no player events, and the
      // summary is updated only through preferences and refresh().
      CommandBus.getInstance().addListener(this, 0);
    }
    catch(ListenerException listenerexception)
    {
      listenerexception.printStackTrace();
    }
  }

  public final void refreshSummary()
  {
    // Outside waitlist mode the summary keeps its last content.
    if(SystemPreferences.getInstance().isWaitlistMode())
    {
      summaryPanel.updateSummary(playlistPanel.getTable().getModelTracks(),
          playlistPanel.getTable());
    }
  }

  /**
   * Enable or disable DJ Party Mode
   * @param mode True if DJ Party Mode is to be set
   */
  private void setDjMode(boolean mode)
  {
    prefs.setPlayOrder_DJ_Mode(mode);

    if(prefs.isPlayOrder_DJ_Mode() == false)
    {
      if(partyDjModeButton.isSelected())
      {
        return;
      }
      partyDjModeButton.setSelectedWithMode(true, true);
    }
    else
    {
      partyDjModeButton.setSelectedWithMode(false, true);
    }
  }

  @Override
  public final void onExpand()
  {
    // Expanding clears the table selection and has the DJ button re-read its state.
    playlistPanel.clearSelection();
    partyDjModeButton.readState();
  }

  @Override
  public final void onCollapse()
  {
  }

  @Override
  public final void valueChanged(ListSelectionEvent e)
  {
    // getSelectedRow returns -1 when nothing is selected; any selected row enables removal.
    if(playlistPanel.getTable().getSelectedRow() == -1)
    {
      removeButton.setEnabled(false);
    }
    else
    {
      removeButton.setEnabled(true);
    }
  }

  public final DjPartyModeButton getPartyDjModeButton()
  {
    return partyDjModeButton;
  }
  
  @Override
  public final void updateUI()
  {
    super.updateUI();
    
    if(playlistPanel != null)
    {
      playlistPanel.getTable().updateUI();
    }
    
    // config is null if updateUI runs before the constructor assigns it; in that case only the
    // table, if any, is refreshed.
    if(config == null)
    {
      return;
    }
    
    Element configElement;

    // The footer settings come from the resource tree; their layoutparams replace the footer
    // layout's constraints once buildUi has created it.
    configElement = (config.selectElement("dualsoundplayer/waitlist/footerpanel"));

    Element settings = configElement.getChild("settings");

    if(contentLayout != null)
    {
      contentLayout.setLayoutConstraints(settings.getAttributeValue("layoutparams"));
    }
  }

  @Override
  public final void preferenceChange(PreferenceChangeEvent evt)
  {
    // Only this exact key string triggers a refresh; every other preference is ignored.
    if(evt.getKey().equals("playlist_{pid}.table.playtime_instead_playduration"))
    {
      refreshSummary();
    }
  }


  // The waitlist's table, for the registry's users.

  public final WaitListTable getTable()
  {
    // Goes through getPlaylistPanel, so no table exists before update() has run.
    return getPlaylistPanel().getTable();
  }

  /** Updates the footer's summary of the list (see {@link #refreshSummary()}). */
  public final void refresh()
  {
    // The summary panel does not exist before update() has built the footer.
    if(summaryPanel != null && playlistPanel != null)
    {
      refreshSummary();
    }
  }
}
