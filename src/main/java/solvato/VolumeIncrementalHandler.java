package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Midi handler which nudges the volume fader of the left or right deck.
 */
final class VolumeIncrementalHandler extends AbstractMidiReceiver {

	/** The model holding the actual states of the controller. */
	private DeckMidiController controller;

	/**
	 * Constructor.
	 * 
	 * @param controller The Hercules deck controller.
	 */
	VolumeIncrementalHandler(DeckMidiController controller) {
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Nudges the volume fader of the specified deck.
	 */
	@Override
	public final void perform(MidiStroke stroke, int deckNum) {
		int data2 = stroke.getData2();
		VolumeFader volumeFader = null;
		// Deck 1 uses the left section. Every other number, including 0, uses the right section.
		if (deckNum == 1) {
			volumeFader = MixerPanel2.getInstance().getLeftSection()
					.getVolumeFader();
		} else {
			volumeFader = MixerPanel2.getInstance().getRightSection()
					.getVolumeFader();
		}
		if (volumeFader == null) {
			return;
		}
		// The fixed 64 is used here, not midiCenterValue. Values 0 to 63 nudge by +500, and 64 and
		// above nudge by -500.
		if (data2 < 64) {
			volumeFader.nudge(500.0D);
		} else {
			volumeFader.nudge(-500.0D);
		}

	}
}
