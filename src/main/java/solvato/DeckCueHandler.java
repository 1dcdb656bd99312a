package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

/**
 * Routes jog wheel movement to the deck, depending on vinyl mode and deck state.
 */
final class DeckCueHandler extends MidiStrokeAction {

  /** parent object */
  private DenonSc2000Controller owner;

  /**
   * Creates a new state action.
   *
   * @param owner
   */
  DeckCueHandler(DenonSc2000Controller owner) {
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
    int velocity = owner.scale(stroke);
    SoundPlayerPanel panel = owner.getDeck(playerNo);
    PlayButton playButton = null;
    if (panel != null)
      playButton = panel.getPlayButton();

    // In vinyl mode the wheel scratches if the deck's vinyl state is on, or if the play button is
    // missing or in state 0 or 2; any other pitch state plays the deck.
    if (SystemPreferences.getInstance().isVinylMode()) {
      if (owner.vinylStates.get(playerNo)) {
        owner.onJogWheel(playerNo, velocity);
      } else if (playButton == null || playButton.getState() == 2 || playButton.getState() == 0) {
        owner.onJogWheel(playerNo, velocity);
      } else {
        owner.playDeck(playerNo, velocity);
      }
    } else {
      // A null panel skips nudging and goes to playDeck.
      if ((panel != null) && ((!(panel.isActive())) || (panel.getPlayer().isPaused())))
        owner.nudgeDeck(playerNo, velocity);
      else
        owner.playDeck(playerNo, velocity);
    }
    // Runs on every branch.
    owner.lastScratchStamp = owner.scratchStamp;
  }
}
