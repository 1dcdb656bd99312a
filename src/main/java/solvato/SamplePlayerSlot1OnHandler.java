package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

/**
 * Midi handler which starts a sample of the sample player.
 */
final class SamplePlayerSlot1OnHandler extends AbstractMidiReceiver {

	/** The model holding the actual states of the controller. */
	private HerculesDeckController deck;

	/**
	 * Constructor.
	 * 
	 * @param deck The deck controller.
	 */
	SamplePlayerSlot1OnHandler(HerculesDeckController deck) {
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Starts a sample of the sample player.
	 */
	@Override
	public final void perform(MidiStroke stroke, int deckNum) {
		// Fires on every stroke, whatever its value. The action must be registered under this key,
		// because the lookup result is used directly.
		Action action = ActionRegistry3.getInstance().getActions()
				.get(ActionId.ACTION_SAMPLEPLAYER_SLOT1_ON.key);
		// The action receives a null event.
		action.actionPerformed(null);
	}
}
