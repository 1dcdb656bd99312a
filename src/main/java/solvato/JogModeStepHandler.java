/*
 * Cycles a deck's jog mode from 0 to 1 to 2 and back to 0, then stores the new mode both in
 * AbstractDeckController and in the Bome MIDI translator preferences.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.bome.MidiPreferences_BomeMidiTranslater;

/**
 * Steps the jog mode of the given deck to the next mode
 */
final class JogModeStepHandler extends MidiStrokeAction {

	@SuppressWarnings("unused")
	private DenonLightController mixer;

	// constructor
	JogModeStepHandler(DenonLightController mixerDeck) {
	}

	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber){
		int jogMode = AbstractDeckController.getJogModeForDeck(mixerDeckNumber);

		// A mode outside 0..2 matches no case, so it is written back unchanged.
		switch(jogMode) {
			case 0:
				jogMode = 1;
				break;
			case 1:
				jogMode = 2;
				break;
			case 2:
				jogMode = 0;
				break;
		}

		AbstractDeckController.setJogModeForDeck(jogMode,mixerDeckNumber);
		MidiPreferences_BomeMidiTranslater.getInstance().setJogMode(mixerDeckNumber,jogMode);
	}
}
