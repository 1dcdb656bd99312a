/*
 * Maps a MIDI control value onto the mixer's disable-crossfader box, then sends the owner's loop
 * button state as off.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckCheckboxHandler extends AbstractMidiReceiver {

	private MidiDeckController4 owner;
	
	DeckCheckboxHandler(MidiDeckController4 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void perform(MidiStroke stroke, int deckId) {
		
		final int value = stroke.getData2();
		
		MixerPanel2 mixer = MixerPanel2.getInstance();
		CrossfaderSection crossfaderSection = mixer.getCrossfaderSection();
		FadingPanel2 settings = crossfaderSection.getSettingsMap();
		TovButton cbm = settings.getDisableCrossfaderBox();

		// Data2 runs 0 to 127, so 65 to 127 ticks the box and 0 to 64 clears it.
		if (value > 64) {
			
			cbm.setSelected(true);
		
		} else {
		
			cbm.setSelected(false);
		}

		owner.sendButtonState(owner.loopStroke, false);
	}
}
