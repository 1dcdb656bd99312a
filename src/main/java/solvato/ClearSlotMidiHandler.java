/*
 * On each MIDI stroke, schedules a PadTriggerTask for the given deck on the Swing event thread and
 * at once clears that deck's entry in the controller's shared deckButtonStates array.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class ClearSlotMidiHandler extends MidiStrokeAction {

    /*---------------------------------------------------------------------------------
    * Instance variables.
    *---------------------------------------------------------------------------------*/
    final AbstractDeckController deckController;
    /** The same controller, under the name PadTriggerTask reads. */
    final AbstractDeckController mixer;

    /*---------------------------------------------------------------------------------
    * Constructors.
    *---------------------------------------------------------------------------------*/
    ClearSlotMidiHandler(AbstractDeckController pfdc) {
        this.deckController = pfdc;
        this.mixer = pfdc;
    }

    @Override
    public final void perform(MidiStroke stroke, int deckIndex) {
        SwingUtilities.invokeLater(new PadTriggerTask(this, deckIndex));
        // deckIndex is one-based, so deck 1 uses slot 0; clearing here rather than in the queued
        // task lets GateHandler2 and SlotMuteMidiHandler, on the same controller, act for this
        // deck again before the task has run.
        deckController.deckButtonStates[deckIndex - 1] = false;
    }
}
