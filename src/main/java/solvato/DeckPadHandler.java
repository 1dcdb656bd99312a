package solvato;

import com.solvato.midi.MidiStroke;

final class DeckPadHandler extends AbstractMidiReceiver {

	private MidiDeckController4 owner;
	
	DeckPadHandler(MidiDeckController4 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void perform(MidiStroke stroke, int deckId) {
		
			// Note-on starts the player only while deckJogStates[deckId - 1] is false, so deckId
			// must be 1 or more; any other command stops it.
			if (stroke.getShortMessage().getCommand() == MidiKeymap.STATUS_NOTE_ON) {
				if (!owner.deckJogStates[deckId - 1]) {
					
					owner.getDeck(deckId).getPlayer().start();
					
					if (deckId < owner.deckJogStates.length)
						owner.deckJogStates[deckId] = true;
				}
			
			} else {
				owner.getDeck(deckId).getPlayer().stop();
				
				if (deckId < owner.deckJogStates.length)
					owner.deckJogStates[deckId] = false;
			}
		}
}
