package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Calls the low or high cue method of the deck's playback control, depending on
 * whether the value is below the center value.
 *
 */
final class CuePositionAction extends MidiStrokeAction {

    final AbstractDeckController owner;

    CuePositionAction(AbstractDeckController owner) {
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
        // A value equal to midiCenterValue counts as high, and only strictly lower values call
        // cueLow. Both calls are deferred to the event dispatch thread.
        if (currentStroke.getData2() < owner.midiCenterValue) {
            SwingUtilities.invokeLater(new CuePositionLowTask(this, deck));
        } else {
            SwingUtilities.invokeLater(new CuePositionHighTask(this, deck));
        }
    }
}
