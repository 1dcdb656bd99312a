package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Midi handler which increments or decrements the value of the pitch fader.
 */
final class PitchIncrementalHandler extends AbstractMidiReceiver {

	/** The model holding the actual states of the controller. */
	final DeckMidiController controller;

	/**
	 * Constructor.
	 * 
	 * @param controller The Hercules deck controller.
	 */
	PitchIncrementalHandler(DeckMidiController controller) {
		this.controller = controller;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Increments or decrements the value of the pitch fader.
	 */
	@Override
	public final void perform(MidiStroke stroke, int deckNum) {
		int data2 = stroke.getData2();
		// Values below the center decrement the pitch. The center itself and above increment it,
		// so with center 63 a value of 63 counts as up.
		if (data2 < controller.midiCenterValue)
			SwingUtilities.invokeLater(new PitchIncrementalDownRunnable(this,
					deckNum));
		else
			SwingUtilities.invokeLater(new PitchIncrementalUpRunnable(this,
					deckNum));
	}
}
