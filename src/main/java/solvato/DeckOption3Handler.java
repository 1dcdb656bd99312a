/*
 * Drives deck option 3: releases it when owner.setJogState returns true for the deck, else presses
 * it on a value at or above midiCenterValue.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class DeckOption3Handler extends MidiStrokeAction {

	private MixerDeck owner;

	// constructor
	DeckOption3Handler(MixerDeck p) {
		owner = p;
	}

	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber){
		if(owner.setJogState(mixerDeckNumber)) {
			MixerDeck.releaseOption(owner,mixerDeckNumber,3);
		} else {
			// Values below midiCenterValue do nothing on this path.
			if (stroke.getData2()>=owner.midiCenterValue) {
				MixerDeck.pressOption(owner,mixerDeckNumber,3);
			}
		}
	}
}
