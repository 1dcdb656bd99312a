package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Handler for the Cue-Save Mode of a Vestax VCI-100MKII.
 */
final class CueSaveModeHandler extends MidiStrokeAction {

	final VestaxVciReceiver receiver;

	CueSaveModeHandler(VestaxVciReceiver receiver) {
		super();
		this.receiver = receiver;
	}

	@Override
	public final void perform(MidiStroke ms, int deckNum) {
		// The preference change is deferred to the Swing event thread with the stroke captured.
		SwingUtilities.invokeLater(new CueSaveModeTask(this, ms,
				deckNum));
	}
}
