package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Midi handler which sets the pitch fader to the absolute value given by the Pitch fader of the Hercules console.
 */
final class PitchFaderHandler3 extends AbstractMidiReceiver {

	/** The model holding the actual states of the controller. */
	final DeckMidiController controller;

	/**
	 * Constructor.
	 * 
	 * @param controller The Hercules deck controller.
	 */
	PitchFaderHandler3(DeckMidiController controller) {
		this.controller = controller;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Sets the pitch of the specified deck to the absolute value given by the Pitch fader of the Hercules console.
	 */
	@Override
	public final void perform(MidiStroke stroke, int deckNum) {
		// The pitch change is deferred to the Swing event thread, and this MIDI callback returns
		// at once. The stroke is read only when the runnable runs.
		SwingUtilities
				.invokeLater(new PitchFaderRunnable(this, deckNum, stroke));
	}
}
