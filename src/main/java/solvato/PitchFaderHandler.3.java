package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Action handler for pitch fader strokes; the update runs on the Swing event thread.
 *
 */
final class PitchFaderHandler extends MidiStrokeAction {

	final VestaxVciReceiver receiver;

	PitchFaderHandler(VestaxVciReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void perform(MidiStroke ms, int deckNum) {
		// The pitch update is deferred to the Swing event thread. The stroke and deck index are
		// captured for the later run.
		SwingUtilities.invokeLater(new PitchFaderTask(this, ms,
				deckNum));
	}

}
