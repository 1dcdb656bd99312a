package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.swing.ActionMap;

public class VestaxTyphoonReceiver
    extends AbstractMidiReceiverBase {

  private SoundPlayerController mixer;

  /**
   * Creates the keymap only when this receiver is the selected MIDI mapping.
   */
  public VestaxTyphoonReceiver() {
    // If another mapping is selected, midiMap is left as this class inherits it.
    if (MidiPreferences.getInstance().getMidiMapping().equals(VestaxTyphoonReceiver.class.getName())) {
      midiMap = new TyphoonStrokeMapping(getDeviceUmid());
    }
  }

  @Override
  public final String getDeviceUmid() {
    return "vestax_typhoon";
  }

  @Override
  public final String getDisplayName() {
    return "TYPHOON DJ-Controller";
  }

  /**
   * gets the action map for this receiver, creating it on first use.
   *
   * @return ActionMap
   */
  @Override
  public final ActionMap getActionMap() {
    if (actionMap == null) {
      // The controller exists only once the action map has been built, so close may find it null.
      mixer = new SoundPlayerController(midiReceiver, 1);
      actionMap = mixer.createActionMap();
    }
    return actionMap;
  }

  /**
   * closes this receiver.
   */
  @Override
  public void close() {
    log.info("Close Vestax Typhoon Receiver");
    if (mixer != null) {
      // Notes off is sent before the base close runs.
      mixer.sendAllNotesOff();
    }
    super.close();
  }
}
