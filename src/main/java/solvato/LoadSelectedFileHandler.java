package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

/**
 * Loads the selected file, depending on the last focused component.
 */
final class LoadSelectedFileHandler extends MidiStrokeAction {
  private DenonSc2000Controller owner;

  /**
   * Creates new state action.
   * 
   * @param owner
   */
  LoadSelectedFileHandler(DenonSc2000Controller owner) {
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
    // The target follows the last focused component recorded by FocusCyclePolicy.
    Component focusOwner = FocusCyclePolicy.getInstance().getLastFocused();
    // Track tables get every stroke, press or release, through the mapped load action. The archive
    // tree loads only on a press, and any other component ignores the stroke.
    if ((focusOwner instanceof AbstractTrackTable) || (focusOwner instanceof TrackTable))
      ((MidiStrokeAction) owner.actionMap.get(ActionIds.ACTION_SP_LOAD_SELECTED_FILE)).perform(stroke, playerNo);
    else if (focusOwner instanceof FileArchiveTree) {
      if (stroke.getData2() >= owner.ledOnValue)
        owner.loadSelectedFile();
    }
  }
}
