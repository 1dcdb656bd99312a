/*
 * Popup menu of the LCD's BPM display, built from the component factory's menu description.
 * actionPerformed tells chosen items apart by component name and acts on the LCD's player, the
 * zoomed waveform, the beat tracker, the stored BPM or the BPM range, then hides the menu. Range
 * check marks are kept in step with SystemPreferences.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.plaf.ProgressBarUI;

public final class BpmPopupMenu extends JPopupMenu
  implements ActionListener
{
  private LcdScreen owner;
  /**
   * Component names matched in actionPerformed; every item routed there needs a name, since equals
   * is called on it.
   */
  private static String limitedRangeKey = "limited_range";
  private static String fullRangeKey = "full_range";
  private static String adjustDoubleKey = "adjust_bpm_double";
  private static String adjustHalfKey = "adjust_bpm_half";
  private static String recalculateKey = "recalculate_bpm";
  private static String tapperKey = "bpm_tapper";
  private static String saveKey = "save_bpm";
  
  public BpmPopupMenu(LcdScreen owner)
  {
    this.owner = owner;
    
    buildMenu();
    
    addPopupMenuListener(new EmptyPopupListener(this));
  }
  
  public final void actionPerformed(ActionEvent event)
  {
    Component source;
    String name = (source = (Component)event.getSource()).getName();
    SoundPlayerPanel player = this.owner.getPlayer();
    
    ProgressBarUI progressUI;
    // Range changes need a player; without one these items only close the menu.
    if ((name.equals(limitedRangeKey)) && (player != null))
    {
      SystemPreferences.getInstance().setBPMRange(BpmRange.BPM_STANDARD);
      updateRangeChecks();
    }
    else if ((name.equals(fullRangeKey)) && (player != null))
    {
      SystemPreferences.getInstance().setBPMRange(BpmRange.BPM_FULL_RANGE);
      updateRangeChecks();
    }
    else if (name.equals(saveKey))
    {
      applyBpm(this.owner.getBpm());
    }
    else if ((name.equals(adjustDoubleKey)) || (name.equals(adjustHalfKey)))
    {
      WaveformPanel2 zoomPanel;
      // Factor 0.5 halves and 2.0 doubles the waveform at the player's index; the zoom panel
      // repaints only when scaleTempo returns true.
      if ((zoomPanel = WaveformPanel.getInstance().getView().getZoomPanel()).getWaveform(this.owner.getPlayer().getIndex()).scaleTempo(name.equals(adjustHalfKey) ? 0.5D : 2.0D)) {
        zoomPanel.repaint();
      }
    }
    else if (name.equals(recalculateKey))
    {
      // Beat tracking restarts only when the slider's UI is a WaveformProgressUI.
      if ((progressUI = this.owner.getPlayer().getBarSearchSlider().getUI()) instanceof WaveformProgressUI) {
        ((WaveformProgressUI)progressUI).startBeatTracking(true);
      }
    }
    else if (name.equals(tapperKey)) {
      openBpmTapper();
    }
    // Runs after every branch, so the menu closes even when no name matched.
    setVisible(false);
  }
  
  private void saveCurrentBpm()
  {
    applyBpm(this.owner.getBpm());
  }
  
  final void applyBpm(double bpm)
  {
    this.owner.saveBpm(bpm);
  }
  
  private void openBpmTapper()
  {
    BpmTapper tapper;
    // The callback shares this tapper and reads its bpm when the dialog invokes it.
    BpmTapDialog dialog = new BpmTapDialog(tapper = new BpmTapper());
    dialog.setCallback(new BpmTapperOpener(this, tapper));
    dialog.setVisible(true);
  }
  
  private void buildMenu()
  {
    I18nManager2 factory;
    (factory = ComponentFactory.getInstance()).buildPopupMenu("soundplayer/lcd/popupmenu[@id='bpm']", this, this);
    



    // One check box per BpmRange goes under the adjust_bpm_range item, the stored range
    // preselected; selecting one writes its range to preferences.
    JMenuItem rangeMenu = factory.findPopupItem(this, "adjust_bpm_range");
    BpmRange[] ranges = BpmRange.getAll();
    BpmRange storedRange = SystemPreferences.getInstance().getBPMRange();
    for (BpmRange range : ranges)
    {
      JCheckBoxMenuItem item;
      (item = new JCheckBoxMenuItem(range.toString())).addItemListener(new BpmRangeItemListener(this, range));
      rangeMenu.add(item);
      item.setSelected(range.equals(storedRange));
    }
    updateRangeChecks();
  }
  
  private void updateRangeChecks()
  {
    SystemPreferences preferences = SystemPreferences.getInstance();
    // The limited item is checked for any range but full range; items the factory cannot find are
    // skipped.
    boolean fullRange = preferences.getBPMRange() == BpmRange.BPM_FULL_RANGE;
    JMenuItem item;
    if ((item = ComponentFactory.getInstance().findPopupItem(this, limitedRangeKey)) != null) {
      item.setSelected(!fullRange);
    }
    if ((item = ComponentFactory.getInstance().findPopupItem(this, fullRangeKey)) != null) {
      item.setSelected(fullRange);
    }
  }
  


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
}
