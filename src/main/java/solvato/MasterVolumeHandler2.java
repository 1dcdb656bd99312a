package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Midi handler which performs a change of the volume of the master.
 */
final class MasterVolumeHandler2 extends AbstractMidiReceiver {

	/** The model holding the actual states of the controller. */
	private DeckMidiController controller;

	/**
	 * Constructor.
	 * 
	 * @param controller The Hercules deck controller.
	 */
	MasterVolumeHandler2(DeckMidiController controller) {
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Sets the volume of the master.
	 */
	@Override
	public final void perform(MidiStroke stroke, int deckNum) {
		// The raw data2 value, 0 to 127 for a MIDI data byte, goes unchanged to the master volume
		// fader.
		MasterEffectsPanel.getInstance().getVolumeGainPanel()
				.getVolumeFader().setFromMidi(stroke.getData2());
	}
}
