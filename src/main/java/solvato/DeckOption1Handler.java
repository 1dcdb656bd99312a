package solvato;

import com.solvato.midi.MidiStroke;

/**
 * MIDI handler called when a deck option button is pressed
 */
final class DeckOption1Handler extends MidiStrokeAction {

	/**
	 * Owner object - the MixerDeck
	 */
	private MixerDeck owner;

	/**
	 * Constructor
	 */
	DeckOption1Handler(MixerDeck p) {
		owner = p;
	}

	/**
	 * Press the requested button
	 * @param stroke the MIDI message
	 * @param mixerDeckNumber the selected mixer deck
	 */
	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber){
		// With setJogState true, option 1 is released whatever the value. Otherwise it is pressed
		// only when data2 reaches midiCenterValue, and lower values do nothing.
		if(owner.setJogState(mixerDeckNumber)) {
			MixerDeck.releaseOption(owner,mixerDeckNumber,1);
		} else {
			if (stroke.getData2()>=owner.midiCenterValue) {
                MixerDeck.pressOption(owner,mixerDeckNumber,1);
			}
		}
	}
}
