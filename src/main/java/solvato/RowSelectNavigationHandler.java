package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Moves the row selection per encoder.
 */
final class RowSelectNavigationHandler extends MidiStrokeAction {

  /** parent object */
  private DenonSc2000Controller owner;

  /**
   * Creates a new state action.
   * 
   * @param owner
   */
  RowSelectNavigationHandler(DenonSc2000Controller owner) {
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
    // Values below midiCenterValue select the next row, and all others select the previous row,
    // including the center. Data2 is set to ledMaxValue first, so the row action always sees a
    // press. Both actions must be mapped.
    if (stroke.getData2() < owner.midiCenterValue) {
      stroke.setData2(owner.ledMaxValue);
      ((MidiStrokeAction) owner.actionMap.get(ActionIds.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT)).perform(stroke, playerNo);
    } else {
      stroke.setData2(owner.ledMaxValue);
      ((MidiStrokeAction) owner.actionMap.get(ActionIds.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT)).perform(stroke,
          playerNo);
    }
  }
}
