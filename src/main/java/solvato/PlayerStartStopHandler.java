package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

/**
 * Starts or stops the deck's button timers, or turns on vinyl mode while nudging.
 */
final class PlayerStartStopHandler extends MidiStrokeAction {

  /** parent object */
  private DenonSc2000Controller owner;

  /**
   * Creates a new state action.
   *
   * @param owner
   */
  PlayerStartStopHandler(DenonSc2000Controller owner) {
    // The owner is used for the nudge state, the shared ledOnValue threshold and the per-deck
    // timer arrays.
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
    int data2 = stroke.getData2();
    // While the deck is nudging, only a release (data2 below ledOnValue) acts, and it switches
    // vinyl mode on.
    if (owner.isNudging(playerNo)) {
      if (data2 < owner.ledOnValue)
        SystemPreferences.getInstance().setVinylMode(true);
    } else {
      SoundPlayerPanel panel = owner.getDeck(playerNo);
      // The timer arrays are indexed by playerNo - 1, so player numbers start at 1.
      if (panel.isActive() && (!(panel.getPlayer().isPaused())) && (owner.rightReleaseTimers[(playerNo - 1)] != null)) {
        if (data2 >= owner.ledOnValue) {
          // A press starts a timer only if it is not running, and a release stops it only if it
          // is.
          if (!(owner.rightReleaseTimers[(playerNo - 1)].isRunning()))
            owner.rightReleaseTimers[(playerNo - 1)].start();
        } else if (owner.rightReleaseTimers[(playerNo - 1)].isRunning())
          owner.rightReleaseTimers[(playerNo - 1)].stop();
      } else
        if (owner.leftPressTimers[(playerNo - 1)] != null) {
          if (data2 >= owner.ledOnValue) {
            if (!(owner.leftPressTimers[(playerNo - 1)].isRunning()))
              owner.leftPressTimers[(playerNo - 1)].start();
          } else if (owner.leftPressTimers[(playerNo - 1)].isRunning())
            owner.leftPressTimers[(playerNo - 1)].stop();
        }
    }
  }
}
