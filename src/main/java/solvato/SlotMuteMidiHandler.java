/*
 * Deactivates a deck's pitch-up button once per latch: the first stroke queues SlotMuteRunnable
 * and marks the deck's deckButtonStates entry, and later strokes do nothing until the entry is
 * cleared, as ClearSlotMidiHandler does.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class SlotMuteMidiHandler extends MidiStrokeAction {

    /*---------------------------------------------------------------------------------
    * Instance variables.
    *---------------------------------------------------------------------------------*/
    final AbstractDeckController deckController;

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    SlotMuteMidiHandler(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void perform(MidiStroke stroke, int deckIndex) {
        // GateHandler2 reads the same entry, so on a shared controller a stroke to either handler
        // blocks both.
        if (!deckController.deckButtonStates[deckIndex - 1]) {
            SwingUtilities.invokeLater(new SlotMuteRunnable(this, deckIndex));
            deckController.deckButtonStates[deckIndex - 1] = true;
        }
    }
}
