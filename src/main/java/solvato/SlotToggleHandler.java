package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Handles slot button press on mixer pads.
 */
final class SlotToggleHandler extends MidiStrokeAction {

  /** parent object */
  private HerculesDeckMapper owner;

  /**
   * Creates a new state action.
   *
   * @param owner
   */
  SlotToggleHandler(HerculesDeckMapper owner) {
    this.owner = owner;
  }

  /*
   * (non-Javadoc) Performs the action.
   * 
   * @param stroke MidiStroke
   * 
   * @param playerNo int
   * 
   * @see MidiStrokeAction#perform(MidiStroke, int)
   */
  @Override
  public final void perform(MidiStroke stroke, int playerNo) {
    // Only values above midiCenterValue flip the stored slot state. slotStates needs an entry for
    // playerNo.
    if (stroke.getData2() > owner.midiCenterValue) {
      owner.slotStates.put(playerNo, !(owner.slotStates.get(playerNo)));

      // The LED gets the new state: slot1Stroke for player 1, slot2Stroke for any other player.
      if (playerNo == 1)
        owner.sendButtonState(owner.slot1Stroke, owner.slotStates.get(playerNo));
      else
        owner.sendButtonState(owner.slot2Stroke, owner.slotStates.get(playerNo));
    }
  }
}
