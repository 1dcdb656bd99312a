package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.denon.hc4500.MidiPreferences_DenonHC4500;
import com.solvato.preferences.SystemPreferences;

/**
 * Handler to cycle the jog mode of both decks
 */
final class JogModeCycleHandler extends MidiStrokeAction {

	private DenonLightController mixer;

	// constructor
	JogModeCycleHandler(DenonLightController mixerDeck) {
		mixer = mixerDeck;
	}

	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber){
		// The mode is read from the given deck but written to both decks, so they end in the same
		// mode.
		int jogMode = MidiPreferences_DenonHC4500.getInstance().getJogMode(mixerDeckNumber);
        boolean normalMode = !SystemPreferences.getInstance().isVinylMode();

		// Only in vinyl mode, each loaded deck gets its LCD cleared and its pitch reset before the
		// mode changes.
		if(!normalMode){
			SoundPlayerPanel dualSoundPlayer1 = DualSoundPlayer.getInstance().getPlayer1();
			SoundPlayerPanel dualSoundPlayer2 = DualSoundPlayer.getInstance().getPlayer2();

			if(dualSoundPlayer1.isLoaded()) {
				mixer.clearDeckLcd(dualSoundPlayer1.getIndex());
				dualSoundPlayer1.resetPitch();
			}

			if(dualSoundPlayer2.isLoaded()) {
				mixer.clearDeckLcd(dualSoundPlayer2.getIndex());
				dualSoundPlayer2.resetPitch();
			}
		}

		// Cycles 0 to 2 to 1 to 0. Entering mode 1 turns vinyl on, entering 0 turns it off, and
		// entering 2 leaves vinyl unchanged. Any other value is written back unchanged.
		switch(jogMode) {
			case 0:
				jogMode = 2;
				break;
			case 1:
				jogMode = 0;
                SystemPreferences.getInstance().setVinylMode(false);
				break;
			case 2:
				jogMode = 1;
                SystemPreferences.getInstance().setVinylMode(true);
				break;
		}

		MidiPreferences_DenonHC4500.getInstance().setJogMode(1,jogMode);
		MidiPreferences_DenonHC4500.getInstance().setJogMode(2,jogMode);
	}
}
