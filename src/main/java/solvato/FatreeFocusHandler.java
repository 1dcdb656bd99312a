/*
 * Switches the console to group-tree browsing by queuing FatreeFocusTask on the Swing event
 * thread. A press at or above ledOnValue sets needsRefresh and reverseJog and forces midiMode 1. A
 * release clears reverseJog, restores the console's midiMode and, if needsRefresh is set, resends
 * LEDs through refreshBindings.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

final class FatreeFocusHandler extends AbstractMidiReceiver {

  /*
   * Constructor.
   *
   */
  FatreeFocusHandler(HerculesDeckController inDeckController) {

    owner = inDeckController;

  } /* FatreeFocusHandler */



  /*
   * Sets focus to the fat tree.
   *
   */
  @Override
  public final void perform(MidiStroke inStroke, int inDeck) {

    SwingUtilities.invokeLater(new FatreeFocusTask(this));
    if (inStroke.getData2() >= owner.ledOnValue) {
      owner.needsRefresh = true;
      owner.reverseJog = true;
      HerculesDeckController.midiMode = 1;
    } else {
      owner.reverseJog = false;
      HerculesDeckController.midiMode = MidiPreferences_HerculesConsole.getInstance().getConsoleMidiMode();
      if (owner.needsRefresh)
        owner.refreshBindings();
    }

  } /* perform */



  private HerculesDeckController owner;

} /* FatreeFocusHandler */
