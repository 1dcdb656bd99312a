package solvato;

import com.solvato.midi.MidiStroke;

final class DeckPadHandler extends AbstractMidiReceiver {

	private MidiDeckController4 owner;
	
	DeckPadHandler(MidiDeckController4 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void perform(MidiStroke stroke, int deckId) {
		
			// Note-on starts the bend down only while deckJogStates[deckId - 1] is false, so deckId
			// must be 1 or more; any other command ends it.
			if (stroke.getShortMessage().getCommand() == MidiKeymap.STATUS_NOTE_ON) {
				if (!owner.deckJogStates[deckId - 1]) {
					
					owner.getDeck(deckId).getPlayControl().start();
					
					if (deckId < owner.deckJogStates.length)
						owner.deckJogStates[deckId - 1] = true;
				}
			
			} else {
				owner.getDeck(deckId).getPlayControl().stop();
				
				if (deckId < owner.deckJogStates.length)
					owner.deckJogStates[deckId - 1] = false;
			}
		}
}
