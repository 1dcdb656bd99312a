/*
 * Toggle that switches a deck's pitch slider between pitch mode 0 and time mode 1, saves the
 * choice per deck in SystemPreferences and mirrors it to observable-button listeners. Clicks
 * alternate the two modes through setMode, which sets the selection, tells the pitch control and
 * saves; readState restores the saved mode. When NativeAudioPlayer.isFree, isHome or isHomeDemo is
 * true, the mode is held at 0. Painting adds text antialiasing.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

public final class PitchSwitchButton extends ControlItemBase implements ActionListener {
  /**
   * These mode values are also the ones saved to preferences and passed to setSliderMode; clicks
   * never reach MODE_KEY.
   */
  private static int MODE_PITCH = 0;
  private static int MODE_TIME = 1;
  private static int MODE_KEY = 2;
  private static String PITCH_LABEL = "PITCH";
  private static String TIME_LABEL = "TIME";
  private static String KEY_LABEL = "KEY";
  private int mode = MODE_PITCH;
  private RenderingHints renderingHints;

  public PitchSwitchButton(SoundPlayerPanel owner) {
    super(owner.getPlayer());
    this.owner = owner;
    applySkin("dualsoundplayer/soundplayer/pitchpanel/togglebutton[@id='pitch_switch']");
    addActionListener(this);
    renderingHints = new RenderingHints(null);
    renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
  }

  public final int getMode()
  {
    return mode;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // In this case the mode is reset to 0 and the button deselected, but neither the pitch control
    // nor preferences are updated.
    if ((NativeAudioPlayer.isFree()) || (NativeAudioPlayer.isHome()) || (NativeAudioPlayer.isHomeDemo())) {
      mode = 0;
      setSelected(false);
    } else {
      // Modulo 2 toggles 0 to 1 and 1 to 0; a stored 2 goes to 1.
      mode = ((mode + 1) % 2);
      setMode(mode);
    }
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    boolean select = e.getStateChange() == 1;
    setObservableButtonState(select ? ObservableButtonState.STATE_ON : ObservableButtonState.STATE_OFF);
  }

  @Override
  public void readState() {
    // The mode is loaded by deck index; the forced 0 is also saved, because setMode calls
    // saveState.
    if ((NativeAudioPlayer.isFree()) || (NativeAudioPlayer.isHome()) || (NativeAudioPlayer.isHomeDemo()))
      setMode(0);
    else
      setMode(SystemPreferences.getInstance().sp_getPitchSliderMode(owner.getIndex()));
  }

  @Override
  protected final void paintComponent(Graphics g)
  {
    Graphics2D g2 = (Graphics2D)g;
    g2.addRenderingHints(renderingHints);
    super.paintComponent(g2);
  }

  /**
   * Repeats the steps of actionPerformed.
   */
  private void getShowShortcut() {
    if ((NativeAudioPlayer.isFree()) || (NativeAudioPlayer.isHome()) || (NativeAudioPlayer.isHomeDemo())) {
      mode = 0;
      setSelected(false);
    } else {
      mode = ((mode + 1) % 2);
      setMode(mode);
    }
  }

  private void setMode(int newmode) {
    mode = newmode;
    // Mode 2 leaves the selection and observable state as they were, but still reaches the pitch
    // control and preferences.
    if (mode == MODE_PITCH) {
      setSelected(false);
      setObservableButtonState(ObservableButtonState.STATE_OFF);
    } else if (mode == MODE_TIME) {
      setSelected(true);
      setObservableButtonState(ObservableButtonState.STATE_ON);
    }
    owner.getPitchControl().setSliderMode(mode);
    saveState();
  }

  @Override
  public final void saveState() {
    SystemPreferences.getInstance().sp_setPitchSliderMode(owner.getIndex(), mode);
  }

  @Override
  public String getRegistryKey() {
    return "button.pitchswitch." + player.getId();
  }

  /** Same as {@link #getMode()}: 0 pitch, 1 time (tempo with the key kept), 2 pitch shift. */
  public final int getSelectedMode()
  {
    return mode;
  }

  /** Same as {@link #getMode()}. */
  public final int getSwitchState()
  {
    return mode;
  }

  /** Same as {@link #getMode()} (Bcd3000's pitch/time LED: 1 is time). */
  public final int getState()
  {
    return getMode();
  }
}
