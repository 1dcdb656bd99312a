package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Scrolls the deck's track table with the jog wheel.
 */
final class JogScrollHandler2 extends AbstractMidiReceiver {

	private DeckMidiReceiver owner;

	JogScrollHandler2(DeckMidiReceiver deviceBindings) {
		owner = deviceBindings;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck) {

		// Ignore 0 values
		final int speed = stroke.getData2() - 64;
		if (speed == 0) {
			return;
		}

		// Get current table
		final AbstractTrackTable table = owner.getTrackTableForDeck(deck);
		if (table == null) {
			return;
		}
		
		// Focus to fatable if not active
		if (!table.hasFocus()) {
			table.requestFocus();
		}

		// Scroll up or down
		if (speed < 0) {
			table.scrollUp(true);
		}
		else if (speed > 0) {
			table.scrollDown(true);
		}
	}
}
