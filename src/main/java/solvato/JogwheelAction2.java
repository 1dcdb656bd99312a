/*
 * Routes a jogwheel turn, decoded as a signed step, to a controller deck operation chosen by the
 * static midiMode. Mode 0 nudges, scratches or hands the step to onJogWheel, 1 pitches and 2
 * seeks. Each turn ends by copying jogState into lastJogState.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

final class JogwheelAction2 extends MidiStrokeAction {
	private HerculesMixerController mixer;
	
	JogwheelAction2(HerculesMixerController mixer) {
		this.mixer = mixer;
	}
	
	@Override
	public final void perform(MidiStroke state, int deck) {
		// Values below 64 are forward steps as they stand, and 64 and above count backwards, so
		// 127 gives -1, 65 gives -63 and 64 gives -64.
		int val = HerculesMixerController.decodeRelativeValue(state);
		
		if (this.mixer.jogwheelHeld) {
			this.mixer.jogwheelActive = false;
			deck = -1;
		}
		
		if (HerculesMixerController.midiMode == 0) {
			SoundPlayerPanel player = this.mixer.getDeck(deck);
			PlayButton playButton = null;
			
			if (player != null)
				playButton = player.getPlayButton();

			// In vinyl mode with timers running, every turn goes to onJogWheel. With timers
			// suspended it scratches unless the deck flag is set or the play button is missing or
			// in state 0 or 2.
			if (SystemPreferences.getInstance().isVinylMode()) {
				if (AbstractDeckController.isTimersSuspended()) {
					if (this.mixer.deckFlags.get(deck) || playButton == null || playButton.getState() == 2 || playButton.getState() == 0) {
						this.mixer.onJogWheel(deck, val);
					} else {
						this.mixer.scratchDeck(deck, val);
					}
				} else {
					this.mixer.onJogWheel(deck, val);
				}
			} else {
				// Outside vinyl mode, a deck that is inactive or paused is nudged, and so is a
				// flagged deck while timers are suspended. A playing deck is scratched, and a null
				// player also falls through to scratchDeck.
				if (player != null && (!player.isActive() || player.getPlayer().isPaused() || AbstractDeckController.isTimersSuspended() && this.mixer.deckFlags.get(deck))) 
				{
					this.mixer.nudgeDeck(deck, val);
				} else {
					this.mixer.scratchDeck(deck, val);
				}
			}
		} else if (HerculesMixerController.midiMode == 1) {
			this.mixer.pitchDeck(deck, val);
		} else if (HerculesMixerController.midiMode == 2) {
			this.mixer.seekDeck(deck, val);
		}
		
		this.mixer.lastJogState = HerculesMixerController.jogState;
	}
}
