package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Clicks the preview player's fast forward button, or changes the focus.
 */
final class ClickOrFocusAltHandler extends MidiStrokeAction {

  /** parent object */
  private DenonSc2000Controller owner;

  /**
   * Creates a new state action.
   * 
   * @param owner
   */
  ClickOrFocusAltHandler(DenonSc2000Controller owner) {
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
    PreviewPlayer player = PreviewPlayer.getInstance();
    // A showing preview player turns the stroke into a fast forward click, pressed for data2 of 64
    // or more.
    if ((player != null) && player.isShowing()) {
      player.getFastForwardButton().doClick(stroke.getData2() >= 64 ? true : false);
    } else {
      if (stroke.getData2() >= owner.ledOnValue) {
        // Presses rewrite the stroke in place with data2 set to ledMaxValue, where the rewind
        // handler sends 0. Nothing happens if the focus action is unmapped.
        stroke.setMidiValues(stroke.getShortMessage().getChannel(), stroke.getComand(), stroke.getData1(), owner.ledMaxValue);
        MidiStrokeAction tabFocused = (MidiStrokeAction) owner.getActionMap().get(ActionIds.ACTION_CHANGE_FOCUS);
        if (tabFocused != null) {
          tabFocused.perform(stroke, playerNo);
        }
      }
    }
  }
}
