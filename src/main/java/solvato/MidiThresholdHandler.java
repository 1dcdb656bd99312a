/*
 * Queues a ThresholdRunnable, which toggles the deck's loop-out button on the Swing event thread,
 * for each MIDI value at or above ledOnValue; lower values are dropped.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class MidiThresholdHandler extends MidiStrokeAction {

    /*---------------------------------------------------------------------------------
     * Instance variables.
     *---------------------------------------------------------------------------------*/
    final boolean enabled;
    final AbstractDeckController deckController;

    /*---------------------------------------------------------------------------------
     * Constructors.
     *---------------------------------------------------------------------------------*/
    MidiThresholdHandler(AbstractDeckController pfdc, boolean enabled) {
        this.deckController = pfdc;
        this.enabled = enabled;
    }

    @Override
    public final void perform(MidiStroke stroke, int index) {
        // There is no latch as in the gate handlers, so every qualifying value toggles again; a
        // control sending two high values in a row toggles twice.
        if (stroke.getData2() < deckController.ledOnValue) {
            return;
        }
        SwingUtilities.invokeLater(new ThresholdRunnable(this, index));
    }
}
