package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Triggers the deck control of the given deck on the event dispatch thread.
 *
 */
final class DeferredDeckAction extends MidiStrokeAction {

    final AbstractDeckController owner;

    DeferredDeckAction(AbstractDeckController owner) {
        this.owner = owner;
    }

    /**
     * Handles the performing of the current MIDI stroke.
     *
     * @param currentStroke MIDI stroke representing incoming MIDI data to handle.
     * @param deck ordinal designator of a deck receiving MIDI data to handle.
     */
    @Override
    public final void perform(MidiStroke currentStroke, int deck) {
        // No value check is made, so every stroke, whatever its data2, queues one trigger of the
        // deck control.
        SwingUtilities.invokeLater(new DeferredDeckTask(this, deck));
    }
}
