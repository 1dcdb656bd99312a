package solvato;

import com.solvato.midi.MidiStroke;

/**
 * MIDI handler called when a deck option button is pressed
 */
final class DeckOption0Handler extends MidiStrokeAction {

	/**
	 * Owner object - the MixerDeck
	 */
	private MixerDeck owner;

	// constructor
	DeckOption0Handler(MixerDeck p) {
		owner = p;
	}

	/**
	 * Press the requested button
	 * @param stroke the MIDI message
	 * @param mixerDeckNumber the selected mixer deck
	 */
	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber){
		// With setJogState true, option 0 is released whatever the value. Otherwise it is pressed
		// only when data2 reaches midiCenterValue, and lower values do nothing.
		if(owner.setJogState(mixerDeckNumber)) {
			MixerDeck.releaseOption(owner,mixerDeckNumber,0);
		} else {
			if (stroke.getData2()>=owner.midiCenterValue) {
				MixerDeck.pressOption(owner,mixerDeckNumber,0);
			}
		}
	}
}
