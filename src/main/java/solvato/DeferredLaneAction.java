package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Checks the stroke on the event dispatch thread and runs the center section's
 * secondary action.
 *
 */
final class DeferredLaneAction extends MidiStrokeAction {

    final AbstractDeckController owner;

    DeferredLaneAction(AbstractDeckController owner) {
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
        // All strokes are queued. The midiCenterValue check is made later, in the task on the
        // event dispatch thread.
        SwingUtilities.invokeLater(new DeferredLaneTask(this, currentStroke));
    }
}
