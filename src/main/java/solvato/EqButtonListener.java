package solvato;

import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

/**
 * An {@link ObservableButtonListener} for the EQ button.
 */
final class EqButtonListener implements ObservableButtonListener {

	/** The model holding the actual states of the controller. */
	private HerculesDeckController deck;

	/**
	 * Constructor.
	 * 
	 * @param deck The deck controller.
	 */
	EqButtonListener(HerculesDeckController deck) {
		this.deck = deck;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Sends the new button state to the EQ stroke when not in EQ mode.
	 */
	@Override
	public final void onStateChanged(ObservableButton observable,
			ObservableButtonState newState) {
		// In EQ mode nothing is sent. Otherwise the EQ stroke gets true only for STATE_ON and
		// false for every other state.
		if (!MidiPreferences_HerculesConsole.getInstance().isEqMode()) {
			deck.sendButtonState(deck.eqStroke,
					newState.equals(ObservableButtonState.STATE_ON));
		}
	}
}
