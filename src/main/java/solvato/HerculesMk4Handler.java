package solvato;

import javax.sound.midi.Receiver;

/**
 * A handler for the <i>Hercules DJ Console MK4</i> device
 */
public final class HerculesMk4Handler extends ConsoleDeckMapping {
	/**
	 * Create a new handler
	 *
	 * @param midiReceiver the Rx device
	 * @param deckId       ignored, deck 1 is always used
	 */
	public HerculesMk4Handler(Receiver midiReceiver, int deckId) {
		// The deckId argument is ignored; deck 0x01 is always passed on.
		super(midiReceiver, 0x01);
	}
}
