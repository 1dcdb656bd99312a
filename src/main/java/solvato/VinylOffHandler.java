/*
 * Handles the vinyl-off button. When owner.setJogState is true for the deck, a value at or above
 * ledOnValue turns vinyl mode off in system preferences. Otherwise the value starts or stops a
 * per-deck timer: the left release timer when the deck is active and not playing, else the right
 * press timer.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

/**
 * MIDI handler for the vinyl mode off button
 */
final class VinylOffHandler extends MidiStrokeAction {

	private MixerDeck owner;

	VinylOffHandler(MixerDeck p) {
		owner = p;
	}

	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber){
		int val = stroke.getData2();

		if(owner.setJogState(mixerDeckNumber)) {
			if (val>=owner.ledOnValue)
				SystemPreferences.getInstance().setVinylMode(false);
		} else{
			SoundPlayerPanel notVinylDeck = owner.getDeck(mixerDeckNumber);
			// Timer arrays are indexed by deck number minus one; a null left release timer sends
			// control to the right press checks.
			if (notVinylDeck.isActive() && !notVinylDeck.getPlayer().isPlaying()
					&& owner.leftReleaseTimers[mixerDeckNumber-1]!=null) {
				if (val>=owner.ledOnValue) {
					// The isRunning checks leave a running timer untouched on repeated presses.
					if (!owner.leftReleaseTimers[mixerDeckNumber-1].isRunning())
						owner.leftReleaseTimers[mixerDeckNumber-1].start();
				} else {
					if (owner.leftReleaseTimers[mixerDeckNumber-1].isRunning())
						owner.leftReleaseTimers[mixerDeckNumber-1].stop();
				}
			} else if (owner.rightPressTimers[mixerDeckNumber-1]!=null) {

				if (val>=owner.ledOnValue) {
					if (!owner.rightPressTimers[mixerDeckNumber-1].isRunning())
						owner.rightPressTimers[mixerDeckNumber-1].start();
				} else {
					if (owner.rightPressTimers[mixerDeckNumber-1].isRunning())
						owner.rightPressTimers[mixerDeckNumber-1].stop();
				}
			}
		}
	}
}
