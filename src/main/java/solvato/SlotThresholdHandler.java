/*
 * Turns MIDI strokes into queued presses or releases of a deck's pitch-value-down button. It uses
 * the mixer's 1-based deckButtonStates to remember which slots are held.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class SlotThresholdHandler extends MidiStrokeAction {
    final AbstractDeckController mixer;
    
    SlotThresholdHandler(AbstractDeckController mixer) {
        this.mixer = mixer;
    }
    
    @Override 
    public final void perform(MidiStroke stroke, final int slot) {
        if (stroke.getData2() >= mixer.ledOnValue) {
            // A slot that is already held queues nothing, so repeated strokes at or above
            // ledOnValue press once. Any lower value always queues a release.
            if (!mixer.deckButtonStates[slot-1]) {
                SwingUtilities.invokeLater(new SlotPressTask(this, slot));
                mixer.deckButtonStates[slot-1] = true;
            }
        } else {
            SwingUtilities.invokeLater(new SlotStopTask(this, slot));
            mixer.deckButtonStates[slot-1] = false;
        }
    }
}
