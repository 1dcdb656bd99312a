package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class DeckLoadHandler2 extends MidiStrokeAction {

	private MixerDeck owner;

	// constructor
	DeckLoadHandler2(MixerDeck p) {
		owner = p;
	}

	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber){
        // Handlers below receive the value from dataOffset, not the raw data2.
        int data2 = MixerDeck.dataOffset(owner, stroke);
        SoundPlayerPanel player = owner.getDeck(mixerDeckNumber);
		PlayButton playButton = null;
		if(player != null) {
			playButton = player.getPlayButton();
		}
		if (SystemPreferences.getInstance().isVinylMode()) {
			// In vinyl mode, a paused deck, a missing play button or its state 0 or 2 use vinyl
			// handling. Only other states use cue handling.
			if((owner.pausedFlags.get(mixerDeckNumber)==true) || playButton==null || (playButton.getState()==2) || playButton.getState()==0){
                owner.handleVinylMode(mixerDeckNumber, data2);
			} else {
                owner.handleCueMode(mixerDeckNumber, data2);
			}
		} else {
			// Outside vinyl mode, a missing deck or an active stopped deck uses cue handling. A
			// playing deck uses button handling.
			if(player==null || (player.isActive() && !player.getPlayer().isPlaying())) {
                owner.handleCueMode(mixerDeckNumber, data2);
			} else {
                owner.handleButtonMode(mixerDeckNumber, data2);
			}
		}
        // Every stroke resets lastDeckMode after dispatch, whichever branch ran.
        owner.lastDeckMode = MixerDeck.DEFAULT_MODE;
	}
}
