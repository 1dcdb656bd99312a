package solvato;

import com.solvato.midi.MidiStroke;

final class Player2FocusAction extends MidiStrokeAction {
	private HerculesMixerController mixer;
	
	Player2FocusAction(HerculesMixerController mixer) {
		this.mixer = mixer;
	}
	
	@Override
	public final void perform(MidiStroke stroke, int deck) {
		int data2 = stroke.getData2();
		// The threshold is 64, not midiCenterValue, so only 65 to 127 move the focus. deck is
		// ignored.
		if (data2 > 64) {
			this.mixer.getRightDeck().getPlaylistView().getTable().requestFocus();
		}
	}
}
