/*
 * Latches a deck on the first MIDI stroke: it queues a GateHandler2Runnable on the Swing event
 * thread and sets the deck's deckButtonStates entry, and while that entry stays true further
 * strokes return at once.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class GateHandler2 extends MidiStrokeAction {

    /*---------------------------------------------------------------------------------
    * Instance variables.
    *---------------------------------------------------------------------------------*/
    final AbstractDeckController deckController;

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    GateHandler2(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void perform(MidiStroke stroke, int deckIndex) {

        if (deckController.deckButtonStates[deckIndex - 1]) {
            return;
        }
        SwingUtilities.invokeLater(new GateHandler2Runnable(this, deckIndex));
        // Set right after queuing, before the task runs, so later strokes are dropped until
        // something such as ClearSlotMidiHandler resets the entry.
        deckController.deckButtonStates[deckIndex - 1] = true;
    }
}
