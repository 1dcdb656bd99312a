/*
 * Expands the playlist tree selection of a numbered or focused deck when the MIDI value passes the
 * midpoint.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckCommandHandler extends AbstractMidiReceiver {

	private MidiDeckController4 owner;
	
	DeckCommandHandler(MidiDeckController4 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void perform(MidiStroke stroke, int deckId) {
		
		/* A value of -1 means the focused deck is requested. */
		SoundPlayerPanel deck = null;

		if (deckId == -1) {
			
			deck = owner.getFocusedDeck();
			
		} else {
			
			deck = owner.getDeck(deckId);
		}
		
		final int value = stroke.getData2();
		
		// Only values 65 to 127 act; a release at 0 does nothing.
		if (value > 64) {
		
			deck.getPlaylistView().getTree().expandTreeSelection();
		}
	}
}
