package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Clicks the preview player's rewind button, or changes the focus.
 */
final class ClickOrFocusHandler extends MidiStrokeAction {

  /** parent object */
  private DenonSc2000Controller owner;

  /**
   * Creates a new state action.
   *
   * @param owner
   */
  ClickOrFocusHandler(DenonSc2000Controller owner) {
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
    // A showing preview player turns the stroke into a rewind click, pressed for data2 of 64 or
    // more.
    if ((player != null) && player.isShowing()) {
      player.getRewindButton().doClick(stroke.getData2() >= 64 ? true : false);
    } else {
      // Otherwise only presses act. The stroke is rewritten in place with data2 0 before the focus
      // action sees it, and nothing happens if that action is unmapped.
      if (stroke.getData2() >= owner.ledOnValue) {
        stroke.setMidiValues(stroke.getShortMessage().getChannel(), stroke.getComand(), stroke.getData1(), 0);
        MidiStrokeAction tabFocused = (MidiStrokeAction) owner.getActionMap().get(ActionIds.ACTION_CHANGE_FOCUS);
        if (tabFocused != null) {
          tabFocused.perform(stroke, playerNo);
        }
      }
    }
  }
}
