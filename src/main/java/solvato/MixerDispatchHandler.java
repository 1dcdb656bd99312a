/*
 * Maps a wheel stroke to a deck call chosen by the owner's midiMode: 0 jogs, nudges or plays, 1
 * browses, 2 selects, and other modes do nothing; the scratch stamp is always copied afterwards.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

/**
 * Baseline mapping of wheels to deck actions.
 */
final class MixerDispatchHandler extends MidiStrokeAction {

  /** the parent object */
  private HerculesDeckMapper owner;

  /**
   * Creates a new state action.
   *
   * @param owner
   */
  MixerDispatchHandler(HerculesDeckMapper owner) {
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

    if (owner.scratching) {
      owner.enabled = false;

      // While scratching, the owner is disabled and -1 replaces the deck number for every call
      // below.
      playerNo = -1;
    }
    if (owner.midiMode == 0) {
      SoundPlayerPanel panel = owner.getDeck(playerNo);

      PlayButton playButton = null;
      if (panel != null)
        playButton = panel.getPlayButton();

      if (SystemPreferences.getInstance().isVinylMode()) {
        // With timers suspended, the vinyl state, a missing play button, or button state 0 or 2
        // leads to a jog; with timers running the wheel always jogs.
        if (AbstractDeckController.isTimersSuspended()) {
          if (owner.vinylStates.get(playerNo)) {
            owner.onJogWheel(playerNo, velocity);
          } else if (playButton == null || playButton.getState() == 2 || playButton.getState() == 0) {
            owner.onJogWheel(playerNo, velocity);
          } else {
            owner.playDeck(playerNo, velocity);
          }
        } else {
          owner.onJogWheel(playerNo, velocity);
        }
      } else {
        // Because && binds before ||, a deck that is inactive, paused, or vinyl-flagged under
        // suspended timers is nudged, and a null panel plays.
        if ((panel != null) && ((!(panel.isActive())) || (panel.getPlayer().isPaused()) || AbstractDeckController.isTimersSuspended() && owner.vinylStates.get(playerNo))) {
          owner.nudgeDeck(playerNo, velocity);
        } else {
          owner.playDeck(playerNo, velocity);
        }
      }
    } else if (owner.midiMode == 1)
      owner.browseDeck(playerNo, velocity);
    else if (owner.midiMode == 2)
      owner.selectDeck(playerNo, velocity);
    owner.lastScratchStamp = owner.scratchStamp;
  }
}
