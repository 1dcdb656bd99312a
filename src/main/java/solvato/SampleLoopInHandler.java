package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

/**
 * Triggers a sample slot, or sets the loop in point.
 */
final class SampleLoopInHandler extends MidiStrokeAction {

  /** parent object */
  private HerculesDeckMapper owner;

  /**
   * Creates a new state action.
   *
   * @param owner
   */
  SampleLoopInHandler(HerculesDeckMapper owner) {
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
    // With the slot state on, sample slot 1 fires for player 1 and slot 7 for any other player,
    // using a null event. The stroke value is not checked, so releases fire too.
    if (owner.slotStates.get(playerNo)) {
      if (playerNo == 1) {
        Action action = ActionRegistry.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_ON.id);
        action.actionPerformed(null);
      } else {
        Action action = ActionRegistry.getInstance().getActionMap().get(ActionId.ACTION_SAMPLEPLAYER_SLOT7_ON.id);
        action.actionPerformed(null);
      }
    } else {
      // With the slot state off, the mapped loop-in action takes the stroke and must exist.
      MidiStrokeAction setTarget = (MidiStrokeAction) owner.getActionMap().get(ActionIds.ACTION_SP_SET_LOOP_IN);
      setTarget.perform(stroke, playerNo);
    }
  }
}
