/*
 * Switches the console to track-table browsing. Each stroke queues FatableFocusTask on the Swing
 * event thread, then sets the jog mode at once. At or above ledOnValue, reverseJog is set and
 * midiMode is forced to 1; below it, reverseJog clears and midiMode returns to the console
 * preference.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

final class FatableFocusHandler extends AbstractMidiReceiver {

  /*
   * Constructor.
   *
   */
  FatableFocusHandler(HerculesDeckController inDeckController) {

    owner = inDeckController;

  } /* FatableFocusHandler */



  /*
   * Sets focus to the fat table.
   *
   */
  @Override
  public final void perform(MidiStroke inStroke, int inDeck) {

    SwingUtilities.invokeLater(new FatableFocusTask(this));
    if (inStroke.getData2() >= owner.ledOnValue) {
      owner.reverseJog = true;
      HerculesDeckController.midiMode = 1;
    } else {
      owner.reverseJog = false;
      HerculesDeckController.midiMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
    }

  } /* perform */



  private HerculesDeckController owner;

} /* FatableFocusHandler */
