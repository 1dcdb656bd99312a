package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Midi handler which performs a touch of the jogwheel.
 */
final class JogTouchDeck2Handler extends AbstractMidiReceiver {

	/** The model holding the actual states of the controller. */
	private HerculesDeckController deck;

	/**
	 * Constructor.
	 * 
	 * @param deck The deck controller.
	 */
	JogTouchDeck2Handler(HerculesDeckController deck) {
		this.deck = deck;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Changes the jogTouch state of the specified deck.
	 */
	@Override
	public final void perform(MidiStroke stroke, int deckNum) {
		int data2 = stroke.getData2();

		// A value above the center counts as a touch on deck 2. A value at or below it counts as a
		// release.
		if (data2 > deck.midiCenterValue) {
			deck.lastCuePressTime = System.currentTimeMillis();
			deck.beginJogTouch(deckNum, 2);
		} else {
			// A release within 500 ms of the last touch is dropped, so the touch state stays on.
			if (System.currentTimeMillis() - deck.lastCuePressTime > 500) {
				deck.endJogTouch(deckNum, 2);
			}
		}
	}
}
