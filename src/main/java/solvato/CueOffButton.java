/*
 * A toggle button that turns a player's filter on or off, passing along the cutoff knob's current
 * engine value. Buttons built for the same channel share one ButtonModel through a static map
 * keyed by channel id, so selecting one selects them all. CueOffMouseListener makes the right
 * mouse button momentary.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.util.HashMap;

import javax.swing.ButtonModel;

/**
 * Cutoff on/off toggle button of a player; buttons of the same player share one model.
 */
public final class CueOffButton
    extends ControlItemBase {
  /**
   * Holds channel id to ButtonModel, filled by the first button built for each channel.
   */
  private static HashMap buttonsByChannel = new HashMap();
  private CutoffKnob cueBus;

  /**
   * Create a new CueOffButton.
   *
   * @param currentPlayer The sound player associated to this button.
   */
  public CueOffButton(final AbstractPlayer currentPlayer,
      final CutoffKnob cueBus) {
    super(currentPlayer, "mixer,b_cutoff_on_off", "");
    this.cueBus = cueBus;
    // A later button for a channel adopts the stored model; the first button stores its own.
    ButtonModel buttonModel = (ButtonModel)buttonsByChannel
    	.get(currentPlayer.getChannelId());
    if(buttonModel != null) {
    	setModel(buttonModel);
    } else {
    	buttonsByChannel.put(currentPlayer.getChannelId(), getModel());
    }
    addMouseListener(new CueOffMouseListener(this));
    preferenceKey = "p" + currentPlayer.getChannelId() + "_cutoff_on";
    setSkinPath("mixer/fxpanel/togglebutton[@id='cutoff_on_off']");
  }

  @Override
  public final void itemStateChanged(final ItemEvent e) {
    player.setFilterEnabled(e.getStateChange() == ItemEvent.SELECTED, cueBus.getEngineValue());
    if (isSelected()) {
      setButtonState(ButtonState.STATE_ON);
    } else {
      setButtonState(ButtonState.STATE_OFF);
    }
  }

  /** Reset. */
  public final void reset() {
	// The filter is turned off directly, because setSelected(false) on an already deselected
	// button raises no item event.
	player.setFilterEnabled(false, cueBus.getEngineValue());
    setSelected(false);
  }

  @Override
  public final String getRegistryKey() {
    return "button.cueoff." + player.getChannelId();
  }
}
