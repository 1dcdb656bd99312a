/*
 * A press above the owner's MIDI center value stamps the owner's press time and toggles cue point
 * 1 on the deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckTouchHandler1 extends AbstractMidiReceiver {
	
	private HerculesMixerController owner;

	DeckTouchHandler1(HerculesMixerController owner) {
		this.owner = owner;
	}
	
	@Override
	public final void perform(MidiStroke stroke, int deckId) {
		
		if (stroke.getData2() > owner.midiCenterValue) {
			
			owner.timestamp = System.currentTimeMillis();
			owner.toggleCuePoint(deckId, 1);
			
		} else {
			
			// A release more than 500 ms after the press removes the cue: 700 ms removes it, while
			// a 300 ms tap keeps the toggle.
			if ((System.currentTimeMillis() -owner.timestamp) > 500) {
				
				owner.removeCuePoint(deckId, 1);
			}
		}
	}
}
