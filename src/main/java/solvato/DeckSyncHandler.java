package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Resets the deck LEDs and refreshes the sync and play button states.
 */
final class DeckSyncHandler extends MidiStrokeAction {

  /** parent object */
  private DenonSc2000Controller owner;

  /**
   * Creates a new state action.
   * 
   * @param owner
   */
  DeckSyncHandler(DenonSc2000Controller owner) {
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
    // Only values at or above midiCenterValue act.
    if (stroke.getData2() >= owner.midiCenterValue) {
      owner.updateResetLeds(playerNo);

      // DualSoundPlayer must have a player for playerNo.
      owner.updateSync_FileInfo3(playerNo, DualSoundPlayer.getInstance().getPlayer(playerNo).getTrack());

      // Both load LEDs mirror the one sync toggle, and both play LEDs are resent, whichever deck
      // sent the stroke.
      owner.sendButtonState(owner.deck1LoadStroke, owner.syncToggle.isSelected());
      owner.sendButtonState(owner.deck2LoadStroke, owner.syncToggle.isSelected());

      owner.sendButtonState(owner.deck1PlayStroke, owner.deck1PlayButton.isSelected());
      owner.sendButtonState(owner.deck2PlayStroke, owner.deck2PlayButton.isSelected());
    }
  }
}
