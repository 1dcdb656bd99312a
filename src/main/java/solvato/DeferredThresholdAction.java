package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Checks the stroke on the event dispatch thread and runs the center section's
 * primary action.
 *
 */
final class DeferredThresholdAction extends MidiStrokeAction {

    final AbstractDeckController owner;

    DeferredThresholdAction(AbstractDeckController owner) {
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
        // Every stroke is queued. The threshold check is made later in the task, against the
        // stroke's data2 at that time.
        SwingUtilities.invokeLater(new DeferredThresholdTask(this, currentStroke));
    }
}
