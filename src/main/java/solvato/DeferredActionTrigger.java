package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Triggers the deck's trigger control on the event dispatch thread.
 *
 */
final class DeferredActionTrigger extends MidiStrokeAction {

    final AbstractDeckController owner;

    DeferredActionTrigger(AbstractDeckController owner) {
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
        // No value check is made, so every stroke, whatever its data2, triggers the control once.
        SwingUtilities.invokeLater(new DeferredActionTask(this, deck));
    }
}
