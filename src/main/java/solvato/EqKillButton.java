package solvato;

import java.awt.event.ItemEvent;

/**
 * Represents a kill button on the EQ section of the mixer.
 */
public final class EqKillButton
    extends ControlItemBase implements ToggleControl {
  private int band;
  private String section;
  /**
   * Creates a new kill button.
   *
   * @param b The band the kill button represents 0=LOW, 1=MID, 2=HIGH.
   * @param currentPlayer Represents the channel, A or B, of the band.
   */
  public EqKillButton(final int b, final AbstractPlayer currentPlayer, String section) {
    super(currentPlayer, "mixer,b_eqkill", "");
    band = b;
    addMouseListener(new EqKillMouseListener(this));
    switch (band) {
      case 0 :
        preferenceKey = "p" + currentPlayer.getChannelId() + "_eq_low_kill_on";
        setSkinPath(section + "/togglebutton[@id='eq_low_kill']");
        break;
      case 1 :
        preferenceKey = "p" + currentPlayer.getChannelId() + "_eq_mid_kill_on";
        setSkinPath(section + "/togglebutton[@id='eq_mid_kill']");
        break;
      case 2 :
        preferenceKey = "p" + currentPlayer.getChannelId() + "_eq_high_kill_on";
        setSkinPath(section + "/togglebutton[@id='eq_high_kill']");
        break;
        default : 
        	return;
    }
  }

  @Override
  public final void itemStateChanged(final ItemEvent e) {
    // Each band kills its own EQ band: 0 low, 1 mid and 2 high. Any other band only updates the
    // drawn state.
    switch (band) {
      case 0 :
        player.setEqLowKill(e.getStateChange() == ItemEvent.SELECTED);
        break;
      case 1 :
        player.setEqMidKill(e.getStateChange() == ItemEvent.SELECTED);
        break;
      case 2 :
        player.setEqHighKill(e.getStateChange() == ItemEvent.SELECTED);
        break;
        default:
        	break;
    }
    if (isSelected()) {
      setButtonState(ButtonState.STATE_ON);
    } else {
      setButtonState(ButtonState.STATE_OFF);
    }
  }

  /** Reset. */
  public final void reset() {
    // Reset clears the band's player flag before deselecting.
    switch (band) {
      case 0 :
        player.setEqLowKill(false);
        break;
      case 1 :
        player.setEqMidKill(false);
        break;
      case 2 :
        player.setEqHighKill(false);
        break;
        default:
        	break;
    }
    setSelected(false);
  }

  @Override
  public final String getRegistryKey() {
    // An unknown band gets the generic kill name.
    switch (band) {
      case 2 :
        return "button.eq.high.kill." + player.getChannelId();
      case 1 :
        return "button.eq.mid.kill." + player.getChannelId();
      case 0 :
        return "button.eq.low.kill." + player.getChannelId();
      default :
        return "button.eq.kill." + player.getChannelId();
    }
  }
}
