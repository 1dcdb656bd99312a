package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

/**
 * Focuses the track table and switches the console mode while the button is held.
 */
final class ConsoleModeHandler extends MidiStrokeAction {

  /** parent object */
  private HerculesDeckMapper owner;

  /**
   * Creates a new state action.
   *
   * @param owner
   */
  ConsoleModeHandler(HerculesDeckMapper owner) {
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
    // The table focus task is queued on every stroke, press or release, before the mode changes.
    Runnable task = new SelectFirstRowTask(this);
    SwingUtilities.invokeLater(task);

    // A press holds scratch mode. A release restores the console mode from the Hercules
    // preferences, so scratching lasts only while the button is held.
    if (stroke.getData2() >= owner.ledOnValue) {
      owner.scratching = true;
      owner.setConsoleModeToScratch(1);
    } else {
      owner.scratching = false;
      owner.midiMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
    }
  }
}
