/*
 * Handles the vinyl-on button. When owner.setJogState is true for the deck, a value at or above
 * ledOnValue turns vinyl mode on in system preferences. Otherwise the value starts or stops a
 * per-deck timer: the right release timer when the deck is active and not playing, else the left
 * press timer.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

/**
 * MIDI handler for the vinyl mode on button
 */
final class VinylOnHandler extends MidiStrokeAction {

	private MixerDeck owner;

	VinylOnHandler(MixerDeck p) {
		owner = p;
	}

	@Override
	public final void perform(MidiStroke stroke, int mixerDeckNumber){
		int val = stroke.getData2();
		if(owner.setJogState(mixerDeckNumber)) {
			if (val>=owner.ledOnValue)
				SystemPreferences.getInstance().setVinylMode(true);
		} else {
			SoundPlayerPanel vinylDeck = owner.getDeck(mixerDeckNumber);
			// Timer arrays are indexed by deck number minus one; a null right release timer sends
			// control to the left press checks.
			if (vinylDeck.isActive() && !vinylDeck.getPlayer().isPlaying()
					&& owner.rightReleaseTimers[mixerDeckNumber-1]!=null) {
				if (val>=owner.ledOnValue) {
					// The isRunning checks leave a running timer untouched on repeated presses.
					if (!owner.rightReleaseTimers[mixerDeckNumber-1].isRunning())
						owner.rightReleaseTimers[mixerDeckNumber-1].start();
				} else {
					if (owner.rightReleaseTimers[mixerDeckNumber-1].isRunning())
						owner.rightReleaseTimers[mixerDeckNumber-1].stop();
				}
			} else if (owner.leftPressTimers[mixerDeckNumber-1]!=null) {
				if (val>=owner.ledOnValue) {
					if (!owner.leftPressTimers[mixerDeckNumber-1].isRunning())
						owner.leftPressTimers[mixerDeckNumber-1].start();
				} else {
					if (owner.leftPressTimers[mixerDeckNumber-1].isRunning())
						owner.leftPressTimers[mixerDeckNumber-1].stop();
				}
			}
		}
	}
}
