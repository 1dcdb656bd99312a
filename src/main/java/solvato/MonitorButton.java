package solvato;

import java.awt.event.ItemEvent;

/**
 * <p>
 * Little on/off button within the mixer console that switches the player's
 * monitor output.
 * <p>
 * 
 */
public final class MonitorButton extends ControlItemBase {

  //
  // CLASS VARIABLES
  //
  /** Path to the button's entry in the skin file. */
  private String togglePath;

  //
  // CONSTRUCTORS
  //
  /**
   * <p>
   * Creates a new monitor button.
   * <p>
   * 
   * @param parent
   *          the player this button belongs to.
   * @param path
   *          the skin path the button entry is located under.
   */
  public MonitorButton(final AbstractPlayer parent, final String path) {
    super(parent, "mixer,b_mon1", "monitor_onoff");

    addMouseListener(new MonitorButtonMouseAdapter(this));

    // Starts selected; readState later replaces this with the stored per-player value.
    setSelected(true);
    this.setSkinPath(path + "/togglebutton[@id='mon']");
  }

  //
  // PROTECTED METHODS
  //
  /**
   * Executes the reaction to press the button.
   * 
   * @param event
   *          the event that triggered the pressing of the button.
   */
  @Override
  public final void itemStateChanged(final ItemEvent event) {
    // mute the monitor when the button gets deselected
    player.setMonitorMuted(event.getStateChange() == ItemEvent.DESELECTED);

    // there are always two states
    if (isSelected()) {
      // The button state always mirrors the selection, which also drives the monitor mute.
      setButtonState(ObservableButtonState.STATE_ON);
    } else {
      setButtonState(ObservableButtonState.STATE_OFF);
    }
  }

  /**
   * Stores the state of the button.
   */
  @Override
  public final void saveState() {
    // Stored per player id, so each player keeps its own monitor setting.
    preferences.setMixerMonitorOn(player.getChannelId(), isSelected());
  }

  /**
   * Reads the stored state back.
   */
  @Override
  public final void readState() {
    setSelected(preferences.getMixerMonitorOn(player.getChannelId()));
  }

  /**
   * Resets the monitor mute state and deselects the button.
   */
  private void deselect() {
    player.setMonitorMuted(false);
    setSelected(false);
  }

  /**
   * Callback for a component to provide its unique identification to the tool
   * tip manager.
   * 
   * @return the unique identification.
   */
  @Override
  public final String getToolTipId() {
    // For player id 2 this gives "button.mon.2".
    final StringBuffer toolTipIdentifier = new StringBuffer();
    toolTipIdentifier.append("button.mon.").append(player.getChannelId());
    return toolTipIdentifier.toString();
  }
}
