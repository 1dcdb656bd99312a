package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Starts the vinyl jog of a deck while the jog state is 0.
 */
final class DirectStrokeHandler extends MidiStrokeAction {

	/**
	 * associated Hercules mixer
	 */
	private HerculesDeckController mixer;

	/**
	 * Create a new handler
	 * @param mixer the associated mixer
	 */
	DirectStrokeHandler(HerculesDeckController mixer) {
		this.mixer = mixer;
	}

	/**
	 * does nothing unless the jog state is 0
	 */
	@Override
	public final void perform(MidiStroke stroke, int deckId) {

		// In any jog state other than 0 the stroke is dropped without starting the vinyl jog.
		if (HerculesDeckController.jogState != 0) return;
		mixer.beginVinylJog(deckId);
	}
}
