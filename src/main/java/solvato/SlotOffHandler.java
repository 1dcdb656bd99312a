/*
 * Turns off a sample player slot through the shared action registry: slot 16 when
 * owner.setJogState returns true for the deck, slot 12 otherwise.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

/**
 * MIDI handler that triggers a sample player slot off action
 */
final class SlotOffHandler extends MidiStrokeAction {

	private MixerDeck owner;

	SlotOffHandler(MixerDeck p) {
		owner = p;
	}

	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber){
		// The MIDI value is never read, so every stroke triggers one of the two actions, each
		// given a null event.
		if(owner.setJogState(mixerDeckNumber)) {
			Action a;
			a = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT16_OFF.id);
			a.actionPerformed(null);
		} else {
			Action a;
			a = ActionRegistry3.getInstance().getActions().get(ActionId.ACTION_SAMPLEPLAYER_SLOT12_OFF.id);
			a.actionPerformed(null);
		}
	}
}
