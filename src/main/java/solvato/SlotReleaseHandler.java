/*
 * Queues a release of a deck's pitch-up button on the Swing event thread and clears that slot's
 * entry in the mixer's shared deckButtonStates.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class SlotReleaseHandler extends MidiStrokeAction {
    final AbstractDeckController mixer;
    
    SlotReleaseHandler(AbstractDeckController mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke stroke, final int slot) {
        SwingUtilities.invokeLater(new SlotReleaseTask(this, slot));
        // Slots are 1-based here, so slot 1 clears index 0.
        mixer.deckButtonStates[slot-1] = false;
    }
}
