package solvato;

import com.solvato.midi.MidiStroke;

final class FocusAndLoadHandler extends AbstractMidiReceiver {
	
	private DeckMidiReceiver owner;

	FocusAndLoadHandler(DeckMidiReceiver deviceBindings) {
		owner = deviceBindings;
	}

	@Override
	public final void perform(MidiStroke stroke, int deck) {

		// Get the track table of the deck
		final AbstractTrackTable table = owner.getTrackTableForDeck(deck);
		if (table == null) {
			return;
		}

		// Acts only at or above midiCenterValue. It focuses the deck's table if needed, then loads
		// the selected track, if there is one.
		if  (stroke.getData2() >= owner.midiCenterValue) {
			
			// Request focus
			if (!table.hasFocus()) {
				table.requestFocus();
			}

			// Selected track?
			Track track = table.getSelectedTrack();

			// Load the selected track
			if (track != null) {
				table.loadTrack(track, true);
			}
		}		 
	}
}
