package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.plaf.ProgressBarUI;

/**
 * BPM context menu for an LCD screen; actions are routed by the name of the source item.
 */
public final class BpmPopupMenu extends JPopupMenu
  implements ActionListener
{
  private LcdScreen owner;
  private static String limitedRangeKey = "limited_range";
  private static String fullRangeKey = "full_range";
  private static String adjustDoubleKey = "adjust_bpm_double";
  private static String adjustHalfKey = "adjust_bpm_half";
  private static String recalculateKey = "recalculate_bpm";
  private static String tapperKey = "bpm_tapper";
  private static String saveKey = "save_bpm";
  
  public BpmPopupMenu(LcdScreen paramLcdScreen)
  {
    this.owner = paramLcdScreen;
    
    buildMenu();
    
    addPopupMenuListener(new EmptyPopupListener(this));
  }
  
  public final void actionPerformed(ActionEvent paramActionEvent)
  {
    Component localComponent;
    // Every source item needs a non-null name; anything not matching a key only closes the menu.
    String str = (localComponent = (Component)paramActionEvent.getSource()).getName();
    SoundPlayerPanel localSoundPlayerPanel = this.owner.getPlayer();
    
    ProgressBarUI localProgressBarUI;
    // Range changes need a loaded player; without one the choice is ignored.
    if ((str.equals(limitedRangeKey)) && (localSoundPlayerPanel != null))
    {
      SystemPreferences.getInstance().setBPMRange(BpmRange.BPM_STANDARD);
      updateRangeChecks();
    }
    else if ((str.equals(fullRangeKey)) && (localSoundPlayerPanel != null))
    {
      SystemPreferences.getInstance().setBPMRange(BpmRange.BPM_FULL_RANGE);
      updateRangeChecks();
    }
    else if (str.equals(saveKey))
    {
      applyBpm(this.owner.getBpm());
    }
    else if ((str.equals(adjustDoubleKey)) || (str.equals(adjustHalfKey)))
    {
      WaveformPanel2 localWaveformPanel2;
      // Half maps to a factor of 0.5 and double to 2.0; the waveform repaints only when scaleTempo
      // reports success.
      if ((localWaveformPanel2 = WaveformPanel.getInstance().getView().getZoomPanel()).getWaveform(this.owner.getPlayer().getIndex()).scaleTempo(str.equals(adjustHalfKey) ? 0.5D : 2.0D)) {
        localWaveformPanel2.repaint();
      }
    }
    else if (str.equals(recalculateKey))
    {
      // Beat tracking restarts only when the border label uses the waveform progress UI.
      if ((localProgressBarUI = this.owner.getPlayer().getBorderLabel().getUI()) instanceof WaveformProgressUI) {
        ((WaveformProgressUI)localProgressBarUI).startBeatTracking(true);
      }
    }
    else if (str.equals(tapperKey)) {
      openBpmTapper();
    }
    // Closes the menu after every action, including unrecognised names.
    setVisible(false);
  }
  
  private void saveCurrentBpm()
  {
    applyBpm(this.owner.getBpm());
  }
  
  final void applyBpm(double paramDouble)
  {
    this.owner.saveBpm(paramDouble);
  }
  
  private void openBpmTapper()
  {
    BpmTapper localBpmTapper;
    // The same tapper goes to the callback, so its bpm is read when the dialog calls back.
    BpmTapDialog localBpmTapDialog = new BpmTapDialog(localBpmTapper = new BpmTapper());
    localBpmTapDialog.setCallback(new BpmTapperOpener(this, localBpmTapper));
    localBpmTapDialog.setVisible(true);
  }
  
  private void buildMenu()
  {
    I18nManager2 localI18nManager;
    (localI18nManager = ComponentFactory.getInstance()).buildPopupMenu("soundplayer/lcd/popupmenu[@id='bpm']", this, this);
    



    // Adds one checkbox per BpmRange under adjust_bpm_range and checks the stored range.
    JMenuItem localJMenuItem = localI18nManager.findPopupItem(this, "adjust_bpm_range");
    BpmRange[] arrayOfBpmRange = BpmRange.getAll();
    BpmRange localBpmRange = SystemPreferences.getInstance().getBPMRange();
    for (BpmRange localBpmRange2 : arrayOfBpmRange)
    {
      JCheckBoxMenuItem localJCheckBoxMenuItem;
      (localJCheckBoxMenuItem = new JCheckBoxMenuItem(localBpmRange2.toString())).addItemListener(new BpmRangeItemListener(this, localBpmRange2));
      localJMenuItem.add(localJCheckBoxMenuItem);
      // Selection is set after the listener is attached, so the stored range's checkbox fires and
      // stores that same range again.
      localJCheckBoxMenuItem.setSelected(localBpmRange2.equals(localBpmRange));
    }
    updateRangeChecks();
  }
  
  /**
   * Keeps the limited and full range items mutually exclusive; items that are not found are
   * skipped.
   */
  private void updateRangeChecks()
  {
    SystemPreferences localSystemPreferences = SystemPreferences.getInstance();
    // Any range other than full counts as limited here.
    boolean bool = localSystemPreferences.getBPMRange() == BpmRange.BPM_FULL_RANGE;
    JMenuItem localJMenuItem;
    if ((localJMenuItem = ComponentFactory.getInstance().findPopupItem(this, limitedRangeKey)) != null) {
      localJMenuItem.setSelected(!bool);
    }
    if ((localJMenuItem = ComponentFactory.getInstance().findPopupItem(this, fullRangeKey)) != null) {
      localJMenuItem.setSelected(bool);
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
