/*
 * Sends a MIDI control value to a deck's pitch control by queuing a SlotMidiDataRunnable, carrying
 * the stroke and deck index, on the Swing event thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class SlotMidiDataHandler extends MidiStrokeAction {

    /*---------------------------------------------------------------------------------
    * Instance variables.
    *---------------------------------------------------------------------------------*/
    final AbstractDeckController deckController;

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    SlotMidiDataHandler(AbstractDeckController pfdc) {
        this.deckController = pfdc;
    }

    @Override
    public final void perform(MidiStroke stroke, int deckIndex) {
        // No filtering: a fader sweep queues one task per value, run in arrival order.
        SwingUtilities.invokeLater(new SlotMidiDataRunnable(this, deckIndex, stroke));
    }
}
